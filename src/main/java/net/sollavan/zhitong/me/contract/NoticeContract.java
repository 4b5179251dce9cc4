package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.AuthenticationStatusResult;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.NoticeMsgResult;
import net.sollavan.zhitong.data.result.VersionResult;

public class NoticeContract {

    public interface Presenter extends BasePresenter {

        NoticeMsgResult getNoticeMsgResult();

        NoticeCountResult getPerNoticeCountResult();

        NoticeComCountResult getComNoticeCountResult();

        void loadPerNoticeAllCount();

        void loadComNoticeAllCount();

        void checkFaceVerifyStatus();

        void checkAuthenticationStatus();

        void setCopStatusResult();

        void checkVersionUpdate();

    }

    /**
     * Base for PerIndexView and ComView; checkVersionCallBack is the only member the two share.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        // Sys Msg
        void checkVersionCallBack(VersionResult result);

    }

    // Per View
    public interface PerIndexView extends View {

        void loadPerNoticeCountCallBack();

    }

    /**
     * Adds no members, so it demands exactly what PerIndexView already requires.
     */
    public interface PerNoticeView extends PerIndexView {

    }

    // Com View
    public interface ComView extends View {

        /**
         * These three exist only on ComView; a PerIndexView implementation does not have to
         * provide them.
         */
        void loadComNoticeCountCallBack();

        void checkFaceVerifyStatusCallback(FaceVerifyStatusResult statusResult);

        void checkIsFinishAuthenticationCallback(AuthenticationStatusResult authenticationStatusResult);

    }

}
