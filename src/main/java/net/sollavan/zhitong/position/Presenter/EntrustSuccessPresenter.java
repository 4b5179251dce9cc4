/*
 * Loads positions similar to one position number as soon as it is bound and keeps them for the
 * view, which reads them through getSimilarPos after loadDataCallBack. The list is created on the
 * first successful reply and its contents are replaced only when a reply brings at least one item.
 * onDetach drops the view reference.
 */
package net.sollavan.zhitong.position.Presenter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.data.result.SimilarPositionListResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.EntrustSuccessContract;

public class EntrustSuccessPresenter implements EntrustSuccessContract.Presenter {

    private EntrustSuccessContract.View mView;

    private String posNo;

    private List<NetDataBean> similarPos;

    public EntrustSuccessPresenter(EntrustSuccessContract.View view, String posNo) {
        mView = view;
        this.posNo = posNo;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

        loadSimilarPosList();

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void loadSimilarPosList() {
        // Asks for positions similar to this number with the source "pos_detail", two null
        // arguments and 25, all passed as given.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSimilarPosList("pos_detail", posNo, null, null, 25,
                new SimpleCallBack<>(mView, new ProcessCallBack<SimilarPositionListResult>() {
                    @Override
                    public boolean onProcess400(SimilarPositionListResult object, String msg) {
                        // A 400 reply is absorbed: the cached list does not change and the view
                        // gets no callback.
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, SimilarPositionListResult object, String msg) {
                        // Other codes go straight to the default handling with nothing cached.
                        return super.onProcessOtherCode(code, object, msg);
                    }

                    @Override
                    public void onProcessResult(SimilarPositionListResult object) {
                        if (object != null) {
                            if (similarPos == null) {
                                similarPos = Lists.newArrayList();
                            }
                            // A null or empty reply keeps earlier items, yet the view is still
                            // told to reload, so it shows the old items, or an empty list on a
                            // first load.
                            if (object.getSimilarPos() != null && object.getSimilarPos().size() > 0) {
                                similarPos.clear();
                                similarPos.addAll(object.getSimilarPos());
                            }
                            mView.loadDataCallBack();
                        }
                    }
                }));
    }

    @Override
    public List<NetDataBean> getSimilarPos() {
        return similarPos;
    }
}
