/*
 * Returns the outcome of creating a conversation as two lists: the user ids returned as
 * toBuyChatPerUserIds, and the NeedSendMessageType entries. Unlike most result beans in this
 * package, it does not implement Serializable.
 */
package net.sollavan.zhitong.data.result;

import java.util.List;

public class CreateConversationResult {

    /**
     * Ids are Strings here, while DealResumeResult keeps its ids as Integers. Both lists stay null
     * until set.
     */
    private List<String> toBuyChatPerUserIds;
    private List<NeedSendMessageType> needSendMessageType;

    public List<String> getToBuyChatPerUserIds() {
        return toBuyChatPerUserIds;
    }

    public void setToBuyChatPerUserIds(List<String> toBuyChatPerUserIds) {
        this.toBuyChatPerUserIds = toBuyChatPerUserIds;
    }

    public List<NeedSendMessageType> getNeedSendMessageType() {
        return needSendMessageType;
    }

    public void setNeedSendMessageType(List<NeedSendMessageType> needSendMessageType) {
        this.needSendMessageType = needSendMessageType;
    }

}
