/*
 * Serializable result that combines a boolean applyPos, one nested ContactDTO and a list of nested
 * UninterestedListDTO entries. The outer class only holds these, and each nested class is its own
 * Serializable holder with getters and setters. Both contact and the list stay null when never
 * set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ChatInfoResult implements Serializable {
    /**
     * applyPos defaults to false.
     */
    private boolean applyPos;
    private ContactDTO contact;
    private List<UninterestedListDTO> uninterestedList;

    public boolean isApplyPos() {
        return applyPos;
    }

    public void setApplyPos(boolean applyPos) {
        this.applyPos = applyPos;
    }

    public ContactDTO getContact() {
        return contact;
    }

    public void setContact(ContactDTO contact) {
        this.contact = contact;
    }

    public List<UninterestedListDTO> getUninterestedList() {
        return uninterestedList;
    }

    public void setUninterestedList(List<UninterestedListDTO> uninterestedList) {
        this.uninterestedList = uninterestedList;
    }

    /**
     * mobile and contactPhone sit alongside hideMobile and hidePhone as four independent fields,
     * and nothing here derives the hidden forms from the full ones.
     */
    public static class ContactDTO implements Serializable {
        private String mobile;
        private String contactPhone;
        private String hideMobile;
        private String hidePhone;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getHideMobile() {
            return hideMobile;
        }

        public void setHideMobile(String hideMobile) {
            this.hideMobile = hideMobile;
        }

        public String getHidePhone() {
            return hidePhone;
        }

        public void setHidePhone(String hidePhone) {
            this.hidePhone = hidePhone;
        }
    }

    /**
     * Each entry has an int id and a type String, and id reads 0 if never set.
     */
    public static class UninterestedListDTO implements Serializable {
        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
