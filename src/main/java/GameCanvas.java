/*
 * Runs a side-scrolling rooftop runner on a MIDP canvas: run calls tick, repaints and waits for
 * the paint about every 50 ms while the canvas is shown and not paused. Each tick settles the hero
 * on the roof line or a ball obstacle, steps the hero, and scrolls the world by however far the
 * hero moved past cursorX. It then makes scenery ahead, drops finished elements and dead enemies,
 * and runs the timers behind scoring and power-ups. State that Hero, Enemy and GameElement read
 * lives in static fields: screen size, level, lives, onGround, groundLimit, baseY and the key
 * masks. Rounds flow newGame, then nextLevel, then startRound; playerState 9 leads to another
 * round or endGame, and passing level 5 also ends the game.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game itself: loop, input, scene, spawning, scoring, lives and HUD. Each tick finds the
 * ground, steps the hero, scrolls the world, spawns and drops, then paints. Painting is part of
 * the tick, because GameElement.draw and Enemy.paint also move and collide.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {

    /**
     * Set once from the canvas size in the constructor and read by every class that places things
     * on screen.
     */
    public static int screenWidth, screenHeight;
    /**
     * Counts from 1 to 5 during play; newGame sets 0 so the nextLevel call right after raises it
     * to 1, and LEVEL_ENEMIES is indexed by level - 1.
     */
    public static int level;
    /**
     * Set to 3 by newGame; when playerState reaches 9, tick starts a new round while this is above
     * zero and ends the game otherwise.
     */
    public static int livesLeft;
    /**
     * Recomputed at the start of every tick, before the hero moves.
     */
    public static boolean onGround;
    /** The roof line: where the hero's feet stand. */
    public static int groundLimit;
    /** Top of the crane in reach; the swing measures its height from it. */
    public static int baseY;
    public static int angleBias;
    public static boolean boostReady, coinBonus, fastMode, rocketOn, hudHidden, heroReady, skipHenchmen;
    /**
     * Toggled by the Sound command; playSound queues nothing while it is false.
     */
    public static boolean soundEnabled, soundOn = true;
    public static Image clawHandImage, clawMissileImage, pennyHelpImage;

    /**
     * Enemy frames, x, y, width and height each, fitted to the placeholder sheets: henchman 0-2,
     * claw vehicle 3-8 (stacked in a sheet 33 wide), bird 9-12.
     */
    public static short[] frameRects = {
        0, 0, 24, 40, 25, 0, 24, 40, 50, 0, 24, 40,
        0, 0, 33, 44, 0, 45, 33, 44, 0, 90, 33, 44, 0, 135, 33, 44, 0, 180, 33, 44, 0, 225, 33, 44,
        0, 0, 24, 16, 25, 0, 24, 16, 50, 0, 24, 16, 75, 0, 24, 16
    };
    public static byte[] leftOffsets = new byte[26];
    public static byte[] rightOffsets = new byte[26];
    /** First frame of each pose: 0 henchman, 1 claw vehicle, 2 bird. */
    public static byte[] poseFrames = {0, 3, 9};

    /**
     * run sleeps whatever is left of this after a tick and its paint, but never less than 5 ms.
     */
    private static final int TICK_MS = 50;
    /** The farthest a falling hero's feet pass the roof line in one tick. */
    private static final int FALL_STEP = 15;
    /**
     * With four stages of five segments, the end marker is queued after the 20th segment that is
     * not plain.
     */
    private static final int SEGMENTS_PER_STAGE = 5;
    private static final int STAGES = 4;
    /**
     * A rocket or alt mode ends on the tick that actionTimer goes above this.
     */
    private static final int POWER_TICKS = 200;
    /**
     * An enemy is tried only on ticks that are a multiple of this: one try every 3 seconds at 50
     * ms a tick.
     */
    private static final int ENEMY_TICKS = 60;
    /**
     * Building kinds; groundUnder treats 7 to 13 and 38 as ground, so a new kind here must be
     * added there too.
     */
    private static final byte[] BUILDINGS = {7, 8, 9, 10, 11, 12, 13, 38};
    /**
     * Kinds 42 and 43 are placed a unit higher than the others by spawnSegment.
     */
    private static final byte[] BALLS = {34, 41, 42, 43};
    private static final byte[] ITEMS = {35, 36, 39, 40};
    /** Enemy types met on each level, as Enemy.loadImages prepares them. */
    private static final byte[][] LEVEL_ENEMIES = {{8, 2}, {8, 3}, {8, 1, 0}, {8}, {8}};

    private static final Random random = new Random();
    /**
     * Key bit masks: 1 is up, 4 is right, 256 is fire. held follows the keys, latched gathers
     * presses between ticks, pressed is what the current tick sees.
     */
    private static int held, latched, pressed;

    private final InspectorGadget midlet;
    final SoundManager sound;
    final Command exitCommand = new Command("Exit", Command.EXIT, 1);
    final Command soundCommand = new Command("Sound", Command.SCREEN, 2);
    /**
     * Restart and Share are added only by endGame and removed again when tick handles a restart.
     */
    final Command restartCommand = new Command("Restart", Command.SCREEN, 1);
    final Command shareCommand = new Command("Share", Command.SCREEN, 3);

    /**
     * Painted in order, so later elements draw over earlier ones; tick removes those marked done.
     */
    Vector elements = new Vector();
    /**
     * Painted after the elements; tick removes those marked dead.
     */
    Vector enemies = new Vector();
    /** Scenery made ahead of the view; each piece joins elements as it reaches the right edge. */
    private Vector pending = new Vector();
    /** Screen x where the next building begins. */
    int nextX, ticks;
    /**
     * runOut counts ticks since the end marker was passed; lastHitCount holds the previous tick's
     * hitCount so updateScoring can tell if balls were hit this tick.
     */
    private int segments, runOut, invulnerableTicks, lastHeroState, lastHitCount;
    /**
     * Once set, every later segment is plain, so the run-out after the marker has no gaps.
     */
    private boolean markerPlaced, running = true;
    /**
     * restart is set by commandAction and acted on at the start of the next tick, on the loop's
     * thread.
     */
    boolean gameOver, restart, paused;

    public Hero hero;
    /**
     * Grid size in pixels for roof heights, building widths and gaps.
     */
    public int unit = 16;
    public int viewX = 0;
    /**
     * cursorX is the farthest right the hero stands; any step past it scrolls the world instead.
     */
    public int cursorX, cursorY;
    public int scrollX, scrollY;
    /**
     * 0 while playing, 18 while running out past the end marker, 9 once the round is over.
     */
    public int playerState;
    public int stage;
    public boolean isDay;
    public int groundY;
    public int score, hitCount, comboCount, comboTimer, popCounter;
    public int multiplier = 1, multiplierLevel, savedMultiplier, savedMultiplierLevel;
    public int ballPoints, fireBallPoints;
    public int actionTimer, boostLevel, helicopterCounter, heightDiff, lastBaseY;
    public boolean altMode, boostAvailable, showBoost, landTrigger, grappling, heroInvulnerable;
    public boolean hitFlag, baseHit, baseLocked, baseReady, birdCaught, birdRetreating;
    public boolean flying, leftScroll, rightScroll;

    /**
     * Replaced by an empty array on each new level.
     */
    public Image[] buildingImgs = new Image[4];
    public Image signImg, ballImg, sparkImg, boardImg, stripImg, barrierImg, crateImg, itemImg;
    public Image enemyImgA, enemyImgB, enemyImgC, wallImg, explosionImg, lightningImg, pillarImg;
    public Image bridge1Img, bridge2Img, bridge3Img, tripImg, smashImg, henchImg, birdImg;
    /** Kind 16 and 17 sparks: three frames of x, y, width and height in sparkImg. */
    public short[] sparkRegions = {0, 0, 16, 16, 17, 0, 16, 16, 34, 0, 16, 16};

    /**
     * Needs Hero.loadImages and the sound manager ready before newGame, since newGame builds the
     * first Hero and later paths queue sounds.
     */
    public GameCanvas(InspectorGadget midlet) {
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Three units above the bottom: a screen 320 high puts the roof line at 272.
        groundLimit = screenHeight - 3 * unit;
        groundY = screenHeight;
        // A screen 240 wide keeps the hero at x 16 or less.
        cursorX = screenWidth / 15;
        Hero.loadImages();
        try {
            signImg = Image.createImage("/sign.png");
            ballImg = Image.createImage("/ball.png");
            sparkImg = Image.createImage("/spark.png");
            boardImg = Image.createImage("/board.png");
            stripImg = Image.createImage("/strip.png");
            barrierImg = Image.createImage("/barrier.png");
            crateImg = Image.createImage("/crate.png");
            itemImg = Image.createImage("/items.png");
            enemyImgA = Image.createImage("/ballA.png");
            enemyImgB = Image.createImage("/ballB.png");
            enemyImgC = Image.createImage("/ballC.png");
            wallImg = Image.createImage("/wall.png");
            pillarImg = Image.createImage("/pillar.png");
            bridge2Img = Image.createImage("/bridge02.png");
        } catch (Exception e) {
            System.out.println("Error in GameCanvas Image Creation :" + e.toString());
        }
        sound = new SoundManager(this);
        // Only Exit and Sound are on the screen during play.
        addCommand(exitCommand);
        addCommand(soundCommand);
        setCommandListener(this);
        newGame();
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            // A hidden canvas or a paused MIDlet does not advance.
            if (isShown() && !paused) {
                // serviceRepaints waits for paint, so the moves and collisions done while painting
                // finish before the next tick starts.
                tick();
                repaint();
                serviceRepaints();
            }
            try {
                // For example a tick and paint of 20 ms sleeps 30 ms; one of 60 ms still sleeps 5
                // ms.
                Thread.sleep(Math.max(5, TICK_MS - (System.currentTimeMillis() - start)));
            } catch (InterruptedException e) {
                // An interrupt ends the loop for good.
                return;
            }
        }
    }

    /** One step of play; the paint that follows it finishes the step. */
    void tick() {
        // Restart is handled before the game-over check so it works from the end board.
        if (restart) {
            restart = false;
            sound.clearQueue();
            removeCommand(restartCommand);
            removeCommand(shareCommand);
            newGame();
        }
        // On the end board nothing advances; paint shows the board and the score.
        if (gameOver) {
            return;
        }
        // The tick that sees the round over does only this, and the next tick plays the new round.
        if (playerState == 9) {
            if (livesLeft > 0) {
                startRound();
            } else {
                endGame();
            }
            return;
        }
        ticks++;
        // Presses gathered since the last tick become visible to isPressed for this tick only; a
        // key pressed and released between two ticks still counts once.
        pressed = latched;
        latched = 0;

        // The hero stands when his feet are from the roof line to 15 px below it and a building,
        // bridge or pillar lies under his middle column. With groundLimit 272, feet at 272 to 287
        // snap up to 272; at 288 he has fallen past and drops.
        int feet = hero.posY + hero.bottomMargin;
        onGround = baseHit || (feet >= groundLimit && feet <= groundLimit + FALL_STEP
                && groundUnder(hero.posX + (hero.bodyOffset >> 1)));
        // A hero held up by a ball obstacle (baseHit) counts as on the ground but is not snapped
        // to the roof line.
        if (onGround && !baseHit) {
            hero.posY = groundLimit - hero.bottomMargin;
        }
        // Cleared here, so baseHit lasts only one tick unless it is set again.
        baseHit = false;

        // updateState may change scrollX and scrollY; the hero follows the vertical change so he
        // moves with the world.
        int oldScrollX = scrollX, oldScrollY = scrollY;
        hero.updateState();
        hero.posY += scrollY - oldScrollY;
        if (!Hero.airborne) {
            // The shift is the scroll change plus how far the hero went past cursorX. With cursorX
            // 16, posX 20 and no scroll change, the world moves 4 px left and the hero returns to
            // 16.
            int shift = scrollX - oldScrollX;
            if (hero.posX > cursorX) {
                shift += hero.posX - cursorX;
                hero.posX = cursorX;
            }
            scrollWorld(shift);
        }
        // Crash popups appear once, on the tick the hero enters a crash state.
        if (hero.state != lastHeroState) {
            crashPopups();
        }
        lastHeroState = hero.state;

        spawn();
        // Walking backwards keeps removals from skipping the element after a removed one.
        for (int i = elements.size() - 1; i >= 0; i--) {
            if (((GameElement) elements.elementAt(i)).done) {
                elements.removeElementAt(i);
            }
        }
        for (int i = enemies.size() - 1; i >= 0; i--) {
            if (((Enemy) enemies.elementAt(i)).dead) {
                enemies.removeElementAt(i);
            }
        }
        updateScoring();

        // Recomputed each tick: a crane (kind 4) less than six units (96 px) ahead of the hero
        // arms the swing, and baseY takes its y. If several are in reach, the last in the list
        // wins.
        grappling = false;
        for (int i = 0; i < elements.size(); i++) {
            GameElement e = (GameElement) elements.elementAt(i);
            // Passing the end marker while playing starts the run-out.
            if (e.kind == 15 && e.x <= hero.posX && playerState == 0) {
                playerState = 18;
                runOut = 0;
            }
            if (e.kind == 4 && e.x > hero.posX && e.x - hero.posX < 6 * unit) {
                grappling = true;
                baseY = e.y;
            }
        }
        // The level ends 41 ticks after the marker is passed, about 2 seconds.
        if (playerState == 18 && ++runOut > 40) {
            nextLevel();
        }
    }

    /**
     * Moves the world left: every element but the score-bound balls, the popups and the kind 1
     * and 2 shots (their x stays fixed, see GameElement), and the henchmen.
     */
    private void scrollWorld(int shift) {
        for (int i = 0; i < elements.size(); i++) {
            GameElement e = (GameElement) elements.elementAt(i);
            // Kinds 0 to 2, 5, 30, 32, 33 and 45 to 49 keep their screen x.
            if (e.kind > 2 && e.kind != 5 && e.kind != 30 && e.kind != 32 && e.kind != 33
                    && (e.kind < 45 || e.kind > 49)) {
                e.x -= shift;
            }
        }
        // Pending scenery moves too, so it joins the visible world exactly where it was laid out.
        for (int i = 0; i < pending.size(); i++) {
            ((GameElement) pending.elementAt(i)).x -= shift;
        }
        for (int i = 0; i < enemies.size(); i++) {
            Enemy enemy = (Enemy) enemies.elementAt(i);
            // Only henchmen (type 0) ride the roofs; birds and vehicles keep their own screen
            // motion.
            if (enemy.type == 0) {
                enemy.x -= shift;
            }
        }
        // Keeps the next building flush with the last one laid out.
        nextX -= shift;
    }

    /**
     * The front crash shows kinds 46 and 19, the back crash kind 49, the chopped crash kind 45.
     */
    private void crashPopups() {
        switch (hero.state) {
            case Hero.State.FRONT_CRASH:
                atHero(46, 0);
                atHero(19, 24);
                break;
            case Hero.State.BACK_CRASH:
                atHero(49, 0);
                break;
            case Hero.State.RIGHT_HEL_LEFT_CHOPPED:
                atHero(45, 0);
                break;
        }
    }

    /** Adds an element of the given kind and size where the hero is. */
    private void atHero(int kind, int size) {
        addElement(new GameElement(hero.posX, hero.posY, size, size, 0, 0, false, kind, 0, 0, this));
    }

    /** Points, combo timer, glide, the timed power-ups and the hero's safe spell after a hit. */
    private void updateScoring() {
        // Both follow the multiplier each tick: multiplier 2 gives 20 per ball and 40 per fire
        // ball.
        ballPoints = 10 * multiplier;
        fireBallPoints = 20 * multiplier;
        // The coin bonus lasts as long as comboTimer, losing one tick each tick.
        coinBonus = comboTimer > 0;
        if (coinBonus) {
            comboTimer--;
        }
        // showBoost is a one-tick request that arms the glide.
        if (showBoost) {
            boostReady = true;
            showBoost = false;
        }
        // While gliding the armed glide is used up, and each tick in which hitCount rose adds 10
        // to boostLevel.
        if (hero.state == Hero.State.UMBRELLA) {
            boostReady = false;
            if (hitCount > lastHitCount) {
                boostLevel += 10;
            }
        }
        lastHitCount = hitCount;
        // A landing request switches on both the rocket and fast mode at once.
        if (landTrigger) {
            landTrigger = false;
            rocketOn = true;
            fastMode = true;
        }
        // Both timed modes share actionTimer; when it passes 200 the rocket drops back to standing
        // and alt mode restores the multiplier it saved.
        if ((rocketOn || altMode) && ++actionTimer > POWER_TICKS) {
            if (rocketOn) {
                rocketOn = false;
                fastMode = false;
                if (hero.state == Hero.State.DASH_START) {
                    hero.state = Hero.State.STANDING;
                }
            }
            if (altMode) {
                altMode = false;
                multiplier = savedMultiplier;
                multiplierLevel = savedMultiplierLevel;
            }
        }
        // Counts down from the 40 that heroHit sets: 2 seconds of safety.
        if (heroInvulnerable && --invulnerableTicks <= 0) {
            heroInvulnerable = false;
        }
        // Tells Enemy the hero is currently safe.
        Enemy.pendingSpawn = heroInvulnerable;
    }

    /** Makes scenery ahead, lets it in at the right edge, and sends the level's enemies. */
    private void spawn() {
        // Scenery is laid out until the next building would start at least 16 px past the right
        // edge: on a screen 240 wide, until nextX reaches 256.
        while (nextX - 16 < screenWidth) {
            spawnSegment();
        }
        for (int i = 0; i < pending.size(); i++) {
            GameElement e = (GameElement) pending.elementAt(i);
            // Pieces join the visible list once within 16 px of the right edge; i-- keeps the loop
            // from skipping the piece that moves into the freed slot.
            if (e.x - 16 < screenWidth) {
                pending.removeElementAt(i--);
                elements.addElement(e);
            }
        }
        // No enemy while the hero is in the air or a round is not in plain play.
        if (ticks % ENEMY_TICKS != 0 || Hero.airborne || playerState != 0) {
            return;
        }
        // Picks one type the level lists: level 1 gives a bird or type 2.
        byte[] types = LEVEL_ENEMIES[level - 1];
        int type = types[randomInt(0, types.length)];
        // Only one enemy of a type at a time, and types 1 to 3 exclude each other, so at most one
        // vehicle is out.
        for (int i = 0; i < enemies.size(); i++) {
            int other = ((Enemy) enemies.elementAt(i)).type;
            if (other == type || (type >= 1 && type <= 3 && other >= 1 && other <= 3)) {
                return;
            }
        }
        switch (type) {
            case 8:
                // Aimed so that its dive, 5 px down and 4 px left a tick, meets the hero.
                birdRetreating = false;
                // With posY 200 the bird starts 172 px right of the hero; after 43 ticks it has
                // dropped 215 px and moved 172 px left.
                int x = hero.posX + 4 * (hero.posY + 15) / 5;
                enemies.addElement(new Enemy(x, 0, 24, 16, -1, 0, 8, 3, 2, this, x, 0, 'b'));
                break;
            case 0:
                // A henchman appears only when a roof is under its column at the right edge,
                // standing 40 px tall on the roof line.
                if (groundUnder(screenWidth - 12)) {
                    enemies.addElement(new Enemy(screenWidth - 24, groundLimit - 40, 24, 40, -1, 0, 0, 0, 0, this,
                            screenWidth - 24, groundLimit - 40, 'h'));
                }
                break;
            default:
                // Vehicles enter from x -40 moving right: type 1 near the top, type 2 90 px above
                // the roof, type 3 at the hero's height.
                int y = type == 1 ? 10 : type == 2 ? groundLimit - 90 : hero.posY;
                enemies.addElement(new Enemy(-40, y, 33, 44, 1, 0, type, 1, 1, this, -40, y, 'v'));
                break;
        }
    }

    /**
     * One building with what stands on its roof, then the gap after it: plain, bridged, with a
     * pillar, or under a crane. The first roof of a round, and the run-out past the level's end
     * marker (kind 15), are plain roofs with no gaps.
     */
    private void spawnSegment() {
        // nextX is 0 only after resetScene, so the first segment of each round is plain.
        boolean plain = nextX <= 0 || markerPlaced;
        // The first roof is 25 units (400 px) wide; others are 6 to 10 units, 96 to 160 px.
        int w = nextX <= 0 ? 25 * unit : randomInt(6, 11) * unit;
        int x = nextX;
        queue(x, groundLimit - (unit << 1), w, screenHeight - groundLimit, 0, BUILDINGS[randomInt(0, BUILDINGS.length)]);
        // Edge pieces, kinds 23 and 24, cap both ends of the roof.
        queue(x, groundLimit - 8, unit, 8, 0, 23);
        queue(x + w - unit, groundLimit - 8, unit, 8, 0, 24);
        int gap = 0;
        if (!plain) {
            int middle = x + (w >> 1);
            // Ten outcomes: 0 to 3 a row of balls, 4 an item, 5 kind 37, 6 kind 25, 7 the kind 16
            // and 17 pair, 8 and 9 kinds 14 and 44.
            switch (randomInt(0, 10)) {
                case 0: case 1: case 2: case 3:
                    int kind = BALLS[randomInt(0, BALLS.length)];
                    // Kinds 42 and 43 float 40 px above the roof, the others 24 px.
                    int y = groundLimit - (kind >= 42 ? 2 * unit : unit) - 8;
                    // Three to seven balls, 24 px apart, starting two units in from the roof's
                    // left end.
                    for (int i = randomInt(3, 8) - 1; i >= 0; i--) {
                        queue(x + 2 * unit + i * (unit + 8), y, unit, unit, 0, kind);
                    }
                    break;
                case 4:
                    queue(middle, groundLimit - 40, unit, unit, 0, ITEMS[randomInt(0, ITEMS.length)]);
                    break;
                case 5:
                    queue(middle, groundLimit - 32, unit, 32, 0, 37);
                    break;
                case 6:
                    queue(x + (w >> 2), groundLimit - 24, unit, 24, 0, 25);
                    break;
                case 7:
                    queue(middle, groundLimit - 32, 32, 32, 1, 16);
                    queue(middle + 32, groundLimit - 32, 32, 32, 1, 17);
                    break;
                default:
                    queue(x + unit, groundLimit - unit - 24, 32, 24, 0, 14);
                    queue(middle, groundLimit - 24, 24, 24, 0, 44);
                    break;
            }
            x += w;
            // Six outcomes for the gap: a 128 px gap under a crane, a 64 to 96 px bridge, a 112 px
            // gap with a pillar 40 px in, or a plain gap of 32 to 64 px in half the cases.
            switch (randomInt(0, 6)) {
                case 0:
                    gap = 8 * unit;
                    queue(x + 3 * unit, unit, 24, 64, 0, 4);
                    break;
                case 1:
                    gap = randomInt(4, 7) * unit;
                    queue(x, groundLimit, gap, 12, 0, 26 + randomInt(0, 3));
                    break;
                case 2:
                    gap = 7 * unit;
                    queue(x + 40, groundLimit - (unit << 1), 32, screenHeight - groundLimit, 0, 29);
                    break;
                default:
                    gap = randomInt(2, 5) * unit;
                    break;
            }
            segments++;
            // Stage rises every five segments up to 4: after 7 segments it is 2.
            stage = Math.min(STAGES, 1 + segments / SEGMENTS_PER_STAGE);
        }
        nextX += w + gap;
        // Placed at the start of the next segment on the roof line with no size, the marker makes
        // the rest of the level plain.
        if (!plain && segments >= SEGMENTS_PER_STAGE * STAGES) {
            queue(nextX, groundLimit, 0, 0, 0, 15);
            markerPlaced = true;
        }
    }

    private void queue(int x, int y, int w, int h, int speedX, int kind) {
        pending.addElement(new GameElement(x, y, w, h, speedX, 0, false, kind, 0, 0, this));
    }

    /** True where a building, bridge or pillar stands under screen column x. */
    private boolean groundUnder(int x) {
        for (int i = 0; i < elements.size(); i++) {
            GameElement e = (GameElement) elements.elementAt(i);
            // Kinds 7 to 13 and 38 are buildings, 26 to 28 bridges, 29 the pillar; the right edge
            // is excluded.
            if (((e.kind >= 7 && e.kind <= 13) || e.kind == 38 || (e.kind >= 26 && e.kind <= 29))
                    && x >= e.x && x < e.x + e.width) {
                return true;
            }
        }
        return false;
    }

    private void newGame() {
        gameOver = false;
        // nextLevel raises this to 1 straight away.
        level = 0;
        livesLeft = 3;
        score = 0;
        hitCount = 0;
        comboCount = 0;
        comboTimer = 0;
        multiplier = 1;
        multiplierLevel = 0;
        altMode = false;
        rocketOn = false;
        fastMode = false;
        boostAvailable = true;
        nextLevel();
    }

    private void nextLevel() {
        // Finishing level 5 ends the game on the board, as a win.
        if (++level > 5) {
            endGame();
            return;
        }
        stage = 1;
        segments = 0;
        // Odd levels are day, even levels night.
        isDay = (level & 1) == 1;
        buildingImgs = new Image[4];
        // Enemy.loadImages reads the new level, so it runs after level is raised.
        Enemy.loadImages();
        startRound();
    }

    /** A new hero in state 0 is carried in over a long first roof, then dropped on it. */
    private void startRound() {
        // resetScene sets nextX to 0, so the first spawn lays a plain 400 px roof under the
        // incoming hero.
        resetScene();
        Hero.canReplay = true;
        Hero.firstHit = true;
        Hero.crashed = false;
        Hero.fellDown = false;
        Hero.explosionActive = false;
        Hero.hasImpact = false;
        Hero.airborne = false;
        Hero.moveSpeed = 2;
        Hero.pushSpeed = 6;
        // The hero starts at cursorX, 70 px down, and falls onto the first roof.
        hero = new Hero(cursorX, 70, 20, 30, 1, false, this);
        hero.state = Hero.State.STARTING_TRIPPING;
        lastHeroState = hero.state;
        playerState = 0;
        hudHidden = false;
        boostReady = false;
        heroInvulnerable = false;
        onGround = false;
        markerPlaced = false;
    }

    /**
     * Kind 52 fills the screen, kind 50 sits centred at the top and kind 18 in the middle; on a
     * screen 240 wide kind 50 starts at x 72.
     */
    private void endGame() {
        gameOver = true;
        resetScene();
        addElement(new GameElement(0, 0, screenWidth, screenHeight, 0, 0, false, 52, 0, 0, this));
        addElement(new GameElement((screenWidth - 96) >> 1, 8, 96, 32, 0, 0, false, 50, 0, 0, this));
        addElement(new GameElement((screenWidth - 168) >> 1, (screenHeight - 72) >> 1, 168, 72, 0, 0, false, 18, 0, 0, this));
        playSound(0);
        addCommand(restartCommand);
        addCommand(shareCommand);
    }

    /** Clears elements, enemies and the scene flags. */
    public void resetScene() {
        elements.removeAllElements();
        enemies.removeAllElements();
        pending.removeAllElements();
        // With nextX at 0 the next segment is the plain first roof.
        nextX = 0;
        hitFlag = false;
        baseHit = false;
        grappling = false;
        birdCaught = false;
        birdRetreating = false;
        popCounter = 0;
        Enemy.shotOffsetX = 2;
        Enemy.shotOffsetY = 10;
        Enemy.sequenceCounter = 0;
        GameElement.shotGone = false;
        GameElement.popState = 0;
    }

    /**
     * A hit that is not a crash: the combo drops back, a smash shows and the hero is safe for a
     * while. A hero flying the helicopter falls instead.
     */
    public void heroHit() {
        // In the helicopter state a hit makes the hero fall instead of losing the combo.
        if (hero.state == Hero.State.INIT_SUPER_KIDS) {
            hero.state = Hero.State.FLIGHT_FELL_DOWN;
            Hero.crashed = true;
            return;
        }
        comboCount = 0;
        multiplier = 1;
        multiplierLevel = 0;
        atHero(46, 0);
        heroInvulnerable = true;
        // 40 ticks, counted down in updateScoring.
        invulnerableTicks = 40;
    }

    /** The bird turns back once it has dived past the hero. */
    public void checkEnemy(Enemy bird) {
        // The bird must be wholly left of the hero, its right edge past his x.
        if (bird.x + bird.width < hero.posX) {
            birdRetreating = true;
        }
    }

    public void addElement(GameElement e) {
        elements.addElement(e);
        // Kind 20 plays the explosion sound; kind 6 brings a kind 48 element at the same point.
        if (e.kind == 20) {
            playSound(1);
        } else if (e.kind == 6) {
            addElement(new GameElement(e.x, e.y, 0, 0, 0, 0, false, 48, 0, 0, this));
        }
    }

    public void playSound(int i) {
        if (!soundOn) {
            return;
        }
        // 0 main menu music, 1 explosion, 2 coin, 3 lose; any other number does nothing.
        switch (i) {
            case 0:
                sound.queueMainMenu();
                break;
            case 1:
                sound.queueExplosion();
                break;
            case 2:
                sound.queueCoin();
                break;
            case 3:
                sound.queueLose();
                break;
        }
    }

    public void paint(Graphics g) {
        try {
            // Sky blue by day, dark blue by night.
            g.setColor(isDay ? 0x80C0F0 : 0x101838);
            g.fillRect(0, 0, screenWidth, screenHeight);
            for (int i = 0; i < elements.size(); i++) {
                ((GameElement) elements.elementAt(i)).draw(g);
            }
            g.setColor(0xFFFFFF);
            // On the end board only the elements and the score are drawn; there is no hero or HUD.
            if (gameOver) {
                g.drawString("Score " + score, screenWidth >> 1, (screenHeight >> 1) - 8, Graphics.TOP | Graphics.HCENTER);
                return;
            }
            for (int i = 0; i < enemies.size(); i++) {
                ((Enemy) enemies.elementAt(i)).paint(g);
            }
            hero.draw(g);
            if (!hudHidden) {
                g.setColor(0xFFFFFF);
                g.drawString(String.valueOf(score), 2, 2, Graphics.TOP | Graphics.LEFT);
                g.drawString("x" + multiplier, screenWidth >> 1, 2, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Lives " + livesLeft, screenWidth - 2, 2, Graphics.TOP | Graphics.RIGHT);
            }
        } catch (Exception e) {
            System.out.println("err in paint>>" + e);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            // Stops the loop before the MIDlet is destroyed.
            running = false;
            midlet.destroyApp(true);
        } else if (c == soundCommand) {
            soundOn = !soundOn;
        } else if (c == shareCommand) {
            new ScoreShareThread(this).start();
        } else if (c == restartCommand) {
            // Only sets the flag; the tick on the loop thread does the restart.
            restart = true;
        }
    }

    protected void keyPressed(int keyCode) {
        int bit = keyBit(keyCode);
        // Sets both masks: released keys leave latched alone, so a tap shorter than a tick is
        // still seen by the next tick.
        held |= bit;
        latched |= bit;
    }

    protected void keyReleased(int keyCode) {
        held &= ~keyBit(keyCode);
    }

    private int keyBit(int keyCode) {
        // Game actions and the number keys 2, 6 and 5 map to the same bits; any other key gives 0
        // and changes nothing.
        int action = getGameAction(keyCode);
        if (action == UP || keyCode == KEY_NUM2) {
            return 1;
        }
        if (action == RIGHT || keyCode == KEY_NUM6) {
            return 4;
        }
        if (action == FIRE || keyCode == KEY_NUM5) {
            return 256;
        }
        return 0;
    }

    /** The key is down. */
    public static boolean isHeld(int bit) {
        return (held & bit) != 0;
    }

    /** The key went down since the last tick. */
    public static boolean isPressed(int bit) {
        return (pressed & bit) != 0;
    }

    public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Edges that only touch do not count: a box at x 0 and width 10 does not overlap one at x
        // 10.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    public boolean isVisible(int x, int y, int w, int h) {
        return intersects(x, y, w, h, viewX, 0, screenWidth, screenHeight);
    }

    public void drawSprite(Graphics g, int x, int y, Image img, int srcX, int srcY, int w, int h) {
        g.drawRegion(img, srcX, srcY, w, h, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** A whole number from lo up to, not including, hi. */
    public static int randomInt(int lo, int hi) {
        // hi must be above lo. randomInt(6, 11) gives 6 to 10.
        return lo + random.nextInt(hi - lo);
    }

    /** Cosine of an angle in degrees, scaled by 255. */
    public static int cos(int degrees) {
        // cos(0) is 255; the cast drops any fraction toward zero.
        return (int) (Math.cos(Math.toRadians(degrees)) * 255);
    }

    /** Sine of an angle in degrees, scaled by 255. */
    public static int sin(int degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 255);
    }

    /** Cosine of an angle in degrees, scaled by 256. */
    public int cosOf(int degrees) {
        // cosOf(0) is 256, one more than cos.
        return (int) (Math.cos(Math.toRadians(degrees)) * 256);
    }

    /** Sine of an angle in degrees, scaled by 256. */
    public int sinOf(int degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 256);
    }

    /** The angle in whole degrees that points along (dx, dy); CLDC has no atan2. */
    public int angleOf(int dx, int dy) {
        // Tries every whole degree and keeps the one whose direction has the largest dot product
        // with (dx, dy). With y growing downward, (0, 5) gives 90.
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int a = 0; a < 360; a++) {
            long dot = (long) dx * cosOf(a) + (long) dy * sinOf(a);
            // The test is strict, so ties keep the smaller angle, and (0, 0) gives 0.
            if (dot > bestDot) {
                bestDot = dot;
                best = a;
            }
        }
        return best;
    }
}
