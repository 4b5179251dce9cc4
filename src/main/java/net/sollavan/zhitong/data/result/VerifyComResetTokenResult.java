package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class VerifyComResetTokenResult implements Serializable {
    private int comId;
    /**
     * The token is held exactly as given; nothing here checks it or expires it.
     */
    private String resetToken;
    private String userName;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getResetToken() {
        return resetToken;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
