package utils;

import android.graphics.Bitmap;

/**
 * Picture helpers of the upload screens.
 */
public class BitmapUtils {

	/**
	 * A new bitmap of the source scaled to width x height (at least 1 x 1), so that the caller may
	 * recycle the source.
	 */
	public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
		return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
	}
}
