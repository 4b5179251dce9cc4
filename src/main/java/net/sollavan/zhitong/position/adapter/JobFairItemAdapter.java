/*
 * Shows job fairs as ViewPager pages, each a view with the fair's name, time span, city, position
 * count and a reservation button. All views are inflated once in the constructor and kept in
 * viewList, which instantiateItem adds to the container and destroyItem removes again, so getCount
 * has to match that list's size. In loop mode, extra views of the last and first fair are placed
 * at the two ends. Every built view asks the server for its fair's reservation state, and a tap on
 * its button sends a reservation that can open a dialog on certain failures.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.JobFairItem;
import net.sollavan.zhitong.data.result.JobOrFairReserveResult;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * Job 招聘详情ViewPage  Adapter
 */

public class JobFairItemAdapter extends PagerAdapter {

    /**
     * Extra pages in loop mode: one before the first fair and one after the last.
     */
    private static final int LOOP_COUNT = 2;
    /**
     * Used for inflating every page and for building both dialogs.
     */
    private Context mContext;
    private List<JobFairItem> mFairList;
    /**
     * Set only by the constructor; it decides both the page layout in configListView and the count
     * in getCount.
     */
    private boolean isLooper;

    /**
     * Stays empty for a null or empty list; otherwise it holds one view per page, indexed by page
     * position.
     */
    private ArrayList<View> viewList;


    public JobFairItemAdapter(List<JobFairItem> jobFairItems, Context context) {
        this(jobFairItems, false, context);
    }

    public JobFairItemAdapter(List<JobFairItem> jobFairItems, boolean isLooper, Context context) {
        this.mFairList = jobFairItems;
        this.isLooper = isLooper;
        this.mContext=context;
        viewList = new ArrayList<>();
        configListView();
    }

    /**
     * Runs only from the constructor, so the pages show the list as it was at that moment.
     */
    private void configListView() {
        if (mFairList != null && mFairList.size() > 0) {
            int realSize = mFairList.size();
            if (realSize > 1) {
                ArrayList<View> arrayList = new ArrayList<>();
                if (isLooper) {
                    // With n fairs the looped list has n+2 pages: page 0 shows the last fair, page
                    // n+1 the first, and each page i in between shows fair i-1. Fairs A, B, C give
                    // pages C, A, B, C, A.
                    realSize = realSize + LOOP_COUNT;
                    //循环显示：首尾各多一页
                    for (int i = 0; i < realSize; i++) {
                        //1.初始位置
                        if (i == 0) {
                            arrayList.add(getJobFairItemView(mFairList.get(mFairList.size() - 1)));
                        } else if (i == realSize - 1) {//达到最后一次轮询了
                            arrayList.add(getJobFairItemView(mFairList.get(0)));
                        } else if (i > 0 && i < (realSize - 1)) {
                            arrayList.add(getJobFairItemView(mFairList.get(i - 1)));
                        }
                    }
                } else {
                    for (int i = 0; i < realSize; i++) {
                        arrayList.add(getJobFairItemView(mFairList.get(i)));
                    }
                }
                viewList = arrayList;
            } else {
                // A single fair gets one page even in loop mode, which matches getCount adding
                // LOOP_COUNT only for more than one fair.
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(getJobFairItemView(mFairList.get(0)));
                viewList = arrayList;
            }
        }
    }


    @Override
    public int getCount() {
        // Mirrors configListView: n+2 in loop mode when n > 1, otherwise n, and 0 for a null list,
        // so every position it allows is a valid viewList index.
        int finalCount = 0;
        if (isLooper) {
            if (mFairList != null) {
                if (mFairList.size() > 1) {
                    finalCount = mFairList.size() + LOOP_COUNT;
                } else {
                    finalCount = mFairList.size();
                }
            }
        } else {
            finalCount = mFairList != null ? mFairList.size() : 0;
        }

        return finalCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so a reference comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the container but keeps it in viewList, so the same view is added
        // again when the page comes back; any exception is printed and swallowed.
        try {
            if (viewList != null) {
                container.removeView(viewList.get(position));
            } else {
                super.destroyItem(container, position, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mFairList == null || mFairList.size() == 0) {
            return super.instantiateItem(container, position);
        }
        // Positions map straight to viewList indexes, and the same view object is both added and
        // returned as the page key.
        if (viewList.get(position) != null) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        } else {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * 获取招聘职位显示的View
     */
    private View getJobFairItemView(final JobFairItem jobFairItem) {
        // Inflated with no parent; the view is attached only when instantiateItem adds it.
        View viewFairItem = LayoutInflater.from(mContext).inflate(R.layout.layout_job_fair_item, null);
        TextView fairItemName = (TextView) viewFairItem.findViewById(R.id.job_fair_item_name);
        TextView fairItemTime = (TextView) viewFairItem.findViewById(R.id.job_fair_item_time);
        TextView fairItemPlace = (TextView) viewFairItem.findViewById(R.id.job_fair_item_address);
        TextView fairItemNum = (TextView) viewFairItem.findViewById(R.id.job_fair_item_recommend_num);
        Button mButtonOrder = (Button) viewFairItem.findViewById(R.id.job_fair_item_order);
        //1.招聘会标题
        fairItemName.setText(jobFairItem.getJfName());
        // Fake bold makes the title bold through its paint instead of a bold typeface.
        fairItemName.getPaint().setFakeBoldText(true);
        //2.招聘会时间
        fairItemTime.setText(String.format("时间：%s",
                TimeUtils.getFriendlyTimeSpanBetween(jobFairItem.getJfBeginTime(), jobFairItem.getJfExpireTime())));
        //3.招聘会地址
        fairItemPlace.setText(String.format("城市：%s", jobFairItem.getJfAddress()));
        //招聘会 提供职位数
        fairItemNum.setText(String.format("招聘职位数：%s", jobFairItem.getJfPosNum()));

        //初始化页面预约选项
        updateFairReserveStatus(jobFairItem, mButtonOrder);

        // Only the success callback disables the button, so each tap before the reply arrives
        // sends its own request.
        mButtonOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击时不禁用该Button，而是在onProcessResult回调中处理
                reserveFairAction(jobFairItem, mButtonOrder);
            }
        });
        return viewFairItem;
    }

    /**
     * 预约该会场
     */
    private void reserveFairAction(JobFairItem jobFairItem, Button mButtonOrder) {
        // The fair id is captured here so that the success log entry names the fair that was
        // reserved.
        final String jfId = jobFairItem.getJfId();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                //我的-预约-会场
                .reservationFair(jfId, new SimpleCallBack<>(null, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        //更新该编号招聘会预约状态
                        LogUtil.takeBehaviorLog("per:app:recruit:order", "recruitId", jfId);
                        // Only the button passed in is updated; another page showing the same fair
                        // has its own button.
                        mButtonOrder.setText("已预约");
                        mButtonOrder.setEnabled(false);
                        ToastUtil.showShort("已预约");
                    }

                    @Override
                    public boolean onProcessOtherCode(int state, String type, String message) {
                        // Only a failed-state reply is inspected. Its type picks the dialog, with
                        // notoptimized showing the server message in the optimize prompt and
                        // uncomplete the complete-résumé prompt, and any other type shows nothing
                        // here. super runs in every case, after any dialog.
                        if (state == HttpStatusCode.CODE_FAILED) {
                            switch (type) {
                                case "notoptimized":
                                    showOptimizeDialog(message);
                                    break;
                                case "uncomplete":
                                    showNoResumeDialog();
                                    break;
                            }
                        }
                        return super.onProcessOtherCode(state, type, message);
                    }
                }));
    }

    /**
     * Shows the server message in a centred dialog that cannot be cancelled; the positive button
     * opens OptimizeActivity, and both buttons dismiss it.
     */
    public void showOptimizeDialog(String contentStr) {
        new SimpleDialog.Builder(mContext)
                .title("简历状态提醒")
                .content(contentStr)
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityUtil.startActivity(OptimizeActivity.class);
                        dialogInterface.dismiss();
                    }
                })
                .withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show().setCancelable(false);
    }

    /**
     * Asks the user to complete the résumé. Both choices are logged with the source jobfairPos,
     * the positive one then calls gotoComplete, and touches outside the dialog do not dismiss it.
     */
    public void showNoResumeDialog() {
        new SimpleDialog.Builder(mContext).title("当前简历不完整，完善后再投递，面试机会更高哦~").titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect", "from:", "jobfairPos");
                        BaseApplication.getInstance().gotoComplete();
                        dialogInterface.dismiss();
                    }
                }).withNegativeContent("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:wait", "from:", "jobfairPos");
                dialogInterface.dismiss();
            }
        }).setCanceledOnTouchOutside(false)
                .show();
    }


    /**
     * 更新jobFairItem 预约状态
     */
    private void updateFairReserveStatus(final JobFairItem jobFairItem, Button mButtonOrder) {
        // Asks the server for this fair's reservation state each time a page view is built.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getJobFairOrJobPosReserve(jobFairItem.getJfId(), 0, 0,
                        new SimpleCallBack<>(null, new ProcessCallBack<JobOrFairReserveResult>() {
                            @Override
                            public boolean onProcessOtherCode(int state, JobOrFairReserveResult jobOrFairReserveResult, String message) {
                                //有提示信息时直接显示
                                if (!TextUtils.isEmpty(message)) {
                                    // A non-empty message is shown as a toast and the reply counts
                                    // as handled, so super is not reached.
                                    ToastUtil.showShortSafe(message);
                                    return true;
                                }
                                return super.onProcessOtherCode(state, jobOrFairReserveResult, message);
                            }

                            @Override
                            public void onProcessResult(JobOrFairReserveResult jobOrFairReserveResult) {
                                // The button is made visible only on a successful reply. A
                                // reserved fair shows 已预约 and is disabled; otherwise it offers
                                // 会场预约 and stays enabled.
                                mButtonOrder.setVisibility(View.VISIBLE);
                                mButtonOrder.setText(jobOrFairReserveResult.isReserve() ? "已预约" : "会场预约");
                                mButtonOrder.setEnabled(!jobOrFairReserveResult.isReserve());
                            }
                        }));
    }
}
