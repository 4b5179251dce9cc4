/*
 * Backs an interview-invitation detail screen. It fetches a job's details and then, using the
 * position id from that reply, the company chat contacts for the position. It loads the user's
 * resume list and opens the resume screen only when the default resume is found in it, and it
 * updates a chat session's position parameters. Replies are stored in fields and read later
 * through getters, so getDefaultResume, getResumeList and getJobDetailResult depend on the
 * matching load call having succeeded.
 */
package net.sollavan.zhitong.notice.presenter;

import com.google.gson.Gson;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.InterviewDetailsContract;
import net.sollavan.zhitong.util.ToastUtil;

/**
 * 功    能: 面试邀请presenter
 */

public class InterviewDetailsPresenter implements InterviewDetailsContract.Presenter {
    private static final String TAG = InterviewDetailsPresenter.class.getSimpleName();
    private InterviewDetailsContract.View mView;
    /**
     * Last resume list reply; null until loadDefaultResume succeeds.
     */
    private ResumeItem.ResumeItemResult resumeResult;
    private JobDetailResult mJobDetailResult;

    public InterviewDetailsPresenter(InterviewDetailsContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    public void getInterViewResult(int pos, String inviteId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInviteDetail(inviteId,
                new SimpleCallBack<RecordInviteResult>(this, new ProcessCallBack<RecordInviteResult>() {

                    @Override
                    public boolean onProcessOtherCode(int code, RecordInviteResult data, String msg) {
                        return true;
                    }

                    @Override
                    public void onProcessResult(RecordInviteResult result) {

                    }
                }, true));
    }

    @Override
    public void getChatComUsers(int posId) {

        // The position id is sent as a string, and the reply body is a raw JSON string that
        // onProcessResult parses into ChatComUsers.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatComUsers(String.valueOf(posId), null, 1,
                new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {

                    @Override
                    public void onProcessResult(String data) {
                        mView.chatComUsersCallBack(new Gson().fromJson(data, ChatComUsers.class), 1);
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, String str, String msg) {
                        // A null payload is mapped to the empty string so the switch reaches the
                        // default toast, since switching on a null String throws
                        // NullPointerException.
                        switch (str == null ? "" : str) {
                            case "notoptimized":
                                mView.showOptimizeDialog();
                                break;
                            case "uncomplete":
                                mView.showNoResumeDialog();
                                break;
                            default:
                                ToastUtil.showShort(msg);
                                break;
                        }
                        // After the dialog or toast is shown, whether the code counts as handled
                        // is left to the base ProcessCallBack implementation.
                        return super.onProcessOtherCode(code, str, msg);
                    }
                }));
    }

    @Override
    public void loadDefaultResume() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<ResumeItem
                .ResumeItemResult>(mView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
            @Override
            public void onProcessResult(ResumeItem.ResumeItemResult result) {
                // The reply is kept so later calls to getDefaultResume and getResumeList read this
                // list.
                resumeResult = result;
                // gotoMyResume runs only when a resume with the default id exists; otherwise the
                // reply is stored and nothing else happens.
                if (getDefaultResume() != null)
                    mView.gotoMyResume();
            }
        }));
    }

    /**
     * 获取用户默认简历信息
     */
    @Override
    public ResumeItem getDefaultResume() {
        //判断是否有默认简历
        if (resumeResult != null) {
            // The first item whose id equals defaultId is returned; e.g. ids 3 and 7 with
            // defaultId 7 return the second item, and no match or no reply gives null.
            int defaultId = resumeResult.getDefaultId();
            //从简历列表中本取出默认简历
            for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
                ResumeItem resumeItem = resumeResult.getPerResumeList().get(i);
                if (resumeItem.getId() == defaultId) {
                    return resumeItem;
                }
            }
        }
        return null;
    }

    /**
     * 获取简历列表
     */
    @Override
    public List<ResumeItem> getResumeList() {
        // Precondition: loadDefaultResume has succeeded, because resumeResult is dereferenced
        // here.
        return resumeResult.getPerResumeList();
    }

    @Override
    public void updateChatPosParams(String sessionId, String posId, final String contactPersonId, final String contactPersonName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateChatPosParams(sessionId, posId, new
                SimpleCallBack(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        // contactPersonId and contactPersonName are passed to the view unchanged once the server
                        // accepts the update.
                        mView.updateChatParamsCallBack(contactPersonId, contactPersonName);
                    }
                }, true));
    }

    @Override
    public void loadJobDetail(String posId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobPosDetail(posId, false, new
                SimpleCallBack<JobDetailResult>(mView, new ProcessCallBack<JobDetailResult>() {
                    @Override
                    public void onProcessResult(JobDetailResult result) {
                        if (result != null) {
                            mJobDetailResult = result;
                            // The stored job detail supplies the position id for the contacts
                            // request, so loadJobDetail ends in chatComUsersCallBack or one of the
                            // dialogs.
                            getChatComUsers(mJobDetailResult.getPosDetail().getPosId());
                        }
                    }

                }));
    }

    @Override
    public JobDetailResult getJobDetailResult() {
        return mJobDetailResult;
    }
}
