/*
 * Lets the user write or edit a text description in one of two modes chosen by the jump-from flag:
 * a position description (limit 2000 characters, at least 10 to save) or a company profile (limit
 * 7500, at least 50 to save). Callers pass the starting text, the mode and, for positions, a
 * position name and type through newBundle, and handleIntent copies them into the fields that
 * initView and setPresenter read. In position mode a presenter fetches sample descriptions, which
 * showPosType puts into a single-choice tag list; tapping a tag replaces the text. Saving returns
 * the text as an OK result under BUNDLE_KEY_DESCRIPTION_RESULT.
 */
package com.talvoto.zhitong.position;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.PosDescItem;
import com.talvoto.zhitong.data.result.PosNameType;
import com.talvoto.zhitong.position.Presenter.DescriptionPresenter;
import com.talvoto.zhitong.position.adapter.PosTypeDescAdapter;
import com.talvoto.zhitong.position.contract.DescriptionContract;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.List;

public class DescriptionActivity extends BaseActivity implements DescriptionContract.View {

    /**
     * Values stored under BUNDLE_KEY_JUMP_FROM; a bundle without that key reads as 0, which is the
     * position mode.
     */
    public static final int FLAG_JUMP_FORM_POS = 0;
    public static final int FLAG_JUMP_FORM_COM = 1;

    public static final String BUNDLE_KEY_POS_NAME = "BUNDLE_KEY_POS_NAME";
    public static final String BUNDLE_KEY_POS_TYPE = "BUNDLE_KEY_POS_TYPE";
    public static final String BUNDLE_KEY_DESCRITION = "BUNDLE_KEY_DESCRITION";
    public static final String BUNDLE_KEY_JUMP_FROM = "BUNDLE_KEY_JUMP_FROM";
    public static final String BUNDLE_KEY_DESCRIPTION_RESULT = "BUNDLE_KEY_DESCRIPTION_RESULT";

    private String mPosName;
    private PosNameType mPosDescItem;
    private DescriptionContract.Presenter mPresenter;
    private String mStrDescription;
    private PosTypeDescAdapter mAdapter;
    /**
     * Holds one of the FLAG_JUMP_FORM values; any other value gets no length filter and no counter
     * text.
     */
    private int flag;

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.et_description)
    EditText mEtDescription;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_pos_type)
    TextView mTvPosType;
    @BindView(R.id.rl_pos_type_list)
    TagFlowLayoutCompact flowLayoutCompact;

    /**
     * Builds arguments without a position name or type, so handleIntent reads both as null and
     * setPresenter skips the name-type lookup.
     */
    public static Bundle newBundle(String strDescription, int flag) {
        Bundle result = new Bundle();
        result.putString(BUNDLE_KEY_DESCRITION, strDescription);
        result.putInt(BUNDLE_KEY_JUMP_FROM, flag);
        return result;
    }

    /**
     * Full form for position mode; the type goes in as Serializable and handleIntent casts it back
     * to PosNameType.
     */
    public static Bundle newBundle(String posName, PosNameType posDescItem, String strDescription, int flag) {
        Bundle result = new Bundle();
        result.putString(BUNDLE_KEY_POS_NAME, posName);
        result.putSerializable(BUNDLE_KEY_POS_TYPE, posDescItem);
        result.putString(BUNDLE_KEY_DESCRITION, strDescription);
        result.putInt(BUNDLE_KEY_JUMP_FROM, flag);
        return result;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With a null bundle every field keeps its default: null strings and flag 0, which is
        // position mode.
        if (bundle != null) {
            mPosName = bundle.getString(BUNDLE_KEY_POS_NAME);
            mPosDescItem = (PosNameType) bundle.getSerializable(BUNDLE_KEY_POS_TYPE);
            mStrDescription = bundle.getString(BUNDLE_KEY_DESCRITION);
            flag = bundle.getInt(BUNDLE_KEY_JUMP_FROM);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter instance is not kept here; mPresenter is set only when setPresenter is
        // invoked with it.
        new DescriptionPresenter(this, mPosName, mPosDescItem);
    }

    @Override
    public void initView() {
        mHeadTitleOther.setText(ResourceUtils.getString(R.string.save));
        // The position hint has a second, smaller line. Its newline is turned into a br tag below
        // because HTML rendering drops plain newlines.
        String hint = flag == FLAG_JUMP_FORM_COM ? "请输入不少于50个字的公司简介。"
                : "请输入不少于10个字的职位描述；\n<font><small>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;为保证您的职位能够通过审核，请勿输入联系电话、邮箱、外链或薪资面议</small></font>";
        mHeadTitleContent.setText(flag == FLAG_JUMP_FORM_POS ? ResourceUtils.getString(R.string.pos_description)
                : "企业简介");
        mEtDescription.setHint(Html.fromHtml(hint.replace("\n", "<br/>")));
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole text after every change; for example, 37 characters in position
                // mode shows "37/2000".
                switch (flag) {
                    case FLAG_JUMP_FORM_POS:
                        mTvCount.setText(String.format("%s/2000", mEtDescription.getEditableText().toString().length()));
                        break;
                    case FLAG_JUMP_FORM_COM:
                        mTvCount.setText(String.format("%s/7500", mEtDescription.getEditableText().toString().length()));
                        break;
                    default:
                        break;
                }
                // The save button enables at 10 characters in either mode, while the 50-character
                // company minimum is checked only in setResultAndFinish.
                mHeadTitleOther.setEnabled(mEtDescription.getEditableText().toString().length() >= 10);
            }
        });
        // The filter is set before the setText call below, so the starting text also passes
        // through this length limit.
        switch (flag) {
            case FLAG_JUMP_FORM_POS:
                mEtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                mTvCount.setText("0/2000");
                break;
            case FLAG_JUMP_FORM_COM:
                mEtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7500)});
                mTvCount.setText("0/7500");
                break;
            default:
                break;
        }
        // Setting the starting text fires the watcher, so the counter and save button reflect it
        // at once. The cursor then goes to the end of the text, or to 0 when there is none.
        mEtDescription.setText(mStrDescription);
        mEtDescription.setSelection(TextUtils.isEmpty(mStrDescription) ? 0 : mStrDescription.length());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_description;
    }

    /**
     * In position mode, sample descriptions are requested only when a position name came in, but
     * initPosType runs in position mode regardless; mAdapter therefore exists only in that mode.
     */
    @Override
    public void setPresenter(DescriptionContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
        if (flag == FLAG_JUMP_FORM_POS) {
            if (mPosName != null) {
                this.mPresenter.getPosNameType();
            }
            initPosType();
        }
    }

    private void initPosType() {
        mAdapter = new PosTypeDescAdapter(getContext());
        // A maximum select count of 1 makes the tags behave as a single choice.
        flowLayoutCompact.setMaxSelectCount(1);
        flowLayoutCompact.setAdapter(mAdapter);
        flowLayoutCompact.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Replaces rather than appends, so any typed text is lost when a sample tag is
                // tapped.
                mEtDescription.setText(((PosDescItem) mAdapter.getItem(position)).getPosDesc());
                return false;
            }
        });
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

    @Override
    public void showPosType(List<PosDescItem> posDescItems) {
        // A null or empty list leaves the label and adapter untouched. This method relies on
        // mAdapter, which only initPosType creates.
        if (posDescItems != null && posDescItems.size() > 0) {
            mTvPosType.setVisibility(View.VISIBLE);
            mAdapter.updateTagDataList(posDescItems);
        }
    }

    /**
     * Empty text does nothing and the screen stays open. Otherwise the length must reach 50 in
     * company mode or 10 in any other; for example, 30 characters of company text shows a toast
     * and returns without a result.
     */
    public void setResultAndFinish() {
        String strDescription = mEtDescription.getEditableText().toString();
        if (!TextUtils.isEmpty(strDescription)) {
            if (flag == FLAG_JUMP_FORM_COM) {
                if (strDescription.length() < 50) {
                    showToastTips("请输入不少于50个字的简介");
                    return;
                }
            } else {
                if (strDescription.length() < 10) {
                    showToastTips("请输入不少于10个字的描述");
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_DESCRIPTION_RESULT, strDescription);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
