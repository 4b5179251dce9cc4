/*
 * Backs a position-editing screen: it fetches departments and sub-accounts and submits an edited
 * position through ApiClient, handing each result to the view. getSubAccount builds the chat-user
 * choices in chatUserList before calling showCharUserDialog, so the view reads them through
 * getChatUserList only after that callback. onDetach drops the view reference.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ComUser;
import com.talvoto.zhitong.data.result.GetDepartmentListItem;
import com.talvoto.zhitong.data.result.PosDetailResult;
import com.talvoto.zhitong.data.result.SubAccountResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.ModifyPositionContract;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class ModifyPositionPresenter implements ModifyPositionContract.Presenter {

    private ModifyPositionContract.View mView;
    private List<ItemData> chatUserList;

    public ModifyPositionPresenter(ModifyPositionContract.View mView){
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void getDepartmentList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getDepartmentList(new SimpleCallBack<ArrayList<GetDepartmentListItem>>(mView, new ProcessCallBack<ArrayList<GetDepartmentListItem>>() {
            @Override
            public void onProcessResult(ArrayList<GetDepartmentListItem> obj) {
                mView.showDepartmentDialog(obj);
            }
        },true));
    }

    @Override
    public void modifyPosJob(int posId, PosDetailResult detailResult) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyPosJob(posId,detailResult, new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String s) {
                // The raw response string is passed on to the view unchanged.
                mView.postJobSucceed(s);
            }
        },true));
    }

    @Override
    public void getSubAccount(String keyWord) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSubAccount("-1",keyWord,true,new SimpleCallBack<SubAccountResult>(mView, new ProcessCallBack<SubAccountResult>() {
            @Override
            public void onProcessResult(SubAccountResult subAccountResult) {
                // Each returned account becomes ItemData(id, nickname, id as text), and the view's
                // current chat user is appended last only when no returned account has its id. For
                // account ids 3 and 5 and current user 7 the list is [3, 5, 7]; with current user
                // 5 it is [3, 5].
                chatUserList = Lists.newLinkedList();
                ItemData currentChatUser = mView.getChatUser();
                boolean addCurrentUser = true;
                for (ComUser comUser : subAccountResult.getComUserList()){
                    if (comUser.getId()==currentChatUser.getId()) addCurrentUser = false;
                    chatUserList.add(new ItemData(comUser.getId(),comUser.getNickname(),String.valueOf(comUser.getId())));
                }
                if (addCurrentUser) chatUserList.add(currentChatUser);
                mView.showCharUserDialog();
            }
        },true));
    }

    @Override
    public List<ItemData> getChatUserList() {
        return chatUserList;
    }

    @Override
    public void onDetach() {
        // Drops the view reference so the presenter no longer holds the screen.
        if (mView!=null) mView = null;
    }
}
