/*
 * Lets the user search for companies by name and open a result's detail screen. Each edit of the
 * input is pushed to the presenter's publish subject, and the presenter reports back through
 * updateComListData, updateComListDataFailed or loadMoreHasNoDataCallBack, which fill the adapter.
 * When the search finds nothing, the empty view offers a feedback dialog that sends a typed
 * company name to the presenter, and the outcome returns through updateFeedBackStatus. View fields
 * and the text and click handlers are wired by FamousComSearchActivity_ViewBinding.
 */
package net.sollavan.zhitong.position;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.SearchComItem;
import net.sollavan.zhitong.position.Presenter.FamousComSearchPresenter;
import net.sollavan.zhitong.position.adapter.ComListAdapter;
import net.sollavan.zhitong.position.contract.FamousComSearchContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.LineItemMarginDecorator;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 帮我投递搜索明星企业
 */

public class FamousComSearchActivity extends BaseActivity implements FamousComSearchContract.View {

    /**
     * Assigned by the binding class and set back to null when it unbinds.
     */
    @BindView(R.id.job_research_input)
    EditText mEditTextInput;

    @BindView(R.id.job_research_association)
    RecyclerView mRecyclerViewAssociation;

    @BindView(R.id.job_research_input_delete)
    ImageButton mImageButtonDelete;

    private FamousComSearchContract.Presenter mPresenter;

    private ComListAdapter mComListAdapter;

    /**
     * Input field of the most recently built feedback dialog; null until showFeedbackDialog first
     * runs.
     */
    private EditText mFeedbackComName;

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtil.takeBehaviorLog(null,"/FamousComSearch",null,null);
        // The presenter is not kept here; mPresenter is assigned only when setPresenter is called
        // with it.
        new FamousComSearchPresenter(this);
    }

    @Override
    public void initView() {

        mComListAdapter = new ComListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.mRecyclerViewAssociation.setLayoutManager(manager);
        mRecyclerViewAssociation.addItemDecoration(new LineItemMarginDecorator(this, true));

        mComListAdapter.bindToRecyclerView(mRecyclerViewAssociation);

        mComListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchComItem searchCom = (SearchComItem) adapter.getData().get(position);
                // The numeric company id is passed on as its decimal text.
                Bundle bundle = FamousComDetailActivity.newBundle(String.valueOf(searchCom.getComId()));
                ActivityUtil.startActivity(bundle, FamousComDetailActivity.class);
            }
        });
        mComListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks the presenter for the next page of results when the list is scrolled to its
                // end.
                mPresenter.loadSearchComList();
            }
        }, mRecyclerViewAssociation);

        mEditTextInput.requestFocus();
    }

    @Override
    public void setPresenter(FamousComSearchContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_association_pos_help_delivery;
    }

    /**
     * Clearing the text also triggers afterTextChanged with an empty keyword, which hides the
     * delete button and turns off the empty view.
     */
    private void cleanInputContent() {
        mEditTextInput.getEditableText().clear();
        mComListAdapter.setNewData(null);
    }

    @Override
    public String getSearchKeyWord() {
        // Returns the trimmed input, so text of only spaces gives an empty keyword; null only
        // while the field is unbound.
        return mEditTextInput != null ? mEditTextInput.getEditableText().toString().trim() : null;
    }

    /**
     * Runs after every edit, so each keystroke with a non-blank keyword calls getSearchComList and
     * then sends the keyword to the publish subject, if the presenter has one. A blank keyword
     * clears the results locally instead.
     */
    @OnTextChanged(value = R.id.job_research_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        String searchKeyWord = getSearchKeyWord();

        if (!TextUtils.isEmpty(searchKeyWord)) {
            mPresenter.getSearchComList();

            if (mPresenter.getPublishSubject() != null) {
                mPresenter.getPublishSubject().onNext(searchKeyWord);
            }
            mImageButtonDelete.setVisibility(View.VISIBLE);
        } else {
            mComListAdapter.setNewData(null);
            // Turns off the empty view so clearing the input does not show the no-results state.
            mComListAdapter.isUseEmpty(false);
            mImageButtonDelete.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.job_research_input_delete,
            R.id.job_research_input_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.job_research_input_delete:
                cleanInputContent();
                break;
            case R.id.job_research_input_cancel:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the empty view on and replaces it only when none is set or the loading layout is
     * showing, so the feedback click listener is attached once per replacement, not on every call.
     */
    private void configEmptyViewStatus() {
        mComListAdapter.isUseEmpty(true);
        if (mComListAdapter.getEmptyView() == null ||
                mComListAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            mComListAdapter.setEmptyView(R.layout.layout_association_pos_empty);
            TextView emptyFeedback = mComListAdapter.getEmptyView().findViewById(R.id.association_pos_feedback);
            emptyFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFeedbackDialog();
                }
            });
        }
    }

    /**
     * A failed submission reopens the dialog so the name can be sent again; a success clears the
     * dialog's input and shows a toast, which relies on showFeedbackDialog having run before.
     */
    @Override
    public void updateFeedBackStatus(boolean isFailed){
        if(isFailed){

            showFeedbackDialog();

        } else {

            mFeedbackComName.setText("");
            showToastTips("反馈成功");
        }
    }

    @Override
    public void loadMoreHasNoDataCallBack() {

        // Prepares the no-results view and stops further paging requests.
        configEmptyViewStatus();
        if (mComListAdapter != null) {
            mComListAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void updateComListDataFailed() {
        configEmptyViewStatus();
    }

    @Override
    public void updateComListData() {
        configEmptyViewStatus();

        if (mComListAdapter != null) {
            // The keyword is handed to the adapter before the data, so the new rows are built with
            // the current keyword.
            mComListAdapter.setKeyWord(getSearchKeyWord());
            mComListAdapter.setNewData(mPresenter.getSearchComItemList());
        }
    }

    /**
     * Builds a new dialog on each call, replacing mFeedbackComName with the new dialog's input.
     */
    private void showFeedbackDialog(){
        View content = LayoutInflater.from(this).inflate(R.layout.layout_association_pos_feedback, null);
        mFeedbackComName = content.findViewById(R.id.feedback_dialog_input);

        SimpleDialog dialog = new SimpleDialog.Builder(this)
                .customView(content)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mFeedbackComName == null) {
                            dialog.dismiss();
                            return;
                        }
                        String feedbackName = mFeedbackComName.getEditableText().toString().trim();
                        // A blank name keeps the dialog open and shows a prompt; only a non-blank
                        // name dismisses it and is submitted.
                        if (!TextUtils.isEmpty(feedbackName)) {
                            dialog.dismiss();
                            mPresenter.submitFeedBack(feedbackName);

                        } else {
                            showToastTips("请输入企业名称");
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build();
        // The keyboard is shown when the dialog appears and hidden when it is dismissed by any
        // button.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                toggleKeyboard(true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toggleKeyboard(false);
            }
        });
        dialog.show();
    }

    /**
     * Shows or hides the soft keyboard for the feedback input. Showing waits 200 ms on an Rx timer
     * and then calls the input method manager on the main thread; hiding happens at once using the
     * input's window token. Does nothing without an input method manager or a feedback input.
     */
    private void toggleKeyboard(boolean showKeyboard) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null || mFeedbackComName == null) {
            return;
        }

        if (showKeyboard) {
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            inputMethodManager.showSoftInput(mFeedbackComName, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
        } else {
            inputMethodManager.hideSoftInputFromWindow(mFeedbackComName.getWindowToken(), 0);
        }
    }
}
