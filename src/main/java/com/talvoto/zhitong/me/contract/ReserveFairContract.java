/*
 * Pairs a view and presenter for a list of reserved fairs. loadReserveFairData fetches the items,
 * then updateReserveFairListData tells the view to redraw, reading ReserveItem rows from
 * getReserveFairData.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ReserveItem;

import java.util.List;

public class ReserveFairContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateReserveFairListData();
    }

    public interface Presenter extends BasePresenter {
        void loadReserveFairData();

        List<ReserveItem> getReserveFairData();
}
}
