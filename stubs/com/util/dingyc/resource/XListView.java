// Stand-in for the dingyc XListView library (pull-to-refresh / load-more ListView), written for this project.
package com.util.dingyc.resource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header (refresh) and a footer (load more).
 * Pulling the list down at its top past the header threshold and releasing calls
 * {@link XListViewListener#onRefresh()}; scrolling to its end (or clicking the footer)
 * while load-more is enabled calls {@link XListViewListener#onLoadMore()}.
 * The header takes list position 0, as in the original library.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final float OFFSET_RADIO = 1.8f;
	private static final int HEADER_HEIGHT_DP = 60;

	private XListViewListener listener;
	private AbsListView.OnScrollListener userScrollListener;

	private LinearLayout headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private TextView footerView;
	private int headerThreshold;

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;
	private int scrollState = SCROLL_STATE_IDLE;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerThreshold = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerContent.addView(headerHint);
		headerContent.addView(headerTime);
		header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("查看更多");
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerThreshold));
		addFooterView(footer, null, false);

		super.setOnScrollListener(this);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (!enable) {
			loading = false;
			footerView.setText("查看更多");
		}
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/**
	 * AbsListView keeps a single OnScrollListener, so a caller's listener would normally replace
	 * the one this view set on itself in init; this override only stores it, and
	 * onScrollStateChanged and onScroll pass each event on to it after their own load-more check.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		userScrollListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !refreshing && atTop()
					&& (headerHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight() + (int) (deltaY / OFFSET_RADIO));
				headerHint.setText(headerHeight() > headerThreshold ? "松开刷新数据" : "下拉刷新");
			}
			break;
		default:
			// ACTION_UP / ACTION_CANCEL: release
			lastY = -1;
			if (enablePullRefresh && !refreshing && atTop()) {
				if (headerHeight() > headerThreshold) {
					refreshing = true;
					headerHint.setText("正在加载...");
					setHeaderHeight(headerThreshold);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
		if (state == SCROLL_STATE_IDLE && lastItemVisible()) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, state);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a scroll the user makes loads more; layout passes (state idle) don't.
		if (scrollState != SCROLL_STATE_IDLE && lastItemVisible()) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	private boolean lastItemVisible() {
		int count = getCount();
		return count > getHeaderViewsCount() + getFooterViewsCount() && getLastVisiblePosition() >= count - 1;
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading || refreshing) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/** The first row is shown from the top; a layout that starts below the header leaves that 0 px header out. */
	private boolean atTop() {
		return getFirstVisiblePosition() <= getHeaderViewsCount() && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	private int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}
}
