/*
 * Holds five strings, comId, comShortName, comUserId, comUserName and comUserPictureUrl, in a
 * serializable mutable bean; each starts null.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class PushMsgResult implements Serializable {
    /**
     * The ids here are Strings, unlike the int comId and comUserId in LoginResult, so moving
     * values between the two needs a conversion such as Integer.parseInt, which throws on
     * non-numeric text.
     */
    private String comId;
    private String comShortName;
    private String comUserId;
    private String comUserName;
    private String comUserPictureUrl;

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComShortName() {
        return comShortName;
    }

    public void setComShortName(String comShortName) {
        this.comShortName = comShortName;
    }

    public String getComUserId() {
        return comUserId;
    }

    public void setComUserId(String comUserId) {
        this.comUserId = comUserId;
    }

    public String getComUserName() {
        return comUserName;
    }

    public void setComUserName(String comUserName) {
        this.comUserName = comUserName;
    }

    public String getComUserPictureUrl() {
        return comUserPictureUrl;
    }

    public void setComUserPictureUrl(String comUserPictureUrl) {
        this.comUserPictureUrl = comUserPictureUrl;
    }
}
