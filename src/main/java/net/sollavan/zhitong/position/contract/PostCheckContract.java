/*
 * Pairs a single postCheck request with its two outcomes on the view: success with no data, or
 * failure carrying an error message string.
 */
package net.sollavan.zhitong.position.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class PostCheckContract {

    public interface Presenter extends BasePresenter {
        void postCheck();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void postCheckSucceed();
        void postCheckFailed(String error);
    }
}
