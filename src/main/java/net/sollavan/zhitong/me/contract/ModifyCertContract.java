/*
 * Declares the Presenter and View for adding, changing, deleting and uploading a file for a resume
 * certificate entry. The View exposes each field, with the start time both as a String and as a
 * long. The Presenter's actions take no field values.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeCertReq;
import net.sollavan.zhitong.data.result.ResumeCertItem;
import net.sollavan.zhitong.data.result.UpPictureResult;

public class ModifyCertContract {

    public interface Presenter extends BasePresenter {

        ResumeCertReq getResumeCertRequestData();

        /**
         * Unlike ModifyAcceContract and ModifyEduContract, this Presenter declares no id setter.
         */
        void deleteResumeCertItem();

        void addResumeCertItem();

        void modifyResumeCertItem();

        void uploadResumeFile(String filePath);

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        String getCertName();

        String getCertGrade();

        String getStartTime();

        /**
         * A long form of getStartTime; this contract fixes no unit for it.
         */
        long getStartTimeValue();

        String getCertificateFileName();

        String getCertificatePath();

        boolean verifyCertContent();

        /**
         * This int is named perfectNumber here but percent in ModifyAcceContract's matching
         * callbacks.
         */
        void addResumeCertCallBack(ResumeCertItem certItem,int perfectNumber);

        void modifyResumeCertCallBack(ResumeCertItem certItem,int perfectNumber);

        void deleteResumeCertCallBack(int perfectNumber);

        void uploadResumeFileCallBack(UpPictureResult result);

    }

}
