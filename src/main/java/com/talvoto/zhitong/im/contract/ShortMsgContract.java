/*
 * Declares the contract for the short message template screen. The presenter lists, pins, creates,
 * edits and deletes template messages by id or content. The view has one callback for each of
 * these actions, plus signals for a failed load and for no more data.
 */
package com.talvoto.zhitong.im.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.im.data.TemplateMsgItem;

import java.util.List;

public class ShortMsgContract {
    public interface Presenter extends BasePresenter{
        void getTemplateMsgList();
        
        void topTemplateMsgItem(String id, boolean isTop);

        void createTemplateMsgItem(String content);

        void modifyTemplateMsgItem(String id, String content);

        void deleteTemplateMsgItem(String id);
    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{
        void updateShortTemplateMsgList(List<TemplateMsgItem> templateMsgItemList);

        void loadShortMsgFailed();

        void loadShortMsgNoMoreData();

        void topShortMsgCallBack(String id);

        void createShortMsgCallBack(String content);

        void modifyShortMsgCallBack(String id, String content);

        void deleteShortMsgCallBack(String id);
    }
}
