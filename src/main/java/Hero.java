/*
 * Runs the player character of a side-scrolling MIDP game as a per-tick state machine and draws
 * it. Each updateState call first applies key input through handleInput (skipped while
 * game.playerState is 18), then runs the case for the current State, which moves posX/posY,
 * scrolls the canvas and picks an animation strip; it ends by computing spriteIndex. draw then
 * uses spriteIndex to take a source rectangle from frameRects and a per-frame offset from
 * offsetsRight or offsetsLeft, loading any missing sheet into the shared static images array
 * first, so it shows whatever frame the last updateState chose. Most flags are static, so the
 * canvas and every Hero instance share them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Hero  {
    /**
     * Canvas whose input flags, scroll offsets, counters and playerState this class reads and
     * writes on every tick.
     */
    private GameCanvas game;
   public int posX;
   public int posY;
   /**
    * Added to posX where the explosion overlay is drawn, and added once more to posX when
    * BACK_CRASH starts its rising exit.
    */
   public int bodyOffset;
   /**
    * The body counts as gone off the top once posY is below -bottomMargin; INIT_SUPER_KIDS also
    * adds it to posY for its groundLimit test.
    */
   public int bottomMargin;
   /**
    * Any value other than 1 draws mirrored and reads offsetsLeft; every scroll step is
    * pushSpeed*facing, so facing also sets the direction of scrolling.
    */
   public byte facing = 1;             // 1 = right
   public byte lastMode = 0;
   /**
    * Offset into the current strip: spriteIndex = stateToSprite[drawFrame] + animFrame, so each
    * case has to keep it within its own strip's length.
    */
   public byte animFrame;
   /**
    * Tick divider that several cases use so the frame advances every second or third tick instead
    * of on every tick.
    */
   public byte frameTick;              // frame cycles
   /**
    * Frame number, recomputed at the end of updateState; frameRects holds four values per frame
    * and the offset tables hold two.
    */
   protected byte spriteIndex;
   public static byte moveSpeed = 2;           // horizontal speed per tick
   public static byte pushSpeed = 6;           // scroll speed per tick
   public int stepCount;               // jump tracker: how many steps
   public int targetSteps;             // jump tracker: goal (max height)
   /**
    * Also set when FALL's animation wraps and when a grapple swing ends.
    */
   public boolean landed;            // whether jump has peaked
   /**
    * State number used only as the index into stateToSprite. It can differ from state: UMBRELLA
    * draws with the RIGHT_HEL_LEFT_CHOPPED strip once the glide ends.
    */
   private byte drawFrame = 0;
   /**
    * Set on every STANDING input tick and cleared by the first jump press in FALL, so only one
    * mid-air jump is allowed per return to the ground.
    */
   public static boolean  jumpPending = false; 
   /**
    * Set when a life is lost; STUNNED and FLIGHT_FELL_DOWN each consume it once to move the body
    * back to the top of the screen.
    */
   public static boolean  crashed = false; 
   public static boolean  BallCrashed = false;
   /**
    * Switches STUNNED, FLIGHT_FELL_DOWN and BACK_CRASH from their falling phase to their rising
    * exit; set when the body passes the bottom edge or when the explosion overlay finishes.
    */
   public static boolean fellDown = false;
   public static boolean  helicopterDone = false; 
   public static boolean  helicopterFlag = false;
   /**
    * While true, draw overlays images[13] falling from explosionY toward posY.
    */
   public static boolean  explosionActive = false; 
   /**
    * Blocks the mid-air jump in FALL; STARTING_TRIPPING sets it and landing in FALL or the ground
    * snap in draw clears it.
    */
   public static boolean  ignoreInput = false;
   /**
    * One-shot trigger. In the crash cases it starts the fall phase, in GRAPPLE_FLIP it makes the
    * next tick recompute radius and start angle, and in BACK_CRASH it applies the bodyOffset shift
    * once.
    */
   public static boolean  hasImpact = false; 
   public static boolean  canRestart = true;
   /**
    * Lets the crash sound play once; it is cleared after playing and is not set back anywhere in
    * this class.
    */
   public static boolean  canReplay = true;
   /**
    * Makes BACK_CRASH take only one life, although that case sits on animFrame 4 for several
    * ticks.
    */
   public static boolean  firstHit = true;
   /**
    * Tick counter shared by many cases for their own timing and also by the explosion in draw, so
    * a state entered with a leftover value can advance its first frame early.
    */
   public byte stateTimer = 0;           // tracks state
   /**
    * Top edge of the explosion overlay; it grows by 15 per draw and is reset to 0 when the overlay
    * ends.
    */
   public static int explosionY=0; 
   public static byte explosionFrame=0; 
   public  boolean spinning = false;
   private byte drawMode = 0;
   /**
    * Recomputed at the end of every updateState: true in the crash, stunned and fall-down states
    * or while helicopterDone is set.
    */
   public static boolean airborne = false;
   /**
    * Crane position copied on each GRAPPLE_FLIP tick; the swing circle is centred on it.
    */
   private int aimX; 
   private int aimY; 
   
   /**
    * Point on the swing circle for this tick; posX/posY are placed 4 px (2*moveSpeed) past it.
    */
   private int swingX; 
   private int swingY;  
   private int dx; 
   private int dy; 
   /**
    * Radius and angle persist across the ticks of one swing: radius is fixed on the first tick,
    * and angle starts at 40, 47 or 55 plus angleBias and grows by 8 per tick.
    */
   private static double radius; 
   private static double distSq; 
   private static double angle;
   private static double offsetY;
   private static double offsetX;
    /**
     * Current State constant; it selects the case in both handleInput and updateState.
     */
    public byte state = State.STANDING;
    /**
     * prevState holds the state as handleInput found it, or as the previous switch found it when
     * input is skipped; lastState holds the state at the end of the last update. updateState
     * restarts animFrame when the two differ.
     */
    public static byte prevState = State.STANDING;
    public static byte lastState = State.STANDING;
    
    public boolean stunned = false;

/**
 * Slot of images used as the draw source. It mostly equals the state number, but INIT_SUPER_KIDS
 * uses slot 5 and INFLATED uses slot 15.
 */
private byte spriteId;
/**
 * Set from facing on each update and passed to drawRegion as TRANS_NONE or TRANS_MIRROR.
 */
private byte transform;
private byte anchor;

/**
 * Sheets indexed by spriteId and shared by all instances. Cases set slots to null as they leave a
 * state to free memory, and draw reloads a slot when it is next needed.
 */
public static Image[] images;

/**
 * Copied at the start of draw from the current frame's width and height in frameRects.
 */
public int frameW;
public int frameH;

 private byte[][] jumpOffsetsA = {
    {24, 20, 36, 40,},
    {20, 24, 40, 36}
};

 private byte[][] jumpOffsetsB = {
    {0, 6, 3, 5},
    {2, 7, 1, 4}
};


/**
 * Four shorts per frame give x, y, width and height of the region inside the sheet. Frame 4, for
 * example, starts at index 16: a 22x30 region at (56,1).
 */
public short[] frameRects = {
    // Frame 0
    0, 0, 20, 46,
    // 1
    21, 0, 20, 46,
    // 2
    0, 0, 31, 31,
    // 3
    31, 1, 25, 30,
    // 4
    56, 1, 22, 30,
    // 5
    78, 0, 35, 31,
    // 6
    113, 0, 28, 31,
    // 7
    141, 1, 23, 30,

    // Frame 8
    0, 0, 19, 41,
    // 9
    20, 0, 19, 41,
    // 10
    40, 0, 20, 41,
    // 11
    61, 1, 19, 41,

    // Frame 12
    0, 1, 27, 35,
    // 13
    28, 2, 27, 34,
    // 14
    56, 1, 27, 35,
    // 15
    84, 1, 25, 35,
    // 16
    110,0, 23, 36,
    // 17
    134, 1, 25, 34,
    // 18
    0, 2, 28, 36,
    // 19
    29, 5, 34, 29,
    // 20
    64, 0, 24, 38,
    // 21
    89, 4, 33, 32,

    // Frame 22
    0, 0, 60, 64,
    // 23
    61, 0, 39, 68,
    // 24
    101, 0, 27, 70,
    // 25
    129, 0, 44, 67,
    // 26
    174, 0, 57, 62,

    // Frame 27
    0, 0, 11, 41,
    // 28
    12, 0, 10, 41,
    // 29
    23, 0, 10, 41,
    // 30
    34, 0, 10, 41,

    // Frame 31
    0, 6, 35, 35,
    // 32
    36, 0, 40, 41,
    // 33
    0, 0, 35, 37,
    // 34
    36, 0, 33, 37,
    // 35
    70, 9, 37, 23,

    // Frame 36
    108, 26, 48, 11,
    // 37
    157, 27, 50, 10,
    // 38
    0, 5, 32, 31,
    // 39
    33, 6, 33, 31,
    // 40
    67, 0, 36, 37,

    // Frame 41
    0, 0, 28, 31,
    // 42
    29, 0, 26, 31,
    // 43
    56, 0, 27, 31,
    // 44
    0, 0, 45, 44,
    // 45
    47, 0, 42, 43,

    // Frame 46
    0, 0, 30, 50,
    // 47
    31, 0, 30, 50,
    // 48
    0, 0, 20, 27,
    // 49
    21, 0, 20, 27,
    // 50
    0, 0, 31, 40,
    // 51
    32, 0, 21, 42,
    // 52
    54, 0, 14, 43,
    // 53
    69, 0, 22, 41,
    // 54
    92, 0, 29, 39,
    // 55
    122,0, 23, 41,
    // 56
    146,0, 22, 41,

    // Frame 57
    0, 0, 60, 79,
    // 58
    61, 0, 39, 83,
    // 59
    101,0, 27, 85,
    // 60
    129,0, 44, 82,
    // 61
    174,0, 57, 77,

    // Frame 62
    0, 0, 25, 45,
    // 63
    26, 0, 25, 45,
    // 64
    52, 0, 25, 45,
    // 65
    0, 0, 33, 29
};


        /**
         * Two bytes per frame, x then y, added to posX/posY when facing right. Frame 4 reads
         * indexes 8 and 9, so it is drawn at posX+5, posY-1.
         */
        private byte[] offsetsRight = {
    0, 0, 0, 0, 0, 0, 2, 0, 5, -1, -5, -2, -2, -2, 2, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 3, 4, 4,
    3, 4, 7, 6, 1, 6, 0, -2, -2, 1, 5, -4, 0, 0, 0, 0, 6, 0, 13, 1, 7, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0,
    -5, -6, 4, 0, 4, 0, 5, 10, 4, 26, 4, 27, 0, 0, -1, 0, -4, -6, 0, 0, 2, 0, 1, 0, 0, 0, 2, 1, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 0, 4, 0, 12, 0, 10, 0, 7, 0, 10, 0, 10, 0, 0, 0, 42, 12, 86, 13, 100, 10, 116, 1, 0, 0, 0, 0, 0,
    0, 0, 0};    
    
     /**
      * Same layout as offsetsRight, used when drawing mirrored; only some frames have different
      * values.
      */
     private byte[] offsetsLeft = {
    0, 0, 0, 0, 0, 0, 2, 0, 5, -1, -5, -2, -2, -2, 2, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 3, 4, 4,
    3, 4, 7, 6, 1, 6, 0, 0, -2, 3, 5, -4, 0, 0, 0, 0, 15, 0, 20, 1, 9, 0, 2, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0,
    -13, 0, 0, 0, 0, 1, 10, 0, 26, 0, 27, 0, 0, -1, 0, -4, -6, 0, 0, 2, 0, 1, 0, 0, 0, 2, 1, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 4, 0, 12, 0, 10, 0, 7, 0, 10, 0, 10, 0, 0, 0, 42, 12, 86, 13, 100, 10, 116, 1, 0, 0, 0, 0, 0, 0,
    0, 0
};
      /**
       * Maps drawFrame to the first frame of its strip. STANDING (1) maps to 2, so animFrame 0..5
       * shows frames 2..7; FALL (3) maps to 12, so it shows frames 12..17.
       */
      private byte[] stateToSprite = {
         0,  // state 0
        2,  // state 1
        8,  // state 2
        12,  // state 3
        18,  // state 4
        22,  // state 5
        27,  // state 6
        31,  // state 7
        33,  // state 8
        38,  // state 9
        41,  // state 10 
        44,  // state 11
        46,  // state 12 
        48 ,  // state 13
        50,  // state 14
        57,  // state 15 
        62,  // state 16
        65   // state 17
      };
    /**
     * Stores the canvas and the starting placement; state, sprite and timers start from the field
     * initialisers.
     */
    public Hero(int posX, int posY, int bodyOffset, int bottomMargin, int facing, boolean helicopterMode,GameCanvas canvas) {
        this.game = canvas;
        this.posX = posX;
        this.posY = posY;
        this.bodyOffset = bodyOffset;
        this.bottomMargin = bottomMargin;
        this.facing = (byte) facing;
    }

 /**
  * Slots 0-5, 7, 12 and 13 are loaded here. Slots 6, 8-11, 14 and 15 come from draw when first needed.
  * A failed load is only printed, and the slots after it in this list stay null.
  */
 public static void loadImages() {
        try {
            // Sixteen slots cover every spriteId value the cases assign (0 to 15).
            images = new Image[16];

            images[0] = Image.createImage("/BrainFlyingWithGadget_sprite.png");
            images[1] = Image.createImage("/SkatingImages_sprite.png");
            images[2] = Image.createImage("/jump.png");
            images[3] = Image.createImage("/FallingImages2.png");
            images[4] = Image.createImage("/slipping_sprite.png");
            images[7] = Image.createImage("/fall1.png");
            images[12] = Image.createImage("/umbralla_sprite.png");
            images[13] = Image.createImage("/brain_rescue_without_ig.png");
            images[5] = Image.createImage("/ig_helicopter_sprite.png");
        } catch (Exception e) {
            System.out.println("Error in Hero Image Creation :" + e.toString());
        }
    }
 /**
  * Applies this tick's keys: it moves posX, starts and lengthens jumps, and starts grapple swings.
  * The state chosen here is then animated by the updateState switch that runs right after.
  */
 void handleInput() {
     try {
          // Recorded before any input changes state, so updateState can tell whether something
          // outside this method changed state since the last tick.
          prevState = state;
        switch (state) {
                
           case State.STANDING: // 1
                // Re-arms the single mid-air jump that FALL allows.
                jumpPending = true;
                if (GameCanvas.rocketOn) {
                    state = State.DASH_START;
                    spriteId = State.DASH_START; // Sprite index 10
                    drawFrame = State.DASH_START;
                    animFrame = 0;
                    return;
                }
             
                posX += moveSpeed;
                if (GameCanvas.isHeld(4)) {
                   
                    state = State.STANDING;
                    facing = 1;
                    
                }

                 // animFrame is -1 because JUMP's first update increments it to 0, so the strip
                 // starts at frame 8. The 10 px hop is skipped at or above y 70.
                 if (GameCanvas.isPressed(1)) {
                    state = State.JUMP; // 2
                    animFrame = -1;
                    targetSteps = 2;
                    stepCount = 0;
                    landed = false;
                    if(posY>70){
                        posY -= 10;
                        
                    }
                }
                break;

                case State.JUMP: // 2 — Hops up  slightly
                   // Holding key 1 lengthens the jump one step per tick, up to 10 steps in
                   // fastMode or 6 otherwise. In normal mode with no boost, a held key gives 6
                   // steps of 8 px of scrollY, which is 48 px of rise.
                   if (GameCanvas.fastMode) {
                    posX += moveSpeed;
                    if (GameCanvas.isHeld(1) && targetSteps < 10) {
                        targetSteps++;
                       if( GameCanvas.coinBonus  && posY>30 ){
                            posY -= 10;
                            
                        }
                        // At step 9 with boostReady, the jump becomes an umbrella glide 25 px
                        // higher; boostLevel is spent here, so UMBRELLA starts with it at 0.
                        if( targetSteps==9 && GameCanvas.boostReady && posY>30)
                        {
                            posY -= 25;  
                            game.boostLevel = 0;                          
                            state = State.UMBRELLA;
                            animFrame = 0;
                            
                        }
                    }
                } else {
                    posX += moveSpeed;
                    if (GameCanvas.isHeld(1) && targetSteps < 6) {
                        targetSteps++;
                        if( GameCanvas.coinBonus && posY>30 ){
                             posY -= 15; posX += 5;
                           
                        }
                        // Normal-mode version of the boost: from targetSteps 2, three held ticks
                        // reach 5 and switch to UMBRELLA.
                        if( targetSteps==5 && GameCanvas.boostReady && posY>30)
                        {
                            posY -= 25;
                            game.boostLevel = 0; 
                            state = State.UMBRELLA;
                            animFrame = 0;
                        }                                          
                    }                    
                }
            
                // A grapple press sets the flip sprite, but below y 180 the body falls in
                // RIGHT_HEL_LEFT_CHOPPED instead of swinging.
                if (GameCanvas.isPressed(256) && game.grappling) {
                   
                          spriteId = State.GRAPPLE_FLIP;
                          drawFrame = State.GRAPPLE_FLIP;
                          animFrame = 0;
              if(posY > 180){
                  state = State.RIGHT_HEL_LEFT_CHOPPED;
              }else {                            
                    state = State.GRAPPLE_FLIP;
                    spriteId = State.GRAPPLE_FLIP;
                    drawFrame = State.GRAPPLE_FLIP;
                    // posX is assigned, not added, giving 8 with the initial speeds 2 and 6.
                    // hasImpact makes the next GRAPPLE_FLIP tick measure the radius from this
                    // spot.
                    posX = moveSpeed+pushSpeed;
                    hasImpact = true;
                    angle = 0;
                    radius = 0;
              }
                   
                }
                break;  

      case State.FALL: // 3 — Stable after peak
                // FALL drifts 9 px per tick with the initial moveSpeed.
                posX += moveSpeed+7;
               if (GameCanvas.isPressed(1) && !ignoreInput && posY>30) {
                   // jumpPending is cleared even when it was already false, so later presses do
                   // nothing until STANDING sets it again.
                   if(jumpPending)
                   {      
                    state = State.JUMP;
                    animFrame = 0;
                    targetSteps = 2;
                    stepCount = 0;
                    landed = false; 
                   posY -= 10; 
                   } 
                   jumpPending = false;
                }
             
               if (GameCanvas.isPressed(256) && game.grappling) {
                   
                          spriteId = State.GRAPPLE_FLIP;
                          drawFrame = State.GRAPPLE_FLIP;
                          animFrame = 0;
                          // Same grapple start as in JUMP, but here the fall threshold is y 160.
                          if(posY > 160){
                          state = State.RIGHT_HEL_LEFT_CHOPPED;
                          }else { 
                    state = State.GRAPPLE_FLIP;
                    spriteId = State.GRAPPLE_FLIP;
                    drawFrame = State.GRAPPLE_FLIP;
                    posX = moveSpeed+pushSpeed;
                    hasImpact = true;
                    angle = 0;
                    radius = 0;
              }
                   
                }
               // break skips the screen-bottom test below, which would pick the same state anyway.
               if (posY > 240 && game.grappling ) {     
                  animFrame = 0;
                  state = State.RIGHT_HEL_LEFT_CHOPPED;                
                  break;
                    }
               // Falling within 40 px of the screen bottom starts the chopped fall.
               if (posY > GameCanvas.screenHeight-40 ) {     
                  animFrame = 0;
                  state = State.RIGHT_HEL_LEFT_CHOPPED;                
                 
                    }
             
               break;
               case State.BUMP: // 4
                posX += moveSpeed;
               
                break;
            case State.DASH_START:// 10
              
                posX += moveSpeed;
                if(GameCanvas.isPressed(1) )
                  {
                state = State.JUMP; // 2
                // Frees the rocket sheet; draw reloads slot 10 if DASH_START comes back.
                images[10] = null;
                animFrame = -1;
                targetSteps = 2;
                stepCount = 0;
                landed = false;
                posY -= 10;
                  }
                
            
             break;

          
           default:
                break;
                 
        }
     } catch (Exception e) {
          System.out.println("err in updateHero>>"+e);
        }
    }

    /**
     * One game tick: it runs input, sets the mirror transform and cursor, plays the crash sound,
     * advances the current state's case, then derives spriteIndex and airborne from the result.
     */
    void updateState() {
        try {
            if(game.playerState != 18)
        handleInput();
       // With a 240 px wide screen, for example, cursorX is 16 when facing right and 120
       // otherwise.
       if(facing == 1){
            transform = Sprite.TRANS_NONE;
             game.cursorX =GameCanvas.screenWidth/15;
            game.cursorY =GameCanvas.screenHeight>>1;
         } else {
            transform = Sprite.TRANS_MIRROR;
            game.cursorX =GameCanvas.screenWidth>>1;
            game.cursorY =GameCanvas.screenHeight>>1;
        }
        // A state change made between ticks, such as the ground snap in draw, restarts the
        // animation at frame 0.
        if (lastState!= prevState) animFrame = 0;
       // The sound plays on the first frame of any crash state, and only once while canReplay
       // stays false.
       if((state == State.FRONT_CRASH || state == State.BACK_CRASH ||state == State.TO_STUNNED || state == State.RIGHT_HEL_LEFT_CHOPPED|| state == State.FEET_UMBRELLA)
               && animFrame == 0 && canReplay){
           if(GameCanvas.soundOn){
         game.playSound(3);
           }
       canReplay = false;
       }
        prevState = state;
        switch (state) {

            // Holds the body at y 70 for 20 ticks while the scene scrolls, swapping frames 0 and 1
            // every second tick, then drops into FALL.
            case State.STARTING_TRIPPING: {

                fellDown = false;
                ignoreInput = true;
                drawFrame = State.STARTING_TRIPPING;
                frameTick++;
                if (frameTick > 1) {
                    animFrame++;
                    frameTick = 0;
                }
                spriteId = State.STARTING_TRIPPING;
                if (animFrame > 1) {
                    animFrame = 0;
                }
                 
                if (stateTimer < 20) {
                   
                    stateTimer++;   
                    posY = 70;
                    game.scrollX += pushSpeed*facing;
                   
                }
                if (stateTimer == 20) {
                    spriteId = State.FALL;
                    animFrame = 0;
                    state = State.FALL;
                    drawFrame = State.FALL;
                    stateTimer = 0;
                }

            }

            break;

            // Idle run. Rocket mode switches to DASH_START, and losing the ground switches to
            // FALL.
            case State.STANDING:
                if (GameCanvas.rocketOn) {
                    state = State.DASH_START;
                    spriteId = State.DASH_START; // Sprite index 10
                    drawFrame = State.DASH_START;
                    animFrame = 0;
                    break;
                }
                drawFrame = State.STANDING;
                spriteId = State.STANDING;
                
                // stateTimer is tested before it is incremented, so after the first advance the
                // frame moves every second tick and loops frames 2..7.
                if (stateTimer > 1) {
                  animFrame++;
                  stateTimer = 0;
                }
                stateTimer++;
             
                if (animFrame > 5) {
                    animFrame = 0;
                }
       
              game.scrollX += pushSpeed*facing;
              if(!GameCanvas.onGround) {
                spriteId = State.FALL;
                animFrame = 0;
                state = State.FALL;
                drawFrame = State.FALL;
              }
               break;

            // A jump rises by moving the camera: each step subtracts 8 from scrollY until
            // stepCount reaches targetSteps and landed is set.
            case State.JUMP: {
                drawFrame = State.JUMP;
                spriteId = State.JUMP;
           
            game.scrollX += pushSpeed*facing;
                // After the peak, the next tick goes to FALL, or to STANDING if the ground is
                // already under the body.
                if (landed && !GameCanvas.onGround) {
                    if(animFrame <2)
                    animFrame++;
                    state = State.FALL;
                    game.scrollY += (16>>4);
                } else if (landed && GameCanvas.onGround) {
                    animFrame = 0;
                    spriteId = State.STANDING;
                    drawFrame = State.STANDING;
                    state = State.STANDING;
                    game.scrollY += (16>>4);
                    
                } else {
                    if (stepCount < targetSteps) {
                        if(animFrame < 1)
                        animFrame++;

                            game.scrollY -= (16>>1);
                        
                        stepCount++;
                        if (stepCount >= targetSteps) {
                            landed = true;
                        }
                    }
                }
            }
            break;

            // The fall moves posY down 6 per tick with the initial moveSpeed and scrolls scrollY
            // 4. Landing restores STANDING and re-enables input.
            case State.FALL: { // AFTER JUMP
          game.scrollX += pushSpeed*facing;
                drawFrame = State.FALL;
                spriteId = State.FALL;
               
                if (GameCanvas.onGround) {                  
                spriteId = State.STANDING;
                state = State.STANDING;
                drawFrame = State.STANDING;
                animFrame = 0;
                ignoreInput = false;                    
                 break;
                } else {
                    posY += (moveSpeed+4);
                      // Pushes the body back 24 px if it is within 10 px of the top edge.
                      if (posY < 10 ) {                 
                          posY += 24;
                    }                   
                    // animFrame cycles 0..5, showing frames 12..17, and each wrap sets landed.
                    if (animFrame > 4) {
                    animFrame = 0;                  
                    landed = true;
                    }
                    else {
                    animFrame++;    
                    }
                    game.scrollY += (16>>2);
                }
            }
            break;
            
             // Plays frames 18..21 and then returns to STANDING or FALL depending on the ground.
             case State.BUMP:
            drawFrame = State.BUMP;
            spriteId = State.BUMP;
             game.scrollX += pushSpeed*facing;
            if(animFrame >2){
                animFrame = 0;
            if(GameCanvas.onGround)
            {
             state = State.STANDING;
            drawFrame = State.STANDING;
            spriteId = State.STANDING;
            break;
            }
            else{
                state = State.FALL;
            drawFrame = State.FALL;
            spriteId = State.FALL;
            game.scrollY += (16>>2);
            }
            }
            else{
            animFrame++;
            break;
            } 
            break;

            // Frames 27..30, advancing every third tick. From animFrame 2 the body drops 35 px per
            // tick; at frame 3 it drops 40 px more, the scene resets and a life is lost.
            case State.FRONT_CRASH:
                
            spriteId = State.FRONT_CRASH;
            drawFrame = State.FRONT_CRASH;    
            if(animFrame > 3) {
                animFrame =0;
            } else {
                if(frameTick > 2){
                    animFrame++;
                    frameTick =0;
                }                
                frameTick++;
            }
            if(animFrame >1)
            {          
                posY += 35;
            }
            if(animFrame >= 3)
            {
                GameCanvas.hudHidden = true;
                posY += 40;
                game.resetScene();
                GameCanvas.livesLeft--;
                // Frees the building-hit sheet; draw reloads slot 6 on demand.
                images[6] = null;
                // With no lives left playerState is set to 9; otherwise STUNNED takes over, and
                // crashed tells it to restart from the top.
                if (GameCanvas.livesLeft <= 0) {
                    game.playerState = 9;
                }
                else{
                state = State.STUNNED;
                }
                animFrame = 0;
                crashed = true;                
            }
          
            break;

            // Shows frames 31 and 32 for two ticks, then hasImpact starts a plunge of 30 px per
            // tick with a 1 px drift right until the body passes the screen bottom.
            case State.RIGHT_HEL_LEFT_CHOPPED: { // 7

                GameCanvas.onGround = false;
                GameCanvas.hudHidden = true;
                drawFrame = State.RIGHT_HEL_LEFT_CHOPPED;
                spriteId = State.RIGHT_HEL_LEFT_CHOPPED;
                animFrame++;
                if (animFrame > 1) {
                    animFrame = 0;
                    hasImpact = true;
                }

                if (hasImpact == true) {
                    animFrame = 0;
                    posX++;
                    stateTimer++;

                    if (stateTimer < 1) {
                        posY -= 10;
                    } else {
                        posY += 30;
                    }

                    // Below the screen a life is lost, then either playerState becomes 9 or
                    // STUNNED starts.
                    if (posY > GameCanvas.screenHeight) {
                        stateTimer = 0;
                        GameCanvas.livesLeft--;
                        if (GameCanvas.livesLeft <= 0) {
                            game.playerState = 9;
                        }
                        else{
                        state = State.STUNNED;
                        }
                        animFrame = 0;
                        crashed = true;
                        hasImpact = false;
                    }

                }

            }
            break;

            // Before the explosion, frames 33..37 play once and stop on frame 37. Afterwards
            // fellDown is set and the body rises 15 px per tick with the tripping frames.
            case State.BACK_CRASH: { // 8

                GameCanvas.hudHidden = true;
                if (fellDown) {
                    drawFrame = State.STARTING_TRIPPING;
                    spriteId = State.STARTING_TRIPPING;
                    posY -= 15;
                    // hasImpact was set when the explosion ended, so the bodyOffset shift happens
                    // on the first rising tick only.
                    if (hasImpact) {
                        posX += bodyOffset;
                    }
                    hasImpact = false;
                    frameTick++;
                    if (frameTick > 1) {
                        animFrame++;
                        frameTick = 0;
                    }
                    if (animFrame > 1) {
                        animFrame = 0;
                    }
                    // Leaving the top sets playerState to 9 here whatever livesLeft holds.
                    if (posY < (0 - bottomMargin)) {
                        game.playerState = 9;
                        fellDown = false;
                        images[8] = null;  // Clear tripping image to free memory
                    }
                } else {
                    spriteId = State.BACK_CRASH;
                    drawFrame = State.BACK_CRASH;
                    // This branch repeats on every tick while animFrame stays 4; firstHit keeps
                    // the life loss to one, and explosionActive hands control to draw.
                    if (animFrame == 4) {
                    GameCanvas.hudHidden = false;
                    if(firstHit){
                    GameCanvas.livesLeft--;
                    firstHit = false;
                    }
                    if (GameCanvas.livesLeft <= 0) {
                            game.playerState = 9;
                            images[8] = null;  // Clear tripping image to free memory
                        }
                        else{
                         explosionActive = true;
                        }
                       
                    } else {
                        animFrame++;
                    }
                }
            }
            break;

            // Frames 38..40 play once, then hasImpact starts a flight that moves 5 px right per
            // tick.
            case State.TO_STUNNED: { // 9
                
                GameCanvas.onGround = false;
                GameCanvas.hudHidden = true;
                spriteId = State.TO_STUNNED;
                drawFrame = State.TO_STUNNED;
                animFrame++;
                if (animFrame > 2) {
                    animFrame = 0;
                    hasImpact = true;
                }
               
                if ( hasImpact) {
                    animFrame = 0;
                    posX += 5;
                    stateTimer++;

                    // With stateTimer starting at 0, the first impact tick lifts the body 10 px,
                    // and every later tick drops it 40 px until it is below the screen.
                    if (stateTimer < 2) {
                        posY -= 10;
                    } else {
                        posY += 40;
                    }
                    if (posY > GameCanvas.screenHeight) {
                        stateTimer = 0;
                        GameCanvas.livesLeft--;
                        if (GameCanvas.livesLeft <= 0) {
                            game.playerState = 9;
                        }
                        else{
                        state = State.STUNNED;
                        }
                        animFrame = 0;
                        images[9] = null;
                        crashed = true;
                        hasImpact = false;
                    }
                }

            }
            break;
            
                   // Rocket skating cycles frames 41..43 while scrolling; leaving the ground
                   // switches to FALL.
                   case State.DASH_START:// 10
            drawFrame = State.DASH_START;
          animFrame++;
          spriteId = State.DASH_START;
          if (animFrame > 2) {
                    animFrame = 0;
          }
          game.scrollX += pushSpeed*facing;
                if (!GameCanvas.onGround) {                
                spriteId = State.FALL;
                animFrame = 0;
                state = State.FALL;
                drawFrame = State.FALL;
                }
            break;
            

            // Shows frames 44 and 45 and sets game.flying. On the second tick animFrame reaches 2,
            // which drops the body 35 px into RIGHT_HEL_LEFT_CHOPPED and frees the shock sheet.
            case State.FEET_UMBRELLA: {// 11
              
                 game.flying = true;
                spriteId = State.FEET_UMBRELLA;
                drawFrame = State.FEET_UMBRELLA;
                GameCanvas.hudHidden = true;
                if (animFrame > 1) {
                    animFrame = 0;
                } else {
                    animFrame++;
                }
                if (animFrame == 2) {
                    animFrame = 0;
                    posY += 35;
                    state = State.RIGHT_HEL_LEFT_CHOPPED;
                    images[11] = null;                    
                    animFrame = 0;
                }
            }
            break;

               // Umbrella glide with frames 46 and 47 while in the air; touching the ground ends
               // it in STANDING.
               case State.UMBRELLA: { //12 -FROM JUMP
            if(!GameCanvas.onGround) {  
             game.scrollX += pushSpeed*facing;
             posX += moveSpeed;
             animFrame++;
             stateTimer++;
             if (animFrame > 1) {
                animFrame = 0;
            }
            // The glide lasts while key 1 is held and stateTimer is below 55+boostLevel. From
            // stateTimer 0 with boostLevel 0, ticks 1..11 rise 3 px each (33 px) and ticks 12..54
            // sink 1 px each (43 px).
            if(GameCanvas.isHeld(1) && stateTimer<(55+game.boostLevel)){
            if(stateTimer < 12)
            {             
                  if(posY>30)
                  posY -= 3;                
                  
            } else {
                // Once past tick 12, a non-zero boostLevel keeps rising 2 px per tick; posY above
                // 30 is the ceiling for all lift here.
                if(game.boostLevel != 0){
                    if(game.level < 4){
                    if(posY>30)  
                    posY -= 2;
                    }else {
                    if(posY>30)
                    posY -= 2;  
                    }
                }else{
                posY++ ;
                }
            }
             drawFrame = State.UMBRELLA;
           spriteId = State.UMBRELLA;
            } else
            {
                // Releasing the key or running out of time drops the body 15 px per tick with the
                // chopped frames, and it enters RIGHT_HEL_LEFT_CHOPPED within 30 px of the bottom.
                if(!GameCanvas.onGround)
                posY += 15;
                drawFrame = State.RIGHT_HEL_LEFT_CHOPPED;
                spriteId = State.RIGHT_HEL_LEFT_CHOPPED;
                if (animFrame > 1) {
                animFrame = 0;
                }
                if (posY > GameCanvas.screenHeight-30 ) {     
                  animFrame = 0;
                  state = State.RIGHT_HEL_LEFT_CHOPPED;   
                  stateTimer =0;
                    }  
            }
            
            } else { 
             
            state = State.STANDING;
            drawFrame = State.STANDING;
            spriteId = State.STANDING;
            animFrame = 0;
            stateTimer =0;
            }
           }

            break;

            // Life-lost sequence with frames 48 and 49. It restarts at the top, falls 30 px per
            // tick past the bottom, then rises 30 px per tick with the tripping frames until it
            // leaves the top and sets playerState to 9.
            case State.STUNNED: {
                
                drawFrame = State.STUNNED;
                spriteId = State.STUNNED;
                game.flying = false;
                frameTick++;
                if (frameTick > 1) {
                    animFrame++;
                    frameTick = 0;
                }
                if (animFrame > 1) {
                    animFrame = 0;
                }
                // crashed is consumed once, moving the body to y 0 and 5 px left.
                if (crashed) {
                    posY = 0;
                    posX -= 5;
                    crashed = false;
                }
                if (fellDown) {
                    drawFrame = State.STARTING_TRIPPING;
                    spriteId = State.STARTING_TRIPPING;
                    posY -= 30;
                    if (posY < (0 - bottomMargin)) {
                        game.playerState = 9;
                    }
                } else if (posY > GameCanvas.screenHeight) {
                    fellDown = true;
                } else {
                    posY += 30;
                }

            }
            break;
    
            // Grapple swing with frames 50..56, advancing every second tick and scrolling scrollY
            // by pushSpeed*facing. Reaching frame 6 ends the swing in FALL and frees the grapple
            // sheet.
            case State.GRAPPLE_FLIP: { // 14
          game.scrollX += pushSpeed*facing;
                 spriteId = State.GRAPPLE_FLIP;
                 drawFrame = State.GRAPPLE_FLIP;
         if(animFrame < 6 ) {
              
               if(stateTimer > 1){
                 
                animFrame++;               
                stateTimer = 0;
                }
              stateTimer++;
               game.scrollY += pushSpeed*facing;

         } else if(animFrame == 6) {          

            game.scrollY -= pushSpeed*facing; 
            game.grappling = false;
            animFrame = 0;           
            GameCanvas.angleBias = 0;
            landed = true;
            images[14] = null;

             state = State.FALL;
            drawFrame = State.FALL;
            spriteId = State.FALL;
        }
                         
       // on the first swing tick, take the radius and start angle from the crane
       if(hasImpact) {
          // First swing tick only: the radius is the distance from the crane to the point set in
          // handleInput, and heightDiff picks the start angle.
          game.heightDiff = posY-GameCanvas.baseY;
          dx = posX - GameElement.craneX;
          dy = posY - GameElement.craneY;
          distSq = Math.abs( (dx*dx)+(dy*dy));
          radius = Math.abs(Math.sqrt(distSq));
          offsetY = GameElement.craneY - posY;
          offsetX = posX - GameElement.craneX;
       
          // heightDiff below 50 starts at 55, from 51 to 89 at 47, and 50 or more otherwise at 40,
          // each plus angleBias.
          if(game.heightDiff < 50){
        
               
          angle = 55 + GameCanvas.angleBias;
              
      }else if(game.heightDiff > 50 && game.heightDiff < 90){ 
         
        angle = 47  + GameCanvas.angleBias;

      }else{
        
        angle = 40 + GameCanvas.angleBias;
      }     
      hasImpact = false;
      }
       aimX = GameElement.craneX;
       aimY = GameElement.craneY;
       // Point on a circle around the crane. The division by 255 treats cos and sin results as
       // scaled by 255. Example: a radius of 100 where cos returns 128 puts swingX 50 px left of the
       // crane.
       swingX = aimX - ( (int)radius * GameCanvas.cos((int)angle) / 255 );
       swingY = aimY + ( (int)radius * GameCanvas.sin((int)angle) / 255 );
         
       // The body follows the circle 8 degrees per tick until the angle reaches 135. From 55 that
       // is 10 placed ticks (55..127), then the swing ends in FALL.
       if(angle < 135) {
       posX =  swingX + (2* moveSpeed);
       
       posY =  swingY + (2* moveSpeed);
       angle +=8;
       }else {        
       game.grappling = false;
       animFrame = 0;
       GameCanvas.angleBias = 0;
       landed = true;
       images[14] = null;
            drawFrame = State.FALL;
            spriteId = State.FALL;
            state = State.FALL;
       } 
             
         }
         break;

            // Helicopter flight drawn from sheet 5 with frames 62..64, moving 4 px right per tick
            // and scrolling, until helicopterCounter reaches 25; then the flight ends in STANDING
            // or FALL and the sheet is freed.
            case State.INIT_SUPER_KIDS: {
                if (images[5] == null) {
                    images[5] = Image.createImage("/ig_helicopter_sprite.png");

                }


                drawFrame = State.INIT_SUPER_KIDS;
                spriteId = 5;
                
                posX += (moveSpeed + 2);
               game.scrollX += pushSpeed*facing;
                // helicopterCounter grows only on ticks where frameTick is 1 and animFrame is at
                // most 1, so 25 counts take noticeably more than 25 ticks.
                if (game.helicopterCounter< 25) {
                 
                    if (animFrame > 1) {
                        animFrame = 0;
                    } else {
                        if (frameTick > 1) {                        
                         animFrame++;
                            frameTick = 0;
                            
                        } else if (frameTick> 0) {
                         game.helicopterCounter++;
                        }
                        frameTick++;
                    }
                } else {
                    game.helicopterCounter = 0;

                    animFrame = 0;
                    stateTimer = 0;
                    frameTick = 0;
                    helicopterDone = false;
                    helicopterFlag = false;
                    if(GameCanvas.onGround) {
                    state = State.STANDING;
                    images[5] = null;
                    drawFrame = State.STANDING;
                    spriteId = State.STANDING;
                    
                   }
                    else if((posY+bottomMargin) <GameCanvas.groundLimit) {

                        state = State.FALL;

                        animFrame = 0;
                        images[5] = null;
                        
                    } else {

                        images[5] = null;

                        state = State.FALL;
                    }
                }

                // The bottom test uses the frame height from the previous tick's spriteIndex,
                // because spriteIndex is only recomputed at the end of this method.
                if (posY > GameCanvas.screenHeight - game.hero.frameRects[(spriteIndex * 4) + 3]) {
                    helicopterDone = false;
                    helicopterFlag = false;
                  if (GameCanvas.livesLeft <= 0) {
                        game.playerState = 9;
                        
                    }else{
                    state = State.RIGHT_HEL_LEFT_CHOPPED;
                    }
                    stateTimer = 0;
                    animFrame = 0;
                    frameTick = 0;
                    crashed = true;

                } else {
                    // Holding key 1 climbs 7 px per tick below the ceiling at y 30. Without it the
                    // body climbs 4 px while the counter is under 5 and sinks 3 px after that.
                    if (GameCanvas.isHeld(1)) {
                        if (posY > 30) {
                            posY -= (moveSpeed + 5);
                        }
                    } else {
                        if (game.helicopterCounter < 5) {
                            posY -= (moveSpeed + 2);
                        } else {
                            posY += (moveSpeed + 1);
                        }
                    }
                }
            }
            break;

            // Inflatable jacket: frame 65 from sheet 15. For 25 ticks it moves 7 px right and
            // rises 2 px per tick, then drops into FALL and frees the sheet.
            case State.INFLATED: {
                drawFrame = State.INFLATED;
               spriteId = 15;
                                
                animFrame = 0;
               posX += (moveSpeed + 5);
               game.scrollX += pushSpeed*facing;
                if (game.helicopterCounter< 25) {
                                      
                  if (posY > 30) {
                    posY -= moveSpeed;
                    }
                game.helicopterCounter++;
                }else{
                    spriteId = State.FALL;
                    animFrame = 0;
                    images[15] = null;                  
                    state = State.FALL;
                    drawFrame = State.FALL;
                    game.helicopterCounter = 0;
                }

            }
            break;
            
              // Works like STUNNED, but the restart shifts 20 px left and the rising exit is drawn
              // with the helicopter frames.
              case State.FLIGHT_FELL_DOWN: {
                GameCanvas.onGround = false;
                GameCanvas.hudHidden = true;
                spriteId = State.STUNNED;
                drawFrame = State.STUNNED;
                game.flying = false;
                frameTick++;
                if (frameTick > 1) {
                    animFrame++;
                    frameTick = 0;
                }
                if (animFrame > 1) {
                    animFrame = 0;
                }
                if (crashed) {
                    posY = 0;
                    posX -= 20;
                    crashed = false;
                }
                if (fellDown) {
                    drawFrame = State.INIT_SUPER_KIDS;
                    spriteId = 5;
                    posY -= 30;
                    if (posY < (0 - bottomMargin)) {
                        game.playerState = 9;
                    }
                } 
                else if (posY > GameCanvas.screenHeight) {
                    fellDown = true;
                } else {
                    posY += 30;
                }

            }
            break;
            
        }
        
       lastState =state;
        // For example, JUMP with animFrame 1 gives 8 + 1 = frame 9.
        spriteIndex = (byte)  (stateToSprite[drawFrame] + animFrame);
        if(state == State.FRONT_CRASH || state == State.BACK_CRASH ||state == State.TO_STUNNED ||state == State.RIGHT_HEL_LEFT_CHOPPED||
              state == State.FEET_UMBRELLA ||state == State.STUNNED||helicopterDone ==true
              ||state == State.FLIGHT_FELL_DOWN )
        {
            airborne = true;     
        }
        else{
        airborne = false;
        }
         
        } catch (Exception e) {
             System.out.println("err in hero update>>"+e);
        }
    }

 /**
  * Draws the frame picked by the last updateState. Before that it runs the explosion overlay,
  * snaps a landed FALL or UMBRELLA to a ground state, and lazily loads the needed sheet.
  */
 public void draw(Graphics g) {
        try {
        

         // Read before the ground snap below, so they describe the frame chosen by updateState.
         frameW = frameRects[(spriteIndex * 4) + 2];
            frameH = frameRects[(spriteIndex * 4) + 3];
         // The overlay alternates its two frames every second call using the shared stateTimer.
         if (explosionActive == true) {
                stateTimer++;

                    if (stateTimer > 1) {
                        explosionFrame++;
                        stateTimer = 0;
                    }
                    if (explosionFrame > 1) {
                        explosionFrame = 0;
                    }
                // images[13] holds two frames side by side; each draw shows the left or right
                // half.
                switch (explosionFrame) {
                    case 0:
                   game.drawSprite(g, posX + bodyOffset, explosionY, images[13], 0, 0, images[13].getWidth() >> 1, images[13].getHeight());
               break;
                    case 1:
                   game.drawSprite(g, posX + bodyOffset, explosionY, images[13], 
                            images[13].getWidth() >> 1, 0, images[13].getWidth() >> 1, images[13].getHeight());
                      break;
                    default:

                        break;

                 }
                // The overlay falls 15 px per draw. With posY 100 it is drawn at 0, 15, ... 105,
                // so it ends on the eighth draw.
                if (explosionY < posY) {
                    explosionY += 15;

                } else {
                    // Ending the overlay sets fellDown and hasImpact, which moves BACK_CRASH to
                    // its rising exit with the one-time bodyOffset shift.
                    explosionActive = false;
                    fellDown = true;
                    animFrame = 0;
                    explosionY = 0;
                    hasImpact = true;
                    explosionFrame = 0;
                    stateTimer = 0;
                }

            }
         
        // Landing is applied here as well, so the frame drawn right away already belongs to the
        // ground state.
        if((state == State.FALL || state ==  State.UMBRELLA) && GameCanvas.onGround){
        if(GameCanvas.rocketOn){
        state = State.DASH_START;
        spriteId = State.DASH_START; // Sprite index 10
        drawFrame = State.DASH_START;
        animFrame = 0;
        // 42 is the DASH_START strip start (41) plus one, and 2 is the first STANDING frame.
        spriteIndex = 42;
        }
          else {
       
         spriteId = State.STANDING;
        animFrame = 0;
        state = State.STANDING;
         drawFrame = State.STANDING;
         spriteIndex = 2;
        }
        
         ignoreInput = false;
        
        
        }
         // Loads the sheet for spriteId if a case freed it or loadImages did not fill it; ids not
         // listed in the switch are left as they are.
         if(images[spriteId] == null){
                switch(spriteId){
                 case 5 :
                  images[5] = Image.createImage("/ig_helicopter_sprite.png");
                  
                break;
                case 6:
                 images[6] = Image.createImage("/ig_hits_building_sprite.png");
                break;
                case 8:
                 images[8] = Image.createImage("/tripping_sprite.png"); 
                break;
                case 9:
                 images[9] = Image.createImage("/ig-bombed_sprite.png");  
                break;
                case 10: 
                    images[10] = Image.createImage("/Rocket_skate_sprite.png");
                  break;
                case 11: 
                    images[11] = Image.createImage("/shock_sprite.png");
                  break;
                case 14:
                    images[14] = Image.createImage("/grapple_sprite.png");
                  break;
                case 15: 
                    images[15] = Image.createImage("/InflatableJacket.png");
                  break;
                default:
                break;     
              }
                                
             }
            // Copies the frame's region from the sheet, mirrored if needed, to posX/posY plus the
            // frame's x and y offsets for the current facing.
            g.drawRegion(images[spriteId], frameRects[(spriteIndex*4)],
            frameRects[(spriteIndex*4) + 1], frameRects[(spriteIndex*4) + 2], frameRects[(spriteIndex*4) + 3],
            transform, posX+ (facing == 1 ?offsetsRight[(spriteIndex * 2)]: offsetsLeft[(spriteIndex * 2)]), posY+ (facing == 1 ?offsetsRight[(spriteIndex * 2) +1]: offsetsLeft[(spriteIndex * 2) +1]), anchor);
        } catch (Exception e) {
          System.out.println(spriteId+" err in hero draw>> "+state+"   \n" +e);
        }
    }
    
    /**
     * State numbers also index stateToSprite through drawFrame and often serve as the images slot
     * through spriteId.
     */
    public static class State {
    public static final byte  STARTING_TRIPPING = 0;
    public static final byte  STANDING = 1;
    public static final byte  JUMP = 2;
    public static final byte  FALL = 3;
    public static final byte  BUMP = 4;
    public static final byte  FRONT_CRASH = 6;
    public static final byte  RIGHT_HEL_LEFT_CHOPPED = 7;
    public static final byte  BACK_CRASH = 8;
    public static final byte  TO_STUNNED = 9;
    public static final byte  DASH_START= 10;
    public static final byte  FEET_UMBRELLA = 11;
    public static final byte  UMBRELLA = 12;
    public static final byte  STUNNED = 13;
    public static final byte  GRAPPLE_FLIP = 14;
    /**
     * The numbers skip 5, 15, 18 and 19. FLIGHT_FELL_DOWN (20) is never assigned to drawFrame,
     * since that case draws with the STUNNED or INIT_SUPER_KIDS strip, so stateToSprite's 18
     * entries are enough.
     */
    public static final byte  INIT_SUPER_KIDS = 16;
    public static final byte  INFLATED = 17;
    public static final byte  FLIGHT_FELL_DOWN = 20;
 
}

}
