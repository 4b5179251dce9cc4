package net.sollavan.zhitong.im.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * "@" mentions in group chats: the users picked to be mentioned in the text being written, and the
 * groups whose received messages mention the current user.
 */
public class EaseAtMessageHelper {
    private static final String AT_LIST = "em_at_list";
    private static final String AT_ALL = "ALL";
    private static EaseAtMessageHelper instance;

    private final List<String> toAtUserList = new ArrayList<>();
    private final Set<String> atMeGroupList = new LinkedHashSet<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /** Adds a user to mention in the text being written. */
    public void addAtUser(String username) {
        if (!toAtUserList.contains(username)) toAtUserList.add(username);
    }

    public boolean containsAtUsername(String content) {
        return !getAtMessageUsernames(content).isEmpty();
    }

    public boolean containsAtAll(String content) {
        return content != null && (content.contains("@all") || content.contains("@ALL") || content.contains("@所有人"));
    }

    /** The picked users whose "@name" stands in the content. */
    public List<String> getAtMessageUsernames(String content) {
        List<String> users = new ArrayList<>();
        if (content == null) return users;
        for (String user : toAtUserList) {
            if (content.contains("@" + user)) users.add(user);
        }
        return users;
    }

    public String atListToJsonArray(List<String> atList) {
        JSONArray array = new JSONArray();
        for (String user : atList) array.put(user);
        return array.toString();
    }

    /** Notes the groups whose new messages mention the current user (by name or "ALL"). */
    public void parseMessages(List<EMMessage> messages) {
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : messages) {
            if (message.getChatType() != EMMessage.ChatType.GroupChat) continue;
            String atList = message.getStringAttribute(AT_LIST, "");
            if (AT_ALL.equalsIgnoreCase(atList) || (me != null && atList.contains("\"" + me + "\""))) {
                atMeGroupList.add(message.getTo());
            }
        }
    }

    public Set<String> getAtMeGroups() {
        return atMeGroupList;
    }
}
