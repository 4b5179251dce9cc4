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
         * Delete and modify take no arguments, so the target id has to be given to the presenter
         * here first.
         */
        void setAcceId(String id);

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        String getAcceName();

        String getUploadDate();

        String getOpusPath();

        String getFileName();

        String getDescription();

        /**
         * Returns a boolean, giving the view a place to check its input before a request.
         */
        boolean verifyAcceContent();

        /**
         * Callbacks carry a position so the view can update or remove one list row.
         */
        void addResumeCallBack(ResumeAcceItem acceItem,int position);

        void modifyResumeCallBack(ResumeAcceItem acceItem,int position);

        void deleteResumeCallBack(int removeItem);

        void uploadResumeFileCallBack(UpPictureResult result);


    }

}
