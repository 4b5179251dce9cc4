/*
 * Fulfils the presenter contract with empty bind and detach hooks, keeping no view or state.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.me.contract.RecruitmentAuthenticationContract;

public class RecruitmentAuthenticationPresenter implements RecruitmentAuthenticationContract.Presenter{
    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {

    }
}
