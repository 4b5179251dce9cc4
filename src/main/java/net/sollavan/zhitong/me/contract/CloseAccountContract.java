/*
 * Declares a Presenter with a single no-argument deleteAccount and a View that supplies a string
 * through getFrom, since deleteAccount itself takes no input.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class CloseAccountContract {

    public interface Presenter extends BasePresenter {

        void deleteAccount();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        String getFrom();

    }

}
