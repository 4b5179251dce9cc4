/*
 * Defines the historical contacts screen. The presenter loads the contact list and deletes a given
 * contact. The view receives the list directly through displayContactsList and is told about an
 * empty list, a failed load-more and when to refresh its RecyclerView.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.HistoricalContactsItem;

import java.util.List;

public class HistoricalContactsContract {
    public interface View
            extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void displayContactsList(List<HistoricalContactsItem> historicalContactsList);
        void updateResumesListNoData();
        void loadMoreFailedCallBack();
        void notifyRecyclerView();
    }

    public interface Presenter extends BasePresenter {
        void getContactsList();
        void deleteContact(HistoricalContactsItem contactsItem);
    }
}
