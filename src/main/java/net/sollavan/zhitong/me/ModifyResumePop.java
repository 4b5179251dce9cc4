/*
 * Shows a popup with three resume actions: rename, reorder and set as default. createView inflates
 * the menu and sends each entry's click to onClick, which passes the entry's id to
 * configItemSelected. That method keeps at most one entry marked selected, tracked in selectedId,
 * then tells the listener which action was tapped.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class ModifyResumePop extends PopBaseWindow implements View.OnClickListener {
    /**
     * Kept after createView so entries can be looked up again by id when selection changes.
     */
    private View customView;
    /**
     * May stay null; taps then only change the highlight.
     */
    public ModifyResumeListener listener;

    /**
     * -1 means no entry is selected; otherwise it holds the view id of the highlighted entry.
     */
    private int selectedId = -1;

    public ModifyResumePop(Activity context, int width) {
        super(context, width);
    }

    public interface ModifyResumeListener {
        public void onModifyResumeName();
        public void onModifyResumeOrder();
        public void onModifyResumeDefault();
    }

    /**
     * The listener can be set or replaced at any time; only the one set when a tap happens is
     * called.
     */
    public void setOnResumePopListener(ModifyResumeListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup container) {
        // Inflated against the container without attaching, so the base window decides where the
        // view is placed.
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_modify_resume_pop, container, false);

        TextView resumeName = (TextView) customView.findViewById(R.id.modify_resume_name);
        TextView resumeOrder = (TextView) customView.findViewById(R.id.modify_resume_order);
        TextView resumeDefault = (TextView) customView.findViewById(R.id.modify_resume_default);

        resumeName.setOnClickListener(this);
        resumeOrder.setOnClickListener(this);
        resumeDefault.setOnClickListener(this);
        return customView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_resume_name:
                configItemSelected(R.id.modify_resume_name);
                break;
            case R.id.modify_resume_order:
                configItemSelected(R.id.modify_resume_order);
                break;
            case R.id.modify_resume_default:
                configItemSelected(R.id.modify_resume_default);
                break;
        }
    }

    /**
     * Updates the highlight first, then notifies the listener, so the listener sees the new
     * selected state.
     */
    private void configItemSelected(int id){
        View view = customView.findViewById(id);
        if (view != null) {
            // Clicking the selected entry again clears the selection. Clicking a different entry
            // selects it and clears the previous one.
            if ((this.selectedId != -1) && (this.selectedId == id)) {
                view.setSelected(false);
                this.selectedId = -1;
            } else {
                if (this.selectedId != -1) {
                    // Only runs when a different entry was already highlighted, for example going
                    // from name to order clears name first.
                    customView.findViewById(this.selectedId).setSelected(false);
                }
                view.setSelected(true);
                this.selectedId = id;
            }
        }

        // The listener is called on every tap, including one that deselects the entry.
        if (listener != null) {
            if (id == R.id.modify_resume_name) {
                listener.onModifyResumeName();
            } else if (id == R.id.modify_resume_order) {
                listener.onModifyResumeOrder();
            } else {
                listener.onModifyResumeDefault();
            }
        }
    }
}
