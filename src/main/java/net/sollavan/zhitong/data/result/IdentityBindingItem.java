/*
 * Holds an id, a comName, a username, a createDate as a long and a binding flag as a serializable
 * mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class IdentityBindingItem implements Serializable {
    private int id;
    private String comName;
    private String username;
    /**
     * Stored as a raw long, with no conversion or time-zone handling in this class.
     */
    private long createDate;
    private boolean binding;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * This boolean getter is named with get rather than is, so the property reads as getBinding().
     */
    public boolean getBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
