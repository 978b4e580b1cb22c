/*
 * Plays the game end to end from Main. Each test starts a fresh activity with Launch.start, sends
 * Android key codes through it, advances game time with Launch.ticks, and reads or sets
 * shootCanvas fields directly. The helpers chain: toMenu waits for state 3, toGame picks the first
 * entry, open steps along the menu, and lose forces a game over.
 */
package com.OblaRa.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.OblaRa.Launch;
import com.OblaRa.Main;
import com.OblaRa.MidpRunner;

import java.util.Random;

import javax.microedition.Init;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game's jobs, played from Main with keys as a device sends them.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	
	ActivityController<Main> controller;
	shootCanvas game;
	
	@Before
	public void start() {
		controller = Launch.start();
		game = game();
	}
	
	static shootCanvas game() {
		// Read on every call, since a restarted activity builds a new canvas.
		return (shootCanvas) Init.getInstance().screenBridge.canvas;
	}
	
	void key(int keyCode, int ticks) {
		Launch.press(controller.get(), keyCode);
		Launch.ticks(ticks);
	}
	
	/**
	 * The logo, then the menu.
	 */
	static void toMenu() {
		// 45 ticks, 3.6 s of game time, bring the game to state 3.
		Launch.ticks(45);
		assertEquals(3, game().gameState);
	}
	
	/**
	 * Stage 1, with a seeded Random so that the play repeats.
	 */
	void toGame() {
		toMenu();
		// 23 is the D-pad centre; it picks Start, and three ticks carry the game into state 9.
		key(23, 3);
		assertEquals(9, game.gameState);
		game.random = new Random(7);
	}
	
	/**
	 * Picks menu entry n from Start.
	 */
	void open(int entry) {
		// Each 22 steps one entry on, so entry n takes n - 1 steps; open(4) sends 22 three times,
		// then 23.
		for (int i = 1; i < entry; i++)
			key(22, 1);
		key(23, 1);
	}
	
	/**
	 * Loses the last life to an enemy bullet fired at the plane.
	 */
	void lose() {
		game.pn = 0;
		game.pl = 0;
		// With pn and pl at 0, one hit is expected to end the game; ten one-tick tries bound the
		// wait.
		for (int i = 0; i < 10 && !game.over; i++) {
			game.getEnemyBullet(1, game.px + 10, game.py + 3, game.px, game.py);
			Launch.ticks(1);
		}
		assertTrue(game.over);
	}
	
	int pixel(int x, int y) {
		// Shifts y by half of getHeight() minus 208; a height of 400 gives 96, so pixel(x, 104)
		// reads row 200.
		return game.getScreenBuffer().getPixel(x, y + (game.getHeight() - 208) / 2);
	}
	
	/**
	 * The selected menu button is row select of menu_2.png, drawn at ((width - 62) / 2, 168).
	 */
	void assertMenuRow(int select) {
		Bitmap menu = BitmapFactory.decodeStream(Init.getInstance().res.getResourceAsStream("/menu_2.png"));
		int[] shown = new int[50 * 12];
		int[] row = new int[50 * 12];
		// Compares a 50 by 12 block, 6 pixels in and 2 rows below the button's top, with the same
		// block of row select in the strip, whose rows are 17 pixels apart; select 2 reads strip
		// rows 19 to 30.
		game.getScreenBuffer().getPixels(shown, 0, 50, (game.width - 62) / 2 + 6, (game.getHeight() - 208) / 2 + 170, 50, 12);
		menu.getPixels(row, 0, 50, 6, (select - 1) * 17 + 2, 50, 12);
		assertArrayEquals(row, shown);
	}
	
	@Test
	public void startShowsTheLogoThenTheMenuWithLoopingMusic() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertEquals(Init.getInstance().screenBridge, content.getChildAt(0));
		Launch.ticks(20);
		assertEquals(0, game.gameState);
		assertEquals(0xffe08020, pixel(game.width / 2, 104));
		Launch.ticks(25);
		assertEquals(3, game.gameState);
		assertMenuRow(1);
		MediaPlayer music = Init.getInstance().mediaPlayerPool.get(0);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
	}
	
	@Test
	public void menuStepsThroughSixEntriesWithWrapAroundAndCentrePicks() {
		toMenu();
		// Left from entry 1 wraps to 6; two rights from 6 go to 1, then to 2.
		key(21, 1);
		assertEquals(6, game.select);
		assertMenuRow(6);
		key(22, 1);
		key(22, 1);
		assertEquals(2, game.select);
		assertMenuRow(2);
		key(23, 1);
		assertEquals(4, game.gameState);
	}
	
	@Test
	public void startGameLoadsStageOneWhereShotsKillEnemiesAndItemsArePickedUp() {
		toMenu();
		key(23, 2);
		assertTrue(game.loading);
		Launch.ticks(1);
		assertEquals(9, game.gameState);
		game.random = new Random(7);
		int spawned = 0;
		// Waits up to 300 ticks, 24 s, for the first score. Live enemies with e[5] == 1 are summed
		// each tick, so spawned only shows that some appeared.
		for (int i = 0; i < 300 && game.score == 0; i++) {
			Launch.ticks(1);
			for (int[] e : game.enemy)
				spawned += e[0] > 0 && e[5] == 1 ? 1 : 0;
		}
		assertTrue(spawned > 0);
		assertTrue(game.score > 0);
		assertEquals(0xff303030, pixel(2, 2));
		// carried starts at 3; a type 3 item at the plane's position adds one on the next tick.
		assertEquals(3, game.carried);
		game.getThing(3, game.px, game.py);
		Launch.ticks(1);
		assertEquals(4, game.carried);
	}
	
	@Test
	public void aDirectionSteersUntilCentreStopsThePlane() {
		toGame();
		int y = game.py;
		key(19, 3);
		assertTrue(game.py < y);
		key(22, 2);
		assertFalse(game.keyUP);
		assertTrue(game.keyRIGHT);
		// Centre while steering stops the plane without a bomb, so px, py and carried stay put for
		// three ticks.
		key(23, 1);
		int x = game.px;
		y = game.py;
		Launch.ticks(3);
		assertEquals(x, game.px);
		assertEquals(y, game.py);
		assertEquals(3, game.carried);
	}
	
	@Test
	public void centreWithNoDirectionDropsABomb() {
		toGame();
		// An enemy, an enemy bullet, a boss bullet and a high bl are set up first, so that one
		// centre press with no direction can be seen to act on each.
		game.getEnemy(5, 1, 150, 80, 0);
		game.getEnemyBullet(1, 150, 60, game.px, game.py);
		game.getBossBullet(4, 150, 120);
		game.bl = 1000;
		key(23, 1);
		assertEquals(2, game.carried);
		assertEquals(0, game.eb[0][0]);
		assertEquals(0, game.bb[0][0]);
		assertTrue(game.enemy[0][0] < 200);
		assertTrue(game.bl < 1000);
	}
	
	@Test
	public void backOpensThePauseMenuWhereUpDownAndCentreAct() {
		toGame();
		key(4, 1);
		assertEquals(0xB, game.gameState);
		key(20, 1);
		key(23, 1);
		assertFalse(game.isMusic);
		key(4, 1);
		assertEquals(9, game.gameState);
		key(4, 1);
		key(23, 1);
		assertEquals(9, game.gameState);
		// stage is set to 2 so that the reset can be seen: up wraps to entry 3, centre returns to
		// the menu, and a new game starts at stage 1 with bw 56.
		game.stage = 2;
		key(4, 1);
		key(19, 1);
		assertEquals(3, game.select);
		key(23, 1);
		assertEquals(3, game.gameState);
		key(23, 3);
		assertEquals(1, game.stage);
		assertEquals(56, game.bw);
	}
	
	@Test
	public void gameOverGoesOnWithThreeLivesOrSavesTheScore() {
		toGame();
		game.score = 700;
		lose();
		key(4, 1);
		assertFalse(game.over);
		assertEquals(3, game.pn);
		assertEquals(0, game.score);
		game.score = 1234;
		lose();
		key(82, 1);
		assertEquals(3, game.gameState);
		assertEquals(1234, Rms.highScore[0]);
	}
	
	/**
	 * Stage 1 is played out by ticks alone, its boss brought down by the plane's own shots; the
	 * bosses of stages 2 and 3 come at once and fall to one hit. A stall of long plays times out.
	 */
	@Test(timeout = 60000)
	public void killingTheThirdBossWinsSavesAndTheNextGameRuns() {
		toGame();
		for (int stage = 1; stage <= 3; stage++) {
			if (stage > 1)
				game.gameTime = 1799;
			// pn is set to 3 every tick so that the plane cannot run out while waiting, for at
			// most 2000 ticks, for bl to turn positive.
			for (int i = 0; i < 2000 && game.bl <= 0; i++) {
				game.pn = 3;
				Launch.ticks(1);
			}
			assertTrue(game.bl > 0);
			if (stage > 1)
				game.bl = 1;
			for (int i = 0; i < 3000 && game.stage == stage; i++) {
				game.pn = 3;
				Launch.ticks(1);
			}
			assertEquals(stage + 1, game.stage);
			for (int i = 0; i < 60 && game.end && stage < 3; i++)
				Launch.ticks(1);
		}
		int score = game.score;
		assertEquals(score, Rms.highScore[0]);
		Launch.ticks(360);
		assertEquals(3, game.gameState);
		assertMenuRow(1);
		key(23, 3);
		assertEquals(9, game.gameState);
		Launch.ticks(5);
		assertEquals(0xff303030, pixel(2, 2));
	}
	
	@Test
	public void rankShowsTheBestScoresAlsoAfterARestart() {
		toGame();
		game.score = 4321;
		lose();
		key(82, 1);
		open(2);
		assertEquals(4, game.gameState);
		controller.pause().stop().destroy();
		controller = Launch.start();
		game = game();
		toMenu();
		open(2);
		assertEquals(4, game.gameState);
		assertEquals(4321, Rms.highScore[0]);
	}
	
	@Test
	public void setTogglesTheMusic() throws Exception {
		toMenu();
		open(3);
		assertEquals(5, game.gameState);
		// The first centre turns music off and stops pool entry 0; the second turns it on with
		// entry 1 playing, so turning music on makes a new player.
		key(23, 1);
		assertFalse(game.isMusic);
		assertFalse(Init.getInstance().mediaPlayerPool.get(0).isPlaying());
		key(23, 1);
		assertTrue(Init.getInstance().mediaPlayerPool.get(1).isPlaying());
		shadowOf(Init.getInstance().mediaPlayerPool.get(1)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		game.sound_bg.stop();
		game.sound_bg.start();
		assertTrue(Init.getInstance().mediaPlayerPool.get(1).isPlaying());
		key(82, 1);
		assertEquals(3, game.gameState);
		key(23, 1);
		key(4, 1);
		assertEquals(3, game.gameState);
	}
	
	@Test
	public void helpShowsItsTextAndReturns() {
		toMenu();
		open(4);
		assertEquals(6, game.gameState);
		Launch.ticks(5);
		// time must have moved exactly when 13 lines of the game font exceed 208 pixels; a
		// 17-pixel font gives 221, so it must.
		assertEquals(13 * game.gameFont.getHeight() > 208, game.time > 0);
		key(4, 1);
		assertEquals(3, game.gameState);
	}
	
	@Test
	public void aboutShowsItsLineAndReturns() {
		toMenu();
		open(5);
		assertEquals(7, game.gameState);
		key(82, 1);
		assertEquals(3, game.gameState);
	}
	
	@Test
	public void exitFinishesTheActivity() {
		toMenu();
		open(6);
		assertTrue(controller.get().isFinishing());
	}
	
	@Test
	public void pauseAndStopStopTheTicksAndTheGameGoesOnAfterAStart() {
		toGame();
		MediaPlayer music = Init.getInstance().mediaPlayerPool.get(0);
		controller.pause().stop();
		Launch.ticks(1);
		int tick = game.iBackPos;
		int score = game.score;
		Launch.ticks(5);
		// Five ticks later iBackPos is unchanged, so the ticks have stopped, and the music player
		// is in END, released.
		assertEquals(tick, game.iBackPos);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		// After restart and resume, the ticks go on, pool entry 0 plays again, and state 9 and the
		// score carry over.
		controller.restart().resume();
		Launch.ticks(5);
		assertTrue(game.iBackPos > tick);
		assertTrue(Init.getInstance().mediaPlayerPool.get(0).isPlaying());
		assertEquals(9, game.gameState);
		assertTrue(game.score >= score);
	}
}
