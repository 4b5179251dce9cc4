/*
 * Presenter for editing company info. Options for the company-type and company-scale pickers come
 * from OtherDataRepository.getOtherData and are cached whole in mOtherResult after the first
 * success. The flag passed to getOtherData chooses which dialog is configured from that data. The
 * industry list is fetched again on every getIndustryListData call, and modifyComInfo submits the
 * view-built request and tells the view when it succeeds.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ModifyComInfoReq;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.me.contract.ModifyComInfoContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

/**
 * @desc: 企业信息修改
 */

public class ModifyComInfoPresenter implements ModifyComInfoContract.Presenter {

    /**
     * These are the flag values for getOtherData: 0 configures the property dialog from getComType
     * and 1 configures the employee-number dialog from getComScale.
     */
    public static final int FLAG_PROPERTY = 0;
    public static final int FLAG_EMPLOYEE_NUMBER = 1;

    /**
     * This stays null until the first successful load; after that, getOtherData serves both
     * dialogs from it without a network call.
     */
    private OtherResult mOtherResult;
    private List<ItemData> mItemListData;
    private ModifyComInfoContract.View mView;

    public ModifyComInfoPresenter(ModifyComInfoContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }


    @Override
    public void onDetach() {
        if (mView != null)
            mView = null;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void getOtherData(final int flag) {
        // With the cache present, the dialog is configured synchronously and no loading dialog is
        // shown.
        if (mOtherResult != null) {
            configDialogByFlag(flag, mOtherResult);
        } else {
            mView.showLoadDialog();
            // The final flag is captured by the callback, so the dialog that was asked for is
            // configured when the load finishes.
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String msg) {
                    mView.showToastTips(msg);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> response) {
                    // A null response or null data leaves the cache empty, so the next call loads
                    // again.
                    if (response != null && response.getData() != null) {
                        mOtherResult = response.getData();
                        configDialogByFlag(flag, response.getData());
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        }
    }

    private void configDialogByFlag(int flag, OtherResult result) {
        switch (flag) {

            case FLAG_PROPERTY:
                //性质
                mView.configComPropertyDialog(result.getComType());
                break;

            case FLAG_EMPLOYEE_NUMBER:
                //雇员数
                mView.configEmployeeNumberDialog(result.getComScale());
                break;

            // An unknown flag configures nothing, although a load triggered by it still fills the
            // cache.
            default:
                break;
        }
    }

    @Override
    public void getIndustryListData() {
        // There is no cache here, so each call goes to the network.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getIndustryData(new SimpleCallBack<List<TermsItem>>(mView, new ProcessCallBack<List<TermsItem>>() {
                    @Override
                    public void onProcessResult(List<TermsItem> listConstant) {
                        mView.configComIndustryDialog(listConstant);
                    }
                }, true));
    }

    @Override
    public void modifyComInfo(ModifyComInfoReq req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .modifyComInfo(req, new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public void onProcessResult(Object o) {
                        mView.modifyComInfoSucceed();
                    }
                }, true));
    }
}
