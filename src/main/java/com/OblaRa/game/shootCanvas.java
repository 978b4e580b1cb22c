/*
 * Runs a side-scrolling shooter on a playfield as wide as the canvas and 208 pixels high. run()
 * acts on the one-shot key flags for the current gameState, advances the scroll counter and calls
 * repaint, and paint dispatches on gameState to one draw method. In the GAME state the game itself
 * advances inside drawGame, which on each unpaused frame moves pickups, spawns and moves enemies
 * from the gameTime schedule, runs the boss, the player's shots and plane, then enemy bullets,
 * drawing each layer in that order. Every actor lives in a fixed int table (pb, eb, bb, enemy,
 * thing, crash, addScore) whose column 0 is non-zero while a row is in use (for enemy it holds the
 * hit points), and the get* methods claim the first free rows or drop the request when none are
 * free. keyPressed sets flags that run() clears after each tick, and the switch between menu and
 * game goes through a loading flag, a three-frame "Loading..." screen and the change flag, which
 * frees one set of images before loading the next.
 */
package com.OblaRa.game;

import com.OblaRa.R;

import java.util.Random;

import javax.microedition.bridge.TimerHandler;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.util.Log;

/**
 * Each run() call handles one tick of input and ends in repaint, so drawGame advances the game
 * once per painted frame rather than once per run() call.
 */
public class shootCanvas extends Canvas implements Runnable {
	
	/**
	 * width is read from getWidth() at the start of every run(), while height is fixed at 208
	 * there; halfW and halfH centre banners and the plane's start row, and all four are zero until
	 * run() first executes.
	 */
	int width, height, halfW, halfH;
	int beginDelay;
	/**
	 * gameState values matched by run() and paint(): the start state STAGE_0 (0) is the splash
	 * logo, LOGO the sound question, GAME play and RM the in-game menu opened with the back key.
	 */
	public final int LOGO = 1;
	public final int ASK = 2;
	public final int MENU = 3;
	public final int RANK = 4;
	public final int SET = 5;
	public final int HELP = 6;
	public final int ABOUT = 7;
	public final int GAME = 9;
	public final int PAUSE = 10;
	public final int RM = 11;
	public final int RSET = 12;
	public final int RHELP = 13;
	/**
	 * STAGE_1 shares its value 1 with LOGO; the constructor assigns it to stage, the level
	 * counter, not to gameState.
	 */
	public final int STAGE_0 = 0;
	public final int STAGE_1 = 1;
	public final int STAGE_2 = 2;
	public final int STAGE_3 = 3;
	public final int KEY_UP = -1;
	public final int KEY_DOWN = -2;
	public final int KEY_LEFT = -3;
	public final int KEY_RIGHT = -4;
	public final int KEY_OK = -5;
	public final int KEY_SOFT_L = -6;
	public final int KEY_SOFT_R = -7;
	public final int KEY_0 = 48;
	public final int KEY_1 = 49;
	public final int KEY_2 = 50;
	public final int KEY_3 = 51;
	public final int KEY_4 = 52;
	public final int KEY_5 = 53;
	public final int KEY_6 = 54;
	public final int KEY_7 = 55;
	public final int KEY_8 = 56;
	public final int KEY_9 = 57;
	public final int KEY_STAR = 42;
	public final int KEY_POUND = 35;
	public final int KEY_NUP = 50;
	public final int KEY_NDOWN = 56;
	public final int KEY_NLEFT = 52;
	public final int KEY_NRIGHT = 54;
	public final int KEY_NFIRE = 53;
	public final int KEY_NBOOM = 35;
	public final int KEY_NENERGY = 55;
	/**
	 * Frame counter of the current stage's spawn schedule; initStage zeroes it, enemyAppear adds
	 * one per unpaused frame, and the schedules jump it back to replay sections and forward to
	 * 1800, where the boss is set up.
	 */
	int gameTime;
	int gameState;
	int stage;
	int score;
	/**
	 * Star coordinates in 24.8 fixed point: each value is a pixel position shifted left 8 bits, so
	 * 256 units make one pixel and slow stars can move by less than a pixel per frame.
	 */
	int iStarfieldfx[] = new int[12];
	int iStarfieldfy[] = new int[12];
	/**
	 * Zero until drawBacks seeds the twelve stars for layer 22, then 1.
	 */
	char cStarfieldsinit = 0;
	/**
	 * Scroll counter advanced once per run() tick in every state; drawBacks and drawFront derive
	 * their layer offsets from it, and loadGame resets it to 0.
	 */
	int iBackPos;
	Thread t;
	Font gameFont;
	Random random;
	/**
	 * Cache of background layer images indexed by the number in the file name m<i>.png; a slot is
	 * filled on its first draw and released by loadGame.
	 */
	Image2 layers[] = new Image2[28];
	int layers_dx[] = new int [28];
	/**
	 * Set to 1 after the loading screen has shown for three frames; drawMenu then starts a game,
	 * while drawGame and drawRM return to the menu, and each clears it again.
	 */
	int change;
	/**
	 * Frames the "Loading..." text has been shown; change is set once it exceeds 2, that is on the
	 * third frame.
	 */
	int loadDelay;
	/**
	 * Counts the jumps back in the stage 3 schedule (0, 1, 2), so each replayed section runs one
	 * extra time and then falls through.
	 */
	int loop1;
	int loop2;
	/**
	 * Column of the three-frame plane sprite strip: 0 level flight, 1 moving down, 2 moving up;
	 * planeAction sets it each frame before drawPlane uses it.
	 */
	int planeIndex;
	int planeState;
	int fireDelay;
	/**
	 * Frame counter shared by the logo, help scroll, pause bar, stage banners and win screen; each
	 * screen resets or wraps it itself, so two of them must not rely on it at the same time.
	 */
	int time;
	/**
	 * Menu cursor: 1 to 6 on the main menu (start, rank, settings, help, about, exit) and 1 to 3
	 * in the in-game menu; both wrap around at the ends.
	 */
	int select;
	Image img_number;
	Image img_plane[];
	/**
	 * Plane position, spare lives (3 at a new game; the game is over once this drops below 0) and
	 * the plane's speed in pixels per frame.
	 */
	int px, py, pn, ps;
	/**
	 * Plane box size (34 by 13, set by loadGame), hit points pl (58 at each respawn) and the box's
	 * half sizes, which aim enemy and boss bullets.
	 */
	int pw, ph, pl, phw, phh;
	/**
	 * Scratch values shared by the random spawn blocks: enemy type, variant, start position and
	 * the drop kind passed to getEnemy as dropType.
	 */
	int ex, ey, et1, et2, ec;
	/**
	 * Frame toggle: initPlane sets 45, and each drawPlane call flips it to 1, then 0, then 1
	 * again, choosing img_plane[glitter % 2]; the collision tests that require glitter < 1
	 * therefore pass only on frames where it holds 0.
	 */
	int glitter;
	/**
	 * Weapon level 1 to 3; picking up the current weapon kind raises it, while picking up the
	 * other kind switches type and keeps the level.
	 */
	int level;
	int energyGlitter;
	/**
	 * Charge from 0 to 102, built while keyENERGY is held; normal fire is blocked while it is
	 * above 0, and the HUD life bar is hidden once it reaches 102.
	 */
	int energy;

	/**
	 * Bombs in stock: 3 after each respawn and capped at 5 by pickups.
	 */
	int carried;
	/**
	 * dead: the plane is destroyed and waits for its explosion to finish; boom: a bomb is running;
	 * pshoot: the charged shot is firing; bshoot: the boss laser is running.
	 */
	boolean dead, boom, pshoot, bshoot;
	/**
	 * delay0 counts frames to the next normal shot, delay2 the same for the charged shot, and
	 * delay3 the frames the charge key has been held.
	 */
	int delay0, delay1, delay2, delay3;
	/**
	 * Held direction flags set by setLongKeys and read every frame by planeAction; unlike the
	 * one-shot flags, run() does not clear them.
	 */
	boolean keyLEFT, keyRIGHT, keyUP, keyDOWN, keyFIRE, keyENERGY;
	/**
	 * Absorbs one contact hit from an enemy or the boss; another shield pickup while it is up
	 * scores 500 instead.
	 */
	boolean shield;
	/**
	 * fixx and fixy hold hitbox offsets computed just before a collision test; type is the weapon
	 * kind, 1 or 2, which chooses the shot patterns in planeAction.
	 */
	int fixx, fixy, type;
	/**
	 * Frames left in the current bomb: run() sets 20 when one is fired and drawBoom counts it
	 * down.
	 */
	int boomDelay;
	TimerHandler timer;

	/**
	 * Only sets up state; images and sizes come later from showLogo, loadMenu and loadGame, and
	 * width stays 0 until run() first executes.
	 */
	public shootCanvas(shoot sh) {
		setFullScreenMode(true);
		sht = sh;
		// MIDP font constants: face 32 is proportional, style 0 plain and size 8 small.
		gameFont = Font.getFont(32, 0, 8);
		// An Rms is created, loaded and closed before any screen is shown, and the reference is
		// dropped; drawRank later reads the static Rms.highScore table.
		myRms = new Rms();
		myRms.loadRms();
		myRms.over();
		myRms = null;
		random = new Random();
		// gameState starts at STAGE_0, which paint shows as the splash logo; showLogo then moves
		// it to LOGO.
		gameState = STAGE_0;
		stage = STAGE_1;
		select = 1;
		nSay = 1;
		sayCount = 0;
		bgStep = 0;
		page = 1;
		// auto makes planeAction fire normal shots whenever the cooldown allows, with or without
		// the fire key.
		auto = true;
		isMusic = true;
		loading = false;
		pause = false;
		keyPAUSE = false;
		loadMenuOnce = true;
		// addScore rows are "+500" popups: [0] in use, [1] frames left (also the upward offset),
		// [2] x, [3] y.
		addScore = new int[5][4];
		// crash rows: [0] in use, [1] explosion type, [2] frames left, [3] x, [4] y.
		crash = new int[11][5];
		// thing rows are pickups: [0] in use, [1] kind (1 and 2 weapons, 3 bomb, 4 shield), [2]
		// and [3] velocity, [4] age, [5] x, [6] y, [7] width, [8] height.
		thing = new int[5][11];
		// pb rows are the player's shots: [0] in use, [1] sprite kind, [2] and [3] velocity, [4]
		// x, [5] y, [6] width, [7] height, [8] and [9] half sizes, [10] damage.
		pb = new int[24][11];
		// enemy rows: [0] hit points (a row is free below 1), [1] type 1 to 7, [2] variant, [3]
		// and [4] velocity, [5] age, [6] x, [7] y, [8] width, [9] height, [12] drop kind with 0
		// for none.
		enemy = new int[10][13];
		// eb holds enemy bullets and bb boss bullets, both laid out like pb with [0] in use, [1]
		// kind, velocity, position, size and [10] damage; bb also uses [9] as the bullet's age.
		eb = new int[15][11];
		bb = new int[15][11];
	}
	/**
	 * Tiles m<i>.png across the screen, scrolling left a px per run() tick. number covers the
	 * width plus a partial tile, e.g. width 176 with a 64 px tile gives 175 / 64 + 2 = 4 tiles.
	 * The image is cached in layers until loadGame clears it.
	 */
	void drawBacks(Graphics g, int i, int a, int b){
		if (layers[i] == null)
		layers[i] = new Image2("/m" + i + ".png", 1, 1, false, width, height);
		layers[i].load();
		// The offset is the scroll distance modulo one tile, negated, so the first tile starts at
		// or left of x 0; e.g. iBackPos 100, speed 2 and a 64 px tile give 200 % 64 = 8, so tiles
		// are drawn from x -8.
		int dx = iBackPos * a;
		dx = dx % layers[i].dx;
		dx = -dx;
		int number = ((width - 1) / layers[i].dx) + 2;
		for (int j = 0; j < number; j++){         
			layers[i].draw(g, dx, 0, b);    
			dx += layers[i].dx;
		}
		// Layer 22 is stage 3's back layer and the one that gets a starfield drawn over it.
		if (i == 22) {
			if (cStarfieldsinit == 0) {
				for (int k = 0; k < 12; k++) {
					// nextInt() % width can be negative, so abs keeps each start point inside the
					// screen before the shift into fixed point.
					iStarfieldfx[k]= Math.abs(random.nextInt()%width)<<8 ;
					iStarfieldfy[k]= Math.abs(random.nextInt()%layers[i].dy)<<8;
				}
				cStarfieldsinit = 1;
			}	    
			g.setClip(0, 0, width, layers[i].dy);
			g.setColor(255, 255, 255);
			for (int k = 0; k < 12; k++){
				// Star k moves k * 750 / 12 units per frame: star 0 stays still, star 4 moves 250
				// units (just under a pixel) and star 11 moves 687 units (about 2.7 pixels).
				int h =k*3000 >> 2;
				iStarfieldfx[k]-=h/12;
				if(iStarfieldfx[k] < 0)
					iStarfieldfx[k] =(width + 5) << 8;
				int ps = 1;
				// Stars 7 to 11, the faster ones, are drawn 2 px square and the rest 1 px.
				if (k > 6)ps = 2;
				g.fillRect(iStarfieldfx[k] >> 8, iStarfieldfy[k] >> 8, ps, ps);
			}
		}
	}
	/**
	 * The timer is created once with this canvas as its task and restarted on every show. A pause
	 * released the music's player (Init.free), so one that exists is built and started again.
	 */
	public void showNotify() {
		if (timer == null)
			timer = new TimerHandler(this, 80);
		timer.start();
		if (sound_bg != null) {
			sound_bg = null;
			startSound("/0.mid");
		}
	}

	public void hideNotify() {
	}

	/**
	 * Draws one copy of layer i scrolling in from the right edge at x = width - ((iBackPos + i *
	 * 2000) * a) % (b * 30), where the i * 2000 term gives each layer its own phase. E.g. i 2, a 3
	 * and b 80 give a period of 2400 units, so the image moves 3 px per tick and reappears at the
	 * right edge every 800 ticks.
	 */
	void drawFront(Graphics g, int i, int a, int b, int c){
		if(layers[i] == null)
			layers[i] = new Image2("/m"+i+".png",1,1,false,width,height);
		layers[i].load();
		int dx = (iBackPos+i*2000) * a;
		dx = dx%(b*30);
		layers[i].draw(g,width- dx, 0, c);
	}
	/**
	 * Resets a whole game: only column 0 of each table is cleared, since every get* method
	 * rewrites the columns it uses when it claims a row. Lives start at 3 and stage at 1, which
	 * loadGame then reads to pick the first boss.
	 */
	public void initGame() {
		for (int i = 0; i < 11; i++)
			crash[i][0] = 0;
		for (int i = 0; i < 5; i++)
			thing[i][0] = 0;
		for (int i = 0; i < 24; i++)
			pb[i][0] = 0;
		for (int i = 0; i < 10; i++)
			enemy[i][0] = 0;
		for (int i = 0; i < 15; i++){
			eb[i][0] = 0;
			bb[i][0] = 0;
		}
		pause = false;
		keyPAUSE = false;
		stage = 1;
		time = 0;
		delay0 =delay1 =delay2 =delay3 = change = 0;
		isOnce = 0;
		select = 1;
		pn = 3;
		score = 0;
	}
	/**
	 * Restarts the schedule for the current stage: gameTime 0, no boss (bl 0) until the schedule
	 * reaches 1800, the plane back at its start and the stage banner up for 20 frames; drawEnd
	 * calls it again after each boss.
	 */
	public void initStage() {
		gameTime = 0;
		bl = 0;
		px = 10;
		py = halfH - 10;
		begin = true;
		over = end = false;
		beginDelay = 20;
		bgStep = 0;
		bstep = loop1 = loop2 = 0;
	}
	/**
	 * Puts a fresh plane in play at game start, when the plane's explosion ends (drawCrash type 9)
	 * and on "Go On"; weapon level and kind return to 1, and pl 58 is the value drawOthers shows
	 * as a full bar.
	 */
	public void initPlane() {
		fireDelay = 0;
		pl = 58;
		ps = 8;
		px = 10;
		py = halfH - 10;
		carried = 3;
		energy = 0;
		glitter = 45;
		level = 1;
		type = 1;
		dead = false;
		shield = false;
		boom = false;
	}
	/**
	 * Builds and starts the looping music player only when none exists, so repeated calls do not
	 * start a second track; setLoopCount(-1) makes it loop indefinitely, and any failure is only
	 * logged.
	 */
	public void startSound(String path) {
		try {
			if (sound_bg == null) {
				sound_bg = Manager.createPlayer(R.raw.bg);
				sound_bg.realize();
				sound_bg.prefetch();
				sound_bg.setLoopCount(-1);
				sound_bg.start();
			}
		} catch (Exception e) {
			Log.debug(e.toString());
		}
	}
	/**
	 * Stops and closes the player and clears the reference so the next startSound builds a new
	 * one; exceptions are swallowed.
	 */
	public void stopSound() {
		try {
			if (sound_bg != null) {
				sound_bg.stop();
				sound_bg.close();
				sound_bg = null;
			}
		} catch (Exception e) {
		}
	}
	public void paint(Graphics g) {    
		g.setColor(0);
		g.setClip(0,0,getWidth(),getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// The origin is shifted down so the 208 px playfield sits centred; e.g. a 320 px tall
		// canvas gives an offset of 56. The shift is undone at the end, so the next paint starts
		// from the canvas origin.
		g.translate(0,(getHeight()-height)/2);
		
		g.setFont(gameFont);
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		
		switch (gameState) {
		case STAGE_0:
			showLogo(g);
			break;
		case LOGO:
			drawIsSound(g);
			break;
		case MENU:
			loadMenu();
			drawMenu(g);
			break;
		case RANK:
			drawRank(g);
			break;
		case SET:
			drawSet(g);
			break;
		case HELP:
			drawHelp(g);
			break;
		case ABOUT:
			drawAbout(g);
			break;
		case GAME:
			drawGame(g);
			break;
		case RM:
			drawRM(g);
			break;
			default:
				break;
		} 
		g.translate(0,-(getHeight()-height)/2);
	}
	
	int bdeadDelay;
	int enstep;
	/**
	 * Runs one input tick: it acts on the one-shot key flags for the current gameState, then
	 * advances iBackPos, clears those flags and requests a repaint; the game simulation is not
	 * advanced here but in drawGame.
	 */
	public void run() {
		width = getWidth();
		height = 208;
		halfW = width/2;
		halfH = height/2;
		try {
			switch (gameState) {
			// The sound question lasts a single tick: the music starts and the menu follows
			// without waiting for a key.
			case LOGO:
				startSound("/0.mid");
				gameState = MENU;
				System.gc();
				break;
			case MENU:
				if (keyLEFT_S) {
					select--;
					if (select < 1)
						select = 6;
				} else if (keyRIGHT_S) {
					select++;
					if (select > 6)
						select = 1;
				} else if (keyFIRE) {
					switch (select) {
					// Starting a game only sets loading; drawMenu shows "Loading..." for three
					// frames and then sets change, which runs the actual setup.
					case 1:
						loading = true;
						loadDelay = 0;
						break;
					case 2:
						gameState = RANK;
						break;
					case 3:
						gameState = SET;
						break;
					case 4:
						gameState = HELP;
						// time and page restart so the help text begins scrolling from the top.
						time = 0;
						page = 1;
						break;
					case 5:
						gameState = ABOUT;
						time = 0;
						page = 1;
						break;
					case 6:
						sht.exit();
						break;
					default:
						break;
					}
				}
				break;
			case RANK:
			case SET:
			case HELP:
			case ABOUT:
				// Either soft key leaves these screens; on SET the fire key also toggles music and
				// starts or stops the player to match.
				if (keySoft_1 || keySoft_2) {
					gameState = MENU;
				}
				if(gameState == SET && keyFIRE){
					isMusic = !isMusic;
					if(isMusic){
						startSound("/0.mid");
					}else{
						stopSound();
					}
					System.gc();
				}
				break;
			case GAME:
				// After game over, the menu key saves the score and returns to the menu, while the
				// back key restarts with 3 lives and zero score in the same stage. The break
				// leaves only the switch, so the flags are still cleared and the repaint still
				// requested.
				if (over) {
					if (keySoft_1) {
						myRms = new Rms();
						myRms.saveScore(score);
						myRms.over();
						myRms = null;
						gameState = MENU;
						select = 1;
						break;
					} else if (keySoft_2) {
						pn = 3;
						score = 0;
						initPlane();
						over = false;
					}	
				} else if (end && stage > 4) {
					myRms = new Rms();
					myRms.saveScore(score);
					myRms.over();
					myRms = null;
					loading = true;
					loadDelay = 0;
				} else if (keySoft_2) {
					gameState = RM;
					select = 1;
				} else if (keyFIRE) {
					// A bomb needs stock and no bomb already running, and is refused while the
					// plane is down, the boss is exploding, or the game is paused, over or at a
					// stage end.
					if (carried > 0 && !boom && !dead && !bdead && !pause && !over && !end) {
						boom = true;
						boomDelay = 20;
						carried--;
					}
				}
				break;
			// In-game menu: up and down move the cursor with wrap-around, back resumes, and fire
			// acts on the item: 1 resume, 2 toggle music, 3 quit to the menu.
			case RM:
				if (keyUP_S){
					select--;
					if(select < 1)
						select = 3;
				}else if(keyDOWN_S){
					select++;
					if(select > 3)
						select = 1;
				}else if (keySoft_2) {
					gameState = GAME;
					select = 1;
				}else if(keyFIRE){
					switch(select){
					default:
						break;
					case 2:
						isMusic = !isMusic;
						if (isMusic) {
							startSound("/0.mid");
						} else {
							stopSound();
						}
						break;
					case 3:
						// Quitting from here sets MENU directly without the loading screen and
						// without cleanGame; paint's call to loadMenu reloads the menu images if
						// cleanMenu released them.
						gameState = MENU;
						select = 1;
						break;
					case 1:
						gameState = GAME;
						select = 1;
						break;
					}
					
				}
			}
			// Advances every tick, so the scrolling background layers move at a rate tied to run()
			// rather than to frames.
			iBackPos++; 
			// One-shot flags are cleared after each tick so a press acts once; the held direction
			// flags set by setLongKeys are left alone.
			keySoft_1 = keySoft_2 = keyUP_S = keyDOWN_S = keyLEFT_S = keyRIGHT_S = keyFIRE = false;
			repaint();
		} catch (Exception e) {
			System.out.println("sleep exception");
		}
	}
	/**
	 * Tests two boxes for overlap by their centres: the first term is the horizontal distance
	 * between centres, which must be below half the summed widths, and likewise vertically. E.g.
	 * boxes at x 0 and 8, both 10 wide: |0 - 8 - 0| = 8 < 10, a hit; at x 10 the distance equals
	 * 10, so boxes that only touch do not collide. Integer halving can move the test by a pixel
	 * for odd sizes.
	 */
	public boolean collided(int ax1, int ay1, int aw1, int ah1, int ax2,
			int ay2, int aw2, int ah2) {
		return Math.abs(ax1 - ax2 - ((aw2 - aw1) / 2)) < ((aw1 + aw2) / 2)
				&& Math.abs(ay1 - ay2 - ((ah2 - ah1) / 2)) < ((ah1 + ah2) / 2);
	}
	/**
	 * Moves each pickup and applies it when it touches the plane's box grown by 2 px; contact is
	 * not tested while the plane is down or the game is over.
	 */
	public void thingAction() {
		for (int i = 0; i < 5; i++) {
			if (thing[i][0] == 1) {
				thing[i][4]++;
				thing[i][5] = thing[i][5] + thing[i][2];
				thing[i][6] = thing[i][6] + thing[i][3];
				// For its first 200 frames a pickup bounces off x 0 and width minus its width and
				// off y 25 and height - 38; afterwards it flies straight and its row is freed once
				// it is fully off screen.
				if (thing[i][4] < 200) {
					if (thing[i][5] < 0 || thing[i][5] > width - thing[i][7])
						thing[i][2] = -thing[i][2];
					if (thing[i][6] < 25 || thing[i][6] > (height - 38))
						thing[i][3] = -thing[i][3];
				} else {
					if (thing[i][5] < -thing[i][7] || thing[i][5] > width)
						thing[i][0] = 0;
					if (thing[i][6] < -thing[i][8] || thing[i][6] > height)
						thing[i][0] = 0;
				}
				if (!dead && !over) {
					if (collided(thing[i][5], thing[i][6], thing[i][7],
							thing[i][8], px, py, pw + 2, ph + 2)) {
						// Kinds 1 and 2 are the two weapons: the current kind raises level and the
						// other switches type at the same level. Kind 3 adds a bomb up to 5 and
						// kind 4 raises the shield; past those caps each gives 500 points and a
						// popup instead.
						switch (thing[i][1]) {
						case 1:
							if (type == 1) {
								level += 1;
								// level is capped at 3. A same-type pickup at the cap turns into
								// 500 points and a floating "+500".
								if (level > 3) {
									score += 500;
									getScore(thing[i][5] + 5, thing[i][6] - 40);
									level = 3;
								}
								thing[i][0] = 0;
							} else {
								type = 1;
								thing[i][0] = 0;
							}
							break;
						case 2:
							if (type == 2) {
								level += 1;
								if (level > 3) {
									score += 500;
									getScore(thing[i][5] + 5, thing[i][6] - 40);
									level = 3;
								}
								thing[i][0] = 0;
							} else {
								type = 2;
								thing[i][0] = 0;
							}
							break;
						case 3:
							carried += 1;
							if (carried > 5) {
								carried = 5;
								score += 500;
								getScore(thing[i][5] + 5, thing[i][6] - 40);
							}
							thing[i][0] = 0;
							break;
						case 4:
							if (!shield)
								shield = true;
							else {
								score += 500;
								getScore(thing[i][5] + 5, thing[i][6] - 40);
							}
							thing[i][0] = 0;
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Applies the held keys to the plane, then fires normal shots, charges or spends energy, and
	 * fires the charged shot; drawGame calls it after planeBulletAction, so shots created here
	 * first move on the next frame.
	 */
	public void planeAction() {
		planeIndex = 0;
		// Straight moves go ps (8) px per frame; with a horizontal key also held each axis moves
		// ps - 2 = 6 px. planeIndex picks the tilted sprite frame.
		if (keyUP) {
			if (!keyLEFT && !keyRIGHT)
				py -= ps;
			else
				py = py - ps + 2;
			// The plane stays between y 23 and height - 23 - ph, clear of the HUD strips; with
			// height 208 and ph 13 that is 23 to 172.
			if (py < 23)
				py = 23;
			planeIndex = 2;
		} else if (keyDOWN) {
			if (!keyLEFT && !keyRIGHT)
				py += ps;
			else
				py = py + ps - 2;
			if (py > height - 23 - ph)
				py = height - 23 - ph;
			planeIndex = 1;
		}
		if (keyLEFT) {
			if (!keyUP && !keyDOWN)
				px -= ps;
			else
				px = px - ps + 2;
			if (px < 0)
				px = 0;
		} else if (keyRIGHT) {
			if (!keyUP && !keyDOWN)
				px += ps;
			else
				px = px + ps - 2;
			if (px > width - pw)
				px = width - pw;
		}
		// Normal fire stops while the charge key is held or energy is above 0. The cooldown is set
		// and then decremented in the same frame, so a reset to 3 fires every third frame and a
		// reset to 2 every second frame.
		if ((keyFIRE || auto) && !keyENERGY && energy <= 0) {
			// Weapon 1 at level 3 adds two shots angled 3 px per frame up and down, and weapon 2
			// at level 3 adds two straight shots above and below; main shots do 15 damage and side
			// shots 12, at speed 14 on level 1 and 18 above.
			if (type == 1) {
				switch (level) {
				case 1:
					if (delay0 == 0) {
						getpb(1,14, 0, px + pw - 5, py - 1, 15);
						delay0 = 3;
					}
					delay0--;
					break;
				case 2:
					if (delay0 == 0) {
						getpb(1,18, 0, px + pw - 5, py - 1, 15);
						delay0 = 2;
					}
					delay0--;
					break;
				case 3:
					if (delay0 == 0) {
						getpb(1,18, 0, px + pw - 5, py - 1, 15);
						getpb(2,18, -3, px + pw - 5, py - 15, 12);
						getpb(3,18, 3, px + pw - 5, py + 17, 12);
						delay0 = 2;
					}
					delay0--;
					break;
				}
			} else {
				switch (level) {
				case 1:
					if (delay0 == 0) {
						getpb(4,14, 0, px + pw - 5, py - 4, 15);
						delay0 = 3;
					}
					delay0--;
					break;
				case 2:
					if (delay0 == 0) {
						getpb(4,18, 0, px + pw - 5, py - 4, 15);
						delay0 = 2;
					}
					delay0--;
					break;
				case 3:
					if (delay0 == 0) {
						getpb(4,18, 0, px + pw - 5, py - 4, 15);
						getpb(5,18, 0, px + pw - 5, py - 9, 12);
						getpb(5,18, 0, px + pw - 5, py + 18, 12);
						delay0 = 2;
					}
					delay0--;
					break;
				}
			}
		}
		// Energy rises only after the key has been held 3 frames (delay3 above 2): 3 per frame at
		// levels 1 and 2, 4 at level 3, capped at 102. Released, it drains 10 per frame, or 2 per
		// frame while the charged shot fires, which stops once energy falls below 1.
		if (keyENERGY) {
			if (delay3 > 2) {
				if (level == 1)
					energy += 3;
				else if (level == 2){
					energy += 3;
				}
				else if (level == 3){
					energy += 4;
				}
				if (energy > 102)
					energy = 102;
			}
			delay3++;
		} else if (energy > 0) {
			if (!pshoot)
				energy -= 10;
			else {
				energy -= 2;
				if (energy < 1)
					pshoot = false;
			}
		}
		// The charged shot fires three 20-damage beams, angled up, straight and angled down, every
		// second frame.
		if (pshoot) {
			if (delay2 == 0) {
				getpb(7,18, -5, px + pw/2, py - 14, 20);
				getpb(6,18, 0, px + pw - 5, py - 4, 20);
				getpb(8,18, 5, px + pw/2, py + 7, 20);
				delay2 = 2;
			}
			delay2--;
		}
	}
	/**
	 * Moves each player shot, then tests it against enemies and the boss, scoring 1 per hit and
	 * subtracting the shot's damage from the target's hit points. A hit frees the shot and the
	 * inner loop stops, so one shot hurts at most one target.
	 */
	public void planeBulletAction() {
		for (int i = 0; i < 24; i++) {
			if (pb[i][0] == 1) {
				pb[i][4] += pb[i][2];
				pb[i][5] += pb[i][3];
				for (int j = 0; j < 10 && pb[i][0] == 1; j++) {
					if (enemy[j][0] > 0) {
						fixx = enemy[j][6];
						fixy = enemy[j][7];
						// For types 5 to 7 the hit box is moved 8 px right of where the enemy is
						// drawn.
						if (enemy[j][1] > 4)
							fixx += 8;
						if (collided(pb[i][4], pb[i][5], pb[i][6], pb[i][7],
								fixx, fixy, enemy[j][8], enemy[j][9])) {
							pb[i][0] = 0;
							score += 1;
							enemy[j][0] -= pb[i][10];
							if (enemy[j][0] < 1) {
								getCrash(enemy[j][1], enemy[j][6], enemy[j][7]);
								// Drops come from a countdown: getDelay is set when carriers spawn
								// and each carrier kill lowers it, so only the kill that reaches 0
								// drops; e.g. getDelay 5 for a wave of five carriers means the
								// fifth kill leaves the pickup.
								if (enemy[j][12] > 0) {
									getDelay--;
									if (getDelay == 0) {
										int enemyX = enemy[j][6];
										int enemyY =  enemy[j][7];
										// The pickup's start is kept on screen: left of 0 moves to
										// 1, within 22 px of the right edge moves to width - 23,
										// and above 0 moves to 1.
										if (enemyX < 0)
											enemyX = 1;
										else if (width - enemyX < 22)
											enemyX = width - 23;
										if (enemyY< 0)
											enemyY = 1;
										getThing(enemy[j][12], enemyX, enemyY);
									}
								}
								// Kill bonuses by type: 10 for types 1, 2 and 4, 20 for 3, 40 for
								// 5, 80 for 6 and 800 for 7, on top of the 1 point for the hit.
								switch (enemy[j][1]) {
								case 1:
									score += 10;
									break;
								case 2:
									score += 10;
									break;
								case 3:
									score += 20;
									break;
								case 4:
									score += 10;
									break;
								case 5:
									score += 40;
									break;
								case 6:
									score += 80;
									break;
								case 7:
									score += 800;
									break;
								}
							}
						}
					}
				}
				// The boss can be hit only while bl is above 0; its box starts 40 px in on stage 3
				// and 12 px in otherwise, and is 22 px narrower than bw.
				if (bl > 0 && pb[i][0] == 1) {
					if (stage == 3) {
						fixx = 40;
					} else
						fixx = 12;
					if (collided(pb[i][4], pb[i][5], pb[i][6], pb[i][7], bx
							+ fixx, by, bw - 22, bh)) {
						pb[i][0] = 0;
						score += 1;
						bl -= pb[i][10];
						// Killing the boss clears every enemy and boss bullet, adds 2000 and
						// starts the 42-frame explosion handled by drawBdead.
						if (bl < 1) {
							for (int k = 0; k < 15; k++) {
								if (bb[k][0] == 1)
									bb[k][0] = 0;
							}
							for (int l = 0; l < 15; l++) {
								if (eb[l][0] == 1)
									eb[l][0] = 0;
							}
							score += 2000;

							bdead = true;
							bdeadDelay = 42;
						}
					}
				}
				// Shots are freed past the right edge or once they leave the band between y 17
				// minus their height and height - 22.
				if (pb[i][4] > width)
					pb[i][0] = 0;
				if (pb[i][5] < (17 - pb[i][7]))
					pb[i][0] = 0;
				else if (pb[i][5] > (height - 22)) {
					pb[i][0] = 0;
				}
			}
		}
	}
	/**
	 * Claims the first free row of the 24 player shots; when all are in use the shot is dropped.
	 * The sprite kind fixes the box size, e.g. kind 4 is 29 by 22 with halves 14 and 11.
	 */
	public void getpb(int shootType,int stepX, int stepY, int putX, int putY, int power ) {

		for (int i = 0; i < 24; i++) {
			if (pb[i][0] == 0) {
					pb[i][0] = 1;
					pb[i][1] = shootType;
					pb[i][2] = stepX;
					pb[i][3] = stepY;
					pb[i][4] = putX;
					pb[i][5] = putY;
					pb[i][10] = power;
					switch (shootType) {
					case 1:
						pb[i][6] = 17;
						pb[i][7] = 15;
						break;
					case 2:
						pb[i][6] = 14;
						pb[i][7] = 10;
						break;
					case 3:
						pb[i][6] = 15;
						pb[i][7] = 10;
						break;
					case 4:
						pb[i][6] = 29;
						pb[i][7] = 22;
						break;
					case 5:
						pb[i][6] = 17;
						pb[i][7] = 3;
						break;
					case 6:
						pb[i][6] = 31;
						pb[i][7] = 21;
						break;
					case 7:
						pb[i][6] = 30;
						pb[i][7] = 21;
						break;
					case 8:
						pb[i][6] = 30;
						pb[i][7] = 21;
						break;
					}
					pb[i][8] = pb[i][6] / 2;
					pb[i][9] = pb[i][7] / 2;
					break;
				
			}
		}
	}
	/**
	 * Advances gameTime and runs the current stage's schedule; stages above 3 spawn nothing. Past
	 * 3000 the counter falls back to 1801, above every scheduled case, so no scheduled spawn
	 * repeats during the boss fight.
	 */
	public void enemyAppear() {
		gameTime++;
		if (gameTime > 3000) {
			gameTime = 1801;
		}
		switch (stage) {
		case 1:
			enemyAppear1();
			break;
		case 2:
			enemyAppear2();
			break;
		case 3:
			enemyAppear3();
			break;
		}
	}
	/**
	 * Stage 3 schedule: before frame 1650 a random type 5 or 6 enemy every 150 frames and a type 7
	 * every 200 frames, plus a fixed list of waves by frame. rand excludes its upper bound, so
	 * rand(5, 7) gives 5 or 6.
	 */
	public void enemyAppear3() {
		if (gameTime < 1650) {
			if (gameTime % 150 == 60) {
				ex = width;
				et1 = rand(5, 7);
				if (et1 == 5) {
					ey = rand(40, 110);
					if (rand(0, 5) == 4)
						ec = rand(1, 4);
				} else if (et1 == 6) {
					ey = rand(40, 110);
					if (rand(0, 5) == 2)
						ec = rand(1, 4);
				}
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
			if (gameTime % 200 == 40) {
				et1 = 7;
				ex = width;
				ey = rand(30, 146);
				if (rand(0, 2) == 1)
					ec = rand(1, 4);
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
		}
		// Frames 700 and 965 each jump back once using loop1: the stage runs 0 to 700, then 100 to
		// 965, then 700 to 970, where gameTime jumps to 1799 so the next frame, 1800, brings the
		// boss.
		switch (gameTime) {
		case 6:
			getEnemy(1, 1, width, 20, 0);
			break;
		case 15:
			getEnemy(1, 1, width, 40, 0);
			break;
		case 24:
			getEnemy(1, 1, width, 60, 0);
			break;
		case 66:
			getEnemy(1, 1, width, 80, 0);
			break;
		case 75:
			getEnemy(1, 1, width, 100, 0);
			break;
		case 84:
			getEnemy(1, 1, width, 120, 0);
			break;
		case 93:
			getEnemy(1, 1, width, 140, 0);
			break;
		case 102:
			getEnemy(1, 1, width, 160, 0);
			break;
		case 122:
			getEnemy(3, 1, width - 30, 17, 0);
			getEnemy(3, 2, width - 50, 186, 0);
			break;
		case 132:
			getEnemy(3, 1, width - 30, 17, 0);
			getEnemy(3, 2, width - 50, 186, 0);
			break;
		case 142:
			getEnemy(3, 1, width - 30, 17, 0);
			getEnemy(3, 2, width - 50, 186, 0);
			break;
		case 160:
			getEnemy(4, 1, width - 35, 17, 1);
			// getDelay 5 with five drop-carrying enemies means only the last one killed leaves a
			// pickup.
			getDelay = 5;
			break;
		case 164:
			getEnemy(4, 1, width - 35, 17, 1);
			break;
		case 168:
			getEnemy(4, 1, width - 35, 17, 1);
			break;
		case 172:
			getEnemy(4, 1, width - 35, 17, 1);
			break;
		case 176:
			getEnemy(4, 1, width - 35, 17, 1);
			break;
		case 190:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 200:
			getEnemy(5, 1, width, 50, 0);
			break;
		case 230:
			getEnemy(5, 2, width, 100, 0);
			break;
		case 260:
			getEnemy(1, 1, width + 10, 30, 0);
			break;
		case 265:
			getEnemy(1, 1, width, 50, 20);
			getEnemy(1, 1, width + 20, 50, 0);
			break;
		case 270:
			getEnemy(1, 1, width + 10, 70, 0);
			break;
		case 285:
			getEnemy(4, 2, width - 30, 186, 3);
			getDelay = 5;
			break;
		case 291:
			getEnemy(4, 2, width - 30, 186, 3);
			break;
		case 297:
			getEnemy(4, 2, width - 30, 186, 3);
			break;
		case 303:
			getEnemy(4, 2, width - 30, 186, 3);
			break;
		case 309:
			getEnemy(4, 2, width - 30, 186, 3);
			break;
		case 324:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 329:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 1);
			getDelay = 1;

			break;
		case 334:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 339:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 345:
			getEnemy(2, 1, width, 10, 0);
			break;
		case 350:
			getEnemy(2, 3, width, 100, 0);
			break;
		case 355:
			getEnemy(2, 1, width, 40, 0);
			break;
		case 360:
			getEnemy(2, 2, width, 60, 0);
			break;
		case 365:
			getEnemy(2, 1, width, 160, 0);
			break;
		case 370:
			getEnemy(2, 2, width, 12, 0);
			break;
		case 375:
			getEnemy(2, 1, width, 143, 0);
			break;
		case 380:
			getEnemy(2, 3, width, 80, 0);
			break;
		case 390:
			getEnemy(6, 1, width, 50, 3);
			getDelay = 1;
			break;
		case 400:
			getEnemy(4, 2, width - 40, 186, 2);
			getDelay = 5;
			break;
		case 405:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 410:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 415:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 420:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 440:
			getEnemy(2, 1, width, 17, 0);
			break;
		case 445:
			getEnemy(2, 2, width, 186, 0);
			break;
		case 450:
			getEnemy(2, 1, width, 17, 3);
			getDelay = 1;
			break;
		case 455:
			getEnemy(2, 2, width, 186, 0);
			break;
		case 460:
			getEnemy(2, 1, width, 17, 0);
			break;
		case 465:
			getEnemy(2, 2, width, 186, 0);
			break;
		case 480:
			getEnemy(1, 1, width, 30, 0);
			break;
		case 490:
			getEnemy(1, 1, width, 130, 0);
			break;

		case 500:
			getEnemy(2, 1, width - 20, 17, 0);
			break;
		case 510:
			getEnemy(2, 2, width - 40, 186, 0);
			break;
		case 520:
			getEnemy(2, 1, width - 20, 17, 0);
			break;
		case 530:
			getEnemy(2, 2, width - 40, 186, 0);
			break;
		case 535:
			getEnemy(4, 1, width - 60, 17, 2);
			getDelay = 5;
			break;
		case 540:
			getEnemy(4, 2, width - 60, 186, 1);
			break;
		case 545:
			getEnemy(4, 1, width - 60, 17, 2);
			break;
		case 550:
			getEnemy(4, 2, width - 60, 186, 1);
			break;
		case 555:
			getEnemy(4, 1, width - 60, 17, 2);
			break;
		case 575:
			getEnemy(6, 1, width, 40, 3);
			break;
		case 580:
			getEnemy(6, 2, width, 120, 0);
			break;
		case 590:
			getEnemy(1, 1, width, 20, 0);
			break;
		case 600:
			getEnemy(1, 1, width, 150, 0);
			break;
		case 610:
			getEnemy(7, 1, width, 64, 3);
			getDelay = 1;
			break;
		case 620:
			getEnemy(1, 1, width, 10, 0);
			break;
		case 630:
			getEnemy(1, 1, width, 104, 0);
			break;
		case 640:
			getEnemy(7, 2, width, 130, 0);
			break;
		case 650:
			getEnemy(1, 2, width, 40, 0);
			break;
		case 660:
			getEnemy(1, 2, width, 70, 0);
			break;
		case 670:
			getEnemy(7, 2, width, 30, 2);
			getDelay = 1;
			break;
		case 680:
			getEnemy(1, 2, width, 160, 0);
			break;
		case 690:
			getEnemy(1, 2, width, 75, 0);
			break;
		case 700:
			getEnemy(6, 1, width, 40, 3);
			getEnemy(6, 1, width, 120, 3);
			getDelay = 1;
			if (loop1 == 0) {
				loop1 += 1;
				gameTime = 100;
			}
			break;
		case 705:
			getEnemy(2, 1, width, 17, 0);
			break;
		case 710:
			getEnemy(2, 2, width, 186, 0);
			break;
		case 715:
			getEnemy(1, 1, width, 30, 0);
			break;
		case 720:
			getEnemy(1, 2, width, 130, 1);
			getDelay = 1;
			break;
		case 725:
			getEnemy(3, 2, width - 20, 17, 0);
			break;
		case 730:
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 735:
			getEnemy(6, 1, width, 30, 0);
			break;
		case 740:
			getEnemy(7, 1, width, 130, 0);
			break;
		case 745:
			getEnemy(4, 1, width - 60, 17, 0);
			break;
		case 750:
			getEnemy(4, 2, width - 60, 186, 0);
			break;
		case 755:
			getEnemy(4, 1, width - 60, 17, 0);
			break;
		case 760:
			getEnemy(7, 1, width, 50, 3);
			getDelay = 4;
			break;
		case 765:
			getEnemy(1, 1, width, 50, 1);
			break;
		case 770:
			getEnemy(1, 1, width, 70, 3);
			break;
		case 775:
			getEnemy(1, 1, width, 90, 1);
			break;
		case 780:
			getEnemy(1, 1, width, 110, 2);
			break;
		case 785:
			getEnemy(1, 1, width, 130, 1);
			break;
		case 790:
			getEnemy(2, 2, width, 170, 0);
			break;
		case 795:
			getEnemy(2, 1, width, 20, 0);
			break;
		case 800:
			getEnemy(2, 2, width, 100, 0);
			break;
		case 805:
			getEnemy(7, 1, width, 50, 3);
			getDelay = 1;
			break;
		case 810:
			getEnemy(1, 1, width, 20, 0);
			break;
		case 815:
			getEnemy(1, 1, width, 100, 0);
			break;
		case 820:
			getEnemy(1, 2, width, 55, 0);
			break;
		case 825:
			getEnemy(1, 2, width, 135, 0);
			break;
		case 830:
			getEnemy(5, 1, width, 80, 0);
			break;
		case 835:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 840:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 845:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 850:
			getEnemy(4, 1, width - 50, 17, 1);
			getDelay = 3;
			break;
		case 855:
			getEnemy(4, 1, width - 50, 17, 1);
			break;
		case 860:
			getEnemy(4, 1, width - 50, 17, 1);
			break;
		case 865:
			getEnemy(7, 1, width, 40, 0);
			getEnemy(7, 1, width, 140, 0);
			break;
		case 870:
			getEnemy(5, 1, width, 60, 0);
			getEnemy(5, 1, width, 90, 0);
			break;
		case 875:
			getEnemy(7, 1, width, 60, 0);
			getEnemy(7, 1, width, 80, 0);
			break;
		case 877:
			getEnemy(6, 1, width, 100, 3);
			getDelay = 3;
			break;
		case 880:
			getEnemy(3, 1, width - 40, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 890:
			getEnemy(3, 1, width - 60, 17, 0);
			getEnemy(3, 2, width - 40, 186, 0);
			break;
		case 895:
			getEnemy(3, 1, width - 40, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 900:
			getEnemy(1, 1, width, 20, 2);
			getDelay = 5;
			break;
		case 905:
			getEnemy(1, 1, width, 160, 3);
			break;
		case 910:
			getEnemy(1, 1, width, 135, 2);
			break;
		case 915:
			getEnemy(1, 1, width, 45, 3);
			break;
		case 920:
			getEnemy(1, 1, width, 70, 2);
			break;
		case 925:
			getEnemy(1, 1, width, 110, 0);
			break;
		case 930:
			getEnemy(1, 1, width, 85, 0);
			break;
		case 935:
			getEnemy(1, 1, width, 95, 0);
			break;
		case 940:
			getEnemy(5, 1, width, 20, 3);
			getDelay = 1;
			break;
		case 945:
			getEnemy(2, 1, width, 25, 0);
			break;
		case 950:
			getEnemy(2, 1, width, 25, 0);
			break;
		case 955:
			getEnemy(2, 1, width, 25, 0);
			break;
		case 960:
			getEnemy(5, 1, width, 40, 0);
			break;
		case 965:
			getEnemy(6, 1, width, 80, 0);
			if (loop1 == 1) {
				loop1 += 1;
				gameTime = 700;
			}
			break;
		case 970:
			gameTime = 1799;
			break;
		// Boss setup: bl 9000 hit points, entering at width - 20 and y 50 and moving left 5 px per
		// frame until bossAction stops it at bstep 15.
		case 1800:
			bl = 9000;
			bstep = 0;
			bloop = 0;
			bshoot = false;
			down = false;
			shootDelay = 0;
			bsx = -5;
			bsy = 0;
			bx = width - 20;
			by = 50;
			break;
		}
	}
	/**
	 * Stage 1 schedule: before frame 1740 a random enemy every 22 frames, a type 5 or 6 every 150
	 * and a type 7 every 240, plus fixed waves; at frame 1800 the boss appears with 6000 hit
	 * points.
	 */
	public void enemyAppear1() {
		if (gameTime < 1740) {
			if (gameTime % 22 == 9) {
				// Types 1 to 4 are drawn evenly, then a 1-in-5 roll (rand(1, 6) gives 1 to 5)
				// forces type 1.
				et1 = rand(1, 5);
				if (rand(1, 6) == 3)
					et1 = 1;
				// Type 1 enters at the right edge at a random height; types 2 to 4 enter near the
				// right at the top or bottom edge chosen by et2 (1 top, 2 bottom), which getEnemy
				// also uses as their direction. Drops are 1 in 20, or 1 in 15 for type 4, and pick
				// kind 1, 2 or 3.
				if (et1 == 1) {
					ex = width;
					ey = rand(25, 166);
					ec = 0;
					if (rand(0, 20) == 11)
						ec = rand(1, 4);
				} else if (et1 == 2) {
					ex = rand(width - 20, width);
					et2 = rand(1, 3);
					if (et2 == 1)
						ey = 5;
					else
						ey = 186;
					ec = 0;
					if (rand(0, 20) == 4)
						ec = rand(1, 4);
				} else if (et1 == 3) {
					ex = width - rand(20, 50);
					et2 = rand(1, 3);
					if (et2 == 1)
						ey = 0;
					else
						ey = 186;
					ec = 0;
					if (rand(0, 20) == 18)
						ec = rand(1, 4);
				} else {
					ex = width - rand(20, 50);
					et2 = rand(1, 3);
					if (et2 == 1)
						ey = 1;
					else
						ey = 186;
					ec = 0;
					if (rand(0, 15) == 14)
						ec = rand(1, 4);
				}
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
			if (gameTime % 150 == 60) {
				ex = width;
				// rand(5, 7) yields 5 or 6 only; type 7 comes from the separate block below.
				et1 = rand(5, 7);
				if (et1 == 5) {
					ey = rand(40, 110);
					if (rand(0, 5) == 4)
						ec = rand(1, 4);
				} else if (et1 == 6) {
					ey = rand(40, 110);
					if (rand(0, 5) == 2)
						ec = rand(1, 4);
				}
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
			if (gameTime % 240 == 40) {
				et1 = 7;
				ex = width;
				ey = rand(30, 146);
				if (rand(0, 2) == 1)
					ec = rand(1, 4);
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
		}
		switch (gameTime) {
		case 40:
			getEnemy(4, 2, width - 40, 186, 1);
			getDelay = 5;
			break;
		case 45:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 50:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 55:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 60:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 90:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 136:
			getEnemy(1, 1, width, 20, 0);
			break;
		case 145:
			getEnemy(1, 1, width, 40, 0);
			break;
		case 154:
			getEnemy(1, 1, width, 60, 0);
			break;
		case 196:
			getEnemy(1, 1, width, 80, 0);
			break;
		case 223:
			getEnemy(1, 1, width, 140, 0);
			break;
		case 232:
			getEnemy(1, 1, width, 160, 0);
			break;
		case 324:
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 329:
			getEnemy(3, 2, width - 60, 186, 1);
			getDelay = 1;

			break;
		case 334:
			getEnemy(3, 1, width - 20, 17, 0);
			break;
		case 339:
			getEnemy(3, 1, width - 20, 17, 0);
			break;
		case 535:
			getEnemy(4, 1, width - 60, 17, 2);
			getDelay = 5;
			break;
		case 540:
			getEnemy(4, 2, width - 60, 186, 1);
			break;
		case 545:
			getEnemy(4, 1, width - 60, 17, 2);
			break;
		case 550:
			getEnemy(4, 2, width - 60, 186, 1);
			break;
		case 555:
			getEnemy(4, 1, width - 60, 17, 2);
			break;
		case 700:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 900:
			getEnemy(5, 1, width, 50, 0);
			break;
		case 930:
			getEnemy(5, 2, width, 100, 0);
			break;
		case 1140:
			getEnemy(4, 1, width - 40, 1, 1);
			getDelay = 5;
			break;
		case 1145:
			getEnemy(4, 1, width - 40, 1, 2);
			break;
		case 1150:
			getEnemy(4, 1, width - 40, 1, 1);
			break;
		case 1155:
			getEnemy(4, 1, width - 40, 1, 2);
			break;
		case 1160:
			getEnemy(4, 1, width - 40, 1, 1);
			break;
		case 1300:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 1500:
			getEnemy(6, 1, width, 50, 1);
			break;
		case 1640:
			getEnemy(4, 2, width - 40, 186, 2);
			getDelay = 5;
			break;
		case 1645:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1650:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1655:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1660:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1800:
			bl = 6000;
			bstep = 0;
			bloop = 0;
			bshoot = false;
			down = false;
			shootDelay = 0;
			bsx = -3;
			bsy = 0;
			bx = width - 20;
			by = 50;
			break;
		}
	}
	/**
	 * Stage 2 follows the stage 1 pattern more densely: before frame 1740 a random enemy every 15
	 * frames, a type 5 or 6 every 100 and a type 7 every 120, with a few extra waves and a boss
	 * with 7000 hit points.
	 */
	public void enemyAppear2() {
		if (gameTime < 1740) {
			if (gameTime % 15 == 9) {
				et1 = rand(1, 5);
				if (rand(1, 6) == 3)
					et1 = 1;
				if (et1 == 1) {
					ex = width;
					ey = rand(25, 166);
					ec = 0;
					if (rand(0, 20) == 11)
						ec = rand(1, 4);
				} else if (et1 == 2) {
					ex = rand(width - 20, width);
					et2 = rand(1, 3);
					if (et2 == 1)
						ey = 5;
					else
						ey = 186;
					ec = 0;
					if (rand(0, 20) == 4)
						ec = rand(1, 4);
				} else if (et1 == 3) {
					ex = width - rand(20, 50);
					et2 = rand(1, 3);
					if (et2 == 1)
						ey = 0;
					else
						ey = 186;
					ec = 0;
					if (rand(0, 20) == 18)
						ec = rand(1, 4);
				} else {
					ex = width - rand(20, 50);
					et2 = rand(1, 3);
					if (et2 == 1)
						ey = 1;
					else
						ey = 186;
					ec = 0;
					if (rand(0, 15) == 14)
						ec = rand(1, 4);
				}
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
			if (gameTime % 100 == 60) {
				ex = width;
				et1 = rand(5, 7);
				if (et1 == 5) {
					ey = rand(40, 110);
					if (rand(0, 5) == 4)
						ec = rand(1, 4);
				} else if (et1 == 6) {
					ey = rand(40, 110);
					if (rand(0, 5) == 2)
						ec = rand(1, 4);
				}
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
			if (gameTime % 120 == 40) {
				et1 = 7;
				ex = width;
				ey = rand(30, 146);
				if (rand(0, 2) == 1)
					ec = rand(1, 4);
				getEnemy(et1, et2, ex, ey, ec);
				if (ec != 0)
					getDelay = 1;
			}
		}
		switch (gameTime) {
		case 40:
			getEnemy(4, 2, width - 40, 186, 1);
			getDelay = 5;
			break;
		case 45:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 50:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 55:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 60:
			getEnemy(4, 2, width - 40, 186, 1);
			break;
		case 90:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 136:
			getEnemy(1, 1, width, 20, 0);
			break;
		case 145:
			getEnemy(1, 1, width, 40, 0);
			break;
		case 154:
			getEnemy(1, 1, width, 60, 0);
			break;
		case 196:
			getEnemy(1, 1, width, 80, 0);
			break;
		case 205:
			getEnemy(1, 1, width, 100, 0);
			break;
		case 214:
			getEnemy(1, 1, width, 120, 0);
			break;
		case 223:
			getEnemy(1, 1, width, 140, 0);
			break;
		case 232:
			getEnemy(1, 1, width, 160, 0);
			break;
		case 324:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 329:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 1);
			getDelay = 1;

			break;
		case 334:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 339:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 535:
			getEnemy(4, 1, width - 60, 17, 2);
			getDelay = 5;
			break;
		case 540:
			getEnemy(4, 2, width - 60, 186, 1);
			break;
		case 545:
			getEnemy(4, 1, width - 60, 17, 2);
			break;
		case 550:
			getEnemy(4, 2, width - 60, 186, 1);
			break;
		case 555:
			getEnemy(4, 1, width - 60, 17, 2);
			break;
		case 700:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 790:
			getEnemy(2, 1, width, 17, 0);
			getEnemy(2, 2, width, 186, 0);
			break;
		case 900:
			getEnemy(5, 1, width, 50, 0);
			break;
		case 930:
			getEnemy(5, 2, width, 100, 0);
			break;
		case 1140:
			getEnemy(4, 1, width - 40, 1, 1);
			getDelay = 5;
			break;
		case 1145:
			getEnemy(4, 1, width - 40, 1, 2);
			break;
		case 1150:
			getEnemy(4, 1, width - 40, 1, 1);
			break;
		case 1155:
			getEnemy(4, 1, width - 40, 1, 2);
			break;
		case 1160:
			getEnemy(4, 1, width - 40, 1, 1);
			break;
		case 1300:
			getEnemy(3, 1, width - 20, 17, 0);
			getEnemy(3, 2, width - 60, 186, 0);
			break;
		case 1500:
			getEnemy(6, 1, width, 50, 1);
			break;
		case 1640:
			getEnemy(4, 2, width - 40, 186, 2);
			getDelay = 5;
			break;
		case 1645:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1650:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1655:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1660:
			getEnemy(4, 2, width - 40, 186, 2);
			break;
		case 1800:
			bl = 7000;
			bstep = 0;
			bloop = 0;
			bshoot = false;
			down = false;
			shootDelay = 0;
			bsx = -3;
			bsy = 0;
			bx = width - 20;
			by = 50;
			break;
		}
	}
	/**
	 * Claims the first row whose hit points are below 1, so a destroyed or culled enemy's row is
	 * reused; with all 10 rows busy the spawn is dropped. Inside this method type is the
	 * parameter, not the weapon field of the same name.
	 */
	public void getEnemy(int type, int shootType, int putX, int putY,
			int dropType) {
		
		for (int i = 0; i < 10; i++) {
			if (enemy[i][0] < 1) {
					enemy[i][1] = type;
					enemy[i][2] = shootType;
					enemy[i][5] = 0;
					enemy[i][6] = putX;
					enemy[i][7] = putY;
					enemy[i][12] = dropType;
					// Each type sets hit points, velocity and box size; variant 1 of types 2 to 4
					// moves down and other variants move up. Type 1's speed and type 7's hit
					// points (100, 140, 180) grow with stage, and type 5 has 300 hit points on
					// stage 3.
					if (type == 1) {
						enemy[i][0] = 25;
						enemy[i][4] = 0;
						if (stage == 1)
							enemy[i][3] = -4;
						else if (stage == 2)
							enemy[i][3] = -5;
						else
							enemy[i][3] = -5;
						enemy[i][8] = 28;
						enemy[i][9] = 14;
						enemy[i][10] = 16;
						enemy[i][11] = 7;
					} else if (type == 2) {
						enemy[i][0] = 20;
						if (shootType == 1) {
							enemy[i][3] = -6;
							enemy[i][4] = 6;
						} else {
							enemy[i][3] = -6;
							enemy[i][4] = -6;
						}
						enemy[i][8] = 16;
						enemy[i][9] = 12;
						enemy[i][10] = 6;
						enemy[i][11] = 6;
					} else if (type == 3) {
						enemy[i][0] = 20;
						if (shootType == 1)
							enemy[i][4] = 6;
						else
							enemy[i][4] = -6;
						enemy[i][3] = 0;
						enemy[i][8] = 13;
						enemy[i][9] = 14;
						enemy[i][10] = 8;
						enemy[i][11] = 8;
					} else if (type == 4) {
						enemy[i][0] = 10;
						enemy[i][3] = 0;
						if (shootType == 1)
							enemy[i][4] = 5;
						else
							enemy[i][4] = -5;
						enemy[i][8] = 27;
						enemy[i][9] = 14;
						enemy[i][10] = 8;
						enemy[i][11] = 8;
					} else if (type == 5) {
						enemy[i][0] = 200;
						if (stage == 3)
							enemy[i][0] = 300;
						enemy[i][3] = -6;
						enemy[i][4] = 0;
						enemy[i][8] = 15;
						enemy[i][9] = 15;
						enemy[i][10] = 10;
						enemy[i][11] = 10;
					} else if (type == 6) {
						enemy[i][0] = 400;
						enemy[i][3] = -7;
						enemy[i][4] = 0;
						enemy[i][8] = 30;
						enemy[i][9] = 21;
						enemy[i][10] = 11;
						enemy[i][11] = 10;
					} else if (type == 7) {
						if (stage == 1)
							enemy[i][0] = 100;
						else if (stage == 2)
							enemy[i][0] = 140;
						else
							enemy[i][0] = 180;
						enemy[i][3] = -4;
						enemy[i][4] = 5;
						enemy[i][8] = 26;
						enemy[i][9] = 19;
						enemy[i][10] = 16;
						enemy[i][11] = 10;
					}
					break;
				
			}
		}
	}
	/**
	 * Claims the first free explosion row; types below 8 run 6 frames and others 8. Type 9 is the
	 * plane's own explosion, whose end respawns the plane in drawCrash.
	 */
	public void getCrash(int type, int putX, int putY) {
		
		for (int i = 0; i < 11; i++) {
			if (crash[i][0] == 0) {
				
					crash[i][0] = 1;
					crash[i][1] = type;
					crash[i][3] = putX;
					crash[i][4] = putY;
					if (type < 8)
						crash[i][2] = 6;
					else
						crash[i][2] = 8;
					break;
			}
		}
	}
	/**
	 * Starts a pickup drifting right 3 and up 4 px per frame; kinds below 4 use a 10 by 8 box and
	 * kind 4 an 8 by 10 one. With all 5 rows busy no pickup appears.
	 */
	public void getThing(int type, int putX, int putY) {
		
		for (int i = 0; i < 5; i++) {
			if (thing[i][0] == 0) {
				thing[i][0] = 1;
				thing[i][1] = type;
				thing[i][2] = 3;
				thing[i][3] = -4;
				thing[i][4] = 0;
				thing[i][5] = putX;
				thing[i][6] = putY;
				if (thing[i][1] < 3) {
					thing[i][7] = 10;
					thing[i][8] = 8;
				} else if (thing[i][1] < 4) {
					thing[i][7] = 10;
					thing[i][8] = 8;
				} else {
					thing[i][7] = 8;
					thing[i][8] = 10;
				}
				break;
				
			}
		}
	}
	/**
	 * Ages and moves each live enemy, runs its type's behaviour, culls it off screen and tests it
	 * against the plane. Behaviour changes come after the move, so new velocities take effect on
	 * the next frame.
	 */
	public void enemyAction() {
		for (int i = 0; i < 10; i++) {
			if (enemy[i][0] > 0) {
				enemy[i][5]++;
				
				enemy[i][6] += enemy[i][3];
				enemy[i][7] += enemy[i][4];
				switch (enemy[i][1]) {
				case 1:
					// Type 1 gets one chance to fire, at age 10: 1 in 4 on stage 1, 1 in 3 on
					// stage 2 and 1 in 2 later.
					if (stage == 1) {
						if (enemy[i][5] == 10) {
							if (rand(0, 4) == 3)
								getEnemyBullet(1, enemy[i][6], enemy[i][7], px, py);
						}
					} else if (stage == 2) {
						if (enemy[i][5] == 10) {
							if (rand(0, 3) == 2)
								getEnemyBullet(1, enemy[i][6], enemy[i][7], px, py);
						}
					} else {
						if (enemy[i][5] == 10) {
							if (rand(0, 2) == 1)
								getEnemyBullet(1, enemy[i][6], enemy[i][7], px, py);
						}
					}
					break;
				case 2:
					// Type 2 reverses its vertical direction at age 20 and may fire at ages 8, 28,
					// 48 and so on; on stage 3 it fires aimed bullets every time.
					if (enemy[i][5] == 20)
						enemy[i][4] = -enemy[i][4];
					if (enemy[i][5] % 20 == 8) {
						if(stage == 1){
							if(rand(0,3)==1)
								getEnemyBullet(1, enemy[i][6], enemy[i][7],px, py);
						}
						else if(stage == 2){
							if(rand(0,2)==1)
								getEnemyBullet(2, enemy[i][6], enemy[i][7],px, py);
						}
						else if(stage == 3){
							getEnemyBullet(4, enemy[i][6], enemy[i][7],px, py);
						}
					}
					break;
				case 3:
					if (enemy[i][5] % 20 == 11) {
						if(stage == 1){
							if(rand(0,3)==1)
								getEnemyBullet(1, enemy[i][6], enemy[i][7],px, py);
						}
						else if(stage == 2){
							if(rand(0,2)==1)
								getEnemyBullet(1, enemy[i][6], enemy[i][7],px, py);
						}
						else if(stage == 3){
							getEnemyBullet(1, enemy[i][6], enemy[i][7],px, py);
						}
					}
					break;
				case 4:
					// Type 4 turns back vertically at age 20 and starts drifting left 2 px per
					// frame.
					if (enemy[i][5] == 20) {
						enemy[i][4] = -enemy[i][4];
						enemy[i][3] = -2;
					}
					break;
				case 5:
					// After 8 frames type 5 wanders: in 1 of 17 frames it picks a new velocity of
					// 0 to 4 px on each axis, and it is steered back inside x 100 - 10 * stage to
					// width - 20 and y 17 to height - 38. Each frame it also has a 1-in-35 chance
					// to fire.
					if (enemy[i][5] > 8) {
						if (rand(0, 17) == 12) {
							enemy[i][3] = rand(0, 5);
							enemy[i][4] = rand(0, 5);
						}
						if (enemy[i][6] < (100 - stage * 10))
							enemy[i][3] = 2;
						else if (enemy[i][6] > width - 20)
							enemy[i][3] = -2;
						if (enemy[i][7] < 17)
							enemy[i][4] = 2;
						else if (enemy[i][7] > height - 18 - 20)
							enemy[i][4] = -2;
					}
					if (stage == 1) {
						if (rand(0, 35) == 7) {
							getEnemyBullet(1, enemy[i][6], enemy[i][7] + (enemy[i][9] / 2), px, py);
						}
					}else if (stage == 2){
						if (rand(0, 35) == 21) {
							getEnemyBullet(2, enemy[i][6], enemy[i][7] + (enemy[i][9] / 2), px, py);
						}
					}else if (stage == 3){
						if (rand(0, 35) == 3) {
							getEnemyBullet(3, enemy[i][6], enemy[i][7] + (enemy[i][9] / 2), px, py);
						}
					}
					break;
				case 6:
					// Type 6 stops its horizontal travel at age 6, 8 or 10 by stage and turns
					// vertically toward the middle: above halfH it moves down 3, otherwise up 3.
					// It then flips direction in 1 of 17 frames, turns at y 17 and height - 38,
					// and fires two shots every 50, 40 or 30 frames by stage.
					if (stage == 1) {
						if (enemy[i][5] == 6) {
							enemy[i][3] = 0;
							if (enemy[i][7] < halfH)
								enemy[i][4] = 3;
							else
								enemy[i][4] = -3;
						}
					} else if (stage == 2) {
						if (enemy[i][5] == 8) {
							enemy[i][3] = 0;
							if (enemy[i][7] < halfH)
								enemy[i][4] = 3;
							else
								enemy[i][4] = -3;
						}
					} else {
						if (enemy[i][5] == 10) {
							enemy[i][3] = 0;
							if (enemy[i][7] < halfH)
								enemy[i][4] = 3;
							else
								enemy[i][4] = -3;
						}
					}
					if (enemy[i][5] > 6) {
						if (rand(0, 17) == 12)
							enemy[i][4] = -enemy[i][4];
						if (enemy[i][7] < 17)
							enemy[i][4] = 3;
						else if (enemy[i][7] > height - 18 - 20) {
							enemy[i][4] = -3;
						}
					}
					if (stage == 1) {
						if (enemy[i][5] % 50 == 49) {
							getEnemyBullet(3, enemy[i][6], enemy[i][7], px, py);
							getEnemyBullet(3, enemy[i][6], enemy[i][7]
									+ enemy[i][9] - 4, px, py);
						}
					} else if (stage == 2) {
						if (enemy[i][5] % 40 == 39) {
							getEnemyBullet(3, enemy[i][6], enemy[i][7], px, py);
							getEnemyBullet(3, enemy[i][6], enemy[i][7]
									+ enemy[i][9] - 4, px, py);
						}
					} else if (stage == 3) {
						if (enemy[i][5] % 30 == 29) {
							getEnemyBullet(3, enemy[i][6], enemy[i][7], px, py);
							getEnemyBullet(3, enemy[i][6], enemy[i][7]
									+ enemy[i][9] - 4, px, py);
						}
					}
					break;
				case 7:
					// Type 7 zigzags, reversing its vertical direction every 6 frames, with a
					// per-frame fire chance of 1 in 35, 1 in 30 or 1 in 25 by stage.
					if (enemy[i][5] % 6 == 5)
						enemy[i][4] = -enemy[i][4];
					if (stage == 1) {
						if (rand(0, 35) == 3) {
							getEnemyBullet(4, enemy[i][6], enemy[i][7] + (enemy[i][9] / 2), px, py);
						}
					} else if (stage == 2) {
						if (rand(0, 30) == 15) {
							getEnemyBullet(4, enemy[i][6], enemy[i][7] + (enemy[i][9] / 2), px, py);
						}
					} else if (stage == 3) {
						if (rand(0, 25) == 7) {
							getEnemyBullet(4, enemy[i][6], enemy[i][7] + (enemy[i][9] / 2), px, py);
						}
					}
					break;
				}
				// Enemies are freed once fully past the left edge, past the right edge, or outside
				// y 25 minus their height to height - 25.
				if (enemy[i][6] < -enemy[i][8] || enemy[i][6] > width)
					enemy[i][0] = 0;
				if (enemy[i][7] < 25 - enemy[i][9] || enemy[i][7] > height- 25)
					enemy[i][0] = 0;
				// Contact is tested only while glitter is below 1; it costs the enemy 50 hit
				// points and the plane its shield or 8 hit points, and an enemy brought to 0
				// explodes, may drop and scores as if shot.
				if (!dead && !over && glitter < 1){
					if (collided(enemy[i][6], enemy[i][7], enemy[i][8],
							enemy[i][9], px, py, pw - 6, ph - 4)) {
						enemy[i][0] -= 50;
						getCrash(1, px + 13, py);
						if (enemy[i][0] < 1) {
							getCrash(enemy[i][1], enemy[i][6], enemy[i][7]);
							if (enemy[i][12] > 0) {
								getDelay--;
								if (getDelay == 0) {
									int enemyX = enemy[i][6];
									int enemyY =  enemy[i][7];
									if (enemyX < 0)
										enemyX = 1;
									else if (width - enemyX < 22)
										enemyX = width - 23;
									if (enemyY< 0)
										enemyY = 1;
									getThing(enemy[i][12], enemyX, enemyY);
								}
							}
							switch (enemy[i][1]) {
							case 1:
								score += 10;
								break;
							case 2:
								score += 10;
								break;
							case 3:
								score += 20;
								break;
							case 4:
								score += 10;
								break;
							case 5:
								score += 40;
								break;
							case 6:
								score += 80;
								break;
							case 7:
								score += 800;
								break;
							}
						}
						if (shield){
							shield = false;
						}else
							pl -= 8;
						// The plane dies once pl falls below 0: a kind 1 pickup is dropped, the
						// plane explodes and is parked at x -30 until drawCrash respawns it, and
						// when no lives remain the game ends and all player shots are cleared.
						if (pl < 0) {
							dead = true;
							boom = false;
							pshoot = false;
							energy = 0;
							getThing(1, px + 5, py);
							getCrash(9, px, py);
							pn -= 1;
							px = -30;
							if (pn < 0) {
								over = true;
								for (int j = 0; j < 24; j++) {
									pb[j][0] = 0;
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Claims the first free of 15 enemy bullet rows. Kinds 1 to 3 fly straight left at 5, 6 and 8
	 * px per frame for 7, 9 and 9 damage; kind 4 is aimed once at launch and does 12.
	 */
	public void getEnemyBullet(int shootType, int putX, int putY,
			int planeX, int planeY) {
		for (int i = 0; i < 15; i++) {
			if (eb[i][0] == 0) {
				eb[i][0] = 1;
				eb[i][1] = shootType;
				eb[i][4] = putX;
				eb[i][5] = putY;
				switch (shootType) {
				case 1:
					eb[i][2] = -5;
					eb[i][3] = 0;
					eb[i][10] = 7;
					eb[i][6] = 6;
					eb[i][7] = 6;
					break;
				case 2:
					eb[i][2] = -6;
					eb[i][3] = 0;
					eb[i][10] = 9;
					eb[i][6] = 10;
					eb[i][7] = 10;
					break;
				case 3:
					eb[i][2] = -8;
					eb[i][3] = 0;
					eb[i][10] = 9;
					eb[i][6] = 12;
					eb[i][7] = 4;
					break;
				case 4:
					eb[i][7] = 6;
					// Kind 4 flies level if putY lies between planeY - 3 and planeY + phh, else 3
					// px per frame toward the plane; e.g. putY 100, planeY 60 and phh 6 fall
					// outside, so it moves up 3. Horizontally it goes 7 px per frame toward the
					// plane's centre x.
					if (planeY < eb[i][7] / 2 + putY && phh + planeY > putY)
						eb[i][3] = 0;
					else {
						if (putY < planeY)
							eb[i][3] = 3;
						else
							eb[i][3] = -3;
					}
					if (eb[i][4] < phw + planeX)
						eb[i][2] = 7;
					else
						eb[i][2] = -7;
					eb[i][10] = 12;
					eb[i][6] = 12;
					break;
				}
				break;
			}
		}
	}
	/**
	 * Moves each enemy bullet, frees it off screen and checks it against the plane's box shrunk to
	 * pw - 6 by ph - 4 and lowered 3 px; a hit frees the bullet and subtracts its damage from pl,
	 * and the shield is not checked here.
	 */
	public void enemyBulletAction() {
		for (int i = 0; i < 15; i++) {
			if (eb[i][0] == 1) {
				eb[i][4] += eb[i][2];
				eb[i][5] += eb[i][3];
				if (eb[i][4] < -eb[i][6] || eb[i][4] > width)
					eb[i][0] = 0;
				if (eb[i][5] > height - 22 || eb[i][5] < (17 - eb[i][7]))
					eb[i][0] =0;
				if (!dead && !over && glitter < 1) {
					if (collided(eb[i][4], eb[i][5], eb[i][6], eb[i][7], px, py
							+ 3, pw - 6, ph - 4)) {
						eb[i][0] = 0;
						pl -= eb[i][10];
						if (pl < 0) {
							dead = true;
							boom = false;
							pshoot = false;
							energy = 0;
							getThing(1, px + 5, py);
							getCrash(9, px, py);
							pn -= 1;
							px = -30;
							if (pn < 0) {
								over = true;
								for (int j = 0; j < 24; j++) {
									pb[j][0] = 0;
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Boss state: position, box size and halves, velocity, bloop (completed attack cycles), bl
	 * (hit points; the boss is active while above 0) and bstep (frame within the current cycle).
	 */
	int bx, by, bw, bh, bhw, bhh, bsx, bsy, bloop, bl, bstep;
	Image img_boss;
	/**
	 * begin shows the stage banner, down marks the stage 2 and 3 charge during which random
	 * vertical drift is off, and end marks the stage-clear or win screen.
	 */
	boolean begin, down, end;
	/**
	 * Moves the boss, applies contact damage and runs the current stage's attack script keyed by
	 * bstep. The position is updated before the script, so a velocity set at one step first
	 * applies on the next frame. At the end of each script bstep returns to 21 and bloop rises,
	 * and remainders of bloop pick the cycles that add the laser, extra volleys or minion waves.
	 */
	public void bossAction() {
		bstep++;
		
		bx += bsx;
		by += bsy;
		// The boss bounces between y 25 and height - 25 - bh, its vertical speed reversed at each
		// limit.
		if (by < 25) {
			by = 25;
			bsy = -bsy;
		} else if (by > height - 25 - bh) {
			by = height - 25 - bh;
			bsy = -bsy;
		}
		if (!dead && !over && glitter < 1) {
			if (collided(bx, by, bw - 16, bh, px, py, pw - 4, ph - 4)) {
				getCrash(1, px + 13, py);
				if (shield)
					shield = false;
				else
					pl -= 10;
				if (pl < 0) {
					dead = true;
					boom = false;
					pshoot = false;
					energy= 0;
					getThing(1, px + 5, py);
					getCrash(9, px, py);
					pn -= 1;
					px = -30;
					if (pn < 0) {
						over = true;
						for (int i = 0; i < 24; i++) {
							pb[i][0] = 0;
						}
					}
				}
			}
		}
		switch (stage) {
		case 1:
			// After the entrance, each frame has a 1-in-20 chance to start moving up 2 and another
			// 1-in-20 chance to start moving down 2.
			if (bstep > 20) {
				if (rand(0, 20) == 11)
					bsy = -2;
				if (rand(0, 20) == 10)
					bsy = 2;
			}
			switch (bstep) {
			case 15:
				bsx = 0;
				getBossBullet(2, bx + bhw - 4, by + bhh);
				break;
			case 25:
				getEnemyBullet(2, bx, by + 5, px, py);
				getEnemyBullet(2, bx, by + 55, px, py);
				break;
			case 40:
				getEnemyBullet(2, bx, by + 5, px, py);
				getEnemyBullet(2, bx, by + 55, px, py);
				break;
			case 55:
				getEnemyBullet(2, bx, by + 5, px, py);
				getEnemyBullet(2, bx, by + 55, px, py);
				break;
			case 75:
				getBossBullet(1, bx, by + 5);
				break;
			// The laser starts on cycles where bloop % 5 is 3 here and on odd cycles at step 175;
			// drawShoot then runs it for 40 frames.
			case 85:
				if (bloop % 5 == 3) {
					bshoot = true;
					shootDelay = 40;
				}
				break;
			case 100:
				getBossBullet(1, bx, by + 55);
				break;
			case 130:
				getBossBullet(2, bx + 20, by + 30);
				break;
			case 145:
				getEnemyBullet(2, bx, by + 5, px, py);
				getEnemyBullet(2, bx, by + 55, px, py);
				break;
			case 155:
				getEnemyBullet(2, bx, by + 5, px, py);
				getEnemyBullet(2, bx, by + 55, px, py);
				break;
			case 160:
				getEnemyBullet(2, bx, by + 5, px, py);
				getEnemyBullet(2, bx, by + 55, px, py);
				break;
			case 175:
				if (bloop % 2 == 1) {
					bshoot = true;
					shootDelay = 40;
				}
				break;
			case 190:
				getBossBullet(2, bx + 20, by + 30);
				break;
			case 220:
				getBossBullet(3, bx + 20, by + 30);
				break;
			case 230:
				// Minion waves come every third cycle (bloop % 3 == 1) and only while the weapon
				// level is below 3; getDelay 4 makes the fourth minion killed drop a pickup.
				if (bloop % 3 == 1 && level < 3){ 
					getEnemy(4, 1, 30, -10, 2);
					getDelay = 4;
				}
				break;
			case 235:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 1);
				break;
			case 240:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 2);
				break;
			case 245:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 1);
				break;
			case 250:
				getBossBullet(1, bx, by + 55);
				break;
			case 260:
				getBossBullet(1, bx, by + 5);
				break;
			case 270:
				bstep = 21;
				bloop++;
				break;
			}
			break;
		case 2:
			if (bstep > 20 && !down) {
				if (rand(0, 20) == 11)
					bsy = -2;
				if (rand(0, 20) == 10)
					bsy = 2;
			}
			switch (bstep) {
			case 15:
				bsx = 0;
				break;
			case 25:
				getBossBullet(1, bx + 6, by + 12);
				break;
			case 40:
				getBossBullet(1, bx + 6, by + 42);
				break;
			case 55:
				getEnemyBullet(2, bx + 6, by + 12, px, py);
				getEnemyBullet(2, bx + 6, by + 42, px, py);
				break;
			case 75:
				getBossBullet(2, bx + 6, by + 28);
				break;
			case 85:
				if (bloop % 2 == 1) {
					getBossBullet(4, bx + 6, by + 12);
					getBossBullet(4, bx + 6, by + 28);
					getBossBullet(4, bx + 6, by + 48);
				}
				break;
			case 100:
				getBossBullet(2, bx + 26, by + 28);
				break;
			case 130:
				getBossBullet(1, bx + 26, by + 28);
				break;
			case 145:
				getBossBullet(1, bx + 6, by + 12);
				getBossBullet(1, bx + 6, by + 42);
				break;
			case 155:
				getEnemyBullet(2, bx + 6, by + 12, px, py);
				getEnemyBullet(2, bx + 6, by + 42, px, py);
				break;
			case 160:
				getEnemyBullet(2, bx + 6, by + 12, px, py);
				getEnemyBullet(2, bx + 6, by + 42, px, py);
				break;
			case 175:
				if (bloop % 4 == 3) {
					getBossBullet(4, bx + 6, by + 12);
					getBossBullet(4, bx + 6, by + 28);
					getBossBullet(4, bx + 6, by + 48);
					getBossBullet(4, bx + 26, by + 12);
					getBossBullet(4, bx + 26, by + 28);
					getBossBullet(4, bx + 26, by + 48);
				}
				break;
			case 190:
				getBossBullet(4, bx + 6, by + 12);
				getBossBullet(4, bx + 6, by + 42);
				break;
			case 220:
				getBossBullet(3, bx + 26, by + 28);
				break;
			case 230:
				if (bloop % 3 == 1 && level < 3){
					getEnemy(4, 1, 30, -10, 2);
					getDelay = 4;
				}
				break;
			case 235:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 1);
				break;
			case 240:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 2);
				break;
			case 245:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 1);
				break;
			case 250:
				getEnemyBullet(2, bx + 6, by + 12, px, py);
				getEnemyBullet(2, bx + 6, by + 42, px, py);
				break;
			case 260:
				getEnemyBullet(2, bx + 6, by + 12, px, py);
				getEnemyBullet(2, bx + 6, by + 42, px, py);
				break;
			// Stage 2's charge: vertical motion stops, the boss backs right 30 px over steps 271
			// to 279, lunges left 160 px over 280 to 287 and returns 130 px over 288 to 300,
			// ending where it started, with down keeping random drift off meanwhile.
			case 269:
				down = true;
				bsy = 0;
				break;
			case 270:
				bsx = 8;
				break;
			case 271:
				bsx = 6;
				break;
			case 272:
				bsx = 3;
				break;
			case 274:
				bsx = 2;
				break;
			case 279:
				bsx = -20;
				break;
			case 287:
				bsx = 10;
				break;
			case 300:
				bsx = 0;
				down = false;
				break;
			case 301:
				bstep = 21;
				bloop++;
				break;
			}
			break;
		case 3:
			
			if (bstep > 20 && !down) {
				if (rand(0, 20) == 11)
					bsy = -2;
				if (rand(0, 20) == 10)
					bsy = 2;
			}
			switch (bstep) {
			case 15:
				bsx = 0;
				break;
			case 25:
				getBossBullet(1, bx + 42, by + 12);
				break;
			case 40:
				getBossBullet(1, bx + 42, by + 84);
				break;
			case 55:
				getBossBullet(2, bx, by + 52);
				getBossBullet(2, bx + 55, by + 46);
				break;
			case 75:
				getBossBullet(1, bx + 55, by + 46);
				break;
			case 85:
				if (bloop % 2 == 1) {
					getBossBullet(3, bx, by + 52);
					getBossBullet(3, bx + 55, by + 46);
				}
				break;
			case 100:
				getBossBullet(4, bx + 42, by + 12);
				getBossBullet(4, bx + 42, by + 84);
				break;
			case 130:
				getEnemyBullet(2, bx + 42, by + 12, px, py);
				getEnemyBullet(2, bx + 42, by + 84, px, py);
				break;
			case 135:
				getEnemyBullet(2, bx + 42, by + 12, px, py);
				getEnemyBullet(2, bx + 42, by + 84, px, py);
				break;
			case 140:
				getEnemyBullet(2, bx + 42, by + 12, px, py);
				getEnemyBullet(2, bx + 42, by + 84, px, py);
				break;
			case 145:
				getEnemyBullet(2, bx + 42, by + 12, px, py);
				getEnemyBullet(2, bx + 42, by + 84, px, py);
				break;
			case 150:
				getEnemyBullet(2, bx + 42, by + 12, px, py);
				getEnemyBullet(2, bx + 42, by + 84, px, py);
				break;
			case 155:
				getEnemyBullet(2, bx + 42, by + 12, px, py);
				getEnemyBullet(2, bx + 42, by + 84, px, py);
				break;
			case 160:
				getEnemyBullet(2, bx + 42, by + 12, px, py);
				getEnemyBullet(2, bx + 42, by + 84, px, py);
				break;
			case 175:
				if (bloop % 2 == 0) {
					bshoot = true;
					shootDelay = 40;
				}
				break;
			case 190:
				getBossBullet(4, bx + 42, by + 12);
				getBossBullet(4, bx + 42, by + 84);
				break;
			case 220:
				getBossBullet(3, bx, by + 52);
				break;
			case 230:
				if (bloop % 3 == 1 && level < 3){
					getEnemy(4, 1, 30, -10, 2);
					getDelay = 4;
				}
				break;
			case 234:
				getEnemyBullet(2, bx + 40, by, px, py);
				getEnemyBullet(2, bx + 40, by + 20, px, py);
				getEnemyBullet(2, bx + 40, by + 40, px, py);
				getEnemyBullet(2, bx + 40, by + 50, px, py);
				getEnemyBullet(2, bx + 40, by + 80, px, py);
				getEnemyBullet(2, bx + 40, by + 100, px, py);
				break;
			case 235:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 1);
				break;
			case 240:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 2);
				break;
			case 245:
				if (bloop % 3 == 1 && level < 3)
					getEnemy(4, 1, 30, -10, 1);
				break;
			case 260:
				getEnemyBullet(2, bx + 40, by, px, py);
				getEnemyBullet(2, bx + 40, by + 20, px, py);
				getEnemyBullet(2, bx + 40, by + 40, px, py);
				getEnemyBullet(2, bx + 40, by + 50, px, py);
				getEnemyBullet(2, bx + 40, by + 80, px, py);
				getEnemyBullet(2, bx + 40, by + 100, px, py);
				break;
			// Stage 3's charge follows the same pattern but turns back at step 283, firing four
			// spreads from the boss's edges as it does.
			case 269:
				down = true;
				bsy = 0;
				break;
			case 270:
				bsx = 8;
				break;
			case 271:
				bsx = 6;
				break;
			case 272:
				bsx = 3;
				break;
			case 274:
				bsx = 2;
				break;
			case 279:
				bsx = -20;
				break;
			case 283:
				bsx = 10;
				getBossBullet(1, bx, by + 54);
				getBossBullet(1, bx + 42, by + 84);
				getBossBullet(1, bx + 42, by + 12);
				getBossBullet(1, bx + 55, by + 46);
				break;
			case 287:
				bsx = 0;
				down = false;
				break;
			case 290:
				bstep = 21;
				bloop++;
				break;
			}
			break;
		}
	}
	/**
	 * Claims free boss bullet rows for one pattern: kind 1 a three-shot spread (dy -1, 0, 1), kind
	 * 2 a fast six-shot fan (dy -3 to 3 without 0), kind 3 a column of six shots 10 to 30 px above
	 * and below putY, and any other kind a single homing shot. The running count decides each
	 * shot's direction, so when fewer rows are free the pattern is cut short.
	 */
	public void getBossBullet(int shootType, int putX, int putY) {
		int count = 0;
		if (shootType == 1) {
			for (int i = 0; i < 15; i++) {
				if (bb[i][0] == 0) {
					count++;
					bb[i][0] = 1;
					bb[i][1] = shootType;
					bb[i][4] = putX;
					bb[i][5] = putY;
					bb[i][6] = 10;
					bb[i][7] = 6;
					bb[i][10] = 10;
					if (count == 1) {
						bb[i][2] = -3;
						bb[i][3] = -1;
					} else if (count == 2) {
						bb[i][2] = -4;
						bb[i][3] = 0;
					} else {
						bb[i][2] = -3;
						bb[i][3] = 1;
					}
					if (count == 3) {
						break;
					}
				}
			}
		} else if (shootType == 2) {
			for (int i = 0; i < 15; i++) {
				if (bb[i][0] == 0) {
					count++;
					bb[i][0] = 1;
					bb[i][1] = shootType;
					bb[i][4] = putX;
					bb[i][5] = putY;
					bb[i][6] = 8;
					bb[i][7] = 3;
					bb[i][10] = 12;
					if (count == 1) {
						bb[i][2] = -8;
						bb[i][3] = -3;
					} else if (count == 2) {
						bb[i][2] = -8;
						bb[i][3] = -2;
					} else if (count == 3) {
						bb[i][2] = -8;
						bb[i][3] = -1;
					} else if (count == 4) {
						bb[i][2] = -8;
						bb[i][3] = 1;
					} else if (count == 5) {
						bb[i][2] = -8;
						bb[i][3] = 2;
					} else {
						bb[i][2] = -8;
						bb[i][3] = 3;
					}
					if (count == 6) {
						break;
					}
				}
			}
		} else if(shootType ==3){
			for (int i = 0; i < 15; i++) {
				if (bb[i][0] == 0) {
					count++;
					bb[i][0] = 1;
					bb[i][1] = shootType;
					bb[i][3] = 0;
					bb[i][4] = putX;
					bb[i][6] = 10;
					bb[i][7] = 6;
					// Kind 3 shots start drifting right 2 px per frame; bossBulletAction sends
					// them left at 18 px per frame at age 10.
					bb[i][9] = 0;
					bb[i][10] = 15;
					if (count == 1) {
						bb[i][2] = 2;
						bb[i][5] = putY-30;
					} else if (count == 2) {
						bb[i][2] = 2;
						bb[i][5] = putY -20;
					} else if (count == 3) {
						bb[i][2] = 2;
						bb[i][5] = putY-10;
					} else if (count == 4) {
						bb[i][2] = 2;
						bb[i][5] = putY+10;
					} else if (count == 5) {
						bb[i][2] = 2;
						bb[i][5] = putY+20;
					} else {
						bb[i][2] = 2;
						bb[i][5] = putY+30;
					}
					if (count == 6) {
						break;
					}
				}
			}
		}else {
			for (int i = 0; i < 15; i++) {
				if (bb[i][0] == 0) {
					bb[i][0] = 1;
					bb[i][1] = shootType;
					bb[i][2] = -5;
					bb[i][3] = 0;
					bb[i][4] = putX;
					bb[i][5] = putY;
					bb[i][6] = 6;
					bb[i][7] = 6;
					bb[i][9] = 0;
					bb[i][10] = 10;
					break;
				}
			}
		}
	}
	/**
	 * Ages and moves boss bullets, culls them at the screen edges and the HUD bands, and checks an
	 * 8 by 8 box against the plane's shrunk box; a hit subtracts the bullet's damage from pl
	 * whether or not the shield is up.
	 */
	public void bossBulletAction() {
		for (int i = 0; i < 15; i++) {
			if (bb[i][0] == 1) {
				bb[i][9]++;
				if (bb[i][1] == 3) {
					if (bb[i][9] == 10)
						bb[i][2] = -18;
				}
				// Kind 4 homes on the plane's centre line: 3 px per frame when near, 5 px when
				// more than 10 px outside the plane's box. E.g. a bullet at y 47 (47 + 3 = 50)
				// with py 80: 50 < 86 sets 3, then 50 < 70 raises it to 5.
				if (bb[i][1] == 4) {
					if (bb[i][5] + 3 < (py + phh))
						bb[i][3] = 3;
					else if (bb[i][5] + 3 > (py + phh))
						bb[i][3] = -3;
					if (bb[i][5] + 3 < py - 10)
						bb[i][3] = 5;
					else if (bb[i][5] + 3 > py + ph + 10)
						bb[i][3] = -5;
				}
				bb[i][4] += bb[i][2];
				bb[i][5] += bb[i][3];
				if (bb[i][4] < -bb[i][6] || bb[i][4] > width
						|| bb[i][5] > (height - 22)
						|| bb[i][5] < (17 - bb[i][7]))
					bb[i][0] = 0;
				if (!dead && !over && glitter < 1) {
					if (collided(bb[i][4], bb[i][5], 8, 8, px, py + 3, pw - 6,
							ph - 4)) {
						bb[i][0] = 0;
						pl -= bb[i][10];
						if (pl < 0) {
							dead = true;
							boom = false;
							pshoot = false;
							energy = 0;
							getThing(1, px + 5, py);
							getCrash(9, px, py);
							pn -= 1;
							px = -30;
							if (pn < 0) {
								over = true;
								for (int j = 0; j < 24; j++) {
									pb[j][0] = 0;
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Loads the two plane sprite strips; each holds three frames side by side, and drawPlane
	 * alternates between the strips using glitter.
	 */
	public void loadLogo() {
		try {
			img_plane = new Image[2];
			img_plane[0] = Image.createImage("/plane_0.png");
			img_plane[1] = Image.createImage("/plane_1.png");
		} catch (Exception e) {
			System.out.println("loadLogo() two error");
		}
	}
	
	/**
	 * Returns null instead of throwing when the image cannot be created.
	 */
	public Image getImage(String filename){
		Image img = null;
		try {
			img = Image.createImage(filename);
		} catch (Exception e) {}
		return img;
	}
	/**
	 * Called on every MENU paint, so it loads the four logo pieces and the menu strip only while
	 * img_logo_1 is null; cleanMenu sets it back to null.
	 */
	public void loadMenu() {
		try {
			if (img_logo_1 == null) {
				img_logo_1 = new Image[4];
				img_logo_1[0] = Image.createImage("/logo_0.png");
				img_logo_1[1] = Image.createImage("/logo_1.png");
				img_logo_1[2] = Image.createImage("/logo_2.png");
				img_logo_1[3] = Image.createImage("/logo_3.png");
				img_menu_2 = getImage("/menu_2.png");
			}
		} catch (Exception e) {
			System.out.println("loadMenu() error");
		}
	}
	/**
	 * Releases every cached layer and resets the scroll. The plane's box sizes are set after
	 * the try, so they hold even if an image fails.
	 */
	public void loadGame() {
		try {
			iBackPos = 0;
			// Dropping each cached layer lets the stage reload its own m<i>.png files on first
			// draw.
			for(int i = 0; i < 28; i++){
				if(layers[i] != null)
					layers[i].deLoad();
				layers[i] = null;
			}
			// Boss box sizes for the stage in effect when loadGame runs; drawEnd sets its own
			// sizes when it loads a later boss during a run.
			if (stage == 1) {
				img_boss = Image.createImage("/boss_1.png");
				bw = 56;
				bh = 84;
				bhw = bw / 2;
				bhh = bh / 2;
			} else if (stage == 2) {
				bw = 59;
				bh = 81;
				bhw = bw / 2;
				bhh = bh / 2;
				img_boss = Image.createImage("/boss_2.png");
			} else {
				bw = 61;
				bh = 51;
				bhw = bw / 2;
				bhh = bh / 2;
				img_boss = Image.createImage("/boss_3.png");
			}
			img_bg_0 = Image.createImage("/bg_0.png");
			img_enemy = new Image[2];
			img_enemy[0] = Image.createImage("/enemy_0.png");
			img_enemy[1] = Image.createImage("/enemy_1.png");
			img_bullet = Image.createImage("/bullet.png");
			img_crash = Image.createImage("/crash.png");
			img_number = Image.createImage("/number.png");
			img_thing = Image.createImage("/thing.png");
			img_p_shoot = Image.createImage("/p_shoot.png");
			img_b_shoot = Image.createImage("/b_shoot.png");
			img_pb_1 = Image.createImage("/pb_1.png");
			img_pb_2 = Image.createImage("/pb_2.png");
			img_life = Image.createImage("/life.png");
		} catch (Exception e) {
			System.out.println("loadGame() error");
		}
		pw = 34;
		ph = 13;
		phw = pw / 2;
		phh = ph / 2;
	}
	
	/**
	 * Drops the splash image references before the menu loads.
	 */
	public void cleanLogo(){
		img_logo_1= null;
		img_logo_2=null;
		img_logo_3=null;
	}
	/**
	 * Releases the menu images before a game loads its own; loadMenu reloads them because
	 * img_logo_1 becomes null.
	 */
	public void cleanMenu(){
			img_logo_1[0]=null;
			img_logo_1[1]=null;
			img_logo_1[2]=null;
			img_logo_1 = null;
			img_menu_2=null;
			img_menu_1=null;
	}
	/**
	 * Drops the game images when returning to the menu; loadGame creates them again at the next
	 * start.
	 */
	public void cleanGame(){
		img_enemy=null;
		img_bullet=null;
		img_crash=null;
		img_number=null;
		img_thing=null;
		img_boss=null;
	}
	Image img_logo_0;
	Image img_logo_1[];
	Image img_logo_2;
	Image img_logo_3;
	Image img_menu_1;
	Image img_menu_2;
	Image img_bg_0;
	Image img_blood;
	Image img_crash;
	Image img_enemy[];
	Image img_thing;
	Image img_p_shoot;
	Image img_b_shoot;
	Image img_life;
	Image img_pb_1;
	Image img_pb_2;
	Image img_bullet;
	/**
	 * Scroll offsets of the menu art: movie_X cycles 0 to 32 for the 32 px edge tiles and movie_X_
	 * 0 to 176 at half speed for the top band.
	 */
	int movie_X = 0;
	int movie_X_ = 0;
	Player sound_bg;
	/**
	 * 0 means showLogo still has to load the splash and key images; it becomes 2 once they are
	 * loaded and returns to 0 when the splash ends.
	 */
	int isOnce;
	int isMusicN;
	int sayCount;
	int nSay;
	boolean auto;
	int page;
	int bgStep;
	int vol;
	/**
	 * Shows the splash for 42 frames, loading it and the on-screen key images on the first frame;
	 * then it releases the splash, loads the plane and menu images and moves to LOGO. The key
	 * images are kept for drawKeys during play.
	 */
	public void showLogo(Graphics g) {
		time++;
		g.setClip(0, 0, width, height);
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		if (isOnce == 0) {
			try {
				img_logo_2 = Image.createImage("/logo.png");
				for (int i = 0; i < 5; i++) {
					img_keys[0][i] = Image.createImage("/key/" + i + "_1.png");
					img_keys[1][i] = Image.createImage("/key/" + i + "_0.png");
				}
			} catch (Exception e) {
				System.out.println("load logo one error");
			
			}
			isOnce = 2;
		}
		// time counts from 1, so the logo shows on frames 1 to 42 and the switch happens on frame
		// 43.
		if (time < 43) {
			g.drawImage(img_logo_2, halfW, halfH,
					Graphics.HCENTER | Graphics.VCENTER);
		} else { 
			cleanLogo();
			loadLogo();
			gameState = LOGO;
			isOnce = 0;
			time = 0;
			loading = false;
			loadDelay = 0;
			loadMenu();
			stage = 1;
			change = 0;
		}
	}

	
	/**
	 * Only draws the question and soft-key labels; run() leaves LOGO on its next tick.
	 */
	public void drawIsSound(Graphics g) {
		time++;
		g.setColor(255, 255, 255);
		String s = "Do you want sound?";
		g.drawString(s, (width - gameFont.stringWidth(s)) / 2,
				(height - 20) / 2, 0);
		s = "Menu";
		g.drawString(s, 2, height - 20, 0);
		s = "No";
		g.drawString(s,
				width - gameFont.stringWidth(s) - 2, height - 20, 0);
	}
	/**
	 * Draws the scrolling menu art and the selected item, or, once loading is set, the loading
	 * screen; when change becomes 1 it frees the menu images and sets up a new game.
	 */
	public void drawMenu(Graphics g) {
		if (!loading) {
			g.setClip(0, 0, width, height);
			
			// Enough 32 px tiles to cover the width plus one for the partial tile scrolling in,
			// e.g. width 176 gives 7.
			int t = width / 32 + 2;
			
			for (int i = 0; i < 3; i++) {
				g.drawImage(img_logo_1[0], img_logo_1[0].getWidth() * i
						- movie_X_, 0, 0);
			}
			for (int i = 0; i < t; i++) {
				g.drawImage(img_logo_1[1], i * 32 - movie_X, height - 16, 0);
				g.drawImage(img_logo_1[2], i * 32 - movie_X, 0, 0);
			}
			g.drawImage(img_logo_1[3], (width-img_logo_1[3].getWidth())/2 , 30, 0);
			movie_X++; 
			if (movie_X % 2 == 0) {
				movie_X_++;
				if (movie_X_ > 176)
					movie_X_ = 0;
			}
			if (movie_X > 32)
				movie_X = 0;
			
			// The plane bobs 1 px as movie_X_ / 2 alternates between even and odd.
			drawPlane(g, 30, height / 2 + ((movie_X_/2)%2));
			
			// img_menu_2 is a strip of 17 px item labels; a 62 by 17 window shows one, and
			// shifting the image up (select - 1) * 17 px picks it, e.g. select 3 moves it up 34
			// px.
			g.setClip((width - 62) / 2, height - 40 , 62, 17);
			g.drawImage(img_menu_2, (width - 62) / 2, height - 40 - (select - 1) * 17, 20);
		} else {
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			g.setColor(255, 255, 255);
			g.drawString("Loading...", halfW, halfH, Graphics.HCENTER
					| Graphics.BOTTOM);
			loadDelay++;
			if (loadDelay > 2)
				change = 1;
		}
		switch (change) {
		default:
			break;
		// Menu images are released before game images load. initGame sets stage to 1 first, and
		// loadGame picks the boss from it.
		case 1:
			loading = false;
			loadDelay = 0;
			time = 0;
			change = 0;
			bgStep = 0;
			sayCount = 0;
			cleanMenu();
			initGame();
			loadGame();
			initPlane();
			initStage();
			gameState = GAME;
			break;
		}
	}
	/**
	 * Lists the five entries of the static Rms.highScore table as Rms leaves them.
	 */
	public void drawRank(Graphics g) {
		g.setClip(0, 0, width, height);
		g.setColor(255, 255, 255);
		g.drawString("1st", 40, 50, Graphics.LEFT|Graphics.TOP);
		g.drawString(Integer.toString(Rms.highScore[0]), 115, 51,Graphics.LEFT| Graphics.TOP);
		g.drawString("2nd", 40, 75, Graphics.LEFT|Graphics.TOP);
		g.drawString(Integer.toString(Rms.highScore[1]), 115, 76,Graphics.LEFT| Graphics.TOP);
		g.drawString("3rd", 40, 100, Graphics.LEFT|Graphics.TOP);
		g.drawString(Integer.toString(Rms.highScore[2]), 115, 101,Graphics.LEFT| Graphics.TOP);
		g.drawString("4th", 40, 125, Graphics.LEFT|Graphics.TOP);
		g.drawString(Integer.toString(Rms.highScore[3]), 115, 126,Graphics.LEFT| Graphics.TOP);
		g.drawString("5th", 40, 150, Graphics.LEFT|Graphics.TOP);
		g.drawString(Integer.toString(Rms.highScore[4]), 115, 151,Graphics.LEFT| Graphics.TOP);
	}
	/**
	 * Shows the music setting, which run() toggles with the fire key on this screen.
	 */
	public void drawSet(Graphics g) {
		g.setClip(0, 0, width, height);
		g.setColor(255, 255, 255);
		String s = "Music:  " + (isMusic ? "on" : "off");
		   
		g.drawString(s, (width - gameFont.stringWidth(s)) / 2,
				(height - gameFont.getHeight()) / 2, 0);
		
	}
	/**
	 * Scrolls the text up half a pixel per frame while it is taller than the playfield, restarting
	 * after 300 frames; run() zeroes time on entry.
	 */
	public void drawHelp(Graphics g) { 
		g.setClip(0, 0, width, height);
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.setColor(255, 255, 255);
		String s[] = {
				"-----Introductions------",
		"Use your jet propelled ",
		"attack helicopter to ",
		"battle enemy ships ",
		"and make it back ",
		"to your home base!",
		" ",
		"------Operation------",
		"TrackBall-Up:Move UP",
		"TrackBall-Down:Move Down",
		"TrackBall-Left:Move Left",
		"TrackBall-Right:Move Right",
		"TrackBall-Press:Bomb",
		};
		  for(int i = 0;i<s.length;i++){
			  int x = (width - gameFont.stringWidth(s[i])) / 2;
			  g.drawString(s[i], x, (gameFont.getHeight()*i)-(time/2), 0);
		  }
		  if(s.length*gameFont.getHeight()>height){
			  time++;
			  if(time>300) time = 0;
		  }
	}

	/**
	 * Draws each active "+500" popup at its y plus its frames left, so it rises 1 px per unpaused
	 * frame and disappears after 30 frames.
	 */
	public void drawAddScore(Graphics g) {
		g.setClip(0, 0, width, height);
		g.setColor(0xffffff);
		for (int i = 0; i < 5; i++) {
			if (addScore[i][0] == 1) {
				g.drawString("+500", addScore[i][2],
						addScore[i][3] + addScore[i][1], 20);
				if (!pause)
					addScore[i][1]--;
				if (addScore[i][1] < 1)
					addScore[i][0] = 0;
			}
		}
	}
	/**
	 * Starts a popup at x, y for 30 frames; with all 5 rows busy the points still count but no
	 * popup shows.
	 */
	public void getScore(int x, int y) {
		
		for (int i = 0; i < 5; i++) {
			if (addScore[i][0] == 0) {
				
					addScore[i][0] = 1;
					addScore[i][1] = 30;
					addScore[i][2] = x;
					addScore[i][3] = y;
					break;
				
			}
		}
	}
	public void drawAbout(Graphics g) {
		g.setClip(0, 0, width, height);
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.setColor(255, 255, 255);
		String s[] = {
		"Example-Studio@2009"
		};
		for (int i = 0; i < s.length; i++) {
 			g.drawString(s[i], (width - gameFont.stringWidth(s[i])) / 2,
 					(height-s.length*20)/2+i*20, 0);
 	}
	}
	/**
	 * Runs and draws one game frame, and the order sets both layering and timing: background
	 * layers, pickups, enemies, boss, player shots and plane, explosions, bomb, enemy bullets,
	 * popups and banners, then foreground layers, the HUD frame and its text on top. While paused
	 * the actors are drawn but their updates are skipped.
	 */
	public void drawGame(Graphics g) {
		if (!loading) {
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			// Stage 1 draws two tiled back layers and four single front layers, stage 2 one tiled
			// and three single, and stage 3 two tiled layers with the starfield.
			if (stage == 1) {
				drawBacks(g,0,1,0);
				drawBacks(g,1,2,32);
				drawFront(g,2,3,80,32);
				drawFront(g,3,3,110,32);
				drawFront(g,4,3,130,32);
				drawFront(g,5,3,150,32);
			} else if (stage == 2) {
				drawBacks(g,9,1,0);
				drawFront(g,10,2,80,32);
				drawFront(g,11,2,110,32);
				drawFront(g,12,2,150,32);
			} else if (stage == 3) {
				drawBacks(g,22,1,0);
				drawBacks(g,23,3,32);
			}
			if (!pause) {
				// bgStep moves 6 instead of 4 per frame while a boss is active and wraps back to 0
				// below -172.
				bgStep -= bl > 0 ? 6 : 4;
				if (bgStep < -(86 * 2))
					bgStep = 0;
			}
			if (!pause)
				thingAction();
			drawThing(g);
			if (!pause) {
				enemyAppear();
				enemyAction();
			}
			drawEnemy(g);
			if (bl > 0) {
				if (!pause) {
					bossAction();
					bossBulletAction();
				}
				drawBoss(g);
				drawBossBullet(g);
				if (bshoot)
					drawShoot(g);
			}
			if (bdead)
				drawBdead(g);
			if (!pause) {
				planeBulletAction();
				// The plane stops responding once the boss explosion has counted below 21, when
				// drawBdead flies it off to the right.
				if (!dead && !over && (!bdead || bdeadDelay >= 21))
					planeAction();
			}
			drawPlaneBullet(g);
			if (!dead && !over)
				drawPlane(g);
			drawCrash(g);
			// drawBoom also applies the bomb's damage, so a bomb does nothing while paused.
			if (boom && !pause)
				drawBoom(g);
			if (!pause)
				enemyBulletAction();
			drawEnemyBullet(g);
			drawAddScore(g);
			if (begin)
				drawBegin(g);
			if (end)
				drawEnd(g);
			
			// These foreground layers are drawn after every actor so they pass in front of them.
			g.setClip(0, 0, width, height);
			if (stage == 1){
				drawFront(g,6,4,72,32);
				drawFront(g,7,4,93,32);
				drawFront(g,8,4,124,32);
			} else if (stage == 2) {
				drawFront(g,13,3,92,32);
				drawFront(g,14,3,113,32);
				drawFront(g,15,3,187,32);
				drawFront(g,16,4,62,32);
				drawFront(g,17,4,83,32);
				drawFront(g,18,4,99,32);
				drawFront(g,19,4,98,0);
				drawFront(g,20,4,112,0);
				drawFront(g,21,4,132,0);
			}
			g.setClip(0, 0, width, height);
			// The HUD frame is drawn with anchor 20, TOP | LEFT in MIDP, like most images here.
			g.drawImage(img_bg_0, 0, 0, 20);
			drawKeys(g);
			g.setClip(0, 0, width, height);
			drawOthers(g);

			if (over) 
				drawOver(g);
			drawPause(g);
		} else {
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			g.setColor(255, 255, 255);
			g.drawString("Loading...", halfW, halfH, Graphics.HCENTER
					| Graphics.BOTTOM);
			loadDelay++;
			if (loadDelay > 2)
				change = 1;
		}
		// change here means leaving the game: set after the loading screen that run() or drawEnd
		// starts, it frees the game images and returns to the menu at stage 1.
		if (change == 1) {
			loading = false;
			loadDelay = 0;
			change = 0;
			cleanGame();
			loadMenu();
			gameState = MENU;
			stage = 1;
		}
	}
	/**
	 * Counts the banner down from the 20 frames set by initStage; text is drawn only for stage 1,
	 * while later stages are named by drawEnd.
	 */
	public void drawBegin(Graphics g) {
		g.setClip(0, 0, width, height);
		g.setColor(255, 255, 255);
		if (stage == 1){
			g.drawString("Stage 1", halfW, halfH, Graphics.HCENTER
					| Graphics.BOTTOM);
		}
		beginDelay--;
		if (beginDelay < 1)
			begin = false;
	}
	/**
	 * The labels match run(): the menu key returns to the menu and the back key continues.
	 */
	public void drawOver(Graphics g) {
		g.setClip(0, 0, width, height);
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(0,0,16));
		g.drawString("Mission Fail", halfW, halfH, Graphics.HCENTER
				| Graphics.BOTTOM);
		g.setFont(Font.getFont(0,0,8));
		g.drawString("Menu", 3, height - 4, Graphics.LEFT
				| Graphics.BOTTOM);
		g.drawString("Go On", width - 3, height - 4,
		Graphics.RIGHT | Graphics.BOTTOM);
	}
	
	/**
	 * While paused a bar slides in, 22 px wider per frame for up to 8 frames; keyPAUSE slides it
	 * back out and clears pause when time reaches 0. Anchor 33 is HCENTER | BOTTOM.
	 */
	public void drawPause(Graphics g) {
		g.setClip(0, 0, width, height);
		if (pause && !keyPAUSE) {
			g.setColor(255, 255, 255);
			g.fillRect(0, (halfH) - 22, time * 22, 32);
			g.setColor(0);
			g.drawString("暂停", time * 22 - (halfW), halfH, 33);
			time++;
			if (time > 8)
				time = 8;
		}
		if (keyPAUSE) {
			g.setColor(0xffffff);
			g.fillRect(0, (halfH) - 22, time * 22, 32);
			
			g.setColor(0);
			g.drawString("暂停", time * 22 - (halfW), halfH, 33);
			time--;
			if (time < 1) {
				keyPAUSE = false;
				pause = false;
			}
		}
	}
	/**
	 * Runs the 42-frame boss explosion: above 26 the boss shakes 5 px every other frame among
	 * bursts, 24 to 26 and 21 to 23 draw fewer bursts, and from 20 down the plane flies right 12
	 * px per frame. Below 0 it sets end, moves to the next stage and, after the last stage, saves
	 * the score.
	 */
	public void drawBdead(Graphics g) {
		if (bdeadDelay > 26) {
			// Stage 3's boss width is set to 97, and the bursts below are spread over bw.
			if (stage == 3)
				bw = 97;
			if (bdeadDelay % 2 == 1) {
				g.setClip(bx, by - 5, bw, bh);
				g.drawImage(img_boss, bx, by - 5, 20);
			} else {
				g.setClip(bx, by, bw, bh);
				g.drawImage(img_boss, bx, by, 20);
			}
			for (int i = 0; i < 4; i++) {
				int ex = rand(0, bw+5)-15;
				int ey = rand(0, bh+7)-20;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx + ex, by + ey, 20);
			}
			for (int i = 0; i < 4; i++) {
				int ex = rand(0, bw+5)-15;
				int ey = rand(0, bh+7)-20;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx - 20 + ex, by + ey, 20);
			}

			for (int i = 0; i < 2; i++) {
				int ex = rand(0, (bw - 10))-20;
				
				int ey = rand(0, (bh - 10))-25;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx + ex-20, by + ey, 20);
			}
		} else if (bdeadDelay > 23) {
			for (int i = 0; i < 4; i++) {
				int ex = rand(0, (bw - 10))-5;
				
				int ey = rand(0, (bh - 10))-5;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx - 20 + ex, by + ey, 20);
			}
			for (int i = 0; i < 3; i++) {
				int ex = rand(0, (bw - 25))-20;
				
				int ey = rand(0, (bh - 30))-25;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx + ex - 40, by + ey, 20);
			}
			for (int i = 0; i < 2; i++) {
				int ex = rand(0, (bw - 25))-25;
				
				int ey = rand(0, (bh - 30))-25;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx + ex - 80, by + ey, 20);
			}
		} else if (bdeadDelay > 20) {
			for (int i = 0; i < 1; i++) {
				int ex = rand(0, (bw - 10))-10;
				
				int ey = rand(0, (bh - 45))-10;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx + ex - 40, by + ey, 20);
			}
			for (int i = 0; i < 1; i++) {
				int ex = rand(0, (bw - 10))-5;
				
				int ey = rand(0, (bh - 45))-10;
				g.setClip(bx + ex, by + ey, 20, 20);
				g.drawImage(img_crash, bx + ex - 80, by + ey, 20);
			}
		} else
			px += 12;
		bdeadDelay--;
		if (bdeadDelay < 0) {
			bdead = false;
			end = true;
			time = 0;
			stage += 1;
			if (stage > 3) {
				myRms = new Rms();
				myRms.saveScore(score);
				myRms.over();
				myRms = null;
				time = 0;
			}
		}
	}
	/**
	 * Between stages it names the next stage for 50 frames, then loads the next boss image and
	 * sizes and restarts the schedule with initStage. After the last stage it shows "Game Win" for
	 * 10 frames, then "Well Done!" rising 1 px per frame, and on frame 355 sets loading so
	 * drawGame returns to the menu.
	 */
	public void drawEnd(Graphics g) {
		if (stage < 4) {
			g.setClip(0, 0, width, height);
			g.setColor(255, 255, 255);
			if (stage == 2){ 
				g.drawString("Stage 2", halfW, halfH, Graphics.HCENTER
						| Graphics.TOP);
			 }else if (stage == 3){
				g.drawString("Stage 3", halfW, halfH, Graphics.HCENTER
						| Graphics.TOP);
			 }
			time++;
			if (time > 50) {
				img_boss = null;
				try {
					if (stage == 2) {
						img_boss = Image.createImage("/boss_2.png");
						bw = 60;
						bh = 60;
						bhw = bw / 2;
						bhh = bh / 2;
					} else {
						
						img_boss = Image.createImage("/boss_3.png");
						bw = 97;
						bh = 108;
						bhw = bw / 2;
						bhh = bh / 2;
					}
					
				} catch (Exception ex) {
					System.out.println("change boss and bg error");
				}
				// initStage zeroes gameTime and bl, so the next stage's schedule starts from frame
				// 0 with no boss.
				initStage();
				end = false;
			}
		} else{
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.fillRect(2, 25, 172, 170);
			g.setColor(255, 255, 255);
			if(time < 10){
				g.drawString("Game Win", halfW, 90, Graphics.HCENTER|Graphics.TOP);
			}else
			g.drawString("Well Done!",0, 90-(time-10), 0);
			time++;
			if (time == 355){
				loading = true;
				loadDelay = 0;
			}
				
		}
	}
	/**
	 * Draws the three in-game menu items centred, the selected one in yellow; with gap 20 the
	 * first sits at (208 - 60) / 2 = 74. The loading branch and change handling repeat drawGame's
	 * return to the menu.
	 */
	public void drawRM(Graphics g) {
		if (!loading) {
			int gap=20;
			int r=3;
			int y=(gap*r);
			String s = "Music:  " + (isMusic ? "on" : "off");
			g.setColor(255, 255, 255);
			String s_[] = {
					"Return To Game",
					s,
					"Return To Menu"
			};
			for (int i = 0; i < s_.length; i++) {
				if(select-1 == i) 	
					g.setColor(0xffff00);
				else
					g.setColor(255, 255, 255);
				g.drawString(s_[i], (width - gameFont.stringWidth(s_[i])) / 2,
						(height-y)/2+i*gap, 0);
			}
		} else {
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			g.setColor(255, 255, 255);
		
			g.drawString("Loading...", halfW, halfH, Graphics.HCENTER
					| Graphics.BOTTOM);
			loadDelay++;
			if (loadDelay > 2)
				change = 1;
		}
		if (change == 1) {
			loading = false;
			loadDelay = 0;
			change = 0;
			cleanGame();
			loadMenu();
			gameState = MENU;
			stage = 1;
		}
	}
	/**
	 * Pickups share one sprite sheet of 12 px cells, kind 1 at offset 12, kind 2 at 24 and kind 3
	 * at 0, each shown through a 12 by 12 clip.
	 */
	public void drawThing(Graphics g) {
		for (int i = 0; i < 5; i++) {
			if (thing[i][0] == 1) {
				g.setClip(thing[i][5], thing[i][6], 12, 12);
				switch (thing[i][1]) {
				case 1:
					g.drawImage(img_thing, thing[i][5] - 12, thing[i][6], 20);
					break;
				case 2:
					g.drawImage(img_thing, thing[i][5] - 24, thing[i][6], 20);
					break;
				case 3:
					g.drawImage(img_thing, thing[i][5], thing[i][6], 20);
					break;
				}
			}
		}
	}
	/**
	 * enstep alternates each frame between the two enemy sheets; each type is drawn from a fixed x
	 * offset in the sheet through a clip of its box.
	 */
	public void drawEnemy(Graphics g) {
		enstep = enstep ==1?0:1;
		for (int i = 0; i < 10; i++) {
			if (enemy[i][0] > 0) {
				g.setClip(enemy[i][6], enemy[i][7], enemy[i][8], enemy[i][9]);
				switch (enemy[i][1]) {
				case 1:
					g.drawImage(img_enemy[enstep], enemy[i][6], enemy[i][7], 20);
					break;
				case 2:
					g.drawImage(img_enemy[enstep], enemy[i][6] - 28, enemy[i][7], 20);
					break;
				case 3:
					g.drawImage(img_enemy[enstep], enemy[i][6] - 44, enemy[i][7], 20);
					break;
				case 4:
					g.drawImage(img_enemy[enstep], enemy[i][6] - 57, enemy[i][7], 20);
					break;
				case 5:
					g.drawImage(img_enemy[enstep], enemy[i][6] - 84, enemy[i][7], 20);
					break;
				case 6:
					g.drawImage(img_enemy[enstep], enemy[i][6] - 99, enemy[i][7], 20);
					break;
				case 7:
					g.drawImage(img_enemy[enstep], enemy[i][6] - 129, enemy[i][7],
							20);
					break;
				}
			}
		}
	}
	/**
	 * Picks a frame from the frames left and shows it through a 20 by 20 clip on the crash sheet,
	 * 20 px per frame. Types below 5 show frames 0, 1, 2 and 3 for counts 6 to 5, 4, 3 and 2 to 1;
	 * the count drops only while unpaused, and the row is freed at 0.
	 */
	public void drawCrash(Graphics g) {
		for (int i = 0; i < 11; i++) {
			if (crash[i][0] == 1) {
				if (crash[i][1] < 5) {
					if (crash[i][2] > 4) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3], crash[i][4], 20);
					} else if (crash[i][2] > 3) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 20, crash[i][4], 20);
					} else if (crash[i][2] > 2) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 40, crash[i][4], 20);
					} else {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 60, crash[i][4], 20);
					}
					if (!pause)
						crash[i][2] -= 1;
					if (crash[i][2] == 0)
						crash[i][0] = 0;
				} else if (crash[i][1] < 8) {
					if (crash[i][2] > 4) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3], crash[i][4], 20);
					} else if (crash[i][2] > 2) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 20, crash[i][4], 20);
					} else {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 40, crash[i][4], 20);
					}
					if (!pause)
						crash[i][2] -= 1;
					if (crash[i][2] == 0)
						crash[i][0] = 0;
				} else if (crash[i][1] < 9) {
					if (crash[i][2] > 6) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 40, crash[i][4], 20);
					} 
					else if (crash[i][2] > 3) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 80, crash[i][4],20);
					}
					if (crash[i][2] > 2) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 40, crash[i][4], 20);
					} else {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 60, crash[i][4], 20);
					}
					if (!pause)
						crash[i][2] -= 1;
					if (crash[i][2] == 0)
						crash[i][0] = 0;
				} else {
					if (crash[i][2] > 4) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3], crash[i][4], 20);
					} else if (crash[i][2] > 2) {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 20, crash[i][4], 20);
					} else {
						g.setClip(crash[i][3], crash[i][4], 20, 20);
						g.drawImage(img_crash, crash[i][3] - 40, crash[i][4], 20);
					}
					if (!pause)
						crash[i][2] -= 1;
					// The end of the plane's own explosion respawns it through initPlane.
					if (crash[i][2] == 0){
						crash[i][0] = 0;
						initPlane();
					}
				}
			}
		}
	}
	public void drawEnemyBullet(Graphics g) {
		for (int i = 0; i < 15; i++) {
			if (eb[i][0] == 1) {
				if (eb[i][1] == 1) {
					g.setClip(eb[i][4], eb[i][5], eb[i][6], eb[i][7]);
					g.drawImage(img_bullet, eb[i][4], eb[i][5], 20);
				} else if (eb[i][1] == 2) {
					g.setClip(eb[i][4], eb[i][5], eb[i][6], eb[i][7]);
					g.drawImage(img_bullet, eb[i][4] - 6, eb[i][5], 20);
				} else if (eb[i][1] == 3) {
					g.setClip(eb[i][4], eb[i][5], eb[i][6], eb[i][7]);
					g.drawImage(img_bullet, eb[i][4] - 16, eb[i][5], 20);
				} else if (eb[i][1] == 4) {
					g.setClip(eb[i][4], eb[i][5], eb[i][6], eb[i][7]);
					g.drawImage(img_bullet, eb[i][4] - 28, eb[i][5], 20);
				} else if (eb[i][1] == 5) {
					g.setClip(eb[i][4], eb[i][5], eb[i][6], eb[i][7]);
					g.drawImage(img_bullet, eb[i][4] - 40, eb[i][5], 20);
				} else if (eb[i][1] == 6) {
					g.setClip(eb[i][4], eb[i][5], eb[i][6], eb[i][7]);
					g.drawImage(img_bullet, eb[i][4] - 48, eb[i][5], 20);
				}
			}
		}
	}
	/**
	 * Frames left in the boss laser, set to 40 by bossAction.
	 */
	int shootDelay;
	/**
	 * Runs the boss laser on stages 1 and 3: while the count is above 30 a warning blinks on even
	 * counts, then the beam is drawn and takes 6 hit points per frame from the plane while its row
	 * is near the beam.
	 */
	public void drawShoot(Graphics g) {
		switch (stage) {
		case 1:
			if (shootDelay > 30) {
				if (shootDelay % 2 == 0) {
					g.setClip(bx, by + (img_boss.getHeight() - 13) / 2, 10, 40);
					g.drawImage(img_b_shoot, bx, by + (img_b_shoot.getHeight() - 13) / 2, 20);
				}
			} else {
				g.setClip(0, 0, width, height);
				g.drawImage(img_b_shoot, bx + 10, by + (img_boss.getHeight() - 13) / 2, 24);
				if (!dead && !pause && !over && glitter < 1) {
					// Stage 1's hit band is |py - by - 27| < 22; e.g. by 50 hits planes at py 56
					// to 98.
					if (Math.abs(py - by - 27) < 22) {
						getCrash(1, px + 13, py);
						pl -= 6;
						if (pl < 0) {
							dead = true;
							boom = false;
							pshoot = false;
							energy = 0;
							getThing(1, px + 5, py);
							getCrash(9, px, py);
							pn -= 1;
							px = -30;
							if (pn < 0) {
								over = true;
								for (int i = 0; i < 24; i++)
									pb[i][0] = 0;
							}
						}
					}
				}
			}
			if (!pause)
				shootDelay--;
			if (shootDelay < 1)
				bshoot = false;
			break;
		case 3:
			if (shootDelay > 30) {
				if (shootDelay % 2 == 0) {
					g.setClip(bx, by + 36, 34, 40);
					g.drawImage(img_b_shoot, bx, by + 36, 20);
				}
			} else {
				g.setClip(0, 0, width, height);
				g.drawImage(img_b_shoot, bx + 34, by + 36, 24);
				if (!dead && !pause && !over && glitter < 1) {
					// Stage 3's hit band is |by - py + 51| < 22, so py must lie 31 to 72 px below
					// by.
					if (Math.abs(by - py + 51) < 22) {
						getCrash(1, px + 13, py);
						pl -= 6;
						if (pl < 0) {
							dead = true;
							boom = false;
							pshoot = false;
							energy = 0;
							getThing(1, px + 5, py);
							getCrash(9, px, py);
							pn -= 1;
							px = -30;
							if (pn < 0) {
								over = true;
								for (int i = 0; i < 24; i++)
									pb[i][0] = 0;
							}
						}
					}
				}
			}
			if (!pause)
				shootDelay--;
			if (shootDelay < 1)
				bshoot = false;
		}
	}
	public void drawBoss(Graphics g) {
		g.setClip(0, 0, width, height);
		g.drawImage(img_boss, bx, by, 20);
	}
	public void drawBossBullet(Graphics g) {
		for (int i = 0; i < 15; i++) {
			if (bb[i][0] == 1) {
				if (bb[i][1] == 1) {
					g.setClip(bb[i][4], bb[i][5], bb[i][6], bb[i][7]);
					g.drawImage(img_bullet, bb[i][4] - 48, bb[i][5], 20);
				} else if (bb[i][1] == 2) {
					g.setClip(bb[i][4], bb[i][5], bb[i][6], bb[i][7]);
					g.drawImage(img_bullet, bb[i][4] - 40, bb[i][5], 20);
				} else if (bb[i][1] == 3) {
					g.setClip(bb[i][4], bb[i][5], bb[i][6], bb[i][7]);
					g.drawImage(img_bullet, bb[i][4] - 48, bb[i][5], 20);
				} else {
					g.setClip(bb[i][4], bb[i][5], bb[i][6], bb[i][7]);
					g.drawImage(img_bullet, bb[i][4], bb[i][5], 20);
				}
			}
		}
	}
	/**
	 * The sprite strip holds three frames side by side; the image is shifted left planeIndex
	 * thirds of its width so the clip shows the chosen frame.
	 */
	public void drawPlane(Graphics g) {
		g.setClip(px, py, img_plane[glitter % 2].getWidth() / 3, img_plane[glitter % 2].getHeight());
		g.drawImage(img_plane[glitter % 2], px - planeIndex * (img_plane[glitter % 2].getWidth() / 3), py, 20);
		// Flipped on every draw, in the menu too, so the strips alternate each frame and the
		// glitter < 1 tests pass on alternate frames.
		glitter = glitter == 1 ? 0 : 1;
		if (!pause)
			fireDelay++;
		if (fireDelay > 20)
			fireDelay = 0; 
	}
	/**
	 * Menu version drawing at a given point; like the game version it flips glitter on each call.
	 */
	public void drawPlane(Graphics g,int x,int y) {
		g.setClip(x, y, img_plane[glitter % 2].getWidth() / 3, img_plane[glitter % 2].getHeight());
		g.drawImage(img_plane[glitter % 2], x - planeIndex * (img_plane[glitter % 2].getWidth() / 3), y, 20);
		glitter = glitter == 1 ? 0 : 1;
		if (!pause)
			fireDelay++;
		if (fireDelay > 20)
			fireDelay = 0; 
	}
	/**
	 * Kinds 1 to 3 come from img_pb_1, 4 and 5 from img_pb_2 and 6 to 8 from img_p_shoot, each at
	 * a fixed offset in its sheet.
	 */
	public void drawPlaneBullet(Graphics g) {

		for (int i = 0; i < 24; i++) {
			if (pb[i][0] == 1) {
				if (pb[i][1] == 1) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_pb_1, pb[i][4], pb[i][5], 20);
				} else if (pb[i][1] == 2) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_pb_1, pb[i][4] - 17, pb[i][5], 20);
				} else if (pb[i][1] == 3) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_pb_1, pb[i][4] - 31, pb[i][5], 20);
				} else if (pb[i][1] == 4) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_pb_2, pb[i][4], pb[i][5], 20);
				} else if (pb[i][1] == 5) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_pb_2, pb[i][4] - 27, pb[i][5], 20);
				} else if (pb[i][1] == 6) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_p_shoot, pb[i][4], pb[i][5], 20);
				} else if (pb[i][1] == 7) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_p_shoot, pb[i][4] - 31, pb[i][5], 20);
				} else if (pb[i][1] == 8) {
					g.setClip(pb[i][4], pb[i][5], pb[i][6], pb[i][7]);
					g.drawImage(img_p_shoot, pb[i][4] - 61, pb[i][5], 20);
				}
			}
		}
	}
	/**
	 * Draws the bomb's blasts and applies its damage on each frame it runs: 10 to every live
	 * enemy, 25 to the boss, and all enemy and boss bullets cleared; over 20 frames that is 200
	 * and 500. A boss brought to 0 here starts the same 42-frame explosion as one shot down.
	 */
	public void drawBoom(Graphics g) {
		for (int i = 0; i < 6; i++) {
			int py_ = rand(20, 145);
			// Two columns of blasts sweep right 12 and 18 px per frame as boomDelay counts down.
			g.setClip((20 - boomDelay) * 12 - 20, py_, 20, 20);
			g.drawImage(img_crash, (20 - boomDelay) * 12 - 20, py_, 20);
		}
		for (int i = 0; i < 6; i++) {
			int py_ = rand(20, 145);
			g.setClip((20 - boomDelay) * 18 - 20, py_, 20, 20);
			g.drawImage(img_crash, (20 - boomDelay) * 18 - 20, py_, 20);
		}
		if (boomDelay < 15) {
			for (int i = 0; i < 6; i++) {
				// Once boomDelay falls below 15, extra blasts are scattered at random places, and
				// more while it is still above 6.
				int px_ = rand(20, 156);
				int py_ = rand(20, 185)-5;
				g.setClip(px_, py_, 20, 20);
				g.drawImage(img_crash, px_ - 40, py_, 20);
			}
			for (int i = 0; i < 6; i++) {
				int px_ = rand(20, 155);
				int py_ = rand(20, 184)-5;
				g.setClip(px_, py_, 20, 20);
				g.drawImage(img_crash, px_ - 60, py_, 20);
			}
			if (boomDelay > 6) {
				for (int i = 0; i < 3; i++) {
					int px_ = rand(20, 155);
					int py_ = rand(20, 184)-5;
					g.setClip(px_, py_, 20, 20);
					g.drawImage(img_crash, px_ - 40, py_, 20);
				}
				for (int i = 0; i < 2; i++) {
					int px_ = rand(20, 155);
					int py_ = rand(20, 184)-5;
					g.setClip(px_, py_, 20, 20);
					g.drawImage(img_crash, px_ - 60, py_, 20);
				}
			}
		}
		for (int i = 0; i < 10; i++) {
			if (enemy[i][0] > 0)
				enemy[i][0] -= 10;
		}
		for (int i = 0; i < 15; i++) {
			if (eb[i][0] == 1)
				eb[i][0] = 0;
			if (bb[i][0] == 1)
				bb[i][0] = 0;
		}
		if (bl > 0) {
			bl -= 25;
			if (bl < 1) {
				for (int i = 0; i < 15; i++) {
					if (bb[i][0] == 1)
						bb[i][0] = 0;
				}
				bdead = true;
				bdeadDelay = 42;
			}
		}
		boomDelay--;
		if (boomDelay < 1)
			boom = false;
	}
	/**
	 * Draws the HUD: a cell of the pickup sheet at the top left, a five-digit score, and, while
	 * the game is running and before the win screen, the bomb count, life bar and spare-life
	 * icons.
	 */
	public void drawOthers(Graphics g) {
		g.setClip(0, 10, 21, 24);
		g.drawImage(img_thing, -93, 10, 20);
		g.setClip(width - 50, 5, 6, 7);
		// Each digit is one 6 by 7 cell of the number strip, chosen by shifting the strip left 6
		// px per digit value; e.g. score 12345 shifts the first cell by 6 and the last by 30.
		g.drawImage(img_number, width - 50 - (score / 10000) * 6, 5, 20);
		g.setClip(width - 43, 5, 6, 7);
		g.drawImage(img_number, width - 43 - (score % 10000 / 1000) * 6, 5, 20);
		g.setClip(width - 36, 5, 6, 7);
		g.drawImage(img_number, width - 36 - (score % 1000 / 100) * 6, 5, 	20);
		g.setClip(width - 28, 5, 6, 7);
		g.drawImage(img_number, width - 28 - (score % 100 / 10) * 6, 5, 20);
		g.setClip(width - 21, 5, 6, 7);
		g.drawImage(img_number, width - 21 - (score % 10) * 6, 5, 20);
		if (!over  && stage < 4) {
			
			g.setClip(5, height - 16, 12, 12);
			// The kind 3 pickup cell, drawn beside the bomb count.
			g.drawImage(img_thing, 5, height - 16, 20);
			g.setClip(0, 0, width, height);
			g.setColor(255, 255, 255);
			g.drawString("x " + String.valueOf(carried), 20, height - 16, 20);
			g.setColor(255, 255, 255);
			// The bar is 38 px at the full pl of 58 and scales down, e.g. pl 29 gives 19 px; it is
			// hidden when energy is at 102.
			if (energy < 102)
				g.fillRect(4, 10, (pl * 38) / 58, 3);
			for (int i = 0; i < pn; i++) {
				g.setClip(i * 11 + 50, 9, 8, 7);
				g.drawImage(img_life, i * 11 + 50, 9, 0);
			}
		}
		if (end && stage > 3){
			g.setClip(0, 0, width, height);
			g.setColor(0xffffff);
		}
	}
	
	public void keyPressed(int keyCode) {
		// 82 and 4 are the Android menu and back keys
		if(keyCode == 82){
			keySoft_1 = true;
		}else if(keyCode == 4){
			keySoft_2 = true;
		}
		int keyState = getGameAction(keyCode);

		// in game, direction keys are held by setLongKeys; 19-23 are the D-pad codes
		if (gameState != GAME || !setLongKeys(keyState)) {
			// In play every key goes through setLongKeys first, and a one-shot flag is set only
			// when it returns false; a centre press that releases a latched direction is consumed,
			// while one with no direction latched sets keyFIRE and so fires a bomb.
			switch(keyState){
			case 19:
				keyUP_S = true;
				break;
			case 20:
				keyDOWN_S = true;
				break;
			case 21:
				keyLEFT_S = true;
				break;
			case 22:
				keyRIGHT_S = true;
				break;
			case 23:
				keyFIRE = true;
				break;
				default:
					break;
			}
		}
	}
	/**
	 * Releasing a key changes nothing; movement in play stops only through setLongKeys.
	 */
	public void keyReleased(int keyCode) {
	}
	/**
	 * Clears every held direction and the charge flag.
	 */
	public void cleanKeyValue(){
		keyUP = keyDOWN = keyLEFT = keyRIGHT = keyENERGY = false;
	}
	/**
	 * Returns a value from min up to max - 1; the unsigned shift makes the random int non-negative
	 * before the modulo. E.g. rand(0, 4) gives 0 to 3, so rand(0, 4) == 3 is a 1-in-4 chance. max
	 * must be greater than min, since equal bounds divide by zero.
	 */
	public int rand(int min, int max) {
		return ((random.nextInt() >>> 1) % (max - min)) + min;
	}
	boolean keyPAUSE;
	boolean loadMenuOnce;
	
	/**
	 * Latches one direction at a time: from the centre state a direction press sets its held flag,
	 * a different direction replaces it, the same direction again changes nothing, and the centre
	 * key clears them all, returning true only if a direction was latched. Exactly one of
	 * centre_S, up_S, down_S, left_S and right_S is 1, and drawKeys reads them to pick each
	 * on-screen key's image.
	 */
	public boolean setLongKeys(int action) {
		boolean bool = false;

		if (centre_S == 1) {
			if (action == 19) {
				keyUP = true;
				up_S = 1;
				centre_S = 0;
			} else if (action == 20) {
				keyDOWN = true;
				down_S = 1;
				centre_S = 0;
			} else if (action == 21) {
				keyLEFT = true;
				left_S = 1;
				centre_S = 0;
			} else if (action == 22) {
				keyRIGHT = true;
				right_S = 1;
				centre_S = 0;
			}
		} else if (up_S == 1) {
			if (action == 20) {
				keyUP = false;
				up_S = 0;
				keyDOWN = true;
				down_S = 1;
			} else if (action == 21) {
				keyUP = false;
				up_S = 0;
				keyLEFT = true;
				left_S = 1;
			} else if (action == 22) {
				keyUP = false;
				up_S = 0;
				keyRIGHT = true;
				right_S = 1;
			}
		} else if (down_S == 1) {
			if (action == 19) {
				keyDOWN = false;
				down_S = 0;
				keyUP = true;
				up_S = 1;
			} else if (action == 21) {
				keyDOWN = false;
				down_S = 0;
				keyLEFT = true;
				left_S = 1;
			} else if (action == 22) {
				keyDOWN = false;
				down_S = 0;
				keyRIGHT = true;
				right_S = 1;
			}
		} else if (left_S == 1) {
			if (action == 19) {
				keyLEFT = false;
				left_S = 0;
				keyUP = true;
				up_S = 1;
			} else if (action == 20) {
				keyLEFT = false;
				left_S = 0;
				keyDOWN = true;
				down_S = 1;
			} else if (action == 22) {
				keyLEFT = false;
				left_S = 0;
				keyRIGHT = true;
				right_S = 1;
			}
		} else if (right_S == 1) {
			if (action == 19) {
				keyRIGHT = false;
				right_S = 0;
				keyUP = true;
				up_S = 1;
			} else if (action == 20) {
				keyRIGHT = false;
				right_S = 0;
				keyDOWN = true;
				down_S = 1;
			} else if (action == 21) {
				keyRIGHT = false;
				right_S = 0;
				keyLEFT = true;
				left_S = 1;
			}
		}
		if (action == 23) {
			if (centre_S == 0) {
				bool = true;
			}
			up_S = 0;
			down_S = 0;
			left_S = 0;
			right_S = 0;
			centre_S = 1;
			keyUP = false;
			keyDOWN = false;
			keyLEFT = false;
			keyRIGHT = false;
		}
		
		return bool;
	}

	int centre_S = 1;

	int up_S;

	int down_S;

	int left_S;

	int right_S;
	/**
	 * On-screen key images: row 1 from the i_0 files and row 0 from i_1, columns up, down, left,
	 * right and centre; drawKeys picks the row with each key's state value.
	 */
	Image[][] img_keys = new Image[2][5];
	/**
	 * Draws the on-screen cross below the playfield at height + 10, with the clip extended 100 px
	 * down so it is not cut off.
	 */
	public void drawKeys(Graphics g) {
		g.setClip(0, 0, width, height + 100);

		int x = width- 40;
		int y = height+ 10;

		
		g.drawImage(img_keys[up_S][0], x + 11, y, 0);
		g.drawImage(img_keys[down_S][1], x + 11, y + 27, 0);
		g.drawImage(img_keys[left_S][2], x, y + 11, 0);
		g.drawImage(img_keys[right_S][3], x + 27, y + 11, 0);
		g.drawImage(img_keys[centre_S][4], x + 11, y + 11, 0);
	}
	
	/**
	 * True during the 42-frame boss explosion in drawBdead.
	 */
	boolean bdead;
	/**
	 * loading puts the menu, game or in-game menu on its three-frame loading screen; over marks
	 * game over, set when lives fall below 0.
	 */
	boolean loading, pause, over;
	int[][] addScore;

	int[][] crash;
	int[][] thing;
	int[][] pb;
	int[][] enemy;
	int[][] eb;
	int[][] bb;
	
	/**
	 * Countdown to the next pickup drop, set by the spawn schedules and boss scripts and lowered
	 * by each kill of a drop-carrying enemy.
	 */
	int getDelay;
	/**
	 * One-shot flags set by keyPressed and cleared at the end of every run() tick: soft 1 is the
	 * menu key, soft 2 the back key, and the _S flags are direction presses used by the menus.
	 */
	boolean keySoft_1, keySoft_2, keyUP_S, keyDOWN_S, keyLEFT_S, keyRIGHT_S;
	
	shoot sht;
	Rms myRms;
	int soft_1_1 = KEY_SOFT_L;
	int soft_1_2 = KEY_SOFT_L;
	int soft_2_1 = KEY_SOFT_R;
	int soft_2_2 = KEY_SOFT_R;
	/**
	 * Music setting toggled from the settings screen and the in-game menu; startSound and
	 * stopSound keep the player in step with it.
	 */
	boolean isMusic;
}
