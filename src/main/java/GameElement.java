/*
 * Models one object on a scrolling game screen. Its numeric kind is fixed in the constructor and
 * selects how draw renders and moves it and how checkCollision reacts to the hero. draw does one
 * step per call: it loads any missing image into a slot on the canvas or in the static
 * Enemy.sprites array, draws and moves the element, and marks most kinds done once they are well
 * outside the visible area. It then calls checkCollision unless the hero is in one of the listed
 * states or heroInvulnerable is set. checkCollision writes hero state, score, combo and multiplier
 * fields on the canvas and can add new elements through canvas.addElement, such as a kind 20
 * explosion; collideWithBase handles landing on kinds 16 and 17. The static fields are shared by
 * every instance, so kinds 1 and 2 work through Enemy.shotOffsetX/Y and screenX/screenY, and kind
 * 4 publishes its position in craneX/craneY.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One instance is one thing on screen. kind picks the branch of draw and of checkCollision that
 * runs, and most of the other fields are scratch used by only a few kinds.
 */
public class GameElement {

    /**
     * Top-left corner in screen pixels for most kinds, since they draw with LEFT|TOP. Kind 4
     * instead draws centred on x, and kinds 1 and 2 keep x and y fixed and draw at
     * screenX/screenY.
     */
    public int x, y;
    public int width, height;
    /**
     * Stored as bytes because the constructor casts its int arguments, so a value outside
     * -128..127 wraps; for example 200 becomes -56. Kinds 16 and 17 move left by speedX, the flier
     * kinds add it to each step, and aimAt overwrites both.
     */
    public byte speedX, speedY;
    /**
     * Set true by draw, checkCollision or the off-screen test when the element is finished;
     * nothing in this class sets it back to false.
     */
    public boolean done;

    /**
     * dir copies hero.facing when kinds 3 and 19 start and picks which side the arc goes. mode
     * selects their movement branch, and only mode 0 moves or, for kind 19, draws them.
     */
    public byte dir;
    public byte mode;
    public byte kind;

    /**
     * Used only by the arc of kinds 3 and 19. started makes their setup run on the first draw call
     * only, and travel is the half-width of the arc.
     */
    private int travel;
    private boolean started;

    private GameCanvas canvas;

    /**
     * Source corner in an enemy sprite sheet for the 16-by-16 tiles of kinds 5, 30, 32, 33, 34 and
     * 41 to 43.
     */
    int spriteX, spriteY;

    /**
     * Per-element animation counter. Its range depends on kind: 0..3 for kinds 3 and 6, 0..6 for
     * kind 20, and held at 2 (or 3 for kind 47) by the pop-up kinds 45 to 49.
     */
    private byte frame = 0;

    /**
     * Static, so one pair is shared by every element. Kind 4 writes its position here on every
     * draw so that other code can read it.
     */
    public static int craneY = 0, craneX = 0;
    /**
     * Written by kinds 1 and 2 in draw and read again by checkCollision in the same call. They are
     * also shared, so a bomb holding its height while scrolling keeps whatever screenY the last
     * kind 1 or 2 element wrote.
     */
    public static int screenX, screenY;
    /**
     * scrolling is only read here, by kind 2. shotGone is set when a kind 1 or 2 element leaves
     * the screen. popState chooses the kind 1 region, and its value 3 turns off kind 1 collisions.
     */
    public static boolean scrolling = false;
    public static boolean shotGone = false;
    public static int popState = 0, tick = 0;

    /**
     * pathX/pathY are the arc anchor for kinds 3 and 19, prevX/prevY the position from the last
     * step, and vel the signed horizontal distance along the arc. checkCollision also reuses
     * pathX/pathY as scratch when replacing an approaching element.
     */
    private int pathX = 0;
    private int pathY = 0;
    private int prevX, prevY;
    private int vel;
    /**
     * The point handed to aimAt when an arc starts: x 50 and 50 pixels above the start height.
     */
    int targetX, targetY;
    public byte explodeFrame = 0;
    /**
     * Recomputed at the top of each draw, and again in the bridge and pillar branches, before it
     * is subtracted from x.
     */
    int scrollStep = 0;
    /**
     * Flips between 0 and 1 on each call for kinds 25 and 37 to alternate between two image
     * regions.
     */
    int toggle = 0;
    /**
     * The flier kinds keep an integer line y = slope * x + intercept. Integer division truncates
     * the slope toward zero, so a steep or shallow path is rounded to a whole number of pixels per
     * pixel.
     */
    int slope = 0;
    int intercept = 0;
    /**
     * Cycles 0..2 for the spark drawn by kinds 16 and 17.
     */
    int sparkFrame = 0;

    /**
     * Only stores its arguments; nothing is loaded or drawn until the first draw call. The
     * velocities are narrowed to bytes and the type to the byte kind here, so values above 127
     * would wrap.
     */
    public GameElement(int gameElementX, int gameElementY,
            int gameElementWidth, int gameElementHeight, 
            int gameElementVelX, int gameElementVelY, boolean isDone,
            int gameElementType, int spriteSrcX, int spriteSrcY,
            GameCanvas cs) {
        this.canvas = cs;

        this.x = gameElementX;
        this.y = gameElementY;

        this.width = gameElementWidth;
        this.height = gameElementHeight;



        this.speedX = (byte) gameElementVelX;
        this.speedY = (byte) gameElementVelY;

        this.done = isDone;
        this.spriteX = spriteSrcX;
        this.spriteY = spriteSrcY;
        this.kind = (byte) gameElementType;

    }

    /**
     * Runs one step for the element's kind. Most kinds draw first and move afterwards, while kinds
     * 3, 6 and 19 move before drawing. An exception in a kind's branch is caught and printed below
     * and ends that branch for this call. The off-screen test and the collision test after the try
     * still run.
     */
    public void draw(Graphics g) {
        try {

            // Set from airborne before any backdrop branch subtracts it from x.
            if (canvas.hero.airborne) {
                this.scrollStep = 0;
            } else {
                this.scrollStep = 16 / 18;
            }

            switch (kind) {
                case 1:

                    // Kinds 1 and 2 both read and reset the static Enemy.shotOffsetX and
                    // Enemy.shotOffsetY, so all such elements share one offset. x and y stay fixed
                    // and only the drawn position moves. Each call adds 2 to speedFactor, which
                    // moves the drawing 2 pixels left per frame.
                    screenX = x - Enemy.shotOffsetX;
                    // The drawn position is the fixed origin shifted left by shotOffsetX and down
                    // by shotOffsetY. After a reset to 2, an origin of x 100 draws at 98, then 96,
                    // then 94 on later calls.
                    screenY = y + Enemy.shotOffsetY;

                    // Once the drawn position is more than 10 pixels past the left edge, the shot
                    // ends. The shared offsets return to 2 and 10 for the next shot, and popState
                    // 3 stops checkCollision from testing this one.
                    if (screenX < -10) {
                        this.done = true;
                        shotGone = true;
                        popState = 3;
                        Enemy.shotOffsetX = 2;
                        Enemy.shotOffsetY = 10;
                        screenX = 0;
                        break;
                    }

                    // popState 0 draws the first region and is then raised to 1. The raise stops
                    // at 1, so later calls draw the second region.
                    switch (popState) {
                        case 0:
                            g.drawRegion(Enemy.sprites[5], 0, 0, 21, 7, Sprite.TRANS_NONE, screenX, screenY, Graphics.LEFT | Graphics.TOP);
                            break;
                        case 1:
                            g.drawRegion(Enemy.sprites[5], 22, 0, 30, 7, Sprite.TRANS_NONE, screenX, screenY, Graphics.LEFT | Graphics.TOP);
                            break;
                        case 2:
                            g.drawRegion(Enemy.sprites[5], 53, 1, 28, 6, Sprite.TRANS_NONE, screenX, screenY, Graphics.LEFT | Graphics.TOP);
                            break;

                    }
                    Enemy.shotOffsetX += 2;
                    if (popState < 1) {
                        popState++;
                    }
                   
                    break;

                case 2:

                    screenX = x - Enemy.shotOffsetX;

                    // The bomb ends as soon as its drawn x crosses the left edge, resetting the
                    // shared offsets to 2 and 0 and clearing screenY.
                    if (screenX < 0) {
                        this.done = true;
                        shotGone = true;
                        Enemy.shotOffsetX = 2;
                        Enemy.shotOffsetY = 0;
                        screenY = 0;
                        break;
                    }

                    // While scrolling, screenY is left as it was, so the bomb holds its height and
                    // only drifts left, by 15 per call instead of 2.
                    if (!scrolling) {
                        screenY = y + Enemy.shotOffsetY;
                    }

                    this.speedX = 0;

                    // bomb.png is loaded into Enemy.sprites[6] only while the slot is empty. If
                    // loading throws, the outer catch skips drawing for this call and the next
                    // call tries again.
                    if (Enemy.sprites[6] == null) {
                        Enemy.sprites[6] = Image.createImage("/bomb.png");
                    }
                    g.drawRegion(Enemy.sprites[6], 0, 0, 11, 11,
                            Sprite.TRANS_NONE, screenX, screenY, Graphics.LEFT | Graphics.TOP);

                    if (!scrolling) {
                        // Outside scrolling, each call drops the bomb 14 pixels and moves it 2
                        // left: offsets (2, 0) become (4, 14), then (6, 28).
                        Enemy.shotOffsetY += 14;
                        Enemy.shotOffsetX += 2;
                    } else {
                        Enemy.shotOffsetX += 15;
                    }
                   
                    break;

                case 3:
                    if (!started) {
                        // Get direction and calculate trajectory
                        dir = canvas.hero.facing;
                        // First call only. Because prevX has just been set to x, travel comes out
                        // as 32. pathX then sits 32 pixels ahead in the facing direction, pathY is
                        // the start height, and vel starts at -32 when facing is 0 or more, or at
                        // +32 when it is negative.
                        prevX = x;
                        prevY = y;

                        travel = Math.abs(x - prevX) + 8 + 24;
                        pathX = x + (dir < 0 ? -travel : travel);
                        pathY = prevY;
                        vel = (dir < 0) ? travel : -travel;

                        started = true;
                        targetX = 50;
                        targetY = y - 50;
                        aimAt(prevX, prevY, targetX, targetY, 15);
                        // prevX is reset after aimAt so that the first mode 0 step adds nothing to
                        // pathX.
                        prevX = x;
                    }

                    switch (mode) {
                        case 0:
                            // The anchor absorbs any change made to x or y from outside since the
                            // last step. prevX/prevY are refreshed after each step, so without
                            // such a change these add 0.
                            pathX += x - prevX;
                            pathY += y - prevY;
                            // Horizontal position is the anchor plus vel, plus the hero's two
                            // speeds and a fixed 40.
                            x = pathX + vel + canvas.hero.moveSpeed + canvas.hero.pushSpeed + 40;
                            // Height is a parabola in vel: 32*vel*vel/(travel*travel) is 32 at vel
                            // ±32 and 0 at vel 0. The sprite therefore starts at pathY, peaks 32
                            // pixels higher and comes back. Facing right: vel -32 gives y = pathY;
                            // after +15, vel -17 gives 32*289/1024 = 9, so y = pathY - 23.
                            y = (32 * vel * vel) / (travel * travel) + pathY - 32;

                            // dir -1 steps vel by -5 and any other direction by +15, so the arc
                            // runs three times faster one way. From -32, the +15 steps pass the
                            // peak after two calls: -17, then -2.
                            if (dir == -1) {
                                vel -= 5;
                                if (vel < -travel) {
                                }
                            } else {
                                vel += 15;
                                if (vel > travel) {
                                }
                            }

                            // Wraps 3 back to 0 to choose one of the regions below.
                            frame++;
                            if (frame > 3) {
                                frame = 0;
                            }
                            break;
                    }

                    prevX = x;
                    prevY = y;
                    switch (frame) {
                        case 0:
                            canvas.drawSprite(g, x, y, Enemy.sprites[2], 0, 12, 90, 106);
                            break;
                        case 1:
                            canvas.drawSprite(g, x, y, Enemy.sprites[2], 91, 0, 76, 118);
                            break;
                        case 2:
                            canvas.drawSprite(g, x, y, Enemy.sprites[2], 168, 12, 59, 105);
                            break;

                    }
                   

                    break;

                case 4:

                    // crane.png is loaded once into Enemy.sprites[4]; a failed load is printed and
                    // retried on the next call because the slot stays null.
                    if (Enemy.sprites[4] == null) {
                        try {
                            Enemy.sprites[4] = Image.createImage("/crane.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading crane");
                            e.printStackTrace();
                        } // end of catch
                    }

                    // Drawn centred on x with HCENTER, and the same x and y are copied into the
                    // static craneX/craneY.
                    g.drawImage(Enemy.sprites[4], x, y, Graphics.TOP | Graphics.HCENTER);
                    craneX = x;
                    craneY = y;
                  
                    break;

                case 5:
                case 33:

                    // The flier's path is the straight line from its current point to the top
                    // centre of the screen, (screenWidth/2, 0), recomputed every step. With
                    // screenWidth 240, x 40 and y 100: slope = -100/80 = -1 after truncation, and
                    // intercept = 100 + 40 = 140. When x equals screenWidth/2 the division is
                    // skipped and the previous slope is kept.
                    if ((canvas.screenWidth >> 1) - x != 0) {
                        slope = (0 - y) / ((canvas.screenWidth >> 1) - x);
                    }

                    intercept = y - slope * x;

                    // Kind 33 draws two stacked tiles, using enemyImgA while altMode is on and
                    // enemyImgB otherwise; kind 5 uses enemyImgC.
                    if (kind == 33) {
                        if (canvas.altMode) {
                            g.drawRegion(canvas.enemyImgA, spriteX, spriteY,
                                    16, 16, Sprite.TRANS_NONE,
                                    x, y, Graphics.LEFT | Graphics.TOP);
                            g.drawRegion(canvas.enemyImgA, spriteX, spriteY,
                                    16, 16, Sprite.TRANS_NONE,
                                    x, y + 16, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.drawRegion(canvas.enemyImgB, spriteX, spriteY,
                                    16, 16, Sprite.TRANS_NONE,
                                    x, y, Graphics.LEFT | Graphics.TOP);
                            g.drawRegion(canvas.enemyImgB, spriteX, spriteY,
                                    16, 16, Sprite.TRANS_NONE,
                                    x, y + 16, Graphics.LEFT | Graphics.TOP);

                        }

                        // The step adds the hero's speeds and speedX to x, and y is then read off
                        // the line. With the example line, a new x of 50 gives y = -50 + 140 = 90.
                        x = x + (canvas.hero.moveSpeed + canvas.hero.pushSpeed) + this.speedX;
                        y = slope * x + intercept;

                        // While the hero is in INIT_SUPER_KIDS, a kind 33 flier is finished as
                        // soon as it is outside the region y >= 60 and x <= screenWidth/2.
                        if (canvas.hero.state == Hero.State.INIT_SUPER_KIDS) {
                            if ((y >= 60) && (x <= canvas.screenWidth >> 1)) {
                                if (y < 24) {
                                    this.done = true;
                                }
                            } else {
                                this.done = true;
                            }
                        }
                        break;

                    } else if (kind == 5) {
                        g.drawRegion(canvas.enemyImgC, spriteX, spriteY,
                                16, 16, Sprite.TRANS_NONE,
                                x, y, Graphics.LEFT | Graphics.TOP);
                        g.drawRegion(canvas.enemyImgC, spriteX, spriteY,
                                16, 16, Sprite.TRANS_NONE,
                                x, y + 16, Graphics.LEFT | Graphics.TOP);

                        x = x + (canvas.hero.moveSpeed + canvas.hero.pushSpeed) + this.speedX;
                        y = slope * x + intercept;
                       

                        // Kind 5 ends once it rises above y 24. The test runs before
                        // checkCollision's own y < 16 test, so for this kind it is the one that
                        // applies first.
                        if (y < 24) {
                            this.done = true;
                        }

                    }

                    break;

                case 6:
                    // The test reads y before this call's 8-pixel drop and does not break. The
                    // element is therefore still moved and drawn on the call that marks it done.
                    // Ending also clears the canvas's leftScroll and rightScroll flags.
                    if (this.y > canvas.groundY) {
                        this.done = true;
                        canvas.leftScroll = false;
                        canvas.rightScroll = false;
                    }
                    this.y = this.y + 8;
                    // Each call drops the element 8 pixels and moves it right by the hero's speeds
                    // plus 10, cycling through four regions of Enemy.sprites[3].
                    this.x = this.x + canvas.hero.moveSpeed + canvas.hero.pushSpeed + 10;
                    switch (frame) {
                        case 0:
                            canvas.drawSprite(g, x, y, Enemy.sprites[3], 0, 0, 11, 8);
                            break;
                        case 1:
                            canvas.drawSprite(g, x, y, Enemy.sprites[3], 12, 2, 12, 6);
                            break;
                        case 2:
                            canvas.drawSprite(g, x, y, Enemy.sprites[3], 25, 4, 12, 8);
                            break;
                        case 3:
                            canvas.drawSprite(g, x, y, Enemy.sprites[3], 38, 4, 12, 8);
                            break;
                    }
                    frame++;
                    if (frame > 3) {
                        frame = 0;
                    }
                    break;

                case 7:
                case 11:
                    // Each building image has its own slot in canvas.buildingImgs, loaded when the
                    // slot is null, so day or night is fixed at load time.
                    if (canvas.buildingImgs[1] == null) {
                        if (canvas.isDay) {

                            canvas.buildingImgs[1] = Image.createImage("/building02.png");
                        } else {
                            canvas.buildingImgs[1] = Image.createImage("/building02_night.png");
                        }
                    }
                    // Drawn 2 units below y (unit << 1). The four backdrop branches differ only in
                    // their image slot, and each pair of kinds shares one slot.
                    g.drawRegion(canvas.buildingImgs[1], 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y + (canvas.unit << 1), Graphics.LEFT | Graphics.TOP);

                    this.x = this.x - scrollStep;

                    break;
                case 8:
                case 38:
                    if (canvas.buildingImgs[0] == null) {
                        if (canvas.isDay) {
                            canvas.buildingImgs[0] = Image.createImage("/building01.png");
                        } else {
                            canvas.buildingImgs[0] = Image.createImage("/building01_night.png");
                        }
                    }

                    g.drawRegion(canvas.buildingImgs[0], 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y + (canvas.unit << 1), Graphics.LEFT | Graphics.TOP);


                    this.x = this.x - scrollStep;

                    break;
                case 9:
                case 12:
                    if (canvas.buildingImgs[2] == null) {
                        if (canvas.isDay) {
                            canvas.buildingImgs[2] = Image.createImage("/building03.png");
                        } else {
                            canvas.buildingImgs[2] = Image.createImage("/building03_night.png");
                        }
                    }

                    g.drawRegion(canvas.buildingImgs[2], 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y + (canvas.unit << 1), Graphics.LEFT | Graphics.TOP);

                    this.x = this.x - scrollStep;

                    break;
                case 10:
                case 13:
                    if (canvas.buildingImgs[3] == null) {
                        if (canvas.isDay) {
                            canvas.buildingImgs[3] = Image.createImage("/building04.png");
                        } else {
                            canvas.buildingImgs[3] = Image.createImage("/building04_night.png");
                        }
                    }

                    g.drawRegion(canvas.buildingImgs[3], 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y + (canvas.unit << 1), Graphics.LEFT | Graphics.TOP);

                    this.x = this.x - scrollStep;

                    break;
                case 14:
                    // The sign is centred 16 pixels right of x and one unit below y.
                    g.drawImage(canvas.signImg, this.x + 16, this.y + canvas.unit, Graphics.TOP | Graphics.HCENTER);

                    this.x = this.x - scrollStep;

                    break;
                case 15:
                    // Draws nothing. It only moves by scrollStep and can still be ended by the
                    // off-screen test.
                    this.x = this.x - scrollStep;
                    break;

                case 16:
                    // Hit test for the hero in INIT_SUPER_KIDS, a state in which checkCollision is
                    // not called. The hero box must touch the top half of the element, and the
                    // hero's bottom edge (posY + bottomMargin) must lie below the element's bottom
                    // edge. A hit sets RIGHT_HEL_LEFT_CHOPPED, resets the hero's timers, starts
                    // its explosion and sets playerState 9 when no lives are left.
                    if (canvas.hero.state == Hero.State.INIT_SUPER_KIDS
                            && GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, this.width, this.height / 2)
                            && canvas.hero.posY + canvas.hero.bottomMargin > this.y + this.height) {
                        canvas.hero.crashed = false;
                        canvas.hero.BallCrashed = false;
                        canvas.hero.state = Hero.State.RIGHT_HEL_LEFT_CHOPPED;
                        if (canvas.livesLeft <= 0) {
                            canvas.playerState = 9;
                        }
                        canvas.hero.stateTimer = 0;
                        canvas.hero.animFrame = 0;
                        canvas.hero.frameTick = 0;
                        canvas.hero.explosionActive = true;
                    }

                    // Kind 16 draws ballImg from its left edge; kind 17 draws the same size from
                    // the image's horizontal middle.
                    g.drawRegion(canvas.ballImg, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    // sparkFrame cycles 0..2 and picks a group of four entries in sparkRegions: x, y,
                    // width and height. The y is always read from index 1, so every spark frame
                    // uses the first group's row. For example, sparkFrame 2 reads indices 8, 1, 10
                    // and 11.
                    if (sparkFrame > 2) {
                        sparkFrame = 0;
                    }
                    // The spark is drawn 16 pixels right of x and at y - 6 + 3 units.
                    g.drawRegion(canvas.sparkImg,
                            canvas.sparkRegions[(sparkFrame << 2) + 0],
                            canvas.sparkRegions[1],
                            canvas.sparkRegions[(sparkFrame << 2) + 2],
                            canvas.sparkRegions[(sparkFrame << 2) + 3],
                            Sprite.TRANS_NONE, this.x + 16, this.y - 16 + (canvas.unit * 3) + 10,
                            Graphics.LEFT | Graphics.TOP);

                    sparkFrame++;

                    // hitFlag is set by kind 16's collision and read by every kind 16 and 17
                    // element. It zeroes speedX, so the element stays put even after hitFlag
                    // clears.
                    if (canvas.hitFlag) {
                        this.speedX = 0;
                    } else {
                        x = x - this.speedX;
                    }

                    break;

                case 17:

                    if (canvas.hero.state == Hero.State.INIT_SUPER_KIDS
                            && GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, this.width, this.height / 2)
                            && canvas.hero.posY + canvas.hero.bottomMargin > this.y + this.height) {
                        canvas.hero.crashed = false;
                        canvas.hero.BallCrashed = false;
                        canvas.hero.state = Hero.State.RIGHT_HEL_LEFT_CHOPPED;
                        if (canvas.livesLeft <= 0) {
                            canvas.playerState = 9;
                        }
                        canvas.hero.stateTimer = 0;
                        canvas.hero.animFrame = 0;
                        canvas.hero.frameTick = 0;
                        canvas.hero.explosionActive = true;
                    }
                    g.drawRegion(canvas.ballImg, canvas.ballImg.getWidth() >> 1, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    if (sparkFrame > 2) {
                        sparkFrame = 0;
                    }
                    g.drawRegion(canvas.sparkImg,
                            canvas.sparkRegions[(sparkFrame << 2) + 0],
                            canvas.sparkRegions[1],
                            canvas.sparkRegions[(sparkFrame << 2) + 2],
                            canvas.sparkRegions[(sparkFrame << 2) + 3], Sprite.TRANS_NONE,
                            this.x + 16, this.y - 16 + (canvas.unit * 3) + 10,
                            Graphics.LEFT | Graphics.TOP);

                    sparkFrame++;

                    if (canvas.hitFlag) {
                        this.speedX = 0;
                    } else {
                        x = x - this.speedX;
                    }
                    break;
                case 18:
                    // A fixed region of boardImg, drawn without movement or loading.
                    g.drawRegion(canvas.boardImg, (24), 264, 168, 72, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                   
                    break;

                case 19:
                    // The same arc as kind 3, but offset by 50 instead of 40 and drawn as one
                    // 24-by-24 tile of wallImg inside the mode 0 branch, so any other mode draws
                    // nothing.
                    if (!started) {
                        // Get direction and calculate trajectory
                        dir = canvas.hero.facing;
                        prevX = x;
                        prevY = y;

                        travel = Math.abs(x - prevX) + 8 + 24;
                        pathX = x + (dir < 0 ? -travel : travel);
                        pathY = prevY;
                        vel = (dir < 0) ? travel : -travel;

                        started = true;
                        targetX = 50;
                        targetY = y - 50;
                        aimAt(prevX, prevY, targetX, targetY, 15);
                        prevX = x;
                    }

                    switch (mode) {
                        case 0:
                            pathX += x - prevX;
                            pathY += y - prevY;
                            x = pathX + vel + canvas.hero.moveSpeed + canvas.hero.pushSpeed + 50;
                            y = (32 * vel * vel) / (travel * travel) + pathY - 32;

                            if (dir == -1) {
                                vel -= 5;
                                if (vel < -travel) {
                                }
                            } else {
                                vel += 15;
                                if (vel > travel) {
                                }
                            }


                            canvas.drawSprite(g, x, y, canvas.wallImg, 0, 0, 24, 24);

                            break;
                    }

                    prevX = x;
                    prevY = y;

                    break;

                case 20:
                    try {
                        // explosion_sprite.png is loaded into the canvas slot only while it is
                        // null; a load error is printed and retried on the next call.
                        if (canvas.explosionImg == null) {
                            canvas.explosionImg = Image.createImage("/explosion_sprite.png");
                        }
                    } // end of try
                    catch (Exception e) {
                        e.printStackTrace();
                    } // end of catch
                    // Frame 0 draws nothing, frames 1 to 5 draw growing regions, and the call that
                    // finds frame 6 marks the element done. From creation that is seven calls,
                    // five of them visible.
                    switch (frame) {
                        case 1:
                            canvas.drawSprite(g, x, y, canvas.explosionImg, 0, 34, 11, 11);
                            break;
                        case 2:
                            canvas.drawSprite(g, x, y, canvas.explosionImg, 13, 19, 27, 26);
                            break;
                        case 3:
                            canvas.drawSprite(g, x, y, canvas.explosionImg, 44, 3, 42, 42);
                            break;
                        case 4:
                            canvas.drawSprite(g, x, y, canvas.explosionImg, 88, 6, 45, 39);
                            break;
                        case 5:
                            canvas.drawSprite(g, x, y, canvas.explosionImg, 136, 0, 50, 45);
                            break;

                        } // end of switch

                    if (frame > 5) {
                        this.done = true;
                        explodeFrame = 0;
                        break;
                    }
                    frame++;

                   
                    break;
                case 23:
                    g.drawRegion(canvas.stripImg, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    
                    break;
                case 24:
                    // The same strip region as kind 23, mirrored.
                    g.drawRegion(canvas.stripImg, 0, 0, this.width, this.height, Sprite.TRANS_MIRROR, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    
                    break;

                case 25:
                    if (canvas.lightningImg == null) {
                        try {
                            canvas.lightningImg = Image.createImage("/lightning.png");
                        } // end of try
                        catch (Exception e) {
                            e.printStackTrace();
                        } // end of catch
                    }

                    // Draws six copies at offsets of 0, 2, 4, 6, 8 and 10 units. Each call
                    // alternates between the region at the image's left edge and the one starting
                    // at its horizontal middle.
                    if (toggle == 0) {
                        for (int i = 0; i <= 10; i += 2) {
                            g.drawRegion(canvas.lightningImg, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x + (canvas.unit * i), this.y, Graphics.LEFT | Graphics.TOP);
                        }

                        toggle++;
                    } else {
                        for (int i = 0; i <= 10; i += 2) {
                            g.drawRegion(canvas.lightningImg, (canvas.lightningImg.getWidth() / 2), 0, this.width, this.height, Sprite.TRANS_NONE, this.x + (canvas.unit * i), this.y, Graphics.LEFT | Graphics.TOP);
                        }

                        toggle = 0;
                    }
                    break;

                case 26:
                    if (canvas.bridge1Img == null) {
                        try {
                            canvas.bridge1Img = Image.createImage("/bridge01.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading bridgeImg1");
                            e.printStackTrace();
                        } // end of catch
                    }
                    // A bridge ends before it is drawn once its right edge (x + width) is left of
                    // the screen; the general off-screen test after the switch also applies.
                    if ((this.x + this.width) < 0) {
                        this.done = true;
                        break;
                    }
                    
                        g.drawRegion(canvas.bridge1Img, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                        if (!canvas.hero.airborne) {
                            this.scrollStep = 16 / 18;
                        } else {
                            this.scrollStep = 0;
                        }
                        this.x = this.x - scrollStep;
                       

                    break;

                case 27:

                    if ((this.x + this.width) < 0) {
                        this.done = true;
                        break;
                    }

                    g.drawRegion(canvas.bridge2Img, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    if (!canvas.hero.airborne) {
                        this.scrollStep = 16 / 18;
                    } else {
                        this.scrollStep = 0;
                    }
                    this.x = this.x - scrollStep;

                    break;
                case 28:
                    if (canvas.bridge3Img == null) {
                        try {
                            canvas.bridge3Img = Image.createImage("/bridge03.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading bridgeImg3");
                            e.printStackTrace();
                        } // end of catch
                    }
                    if ((this.x + this.width) < 0) {
                        this.done = true;
                        break;
                    }
                    
                        // Kind 28 is drawn shifted left by the hero's speeds, while x itself only
                        // moves by scrollStep.
                        g.drawRegion(canvas.bridge3Img, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x - (canvas.hero.moveSpeed + canvas.hero.pushSpeed), this.y, Graphics.LEFT | Graphics.TOP);
                        if (!canvas.hero.airborne) {
                            this.scrollStep = 16 / 18;
                        } else {
                            this.scrollStep = 0;
                        }
                        this.x = this.x - scrollStep;
                    
                    break;

                case 29:

                    if ((this.x + this.width) < 0) {
                        this.done = true;
                        break;
                    }
                    else{
                        // Like the backdrops, the pillar is drawn 2 units below y.
                        g.drawRegion(canvas.pillarImg, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y + (canvas.unit << 1), Graphics.LEFT | Graphics.TOP);
                        if (!canvas.hero.airborne) {
                            this.scrollStep = 16 / 18;
                        } else {
                            this.scrollStep = 0;
                        }
                        this.x = this.x - scrollStep;                          
                    }
                    break;

                case 30:
                case 32:
                    // The same line toward the top centre as kinds 5 and 33, but with a single
                    // tile. Kind 30 switches between enemyImgA and enemyImgB on altMode, and kind
                    // 32 uses enemyImgC.
                    if ((canvas.screenWidth >> 1) - x != 0) {
                        slope = (0 - y) / ((canvas.screenWidth >> 1) - x);
                    }

                    intercept = y - slope * x;

                    if (kind == 30) {
                        if (canvas.altMode) {
                            g.drawRegion(canvas.enemyImgA, spriteX, spriteY,
                                    16, 16, Sprite.TRANS_NONE,
                                    x, y, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.drawRegion(canvas.enemyImgB, spriteX, spriteY,
                                    16, 16, Sprite.TRANS_NONE,
                                    x, y, Graphics.LEFT | Graphics.TOP);

                        }

                        x = x + (canvas.hero.moveSpeed + canvas.hero.pushSpeed) + this.speedX;
                        y = slope * x + intercept;

                    } else if (kind == 32) {
                        g.drawRegion(canvas.enemyImgC, spriteX, spriteY,
                                16, 16, Sprite.TRANS_NONE,
                                x, y, Graphics.LEFT | Graphics.TOP);

                        x = x + (canvas.hero.moveSpeed + canvas.hero.pushSpeed) + this.speedX;
                        y = slope * x + intercept;
                       
                    }

                    // These two have no end test in draw; checkCollision ends them above y 16, or
                    // the off-screen test does.
                    break;

                // The approaching element only moves left, by the hero's speeds plus speedX, and
                // checkCollision replaces it once it is within 2 units of the hero. If hero posX +
                // unit equals x, the slope division throws. The outer catch then skips drawing for
                // that call.
                case 34:
                    // aim at the hero and move left
                    slope = (canvas.hero.posY - 14 - y) / (canvas.hero.posX + canvas.unit - x);
                    intercept = y - slope * x;
                    g.drawRegion(canvas.enemyImgC, spriteX, spriteY,
                            16, 16, Sprite.TRANS_NONE,
                            x, y, Graphics.LEFT | Graphics.TOP);
                    x = x - (canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX);
                    break;

                // Pickups draw 16-pixel cells from the second row of itemImg: kinds 35, 39, 36 and
                // 40 use x 0, 16, 32 and 48.
                case 35:
                    g.drawRegion(canvas.itemImg, 0, 16, 16, 16, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    break;

                case 36:
                    g.drawRegion(canvas.itemImg, 32, 16, 16, 16, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    break;

                case 37:
                    // Alternates on each call between the first width-wide region of barrierImg
                    // and the next one to its right.
                    if (toggle == 0) {
                        g.drawRegion(canvas.barrierImg, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                        toggle++;
                    } else {
                        g.drawRegion(canvas.barrierImg, this.width, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                        toggle = 0;
                    }
                    break;

                case 39:
                    g.drawRegion(canvas.itemImg, 16, 16, 16, 16, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    break;

                case 40:
                    g.drawRegion(canvas.itemImg, 48, 16, 16, 16, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                    break;

                // Same as kind 34, but with one enemyImgB tile. Kinds 42 and 43 draw two stacked
                // tiles from enemyImgC and enemyImgB.
                case 41:
                    slope = (canvas.hero.posY - 14 - y) / (canvas.hero.posX + canvas.unit - x);
                    intercept = y - slope * x;
                    g.drawRegion(canvas.enemyImgB, spriteX, spriteY,
                            16, 16, Sprite.TRANS_NONE,
                            x, y, Graphics.LEFT | Graphics.TOP);
                    x = x - (canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX);
                    break;

                case 42:
                    slope = (canvas.hero.posY - 14 - y) / (canvas.hero.posX + canvas.unit - x);
                    intercept = y - slope * x;
                    g.drawRegion(canvas.enemyImgC, spriteX, spriteY,
                            16, 16, Sprite.TRANS_NONE,
                            x, y, Graphics.LEFT | Graphics.TOP);
                    g.drawRegion(canvas.enemyImgC, spriteX, spriteY,
                            16, 16, Sprite.TRANS_NONE,
                            x, y + 16, Graphics.LEFT | Graphics.TOP);
                    x = x - (canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX);
                    break;

                case 43:
                    slope = (canvas.hero.posY - 14 - y) / (canvas.hero.posX + canvas.unit - x);
                    intercept = y - slope * x;
                    g.drawRegion(canvas.enemyImgB, spriteX, spriteY,
                            16, 16, Sprite.TRANS_NONE,
                            x, y, Graphics.LEFT | Graphics.TOP);
                    g.drawRegion(canvas.enemyImgB, spriteX, spriteY,
                            16, 16, Sprite.TRANS_NONE,
                            x, y + 16, Graphics.LEFT | Graphics.TOP);
                    x = x - (canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX);
                    break;

                case 44:
                    g.drawRegion(canvas.crateImg, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                   
                    break;
                case 45:
                    // Pop-up pattern shared by kinds 45 to 49. Frame 0 draws nothing, then the
                    // frames step up to a last value that is held. While held, each call adds one
                    // to the canvas-wide popCounter, and once it passes the limit the pop-up ends
                    // with the counter reset to 0 and raised to 1. For kind 45 starting from
                    // popCounter 0: frame reaches 2 on the third call, the counter climbs to 7,
                    // and the tenth call ends it.
                    if (canvas.tripImg == null) {
                        try {
                            canvas.tripImg = Image.createImage("/trip_Sprite.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading MyCanvas.Popup_tripping_img");
                            e.printStackTrace();
                        } // end of catch
                    }
                    switch (frame) {
                        case 1:
                            canvas.drawSprite(g, this.x + 0, this.y, canvas.tripImg, 0, 0, 57, 34);
                            break;

                        case 2:
                            canvas.drawSprite(g, this.x + 0, this.y, canvas.tripImg, 0, 0, 57, 34);
                            break;
                    }

                    if (frame > 1) {
                        if (canvas.popCounter > 6) {
                            this.done = true;
                            canvas.popCounter = 0;

                        }
                        canvas.popCounter++;
                        break;
                    }
                    frame++;
                    
                    break;
                case 46:
                    if (canvas.smashImg == null) {
                        try {
                            canvas.smashImg = Image.createImage("/Smash_sprite.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading MyCanvas.Popup_smash_img");
                            e.printStackTrace();
                        } // end of catch
                    }
                    switch (frame) {
                        case 1:
                            canvas.drawSprite(g, this.x + 20, this.y, canvas.smashImg, 0, 20, 40, 29);
                            break;
                        case 2:
                            canvas.drawSprite(g, this.x, this.y - 16, canvas.smashImg, 41, 0, 60, 49);
                            break;

                    }

                    if (frame > 1) {
                        // Kind 46 holds its last frame while popCounter climbs and ends on the
                        // call that finds 5.
                        if (canvas.popCounter > 4) {
                            this.done = true;
                            canvas.popCounter = 0;

                        }
                        canvas.popCounter++;
                        break;
                    }
                    frame++;
                   
                    break;
                case 47:
                    if (canvas.henchImg == null) {
                        try {
                            canvas.henchImg = Image.createImage("/henchman_jump.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading MyCanvas.Popup_henchman_img");
                            e.printStackTrace();
                        } // end of catch
                    }
                    switch (frame) {
                        case 1:
                            canvas.drawSprite(g, this.x, this.y, canvas.henchImg, 0, 24, 41, 21);
                            break;

                        case 2:
                            canvas.drawSprite(g, this.x + 12, this.y - 22, canvas.henchImg, 42, 2, 57, 43);
                            break;
                        case 3:
                            canvas.drawSprite(g, this.x, this.y, canvas.henchImg, 100, 0, 114, 45);
                            break;

                    }

                    // Kind 47 has three frames, so it holds at frame 3 and ends on the call that
                    // finds popCounter 3.
                    if (frame > 2) {
                        if (canvas.popCounter > 2) {
                            this.done = true;
                            canvas.popCounter = 0;

                        }
                        canvas.popCounter++;
                        break;
                    }
                    frame++;
                   
                    break;
                case 48:
                    if (canvas.birdImg == null) {
                        try {

                            canvas.birdImg = Image.createImage("/bird_ouch_spr.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading MyCanvas.Popup_ouch_img");
                            e.printStackTrace();
                        } // end of catch
                    }
                    switch (frame) {
                        case 1:
                            canvas.drawSprite(g, this.x, this.y, canvas.birdImg, 0, 12, 38, 21);
                            break;

                        case 2:
                            canvas.drawSprite(g, this.x + 21, this.y - 14, canvas.birdImg, 39, 0, 54, 33);
                            break;

                    }

                    if (frame > 1) {
                        if (canvas.popCounter > 2) {
                            this.done = true;
                            canvas.popCounter = 0;
                        }
                        canvas.popCounter++;
                        break;
                    }
                    frame++;
                   
                    break;
                case 49:
                    if (canvas.tripImg == null) {
                        try {

                            canvas.tripImg = Image.createImage("/trip_Sprite.png");
                        } // end of try
                        catch (Exception e) {
                            System.out.println("Error in loading MyCanvas.Popup_tripping_img");
                            e.printStackTrace();
                        } // end of catch
                    }
                    switch (frame) {
                        case 1:
                            canvas.drawSprite(g, this.x, this.y, canvas.tripImg, 0, 0, 57, 34);
                            break;

                        case 2:
                            canvas.drawSprite(g, this.x + 2, this.y, canvas.tripImg, 58, 0, 81, 34);
                            break;


                    }

                    if (frame > 1) {
                        if (canvas.popCounter > 2) {
                            this.done = true;
                            canvas.popCounter = 0;
                        }
                        canvas.popCounter++;
                        break;
                    }
                    frame++;
                    
                    break;

                case 50:
                    // board.png is loaded on demand here and in kind 52; kind 18 draws boardImg
                    // without loading it.
                    if (canvas.boardImg == null) {
                        try {
                            canvas.boardImg = Image.createImage("/board.png");
                        } // end of try 
                        catch (Exception e) {
                            System.out.println("Exception in loading board image");
                            e.printStackTrace();

                        } // end of catch
                    }
                    // The source region starts 6 units across and 1 unit down in board.png.
                    g.drawRegion(canvas.boardImg, (canvas.unit * 6), canvas.unit, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                   
                    break;

                case 52:

                    if (canvas.boardImg == null) {
                        try {
                            canvas.boardImg = Image.createImage("/board.png");
                        } // end of try 
                        catch (Exception e) {
                            System.out.println("Exception in loading board image");
                            e.printStackTrace();
                        } // end of catch
                    }
                    g.drawRegion(canvas.boardImg, 0, 0, this.width, this.height, Sprite.TRANS_NONE, this.x, this.y, Graphics.LEFT | Graphics.TOP);
                   
                    break;
            }

        } //end of try 
        catch (Exception e) {
            System.out.println("err in Elements draw " + kind + " type>>" + e);
        }
        // elements that have left the visible area are finished
        if (kind != 0 && kind != 1 && kind != 25) {
            // The visible test widens the box by 16 pixels on each side, so an element ends only
            // once it is more than 16 pixels outside. Kind 1 is exempt because its x stays fixed
            // while it draws at screenX, and it ends through its own test.
            if (!canvas.isVisible(this.x - 16, this.y - 16, this.width + (16 << 1), this.height + (16 << 1))) {
                this.done = true;
            }
        }
        // no collisions while the hero is in one of these states
        if (canvas.hero.state != Hero.State.STUNNED &&
            canvas.hero.state != Hero.State.BACK_CRASH &&
            canvas.hero.state != Hero.State.STARTING_TRIPPING &&
            canvas.hero.state != Hero.State.RIGHT_HEL_LEFT_CHOPPED &&
            canvas.hero.state != Hero.State.TO_STUNNED &&
            canvas.hero.state != Hero.State.INIT_SUPER_KIDS &&
            canvas.hero.state != Hero.State.FLIGHT_FELL_DOWN &&
            !canvas.heroInvulnerable) {
            // Runs after draw in the same call, which lets kinds 1 and 2 test the screenX/screenY
            // that draw has just written.
            checkCollision();
        }   
    }

    /**
     * Applies the kind's effect on contact with the hero. Most kinds test the hero box (posX,
     * posY, bodyOffset, bottomMargin) against a box for the element. Kinds 34 and 41 to 43 instead
     * trigger on horizontal distance alone. An exception is printed and ends only this call.
     */
    private void checkCollision() {

        try {
            switch (kind) {
                case 1:

                    // Tests the shared drawn position, and popState 3 suppresses the hit. A hit
                    // ends the shot, adds a size-zero kind 20 explosion at the drawn position and
                    // puts the hero in TO_STUNNED.
                    if (popState!=3 && GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, screenX, screenY, this.width, this.height)) {
                        this.done = true;

                        canvas.addElement(new GameElement(screenX,screenY,0,0,0,0,false,20, 0,0, canvas));

                        canvas.hero.state = Hero.State.TO_STUNNED;
                    }
                    break;

                case 2:

                    if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, screenX, screenY, this.width, this.height)) {
                        this.done = true;
                        // The bomb's explosion is placed at the middle of the hero's box, half of
                        // bodyOffset and half of bottomMargin in, rather than at the bomb.
                        canvas.addElement(new GameElement(canvas.hero.posX + (canvas.hero.bodyOffset/2), canvas.hero.posY + (canvas.hero.bottomMargin/2),0,0,0,0,false, 20, 0,0,canvas));
                        canvas.hero.state = Hero.State.TO_STUNNED;
                    }
                    break;

                case 5:
                case 30:
                case 32:
                case 33:
                    if (canvas.hero.state == Hero.State.INIT_SUPER_KIDS) {
                        if (this.y >= 16 << 1 && this.x <= canvas.screenWidth >> 1) {
                            break;
                        }
                        this.done = true;
                        break;
                    }
                    // Fliers end once they rise above y 16.
                    if (this.y < 16) {
                        this.done = true;
                    }

                    break;

                case 16:
                    // Front test: only a 5-pixel-wide strip at the element's left edge counts,
                    // against the hero's box grown 3 pixels taller. A hit snaps the hero to 12
                    // pixels left of and 3 above the element and sets hitFlag, which freezes the
                    // kind 16 and 17 elements in draw.
                    if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin + 3, this.x, this.y, 5, this.height)) {
                        canvas.hitFlag = true;
                        canvas.hero.posX = x - 12;
                        canvas.hero.posY = y - 3;
                        canvas.hero.state = Hero.State.FRONT_CRASH;
                    }
                    else if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY + (canvas.hero.bottomMargin-(canvas.hero.bottomMargin/4)), canvas.hero.bodyOffset, (canvas.hero.bottomMargin/4), this.x, this.y, 5, 5)) {
                        canvas.hitFlag = true;
                        canvas.hero.state = Hero.State.BACK_CRASH;
                    }
                    // The base test runs whether or not a crash was found, and lastBaseY records
                    // this element's top.
                    collideWithBase(this.x, this.y, this.kind);
                    canvas.lastBaseY = this.y;

                    break;
                case 17:

                    canvas.lastBaseY = this.y;
                    // collideWithBase is what sets baseHit, so kind 17 stops testing after the
                    // first contact until baseHit is cleared.
                    if (!canvas.baseHit) {
                        collideWithBase(this.x, this.y, this.kind);
                    }
                    break;

                case 25:

                    // The contact box is four times the element's width.
                    if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, this.width * 4, this.height)) {
                        canvas.hero.state = Hero.State.FEET_UMBRELLA;
                    }
                    break;

                case 34:
                    // The element counts as hit once its x is less than 2 units right of the
                    // hero's posX. It is replaced by a one-unit kind 32 flier placed one step
                    // further on and keeping speedX, and the score rises by ballPoints.
                    if (this.x < canvas.hero.posX + (canvas.unit << 1)) {
                        pathX = this.x;
                        pathY = this.y;
                        this.done = true;
                        canvas.addElement(new GameElement(pathX + canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX, pathY, canvas.unit, canvas.unit, this.speedX, 0, false, 32, 0, 0, canvas));
                        canvas.hitCount++;
                        canvas.score += canvas.ballPoints;
                        // comboCount climbs to 6; the hit that finds it at 6 resets it, sets
                        // comboTimer to 5 and raises multiplierLevel, doubling multiplier. Level 5
                        // fixes the multiplier at 32. For example, level 3 with multiplier 8
                        // becomes level 4 with 16, then level 5 with 32, and later rollovers keep
                        // 32.
                        if (canvas.comboCount < 6) {
                            canvas.comboCount++;
                        } else {
                            canvas.comboCount = 0;
                            canvas.comboTimer = 5;
                            if (canvas.multiplierLevel < 5) {
                                canvas.multiplierLevel++;
                                canvas.multiplier *= 2;
                            } else {
                                canvas.multiplier = 32;
                                canvas.multiplierLevel = 5;
                            }
                            // At level 4 or 5, showBoost is raised only when boostAvailable is set
                            // and altMode is off.
                            if (canvas.boostAvailable && (canvas.multiplierLevel == 4 || canvas.multiplierLevel == 5) && !canvas.altMode) {
                                canvas.showBoost = true;
                            }
                            // Both hero speeds grow by one per rollover, unless moveSpeed equals
                            // 10 or pushSpeed equals 20.
                            if (canvas.hero.moveSpeed != 10) {
                                if (canvas.hero.pushSpeed != 20) {
                                    canvas.hero.moveSpeed++;
                                    canvas.hero.pushSpeed++;
                                }
                            }
                        }
                        // popCounter is shared on the canvas, so this hit also restarts the hold
                        // of any pop-up on screen.
                        canvas.popCounter = 0;
                    }
                    break;

                case 35:
                    // Uses a 16-by-32 box, taller than the 16-pixel tile drawn. Kind 35 sets
                    // INFLATED and kind 36 sets INIT_SUPER_KIDS with crashed; both reset
                    // actionTimer.
                    if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, 16, 16 << 1)) {
                        this.done = true;

                        canvas.actionTimer = 0;

                        canvas.hero.state = Hero.State.INFLATED;
                    }
                    break;

                case 36:
                    if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, 16, 16 << 1)) {
                        this.done = true;

                        canvas.actionTimer = 0;

                        canvas.hero.state = Hero.State.INIT_SUPER_KIDS;
                        canvas.hero.crashed = true;
                    }
                    break;

                case 37:

                    // The barrier box is a quarter of barrierImg's width plus 5 wide and the
                    // image's full height tall.
                    if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, canvas.barrierImg.getWidth() / 4 + 5, canvas.barrierImg.getHeight())) {
                        canvas.hero.state = Hero.State.RIGHT_HEL_LEFT_CHOPPED;
                    }

                    break;

                case 39:
                    // Tests the hero box shifted one unit right and, on contact, sets landTrigger.
                    if (GameCanvas.intersects(canvas.hero.posX + canvas.unit, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, 16, 16)) {
                        this.done = true;

                        canvas.actionTimer = 0;

                        canvas.landTrigger = true;

                    }
                    break;

                case 40:
                    if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, this.x, this.y, 16, 16)) {
                        // Saves multiplierLevel and multiplier before forcing level 5 and
                        // comboCount 6. The next hit by an approaching element therefore takes the
                        // rollover path, which at level 5 sets multiplier to 32. altMode then
                        // switches fliers 30 and 33 to enemyImgA and blocks showBoost.
                        canvas.savedMultiplierLevel = canvas.multiplierLevel;
                        canvas.savedMultiplier = canvas.multiplier;
                        canvas.multiplierLevel = 5;
                        canvas.comboCount = 6;
                        this.done = true;
                        canvas.actionTimer = 0;
                        canvas.altMode = true;
                    }
                    break;

                case 41:
                    // Kind 41 becomes a kind 30 flier, scores fireBallPoints and plays sound 2
                    // when soundOn is set.
                    if (this.x < canvas.hero.posX + (canvas.unit << 1)) {
                        pathX = this.x;
                        pathY = this.y;
                        this.done = true;
                        canvas.addElement(new GameElement(pathX + canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX, pathY, canvas.unit, canvas.unit, this.speedX, 0, false, 30, 0, 0, canvas));
                        canvas.hitCount++;
                        canvas.score += canvas.fireBallPoints;
                        if (canvas.comboCount < 6) {
                            canvas.comboCount++;
                        } else {
                            canvas.comboCount = 0;
                            canvas.comboTimer = 5;
                            if (canvas.multiplierLevel < 5) {
                                canvas.multiplierLevel++;
                                canvas.multiplier *= 2;
                            } else {
                                canvas.multiplier = 32;
                                canvas.multiplierLevel = 5;
                            }
                            if (canvas.hero.moveSpeed != 10) {
                                if (canvas.hero.pushSpeed != 20) {
                                    canvas.hero.moveSpeed++;
                                    canvas.hero.pushSpeed++;
                                }
                            }
                            if (canvas.boostAvailable && (canvas.multiplierLevel == 4 || canvas.multiplierLevel == 5) && !canvas.altMode) {
                                canvas.showBoost = true;
                            }
                            if (canvas.hero.moveSpeed != 10) {
                                if (canvas.hero.pushSpeed != 20) {
                                    canvas.hero.moveSpeed++;
                                    canvas.hero.pushSpeed++;
                                }
                            }
                        }
                        if (canvas.soundOn) {
                            canvas.playSound(2);
                        }
                    }
                    break;

                case 42:
                    if (this.x < canvas.hero.posX + (canvas.unit << 1)) {
                        pathX = this.x;
                        pathY = this.y;
                        this.done = true;
                        // Kind 42 becomes a kind 5 flier. As a two-tile element it counts two hits
                        // and double ballPoints (<< 1), but the combo still advances by one.
                        canvas.addElement(new GameElement(pathX + canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX, pathY, canvas.unit, canvas.unit, this.speedX, 0, false, 5, 0, 0, canvas));
                        canvas.hitCount += 2;
                        canvas.score += canvas.ballPoints << 1;
                        if (canvas.comboCount < 6) {
                            canvas.comboCount++;
                        } else {
                            canvas.comboCount = 0;
                            canvas.comboTimer = 5;
                            if (canvas.multiplierLevel < 5) {
                                canvas.multiplierLevel++;
                                canvas.multiplier *= 2;
                            } else {
                                canvas.multiplier = 32;
                                canvas.multiplierLevel = 5;
                            }
                            if (canvas.boostAvailable && (canvas.multiplierLevel == 4 || canvas.multiplierLevel == 5) && !canvas.altMode) {
                                canvas.showBoost = true;
                            }
                            if (canvas.hero.moveSpeed != 10) {
                                if (canvas.hero.pushSpeed != 20) {
                                    canvas.hero.moveSpeed++;
                                    canvas.hero.pushSpeed++;
                                }
                            }
                        }
                        if (canvas.soundOn) {
                            canvas.playSound(2);
                        }
                    }
                    break;

                case 43:
                    if (this.x < canvas.hero.posX + (canvas.unit << 1)) {
                        pathX = this.x;
                        pathY = this.y;
                        this.done = true;
                        canvas.hitCount += 2;
                        // Kind 43 becomes a kind 33 flier, also with two hits and double
                        // fireBallPoints.
                        canvas.addElement(new GameElement(pathX + canvas.hero.moveSpeed + canvas.hero.pushSpeed + this.speedX, pathY, canvas.unit, canvas.unit, this.speedX, 0, false, 33, 0, 0, canvas));
                        canvas.score += canvas.fireBallPoints << 1;
                        if (canvas.comboCount < 6) {
                            canvas.comboCount++;
                        } else {
                            canvas.comboCount = 0;
                            canvas.comboTimer = 5;
                            if (canvas.multiplierLevel < 5) {
                                canvas.multiplierLevel++;
                                canvas.multiplier *= 2;
                            } else {
                                canvas.multiplier = 32;
                                canvas.multiplierLevel = 5;
                            }
                            if (canvas.boostAvailable && (canvas.multiplierLevel == 4 || canvas.multiplierLevel == 5) && !canvas.altMode) {
                                canvas.showBoost = true;
                            }
                            if (canvas.hero.moveSpeed != 10) {
                                if (canvas.hero.pushSpeed != 20) {
                                    canvas.hero.moveSpeed++;
                                    canvas.hero.pushSpeed++;
                                }
                            }
                        }
                        if (canvas.soundOn) {
                            canvas.playSound(2);
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            System.out.println("err in elements type " + kind + " checkCollison>>" + e);

        }

    }

    /**
     * Landing test against a base, using the element's size moved 5 right and 7 up from (tx, ty).
     * A hero in FALL or UMBRELLA is snapped so its bottom rests on ty; for example, ty 150 with
     * bottomMargin 30 gives posY 120, while other states keep their position. Every contact for
     * types 16 and 17 sets baseHit and clears baseLocked and baseReady; other block types do
     * nothing.
     */
    public void collideWithBase(int tx, int ty, byte blockType) {

        try {
            if (GameCanvas.intersects(canvas.hero.posX, canvas.hero.posY, canvas.hero.bodyOffset, canvas.hero.bottomMargin, tx + 5, ty - 7, this.width, this.height)) {
                switch (blockType) {
                    case 16:
                    case 17:
                        if (canvas.hero.state != Hero.State.FALL) {
                            if (canvas.hero.state == Hero.State.UMBRELLA) {
                                canvas.hero.posY = ty - canvas.hero.bottomMargin;
                            }
                        } else {
                            canvas.hero.posY = ty - canvas.hero.bottomMargin;
                        }
                        canvas.baseHit = true;
                        canvas.baseLocked = false;
                        canvas.baseReady = false;
                        break;


                }
               
            }
        } catch (Exception e) {
            System.out.println("Err in baseElementCollision :" + e);
        }

    }

    /**
     * Sets speedX/speedY toward (x2, y2) and returns whether the target is within one step on both
     * axes; with speeds 4 and 4, a target 3 across and 2 up counts as reached. In reach, the
     * speeds become the exact remaining distance. Otherwise the direction comes from
     * canvas.angleOf, and speed times cosOf or sinOf is shifted right 8 bits: a cosOf of 128 at
     * speed 15 gives 7. Both results are narrowed to bytes.
     */
    private boolean aimAt(int x1, int y1, int x2, int y2, int speed) {
        boolean landHere = (Math.abs(x1 - x2) <= Math.abs(this.speedX)
                && Math.abs(y1 - y2) <= Math.abs(this.speedY));
        if (landHere == true) {
            this.speedX = (byte) (x2 - x1);
            this.speedY = (byte) (y2 - y1);
        } else {
            int angle = canvas.angleOf(x2 - x1, y2 - y1);
            this.speedX = (byte) (speed * canvas.cosOf(angle) >> 8);
            this.speedY = (byte) (speed * canvas.sinOf(angle) >> 8);
        }
        return (landHere);
    }
}
