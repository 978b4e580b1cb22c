/*
 * Checks the MIDP bridge on a running Main: the options menu built from the shown canvas's
 * commands, Log.alert's dialog, pack lookups by name, and ScreenBridge drawing the buffer,
 * forwarding input and resizing the canvas. Each test starts a new Main through Launch and runs
 * ten 80 ms ticks before reading Init's fields.
 */
package com.OblaRa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.Init;
import javax.microedition.bridge.ScreenBridge;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The bridge's jobs, with Main started.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BridgeTest {
	
	Main main;
	
	@Before
	public void start() {
		main = Launch.start().get();
		Launch.ticks(10);
	}
	
	@Test
	public void theOptionsMenuListsTheScreensCommandsAndHandsOnThePickedOne() {
		// Commands go on the canvas the bridge shows; the menu built next must list them.
		Canvas screen = Init.getInstance().screenBridge.canvas;
		Command pause = new Command("Pause", 1, 1);
		screen.commands.add(new Command("Help", 1, 2));
		screen.commands.add(pause);
		List<Object> picked = new ArrayList<Object>();
		// The listener records both arguments in order, so the assert checks both the Command and
		// the Displayable that are handed on.
		screen.commandListener = (c, d) -> picked.addAll(Arrays.asList(c, d));
		Menu menu = new RoboMenu(main);
		main.onPrepareOptionsMenu(menu);
		assertEquals(2, menu.size());
		// Items follow insertion order, so Pause, added second, is item 1.
		assertEquals("Pause", menu.getItem(1).getTitle().toString());
		main.onOptionsItemSelected(menu.getItem(1));
		// List equality compares elements with equals, which Command leaves as identity, so the
		// exact instance must come back.
		assertEquals(Arrays.asList(pause, screen), picked);
	}
	
	@Test
	public void alertShowsTheTextWithAnOkButton() {
		Log.alert("Saved");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Saved", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismissal is posted, so the looper must idle before isShowing turns false.
		shadowOf(main.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
	}
	
	@Test
	public void thePackGivesAnEntrysBytesByNameAndNullForOthers() throws Exception {
		byte[] logo = Init.getInstance().res.get("/logo.png");
		Bitmap image = BitmapFactory.decodeByteArray(logo, 0, logo.length);
		// The 120 by 40 size shows that the bytes decode as a complete image.
		assertEquals(120, image.getWidth());
		assertEquals(40, image.getHeight());
		byte[] streamed = new byte[logo.length];
		// One read returning the full length, followed by matching bytes, shows that the stream
		// gives the same entry whole.
		assertEquals(logo.length, Init.getInstance().res.getResourceAsStream("/logo.png").read(streamed));
		assertArrayEquals(logo, streamed);
		assertNull(Init.getInstance().res.get("/none.png"));
		assertNull(Init.getInstance().res.getResourceAsStream("/none.png"));
		// With no entry, createImage gets a null stream and must throw IOException.
		assertThrows(IOException.class, () -> Image.createImage("/none.png"));
	}
	
	@Test
	public void theScreenShowsTheBufferAndHandsOnKeysTouchesAndSizes() {
		ScreenBridge bridge = Init.getInstance().screenBridge;
		Bitmap shown = Bitmap.createBitmap(bridge.getWidth(), bridge.getHeight(), Bitmap.Config.ARGB_8888);
		bridge.draw(new android.graphics.Canvas(shown));
		// sameAs also compares sizes, so the buffer must already be the bridge's size and must be
		// drawn unscaled.
		assertTrue(shown.sameAs(bridge.canvas.getScreenBuffer()));
		List<String> got = new ArrayList<String>();
		// The bridge reads its canvas field on each event, so a recording canvas put in place
		// catches the input that follows.
		bridge.canvas = new Canvas() {
			protected void paint(Graphics g) {
			}
			public void keyPressed(int keyCode) {
				got.add("key " + keyCode);
			}
			public void pointerPressed(int x, int y) {
				got.add("press " + x + " " + y);
			}
			public void pointerDragged(int x, int y) {
				got.add("drag " + x + " " + y);
			}
			public void pointerReleased(int x, int y) {
				got.add("release " + x + " " + y);
			}
		};
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 22));
		// Touches pass through with their coordinates unchanged: a down at (10, 20) arrives as
		// press 10 20.
		bridge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		bridge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 40, 0));
		bridge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
		assertEquals(Arrays.asList("key 22", "press 10 20", "drag 30 40", "release 30 40"), got);
		// Laying the bridge out at 200 by 300 must resize the canvas buffer to match.
		bridge.layout(0, 0, 200, 300);
		assertEquals(200, bridge.canvas.getWidth());
		assertEquals(300, bridge.canvas.getScreenBuffer().getHeight());
	}
}
