/*
 * Declares the contract for editing a chat greeting. The presenter takes the greeting text as a
 * String, and the view offers setGreetId with a GreetReq and updateGreetList with GreetData for
 * the results.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.GreetReq;
import net.sollavan.zhitong.widget.wheel.data.source.GreetData;

public class SettingSayHiContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void setGreetId(GreetReq greetContent);
        void updateGreetList(GreetData greetData);
    }

    public interface Presenter extends BasePresenter {
        void updateChatGreet(String greetContent);
    }
}
