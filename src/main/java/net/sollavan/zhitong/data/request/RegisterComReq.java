/*
 * Serializable registration body of eight values, all given to one constructor: comName, a
 * location code, userName, password, email, captcha, nickName and mobile.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class RegisterComReq implements Serializable {
    private String comName;
    /**
     * A boxed Integer, so location may be null, unlike the int location in ModifyComInfoReq.
     */
    private Integer location;
    private String userName;
    private String password;
    private String email;
    private String captcha;
    private String nickName;
    private String mobile;

    /**
     * Seven of the eight parameters are Strings, so swapping two of them, such as userName and
     * nickName or email and mobile, still compiles. Match the argument order to the parameter list
     * exactly. There is no empty constructor.
     */
    public RegisterComReq(String comName, Integer location, String userName, String password, String email, String captcha, String nickName, String mobile) {
        this.comName = comName;
        this.location = location;
        this.userName = userName;
        this.password = password;
        this.email = email;
        this.captcha = captcha;
        this.nickName = nickName;
        this.mobile = mobile;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public Integer getLocation() {
        return location;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
