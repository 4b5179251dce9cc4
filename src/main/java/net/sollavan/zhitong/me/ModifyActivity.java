/*
 * Provides a single-line edit screen reused for many profile and resume fields, chosen by a Type
 * code. A caller builds the extras with getBundle. initData reads the type and the starting text,
 * and loadDataAndInitView uses them to set the title, hint, length limit, character counter and
 * keyboard. Save rejects blank input and names shorter than two characters. Otherwise it returns
 * the text under RESULT_CONTENT with RESULT_OK and finishes. loadDataAndInitView depends on type
 * and content, which only initData sets.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

public class ModifyActivity extends BaseActivity {

    @IntDef({TYPE_MODIFY_NAME, TYPE_MODIFY_TEL, TYPE_MODIFY_HEIGHT, TYPE_MODIFY_SECTION, TYPE_MODIFY_TRAIN_SCHOOL,
            TYPE_MODIFY_TRAIN_COURSE, TYPE_MODIFY_PRO_NAME, TYPE_MODIFY_CERT_GRADE, TYPE_MODIFY_CERT_NAME, TYPE_MODIFY_ACCE_NAME, TYPE_MODIFY_ACCE_URL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final int TYPE_MODIFY_NAME = 100;
    public static final int TYPE_MODIFY_TEL = 101;
    public static final int TYPE_MODIFY_HEIGHT = 102;
    public static final int TYPE_MODIFY_SECTION = 103;
    public static final int TYPE_MODIFY_TRAIN_SCHOOL = 104;
    public static final int TYPE_MODIFY_TRAIN_COURSE = 105;
    public static final int TYPE_MODIFY_PRO_NAME = 106;
    public static final int TYPE_MODIFY_CERT_NAME = 107;
    public static final int TYPE_MODIFY_CERT_GRADE = 108;
    public static final int TYPE_MODIFY_ACCE_NAME = 109;
    public static final int TYPE_MODIFY_ACCE_URL = 110;

    /**
     * Each group's maxTextNum feeds both the LengthFilter and the "/N" total label; its tips
     * string is the hint and the toast shown on an empty save.
     */
    private static final int ACCE_URL_maxTextNum = 30;
    private static final String ACCE_URL_title = "链接地址";
    private static final String ACCE_URL_tips = "请输入作品附件链接地址";
    /**
     * Used as the hint only for the URL type, while ACCE_URL_tips still serves as that type's
     * empty-save toast.
     */
    private static final String ACCE_hint = "请输入作品链接地址以http://开头";

    private static final int ACCE_NAME_maxTextNum = 30;
    private static final String ACCE_NAME_title = "附件名称";
    private static final String ACCE_NAME_tips = "请输入附件名称";

    private static final int CERT_GRADE_maxTextNum = 30;
    private static final String CERT_GRADE_title = "成绩/颁发";
    private static final String CERT_GRADE_tips = "请输入成绩/颁发";

    private static final int CERT_NAME_maxTextNum = 30;
    private static final String CERT_NAME_title = "证书名称";
    private static final String CERT_NAME_tips = "请输入证书名称";

    private static final int PRO_NAME_maxTextNum = 30;
    private static final String PRO_NAME_title = "项目名称";
    private static final String PRO_NAME_tips = "请输入项目名称";

    private static final int TRAIN_COURSE_maxTextNum = 30;
    private static final String TRAIN_COURSE_title = "培训课程";
    private static final String TRAIN_COURSE_tips = "请输入培训课程名称";

    private static final int TRAIN_SCHOOL_maxTextNum = 30;
    private static final String TRAIN_SCHOOL_title = "培训机构";
    private static final String TRAIN_SCHOOL_tips = "请输入培训机构名称";

    private static final int SECTION_maxTextNum = 30;
    private static final String SECTION_title = "部门";
    private static final String SECTION_tips = "请输入所在部门";

    /**
     * A limit of 4 together with a numeric keyboard allows heights up to four digits.
     */
    private static final int HEIGHT_maxTextNum = 4;
    private static final String HEIGHT_title = "身高";
    private static final String HEIGHT_tips = "请输入身高(单位:cm)";

    private static final int TEL_maxTextNum = 11;
    private static final String TEL_title = "手机号码";
    private static final String TEL_tips = "请输入手机号码";

    /**
     * This limit of 10 is the upper bound quoted in the name-length toast in onClick; the lower
     * bound of 2 is checked there.
     */
    private static final int NAME_maxTextNum = 10;
    private static final String NAME_title = "姓名";
    private static final String NAME_tips = "请输入姓名";

    /**
     * Initial text put into the field; it stays null if initData received a null bundle.
     */
    private String content;
    private String TAG = ModifyActivity.class.getSimpleName();
    public static final String RESULT_CONTENT = "RESULT_CONTENT";
    private static final String BUNDLE_TYPE="BUNDLE_TYPE";
    private static final String BUNDLE_CONTENT="BUNDLE_CONTENT";
    /**
     * Holds 0 if the bundle was null, or -1 if the key was missing; neither matches a case, so the
     * screen falls to the default branch.
     */
    @Type
    private int type;

    private String tips;
    /**
     * 0 means no limit: no filter is installed and both counters are hidden.
     */
    private int maxTextNum;

    @BindView(R.id.tv_title_modifyActivity)
    TextView tvTitle;
    @BindView(R.id.tv_totalTextNum_modifyActivity)
    TextView tvTotalTextNum;
    @BindView(R.id.tv_nowTextNum_modifyActivity)
    TextView tvNowTextNum;
    @BindView(R.id.et_content_modifyActivity)
    EditText etContent;
    @BindView(R.id.tv_tips_modifyActivity)
    TextView tvTips;

    /**
     * Both keys are private, so callers must build extras through this method for initData to find
     * them.
     */
    public static Bundle getBundle(@Type int type, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        bundle.putString(BUNDLE_CONTENT, content);
        return bundle;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadDataAndInitView runs after super.onCreate and dereferences the @BindView fields and
        // type, which must be set by then.
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        loadDataAndInitView();
    }

    private void loadDataAndInitView() {
        // Each case sets the title, "/N" label, limit, tips and hint. For example, TEL gives the
        // label "/11", a LengthFilter of 11 and a digits keyboard.
        switch (type) {
            case TYPE_MODIFY_NAME:
                tvTitle.setText(NAME_title);

                // Only the name type makes tvTips visible; every other type leaves it as the
                // layout defines it.
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("填写真实姓名, 有助于HR更好的称呼你, 从而增加面试机会");

                // %s formats the int constant, giving "/10".
                tvTotalTextNum.setText(String.format("/%s", NAME_maxTextNum));
                maxTextNum = NAME_maxTextNum;
                tips = NAME_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_TEL:
                tvTitle.setText(TEL_title);
                tvTotalTextNum.setText(String.format("/%s", TEL_maxTextNum));
                maxTextNum = TEL_maxTextNum;
                tips = TEL_tips;
                etContent.setHint(tips);
                // TYPE_CLASS_NUMBER limits the keyboard to digits.
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_MODIFY_HEIGHT:
                tvTitle.setText(HEIGHT_title);
                tvTotalTextNum.setText(String.format("/%s", HEIGHT_maxTextNum));
                maxTextNum = HEIGHT_maxTextNum;
                tips = HEIGHT_tips;
                etContent.setHint(tips);
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_MODIFY_SECTION:
                tvTitle.setText(SECTION_title);
                tvTotalTextNum.setText(String.format("/%s", SECTION_maxTextNum));
                maxTextNum = SECTION_maxTextNum;
                tips = SECTION_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_TRAIN_SCHOOL:
                tvTitle.setText(TRAIN_SCHOOL_title);
                tvTotalTextNum.setText(String.format("/%s", TRAIN_SCHOOL_maxTextNum));
                maxTextNum = TRAIN_SCHOOL_maxTextNum;
                tips = TRAIN_SCHOOL_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_TRAIN_COURSE:
                tvTitle.setText(TRAIN_COURSE_title);
                tvTotalTextNum.setText(String.format("/%s", TRAIN_COURSE_maxTextNum));
                maxTextNum = TRAIN_COURSE_maxTextNum;
                tips = TRAIN_COURSE_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_PRO_NAME:
                tvTitle.setText(PRO_NAME_title);
                tvTotalTextNum.setText(String.format("/%s", PRO_NAME_maxTextNum));
                maxTextNum = PRO_NAME_maxTextNum;
                tips = PRO_NAME_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_CERT_NAME:
                tvTitle.setText(CERT_NAME_title);
                tvTotalTextNum.setText(String.format("/%s", CERT_NAME_maxTextNum));
                maxTextNum = CERT_NAME_maxTextNum;
                tips = CERT_NAME_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_CERT_GRADE:
                tvTitle.setText(CERT_GRADE_title);
                tvTotalTextNum.setText(String.format("/%s", CERT_GRADE_maxTextNum));
                maxTextNum = CERT_GRADE_maxTextNum;
                tips = CERT_GRADE_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_ACCE_NAME:
                tvTitle.setText(ACCE_NAME_title);
                tvTotalTextNum.setText(String.format("/%s", ACCE_NAME_maxTextNum));
                maxTextNum = ACCE_NAME_maxTextNum;
                tips = ACCE_NAME_tips;
                etContent.setHint(tips);
                break;
            case TYPE_MODIFY_ACCE_URL:
                tvTitle.setText(ACCE_URL_title);
                tvTotalTextNum.setText(String.format("/%s", ACCE_URL_maxTextNum));
                maxTextNum = ACCE_URL_maxTextNum;
                tips = ACCE_URL_tips;
                etContent.setHint(ACCE_hint);
                break;
            // An unknown type changes nothing, leaving maxTextNum at 0 and tips null.
            default:
        }
        // The filter is installed before setText(content), so a longer starting value is cut. For
        // example, a 12-digit number under TEL keeps only the first 11 characters.
        if (maxTextNum > 0)
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextNum) {
            }});
        else {
            // With no limit, a counter would be meaningless, so both labels are hidden.
            tvNowTextNum.setVisibility(View.GONE);
            tvTotalTextNum.setVisibility(View.GONE);
        }
        // The watcher is added before setText so the current-count label also reflects the
        // starting content.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (maxTextNum > 0)
                    tvNowTextNum.setText(String.valueOf(s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting the text triggers onTextChanged, filling in the counter right away.
        etContent.setText(content);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // Forces the soft keyboard open so the user can type at once on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // -1 is the fallback when the key is absent; it matches no case.
            type = bundle.getInt(BUNDLE_TYPE, -1);
            // An empty string is the fallback, so content is never null when a bundle was passed.
            content = bundle.getString(BUNDLE_CONTENT, "");
        }
    }

    @Override
    @OnClick({R.id.iv_back_modifyActivity, R.id.tv_save_modifyActivity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_modifyActivity:
                finish();
                break;
            case R.id.tv_save_modifyActivity:
                // Trimming makes whitespace-only input count as empty, and the toast repeats the
                // type's prompt.
                if (etContent.getText().toString().trim().isEmpty()) {
                    showToastTips(tips);
                } else if (type == TYPE_MODIFY_NAME && etContent.getText().toString().trim().length() < 2) {
                    showToastTips("姓名在2-10字符以内");
                } else {
                    // The returned text is untrimmed, so surrounding spaces reach the caller as
                    // typed.
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_CONTENT, etContent.getText().toString()));
                    finish();
                }
                break;
        }
    }
}
