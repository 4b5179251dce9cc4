package net.sollavan.zhitong.im.adapter;

import androidx.annotation.Nullable;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import net.sollavan.zhitong.im.data.SyncConversationItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The company's conversation list: the same list as the job seeker's, whose rows already show
 * either side by the app's version; each row's unread count comes from the local IM conversation
 * with that person.
 */
public class EaseSyncConversationAdapter extends EaseSyncPerConversationAdapter {

    @Override
    public void setNewData(@Nullable List<SyncConversationItem> data) {
        countUnread(data);
        super.setNewData(data);
    }

    @Override
    public void sortConversationList() {
        countUnread(getData());
        super.sortConversationList();
    }

    private void countUnread(@Nullable List<SyncConversationItem> data) {
        Map<String, String> unread = new HashMap<>();
        if (data != null) {
            for (SyncConversationItem item : data) {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation("per_" + item.getPerUserId());
                unread.put(item.getConversationId(), String.valueOf(conversation == null ? 0 : conversation.getUnreadMsgCount()));
            }
        }
        setUnReadMap(unread);
    }
}
