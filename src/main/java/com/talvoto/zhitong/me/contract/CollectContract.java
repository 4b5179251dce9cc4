/*
 * Drives the saved-positions list: refresh and load-more fill the presenter's list, which the view
 * rereads after updateCollectPosDta, and a collect toggle acts on one item.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.CollectPosItem;
import com.talvoto.zhitong.data.result.ComContactHr;

import java.util.List;

public class CollectContract {
  public interface Presenter extends BasePresenter {
    void onRefreshCollectPosData();

    void loadMoreCollectPosData();

    List<CollectPosItem> getCollectListData();

    void collectPosOrNotAction(CollectPosItem item, boolean isCollect);

    /**
     * The answer returns the HR list together with the same item, so the view knows which entry
     * the list belongs to.
     */
    void getContactHrList(CollectPosItem item);

    void getChatComUsers(String comId, String posId, int custId);

    /**
     * The chosen HR's name, id and images are passed along with the item, and the result comes
     * back through updateChatParamsCallBack with the company and position ids.
     */
    void updateChatPosParams(CollectPosItem item, String hrName, String hrId, String hrImage,
                             String hrImageAvatar);
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

    void updateCollectPosDta();

    void loadMoreHasNoDataCallBack();

    void loadMoreFailedCallBack();

    void getContactHrCallBack(CollectPosItem item, List<ComContactHr> list);

    void updateChatParamsCallBack(CollectPosItem itemData, String comId, String posId);

    void chatComUsersCallBack(ChatComUsers comUser);
  }
}
