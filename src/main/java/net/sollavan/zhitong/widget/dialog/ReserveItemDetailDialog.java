/*
 * Centered read-only dialog that shows one reservation item's name, address, time span and number,
 * closed by a single button. The item travels in the arguments bundle and is read in onCreate.
 * onCreateDialog fills the text views from it, then sizes and places the window.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ReserveItem;
import net.sollavan.zhitong.util.TimeUtils;

public class ReserveItemDetailDialog extends DialogFragment {
    public static final String BUNDLE_KEY_RESERVE_DETAIL = "BUNDLE_KEY_RESERVE_DETAIL";
    public static final String BUNDLE_KEY_RESERVE_TYPE = "BUNDLE_KEY_RESERVE_TYPE";

    private Dialog mCustomDialog;
    private View parentView;
    private boolean isReserveFair;

    /**
     * Null when the arguments are missing; the text views then keep whatever the layout defines.
     */
    private ReserveItem mReserveResult;

    public static ReserveItemDetailDialog newInstance(ReserveItem result, boolean isFair) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_RESERVE_DETAIL, result);
        args.putBoolean(BUNDLE_KEY_RESERVE_TYPE, isFair);
        ReserveItemDetailDialog fragment = new ReserveItemDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReserveResult = (ReserveItem) bundle.getSerializable(BUNDLE_KEY_RESERVE_DETAIL);
            isReserveFair = bundle.getBoolean(BUNDLE_KEY_RESERVE_TYPE, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built fresh on every call, so the views always reflect the current mReserveResult.
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        parentView = layoutInflater.inflate(R.layout.layout_reserve_pos_detail, null);
        TextView tvPosName = parentView.findViewById(R.id.reserve_detail_pos_name);
        TextView tvAddress = parentView.findViewById(R.id.reserve_detail_address);
        TextView tvTime = parentView.findViewById(R.id.reserve_detail_time);
        TextView tvNum = parentView.findViewById(R.id.reserve_detail_num);
        TextView tvSure = parentView.findViewById(R.id.reserve_detail_sure);

        if (mReserveResult != null) {
            tvPosName.setText(mReserveResult.getProName());
            tvTime.setText(TimeUtils.getFriendlyTimeSpanBetween(mReserveResult.getBeginTime(), mReserveResult.getEndTime()));
            tvAddress.setText(mReserveResult.getJfAddress());
            tvNum.setText(mReserveResult.getMarketNum());
        }


        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);


        int horiMargin = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidthMajor = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int minWidthMajor = getResources().getDisplayMetrics().widthPixels - horiMargin * 2;
        // Read after setContentView, which gives the rootless inflated view its layout params; the
        // width is the smaller of the max-width dimension and the screen width minus both margins,
        // so a narrow screen uses the margin-based width.
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        // 设置dialog的宽度
        layoutParams.width = Math.min(maxWidthMajor, minWidthMajor);
        parentView.setLayoutParams(layoutParams);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
        // Dismisses the Dialog object directly rather than through the fragment's dismiss; the
        // back key and outside touch also close it, as enabled above.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
        return mCustomDialog;
    }
}
