/*
 * Builds one page view per job fair when the adapter is created and hands those same views to the
 * pager. Each view shows a fair's name, time span, city and job count, plus a reserve button. In
 * loop mode with two or more fairs, the list gets one padding view at each end: a copy of the last
 * fair at the head and a copy of the first at the tail. Each view asks the server for its fair's
 * reservation state as it is built. A successful reservation from any button marks every button
 * tagged with the same fair as reserved.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.JobFairItem;
import com.talvoto.zhitong.data.result.JobOrFairReserveResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class JobFairItemAdapter extends PagerAdapter {

    //循环头部和尾部的占位
    private final static int LOOP_COUNT = 2;

    private List<JobFairItem> mFairList;
    private boolean isLooper;
    /**
     * Holds the views the pager shows; index i is page i. Views are built once and are only
     * attached and detached later, never re-inflated.
     */
    private ArrayList<View> viewList;
    private Context mContext;

    public JobFairItemAdapter(List<JobFairItem> fairList, Context context) {
        this(fairList, false, context);
    }

    public JobFairItemAdapter(List<JobFairItem> fairList, boolean isLooper, Context context) {
        this.mFairList = fairList;
        this.isLooper = isLooper;
        this.mContext = context;
        viewList = new ArrayList<>();
        configListView();
    }


    /**
     * A null or empty fair list leaves viewList as the empty list from the constructor, which
     * matches a count of 0.
     */
    private void configListView() {
        if (mFairList != null && mFairList.size() > 0) {
            if (mFairList.size() > 1) {
                ArrayList<View> newViewList = new ArrayList<>();
                if (isLooper) {
                    //可循环的视图重新构建数据源列表
                    int totalCount = mFairList.size() + LOOP_COUNT;
                    // For fairs A, B, C this yields views [C, A, B, C, A], with totalCount 5.
                    for (int i = 0; i < totalCount; i++) {
                        if (i == 0) {
                            //头部渲染为尾部item
                            newViewList.add(getJobFairItemView(mFairList.get(mFairList.size() - 1)));
                        } else if (i == totalCount - 1) {
                            //尾部渲染为头部item
                            newViewList.add(getJobFairItemView(mFairList.get(0)));
                        } else if (i > 0 && i < totalCount - 1) {
                            // Inner page i shows fair i - 1, because index 0 is taken by the head
                            // padding.
                            newViewList.add(getJobFairItemView(mFairList.get(i - 1)));
                        }
                    }
                } else {
                    for (int position = 0; position < mFairList.size(); position++) {
                        newViewList.add(getJobFairItemView(mFairList.get(position)));
                    }
                }
                viewList = newViewList;
            } else {
                // A single fair gets one view and no padding, even in loop mode.
                ArrayList<View> newViewList = new ArrayList<>();
                newViewList.add(getJobFairItemView(mFairList.get(0)));
                viewList = newViewList;
            }
        }
    }


    @Override
    public int getCount() {
        if (isLooper) {
            // This must match the size built by configListView: n + 2 in loop mode when n > 1,
            // otherwise n.
            return mFairList != null ? mFairList.size() > 1 ? (mFairList.size() + LOOP_COUNT) : mFairList.size() : 0;
        } else {
            return mFairList != null ? mFairList.size() : 0;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the view itself, so identity comparison is enough
        // here.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (viewList != null) {
                // Only detaches the cached view, so the same instance can be added back later. Any
                // exception, for example an index out of range, is printed and swallowed.
                container.removeView(viewList.get(position));
            }else {
                super.destroyItem(container, position, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mFairList != null && mFairList.size() != 0) {
            // Adds the pre-built view for this page and returns it as the page key.
            if (viewList.get(position) != null) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }else {
                return super.instantiateItem(container, position);
            }
        }else {
            return super.instantiateItem(container, position);
        }
    }


    private View getJobFairItemView(final JobFairItem jobFairItem){
        // Inflated without a parent, because the pager adds the view to its container in
        // instantiateItem.
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_job_fair_item, null);
        TextView tvFairName = (TextView)mRootView.findViewById(R.id.job_fair_item_name);
        TextView tvFairTime = (TextView)mRootView.findViewById(R.id.job_fair_item_time);
        TextView tvFairAddress = (TextView)mRootView.findViewById(R.id.job_fair_item_address);
        TextView tvFairRecomment = (TextView)mRootView.findViewById(R.id.job_fair_item_recommend_num);
        final Button mButtonOrder = (Button)mRootView.findViewById(R.id.job_fair_item_order);
        // The fair object is the tag. The success handler of a reservation uses it to find every
        // button of the same fair, including loop copies.
        mButtonOrder.setTag(jobFairItem);

        tvFairName.setText(jobFairItem.getJfName());
        tvFairTime.setText(String.format("时间：%s", TimeUtils.getFriendlyTimeSpanBetween(jobFairItem.getJfBeginTime(),jobFairItem.getJfExpireTime())));
        tvFairAddress.setText(String.format("城市：%s",jobFairItem.getJfAddress()));
        tvFairRecomment.setText(String.format("招聘职位数：%s",jobFairItem.getJfPosNum()));
        // Starts a server query for every view built, so loop mode issues n + 2 queries for n
        // fairs. The button is updated whenever each reply arrives.
        updateFairReserveStatus(jobFairItem, mButtonOrder);
        mButtonOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loop copies of a fair have separate buttons. Reserving from one updates every
                // button of that fair.
                reserveFairAction(jobFairItem, mButtonOrder);
            }
        });

        return mRootView;
    }

    /**
     * Sends the reservation for this fair. Only onProcessResult changes button state; other result
     * codes only show a message.
     */
    private void reserveFairAction(final JobFairItem jobFairItem, final Button mButtonOrder) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).reservationFair(jobFairItem.getJfId(),
                new SimpleCallBack<>(null, new ProcessCallBack<JobOrFairReserveResult>() {
                    @Override
                    public boolean onProcessOtherCode(int code, JobOrFairReserveResult response, String msg) {
                        // A non-empty server message is shown as a toast and the code counts as
                        // handled. Without a message, handling falls to the base callback.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showShortSafe(msg);
                            return true;
                        } else {
                            return super.onProcessOtherCode(code, response, msg);
                        }
                    }

                    @Override
                    public void onProcessResult(JobOrFairReserveResult resultInfo) {
                        //预约成功
                        mButtonOrder.setText("已预约");
                        // Disabled after a successful reservation so no card of this fair can
                        // reserve again.
                        mButtonOrder.setEnabled(false);
                        // Tags are compared by reference. A fair's head or tail copy shares the
                        // same JobFairItem object, so with fairs [C, A, B, C, A], reserving C
                        // disables the buttons at index 0 and 3.
                        for (View view : viewList) {
                            Button button = (Button) view.findViewById(R.id.job_fair_item_order);
                            if (button != null && button.getTag() == jobFairItem) {
                                button.setText("已预约");
                                button.setEnabled(false);
                            }
                        }
                        ToastUtil.showShort("已预约");
                    }
                }));
    }

    /**
     * Sets the button's visibility, text and enabled state from the server answer. Until that
     * reply arrives, the button keeps whatever the layout defines.
     */
    private void updateFairReserveStatus(JobFairItem jobFairItem, final Button mButtonOrder) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobFairOrJobPosReserve(
                jobFairItem.getJfId(),0,0,
                new SimpleCallBack<>(null, new ProcessCallBack<JobOrFairReserveResult>() {
                    @Override
                    public boolean onProcessOtherCode(int code, JobOrFairReserveResult response, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showShortSafe(msg);
                            return true;
                        } else {
                            return super.onProcessOtherCode(code, response, msg);
                        }
                    }

                    @Override
                    public void onProcessResult(JobOrFairReserveResult resultInfo) {
                        mButtonOrder.setVisibility(View.VISIBLE);
                        // A reserved fair shows the reserved label and a disabled button;
                        // otherwise the button offers reservation.
                        mButtonOrder.setText(resultInfo.isReserve() ? "已预约" : "会场预约");
                        mButtonOrder.setEnabled(!resultInfo.isReserve());
                    }
                }));
    }
}
