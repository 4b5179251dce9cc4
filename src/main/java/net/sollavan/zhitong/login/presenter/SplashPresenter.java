/*
 * Decides where the app goes after launch. One of the token-login methods runs first and keeps the
 * returned LoginResult. The splash ad then runs, and splashADEnd routes from that result and the
 * stored tokens to the login-type page, the verify-mobile page, a resume page or the index page.
 * loadLogBanner separately fetches the startup ad and saves it, downloading the image first for
 * image ads. For personal logins with an incomplete resume section, the resume list is fetched to
 * find the default resume before routing.
 */
package net.sollavan.zhitong.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.IndexPosBannerResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.login.contract.LoginContract;
import net.sollavan.zhitong.network.DownloadListener;
import net.sollavan.zhitong.network.DownloadUtil;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public class SplashPresenter implements LoginContract.SplashPresenter {


    /**
     * Set only by a successful token login, and for company logins only when the transition flag
     * is set. While it is null, splashADEnd sends the user to the login-type page.
     */
    private LoginResult mLoginResult;
    private ResumeItem.ResumeItemResult resumeResult;


    private IndexPosBannerItem indexPosBannerItem;


    private int lastJobYear;


    private LoginContract.SplashView splashView;

    private Context mContext;

    public SplashPresenter(LoginContract.SplashView splashView) {

        this.splashView = splashView;

        // The view must itself be a Context, otherwise this cast throws ClassCastException.
        mContext = (Context) splashView;


        this.splashView.setPresenter(this);
    }


    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        splashView = null;
    }

    /**
     * 个人端tokenLogin
     * */
    @Override
    public void loginByToken() {

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .tokenLogin(new SimpleCallBack<LoginResult>(splashView, new ProcessCallBack<LoginResult>() {
                    @Override
                    public void onProcessResult(LoginResult result) {

                        mLoginResult = result;

                        // Cached so getLastJobYear can answer without reading the result again.
                        lastJobYear = mLoginResult.getLastJobyear();

                        SPUtils.getInstance().saveLoginResult(result);

                        splashView.initSplashAD();
                    }

                    @Override
                    public boolean onProcessClientError(Throwable e) {

                        splashView.loginError();
                        // A client-side failure skips the splash ad and goes straight to the index
                        // page.
                        splashView.nextToIndexPage();
                        return false;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, LoginResult result, String message) {

                        // Any other server code clears the token and still shows the ad.
                        // mLoginResult is not set here, so on a first call splashADEnd then goes
                        // to the login-type page.
                        AppUtils.cleanUserToken();
                        splashView.initSplashAD();

                        return true;
                    }
                }));
    }

    /**
     * 企业端tokenLogin
     * */
    @Override
    public void loginByTokenCom() {

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .loginByTokenCom(new SimpleCallBack<LoginResult>(splashView, new ProcessCallBack<LoginResult>() {
                    @Override
                    public void onProcessResult(LoginResult result) {

                        // Without the transition flag, the result is dropped and the ad is not
                        // started; the view shows a company login error instead.
                        if(result.isTransitionFlag()){
                            mLoginResult = result;
                            splashView.initSplashAD();
                        }else{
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
                    public boolean onProcessOtherCode(int code, LoginResult result, String message) {

                        AppUtils.cleanUserToken();
                        splashView.initSplashAD();

                        return true;
                    }
                }));
    }





    /**
     * 获取简历列表(请先检测更新简历完整性不通过时调用)
     */
    private void loadDefaultResume(final LoginResult loginResult){

        // The request is wrapped so that the loginIMServer call in finally runs even if issuing it
        // throws. That call reads mLoginResult, not the loginResult argument.
        try {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(splashView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                        @Override
                        public void onProcessResult(ResumeItem.ResumeItemResult result) {

                            resumeResult = result;

                            // Routes to the first incomplete resume section: 0 basic, 1 education,
                            // 2 work, 3 intent. When no resume matches the default id, the
                            // basic-info page opens with no resume.
                            ResumeItem resumeItem = getDefaultResume();
                            if (resumeItem != null) {
                                if (!mLoginResult.isBasicComplete()) {
                                    splashView.nextToResumePage(0, resumeItem);

                                } else if (!mLoginResult.isEducationComplete()) {
                                    splashView.nextToResumePage(1, resumeItem);

                                } else if (!mLoginResult.isWorkComplete()) {
                                    splashView.nextToResumePage(2,resumeItem);

                                } else if (!mLoginResult.isIntentInComplete()) {
                                    splashView.nextToResumePage(3, resumeItem);

                                }
                            } else {
                                splashView.nextToResumePage(0, null);
                            }
                        }

                        @Override
                        public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult result, String message) {
                            // Any other server code falls back to the basic-info page with no
                            // resume.
                            splashView.nextToResumePage(0,null);
                            return false;
                        }
                    }));
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            splashView.loginIMServer(mLoginResult.getEasemobWord(),mLoginResult.getEasemobName());
        }
    }

    /**
     *
     * 获取默认简历对象
     * */
    private ResumeItem getDefaultResume(){

        // Scans the list in order and returns the first resume whose id matches, or null when none
        // matches or the list is empty. resumeResult must already be set, which the list callback
        // does before calling this.
        int defaultId = resumeResult.getDefaultId();

        for (int i=0;i<resumeResult.getPerResumeList().size();i++){

            ResumeItem resumeItem = resumeResult.getPerResumeList().get(i);

            if(resumeItem.getId()==defaultId){
                return resumeItem;
            }

        }

        return null;

    }

    @Override
    public void loadLogBanner() {

        // Only the first item of the returned list is used.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPosIndexBanner(null,"app_startup_page_adv_v1" ,"index", new SimpleCallBack<IndexPosBannerResult>(splashView, new ProcessCallBack<IndexPosBannerResult>() {
                    @Override
                    public void onProcessResult(IndexPosBannerResult result) {

                        //下载文件
                        if(result.getLogoVoList()!=null&&result.getLogoVoList().size()>0){
                            indexPosBannerItem = result.getLogoVoList().get(0);

                            if(indexPosBannerItem.getShowType().equals("img")){
                                downloadFile();
                            }else {
                                // Ads that are not images are saved as they are, with no download.
                                SPUtils.getInstance().saveSplashAD(indexPosBannerItem);
                            }
                        }else {
                            // An empty or missing list clears any saved ad.
                            cleanSplashAD();
                        }

                    }
                }));
    }

    private void downloadFile() {

        // The local file name is the last path segment of the URL; for example, a/b/ad.jpg gives
        // ad.jpg.
        String[] serviceUrlresult = indexPosBannerItem.getImgUrl().split("/");

        DownloadUtil.downloadFile(indexPosBannerItem.getImgUrl(), serviceUrlresult[serviceUrlresult.length - 1], new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String path) {
                // The ad is saved only after the download succeeds, with its local path set. A
                // failed download is only logged, and nothing is saved.
                indexPosBannerItem.setImgPath(path);
                SPUtils.getInstance().saveSplashAD(indexPosBannerItem);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFailure(String s) {
                LogUtil.e(s);
            }
        });
    }

    /**
     * 清除广告
     *
     * */
    @Override
    public void cleanSplashAD() {
        SPUtils.getInstance().cleanSplashAD();
    }


    @Override
    public IndexPosBannerItem getIndexPosBannerItem() {
        return indexPosBannerItem;
    }

    /**
     *
     * 开屏广告启动页的跳转
     * */
    @Override
    public void splashADEnd() {

        String tokenPer = SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
        String tokenCom = SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");

        // Goes to the login-type page when there is no login result or when both stored tokens are
        // empty. One non-empty token is enough to continue.
        if(mLoginResult==null||(TextUtils.isEmpty(tokenPer)&&TextUtils.isEmpty(tokenCom))){
            //未登录
            splashView.nextToLoginTypePage();
            return;
        }
        //登录
        if(SPUtils.getInstance().getVersionTypeIsCom()){
            SPUtils.getInstance().saveLoginResultCom(mLoginResult);
            splashView.nextToIndexPage(mLoginResult);
        }else {
            // Personal checks run in order: mobile activation first, then the four resume
            // sections. Only a result that passes all of them is saved and opens the index page.
            if(mLoginResult!=null&&!mLoginResult.isMobileActivated()){
                splashView.nextToVerifyMobilePage();
            }else if(mLoginResult!=null&&(!mLoginResult.isBasicComplete() || !mLoginResult.isEducationComplete() || !mLoginResult.isWorkComplete() || !mLoginResult.isIntentInComplete())){
                loadDefaultResume(mLoginResult);
            }else {
                SPUtils.getInstance().saveLoginResult(mLoginResult);
                splashView.nextToIndexPage(mLoginResult);
            }
        }
    }

    @Override
    public int getLastJobYear() {
        return lastJobYear;
    }

    /**
     * Lets callers override the cached year. The next successful personal token login overwrites
     * it.
     */
    public void setLastJobYear(int lastJobYear) {
        this.lastJobYear = lastJobYear;
    }
}
