/*
 * Drives the about screen. bindPresenter loads version info, and checkVersionUpdate asks the same
 * version endpoint again; both send the current app version name. The two requests differ in which
 * view callback receives the VersionResult, and in the extra true flag that the explicit check
 * passes to SimpleCallBack.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.VersionResult;
import com.talvoto.zhitong.me.contract.AboutContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.AppUtils;

/**
 * 关于我们的处理类
 */

public class AboutPresenter implements AboutContract.Presenter {

    private AboutContract.View mView;

    public AboutPresenter(AboutContract.View view) {
        mView = view;
        // Registers this presenter with the view so the view can call back into it, so the view
        // passed in must not be null.
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadVersionInfo();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            // Clears the only field this presenter holds, so it no longer references the view
            // after detach.
            mView = null;
        }
    }

    @Override
    public void checkVersionUpdate() {
        String version = AppUtils.getAppVersionName();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkVersionUpdate(version,
                new SimpleCallBack<VersionResult>(mView, new ProcessCallBack<VersionResult>() {
                    @Override
                    public void onProcessResult(VersionResult data) {
                        mView.checkVersionCallBack(data);
                    }
                },true));
    }

    @Override
    public void loadVersionInfo() {
        String version = AppUtils.getAppVersionName();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkVersionUpdate(version,
                new SimpleCallBack<VersionResult>(mView, new ProcessCallBack<VersionResult>() {
                    @Override
                    public void onProcessResult(VersionResult data) {
                        mView.loadVersionInfoCallBack(data);
                    }
                }));
    }
}
