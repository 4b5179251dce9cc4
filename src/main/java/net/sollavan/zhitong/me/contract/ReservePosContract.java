package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ReserveItem;

public class ReservePosContract {

    public interface Presenter extends BasePresenter {

        /**
         * Returns nothing; getReservePosData is the contract's only way to read the list.
         */
        void loadReservePosListData();

        List<ReserveItem> getReservePosData();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateReservePosListData();

    }
}
