/*
 * Loads contact data for the job-posting contacts view. bindPresenter immediately fetches the
 * contact nickname and passes it to the view. getSubAccount fetches sub-accounts and turns each
 * one into a picker ItemData stored in chatUserList. It then asks the view to show the chat-user
 * dialog, which reads that stored list through getChatUserList. The list is shared state: it is
 * null until the first sub-account response arrives, and each later response replaces it.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ComUser;
import com.talvoto.zhitong.data.result.SubAccountResult;
import com.talvoto.zhitong.data.result.UserInfoResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.PostJobContract;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.google.common.collect.Lists;

import java.util.List;

public class PostJobContactsPresenter implements PostJobContract.PostJobContactsPresenter {

    private PostJobContract.PostJobContactsView mView;

    /**
     * Filled only by getSubAccount's callback; null before the first successful response.
     */
    private List<ItemData> chatUserList;

    public PostJobContactsPresenter(PostJobContract.PostJobContactsView view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

        getContactNickName();
    }

    @Override
    public void getSubAccount(String currentChatUser) {
        // The value "0" is mapped to null so the request carries no current-user id; any other
        // value is passed through unchanged. A null argument would throw on equals here.
        String id = currentChatUser.equals("0") ? null : currentChatUser;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getSubAccount("-1", id, true, new SimpleCallBack<SubAccountResult>(mView, new ProcessCallBack<SubAccountResult>() {
                    @Override
                    public void onProcessResult(SubAccountResult subAccountResult) {
                        // A fresh list is built per response, so calling getSubAccount repeatedly
                        // does not pile up duplicate entries.
                        chatUserList = Lists.newLinkedList();
                        for (ComUser chatUser : subAccountResult.getComUserList()) {
                            // Each entry carries the user id, the nickname, and the id again as
                            // text, e.g. id 12 yields (12, nickname, "12").
                            chatUserList.add(new ItemData(chatUser.getId(), chatUser.getNickname(), String.valueOf(chatUser.getId())));
                        }

                        // Called only after the list is fully built, so the dialog reads the new
                        // entries through getChatUserList.
                        mView.showCharUserDialog();
                    }
                }, true));
    }

    @Override
    public void getContactNickName() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getContactNickName(new SimpleCallBack<UserInfoResult>(mView, new ProcessCallBack<UserInfoResult>() {
                    @Override
                    public void onProcessResult(UserInfoResult userInfoResult) {
                        mView.getContactNickNameCallBack(userInfoResult.getNickname());
                    }
                }), mView);
    }

    @Override
    public List<ItemData> getChatUserList() {
        return chatUserList;
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }
}
