package net.sollavan.zhitong.login.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ForgetEmailContract {
    /**
     * p
     */
    public interface Presenter extends BasePresenter {
        void sendModifyEmail();
    }

    /**
     * v
     */
    public interface View extends BaseView<Presenter>, ContractImpl , LoadImpl {
        String getUserNameContent();

        String getUserEmailContent();

        /**
         * Boolean check on the entered email, separate from getUserEmailContent, which returns the
         * raw text.
         */
        boolean verifyEmailContent();

        /**
         * isSuccess tells the view whether the submit succeeded; msg is the failure message and is
         * null on success.
         */
        void showSubmitCallBack(String msg, boolean isSuccess);
    }
}
