/*
 * Holds the ret and error strings shared by the result objects that extend it, with final
 * accessors that subclasses cannot override.
 */
package net.sollavan.zhitong.vo.base;

public class ReturnVo extends DynBaseReturnVo {

    private String ret;
    private String error;

    public final String getRet() {
        return ret;
    }

    public final void setRet(String ret) {
        this.ret = ret;
    }

    public final String getError() {
        return error;
    }

    public final void setError(String error) {
        this.error = error;
    }

}
