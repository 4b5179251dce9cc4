/*
 * Declares the View and Presenter pair for a company search. The keyword comes from the View
 * through getSearchKeyWord, and results are read from getSearchComItemList. The Presenter also
 * exposes a PublishSubject of strings.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.SearchComItem;

import rx.subjects.PublishSubject;

public class FamousComSearchContract {


    public interface View extends BaseView<FamousComSearchContract.Presenter>, ContractImpl , LoadImpl{

        String getSearchKeyWord();

        void updateComListData();

        void updateComListDataFailed();

        void loadMoreHasNoDataCallBack();

        /**
         * The boolean is the only data the View receives about a submitFeedBack call.
         */
        void updateFeedBackStatus(boolean isFailed);
    }

    public interface Presenter extends BasePresenter {

        void getSearchComList();

        void loadSearchComList();

        void submitFeedBack(String content);

        List<SearchComItem> getSearchComItemList();

        /**
         * A PublishSubject is both an Observer and an Observable, so callers can push strings into
         * it and also subscribe to it.
         */
        PublishSubject<String> getPublishSubject();
    }
}
