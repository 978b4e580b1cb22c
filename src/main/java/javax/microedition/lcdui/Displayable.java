/*
 * Shared by all screens: commands keep insertion order, which is menu order, and commandListener
 * stays null until it is set.
 */
package javax.microedition.lcdui;

import java.util.Vector;

/**
 * Microedition's options menu lists commands and hands the picked one to commandListener.
 */
public abstract class Displayable {
	
	public Vector<Command> commands = new Vector<Command>();
	public CommandListener commandListener;
}
