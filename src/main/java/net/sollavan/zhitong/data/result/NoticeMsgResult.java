/*
 * Wraps a list of SysMsgItem entries in a serializable bean; the list is null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class NoticeMsgResult implements Serializable {
    private List<SysMsgItem> msgList;

    public List<SysMsgItem> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<SysMsgItem> msgList) {
        this.msgList = msgList;
    }
}
