/*
 * Wraps ApiClient requests for shared reference data (option lists, province and city trees,
 * industry areas, hot cities and fair sites) and reports each outcome through an
 * OtherDataCallBack. Each static method starts one request with an RxJava Subscriber. Its onNext
 * unwraps or parses the response, while onError and onCompleted report failure and completion. The
 * callback is raw-typed, so the object handed to loadSuccess differs per method and the caller
 * must cast it. A null callback is accepted: the request still runs and its outcome is discarded.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.network.api.ApiClient;

import rx.Subscriber;

/**
 * 描述:    其它数据资源库
 */
public class OtherDataRepository {

    /**
     * T is the payload handed to loadSuccess. The methods below take the raw type, so nothing
     * checks T at compile time.
     */
    public interface OtherDataCallBack<T> {
        void loadSuccess(T data);

        void loadFailed(String errorMsg);

        /**
         * Called by onCompleted, by onError before loadFailed, and in some methods straight after
         * loadSuccess, so it can arrive more than once for one request.
         */
        void loadComplete();
    }

    /**
     * Each value string equals the name of a list field in OtherResult. For example,
     * REGISTER_FOUND maps to registerFund and WORK_YEAR maps to workyear.
     */
    public enum OtherType {
        SEX("sex"),
        CRE_TYPE("creType"),
        JOB_STATUS("jobStatus"),
        MARRIAGE_STATUS("marriageStatus"),
        CURR_PAY("currPay"),
        SALARY("salary"),
        SALARY_COM("salaryCom"),
        PAY_OTHER("payOther"),
        POLITICS("politics"),
        REGISTER_FOUND("registerFund"),
        JOB_TYPE("jobType"),
        JOB_TYPE2("jobType2"),
        WORK_TIME("workTime"),
        LANGUAGE("language"),
        NATION("nation"),
        TIME_LEVEL("timeLevel"),
        DEGREE("degree"),
        DEGREE2("degree2"),
        WORK_YEAR("workyear"),
        COM_TYPE("comType"),
        COM_SCALE("comScale"),
        INDUSTRY("industry"),
        TAG_JOBS("tagJobs"),
        CERT("cert");

        private String value;

        OtherType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * loadSuccess receives the whole BaseResult<OtherResult>, not its data, and isSuccessRequest
     * is not checked in this method. The caller must check success and unwrap the OtherResult
     * itself.
     */
    public static void getOtherData(final OtherDataCallBack mCallBack) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOtherDataSource(new Subscriber<BaseResult<OtherResult>>() {
            @Override
            public void onCompleted() {
                if (null != mCallBack) {
                    mCallBack.loadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mCallBack) {
                    // Completion is reported first, then the failure with the throwable's message,
                    // which may be null.
                    mCallBack.loadComplete();
                    mCallBack.loadFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<OtherResult> otherDataBaseResult) {
                // A null result is dropped here, so the caller then hears only loadComplete from
                // onCompleted.
                if (null != mCallBack && null != otherDataBaseResult) {
                    mCallBack.loadSuccess(otherDataBaseResult);
                }
            }
        });
    }

    /**
     * loadSuccess receives a List<ProvinceData> parsed from the cityList string inside the
     * response data.
     */
    public static void getCityPickData(final OtherDataCallBack mCallBack) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCityDataSource(new Subscriber<BaseResult<JSONObject>>() {
            @Override
            public void onCompleted() {
                if(null != mCallBack){
                    mCallBack.loadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != mCallBack){
                    mCallBack.loadComplete();
                    mCallBack.loadFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<JSONObject> baseResult) {
                // Only a non-null, successful result is parsed. An unsuccessful one goes to
                // loadFailed with the text from getMsg.
                if (baseResult != null && baseResult.isSuccessRequest()) {
                    JSONObject jsonObject = baseResult.getData();
                    // If data is null, nothing is reported here, and the caller hears only
                    // loadComplete from onCompleted.
                    if (null != jsonObject) {
                        List<ProvinceData> provinceDatas = JSONArray.parseArray(jsonObject.getString("cityList"), ProvinceData.class);
                        if(null != mCallBack){
                            mCallBack.loadSuccess(provinceDatas);
                            // loadComplete follows loadSuccess directly, and onCompleted calls it
                            // again when the stream completes.
                            mCallBack.loadComplete();
                        }
                    }
                } else {
                    String errMsg = baseResult.getMsg();
                    if (null != mCallBack) {
                        mCallBack.loadFailed(errMsg);
                    }
                }
            }
        });
    }

    /**
     * Same flow and payload type as getCityPickData, but the request goes through
     * getCityNewDataSource.
     */
    public static void getCityPickNewData(final OtherDataCallBack mCallBack){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCityNewDataSource(new Subscriber<BaseResult<JSONObject>>() {
            @Override
            public void onCompleted() {
                if(null != mCallBack){
                    mCallBack.loadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != mCallBack){
                    mCallBack.loadComplete();
                    mCallBack.loadFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<JSONObject> baseResult) {
                if (baseResult != null && baseResult.isSuccessRequest()) {
                    JSONObject jsonObject = baseResult.getData();
                    if (null != jsonObject) {
                        List<ProvinceData> provinceDatas = JSONArray.parseArray(jsonObject.getString("cityList"), ProvinceData.class);
                        if(null != mCallBack){
                            mCallBack.loadSuccess(provinceDatas);
                            mCallBack.loadComplete();
                        }
                    }
                } else {
                    String errMsg = baseResult.getMsg();
                    if (null != mCallBack) {
                        mCallBack.loadFailed(errMsg);
                    }
                }
            }
        });
    }

    /**
     * loadSuccess receives a List<IndustryArea> read from the industryAreaList key of the response
     * data. Success and failure follow the same paths as getCityPickData.
     */
    public static void getIndustryArea(final OtherDataCallBack mCallBack) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getIndustryArea(new Subscriber<BaseResult<JSONObject>>() {
            @Override
            public void onCompleted() {
                if(null != mCallBack){
                    mCallBack.loadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != mCallBack){
                    mCallBack.loadComplete();
                    mCallBack.loadFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<JSONObject> baseResult) {
                if (baseResult != null && baseResult.isSuccessRequest()) {
                    JSONObject jsonObject = baseResult.getData();
                    if (null != jsonObject) {
                        List<IndustryArea> industryAreas = JSONArray.parseArray(jsonObject.getString("industryAreaList"), IndustryArea.class);
                        if(null != mCallBack){
                            mCallBack.loadSuccess(industryAreas);
                            mCallBack.loadComplete();
                        }
                    }
                } else {
                    String errMsg = baseResult.getMsg();
                    if (null != mCallBack) {
                        mCallBack.loadFailed(errMsg);
                    }
                }
            }
        });
    }

    /**
     * loadSuccess receives a List<CityData> read from the siteList key.
     */
    public static void getHotCityData(final OtherDataCallBack mCallBack) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getHotCityDataSource(new Subscriber<BaseResult<JSONObject>>() {
            @Override
            public void onCompleted() {
                if (null != mCallBack) {
                    mCallBack.loadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != mCallBack){
                    mCallBack.loadComplete();
                    mCallBack.loadFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<JSONObject> baseResult) {
                if (baseResult != null && baseResult.isSuccessRequest()) {
                    JSONObject jsonObject = baseResult.getData();
                    if (null != jsonObject) {
                        // Unlike the city-tree methods, onNext does not call loadComplete after
                        // success, leaving it to onCompleted.
                        List<CityData> hotCitys = JSONArray.parseArray(jsonObject.getString("siteList"), CityData.class);
                        if(null != mCallBack){
                            mCallBack.loadSuccess(hotCitys);
                        }
                    }
                } else {
                    String errMsg = baseResult.getMsg();
                    if (null != mCallBack) {
                        mCallBack.loadFailed(errMsg);
                    }
                }
            }
        });
    }

    /**
     * loadSuccess receives a List<FairSiteItem>, possibly null.
     */
    public static void getPickFairSiteData(final OtherDataCallBack callBack) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getFairSiteListData(new Subscriber<BaseResult<List<FairSiteItem>>>() {
            @Override
            public void onCompleted() {
                if (null != callBack) {
                    callBack.loadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != callBack) {
                    callBack.loadComplete();
                    callBack.loadFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<List<FairSiteItem>> baseResult) {
                if (null != baseResult && baseResult.isSuccessRequest()) {
                    if (null != callBack) {
                        // The subscriber is already typed for the list, so getData is passed on
                        // without any JSON parsing.
                        callBack.loadSuccess(baseResult.getData());
                    }
                } else {
                    String errMsg = baseResult.getMsg();
                    if (null != callBack) {
                        callBack.loadFailed(errMsg);
                    }
                }
            }
        });
    }
}
