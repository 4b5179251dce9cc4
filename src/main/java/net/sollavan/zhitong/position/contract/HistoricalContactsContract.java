/*
 * Declares the View and Presenter pair for a historical contacts list. Unlike most contracts here,
 * the Presenter has no list getter, so the items are handed to the View in displayContactsList.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.HistoricalContactsItem;

public class HistoricalContactsContract {

    public interface View extends BaseView<HistoricalContactsContract.Presenter>, ContractImpl, LoadImpl {

        void displayContactsList(List<HistoricalContactsItem> contactsItems);

        void notifyRecyclerView();//只刷新列表，

        void updateResumesListNoData();

        void loadMoreFailedCallBack();

    }

    public interface Presenter extends BasePresenter {

        void getContactsList();

        /**
         * Takes the whole HistoricalContactsItem, the same type the View receives in
         * displayContactsList, rather than an id.
         */
        void deleteContact(HistoricalContactsItem historicalContactsItem);

    }
}
