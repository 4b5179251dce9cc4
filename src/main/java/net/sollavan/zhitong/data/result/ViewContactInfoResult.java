package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * failResIdMap lists the resumes whose contact could not be shown, each with the reason.
 */
public class ViewContactInfoResult implements Serializable {
    /**
     * The two lists are independent, so an entry in one does not remove or link to an entry in the
     * other, and either list is null if never set.
     */
    private List<FailResIdMapBean> failResIdMap;
    private List<ResumeContactListBean> resumeContactList;

    public List<FailResIdMapBean> getFailResIdMap() {
        return failResIdMap;
    }

    public void setFailResIdMap(List<FailResIdMapBean> failResIdMap) {
        this.failResIdMap = failResIdMap;
    }

    public List<ResumeContactListBean> getResumeContactList() {
        return resumeContactList;
    }

    public void setResumeContactList(List<ResumeContactListBean> resumeContactList) {
        this.resumeContactList = resumeContactList;
    }

    /**
     * Each failure entry holds only its errorMsg text.
     */
    public static class FailResIdMapBean implements Serializable {
        private String errorMsg;

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Each contact entry holds only a perUserName string.
     */
    public static class ResumeContactListBean implements Serializable {
        private String perUserName;

        public String getPerUserName() {
            return perUserName;
        }

        public void setPerUserName(String perUserName) {
            this.perUserName = perUserName;
        }
    }
}
