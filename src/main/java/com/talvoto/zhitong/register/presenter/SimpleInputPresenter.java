/*
 * Backs a single-field input screen: it builds a character-count hint, verifies an email address,
 * and supplies suggestions for several input types. startSearch emits the typed text, waits for
 * 500 ms without a newer call, drops empty text, and then on the main thread hands the text to a
 * lookup that matches the InputType. For the position-type search, a downloaded job tree is
 * filtered locally first, and a server search runs only when nothing matches. Every lookup sends
 * its results to showAssociationList. onDetach cancels the pending search and the email check,
 * then clears the view, which is why the lookup callbacks check for a null view.
 */
package com.talvoto.zhitong.register.presenter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.BaseResult;
import com.talvoto.zhitong.data.result.AssociationListResult;
import com.talvoto.zhitong.data.result.JobBean;
import com.talvoto.zhitong.data.result.JobListBean;
import com.talvoto.zhitong.data.result.JobMidBean;
import com.talvoto.zhitong.data.result.PositionListResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.register.ResumeSampleInputActivity;
import com.talvoto.zhitong.register.contract.SimpleInputContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SimpleInputPresenter implements SimpleInputContract.Presenter {

    /**
     * The four path values select which fuzzy-match lookup getAssociationList calls, one for each
     * simple InputType.
     */
    private String PATH_SPECIALTY   = "fuzzyMatchSpecialty";
    private String PATH_COLLEGE     = "fuzzyMatchSchool";
    private String PATH_EMAIL       = "fuzzyMatchEmail";
    private String PATH_CERT        = "fuzzyMatchCertificate";

    private SimpleInputContract.View simpleInputView;
    /**
     * Holds only the latest pending search, so the next startSearch or onDetach can cancel it.
     */
    private Subscription searchSubscription;
    /**
     * Kept so onDetach can unsubscribe from an email check that is still running.
     */
    private Subscriber<BaseResult> verifySubscriber;

    public SimpleInputPresenter(SimpleInputContract.View simpleInputView) {
        this.simpleInputView = simpleInputView;
        // Gives the view a reference back to this presenter as soon as it is built.
        this.simpleInputView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        // Subscriptions are cancelled before the view is cleared, so most pending callbacks stop
        // before they can reach the null view.
        if (searchSubscription != null) searchSubscription.unsubscribe();
        if (verifySubscriber != null) verifySubscriber.unsubscribe();
        simpleInputView = null;
    }

    @Override
    public CharSequence getLimitCountTips(String editContent,int limitCount) {
        int colorAccent = BaseApplication.getInstance().getResources().getColor(R.color.colorAccent);
        String countValue = "0";
        // A null or empty input shows a count of "0".
        if (!TextUtils.isEmpty(editContent)) {
            countValue = String.valueOf(editContent.length());
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(countValue);
        // Only the count digits are coloured: for "hello" with a limit of 50 the result is "5/50",
        // with "5" in the accent colour.
        builder.setSpan(new ForegroundColorSpan(colorAccent), 0, countValue.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("/");
        builder.append(String.valueOf(limitCount));
        return builder;
    }

    @Override
    public void verifyEmailInput() {
        String emailContent = simpleInputView.getInputContent();
        // The subscriber is assigned inline so the field holds it for onDetach.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyEmail(emailContent, verifySubscriber = new Subscriber<BaseResult>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs on subscription, so the loading dialog appears before the request
                // is sent.
                simpleInputView.showLoadDialog();
            }

            @Override
            public void onCompleted() {
                simpleInputView.dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                simpleInputView.dismissLoadDialog();
                simpleInputView.showToastTips(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // On success the screen returns its result and closes; otherwise the server's
                // message is shown as an email error.
                if(baseResult.isSuccessRequest()){
                    simpleInputView.setResultAndFinish();
                } else {
                    simpleInputView.showEmailErrorTips(baseResult.getMsg());
                }
            }
        });
    }

    @Override
    public void startSearch(final String content, final ResumeSampleInputActivity.InputType inputType) {
        // Each call builds its own single-item stream that never completes. Cancelling the
        // previous pending stream lets a newer call within 500 ms replace it.
        if (searchSubscription != null) searchSubscription.unsubscribe();
        // The source emits once and never completes, so debounce passes the value on only after
        // its 500 ms timer fires, off the main thread; observeOn then moves delivery back to the
        // main thread for the view calls.
        searchSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(content);
            }
        }).debounce(500, TimeUnit.MILLISECONDS)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Empty text is dropped, so clearing the field sends no request and leaves
                        // the current suggestions in place.
                        return s.length() > 0;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Input types not listed here produce no lookup at all.
                        switch (inputType){
                            case PROFESSION:
                                getAssociationList(content,PATH_SPECIALTY);
                                break;
                            case COLLEGE_NAME:
                                getAssociationList(content,PATH_COLLEGE);
                                break;
                            case EMAIL:
                                getAssociationList(content,PATH_EMAIL);
                                break;
                            case CERTIFICATE:
                                getAssociationList(content,PATH_CERT);
                                break;
                            case POSITION_ASSOCITION:
                                getPositionAssociation(content);
                                break;
                            case POS_TYPE:
                                getAllPositionData(content);
                                break;
                            default:

                                break;
                        }
                    }
                });
    }

    private void getAssociationList(String content, String path) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getAssociationList(path, content, new SimpleCallBack<>(simpleInputView,new ProcessCallBack<AssociationListResult>() {
            @Override
            public void onProcessResult(AssociationListResult result) {
                // The request may finish after onDetach has cleared the view.
                if (simpleInputView == null) return;
                simpleInputView.showAssociationList(result.getAssociationList());
            }
        }));
    }

    /**
     * 获取期望职位的关联搜索
     */
    private void getPositionAssociation(String content) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobAssociationList(content, new SimpleCallBack<>(simpleInputView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String s) {
                if (simpleInputView == null) return;
                // The response is a raw JSON string; a missing or empty associationJobList field
                // shows nothing and keeps the previous suggestions.
                if(!TextUtils.isEmpty(s)){
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    String associationJobList = jsonObject.getString("associationJobList");
                    if(!TextUtils.isEmpty(associationJobList)){
                        // fastjson parses the field as an array of JobBean.
                        List<JobBean> positionAssociation = JSONArray.parseArray(associationJobList, JobBean.class);
                        simpleInputView.showAssociationList(positionAssociation);
                    }
                }
            }
        }));
    }

    /**
     * 获取到所有的职位类型数据源，再进行本地关键字匹配
     */
    private void getAllPositionData(final String content) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPositionDataSource(new SimpleCallBack<>(simpleInputView, new ProcessCallBack<PositionListResult>() {
            @Override
            public void onProcessResult(PositionListResult result) {
                if (simpleInputView == null) return;
                List<JobBean> jobBeanList = new ArrayList<>();

                // The tree is walked across three levels (jobList, then child, then child) and
                // only the leaf jobs are matched. The match is a case-insensitive substring check:
                // "java" matches "Senior Java Developer".
                for (JobListBean jobListBean : result.jobList){
                    for (JobMidBean jobMidBean : jobListBean.child){
                        for (JobBean job : jobMidBean.child){
                            if(StringUtils.containsIgnoreCase(job.name,content)){
                                jobBeanList.add(job);
                            }
                        }
                    }
                }
                // Local matches are shown without a network call; the server search runs only when
                // the local list is empty.
                if(jobBeanList.size() > 0){
                    simpleInputView.showAssociationList(jobBeanList);
                } else {
                    //数据源中没有找到数据，则进行网络搜索
                    getPosTypeAssociation(content);
                }
            }
        }));
    }

    /**
     * 生成期望职位的关联搜索
     */
    private void getPosTypeAssociation(String content) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosTypeAssociationList(content, new SimpleCallBack<>(simpleInputView, new ProcessCallBack<List<JobBean>>() {
            @Override
            public void onProcessResult(List<JobBean> jobBeanList) {
                if (simpleInputView == null) return;
                // A null or empty reply shows an empty list, so the old suggestions are cleared
                // rather than left on screen.
                if(jobBeanList != null && jobBeanList.size() > 0){
                    simpleInputView.showAssociationList(jobBeanList);
                } else {
                    List<JobBean> jobBeans = new ArrayList<>();
                    simpleInputView.showAssociationList(jobBeans);
                }
            }
        }));
    }

    /**
     * 生成岗位描述的系统模板
     */
    @Override
    public void getPosDesTemplateAssociationList(String content) {
        // Called directly by the view, not through the debounced startSearch path.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosDesTemplateAssociationList(content, new SimpleCallBack<>(simpleInputView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String s) {
                if (simpleInputView == null) return;
                JSONObject jsonObject = JSON.parseObject(s);
                String template = jsonObject.getString("template");
                // A non-empty template replaces the whole input text, and a toast tells the user
                // it can be edited.
                if(!TextUtils.isEmpty(template)){
                    simpleInputView.showToastTips("系统已为您套用描述模板，支持修改");
                    simpleInputView.setEtInput(template);
                }
            }
        }));

    }
}
