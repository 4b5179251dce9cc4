/*
 * Pairs a view and presenter for a list of reserved positions. loadReservePosListData fetches the
 * rows and updateReservePosListData asks the view to redraw, reading ReserveItem objects from
 * getReservePosData.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ReserveItem;

import java.util.List;

public class ReservePosContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateReservePosListData();
    }

    public interface Presenter extends BasePresenter {
        void loadReservePosListData();

        List<ReserveItem> getReservePosData();
}
}
