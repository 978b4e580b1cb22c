/*
 * Links a MIDlet to what is on screen. getDisplay returns a new Display on every call, holding
 * only the MIDlet, so all state lives on the MIDlet and Init. setCurrent always records the
 * displayable on the MIDlet, but only a Canvas changes the content view.
 */
package javax.microedition.lcdui;

import javax.microedition.Init;
import javax.microedition.bridge.ScreenBridge;
import javax.microedition.midlet.MIDlet;

public class Display {
	
	private MIDlet midlet;
	
	private Display(MIDlet m) {
		midlet = m;
	}
	
	public static Display getDisplay(MIDlet m) {
		return new Display(m);
	}
	
	/**
	 * A Canvas is shown through the ScreenBridge of the current Init, which onStart replaces on
	 * every start, and showNotify is called once it is the content view. The bridge takes the
	 * focus in touch mode too, so that keys reach it.
	 */
	public void setCurrent(Displayable d) {
		midlet.displayable = d;
		if (d instanceof Canvas) {
			ScreenBridge bridge = Init.getInstance().screenBridge;
			bridge.canvas = (Canvas) d;
			Init.getInstance().active.setContentView(bridge);
			bridge.setFocusableInTouchMode(true);
			bridge.requestFocus();
			((Canvas) d).showNotify();
		}
	}
}
