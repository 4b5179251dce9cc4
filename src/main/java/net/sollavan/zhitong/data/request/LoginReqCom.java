/*
 * Serializable login body with the same shape as LoginReq, but its fields are named username and
 * password, plus an optional vid.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class LoginReqCom implements Serializable {
    private String username;
    private String password;
    private String vid;

    public LoginReqCom() {
    }

    /**
     * Leaves vid null; the empty constructor leaves all three fields null for setters.
     */
    public LoginReqCom(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public LoginReqCom(String username, String password, String vid) {
        this.username = username;
        this.password = password;
        this.vid = vid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
