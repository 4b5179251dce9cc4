/*
 * Declares the company home page view callbacks, one for setting company details and one for
 * toggling the detail section, plus an empty presenter that adds nothing to BasePresenter.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

public class ComHomePageContract {
    public interface View
            extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void setComDetailsData();

        void openOrCloseDetail();
    }

    public interface Presenter extends BasePresenter {

    }
}
