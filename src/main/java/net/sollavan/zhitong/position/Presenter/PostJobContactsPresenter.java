/*
 * Loads contact data for a job posting: the current contact nickname when bound, and on request
 * the sub-accounts that can act as chat contacts. getSubAccount turns each returned ComUser into
 * an ItemData kept in chatUserList, then asks the view to show a dialog, which can read the list
 * back through getChatUserList. Both requests go through ApiClient with a SimpleCallBack bound to
 * the view.
 */
package net.sollavan.zhitong.position.Presenter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ComUser;
import net.sollavan.zhitong.data.result.SubAccountResult;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.PostJobContract;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class PostJobContactsPresenter implements PostJobContract.PostJobContactsPresenter{
    private PostJobContract.PostJobContactsView mView;
    private List<ItemData> chatUserList;

    public PostJobContactsPresenter(PostJobContract.PostJobContactsView mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getContactNickName();
    }

    @Override
    public void getSubAccount(String id) {
        // A "0" id is sent as null instead; id itself must not be null, since equals is called on
        // it.
        id = id.equals("0") ? null : id;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getSubAccount("-1", id,true, new SimpleCallBack<>(mView, new ProcessCallBack<SubAccountResult>() {
            @Override
            public void onProcessResult(SubAccountResult subAccountResult) {
                // A new list replaces the old one on each successful response, so repeated calls
                // do not pile up entries.
                chatUserList = Lists.newLinkedList();
                List<ComUser> comUserList = subAccountResult.getComUserList();
                for (ComUser comUser : comUserList) {
                    // Each entry carries the user id, the nickname, and the id again as a string.
                    ItemData tempData = new ItemData(comUser.getId(), comUser.getNickname(), String.valueOf(comUser.getId()));
                    chatUserList.add(tempData);
                }
                mView.showCharUserDialog();
            }
        }, true));
    }

    @Override
    public void getContactNickName() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getContactNickName(new SimpleCallBack(mView, new ProcessCallBack<UserInfoResult>() {
                    @Override
                    public void onProcessResult(UserInfoResult userInfoResult) {
                        mView.getContactNickNameCallBack(userInfoResult.getNickname());
                    }
                }),mView);
    }

    @Override
    public List<ItemData> getChatUserList() {
        // null until the first getSubAccount response has arrived.
        return chatUserList;
    }

    @Override
    public void onDetach() {
        if(mView != null) {
            mView = null;
        }
    }

}
