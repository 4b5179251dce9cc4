/*
 * A single-field text entry screen for resume and job forms, configured by an InputType passed in
 * the launching bundle. handleIntent reads the bundle, initData creates the presenter, which
 * attaches itself through setPresenter, and initView binds the views and applies the type's title,
 * hint and length limit. Each text change asks the presenter to search and refreshes the counter.
 * A suggestion click or the done button runs doVerifyInputContent, which checks the type's regex,
 * may ask the presenter to verify an email, and returns the text under BUNDLE_KEY_RESULT with
 * RESULT_OK.
 */
package com.talvoto.zhitong.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.register.adapter.AssociationAdapter;
import com.talvoto.zhitong.register.contract.SimpleInputContract;
import com.talvoto.zhitong.register.presenter.SimpleInputPresenter;
import com.talvoto.zhitong.util.KeyboardUtil;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the view side of the contract: the presenter calls back through showAssociationList,
 * showEmailErrorTips, showToastTips, setEtInput, getInputContent and setResultAndFinish.
 */
public class ResumeSampleInputActivity extends BaseActivity implements View.OnClickListener, SimpleInputContract.View {
    private TextView mTextViewTitle;
    private TextView mTextViewSure;
    private EditText mEtInput;
    private ImageButton mImageButtonDelete;
    private TextView mTextViewTips;
    private RecyclerView mRecyclerView;
    /**
     * The private keys are written by newBundle and read back in handleIntent; BUNDLE_KEY_RESULT
     * is public so the caller can read the entered text from the result intent.
     */
    private static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";//类型
    private static final String BUNDLE_KEY_VALUE = "BUNDLE_KEY_VALUE";//可能存在的输入值
    private static final String BUNDLE_KEY_WORD = "BUNDLE_KEY_WORD";//搜索的关键字
    private static final String BUNDLE_KEY_IS_ASSOCIATION = "BUNDLE_KEY_IS_ASSOCIATION";//是否是联想
    public static final String BUNDLE_KEY_RESULT = "BUNDLE_KEY_RESULT";//结果返回值
    private InputType mInputType;
    private String keyWord;
    private boolean isAssociation;//是否是联想
    private String value;//输入值或编辑值
    private AssociationAdapter mAdapter;
    private SimpleInputContract.Presenter mPresenter;

    /**
     * Keys left out by the shorter overloads fall back to the defaults in handleIntent: "" for the
     * keyword and false for association.
     */
    public static Bundle newBundle(InputType type, String value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_TYPE, type);
        bundle.putString(BUNDLE_KEY_VALUE, value);
        return bundle;
    }

    public static Bundle newBundle(InputType type, String value, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_TYPE, type);
        bundle.putString(BUNDLE_KEY_VALUE, value);
        bundle.putString(BUNDLE_KEY_WORD, keyWord);
        return bundle;
    }

    /**
     * Only this overload can enable association, which together with POSITION_CONTENT makes
     * setPresenter request template suggestions for keyWord.
     */
    public static Bundle newBundle(InputType type, String value, String keyWord, boolean isAssociation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_TYPE, type);
        bundle.putString(BUNDLE_KEY_VALUE, value);
        bundle.putString(BUNDLE_KEY_WORD, keyWord);
        bundle.putBoolean(BUNDLE_KEY_IS_ASSOCIATION, isAssociation);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With a null bundle every field keeps its Java default, so value and mInputType stay
        // null.
        if (bundle != null) {
            // Bundle.getString with a default also returns "" when the key was stored with a null
            // value, so newBundle(type, null) pre-fills nothing.
            value = bundle.getString(BUNDLE_KEY_VALUE, "");
            keyWord = bundle.getString(BUNDLE_KEY_WORD, "");
            isAssociation = bundle.getBoolean(BUNDLE_KEY_IS_ASSOCIATION, false);
            mInputType = (InputType) bundle.getSerializable(BUNDLE_KEY_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_sample_input;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter constructor calls setPresenter, so mPresenter is assigned before this line
        // returns.
        new SimpleInputPresenter(this);//内部会调用setPresenter()
    }

    @Override
    public void initView() {
        ImageButton mImageButtonCancel = (ImageButton) findViewById(R.id.head_title_back);
        mTextViewTitle = (TextView) findViewById(R.id.head_title_content);
        mTextViewSure = (TextView) findViewById(R.id.head_title_other);
        mEtInput = (EditText) findViewById(R.id.resume_input_content);
        mImageButtonDelete = (ImageButton) findViewById(R.id.resume_input_delete);
        mTextViewTips = (TextView) findViewById(R.id.resume_input_tips);
        // initInputData, called just below, uses mTvLimit, so it has to be looked up first.
        mTvLimit = (TextView) findViewById(R.id.resume_input_limitCount);
        initAssociationList();
        initInputData();
        mTextViewSure.setOnClickListener(this);
        mImageButtonCancel.setOnClickListener(this);
        mImageButtonDelete.setOnClickListener(this);
        //查找职位 无保存按钮
        if (mInputType != null && mInputType.title.equals("查找职位")) {
            mTextViewSure.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(SimpleInputContract.Presenter presenter) {
        this.mPresenter = presenter;
        // The template request is sent as soon as the presenter attaches, with the keyword passed
        // in the bundle.
        if (mInputType == InputType.POSITION_CONTENT && isAssociation) {
            mPresenter.getPosDesTemplateAssociationList(keyWord);
        }
    }

    /**
     * Builds the suggestion list; a tap fills the input and submits at once, the same as pressing
     * done.
     */
    private void initAssociationList() {
        mRecyclerView = (RecyclerView) findViewById(R.id.resume_input_recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawableLineDivider = ContextCompat.getDrawable(this, R.drawable.shape_linea_divider);
        dividerItemDecoration.setDrawable(drawableLineDivider);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new AssociationAdapter<>();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    String itemLabel = mAdapter.getPickItemLabel(position);
                    // setText fires the text watcher, which starts a new search;
                    // doVerifyInputContent then hides the list again.
                    mEtInput.setText(itemLabel);
                    mEtInput.setSelection(mEtInput.getEditableText().toString().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                doVerifyInputContent();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the soft keyboard so it does not cover the list.
                KeyboardUtil.getInstance().hideSoftInputFromWindow(ResumeSampleInputActivity.this);
            }
        });
    }

    /**
     * limitCount stays 0 when no type was given, which selects the no-limit branch; isNeedLimit
     * decides whether the watcher refreshes the counter.
     */
    private int limitCount;
    private boolean isNeedLimit;
    /**
     * DEFAULT_HEIGHT is in dp; LARGE_LIMIT_COUNT is the limit at or above which the field becomes
     * a tall multi-line box.
     */
    private static final int DEFAULT_HEIGHT = 300;
    private static final int LARGE_LIMIT_COUNT = 500;
    private TextView mTvLimit;

    private void initInputData() {
        if (mInputType != null) {
            mTextViewTitle.setText(mInputType.title);
            mTextViewSure.setText("完成");
            mEtInput.setHint(mInputType.hint);
            if (!TextUtils.isEmpty(value)) {
                // The value is set before the watcher is added at the end of this method, so
                // pre-filling triggers no search and no counter update.
                mEtInput.setText(value);
                mEtInput.setSelection(value.length());
            }
            // Done is enabled only for non-blank text; for example "   " trims to empty and leaves
            // it disabled.
            mTextViewSure.setEnabled(!TextUtils.isEmpty(mEtInput.getEditableText().toString().trim()));
            limitCount = mInputType.limitCount;
        }

        // Converts 300dp to pixels, for example 900px at a display density of 3.0.
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT, getResources().getDisplayMetrics());

        // EMAIL with 35 takes this branch, so the counter is shown but gets its text only on the
        // first edit; POSITION_CONTENT with 1500 takes the next branch and shows "1500字以内" with a
        // 300dp minimum height.
        if (limitCount > 0 && limitCount < LARGE_LIMIT_COUNT) {
            isNeedLimit = true;
            mTvLimit.setVisibility(View.VISIBLE);
            mEtInput.setFilters(new InputFilter[]{new LengthFilter(limitCount)});
        } else if (limitCount >= LARGE_LIMIT_COUNT) {
            isNeedLimit = true;
            mTvLimit.setText(limitCount + "字以内");
            mTvLimit.setVisibility(View.VISIBLE);
            mEtInput.setSingleLine(false);
            mEtInput.setMinHeight(minHeight);
            mEtInput.setFilters(new InputFilter[]{new LengthFilter(limitCount)});
        } else {
            isNeedLimit = false;
            mTvLimit.setVisibility(View.GONE);
            mEtInput.setSingleLine(false);
        }
        mEtInput.addTextChangedListener(mTextWatcher);
    }

    /**
     * tip 信息提示
     * mInputType中预设的默认提示
     */
    @Override
    public void showEmailErrorTips(String tips) {
        // Explicit tips win; otherwise the type's preset tips are shown, or the view is made
        // INVISIBLE, which keeps its layout space. The suggestion list is hidden in every case.
        if (!TextUtils.isEmpty(tips)) {
            mTextViewTips.setVisibility(View.VISIBLE);
            mTextViewTips.setText(tips);
        } else {
            if (!TextUtils.isEmpty(mInputType.tips)) {
                mTextViewTips.setVisibility(View.VISIBLE);
                mTextViewTips.setText(mInputType.tips);
            } else {
                mTextViewTips.setVisibility(View.INVISIBLE);
            }
        }
        hideAssociationList();
    }

    @Override
    public void showToastTips(CharSequence tips) {
        // Null or empty tips are ignored, so no blank toast appears.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showShort(tips);
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the text hides the list, but the search below is still started with "".
            if (TextUtils.isEmpty(s)) {
                mRecyclerView.setVisibility(View.GONE);
            }
            // This runs for every change, including programmatic setText and clear calls.
            mPresenter.startSearch(s.toString(), mInputType);
            mTextViewTips.setVisibility(View.GONE);
            /*联系邮箱不做空的校验*/
            if (mInputType.title.equals("联系邮箱")) {
                mTextViewSure.setEnabled(true);
            } else {
                mTextViewSure.setEnabled(!TextUtils.isEmpty(mEtInput.getEditableText().toString().trim()));
            }
            if (isNeedLimit) {
                // The presenter builds the counter text from the current text and the limit.
                mTvLimit.setText(mPresenter.getLimitCountTips(s.toString(), limitCount));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 展示提示相关下拉列表
     */
    @Override
    public <T> void showAssociationList(List<T> associationList) {
        // Results are dropped if the field was cleared before they arrived; the adapter receives
        // the current text along with the data.
        if (TextUtils.isEmpty(mEtInput.getText().toString()) || associationList == null) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setData(associationList, mEtInput.getText().toString());
    }

    /**
     * 获取输入框内容
     */
    @Override
    public String getInputContent() {
        // Returns null only before initView has bound the field.
        if (mEtInput != null) {
            return mEtInput.getEditableText().toString();
        }
        return null;
    }

    private void doVerifyInputContent() {
        hideAssociationList();
        // Types with a null or empty regex (POSITION_ASSOCITION, COLLEGE_NAME) and isVerify false
        // are returned unchecked.
        if (TextUtils.isEmpty(mInputType.regex)) {//无正则表达式，不需要进行本地校验
            if (mInputType.isVerify) {
                verifyByServer();
            } else {
                setResultAndFinish();
            }
        } else {
            String inputStr = mEtInput.getEditableText().toString();
            if (mInputType.title.equals("联系邮箱") && inputStr.length() == 0) {
                setResultAndFinish();
            } else {
                // StringUtils.equals tolerates a null template, so with no template pushed this is
                // false for any text; an unchanged template shows the dialog and the screen stays
                // open.
                if (StringUtils.equals(inputStr, posDesTemplate)) {
                    posDesAlertDialog();
                } else {
                    // For example, five characters for POSITION_CONTENT fail {10,1500} and show
                    // "字数应在10-1500字之间" without finishing.
                    if (RegexUtils.isMatch(mInputType.regex, inputStr)) {//本地校验成功
                        if (mInputType.isVerify) {
                            verifyByServer();
                        } else {
                            setResultAndFinish();
                        }
                    } else {//本地校验失败
                        if (!TextUtils.isEmpty(mInputType.tips)) {//提示框有提示文字
                            mTextViewTips.setVisibility(View.VISIBLE);
                            mTextViewTips.setText(mInputType.tips);
                        }
                    }
                }
            }

        }
    }

    private void verifyByServer() {
        // EMAIL is the only constant with isVerify true and the only case handled here; the result
        // must then come back through a presenter callback.
        switch (mInputType) {
            case EMAIL://邮箱校验
                mPresenter.verifyEmailInput();
                break;
            default:
                break;
        }
    }

    private void hideAssociationList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setResultAndFinish() {
        // Returns the raw untrimmed text, so leading and trailing spaces reach the caller.
        String result = mEtInput.getEditableText().toString();
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                // Finishing without setResult leaves the activity's default RESULT_CANCELED for
                // the caller.
                finish();
                break;
            case R.id.head_title_other:
                doVerifyInputContent();
                break;
            case R.id.resume_input_delete:
                if (mEtInput != null) {
                    // Clearing fires the watcher, which hides the list and disables done except
                    // for email.
                    mEtInput.getEditableText().clear();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last content pushed by the presenter, so doVerifyInputContent can refuse
     * submitting it unchanged.
     */
    private String posDesTemplate;

    @Override
    public void setEtInput(String content) {
        // The template is recorded before setText, because setText fires the watcher, which
        // searches with this text.
        posDesTemplate = content;
        mEtInput.setText(content);
    }

    /**
     * Caps the field at mMax UTF-16 chars, so an emoji counts as two; text that does not fit is
     * cut, with a toast when nothing can be inserted.
     */
    public static class LengthFilter implements InputFilter {
        private final int mMax;

        LengthFilter(int max) {
            mMax = max;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left after removing the replaced range; for example, mMax 25, a 24-char dest,
            // nothing selected and a source of "abc" gives keep 1, so only "a" is inserted.
            int keep = mMax - (dest.length() - (dend - dstart));
            if(keep <= 0){
                ToastUtil.showShort("不能超过" + mMax + "个字符");
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the framework to insert the source unchanged.
                return null; // keep original
            } else {
                // keep becomes an absolute end index in source; if the last kept char is a high
                // surrogate it backs off one so a pair is never split, and rejects the input if
                // nothing is left.
                keep += start;
                // 避免把代理对截成一半
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        ToastUtil.showShort("不能超过" + mMax + "个字符");
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMax() {
            return mMax;
        }
    }

    private void posDesAlertDialog() {
        // The only button just dismisses, leaving the user on the screen to edit the template.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.title("温馨提示").content("亲~当前的职位描述是系统出的模板，为了避免雷同，修改一下呗~")
                .withPositiveContent("我要修改", new DialogInterface.OnClickListener() {//确定
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 输入项配置类
     */
    public enum InputType {
        /**
         * Arguments are title, hint, tips, regex, isVerify and limitCount. Where the regex allows
         * more than limitCount, as in POSITION (50 vs 25) or PROFESSION (20 vs 15), the
         * LengthFilter caps input first.
         */
        EMAIL("联系邮箱", "请输入常用邮箱", "请输入正确格式的电子邮件", "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$", true, 35),
        COMPANY_NAME("公司/单位", "请输入公司/单位", "不能超过50字", "^(.|\\n){1,50}$", false, 50),
        POSITION("职位名称", "请输入职位名称", "不能超过25字", "^(.|\\n){1,50}$", false, 25),
        POSITION_ASSOCITION("职位名称", "请输入职位名称", "", null, false, 25),
        /**
         * Only the regex enforces the 10-char minimum; the filter caps input at 1500, and 1500
         * also selects the tall multi-line layout.
         */
        POSITION_CONTENT("职位描述", "请简述工作内容,凸显自身功绩", "字数应在10-1500字之间", "^(.|\\r|\\n){10,1500}$", false, 1500),//特殊处理
        COLLEGE_NAME("院校名称", "请输入院校名称", "不能超过25字", null, false, 25),
        PROFESSION("专业名称", "请输入专业名称", "不能超过15字", "^(.|\\n){1,20}$", false, 15),
        TEAM("单位/团队", "请输入单位/团队", "不能超过50字", "^(.|\\n){1,50}$", false, 50),
        ROLE("担任角色", "请输入担任角色", "不能超过25字", "^(.|\\n){1,25}$", false, 25),
        PRACTICE("实践描述", "请简述工作内容,凸显自身能力", "字数应该在10-1500之间", "^(.|\\r|\\n){10,1500}$", false, 1500),
        POS_TYPE("查找职位", "请输入职位名称", "不能超过50字", "^(.|\\n){1,50}$", false, 50),
        CERTIFICATE("证书名称", "请输入证书名称", "不能超过25字", "^(.|\\n){1,25}$", false, 25)
        ;
        /**
         * title is compared as a literal in initView, the text watcher and doVerifyInputContent,
         * so changing a title string changes behaviour too.
         */
        public String title;
        public String hint;
        public String tips;
        public String regex;
        public boolean isVerify;
        public int limitCount;

        InputType(String title, String hint, String tips, String regex, boolean isVerify, int limitCount) {
            this.title = title;
            this.hint = hint;
            this.tips = tips;
            this.regex = regex;
            this.isVerify = isVerify;
            this.limitCount = limitCount;
        }
    }
}
