package net.sollavan.zhitong.position;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Test helper: finds what a list shows. */
final class Rows {

    private Rows() {
    }

    /**
     * Clicks a view bound with ButterKnife, whose listener ignores clicks until a main-looper post re-enables it: a post
     * that an earlier test's reset may have dropped, so the flag is set first; the post is then run.
     */
    static void click(View v) {
        net.sollavan.zhitong.TestApp.clickable();
        v.performClick();
        net.sollavan.zhitong.TestApp.idle();
    }

    /** The laid-out row of list that shows text, or null. */
    static View showing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The shown TextView under v that reads text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
