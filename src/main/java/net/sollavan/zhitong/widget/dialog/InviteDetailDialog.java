/*
 * Shows the details of one invite from a RecordInviteResult passed as a Serializable argument.
 * onCreate reads it back, and onCreateDialog inflates the layout, fills the text fields and shows
 * or hides sections depending on whether getInviteType() is 1. The window width is the screen
 * width minus both margins, capped at a maximum. Tapping the position name opens
 * JobItemListActivity when the position status is 1, and the confirm button dismisses the dialog.
 */
package net.sollavan.zhitong.widget.dialog;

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

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;

public class InviteDetailDialog extends DialogFragment {
    public static final String BUNDLE_KEY_INVITE_DETAIL = "BUNDLE_KEY_INVITE_DETAIL";

    /**
     * Built in onCreateDialog; the confirm button dismisses it directly rather than through the
     * fragment.
     */
    private Dialog mCustomDialog;
    private View parentView;
    private RecordInviteResult mInviteResult;

    public static InviteDetailDialog newInstance(RecordInviteResult inviteDetail) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_INVITE_DETAIL, inviteDetail);

        InviteDetailDialog fragment = new InviteDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null if the key is absent; the fill-in block below then leaves every view with
            // its layout defaults.
            mInviteResult = (RecordInviteResult) bundle.getSerializable(BUNDLE_KEY_INVITE_DETAIL);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_record_invite_detail, null);

        TextView posName = parentView.findViewById(R.id.invite_detail_pos_name);
        TextView pay = parentView.findViewById(R.id.invite_detail_pay);
        TextView time = parentView.findViewById(R.id.invite_detail_time);
        TextView address = parentView.findViewById(R.id.invite_detail_address);
        TextView contract = parentView.findViewById(R.id.invite_detail_contract);
        View contractLayout = parentView.findViewById(R.id.invite_detail_contractLayout);
        TextView mobile = parentView.findViewById(R.id.invite_detail_mobile);
        View mobileLayout = parentView.findViewById(R.id.invite_detail_mobileLayout);
        TextView comName = parentView.findViewById(R.id.invite_detail_company_name);
        TextView fairName = parentView.findViewById(R.id.invite_detail_fairName);
        View fairLayout = parentView.findViewById(R.id.invite_detail_fairLayout);
        TextView sure = parentView.findViewById(R.id.invite_detail_sure);
        TextView inviteDetail = parentView.findViewById(R.id.invite_detail_invite_detail);

        View posNetLayout = parentView.findViewById(R.id.invite_detail_net_pos_layout);
        View posLineLayout = parentView.findViewById(R.id.invite_detail_fair_pos_layout);
        TextView inviteLabel = parentView.findViewById(R.id.invite_detail_com_label);
        TextView markNo = parentView.findViewById(R.id.invite_detail_markNo);
        View busLineLayout = parentView.findViewById(R.id.invite_detail_busline_layout);
        TextView busLine = parentView.findViewById(R.id.invite_detail_busline);

        posName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens, not when the dialog is built; with status 1 it opens
                // the job list limited to this single position number, passing 0, false, false
                // unchanged.
                if (mInviteResult.getPosStatus() == 1) {
                    ArrayList<String> posNumLimit = new ArrayList<>();
                    posNumLimit.add(mInviteResult.getPosNum());
                    Bundle bundle = JobItemListActivity.getBundle(posNumLimit, 0, false, false);
                    ActivityUtil.startActivity(bundle, JobItemListActivity.class);
                }
            }
        });

        // Sizing, the confirm listener and the position-name listener are still set up when there
        // is no result.
        if (mInviteResult != null) {
            posName.setText(mInviteResult.getPosName());
            pay.setText(mInviteResult.getSalaryStr());
            time.setText(mInviteResult.getInviteTime());
            address.setText(mInviteResult.getInviteAddress());
            String contactString = TextUtils.isEmpty(mInviteResult.getContactPerson()) ? "未提供" :
                    mInviteResult.getContactPerson() + "　" + mInviteResult.getContactPhone();
            contract.setText(contactString);
            String mobileString = TextUtils.isEmpty(mInviteResult.getContactMobil()) ? "未提供" : mInviteResult.getContactMobil();
            mobile.setText(mobileString);
            comName.setText(mInviteResult.getComName());
            // Visibility by type: when it is 1, posNetLayout (if a guide exists), contractLayout,
            // mobileLayout (if a mobile exists) and busLineLayout (if a bus line exists) show,
            // while posLineLayout and fairLayout hide. Any other type reverses this.
            posNetLayout.setVisibility(mInviteResult.getInviteType() == 1 && !TextUtils.isEmpty(mInviteResult.getInterviewGuide()) ? View.VISIBLE : View.GONE);
            posLineLayout.setVisibility(mInviteResult.getInviteType() == 1 ? View.GONE : View.VISIBLE);
            // The label switches with the same type test: "企业名称：" for type 1, "参会企业：" for every
            // other value.
            inviteLabel.setText(mInviteResult.getInviteType() == 1 ? "企业名称：" : "参会企业：");
            markNo.setText(mInviteResult.getStallno());
            inviteDetail.setText(mInviteResult.getInterviewGuide());
            // This text follows only whether the guide is empty, independent of the invite type.
            inviteDetail.setVisibility(!TextUtils.isEmpty(mInviteResult.getInterviewGuide()) ? View.VISIBLE : View.GONE);
            fairLayout.setVisibility(mInviteResult.getInviteType() == 1 ? View.GONE : View.VISIBLE);
            fairName.setText(mInviteResult.getProdName());
            mobileLayout.setVisibility(!TextUtils.isEmpty(mInviteResult.getContactMobil()) && mInviteResult.getInviteType() == 1 ? View.VISIBLE : View.GONE);
            contractLayout.setVisibility(mInviteResult.getInviteType() == 1 ? View.VISIBLE : View.GONE);
            busLine.setText(mInviteResult.getBusLine());
            busLineLayout.setVisibility(!TextUtils.isEmpty(mInviteResult.getBusLine()) && mInviteResult.getInviteType() == 1 ? View.VISIBLE : View.GONE);
        }

        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        // Example: with a 1080 px wide screen, a 32 px margin and a 600 px max width, windowWidth
        // is 1080 - 64 = 1016 and the width becomes min(600, 1016) = 600.
        int windowWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;
        // The view was inflated with a null parent and so had no layout params of its own; this
        // read relies on setContentView above having attached it.
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.width = Math.min(maxWidth, windowWidth);
        parentView.setLayoutParams(layoutParams);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });

        return mCustomDialog;
    }
}
