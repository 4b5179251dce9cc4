/*
 * Hooks that ResultProcess calls for each result code. Each boolean hook returns true when it
 * handled the case, and the false defaults let ResultProcess fall back to onProcessOtherCode and
 * possibly a toast.
 */
package net.sollavan.zhitong.network;

public abstract class ProcessCallBack<T> {
    public abstract void onProcessResult(T t);

    public boolean onProcess400(T t, String errorMessage) {
        return false;
    }

    public boolean onProcess401(T t, String errorMessage) {
        return false;
    }

    public boolean onProcess402(T t, String errorMessage) {
        return false;
    }

    public boolean onProcess500(T t, String errorMessage) {
        return false;
    }

    public boolean onProcessOtherCode(int code, T t, String errorMessage) {
        return false;
    }

    public boolean onProcessClientError(Throwable e) {
        return false;
    }

    public void onProcessNetError() {
    }
}
