/*
 * Presents the job intention section of a resume. getResumeIntentReq gathers pay, check-in date,
 * position and job types from the view and builds the area string from the picked cities.
 * modifyResumeIntentInfo sends that request with resumeId and passes the returned intent entry and
 * getPerfectNum() back to the view. Salary and work-time options come from one OtherDataRepository
 * load that fills both cached lists before the requested dialog opens. City picks given to
 * setPickCityResult are kept in mPickResultList, which feeds both the text shown by the view and
 * the id list sent with the request.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.me.contract.ModifyIntentContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

public class ModifyIntentPresenter implements ModifyIntentContract.Presenter {

    private ModifyIntentContract.View mModifyIntentView;

    /**
     * This is the only constructor, so resumeId is always assigned here; modifyResumeIntentInfo
     * later rejects a value of 0.
     */
    public ModifyIntentPresenter(ModifyIntentContract.View modifyIntentView,int resumeId){
        this.mModifyIntentView = modifyIntentView;
        this.resumeId = resumeId;
        mModifyIntentView.setPresenter(this);
    }

    private int resumeId;

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if(mModifyIntentView != null){
            mModifyIntentView = null;
        }
    }

    @Override
    public ResumeIntentReq getResumeIntentReq(){
        int intentPay = mModifyIntentView.getIntentPayValue();
        // The check-in date is a boxed Integer and is passed into the request unchanged, so it may
        // be null.
        Integer intentCheckInDate = mModifyIntentView.getIntentCheckInDate();
        String intentPositoin = mModifyIntentView.getIntentPositionValue();
        // The area comes from the picked city list when one is stored, otherwise from the view's
        // own location value.
        String intentArea = getPickCityValue();

        List<Integer> jobTypes = mModifyIntentView.getJobTypeValue();

        return new ResumeIntentReq(intentPay,intentPositoin,intentArea,jobTypes,intentCheckInDate);
    }

    @Override
    public void modifyResumeIntentInfo(){
        // A resume id of 0 stops the request and shows an error toast instead.
        if(resumeId == 0){
            mModifyIntentView.showToastTips("获取简历错误，请重试");
            return;
        }
        ResumeIntentReq request = getResumeIntentReq();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .modifyResumeIntent(resumeId,request
                        ,new SimpleCallBack<ResumeBaseResult>(mModifyIntentView,
                        new ProcessCallBack<ResumeBaseResult>() {
                            @Override
                            public void onProcessResult(ResumeBaseResult result) {
                                // A null result is ignored: nothing is logged and the view is not
                                // called.
                                if(result != null){
                                    LogUtil.takeBehaviorLog("per:app:resume:edit",
                                            "resumeId",String.valueOf(resumeId),
                                            "section", "intentInfo",
                                            "type", "1");

                                    ResumeIntentItem intentItem = result.getIntentInfo();

                                    mModifyIntentView.submitModifyAndCallBack(intentItem,result.getPerfectNum());
                                }
                            }
                        },true));
    }

    /**
     * Salary options; null until the first successful load. Both dialog methods also use this list
     * to decide whether a load is needed.
     */
    private List<ItemData> mListData;
    /**
     * Work-time options, filled by the same load as mListData.
     */
    private List<ItemData> mWorkTimeListData;

    @Override
    public void showSalaryDialog(){
        // A non-empty salary list opens the dialog directly; otherwise the options are loaded
        // first and the dialog opens from the load callback.
        if(mListData != null && mListData.size() > 0){
            mModifyIntentView.showSalaryDialog();
        }else{
            getOtherDataRepository(new ModifyIntentContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    mModifyIntentView.showSalaryDialog();
                }
            });
        }
    }

    @Override
    public void showWorkTimeDialog(){
        // Checks the salary list because one load fills the salary and work-time lists together.
        if(mListData != null && mListData.size() > 0){
            mModifyIntentView.showWorkTimeDialog();
        }else{
            getOtherDataRepository(new ModifyIntentContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    mModifyIntentView.showWorkTimeDialog();
                }
            });
        }
    }

    private void getOtherDataRepository(final ModifyIntentContract.LoadOtherDataCallBack loadOtherDataCallBack){
        mModifyIntentView.showLoadDialog();
        OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
            @Override
            public void loadFailed(String errorContent) {
                mModifyIntentView.showToastTips(errorContent);
            }

            @Override
            public void loadSuccess(BaseResult<OtherResult> otherResults) {
                // On success both lists are replaced before the callback opens the dialog; a null
                // response or null data skips the callback, so no dialog opens.
                if(otherResults != null && otherResults.getData() != null){
                    OtherResult otherResult = otherResults.getData();
                    mListData = otherResult.getSalary();
                    mWorkTimeListData = otherResult.getWorkTime();
                    if(loadOtherDataCallBack != null){
                        loadOtherDataCallBack.callBack();
                    }
                }
            }

            @Override
            public void loadComplete() {
                // Dismisses the loading dialog shown at the start of the load.
                mModifyIntentView.dismissLoadDialog();
            }
        });

    }

    @Override
    public List<ItemData> getItemListData() {
        return mListData;
    }

    @Override
    public List<ItemData> getWorkTimeListData() {
        return mWorkTimeListData;
    }

    @Override
    public void setIntentPosition(ArrayList<JobBean> mChooseItem) {
        // Forwards the chosen jobs straight to the view; nothing is stored here.
        mModifyIntentView.setIntentPosition(mChooseItem);
    }

    private ArrayList<CityData> mPickResultList;

    @Override
    public void setPickCityResult(ArrayList<CityData> pickResult){
        // getPickCityValue reuses the stored list when building the request, so the shown text and
        // the sent ids come from the same picks.
        mPickResultList = pickResult;
        parsePickResultCallBack();
    }

    private void parsePickResultCallBack() {
        // A null or empty pick list sends null to the view instead of text.
        if(mPickResultList != null && mPickResultList.size() > 0){
            StringBuilder builder = new StringBuilder();

            for(CityData cityData : mPickResultList){
                // A picked entry contributes its own name. An unpicked entry with children
                // contributes its name followed by its first child's name, except for entries
                // named 钓鱼岛 or 国外, which add only their own name. Unpicked entries without
                // children are skipped. For example, picked X plus unpicked Y with first child Z
                // gives X、YZ、 before trimming.
                if(cityData.isPick()){
                    builder.append(cityData.getName());
                    builder.append("、");
                }else{
                    if(cityData.getChild() != null && cityData.getChild().size() > 0){
                        builder.append(cityData.getName());
                        if(!cityData.getName().equals("钓鱼岛") && !cityData.getName().equals("国外")){
                            // only the first picked area is shown
                            builder.append(cityData.getChild().get(0).getName());
                        }
                        builder.append("、");
                    }
                }
            }

            // Drops the 、 left after the last entry, so the example becomes X、YZ.
            if(builder.length() > 0 && !builder.toString().equals("钓鱼岛") && !builder.toString().equals("国外")){
                builder.deleteCharAt(builder.length() - 1);
            }
            mModifyIntentView.setPickCityResultData(builder.toString());
        }else{
            mModifyIntentView.setPickCityResultData(null);
        }
    }

    @Override
    public ArrayList<CityData> getPickCityResult(){
        return mPickResultList;
    }

    private String getPickCityValue(){
        // Builds a comma-separated id list: a picked entry sends its own id, and an unpicked entry
        // with children sends its first child's id. A picked entry with id 10 plus an unpicked
        // entry whose first child has id 21 gives 10,21.
        StringBuilder builder = new StringBuilder();

        if(mPickResultList != null && mPickResultList.size() > 0){
            for(CityData cityData : mPickResultList){
                if(cityData.isPick()){
                    builder.append(cityData.getId());
                    builder.append(",");
                }else{
                    if(cityData.getChild() != null && cityData.getChild().size() > 0){
                        // only the first picked area is sent
                        builder.append(cityData.getChild().get(0).getId());
                        builder.append(",");
                    }
                }
            }

            // Removes the comma added after the last id.
            if(builder.length() > 0){
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }else{
            // With no picks stored, the view's own location value is sent as the area.
            return mModifyIntentView.getPickLocationValue();
        }
    }

}
