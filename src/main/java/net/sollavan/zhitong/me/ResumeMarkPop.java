/*
 * Builds a popup with three mark choices and a cancel entry, and reports the chosen mark to a
 * listener as an int. createView inflates the layout, makes the parent's layout params fill both
 * dimensions, and routes every entry's click to this popup's onClick. onClick turns the clicked
 * entry into a flag. Cancel dismisses the popup without calling the listener, while the three
 * marks call the listener and leave dismissing to it. The listener must be set through
 * setOnClickListener before a mark is tapped.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.PopBaseWindow;

/**
 * 简历被标注弹出层
 */

public class ResumeMarkPop extends PopBaseWindow implements View.OnClickListener {

    private View customView;

    private OnClickListener listener;

    public ResumeMarkPop(Activity activity, int popupWidth) {
        super(activity, popupWidth);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup parentView) {
        // Changes the parent's existing layout params in place so the popup content fills it.
        ViewGroup.LayoutParams params = parentView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_resume_mark_pop, null);
        customView.findViewById(R.id.tv_mark_appropriate).setOnClickListener(this);
        customView.findViewById(R.id.tv_mark_inappropriate).setOnClickListener(this);
        customView.findViewById(R.id.tv_mark_pending).setOnClickListener(this);
        customView.findViewById(R.id.cancel).setOnClickListener(this);
        return customView;
    }

    @Override
    public void onClick(View v) {
        // Flag 0 means no mark was chosen, which is how cancel and any unhandled id are kept from
        // reaching the listener.
        int flag = 0;
        switch (v.getId()) {
            case R.id.tv_mark_appropriate:
                // The mark entries map to 1, 3 and 4. For example, tapping tv_mark_inappropriate
                // sends 3.
                flag = 1;
                break;
            case R.id.tv_mark_inappropriate:
                flag = 3;
                break;
            case R.id.tv_mark_pending:
                flag = 4;
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
        // Choosing a mark does not dismiss the popup here.
        if(flag != 0)
            listener.onClick(flag);
    }

    public interface OnClickListener{
        void onClick(int flag);
    }
}
