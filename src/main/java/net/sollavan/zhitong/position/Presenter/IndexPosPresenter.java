/*
 * Presenter that, once bound, requests a banner list and an assessment entry list in parallel. The
 * banner list is cached in a field and announced to the view, which reads it back through
 * getIndexBannerList, while the assessment entries go straight to the view. A chatbot result
 * follows the same cache-and-notify pattern through getHrChatbot and getHrChatbotResult.
 */
package net.sollavan.zhitong.position.Presenter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.HrChatbotResult;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.IndexPosBannerResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.IndexPosContract;

public class IndexPosPresenter implements IndexPosContract.Presenter {

    private IndexPosContract.View mIndexPosView;
    /**
     * Null until the banner request succeeds.
     */
    private List<IndexPosBannerItem> bannerList;

    /**
     * Stays null until getHrChatbot's request succeeds, so the getter returns null before that.
     */
    private HrChatbotResult hrChatbotResult;

    public IndexPosPresenter(IndexPosContract.View posView) {
        this.mIndexPosView = posView;
        this.mIndexPosView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // 获取banner信息
        loadLogBanner();
        // Independent of the banner request; either may finish first.
        getAssessmentEntrance();
    }


    @Override
    public void onDetach() {
        if (mIndexPosView != null) {
            mIndexPosView = null;
        }
    }

    /**
     * 获取首页顶部Banner列表
     */
    private void loadLogBanner() {
        // Sends three fixed string arguments; the result's logo list replaces bannerList and the
        // view is told to refresh.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPosIndexBanner("index", "index_app_scroll_adv", "index",
                        new SimpleCallBack<IndexPosBannerResult>(mIndexPosView,
                                new ProcessCallBack<IndexPosBannerResult>() {
                                    @Override
                                    public void onProcessResult(IndexPosBannerResult result) {
                                        bannerList = result.getLogoVoList();
                                        mIndexPosView.updateBannerListData();
                                    }
                                }));
    }

    @Override
    public void getAssessmentEntrance() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getAssessmentEntrance(new SimpleCallBack<String>(mIndexPosView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        // Reads the "type" field of the JSON text as an untyped list and passes it
                        // to the view unchanged.
                        List values = JSONObject.parseObject(result).getObject("type", List.class);
                        mIndexPosView.showAssessmentEntrance(values);

                    }
                }));
    }

    @Override
    public List<IndexPosBannerItem> getIndexBannerList() {
        return bannerList;
    }

    private void getHrChatbot() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getHrChatbot(new SimpleCallBack<HrChatbotResult>(mIndexPosView, new ProcessCallBack<HrChatbotResult>() {
                    @Override
                    public void onProcessResult(HrChatbotResult result) {
                        // Cached before notifying, so getHrChatbotResult returns the new value
                        // once the view is told.
                        hrChatbotResult = result;
                        mIndexPosView.updateHrChatbot();
                    }
                }));
    }

    @Override
    public HrChatbotResult getHrChatbotResult() {
        return hrChatbotResult;
    }


}
