/*
 * Shows the editable list of short template messages in a RecyclerView and sends each user action
 * to the ShortMsgContract presenter, which answers through the View callbacks further down. The
 * adapter listener reports row actions (mark top, cancel top, edit, delete), the add label and
 * edit open EaseShortEditDialog, and delete asks for confirmation first. Create and top responses
 * repeat the bindPresenter call made in setPresenter. Modify and delete responses instead patch
 * the adapter's own list in place, locating the row through findTemplateItemPos.
 */
package net.sollavan.zhitong.im.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.im.adapter.EaseShortMsgAdapter;
import net.sollavan.zhitong.im.contract.ShortMsgContract;
import net.sollavan.zhitong.im.contract.ShortMsgPresenter;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.im.widget.EaseShortEditDialog;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class EaseEditMsgActivity extends BaseActivity implements ShortMsgContract.View {

    @BindView(R.id.head_title_back)
    ImageButton mHeadTitleBack;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.head_common_layout)
    RelativeLayout mHeadCommonLayout;
    @BindView(R.id.ease_short_msg_recycler)
    RecyclerView mEaseShortMsgRecycler;
    @BindView(R.id.ease_short_msg_add)
    TextView mTextAddShortMsg;
    @BindView(R.id.iv_add_msg)
    ImageView mImageAddShortMsg;
    @BindView(R.id.ease_short_msg_add_layout)
    View mViewAddShortMsg;
    @BindView(R.id.loading_status_layout)
    View mLoadStatusView;

    /**
     * Created in initView. loadShortMsgFailed, loadShortMsgNoMoreData and findTemplateItemPos use
     * it without a null check, so they rely on initView having run.
     */
    EaseShortMsgAdapter mShortMsgAdapter;
    /**
     * Assigned only in setPresenter, which initData triggers. Every listener below dereferences
     * it.
     */
    ShortMsgContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.ease_activity_edit_short_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // the presenter registers itself through setPresenter
        new ShortMsgPresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("快捷消息设置");
        // The same flag picks both the blue add styling and which empty layout the adapter shows.
        final boolean isComUser = SPUtils.getInstance().getVersionTypeIsCom();
        if (isComUser) {
            mTextAddShortMsg.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            mImageAddShortMsg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_resume_modify_add_blue));
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mEaseShortMsgRecycler.setLayoutManager(layoutManager);
        mEaseShortMsgRecycler.addItemDecoration(new LineItemAllSpaceDecorator());
        mShortMsgAdapter = new EaseShortMsgAdapter();
        mShortMsgAdapter.bindToRecyclerView(mEaseShortMsgRecycler);
        // The empty view is set before any data arrives, so an empty or null list shows this
        // layout instead of blank rows.
        mShortMsgAdapter.setEmptyView(isComUser ? R.layout.ease_layout_short_msg_empty_com : R.layout.ease_layout_short_msg_empty);
        mShortMsgAdapter.setOnShortMsgActionListener(new EaseShortMsgAdapter.ShortMsgActionListener() {
            @Override
            public void onMarkTop(String templateId) {
                mPresenter.topTemplateMsgItem(templateId, true);
            }

            @Override
            public void onCancelTop(String templateId) {
                mPresenter.topTemplateMsgItem(templateId, false);
            }

            @Override
            public void onEditMsg(String templateId, String content) {
                showAddOrModifyDialog(templateId, content);
            }

            @Override
            public void onDeleteMsg(String templateId) {
                showDeleteMsgDialog(templateId);
            }
        });
        mEaseShortMsgRecycler.setAdapter(mShortMsgAdapter);

        // Both clicks are handled by onClick below, which switches on the view id.
        mHeadTitleBack.setOnClickListener(this);
        mTextAddShortMsg.setOnClickListener(this);
    }

    /**
     * 删除提示框
     *
     * @param templateId 待删除模板id
     */
    private void showDeleteMsgDialog(final String templateId) {
        new SimpleDialog.Builder(getContext())
                .title("是否确认删除本条快捷消息")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The dialog is dismissed before the delete request, so the row only
                        // disappears later, in deleteShortMsgCallBack.
                        dialogInterface.dismiss();
                        mPresenter.deleteTemplateMsgItem(templateId);
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).build().show();
    }

    /**
     * 显示对话框
     *
     * @param content 待编辑内容
     */
    private void showAddOrModifyDialog(final String templateId, String content) {
        // When opened from the add label, both templateId and content are null. From a row edit,
        // they hold that row's id and text.
        final EaseShortEditDialog editDialog = EaseShortEditDialog.newInstance(content);
        editDialog.setOnShortMsgListener(new EaseShortEditDialog.OnShortMsgEditListener() {
            @Override
            public void onAddShortMsg(String content) {
                mPresenter.createTemplateMsgItem(content);
            }

            @Override
            public void onModifyShortMsg(String content) {
                // templateId is the one captured when the dialog was opened. For the add path it
                // is null, but that path calls onAddShortMsg instead.
                mPresenter.modifyTemplateMsgItem(templateId, content);
            }
        });
        editDialog.show(getSupportFragmentManager(), "addOrModifyDialog");
    }

    @Override
    public void onClick(View v) {
        // Only the add label and the back button are handled. Any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.ease_short_msg_add:
                showAddOrModifyDialog(null, null);
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void setPresenter(ShortMsgContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called once here at start, and again after each create or top response.
        mPresenter.bindPresenter();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void updateShortTemplateMsgList(List<TemplateMsgItem> shortMsgList) {
        // Hiding the loading layout comes first, so it goes away even when the adapter is not yet
        // created.
        mLoadStatusView.setVisibility(View.GONE);
        if (mShortMsgAdapter != null) {
            mShortMsgAdapter.setNewData(shortMsgList);
            mShortMsgAdapter.disableLoadMoreIfNotFullPage(mEaseShortMsgRecycler);
            // The label shows the new list size, e.g. 3 items gives "新增(3/10)". A null list counts
            // as 0.
            mTextAddShortMsg.setText(String.format("新增(%d/10)", shortMsgList == null ? 0 : shortMsgList.size()));
        }
    }

    @Override
    public void loadShortMsgFailed() {
        mShortMsgAdapter.loadMoreFail();
    }

    @Override
    public void loadShortMsgNoMoreData() {
        mShortMsgAdapter.loadMoreEnd();
    }

    @Override
    public void createShortMsgCallBack(String msgContent) {
        // The new item's content is not inserted locally. The list is refreshed by repeating
        // bindPresenter.
        mPresenter.bindPresenter();
    }

    @Override
    public void modifyShortMsgCallBack(String templateId, String content) {
        // A -1 result (id not found or empty) makes this response a no-op.
        int targetIndex = findTemplateItemPos(templateId);
        if (targetIndex != -1) {
            mShortMsgAdapter.getData().get(targetIndex).setContent(content);
            mShortMsgAdapter.notifyItemChanged(targetIndex);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void deleteShortMsgCallBack(String templateId) {
        int targetIndex = findTemplateItemPos(templateId);
        if (targetIndex != -1) {
            // The removal happens on the adapter's backing list directly, so the adapter must be
            // notified by hand below.
            mShortMsgAdapter.getData().remove(targetIndex);
            if (mShortMsgAdapter.getData().isEmpty()) {
                // With the list now empty, a full refresh lets the adapter switch to the empty
                // view, e.g. deleting the only item.
                mShortMsgAdapter.notifyDataSetChanged();
            } else {
                // With items left, the removal is animated at its old position and the first row
                // is rebound as well.
                mShortMsgAdapter.notifyItemRemoved(targetIndex);
                mShortMsgAdapter.notifyItemChanged(0);
            }
            // The label is recounted after removal, e.g. 4 items become 3 and it reads "新增(3/10)".
            mTextAddShortMsg.setText(String.format("新增(%d/10)", mShortMsgAdapter.getData().size()));
        }
    }

    @Override
    public void topShortMsgCallBack(String templateId) {
        // Ordering is not changed locally. Marking or cancelling top refreshes through
        // bindPresenter.
        mPresenter.bindPresenter();
    }

    /**
     * Compares each item's id as a string with templateId. For ids 5 and 7 and templateId "7" it
     * returns 1. An empty or null templateId, or no match, gives -1.
     */
    private int findTemplateItemPos(final String templateId) {
        int targetIndex = -1;
        if (!TextUtils.isEmpty(templateId)) {
            List<TemplateMsgItem> dataList = mShortMsgAdapter.getData();
            for (TemplateMsgItem item : dataList) {
                if (String.valueOf(item.getId()).equals(templateId)) {
                    // The position comes from indexOf on the same list, which returns the first
                    // element equal to item.
                    targetIndex = dataList.indexOf(item);
                    break;
                }
            }
        }
        return targetIndex;
    }
}
