/*
 * Shows a pageable, pull-to-refresh list of interviews filtered by a time range picked from a
 * popup, and lets the user change an interview's result mark through a wheel dialog. Each load
 * turns the current time choice into a start and end day string and hands them to the presenter.
 * The presenter answers through updateInterviewList, updateListNoData, loadMoreFailedCallBack and
 * changeInterviewMarkerCallBack. mTimeSelect, mClickItem and changeMarkerSelected are shared
 * between the UI callbacks and these replies, so the adapter and a time choice must exist before
 * any load starts.
 */
package com.talvoto.zhitong.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.dict.SimpleBean;
import com.talvoto.zhitong.data.result.InterviewManageListItem;
import com.talvoto.zhitong.me.adapter.InterviewManageAdapter;
import com.talvoto.zhitong.me.adapter.InterviewTimeSelectAdapter;
import com.talvoto.zhitong.me.contract.InterviewManageContract;
import com.talvoto.zhitong.me.presenter.InterviewManagePresenter;
import com.talvoto.zhitong.talents.FastScrollLinearLayoutManager;
import com.talvoto.zhitong.talents.ResumeSearchActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.wheel.SuperWheelDialog;
import com.talvoto.zhitong.widget.wheel.adapters.ListWheelAdapter;
import com.talvoto.zhitong.widget.wheel.data.WheelType;
import com.talvoto.zhitong.widget.wheel.listener.OnItemDataListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InterviewManageActivity extends BaseActivity implements InterviewManageContract.View {

  @BindView(R.id.tv_select_time)
  TextView mTvSelectTime;
  @BindView(R.id.recycleview)
  RecyclerView mRecyclerView;
  @BindView(R.id.rl_title)
  RelativeLayout mRlTitle;
  @BindView(R.id.common_refreshLayout)
  SmartRefreshLayout mRefreshLayout;

  /**
   * Time range choices from the dictionary; the popup lists them, and the chosen entry's id picks
   * the date window for every load.
   */
  ArrayList<SimpleBean> mTimeSelectList = new ArrayList<>();
  private InterviewManageAdapter mAdapter;
  private InterviewManageContract.Presenter mPresenter;

  private InterviewTimePop mInterviewTimePop;
  private SuperWheelDialog changeMarkerDialog;
  ArrayList<SimpleBean> interviewStatus;
  /**
   * Result last picked in the dialog, kept so that a successful reply can copy its id and name
   * onto mClickItem.
   */
  private SimpleBean changeMarkerSelected;
  //当前时间选择
  private SimpleBean mTimeSelect;
  private InterviewManageListItem mClickItem;//点击面试标记的item

  @Override public int getLayoutId() {
    return R.layout.activity_interview_manage;
  }

  @Override public void initData(Bundle bundle) {
    mTimeSelectList.addAll(Dictionaries.getInterviewManageTimeSelect());
    // The third entry is the default filter, so the dictionary list must hold at least three items
    // or this throws.
    mTimeSelect = mTimeSelectList.get(2);

    interviewStatus = Dictionaries.getInterviewStatus();
    new InterviewManagePresenter(this);
  }

  @Override public void setPresenter(InterviewManageContract.Presenter presenter) {
    this.mPresenter = presenter;
    // Loading starts as soon as a presenter is set, and getListData(true) touches mAdapter, so
    // initRecyclerView must already have run by then.
    getListData(true);
  }

  @Override public void initView() {
    initPop();
    initRecyclerView();
  }

  private void initRecyclerView() {
    FastScrollLinearLayoutManager manager = new FastScrollLinearLayoutManager(this, LinearLayout.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    mAdapter = new InterviewManageAdapter();
    mAdapter.bindToRecyclerView(mRecyclerView);
    // The loading layout shows until the first reply, when updateInterviewList swaps in the search
    // prompt.
    mAdapter.setEmptyView(R.layout.layout_status_com_load);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Paging passes clear as false, unlike the first load and a change of time range.
        getListData(false);
      }
    });
    mAdapter.setListener(new InterviewManageAdapter.OnClickListener() {
      @Override public void onClickMark(InterviewManageListItem item) {
        mClickItem = item;
        // A mark of 0 is shown as 1, and the dialog starts at wheel position code minus one, so
        // marks 0 and 1 both start on the first entry and mark 3 starts on the third.
        showChangeInterviewMarkerDialog(
            item.getInterviewMark() == 0 ? 1 : item.getInterviewMark());
      }
    });
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        onRefreshListData();
      }
    });
  }

  private void initPop() {
    mInterviewTimePop = new InterviewTimePop(this);
    // Runs on every dismiss, including the one after a selection, so the arrow and selected state
    // are always reset in one place.
    mInterviewTimePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        mTvSelectTime.setSelected(false);
        setTextViewDrawable(R.mipmap.icon_arrows_down_default);
      }
    });
    mInterviewTimePop.setOnTimeSeletedListener(new InterviewTimeSelectAdapter.OnTimeSeletedListener() {
      @Override public void onSelected(SimpleBean simpleBean) {
        mTvSelectTime.setText(simpleBean.getName());
        mTimeSelect = simpleBean;
        mInterviewTimePop.dismiss();

        // A new range reloads from scratch and shows the loading layout again.
        getListData(true);
      }
    });
    mInterviewTimePop.updataListData(mTimeSelectList);
  }

  private void setTextViewDrawable(int res) {
    // -1 removes all compound drawables instead of loading a resource.
    if (res == -1) {
      mTvSelectTime.setCompoundDrawables(null, null, null, null);
    } else {
      Drawable drawable = getResources().getDrawable(res);
      // setCompoundDrawables draws with the drawable's current bounds, so without them the arrow
      // would have zero size.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      mTvSelectTime.setCompoundDrawables(null, null, drawable, null);
    }
  }

  @OnClick({ R.id.head_title_back, R.id.tv_select_time }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.head_title_back:
        onBackPressed();
        break;
      case R.id.tv_select_time:
        setTextViewDrawable(R.mipmap.icon_arrows_down_selected);
        mTvSelectTime.setSelected(true);
        // The popup opens against the title bar.
        mInterviewTimePop.show(mRlTitle);
        break;
    }
  }

  @Override public void updateInterviewList(List<InterviewManageListItem> strings) {
    mRefreshLayout.finishRefresh();
    // After the first reply the loading placeholder is replaced by the search prompt, so an empty
    // result shows that prompt.
    mAdapter.setEmptyView(createEmptyView());
    // The adapter is told which time range id these rows belong to.
    mAdapter.setType(mTimeSelect.getId());
    if (strings != null && strings.size() > 0) {
      mAdapter.setNewData(strings);
    } else {
      // A null list and an empty list both clear the rows and leave the empty view showing.
      mAdapter.setNewData(null);
    }
  }

  @Override public void loadMoreFailedCallBack() {
    if (mAdapter != null) {
      mAdapter.loadMoreFail();
    }
  }

  @Override public void updateListNoData() {
    mRefreshLayout.finishRefresh();
    if (mAdapter != null) {
      // No more pages: the refresh spinner stops and paging is marked as finished.
      mAdapter.loadMoreEnd();
    }
  }

  @Override public void changeInterviewMarkerCallBack(boolean result) {
    if (result) {
      // Depends on mClickItem and changeMarkerSelected from the last dialog pick; on success the
      // row is patched in place instead of reloading the list.
      mClickItem.setInterviewMark(changeMarkerSelected.getId());
      mClickItem.setInterviewMarkStr(changeMarkerSelected.getName());
      mAdapter.notifyDataSetChanged();
    } else {
      showToastTips("修改失败，请重试");
    }
  }

  private void showChangeInterviewMarkerDialog(int code) {
    changeMarkerDialog =
        new SuperWheelDialog.Builder().setType(WheelType.CUSTOMER).setTitleText("面试结果")
            .setCurrentPickPos(code - 1)
            .setCustomerListAdapter(
                new ListWheelAdapter<SimpleBean>(this, interviewStatus) {
                  @Override public CharSequence getItemText(int index) {
                    return interviewStatus.get(index).getName();
                  }
                })
            .setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
              @Override public void OnItemDataClick(SimpleBean pickedTime) {
                changeMarkerSelected = pickedTime;

                // Only the request is sent here; the row changes when
                // changeInterviewMarkerCallBack reports success.
                mPresenter.changeInterviewMarker(mClickItem.getResumeId(), mClickItem.getSourceId(),
                    pickedTime.getId());
              }
            })
            .build();
    changeMarkerDialog.show(getSupportFragmentManager(), "change_mark");
  }

  private View createEmptyView() {
    View emptyView =
        LayoutInflater.from(this).inflate(R.layout.layout_interview_manage_empty, null);
    TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
    // The HTML colours only the first phrase.
    tv.setText(Html.fromHtml("<font color='#57b4ea'>搜索简历</font> 为人在引路"));
    tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // This screen is closed before the resume search opens, so going back skips it.
        finish();
        ActivityUtil.startActivity(ResumeSearchActivity.class);
      }
    });
    return emptyView;
  }

  /**
   * Pull to refresh uses the same day windows as getListData and always passes clear as true, but
   * it keeps the current empty view instead of showing the loading layout.
   */
  private void onRefreshListData() {
    String startTime = "";
    String endTime = "";
    long l = System.currentTimeMillis();
    // Id 0 gives today to today, 1 gives tomorrow only, 2 has no start and ends two days ahead,
    // and 3 starts yesterday with no end; any other id sends two empty strings.
    switch (mTimeSelect.getId()) {
      case 0:
        startTime = getTimeFormat(l);
        endTime = getTimeFormat(l);
        break;
      case 1:
        // One day is 3600*24*1000 = 86,400,000 ms, and two days is 172,800,000, which still fits
        // in an int before it is added to the long l.
        startTime = getTimeFormat(l + 3600 * 24 * 1000);
        endTime = getTimeFormat(l + 3600 * 24 * 1000);
        break;
      case 2:
        startTime = "";
        endTime = getTimeFormat(l + 3600 * 24 * 1000 * 2);
        break;
      case 3:
        startTime = getTimeFormat(l - 3600 * 24 * 1000);
        endTime = "";
        break;
    }
    mPresenter.getInterviewListData(startTime, endTime, true, false);
  }

  private void getListData(boolean clear) {
    if (clear) {
      // A cleared load shows the loading layout until the presenter replies.
      mAdapter.setEmptyView(R.layout.layout_status_com_load);
    }
    String startTime = "";
    String endTime = "";
    long l = System.currentTimeMillis();
    switch (mTimeSelect.getId()) {
      case 0:
        startTime = getTimeFormat(l);
        endTime = getTimeFormat(l);
        break;
      case 1:
        startTime = getTimeFormat(l + 3600 * 24 * 1000);
        endTime = getTimeFormat(l + 3600 * 24 * 1000);
        break;
      case 2:
        startTime = "";
        endTime = getTimeFormat(l + 3600 * 24 * 1000 * 2);
        break;
      case 3:
        startTime = getTimeFormat(l - 3600 * 24 * 1000);
        endTime = "";
        break;
    }
    mPresenter.getInterviewListData(startTime, endTime, clear, false);
  }

  private String getTimeFormat(long time) {
    // Both ends of each window are whole days in the default day pattern, so the time of day in l
    // is dropped.
    return TimeUtils.millis2String(time, TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY);
  }
}
