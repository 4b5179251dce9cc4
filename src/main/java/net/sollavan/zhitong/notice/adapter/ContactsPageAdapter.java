/*
 * Supplies a three-page ViewPager with ContactsFragment instances built with "", "PER" and "COM",
 * and acts as the listener each page reports to. Every fragment it creates gets this adapter as
 * its unread-list and scroll listener. Pages push conversation data into updateUnRead, which fills
 * one shared conversation-id to unread-count map that every page reads back through getUnReadMap.
 * Scroll-to-top events from any page are relayed to the listener given to the constructor, and
 * refreshConversationList lets the host ask one created page to reload.
 */
package net.sollavan.zhitong.notice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.collect.Maps;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.notice.ContactsFragment;
import net.sollavan.zhitong.util.SPUtils;

public class ContactsPageAdapter extends FragmentPagerAdapter
                                implements ContactsFragment.UnReadListListener, ContactsFragment.ScrollListener{

    /**
     * Shared by all three pages: the key is the conversation id and the value is the unread count
     * as a decimal string. Entries are only added or overwritten, never removed, so counts persist
     * across updates.
     */
    private Map<String, String> mUnReadMap = Maps.newHashMap();
    /**
     * Fragments in creation order; the list is created lazily on the first getItem call.
     */
    private List<ContactsFragment> fragmentList;
    private ContactsFragment.ScrollListener mScrollListener;

    public ContactsPageAdapter(FragmentManager fm, ContactsFragment.ScrollListener scrollListener) {
        super(fm);
        mScrollListener = scrollListener;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }

        ContactsFragment fragment = null;

        // Cached fragments are looked up only once all three exist; until then each call builds a
        // new fragment and appends it, so the list index is the creation order.
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }

        if (fragment == null) {
            // Position 1 gets the "PER" page, 2 the "COM" page, and 0 or any other position the
            // page built with an empty string.
            if (position == 1) {
                fragment = ContactsFragment.newInstance("PER");
            } else if (position == 2) {
                fragment = ContactsFragment.newInstance("COM");
            } else {
                fragment = ContactsFragment.newInstance("");
            }
            fragment.setUnReadListListener(this);
            fragment.setScrollListener(this);
            fragmentList.add(fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public void updateUnRead(List<SyncConversationItem> data) {
        // Null or empty input leaves the map unchanged.
        if (data == null || data.size() == 0) {
            return;
        }
        // The stored version type decides which side of each conversation is the chat peer: true
        // looks up the per_ id, false the com_ id; for example perUserId 42 gives "per_42".
        boolean versionTypeIsCom = SPUtils.getInstance().getVersionTypeIsCom();

        for (SyncConversationItem syncConversationItem : data) {
            String ecId = "";
            if (versionTypeIsCom) {
                ecId = "per_" + syncConversationItem.getPerUserId();
            } else {
                ecId = "com_" + syncConversationItem.getComUserId();
            }
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(ecId);
            int unReadCount = conversation == null ? 0 : conversation.getUnreadMsgCount();

            // Example: a local conversation with 3 unread writes "3", even over an earlier value;
            // with no local conversation an existing entry such as "5" is kept, and only a missing
            // entry becomes "0".
            if (conversation != null) { //优先本地查到的未读数
                mUnReadMap.put(syncConversationItem.getConversationId(), String.valueOf(unReadCount));
            } else if (mUnReadMap.get(syncConversationItem.getConversationId()) == null) {
                mUnReadMap.put(syncConversationItem.getConversationId(), "0");
            }
        }
    }

    @Override
    public Map<String, String> getUnReadMap() {
        // Returns the live field rather than a copy, so callers see later updates and any change
        // they make reaches all pages.
        return mUnReadMap;
    }

    public void refreshConversationList(int position) {
        // A position that has not been created yet, or any position before the first getItem call,
        // is ignored.
        if (fragmentList != null && position < fragmentList.size()) {
            ContactsFragment fragment = fragmentList.get(position);
            if (fragment != null) {
                fragment.refreshConversationList();
            }
        }
    }

    @Override
    public boolean isTops(boolean isToped) {
        // Forwards the flag to the host listener and returns false whatever that listener returns;
        // the listener given to the constructor must be non-null.
        mScrollListener.isTops(isToped);
        return false;
    }
}
