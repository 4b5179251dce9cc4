/*
 * Edits one text field of a resume or job record and returns it to the caller. The caller builds
 * the extras with newBundle, and handleIntent reads them back. initView then sets the title, hint,
 * length filter and counter from the InputType, and adds a TextWatcher that asks the presenter for
 * suggestions on every edit. Confirming, or tapping a suggestion, runs doVerifyInputContent. That
 * method checks the regex, the position template and, for EMAIL, the server, and only then returns
 * the raw text through setResult under BUNDLE_KEY_RESULT.
 */
package net.sollavan.zhitong.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.register.adapter.AssociationAdapter;
import net.sollavan.zhitong.register.contract.SimpleInputContract;
import net.sollavan.zhitong.register.presenter.SimpleInputPresenter;
import net.sollavan.zhitong.util.KeyboardUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 通过用户输入修改
 */
public class ResumeSampleInputActivity extends BaseActivity implements View.OnClickListener, SimpleInputContract.View {

    /**
     * Private keys name the extras that newBundle writes and handleIntent reads. The two public
     * keys name the extras of the result Intent.
     */
    private static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    private static final String BUNDLE_KEY_VALUE = "BUNDLE_KEY_VALUE";
    private static final String BUNDLE_KEY_WORD = "BUNDLE_KEY_WORD";
    private static final String BUNDLE_KEY_IS_ASSOCIATION = "BUNDLE_KEY_IS_ASSOCIATION";
    public static final String BUNDLE_KEY_RESULT = "BUNDLE_KEY_RESULT";
    public static final String BUNDLE_KEY_ASSOCIATION_TYPE = "BUNDLE_KEY_ASSOCIATION_TYPE";

    /**
     * DEFAULT_HEIGHT is in dp and is converted to pixels in initInputData. LARGE_LIMIT_COUNT
     * splits short limits (shown as a live counter) from long multi-line ones.
     */
    private static final int DEFAULT_HEIGHT = 300;
    private static final int LARGE_LIMIT_COUNT = 500;

    /**
     * Stays -1 unless a suggestion is tapped. It is only put in the result for
     * POSITION_ASSOCITION.
     */
    private int associationType = -1;

    private InputType mInputType;
    private boolean isAssociation;
    private String keyWord;
    private TextView mTextViewTitle;  //标题
    private TextView mTextViewSure;  //确定
    private ImageButton mImageButtonDelete;
    private EditText mEtInput;
    private TextView mTextViewTips; // 提示tips
    private TextView mTvLimit;
    private RecyclerView mRecyclerView;
    private AssociationAdapter mAdapter;

    private SimpleInputContract.Presenter mPresenter;


    /**
     * limitCount is copied from the InputType and stays 0 when there is none. isNeedLimit tells
     * the watcher whether to refresh mTvLimit.
     */
    private String value;
    private int limitCount;
    private boolean isNeedLimit;

    /**
     * The overloads chain, each calling the shorter one and adding one extra. Omitted keys are
     * read back in handleIntent with the defaults "" and false.
     */
    public static Bundle newBundle(InputType inputType, String value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_TYPE, inputType);
        bundle.putString(BUNDLE_KEY_VALUE, value);
        return bundle;
    }

    public static Bundle newBundle(InputType inputType, String value, String keyWord) {
        Bundle bundle = newBundle(inputType,value);
        bundle.putString(BUNDLE_KEY_WORD,keyWord);
        return bundle;
    }

    public static Bundle newBundle(InputType inputType, String value, String keyWord, boolean isAssociation) {
        Bundle bundle = newBundle(inputType,value,keyWord);
        bundle.putBoolean(BUNDLE_KEY_IS_ASSOCIATION,isAssociation);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);

        // With a null bundle every field keeps its default and mInputType stays null.
        // initInputData checks for that, but the watcher, setPresenter and doVerifyInputContent
        // read mInputType directly.
        if (bundle != null) {
            value = bundle.getString(BUNDLE_KEY_VALUE, "");
            keyWord = bundle.getString(BUNDLE_KEY_WORD, "");
            isAssociation = bundle.getBoolean(BUNDLE_KEY_IS_ASSOCIATION, false);
            mInputType = (InputType) bundle.getSerializable(BUNDLE_KEY_TYPE);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // No reference is kept here; mPresenter is assigned only in setPresenter.
        new SimpleInputPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_sample_input;
    }

    @Override
    public void initView() {
        ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.head_title_back);

        mTextViewTitle = (TextView) findViewById(R.id.head_title_content);
        mTextViewSure = (TextView) findViewById(R.id.head_title_other);
        mEtInput = (EditText) findViewById(R.id.resume_input_content);
        mImageButtonDelete = (ImageButton) findViewById(R.id.resume_input_delete);
        mTextViewTips = (TextView) findViewById(R.id.resume_input_tips);

        mTvLimit = (TextView) findViewById(R.id.resume_input_limitCount);

        //联想列表
        initAssociationList();
        // The association list must exist first, because the watcher added in initInputData
        // changes mRecyclerView's visibility on every edit.
        initInputData();


        mTextViewSure.setOnClickListener(this);
        mImageButtonBack.setOnClickListener(this);
        mImageButtonDelete.setOnClickListener(this);

        // The check matches on the title string, so only POS_TYPE hides the confirm button; that
        // screen then returns only through a tapped suggestion.
        if (mInputType != null && mInputType.title.equals("查找职位")) {
            mTextViewSure.setVisibility(View.GONE);
        }

    }

    @Override
    public void setPresenter(SimpleInputContract.Presenter presenter) {
        mPresenter = presenter;
        // For a position description opened with the association flag, templates for keyWord are
        // fetched as soon as the presenter arrives. This reads mInputType, so handleIntent must
        // already have run.
        if (mInputType == InputType.POSITION_CONTENT&&isAssociation) {
            mPresenter.getPosDesTemplateAssociationList(keyWord);
        }
    }

    /**
     * 初始化联想列表
     */
    private void initAssociationList() {
        mRecyclerView = (RecyclerView) findViewById(R.id.resume_input_recycleView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_linea_divider));
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new AssociationAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the watcher, which starts a new search, and the cursor moves to
                // the end. Any exception is only printed, and verification still runs on whatever
                // text the field holds.
                try {
                    String text = mAdapter.getPickItemLabel(position);
                    associationType = mAdapter.getAssociationType(position);
                    mEtInput.setText(text);
                    mEtInput.setSelection(mEtInput.getEditableText().toString().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //点击后校验并返回
                doVerifyInputContent();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //折叠键盘
                KeyboardUtil.getInstance().hideSoftInputFromWindow(ResumeSampleInputActivity.this);
            }
        });

    }

    private void initInputData() {
        if (mInputType != null) {
            mTextViewTitle.setText(mInputType.title);
            mTextViewSure.setText("确定");
            mEtInput.setHint(mInputType.hint);
            if (!TextUtils.isEmpty(value)) {
                mEtInput.setText(value);
                mEtInput.setSelection(value.length());
            }
            // Confirm starts enabled only if the trimmed initial text is non-empty; a value of "
            // " leaves it disabled.
            mTextViewSure.setEnabled(!TextUtils.isEmpty(mEtInput.getEditableText().toString().trim()));
            limitCount = mInputType.limitCount;
        }

        // Converts 300 dp to pixels using the display density; at density 2.0 this gives 600 px.
        int defaultheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT, ResumeSampleInputActivity.this.getResources().getDisplayMetrics());

        // For example, EMAIL (35) shows a live "n/35" counter. POSITION_CONTENT (1500) shows
        // "1500字以内" with a multi-line box of minimum height. Because isNeedLimit is also true
        // there, the first edit replaces that text with the presenter's counter. A limit of 0 sets
        // no filter and hides the counter.
        if (limitCount > 0 && limitCount < LARGE_LIMIT_COUNT) {  //0-500
            isNeedLimit = true;
            mTvLimit.setVisibility(View.VISIBLE);
            mTvLimit.setText(getLimitCountTips(mEtInput.getText().toString(), limitCount));
            mEtInput.setFilters(new InputFilter[]{new LengthFilter(limitCount)});
        } else if (limitCount >= LARGE_LIMIT_COUNT) {
            isNeedLimit = true;
            mTvLimit.setText(limitCount + "字以内");
            mTvLimit.setVisibility(View.VISIBLE);
            mEtInput.setSingleLine(false);
            mEtInput.setMinHeight(defaultheight);
            mEtInput.setFilters(new InputFilter[]{new LengthFilter(limitCount)});
        } else {
            isNeedLimit = false;
            mTvLimit.setVisibility(View.GONE);
            mEtInput.setSingleLine(false);
        }
        // The watcher is added after the initial setText, so prefilling the field neither searches
        // nor touches the counter.
        mEtInput.addTextChangedListener(mTextWatcher);
    }

    /**
     * Builds "count/limit" with only the count coloured: "abc" and 30 give "3/30", and null or
     * empty input gives "0/30". Length is in UTF-16 chars, so one surrogate-pair character counts
     * as 2. In this class it is used only for the initial counter; the watcher uses the
     * presenter's version.
     */
    public CharSequence getLimitCountTips(String inputStr, final int limitCount) {
        int color = BaseApplication.getInstance().getResources().getColor(R.color.color_per_primary);
        String inputCount = !TextUtils.isEmpty(inputStr) ? String.valueOf(inputStr.length()) : "0";
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(inputCount);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, inputCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append("/");
        spannableString.append(String.valueOf(limitCount));
        return spannableString;
    }

    @Override
    public void showToastTips(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            ToastUtil.showShort(charSequence);
        }
    }

    /**
     * An empty message falls back to the type's own tips, and the line is hidden but keeps its
     * space when those are empty too. The suggestion list is hidden in every case.
     */
    @Override
    public void showEmailErrorTips(String tips) {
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
    public <T> void showAssociationList(List<T> data) {
        // The list is shown only when both the input and data are non-empty; the adapter also gets
        // the current text.
        if (TextUtils.isEmpty(mEtInput.getText().toString()) || data == null || data.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(data, mEtInput.getText().toString());

        }
    }


    @Override
    public String getInputContent() {
        return mEtInput != null ? mEtInput.getEditableText().toString() : null;
    }

    /**
     * Types without a regex (POSITION_ASSOCITION, COLLEGE_NAME) skip straight to the server check
     * or to returning. With a regex, an empty contact email is accepted as is. Text equal to the
     * loaded template opens the dialog instead of returning, and this is checked before the regex.
     * A regex match then returns or goes to the server; otherwise the type's tips are shown. For
     * example, 9 chars for POSITION_CONTENT fail {10,1500} and show the tips. While posDesTemplate
     * is null the template check cannot match, since inputStr is never null.
     */
    private void doVerifyInputContent() {//input 是否满足规则 类似邮箱
        hideAssociationList();
        if (TextUtils.isEmpty(mInputType.regex)) {
            if (mInputType.isVerify) {
                verifyByServer();
            } else {
                setResultAndFinish();
            }
        } else {
            String inputStr = mEtInput.getEditableText().toString();
            if (mInputType.title.equals("联系邮箱") && inputStr.length() == 0) {
                setResultAndFinish();
            } else if (StringUtils.equals(inputStr, posDesTemplate)) {
                posDesAlertDialog();

            } else if (RegexUtils.isMatch(mInputType.regex, inputStr)) {
                if (mInputType.isVerify) {
                    verifyByServer();
                } else {
                    setResultAndFinish();
                }
            } else if (!TextUtils.isEmpty(mInputType.tips)) {
                mTextViewTips.setVisibility(View.VISIBLE);
                mTextViewTips.setText(mInputType.tips);
            }
        }
    }

    /**
     * EMAIL is the only case handled and the only constant with isVerify true, so the result comes
     * back through the presenter.
     */
    private void verifyByServer() {
        switch (mInputType) {
            case EMAIL://邮箱
                mPresenter.verifyEmailInput();
                break;
        }
    }

    private void hideAssociationList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setResultAndFinish() {
        // The text is returned untrimmed, exactly as typed.
        String resultStr = mEtInput.getEditableText().toString();
        Intent i = new Intent();
        // Typed text that was never picked from the list returns -1 here.
        if(mInputType == InputType.POSITION_ASSOCITION)i.putExtra(BUNDLE_KEY_ASSOCIATION_TYPE,associationType);
        i.putExtra(BUNDLE_KEY_RESULT, resultStr);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_other://确定
                doVerifyInputContent();
                break;
            case R.id.head_title_back://返回
                finish();
                break;
            case R.id.resume_input_delete://删除
                if (mEtInput != null) {
                    // Clearing fires the watcher, which hides the delete button and the suggestion
                    // list.
                    mEtInput.getEditableText().clear();
                }
                break;
        }
    }

    /**
     * 输入联想的数据
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Each edit toggles the delete button, starts a suggestion search, hides the tips and
        // re-evaluates confirm. For the email title, confirm stays enabled even when empty,
        // matching the empty-email case in doVerifyInputContent.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(TextUtils.isEmpty(s)){
                mRecyclerView.setVisibility(View.GONE);
                mImageButtonDelete.setVisibility(View.GONE);
            }else{
                mImageButtonDelete.setVisibility(View.VISIBLE);
            }
            mPresenter.startSearch(s.toString(), mInputType);// 查询联想词
            mTextViewTips.setVisibility(View.GONE);
            if (mInputType.title.equals("联系邮箱")) {
                mTextViewSure.setEnabled(true);
            } else {
                mTextViewSure.setEnabled(!TextUtils.isEmpty(mEtInput.getEditableText().toString().trim()));
            }

            if (isNeedLimit) {
                mTvLimit.setText(mPresenter.getLimitCountTips(s.toString(), limitCount));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    };

    /**
     * Null until setEtInput runs. Confirming text still equal to it shows posDesAlertDialog
     * instead of returning.
     */
    private String posDesTemplate;

    @Override
    public void setEtInput(String res) {
        posDesTemplate = res;
        mEtInput.setText(res);
    }

    /**
     * Caps the text at mMax UTF-16 chars and toasts only when an insert is rejected entirely; a
     * partly kept insert is cut silently.
     */
    public static class LengthFilter implements InputFilter {
        private final int mMax;

        LengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed. With mMax 30, dest 28 and
            // 5 chars inserted, keep is 2 and the first 2 are kept. With dest 30 and nothing
            // replaced, keep is 0 and the insert is rejected.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                ToastUtil.showShort("不能超过" + mMax + "个字符");
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the framework to accept the source unchanged.
                return null; // keep original
            } else {
                // keep becomes an end index in source. If the cut would split a surrogate pair,
                // the high surrogate is dropped too. If that leaves nothing, the insert is
                // rejected with the toast.
                keep += start;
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

    /**
     * Each constant holds title, hint, tips, regex, isVerify and limitCount. Titles "联系邮箱" and
     * "查找职位" are compared as strings elsewhere, so renaming them changes behaviour. In Java regex
     * "." matches neither \n nor \r, so only patterns listing \r accept text containing it.
     */
    public enum InputType {

        EMAIL("联系邮箱", "请输入常用邮箱", "请输入正确格式的电子邮件", "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$", true, 35),
        COMPANY_NAME("公司名称", "请输入公司名称", "不能超过30字", "^(.|\\n){1,30}$", false, 30),
        POSITION("职位名称", "请输入职位名称", "不能超过25字", "^(.|\\n){1,30}$", false, 25),
        POSITION_ASSOCITION("职位","请输入职位名称","不能超过30字",null,false,30),
        POSITION_CONTENT("职位描述", "请简述工作内容,凸显自身功绩", "字数应在10-1500字之间", "^(.|\\r|\\n){10,1500}$", false, 1500),
        COLLEGE_NAME("学校", "请输入学校的名称", "不能超过30字", null, false, 30),
        PROFESSION("专业", "请输入专业名称", "不能超过30字", "^(.|\\n){1,30}$", false, 30),
        TEAM("单位/团队", "请输入单位/团队", "不能超过50字", "^(.|\\n){1,50}$", false, 50),
        ROLE("担任角色", "请输入担任角色", "不能超过25字", "^(.|\\n){1,25}$", false, 25),
        PRACTICE("实践描述", "请简述工作内容,凸显自身能力", "字数应该在10-1500之间", "^(.|\\r|\\n){10,1500}$", false, 1500),
        POS_TYPE("查找职位", "请输入职位名称", "不能超过50字", "^(.|\\n){1,50}$", false, 50),
        CERTIFICATE("证书名称", "请输入证书名称", "不能超过25字", "^(.|\\n){1,25}$", false, 25);

        public String title;//标题文字
        public String hint;//输入提示文字
        public String tips;//不满足输入条件时打印在输入框下方的提示
        public String regex;//正则判断字段
        public boolean isVerify;//是否需要后台校验
        public int limitCount; //限制字数

        private InputType(String title, String hint, String tips, String regex, boolean isVerify, int limitCount) {
            this.title = title;
            this.hint = hint;
            this.tips = tips;
            this.regex = regex;
            this.isVerify = isVerify;
            this.limitCount = limitCount;
        }
    }

    /**
     * The only button dismisses the dialog, and the activity stays open so the template can be
     * edited.
     */
    private void posDesAlertDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.title("温馨提示")
                .content("亲~当前的职位描述是系统出的模板，为了避免雷同，修改一下呗~")
                .withPositiveContent("我要修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();

    }


}
