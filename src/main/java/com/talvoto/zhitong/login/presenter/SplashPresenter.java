/*
 * Runs the splash screen: it logs in with a stored token, shows the splash ad, and then picks the
 * next screen from the login result. Both login calls save the server result in mLoginResult and
 * then call initSplashAD on the view. splashADEnd reads that field later, so a login call has to
 * finish before the ad ends, or the user is sent to the login-type page. loadLogBanner caches one
 * startup ad, either as a downloaded image or as the item itself. The ad is held in
 * indexPosBannerItem so downloadFile and getIndexPosBannerItem can share it.
 */
package com.talvoto.zhitong.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.IndexPosBannerItem;
import com.talvoto.zhitong.data.result.IndexPosBannerResult;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.login.contract.LoginContract;
import com.talvoto.zhitong.network.DownloadListener;
import com.talvoto.zhitong.network.DownloadUtil;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;

public class SplashPresenter implements LoginContract.SplashPresenter {

    private LoginContract.SplashView splashView;
    private Context mContext;

    //网络获取的简历列表
    private ResumeItem.ResumeItemResult resumeResult;
    private LoginResult mLoginResult;
    private IndexPosBannerItem indexPosBannerItem;

    public SplashPresenter(LoginContract.SplashView splashView) {
        this.splashView = splashView;
        // The view must also be a Context, such as an Activity, or this cast throws
        // ClassCastException.
        this.mContext = ((Context) splashView);
        this.splashView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        splashView = null;
    }

    @Override
    public void loginByToken() {
        // Personal-account token login. On success the result is kept and the ad starts. On a
        // client error the user goes straight to the index page and mLoginResult stays unset. On
        // other codes the token is cleared and the ad still starts, so splashADEnd later finds no
        // usable login and routes to the login-type page.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .tokenLogin(new SimpleCallBack<LoginResult>(splashView, new ProcessCallBack<LoginResult>() {
                    @Override
                    public void onProcessResult(LoginResult result) {
                        mLoginResult = result;
                        splashView.initSplashAD();
                    }

                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        splashView.loginError();
                        splashView.nextToIndexPage();
                        return false;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, LoginResult result, String msg) {
                        //登录失败，需要清除token
                        AppUtils.cleanUserToken();
                        splashView.initSplashAD();
                        return true;
                    }
                }));
    }

    @Override
    public void loginByTokenCom() {
        // Company-account variant of loginByToken. When transitionFlag is false, the error is
        // shown and no ad starts, so splashADEnd is not reached through this path.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .loginByTokenCom(new SimpleCallBack<LoginResult>(splashView, new ProcessCallBack<LoginResult>() {
                    @Override
                    public void onProcessResult(LoginResult result) {
                        //transitionFlag 代表账号是否有效
                        if (result.isTransitionFlag()) {
                            mLoginResult = result;
                            splashView.initSplashAD();
                        } else {
                            splashView.showComLoginError();
                        }
                    }

                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        splashView.loginError();
                        splashView.nextToIndexPage();
                        return false;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, LoginResult result, String msg) {
                        //登录失败，需要清除token
                        AppUtils.cleanUserToken();
                        splashView.initSplashAD();
                        return true;
                    }
                }));
    }


    /**
     * 进入默认的简历详情界面
     */
    private void loadDefaultResume() {
        try {
            // The finally block runs once getResumeList returns or throws, so the IM login is
            // requested whatever happens to the resume request.
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(splashView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                        @Override
                        public void onProcessResult(ResumeItem.ResumeItemResult result) {
                            resumeResult = result;
                            // If no resume matches the default id, the resume page is opened instead.
                            ResumeItem defaultItem = getDefaultResume();
                            if (defaultItem != null) {
                                splashView.nextToMyResumePage(defaultItem, result.getPerResumeList());
                            } else {
                                splashView.nextToResumePage(0);
                            }
                        }

                        @Override
                        public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult result, String msg) {
                            // A non-success code also opens the resume page.
                            splashView.nextToResumePage(0);
                            return false;
                        }
                    }));
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            splashView.loginIMServer(mLoginResult.getEasemobWord(), mLoginResult.getEasemobName());
        }
    }

    /**
     * 查找默认的简历
     *
     * @return 默认简历，没有则为 null
     */
    private ResumeItem getDefaultResume() {
        // Scans the whole list and the first id match wins. For example, with defaultId 7 and ids
        // [3, 7, 7] it returns the item at index 1. An empty list gives null. resumeResult must
        // already be set by the resume callback.
        ResumeItem defaultItem = null;
        int defaultResumeID = resumeResult.getDefaultId();
        for (int index = 0; index < resumeResult.getPerResumeList().size(); index++) {
            ResumeItem item = resumeResult.getPerResumeList().get(index);
            if (item.getId() == defaultResumeID) {
                defaultItem = item;
                break;
            }
        }
        return defaultItem;
    }


    @Override
    public void loadLogBanner() {
        // Requests the startup ad with fixed identifiers and keeps only the first item of the
        // returned list. An empty or null list clears the saved ad.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPosIndexBanner(null, "app_startup_page_adv_v1", "index",
                        new SimpleCallBack<IndexPosBannerResult>(splashView, new ProcessCallBack<IndexPosBannerResult>() {
                            @Override
                            public void onProcessResult(IndexPosBannerResult result) {
                                if (result.getLogoVoList() != null && result.getLogoVoList().size() > 0) {
                                    indexPosBannerItem = result.getLogoVoList().get(0);
                                    // Image ads are saved only after the file has downloaded.
                                    // Other show types are saved right away.
                                    if (indexPosBannerItem.getShowType().equals("img")) {
                                        downloadFile();
                                    } else {
                                        SPUtils.getInstance().saveSplashAD(indexPosBannerItem);
                                    }
                                } else {
                                    cleanSplashAD();
                                }
                            }
                        }));
    }

    private void downloadFile() {
        // The local file name is the last URL path segment. "a/b/c.png" splits to [a, b, c.png]
        // and gives "c.png". Java's split drops trailing empty strings, so "a/b/" gives "b".
        String[] array = indexPosBannerItem.getImgUrl().split("/");
        DownloadUtil.downloadFile(indexPosBannerItem.getImgUrl(), array[array.length - 1],
                new DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String path) {
                        // The local path is set before saving, so a saved image ad always carries
                        // its downloaded file.
                        indexPosBannerItem.setImgPath(path);
                        SPUtils.getInstance().saveSplashAD(indexPosBannerItem);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        // A failed download only logs and saves nothing.
                        LogUtil.e(errorInfo);
                    }
                });
    }

    @Override
    public void cleanSplashAD() {
        SPUtils.getInstance().cleanSplashAD();
    }

    @Override
    public IndexPosBannerItem getIndexPosBannerItem() {
        // Returns null until loadLogBanner has received at least one item.
        return indexPosBannerItem;
    }

    @Override
    public void splashADEnd() {
        // Either stored token counts as logged in, but only if a login callback has also set
        // mLoginResult.
        String userPerToken = SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
        String userComToken = SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");
        //登录成功
        if (mLoginResult != null && (!TextUtils.isEmpty(userPerToken) || !TextUtils.isEmpty(userComToken))) {
            // Company builds save the result and go to the index page without the mobile or resume
            // checks below.
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                SPUtils.getInstance().saveLoginResultCom(mLoginResult);
                //进入主页
                splashView.nextToIndexPage(mLoginResult);
            } else if (mLoginResult != null && !mLoginResult.isMobileActivated()) {
                //未验证手机号码
                splashView.nextToVerifyMobilePage();
            } else if (mLoginResult != null && (!mLoginResult.isBasicComplete()
                    || !mLoginResult.isEducationComplete() || !mLoginResult.isWorkComplete() || !mLoginResult.isIntentInComplete())) {
                //判断简历是否完善，未完善进入简历详情界面，否则进入主页

                //此处必须先请求数据，然后才能跳转页面
                loadDefaultResume();
            } else {
                // Among the personal branches, only this one saves the login result. For example,
                // a user with an activated mobile number whose work section is incomplete goes
                // through loadDefaultResume instead and is not saved here.
                SPUtils.getInstance().saveLoginResult(mLoginResult);
                //进入主页
                splashView.nextToIndexPage(mLoginResult);
            }
        } else {
            //未登录成功，进入登录界面选择界面
            splashView.nextToLoginTypePage();
        }
    }
}
