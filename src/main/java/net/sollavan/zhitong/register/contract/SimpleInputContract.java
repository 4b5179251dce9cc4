/*
 * Contract for a single-field input screen. The view gives the typed text, shows email errors and
 * suggestion lists, and returns the result and closes. The presenter builds a character-limit hint
 * and starts a search chosen by InputType. It also fetches position-description template
 * suggestions and checks the email input.
 */
package net.sollavan.zhitong.register.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;

public class SimpleInputContract {

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{

        String getInputContent();

        void setResultAndFinish();

        void setEtInput(String content);

        void showEmailErrorTips(String  content);

        <T> void showAssociationList(List<T> list);

    }

    public interface Presenter extends BasePresenter{

        /**
         * Returns a CharSequence, so the hint can carry styled spans as well as plain text.
         */
        CharSequence getLimitCountTips(String inputStr,int limitCount);

        /**
         * The InputType tells the presenter which kind of search to run for the content.
         */
        void startSearch(String content,ResumeSampleInputActivity.InputType mInputType);

        void getPosDesTemplateAssociationList(String keyword);

        void verifyEmailInput();

    }

}
