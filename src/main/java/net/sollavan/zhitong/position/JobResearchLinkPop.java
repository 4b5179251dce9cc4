/*
 * A popup listing search suggestions for a typed keyword. createView inflates the popup layout and
 * keeps its RecyclerView. show(view, keyWord, result) stores both values, fills the list, and only
 * then opens the popup, so the content is ready before it appears.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SearchLinkResult;
import net.sollavan.zhitong.position.adapter.JobLinkAdapter;
import net.sollavan.zhitong.widget.LineItemMarginDecorator;
import net.sollavan.zhitong.widget.PopBaseWindow;

/**
 * 关联搜索的弹窗
 */
public class JobResearchLinkPop extends PopBaseWindow {

    private RecyclerView mRecyclerViewLink;
    private JobLinkAdapter mJobLinkAdapter;
    private SearchLinkResult linkResult;
    private String keyWord;


    public JobResearchLinkPop(Activity activity, int contentId) {
        super(activity, contentId);
    }

    /**
     * Stores the keyword and result first, because configJobLinkRecycleView reads those fields
     * instead of taking parameters.
     */
    public void show(View view, String keyWord, SearchLinkResult result){
        this.keyWord = keyWord;
        this.linkResult = result;

        configJobLinkRecycleView();
        super.show(view);
    }

    @Override
    public void show(View parent, View view) {
        super.show(parent, view);
    }

    /**
     * Inflated with no parent; mRecyclerViewLink is set here and must exist before
     * configJobLinkRecycleView runs.
     */
    @Override
    protected View createView(ViewGroup parent) {
        //加载整体布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_link_job_research_pop, null);

        //关联的职位显示recyclerView
        mRecyclerViewLink = view.findViewById(R.id.recycleView);

        return view;
    }

    /**
     * 配置关联的职位的recyclerView
     */
    private void configJobLinkRecycleView() {
        // The manager, adapter and divider are set up only once; repeated shows reuse them, so
        // dividers don't pile up.
        if (mJobLinkAdapter == null){
            mJobLinkAdapter = new JobLinkAdapter();
            LinearLayoutManager llm01 = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            mRecyclerViewLink.setLayoutManager(llm01);
            mRecyclerViewLink.setAdapter(mJobLinkAdapter);

            mRecyclerViewLink.addItemDecoration(new LineItemMarginDecorator(mActivity));
        }

        // Every show passes the latest keyword and result to the adapter, replacing what the
        // previous show displayed.
        mJobLinkAdapter.updateLinkData(keyWord, linkResult);
    }



}
