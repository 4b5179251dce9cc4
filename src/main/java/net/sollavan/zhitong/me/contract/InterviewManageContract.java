package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.InterviewManageListItem;

public class InterviewManageContract {

    public interface Presenter extends BasePresenter {

        /**
         * Times are passed as strings in a format this contract does not fix. isRefresh and
         * isShowLoading are separate flags.
         */
        void getInterviewListData(String startTime,String endTime,boolean isRefresh,boolean isShowLoading);

        void changeInterviewMarker(int resumeId,int sourceId,int marker);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateInterviewList(List<InterviewManageListItem> itemList);

        void loadMoreFailedCallBack();

        void updateListNoData();

        /**
         * Only success is reported, so the view must keep the row whose ids it passed to
         * changeInterviewMarker to update that row.
         */
        void changeInterviewMarkerCallBack(boolean result);

    }

}
