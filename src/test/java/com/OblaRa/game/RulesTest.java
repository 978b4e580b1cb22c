/*
 * Calls shootCanvas rule methods directly on a stage 1 canvas, reached as GameTest does. No ticks
 * run inside a test, so each result comes from the calls alone.
 */
package com.OblaRa.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.OblaRa.Launch;
import com.OblaRa.Main;
import com.OblaRa.MidpRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules that the game's jobs rest on, on the canvas of a started game.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	
	shootCanvas game;
	
	@Before
	public void start() {
		Main main = Launch.start().get();
		GameTest.toMenu();
		game = GameTest.game();
		Launch.press(main, 23);
		Launch.ticks(3);
		assertEquals(9, game.gameState);
	}
	
	@Test
	public void aDirectionIsHeldUntilAnotherOrCentreReplacesIt() {
		// A repeated direction changes nothing, and setLongKeys returns true only when centre ends
		// a held direction; centre with none held returns false.
		assertFalse(game.setLongKeys(19));
		assertTrue(game.keyUP);
		assertFalse(game.setLongKeys(19));
		assertTrue(game.keyUP);
		assertFalse(game.setLongKeys(21));
		assertFalse(game.keyUP);
		assertTrue(game.keyLEFT);
		assertEquals(1, game.left_S);
		assertEquals(0, game.up_S);
		assertTrue(game.setLongKeys(23));
		assertFalse(game.keyLEFT);
		assertEquals(1, game.centre_S);
		assertFalse(game.setLongKeys(23));
	}
	
	@Test
	public void boxesCollideOnlyWhenTheyOverlap() {
		// Boxes are x, y, width, height: a one-pixel overlap collides, while edges that only
		// touch, on either axis, do not.
		assertTrue(game.collided(0, 0, 10, 10, 9, 9, 10, 10));
		assertFalse(game.collided(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(game.collided(0, 0, 10, 10, 0, 10, 10, 10));
		assertFalse(game.collided(10, 0, 10, 10, 0, 0, 10, 10));
	}
	
	/**
	 * Picks up an item of the type where the plane is.
	 */
	void pickUp(int type) {
		game.getThing(type, game.px, game.py);
		game.thingAction();
	}
	
	@Test
	public void itemsPastTheirCapScore500() {
		// level starts below its cap of 3 and two pickups reach it; the third scores 500 instead.
		pickUp(1);
		pickUp(1);
		assertEquals(3, game.level);
		assertEquals(0, game.score);
		pickUp(1);
		assertEquals(3, game.level);
		assertEquals(500, game.score);
		pickUp(2);
		assertEquals(2, game.type);
		assertEquals(3, game.level);
		// carried goes from 3 to 5 and stops there; the next pickup scores.
		pickUp(3);
		pickUp(3);
		assertEquals(5, game.carried);
		pickUp(3);
		assertEquals(5, game.carried);
		assertEquals(1000, game.score);
		// The first shield item sets shield with no score; a second, with shield on, scores.
		pickUp(4);
		assertTrue(game.shield);
		assertEquals(1000, game.score);
		pickUp(4);
		assertEquals(1500, game.score);
	}
	
	/**
	 * Kills a carrier of item 3 with one shot; true when that drops the item.
	 */
	boolean killCarrier() {
		game.getEnemy(1, 1, 100, 100, 3);
		game.getpb(1, 0, 0, 100, 100, 30);
		game.planeBulletAction();
		// thing[0][0] is cleared after reading so that each call starts with the slot empty.
		boolean dropped = game.thing[0][0] == 1;
		game.thing[0][0] = 0;
		return dropped;
	}
	
	@Test
	public void onlyTheCarrierThatBringsTheCountdownToZeroDropsItsItem() {
		// With getDelay at 2, the first kill only counts it down; the second reaches 0 and drops
		// the item; at 0, nothing more drops.
		game.getDelay = 2;
		assertFalse(killCarrier());
		assertTrue(killCarrier());
		assertEquals(0, game.getDelay);
		assertFalse(killCarrier());
	}
	
	@Test
	public void theFiveBestScoresAreKeptHighestFirst() {
		Rms rms = new Rms();
		// Eight scores with 10 twice; after over and a fresh loadRms, only the five highest
		// remain, highest first.
		for (int score : new int[] {30, 10, 50, 20, 40, 10, 5, 45})
			rms.saveScore(score);
		rms.over();
		new Rms().loadRms();
		assertArrayEquals(new int[] {50, 45, 40, 30, 20}, Rms.highScore);
	}
}
