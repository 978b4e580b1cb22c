/*
 * Subclasses supply the three life-cycle calls; notifyDestroyed ends the program by finishing the
 * activity that Init holds as active.
 */
package javax.microedition.midlet;

import javax.microedition.Init;
import javax.microedition.lcdui.Displayable;

/**
 * Microedition creates the MIDlet by class name and drives its life cycle from the activity's.
 */
public abstract class MIDlet {
	
	/**
	 * The screen that Display.setCurrent made current last.
	 */
	public Displayable displayable;
	
	public abstract void startApp();
	
	public abstract void pauseApp();
	
	public abstract void destroyApp(boolean unconditional);
	
	public void notifyDestroyed() {
		Init.getInstance().active.finish();
	}
}
