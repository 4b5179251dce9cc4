package net.sollavan.zhitong.widget.bottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One tab of the BottomNavigationBar: the icon shown when selected (a resource), the icon shown
 * otherwise, the title and an optional text badge. Icon changes show after the bar's initialise().
 */
public class BottomNavigationItem {
    private int mActiveIconResource;
    private Drawable mInactiveIcon;
    private final String mTitle;
    private TextBadgeItem mBadgeItem;

    public BottomNavigationItem(int activeIconResource, Drawable inactiveIcon, String title) {
        mActiveIconResource = activeIconResource;
        mInactiveIcon = inactiveIcon;
        mTitle = title;
    }

    public BottomNavigationItem setBadgeItem(TextBadgeItem badgeItem) {
        mBadgeItem = badgeItem;
        return this;
    }

    public BottomNavigationItem changeActiveAndInActiveIcon(int activeIconResource, Drawable inactiveIcon) {
        mActiveIconResource = activeIconResource;
        mInactiveIcon = inactiveIcon;
        return this;
    }

    Drawable getActiveIcon(Context context) {
        return mActiveIconResource == 0 ? null : ContextCompat.getDrawable(context, mActiveIconResource);
    }

    Drawable getInactiveIcon() {
        return mInactiveIcon;
    }

    String getTitle() {
        return mTitle;
    }

    TextBadgeItem getBadgeItem() {
        return mBadgeItem;
    }
}
