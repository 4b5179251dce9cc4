/*
 * Shows one system message in a centred dialog: its title, the sender's user name and its HTML
 * content, plus a single button that dismisses it. newInstance() stores the message in the
 * fragment arguments and onCreate() reads it back, so the message survives the fragment being
 * recreated. onCreateDialog() then inflates the layout, fills it and sizes it.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SysMsgItemDetail;

public class SysMsgDetailDialog extends DialogFragment {
    public static final String BUNDLE_KEY_MSG_DETAIL = "BUNDLE_KEY_MSG_DETAIL";

    private Dialog mCustomDialog;
    private View parentView;

    private SysMsgItemDetail detailItem;

    private TextView mTextViewTitle, mTextViewContent, mTextViewUserName, mTextViewSure;

    /**
     * The message must be Serializable to go into the Bundle.
     */
    public static SysMsgDetailDialog newInstance(SysMsgItemDetail detailItem) {

        Bundle args = new Bundle();
        SysMsgDetailDialog fragment = new SysMsgDetailDialog();
        args.putSerializable(BUNDLE_KEY_MSG_DETAIL, detailItem);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailItem = (SysMsgItemDetail) bundle.getSerializable(BUNDLE_KEY_MSG_DETAIL);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sys_notice_detail, null);

        mTextViewTitle = parentView.findViewById(R.id.sys_msg_detail_title);
        mTextViewContent = parentView.findViewById(R.id.sys_msg_detail_content);
        mTextViewUserName = parentView.findViewById(R.id.sys_msg_detail_userName);
        mTextViewSure = parentView.findViewById(R.id.sys_msg_detail_sure);

        // Text is filled only when the arguments held a message; otherwise the views keep their
        // layout text.
        if (detailItem != null) {
            mTextViewTitle.setText(detailItem.getTitle());
            mTextViewUserName.setText(detailItem.getPerUserName());
            // Parsed as HTML, so markup in the message shows as formatted text.
            mTextViewContent.setText(Html.fromHtml(detailItem.getContent()));
        }

        // This comes before getLayoutParams() below because the window gives the view layout
        // params when it is set. The view was inflated without a parent and has none before this.
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        int dialogHorizontalMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxUsableWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        // Width is min(max width, screen width minus both margins). For example, 1080 - 2*48 = 984
        // against a 900 maximum gives 900.
        int tempW = getResources().getDisplayMetrics().widthPixels - (dialogHorizontalMargin * 2);
        ViewGroup.LayoutParams tempLP = parentView.getLayoutParams();
        tempLP.width = Math.min(maxUsableWidth, tempW);
        parentView.setLayoutParams(tempLP);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        mTextViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });

        return mCustomDialog;
    }
}
