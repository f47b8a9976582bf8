/*
 * A ScrollView whose first child can be dragged past the top or bottom edge at half the finger
 * distance and springs back when the finger lifts. onFinishInflate picks the child, and onLayout
 * saves its bounds in originalRect. During a move, dispatchTouchEvent re-lays the child out from
 * those bounds, and on release animateBack restores them. Every event still goes on to normal
 * ScrollView handling, and a view never inflated from XML keeps contentView null and acts as a
 * plain ScrollView.
 */
package cn.zalvaro.newdo.project.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    /**
     * 阻尼系数
     */
    private static float dragRatio = 0.5f;
    /**
     * 回弹动画时间
     */
    private static long animDuration = 280;

    /**
     * 滑动的View
     */
    private View contentView = null;
    /**
     * 保存原始的位置参数
     */
    private Rect originalRect = new Rect();
    /**
     * 手指按下的Y坐标
     */
    private float downY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView != null){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录按下的Y坐标
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (isMoved()){
                        animateBack();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //移动中
                    int deltaY = (int)(ev.getY() - downY);
                    if (canPull(deltaY)){
                        // Example: a 100 px pull at the top gives an offset of 50, so the child is
                        // laid out 50 px lower.
                        int offset = (int) (deltaY * dragRatio);
                        // Uses the saved bounds rather than the current ones, so each move sets an
                        // absolute offset instead of adding to the last one.
                        contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right, originalRect.bottom+offset);
                    }

                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null){
            // Saved after each layout pass, so the bounds follow size changes and serve as the
            // rest position for dragging.
            originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }

    /**
     * 判断是否可以拉动
     * （1）已滑到最顶端且向下拉的时候
     * （2）已滑到最底端且向上拉的时候
     * （3）content view 不高于 scrollview 的时候
     */
    private boolean canPull(int distance){
        int offset = getScrollY();
        int height = contentView.getHeight();
        int scrollViewHeight = getHeight();
        // The third case lets content no taller than the view be pulled either way, wherever it is
        // scrolled.
        return (offset == 0 && distance > 0) || (offset  + scrollViewHeight >= height
                && distance < 0) || (height <= scrollViewHeight);
    }

    /**
     * 回弹动画
     */
    private void animateBack() {
        int currentTop = contentView.getTop();
        int scrollViewHeight = getHeight();
        // Larger displacements give shorter animations; for example, 200 px in a 1000 px view
        // gives percent 0.8 and a duration of 224 ms.
        float percent = 1 - Math.abs(currentTop - originalRect.top)/(scrollViewHeight*1.0f);
        TranslateAnimation ta = new TranslateAnimation(0, 0, currentTop, originalRect.top);
        ta.setDuration((long)(animDuration*percent));
        contentView.startAnimation(ta);
        // The real layout snaps back at once, and the TranslateAnimation only draws the return
        // movement.
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
    }

    /**
     * 判断content view是否移动
     */
    private boolean isMoved(){
        // A top that differs from the saved one means a drag moved the child, so only then does
        // release animate.
        return contentView.getTop() != originalRect.top;
    }


}
