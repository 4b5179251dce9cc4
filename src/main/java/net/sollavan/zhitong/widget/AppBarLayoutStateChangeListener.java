/*
 * Classifies each offset callback from an AppBarLayout as expanded, collapsed or in between, and
 * hands only transitions to the subclass's onStateChanged, so repeated callbacks in one state stay
 * silent.
 */
package net.sollavan.zhitong.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the offsets of an AppBarLayout into three states and reports each state once, when it is
 * entered.
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    /**
     * Starts as INTERMEDIATE, so a first callback at offset 0 or at the full scroll range reports
     * EXPANDED or COLLAPSED, while a first callback mid-scroll reports nothing.
     */
    private State mCurrentState = State.INTERMEDIATE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.INTERMEDIATE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
