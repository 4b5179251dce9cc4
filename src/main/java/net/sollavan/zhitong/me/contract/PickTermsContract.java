package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.TermsItem;

public class PickTermsContract {

    public interface Presenter extends BasePresenter {

        void loadPickWorkTypeData();

        void loadPickSkillData();

        /**
         * Both loaders share this one getter; the contract gives no way to tell which load filled
         * the list.
         */
        List<TermsItem> getTermsListData();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadDataCallBack();

    }

}
