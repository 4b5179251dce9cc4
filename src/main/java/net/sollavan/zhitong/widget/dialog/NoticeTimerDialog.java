/*
 * Lets the user pick one of three reminder options, using the framework android.app.DialogFragment
 * rather than the androidx one. The arguments carry a title, a type that picks the label set (0
 * versus anything else) and the preselected option. Tapping a row stores its index in
 * noticeTimerValue and moves the arrow marker to it. The confirm button reports that index with
 * its label to the listener and then dismisses.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;

/**
 * 简单弹窗
 */

public class NoticeTimerDialog extends DialogFragment {
    public static final String BUNDLE_KEY_TIMER_TITLE = "BUNDLE_KEY_TIMER_TITLE";
    public static final String BUNDLE_KEY_TIMER_TYPE = "BUNDLE_KEY_TIMER_TYPE";
    public static final String BUNDLE_KEY_TIMER_VALUE = "BUNDLE_KEY_TIMER_VALUE";
    /**
     * Kept only in memory; after recreation it is null, so confirming just dismisses.
     */
    private NoticeTimerClickListener noticeTimerClickListener;

    private int noticeTimerType;
    /**
     * Option index 0, 1 or 2, matching the position of the row among mTimeLayoutView's children;
     * -1 matches no row, so no arrow shows.
     */
    private int noticeTimerValue;
    private String noticeTitle;

    private Dialog mCustomDialog;

    private ViewGroup parentView;
    private LinearLayout mTimeLayoutView;

    public void setOnNoticeTimerClickListener(NoticeTimerClickListener noticeTimerClickListener) {
        this.noticeTimerClickListener = noticeTimerClickListener;
    }

    public static NoticeTimerDialog newInstance(String noticeTitle, int noticeTimerType, int noticeTimerValue) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TIMER_TITLE, noticeTitle);
        args.putInt(BUNDLE_KEY_TIMER_TYPE, noticeTimerType);
        args.putInt(BUNDLE_KEY_TIMER_VALUE, noticeTimerValue);

        NoticeTimerDialog fragment = new NoticeTimerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments are present but lack a key, both values become -1. With no
            // arguments at all, the fields keep 0, which selects the type-0 labels and the first
            // row.
            noticeTimerType = bundle.getInt(BUNDLE_KEY_TIMER_TYPE, -1);
            noticeTimerValue = bundle.getInt(BUNDLE_KEY_TIMER_VALUE, -1);
            noticeTitle = bundle.getString(BUNDLE_KEY_TIMER_TITLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_timer_notice, null);
        mTimeLayoutView = parentView.findViewById(R.id.timer_notice_layout);
        LinearLayout timerOneLayout = parentView.findViewById(R.id.timer_notice_one);
        LinearLayout timerTwoLayout = parentView.findViewById(R.id.timer_notice_two);
        LinearLayout timerThreeLayout = parentView.findViewById(R.id.timer_notice_three);
        TextView timerOneText = parentView.findViewById(R.id.timer_notice_one_text);
        TextView timerTwoText = parentView.findViewById(R.id.timer_notice_two_text);
        TextView sureText = parentView.findViewById(R.id.timer_notice_sure);
        TextView timerTitle = parentView.findViewById(R.id.timer_title);

        // Only the first two rows get text here; the third row's text comes from the layout, and
        // getPickLabel reports value 2 as "无需提醒".
        timerOneText.setText(noticeTimerType == 0 ? "即时提醒" : "提前一小时");
        timerTwoText.setText(noticeTimerType == 0 ? "每日提醒" : "提前30分钟");

        timerTitle.setText(noticeTitle);

        // Must run after mTimeLayoutView is assigned above, since showPickArrow walks its
        // children.
        showPickArrow(noticeTimerValue);
        timerOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice lives only in this field; a recreated fragment reruns onCreate and
                // returns to the value from the arguments.
                noticeTimerValue = 0;
                showPickArrow(noticeTimerValue);
            }
        });

        timerTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeTimerValue = 1;
                showPickArrow(noticeTimerValue);
            }
        });

        timerThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeTimerValue = 2;
                showPickArrow(noticeTimerValue);
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeTimerClickListener != null) {
                    noticeTimerClickListener.onNoticeClick(noticeTimerValue, getPickLabel(noticeTimerValue));
                }
                dismiss();
            }
        });

        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int windowWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;
        // Example: a 720 px wide screen with a 24 px margin gives 672 px, used unless the max
        // width is smaller.
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.width = Math.min(maxWidth, windowWidth);
        parentView.setLayoutParams(layoutParams);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        return mCustomDialog;
    }

    private String getPickLabel(int noticeTimerValue) {
        if (noticeTimerType == 0) {
            // Any value other than 0 or 1, including -1, maps to "无需提醒". For example, type 3 with
            // value 1 gives "提前30分钟".
            return noticeTimerValue == 0 ? "即时提醒" : noticeTimerValue == 1 ? "每日提醒" : "无需提醒";
        } else {
            return noticeTimerValue == 0 ? "提前一小时" : noticeTimerValue == 1 ? "提前30分钟" : "无需提醒";
        }
    }

    private void showPickArrow(int index) {
        // Each child must be a ViewGroup, or the cast fails; its second child is the arrow. For
        // index 1, child 1's arrow becomes VISIBLE and the others INVISIBLE, keeping their space.
        for (int i = 0; i < mTimeLayoutView.getChildCount(); i++) {
            ViewGroup childAt = (ViewGroup) mTimeLayoutView.getChildAt(i);
            if (childAt.getChildCount() > 0) {
                // Returns null when the row has only one child, and that row is then skipped.
                View view = childAt.getChildAt(1);
                if (view != null && index == i) {
                    view.setVisibility(View.VISIBLE);
                } else if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public interface NoticeTimerClickListener {
        void onNoticeClick(int value, String pickLabel);
    }
}
