/*
 * Serializable login body of userAccount, userPassword and an optional vid.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class LoginReq implements Serializable {
    private String userAccount;
    private String userPassword;
    private String vid;

    /**
     * Leaves all three fields null, for filling through setters.
     */
    public LoginReq() {
    }

    /**
     * The two-argument form leaves vid null. Unlike LoginReqCom, the fields are named userAccount
     * and userPassword, so a serializer that uses field names sends different keys.
     */
    public LoginReq(String userAccount, String userPassword) {
        this.userAccount = userAccount;
        this.userPassword = userPassword;
    }

    public LoginReq(String userAccount, String userPassword, String vid) {
        this.userAccount = userAccount;
        this.userPassword = userPassword;
        this.vid = vid;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
