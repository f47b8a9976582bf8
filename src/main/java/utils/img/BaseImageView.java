/*
 * Draws the ImageView's drawable clipped to a shape bitmap supplied by a subclass through
 * getBitmap(). onDraw first renders the drawable into an offscreen ARGB bitmap the size of the
 * view. It then applies the shape with DST_IN, which keeps only the pixels the shape covers, and
 * keeps the result behind a weak reference so later draws can reuse it. invalidate() and size
 * changes drop that cache and recycle the mask, so both are rebuilt on the next draw.
 */
package utils.img;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView
		extends ImageView {
	private static final String TAG = BaseImageView.class.getSimpleName();
	/**
	 * DST_IN keeps the already drawn drawable pixels scaled by the mask's alpha, so transparent
	 * mask areas become transparent in the cache.
	 */
	private static final Xfermode maskXfermode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);
	protected Context context;
	private Paint paint;
	private Bitmap maskBitmap;
	/**
	 * Held weakly, so the garbage collector may reclaim the cache at any time; onDraw rebuilds it
	 * when get() returns null or the bitmap is recycled.
	 */
	private WeakReference<Bitmap> cachedBitmap;

	public BaseImageView(Context context) {
		super(context);
		init(context);
	}

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void invalidate() {
		cachedBitmap = null;
		if (maskBitmap != null) {
			// The field still points to the recycled bitmap; onDraw notices this through
			// isRecycled() and asks the subclass for a fresh mask.
			maskBitmap.recycle();
		}
		super.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size needs a new cache and mask; layout does not go through invalidate() above.
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		// The layout editor gets plain ImageView drawing, with no offscreen work or mask.
		if (isInEditMode()) {
			super.onDraw(canvas);
			return;
		}

		// 保存图层
		int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
				Canvas.ALL_SAVE_FLAG);

		try {
			Bitmap cache = null;
			if (cachedBitmap != null) {
				cache = cachedBitmap.get();
			}

			// The cache is rebuilt only when it is missing or recycled; otherwise the masked
			// bitmap from an earlier draw is reused.
			if (cache == null || cache.isRecycled()) {
				Drawable drawable = getDrawable();
				if (drawable != null) {
					cache = Bitmap.createBitmap(getWidth(), getHeight(),
							Bitmap.Config.ARGB_8888);
					Canvas drawCanvas = new Canvas(cache);
					drawable.setBounds(0, 0, getWidth(), getHeight());
					drawable.draw(drawCanvas);
					if (maskBitmap == null || maskBitmap.isRecycled()) {
						maskBitmap = getBitmap();
					}
					// Clears the DST_IN mode left from a previous rebuild as well as any other
					// settings.
					paint.reset();
					paint.setFilterBitmap(false);
					paint.setXfermode(maskXfermode);
					drawCanvas.drawBitmap(maskBitmap, 0, 0, paint);
					cachedBitmap = new WeakReference<Bitmap>(cache);
				}
			}

			// With no drawable nothing is drawn, and finally still restores the saved layer.
			if (cache == null) {
				return;
			}

			// Draw the cached bitmap with the draw mode that's setup
			paint.setXfermode(null);
			canvas.drawBitmap(cache, 0, 0, paint);
		} catch (Exception e) {
			System.gc();
			Log.e(TAG, String.format("Failed to draw, Id :: %s. "
					+ "Error occurred :: %s", getId(), e.toString()));
		} finally {
			// Runs on the early return and after a failure too, so the layer saved above is always
			// balanced.
			canvas.restoreToCount(saveCount);
		}
	}

	/***
	 * 获取自定义的形状图
	 */
	public abstract Bitmap getBitmap();
}
