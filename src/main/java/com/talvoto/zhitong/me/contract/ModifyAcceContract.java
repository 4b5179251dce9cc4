/*
 * The view exposes the attachment form's fields through getters, plus a verify check. The
 * presenter adds, modifies or deletes a resume attachment, or uploads its file, and each result
 * returns through a matching callback.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.request.ResumeAcceReq;
import com.talvoto.zhitong.data.result.ResumeAcceItem;
import com.talvoto.zhitong.data.result.UpPictureResult;

public class ModifyAcceContract {

  public interface Presenter extends BasePresenter {
    void deleteResumeAcceItem();

    void modifyResumeAccessory();

    void addResumeAccessory();

    ResumeAcceReq getResumeAcceRequestData();

    void uploadResumeFile(String picFile);
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
    String getFileName();

    String getAcceName();

    String getUploadDate();

    String getDescription();

    String getOpusPath();

    boolean verifyAcceContent();

    /**
     * The add and modify callbacks return the saved ResumeAcceItem with an errorCode, while delete
     * returns the errorCode alone.
     */
    void modifyResumeCallBack(ResumeAcceItem resumeAcceItem, int errorCode);

    void deleteResumeCallBack(int errorCode);

    void addResumeCallBack(ResumeAcceItem resumeAcceItem, int errorCode);

    void uploadResumeFileCallBack(UpPictureResult result);
  }
}
