/*
 * Defines a company search screen. Its presenter exposes an RxJava PublishSubject of strings, a
 * list of SearchComItem results, two loading methods and a feedback submitter taking a keyword.
 * The view supplies the keyword through getSearchKeyWord and is told when results update, fail or
 * run out, and whether feedback succeeded.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.SearchComItem;

import java.util.List;

import rx.subjects.PublishSubject;

public class FamousComSearchContract {
    public interface View
            extends BaseView<Presenter>, ContractImpl, LoadImpl {
        //更新数据
        void updateComListData();
        //更新数据异常
        void updateComListDataFailed();
        String getSearchKeyWord();
        void updateFeedBackStatus(boolean isSuccess);
        void loadMoreHasNoDataCallBack();
    }

    public interface Presenter extends BasePresenter {
        List<SearchComItem> getSearchComItemList();
        PublishSubject<String> getPublishSubject();
        void getSearchComList();
        void loadSearchComList();
        void submitFeedBack(String keyword);
    }
}
