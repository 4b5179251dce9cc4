/*
 * Lets a screen show company notice counts: the presenter fetches them, keeps the result, and
 * fires a no-argument callback, after which the view can read the count through
 * getComNoticeCountResult.
 */
package net.sollavan.zhitong.talents.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.NoticeComCountResult;

public class IndexResumeContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void loadComNoticeCountCallBack();
    }

    public interface Presenter extends BasePresenter {
        void loadComNoticeAllCount();
        NoticeComCountResult getComNoticeCountResult();
    }
}
