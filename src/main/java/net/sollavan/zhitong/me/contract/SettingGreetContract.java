package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.widget.wheel.data.source.GreetList;

public class SettingGreetContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateGreetSuccess(int greetId);

        void initGreetData(GreetList greetData);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Takes an int even though the parameter is named content; success comes back through
         * updateGreetSuccess as a greetId.
         */
        void updateGreet(int content);
    }
}
