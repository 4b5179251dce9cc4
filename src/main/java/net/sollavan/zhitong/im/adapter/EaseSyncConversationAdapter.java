package net.sollavan.zhitong.im.adapter;

/**
 * The company's conversation list: the same list as the job seeker's, whose rows already show
 * either side by the app's version.
 */
public class EaseSyncConversationAdapter extends EaseSyncPerConversationAdapter {
}
