/*
 * Players come only from raw resource ids; each one wraps a new MediaPlayer in AudioPlayer and
 * stays in Init's pool.
 */
package javax.microedition.media;

import android.media.MediaPlayer;

import javax.microedition.Init;

public class Manager {
	
	/**
	 * Plays a raw resource. The MediaPlayer joins Init's pool, which Init.free() stops and
	 * releases.
	 */
	public static Player createPlayer(int resourceId) {
		MediaPlayer mp = MediaPlayer.create(Init.getInstance().context, resourceId);
		Init.getInstance().mediaPlayerPool.add(mp);
		return new AudioPlayer(mp);
	}
}
