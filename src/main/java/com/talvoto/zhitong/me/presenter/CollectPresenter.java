/*
 * Manages the user's collected positions. The list is paged: it either refreshes from page 1 or
 * appends the next page, and the view reads it through getCollectListData. Per-item actions
 * collect or uncollect a position, fetch the company's contact HR list, update chat parameters and
 * fetch chat users. Every reply is routed to the single view, and bindPresenter starts with a
 * refresh.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.CollectListResult;
import com.talvoto.zhitong.data.result.CollectPosItem;
import com.talvoto.zhitong.data.result.ComContactHr;
import com.talvoto.zhitong.me.contract.CollectContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CollectPresenter implements CollectContract.Presenter {

    private CollectContract.View collectView;
    private List<CollectPosItem> collectList;
    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a non-empty page.
     */
    private int page = 1;

    public CollectPresenter(CollectContract.View view) {
        collectView = view;
        collectView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        onRefreshCollectPosData();
    }

    @Override
    public void onDetach() {
        if (collectView != null) {
            collectView = null;
        }
    }

    /**
     * The flag is true for a refresh and false for load-more, as passed by onRefreshCollectPosData
     * and loadMoreCollectPosData. On a refresh the list is replaced, otherwise rows are appended.
     */
    public void loadCollectListData(final boolean isLoadMore) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCollectPosListData(page,
                new SimpleCallBack<CollectListResult>(collectView, new ProcessCallBack<CollectListResult>() {
                    @Override
                    public boolean onProcess400(CollectListResult collectListResult, String app_msg_error) {
                        // A 400 reply is taken to mean no further data, for a refresh and for
                        // load-more alike.
                        collectView.loadMoreHasNoDataCallBack();
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable t) {
                        collectView.loadMoreFailedCallBack();
                        // A client-side failure reports a failed load-more even during a refresh.
                        // Unlike the other overrides here, it returns false.
                        return false;
                    }

                    @Override
                    public void onProcessResult(CollectListResult collectListResult) {
                        // Created lazily, so getCollectListData returns null until the first
                        // successful reply.
                        if (collectList == null) collectList = new ArrayList<>();
                        // An empty page leaves the page unchanged; on refresh it clears the list.
                        if (collectListResult != null && collectListResult.getFavoriteList().size() > 0) {
                            // Example: a refresh that returns 5 items clears the old list, keeps
                            // those 5 and moves page from 1 to 2. A following load-more that
                            // returns 5 appends them and moves page from 2 to 3.
                            if (isLoadMore) {
                                collectList.clear();
                                collectList.addAll(collectListResult.getFavoriteList());
                            } else {
                                collectList.addAll(collectListResult.getFavoriteList());
                            }
                            page++;
                            collectView.updateCollectPosDta();
                        } else if (isLoadMore) {
                            collectList.clear();
                            collectView.updateCollectPosDta();
                        }
                    }
                }));
    }

    @Override
    public void loadMoreCollectPosData() {
        // Leaves page as is, so the request is for the page after the last non-empty one.
        loadCollectListData(false);
    }

    @Override
    public void onRefreshCollectPosData() {
        // page is reset before the request so that the page-1 reply lands in the branch that
        // clears the list.
        page = 1;
        loadCollectListData(true);
    }

    @Override
    public List<CollectPosItem> getCollectListData() {
        return collectList;
    }

    @Override
    public void collectPosOrNotAction(CollectPosItem item, boolean isFavorite) {
        // Both replies are ignored, so collecting or uncollecting here does not change the local
        // list or the view.
        if (isFavorite) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).doFavoritePosAction(item.getPosId(), new
                    SimpleCallBack<Object>(collectView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object data) {

                        }
                    }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).unFavoritePosAction(item.getPosId(), new
                    SimpleCallBack<Object>(collectView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object data) {

                        }
                    }));
        }
    }

    @Override
    public void getContactHrList(final CollectPosItem item) {
        // Both ids are converted to strings because getComHrList takes them in that form.
        String comid = String.valueOf(item.getComId());
        String posid = String.valueOf(item.getPosId());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComHrList(comid, posid, new
                SimpleCallBack<List<ComContactHr>>(collectView, new ProcessCallBack<List<ComContactHr>>() {
                    @Override
                    public void onProcessResult(List<ComContactHr> data) {
                        // The original item is passed back with the reply so the view knows which
                        // position the HR list belongs to.
                        collectView.getContactHrCallBack(item, data);
                    }
                }, true));
    }

    @Override
    public void updateChatPosParams(CollectPosItem item, String comId, String posId, String userId, String
            realName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateChatPosParams(comId, posId, new
                SimpleCallBack<Object>(collectView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        // The item, user id and real name are not sent to the server. The callback
                        // holds them and hands them to the view once the request with comId and
                        // posId succeeds.
                        collectView.updateChatParamsCallBack(item, userId, realName);
                    }
                }, true));
    }

    @Override
    public void getChatComUsers(String comId, String posId, int type) {
        // type is passed through unchanged. Unlike the HR list and chat parameter calls, this one
        // omits the true flag on SimpleCallBack.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatComUsers(comId, posId, type, new
                SimpleCallBack<ChatComUsers>(collectView, new ProcessCallBack<ChatComUsers>() {
                    @Override
                    public void onProcessResult(ChatComUsers data) {
                        collectView.chatComUsersCallBack(data);
                    }
                }));
    }
}
