package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.PosDetailResult;

public class PosDetailContract {

    public interface Presenter extends BasePresenter {

        void getPosDetail();

        void pausePos();

        void deletePos();

        void republishPos();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void displayPosDetail(PosDetailResult data);

        void onPausePosCallBack();

        void onDeletePosCallBack();

        /**
         * Only the restart callback carries a success flag; the pause and delete callbacks take no
         * argument.
         */
        void onRestartPosCallBack(boolean success);

    }

}
