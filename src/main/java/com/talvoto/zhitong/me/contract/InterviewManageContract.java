/*
 * Connects interview listing for a date range, and changes to interview markers, with the view's
 * callbacks for list, empty, load-more failure and marker results.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.InterviewManageListItem;

import java.util.List;

public class InterviewManageContract {
  public interface Presenter extends BasePresenter {
    /**
     * The refresh and loadMore flags tell the presenter whether this call restarts the list or
     * extends it.
     */
    void getInterviewListData(String beginDate, String endDate, boolean refresh, boolean
            loadMore);

    void changeInterviewMarker(int resumeId, int interviewId, int markerType);
  }

  public interface View extends BaseView<Presenter>, ContractImpl,
          LoadImpl {
    void updateInterviewList(List<InterviewManageListItem> list);

    void loadMoreFailedCallBack();

    void changeInterviewMarkerCallBack(boolean success);

    void updateListNoData();
  }
}
