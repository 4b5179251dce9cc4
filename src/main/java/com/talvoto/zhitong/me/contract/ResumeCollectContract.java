/*
 * Pairs a view and presenter for a list of collected resumes. getResumeCollectList feeds pages
 * into updateResumesList, or signals an empty list or a failed load-more. deleteCollect removes
 * one entry by toId. checkResumeStatus leads either to the resume detail or to a dialog carrying a
 * position and toast text.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.TalentsItem;

import java.util.List;

public class ResumeCollectContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateResumesList(List<TalentsItem> resumeItem);

        void loadMoreFailedCallBack();

        void updateResumesListNoData();

        void deleteCollectSucceed();

        void turnToResumeDetail(TalentsItem item,String fromType);

        void showShieldDialog(int pos,TalentsItem item,String toast);
    }

    public interface Presenter extends BasePresenter {
        void getResumeCollectList(boolean isLoadMore,boolean isClick);

        void deleteCollect(String toId);

        void checkResumeStatus(int fromType,String toast,TalentsItem item);
    }
}
