/*
 * Loads a pickable list of terms, either skills or industries, chosen by the constructor flag in
 * bindPresenter. Both modes share one cached list. Once that list is non-empty, a later load
 * notifies the View at once without a request. The View reads the list through getTermsListData
 * after loadDataCallBack.
 */
package net.sollavan.zhitong.me.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.me.contract.PickTermsContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class PickTermsPresenter implements PickTermsContract.Presenter {

    private PickTermsContract.View pickTermsView;
    private List<TermsItem> termsItemList;

    /**
     * Defaults to false, so the one-argument constructor gives skill mode.
     */
    private boolean isIndustryType;

    public PickTermsPresenter(PickTermsContract.View pickTermsView) {
        this.pickTermsView = pickTermsView;
        this.pickTermsView.setPresenter(this);
    }

    public PickTermsPresenter(PickTermsContract.View pickTermsView, boolean isIndustry) {
        this.pickTermsView = pickTermsView;
        this.isIndustryType = isIndustry;
        this.pickTermsView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        if (isIndustryType){
            loadPickWorkTypeData();
        }else {
            loadPickSkillData();
        }
    }

    @Override
    public void onDetach() {
        if (pickTermsView != null) {
            pickTermsView = null;
        }
    }

    @Override
    public void loadPickSkillData() {
        // A non-empty cache means no request. An empty list counts as missing and is fetched
        // again.
        if (termsItemList != null && termsItemList.size() > 0) {
            pickTermsView.loadDataCallBack();
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getSkillDataSource(new SimpleCallBack<String>(pickTermsView, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String result) {
                            // The response is a JSON string whose "skillList" field holds an array
                            // of TermsItem objects, parsed with fastjson. For example,
                            // {"skillList":[...]} gives the items. An empty response or a missing
                            // field leaves the cache unchanged and never calls back.
                            if (!TextUtils.isEmpty(result)) {
                                String skillResult = JSONObject.parseObject(result).getString("skillList");
                                if (!TextUtils.isEmpty(skillResult)) {
                                    termsItemList = JSONArray.parseArray(skillResult, TermsItem.class);
                                    pickTermsView.loadDataCallBack();
                                }
                            }
                        }
                    }));
        }
    }

    @Override
    public void loadPickWorkTypeData() {
        // Checks the same field as the skill loader, so any list already cached on this instance
        // is returned here, whichever mode loaded it.
        if (termsItemList != null && termsItemList.size() > 0 ){
            pickTermsView.loadDataCallBack();
        }else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getIndustryData(new SimpleCallBack<List<TermsItem>>(pickTermsView, new ProcessCallBack<List<TermsItem>>() {
                        @Override
                        public void onProcessResult(List<TermsItem> result) {
                            // The result is stored as received, and the View is told even when it
                            // is empty or null.
                            termsItemList = result;
                            pickTermsView.loadDataCallBack();
                        }
                    }));
        }
    }

    @Override
    public List<TermsItem> getTermsListData() {
        return termsItemList;
    }
}
