/*
 * Serializable bean holding a string token and URL, three integer counts and an enabled flag, each
 * exposed through a plain getter and setter that store the value unchanged.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class HrChatbotResult implements Serializable {

    private String token;
    private String url;
    /**
     * The counts are independent primitives that default to 0 when unset, and nothing here relates
     * one to another.
     */
    private int posNum;
    private int companyNum;
    private int unchattedPosNum;
    private boolean hrChatbotEnabled;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosNum() {
        return posNum;
    }

    public void setPosNum(int posNum) {
        this.posNum = posNum;
    }

    public int getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(int companyNum) {
        this.companyNum = companyNum;
    }

    public int getUnchattedPosNum() {
        return unchattedPosNum;
    }

    public void setUnchattedPosNum(int unchattedPosNum) {
        this.unchattedPosNum = unchattedPosNum;
    }

    /**
     * A boolean read through a get-prefixed getter; JavaBeans introspection accepts this form as
     * well as the is-prefixed one, so the property name stays hrChatbotEnabled.
     */
    public boolean getHrChatbotEnabled() {
        return hrChatbotEnabled;
    }

    public void setHrChatbotEnabled(boolean hrChatbotEnabled) {
        this.hrChatbotEnabled = hrChatbotEnabled;
    }
}
