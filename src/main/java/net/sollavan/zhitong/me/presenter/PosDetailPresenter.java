/*
 * Works on a single job position whose id is fixed at construction: it loads the position's detail
 * and can republish, pause or delete it. bindPresenter loads the detail. Each action reports its
 * outcome to the View through its own callback, and only the detail passes response data on.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.data.result.RepublishPosResult;
import net.sollavan.zhitong.me.contract.PosDetailContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

public class PosDetailPresenter implements PosDetailContract.Presenter {

    private PosDetailContract.View mView;
    /**
     * Set once in the constructor and used for every request.
     */
    private int mPosId;

    public PosDetailPresenter(PosDetailContract.View mView, int posId) {
        this.mView = mView;
        this.mPosId = posId;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getPosDetail();
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

    @Override
    public void getPosDetail() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
               .getPosDetail(mPosId, new SimpleCallBack<PosDetailResult>(mView, new ProcessCallBack<PosDetailResult>() {
                   @Override
                   public void onProcessResult(PosDetailResult result) {
                       mView.displayPosDetail(result);
                   }
               }));
    }

    @Override
    public void republishPos() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
               .republishPos(mPosId, new SimpleCallBack<RepublishPosResult>(mView, new ProcessCallBack<RepublishPosResult>() {
                   @Override
                   public void onProcessResult(RepublishPosResult result) {
                       // A non-empty existsNameList reports failure and skips the log. A null or
                       // empty list counts as success. For example, a list holding one name gives
                       // false, while [] or null gives true.
                       if (result.getExistsNameList() != null && result.getExistsNameList().size() > 0) {
                           mView.onRestartPosCallBack(false);
                       } else {
                           // Records the republish as a behavior log event, with the position id
                           // as a string value.
                           LogUtil.takeBehaviorLog("com:app:pos:restart", "posId", mPosId + "");
                           mView.onRestartPosCallBack(true);
                       }
                   }
               }, true));
    }

    @Override
    public void pausePos() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
               .pausePos(mPosId, new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                   @Override
                   public void onProcessResult(Object result) {
                       // The response body is unused; only success matters.
                       mView.onPausePosCallBack();
                   }
               }, true));
    }

    @Override
    public void deletePos() {
        // Deletes the position, and on success the View is only told that it was deleted.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
               .deletePos(mPosId, new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                   @Override
                   public void onProcessResult(Object result) {
                       mView.onDeletePosCallBack();
                   }
               }));
    }
}
