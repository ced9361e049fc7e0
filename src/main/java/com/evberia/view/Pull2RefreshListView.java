/*
 * A ListView that adds a pull-down header which asks a RefreshListener to refresh, and an optional
 * footer that asks a LoadListener for more rows at the bottom. Touch events move refreshState
 * through the pull, release and refreshing states, and the header's top padding moves between
 * -headHeight (hidden) and 0 (fully shown). The host calls refreshComplete or loadMoreComplete
 * when its data arrives. When doRefreshOnUIChanged is set, attaching or losing focus calls
 * showHeader, which decides from the last refresh time kept in SharedPrefs whether to open the
 * header in the refreshing state.
 */
package com.evberia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.Welbevel.R;
import com.evberia.listener.ScrollListener;
import com.evberia.net.ApiClient;
import com.evberia.prefs.SharedPrefs;

/**
 * 支持下拉刷新和上拉加载更多的ListView
 * 需要字段：
 * canLoadMore：是否可以上拉加载
 * canRefresh：是否可以下拉刷新
 * autoLoadMore：是否自动上拉加载数据
 * moveToFirstAfterRefresh：结束刷新时，list项移到0位置
 */
public class Pull2RefreshListView extends AutoScrollListView implements
		AbsListView.OnScrollListener {

	/* 滚动监听 */
	private ScrollListener scrollListener;
	/**
	 * Set in onScroll to true whenever the list holds more rows than fit on screen; it does not
	 * track scroll direction.
	 */
	private boolean scrollingDown;

	/** 可刷新可加载的条件设置 */
	/* 是否可以加载更多 */
	boolean canLoadMore = false;
	/* 是否可以 下拉更新 */
	boolean canRefresh = false;
	/* 是否自动加载更多 */
	private boolean autoLoadMore = false;
	/* 更新数据后是否调整到第一行 */
	private boolean moveToFirstAfterRefresh = false;
	/* 当窗体状态改变时，是否重新刷新数据 */
	private boolean doRefreshOnUIChanged = false;

	/** 上拉加载底部 */
	private static final int LOAD_DONE = 0;
	private static final int LOAD_WORKING = 1;
	private static final int LOAD_READY = 2;
	private static final int LOAD_AUTO = 3;
	/**
	 * Holds one of the LOAD_* values. It is 0 (LOAD_DONE) until initFooter sets LOAD_READY or
	 * LOAD_AUTO.
	 */
	int footerState;
	/* 上拉加载更多区域 */
	private View footerView;
	/* 上拉加载的进度圈 */
	private ProgressBar footerProgress;
	/* 上拉加载的文字 */
	private TextView loadMoreText;
	private LoadListener loadListener;

	/** 下拉刷新头部 */
	/* 刷新的状态设置 */
	/* 已加载完毕 */
	private static final int REFRESH_DONE = 3;
	/* 下拉状态 */
	private static final int PULL_To_REFRESH = 1;
	/* 松开刷新数据 */
	private static final int RELEASE_To_REFRESH = 0;
	/* 正在刷新 */
	private static final int REFRESHING = 2;
	/**
	 * Holds one of the refresh constants. Its default of 0 equals RELEASE_To_REFRESH, but
	 * showHeader, called on attach, replaces it in every branch.
	 */
	int refreshState;
	/* 下拉刷新头 */
	LinearLayout headView;
	/* 头部的进度圈 */
	ImageView headProgress;
	/**
	 * Frame animation taken from the spinner's background; it stays null when that background is
	 * not an AnimationDrawable.
	 */
	AnimationDrawable headAnimation;
	/* 刷新头部高度 */
	int headHeight;

	private int firstVisible;
	private int lastVisible;
	/* 最后一条的索引 */
	private int lastItemIndex;

	/* 触摸事件 */
	private int touchStartY;
	/**
	 * Set once a gesture begins while row 0 is visible; touchStartY is then the origin that each
	 * move's pull distance is measured from.
	 */
	private boolean touchStarted;
	/**
	 * Set when the pull passes the threshold; cleared on ACTION_UP, by triggerRefresh, and when
	 * the state drops back to PULL_To_REFRESH.
	 */
	private boolean refreshPending;

	/* 动画 */
	private RotateAnimation rotateDown;
	private RotateAnimation rotateUp;

	/* 上次更新的时间 */
	private long lastSaveTime = 0;
	private String label;
	private LayoutInflater inflater;
	private Context context;
	private RefreshListener refreshListener;

	/**
	 * Each constructor calls initView after the superclass, so the header is added before the
	 * caller can set an adapter.
	 */
	public Pull2RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public Pull2RefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public Pull2RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/* 是否可以加载更多 */
	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// A footer is built only when none is attached yet. Disabling removes this
		// footerView.
		if (this.canLoadMore) {
			if (this.getFooterViewsCount() == 0) {
				initFooter();
			}
		} else {
			removeFooterView(this.footerView);
		}
	}

	/* 是否可以刷新 */
	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setMoveToFirstItemAfterRefresh(boolean doit) {
		moveToFirstAfterRefresh = doit;
	}

	public void setDoRefreshOnUIChanged(boolean doit) {
		doRefreshOnUIChanged = doit;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	private void initView(Context context) {
		this.context = context;
		// -1 marks "never refreshed", which makes showHeader open the header when
		// doRefreshOnUIChanged is on.
		lastSaveTime = SharedPrefs.getLong("lastSaveTime", -1L);

		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		setOnLongClickListener(null);

		inflater = LayoutInflater.from(context);
		initHeader();
		setOnScrollListener(this);
		// 0 selects the default 250 ms rotation duration.
		initAnimations(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The time is saved so a new instance can read it in initView. Pending tasks are removed
		// so they do not run on a detached view, and headVisible is cleared so the next attach
		// calls showHeader again.
		SharedPrefs.putLong("lastSaveTime", lastSaveTime);
		removeCallbacks(autoRefreshTask);
		removeCallbacks(hideHeadTask);
		headVisible = false;
	}

	/**
	 * 当窗体状态改变时 发生
	 */
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// On gaining focus with the header open, allowAutoRefresh is cleared first so
		// onWindowFocusChanged does not fire a second refresh. Pending show and hide tasks are
		// then cancelled.
		if (doRefreshOnUIChanged) {
			if (gainFocus) {
				if (headVisible) {
					allowAutoRefresh = false;
					triggerRefresh();
				}
				removeCallbacks(autoRefreshTask);
				removeCallbacks(hideHeadTask);
			} else {
				if (!headVisible) {
					showHeader();
				}
				// headVisible is read again here because showHeader has just updated it, so the
				// task is posted only when showHeader left the header closed.
				if (!headVisible) {
					post(autoRefreshTask);
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (doRefreshOnUIChanged) {
			if (hasFocus) {
				// All three must hold. allowAutoRefresh is cleared by onFocusChanged and set back
				// by refreshComplete.
				if (headVisible && allowAutoRefresh && isFocused()) {
					triggerRefresh();
				}
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!headVisible) {
			showHeader();
		}
		if (doRefreshOnUIChanged) {
			if (!headVisible) {
				post(autoRefreshTask);
			}
		}
	}

	/* 初始化刷新头 即下拉刷新区域 */
	@SuppressLint("InflateParams")
	private void initHeader() {
		// Inflated with no parent, so it is measured by hand to learn headHeight before any layout
		// pass; every padding calculation depends on that height.
		headView = (LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_head, null);
		/* 头部的进度圈 */
		headProgress = (ImageView) headView.findViewById(R.id.head_progress);
		// If the background is null or is not an AnimationDrawable, the cast or start throws and
		// the exception is dropped.
		try {
			headAnimation = (AnimationDrawable) headProgress.getBackground();
			headAnimation.start();
		} catch (Exception e) {
		}
		measureView(headView);
		headHeight = headView.getMeasuredHeight();
		// Passing false keeps the header from being selectable as a list item.
		addHeaderView(headView, null, false);
		// The spinner stays hidden until a pull passes the threshold or a refresh starts.
		headProgress.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化上拉加载区域
	 */
	@SuppressLint("InflateParams")
	private void initFooter() {
		footerView = inflater.inflate(R.layout.pull_to_refresh_load_more, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_refresh_progress);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more);

		footerView.setOnClickListener(new LoadMoreClickListener(this));
		this.addFooterView(footerView);
		// The initial state follows autoLoadMore as it is at this moment; a later setAutoLoadMore
		// has no effect until loadMoreComplete.
		if (autoLoadMore) {
			footerState = LOAD_AUTO;
		} else {
			footerState = LOAD_READY;
		}

	}

	/* 初始化动画 */
	private void initAnimations(int speed) {
		// 缺省时间250ms
		if (speed <= 0) {
			// Any value of zero or below falls back to 250 ms.
			speed = 250;
		}
		LinearInterpolator interpolator = new LinearInterpolator();
		// Rotates 0 to -180 degrees about the view's centre; setFillAfter keeps the end angle
		// after the animation finishes.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		rotateUp.setInterpolator(interpolator);
		rotateUp.setDuration(speed);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		rotateDown.setInterpolator(interpolator);
		rotateDown.setDuration(speed);
		rotateDown.setFillAfter(true);
	}

	/**
	 * Measures a view that has no parent yet, so its getMeasuredHeight is usable right away.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A zero parent spec has UNSPECIFIED mode, so the width is not limited by any parent size.
		int factoryWidth = ViewGroup.getChildMeasureSpec(0, 0,
				layoutParams.width);
		int factoryHeight = layoutParams.height;
		// A positive fixed height, such as 80, is measured as exactly 80. MATCH_PARENT or
		// WRAP_CONTENT is measured UNSPECIFIED, giving the content's natural height.
		int childSpecHeight = (factoryHeight > 0) ? MeasureSpec.makeMeasureSpec(factoryHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(factoryWidth, childSpecHeight);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		// Both values subtract 2, so equality means the last visible position is the last adapter
		// position, counting header and footer. Example: first 8, visible 6, total 14 gives 12 and
		// 12, so the bottom is reached.
		lastVisible = firstVisibleItem + visibleCount - 2;
		lastItemIndex = totalItemCount - 2;

		if (totalItemCount > visibleCount) {
			scrollingDown = true;
		} else {
			scrollingDown = false;
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleCount, totalItemCount);
		}
	}

	/**
	 * 滚动状态发生变化时调用
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 上拉加载数据
		if (!canLoadMore) {
			// With load-more off, a visible footer is hidden and removed from the list.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
				footerView.setVisibility(View.GONE);
				this.removeFooterView(footerView);
			}
		} else {

			// Fires only when scrolling has stopped at the last row and no load is running, so
			// onLoadMore is not called twice for one load.
			if (lastVisible == lastItemIndex && scrollState == SCROLL_STATE_IDLE
					&& this.footerState != LOAD_WORKING) {
				if (autoLoadMore) {
					/*
					 * 正在刷新时不加载更多
					 */
					if (canRefresh) {
						// While a refresh runs, nothing happens here; the check runs again at the
						// next idle stop at the bottom.
						if (refreshState != REFRESHING) {
							footerState = LOAD_WORKING;
							startLoadMore();
							updateFooterState();
						}
					} else {
						footerState = LOAD_WORKING;
						startLoadMore();
						updateFooterState();
					}
				} else {
					// In manual mode the footer shows the tap-to-load text instead of loading.
					footerState = LOAD_READY;
					updateFooterState();
				}
			}
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * 更新加载更多的状态
	 */
	private void updateFooterState() {
		// With load-more off, nothing is changed.
		if (canLoadMore) {
			switch (footerState) {
			case LOAD_DONE:
				break;
			case LOAD_WORKING:// 正在加载数据
				if (!loadMoreText.getText().equals(
						R.string.p2refresh_doing_end_refresh)) {
					loadMoreText
							.setText(R.string.p2refresh_doing_end_refresh);
					loadMoreText.setVisibility(View.VISIBLE);
					footerProgress.setVisibility(View.VISIBLE);
				}
				break;
			case LOAD_READY: // 点击加载更多
				loadMoreText
						.setText(R.string.p2refresh_end_click_load_more);
				loadMoreText.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				break;
			// Like LOAD_READY, but the footer text is left as it is.
			case LOAD_AUTO:
				loadMoreText.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * 自动刷新
	 */
	Runnable autoRefreshTask = new AutoRefreshTask(this);

	/**
	 * 触发刷新
	 */
	public void triggerRefresh() {
		// Acts only while refreshState is REFRESHING, as showHeader sets it; in any other state
		// this call does nothing.
		if (refreshState == REFRESHING) {
			// 通知刷新，并重置触摸状态
			notifyRefresh();
			touchStarted = false;
			refreshPending = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every path ends in super.onTouchEvent, so the list still scrolls normally while a pull
		// is being tracked.
		if (canRefresh) {
			// Pull gestures are ignored while a load-more is running.
			if (canLoadMore && footerState == LOAD_WORKING) {
				return super.onTouchEvent(ev);
			}

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only when row 0 is visible; a later DOWN at the top moves the
				// origin to the new touch point.
				if (firstVisible == 0 && !touchStarted) {
					touchStarted = true;
					touchStartY = (int) ev.getY();
				} else if (firstVisible == 0 && touchStarted) {
					touchStartY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (refreshState != REFRESHING) {
					if (refreshState == REFRESH_DONE) {

					}
					// Released before the threshold, so the header closes at once. The two checks
					// run in sequence, but the new REFRESH_DONE state cannot match the next one.
					if (refreshState == PULL_To_REFRESH) {
						refreshState = REFRESH_DONE;
						updateHeaderState(false);

						if (!ApiClient.isNetworkAvailable(context)) {
							ToastUtil.show(context, "网络错误或数据异常");
						}
					}
					// Released past the threshold: the header is padded fully open and the
					// listener is told to refresh.
					if (refreshState == RELEASE_To_REFRESH) {
						refreshState = REFRESHING;
						updateHeaderState(false);
						notifyRefresh(); // 刷新，发通知
					}
				}
				touchStarted = false;
				refreshPending = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int currentY = (int) ev.getY();
				// Starts tracking on a move if the list reached the top after the finger went
				// down.
				if (!touchStarted && firstVisible == 0) {
					touchStarted = true;
					touchStartY = currentY;
				}
				if (refreshState != REFRESHING && touchStarted) {
					if (refreshState == RELEASE_To_REFRESH) {
						setSelection(0);
						/*
						 * 下拉距离不足，直接更新成为下拉状态； 下拉距离足，向上收键，更改成释放刷新；
						 * 如果拉到头部，说明有下拉后进行上拉。 在不放开的情况下，更新成下拉状态
						 */
						if (((currentY - touchStartY) / 3 < headHeight) && ((currentY - touchStartY) > 0)) {
							refreshState = PULL_To_REFRESH;
							updateHeaderState(false);
						}
						// 改为REFRESH_DONE，行头部被隐藏
						else if (currentY - touchStartY <= 0) {
							refreshState = REFRESH_DONE;
							new Handler().postDelayed(new HideHeadTask(this), 1000);
						}
					}
					if (refreshState == PULL_To_REFRESH) {
						setSelection(0);
						// Example: with headHeight 60, a 180 px drag gives 60, which reaches
						// release. Without a network connection the release state is never entered
						// and the header closes instead.
						if (((currentY - touchStartY) / 3 >= headHeight) && ApiClient.isNetworkAvailable(context)) {
							refreshState = RELEASE_To_REFRESH;
							refreshPending = true;
							updateHeaderState(false);
						} else if ((currentY - touchStartY <= 0) || !ApiClient.isNetworkAvailable(context)) {
							refreshState = REFRESH_DONE;
							updateHeaderState(false);
						}
					}
					// These checks run one after another, so a single move can go from
					// REFRESH_DONE to PULL_To_REFRESH and set the padding in the same event.
					if (refreshState == REFRESH_DONE) {
						if ((currentY - touchStartY) > 0) {
							refreshState = PULL_To_REFRESH;
							updateHeaderState(false);
						}
					}
					if (refreshState == PULL_To_REFRESH) {
						// 下拉布局，调整头部padding
						headView.setPadding(0, -1 * headHeight + (currentY - touchStartY) / 3, 0, 0);
					}
					if (refreshState == RELEASE_To_REFRESH) {
						// 释放布局
						headView.setPadding(0, (currentY - touchStartY) / 3 - headHeight, 0, 0);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	// 更新头部的状态
	private void updateHeaderState(boolean refreshDone) {
		switch (refreshState) {
		case RELEASE_To_REFRESH:
			headProgress.setVisibility(View.VISIBLE);
			break;
		case PULL_To_REFRESH:
			// Dropping back below the threshold cancels the pending release.
			if (refreshPending) {
				refreshPending = false;
			}
			break;
		case REFRESHING:
			resetHeaderPadding();
			break;
		case REFRESH_DONE:
			if (refreshDone) {
				new Handler().postDelayed(new HideHeadTask(this), 1000);
			} else {
				headProgress.setVisibility(View.INVISIBLE);
				headView.setPadding(0, -1 * headHeight, 0, 0);
			}
			break;
		}
	}

	private void resetHeaderPadding() {
		headView.setPadding(0, 0, 0, 0);
		headProgress.setVisibility(View.VISIBLE);
	}

	/* 设置刷新回调 */
	public void setOnRefreshListener(RefreshListener listener) {
		// A null listener is ignored; a non-null one also turns pull-to-refresh on.
		if (listener != null) {
			refreshListener = listener;
			canRefresh = true;
		}
	}

	/* 设置加载时，回调 */
	public void setOnLoadListener(LoadListener listener) {
		// A non-null listener also turns load-more on and builds a footer if the list has none.
		if (listener != null) {
			loadListener = listener;
			canLoadMore = true;
			if (canLoadMore && this.getFooterViewsCount() == 0) {
				initFooter();
			}
		}
	}

	/**
	 * 回调：通知刷新
	 * refreshListener.onRefresh()
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 刷新完成，更改显示
	 */
	public void refreshComplete() {
		// The stored time is what showHeader's 10-second check measures against. allowAutoRefresh
		// is set back so the next window focus can refresh again.
		lastSaveTime = System.currentTimeMillis();
		refreshState = REFRESH_DONE;
		updateHeaderState(true);
		headVisible = false;
		if (moveToFirstAfterRefresh) {
			firstVisible = 0;
			setSelection(0);
		}
		allowAutoRefresh = true;
	}

	/**
	 * 上拉加载
	 */
	final void startLoadMore() {
		// Without a listener nothing happens and footerState stays as set by the caller.
		if (loadListener != null) {
			loadMoreText.setText(R.string.p2refresh_doing_end_refresh);
			loadMoreText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			loadListener.onLoadMore();
		}
	}

	/**
	 * 加载完成
	 */
	public void loadMoreComplete() {
		// Leaving LOAD_WORKING here is what lets onScrollStateChanged start the next load.
		if (autoLoadMore) {
			footerState = LOAD_AUTO;
		} else {
			footerState = LOAD_READY;
		}
		updateFooterState();
	}

	// 头部隐藏
	Runnable hideHeadTask = new HideHeadTask(this);

	/* 是否显示下拉刷新头 */
	boolean headVisible = false;

	/**
	 * Cleared by onFocusChanged before it refreshes, so onWindowFocusChanged does not refresh a
	 * second time.
	 */
	private boolean allowAutoRefresh = true;
	/**
	 * Milliseconds since the last stored refresh, computed in showHeader.
	 */
	long elapsedSinceSave = 0;

	/**
	 * 显示或更新刷新头
	 */
	public void showHeader() {
		// 获取上次时间
		long time = lastSaveTime;
		// Example: a refresh 12 s ago gives seconds = 12, so the header opens in the REFRESHING
		// state; 4 s ago keeps it closed. This branch does not call the listener itself;
		// triggerRefresh does, while the state is REFRESHING.
		if (doRefreshOnUIChanged) {
			headProgress.setVisibility(View.VISIBLE);
			elapsedSinceSave = System.currentTimeMillis() - time;
			long seconds = elapsedSinceSave / 1000;
			// 从未刷新过，显示刷新头
			if (time == -1) {
				headView.setPadding(0, 0, 0, 0);
				headView.invalidate();
				refreshState = REFRESHING;
				headVisible = true;
				setSelection(0);
			} else if (seconds >= 10) {
				// 超过刷新间隔，显示刷新头
				headView.setPadding(0, 0, 0, 0);
				headView.invalidate();
				refreshState = REFRESHING;
				headVisible = true;
				setSelection(0);
			} else {
				// 小于刷新间隔，直接改变刷新头样式，通知移除刷新头
				headView.setPadding(0, -1 * headHeight, 0, 0);
				headView.invalidate();
				refreshState = REFRESH_DONE;
				new Handler().postDelayed(new HideHeadTask(this), 1000);
			}
		} else {
			// With doRefreshOnUIChanged off, this flag decides the outcome: the spinner animation
			// is restarted if it is not running, and the listener is notified immediately.
			if (headRefreshing) {
				if (headAnimation == null || !headAnimation.isRunning()) {
					try {
						headAnimation = (AnimationDrawable) headProgress.getBackground();
						headAnimation.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				headProgress.setVisibility(View.VISIBLE);
				elapsedSinceSave = System.currentTimeMillis() - time;
				headView.setPadding(0, 0, 0, 0);
				headView.invalidate();
				refreshState = REFRESHING;
				headVisible = true;
				setSelection(0);
				notifyRefresh();
			} else {
				headView.setPadding(0, -1 * headHeight, 0, 0);
				headView.invalidate();
				refreshState = REFRESH_DONE;
				new Handler().postDelayed(new HideHeadTask(this), 1000);
			}
		}
	}

	public ScrollListener getScrollListener() {
		return scrollListener;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Read only by showHeader when doRefreshOnUIChanged is off.
	 */
	public boolean headRefreshing = false;

}
