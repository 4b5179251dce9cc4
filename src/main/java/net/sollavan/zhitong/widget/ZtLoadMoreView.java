/*
 * Builds the load-more footer row in code: a 44dp-high FrameLayout holding three full-size, grey,
 * centred texts stacked on each other, for loading, for a failed load and for the end of the data.
 * The three getters hand the library the ids of those texts, so it can show the one that matches
 * the current load state.
 */
package net.sollavan.zhitong.widget;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more row at the end of paged lists: loading, failed (tap to retry) and
 * no-more-data texts, built in code.
 */
public class ZtLoadMoreView extends LoadMoreView {
    /**
     * Generated once, when the class loads, and shared by every row built here; the three ids
     * differ, so the getters can tell the texts apart.
     */
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        // 44dp turned into pixels and truncated: at density 2.75 this is 121px.
        int height = (int) (44 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.addView(text(parent, LOADING_ID, "正在加载..."));
        row.addView(text(parent, FAIL_ID, "加载失败，点击重试"));
        row.addView(text(parent, END_ID, "—— 没有更多了 ——"));
        return row;
    }

    private static TextView text(ViewGroup parent, int id, String text) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getLayoutId() {
        // 0 stands for no layout resource; the row comes from createView.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
