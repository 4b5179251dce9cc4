package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.TalentsItem;

public class ResumeCollectContract {

    public interface Presenter extends BasePresenter {

        void getResumeCollectList(boolean isShowDialog, boolean isRefresh);

        /**
         * Takes modType before item, but View.showShieldDialog takes item before its hint; mind
         * the order when calling each.
         */
        void checkResumeStatus(int index, String modType, TalentsItem item);

        void deleteCollect(String sourceId);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateResumesList(List<TalentsItem> data);

        void updateResumesListNoData();

        void loadMoreFailedCallBack();

        void showShieldDialog(int index, TalentsItem item, String hint);

        void deleteCollectSucceed(String sourceId);

        void turnToResumeDetail(TalentsItem item, String resumeId);

    }

}
