/*
 * Bottom sheet dialog offering up to two text choices and a cancel row, with an optional title.
 * Callers set the title, data and listener before showing it, because onCreateDialog reads those
 * fields once, when it builds the views. Tapping a choice hands the tapped TextView to the
 * listener and leaves the dialog open; only the cancel row dismisses it. The two show overloads
 * record a parent fragment or activity and then defer to DialogFragment.show.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import net.sollavan.zhitong.R;

/**
 * 联系简历处理dialog
 */
public class SaleContactDialog extends DialogFragment implements View.OnClickListener {

    private Activity mParentActivity;
    private Fragment mParentFragment;
    private Dialog mCustomDialog;
    private View parentView;
    private TextView mTextViewTitle, mTextViewFirst, mTextViewSecond, mTextViewCancel;
    private String mTitle;
    /**
     * Option labels. Only indexes 0 and 1 are ever displayed.
     */
    private List<String> mList;

    private PickContactListener mListener;

    /**
     * Attaches an empty Bundle as arguments. Title, data and listener live in plain fields, not in
     * the arguments.
     */
    public static SaleContactDialog newInstance() {
        Bundle args = new Bundle();
        SaleContactDialog pickContactDialog = new SaleContactDialog();
        pickContactDialog.setArguments(args);
        return pickContactDialog;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void show(Fragment fragment, FragmentManager manager, String tag) {
        this.mParentFragment = fragment;
        show(manager, tag);
    }

    public void show(Activity activity, FragmentManager manager, String tag) {
        this.mParentActivity = activity;
        show(manager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with its own style, so the inflated layout defines the whole look.
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pick_contact, null);
        mTextViewTitle = (TextView) parentView.findViewById(R.id.pick_contact_title);
        mTextViewFirst = (TextView) parentView.findViewById(R.id.pick_contact_first);
        mTextViewSecond = (TextView) parentView.findViewById(R.id.pick_contact_second);
        mTextViewCancel = (TextView) parentView.findViewById(R.id.pick_contact_cancel);

        // With a null or empty title, the title view keeps the visibility it has in the layout.
        if (!TextUtils.isEmpty(mTitle)) {
            mTextViewTitle.setText(mTitle);
            mTextViewTitle.setVisibility(View.VISIBLE);
        }

        // The loop guard rechecks null on every pass. A null or empty list leaves both choice rows
        // as laid out, and entries past the second are ignored. For example, three labels fill the
        // first and second rows and the third is dropped.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            if (i == 0) {
                mTextViewFirst.setText(mList.get(i));
                mTextViewFirst.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                mTextViewSecond.setText(mList.get(i));
                mTextViewSecond.setVisibility(View.VISIBLE);
            }
        }

        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        mTextViewFirst.setOnClickListener(this);
        mTextViewSecond.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);

        //自适应屏幕宽度
        ViewGroup.LayoutParams params = parentView.getLayoutParams();
        // Read only after setContentView: the view was inflated with no parent, so it gets layout
        // params only once it is attached to the window. The width becomes the full screen width
        // in pixels, e.g. 1080 on a 1080-pixel-wide display.
        params.width = getResources().getDisplayMetrics().widthPixels;
        parentView.setLayoutParams(params);

        //弹出动画
        mCustomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);
        return mCustomDialog;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pick_contact_first:
                if (mListener != null) {
                    // Passes the TextView itself so the listener can read its text. The dialog
                    // stays open until the listener or the user closes it.
                    mListener.onItemClick(mTextViewFirst);
                }
                break;
            case R.id.pick_contact_second:
                if (mListener != null) {
                    mListener.onItemClick(mTextViewSecond);
                }
                break;
            case R.id.pick_contact_cancel:
                dismiss();
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  extern function
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void setData(List<String> list) {
        this.mList = list;
    }

    /**
     * The listener may stay null, in which case taps on the two choices do nothing.
     */
    public void setPickContactListener(PickContactListener listener) {
        this.mListener = listener;
    }

    public interface PickContactListener {
        void onItemClick(TextView item);
    }

}
