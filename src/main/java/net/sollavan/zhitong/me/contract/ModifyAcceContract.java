/*
 * Declares the Presenter and View for adding, changing, deleting and uploading a file for one
 * resume entry. The View supplies each field through getters and checks them with
 * verifyAcceContent. The Presenter's actions take no field values, so they can only get them from
 * the View or from getResumeAcceRequestData.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeAcceReq;
import net.sollavan.zhitong.data.result.ResumeAcceItem;
import net.sollavan.zhitong.data.result.UpPictureResult;

public class ModifyAcceContract {

    public interface Presenter extends BasePresenter {

        ResumeAcceReq getResumeAcceRequestData();

        void deleteResumeAcceItem();

        void addResumeAccessory();

        void modifyResumeAccessory();

        void uploadResumeFile(String filePath);

        /**
         * Neither deleteResumeAcceItem nor modifyResumeAccessory takes an id, so this setter is
         * the only id input declared here.
         */
        void setAcceId(String id);

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        String getAcceName();

        String getUploadDate();

        String getOpusPath();

        String getFileName();

        String getDescription();

        boolean verifyAcceContent();

        /**
         * Callbacks carry the resume's completion percent after the change.
         */
        void addResumeCallBack(ResumeAcceItem acceItem,int percent);

        void modifyResumeCallBack(ResumeAcceItem acceItem,int percent);

        void deleteResumeCallBack(int percent);

        /**
         * Receives the UpPictureResult of uploadResumeFile, the same type ModifyCertContract's
         * upload callback uses.
         */
        void uploadResumeFileCallBack(UpPictureResult result);


    }

}
