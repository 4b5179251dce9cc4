/*
 * Holds shared string keys and int codes for the chat layer: account states, list item ids,
 * broadcast actions, message attribute names, extra keys and conference operations. EaseApns reads
 * its JSON from the EM_APNS_EXT attribute and EaseProperty reads its JSON from the EXTRA_PARAMS
 * attribute. The CHATTYPE codes are what EaseProperty.getChatType returns.
 */
package net.sollavan.zhitong.im;

public class EaseConstant {

    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String MESSAGE_TYPE_RECALL = "message_recall";

    /**
     * EaseApns.parseToProperty(EMMessage) reads its push JSON from the message attribute with this
     * name.
     */
    public static final String EM_APNS_EXT = "em_apns_ext";
    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String EM_MEMBER_NAME = "em_member_name";


    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    /**
     * EXTRA_CONFERENCE_PASS and MSG_ATTR_CONF_PASS both equal "password". Storing values under
     * both in the same map or message would overwrite one with the other.
     */
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

    /**
     * These codes start at 1, so a chat type of 0 is free to mean unset. EaseProperty.getChatType
     * turns a stored 0 into CHATTYPE_SINGLE.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";

    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";


    /**
     * MSG_ATTR_CONF_ID ("conferenceId") and EXTRA_CONFERENCE_ID ("confId") are different strings.
     * A value written under one is not found under the other.
     */
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    public static final String MSG_ATTR_CONF_PASS = "password";

    public static final String MSG_ATTR_EXTENSION = "msg_extension";

    /**
     * EaseProperty.parseToProperty(EMMessage) reads its JSON object from the message attribute
     * with this name.
     */
    public static final String EXTRA_PARAMS = "extra_params";

    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";

}
