/*
 * Declares the contract for choosing a greeting. The view receives the greeting list through
 * initGreetData, and calls to updateGreet on the presenter are answered through
 * updateGreetSuccess.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.widget.wheel.data.source.GreetList;

public class SettingGreetContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateGreetSuccess(int greetId);

        /**
         * Receives the whole GreetList at once, while updates travel only as the integer greetId.
         */
        void initGreetData(GreetList greetData);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Success comes back through updateGreetSuccess with the same greetId.
         */
        void updateGreet(int greetId);
    }
}
