/*
 * Shows a list of interview entries filtered by one of four day ranges, and lets the user change
 * each entry's interview result. The range index comes from launch extras, a URI query or the
 * popup list. getListData or onRefreshListData turns it into start and end date strings and passes
 * them to the presenter. The presenter answers through updateInterviewList, updateListNoData and
 * loadMoreFailedCallBack. Tapping an item's mark opens a wheel dialog, and the chosen value
 * reaches the clicked item only when changeInterviewMarkerCallBack reports success; mClickItem and
 * changeMarkerSelected carry that state between the dialog and the callback.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.result.InterviewManageListItem;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.me.adapter.InterviewManageAdapter;
import net.sollavan.zhitong.me.adapter.InterviewTimeSelectAdapter;
import net.sollavan.zhitong.me.contract.InterviewManageContract;
import net.sollavan.zhitong.me.presenter.InterviewManagePresenter;
import net.sollavan.zhitong.talents.FastScrollLinearLayoutManager;
import net.sollavan.zhitong.talents.ResumeSearchActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class InterviewManageActivity extends BaseActivity implements InterviewManageContract.View {
    /**
     * Key written by newBundle and read by initData and onNewIntent.
     */
    private static final String BUNDLE_KEY_TIME_SELECT_ID = "BUNDLE_KEY_TIME_SELECT_ID";
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.common_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private InterviewManageAdapter mAdapter;
    private InterviewTimePop mInterviewTimePop;
    private SuperWheelDialog changeMarkerDialog;
    /**
     * Item whose mark dialog was opened last; changeInterviewMarkerCallBack writes the result into
     * it.
     */
    private InterviewManageListItem mClickItem;
    /**
     * Entry whose id picks the date range in getListData and onRefreshListData, and the adapter
     * type in updateInterviewList.
     */
    private SimpleBean mTimeSelect;
    /**
     * Value picked in the wheel; it is copied into mClickItem only after a successful callback.
     */
    private SimpleBean changeMarkerSelected;
    private InterviewManageContract.Presenter mPresenter;
    ArrayList<SimpleBean> mTimeSelectList = new ArrayList<>();
    ArrayList<SimpleBean> interviewStatus;

    /**
     * Index into mTimeSelectList, starting at 2. Outside input is accepted only in 0 to 3, so the
     * list must hold at least four entries for the get calls to succeed.
     */
    private int mTimeSelectId = 2;

    /**
     * Builds the extras read by initData and onNewIntent; for example, newBundle(1) makes both
     * pick the list's second entry.
     */
    public static Bundle newBundle(int timeSelectId){
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TIME_SELECT_ID, timeSelectId);
        return bundle;
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so extras without this key select index 0.
     * Out-of-range values keep the current index. The list is then reloaded for that range.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            int TimeSelectId = bundle.getInt(BUNDLE_KEY_TIME_SELECT_ID);
            if(TimeSelectId >= 0 && TimeSelectId <= 3){
                mTimeSelectId = TimeSelectId;
            }
            // The label and the popup highlight are both synced to the new index before reloading.
            mTimeSelect = mTimeSelectList.get(mTimeSelectId);
            mTvSelectTime.setText(mTimeSelect.getName());
            mInterviewTimePop.updateListSelectIndex(mTimeSelectId);
            getListData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interview_manage;
    }

    @Override
    public void initData(Bundle bundle) {
        // Fill the list first, because the index lookup below reads it.
        mTimeSelectList.addAll(Dictionaries.getInterviewManageTimeSelect());

        if(bundle != null) {
            int TimeSelectId = bundle.getInt(BUNDLE_KEY_TIME_SELECT_ID);
            if(TimeSelectId >= 0 && TimeSelectId <= 3){
                mTimeSelectId = TimeSelectId;
            }
        }
        // The URI query is read after the bundle, so when both are present the URI value wins. A
        // missing or non-numeric timeSelectId makes parseInt throw; the exception is swallowed and
        // the earlier index is kept. For example, "timeSelectId=7" parses but falls outside 0 to
        // 3, so it is ignored.
        Uri uri = getIntent().getData();
        if(uri != null){
            try {
                int TimeSelectId = Integer.parseInt(uri.getQueryParameter("timeSelectId"));
                if(TimeSelectId >= 0 && TimeSelectId <= 3){
                    mTimeSelectId = TimeSelectId;
                }
            }catch (Exception e){

            }
        }

        mTimeSelect = mTimeSelectList.get(mTimeSelectId);
        mTvSelectTime.setText(mTimeSelect.getName());
        // mInterviewTimePop is created in initPop, so initView must have run before initData or
        // this call fails.
        mInterviewTimePop.updateListSelectIndex(mTimeSelectId);

        interviewStatus = Dictionaries.getInterviewStatus();
        // The constructor receives this view; the first list load starts in setPresenter, not
        // here.
        new InterviewManagePresenter(this);
    }

    @Override
    public void setPresenter(InterviewManageContract.Presenter presenter) {
        // Assign the presenter before loading, because getListData calls through mPresenter.
        mPresenter = presenter;
        getListData(true);
    }

    @Override
    public void initView() {
        initPop();
        initRecyclerView();
    }

    private void initRecyclerView() {
        FastScrollLinearLayoutManager manager = new FastScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new InterviewManageAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Loading layout acts as the empty view until the first response; updateInterviewList then
        // swaps in the search prompt.
        mAdapter.setEmptyView(R.layout.layout_status_com_load);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps the current range and passes false, so the empty view is not
                // reset.
                getListData(false);
            }
        });
        mAdapter.setListener(new InterviewManageAdapter.OnClickListener() {
            @Override
            public void onClickMark(InterviewManageListItem listItem) {
                mClickItem = listItem;
                // A mark of 0 opens as 1 and the dialog subtracts one, so marks 0 and 1 both start
                // at wheel position 0, and mark 3 starts at position 2.
                showChangeInterviewMarkerDialog(mClickItem.getInterviewMark() == 0 ? 1 : mClickItem.getInterviewMark());
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onRefreshListData();
            }
        });
    }



    private void initPop() {
        mInterviewTimePop = new InterviewTimePop(this);
        mInterviewTimePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the selected look set in onViewClicked, however the popup was closed.
                mTvSelectTime.setSelected(false);
                setTextViewDrawable(R.mipmap.icon_arrows_down_default);
            }
        });
        mInterviewTimePop.setOnTimeSeletedListener(new InterviewTimeSelectAdapter.OnTimeSeletedListener() {
            @Override
            public void onSelected(SimpleBean simpleBean) {
                mTvSelectTime.setText(simpleBean.getName());
                mTimeSelect = simpleBean;
                mInterviewTimePop.dismiss();
                getListData(true);
            }
        });
        // The popup rows are the same list that the index lookups read.
        mInterviewTimePop.updataListData(mTimeSelectList);
    }

    /**
     * 设置控件的drawableRight，size会根据图片的size设置
     * @param drawableRes resId
     */
    private void setTextViewDrawable(int drawableRes){
        // -1 removes the drawable instead of loading a resource.
        if(drawableRes == -1){
            mTvSelectTime.setCompoundDrawables(null, null, null, null);
        }else{
            Drawable drawableRight = getResources().getDrawable(drawableRes);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon does not appear.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            mTvSelectTime.setCompoundDrawables(null, null, drawableRight, null);
        }
    }

    @OnClick({R.id.head_title_back, R.id.tv_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_time:
                setTextViewDrawable(R.mipmap.icon_arrows_down_selected);
                mTvSelectTime.setSelected(true);
                // The popup is anchored to the title bar.
                mInterviewTimePop.show(mRlTitle);
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
            default:break;
        }
    }

    @Override
    public void updateInterviewList(List<InterviewManageListItem> list) {
        mRefreshLayout.finishRefresh();
        // After any response the empty view changes from the loading layout to the search prompt.
        mAdapter.setEmptyView(createEmptyView());
        // The adapter type follows the range selected when the response arrives, not when it was
        // requested.
        mAdapter.setType(mTimeSelect.getId());
        if(list != null && list.size() > 0){
            mAdapter.setNewData(list);
        }else {
            // Null data leaves the adapter with no rows, so the prompt set above shows.
            mAdapter.setNewData(null);
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        if(mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void updateListNoData() {
        // Stops the pull-to-refresh header as well as ending load-more.
        mRefreshLayout.finishRefresh();
        if(mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void changeInterviewMarkerCallBack(boolean isSuccess) {
        if(isSuccess){
            // Relies on mClickItem and changeMarkerSelected set by the dialog;
            // notifyDataSetChanged redraws every row.
            mClickItem.setInterviewMark(changeMarkerSelected.getId());
            mClickItem.setInterviewMarkStr(changeMarkerSelected.getName());
            mAdapter.notifyDataSetChanged();
        }else {
            showToastTips("修改失败，请重试");
        }
    }

    private void showChangeInterviewMarkerDialog(int pos){
        changeMarkerDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("面试结果")
                .setCurrentPickPos(pos - 1)
                .setCustomerListAdapter(new ListWheelAdapter<SimpleBean>(this, interviewStatus) {
                    @Override
                    public CharSequence getItemText(int position) {
                        return interviewStatus.get(position).getName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
                    @Override
                    public void OnItemDataClick(SimpleBean simpleBean) {
                        changeMarkerSelected = simpleBean;
                        // The item is not changed here; the result is applied in
                        // changeInterviewMarkerCallBack.
                        mPresenter.changeInterviewMarker(mClickItem.getResumeId(), mClickItem.getSourceId(), simpleBean.getId());
                    }
                })
                .build();
        changeMarkerDialog.show(getSupportFragmentManager(), "change_mark");
    }

    private View createEmptyView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_interview_manage_empty, null);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(Html.fromHtml("<font color='#57b4ea'>搜索简历</font> 为人在引路"));
        // Tapping the prompt closes this screen before opening resume search.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityUtil.startActivity(ResumeSearchActivity.class);
            }
        });
        return view;
    }

    /**
     * Uses the same ranges as getListData, but does not swap in the loading view, since the
     * refresh header already shows progress. It always passes true as the refresh flag.
     */
    private void onRefreshListData(){
        String start = "";
        String end = "";
        long currentTimeMillis = System.currentTimeMillis();
        switch (mTimeSelect.getId()){
            case 0:{
                start = getTimeFormat(currentTimeMillis);
                end = getTimeFormat(currentTimeMillis);
                break;
            }
            case 1:{
                long nextDay = currentTimeMillis + (24 * 60 * 60 * 1000L);
                start = getTimeFormat(nextDay);
                end = getTimeFormat(nextDay);
                break;
            }
            case 2:{
                start = "";
                end =  getTimeFormat(currentTimeMillis + (2 * 24 * 60 * 60 * 1000L));
                break;
            }
            case 3:{
                start = getTimeFormat(currentTimeMillis - (24 * 60 * 60 * 1000L));
                end =  "";
                break;
            }
        }
        // Any id without a case above sends two empty strings.
        mPresenter.getInterviewListData(start, end, true, false);
    }

    /**
     * isRefresh true first puts back the loading empty view; the flag is also passed on to the
     * presenter.
     */
    private void getListData(boolean isRefresh){
        if(isRefresh){
            mAdapter.setEmptyView(R.layout.layout_status_com_load);
        }
        String start = "";
        String end = "";
        long currentTimeMillis = System.currentTimeMillis();
        // Ranges: id 0 is today to today, 1 is tomorrow to tomorrow, 2 has an open start and ends
        // two days ahead, and 3 starts yesterday with an open end. For example, on day D, id 2
        // sends "" and the formatted D+2.
        switch (mTimeSelect.getId()){
            case 0:{
                start = getTimeFormat(currentTimeMillis);
                end = getTimeFormat(currentTimeMillis);
                break;
            }
            case 1:{
                // One day is 24*60*60*1000 = 86,400,000 ms.
                long nextDay = currentTimeMillis + (24 * 60 * 60 * 1000L);
                start = getTimeFormat(nextDay);
                end = getTimeFormat(nextDay);
                break;
            }
            case 2:{
                start = "";
                end =  getTimeFormat(currentTimeMillis + (2 * 24 * 60 * 60 * 1000L));
                break;
            }
            case 3:{
                start = getTimeFormat(currentTimeMillis - (24 * 60 * 60 * 1000L));
                end =  "";
                break;
            }
        }
        mPresenter.getInterviewListData(start, end, isRefresh, false);
    }

    private String getTimeFormat(long time){
        // Formats the time with the day pattern, so the time of day is dropped and range ends are
        // whole days.
        return TimeUtils.millis2String(time, TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super runs, if ActivityUtil counts one activity left, the index screen is started
        // with newBundle(3).
        if(ActivityUtil.getActivitiesCount() == 1){
            ActivityUtil.startActivity(IndexComActivity.newBundle(3), IndexComActivity.class);
        }
    }
}
