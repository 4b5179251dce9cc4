/*
 * Loads the job fairs for the view's current area, groups their items by fair name and keeps a
 * date-sorted list of those names. It then fetches fair positions one server page at a time.
 * getJobFairPosList starts a new search for a fair item and filter key and resets paging to page
 * 1. loadMoreFairPosList continues with the stored item id, filter key and page. Both append to
 * one shared fairJobList and advance page only after a non-empty reply, so load-more relies on a
 * search having run first. The job-list and name-list getters return empty lists instead of null.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.JobFairItem;
import net.sollavan.zhitong.data.result.JobFairResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.JobFairContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;

public class JobFairPresenter implements JobFairContract.Presenter {

    private JobFairContract.View mView;
    /**
     * Map from fair name to its items, built by parseJobFairList; null until loaded or when the
     * reply has no fair map.
     */
    private Map<String, List<JobFairItem>> mAllJobFairList;
    /**
     * Keys of mAllJobFairList, sorted by the time parsed from each name.
     */
    private List<String> mAllJobFairName;
    private List<RecommendJobItem> fairJobList;
    private String fairItemId;
    private String fairFilterKey;
    /**
     * Next server page to request, 1-based.
     */
    private int page = 1;
    /**
     * JSON key in the fair-list reply whose value maps fair names to arrays of items.
     */
    private final static String JOB_FAIR_KEY = "ircJobFairMap";

    public JobFairPresenter(JobFairContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadAllJobFairList();
    }

    private void loadAllJobFairList() {
        // The first argument is null and the area code is taken from the view.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getJobFairList(null, mView.getCurrentAreaCode(), new SimpleCallBack<>(mView,
                        new ProcessCallBack<String>() {
                            @Override
                            public void onProcessResult(String result) {
                                if (!TextUtils.isEmpty(result)){
                                    // Can be null when the reply lacks the fair map; the view is
                                    // notified either way.
                                    mAllJobFairList = parseJobFairList(result);
                                    mView.updateAllJobFairData();
                                }
                            }
                        }));
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

    private Map<String, List<JobFairItem>> parseJobFairList(String result) {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String strAllJobFair = jsonObject.getString(JOB_FAIR_KEY);
            // The name list is recreated on every parse, even when no fair map follows.
            mAllJobFairName = new ArrayList<>();
            if (!TextUtils.isEmpty(strAllJobFair)) {
                Map<String, List<JobFairItem>> tempAllJobFairMap = new HashMap<>();
                JSONObject objAllJobFair = JSONObject.parseObject(strAllJobFair);
                Set<String> jsonKds = objAllJobFair.keySet();
                // Each key becomes a name, and its value is parsed as an array of JobFairItem
                // stored under that key.
                for (String key : jsonKds) {
                    mAllJobFairName.add(key);
                    String strSingleJobFair = objAllJobFair.getString(key);
                    List<JobFairItem> holderJobFairItems = JSONArray.parseArray(strSingleJobFair, JobFairItem.class);
                    tempAllJobFairMap.put(key, holderJobFairItems);
                }
                // Names are ordered by the milliseconds TimeUtils parses from them with the
                // month-day format, so the key order of the JSON object does not matter.
                Collections.sort(mAllJobFairName, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        long mt1 = TimeUtils.string2Millis(o1, TimeUtils.DEFAULT_SAMPLE_FORMAT_MONTH_DAY);
                        long mt2 = TimeUtils.string2Millis(o2, TimeUtils.DEFAULT_SAMPLE_FORMAT_MONTH_DAY);
                        return Long.compare(mt1, mt2);
                    }
                });
                return tempAllJobFairMap;
            }
        }
        // Reached for an empty result or a missing fair map.
        return null;
    }

    @Override
    public void getJobFairPosList(String fairItemId, String filterKey, boolean hasLoadingDialog) {
        // Stored so that loadMoreFairPosList can repeat the same query.
        this.fairItemId = fairItemId;
        fairFilterKey = filterKey;
        // A new search starts again from the first page.
        page = 1;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getJobFairPosList(fairItemId, filterKey, page, new SimpleCallBack<>(mView,
                        new ProcessCallBack<JobFairResult>() {
                            @Override
                            public void onProcessResult(JobFairResult result) {
                                // The keyword is logged on each successful search reply.
                                LogUtil.takeBehaviorLog("per:app:recruit:keywordInput", "keyword", filterKey);
                                if (fairJobList == null) {
                                    fairJobList = new ArrayList<>();
                                }
                                if (result.getIrcPosItems() != null && result.getIrcPosItems().size() > 0) {
                                    // On page 1 the old results are replaced rather than extended.
                                    if (page == 1) {
                                        fairJobList.clear();
                                    }
                                    fairJobList.addAll(result.getIrcPosItems());
                                    // page advances only after a non-empty page, so an empty reply
                                    // leaves it unchanged.
                                    page ++;
                                    mView.loadMoreComplete();
                                    mView.updateFairItemJobData();
                                } else {
                                    // An empty first page clears the list and refreshes the view,
                                    // so results from an earlier search disappear.
                                    if (page == 1) {
                                        fairJobList.clear();
                                        mView.loadMoreComplete();
                                        mView.updateFairItemJobData();
                                    }
                                    mView.loadMoreNoData();
                                }
                            }
                        }, hasLoadingDialog));
    }

    @Override
    public void loadMoreFairPosList() {
        // Reuses the fairItemId, fairFilterKey and page stored by the last getJobFairPosList call;
        // false means no loading dialog.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getJobFairPosList(fairItemId, fairFilterKey, page, new SimpleCallBack<>(mView,
                        new ProcessCallBack<JobFairResult>() {
                            @Override
                            public void onProcessResult(JobFairResult result) {
                                if (fairJobList == null) {
                                    fairJobList = new ArrayList<>();
                                }
                                if (result.getIrcPosItems() != null && result.getIrcPosItems().size() > 0) {
                                    if (page == 1) {
                                        fairJobList.clear();
                                    }
                                    fairJobList.addAll(result.getIrcPosItems());
                                    page ++;
                                    mView.loadMoreComplete();
                                    mView.updateFairItemJobData();
                                } else {
                                    // Reached only while page is still 1, meaning the first search
                                    // returned nothing; unlike the search path, loadMoreComplete
                                    // is not called here.
                                    if (page == 1) {
                                        fairJobList.clear();
                                        mView.updateFairItemJobData();
                                    }
                                    mView.loadMoreNoData();
                                }
                    }
                }, false));
    }

    @Override
    public List<RecommendJobItem> getFairJobPosList() {
        // Before the first search reply an immutable empty list is returned, so callers need no
        // null check.
        return fairJobList == null ? Collections.<RecommendJobItem>emptyList() : fairJobList;
    }

    @Override
    public String getFairItemId() {
        return fairItemId;
    }

    @Override
    public String getFairFilterKey() {
        return fairFilterKey;
    }

    @Override
    public Map<String, List<JobFairItem>> getAllJobFairList() {
        return mAllJobFairList;
    }

    @Override
    public List<String> getJobFairNameList() {
        return mAllJobFairName == null ? Collections.<String>emptyList() : mAllJobFairName;
    }

}
