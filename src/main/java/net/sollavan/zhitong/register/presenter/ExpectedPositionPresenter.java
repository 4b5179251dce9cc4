/*
 * Drives expected-position selection over a three-level tree: top-level JobListBean, then
 * JobMidBean children, then JobBean leaves. bindPresenter adds the view's fragment and fetches the
 * whole tree, handing its jobList to the view. The helpers assume a leaf id shares its first two
 * digits with its top-level id and its first four digits with its mid-level id. They use this to
 * pick the initial tab and to fill in missing names, and they can also look a leaf up by name. The
 * confirmed selection goes back to the calling activity as a result intent.
 */
package net.sollavan.zhitong.register.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.data.result.PositionListResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.ExpectedPositionContract;

/**
 * 选择期望职位 presenter.
 */

public class ExpectedPositionPresenter implements ExpectedPositionContract.Presenter {

    private ExpectedPositionContract.View expectedView;

    public ExpectedPositionPresenter(ExpectedPositionContract.View mView) {
        this.expectedView = mView;
        this.expectedView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The fragment is added before the position request starts, so it exists when
        // dispalyAllByData arrives.
        expectedView.addFragment();
        getAllPositionData();
    }

    @Override
    public void onDetach() {
        this.expectedView = null;
    }

    /**
     * 选择了期望职位.
     *
     * @param context            上下文.
     * @param selectedJoinBeanss 已选职位.
     */
    @Override
    public void sureExpectPosition(Activity context, ArrayList<JobBean> selectedJoinBeanss) {
        // A non-empty list is returned under the extra "key" with RESULT_OK and the activity
        // finishes. A null or empty list only shows a toast and keeps the screen open.
        if (selectedJoinBeanss != null && selectedJoinBeanss.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("key", selectedJoinBeanss);
            context.setResult(Activity.RESULT_OK, intent);
            context.finish();
        } else {
            expectedView.showToastTips("尚未选择职位~");
        }
    }

    /**
     * 获取职位选择列表数据
     */
    private void getAllPositionData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPositionDataSource(new SimpleCallBack<PositionListResult>(
                        expectedView, new ProcessCallBack<PositionListResult>() {
                    @Override
                    public void onProcessResult(PositionListResult result) {
                        expectedView.dispalyAllByData(result.jobList);
                    }
                }, true));
    }

    /**
     * 判断默认选中几个。
     *
     * @param selectedJoinBeans
     * @param allPositionData
     */
    @Override
    public int getPosTypeFirstIndex(ArrayList<JobBean> selectedJoinBeans, List<JobListBean> allPositionData) {
        // No selection falls back to the first tab, index 0.
        if (selectedJoinBeans == null || selectedJoinBeans.size() == 0) {
            return 0;
        }
        int defaultIndex = -1;
        for (int i = 0; i < selectedJoinBeans.size(); i++) {
            // Keeps the smallest two-digit id prefix across the selection. For example, ids 130405
            // and 110203 give 13 and 11, so 11 is kept. Ids under two digits make substring throw.
            int idFirst = Integer.valueOf(String.valueOf(selectedJoinBeans.get(i).id).substring(0, 2));
            if (defaultIndex == -1) {
                defaultIndex = idFirst;
            } else {
                defaultIndex = Math.min(idFirst, defaultIndex);
            }
        }

        // Returns the first top-level entry whose id text starts with that prefix. With prefix 11,
        // an entry with id 11 at position 3 gives 3. If nothing matches, the result is 0.
        for (int i = 0; i < allPositionData.size(); i++) {
            String indexStr = String.valueOf(allPositionData.get(i).id);
            if (indexStr.startsWith(String.valueOf(defaultIndex)))
                return i;
        }
        return 0;
    }

    /**
     * 由于某些原因本地缓存的历史职位数据，可能没有 职位Name ,
     * 进入本界面时，需要修复之前缓存的个人期望职位数据
     *
     * @param myPosTmpList    本地缓存的已选职位列表
     * @param allPositionData 所有的职位数据
     */
    @Override
    public void repairMissingData(ArrayList<JobBean> myPosTmpList, List<JobListBean> allPositionData) {
        if (myPosTmpList != null && myPosTmpList.size() > 0) {
            for (int i = 0; i < myPosTmpList.size(); i++) {
                JobBean missJobBean = myPosTmpList.get(i);

                // Only entries with an empty name are touched, and they are changed in place
                // inside the caller's list.
                if (TextUtils.isEmpty(missJobBean.name)) {
                    // Id 110203 gives the top-level key "11" here and the mid-level key "1102"
                    // below, and the exact id then picks the leaf. Ids shorter than four digits
                    // make the later substring throw.
                    String missTypeFirstKey = String.valueOf(missJobBean.id).substring(0, 2);

                    for (int a = 0; a < allPositionData.size(); a++) {
                        JobListBean jobListBean = allPositionData.get(a);
                        if (String.valueOf(jobListBean.id).startsWith(missTypeFirstKey)) {

                            if (jobListBean.child != null && jobListBean.child.size() > 0) {

                                for (int b = 0; b < jobListBean.child.size(); b++) {
                                    JobMidBean jobMidBean = jobListBean.child.get(b);
                                    String missTypeSecondKey = String.valueOf(missJobBean.id).substring(0, 4);

                                    if (String.valueOf(jobMidBean.id).startsWith(missTypeSecondKey)) {

                                        for (int c = 0; c < jobMidBean.child.size(); c++) {
                                            JobBean jobBean = jobMidBean.child.get(c);
                                            if (jobBean.id == missJobBean.id) {
                                                missJobBean.name = jobBean.name;
                                                // The break leaves only the leaf loop; scanning of
                                                // other mid-level and top-level entries carries on.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public JobBean getJobBeanByName(String jobName, List<JobListBean> allPositionData) {
        JobBean target = null;
        if (allPositionData != null) {
            for (int i = 0; i < allPositionData.size(); i++) {
                JobListBean jobListBean = allPositionData.get(i);
                if (jobListBean.child != null && jobListBean.child.size() > 0) {

                    for (int a = 0; a < jobListBean.child.size(); a++) {
                        JobMidBean jobMidBean = jobListBean.child.get(a);

                        for (int b = 0; b < jobMidBean.child.size(); b++) {
                            JobBean jobBean = jobMidBean.child.get(b);
                            if (jobBean.name.equals(jobName)) {
                                target = jobBean;
                                break;
                            }
                        }

                    }
                }

            }
        }
        return target;
    }

}
