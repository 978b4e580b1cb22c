/*
 * createImage is the only way to build an Image; it decodes a whole pack entry into the Bitmap
 * that Graphics.drawImage draws directly.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.Init;

/**
 * An image decoded from an entry of the resource pack.
 */
public class Image {
	
	Bitmap bitmap;
	
	private Image(Bitmap b) {
		bitmap = b;
	}
	
	public static Image createImage(String name) throws IOException {
		InputStream is = Init.getInstance().res.getResourceAsStream(name);
		// A missing entry and undecodable bytes both end in the same IOException.
		Bitmap b = is == null ? null : BitmapFactory.decodeStream(is);
		if (b == null) {
			throw new IOException("no image " + name);
		}
		return new Image(b);
	}
	
	public int getWidth() {
		return bitmap.getWidth();
	}
	
	public int getHeight() {
		return bitmap.getHeight();
	}
}
