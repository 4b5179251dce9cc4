/*
 * Holds two token strings and a login flag, set and read through accessors; loginFlag defaults to
 * false and the tokens to null until set.
 */
package net.sollavan.zhitong.data.result;

public class BindWeixinBean {

    private String perToken;
    private boolean loginFlag;
    private String thirdToken;

    public String getPerToken() {
        return perToken;
    }

    public void setPerToken(String perToken) {
        this.perToken = perToken;
    }

    public boolean isLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }
}
