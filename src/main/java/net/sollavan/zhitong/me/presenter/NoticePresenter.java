/*
 * Serves both the personal and the company notice screens. Each request casts the View to
 * PerIndexView or ComView, so which methods a caller may use depends on the View's actual type.
 * Notice counts are cached in fields and read back through getters after the View's callback. The
 * presenter also runs the app version check, saves the cop status into SPUtils preferences, and
 * reports face-verify and authentication status. bindPresenter does nothing, so the View starts
 * each request itself.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.data.result.AuthenticationStatusResult;
import net.sollavan.zhitong.data.result.CopStatusResult;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.NoticeMsgResult;
import net.sollavan.zhitong.data.result.VersionResult;
import net.sollavan.zhitong.me.contract.NoticeContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.SPUtils;

public class NoticePresenter implements NoticeContract.Presenter {
    private NoticeContract.View mNoticeView;

    private NoticeCountResult mNoticeCountResult;
    private NoticeComCountResult mComNoticeResult;
    private NoticeMsgResult mNoticeMsgResult;

    public NoticePresenter(BaseView fragment) {
        // The given view must implement NoticeContract.View; otherwise the cast throws
        // ClassCastException here.
        this.mNoticeView = (NoticeContract.View) fragment;
        this.mNoticeView.setPresenter(this);
    }

    @Override
    public void onDetach() {
        if (mNoticeView != null) {
            mNoticeView = null;
        }
    }

    @Override
    public void loadPerNoticeAllCount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getNoticeCount(new SimpleCallBack<NoticeCountResult>(mNoticeView, new ProcessCallBack<NoticeCountResult>() {
                    @Override
                    public void onProcessResult(NoticeCountResult result) {
                        // Cached before the callback so getPerNoticeCountResult returns it there.
                        // The cast requires the View to be a PerIndexView.
                        mNoticeCountResult = result;
                        ((NoticeContract.PerIndexView)mNoticeView).loadPerNoticeCountCallBack();
                    }
                }));
    }

    @Override
    public void loadComNoticeAllCount() {
        // The View is passed both to the API call and to the callback. On success the count is
        // cached, and the View must be a ComView.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComNotice(mNoticeView, new SimpleCallBack<NoticeComCountResult>(mNoticeView, new ProcessCallBack<NoticeComCountResult>() {
                    @Override
                    public void onProcessResult(NoticeComCountResult result) {
                        mComNoticeResult = result;
                        ((NoticeContract.ComView)mNoticeView).loadComNoticeCountCallBack();
                    }
                }));
    }

    @Override
    public NoticeCountResult getPerNoticeCountResult() {
        return mNoticeCountResult;
    }

    @Override
    public NoticeComCountResult getComNoticeCountResult() {
        return mComNoticeResult;
    }

    @Override
    public NoticeMsgResult getNoticeMsgResult() {
        return mNoticeMsgResult;
    }

    @Override
    public void checkVersionUpdate() {
       // The installed app's version name is sent, and the response goes straight to the View
       // without being cached.
       String version = AppUtils.getAppVersionName();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkVersionUpdate(version, new SimpleCallBack<VersionResult>(mNoticeView, new ProcessCallBack<VersionResult>() {
                    @Override
                    public void onProcessResult(VersionResult result) {
                        mNoticeView.checkVersionCallBack(result);
                    }
                },false));
    }

    @Override
    public void bindPresenter() {

    }


    @Override
    public void setCopStatusResult() {
        // The callback gets a null view. The result is only written to SPUtils preferences and no
        // screen is updated, so later readers take the flag from preferences.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCopStatus(new SimpleCallBack<CopStatusResult>(null, new ProcessCallBack<CopStatusResult>() {
                    @Override
                    public void onProcessResult(CopStatusResult result) {
                            SPUtils.getInstance().setCopStatus(result.isEnableCop());
                    }
                }));
    }

    @Override
    public void checkFaceVerifyStatus() {
        // The response is passed through unchanged. The cast requires a ComView, as it does for
        // checkAuthenticationStatus below.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkFaceVerifyStatus(new SimpleCallBack<FaceVerifyStatusResult>(mNoticeView, new ProcessCallBack<FaceVerifyStatusResult>() {
                    @Override
                    public void onProcessResult(FaceVerifyStatusResult result) {
                        ((NoticeContract.ComView) mNoticeView).checkFaceVerifyStatusCallback(result);
                    }
                }));
    }

    @Override
    public void checkAuthenticationStatus() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkAuthenticationStatus(new SimpleCallBack<AuthenticationStatusResult>(mNoticeView, new ProcessCallBack<AuthenticationStatusResult>() {
                    @Override
                    public void onProcessResult(AuthenticationStatusResult result) {
                        ((NoticeContract.ComView) mNoticeView).checkIsFinishAuthenticationCallback(result);
                    }
                }));
    }

}
