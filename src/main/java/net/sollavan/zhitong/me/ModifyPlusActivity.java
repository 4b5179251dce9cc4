/*
 * Edits one free-text resume field on a screen whose title, hint, length limit and empty-input tip
 * are picked by an integer type. initData reads the type and starting text from a bundle keyed
 * like the one getBundle builds. onCreate then calls loadDataAndInitView, which sets up the bound
 * views for that type, attaches the live character counter and fills the field. The save button
 * returns the text to the caller under RESULT_CONTENT, or shows the type's tip when the text is
 * blank. The back button finishes without setting a result.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import net.sollavan.zhitong.widget.FakeBoldTextView;

/**
 * 描述：简历中修改标签+内容+Title以及提示语的Activity
 */

public class ModifyPlusActivity extends BaseActivity {
    private String TAG = ModifyPlusActivity.class.getSimpleName();

    /*控件们*/
    @BindView(R.id.tv_title_modifyPlusActivity)
    FakeBoldTextView tvTitle;
    @BindView(R.id.et_content_modifyPlusActivity)
    EditText etContent;
    @BindView(R.id.tv_nowTextNum_modifyPlusActivity)
    TextView tvNowTextNum;
    @BindView(R.id.tv_totalTextNum_modifyPlusActivity)
    TextView tvTotalTextNum;

    /*工具成员*/
    private int maxTextNum;
    /**
     * Toast text shown when saving blank input; it is null if the type matched no case.
     */
    private String tips;

    /*ExtraKey*/
    public final static String RESULT_CONTENT = "RESULT_CONTENT";
    /**
     * These keys are private, so callers build the start bundle through getBundle, and initData
     * reads the same keys back.
     */
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String BUNDLE_CONTENT = "BUNDLE_CONTENT";

    /*Type*/
    public final static int TYPE_MODIFY_PRO_DESCRIPTION = 100;//项目描述
    public final static int TYPE_MODIFY_YOUR_DUTY = 101;//在项目中的职责
    public final static int TYPE_MODIFY_LEFTREASON = 104;//离职原因
    public final static int TYPE_MODIFY_ASSOCIATION = 105;//在校经历
    public final static int TYPE_MODIFY_TRAIN_DESCRIPTION = 106;//课程描述
    public final static int TYPE_MODIFY_ACCE_DESCRIPTION = 107;//附件描述

    /**
     * Source retention means these values are only checked by lint at build time; at run time type
     * is a plain int, and any other value simply falls through the switch.
     */
    @IntDef({TYPE_MODIFY_PRO_DESCRIPTION, TYPE_MODIFY_YOUR_DUTY
            , TYPE_MODIFY_LEFTREASON, TYPE_MODIFY_ASSOCIATION
            , TYPE_MODIFY_TRAIN_DESCRIPTION, TYPE_MODIFY_ACCE_DESCRIPTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Defaults to 0, and is -1 when the bundle lacks the key; neither value matches a case below.
     */
    private int type;
    private String content;

    /*标题*/
    private static final String PRO_DESCRIPTION_title = "项目描述";
    private static final String YOUR_DUTY_title = "职责";
    private static final String LEFTREASON_title = "离职原因";
    private static final String ASSOCIATION_title = "在校经历";
    private static final String TRAIN_DESCRIPTION_title = "详细描述";
    private static final String ACCE_DESCRIPTION_title = "附件描述";

    /*文字限制*/
    private static final int PRO_DESCRIPTION_maxTextNum = 1500;//项目描述
    private static final int YOUR_DUTY_maxTextNum = 1500;//在项目中的职责
    private static final int LEFTREASON_maxTextNum = 300;//离职原因
    private static final int ASSOCIATION_maxTextNum = 300;//在校经历
    private static final int TRAIN_DESCRIPTION_maxTextNum = 300;//课程描述
    private static final int ACCE_DESCRIPTION_maxTextNum = 300;//附件描述

    /*EditText hint*/
    //项目描述
    private static final String PRO_DESCRIPTION_hint = "描述该项目，向HR展示你的项目经验，例如：1.项目概况... 2.人员分工... 3.主要成绩...";
    //在项目中的职责
    private static final String YOUR_DUTY_hint = "描述你在该项目的职责或成绩，例如：1.在项目中担任什么角色... 2.主要负责的事项... 3.取得了什么成绩...";
    //离职原因
    private static final String LEFTREASON_hint = "简明扼要的阐述离职原因即可";
    //在校经历
    private static final String ASSOCIATION_hint = "1.在校担任职务...\n2.获得荣誉...\n3.所学主要课程...";
    //课程描述
    private static final String TRAIN_DESCRIPTION_hint = "请详细描述您的课程培训内容，让HR更了解你的优势";
    //附件描述
    private static final String ACCE_DESCRIPTION_hint = "请简述您的作品优势，让HR更了解...";

    /*EditText tips*/
    //项目描述
    private static final String PRO_DESCRIPTION_tips = "请输入项目描述";
    //在项目中的职责
    private static final String YOUR_DUTY_tips = "请输入职责";
    //离职原因
    private static final String LEFTREASON_tips = "请输入离职原因";
    //在校经历
    private static final String ASSOCIATION_tips = "请输入在校经历";
    //课程描述
    private static final String TRAIN_DESCRIPTION_tips = "请输入课程详细描述";
    //附件描述
    private static final String ACCE_DESCRIPTION_tips = "请输入附件描述";


    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    /**
     * Packs the type and starting text under the private keys that initData reads back. The type
     * should be one of the Type constants, otherwise the screen gets no title, hint or limit.
     */
    public static Bundle getBundle(int type, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        bundle.putString(BUNDLE_CONTENT, content);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        loadDataAndInitView();
    }

    private void loadDataAndInitView() {
        //设置控件显示信息
        switch (type) {
            case TYPE_MODIFY_PRO_DESCRIPTION://项目描述
                tvTitle.setText(PRO_DESCRIPTION_title);
                tvTotalTextNum.setText(String.format("/%s", PRO_DESCRIPTION_maxTextNum));
                maxTextNum = PRO_DESCRIPTION_maxTextNum;
                tips = PRO_DESCRIPTION_tips;
                etContent.setHint(PRO_DESCRIPTION_hint);
                break;
            case TYPE_MODIFY_YOUR_DUTY://在项目中的职责
                tvTitle.setText(YOUR_DUTY_title);
                tvTotalTextNum.setText(String.format("/%s", YOUR_DUTY_maxTextNum));
                maxTextNum = YOUR_DUTY_maxTextNum;
                tips = YOUR_DUTY_tips;
                etContent.setHint(YOUR_DUTY_hint);
                break;
            case TYPE_MODIFY_LEFTREASON://离职原因
                tvTitle.setText(LEFTREASON_title);
                tvTotalTextNum.setText(String.format("/%s", LEFTREASON_maxTextNum));
                maxTextNum = LEFTREASON_maxTextNum;
                tips = LEFTREASON_tips;
                etContent.setHint(LEFTREASON_hint);
                break;
            case TYPE_MODIFY_ASSOCIATION://在校经历
                tvTitle.setText(ASSOCIATION_title);
                tvTotalTextNum.setText(String.format("/%s", ASSOCIATION_maxTextNum));
                maxTextNum = ASSOCIATION_maxTextNum;
                tips = ASSOCIATION_tips;
                etContent.setHint(ASSOCIATION_hint);
                break;
            case TYPE_MODIFY_TRAIN_DESCRIPTION://课程详细描述
                tvTitle.setText(TRAIN_DESCRIPTION_title);
                tvTotalTextNum.setText(String.format("/%s", TRAIN_DESCRIPTION_maxTextNum));
                maxTextNum = TRAIN_DESCRIPTION_maxTextNum;
                tips = TRAIN_DESCRIPTION_tips;
                etContent.setHint(TRAIN_DESCRIPTION_hint);
                break;
            case TYPE_MODIFY_ACCE_DESCRIPTION://附件作品描述
                tvTitle.setText(ACCE_DESCRIPTION_title);
                tvTotalTextNum.setText(String.format("/%s", ACCE_DESCRIPTION_maxTextNum));
                maxTextNum = ACCE_DESCRIPTION_maxTextNum;
                tips = ACCE_DESCRIPTION_tips;
                etContent.setHint(ACCE_DESCRIPTION_hint);
                break;
        }

        //设置文字限制
        if (maxTextNum > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextNum) {
            }});
        } else {
            tvNowTextNum.setVisibility(View.GONE);
            tvTotalTextNum.setVisibility(View.GONE);
        }

        //设置editText变化监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates only when a limit exists, since the labels are hidden
                // otherwise; e.g. 42 characters typed shows "42" beside "/300".
                if (maxTextNum > 0) {
                    String content = s.toString();
                    int nowNum = content.length();
                    tvNowTextNum.setText(String.valueOf(nowNum));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //获取数据并展示
        etContent.setText(content);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only reads when a bundle is given; without one, type stays 0 and content stays null.
        // Missing keys give -1 and an empty string.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(BUNDLE_TYPE, -1);
            content = savedInstanceState.getString(BUNDLE_CONTENT, "");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    @OnClick({R.id.iv_back_modifyPlusActivity, R.id.tv_save_modifyPlusActivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_modifyPlusActivity:
                // Finishes without setResult, so the caller gets no RESULT_OK and no content.
                finish();
                break;
            case R.id.tv_save_modifyPlusActivity://完成按钮
                // The blank check trims, so whitespace-only input shows the type's tip, but the
                // text returned on success is untrimmed.
                if (etContent.getText().toString().trim().isEmpty()) {
                    showToastTips(tips);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_CONTENT, etContent.getText().toString()));
                    finish();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_plus;
    }
}
