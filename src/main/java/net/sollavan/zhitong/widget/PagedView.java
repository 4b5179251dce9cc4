/*
 * Lays pages out side by side, page p at x = p times the view's width, and moves between them by
 * scrolling the whole group. A turn, by swipe or scrollToPage, sets targetPage and starts the
 * Scroller; computeScroll then animates and, at the end, commits targetPage to currentPage, trims
 * the built pages and calls onPageChanged. The adapter's observer clamps currentPage and rebuilds
 * every page when the data changes.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import net.sollavan.zhitong.adapter.PagedAdapter;

/**
 * 左右翻页：shows one page of a PagedAdapter at a time, the width of the view, and turns to the
 * next or previous page with a horizontal swipe. Only the current page and its two neighbours
 * are built.
 */
public class PagedView extends ViewGroup {

	public interface OnPagedViewChangeListener {
		void onStopTracking(PagedView pagedView);

		void onStartTracking(PagedView pagedView);

		void onPageChanged(PagedView pagedView, int previousPage, int newPage);
	}

	private PagedAdapter adapter;
	private OnPagedViewChangeListener listener;
	/**
	 * Maps page index to its child view; onLayout positions children from these keys.
	 */
	private final SparseArray<View> pages = new SparseArray<View>();
	private int currentPage;
	/**
	 * -1 means no turn is pending; while it is set, onLayout does not snap to currentPage, so a
	 * layout pass cannot cut the animation short.
	 */
	private int targetPage = -1;
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop, minFlingVelocity;
	private float downX, lastX;
	private boolean dragging;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Keeps currentPage within the new count; with an empty adapter, min gives -1 and max
			// lifts it back to 0.
			currentPage = Math.max(0, Math.min(currentPage, pageCount() - 1));
			populate(true);
		}
	};

	public PagedView(Context context) {
		this(context, null);
	}

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration conf = ViewConfiguration.get(context);
		touchSlop = conf.getScaledTouchSlop();
		// Four times the system minimum, so only a quick swipe counts as a fling that turns a page
		// however short the drag was.
		minFlingVelocity = conf.getScaledMinimumFlingVelocity() * 4;
	}

	public void setOnPageChangeListener(OnPagedViewChangeListener listener) {
		this.listener = listener;
	}

	public void setAdapter(PagedAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		currentPage = 0;
		scroller.forceFinished(true);
		scrollTo(0, 0);
		populate(true);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	private int pageCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Turns, with a scroll, to the given page; onPageChanged follows when it is reached. */
	public void scrollToPage(int page) {
		if (page < 0 || page >= pageCount()) {
			return;
		}
		targetPage = page;
		// Width 1080 at scroll 0, going to page 2, gives dx 2160.
		int dx = page * getWidth() - getScrollX();
		// Duration grows with distance but is capped: dx 2160 gives min(600, 2360) = 600 ms, and
		// dx 100 gives 300 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) + 200));
		// The built range covers both current and target pages, so every page the scroll passes
		// over exists.
		populateAround(page);
		invalidate();
	}

	/** Builds the pages next to the current one, and drops the others. */
	private void populate(boolean rebuild) {
		if (rebuild) {
			removeAllViews();
			pages.clear();
		}
		populateAround(currentPage);
	}

	private void populateAround(int center) {
		int count = pageCount();
		for (int i = pages.size() - 1; i >= 0; i--) {
			int p = pages.keyAt(i);
			// Keeps pages within one of the span from current to center that still exist in the
			// adapter; current 2 and center 4 keep pages 1 to 5.
			if (p < Math.min(center, currentPage) - 1 || p > Math.max(center, currentPage) + 1 || p >= count) {
				removeView(pages.valueAt(i));
				pages.removeAt(i);
			}
		}
		for (int p = Math.min(center, currentPage) - 1; p <= Math.max(center, currentPage) + 1; p++) {
			if (p >= 0 && p < count && pages.get(p) == null) {
				// Passing null as convertView asks the adapter for a fresh view each time.
				View v = adapter.getView(p, null, this);
				pages.put(p, v);
				addView(v);
			}
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < pages.size(); i++) {
			int left = pages.keyAt(i) * w;
			pages.valueAt(i).layout(left, 0, left + w, b - t);
		}
		// Snaps to currentPage only when nothing else moves the scroll, e.g. realigning the page
		// after a width change.
		if (scroller.isFinished() && !dragging && targetPage < 0) {
			scrollTo(currentPage * w, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (targetPage >= 0) {
			int previous = currentPage;
			currentPage = targetPage;
			targetPage = -1;
			scrollTo(currentPage * getWidth(), 0);
			// Drops the pages that were kept only for the passage.
			populate(false);
			if (previous != currentPage && listener != null) {
				listener.onPageChanged(this, previous, currentPage);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			// A down during an animation intercepts at once, so a finger can catch a page
			// mid-turn.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag(ev.getX());
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	private void startDrag(float x) {
		if (!dragging) {
			dragging = true;
			lastX = x;
			if (listener != null) {
				listener.onStartTracking(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pageCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag(ev.getX());
			}
			if (dragging) {
				// Clamped between the first and last page offsets; moving the finger left scrolls
				// forward.
				int max = (pageCount() - 1) * getWidth();
				int x = (int) (getScrollX() + lastX - ev.getX());
				scrollTo(Math.max(0, Math.min(max, x)), 0);
				lastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float vx = velocityTracker.getXVelocity();
				int page;
				// A fast swipe to the right shows the previous page, and a fast swipe to the left
				// the next.
				if (vx > minFlingVelocity) {
					page = currentPage - 1;
				} else if (vx < -minFlingVelocity) {
					page = currentPage + 1;
				} else {
					// Slow release picks the nearest page: width 1080 at scroll 1700 gives (1700 +
					// 540) / 1080 = 2; max(1, ...) avoids dividing by zero.
					page = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
				}
				page = Math.max(0, Math.min(pageCount() - 1, page));
				dragging = false;
				if (listener != null) {
					listener.onStopTracking(this);
				}
				scrollToPage(page);
			}
			// Recycled on every up or cancel; the next event obtains a new tracker.
			velocityTracker.recycle();
			velocityTracker = null;
			return true;
		default:
			return true;
		}
	}
}
