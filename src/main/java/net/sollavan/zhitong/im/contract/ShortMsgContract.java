/*
 * Declares the view and presenter pair for the short-message template screen. The presenter takes
 * list, create, delete, pin and edit requests. The view receives results through one callback per
 * action, plus two callbacks for an empty list and a failed load.
 */
package net.sollavan.zhitong.im.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.im.data.TemplateMsgItem;

public class ShortMsgContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateShortTemplateMsgList(List<TemplateMsgItem> list);

        /**
         * Each callback receives the caller's own arguments back, not data from the server.
         */
        void createShortMsgCallBack(String msgContent);

        void deleteShortMsgCallBack(String templateId);

        void topShortMsgCallBack(String templateId);

        void modifyShortMsgCallBack(String templateId, String msgContent);

        void loadShortMsgNoMoreData();

        void loadShortMsgFailed();
    }

    public interface Presenter extends BasePresenter {

        void getTemplateMsgList();

        void createTemplateMsgItem(String msgContent);

        void deleteTemplateMsgItem(String templateId);

        void topTemplateMsgItem(String templateId, boolean isTop);

        void modifyTemplateMsgItem(String templateId, String msgContent);
    }
}
