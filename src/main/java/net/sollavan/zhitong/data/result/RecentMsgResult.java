/*
 * Bundles two independent records, a SawMsgResult and a SiteMsgResult, into one serializable
 * result that is filled only through setters. Each record is a static nested bean with its own int
 * id and long createDate, so the two timestamps are read separately and never compared or merged
 * here. Either reference stays null until its setter runs, so callers must check both before
 * reading.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class RecentMsgResult implements Serializable {
    private SawMsgResult perViewPosLog; //用户被HR查看的最新一条数据
    private SiteMsgResult siteMessage;  //个人最新的一条系统消息

    public SawMsgResult getPerViewPosLog() {
        return perViewPosLog;
    }

    public void setPerViewPosLog(SawMsgResult perViewPosLog) {
        this.perViewPosLog = perViewPosLog;
    }

    public SiteMsgResult getSiteMessage() {
        return siteMessage;
    }

    public void setSiteMessage(SiteMsgResult siteMessage) {
        this.siteMessage = siteMessage;
    }

    /**
     * Static, so it is created without an enclosing RecentMsgResult; it implements Serializable
     * because default Java serialization writes this member and would throw
     * NotSerializableException otherwise.
     */
    public static class SawMsgResult implements Serializable {
        private int perViewPosLogId;    //用户被HR查看的最新一条数据的ID（perViewPosLogId）
        private long createDate;    //用户被HR查看的最新一条数据的时间(createDate)

        public int getPerViewPosLogId() {
            return perViewPosLogId;
        }

        public void setPerViewPosLogId(int perViewPosLogId) {
            this.perViewPosLogId = perViewPosLogId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }

    /**
     * Same pattern as SawMsgResult with an added title; it shares no fields with it.
     */
    public static class SiteMsgResult implements Serializable {
        private int siteMessageId;  //个人最新的一条系统消息的ID（siteMessageId）
        private long createDate;    //个人最新的一条系统消息时间（createDate）
        private String title;   //个人最新的一条系统消息标题(title)
        public int getSiteMessageId() {
            return siteMessageId;
        }

        public void setSiteMessageId(int siteMessageId) {
            this.siteMessageId = siteMessageId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
