/*
 * Bridges a MIDP Canvas into an Android View: key, touch and size events go to the canvas field,
 * and drawing copies its screen buffer bitmap at the origin. The field must be set before input or
 * drawing arrives.
 */
package javax.microedition.bridge;

import android.content.Context;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.lcdui.Canvas;

public class ScreenBridge extends View {
	
	public Canvas canvas;
	private Paint paint = new Paint();
	
	public ScreenBridge(Context context) {
		super(context);
		// Without focus the view gets no key events.
		setFocusable(true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		canvas.keyPressed(keyCode);
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		canvas.keyReleased(keyCode);
		return true;
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (canvas != null) {
			canvas.sizeChanged(getWidth(), getHeight());
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Float coordinates are truncated, so 12.9 becomes pixel 12.
			canvas.pointerPressed((int)x, (int)y);
			break;
		case MotionEvent.ACTION_UP:
			canvas.pointerReleased((int)x, (int)y);
			break;
		case MotionEvent.ACTION_MOVE:
			canvas.pointerDragged((int)x, (int)y);
			break;
		}
		// Other actions are ignored yet still reported as consumed.
		return true;
	}
	
	@Override
	public void onDraw(android.graphics.Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(this.canvas.getScreenBuffer(), 0, 0, paint);
	}
}
