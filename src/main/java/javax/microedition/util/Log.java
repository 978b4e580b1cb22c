/*
 * Sends debug text to the Android log, tagged with current milliseconds, and alerts to
 * Microedition.
 */
package javax.microedition.util;

import javax.microedition.Microedition;

public class Log {

	public static void debug(String text) {
		android.util.Log.d("" + System.currentTimeMillis() + ":", text);
	}
	
	public static void alert(String text) {
		Microedition.alert(text);
	}
}
