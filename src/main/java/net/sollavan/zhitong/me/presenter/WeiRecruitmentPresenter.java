/*
 * Fetches the recruitment list for the logged-in company and passes it to the view, once at bind
 * and again each time getWeiRecruitmentData is called.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.WeiRecruitmentItem;
import net.sollavan.zhitong.me.contract.WeiRecruitmentContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.SPUtils;

public class WeiRecruitmentPresenter implements WeiRecruitmentContract.Presenter {

    private WeiRecruitmentContract.View mView;

    public WeiRecruitmentPresenter(WeiRecruitmentContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getWeiRecruitmentData();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getWeiRecruitmentData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getWeiRecruitmentList(SPUtils.getInstance().getLoginResultCom().getComId(),
                        new SimpleCallBack(mView, new ProcessCallBack<List<WeiRecruitmentItem>>() {
                            @Override
                            public void onProcessResult(List<WeiRecruitmentItem> data) {
                                // The list is passed to the view as received.
                                mView.displayContent(data);
                            }
                        }));
    }
}
