package net.sollavan.zhitong.notice;

import android.os.Bundle;

/**
 * The first page of the job seeker's notice tab: the chats, as the chat list shows them.
 */
public class IndexNoticeMsgFragment extends ChatListFragment {

    public static IndexNoticeMsgFragment newInstance() {
        IndexNoticeMsgFragment fragment = new IndexNoticeMsgFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
