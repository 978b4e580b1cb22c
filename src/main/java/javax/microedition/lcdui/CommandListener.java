/*
 * Called with the picked Command and the Displayable whose commands listed it.
 */
package javax.microedition.lcdui;

public interface CommandListener {
	
	public void commandAction(Command c, Displayable d);
}
