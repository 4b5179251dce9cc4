/*
 * Backs a view that edits a job position. It fetches the department list, submits the modified
 * position and builds the list of chat users for a department. Each request goes through ApiClient
 * wrapped in a SimpleCallBack that gets the view and a true flag, and every result is handed back
 * to the view. getSubAccount keeps its list in chatUserList; the view reads it through
 * getChatUserList after showCharUserDialog is called.
 */
package net.sollavan.zhitong.position.Presenter;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ComUser;
import net.sollavan.zhitong.data.result.GetDepartmentListItem;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.data.result.SubAccountResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.ModifyPositionContract;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ModifyPositionPresenter implements ModifyPositionContract.Presenter {

    private ModifyPositionContract.View mView;

    /**
     * Built by getSubAccount and null until its first successful response.
     */
    private List<ItemData> chatUserList;

    public ModifyPositionPresenter(ModifyPositionContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * 获取部门列表
     */
    @Override
    public void getDepartmentList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getDepartmentList(new SimpleCallBack<>(mView,
                new ProcessCallBack<ArrayList<GetDepartmentListItem>>() {
                    @Override
                    public void onProcessResult(ArrayList<GetDepartmentListItem> result) {
                        mView.showDepartmentDialog(result);
                    }
                }, true));
    }

    /**
     * 修改职位
     *
     * @param posId
     * @param result
     */
    @Override
    public void modifyPosJob(int posId, PosDetailResult result) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyPosJob(posId, result,
                new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        mView.postJobSucceed(result);
                    }
                }, true));
    }

    @Override
    public void getSubAccount(String departmentId) {
        // The sub-accounts are requested for the given departmentId, with a fixed "-1" first
        // argument and a true flag.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSubAccount("-1", departmentId, true,
                new SimpleCallBack<>(mView, new ProcessCallBack<SubAccountResult>() {
                    @Override
                    public void onProcessResult(SubAccountResult result) {
                        // Each response builds a new list and replaces the previous one rather
                        // than adding to it.
                        chatUserList = Lists.newLinkedList();
                        // The view's current chat user is appended if the response lacks it. For
                        // example, with users 3 and 7 and current user 9 the list is [3, 7, 9];
                        // with current user 7 it is [3, 7].
                        ItemData chatUser = mView.getChatUser();
                        boolean isAdd = true;
                        for (ComUser comUser : result.getComUserList()) {
                            if (comUser.getId() == chatUser.getId()) {
                                isAdd = false;
                            }
                            // Each entry uses the user id both as a number and, converted, as its
                            // string value, with the nickname as label.
                            chatUserList.add(new ItemData(comUser.getId(), comUser.getNickname(), String.valueOf(comUser.getId())));
                        }
                        if (isAdd) {
                            chatUserList.add(chatUser);
                        }
                        mView.showCharUserDialog();
                    }
                }, true));
    }

    @Override
    public List<ItemData> getChatUserList() {
        return chatUserList;
    }
}
