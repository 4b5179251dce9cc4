/*
 * Declares the MVP pairing for reporting. The Presenter sends either a personal or an enterprise
 * feedback request, and the View has one callback, feedBackCallBack, for the result.
 */
package net.sollavan.zhitong.im.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.FeedComReq;
import net.sollavan.zhitong.data.request.FeedPerReq;

public class ReportContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void feedBackCallBack();
    }

    public interface Presenter extends BasePresenter {
        void feedBackPer(FeedPerReq req);

        void feedBackCom(FeedComReq req);
    }
}
