/*
 * Pairs a presenter that submits Com or Per feedback requests with a view that has a single
 * callback, feedBackCallBack, shared by both kinds of submission.
 */
package com.talvoto.zhitong.im.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.request.FeedComReq;
import com.talvoto.zhitong.data.request.FeedPerReq;

public class ReportContract {
    public interface Presenter extends BasePresenter{
        void feedBackCom(FeedComReq feedComReq);

        void feedBackPer(FeedPerReq feedPerReq);
    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{
        void feedBackCallBack();
    }
}
