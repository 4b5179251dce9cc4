/*
 * Holds a user id, a list of ChatComUsersItem entries and an int named pass, all set through
 * setters. Both ints read 0 and the list reads null until set; the getter returns the list as
 * stored, not a copy.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ChatComUsers implements Serializable {
    private int perUserId;
    private List<ChatComUsersItem> comUserList;
    private int pass;

    public int getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }

    public List<ChatComUsersItem> getComUserList() {
        return comUserList;
    }

    public void setComUserList(List<ChatComUsersItem> comUserList) {
        this.comUserList = comUserList;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }
}
