package net.sollavan.zhitong.data;

import net.sollavan.zhitong.network.HttpStatusCode;

import java.io.Serializable;

/**
 * The envelope of every server answer: {"code": 200, "msg": "...", "fail": "...", "data": {...}}.
 * code follows HttpStatusCode; data is the typed payload and fail a machine-readable failure tag
 * (for instance "NO_NEED_POPUP", which ResultProcess reads to skip the toast).
 */
public class BaseResult<T> implements Serializable {
    private int code;
    private String msg;
    private String fail;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccessRequest() {
        return code == HttpStatusCode.CODE_SUCCESS;
    }

    public boolean is400Error() {
        return code == HttpStatusCode.CODE_FAILED;
    }

    public boolean is401Error() {
        return code == HttpStatusCode.CODE_AUTHENTICATE_FAILED;
    }

    public boolean is402Error() {
        return code == HttpStatusCode.CODE_FAILED_MESSAGE;
    }

    public boolean is500Error() {
        return code == HttpStatusCode.CODE_SERVER_INTERNAL_ERROR;
    }
}
