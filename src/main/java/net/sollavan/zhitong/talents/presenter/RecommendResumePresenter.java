/*
 * Drives the recommended-resume screen. It asks the API client for the sorted position list, pages
 * of recommended resumes for a position, the point balance and user info, and it also runs
 * one-shot actions: collecting a resume, marking suitability, uploading a licence, refreshing
 * positions, the pre-post check and logout. Each request completes asynchronously through a
 * SimpleCallBack wrapping a ProcessCallBack, and the handler reports the outcome through the
 * view's callbacks. Data the view needs afterwards is kept in fields: the current page number, the
 * latest page of talents, the point result and the user info. The view reads these through the
 * getters after its callback fires, not as return values.
 */
package net.sollavan.zhitong.talents.presenter;

import android.content.Intent;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.AddCollectReq;
import net.sollavan.zhitong.data.result.AddCollectResult;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.PosCheck;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.data.result.RefreshPosResult;
import net.sollavan.zhitong.data.result.ResumeViewVo;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.data.result.TalentsResult;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.login.ComLoginActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.talents.contract.RecommendResumeContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecommendResumePresenter implements RecommendResumeContract.Presenter {
    /**
     * One-based page for the next recommended-resume request. loadRecommandResumeList resets it to
     * 1, and it advances only after a page with at least one row arrives.
     */
    private int page = 1;
    /**
     * Holds only the rows of the most recent non-empty page; each such page replaces the previous
     * list rather than appending to it.
     */
    private List<TalentsItem> mTalentsItemList;
    private RecommendResumeContract.View mView;
    /**
     * Created lazily and emptied on every fresh load in loadRecommandResumeList; the view reaches
     * it through getResumeDetailList.
     */
    private ArrayList<ResumeViewVo> mResumeDetailList;
    /**
     * Set by getPoint so the view can read it later through getCheckRemainedPointResult; it is
     * null until the first successful point query.
     */
    private CheckRemainedPointResult mCheckRemainedPointResult;
    /**
     * Set by getUserInfo and read through getUserInfoResult; it is null until that request
     * succeeds.
     */
    private UserInfoResult mUserInfoResult;

    /**
     * Registers itself with the view during construction, so the view can call into this presenter
     * as soon as the constructor returns.
     */
    public RecommendResumePresenter(RecommendResumeContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getSortPosList();
        getPoint(false);
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getSortPosList() {
        mView.showLoading();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getSortPositionList(mView, new SimpleCallBack<>(mView, new ProcessCallBack<PosManageResult>() {
                    @Override
                    public boolean onProcessOtherCode(int code, PosManageResult posManageResult, String message) {
                        mView.hideLoading();
                        mView.onLoadNoPosData();
                        return true;
                    }

                    @Override
                    public void onProcessResult(PosManageResult result) {
                        mView.getSortPoCallBack(result.getPosPage().getRows());
                    }
                }));

    }

    @Override
    public void loadRecommandResumeList(int posId, int days) {
        mView.showLoading();
        page = 1;
        if (mResumeDetailList == null) {
            mResumeDetailList = Lists.newArrayList();
        }
        mResumeDetailList.clear();
        getRecommandResumeList(posId, days);
    }

    @Override
    public void getRecommandResumeList(int posId, int days) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getRecommandResume(posId, page, days, new SimpleCallBack<>(mView, new ProcessCallBack<TalentsResult>() {
                    @Override
                    public boolean onProcessOtherCode(int code, TalentsResult talentsResult, String message) {
                        mView.hideLoading();
                        mView.onLoadNoData();
                        return true;
                    }

                    @Override
                    public void onProcessResult(TalentsResult result) {
                        mView.hideLoading();
                        // A response counts as data only when the page object, its row list and at
                        // least one row are all present; otherwise the else branch picks between
                        // no-more and no-data.
                        if (result.getResumePage() != null && result.getResumePage().getRows() != null && result.getResumePage().getRows().size() > 0) {
                            mTalentsItemList = result.getResumePage().getRows();

                            // Advance only after real rows arrived, so the next call asks for the
                            // following page; for example, the first success moves page from 1 to
                            // 2.
                            page++;
                            mView.getResumeListCallBack();
                        } else {
                            // Past the first page an empty reply means the list is exhausted. For
                            // example, a request for page 3 that returns no rows reports
                            // onLoadNoMoreData.
                            if (page != 1 && (result.getResumePage() == null || result.getResumePage().getRows() == null || result.getResumePage().getRows().size() == 0)) {
                                mView.onLoadNoMoreData();
                            } else {
                                // On the first page with no rows, a days value of 7 is reported as
                                // no more data, while any other days value shows the no-data
                                // state.
                                if (days == 7) {
                                    mView.onLoadNoMoreData();
                                } else {
                                    mView.onLoadNoData();
                                }
                            }
                        }
                    }

                }), mView);
    }

    @Override
    public List<TalentsItem> getTalentsItemList() {
        return mTalentsItemList;
    }

    @Override
    public void updateRecommandSuit(String suitType, int recommPosId, int resumeId) {
        Map<String, Integer> objectObjectHashMap = Maps.newHashMap();
        objectObjectHashMap.put("recommPosId", recommPosId);
        objectObjectHashMap.put("resumeId", resumeId);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .updateRecommandSuit(suitType, objectObjectHashMap, new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
                    @Override
                    public boolean onProcessOtherCode(int code, String result, String message) {
                        return true;
                    }

                    @Override
                    public void onProcessResult(String result) {

                    }
                }));
    }

    @Override
    public void addCollect(int posId, int resumeId) {
        AddCollectReq addCollectReq = new AddCollectReq(ModeType.RECOMMAND, Lists.newArrayList(resumeId), Lists.newArrayList(posId));
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .addCollect(addCollectReq, new SimpleCallBack<AddCollectResult>(mView, new ProcessCallBack<AddCollectResult>() {
                    @Override
                    public boolean onProcessOtherCode(int code, AddCollectResult addCollectResult, String message) {
                        return false;
                    }

                    @Override
                    public void onProcessResult(AddCollectResult result) {

                    }
                }));
    }

    @Override
    public void uploadExtraLicence(String path) {
        File file = new File(path);
        if (file.exists()) {
            ApiClient
                    .getApiClientInstance(BaseApplication.getInstance())
                    .uploadExtraLicence(getRequestFile(file, "file"), new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String result) {
                            mView.updateExtraLicence();
                        }
                    }, true));
        }
    }

    /**
     * Wraps the file as a multipart form part under the given field name, keeping the file's own
     * name; a null file yields a null part.
     */
    private MultipartBody.Part getRequestFile(File file, String key) {
        MultipartBody.Part filepart = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            filepart = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        }
        return filepart;
    }


    @Override
    public ArrayList<ResumeViewVo> getResumeDetailList() {
        return mResumeDetailList;
    }

    @Override
    public void logOutAccount() {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .logoutAccountCom(new SimpleCallBack<>(mView, new ProcessCallBack() {

                    @Override
                    public boolean onProcessOtherCode(int code, Object data, String msg) {
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object data) {
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }, true));


        logOutIMServer();
    }

    /**
     * Logs out of the IM client with true as the first argument; only a failure does anything
     * here, logging its error code.
     */
    private void logOutIMServer() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {
                LogUtil.e("logout error:" + i);
            }

            @Override
            public void onProgress(int i, String s) {

            }


        });
    }

    @Override
    public void postCheck() {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<PosCheck>(mView, new ProcessCallBack<PosCheck>() {
                    @Override
                    public boolean onProcess402(PosCheck result, String message) {
                        // getType() must not be null here, because equals is called on its result
                        // before any null check.
                        if (result.getType().equals("0") || result.getType().equals("3") || result.getType().equals("4") || result.getType().equals("5") ||
                                result.getType().equals("6") || result.getType().equals("8") || result.getType().equals("9")) {
                            mView.postCheckSucceed();
                        } else {
                            mView.postCheckFailed(message);
                        }
                        return true;
                    }

                    @Override
                    public void onProcessResult(PosCheck result) {
                        mView.postCheckSucceed();
                    }
                }, true));
    }

    @Override
    public void refreshCurPosAction() {
        getCurPosList();
    }

    @Override
    public void getCurPosList() {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .getCurrentPositionList(new SimpleCallBack<PosManageResult>(mView, new ProcessCallBack<PosManageResult>() {
                    @Override
                    public void onProcessResult(PosManageResult result) {
                        mView.getCurPosCallBack((ArrayList) result.getPosPage().getRows());
                    }
                }, true));
    }

    @Override
    public void getPoint(boolean isRefreshPos) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkRemanentPoint(mView, new SimpleCallBack<>(mView, new ProcessCallBack<CheckRemainedPointResult>() {
                    @Override
                    public void onProcessResult(CheckRemainedPointResult result) {
                        mCheckRemainedPointResult = result;
                        if (isRefreshPos) {
                            mView.getPointCallBack(result);
                        } else {
                            mView.verifyBusiness();
                        }
                    }
                }, true));
    }

    @Override
    public void refreshPos(ArrayList<Integer> refreshList) {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .refreshPos(refreshList, new SimpleCallBack<>(mView, new ProcessCallBack<RefreshPosResult>() {
                    @Override
                    public void onProcessResult(RefreshPosResult result) {
                        mView.refreshPosSucceed(refreshList);
                    }
                }, true));
    }

    @Override
    public void getUserInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getUserInfo(new SimpleCallBack<>(mView, new ProcessCallBack<UserInfoResult>() {
                    @Override
                    public void onProcessResult(UserInfoResult result) {
                        mUserInfoResult = result;
                    }
                }, true));
    }

    @Override
    public CheckRemainedPointResult getCheckRemainedPointResult() {
        return mCheckRemainedPointResult;
    }

    @Override
    public UserInfoResult getUserInfoResult() {
        return mUserInfoResult;
    }
}
