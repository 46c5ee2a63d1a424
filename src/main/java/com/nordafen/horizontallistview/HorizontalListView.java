/*
 * Shows an adapter's items in one row and scrolls it by laying the children out again rather than
 * by scrolling the view. setAdapter and the data observer only set dataChanged and request a
 * layout. The next onMeasure then rebuilds the children from the adapter, and onLayout places them
 * shifted left by scrollOffset and works out maxScroll. Dragging and setSelection move
 * scrollOffset within 0 to maxScroll, and a touch that never passes the slop becomes a tap.
 */
package com.nordafen.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An AdapterView that lays its adapter's items out in a row, left to right, and scrolls
 * sideways when dragged. Tapping an item calls the OnItemClickListener with the item's adapter
 * position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final HorizontalDataSetObserver dataSetObserver = new HorizontalDataSetObserver(this);
	/**
	 * Set by dataChanged and cleared by fillChildren, so any number of changes before the next
	 * measure cause one rebuild.
	 */
	private boolean dataChanged;
	/** Pixels the row is scrolled to the left. **/
	private int scrollOffset;
	/**
	 * The largest scrollOffset, set only in onLayout, so it is 0 until the first layout; e.g.
	 * three 120-pixel items in a 300-pixel inner width give 60.
	 */
	private int maxScroll;
	private final int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragging;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		// With no children left, fillChildren hands no old view to the new adapter, and the row
		// starts again at its left edge.
		removeAllViewsInLayout();
		scrollOffset = 0;
		dataChanged();
	}

	final void dataChanged() {
		dataChanged = true;
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Scrolls so the item at position is the first one shown.
	 */
	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			// A child's left plus scrollOffset minus the left padding is the width of the items
			// before it, so with 100-pixel items item 2 asks for 200, which is then capped at
			// maxScroll.
			scrollOffset = Math.min(maxScroll, getChildAt(position).getLeft() + scrollOffset - getPaddingLeft());
			requestLayout();
		}
	}

	/**
	 * Takes a view for every adapter item, handing the view it had before back as convertView.
	 */
	private void fillChildren() {
		// The old children are kept by index before removal, so the view that showed position i
		// goes back to the adapter for position i.
		int oldCount = getChildCount();
		View[] oldViews = new View[oldCount];
		for (int i = 0; i < oldCount; i++) {
			oldViews[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, i < oldCount ? oldViews[i] : null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		dataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			fillChildren();
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// With an exact height the children get that height less padding, e.g. 200 with paddings
		// of 10 and 10 gives 180; otherwise they take their own height.
		int childHeightSpec = heightMode == MeasureSpec.EXACTLY
				? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// Only a positive width in the params is kept; MATCH_PARENT and WRAP_CONTENT both
			// leave the child at its own width.
			int childWidthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
				: resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft() - scrollOffset;
		int top = getPaddingTop();
		int totalWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
			totalWidth += child.getMeasuredWidth();
		}
		maxScroll = Math.max(0, totalWidth - (r - l - getPaddingLeft() - getPaddingRight()));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			lastX = downX;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Past the slop the gesture is taken from the children and goes on in onTouchEvent as
			// a drag, counted from this point.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			lastX = downX;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// The row moves against the finger and is held within 0 to maxScroll; e.g. an
				// offset of 10 and a 30-pixel move to the right give 0.
				scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) (ev.getX() - lastX)));
				lastX = ev.getX();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				requestLayout();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				tapAt((int) ev.getX(), (int) ev.getY());
			}
			dragging = false;
			return true;
		default:
			dragging = false;
			return true;
		}
	}

	/**
	 * Calls the item click listener for the item under the point, if any.
	 */
	private void tapAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child bounds already include the scroll, so event coordinates compare directly, and
			// child index i is adapter position i.
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				performItemClick(child, i, adapter.getItemId(i));
				return;
			}
		}
	}
}
