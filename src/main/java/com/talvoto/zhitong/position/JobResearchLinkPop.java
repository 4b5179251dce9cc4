/*
 * Shows a popup that lists search link suggestions for a typed keyword in a vertical RecyclerView.
 * createView inflates the layout and keeps the list view. show with a keyword and result pushes
 * the data to the adapter, then displays the popup through the base class. The adapter, layout
 * manager and divider decoration are set up on the first such show and reused afterwards, which
 * expects createView to have set mRecyclerViewLink by then.
 */
package com.talvoto.zhitong.position;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.SearchLinkResult;
import com.talvoto.zhitong.position.adapter.JobLinkAdapter;
import com.talvoto.zhitong.widget.LineItemMarginDecorator;
import com.talvoto.zhitong.widget.PopBaseWindow;

public class JobResearchLinkPop extends PopBaseWindow {
    private RecyclerView mRecyclerViewLink;
    private SearchLinkResult linkResult;
    private String keyWord;
    private JobLinkAdapter mJobLinkAdapter;

    public JobResearchLinkPop(Activity context, int width) {
        super(context, width);
    }

    public void show(View parent, String keyWord, SearchLinkResult linkResult) {
        // Both fields are stored before configuring, because the adapter update reads them.
        this.keyWord = keyWord;
        this.linkResult = linkResult;
        configJobLinkRecycleView();
        super.show(parent);
    }

    @Override
    public void show(View parent, View anchor) {
        // This path displays the popup without refreshing the keyword or the results.
        super.show(parent, anchor);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Inflated with no parent; the parent argument passed in is not used.
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.layout_link_job_research_pop, null);
        mRecyclerViewLink = (RecyclerView) layout.findViewById(R.id.recycleView);
        return layout;
    }

    private void configJobLinkRecycleView() {
        // The null check stops repeated shows from adding a second decoration or layout manager;
        // later calls only push new data.
        if (null == mJobLinkAdapter) {
            mJobLinkAdapter = new JobLinkAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            mRecyclerViewLink.setLayoutManager(linearLayoutManager);
            mRecyclerViewLink.addItemDecoration(new LineItemMarginDecorator(mActivity));
            mRecyclerViewLink.setAdapter(mJobLinkAdapter);
        }
        mJobLinkAdapter.updateLinkData(keyWord,linkResult);
    }
}
