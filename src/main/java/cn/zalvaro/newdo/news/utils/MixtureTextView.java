package cn.zalvaro.newdo.news.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout whose child rectangles RectLeftComparator orders by their left edge.
 */
public class MixtureTextView extends RelativeLayout {

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
