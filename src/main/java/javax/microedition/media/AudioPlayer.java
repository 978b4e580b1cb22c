package javax.microedition.media;

import android.media.MediaPlayer;

/**
 * Only looping, start, stop and close reach the MediaPlayer. Every other Player method does
 * nothing or returns null or 0.
 */
public class AudioPlayer implements Player {
	
	private MediaPlayer mediaPlayer;
	
	public AudioPlayer(MediaPlayer m) {
		mediaPlayer = m;
	}

	@Override
	public void addPlayerListener(PlayerListener playerListener) {}

	@Override
	public void close() {
		mediaPlayer.release();
	}

	@Override
	public Control getControl(String controlType) {
		return null;
	}

	@Override
	public Control[] getControls() {
		return null;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public long getDuration() {
		return 0;
	}

	@Override
	public long getMediaTime() {
		return 0;
	}

	@Override
	public int getState() {
		return 0;
	}

	@Override
	public void prefetch() throws Exception {}

	@Override
	public void realize() throws Exception {}

	@Override
	public void removePlayerListener(PlayerListener playerListener) {}

	@Override
	public void deallocate() {}

	/**
	 * Only -1 turns looping on. Any other count leaves the MediaPlayer's looping setting
	 * unchanged.
	 */
	@Override
	public void setLoopCount(int count) {
		// -1 means loop forever
		if (count == -1) {
			mediaPlayer.setLooping(true);
		}
	}

	@Override
	public long setMediaTime(long now) throws Exception {
		return 0;
	}

	@Override
	public void start() throws Exception {
		mediaPlayer.start();
	}

	@Override
	public void stop() throws Exception {
		// A stopped MediaPlayer starts again only once prepared.
		mediaPlayer.stop();
		mediaPlayer.prepare();
	}

}
