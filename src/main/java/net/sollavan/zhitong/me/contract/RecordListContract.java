package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.data.result.RecordItem;

public class RecordListContract {

    public interface Presenter extends BasePresenter {

        List<RecordItem> getRecordItemList();

        void onRefreshRecordData();

        void loadMoreRecordData();

        void getInviteDetail(String inviteId);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * Same name and signature as Presenter.onRefreshRecordData, so one class implementing both
         * needs one body.
         */
        void onRefreshRecordData();

        void loadMoreComplete();

        void disableLoadMore(int loadMoreResId);

        /**
         * Takes an int type; the contract gives its possible values no names.
         */
        void updateRecordListData(int type);

        void loadInviteDetailCallBack(RecordInviteResult data);

        void setReadList();

    }

}
