/*
 * MIDlet that creates its game canvas once and makes it current on each startApp; exit runs
 * destroyApp, which does nothing, and then tells the platform the MIDlet is destroyed.
 */
package com.OblaRa.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class shoot extends MIDlet{
	
	private shootCanvas MidletCanvas;
	Display display;

	
	public shoot() {
		MidletCanvas = new shootCanvas(this);
		display = Display.getDisplay(this);
		
		
	}
	public void startApp() {

		display.setCurrent(MidletCanvas);    

	}
	public void pauseApp(){

		// Only in GAME is a pause forwarded to the canvas.
		if(MidletCanvas.gameState == MidletCanvas.GAME)
			MidletCanvas.hideNotify();
	}
	public void destroyApp(boolean unconditional) {
	}
	public void exit() {
		destroyApp(false);
		notifyDestroyed();
	}
}
