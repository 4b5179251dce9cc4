/*
 * Pairs a view and presenter for a greeting setting keyed by an int week value. The view is filled
 * from a GreetList, and updateGreet on the presenter is answered by updateGreetSuccess with a week
 * value.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.widget.wheel.data.source.GreetList;

public class SettingGreetContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateGreetSuccess(int week);

        void initGreetData(GreetList greetList);
    }

    public interface Presenter extends BasePresenter {
        void updateGreet(int week);
    }
}
