/*
 * Presents the work experience section of a resume. The view validates its form and builds the
 * request bean itself. This presenter sends add, modify or delete calls through ApiClient with
 * resumeId and exprId, then passes the returned work entry and getPerfectNum() back to the view.
 * Company scale and company type options come from one shared OtherDataRepository load that fills
 * both cached lists. Each picker method opens its dialog at once when its list is filled;
 * otherwise it loads first and opens the dialog from the load callback.
 */
package net.sollavan.zhitong.me.presenter;

import android.text.TextUtils;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.me.contract.ModifyBaseContract;
import net.sollavan.zhitong.me.contract.ModifyExprContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

public class ModifyExprPresenter implements ModifyExprContract.Presenter {


    /**
     * Supplies the request bean and validation and receives results; cleared by onDetach.
     */
    private ModifyExprContract.View modifyExprView;
    /**
     * Company scale options; filled together with mComTypeData by getOtherDataRepository and null
     * before the first successful load.
     */
    private List<ItemData> mComScaleData;
    private List<ItemData> mComTypeData;

    /**
     * With this constructor resumeId stays 0 and exprId stays null until setExprId is called;
     * resumeId has no setter.
     */
    public ModifyExprPresenter(ModifyExprContract.View modifyExprView){
        this.modifyExprView = modifyExprView;
        modifyExprView.setPresenter(this);
    }

    private int resumeId;
    private String exprId;

    /**
     * Both ids are stored before the presenter registers with the view.
     */
    public ModifyExprPresenter(ModifyExprContract.View modifyExprView,int resumeId,String exprId){
        this.modifyExprView = modifyExprView;
        this.resumeId = resumeId;
        this.exprId = exprId;
        modifyExprView.setPresenter(this);
    }

    @Override
    public void setExprId(String exprId) {
        this.exprId = exprId;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if(modifyExprView != null){
            modifyExprView = null;
        }
    }

    @Override
    public void addResumeExpr() {
        // The request body comes from getRequestBeanData on the view, so the view owns the mapping
        // from form fields to request.
        if(modifyExprView.verifyExprContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeExpr(resumeId,modifyExprView.getRequestBeanData()
                    ,new SimpleCallBack<ResumeBaseResult>(modifyExprView,new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            // The view callback and both logs run only when the result has a work
                            // entry with a non-empty id; any other response leaves the view
                            // untouched.
                            if(result.getWorkInfo() != null && !TextUtils.isEmpty(result.getWorkInfo().getId())){
                                LogUtil.takeBehaviorLog("per:app:MyResume:work:edit",
                                        "resumeId",String.valueOf(resumeId));

                                // In the generic resume edit log, type "2" marks an add here, "1"
                                // a modify and "3" a delete.
                                takeBehaviorLog("2");

                                modifyExprView.addResumeExprCallBack(result.getWorkInfo(),result.getPerfectNum());
                            }
                        }
                    },true));
        }
    }

    @Override
    public void modifyResumeExpr() {
        // Same flow as addResumeExpr, with exprId selecting the record to change.
        if(modifyExprView.verifyExprContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeExpr(resumeId,exprId,modifyExprView.getRequestBeanData()
                            ,new SimpleCallBack<ResumeBaseResult>(modifyExprView,new ProcessCallBack<ResumeBaseResult>() {
                                @Override
                                public void onProcessResult(ResumeBaseResult result) {
                                    if(result.getWorkInfo() != null && !TextUtils.isEmpty(result.getWorkInfo().getId())){

                                        LogUtil.takeBehaviorLog("per:app:MyResume:work:edit",
                                                "resumeId",String.valueOf(resumeId));

                                        takeBehaviorLog("1");

                                        modifyExprView.modifyResumeExprCallBack(result.getWorkInfo(),result.getPerfectNum());
                                    }
                                }
                            },true));
        }
    }

    @Override
    public void deleteResumeExpr() {
        // Delete does not need verifyExprContent to pass, since only resumeId and exprId are
        // sent.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeExprItem(resumeId,exprId
                ,new SimpleCallBack<ResumeBaseResult>(modifyExprView,new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {

                        // On delete, only the generic resume edit log is written, and the view
                        // receives just getPerfectNum().
                        takeBehaviorLog("3");

                        modifyExprView.deleteResumeExprCallBack(result.getPerfectNum());
                    }
                },true));
    }

    /**
     * Shared by all three writes; it tags the event with section workInfo.
     */
    private void takeBehaviorLog(String type) {
        LogUtil.takeBehaviorLog("per:app:resume:edit",
                "resumeId",String.valueOf(resumeId),
                "section", "workInfo",
                "type", type);
    }

    /**
     * Shows the loading dialog and fetches the shared option data. On success it stores both
     * lists, then runs the caller's callback. A null response or null data leaves both lists
     * unchanged and skips the callback.
     */
    private void getOtherDataRepository(final ModifyBaseContract.LoadOtherDataCallBack loadOtherDataCallBack){
        modifyExprView.showLoadDialog();
        OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
            @Override
            public void loadFailed(String errorContent) {
                modifyExprView.showToastTips(errorContent);
            }

            @Override
            public void loadSuccess(BaseResult<OtherResult> otherResults) {
                if(otherResults != null && otherResults.getData() != null){
                    OtherResult otherResult = otherResults.getData();
                    mComScaleData = otherResult.getComScale();
                    mComTypeData = otherResult.getComType();
                    if(loadOtherDataCallBack != null){
                        loadOtherDataCallBack.callBack();
                    }
                }
            }

            @Override
            public void loadComplete() {
                // Closes the loading dialog opened at the start of the load.
                modifyExprView.dismissLoadDialog();
            }
        });
    }

    @Override
    public List<ItemData> getComScaleData() {
        return mComScaleData;
    }

    @Override
    public List<ItemData> getComTypeData() {
        return mComTypeData;
    }

    @Override
    public void showPickScaleDialog() {
        // A non-empty cached list opens the picker at once; a null or empty list triggers a load
        // that opens the picker from the callback once data arrives.
        if(mComScaleData != null && mComScaleData.size() > 0){
            modifyExprView.showPickScaleDialog();
        }else{
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyExprView.showPickScaleDialog();
                }
            });
        }
    }

    @Override
    public void showPickComTypeDialog() {
        // Checks only its own list, so a load triggered here also replaces the scale list.
        if(mComTypeData != null && mComTypeData.size() > 0){
            modifyExprView.showPickComTypeDialog();
        }else{
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyExprView.showPickComTypeDialog();
                }
            });
        }
    }
}
