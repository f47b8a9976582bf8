/*
 * Shows a text overlay as its own window at the bottom center of the screen. The private
 * constructor, reached through makeText or makeTextFromResource, builds TYPE_TOAST layout params
 * once; show removes any current display, inflates the view on first use, adds it to the
 * WindowManager and posts a HideToastTask that calls hide after duration milliseconds. hide
 * removes the view and cancels that task. show must run on a thread with a Looper, since the
 * Handler is created there.
 */
package utils.tools;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zalvaro.newdo.R;

/**
 * ToastUtils类，完全模仿系统的Toast，仅仅是多了个在窗口底部显示的选项
 */
public class ToastUtils{

	private Handler handler;
	/**
	 * Durations are milliseconds passed straight to postDelayed, 4000 and 2000; the default
	 * duration of 0 hides at the next Handler turn.
	 */
	public static final int LENGTH_LONG = 1000 * 4;
	public static final int LENGTH_SHORT = 1000 * 2;
	private int animationStyle = android.R.style.Animation_Toast;
	private WindowManager.LayoutParams params;
	private View view;

	private final Runnable hideRunnable = new HideToastTask(this);
	private Context context;
	private WindowManager windowManager;
	private int duration = 0;
	private String text = "";

	/**
	 * 默认显示在底部
	 */
	private ToastUtils(Context context) {
		// 统一转化为Application的Context
		Context appContext = context.getApplicationContext();
		// getApplicationContext may return null, in which case the passed context is kept.
		this.context = appContext != null ? appContext : context;

		windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		initParams();
	}

	/**
	 * 初始化布局参数
	 */
	private void initParams() {
		params = new WindowManager.LayoutParams();

		// Touches pass through and the window never takes key focus, so the app below keeps
		// working.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.alpha = 1.0f;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle("MyToastHelper");
		params.packageName = context.getPackageName();
		params.windowAnimations = animationStyle;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// With BOTTOM gravity, y is the gap from the bottom edge; a 1080-pixel-wide screen gives
		// 216.
		params.y = dm.widthPixels / 5;
	}

	/**
	 * 创建布局View
	 */
	private View createView() {
		// 转化xml文件
		View view = LayoutInflater.from(context).inflate(
				R.layout.yck_diy_toast, null);
		TextView textView = (TextView) view.findViewById(R.id.myToastText);
		textView.setText(text);
		return view;
	}

	/**
	 * 显示Toast
	 */
	public void show() {
		// 如果已经有个Toast正在显示，则直接隐藏掉
		hide();
		// The view is built only once; setText carries a later text into it.
		if (view == null) {
			view = createView();
		}
		params.gravity = GravityCompat.getAbsoluteGravity(
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ViewCompat.getLayoutDirection(view));
		hide();
		// The view must be detached before addView, which refuses a view already in a window; the
		// hide just above ensures that.
		windowManager.addView(view, params);

		if (handler == null) {
			handler = new Handler();
		}
		// The same Runnable instance is posted each time, so the removeCallbacks in hide cancels a
		// timer left from an earlier show.
		handler.postDelayed(hideRunnable, duration);
	}

	/**
	 * 隐藏Toast
	 */
	public void hide() {
		if (view != null) {
			// Only an attached view is removed; that happens only after show, which also creates
			// the handler, so handler is set here.
			if (view.getParent() != null) {
				windowManager.removeView(view);
				handler.removeCallbacks(hideRunnable);
			}
		}
	}

	/**
	 * 静态方法快速创建一个ToastUtils对象
	 * 
	 * @param context
	 *            上下文
	 * @param text
	 *            显示的文本
	 * @param duration
	 *            Toast的显示时间，可以取值LENGTH_LONG或LENGTH_SHORT
	 */
	public static ToastUtils makeText(Context context, String text, int duration) {
		ToastUtils helper = new ToastUtils(context);
		// Duration is set before text, and setText only stores the text here because the view is
		// not built yet.
		helper.setDuration(duration).setText(text);
		return helper;
	}

	/**
	 * 静态方法快速创建一个ToastUtils对象;
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            字符串资源ID
	 * @param duration
	 *            Toast的显示时间，可以取值LENGTH_LONG或LENGTH_SHORT
	 */
	public static ToastUtils makeTextFromResource(Context context, int resId,
			int duration) {
		ToastUtils helper = new ToastUtils(context);
		helper.setDuration(duration).setText(context.getString(resId));
		return helper;
	}

	/**
	 * 设置要显示的文字
	 * 
	 * @param text
	 *            要显示的文字
	 * @return 这个对象本身，可以继续调用其它方法
	 */
	public ToastUtils setText(String text) {
		this.text = text;
		if (view != null && view.findViewById(R.id.myToastText) != null) {
			((TextView) view.findViewById(R.id.myToastText)).setText(text);
		}
		return this;
	}

	/**
	 * 设置显示时间，可以取值LENGTH_LONG或LENGTH_SHORT
	 * 
	 * @param duration
	 *            显示时间，取值LENGTH_LONG或LENGTH_SHORT
	 * @return 这个对象本身，可以继续调用其它方法
	 */
	public ToastUtils setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * 设置显示、隐藏动画的ID,默认为android.R.style.Animation_Toast
	 * 
	 * @param animationStyle
	 *            显示动画ID
	 * @return 这个对象本身，可以继续调用其它方法
	 */
	public ToastUtils setAnimationStyle(int animationStyle) {
		this.animationStyle = animationStyle;
		// Changes only the params; it takes effect at the next show, since a displayed window
		// keeps the animation it was added with.
		params.windowAnimations = this.animationStyle;
		return this;
	}

	/**
	 * 自定义Toast布局
	 * 
	 * @param view
	 *            自定义的布局
	 * @return 这个对象本身，可以继续调用其它方法
	 */
	public ToastUtils setView(View view) {
		// A custom view skips createView; a later setText reaches it only through a myToastText child.
		this.view = view;
		return this;
	}
}
