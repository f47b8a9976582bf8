/*
 * Wraps the support ViewPager so that an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException raised by the base touch interception is logged under TAG instead
 * of propagating, and the event is then reported as not intercepted.
 */
package cn.zalvaro.newdo.me.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that logs and swallows the exceptions thrown while intercepting touch events.
 */
public class HackyViewPager extends ViewPager {
    private static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false when the base call throws, so a failed interception leaves the event to the
        // pager's children.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "hacky viewpager error1");
            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "hacky viewpager error2");
            return result;
        }
        return result;
    }
}
