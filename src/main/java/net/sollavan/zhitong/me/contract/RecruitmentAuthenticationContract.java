package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class RecruitmentAuthenticationContract {

    /**
     * Declares nothing beyond BasePresenter; the View below likewise adds no members of its own.
     */
    public interface Presenter extends BasePresenter {


    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {


    }

}
