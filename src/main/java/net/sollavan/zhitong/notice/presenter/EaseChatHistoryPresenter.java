/*
 * Pages through the chat history of one mass-send id for a view. The constructor registers itself
 * with the view, and binding fires the first request. Each successful reply appends its rows to
 * one accumulated list, which is handed back whole to the view. The page counter pn is kept
 * between calls and moves on only after a non-empty page, so an empty reply reports no more data
 * and leaves pn unchanged.
 */
package net.sollavan.zhitong.notice.presenter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.BasePageResult;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.EaseChatHistoryContract;

public class EaseChatHistoryPresenter implements EaseChatHistoryContract.Presenter {
    /**
     * Next page to request, starting at 1; while it is 1, a reply replaces the list instead of
     * extending it.
     */
    private int pn = 1;
    private int massId;
    private EaseChatHistoryContract.View mView;
    private List<ChatMsgItem> mChatMsgItems;

    public EaseChatHistoryPresenter(EaseChatHistoryContract.View view, int massId) {
        this.massId = massId;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getComChatMsgMassHistory();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getComChatMsgMassHistory() {
        //快聊信息
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComChatMsgMassHistory(massId, pn,
                new SimpleCallBack<BasePageResult<ChatMsgItem>>(mView, new ProcessCallBack<BasePageResult<ChatMsgItem>>() {

                    @Override
                    public void onProcessResult(BasePageResult<ChatMsgItem> result) {
                        // Created on the first reply, so the view sees no list before any page has
                        // arrived.
                        if (mChatMsgItems == null)
                            mChatMsgItems = Lists.newArrayList();
                        // On the first page the list is emptied before rows are added; e.g. 10
                        // rows at pn 1 leave a list of 10 and pn 2.
                        if (pn == 1)
                            mChatMsgItems.clear();
                        if (result.getRows().size() > 0) {
                            List<ChatMsgItem> list = result.getRows();
                            mChatMsgItems.addAll(list);
                            mView.loadHistoryCallBack(mChatMsgItems);
                            // pn advances only after rows were added, so the next request asks for
                            // the page after the one just shown.
                            pn++;
                        } else {
                            mView.hasNoMoreDataCallBack();
                        }
                    }
                }));
    }
}
