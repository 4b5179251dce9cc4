/*
 * Declares a Presenter that submits a ModifyComInfoReq and loads option lists. The View configures
 * three pickers from those lists: industries as TermsItem, and employee numbers and company
 * property as ItemData.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ModifyComInfoReq;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ModifyComInfoContract {

    public interface Presenter extends BasePresenter {

        void modifyComInfo(ModifyComInfoReq req);

        void getIndustryListData();

        /**
         * type is a plain int; this contract does not define which values select the employee
         * number list or the property list.
         */
        void getOtherData(int type);

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        void configComIndustryDialog(List<TermsItem> itemList);

        void configEmployeeNumberDialog(List<ItemData> itemList);

        void configComPropertyDialog(List<ItemData> itemList);

        void modifyComInfoSucceed();

    }

}
