/*
 * Declares the view and presenter for the company-info step. The presenter uploads an avatar from
 * a local file path and checks the company short name. The view exposes that name and its
 * validation state, and moves on to the index page.
 */
package net.sollavan.zhitong.register.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class CompanyInfoContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl{

        void updateUserInfo();

        void nextToIndexPage();

        String getShortName();

        boolean verifyShortNameStatus();

    }

    public interface Presenter extends BasePresenter{

        void upLoadUserAvatar(String avatarPath);

        void verifyComShortName();

    }


}
