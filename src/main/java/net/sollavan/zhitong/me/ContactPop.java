/*
 * Popup that offers to call a mobile number or a landline number. Callers set the numbers with
 * setMobile and setPhone and then call show. show fills and reveals only the rows whose number is
 * non-empty, using the views built in createView. Tapping either number logs a behaviour event,
 * dials it and dismisses the popup; cancel only dismisses.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class ContactPop extends PopBaseWindow {
    TextView mContactMobile;
    TextView mContactPhone;
    TextView mCancel;
    private String mobile;
    private String phone;

    private View customView;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ContactPop(Activity activity, int anim) {
        super(activity, anim);
    }

    @Override
    protected View createView(ViewGroup rootView) {
        // rootView must already have layout params, because they are changed in place rather than
        // replaced.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The popup fills its root in both directions.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Inflated without a parent, so the root attributes of the layout are not applied here.
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_contact_pop, null);
        mContactMobile = (TextView) customView.findViewById(R.id.tv_contact_mobile);
        mContactPhone = (TextView) customView.findViewById(R.id.tv_contact_phone);
        mCancel = (TextView) customView.findViewById(R.id.iv_cancel);

        mContactMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*拨号打点*/
                LogUtil.takeBehaviorLog("per:app:pos:contact:contact");
                // Reads the field at tap time, so a setMobile call after show still changes what
                // is dialed.
                PhoneUtils.dial(mobile);
                dismiss();
            }
        });
        mContactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*拨号打点*/
                LogUtil.takeBehaviorLog("per:app:pos:contact:contact");
                PhoneUtils.dial(phone);
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return customView;
    }

    @Override
    public void show(View parentView) {
        // A null or empty number leaves the row in its current visibility instead of showing an
        // empty entry.
        if (!TextUtils.isEmpty(mobile)) {
            mContactMobile.setText(mobile);
            mContactMobile.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(phone)) {
            mContactPhone.setText(phone);
            mContactPhone.setVisibility(View.VISIBLE);
        }
        super.show(parentView, false);
    }
}
