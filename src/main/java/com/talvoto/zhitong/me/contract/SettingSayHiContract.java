/*
 * Pairs a view and presenter for choosing a chat greeting. The view shows options from GreetData
 * and receives a GreetReq through setGreetId. The presenter submits the selection by its id string
 * in updateChatGreet.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.request.GreetReq;
import com.talvoto.zhitong.widget.wheel.data.source.GreetData;

/**
 * 设置打招呼用语契约类
 */

public class SettingSayHiContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateGreetList(GreetData greetData);

        void setGreetId(GreetReq greetReq);
    }

    public interface Presenter extends BasePresenter {
        void updateChatGreet(String greetId);
    }
}
