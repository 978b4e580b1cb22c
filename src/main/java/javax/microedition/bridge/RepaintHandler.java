/*
 * Turns repaint requests into View.invalidate calls on the handler's looper, dropping queued
 * duplicates so that a burst of sendMessage calls costs one redraw.
 */
package javax.microedition.bridge;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class RepaintHandler extends Handler {
	
	private View view;
	
	public RepaintHandler(View v) {
		view = v;
	}
	
	public void handleMessage(Message msg) {
		// Several queued requests collapse into one redraw.
		removeMessages(0);
		view.invalidate();
	}
	
	public void sendMessage() {
		sendMessage(obtainMessage(0));
	}

}
