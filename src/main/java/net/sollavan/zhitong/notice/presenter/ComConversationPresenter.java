/*
 * Drives a company conversation screen over ApiClient. It fetches recent messages on bind, pages
 * the conversation list into a shared list, loads a cached list, pins and deletes conversations,
 * reads chat history and reports read status. Each call wraps a ProcessCallBack in a
 * SimpleCallBack bound to the view, and results come back through view callbacks. Paging is
 * guarded by a loading flag so only one list request runs at a time, and the page counter decides
 * whether a response replaces or extends the list.
 */
package net.sollavan.zhitong.notice.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.RecentMsgResult;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.ComConversationContract;

/**
 * Describe: 公司消息
 */

public class ComConversationPresenter implements ComConversationContract.Presenter {
    private ComConversationContract.View mComNoticeView;
    private NoticeComCountResult mComNoticeResult;
    private List<SyncConversationItem> mConversationItemList;
    /**
     * Set when a list request starts and cleared in the 400 and success handlers; while it is
     * true, both list methods return without sending a request.
     */
    private boolean loading = false;
    /**
     * Next page to request for the conversation list; 1 means the next response replaces the list.
     */
    private int page = 1;

    public ComConversationPresenter(ComConversationContract.View noticeView) {
        this.mComNoticeView = noticeView;
        mComNoticeView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getRecentMessage();
    }

    @Override
    public void onDetach() {
        if (mComNoticeView != null) {
            mComNoticeView = null;
        }
    }

    @Override
    public void getRecentMessage() {
        SimpleCallBack<RecentMsgResult> callBack = new SimpleCallBack<>(mComNoticeView, new ProcessCallBack<RecentMsgResult>() {
            @Override
            public void onProcessResult(RecentMsgResult result) {
                mComNoticeView.updateRecentMsg(result);
            }
        });
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecentMsg(callBack);
    }

    @Override
    public void getComConversationList() {
        // Returning while a load is in flight keeps the page counter from being reset under a
        // running request.
        if (loading) {
            return;
        }
        page = 1;
        loadComConversationList();
    }

    @Override
    public void loadComConversationList() {
        if (loading) {
            return;
        }
        loading = true;
        SimpleCallBack<List<SyncConversationItem>> callBack = new SimpleCallBack<>(mComNoticeView, new ProcessCallBack<List<SyncConversationItem>>() {
            @Override
            public boolean onProcess400(List<SyncConversationItem> result, String errorMsg) {
                // A 400 response clears the flag and is shown to the view as no more data.
                loading = false;
                mComNoticeView.loadMoreHasNoDataCallBack();
                return true;
            }

            @Override
            public void onProcessResult(List<SyncConversationItem> result) {
                loading = false;
                if (mConversationItemList == null) {
                    mConversationItemList = new ArrayList<>();
                }
                // The list is cleared on page 1 before the result is checked, so a refresh always
                // drops the old rows.
                if (page == 1) {
                    mConversationItemList.clear();
                }
                if (result != null && result.size() > 0) {
                    mConversationItemList.addAll(result);
                    page++;
                    mComNoticeView.loadConversationCallBack(mConversationItemList);
                } else if (page != 1) {
                    mComNoticeView.loadMoreHasNoDataCallBack();
                } else {
                    // An empty first page drops the list entirely and passes null to the view
                    // rather than an empty list.
                    mConversationItemList = null;
                    mComNoticeView.loadConversationCallBack(null);
                }
            }

        });
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComConversationList(page, callBack);
    }

    @Override
    public void getComConversationCache() {
        SimpleCallBack<List<SyncConversationItem>> callBack = new SimpleCallBack<>(mComNoticeView, new ProcessCallBack<List<SyncConversationItem>>() {
            @Override
            public void onProcessResult(List<SyncConversationItem> result) {
                mComNoticeView.loadConversationCallBack(result);
            }
        });
        // Uses the page counter as it stands, without resetting it, and touches neither the shared
        // list nor the loading flag.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComConversationCacheAndNetWork(page, callBack);
    }

    @Override
    public void topComConversation(final String conversationId, final boolean isTop, final int pos) {
        SimpleCallBack<Object> callBack = new SimpleCallBack<>(mComNoticeView, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object result) {
                // The captured id, position and new pin state are passed back to the view
                // unchanged on success.
                mComNoticeView.topConversationCallBack(conversationId, pos, isTop);
            }
        }, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).topComConversation(conversationId, isTop, callBack);

    }

    @Override
    public void deleteConversation(final String conversationId, final int pos) {
        SimpleCallBack<Object> callBack = new SimpleCallBack<>(mComNoticeView, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object result) {
                mComNoticeView.deleteConversationCallBack(conversationId, pos);
            }
        }, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteComConversation(conversationId, callBack);
    }

    @Override
    public void getComChatHistory(final SyncConversationItem mItem, String chatId) {
        SimpleCallBack<List<ChatMsgItem>> callBack = new SimpleCallBack<>(mComNoticeView, new ProcessCallBack<List<ChatMsgItem>>() {
            @Override
            public void onProcessResult(List<ChatMsgItem> result) {
                mComNoticeView.loadChatHistoryCallBack(mItem, result);
            }
        }, true);
        // The conversation item is not sent to the server; it is only handed back with the fetched
        // history.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComChatMsgHistory(chatId, callBack);
    }

    @Override
    public void updateMessagePerRead(String msgId, String perUserId, long sendTime, String from) {
        // The success handler is empty, so the view gets no callback when the update succeeds.
        SimpleCallBack<String> callBack = new SimpleCallBack<>(mComNoticeView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
            }
        });
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateMessagePerRead(msgId, perUserId, sendTime, from, callBack);
    }
}
