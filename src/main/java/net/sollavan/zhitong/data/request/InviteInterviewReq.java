/*
 * Describes one interview invitation: message content, candidate and position ids, position name
 * and salary, a start value, the interview note, address and contacts, invite type, two delivery
 * flags, an invite-log id and a state. Callers fill it only through setters after the implicit
 * constructor. toString renders a subset of these fields as text.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

/**
 * No constructor is declared, so every field starts at its default: 0 for the numbers,
 * false for both send flags, and null for the strings. The sample above shows inviteType 1 with
 * sendSMS true and sendMail false.
 */
public class InviteInterviewReq implements Serializable {
    /**
     * content : 你的简历符合我们的职位需求，我们对此十分感兴趣欢迎您参加我们的面试哦
     * sourceId : 1439913104412612
     * resumeId : 1414815029
     * perUserId : 421
     * posId : 916
     * posName : Java开发工程师
     * start : 1446175500000
     * interviewNote : 携带本人身份证、个人简历、学历证等证件的复印件和原件。
     * interviewAddress :
     * contactPerson :
     * contactPhone :
     * contactMobile :
     * inviteType : 1
     * sendMail : false
     * sendSMS : true
     */

    private String content;
    /**
     * A long, unlike the int ids below, so a value as large as the sample's sixteen-digit source
     * id fits; an int would overflow.
     */
    private long sourceId;
    private int resumeId;
    private int perUserId;
    private int posId;
    private String posName;
    /**
     * A long, because the sample's thirteen-digit value is beyond int range.
     */
    private long start;
    private String interviewNote;
    private String interviewAddress;
    private String contactPerson;
    private String contactPhone;
    private String contactMobile;
    private int inviteType;
    private boolean sendMail;
    /**
     * isSendSMS and isSendMail read these two flags. With no constructor arguments, only the
     * setters can turn either one on.
     */
    private boolean sendSMS;
    /**
     * Kept as a string, so salary text is stored as given, without parsing.
     */
    private String posSalary;
    /**
     * A string, while the other ids are numeric. No constructor takes it; only setPerInviteLogId
     * fills it.
     */
    private String perInviteLogId;
    private int state;

    public String getPosSalary() {
        return posSalary;
    }

    public void setPosSalary(String posSalary) {
        this.posSalary = posSalary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getResumeId() {
        return resumeId;
    }

    public int getPerUserId() {
        return perUserId;
    }

    public int getPosId() {
        return posId;
    }

    public String getPosName() {
        return posName;
    }

    public long getStart() {
        return start;
    }

    public String getInterviewNote() {
        return interviewNote;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public int getInviteType() {
        return inviteType;
    }

    public boolean isSendMail() {
        return sendMail;
    }

    public boolean isSendSMS() {
        return sendSMS;
    }

    /**
     * Takes a long to match the field, so passing an int widens without loss.
     */
    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setInterviewNote(String interviewNote) {
        this.interviewNote = interviewNote;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public void setSendMail(boolean sendMail) {
        this.sendMail = sendMail;
    }

    public void setSendSMS(boolean sendSMS) {
        this.sendSMS = sendSMS;
    }

    @Override
    public String toString() {
        // Builds the text by concatenating fields in declaration order from sourceId to sendSMS,
        // wrapping string fields in single quotes. content, posSalary, perInviteLogId and state
        // are not included, and a null string field prints as null inside the quotes.
        return "InviteInterviewReq{" +
                "sourceId=" + sourceId +
                ", resumeId=" + resumeId +
                ", perUserId=" + perUserId +
                ", posId=" + posId +
                ", posName='" + posName + '\'' +
                ", start=" + start +
                ", interviewNote='" + interviewNote + '\'' +
                ", interviewAddress='" + interviewAddress + '\'' +
                ", contactPerson='" + contactPerson + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactMobile='" + contactMobile + '\'' +
                ", inviteType=" + inviteType +
                ", sendMail=" + sendMail +
                ", sendSMS=" + sendSMS +
                '}';
    }

    /**
     * Any int is accepted and stored unchanged; this class defines no set of allowed states.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPerInviteLogId() {
        return perInviteLogId;
    }

    public void setPerInviteLogId(String perInviteLogId) {
        this.perInviteLogId = perInviteLogId;
    }
}
