/*
 * Holds a company name, a real name and an identity card string as plain text, set and read only
 * through accessors, with no checks on format or emptiness.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class AuthenticationUserInfoResult implements Serializable{

    private String comName;
    private String realName;
    /**
     * Kept as a String, so leading zeros and any non-digit characters are kept exactly as
     * received.
     */
    private String identifyCard;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentifyCard() {
        return identifyCard;
    }

    public void setIdentifyCard(String identifyCard) {
        this.identifyCard = identifyCard;
    }
}
