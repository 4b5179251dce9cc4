/*
 * Gathers the fields of a login result into one serializable mutable bean: int ids for company,
 * company user, personal user and resume, several counters and flags, text fields such as token,
 * email and mobile, and a nested RegainAccountInfoBean that holds its own nested WorkInfoBean.
 * Every primitive field defaults to 0 or false and every reference to null, so a reader cannot
 * tell a field left unset from one set to zero or false. Nothing here relates the fields to one
 * another; which ones are filled for a given result depends only on which setters the caller
 * invoked.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class LoginResult implements Serializable {
    /**
     * The four ids are primitives, so a missing id reads as 0 rather than null.
     */
    private int comId;
    private int comUserId;
    private int perUserId;
    private int perResumeId;
    /**
     * A plain int that is never null here, unlike the Integer gender in RegainAccountInfoBean,
     * which can be.
     */
    private int gender;
    /**
     * This class never increments it, so it holds only what setLoginCount was given.
     */
    private int loginCount;
    /**
     * A plain int with no range check in its setter.
     */
    private int pass;
    private int lastJobyear;
    private String comName;
    private String easemobName;
    private String easemobWord;
    private String email;
    /**
     * Stays null unless setFailDetail is called; nothing here builds it from other fields.
     */
    private String failDetail;
    private String mobile;
    private String perUserName;
    private String photoUrl;
    private String token;
    private String url;
    /**
     * The four completion flags are independent booleans; nothing here derives one from another or
     * from the other fields.
     */
    private boolean basicComplete;
    private boolean educationComplete;
    private boolean intentInComplete;
    private boolean workComplete;
    private boolean mobileActivated;
    /**
     * Starts false, so a result built without calling setShowCaptcha reads as false.
     */
    private boolean showCaptcha;
    private boolean transitionFlag;
    /**
     * Null unless set; callers must check before calling getRegainAccountInfo().getWorkInfo(), a
     * chain in which each step can return null.
     */
    private RegainAccountInfoBean regainAccountInfo;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getComUserId() {
        return comUserId;
    }

    public void setComUserId(int comUserId) {
        this.comUserId = comUserId;
    }

    public int getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }

    public int getPerResumeId() {
        return perResumeId;
    }

    public void setPerResumeId(int perResumeId) {
        this.perResumeId = perResumeId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getLastJobyear() {
        return lastJobyear;
    }

    public void setLastJobyear(int lastJobyear) {
        this.lastJobyear = lastJobyear;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getEasemobName() {
        return easemobName;
    }

    public void setEasemobName(String easemobName) {
        this.easemobName = easemobName;
    }

    public String getEasemobWord() {
        return easemobWord;
    }

    public void setEasemobWord(String easemobWord) {
        this.easemobWord = easemobWord;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFailDetail() {
        return failDetail;
    }

    public void setFailDetail(String failDetail) {
        this.failDetail = failDetail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPerUserName() {
        return perUserName;
    }

    public void setPerUserName(String perUserName) {
        this.perUserName = perUserName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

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

    public boolean isBasicComplete() {
        return basicComplete;
    }

    public void setBasicComplete(boolean basicComplete) {
        this.basicComplete = basicComplete;
    }

    public boolean isEducationComplete() {
        return educationComplete;
    }

    public void setEducationComplete(boolean educationComplete) {
        this.educationComplete = educationComplete;
    }

    public boolean isIntentInComplete() {
        return intentInComplete;
    }

    public void setIntentInComplete(boolean intentInComplete) {
        this.intentInComplete = intentInComplete;
    }

    public boolean isWorkComplete() {
        return workComplete;
    }

    public void setWorkComplete(boolean workComplete) {
        this.workComplete = workComplete;
    }

    public boolean isMobileActivated() {
        return mobileActivated;
    }

    public void setMobileActivated(boolean mobileActivated) {
        this.mobileActivated = mobileActivated;
    }

    public boolean isShowCaptcha() {
        return showCaptcha;
    }

    public void setShowCaptcha(boolean showCaptcha) {
        this.showCaptcha = showCaptcha;
    }

    public boolean isTransitionFlag() {
        return transitionFlag;
    }

    public void setTransitionFlag(boolean transitionFlag) {
        this.transitionFlag = transitionFlag;
    }

    /**
     * Returns the stored bean itself, so changes made through it show up in this result.
     */
    public RegainAccountInfoBean getRegainAccountInfo() {
        return regainAccountInfo;
    }

    public void setRegainAccountInfo(RegainAccountInfoBean regainAccountInfo) {
        this.regainAccountInfo = regainAccountInfo;
    }

    /**
     * Static nested, so it can be created on its own with new LoginResult.RegainAccountInfoBean();
     * it implements Serializable so that LoginResult's object graph can serialize through it.
     */
    public static class RegainAccountInfoBean implements Serializable {
        private String mobile;
        private String name;
        /**
         * A boxed Integer, so an absent gender stays null, unlike age just below, which reads 0
         * when unset.
         */
        private Integer gender;
        private int age;
        private WorkInfoBean workInfo;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public WorkInfoBean getWorkInfo() {
            return workInfo;
        }

        public void setWorkInfo(WorkInfoBean workInfo) {
            this.workInfo = workInfo;
        }

        /**
         * Holds only comName; as a static nested type it can be built without a
         * RegainAccountInfoBean instance.
         */
        public static class WorkInfoBean implements Serializable {
            private String comName;

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }
        }
    }
}
