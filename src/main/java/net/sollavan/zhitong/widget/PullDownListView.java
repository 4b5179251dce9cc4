package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a footer that loads the next page: reaching the footer by scrolling, or tapping it,
 * calls the OnFootRefreshListener once until onFootRefreshComplete. onFootNodata tells the list
 * whether more pages exist. A pull-down listener can be kept for a refresh from the top.
 */
public class PullDownListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnFootRefreshListener {
        void onFootRefresh();
    }

    private final TextView mFooterView;
    private OnRefreshListener mOnRefreshListener;
    private OnFootRefreshListener mOnFootRefreshListener;
    private boolean isFootLoading;
    private boolean hasMore = true;
    private float mDownY;

    public PullDownListView(Context context) {
        this(context, null);
    }

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setText("点击加载更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFootRefresh();
            }
        });
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
    }

    /**
     * @param isRefreshAtOnce whether the listener is called right away
     */
    public void setonRefreshListener(OnRefreshListener listener, boolean isRefreshAtOnce) {
        mOnRefreshListener = listener;
        if (listener != null && isRefreshAtOnce) {
            listener.onRefresh();
        }
    }

    public void setonFootRefreshListener(OnFootRefreshListener listener) {
        mOnFootRefreshListener = listener;
    }

    private void startFootRefresh() {
        if (isFootLoading || !hasMore || mOnFootRefreshListener == null) {
            return;
        }
        isFootLoading = true;
        mFooterView.setText("正在加载中...");
        mOnFootRefreshListener.onFootRefresh();
    }

    /**
     * The page request ended; the footer offers the next page again.
     */
    public void onFootRefreshComplete() {
        isFootLoading = false;
        if (hasMore) {
            mFooterView.setText("点击加载更多");
        }
    }

    /**
     * No more pages.
     */
    public void onFootNodata() {
        isFootLoading = false;
        hasMore = false;
        mFooterView.setText("没有更多数据了");
    }

    /**
     * More pages exist while fewer than total items are loaded.
     */
    public void onFootNodata(int total, int loaded) {
        if (loaded >= total) {
            onFootNodata();
        } else {
            hasMore = true;
            onFootRefreshComplete();
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        switch (ev.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case android.view.MotionEvent.ACTION_UP:
                // a pull down from the top of the list asks for a refresh
                float threshold = 80 * getResources().getDisplayMetrics().density;
                if (mOnRefreshListener != null && getFirstVisiblePosition() == 0
                        && ev.getY() - mDownY > threshold) {
                    mOnRefreshListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0 && totalItemCount > getFooterViewsCount() + getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startFootRefresh();
        }
    }
}
