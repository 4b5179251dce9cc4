/*
 * Declares one presenter type shared by two views for blocked companies. ListView shows the
 * blocked list and confirms deletions by position, and LinkView suggests companies matching a
 * keyword and confirms additions.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ShieldItem;

public class ShieldCompanyContract {

    public interface ListView extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updatePickResultData();

        void updateDeleteCallBack(int position);
    }

    public interface LinkView extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateLinkResultByKey(String mkeyWord);

        void addShieldCallBack();
    }

    public interface Presenter extends BasePresenter {
        void getShieldComList();

        void addShieldCompany(String shieldCom);

        /**
         * Views read list and suggestion data back from the presenter through these getters, since
         * updatePickResultData and addShieldCallBack carry no data.
         */
        List<ShieldItem> getShieldListData();

        void deleteShieldCompany(int pos, String shieldComId);

        List<ShieldItem> getLinkCompanyData();

        void getLinkResultByKey(String mkeyWord);
    }
}
