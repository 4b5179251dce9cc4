/*
 * Declares the View and Presenter pair for editing a position. Departments reach the View as an
 * ArrayList argument. Sub-account choices are read through getChatUserList, and the View supplies
 * the chosen one as ItemData through getChatUser.
 */
package net.sollavan.zhitong.position.contract;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.GetDepartmentListItem;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ModifyPositionContract {

    public interface View extends BaseView<ModifyPositionContract.Presenter>,ContractImpl,LoadImpl {

        /**
         * Takes a concrete ArrayList rather than a List, so a caller holding another List type
         * must copy it first.
         */
        void showDepartmentDialog(ArrayList<GetDepartmentListItem> departmentList);

        ItemData getChatUser();

        void showCharUserDialog();

        void postJobSucceed(String msg);
    }

    public interface Presenter extends BasePresenter{

        //加载部门列表
        void getDepartmentList();

        /**
         * Takes the department id as a String.
         */
        void getSubAccount(String departmentId);

        /**
         * posId is an int, while the department id above is a String.
         */
        void modifyPosJob(int posId, PosDetailResult posDetailResult);

        //得到子账号集合
        List<ItemData> getChatUserList();
    }
}
