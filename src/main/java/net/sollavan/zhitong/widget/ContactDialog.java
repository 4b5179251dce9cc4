/*
 * Shows a bottom dialog that offers a mobile number and a landline number to call. newInstance
 * stores both numbers in the arguments bundle and onCreate reads them back. onCreateDialog then
 * builds a full-width dialog that fills in only the non-empty numbers. A tap on a number dials it
 * through PhoneUtils, and any tap, including cancel, dismisses the dialog 100 ms later.
 */
package net.sollavan.zhitong.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.PhoneUtils;

import org.apache.commons.lang3.StringUtils;

public class ContactDialog extends DialogFragment implements View.OnClickListener{
    private Dialog mCustomDialog;
    private View parentView;
    //----------------------------
    private View mViewCancel;
    private TextView mMobile;
    private TextView mTel;

    private String mobile;
    private String tel;

    private static final String BUNDLE_KEY_MOBILE = "BUNDLE_KEY_MOBILE";
    private static final String BUNDLE_KEY_TEL = "BUNDLE_KEY_TEL";

    /**
     * 获取当前实例
     */
    public static ContactDialog newInstance(String mobile, String tel) {
        // The values go into the arguments bundle so they are restored when the system recreates
        // the fragment; onCreate reads them back.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MOBILE, mobile);
        bundle.putString(BUNDLE_KEY_TEL, tel);
        ContactDialog dialog = new ContactDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = this.getArguments();

        // Without arguments, both fields stay null and neither number is filled in.
        if (args != null) {
            // 处理参数
            mobile = args.getString(BUNDLE_KEY_MOBILE);
            tel = args.getString(BUNDLE_KEY_TEL);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_per_dialog,
                null);

        mMobile = (TextView) parentView.findViewById(R.id.mobile);
        mTel = (TextView) parentView.findViewById(R.id.tel);
        mViewCancel = parentView.findViewById(R.id.ease_setting_cancel_layout);

        mCustomDialog.setContentView(parentView);

        // Both a back press and a tap outside the dialog cancel it.
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);


        // A null or empty number is skipped, and its view keeps the visibility set in the layout.
        if (StringUtils.isNotEmpty(mobile)) {
            mMobile.setText(mobile);
            mMobile.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(tel)) {
            mTel.setText(tel);
            mTel.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams params = parentView.getLayoutParams();
        //把宽度设置成屏幕的宽度()
        params.width = getResources().getDisplayMetrics().widthPixels;
        parentView.setLayoutParams(params);
        mCustomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置动画
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);

        mMobile.setOnClickListener(this);
        mTel.setOnClickListener(this);
        mViewCancel.setOnClickListener(this);

        return mCustomDialog;
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        switch (id) {
            case R.id.mobile:
                PhoneUtils.dial(mobile);
                break;
            case R.id.tel:
                PhoneUtils.dial(tel);
                break;
        }

        // Dismissal is posted 100 ms later on the tapped view, so it runs after this click handler
        // returns; the cancel view matches no case and only triggers this dismissal.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

}
