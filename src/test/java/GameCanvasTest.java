/*
 * Boots the MIDlet once under MicroEmulator with no window, pauses it, and then drives the shared
 * canvas from the test thread. step runs tick and then paint on an off-screen image, as the loop
 * does. Each test starts from newGameLanded and most build a controlled scene with quietRoof and
 * add, then step until some state is reached within a tick limit. The canvas and the game's static
 * fields are shared by all tests, so each test sets the level, lives, score or multiplier it
 * depends on. The sound, share and pause tests also wait on real time with Thread.sleep.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator, pauses it so its loop waits, then steps the canvas
 * tick by tick: each step is the loop's tick followed by its paint.
 */
public class GameCanvasTest {

    /**
     * One canvas for the whole class, taken from the running MIDlet.
     */
    private static GameCanvas canvas;
    private static Graphics g;
    private static int roof;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // Runs on the system class loader with an in-memory record store.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "InspectorGadget"});
        canvas = InspectorGadget.gameScreen;
        InspectorGadget.instance.pauseApp();
        // Gives the loop time to reach its paused state before the tests step the canvas.
        Thread.sleep(300);
        // An off-screen image the size of the screen, so paint draws everything it would on the
        // device.
        g = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics();
        // The roof line all scenes below are built against.
        roof = GameCanvas.groundLimit;
    }

    /** A new game, played until the hero carried in at the start stands on the first roof. */
    @Before
    public void newGameLanded() {
        // Restarting changes the commands, and the emulator may repaint on its own thread: nothing
        // from the last test is left for that paint to run.
        canvas.resetScene();
        // The next tick acts on the flag and starts a fresh game with the hero being carried in.
        canvas.restart = true;
        step(1);
        assertEquals(Hero.State.STARTING_TRIPPING, canvas.hero.state);
        // The hero must land within 60 ticks with his feet exactly on the roof line.
        stepUntil(() -> canvas.hero.state == Hero.State.STANDING, 60);
        assertEquals(roof, canvas.hero.posY + canvas.hero.bottomMargin);
    }

    private static void step(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The same order as the loop, minus the sleep.
            canvas.tick();
            canvas.paint(g);
        }
    }

    /** Holds the key down for the given ticks, then lets it go. */
    private static void hold(int key, int ticks) {
        canvas.keyPressed(key);
        step(ticks);
        canvas.keyReleased(key);
    }

    private static void stepUntil(BooleanSupplier done, int maxTicks) {
        // The condition is checked before each step, so zero steps are taken if it already holds.
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
            step(1);
        }
        assertTrue("not reached in " + maxTicks + " ticks", done.getAsBoolean());
    }

    /** A quiet scene: nothing made ahead, no enemy for a while, and a roof from the left edge on. */
    private static void quietRoof(int width) {
        canvas.resetScene();
        // With nextX at 1,048,576, spawn lays out no scenery.
        canvas.nextX = 1 << 20;
        // The first try for an enemy comes when ticks reaches 60, on the 59th step.
        canvas.ticks = 1;
        // A building of kind 7 from x -16, top 32 px above the roof line as spawnSegment builds
        // them; width sets where the roof ends: 60 ends it at x 44.
        add(-16, roof - 32, width, 48, 7);
    }

    private static GameElement add(int x, int y, int w, int h, int kind) {
        // Goes through addElement so that kind 6 and kind 20 bring their extra element and sound.
        GameElement e = new GameElement(x, y, w, h, 0, 0, false, kind, 0, 0, canvas);
        canvas.addElement(e);
        return e;
    }

    private static boolean has(int kind) {
        for (int i = 0; i < canvas.elements.size(); i++) {
            if (((GameElement) canvas.elements.elementAt(i)).kind == kind) {
                return true;
            }
        }
        return false;
    }

    private static int jumpPeak(int heldTicks) {
        int top = canvas.hero.posY;
        canvas.keyPressed(Canvas.KEY_NUM2);
        // The first step is always taken, since the hero starts standing; at most 40 steps in all.
        for (int i = 0; i < 40 && (i == 0 || canvas.hero.state != Hero.State.STANDING); i++) {
            if (i == heldTicks) {
                canvas.keyReleased(Canvas.KEY_NUM2);
            }
            step(1);
            // Smaller y is higher, so the minimum is the peak.
            top = Math.min(top, canvas.hero.posY);
        }
        assertEquals(Hero.State.STANDING, canvas.hero.state);
        return top;
    }

    @Test
    public void jumpLeavesTheRoofAndLandsAgainHigherWhenHeld() {
        quietRoof(480);
        int standing = canvas.hero.posY;
        int tapped = jumpPeak(1);
        assertTrue(tapped < standing);
        assertEquals(roof, canvas.hero.posY + canvas.hero.bottomMargin);
        // Holding up for 8 ticks must reach higher than a 1-tick tap.
        assertTrue(jumpPeak(8) < tapped);
    }

    @Test
    public void missingARoofEndsTheRoundAndCostsALife() {
        // The roof ends at x 44, so the hero walks off and falls.
        quietRoof(60);
        stepUntil(() -> canvas.playerState == 9, 80);
        assertEquals(2, GameCanvas.livesLeft);
        // The tick after playerState 9 starts the next round.
        step(1);
        assertEquals(Hero.State.STARTING_TRIPPING, canvas.hero.state);
        assertFalse(canvas.gameOver);
    }

    @Test
    public void sevenBallsScoreAndDoubleTheMultiplier() {
        quietRoof(480);
        for (int i = 0; i < 7; i++) {
            add(40 + 24 * i, roof - 40, 16, 16, 42);
        }
        stepUntil(() -> canvas.hitCount == 14, 20);
        assertEquals(6 * 20 + 20, canvas.score);
        assertEquals(2, canvas.multiplier);
        assertEquals(3, Hero.moveSpeed);
        assertTrue(has(5));
        // ballPoints follows the multiplier: 10 × 2 is 20.
        step(1);
        assertEquals(20, canvas.ballPoints);
        assertTrue(GameCanvas.coinBonus);
        // The coin bonus runs out within 5 more ticks.
        step(5);
        assertFalse(GameCanvas.coinBonus);
    }

    @Test
    public void itemsDoWhatTheyNameAndTheTimedOnesEnd() {
        quietRoof(480);
        add(canvas.hero.posX + 8, canvas.hero.posY, 16, 16, 35);
        stepUntil(() -> canvas.hero.state == Hero.State.INFLATED, 3);
        int y = canvas.hero.posY;
        stepUntil(() -> canvas.hero.state == Hero.State.FALL, 30);
        assertTrue(canvas.hero.posY < y);

        newGameLanded();
        quietRoof(480);
        add(canvas.hero.posX + 8, canvas.hero.posY, 16, 16, 36);
        stepUntil(() -> canvas.hero.state == Hero.State.INIT_SUPER_KIDS, 3);
        y = canvas.hero.posY;
        hold(Canvas.KEY_NUM2, 3);
        assertTrue(canvas.hero.posY < y);

        newGameLanded();
        quietRoof(480);
        add(canvas.hero.posX + 24, canvas.hero.posY, 16, 16, 39);
        stepUntil(() -> canvas.hero.state == Hero.State.DASH_START, 4);
        assertTrue(GameCanvas.rocketOn && GameCanvas.fastMode);
        canvas.multiplier = 4;
        canvas.multiplierLevel = 2;
        add(canvas.hero.posX + 8, canvas.hero.posY, 16, 16, 40);
        stepUntil(() -> canvas.altMode, 3);
        assertEquals(5, canvas.multiplierLevel);
        // The first step raises actionTimer to 200, not above the limit; the second makes it 201
        // and ends both modes.
        canvas.actionTimer = 199;
        step(2);
        assertFalse(GameCanvas.rocketOn || GameCanvas.fastMode || canvas.altMode);
        assertEquals(Hero.State.STANDING, canvas.hero.state);
        // Alt mode restores the multiplier and level saved before it began.
        assertEquals(4, canvas.multiplier);
        assertEquals(2, canvas.multiplierLevel);
    }

    @Test
    public void aComboAtLevelFourArmsTheGlideAndABallLiftsIt() {
        quietRoof(480);
        canvas.multiplierLevel = 3;
        canvas.multiplier = 8;
        canvas.comboCount = 6;
        add(60, roof - 24, 16, 16, 41);
        // A ball taken with the combo at level 3 arms the glide.
        stepUntil(() -> GameCanvas.boostReady, 10);
        step(5);
        canvas.keyPressed(Canvas.KEY_NUM2);
        // Holding up while the glide is armed opens the umbrella and uses the glide up.
        stepUntil(() -> canvas.hero.state == Hero.State.UMBRELLA, 6);
        assertFalse(GameCanvas.boostReady);
        add(canvas.hero.posX + 40, canvas.hero.posY, 16, 16, 34);
        // A ball hit while gliding adds to boostLevel.
        stepUntil(() -> canvas.boostLevel > 0, 6);
        canvas.keyReleased(Canvas.KEY_NUM2);
    }

    @Test
    public void fireNearACraneSwingsTheHeroAcrossTheGap() {
        // The roof ends at x 64; the next starts at x 180, so the hero must swing across.
        quietRoof(80);
        add(180, roof - 32, 480, 48, 8);
        // The crane at x 110 comes within 96 px ahead of the hero and sets grappling and baseY.
        GameElement crane = add(110, canvas.unit, 24, 64, 4);
        hold(Canvas.KEY_NUM2, 2);
        assertTrue(canvas.grappling);
        hold(Canvas.KEY_NUM5, 1);
        assertEquals(Hero.State.GRAPPLE_FLIP, canvas.hero.state);
        step(1);
        assertNotNull("the swing sheet is drawn", Hero.images[Hero.State.GRAPPLE_FLIP]);
        stepUntil(() -> canvas.hero.state == Hero.State.STANDING, 40);
        assertTrue(crane.x < canvas.hero.posX);
        // A swing that lands keeps all three lives.
        assertEquals(3, GameCanvas.livesLeft);
    }

    @Test
    public void hazardsCrashTheHeroEachInItsOwnWay() {
        quietRoof(480);
        add(60, roof - 24, 16, 24, 25);
        stepUntil(() -> canvas.hero.state == Hero.State.FEET_UMBRELLA, 10);

        newGameLanded();
        quietRoof(480);
        add(70, roof - 32, 16, 32, 37);
        stepUntil(() -> canvas.hero.state == Hero.State.RIGHT_HEL_LEFT_CHOPPED, 10);
        step(1);
        // The popup appears on the tick after the crash state begins.
        assertTrue(has(45));

        newGameLanded();
        quietRoof(480);
        add(70, roof - 32, 32, 32, 16);
        add(102, roof - 32, 32, 32, 17);
        stepUntil(() -> canvas.hero.state == Hero.State.FRONT_CRASH, 10);
        step(1);
        assertTrue(has(46) && has(19));
        // A front crash ends the round and costs a life.
        stepUntil(() -> canvas.playerState == 9, 80);
        assertEquals(2, GameCanvas.livesLeft);
    }

    @Test
    public void landingOnTheBallObstacleCarriesTheHero() {
        quietRoof(480);
        add(60, roof - 32, 32, 32, 16);
        add(92, roof - 32, 32, 32, 17);
        hold(Canvas.KEY_NUM2, 6);
        stepUntil(() -> canvas.baseHit, 12);
        step(1);
        assertTrue(GameCanvas.onGround);
        // The hero's feet rest on the obstacle's top, 32 px above the roof line.
        assertEquals(roof - 32 - canvas.hero.bottomMargin, canvas.hero.posY);
    }

    @Test
    public void aHenchmanIsKnockedOutFromAboveAndHitsASkatingHero() {
        // Created before quietRoof, which clears the enemy list; it is added after.
        Enemy henchman = new Enemy(70, roof - 40, 24, 40, -1, 0, 0, 0, 0, canvas, 70, roof - 40, 'h');
        quietRoof(480);
        canvas.enemies.addElement(henchman);
        canvas.multiplier = 4;
        stepUntil(() -> henchman.dead, 12);
        // The hit that kills the first henchman goes through heroHit: safe, multiplier back to 1,
        // smash popup.
        assertTrue(canvas.heroInvulnerable);
        assertEquals(1, canvas.multiplier);
        assertTrue(has(46));

        stepUntil(() -> canvas.hero.state == Hero.State.STANDING, 10);
        Enemy second = new Enemy(50, roof - 40, 24, 40, -1, 0, 0, 0, 0, canvas, 50, roof - 40, 'h');
        canvas.enemies.addElement(second);
        hold(Canvas.KEY_NUM2, 1);
        stepUntil(() -> second.dead, 12);
        assertEquals(Hero.State.BUMP, canvas.hero.state);
        assertTrue(has(47) && has(3));
    }

    @Test
    public void theBirdDivesRetreatsAndIsKnockedDownByAnInvulnerableHero() {
        quietRoof(480);
        // Starts moving right; the step loop waits until it turns to face left.
        Enemy turner = new Enemy(canvas.hero.posX + 60, 0, 24, 16, 1, 0, 8, 3, 2, canvas, 0, 0, 'b');
        canvas.enemies.addElement(turner);
        stepUntil(() -> turner.facing == -1, 15);
        canvas.enemies.removeElement(turner);
        Enemy bird = new Enemy(150, 0, 24, 16, -1, 0, 8, 3, 2, canvas, 150, 0, 'b');
        canvas.enemies.addElement(bird);
        int y = bird.y;
        step(3);
        assertTrue(bird.y > y);
        // Moving the bird wholly left of the hero makes checkEnemy mark it retreating on the next
        // paint.
        bird.x = canvas.hero.posX - 30;
        step(1);
        assertTrue(canvas.birdRetreating);

        // Makes the hero invulnerable so the next diving bird is knocked down.
        canvas.heroHit();
        assertTrue(canvas.heroInvulnerable);
        Enemy diver = new Enemy(canvas.hero.posX, canvas.hero.posY, 24, 16, -1, 0, 8, 3, 2, canvas, 0, 0, 'b');
        canvas.enemies.addElement(diver);
        step(2);
        assertTrue(diver.dead);
        // Kind 6 brings its kind 48 partner through addElement.
        assertTrue(has(6) && has(48));
    }

    @Test
    public void theVehiclesFire() {
        // Level 3 lists type 1, so Enemy.loadImages prepares that vehicle's sheet.
        GameCanvas.level = 3;
        Enemy.loadImages();
        quietRoof(480);
        Enemy bomber = new Enemy(-40, 10, 33, 44, 1, 0, 1, 1, 1, canvas, -40, 10, 'v');
        canvas.enemies.addElement(bomber);
        stepUntil(() -> has(2), 40);

        // Level 2 lists type 3.
        GameCanvas.level = 2;
        Enemy.loadImages();
        quietRoof(480);
        Enemy gunner = new Enemy(-40, canvas.hero.posY, 33, 44, 1, 0, 3, 1, 1, canvas, -40, 0, 'v');
        canvas.enemies.addElement(gunner);
        stepUntil(() -> has(1), 40);
    }

    /** Plays the last life away over a gap: the game ends on the board. */
    private static void loseTheLastLife(int score) {
        // One life left and a 60 px roof: the next fall ends the game.
        GameCanvas.livesLeft = 1;
        canvas.score = score;
        quietRoof(60);
        stepUntil(() -> canvas.gameOver, 120);
        // The end board is kinds 52, 50 and 18.
        assertTrue(has(18) && has(50) && has(52));
    }

    @Test
    public void theLastLifeLostEndsTheGameOnTheBoard() {
        loseTheLastLife(1234);
        int elements = canvas.elements.size();
        // On the end board tick returns early, so nothing is added or removed and the score stays.
        step(5);
        assertEquals(elements, canvas.elements.size());
        assertEquals(1234, canvas.score);
        assertEquals(0, GameCanvas.livesLeft);
    }

    @Test
    public void theEndMarkerRunsOutTheLevelAndTheNextBringsItsEnemies() {
        quietRoof(480);
        // The marker sits 4 px ahead of the hero on the roof line.
        add(canvas.hero.posX + 4, roof, 0, 0, 15);
        step(1);
        assertEquals(18, canvas.playerState);
        hold(Canvas.KEY_NUM2, 1);
        // During the run-out the hero keeps standing.
        assertEquals(Hero.State.STANDING, canvas.hero.state);
        stepUntil(() -> GameCanvas.level == 2, 60);
        assertEquals(Hero.State.STARTING_TRIPPING, canvas.hero.state);
        assertFalse(canvas.isDay);
        // The night level's vehicle sheet is loaded by the time the level starts.
        assertNotNull(Enemy.sprites[5]);
        // 200 ticks cover several of the 60-tick enemy tries.
        stepUntil(() -> canvas.enemies.size() > 0, 200);
        int type = ((Enemy) canvas.enemies.elementAt(0)).type;
        // Level 2 lists only the bird and type 3.
        assertTrue(type == 8 || type == 3);
    }

    @Test
    public void afterTheFifthLevelTheGameIsWon() {
        GameCanvas.level = 5;
        quietRoof(480);
        add(canvas.hero.posX + 4, roof, 0, 0, 15);
        // nextLevel raises the level to 6 and ends the game.
        stepUntil(() -> canvas.gameOver, 60);
        assertTrue(has(18));
    }

    @Test
    public void soundsAreQueuedOnlyWhileSoundIsOn() throws Exception {
        // The Sound command flips soundOn each time.
        canvas.commandAction(canvas.soundCommand, canvas);
        assertFalse(GameCanvas.soundOn);
        assertEquals(0, collectBallAndWaitForSound());
        canvas.commandAction(canvas.soundCommand, canvas);
        assertTrue(GameCanvas.soundOn);
        canvas.sound.queueTrack4();
        assertTrue("a sound after one with no player still plays", collectBallAndWaitForSound() > 0);
    }

    private static long collectBallAndWaitForSound() throws InterruptedException {
        // Zeroed first, so a value above zero afterwards means a track started after this call.
        SoundManager.trackStartTime = 0;
        SoundManager.trackLength = 0;
        canvas.hitCount = 0;
        quietRoof(480);
        add(60, roof - 24, 16, 16, 41);
        stepUntil(() -> canvas.hitCount > 0, 10);
        // Half a second for the sound manager to start the queued track.
        Thread.sleep(500);
        return SoundManager.trackStartTime;
    }

    @Test
    public void shareHandsTheScoreToThePhone() throws Exception {
        final StringBuffer shown = new StringBuffer();
        // Gathers every message text the emulator shows.
        org.microemu.app.ui.Message.addListener((level, title, text, e) -> shown.append(text));
        loseTheLastLife(4321);
        canvas.commandAction(canvas.shareCommand, canvas);
        // Waits up to 2 seconds, 40 × 50 ms, for the message.
        for (int i = 0; i < 40 && shown.length() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(shown.toString(), shown.toString().endsWith("My+Score+is4321"));
    }

    @Test
    public void restartStopsTheMusicAndStartsAFreshGame() throws Exception {
        loseTheLastLife(99);
        // Time for the main menu music queued by endGame to start.
        Thread.sleep(300);
        assertTrue(SoundManager.trackStartTime > 0);
        canvas.commandAction(canvas.restartCommand, canvas);
        // The tick acts on the restart flag: it clears the sound queue and starts a new game.
        step(1);
        assertEquals(0, SoundManager.trackStartTime);
        assertFalse(canvas.gameOver);
        assertEquals(1, GameCanvas.level);
        assertEquals(3, GameCanvas.livesLeft);
        assertEquals(0, canvas.score);
        assertEquals(Hero.State.STARTING_TRIPPING, canvas.hero.state);
    }

    @Test
    public void thePausedGameWaitsAndGoesOnWhenResumed() throws Exception {
        quietRoof(480);
        GameElement building = (GameElement) canvas.elements.elementAt(0);
        int x = building.x;
        // While paused the loop does not tick, so the building stays put.
        Thread.sleep(300);
        assertEquals(x, building.x);
        // Resuming lets the loop tick for 300 ms, moving the world left.
        InspectorGadget.instance.startApp();
        Thread.sleep(300);
        InspectorGadget.instance.pauseApp();
        Thread.sleep(200);
        assertTrue(building.x < x);
        assertEquals(canvas, InspectorGadget.gameScreen);
        x = building.x;
        Thread.sleep(300);
        assertEquals(x, building.x);
    }
}
