/*
 * Couples a screen with a presenter that loads a sorted position list, which the view receives
 * through getSortPoCallBack, a method RecommendResumeContract.View also declares.
 */
package net.sollavan.zhitong.talents.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.PosManageItem;

public class SortPosListContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void getSortPoCallBack(List<PosManageItem> posList);
    }

    public interface Presenter extends BasePresenter {
        void getSortPosList();
    }
}
