/*
 * Declares the View and Presenter pair for managing job intentions, check-in date and job status.
 * The Presenter's fetchers and setters return void. Values are read back through
 * getResumeIntentItems, getCheckindate and getJobStatus.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class IntentionManageContract {

    public interface View extends BaseView<IntentionManageContract.Presenter>, ContractImpl,LoadImpl {

        void updateResumeIntent();

        void updateCheckindate();

        void showWorkTimeDialog();

        /**
         * Passes the status as an int together with a flag; the contract gives no range for the
         * int.
         */
        void updateJobStatus(int jobStatus,boolean isModified);

    }

    public interface Presenter extends BasePresenter {

        List<ResumeIntentItem> getResumeIntentItems();

        void getResumeIntentV2();

        /**
         * Nearly the same name as getCheckInDate below, but this returns an int while
         * getCheckInDate returns void.
         */
        int getCheckindate();

        void showOtherDialog(boolean isShow);

        /**
         * Takes a position index, not a date value.
         */
        void upDateCheckInDate(int position);

        List<ItemData> getWorkTimeListData();

        void getCheckInDate();

        void loadJobStatus();

        /**
         * Takes the same int form of job status that getJobStatus returns.
         */
        void modifyJobStatus(int jobStatus);

        int getJobStatus();
    }
}
