/*
 * Pairs the face-verification view and presenter interfaces. Each presenter request (ID-number
 * check, face-result submission, verification-SDK input setup) answers through a matching success
 * and fail pair on the view, and the fail method carries a message.
 */
package net.sollavan.zhitong.authorization.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.IdNoValidationResult;
import net.sollavan.zhitong.data.result.WbSdkInputDataResult;

public class FaceVerifyContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void checkIdNoValidationCallback(IdNoValidationResult result);

        void checkIdNoValidationFail(String msg);

        void submitFaceInfoCallback();

        void submitFaceInfoFail(String msg);

        void initWbSdkInputDataCallback(WbSdkInputDataResult result);

        void initWbSdkInputDataFail(String msg);
    }

    public interface Presenter extends BasePresenter {
        void checkIdNoValidation(String encryptIdNo);

        /**
         * The presenter stores orderSeq as the order number, livenessVal as the live rate and
         * compareVal as the similarity, all as strings.
         */
        void submitFaceInfo(String orderSeq, String idNo, String name, String livenessVal,
                            String compareVal);

        void initWbSdkInputData(String idNo, String name);

        void logOutAccount();
    }
}
