/*
 * An event object that carries a string type tag plus up to three payload values of one type T,
 * with the known type strings kept as constants on the class. The constructor fills the payload
 * slots from its varargs, and the getters and setters then read or replace any slot on its own.
 */
package net.sollavan.zhitong.data.EventBusBean;

public class MessageEvent<T> {
    public static final String EVENT_PRIVACY_AGREE = "EVENT_PRIVACY_AGREE";
    public static final String EVENT_FLASH_LOGIN = "EVENT_FLASH_LOGIN";
    public static final String EVENT_INDEX_TAB_CHANGE = "INDEX_TAB_CHANGE";
    public static final String EVENT_INDEX_NEW_POST_TAB_CHANGE = "INDEX_NEW_POST_TAB_CHANGE";
    public static final String EVENT_REGISTER_REJECT = "EVENT_REGISTER_REJECT";
    public static final String EVENT_CANCEL_ONEKEY_DELIVERY="EVENT_CANCEL_ONEKEY_DELIVERY";
    public static final String EVENT_RESUME_COMPLETED="EVENT_RESUME_COMPLETED";
    public static final String EVENT_COLLECT_POS_CHANGED="EVENT_COLLECT_POS_CHANGED ";
    public static final String EVENT_SETTING_POS_RECOMMEND="EVENT_SETTING_POS_RECOMMEND";
    public static final String EVENT_EASE_MSG_onMessageReceived="EVENT_EASE_MSG_onMessageReceived";
    public static final String EVENT_EASE_MSG_onCmdMessageReceived="EVENT_EASE_MSG_onCmdMessageReceived";
    public static final String EVENT_EASE_MSG_onMessageRead="EVENT_EASE_MSG_onMessageRead";
    public static final String EVENT_EASE_MSG_onMessageDelivered="EVENT_EASE_MSG_onMessageDelivered";
    public static final String EVENT_EASE_MSG_onMessageRecalled="EVENT_EASE_MSG_onMessageRecalled";
    public static final String EVENT_MSG_CLICK_ALL_READ ="EVENT_MSG_CLICK_ALL_READ ";
    public static final String EVENT_EASE_MSG_onMessageChanged="EVENT_EASE_MSG_onMessageChanged";

    /**
     * 更新对话列表
     */
    public static final String EVENT_UPDATE_SUCCEED="ConversationListUpdateSucceed";
    public static final String EVENT_JOB_DETAIL_deliverySucceed="ConversationListUpdateSucceed";

    public static final String  EVENT_TEST="EVENT_TEST";

    public static final String EVENT_INDEX_NEW_POS_LIST_FRAGMENT_TAB_CHANGED="EVENT_INDEX_NEW_POS_LIST_FRAGMENT_TAB_CHANGED";

    private String type; // 消息类型

    /**
     * Slots the constructor leaves unfilled stay null, so a reader cannot tell an omitted argument
     * from a null one.
     */
    private T data1; // 数据1

    private T data2; // 数据2

    private T data3; // 数据3

    /**
     * Each argument goes into the first slot that is still null, so null arguments take no slot
     * and arguments after the third non-null one are dropped; for example new MessageEvent(t,
     * null, a, b, c, d) stores a, b and c in data1 to data3 and discards d.
     */
    @SafeVarargs
    public MessageEvent(String type, T... data) {
        this.type = type;
        for (T aData : data) {
            if (data1 == null) {
                data1 = aData;
            } else if (data2 == null) {
                data2 = aData;
            } else if (data3 == null) {
                data3 = aData;
            }
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getData1() {
        return data1;
    }

    public void setData1(T data1) {
        this.data1 = data1;
    }

    public void setData2(T data2) {
        this.data2 = data2;
    }

    public T getData2() {
        return data2;
    }

    public void setData3(T data3) {
        this.data3 = data3;
    }

    public T getData3() {
        return data3;
    }
}
