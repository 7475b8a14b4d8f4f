/*
 * Models one on-screen enemy whose behaviour is chosen by its type and advanced one step per paint
 * call. paint first runs the private update, which moves the enemy, checks contact with game.hero
 * through GameCanvas.intersects, spawns GameElement effects or shots, and sets dead when the enemy
 * is struck, finishes its sequence or leaves the view. update then picks the mirror flag and
 * frameIndex, which paint uses to cut a cell from the sheet at sprites[spriteIndex]. Sheets and
 * the shot counters are static and shared by every enemy; loadImages fills sheets for the current
 * level, and missing ones are loaded lazily.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {

	/**
	 * Gives access to the hero, the view origin viewX, visibility checks and the element list that
	 * shots and effects are added to.
	 */
	private GameCanvas game;
	int x, y;
	int width, height;
	/**
	 * Horizontal gap between the bird's centre and the hero's centre. With x 100, width 20, hero
	 * posX 60 and bodyOffset 20 it is 110 - 70 = 40, past the 32 threshold used for turning.
	 */
	int centerDelta;
	/**
	 * 1 means drawn mirrored and positioned with rightOffsets; any other value uses leftOffsets.
	 * The bird also moves 4 * facing pixels per call.
	 */
	byte facing;
	byte type;
	/**
	 * Once set, paint skips drawing. It is set by contact, by the end of a claw sequence or when
	 * the enemy is out of view.
	 */
	boolean dead;
	private int swing;

	public byte startFrame = 1;
	private byte spriteIndex;
	private byte flip;
	public byte frame;
	/**
	 * Index of the current cell. It reads four values per cell from frameRects (x, y, width,
	 * height) and two from each offsets table.
	 */
	private byte frameIndex;
	public byte pose;
	/**
	 * Counts calls between advances of subFrame or frame, so one animation step lasts several
	 * paints.
	 */
	private byte tick;
	/**
	 * For the claw types, 0 to 2 are approach steps, 3 is firing and any higher value runs the
	 * exit. In type 2 it scales the sideways step of the leaving vehicle.
	 */
	private byte phase = 0;
	/**
	 * Step inside a firing or help-call sequence; the drawn claw or help cell depends on it.
	 */
	private byte subFrame = 0;

	/**
	 * How far the current missile or bomb (GameElement kinds 1 and 2) is drawn from where it was
	 * fired.
	 */
	public static int shotOffsetY = 20;
	public static int shotOffsetX = 2;
	/**
	 * If a bird touches the hero while this is set, game.birdCaught is raised once and this flag
	 * is cleared.
	 */
	public static boolean pendingSpawn = false;
	/**
	 * Shots fired in the current volley. It is static, so all claw vehicles share one count, and
	 * it is reset to 0 when a volley ends.
	 */
	public static int sequenceCounter = 0;

        int startX,startY;
        char kind;

	// index: 0=henchman idle, 1=claw vehicle, 2=henchman falling, 3=bird, 5=missile, 6=bomb
	public static Image[] sprites;

	/**
	 * Direction, frame, type, sprite index and pose are narrowed to byte, so values outside
	 * -128..127 wrap.
	 */
	public Enemy(int x, int y, int w, int h, int dir, int frame, int type,
			int spriteIdx, int pose, GameCanvas g, int startX, int startY, char kind) {
		this.game = g;
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		this.facing = (byte) dir;
		this.startFrame = (byte) frame;
		this.type = (byte) type;
		this.spriteIndex = (byte) spriteIdx;
		this.pose = (byte) pose;
                this.startX=startX;
                this.startY=startY;
                this.kind=kind;
	}

	/**
	 * Preloads only the sheets that each GameCanvas.level uses. A level outside 1 to 5 leaves
	 * every entry null.
	 */
	public static void loadImages() {
		try {
			sprites = new Image[7];
			switch (GameCanvas.level) {
			case 1:
				sprites[3] = Image.createImage("/bird-animation.png");
				sprites[1] = Image.createImage("/claws_vehicle_animation.png");
				break;
			case 2:
				sprites[3] = Image.createImage("/bird-animation.png");
				sprites[5] = Image.createImage("/missile.png");
				sprites[1] = Image.createImage("/claws_vehicle_animation.png");
				break;
			case 3:
				sprites[3] = Image.createImage("/bird-animation.png");
				sprites[6] = Image.createImage("/bomb.png");
				sprites[1] = Image.createImage("/claws_vehicle_animation.png");
				if (!GameCanvas.skipHenchmen) {
					sprites[0] = Image.createImage("/henchman_idle_sprite.png");
					sprites[2] = Image
							.createImage("/henchman_falling_sprite.png");
				}
				break;
			case 4:
				sprites[3] = Image.createImage("/bird-animation.png");
				break;
			case 5:
				sprites[3] = Image.createImage("/bird-animation.png");
				break;
			}
		} catch (Exception e) {
			// Sheets created before the failure stay loaded; the rest stay null until update or
			// paint loads them.
			System.out.println("Error in Enemy Image Creation :" + e.toString());
		}
	}

	/**
	 * Runs one behaviour step for this enemy's type, drawing claw-hand or help cells straight to
	 * g, then sets flip and frameIndex. Types without a case only get those last steps. All of it
	 * is skipped while Hero.airborne for types 0, 1, 3 and 8.
	 */
	private void update(Graphics g) {
		try {
			switch (type) {
			case 0:
				// Walking Henchman
				if (!Hero.airborne) {
					// The henchman cycles frames 0, 1, 2.
					frame++;
					if (frame > 2)
						frame = 0;
					// Touching the henchman while the hero is in any state other than STANDING or
					// DASH_START defeats it; contact while standing or starting a dash hurts the
					// hero instead.
					if (game.hero.state != Hero.State.STANDING && game.hero.state != Hero.State.DASH_START) {
						if (GameCanvas.intersects(
								game.hero.posX,
								game.hero.posY,
								game.hero.bodyOffset,
								game.hero.bottomMargin,
								x
										+ (facing == 1 ? GameCanvas.rightOffsets[frameIndex * 2]
												: GameCanvas.leftOffsets[frameIndex * 2]),
								y
										+ (facing == 1 ? GameCanvas.rightOffsets[frameIndex * 2 + 1]
												: GameCanvas.leftOffsets[frameIndex * 2 + 1]),
								GameCanvas.frameRects[frameIndex * 4 + 2],
								GameCanvas.frameRects[frameIndex * 4 + 3])) {
							if (sprites[2] == null)
								sprites[2] = Image
										.createImage("/henchman_falling_sprite.png");
							dead = true;
							game.hero.state = Hero.State.BUMP;
							// Two effect elements are queued, one placed from the hero's body
							// offset and bottom margin and one at the henchman's position.
							game.addElement(
									new GameElement(
											x + game.hero.bodyOffset,
											y - game.hero.bottomMargin
													- (game.hero.bottomMargin >> 1),
											0, 0, 0, 0, false,
											47, 0, 0, game));
							game.addElement(new GameElement(x, y, 0, 0, 0, 0, false, 3,
									0, 0, game));
						}
					}
						else if (GameCanvas
								.intersects(game.hero.posX,
										game.hero.posY,
										game.hero.bodyOffset,
										game.hero.bottomMargin,
										x
												+ (facing == 1 ? GameCanvas.rightOffsets[frameIndex * 2]
														: GameCanvas.leftOffsets[frameIndex * 2]),
										y
												+ (facing == 1 ? GameCanvas.rightOffsets[frameIndex * 2 + 1]
														: GameCanvas.leftOffsets[frameIndex * 2 + 1]),
										GameCanvas.frameRects[frameIndex * 4 + 2],
										GameCanvas.frameRects[frameIndex * 4 + 3])) {
							// Hero damage and the speed drop to 2 and 6 apply only when the hero
							// is not invulnerable; the henchman dies and the hero is bumped either
							// way.
							dead = true;
							if (!game.heroInvulnerable) {
								game.heroHit();
								GameCanvas.heroReady = false;
								Hero.moveSpeed = 2;
								Hero.pushSpeed = 6;
							}
							game.hero.state = Hero.State.BUMP;
							if (sprites[2] == null)
								sprites[2] = Image
										.createImage("/henchman_falling_sprite.png");
							game.addElement(new GameElement(x, y, 0, 0, 0, 0, false, 3,
									0, 0, game));
						}
					break;
				} else
					break;
			case 1:

				// Claw vehicle firing from the claw hand

				if (!Hero.airborne) {
					// Three approach calls. Starting at viewX - 20, x goes to viewX - 4, viewX +
					// 12, then viewX + 28.
					if (phase < 3) {
						if (x < game.viewX + 16)
							this.x = x + 16;
						else
							this.x = game.viewX + 16;
						frame = 5;
						phase++;
						break;
					}
					if (phase == 3) {
						frame = 0;
						// While firing, x is re-pinned relative to viewX on every call, so the
						// vehicle keeps pace with the view.
						x = game.viewX - sprites[1].getWidth() / 11;
						if (frame == 0) {
							if (GameCanvas.clawHandImage == null)
								GameCanvas.clawHandImage = Image
										.createImage("/claw_hand.png");
							// Subframes 0 to 2 each hold five calls, because tick counts 0 to 4
							// before advancing. Subframe 4 fires one missile per call. Subframe 5
							// waits for GameElement.shotGone, then restarts at 0.
							switch (subFrame) {
							case 0:
								g.drawRegion(GameCanvas.clawHandImage, 0, 0, 27, 20, 0,
										x + 30, y + 30, 0);
								break;
							case 1:
								g.drawRegion(GameCanvas.clawHandImage, 28, 0, 27, 20, 0,
										x + 30, y + 30, 0);
								break;
							case 2:
								g.drawRegion(GameCanvas.clawHandImage, 56, 0, 27, 20, 0,
										x + 30, y + 30, 0);
								break;
							case 3:
								frame++;
								GameElement.scrolling = false;
								break;
							case 4:
								// The counter goes 0 to 3 on the first four shots, each followed
								// by a wait in subFrame 5. The fifth arrival finds 4, fires and
								// ends the volley, so five missiles leave per volley.
								game.addElement(new GameElement(x + 12, y + 24, 11, 11,
										0, 0, false, 2, 0, 0, game)); // a new
																		// missle
																		// starting
																		// from
																		// claw
																		// positon
								if (sequenceCounter == 4) {
									phase++;
									sequenceCounter = 0;
								} else {
									subFrame++;
									sequenceCounter++;
								}
								break;
							case 5:
								if (GameElement.shotGone) {
									subFrame = 0;
									GameElement.shotGone = false;
								}
								break;
							}
							// subFrames 4 and 5 advance only through their own cases, so the tick
							// timer is bypassed for them.
							if (tick > 3 && subFrame != 4 && subFrame != 5) {
								subFrame++;
								tick = 0;
							} else
								tick++;
						}
						break;
					}
					// Exit run. Frames 1 to 3 keep x at viewX - 80. From frame 4 the vehicle moves
					// 25 pixels per call and changes frame every seventh call.
					if (frame > 3) {
						if (tick > 5) {
							frame++;
							tick = 0;
						} else
							tick++;
						x += 25;
					} else {
						frame++;
						x = game.viewX - 80;
					}
					// Passing frame 5 ends the sequence and resets phase for any reuse.
					if (frame > 5) {
						frame = 0;
						dead = true;
						phase = 0;
					}
				}
				break;

			case 2:

				// Claw vehicle passing with Penny calling for help

				if (sprites[1] == null)
					sprites[1] = Image
							.createImage("/claws_vehicle_animation.png");
				if (GameCanvas.pennyHelpImage == null)
					GameCanvas.pennyHelpImage = Image.createImage("/penny_crys_help.png");
				// x is rebuilt from viewX every call, so the offset 20 * phase added at frame 5
				// grows linearly. With a 700-pixel sheet, x starts at viewX - 100 and passes viewX
				// when phase reaches 6.
				x = game.viewX - sprites[1].getWidth() / 7;
				if (frame == 5) {
					x += 20 * phase;
					phase++;
					if (x > game.viewX) {
						dead = true;
						frame = 0;
						phase = 0;
						subFrame = 0;
					}
					break;
				}
				// subFrames 0 to 4 draw nothing, 5 to 8 draw four help cells, and 9 moves on to
				// frame 1. Each subFrame lasts three calls because tick must exceed 1.
				if (frame == 0) {
					switch (subFrame) {
					case 5:
						g.drawRegion(GameCanvas.pennyHelpImage, 0, 0, 45, 32, 0, x + 20,
								y + 35, 0);
						break;
					case 6:
						g.drawRegion(GameCanvas.pennyHelpImage, 46, 0, 45, 32, 0, x + 20,
								y + 35, 0);
						break;
					case 7:
						g.drawRegion(GameCanvas.pennyHelpImage, 92, 0, 45, 32, 0,
								x + 20, y + 35, 0);
						break;
					case 8:
						g.drawRegion(GameCanvas.pennyHelpImage, 138, 0, 45, 32, 0, x + 20,
								y + 35, 0);
						break;
					case 9:
						frame++;
						break;
					}
					if (tick > 1) {
						subFrame++;
						tick = 0;
					} else
						tick++;
					break;
				}
				// Frames 1 to 4 each last one call before the frame 5 exit.
				frame++;
				if (frame == 1)
					frame++;
				break;

			case 3:

				// Claw vehicle firing claw missiles

				if (sprites[1] == null)
					sprites[1] = Image
							.createImage("/claws_vehicle_animation.png");
				if (!Hero.airborne) {
					if (phase < 3) {
						if (x < game.viewX + 16)
							this.x = x + 16;
						else
							this.x = game.viewX + 16;
						frame = 5;
						phase++;
						break;
					}
					if (phase == 3) {
						frame = 0;
						x = game.viewX - sprites[1].getWidth() / 11;

						// The vehicle drifts vertically toward the hero, 2 pixels up or 5 down per
						// call.
						if (y > game.hero.posY)
							y -= 2;
						else
							y += 5;

						if (frame == 0) {
							if (GameCanvas.clawHandImage == null)
								GameCanvas.clawHandImage = Image
										.createImage("/claw_hand.png");
							if (GameCanvas.clawMissileImage == null && subFrame > 1)
								GameCanvas.clawMissileImage = Image
										.createImage("/Claw_Missile.png");
							switch (subFrame) {
							case 0:
								g.drawRegion(GameCanvas.clawHandImage, 0, 0, 27, 20, 0,
										x + 10, y + 40, 0);
								break;
							case 1:
								g.drawRegion(GameCanvas.clawHandImage, 28, 0, 27, 20, 0,
										x + 10, y + 30, 0);
								break;
							case 2:
								g.drawRegion(GameCanvas.clawHandImage, 56, 0, 27, 20, 0,
										x + 10, y + 30, 0);
								break;
							case 3:
								g.drawRegion(GameCanvas.clawMissileImage, 0, 0, 18, 21, 0,
										x + 20, y + 25, 0);
								GameElement.popState = 0;
								if (sprites[5] == null)
									sprites[5] = Image
											.createImage("/missile.png");
								// Each pass through subFrame 3 queues one missile (element kind 1)
								// and advances at once, so exactly one shot is made per pass.
								game.addElement(new GameElement(x + 20, y + 10, 41, 13,
										0, 0, false, 1, 0, 0, game));
								subFrame++;
								break;
							case 4:
								g.drawRegion(GameCanvas.clawMissileImage, 19, 0, 19, 18, 0,
										x + 21, y + 25, 0);
								break;
							case 5:
								g.drawRegion(GameCanvas.clawMissileImage, 39, 0, 18, 13, 0,
										x + 22, y + 25, 0);
								break;
							case 6:
								g.drawRegion(GameCanvas.clawMissileImage, 58, 0, 17, 10, 0,
										x + 23, y + 25, 0);
								break;
							case 7:

								if (game.stage >= 3) { // fire twice
									if (sequenceCounter == 1) {
										phase++;
										sequenceCounter = 0;
									} else {
										subFrame++;
										sequenceCounter++;
									}
								} else { // fire thrice
									if (sequenceCounter == 2) {
										phase++;
										sequenceCounter = 0;
									} else {
										subFrame++;
										sequenceCounter++;
									}
								}
								break;

							case 8:
								if (GameElement.shotGone) {
									subFrame = 0;
									GameElement.shotGone = false;
								}
								break;
							}
							// subFrames 3, 7 and 8 move on only through their own cases; the
							// others each last five calls.
							if (tick > 3 && subFrame != 7 && subFrame != 8
									&& subFrame != 3) {
								subFrame++;
								tick = 0;
							} else
								tick++;
						}
						break;
					}
					if (frame > 3) {
						if (tick > 4) {
							frame++;
							tick = 0;
						} else
							tick++;
						x += 25;
					} else {
						frame++;
						if (frame == 1)
							frame++;
						x = game.viewX - 80;
					}
					if (frame > 5) {
						frame = 0;
						dead = true;
						phase = 0;
						GameElement.screenY = 0; // CO-ORDINATE MODIFIED HERE
					}
				}
				break;

			case 8:

				// Flying Bird

				if (sprites[3] == null)
					sprites[3] = Image.createImage("/bird-animation.png");
				if (!Hero.airborne) {
					// Contact hurts the hero unless invulnerable and always removes the bird.
					if (GameCanvas
							.intersects(game.hero.posX,
									game.hero.posY,
									game.hero.bodyOffset,
									game.hero.bottomMargin,
									x
											+ (facing == 1 ? GameCanvas.rightOffsets[frameIndex * 2]
													: GameCanvas.leftOffsets[frameIndex * 2]),
									y
											+ (facing == 1 ? GameCanvas.rightOffsets[frameIndex * 2 + 1]
													: GameCanvas.leftOffsets[frameIndex * 2 + 1]),
									GameCanvas.frameRects[frameIndex * 4 + 2],
									GameCanvas.frameRects[frameIndex * 4 + 3])) {
						if (!game.heroInvulnerable) {
							game.heroHit();
							GameCanvas.heroReady = false;
							game.hero.moveSpeed = 2;
							game.hero.pushSpeed = 6;
						}
						if (pendingSpawn) {
							game.birdCaught = true;
							pendingSpawn = false;
						}
						dead = true;
					}
					// A pending catch turns into an element of kind 6 at the bird's position, and
					// movement is skipped for that call.
					if (game.birdCaught) {
						game.addElement(new GameElement(x, y, 11, sprites[3].getHeight(),
								0, 0, false, 6, 0, 0, game));
						game.birdCaught = false;
					} else {
						// Unless retreating, the bird falls 5 pixels and moves right with the
						// hero's speed, two pixels slower when that speed is 5 or less.
						game.checkEnemy(this);
						if (!game.birdRetreating && !game.birdCaught)
							if (game.hero.moveSpeed > 5) {
								y += 5;
								x += game.hero.moveSpeed;
							} else {
								y += 5;
								x += game.hero.moveSpeed - 2;
							}
						// Retreat moves it up 9 and left 3 per call.
						if (game.birdRetreating && !game.birdCaught) {
							y -= 9;
							x -= 3;
						}
						centerDelta = x + (width >> 1)
								- (game.hero.posX + (game.hero.bodyOffset >> 1));
						frame = (byte) (frame < 3 ? frame + 1 : 0);
						x += 4 * facing;
						// Once the bird is more than 32 pixels past the hero's centre, it turns
						// back toward the hero when GameCanvas.randomInt(0, 10) returns below 5.
						if (facing == -1 && centerDelta < -32
								&& GameCanvas.randomInt(0, 10) < 5)
							facing = 1;
						else if (facing == 1 && centerDelta > 32
								&& GameCanvas.randomInt(0, 10) < 5)
							facing = -1;
					}
				}
				break;
			}
			// Right-facing enemies are drawn mirrored.
			if (facing == 1)
				flip = Sprite.TRANS_MIRROR;
			else
				flip = Sprite.TRANS_NONE;

			// Computed after movement, so paint draws the new cell while the next update's contact
			// test also uses it.
			frameIndex = (byte) (GameCanvas.poseFrames[pose] + frame);
			// Any enemy that leaves the visible area is marked dead here.
			if (!dead && !game.isVisible(x, y, width, height))
				dead = true;
		} catch (Exception e) {
			System.out.println("err in Enemy update in " + type + " type>>" + e);
		}
	}

    /**
     * Advances the enemy one step, then draws it unless it died during that step. Any exception
     * while loading or drawing is dropped without output.
     */
    public void paint(Graphics g) {
        try {
            update(g);
            if(!dead){
	            	// Loads the sheet for spriteIndex on first use. With skipHenchmen set, the
	            	// henchman sheets stay null, the draw throws, and the empty catch leaves the
	            	// enemy undrawn.
	            	if (sprites[spriteIndex] == null)
	                switch (spriteIndex) {
	                case 0:
	                    if (!GameCanvas.skipHenchmen)
	                        sprites[0] = Image.createImage("/henchman_idle_sprite.png");
	                    break;
	
	                case 1:
	                    if (sprites[1] == null)
	                        sprites[1] = Image.createImage("/claws_vehicle_animation.png");
	                    break;
	
	                case 2:
	                    if (!GameCanvas.skipHenchmen)
	                        sprites[2] = Image.createImage("/henchman_falling_sprite.png");
	                    break;
	
	                case 5:
	                    sprites[5] = Image.createImage("/missile.png");
	                    break;
	                    
	
	                case 6:
	                    sprites[6] = Image.createImage("/bomb.png");
	                    break;
	                }
	            // Source cell comes from frameRects[frameIndex * 4 .. + 3], and the position adds
	            // the offset pair for the facing side. frameIndex 3, for example, reads rects 12
	            // to 15 and offsets 6 and 7.
	            g.drawRegion(sprites[spriteIndex], GameCanvas.frameRects[frameIndex * 4], GameCanvas.frameRects[frameIndex * 4 + 1],  GameCanvas.frameRects[frameIndex * 4 + 2], GameCanvas.frameRects[frameIndex * 4 + 3], flip,
	            		x + (facing == 1 ? GameCanvas.rightOffsets[frameIndex * 2] : GameCanvas.leftOffsets[frameIndex * 2]),
	            		y + (facing == 1? GameCanvas.rightOffsets[frameIndex * 2 + 1] : GameCanvas.leftOffsets[frameIndex * 2 + 1]), 0);

	            }
    	} catch (Exception exception) {
        }

    }

}
