/*
 * Declares the View and Presenter pair for position descriptions. The Presenter's fetchers return
 * void and take at most a type string.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.PosDescItem;

public class DescriptionContract {

    public interface View extends BaseView<DescriptionContract.Presenter>, ContractImpl, LoadImpl{
        /**
         * This list is passed in as an argument, not read from a Presenter getter, because the
         * Presenter here has no getter.
         */
        void showPosType(List<PosDescItem> posTypeList);
    }

    public interface Presenter extends BasePresenter {
        //获取职位描述
        void getPosDescByPosType(String posType);

        /**
         * Takes no argument, unlike getPosDescByPosType.
         */
        void getPosNameType();
    }
}
