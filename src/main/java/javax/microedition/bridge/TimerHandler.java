/*
 * Repeats a Runnable on this Handler's thread: each message 0 runs it and queues the next after
 * delayMillis while Init reports isRunning.
 */
package javax.microedition.bridge;

import android.os.Handler;
import android.os.Message;

import javax.microedition.Init;

public class TimerHandler extends Handler {
	
	private Runnable runnable;
	private long delayMillis;
	
	public TimerHandler(Runnable r, long time) {
		runnable = r;
		delayMillis = time;
	}
	
	public void handleMessage(Message msg) {
		runnable.run();
		if (Init.getInstance().isRunning) {
			sleep();
		}
	}
	
	public void sleep() {
		// Dropping pending ticks keeps one queued.
		removeMessages(0);
		if (Init.getInstance().isRunning) {
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
	
	public void start() {
		sleep();
	}
}
