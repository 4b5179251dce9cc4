/*
 * Draws a white 56dp bar of equal-width tabs, each an icon over a title with an optional badge,
 * and tracks the selected tab. Callers add items, set colours and the first selected position,
 * then call initialise(), which rebuilds one view per item and clamps the selection into range.
 * Taps and selectTab change the selection, repaint every tab through updateTabs and then call the
 * listener. mItems and mTabViews share indexes, and updateTabs reads each tab's icon and title
 * back from the view tag that createTab stores.
 */
package net.sollavan.zhitong.widget.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.widget.bottomnavigation.utils.Utils;

/**
 * The tab bar at the bottom of the home screens. Items are added in order, initialise() builds
 * (or rebuilds) their views, and selectTab or a tap selects a tab: the tab shows its active icon
 * and colour and the listener hears of the change.
 */
public class BottomNavigationBar extends FrameLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomNavigationItem> mItems = new ArrayList<>();
    private final List<View> mTabViews = new ArrayList<>();
    private final LinearLayout mContainer;
    private OnTabSelectedListener mTabSelectedListener;
    /**
     * Colour of the selected tab's title, as opaque ARGB; the other titles use mInActiveColor.
     */
    private int mActiveColor = 0xFF3B7BFF;
    private int mInActiveColor = Color.GRAY;
    /**
     * Read only by initialise, and only while no tab has been selected yet.
     */
    private int mFirstSelectedPosition;
    /**
     * -1 means no tab is selected; after an initialise with items it lies in 0..items-1.
     */
    private int mSelectedPosition = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(context, 56)));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * An item added after initialise gets no view until initialise runs again.
     */
    public BottomNavigationBar addItem(BottomNavigationItem item) {
        mItems.add(item);
        return this;
    }

    /**
     * @param colorResource a colour resource id
     */
    public BottomNavigationBar setActiveColor(int colorResource) {
        // Resolved to a colour at once; tabs show it from the next initialise or selectTab.
        mActiveColor = ContextCompat.getColor(getContext(), colorResource);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        mFirstSelectedPosition = position;
        return this;
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    public int getCurrentSelectedPosition() {
        return mSelectedPosition;
    }

    public BottomNavigationItem getTabItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /**
     * Builds the tab views from the items, without calling the listener. The selected tab stays;
     * on the first call it is the first selected position.
     */
    public void initialise() {
        // Views are rebuilt from scratch, so a second call also picks up new items, titles, badges
        // and icon changes.
        mContainer.removeAllViews();
        mTabViews.clear();
        for (int i = 0; i < mItems.size(); i++) {
            View tab = createTab(mItems.get(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly: with 4 tabs each gets a quarter.
            mContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mTabViews.add(tab);
        }
        if (!mItems.isEmpty()) {
            // An earlier selection wins over the first selected position, then the index is
            // clamped: with 3 items a position of 5 becomes 2 and -3 becomes 0.
            int position = mSelectedPosition != -1 ? mSelectedPosition : mFirstSelectedPosition;
            mSelectedPosition = Math.max(0, Math.min(position, mItems.size() - 1));
        }
        updateTabs();
        mRebuilt = true;
    }

    /** Set by initialise: the next selectTab reports onTabSelected even for the tab already shown. */
    private boolean mRebuilt;

    /**
     * Selects the tab and tells the listener: onTabSelected (after onTabUnselected of the old one)
     * or onTabReselected.
     */
    public void selectTab(int position) {
        // Out-of-range indexes, including any index while there are no items, are ignored with no
        // callback.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        // Selection and tab colours change before the listener runs, so getCurrentSelectedPosition
        // already returns the new index inside the callbacks.
        int old = mSelectedPosition;
        mSelectedPosition = position;
        updateTabs();
        if (mTabSelectedListener != null) {
            // The same index again counts as a reselect, except right after initialise: then, with
            // tab 0 already shown, selectTab(0) reports onTabSelected(0) and no onTabUnselected.
            if (old == position && !mRebuilt) {
                mTabSelectedListener.onTabReselected(position);
            } else {
                if (old != -1 && old != position) {
                    mTabSelectedListener.onTabUnselected(old);
                }
                mTabSelectedListener.onTabSelected(position);
            }
            mRebuilt = false;
        }
    }

    /**
     * Builds one tab: a centred icon-and-title column filling the tab and, for an item with a
     * badge, a 40x34dp frame at the top centre, 2dp down, into which the badge binds a new
     * TextView. Icon and colours are left to updateTabs.
     */
    private View createTab(BottomNavigationItem item) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams(Utils.dp2px(context, 24), Utils.dp2px(context, 24)));
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        column.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (item.getBadgeItem() != null) {
            // the badge sits at the icon's corner
            FrameLayout badgeFrame = new FrameLayout(context);
            LayoutParams frameParams = new LayoutParams(Utils.dp2px(context, 40), Utils.dp2px(context, 34),
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            frameParams.topMargin = Utils.dp2px(context, 2);
            tab.addView(badgeFrame, frameParams);
            TextView badge = new TextView(context);
            badgeFrame.addView(badge);
            item.getBadgeItem().bindToView(badge);
        }
        // updateTabs reads index 0 as the icon and index 1 as the title, so this order must stay.
        tab.setTag(new View[]{icon, title});
        return tab;
    }

    private void updateTabs() {
        // Walks the built views, not the items, so items added since the last initialise are
        // skipped.
        for (int i = 0; i < mTabViews.size(); i++) {
            View[] views = (View[]) mTabViews.get(i).getTag();
            BottomNavigationItem item = mItems.get(i);
            // The active icon is loaded again from its resource on each pass, while the same
            // inactive Drawable object is reused every time.
            boolean selected = i == mSelectedPosition;
            ((ImageView) views[0]).setImageDrawable(selected ? item.getActiveIcon(getContext()) : item.getInactiveIcon());
            ((TextView) views[1]).setTextColor(selected ? mActiveColor : mInActiveColor);
            // Each badge hears on every update whether its own tab is the selected one.
            if (item.getBadgeItem() != null) {
                item.getBadgeItem().onTabSelected(selected);
            }
        }
    }
}
