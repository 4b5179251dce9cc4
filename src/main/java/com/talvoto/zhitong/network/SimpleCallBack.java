/*
 * Connects one RxJava request for a BaseResult to the view object that started it. The view's type
 * is checked at runtime: a LoadImpl view gets a loading dialog shown in onStart when the flag is
 * set, and hidden again in onCompleted or onError. Each result goes to ResultProcess, passing the
 * view along when it is a ContractImpl. On error the ProcessCallBack gets the first chance to
 * handle the throwable before any default toast is shown.
 */
package com.talvoto.zhitong.network;

import com.alibaba.fastjson.JSONException;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.BaseResult;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.NetworkUtils;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class SimpleCallBack<T, K> extends Subscriber<BaseResult<T>>  {

    /**
     * May be null or of any type; only LoadImpl and ContractImpl instances ever get UI calls.
     */
    private K mView;
    private ProcessCallBack callBack;
    /**
     * Stays false with the two-argument constructor; setShowDialog only has an effect if it is
     * called before the subscription starts, because onStart reads it once.
     */
    private boolean isShowDialog;

    public SimpleCallBack(K mView, ProcessCallBack callBack) {

        this.mView = mView;
        this.callBack = callBack;
    }

    public SimpleCallBack(K mView, ProcessCallBack callBack,boolean isShowDialog) {
        this.mView = mView;
        this.callBack = callBack;
        this.isShowDialog = isShowDialog;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        if(mView != null && mView instanceof LoadImpl){

            LoadImpl baseLoadView = (LoadImpl) mView;
            if(isShowDialog){
                baseLoadView.showLoadDialog();
            }
        }

    }

    @Override
    public void onCompleted() {
        // The dialog is dismissed even when isShowDialog was false, so dismissLoadDialog must
        // tolerate having no dialog showing.
        if(mView != null && mView instanceof LoadImpl){
            LoadImpl baseLoadView = (LoadImpl) mView;
            baseLoadView.dismissLoadDialog();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        if(mView != null && mView instanceof LoadImpl){
            LoadImpl baseLoadView = (LoadImpl) mView;
            baseLoadView.dismissLoadDialog();
        }

        // With no callBack the error only prints its stack trace and closes the dialog; no toast
        // is shown.
        if (callBack != null) {
            // A true return means the callback handled the error, which suppresses both the toast
            // and onProcessNetError below.
            boolean isExecute = callBack.onProcessClientError(throwable);
            if (mView != null && mView instanceof ContractImpl && !isExecute) {
                ContractImpl baseLoadDataView = (ContractImpl) mView;

                // When online, an IOException or HttpException shows the poor-signal toast, while
                // a fastjson JSONException is only logged; every online error then reaches
                // onProcessNetError. When offline, only the toast is shown and onProcessNetError
                // is not called.
                if (NetworkUtils.isConnected()) {
                    if(throwable instanceof IOException){
                        baseLoadDataView.showToastTips("网络信号差，请检查");
                    }else if(throwable instanceof HttpException){//http请求异常
                        baseLoadDataView.showToastTips("网络信号差，请检查");
                    }else if(throwable instanceof JSONException){//主要为fastjson转换为VO或则Model异常
                        //fastjson异常可能有两种情况，某个字段返回类型与Model或则VO的类型不一致（最容易弹出这个异常）
                        //或则对象包含存在问题
                        LogUtil.e("--fastJsonError"+throwable.getMessage());
                    }
                    callBack.onProcessNetError();
                } else {
                    //自己定义无网络错误
                    baseLoadDataView.showToastTips("网络信号差，请检查");

                }
            }
        }

    }


    @Override
    public void onNext(BaseResult<T> result) {

        // Views that are not ContractImpl, null included, still get processed, just without view
        // callbacks.
        if (mView != null && mView instanceof ContractImpl) {
            ContractImpl ContractImpl = (ContractImpl) mView;
            ResultProcess.processResult(result, ContractImpl, callBack);
        } else {
            ResultProcess.processResult(result, callBack);
        }


    }
}
