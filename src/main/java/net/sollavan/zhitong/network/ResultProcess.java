/*
 * Routes a server BaseResult to the matching ProcessCallBack hook. Success goes to
 * onProcessResult, and codes 400, 401, 402 and 500 go to their own hooks, whose return value says
 * whether they handled the result. Anything not handled reaches onProcessOtherCode. The overload
 * that takes a ContractImpl also shows the server message as a toast when that hook does not
 * handle it either.
 */
package net.sollavan.zhitong.network;

import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.data.BaseResult;

public class ResultProcess {
    /**
     * baseResult: 请求之后，接口返回的数据
     * impl: p层实现接口
     * processCallBack: 各种逻辑处理的回调
     */
    public static <T> void processResult(BaseResult<T> baseResult, ContractImpl impl, ProcessCallBack processCallBack) {
        // A null result is ignored here; the overload below needs a non-null one.
        if (baseResult != null) {
            boolean isProcess = false;
            if (baseResult.isSuccessRequest()) {
                T result = baseResult.getData();
                if (processCallBack != null) {
                    processCallBack.onProcessResult(result);
                }
                isProcess = true;
            } else if (baseResult.is400Error()) {
                if (processCallBack != null) {
                    isProcess = processCallBack.onProcess400(baseResult.getData(), baseResult.getMsg());
                }
            } else if (baseResult.is401Error()) {
                if (processCallBack != null) {
                    isProcess = processCallBack.onProcess401(baseResult.getData(), baseResult.getMsg());
                }
            } else if (baseResult.is402Error()) {
                if (processCallBack != null) {
                    isProcess = processCallBack.onProcess402(baseResult.getData(), baseResult.getMsg());
                }
            } else if (baseResult.is500Error()) {
                if (processCallBack != null) {
                    isProcess = processCallBack.onProcess500(baseResult.getData(), baseResult.getMsg());
                }
            }
            // Example: code 404 with onProcessOtherCode returning false and fail not
            // NO_NEED_POPUP, so the message is toasted. This is also reached for 400, 402 and 500
            // when their hook returned false. A 401 never toasts, and with no callback every other
            // unsuccessful result toasts.
            if (!isProcess && (processCallBack == null || !processCallBack.onProcessOtherCode(baseResult.getCode(), baseResult.getData(), baseResult.getMsg())) && !baseResult.is401Error()) {
                // A fail value of NO_NEED_POPUP suppresses the toast.
                if(!"NO_NEED_POPUP".equals(baseResult.getFail())){
                    impl.showToastTips(baseResult.getMsg());
                }
            }
        }
    }

    /**
     * baseResult: 请求之后，接口返回的数据
     * processCallBack: 各种逻辑处理的回调
     */
    public static <T> void processResult(BaseResult<T> baseResult, ProcessCallBack processCallBack) {
        boolean isProcess = false;
        // baseResult must be non-null here, and no toast is shown in any case.
        if (baseResult.isSuccessRequest()) {
            T result = baseResult.getData();
            if (processCallBack != null) {
                processCallBack.onProcessResult(result);
            }
            isProcess = true;
        } else if (baseResult.is400Error()) {
            if (processCallBack != null) {
                isProcess = processCallBack.onProcess400(baseResult.getData(), baseResult.getMsg());
            }
        } else if (baseResult.is401Error()) {
            if (processCallBack != null) {
                isProcess = processCallBack.onProcess401(baseResult.getData(), baseResult.getMsg());
            }
        } else if (baseResult.is402Error()) {
            if (processCallBack != null) {
                isProcess = processCallBack.onProcess402(baseResult.getData(), baseResult.getMsg());
            }
        } else if (baseResult.is500Error()) {
            if (processCallBack != null) {
                isProcess = processCallBack.onProcess500(baseResult.getData(), baseResult.getMsg());
            }
        }
        // The return value of onProcessOtherCode is ignored, since nothing follows it.
        if (!isProcess && processCallBack != null) {
            processCallBack.onProcessOtherCode(baseResult.getCode(), baseResult.getData(), baseResult.getMsg());
        }
    }
}
