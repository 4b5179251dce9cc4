/*
 * Drives the favorite-positions screen. It pages the user's saved positions into one shared list,
 * and handles favoriting, unfavoriting, clearing, contacting HR and applying with a resume. Every
 * server call goes through ApiClient with a SimpleCallBack built around the current view, and each
 * outcome is reported through a CollectContract.View method rather than returned. Load-more and
 * refresh share the page and currentPage counters, so a refresh re-requests every page loaded
 * before. A successful application stores its resume id in mResumeId, which later chat requests
 * send.
 */
package net.sollavan.zhitong.me.presenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.CollectListResult;
import net.sollavan.zhitong.data.result.CollectPosItem;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.me.contract.CollectContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;

/**
 * 收藏页面presenter
 */
public class CollectPresenter implements CollectContract.Presenter {

    /**
     * Set in the constructor and cleared by onDetach; the anonymous callbacks read this field when
     * they run, not when the request was made.
     */
    private CollectContract.View collectView;
    /**
     * Next page to request. It starts at 1, moves forward only after a non-empty page arrives, and
     * onRefreshCollectPosData sets it back to 1.
     */
    private int page = 1;
    /**
     * Highest page number loaded so far. Refresh does not reset it, which is what lets a refresh
     * reload that many pages.
     */
    private int currentPage = 1;

    /**
     * Favorites accumulated across pages; stays null until the first successful response creates
     * it.
     */
    private List<CollectPosItem> collectList;
    /**
     * Filled only when the user has more than one resume, for the picker dialog to read.
     */
    private List<ResumeItem> resumePickList;

    /**
     * Empty until an application succeeds, then holds that resume id; it is sent with every
     * getChatComUsers request.
     */
    private String mResumeId = "";

    /**
     * Registers itself with the view so the view can call back into it.
     */
    public CollectPresenter(CollectContract.View collectView) {
        this.collectView = collectView;
        this.collectView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (collectView != null) {
            collectView = null;
        }
    }

    /**
     * Requests the current page; isRefresh replaces the list instead of appending to it. After a
     * page with items, page advances and, if it is still within currentPage, the next page is
     * requested at once. Example: with pages 1-3 loaded (currentPage 3), a refresh loads page 1,
     * sets page to 2, chains to 2 and then 3, and stops when page becomes 4.
     */
    public void loadCollectListData(final boolean isRefresh) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getCollectPosListData(page, new SimpleCallBack<>(collectView, new ProcessCallBack<CollectListResult>() {
                    @Override
                    public void onProcessResult(CollectListResult result) {
                        // Created lazily, so getCollectListData returns null before any response.
                        if (collectList == null) {
                            collectList = new ArrayList<>();
                        }
                        if (result != null && result.getFavoriteList().size() > 0) {
                            if (isRefresh) {
                                collectList.clear();
                                collectList.addAll(result.getFavoriteList());
                            } else {
                                collectList.addAll(result.getFavoriteList());
                            }
                            // Keeps currentPage at the highest page ever loaded, so it only grows.
                            if (currentPage < page) {
                                currentPage = page;
                            }
                            page++;
                            //页码未超过已加载的最大页时继续请求下一页
                            if (page <= currentPage) {
                                // Each chained page triggers its own updateCollectPosDta when its
                                // response arrives.
                                loadCollectListData(false);
                            }
                            collectView.updateCollectPosDta();
                        } else {
                            // An empty page on refresh still clears the list, so the view shows it
                            // empty. An empty page never advances page, and the view is told that
                            // loading more failed.
                            if (isRefresh) {
                                collectList.clear();
                                collectView.updateCollectPosDta();
                            }
                            collectView.loadMoreFailedCallBack();
                        }

                    }

                    // A 400 on the first page is reported as a failed load; on later pages it is
                    // reported as no more data.
                    @Override
                    public boolean onProcess400(CollectListResult o, String message) {
                        //下拉刷新无数据展示
                        if (page == 1) {
                            collectView.loadMoreFailedCallBack();
                        } else {
                            collectView.loadMoreHasNoDataCallBack();
                        }
                        return true;
                    }

                    // Same page-based split as for a 400, but returns false to SimpleCallBack
                    // instead of true.
                    @Override
                    public boolean onProcessClientError(Throwable error) {
                        if (page == 1) {
                            collectView.loadMoreFailedCallBack();
                        } else {
                            collectView.loadMoreHasNoDataCallBack();
                        }
                        return false;
                    }
                }));
    }

    /**
     * Loads whatever page the counter points at and appends it.
     */
    @Override
    public void loadMoreCollectPosData() {
        loadCollectListData(false);
    }

    /**
     * Sets page back to 1 but keeps currentPage, so the chain in loadCollectListData reloads every
     * page seen before.
     */
    @Override
    public void onRefreshCollectPosData() {
        //重置为默认值
        page = 1;
        loadCollectListData(true);
    }

    /**
     * Returns the presenter's own list, so later loads show through the same reference; null
     * before the first result.
     */
    @Override
    public List<CollectPosItem> getCollectListData() {
        return collectList;
    }

    /**
     * isCollect true favorites the position and false unfavorites it. Responses are ignored, and
     * collectList is not changed.
     */
    @Override
    public void collectPosOrNotAction(final CollectPosItem posItem, boolean isCollect) {
        if (isCollect) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).doFavoritePosAction(posItem.getPosId(),
                    new SimpleCallBack<>(collectView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object result) {

                        }
                    }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).unFavoritePosAction(posItem.getPosId(), new SimpleCallBack<>(collectView, new ProcessCallBack() {
                @Override
                public void onProcessResult(Object result) {

                }
            }));
        }
    }

    @Override
    public void getContactHrList(final CollectPosItem posItem) {
        // Both ids are sent as strings. The HR list is handed to the view together with the
        // position it belongs to.
        String comId = String.valueOf(posItem.getComId());
        String posId = String.valueOf(posItem.getPosId());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComHrList(comId, posId, new SimpleCallBack<>(collectView, new ProcessCallBack<List<ComContactHr>>() {
            @Override
            public void onProcessResult(List<ComContactHr> result) {
                //展示联系hr列表
                collectView.getContactHrCallBack(posItem, result);
            }
        }, true));
    }

    /**
     * After the server accepts the conversation's position, the view gets back the position and
     * the chat partner's id and name passed in here.
     */
    @Override
    public void updateChatPosParams(final CollectPosItem posItem, String conversationId, String posId, final String chatUserId, final String chatUserName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateChatPosParams(conversationId, posId, new SimpleCallBack<>(collectView, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object result) {
                collectView.updateChatParamsCallBack(posItem, chatUserId, chatUserName);
            }
        }, true));
    }

    /**
     * Sends mResumeId, which is empty until submitResumeApply succeeds. The success body arrives
     * as a JSON string and is parsed with Gson into ChatComUsers.
     */
    @Override
    public void getChatComUsers(String posId, String comId, final int initiateChatMsgType) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getChatComUsers(posId, comId, initiateChatMsgType, mResumeId, new SimpleCallBack(collectView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        collectView.chatComUsersCallBack(new Gson().fromJson(result, ChatComUsers.class));
                    }

                    @Override
                    public boolean onProcessOtherCode(int state, String code, String msg) {
                        if (state == 400) {
                            // A null code is mapped to empty so the switch on a String does not
                            // throw. Unknown 400 codes, and all other states, show msg as a toast.
                            switch (code == null ? "" : code) {
                                //简历不完整
                                case "uncomplete":
                                    collectView.showNoResumeDialog();
                                    break;
                                //简历未优化
                                case "notoptimized":
                                    collectView.showOptimizeDialog();
                                    break;
                                default:
                                    ToastUtil.showShort(msg);
                                    break;
                            }
                        } else {
                            ToastUtil.showShort(msg);
                        }
                        return super.onProcessOtherCode(state, code, msg);
                    }

                }));
    }

    /**
     * Unfavorites by id alone and logs the cancel. The view is told to refresh its status, and
     * collectList is left as it is.
     */
    @Override
    public void cancelCollect(final String posId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).unFavoritePosAction(posId, new SimpleCallBack<>(collectView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                LogUtil.takeBehaviorLog("per:app:CollectPos:cancel", "posId", posId);
                collectView.updateCollectStatus();
            }
        }));
    }

    /**
     * Removes every favorite on the server, logs it, then notifies the view.
     */
    @Override
    public void clearAllCollection() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).clearAllFavoritePos(new SimpleCallBack<>(collectView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                LogUtil.takeBehaviorLog("per:app:CollectPos:clear");
                collectView.clearAllCollectionCallBack();
            }
        }));
    }

    /**
     * Null until a response lists more than one resume.
     */
    @Override
    public List<ResumeItem> getResumePickList() {
        return resumePickList;
    }

    /**
     * Fetches the user's resumes. With exactly one, it applies directly; with several, it stores
     * them for the picker dialog; an empty or null result does nothing. A 400 is treated as having
     * no resume.
     */
    @Override
    public void pickResumeToSubmit(final String posId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getResumeList(new SimpleCallBack<>(collectView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        if (null != result && result.getPerResumeList().size() > 0) {
                            if (result.getPerResumeList().size() == 1) {
                                // The resume id is converted to the string the apply call takes.
                                submitResumeApply(posId, String.valueOf(result.getPerResumeList().get(0).getId()));
                            } else {
                                resumePickList = result.getPerResumeList();
                                collectView.showPickResumeDialog();
                            }
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int state, ResumeItem.ResumeItemResult result, String msg) {
                        if (state == 400) {
                            collectView.showNoResumeDialog();
                        }
                        return super.onProcessOtherCode(state, result, msg);
                    }
                }, true));
    }

    /**
     * Applies to posId with resumeId. On success it logs the apply and remembers the resume id for
     * chat requests.
     */
    @Override
    public void submitResumeApply(final String posId, final String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .applyJobPos(posId, resumeId, new SimpleCallBack<>(collectView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        LogUtil.takeBehaviorLog("per:app:CollectPos:apply", "posId", posId);

                        mResumeId = resumeId;
                        collectView.updateApplyCallBack();
                    }

                    @Override
                    public boolean onProcessOtherCode(int state, String code, String msg) {
                        if (state == 400) {
                            // Known 400 codes open the no-resume or optimize dialog, and other 400
                            // codes show nothing. Non-400 states show msg as a toast.
                            switch (code) {
                                //没有简历
                                case "apply_failure_non":
                                    collectView.showNoResumeDialog();
                                    break;
                                case "apply_failure_unaudit":
                                    collectView.showOptimizeDialog();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtil.showShort(msg);
                        }
                        return super.onProcessOtherCode(state, code, msg);
                    }

                }, true));

    }
}
