/*
 * Serializable holder for one int chat type and six Strings: id, logo, name, and the text forms of
 * scale, type and industry. No constructor is declared, so every field starts unset.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ChatComInfo implements Serializable {
    /**
     * chatType reads 0 when never set.
     */
    private int chatType;
    private String comId;
    private String comLogo;
    private String comName;
    /**
     * comScaleStr, comTypeStr and industryStr are plain Strings, and no code here maps them to or
     * from numeric codes.
     */
    private String comScaleStr;
    private String comTypeStr;
    private String industryStr;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComLogo() {
        return comLogo;
    }

    public void setComLogo(String comLogo) {
        this.comLogo = comLogo;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComScaleStr() {
        return comScaleStr;
    }

    public void setComScaleStr(String comScaleStr) {
        this.comScaleStr = comScaleStr;
    }

    public String getComTypeStr() {
        return comTypeStr;
    }

    public void setComTypeStr(String comTypeStr) {
        this.comTypeStr = comTypeStr;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }
}
