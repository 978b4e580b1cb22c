/*
 * Base of every game screen: paint draws through a fresh Graphics into the bitmap buffer, and
 * repaint then posts to Init's RepaintHandler so that the view redraws later on its looper.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import javax.microedition.Init;

/**
 * Paints into its own screen buffer, which ScreenBridge draws. The buffer is screen sized until
 * ScreenBridge reports its own size.
 */
public abstract class Canvas extends Displayable {
	
	private Bitmap screenBuffer;
	
	public Canvas() {
		// Init must already hold a context when a Canvas is constructed.
		DisplayMetrics dm = Init.getInstance().context.getResources().getDisplayMetrics();
		sizeChanged(dm.widthPixels, dm.heightPixels);
	}
	
	public Bitmap getScreenBuffer() {
		return screenBuffer;
	}
	
	public void sizeChanged(int w, int h) {
		// Each call makes a new, blank bitmap, so what was painted is lost until the next repaint,
		// and getWidth and getHeight report the new size.
		screenBuffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}
	
	public int getWidth() {
		return screenBuffer.getWidth();
	}
	
	public int getHeight() {
		return screenBuffer.getHeight();
	}
	
	/**
	 * Paints the buffer now, then has the bridge redrawn.
	 */
	public void repaint() {
		// paint runs here on the caller's thread; only the invalidate is handed to the handler.
		paint(new Graphics(screenBuffer));
		Init.getInstance().repaintHandler.sendMessage();
	}
	
	public void setFullScreenMode(boolean mode) {
		if (mode) {
			Init.getInstance().active.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	/**
	 * Keys arrive as Android key codes, so the game action is the code itself (19 to 23 for the
	 * D-pad).
	 */
	public int getGameAction(int keyCode) {
		return keyCode;
	}
	
	/**
	 * Empty by default; subclasses override the key and pointer hooks they need.
	 */
	public void keyPressed(int keyCode) {
	}
	
	public void keyReleased(int keyCode) {
	}
	
	public void pointerPressed(int x, int y) {
	}
	
	public void pointerDragged(int x, int y) {
	}
	
	public void pointerReleased(int x, int y) {
	}
	
	public void showNotify() {
	}
	
	public void hideNotify() {
	}
	
	protected abstract void paint(Graphics g);
}
