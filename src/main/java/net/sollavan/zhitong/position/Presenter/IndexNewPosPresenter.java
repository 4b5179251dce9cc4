/*
 * Presenter that, once bound, fetches the resume list to learn the default resume id, then fetches
 * that resume's job intents, and separately fetches which assessment entries to show. The intents
 * are stored in a field, the view is told to refresh through updateResumeIntent, and it reads them
 * back through getResumeIntentItems. getCurrentArea is separate from that flow: it turns a cached
 * location into a picked area, reusing the area held in BaseApplication when the coordinates match
 * and otherwise asking the server.
 */
package net.sollavan.zhitong.position.Presenter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeIntentResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.IndexNewPosContract;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

public class IndexNewPosPresenter implements IndexNewPosContract.Presenter {
    private IndexNewPosContract.View mView;
    /**
     * Stays -1 until the resume list answers; getResumeIntentV2 only requests intents while this
     * is positive.
     */
    private int defaultResumeId = -1;
    /**
     * Null until an intent request succeeds.
     */
    private List<ResumeIntentItem> mResumeIntentItems;

    public IndexNewPosPresenter(IndexNewPosContract.View jobView) {
        this.mView = jobView;
        // Registers with the view so it can call back; loading only starts in bindPresenter.
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The two requests run independently; the intent load is chained inside getResumeList
        // instead of started here because it needs the default resume id.
        getResumeList();

        getAssessmentEntrance();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * 获取简历列表
     */
    private void getResumeList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(mView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult resumeItemResult) {
                        // Stored before chaining so getResumeIntentV2 sees the new id.
                        defaultResumeId = resumeItemResult.getDefaultId();
                        getResumeIntentV2();
                    }


                    @Override
                    public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult resumeItemResult, String errorText) {
                        // Even when the list request fails the intent step still runs; with the id
                        // still -1 it only tells the view to refresh, so the view is not left
                        // waiting. The parent handler's result is returned unchanged.
                        getResumeIntentV2();
                        return super.onProcessOtherCode(code, resumeItemResult, errorText);
                    }
                }, true));
    }

    @Override
    public void getResumeIntentV2() {
        // Ids of zero or below, including the initial -1, skip the request.
        if (defaultResumeId > 0) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeIntentV2(defaultResumeId, new SimpleCallBack<ResumeIntentResult>(mView, new ProcessCallBack<ResumeIntentResult>() {
                        @Override
                        public void onProcessResult(ResumeIntentResult resumeBaseResultV2) {
                            mResumeIntentItems = resumeBaseResultV2.getIntentInfo();

                            mView.updateResumeIntent();
                        }
                    }, true));
        } else {
            // With no usable id the view refreshes against whatever mResumeIntentItems holds,
            // which is null on the first load.
            mView.updateResumeIntent();
        }
    }

    @Override
    public List<ResumeIntentItem> getResumeIntentItems() {
        return mResumeIntentItems;
    }


    @Override
    public void getAssessmentEntrance() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getAssessmentEntrance(new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        // The response is JSON text whose "type" field is read as an untyped list
                        // and handed to the view as is.
                        List values = JSONObject.parseObject(result).getObject("type", List.class);
                        mView.showAssessmentEntrance(values);

                    }
                }));
    }

    @Override
    public void getCurrentArea() {
        // Nothing happens when no location has been cached.
        LocationResult mResult = SPUtils.getInstance().getLocationResult();
        if (mResult != null) {
            // Exact equality with the coordinates last resolved into BaseApplication means the
            // area is already known, so no request is made.
            if (mResult.getLat() == BaseApplication.gpsLat && mResult.getLng() == BaseApplication.gpsLng) {
                // The picked area is only rewritten when its city code differs from the resolved
                // one.
                if (SPUtils.getInstance().getPickAreaCode().getCityCode() != BaseApplication.gpsLocationData.getCityCode()) {
                    SPUtils.getInstance().savePickAreaResult(BaseApplication.gpsLocationData);
                }
            } else {
                ApiClient.getApiClientInstance(BaseApplication.getInstance())
                        .getCurrentArea(mResult.getLat(), mResult.getLng(), new SimpleCallBack<LocationData>(mView, new ProcessCallBack<LocationData>() {
                            @Override
                            public void onProcessResult(LocationData result) {
                                // Caching the coordinates with their area sends the next call with
                                // the same location down the no-request branch above.
                                BaseApplication.gpsLat = mResult.getLat();
                                BaseApplication.gpsLng = mResult.getLng();
                                BaseApplication.gpsLocationData = result;
                                SPUtils.getInstance().savePickAreaResult(result);
                            }
                        }));
            }
        }

    }

}
