/*
 * Popup that lets the user mark a resume as appropriate, inappropriate or pending, or cancel.
 * createView inflates the layout to fill the popup and makes this class the click handler for all
 * four options. onClick turns the tapped option into a numeric mark for the listener.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.PopBaseWindow;

public class ResumeMarkPop extends PopBaseWindow implements View.OnClickListener {

    private View customView;
    /**
     * Set through setOnClickListener. onClick calls it for every nonzero mark.
     */
    private OnClickListener listener;

    public ResumeMarkPop(Activity mActivity, int width) {
        super(mActivity, width);
    }


    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        final ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_resume_mark_pop, null);
        customView.findViewById(R.id.tv_mark_appropriate).setOnClickListener(this);
        customView.findViewById(R.id.tv_mark_inappropriate).setOnClickListener(this);
        customView.findViewById(R.id.tv_mark_pending).setOnClickListener(this);
        customView.findViewById(R.id.cancel).setOnClickListener(this);
        return customView;
    }

    @Override
    public void onClick(View view) {
        // 0 means no mark. The options map to 1 for appropriate, 3 for inappropriate and 4 for
        // pending. Cancel and unknown views keep 0, so the listener is skipped. Only cancel
        // dismisses the popup; choosing a mark leaves it open.
        int mark = 0;
        switch (view.getId()) {
            case R.id.tv_mark_appropriate:
                mark = 1;
                break;
            case R.id.tv_mark_inappropriate:
                mark = 3;
                break;
            case R.id.tv_mark_pending:
                mark = 4;
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
        if (mark != 0) {
            listener.onClick(mark);
        }
    }

    /**
     * 标示回调
     */
    public interface OnClickListener {
        void onClick(int mark);
    }

}
