/*
 * Collects feedback input: phone, text and email, plus optional type, subject, company user id,
 * company id, URL and star rating. Two constructors fill growing subsets of these, and the rest
 * stay null or 0 until their setters run.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

/**
 * @Description: 用户反馈(个人)
 */
public class FeedPerReq implements Serializable{
    private String feedbackPhone;
    private String feedbackText;
    private String email;
    private String url;
    private String subject;
    private int type;
    private String comUserId;
    private String comId;
    /**
     * An int, so it reads 0 until setStarLevel is called; no constructor sets it.
     */
    private int starLevel;//评星

    public FeedPerReq() {
    }

    /**
     * Leaves type and starLevel at 0, and subject, url, comUserId and comId null.
     */
    public FeedPerReq(String feedbackPhone, String feedbackText, String email) {
        this.feedbackPhone = feedbackPhone;
        this.feedbackText = feedbackText;
        this.email = email;
    }

    /**
     * Note the argument order: type comes before subject, and the two ids come last. url and
     * starLevel are not taken here and must be set separately.
     */
    public FeedPerReq(String feedbackPhone, String feedbackText, String email, int type, String subject, String comUserId, String comId) {
        this.feedbackPhone = feedbackPhone;
        this.feedbackText = feedbackText;
        this.email = email;
        this.type = type;
        this.subject = subject;
        this.comUserId = comUserId;
        this.comId = comId;
    }

    public String getFeedbackPhone() {
        return feedbackPhone;
    }

    public void setFeedbackPhone(String feedbackPhone) {
        this.feedbackPhone = feedbackPhone;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getComUserId() {
        return comUserId;
    }

    public void setComUserId(String comUserId) {
        this.comUserId = comUserId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
}
