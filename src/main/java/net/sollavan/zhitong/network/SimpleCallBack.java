/*
 * RxJava subscriber for BaseResult requests that ties a view's loading dialog to the request and
 * hands results to ResultProcess. The view is optional and checked in each callback. A LoadImpl
 * view gets its dialog shown and dismissed. A ContractImpl view gets toasts through ResultProcess
 * and lets unhandled errors trigger onProcessNetError.
 */
package net.sollavan.zhitong.network;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;

import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.NetworkUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class SimpleCallBack<T> extends Subscriber<BaseResult<T>> {
    private ProcessCallBack callBack;
    /**
     * Typed as Object, so behaviour depends on which of LoadImpl and ContractImpl it implements.
     */
    private Object mView;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    private boolean isShowDialog;
    public SimpleCallBack(Object view,ProcessCallBack callBack) {
        this.mView = view;
        this.callBack = callBack;
    }

    public SimpleCallBack(Object view,ProcessCallBack callBack, boolean isShowDialog) {
        this.mView = view;
        this.callBack = callBack;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog appears only when isShowDialog is set, but onCompleted and onError dismiss it
        // either way.
        if (mView!=null&&mView instanceof LoadImpl && isShowDialog){
            ((LoadImpl) mView).showLoadDialog();
        }
    }

    @Override
    public void onCompleted() {
        if (mView!=null&&mView instanceof LoadImpl ){
            ((LoadImpl) mView).dismissLoadDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (mView!=null&&mView instanceof LoadImpl ){
            ((LoadImpl) mView).dismissLoadDialog();
        }
        if (callBack != null) {
            // The callback gets the first chance at any error; returning true skips the rest.
            boolean isProcess = callBack.onProcessClientError(e);
            // onProcessNetError runs only while NetworkUtils reports a connection, so errors
            // raised with no connection reach no further callback here.
            if (mView != null && mView instanceof ContractImpl && !isProcess && NetworkUtils.isConnected()) {
                // only JSON parse errors are logged; network and HTTP errors are not
                if(e instanceof IOException || e instanceof HttpException){
                }else if (e instanceof JSONException) {
                    LogUtil.e("--fastJsonError"+e.getMessage());
                }

                callBack.onProcessNetError();
            }
        }
    }

    @Override
    public void onNext(BaseResult<T> baseResult) {
        // A ContractImpl view picks the overload that can toast; otherwise results go only to the
        // callback.
        if (mView!=null && mView instanceof ContractImpl){
            ResultProcess.processResult(baseResult, (ContractImpl) mView,callBack);
        }else {
            ResultProcess.processResult(baseResult,callBack);
        }
    }
}
