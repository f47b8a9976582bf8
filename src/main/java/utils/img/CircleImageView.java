/*
 * Supplies BaseImageView with an oval mask that fills the view's bounds, so the image is shown as
 * a circle in a square view and as an ellipse otherwise.
 */
package utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView
		extends BaseImageView {
	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only alpha matters for the DST_IN mask: the oval is opaque and the corners stay fully
	 * transparent, for example a 100x100 call gives a circle of radius 50.
	 */
	public static Bitmap createCircleBitmap(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.BLACK);
		canvas.drawOval(new RectF(0, 0, w, h), paint);

		return bitmap;
	}

	@Override
	public Bitmap getBitmap() {
		// Called from BaseImageView.onDraw only after layout, so the mask matches the current view
		// size.
		return createCircleBitmap(getWidth(), getHeight());
	}
}
