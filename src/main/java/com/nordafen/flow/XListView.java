package com.nordafen.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nordafen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfall list: lays the adapter's items into columns (plaColumnNumber, 2 by default), each
 * item going under the shortest column, inside a vertical scroll with a pull-down header and a
 * "load more" footer. Pulling the list down at its top past the header's height and releasing
 * calls PagingListener.onRefresh; scrolling to the end, or clicking the footer, while load-more is
 * enabled calls onLoadMore. As in the original library the header takes position 0, so a click on
 * adapter item i reaches the FlowItemClickListener as position i + 1.
 */
public class XListView extends PLA_AdapterView<ListAdapter> implements View.OnClickListener {

	private static final float OFFSET_RADIO = 1.8f;
	private static final int HEADER_HEIGHT_DP = 60;

	private ListAdapter adapter;
	private final FlowDataSetObserver dataSetObserver = new FlowDataSetObserver(this);
	private PagingListener listener;
	private int columnNumber = 2;

	private FlowScrollView scrollView;
	private LinearLayout headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private LinearLayout columnsLayout;
	private TextView footerView;
	private int headerThreshold;
	/** The items' views by adapter position. **/
	private final List itemViews = new ArrayList();

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinterestLikeAdapterView);
			columnNumber = Math.max(1, a.getInt(R.styleable.PinterestLikeAdapterView_plaColumnNumber, columnNumber));
			a.recycle();
		}
		init(context);
	}

	private void init(Context context) {
		headerThreshold = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);

		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerContent.addView(headerHint);
		headerContent.addView(headerTime);
		content.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

		columnsLayout = new LinearLayout(context);
		columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < columnNumber; i++) {
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			columnsLayout.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		content.addView(columnsLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("查看更多");
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);
		content.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerThreshold));

		scrollView = new FlowScrollView(context, this);
		scrollView.setFillViewport(true);
		scrollView.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		itemViews.clear();
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		layoutItems();
	}

	/**
	 * Puts every item of the adapter into the columns again, each under the shortest one. Views
	 * already made for a position are handed back to the adapter as convertView.
	 */
	final void layoutItems() {
		for (int c = 0; c < columnNumber; c++) {
			((LinearLayout) columnsLayout.getChildAt(c)).removeAllViews();
		}
		List oldViews = new ArrayList(itemViews);
		itemViews.clear();
		if (adapter == null) {
			return;
		}
		int[] heights = new int[columnNumber];
		int[] counts = new int[columnNumber];
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int columnWidth = width > 0 ? width / columnNumber : 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			int shortest = 0;
			for (int c = 1; c < columnNumber; c++) {
				if (heights[c] < heights[shortest] || (heights[c] == heights[shortest] && counts[c] < counts[shortest])) {
					shortest = c;
				}
			}
			LinearLayout column = (LinearLayout) columnsLayout.getChildAt(shortest);
			View convertView = i < oldViews.size() ? (View) oldViews.get(i) : null;
			View itemView = adapter.getView(i, convertView, column);
			if (itemView.getParent() != null) {
				((ViewGroup) itemView.getParent()).removeView(itemView);
			}
			itemView.setOnClickListener(this);
			column.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			itemViews.add(itemView);
			if (columnWidth > 0) {
				itemView.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				heights[shortest] += itemView.getMeasuredHeight();
			}
			counts[shortest]++;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == footerView) {
			startLoadMore();
			return;
		}
		int index = itemViews.indexOf(v);
		if (index != -1) {
			performItemClick(v, index + 1, adapter.getItemId(index));
		}
	}

	public void setXListViewListener(PagingListener listener) {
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
	 * Shows the refreshing header and calls onRefresh, as releasing a long enough pull does.
	 */
	public void startRefresh() {
		if (!enablePullRefresh || refreshing) {
			return;
		}
		refreshing = true;
		headerHint.setText("正在加载...");
		setHeaderHeight(headerThreshold);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	/**
	 * Calls onLoadMore when load-more is enabled and no refresh or load is running, as reaching
	 * the end or clicking the footer does.
	 */
	public void startLoadMore() {
		if (!enablePullLoad || loading || refreshing) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * Loads more once the scroll reaches the footer.
	 */
	final void onContentScrolled() {
		View content = scrollView.getChildAt(0);
		if (content != null && !itemViews.isEmpty()
				&& scrollView.getScrollY() + scrollView.getHeight() >= content.getHeight() - footerView.getHeight()) {
			startLoadMore();
		}
	}

	/**
	 * Grows the header while the list, scrolled to its top, is pulled down, and refreshes on
	 * release past the header's height.
	 * 
	 * @return true when the touch went to the header
	 */
	final boolean handlePull(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			return false;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !refreshing && scrollView.getScrollY() == 0
					&& (headerHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight() + (int) (deltaY / OFFSET_RADIO));
				headerHint.setText(headerHeight() > headerThreshold ? "松开刷新数据" : "下拉刷新");
				return true;
			}
			return false;
		default:
			lastY = -1;
			if (enablePullRefresh && !refreshing && headerHeight() > 0) {
				if (headerHeight() > headerThreshold) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				return true;
			}
			return false;
		}
	}

	private int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(scrollView, widthMeasureSpec, heightMeasureSpec);
		int width = scrollView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
		int height = scrollView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		scrollView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw && adapter != null) {
			// The columns' widths are known now, so items can go under the really shortest column.
			post(new FlowRelayoutRunnable(this));
		}
	}
}
