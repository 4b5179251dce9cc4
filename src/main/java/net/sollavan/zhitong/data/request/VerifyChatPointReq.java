/*
 * Bundles a message type, a mod type, a flag for changing chat position and a list of
 * ComInitiatePerUserVo entries. Only the implicit constructor exists, so the list starts null and
 * the flag false until set.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.List;

public class VerifyChatPointReq implements Serializable {
    /**
     * comInitiatePerUserVoList : [{"perUserId":2,"resumeId":1,"sourceId":1442944778474986}]
     * initiateChatMsgType : 1
     * modType : APP
     * needChangeChatPos : false
     */

    private int initiateChatMsgType;
    private String modType;
    private boolean needChangeChatPos;
    private List<ComInitiatePerUserVo> comInitiatePerUserVoList;

    public List<ComInitiatePerUserVo> getComInitiatePerUserVoList() {
        return comInitiatePerUserVoList;
    }

    /**
     * Stores the list reference as given, so entries the caller adds or removes afterwards are
     * also seen through the getter.
     */
    public void setComInitiatePerUserVoList(List<ComInitiatePerUserVo> comInitiatePerUserVoList) {
        this.comInitiatePerUserVoList = comInitiatePerUserVoList;
    }

    public int getInitiateChatMsgType() {
        return initiateChatMsgType;
    }

    public void setInitiateChatMsgType(int initiateChatMsgType) {
        this.initiateChatMsgType = initiateChatMsgType;
    }

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

    public boolean isNeedChangeChatPos() {
        return needChangeChatPos;
    }

    public void setNeedChangeChatPos(boolean needChangeChatPos) {
        this.needChangeChatPos = needChangeChatPos;
    }

}
