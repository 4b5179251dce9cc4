/*
 * Displays a company's business-registration record as a full screen. Callers build the launch
 * bundle with newBundle, handleIntent reads the ComMixInfoBean back out, and initView copies its
 * fields into the layout's text views. The bean therefore has to be in the bundle before initView
 * runs. The only interaction is the back button, which closes the screen.
 */
package net.sollavan.zhitong.position;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ComMixInfoBean;

// 天眼查
public class ComMixInfoActivity extends BaseActivity {

    /**
     * The key is shared by newBundle, which writes it, and handleIntent, which reads it.
     */
    private static final String BUNDLE_KEY_MIX_INFO = "BUNDLE_KEY_MIX_INFO";
    private ComMixInfoBean mMixInfo;

    public static Bundle newBundle(ComMixInfoBean mixInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_MIX_INFO, mixInfo);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With a null bundle, mMixInfo stays unset.
        if (bundle != null) {
            mMixInfo = (ComMixInfoBean) bundle.getSerializable(BUNDLE_KEY_MIX_INFO);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_com_mix_info;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_per_black;
    }

    /**
     * Nothing is loaded here; all data comes from the bundle.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ImageButton backButton = findViewById(R.id.head_title_back);

        TextView textViewComName = findViewById(R.id.mComName);
        TextView textViewLegalPerson = findViewById(R.id.mLegalPerson);
        TextView textViewRegisteredCapital = findViewById(R.id.mRegisteredCapital);
        TextView textViewRegistrationDateStr = findViewById(R.id.mRegistrationDateStr);
        TextView textViewProperty = findViewById(R.id.mProperty);
        TextView textViewAddress = findViewById(R.id.mAddress);
        TextView textViewRegNumber = findViewById(R.id.mRegNumber);
        TextView textViewOrgNumber = findViewById(R.id.mOrgNumber);
        TextView textViewScopeOfManagement = findViewById(R.id.mScopeOfManagement);
        TextView textViewSection1 = findViewById(R.id.mSection1);

        // Every text comes straight from the bean. The company name and the section heading are
        // made bold through the paint's fake-bold flag, which thickens the strokes without
        // switching typeface.
        textViewComName.setText(mMixInfo.getComName());
        textViewComName.getPaint().setFakeBoldText(true);
        textViewLegalPerson.setText(mMixInfo.getLegalPerson());
        textViewRegisteredCapital.setText(mMixInfo.getRegisteredCapital());
        textViewRegistrationDateStr.setText(mMixInfo.getRegistrationDateStr());
        textViewProperty.setText(mMixInfo.getProperty());
        textViewAddress.setText(mMixInfo.getAddress());
        textViewRegNumber.setText(mMixInfo.getRegNumber());
        textViewOrgNumber.setText(mMixInfo.getOrgNumber());
        textViewScopeOfManagement.setText(mMixInfo.getScopeOfManagement());
        textViewSection1.getPaint().setFakeBoldText(true);

        // The activity itself receives the click, which onClick handles.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired, so any other id falls to the default branch and is
        // ignored.
        switch (v.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            default:
                break;
        }
    }

}
