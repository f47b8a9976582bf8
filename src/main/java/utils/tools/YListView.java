/*
 * Extends ListView with a pull-down header for refreshing and a footer for loading more.
 * onTouchEvent moves pullState through DONE, PULL, RELEASE and REFRESHING, and it shows the header
 * by raising its top padding by one third of the finger's travel. On release past the header
 * height it calls the refresh listener. onScrollStateChanged adds the footer when scrolling stops
 * at the bottom, and then either loads at once or shows a tap prompt. After a refresh, callers
 * must call onRefreshComplete, which chooses the footer text from the current row count and the
 * count seen last time.
 */
package utils.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zalvaro.newdo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/***
 * 下拉刷新及上拉ListView
 */
public class YListView
		extends ListView
		implements AbsListView.OnScrollListener {
	/***
	 * Debug Tag
	 */
	private static final String TAG = YListView.class.getSimpleName();

	//----------------变量区-------------------
	/***
	 * 日期格式
	 */
	private static final String DATE_FORMAT = "yyyy年MM月dd日 HH:mm";

	/***
	 * 拉动刷新状态
	 */
	private static final int STATE_RELEASE = 0;
	/**
	 * Finger is down and the header is partly shown but not yet past its full height.
	 */
	private static final int STATE_PULL = 1;
	/**
	 * The refresh listener has been called and the header stays fully open until
	 * onRefreshComplete.
	 */
	static final int STATE_REFRESHING = 2;
	/**
	 * Idle state in which the header is hidden by a negative top padding; it is also the starting
	 * state set in initHeader.
	 */
	private static final int STATE_DONE = 3;
	/***
	 * 是否可刷新
	 */
	boolean canRefresh = false;
	/***
	 * 是否可上拉加载更多
	 */
	boolean canLoadMore = false;
	/***
	 * 自动加载
	 */
	boolean autoLoadMore = false;
	/***
	 * 拉动刷新状态
	 */
	int pullState;
	/***
	 * 上拉加载状态
	 */
	int loadState;

	/***
	 * 刷新监听器
	 */
	private RefreshListener refreshListener;
	/***
	 * 加载监听器
	 */
	private LoadMoreListener loadMoreListener;
	/***
	 * 是否需要播放箭头回转动画
	 */
	private boolean arrowFlipPending;
	/***
	 * 箭头翻转动画
	 */
	private RotateAnimation rotateUp;
	/***
	 * 箭头回转动画
	 */
	private RotateAnimation rotateDown;
	/**
	 * Y of the touch when the pull began; every header offset is measured from it.
	 */
	private int startY;
	/**
	 * Measured once in initHeader; the header is hidden by a top padding of minus this value, and
	 * the RELEASE threshold compares one third of the drag against it.
	 */
	private int headerHeight;
	private int headerWidth;
	private LinearLayout headerView;
	/***
	 * 是否开始拉动刷新事件
	 */
	private boolean touchStarted;
	/**
	 * Replaced by a newly inflated view on each addFooter call, so older references to footer
	 * widgets become stale.
	 */
	private View footerView;
	private ImageView headerArrowImage;
	/***
	 * 刷新提示文本
	 */
	private TextView headerTipsText;
	private TextView headerLastUpdatedText;
	/***
	 * 加载状态，2为加载完成，1为正在加载，3为全部加载完成，已经无法加载更多
	 */
	static final int LOAD_STATE_LOADING = 1;
	/**
	 * Resting state; addFooter always sets it, and scrolling back to the top also resets to it.
	 */
	private static final int LOAD_STATE_IDLE = 2;
	/**
	 * Declared but never assigned in the code shown; updateFooterState leaves the footer untouched
	 * for it.
	 */
	private static final int LOAD_STATE_FULL = 3;
	/***
	 * 加载进度条
	 */
	private ProgressBar headerProgressBar;
	private ProgressBar footerProgressBar;
	private TextView footerTextView;
	/**
	 * Must be set before initHeader runs, because initHeader and addFooter inflate through it.
	 */
	private LayoutInflater inflater;
	/***
	 * 无数据情况的提示
	 */
	private String noDataTips = "暂无数据,请下拉刷新";
	/***
	 * 当加载完毕后的 提示
	 */
	private String noMoreDataTips = "数据已经加载完毕";
	/***
	 * 上次的项目个数
	 */
	private int lastItemCount = 0;

	/***
	 * 判断是否可刷新
	 */
	public boolean isCanRefresh() {
		return canRefresh;
	}

	/***
	 * 设置是否可刷新
	 */
	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	/***
	 * 是否可上拉加载更多
	 */
	public boolean isCanLoadMore() {
		return canLoadMore;
	}

	/***
	 * 设置是否可上拉加载更多
	 */
	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	/***
	 * 是否自动加载更多
	 */
	public boolean isAutoLoadMore() {
		return autoLoadMore;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	/***
	 * 获取无数据提醒内容
	 */
	public String getNoDataTips() {
		return noDataTips;
	}

	/***
	 * 设置无数据提醒内容
	 */
	public void setNoDataTips(String noDataTips) {
		this.noDataTips = noDataTips;
	}

	/***
	 * 获取无多余数据提醒内容
	 */
	public String getNoMoreDataTips() {
		return noMoreDataTips;
	}

	/***
	 * 设置无多余数据提醒内容
	 */
	public void setNoMoreDataTips(String noMoreDataTips) {
		this.noMoreDataTips = noMoreDataTips;
	}

	public YListView(Context context) {
		super(context);
		init(context);
	}

	public YListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public YListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		// Assigned before initHeader, which depends on it.
		inflater = LayoutInflater.from(context);

		initHeader();

		setOnScrollListener(this);

		// A duration of zero selects the 250 ms default.
		initAnimations(0);
	}

	private void initHeader() {
		headerView = (LinearLayout) inflater.inflate(R.layout.ylistview_header,
				null);

		headerArrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		headerArrowImage.setMinimumWidth(70);
		headerArrowImage.setMinimumHeight(50);
		headerProgressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		headerTipsText = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		headerLastUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		headerLastUpdatedText.setText("最近更新"
				+ new SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
				.format(new Date()));
		// The header is measured before it is attached so its height is known for the hiding
		// padding.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// A negative top padding equal to the height pushes the whole header above the list's top
		// edge.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Added as not selectable, so tapping the header does not register as an item click.
		addHeaderView(headerView, null, false);
		pullState = STATE_DONE;
	}

	/***
	 * 测量控件
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width spec is built from a zero parent size with no padding, and the height is left
		// unspecified unless the layout params give a fixed height, so the view reports its
		// natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0,
				params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/***
	 * 初始化箭头效果
	 */
	private void initAnimations(int duration) {
		// Any non-positive duration falls back to 250 ms.
		int animTime = duration > 0 ? duration : 250;
		LinearInterpolator interpolator = new LinearInterpolator();

		rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(interpolator);
		rotateUp.setDuration(animTime);
		// fillAfter keeps the arrow in its rotated position once the animation ends, so the next
		// animation starts from there.
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(interpolator);
		rotateDown.setDuration(animTime);
		rotateDown.setFillAfter(true);
	}

	final void updateHeaderState() {
		// Shows pullState in the header views. RELEASE flips the arrow up, and PULL flips it back
		// only when arrowFlipPending says it was flipped. REFRESHING opens the header with zero
		// padding, and DONE hides it again.
		switch (pullState) {
			case STATE_RELEASE:
				headerArrowImage.setVisibility(View.VISIBLE);
				headerTipsText.setVisibility(View.VISIBLE);
				headerLastUpdatedText.setVisibility(View.VISIBLE);
				headerProgressBar.setVisibility(View.GONE);
				headerArrowImage.clearAnimation();
				headerArrowImage.startAnimation(rotateUp);
				headerTipsText.setText("松开刷新");
				break;
			case STATE_PULL:
				headerArrowImage.setVisibility(View.VISIBLE);
				headerTipsText.setVisibility(View.VISIBLE);
				headerLastUpdatedText.setVisibility(View.VISIBLE);
				headerProgressBar.setVisibility(View.GONE);
				headerArrowImage.clearAnimation();
				headerArrowImage.setVisibility(View.VISIBLE);
				// Set only on the PULL to RELEASE step, so the reverse animation plays only after
				// the arrow was actually flipped up.
				if (arrowFlipPending) {
					arrowFlipPending = false;
					headerArrowImage.clearAnimation();
					headerArrowImage.startAnimation(rotateDown);
					headerTipsText.setText("下拉刷新");
				} else {
					headerTipsText.setText("下拉刷新");
				}
				break;
			case STATE_REFRESHING:
				headerView.setPadding(0, 0, 0, 0);
				headerProgressBar.setVisibility(View.VISIBLE);
				headerArrowImage.clearAnimation();
				headerArrowImage.setVisibility(View.GONE);
				headerTipsText.setText("正在刷新");
				headerLastUpdatedText.setVisibility(View.VISIBLE);
				break;
			case STATE_DONE:
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				headerProgressBar.setVisibility(View.GONE);
				headerArrowImage.clearAnimation();
				headerArrowImage.setImageResource(R.mipmap.ylistview_arrow_down);
				headerTipsText.setText("下拉刷新");
				headerLastUpdatedText.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/***
	 * 拦截触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//启用刷新
		if (canRefresh) {
			//正在加载时不处理下拉
			if (canLoadMore && loadState == LOAD_STATE_LOADING) {
				// While a load is running, pull gestures are ignored but the list still scrolls
				// normally.
				return super.onTouchEvent(ev);
			}

			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull may only start when the list is already scrolled to the top.
					if (isAtTop() && !touchStarted) {
						touchStarted = true;
						startY = (int) ev.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					if (pullState != STATE_REFRESHING) {//处于刷新状态下不处理
						if (pullState == STATE_DONE) {
							// nothing
						}
						if (pullState == STATE_PULL) {
							pullState = STATE_DONE;
							updateHeaderState();
						}

						if (pullState == STATE_RELEASE) {
							// Refresh starts only while the header row itself (position 0) is
							// visible.
							if (getFirstVisiblePosition() < 1) {
								pullState = STATE_REFRESHING;
								updateHeaderState();
								notifyRefresh();
							}
						}

					}
					// Cleared on every release, so the next gesture has to start a new pull.
					touchStarted = false;
					arrowFlipPending = false;
					break;
				case MotionEvent.ACTION_MOVE:
					int y = (int) ev.getY();
					// Lets a pull begin mid-gesture when the list reaches its top while the finger
					// is still moving.
					if (isAtTop() && !touchStarted) {
						touchStarted = true;
						startY = y;
					}
					//刷新中不做处理
					if (pullState == STATE_REFRESHING) {
						break;
					}

					if (touchStarted) {
						if (pullState == STATE_RELEASE) {

							// Example: headerHeight 60 and a drag of 150 px gives 150/3 = 50,
							// which is below 60, so the state drops back to PULL; dragging up past
							// startY hides the header.
							if (((y - startY) / 3) < headerHeight
									&& (y - startY) > 0) {
								if (isAtTop()) {
									pullState = STATE_PULL;
								}
								updateHeaderState();
							} else if (y - startY <= 0) {
								pullState = STATE_DONE;
								updateHeaderState();
							}
						}
						if (pullState == STATE_PULL) {

							// Example: headerHeight 60 needs a drag of at least 180 px, since
							// 180/3 = 60, to reach RELEASE.
							if (((y - startY) / 3) >= headerHeight) {
								if (isAtTop()) {
									pullState = STATE_RELEASE;
									arrowFlipPending = true;
									updateHeaderState();
								}
							} else if (y - startY <= 0) {
								pullState = STATE_DONE;
								updateHeaderState();
							}
						}
						//初始状态下划
						if (pullState == STATE_DONE && (y - startY) > 0
								&& isAtTop()) {
							pullState = STATE_PULL;
							updateHeaderState();
						}
						//下拉过程
						if (pullState == STATE_PULL) {
							// Example: headerHeight 60 and a drag of 150 give padding -60 + 50 =
							// -10, so 50 px of the header show.
							headerView.setPadding(0,
									-1 * headerHeight + (y - startY) / 3, 0, 0);
						}
						//松开刷新状态
						if (pullState == STATE_RELEASE) {
							headerView.setPadding(0, (y - startY) / 3
									- headerHeight, 0, 0);
						}
					}

					break;
				default:
					break;
			}
		}
		// Always handed to ListView as well, so scrolling and clicks keep working during a pull.
		return super.onTouchEvent(ev);
	}

	/***
	 * 添加上拉加载更多的尾视图
	 */
	private void addFooter() {

		//先移除,保证只被添加一次
		if (this.getFooterViewsCount() > 0) {
			this.removeFooterView(footerView);
		}
		// A new footer view is inflated every time, and all footer widget fields are pointed at
		// it.
		footerView = inflater.inflate(R.layout.ylistview_footer,
				null);
		footerView.setVisibility(View.VISIBLE);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.pull_to_refresh_progress);
		footerTextView = (TextView) footerView
				.findViewById(R.id.load_more);
		footerView.setOnClickListener(new FooterClickListener(this));

		this.addFooterView(footerView);
		// Callers set the state they need after this call.
		loadState = LOAD_STATE_IDLE;
		// Re-enables loading whenever a listener exists, even if a caller had disabled it.
		if (loadMoreListener != null) {
			this.setCanLoadMore(true);
		}
	}

	/***
	 * 更新上拉加载尾视图状态
	 */
	final void updateFooterState() {
		// With loading disabled the footer text is left as is; onRefreshComplete relies on this
		// after calling setCanLoadMore(false).
		if (!canLoadMore) {
			return;
		}
		switch (loadState) {
			case LOAD_STATE_LOADING:
				footerTextView.setText("加载中...");
				footerTextView.setVisibility(View.VISIBLE);
				footerProgressBar.setVisibility(View.VISIBLE);
				break;
			case LOAD_STATE_FULL:
				break;
			case LOAD_STATE_IDLE:
				footerTextView.setText((autoLoadMore ? "加载完成" : "点击加载更多"));
				footerTextView.setVisibility(View.VISIBLE);
				footerProgressBar.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/***
	 * 滚动监听
	 */

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

	}

	/***
	 * 滚动状态变化监听
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only when scrolling settles at the bottom; scrolling to the top instead clears the
		// loading state.
		if (isAtBottom() && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// Runs only when no footer is attached, so one idle stop adds at most one footer and
			// at most one load, and never while a refresh is running.
			if (canLoadMore && getFooterViewsCount() <= 0
					&& !(canRefresh && pullState == STATE_REFRESHING)) {
				//自动加载
				if (autoLoadMore) {
					addFooter();
					loadState = LOAD_STATE_LOADING;
					updateFooterState();
					notifyLoadMore();
				} else {
					addFooter();
					loadState = LOAD_STATE_IDLE;
					updateFooterState();
				}
				//显示底部的尾视图
				setSelection(getAdapter().getCount());
			}
		} else if (canRefresh && isAtTop()) {
			// Stops a stale LOADING state from blocking pull gestures in onTouchEvent.
			loadState = LOAD_STATE_IDLE;
		}
	}

	/***
	 * 是否处于顶端
	 */
	private boolean isAtTop() {
		// True with no adapter, an empty adapter or no children; otherwise the first child's top
		// must not be above the list's top.
		return super.getAdapter() == null || super.getAdapter().isEmpty()
				|| (super.getChildCount() > 0 ? super.getChildAt(0).getTop() : 0) >= 0;
	}

	/***
	 * 判断是否滚动到底部
	 */
	private boolean isAtBottom() {

		// An empty or missing adapter counts as the bottom.
		if (getAdapter() == null || getAdapter().isEmpty()) {
			return true;
		}
		// ListView.getAdapter() returns the wrapping adapter while header or footer views exist,
		// so this count includes them.
		int lastItemPosition = getAdapter().getCount() - 1;
		// Example: first visible 10 and 5 children give 14. With 17 rows, the last position is 16,
		// so 14 >= 16 fails while two rows remain below.
		int lastVisiblePosition = getFirstVisiblePosition() + getChildCount() - 1;

		if (lastVisiblePosition >= lastItemPosition) {
			final int childIndex = lastVisiblePosition
					- super.getFirstVisiblePosition();
			final int childCount = super.getChildCount();
			// Clamped so a stale position can never index past the attached children.
			final int index = Math.min(childIndex, childCount - 1);
			final View lastVisibleChild = super.getChildAt(index);
			if (lastVisibleChild != null) {
				// Both in the list's own coordinates: the child's bottom against the list's height.
				return lastVisibleChild.getBottom() <= super.getHeight();
			}
		}
		return false;

	}

	/***
	 * 设置刷新监听器
	 */
	public void setOnRefreshListener(RefreshListener listener) {
		// A null listener is ignored and leaves canRefresh unchanged.
		if (listener != null) {
			refreshListener = listener;
			this.setCanRefresh(true);
		}
	}

	/***
	 * 设置上拉加载事件监听
	 */
	public void setOnLoadListener(LoadMoreListener listener) {
		// A null listener is ignored and leaves canLoadMore unchanged.
		if (listener != null) {
			loadMoreListener = listener;
			this.setCanLoadMore(true);
		}
	}

	/***
	 * 通知刷新监听
	 */
	final void notifyRefresh() {
		// Resetting the count means the next onRefreshComplete never sees "no change" against rows
		// from before the refresh.
		lastItemCount = 0;
		//刷新时移除尾视图
		if (getFooterViewsCount() > 0) {
			// The footer is removed so that onScrollStateChanged can add a fresh one later.
			loadState = LOAD_STATE_IDLE;
			removeFooterView(footerView);
		}

		//重新激活加载功能
		if (loadMoreListener != null) {
			this.setCanLoadMore(true);
		}
		//通知刷新
		if (refreshListener != null && getFirstVisiblePosition() < 2) {
			// Called only while the top two positions are still in view.
			refreshListener.onRefresh();
		}
	}

	/***
	 * 通知加载监听
	 */
	final void notifyLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoad();
		}
	}

	public void scheduleSelectionFix() {
		// Posted to the view's message queue, so it runs after the current layout or event
		// handling ends.
		post(new SelectionFixTask(this));
	}

	/***
	 * 刷新完成
	 */
	public void onRefreshComplete() {
		// Checks run in order: no adapter, no rows, all rows on one screen, unchanged count,
		// auto-load, and then tap-to-load. Each case records lastItemCount before it returns.
		this.pullState = STATE_DONE;
		headerLastUpdatedText.setText("最近更新:"
				+ new SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
				.format(new Date()));
		updateHeaderState();

		int currentItemcount = 0;
		if (getAdapter() != null && getAdapter().getCount() > 0) {
			// Data rows exclude header and footer views; for example an adapter count of 23 with 1
			// header and 1 footer gives 21.
			currentItemcount = (getAdapter().getCount() - this
					.getHeaderViewsCount() - this.getFooterViewsCount());
		}
		if (getAdapter() == null) {
			lastItemCount = currentItemcount;
			return;
		}
		//如果没数据
		if (currentItemcount == 0) {
			//判断显示的无数据内容
			if (!TextUtils.isEmpty(getNoDataTips())) {
				// Reuses the footer to show the empty-list message and turns loading off until the
				// next refresh.
				addFooter();
				this.loadState = LOAD_STATE_IDLE;
				updateFooterState();
				footerTextView.setTextColor(android.graphics.Color
						.parseColor("#A5A5A5"));
				footerTextView.setText(getNoDataTips());
				footerTextView.setVisibility(View.VISIBLE);
				footerProgressBar.setVisibility(View.GONE);
				this.setCanLoadMore(false);
			} else {
				//有尾视图才移除
				if (getFooterViewsCount() > 0) {
					this.removeFooterView(footerView);
				}
			}
			lastItemCount = currentItemcount;
			return;
		}
		//如果到底部
		setSelection(getFirstVisiblePosition());
		// When every row fits on one screen there is nothing more to scroll to, so the
		// no-more-data message is shown instead of a load prompt.
		if (isAtTop() && isAtBottom()) {
			if (!TextUtils.isEmpty(getNoMoreDataTips())) {
				addFooter();
				this.loadState = LOAD_STATE_IDLE;
				updateFooterState();
				footerTextView.setTextColor(android.graphics.Color
						.parseColor("#A5A5A5"));
				footerTextView.setText(getNoMoreDataTips());
				footerTextView.setVisibility(View.VISIBLE);
				footerProgressBar.setVisibility(View.GONE);
				this.setCanLoadMore(false);
			} else {
				//有尾视图才移除
				if (getFooterViewsCount() > 0) {
					this.removeFooterView(footerView);
				}
			}
			lastItemCount = currentItemcount;
			return;
		}
		//如果个数无变化
		if (currentItemcount == lastItemCount) {
			// An unchanged count after a refresh or load is treated as the end of the data.
			if (!TextUtils.isEmpty(getNoMoreDataTips())) {
				addFooter();
				this.loadState = LOAD_STATE_IDLE;
				updateFooterState();
				footerTextView.setTextColor(android.graphics.Color
						.parseColor("#A5A5A5"));
				footerTextView.setText(getNoMoreDataTips());
				footerTextView.setVisibility(View.VISIBLE);
				footerProgressBar.setVisibility(View.GONE);
				this.setCanLoadMore(false);
			} else {
				//有尾视图才移除
				if (getFooterViewsCount() > 0) {
					this.removeFooterView(footerView);
				}
			}
			lastItemCount = currentItemcount;
			return;
		}
		if (autoLoadMore) {
			//有尾视图才移除
			if (getFooterViewsCount() > 0) {
				// Auto mode drops the footer; the next idle stop at the bottom adds it back and
				// loads.
				this.removeFooterView(footerView);
			}
			lastItemCount = currentItemcount;
			return;
		} else {
			//如果允许加载更多,显示点击加载更多提示
			if (isCanLoadMore()) {
				// Tap mode shows the prompt set by updateFooterState for LOAD_STATE_IDLE.
				addFooter();
				this.loadState = LOAD_STATE_IDLE;
				updateFooterState();
			} else if (!TextUtils.isEmpty(getNoMoreDataTips())) {
				addFooter();
				this.loadState = LOAD_STATE_IDLE;
				updateFooterState();
				footerTextView.setText(getNoMoreDataTips());
				footerTextView.setTextColor(android.graphics.Color
						.parseColor("#A5A5A5"));
				footerTextView.setVisibility(View.VISIBLE);
				footerProgressBar.setVisibility(View.GONE);
				this.setCanLoadMore(false);
			} else {
				//有尾视图才移除
				if (getFooterViewsCount() > 0) {
					this.removeFooterView(footerView);
				}
			}
		}
		lastItemCount = currentItemcount;
	}

	public void completeDelayed(final boolean isRefresh, long time) {
		// Schedules RefreshCompleteTask on the view's queue after time milliseconds.
		this.postDelayed(new RefreshCompleteTask(this), time);

	}

	/***
	 * 下拉刷新监听器接口
	 */
	public interface RefreshListener {
		/***
		 * 下拉刷新回调方法
		 */
		void onRefresh();
	}

	/***
	 * 上拉加载更多接口
	 */
	public interface LoadMoreListener {
		/***
		 * 上拉加载回调方法
		 */
		void onLoad();
	}
}
