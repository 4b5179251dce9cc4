/*
 * Presenter for the company info edit screen: it fills pick dialogs for company property, employee
 * number and industry, and submits the edited info. Property and size options both come from one
 * OtherResult, fetched through OtherDataRepository and cached in mOtherResult. Later requests
 * reuse that cache with no loading dialog, and the flag constants decide which list goes to which
 * dialog. Industry items are fetched again on every request. modifyComInfo sends a request built
 * by the caller and tells the view when it succeeds.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.BaseResult;
import com.talvoto.zhitong.data.request.ModifyComInfoReq;
import com.talvoto.zhitong.data.result.TermsItem;
import com.talvoto.zhitong.me.contract.ModifyComInfoContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.talvoto.zhitong.widget.wheel.data.source.OtherDataRepository;
import com.talvoto.zhitong.widget.wheel.data.source.OtherResult;

import java.util.List;

public class ModifyComInfoPresenter implements ModifyComInfoContract.Presenter {

    /**
     * Flag values for getOtherData, which configDialogByFlag maps as 0 to property and 1 to
     * employee number.
     */
    public static final int FLAG_PROPERTY = 0;
    public static final int FLAG_EMPLOYEE_NUMBER = 1;

    private ModifyComInfoContract.View mView;

    /**
     * Filled on the first successful load and kept for the life of this presenter.
     */
    private OtherResult mOtherResult;
    private List<ItemData> mItemListData;

    @Override
    public void bindPresenter() {

    }

    public ModifyComInfoPresenter(ModifyComInfoContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }

    @Override
    public void getOtherData(final int flag) {
        // Cached data answers at once; for example, a call with FLAG_EMPLOYEE_NUMBER after
        // FLAG_PROPERTY already loaded the data needs no request.
        if (mOtherResult != null) {
            configDialogByFlag(flag, mOtherResult);
        } else {
            mView.showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String message) {
                    mView.showToastTips(message);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> mResult) {
                    // A reply without data leaves the cache empty and configures no dialog, so the
                    // next call fetches again.
                    if (mResult != null && mResult.getData() != null) {
                        mOtherResult = mResult.getData();
                        configDialogByFlag(flag, mResult.getData());
                    }
                }

                @Override
                public void loadComplete() {
                    // Closes the loading dialog opened before the fetch.
                    mView.dismissLoadDialog();
                }
            });
        }
    }

    private void configDialogByFlag(int flag, OtherResult otherResult) {
        // Flags other than the two constants match no case and configure nothing.
        switch (flag) {
            case FLAG_PROPERTY:
                mView.configComPropertyDialog(otherResult.getComType());
                break;
            case FLAG_EMPLOYEE_NUMBER:
                mView.configEmployeeNumberDialog(otherResult.getComScale());
                break;
        }
    }

    @Override
    public void getIndustryListData() {
        // Nothing is cached here, so each call goes to the server.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getIndustryData(new SimpleCallBack<List<TermsItem>>
                        (mView, new ProcessCallBack<List<TermsItem>>() {
                            @Override
                            public void onProcessResult(List<TermsItem> list) {
                                mView.configComIndustryDialog(list);
                            }
                        }, true));
    }

    @Override
    public void modifyComInfo(ModifyComInfoReq req) {
        // req is sent as given, and the presenter does no checks of its own.
        SimpleCallBack<Object> simpleCallBack = new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {

            @Override
            public void onProcessResult(Object data) {
                mView.modifyComInfoSucceed();
            }
        }, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyComInfo(req, simpleCallBack);
    }
}
