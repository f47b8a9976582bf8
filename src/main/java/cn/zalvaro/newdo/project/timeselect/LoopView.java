/*
 * The wheel's state is the float position, counted in items. A drag adds the finger's travel
 * divided by the item height. A fling hands the position, in pixels, to a Scroller that
 * computeScroll reads back each frame. settle then rounds the position and reports it. Drawing
 * puts item i at (i - position) item heights from the middle line.
 */
package cn.zalvaro.newdo.project.timeselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: the item in the middle is the choice. A drag or a fling turns the wheel, which
 * then settles on the nearest item and tells the listener its 0-based index.
 */
public class LoopView extends View {
    /**
     * Sets the wanted height: five item rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestures;
    private List<String> items = new ArrayList<>();
    private TimeSelectListener listener;
    /** The wheel's turn in items: 0 puts item 0 in the middle. */
    private float position;
    private boolean flinging;

    public LoopView(Context context) {
        super(context);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, so the finger takes over the wheel.
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A finger moving up gives a positive distanceY and brings later items to the
                // middle. Example: a text size of 48 px makes items 96 px high, so a 192 px upward
                // drag adds 2.
                position = clamp(position + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int height = (int) itemHeight();
                // Works in pixels: it starts at position times height, negates the velocity so an
                // upward fling raises the position, and is limited to the first and last item.
                scroller.fling(0, (int) (position * height), 0, (int) -velocityY, 0, 0, 0,
                        (items.size() - 1) * height);
                flinging = true;
                invalidate();
                return true;
            }
        });
        setTextSize(16);
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        // The old position is kept but clamped to the new size, and the given list object itself
        // is held.
        position = clamp(position);
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int index) {
        position = clamp(index);
        invalidate();
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private float clamp(float value) {
        // Keeps the position within 0 to size - 1; an empty list gives 0.
        return Math.max(0, Math.min(value, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item));
        }
        // With no width limit it asks for three times the widest text; otherwise it takes the
        // offered width, whatever the mode.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (widest * 3) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = itemHeight();
        float middle = getHeight() / 2f;
        paint.setColor(0xffd0d0d0);
        canvas.drawLine(0, middle - height / 2, getWidth(), middle - height / 2, paint);
        canvas.drawLine(0, middle + height / 2, getWidth(), middle + height / 2, paint);
        // An offset that centres the text's ascent-to-descent box on y.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = middle + (i - position) * height;
            // Items more than one row outside the view are not drawn.
            if (y < -height || y > getHeight() + height) {
                continue;
            }
            // Only the item nearest the middle is drawn dark.
            paint.setColor(i == Math.round(position) ? 0xff313131 : 0xffafafaf);
            String item = items.get(i);
            canvas.drawText(item, (getWidth() - paint.measureText(item)) / 2, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // gestures sees the event first, so an ACTION_UP that starts a fling has already set
        // flinging, and the settle is left to computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!flinging) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // Converts the Scroller's y back to items, e.g. 288 px at 96 px rows is position 3.
            position = clamp(scroller.getCurrY() / itemHeight());
            invalidate();
        } else {
            flinging = false;
            settle();
        }
    }

    private void settle() {
        int index = Math.round(position);
        position = index;
        invalidate();
        // An empty list settles at 0 but reports nothing.
        if (listener != null && !items.isEmpty()) {
            listener.onTimeSelected(index);
        }
    }
}
