/*
 * Each Graphics owns an Android Canvas on one buffer plus the colour Paint. Text is drawn with the
 * Font's own Paint, and left and top turn an anchor into the offset subtracted from the anchor
 * point.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Draws on a Canvas's screen buffer with MIDP's meanings. The translation is added to every
 * coordinate, the clip's too; the clip is kept as the one save on the Android canvas, so that
 * setClip replaces it.
 */
public class Graphics {
	
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;
	
	private android.graphics.Canvas canvas;
	private Paint paint = new Paint();
	private Font font = Font.getFont(0, 0, 0);
	private int translateX, translateY;
	
	public Graphics(Bitmap buffer) {
		canvas = new android.graphics.Canvas(buffer);
		// This is the one save that setClip's restore pops; without it, the first restore would
		// underflow.
		canvas.save();
	}
	
	public void setClip(int x, int y, int width, int height) {
		// Restoring before saving keeps exactly one save on the stack, however often setClip is
		// called.
		canvas.restore();
		canvas.save();
		// The clip takes the translation current at this call; a later translate does not move it.
		x += translateX;
		y += translateY;
		canvas.clipRect(x, y, x + width, y + height);
	}
	
	public void translate(int x, int y) {
		translateX += x;
		translateY += y;
	}
	
	public void setColor(int rgb) {
		// MIDP colours carry no alpha, so the top byte is forced opaque: 0x00ff00 becomes
		// 0xff00ff00.
		paint.setColor(0xff000000 | rgb);
	}
	
	public void setColor(int red, int green, int blue) {
		setColor((red << 16) | (green << 8) | blue);
	}
	
	public void setFont(Font f) {
		font = f;
	}
	
	public void fillRect(int x, int y, int width, int height) {
		x += translateX;
		y += translateY;
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
	
	/**
	 * An anchor of 0 is TOP | LEFT.
	 */
	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, translateX + x - left(anchor, img.getWidth()),
				translateY + y - top(anchor, img.getHeight()), null);
	}
	
	/**
	 * The anchor's BOTTOM is the font's descent below the baseline, TOP its ascent above it.
	 */
	public void drawString(String str, int x, int y, int anchor) {
		Paint p = font.paint;
		// A Font's Paint is shared by every Graphics using that Font, so its colour is set again
		// before each draw.
		p.setColor(paint.getColor());
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		// BOTTOM wins over BASELINE; anything else, VCENTER included, is treated as TOP. With
		// ascent -15, y 10 puts the baseline at 25.
		if ((anchor & BOTTOM) != 0) {
			y -= fm.descent;
		} else if ((anchor & BASELINE) == 0) {
			y -= fm.ascent;
		}
		canvas.drawText(str, translateX + x - left(anchor, font.stringWidth(str)), translateY + y, p);
	}
	
	private static int left(int anchor, int width) {
		// HCENTER wins over RIGHT; a width of 9, centred, gives 4 because the division rounds
		// down.
		if ((anchor & HCENTER) != 0) {
			return width / 2;
		}
		return (anchor & RIGHT) != 0 ? width : 0;
	}
	
	private static int top(int anchor, int height) {
		if ((anchor & VCENTER) != 0) {
			return height / 2;
		}
		return (anchor & BOTTOM) != 0 ? height : 0;
	}
}
