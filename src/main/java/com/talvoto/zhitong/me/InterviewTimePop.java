/*
 * Shows a list of time range choices in a popup anchored from the top. createView inflates a list
 * bound to a fresh InterviewTimeSelectAdapter. updataListData and setOnTimeSeletedListener both go
 * through that adapter, so they work only after createView has run.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.dict.SimpleBean;
import com.talvoto.zhitong.me.adapter.InterviewTimeSelectAdapter;
import com.talvoto.zhitong.widget.PopBaseWindow;

import java.util.List;

public class InterviewTimePop extends PopBaseWindow {

  private InterviewTimeSelectAdapter mAdapter;

  InterviewTimePop(Activity context) {
    super(context, Gravity.TOP);
  }

  @Override protected View createView(ViewGroup parent) {
    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_link_job_research_pop, null);
    RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
    mAdapter = new InterviewTimeSelectAdapter();
    recycleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false));
    recycleView.setAdapter(mAdapter);
    return view;
  }

  /**
   * The whole list is replaced each time.
   */
  public void updataListData(List<SimpleBean> list) {
    mAdapter.setNewData(list);
  }

  public void setOnTimeSeletedListener(InterviewTimeSelectAdapter.OnTimeSeletedListener listener) {
    mAdapter.setOnTimeSeletedListener(listener);
  }
}
