/*
 * Lets the user build a list of at most ten highlight labels for a resume. Chosen labels sit in
 * one flow layout backed by ResumePointAdapter. Suggested labels come in batches from the
 * presenter and show in a second flow layout through ResumePointPickAdapter. A label joins the
 * list either by tapping a suggestion or by typing one into ResumeCusPointDialog; both paths are
 * guarded by the ten-label cap and a duplicate check. The starting list arrives in the bundle from
 * newBundle, and Done returns the edited list under the same key.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.PointItem;
import net.sollavan.zhitong.me.adapter.ResumePointAdapter;
import net.sollavan.zhitong.me.adapter.ResumePointPickAdapter;
import net.sollavan.zhitong.me.contract.AddPointContract;
import net.sollavan.zhitong.me.presenter.ModifyPointPresenter;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.ResumeCusPointDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 描述：修改简历的闪光点activity
 */

public class ModifyPointActivity extends BaseActivity
        implements AddPointContract.View, View.OnClickListener {

    // 已选的标签
    private TagFlowLayoutCompact flowLayoutCompact;
    /**
     * Source of suggested labels; its data is replaced batch by batch in getPointItemCallBack.
     */
    private TagFlowLayoutCompact flowLayoutSource;

    /**
     * Shared by newBundle, handleIntent and the result Intent, so the caller reads the returned
     * list with the same key it sent.
     */
    public static final String BUNDLE_KEY_POINT_LIST = "BUNDLE_KEY_POINT_LIST";
    /**
     * Starting list from the intent; null when the bundle lacks it.
     */
    private List<String> pointListData;

    private ResumePointPickAdapter pickAdapter;
    private ResumePointAdapter mPointAdapter;
    private TextView mTextViewSure;
    private LinearLayout mPointNextBatchLayout;
    private TextView mTextViewPointLabel;
    private TextView mTextViewPointCountTips;

    private AddPointContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_add_point;
    }


    public static Bundle newBundle(ArrayList<String> pointList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_POINT_LIST, pointList);
        return bundle;
    }


    @Override
    protected void handleIntent(Bundle intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // Unchecked cast: whatever is stored under the key must be a List of String, which
            // newBundle ensures.
            pointListData = (List<String>) intent.getSerializable(BUNDLE_KEY_POINT_LIST);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only constructs the presenter; mPresenter is set once setPresenter is called with it.
        new ModifyPointPresenter(this);
    }

    @Override
    public void initView() {
        TextView tvHeadTitle = (TextView) findViewById(R.id.head_title_content);
        ImageButton ibHeadBack = (ImageButton) findViewById(R.id.head_title_back);
        TextView tvNextBatch = (TextView) findViewById(R.id.resume_point_next_batch);
        mTextViewSure = (TextView) findViewById(R.id.head_title_other);
        flowLayoutCompact = (TagFlowLayoutCompact) findViewById(R.id.modify_point_tagFlow);
        flowLayoutSource = (TagFlowLayoutCompact) findViewById(R.id.modify_point_source);
        mPointNextBatchLayout = (LinearLayout) findViewById(R.id.resume_point_next_batch_layout);
        mTextViewPointLabel = (TextView) findViewById(R.id.resume_point_name);
        mTextViewPointCountTips = (TextView) findViewById(R.id.modify_point_count_tips);

        mPointAdapter = new ResumePointAdapter(getContext());
        // The count tip and Done state are refreshed here only for a non-empty list; otherwise
        // both keep their layout defaults until the first label is added.
        if (pointListData != null && pointListData.size() > 0) {
            mPointAdapter.setListData(pointListData);
            notifyPointCountTips();
        }
        flowLayoutCompact.setAdapter(mPointAdapter);
        mPointAdapter.setOnCustomiseListener(new ResumePointAdapter.CustomiseListener() {
            @Override
            public void onCustomiseClickListener() {
                // The dialog opens only while fewer than 10 labels are chosen; at 10, the limit
                // dialog shows instead.
                int count = mPointAdapter.getFlowLayoutData().size();
                if (count < 10) {
                    showCusPointDialog();
                } else {
                    showMaxCountTipsDialog();
                }
            }
        });

        pickAdapter = new ResumePointPickAdapter(getContext());
        pickAdapter.setOnItemPickListener(new ResumePointPickAdapter.ItemPickListener() {
            @Override
            public void onItemPick(String label) {
                // Checks run in order, cap first and then duplicates, so at 10 labels even a
                // duplicate tap gets the limit dialog.
                int pointCount = mPointAdapter.getFlowLayoutData().size();
                if (pointCount >= 10) {
                    showMaxCountTipsDialog();
                } else if (isContainLabel(label)) {
                    showToastTips("已经添加过该亮点");
                } else {
                    // Appends the label, hands the list back to the adapter and calls
                    // changeAdapter so the flow layout redraws, then refreshes the count.
                    List<String> pointListData = mPointAdapter.getFlowLayoutData();
                    pointListData.add(label);
                    mPointAdapter.setListData(pointListData);
                    flowLayoutCompact.changeAdapter();
                    notifyPointCountTips();
                }
            }
        });
        flowLayoutSource.setAdapter(pickAdapter);

        tvHeadTitle.setText("添加亮点");
        mTextViewSure.setText("完成");
        ibHeadBack.setOnClickListener(this);
        tvNextBatch.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
    }

    /**
     * Linear, case-sensitive search of the chosen labels using equals; e.g. with chosen labels
     * ["A", "B"], "B" returns true and "C" returns false.
     */
    private boolean isContainLabel(String addLabel) {
        if (mPointAdapter.getFlowLayoutData().size() < 0) {
            return false;
        }
        List<String> pointListData = mPointAdapter.getFlowLayoutData();
        for (int i = 0; i < pointListData.size(); i++) {
            if (addLabel.equals(pointListData.get(i))) {
                return true;
            } else {
                continue;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(AddPointContract.Presenter presenter) {
        mPresenter = presenter;
        // Stores the presenter and immediately calls bindPresenter on it.
        mPresenter.bindPresenter();
    }

    @Override
    public void loadPointJsonCallBack(PointItem pointItem) {
        //初始化数据
        getPointItemCallBack(pointItem);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                // Back leaves without a result, so the caller gets no RESULT_OK.
                onBackPressed();
                break;
            case R.id.resume_point_next_batch:
                //刷新下一批
                PointItem pointItem = mPresenter.getNextBatchPoint();
                getPointItemCallBack(pointItem);
                break;
            case R.id.head_title_other:
                finishAndCallBack();
                break;
            default:
                break;
        }
    }

    /**
     * 描述: 获取到点一点的数据时回调
     */
    private void getPointItemCallBack(PointItem pointItem) {
        // Null is ignored; otherwise this shows the batch row, sets the category name and replaces
        // the suggestions.
        if (pointItem != null) {
            mPointNextBatchLayout.setVisibility(View.VISIBLE);
            mTextViewPointLabel.setText(pointItem.getCate());
            //加载item
            pickAdapter.setListData(pointItem.getList());
            flowLayoutSource.changeAdapter();
        }
    }

    /**
     * Created on first use and then reused, so its listener is set only once.
     */
    private ResumeCusPointDialog cusDialog;

    private void showCusPointDialog() {
        if (cusDialog == null) {
            cusDialog = new ResumeCusPointDialog();
            cusDialog.setCusPointListener(new ResumeCusPointDialog.CusPointListener() {
                @Override
                public void onCusPointListener(String pointLabel) {
                    // Same duplicate check as for picked suggestions; the count cap was already
                    // checked before the dialog opened.
                    if (isContainLabel(pointLabel)) {
                        showToastTips("已经添加过该亮点");
                        return;
                    }
                    List<String> pointListData = mPointAdapter.getFlowLayoutData();
                    pointListData.add(pointLabel);

                    mPointAdapter.setListData(pointListData);
                    flowLayoutCompact.changeAdapter();
                    notifyPointCountTips();
                }
            });
        }

        // Skips show when the dialog is already attached, so a double tap doesn't add it twice.
        if (!cusDialog.isAdded()) {
            cusDialog.show(getFragmentManager(), "ResumeCusPointDialog");
        }
    }

    private void notifyPointCountTips() {
        int count = mPointAdapter.getFlowLayoutData().size();
        // E.g. 3 labels shows 最多可选（3/10）, with the 3 in blue.
        mTextViewPointCountTips.setText(Html.fromHtml("最多可选（<font color=\"#0052FF\">" + count +
                "</font>/10）"));

        // Done is enabled only when at least one label is chosen.
        mTextViewSure.setEnabled(count > 0);
    }

    private void showMaxCountTipsDialog() {
        // A plain notice whose single button only dismisses it.
        new SimpleDialog.Builder(getContext())
                .title("最多贴10个亮点")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * will finish and call back data
     */
    private void finishAndCallBack() {
        // Returns the adapter's list, cast to Serializable, under BUNDLE_KEY_POINT_LIST with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_POINT_LIST, (Serializable) mPointAdapter.getFlowLayoutData());
        setResult(RESULT_OK, intent);
        finish();
    }
}
