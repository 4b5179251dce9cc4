/*
 * Appends icons after a position name in a text view: placeholder words are added to the label,
 * then image spans draw icons over them, so span offsets must match the placeholder constants.
 */
package net.sollavan.zhitong.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.VerticalAlignImageSpan;

/**
 * Position display helpers.
 */
public final class PosUtils {

    private static final String URGENT = " 急聘_icon";
    private static final String PART_TIME = " 兼职_icon";
    private static final String INTERNSHIP = " 实习_icon";

    private PosUtils() {
    }

    /**
     * Shows the position name in {@code textView} followed by an urgent icon when urgent, and a
     * part-time or internship icon when the property says so.
     */
    public static void buildJobPosNameEndIcon(TextView textView, String posName, boolean urgent, String property) {
        // An empty name leaves the text view's old text in place.
        if (TextUtils.isEmpty(posName)) {
            return;
        }
        String label = posName;
        int urgentAt = -1;
        int propertyAt = -1;
        int propertyIcon = 0;
        if (urgent) {
            // The offset skips the placeholder's leading space: with a 4-character name, urgentAt
            // is 5 and the span runs from 5 to 12, covering the seven characters after that space.
            urgentAt = label.length() + 1;
            label += URGENT;
        }
        if (!TextUtils.isEmpty(property)) {
            // Part-time wins when the property names both kinds; a property naming neither adds no
            // icon.
            if (property.contains("兼职")) {
                propertyAt = label.length() + 1;
                propertyIcon = R.mipmap.icon_per_job_detail_part_time;
                label += PART_TIME;
            } else if (property.contains("实习")) {
                propertyAt = label.length() + 1;
                propertyIcon = R.mipmap.icon_per_job_detail_internship;
                label += INTERNSHIP;
            }
        }
        SpannableString text = new SpannableString(label);
        if (urgentAt >= 0) {
            text.setSpan(new VerticalAlignImageSpan(icon(R.mipmap.icon_per_job_detail_urgent)),
                    urgentAt, urgentAt + URGENT.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (propertyAt >= 0) {
            // PART_TIME's length sets the end for both property icons; INTERNSHIP has the same
            // length, 8, so the end fits either.
            text.setSpan(new VerticalAlignImageSpan(icon(propertyIcon)),
                    propertyAt, propertyAt + PART_TIME.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    /** The icon at 70% width and 80% height, as the position pages draw it. */
    private static Drawable icon(int res) {
        Drawable drawable = ResourceUtils.getDrawable(res);
        // Bounds start 5 px down; an icon of intrinsic size 40 by 20 gets bounds from 0,5 to
        // 28,16.
        drawable.setBounds(0, 5, drawable.getIntrinsicWidth() * 7 / 10, drawable.getIntrinsicHeight() * 8 / 10);
        return drawable;
    }
}
