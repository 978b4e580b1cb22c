/*
 * Built only by getFont; each call makes a new Paint, so two Fonts never share one.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A MIDP font as an Android Paint, which Graphics.drawString draws with, so that measuring and
 * drawing agree.
 */
public class Font {
	
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * MIDP's values: face 0 system, 32 monospace, 64 proportional; style 0 plain, 1 bold, 2
	 * italic, which are Android's typeface styles too (4, underlined, is left out); size 8 small,
	 * 0 medium, 16 large.
	 */
	public static Font getFont(int face, int style, int size) {
		Font font = new Font();
		Typeface base = face == 32 ? Typeface.MONOSPACE : face == 64 ? Typeface.SANS_SERIF : Typeface.DEFAULT;
		// Masking with 3 keeps bold and italic, so style 3 gives bold italic.
		font.paint.setTypeface(Typeface.create(base, style & 3));
		font.paint.setTextSize(size == 8 ? 12 : size == 16 ? 20 : 16);
		return font;
	}
	
	public int stringWidth(String str) {
		// Rounded up, so a string is never measured narrower than it draws.
		return (int) Math.ceil(paint.measureText(str));
	}
	
	public int getHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Android's ascent is negative, so descent minus ascent is the full line height; for
		// example, ascent -15 and descent 4 give 19.
		return fm.descent - fm.ascent;
	}
}
