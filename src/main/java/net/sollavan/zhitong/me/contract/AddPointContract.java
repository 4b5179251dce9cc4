/*
 * Declares a Presenter that loads a local point JSON and hands out PointItem batches, and a View
 * that receives a PointItem, so both sides share that type.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.PointItem;

public class AddPointContract {

    public interface Presenter extends BasePresenter {

        void loadLocalPointJson();

        /**
         * Returns its PointItem directly, while loadLocalPointJson returns nothing.
         */
        PointItem getNextBatchPoint();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadPointJsonCallBack(PointItem pointItem);



    }

}
