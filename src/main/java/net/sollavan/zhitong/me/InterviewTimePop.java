/*
 * Popup placed with top gravity that lists time-range choices in a vertical RecyclerView and hands
 * the chosen entry to a listener. createView builds the list and its adapter. The other methods
 * only pass list data, the selected index and the listener to that adapter, so they work only
 * after createView has run.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.me.adapter.InterviewTimeSelectAdapter;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class InterviewTimePop extends PopBaseWindow {

    private InterviewTimeSelectAdapter mAdapter;

    InterviewTimePop(Activity context) {
        // Gravity.TOP is handed to the base window for placement.
        super(context, Gravity.TOP);
    }

    @Override
    protected View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.layout_link_job_research_pop, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycleView);
        // mAdapter exists only after this point; the methods below dereference it.
        mAdapter = new InterviewTimeSelectAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    public void updateListSelectIndex(int index){
        // index is the position in the list given to updataListData.
        mAdapter.setSelectedIndex(index);
    }

    public void updataListData(List<SimpleBean> list) {
        mAdapter.setNewData(list);
    }

    public void setOnTimeSeletedListener(InterviewTimeSelectAdapter.OnTimeSeletedListener listener){
        mAdapter.setOnTimeSeletedListener(listener);
    }

}
