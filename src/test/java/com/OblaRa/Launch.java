/*
 * Also the helper base for the other tests: start, ticks and press are what GameTest, RulesTest
 * and BridgeTest build on, and their ticks move game time in 80 ms steps.
 */
package com.OblaRa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import javax.microedition.Init;
import javax.microedition.bridge.ScreenBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game in Robolectric as Android does, lets it run past the logo, then sends each
 * key of the system property keys (Android key codes) with a second of game after it, and
 * writes what the screen shows to target/screen.png.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	
	@Test
	public void run() throws Exception {
		Activity main = start().get();
		// 60 ticks are 4.8 s of game time.
		ticks(60);
		// An unset or blank property gives one empty string after split, which the isEmpty check
		// skips.
		for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
			if (!key.isEmpty()) {
				press(main, Integer.parseInt(key));
				// 13 ticks of 80 ms are 1.04 s.
				ticks(13);
			}
		}
		ScreenBridge bridge = Init.getInstance().screenBridge;
		Bitmap shot = Bitmap.createBitmap(bridge.getWidth(), bridge.getHeight(), Bitmap.Config.ARGB_8888);
		bridge.draw(new Canvas(shot));
		// The target folder must already exist, because FileOutputStream does not create folders.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
	
	/**
	 * Robolectric's MediaPlayer plays only a clip whose length it has been told. Each time a
	 * looping clip ends there, its pending events double, so R.raw.bg is told an hour, which no
	 * play reaches: the music starts and loops, and long plays keep their speed.
	 */
	public static ActivityController<Main> start() {
		// Keyed by the android.resource URI of R.raw.bg; the MediaInfo gives 3,600,000 ms with no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.OblaRa/" + R.raw.bg),
				new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// setup runs create, start, postCreate, resume and visible in turn, as a launch does.
		return Robolectric.buildActivity(Main.class).setup();
	}
	
	/**
	 * Lets the main looper run n game ticks of 80 ms. Robolectric's test timeout only interrupts
	 * this thread, which nothing in a tick looks at, so the ticks end the test there.
	 */
	public static void ticks(int n) {
		for (int i = 0; i < n; i++) {
			// Checked before each tick, so a timed-out test stops within one tick of the
			// interrupt.
			if (Thread.interrupted())
				throw new AssertionError("test timed out");
			ShadowLooper.idleMainLooper(80, TimeUnit.MILLISECONDS);
		}
	}
	
	public static void press(Activity activity, int keyCode) {
		// A down then an up of the same code is the pair a device sends for one tap.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
