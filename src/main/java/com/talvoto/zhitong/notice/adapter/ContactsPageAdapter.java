package com.talvoto.zhitong.notice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.im.data.SyncConversationItem;
import com.talvoto.zhitong.notice.ContactsFragment;
import com.talvoto.zhitong.util.SPUtils;
import com.google.common.collect.Maps;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 消息 加我 联系人Pageadapter
 */
public class ContactsPageAdapter extends FragmentPagerAdapter implements ContactsFragment.UnReadListListener {

    /**
     * fragment集合
     */
    private List<ContactsFragment> fragmentList;
    private Map<String, String> mUnReadMap = Maps.newHashMap();

    public ContactsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (null == fragmentList) {
            fragmentList = new ArrayList<>();
        }
        ContactsFragment fragment = null;
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }
        if (null == fragment) {
            if (position == 1) {
                fragment = ContactsFragment.newInstance("PER");//求职者
            } else if (position == 2) {
                fragment = ContactsFragment.newInstance("COM");//企业对话
            } else {
                fragment = ContactsFragment.newInstance("");
            }
            fragment.setUnReadListListener(this);
            fragmentList.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public void setSysMag(int count) {
        if (null != fragmentList && fragmentList.size() > 1) {
            fragmentList.get(0).setSysMag(count);
        }
    }

    @Override
    public void updateUnRead(List<SyncConversationItem> conversationItems) {
        if (conversationItems == null || conversationItems.size() == 0) {
            return;
        }
        boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
        for (SyncConversationItem conversationItem : conversationItems) {
            String conversationId = isCom ? "per_" + conversationItem.getPerUserId() : "com_" + conversationItem.getComUserId();
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(conversationId);
            int unreadMsgCount = emConversation == null ? 0 : emConversation.getUnreadMsgCount();
            if (emConversation != null) {
                mUnReadMap.put(conversationItem.getConversationId(), String.valueOf(unreadMsgCount));
            } else {
                if (mUnReadMap.get(conversationItem.getConversationId()) == null) {
                    mUnReadMap.put(conversationItem.getConversationId(), "0");
                }
            }
        }
    }

    @Override
    public Map<String, String> getUnReadMap() {
        return mUnReadMap;

    }

    public void refreshConversationList(int index) {
        if (null != fragmentList && index < fragmentList.size()) {
            ContactsFragment fragment = fragmentList.get(index);
            if (null != fragment) {
                fragment.refreshConversationList();
            }
        }
    }
}
