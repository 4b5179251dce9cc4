/*
 * Edits a free-text description for either a job position or a company and returns it to the
 * caller. The caller builds the launch bundle with newBundle, and handleIntent reads it. The
 * jump-from flag picks the mode: the title, the hint, a 2000 or 7500 character limit, and the
 * minimum length enforced on save (10 or 50). In job mode, setPresenter also sets up a
 * single-select tag list; its tags are filled by showPosType and replace the text with a preset
 * description. Save returns the text under BUNDLE_KEY_DESCRIPTION_RESULT with RESULT_OK and
 * finishes.
 */
package net.sollavan.zhitong.position;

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

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.PosDescItem;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.position.Presenter.DescriptionPresenter;
import net.sollavan.zhitong.position.adapter.PosTypeDescAdapter;
import net.sollavan.zhitong.position.contract.DescriptionContract;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class DescriptionActivity extends BaseActivity implements DescriptionContract.View {

    public static final String BUNDLE_KEY_DESCRITION = "BUNDLE_KEY_DESCRITION";
    public static final String BUNDLE_KEY_DESCRIPTION_RESULT = "BUNDLE_KEY_DESCRIPTION_RESULT";
    public static final String BUNDLE_KEY_JUMP_FROM = "BUNDLE_KEY_JUMP_FROM";
    public static final String BUNDLE_KEY_POS_NAME = "BUNDLE_KEY_POS_NAME";
    public static final String BUNDLE_KEY_POS_TYPE = "BUNDLE_KEY_POS_TYPE";
    /**
     * Values of the jump-from flag; a bundle without that key reads back 0, which selects the
     * job-description mode.
     */
    public static final int FLAG_JUMP_FORM_POS = 0;
    public static final int FLAG_JUMP_FORM_COM = 1;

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

    private DescriptionContract.Presenter mPresenter;

    private String mStrDescription;
    private int flag;
    private String mPosName;             //职位名称
    private PosNameType mPosDescItem;      //职位类型
    private PosTypeDescAdapter mAdapter; //选择职位描述标签适配器

    /**
     * Short form for callers with no position name or type. Those stay null, so setPresenter skips
     * getPosNameType.
     */
    public static Bundle newBundle(String description, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_DESCRITION, description);
        bundle.putInt(BUNDLE_KEY_JUMP_FROM, flag);
        return bundle;
    }

    public static Bundle newBundle(String posName, PosNameType posDescItem, String description, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_POS_NAME, posName);
        bundle.putSerializable(BUNDLE_KEY_POS_TYPE, posDescItem);
        bundle.putString(BUNDLE_KEY_DESCRITION, description);
        bundle.putInt(BUNDLE_KEY_JUMP_FROM, flag);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mPosName = bundle.getString(BUNDLE_KEY_POS_NAME);
            mPosDescItem = (PosNameType) bundle.getSerializable(BUNDLE_KEY_POS_TYPE);
            mStrDescription = bundle.getString(BUNDLE_KEY_DESCRITION);
            // getInt defaults to 0, so a missing flag means FLAG_JUMP_FORM_POS.
            flag = bundle.getInt(BUNDLE_KEY_JUMP_FROM);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The position name and type are read in handleIntent, which has to run first for them to
        // reach the presenter.
        new DescriptionPresenter(this, mPosName, mPosDescItem);
    }

    @Override
    public void initView() {

        mHeadTitleOther.setText(ResourceUtils.getString(R.string.save));
        // The hint is HTML. The newline is turned into a line break before Html.fromHtml, and the
        // second line is shown in smaller text, indented with non-breaking spaces.
        String str = "请输入不少于10个字的职位描述；\n<font><small>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                "为保证您的职位能够通过审核，请勿输入联系电话、邮箱、外链或薪资面议</small></font>";

        if (flag == FLAG_JUMP_FORM_COM){
            str = "请输入不少于50个字的公司简介。";
        }

        mHeadTitleContent.setText(flag == FLAG_JUMP_FORM_POS ? ResourceUtils.getString(R.string.pos_description) :
                "企业简介"
        );
        mEtDescription.setHint(Html.fromHtml(str.replace("\n", "<br/>")));
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the mode's limit; for example, 37
                // characters in company mode reads "37/7500".
                switch (flag){
                    case FLAG_JUMP_FORM_POS:
                        mTvCount.setText(String.format("%s/2000",
                                mEtDescription.getEditableText().toString().length()));
                        break;
                    case FLAG_JUMP_FORM_COM:
                        mTvCount.setText(String.format("%s/7500",
                                mEtDescription.getEditableText().toString().length()));
                        break;
                }

                // Save is enabled from 10 characters in both modes. The company 50-character
                // minimum is checked only in setResultAndFinish, which shows a toast instead of
                // saving.
                mHeadTitleOther.setEnabled(mEtDescription.getEditableText().toString().length() >= 10);
            }
        });

        switch (flag){
            case FLAG_JUMP_FORM_POS:
                // The filter caps typed and pasted text at the limit shown in the counter.
                mEtDescription.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2000) });
                mTvCount.setText("0/2000");
                break;
            case FLAG_JUMP_FORM_COM:
                mEtDescription.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7500) });
                mTvCount.setText("0/7500");
                break;
        }

        // Runs after the watcher and filters are attached. The initial text therefore goes through
        // the length filter, and the counter and Save state are updated from it at once; a null
        // description gives an empty field.
        mEtDescription.setText(mStrDescription);
        // Puts the cursor after the last character of the preloaded text.
        mEtDescription.setSelection(mEtDescription.getText().length());
    }

    @Override
    public void setPresenter(DescriptionContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
        //发送选择职位标签接口
        if (flag == FLAG_JUMP_FORM_POS) {
            // Tags are requested only when a position name was passed, but initPosType still runs
            // so the flow layout has an adapter.
            if (mPosName != null) {
                mPresenter.getPosNameType();
            }
            initPosType();
        }
    }

    //初始化选择职位类型
    private void initPosType() {
        mAdapter = new PosTypeDescAdapter(getContext());
        // Only one tag can be selected at a time.
        flowLayoutCompact.setMaxSelectCount(1);
        flowLayoutCompact.setAdapter(mAdapter);
        flowLayoutCompact.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Tapping a tag overwrites the whole description with that tag's preset text,
                // which in turn updates the counter and Save state through the watcher.
                mEtDescription.setText(mAdapter.getItem(position).getPosDesc());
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

    //显示职位标签列表
    @Override
    public void showPosType(List<PosDescItem> posType) {

        // A null or empty list leaves the tag header hidden. This relies on mAdapter, which is
        // created only in job-description mode.
        if (posType != null && posType.size() > 0) {
            mTvPosType.setVisibility(View.VISIBLE);
            mAdapter.updateTagDataList(posType);
        }
    }

    public void setResultAndFinish() {

        String description = mEtDescription.getEditableText().toString();

        // An empty field returns without a toast and without a result.
        if (TextUtils.isEmpty(description)) {
            return;
        }

        // Company mode needs 50 characters and every other flag value needs 10. For example, a
        // 30-character company profile shows the toast and the screen stays open.
        if (flag == FLAG_JUMP_FORM_COM) {
            if (description.length() < 50) {
                showToastTips("请输入不少于50个字的简介");
                return;
            }
        } else {
            if (description.length() < 10) {
                showToastTips("请输入不少于10个字的描述");
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_DESCRIPTION_RESULT, description);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_description;
    }
}
