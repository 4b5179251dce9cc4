/*
 * Tracks one resume id and loads that resume's detail and job intents, or, when no id is known
 * yet, fetches the resume list and takes the id of the list's default entry. Each request goes
 * through ApiClient with a SimpleCallBack, and its success handler either pushes data straight to
 * the View or caches it in a field that the View reads back through a getter after a notify call.
 * The View must call bindPresenter after construction to start loading. getDefaultResume and
 * getResumeList return null until a list response has arrived.
 */
package net.sollavan.zhitong.me.presenter;

import android.text.TextUtils;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeIntentResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.me.contract.MyResumeContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

import org.apache.commons.lang3.StringUtils;

public class MyResumePresenter implements MyResumeContract.Presenter {

    /**
     * Null or empty means no resume is bound yet. The constructor, updateBindResume,
     * setDefaultResumeId and the list response handler all write it, and every request that needs
     * a resume id reads it.
     */
    private String defaultResumeId;
    private MyResumeContract.View mResumeView;
    /**
     * Holds the last resume list response. It stays null until loadDefaultResume succeeds.
     */
    private ResumeItem.ResumeItemResult resumeResult;
    /**
     * Holds the intent items from the latest getResumeIntentV2 response, read by the View through
     * getResumeIntentItems.
     */
    private List<ResumeIntentItem> mResumeIntentItems;

    public MyResumePresenter(MyResumeContract.View mResumeView, String defaultResumeId) {
        this.mResumeView = mResumeView;
        // Only a non-empty id is stored, so an empty argument leaves the field null and
        // bindPresenter falls back to fetching the resume list.
        if (StringUtils.isNotEmpty(defaultResumeId)) {
            this.defaultResumeId = defaultResumeId;
        }
        this.mResumeView.setPresenter(this);
    }

    @Override
    public void updateBindResume(String id) {
        // An empty id is ignored, so the current binding and any data already shown stay
        // unchanged.
        if (!TextUtils.isEmpty(id)) {
            defaultResumeId = id;
            bindPresenter();
        }
    }

    @Override
    public void submitModifyResumeName(String resumeName) {
        // Renames the currently bound resume. On success the View gets back the name the caller
        // passed in, not a value from the response, and then a success toast.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .modifyResumeName(defaultResumeId, resumeName,
                        new SimpleCallBack<String>(mResumeView, new ProcessCallBack<String>() {
                            @Override
                            public void onProcessResult(String result) {
                                mResumeView.updateModifyResumeName(resumeName);
                                mResumeView.showToastTips("修改成功");
                            }
                        }, true));
    }

    @Override
    public void bindPresenter() {
        // With a known id, the detail and intent requests start together and finish independently,
        // in either order. Without an id, only the list is fetched. It sets the id but does not
        // load the detail afterwards.
        if (StringUtils.isNotEmpty(defaultResumeId)) {
            loadResumeDetail();
            getResumeIntentV2();
        }else {
            loadDefaultResume();
        }
    }

    @Override
    public void onDetach() {
        if (mResumeView != null) {
            mResumeView = null;
        }
    }

    @Override
    public void setDefaultResumeId(String defaultResumeId) {
        // Changes only local state. setDefaultResume calls it after the server accepts the change,
        // then it shows a toast and notifies observers of the shared intent observable.
        this.defaultResumeId = defaultResumeId;
        mResumeView.showToastTips("设置成功");
        Common.getIntentObservable().notifyObservers();
    }

    @Override
    public void setDefaultResume(final String resumeId) {
        // An empty id sends no request and gives the user no feedback.
        if (!TextUtils.isEmpty(resumeId)) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .setDefaultResumeId(resumeId,
                            new SimpleCallBack<Object>(mResumeView, new ProcessCallBack<Object>() {
                                @Override
                                public void onProcessResult(Object result) {
                                    setDefaultResumeId(resumeId);
                                }
                            }, true));
        }
    }

    @Override
    public void loadResumeDetail() {
        if (TextUtils.isEmpty(defaultResumeId)) {
            mResumeView.showToastTips("获取简历Id错误");
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeDetailInfo(defaultResumeId,
                            new SimpleCallBack<ResumeDetailResult>(mResumeView, new ProcessCallBack<ResumeDetailResult>() {
                                @Override
                                public void onProcessResult(ResumeDetailResult result) {
                                    // The work flag is true only for a job-year type above zero.
                                    // For example, 0 gives false and 3 gives true. It is set on
                                    // the detail before the View gets the result, so the View
                                    // reads it from the result.
                                    Boolean isWork = result.getResumeDetail().getBasicInfoVo().getJobyearType() > 0;
                                    result.getResumeDetail().setIsWork(isWork);
                                    mResumeView.getResumeDetailCallBack(result);
                                }
                            }, true));
        }
    }

    @Override
    public void getResumeShare() {
        // Integer.valueOf needs a numeric id: a null or non-numeric defaultResumeId throws
        // NumberFormatException before any request is made. A 400 response shows the server's
        // message as a toast and returns true.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeShare(Integer.valueOf(defaultResumeId),
                        new SimpleCallBack<ResumeShareResult>(mResumeView, new ProcessCallBack<ResumeShareResult>() {
                            @Override
                            public boolean onProcess400(ResumeShareResult result, String msg) {
                                mResumeView.showToastTips(msg);
                                return true;
                            }

                            @Override
                            public void onProcessResult(ResumeShareResult result) {
                                mResumeView.showResumeOutDialog(result);
                            }
                        }));
    }

    /**
     * Runs only when no resume id is known. It caches the list response, derives defaultResumeId
     * from it, and then tells the View.
     */
    private void loadDefaultResume() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(mResumeView,
                        new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                            @Override
                            public void onProcessResult(ResumeItem.ResumeItemResult result) {
                                resumeResult = result;
                                // The id comes from the item whose id equals getDefaultId(). If
                                // there is no such item, getDefaultResume() returns null and the id stays unset.
                                ResumeItem defaultResume = getDefaultResume();
                                if (defaultResume != null) {
                                    defaultResumeId = String.valueOf(defaultResume.getId());
                                }
                                // The View is told even when no default entry matched, so it
                                // should check getDefaultResume for null.
                                mResumeView.setDefaultResume();
                            }
                        }, true));
    }

    @Override
    public ResumeItem getDefaultResume() {
        // Linear scan that returns the first item whose id equals the list's default id. For
        // example, default id 7 with item ids [3, 7] returns the second item.
        if (resumeResult != null) {
            int defaultId = resumeResult.getDefaultId();
            for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
                ResumeItem item = resumeResult.getPerResumeList().get(i);
                if (item.getId() == defaultId) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public List<ResumeItem> getResumeList() {
        // Returns the list held by the cached response, or null before any list response.
        if (resumeResult != null)
            return resumeResult.getPerResumeList();
        else
            return null;
    }

    @Override
    public void getResumeIntentV2() {
        // Has the same precondition as getResumeShare: defaultResumeId must parse as an integer.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeIntentV2(Integer.valueOf(defaultResumeId),
                        new SimpleCallBack<ResumeIntentResult>(mResumeView, new ProcessCallBack<ResumeIntentResult>() {
                            @Override
                            public void onProcessResult(ResumeIntentResult result) {
                                // Replaces the cache before notifying, so getResumeIntentItems
                                // already returns the new items when updateResumeIntent runs.
                                mResumeIntentItems = result.getIntentInfo();
                                mResumeView.updateResumeIntent();
                            }
                        }, true));
    }

    @Override
    public List<ResumeIntentItem> getResumeIntentItems() {
        return mResumeIntentItems;
    }
}
