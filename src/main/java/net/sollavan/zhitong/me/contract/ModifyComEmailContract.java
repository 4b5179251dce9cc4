/*
 * Declares a Presenter that fetches a verification image and checks an email entry. The View shows
 * the image as a Bitmap, or a tips string instead, and supplies the email and code. It is told of
 * the result through a call with no arguments.
 */
package net.sollavan.zhitong.me.contract;

import android.graphics.Bitmap;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ModifyComEmailContract {

    public interface Presenter extends BasePresenter {

        void getVerifyImage();

        void verifyEmailActivate();

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        void setVerifyImage(Bitmap bitmap);

        void showVerifyImageTips(String tips);

        String getModifyEMailInput();

        String getVerifyCode();

        void callBackEmailResult();

        boolean verifyInputContent();
        
    }

}
