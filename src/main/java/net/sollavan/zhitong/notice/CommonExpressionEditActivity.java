/*
 * Lets the user write a new quick-message template or change an existing one, then saves it
 * through ApiClient and closes. gotoActivity packs an id and content into the intent extras, and
 * initData reads them back. An empty id selects create mode and any other id selects edit mode,
 * both for the title in loadData and for the request made on save. A TextWatcher keeps a character
 * counter in step with the text and disables saving while the box is empty.
 */
package net.sollavan.zhitong.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

public class CommonExpressionEditActivity extends BaseActivity {


    @BindView(R.id.tv_title_commonExpressionEditActivity)
    TextView tvTitle;
    @BindView(R.id.et_content_commonExpressionEditActivity)
    EditText etContent;
    @BindView(R.id.tv_currentNum_commonExpressionEditActivity)
    TextView tvCurrentNum;
    @BindView(R.id.tv_save_commonExpressionEditActivity)
    TextView tvSave;

    /**
     * Empty means a new template is being created; otherwise it is the server id of the one being
     * edited.
     */
    private String id;
    private String content;

    private static final String BUNDLE_id = "id";
    private static final String BUNDLE_content = "content";

    /**
     * Callers pass empty strings to create, or an existing id and its text to edit.
     */
    public static void gotoActivity(Context context, String id, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_id, id);
        bundle.putString(BUNDLE_content, content);
        context.startActivity(new Intent(context, CommonExpressionEditActivity.class)
                .putExtras(bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_expression_edit;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // Defaults to an empty string when the key is absent, so the isEmpty checks in
            // loadData and onClick pick create mode.
            id = bundle.getString(BUNDLE_id, "");
            content = bundle.getString(BUNDLE_content, content);
        }
    }

    @Override
    public void initView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Typing "hi" enables save and shows 2; deleting all text disables save and shows 0.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    tvSave.setEnabled(false);
                } else {
                    tvSave.setEnabled(true);
                }
                tvCurrentNum.setText(String.valueOf(s.toString().length()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        // loadData reads id, so it depends on initData having stored the extras by this point.
        loadData();
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }


    /**
     * Create mode shows the add title and a zero count; edit mode fills the box with the existing
     * text and shows its length, so a 12-character template shows 12.
     */
    private void loadData() {
        if (id.isEmpty()) {
            tvTitle.setText("新增常用语");
            tvCurrentNum.setText("0");
        } else {
            tvTitle.setText("编辑常用语");
            etContent.setText(content);
            tvCurrentNum.setText(String.valueOf(content.length()));
        }
    }


    @Override
    @OnClick({R.id.iv_back_commonExpressionEditActivity, R.id.tv_save_commonExpressionEditActivity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_commonExpressionEditActivity:
                LogUtil.takeBehaviorLog("per:app:CommonWords:preserve");

                // The same empty-id test as loadData decides between a create request and an
                // update.
                if (id.isEmpty()) {
                    add();
                } else {
                    modify();
                }
                break;

            case R.id.iv_back_commonExpressionEditActivity:
                onBackPressed();
                break;

        }
    }

    /**
     * Sends the current text as a new template; finish is called only from the success callback.
     */
    private void add() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).createPerTemplateMsgItem(etContent.getText().toString(), new SimpleCallBack<Object>(this, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object object) {
                finish();
            }
        }, true));

    }

    /**
     * Sends the stored id with the edited text; as with add, the screen closes only after a
     * successful response.
     */
    private void modify() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyPerTemplateMsgItem(id, etContent.getText().toString(), new SimpleCallBack<Object>(this, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object object) {
                finish();
            }
        }, true));

    }



}
