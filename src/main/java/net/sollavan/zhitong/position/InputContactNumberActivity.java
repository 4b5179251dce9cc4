/*
 * Lets the user edit a landline number and a mobile number passed in through newBundle, and
 * returns both to the caller as an activity result. handleIntent reads the two values before
 * initView puts them into the fields. The Save header button is enabled only while either field
 * has text; it validates and finishes with RESULT_OK, while the back button calls onBackPressed
 * without setting a result.
 */
package net.sollavan.zhitong.position;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ResourceUtils;

public class InputContactNumberActivity extends BaseActivity{

    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;


    /**
     * The first two keys carry the input values in; the _RESULT keys carry the edited values back
     * in the result Intent.
     */
    public static final String BUNDLE_KEY_PHONE = "BUNDLE_KEY_PHONE";
    public static final String BUNDLE_KEY_MOBILE = "BUNDLE_KEY_MOBILE";
    public static final String BUNDLE_KEY_PHONE_RESULT = "BUNDLE_KEY_PHONE_RESULT";
    public static final String BUNDLE_KEY_MOBILE_RESULT = "BUNDLE_KEY_MOBILE_RESULT";

    private String mMobile;
    private String mPhone;


    /**
     * Either value may be null, in which case initView shows an empty field.
     */
    public static Bundle newBundle(String mPhone, String mMobile){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_PHONE, mPhone);
        bundle.putString(BUNDLE_KEY_MOBILE, mMobile);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle intentExtras) {
        super.handleIntent(intentExtras);
        if(intentExtras != null){
            mMobile = intentExtras.getString(BUNDLE_KEY_MOBILE);
            mPhone = intentExtras.getString(BUNDLE_KEY_PHONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mHeadTitleContent.setText(ResourceUtils.getString(R.string.contact_number));
        mHeadTitleOther.setText(ResourceUtils.getString(R.string.save));
        mEtPhone.setText(mPhone);
        mEtMobile.setText(mMobile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_number;
    }

    public void setResultAndFinish() {
        // Each number is checked only when its trimmed text is non-empty, so leaving one or both
        // fields blank passes; the landline check comes first, so when both are invalid only its
        // toast shows.
        if(!TextUtils.isEmpty(mEtPhone.getEditableText().toString().trim()) && !RegexUtils.isTel(mEtPhone.getEditableText().toString())){
            showToastTips("请输入正确的电话号码");
        }else if(!TextUtils.isEmpty(mEtMobile.getEditableText().toString().trim()) && !RegexUtils.isMobileSimple(mEtMobile.getEditableText().toString().trim())){
            showToastTips("手机号码格式不正确");
        }else{
            Intent resultIntent = new Intent();
            // Returns the raw text as typed; a blank field comes back as an empty string.
            resultIntent.putExtra(BUNDLE_KEY_MOBILE_RESULT, mEtMobile.getEditableText().toString());
            resultIntent.putExtra(BUNDLE_KEY_PHONE_RESULT, mEtPhone.getEditableText().toString());
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @OnClick({R.id.head_title_back, R.id.head_title_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                setResultAndFinish();
                break;
            default:
                break;
        }
    }

    @OnTextChanged({R.id.et_phone, R.id.et_mobile})
    public void onTextChanged() {
        // Save is disabled only while both fields are empty; text made of only spaces counts as
        // non-empty here.
        if(TextUtils.isEmpty(mEtPhone.getEditableText().toString()) && TextUtils.isEmpty(mEtMobile.getEditableText().toString())){
            mHeadTitleOther.setEnabled(false);
        }else{
            mHeadTitleOther.setEnabled(true);
        }
    }
}
