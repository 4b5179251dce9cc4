/*
 * Shows the candidates for one position as a selectable list and lets the user send them
 * invitations in one batch. The selection is a linked list of adapter positions. Loading
 * preselects every item, and each tap, select-all toggle or load builds a point-check request from
 * those positions and sends it through the presenter, whose answer comes back in displayPoint. The
 * apply button sends the same request through InitiateChat, which shows a toast and closes the
 * screen on success. initData passes the position id and source flag read in handleIntent to the
 * presenter it creates.
 */
package net.sollavan.zhitong.position;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.data.result.VerifyChatPointResult;
import net.sollavan.zhitong.position.Presenter.BatchApplyDeliveryPresenter;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.position.adapter.BatchApplyDeliveryAdapter;
import net.sollavan.zhitong.position.contract.BatchApplyDeliveryContract;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;

public class BatchApplyDeliveryActivity extends BaseActivity implements BatchApplyDeliveryContract.View {
    public static final String BUNDLE_KEY_POS_ID = "BUNDLE_KEY_POS_ID";
    public static final String BUNDLE_KEY_VIEW_FROM = "BUNDLE_KEY_VIEW_FORM";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_point)
    TextView mTextViewPoint;

    @BindView(R.id.tv_checked)
    TextView mTextViewChecked;

    @BindView(R.id.iv_checked)
    ImageView mImageViewChecked;

    @BindView(R.id.rl_btn_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.ll_top_tip)
    LinearLayout mLinearLayout;

    InitiateChat mInitiateChat;

    /**
     * Positions of the selected rows, which index both the presenter's talent list and the adapter
     * data, kept in the order they were selected; that order is the order of users in every
     * request built by getVerifyChatPointReq.
     */
    private List<Integer> selsetedList = Lists.newLinkedList();

    private BatchApplyDeliveryContract.Presenter mPresenter;

    private BatchApplyDeliveryAdapter mAdapter;

    private int mPosId;

    private int mViewFrom;

    /**
     * Builds the extras this screen reads in handleIntent, with both values stored as ints under
     * the two keys above.
     */
    public static Bundle newBundle(int posId, int viewFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_POS_ID, posId);
        bundle.putInt(BUNDLE_KEY_VIEW_FROM, viewFrom);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);

        // With no bundle, or a missing key, the position id and source flag stay 0.
        if (bundle != null) {
            mPosId = bundle.getInt(BUNDLE_KEY_POS_ID);
            mViewFrom = bundle.getInt(BUNDLE_KEY_VIEW_FROM, 0);
        }
    }

    @Override
    public void setPresenter(BatchApplyDeliveryContract.Presenter presenter) {
        // mPresenter is assigned only here, since initData creates the presenter without keeping
        // it, so every later mPresenter call depends on this having run.
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_apply_delivery;
    }

    @Override
    public void initData(Bundle bundle) {
        new BatchApplyDeliveryPresenter(this, mPosId, mViewFrom);
    }

    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new LineItemAllSpaceDecorator());

        mAdapter = new BatchApplyDeliveryAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        //设置空布局
        mAdapter.setEmptyView(R.layout.layout_status_load);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping toggles the row: a selected position is removed by value (the Integer
                // cast picks remove(Object) rather than remove(int index)), otherwise it is added.
                if (selsetedList.contains(position)) {
                    selsetedList.remove((Integer) position);
                } else {
                    // Adds only while the list holds 50 or fewer, so it can reach 51 entries; a
                    // tap beyond that leaves the row unselected with no message.
                    if (selsetedList.size() <= 50) {
                        selsetedList.add(position);
                    }
                }
                //更新点数显示
                mPresenter.verifyChatPoint(getVerifyChatPointReq());
                // The point check has already been requested with the new selection; these lines
                // refresh the count label, the select-all icon and the adapter's highlighted rows.
                updateSelect();
                isAllSelect();
                mAdapter.setSelectedList(selsetedList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void displayPoint(VerifyChatPointResult verifyChatPointResult) {
        //扣除的点数
        int toBuChatPoint = 0;
        // A null result counts as zero points to deduct.
        if (verifyChatPointResult != null) {
            toBuChatPoint = verifyChatPointResult.getToBuyChatPoint();
        }

        // The notice appears only when remaining points minus the cost falls below 6: 10 remaining
        // with 5 to deduct leaves 5, so both numbers are shown in the highlight colour, while 20
        // and 5 leaves 15 and hides it.
        if (mPresenter.getPointChat() - toBuChatPoint < 6) {
            String usePoint = String.format("<font color=\"#e96978\">%d</font>", mPresenter.getPointChat());
            String toBuChatPointStr = String.format("<font color=\"#e96978\">%d</font>", toBuChatPoint);
            mTextViewPoint.setText(Html.fromHtml("今日剩余的直聊点数为" + usePoint + ",确认将扣除" + toBuChatPointStr + "个点数"));
            mTextViewPoint.setVisibility(View.VISIBLE);
        } else {
            mTextViewPoint.setVisibility(View.GONE);
        }
    }

    private void updateSelect() {
        mTextViewChecked.setText("已选中" + selsetedList.size() + "个");
    }

    private void isAllSelect() {
        // Compares only sizes: with 3 rows the icon shows checked once 3 positions are selected,
        // and with no rows and no selection it also shows checked.
        if (mAdapter != null && mAdapter.getData().size() == selsetedList.size()) {
            mImageViewChecked.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_check_true_blue_solid));
        } else {
            mImageViewChecked.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_check_false));
        }
    }

    private void allSelect() {
        if (mAdapter != null) {
            // Acts as a toggle: if at least as many positions are selected as there are rows, all
            // are cleared; otherwise the list is replaced with 0 to n-1, so 3 rows with 2 selected
            // becomes [0, 1, 2].
            if (mAdapter.getData().size() <= selsetedList.size()) {
                selsetedList.clear();
            } else {
                selsetedList.clear();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    selsetedList.add(i);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // The label and icon are refreshed and the point check is sent even when the adapter does
        // not exist yet.
        updateSelect();
        isAllSelect();

        //更新点数显示
        mPresenter.verifyChatPoint(getVerifyChatPointReq());
    }


    @Override
    public void onLoadNoData() {
        // Swaps the loading placeholder for the empty-result layout only while the loading layout,
        // or no empty view, is showing, and hides the apply bar and top tip because there is
        // nothing to send.
        if (mAdapter.getEmptyView() == null || mAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            mRelativeLayout.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
            mAdapter.setEmptyView(R.layout.layout_batch_apply_delivery_empty);
        }
    }

    @Override
    public void getResumeListCallBack() {
        // Every loaded candidate starts selected; the indices are appended to whatever the list
        // already holds.
        for (int i = 0; i < mPresenter.getTalentsItemList().size(); i++) {
            selsetedList.add(i);
        }
        mAdapter.setSelectedList(selsetedList);
        mAdapter.setNewData(mPresenter.getTalentsItemList());

        //更新点数显示
        mPresenter.verifyChatPoint(getVerifyChatPointReq());

        updateSelect();
        isAllSelect();
    }

    private void applyDelivery() {
        // The InitiateChat helper and its listener are created on the first apply and reused on
        // later taps.
        if (mInitiateChat == null) {
            mInitiateChat = new InitiateChat(this, getContext());
            mInitiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
                @Override
                public void onSuccessListener(CreateConversationResult result) {
                    // The count in the toast is the size of the result's message-type list, and
                    // the screen closes right after.
                    showToastTips("已发起" + result.getNeedSendMessageType().size() + "个邀请投递");
                    finish();
                }

                @Override
                public void onPickPosListener(PosManageItem posManageItem) {
                }
            });
        }
        // An empty selection stops here with a prompt, so apply is never called with an empty user
        // list.
        if (selsetedList.size() == 0) {
            showToastTips("请选择简历");
            return;
        }
        mInitiateChat.apply(getVerifyChatPointReq());

    }

    /**
     * Each selected position is looked up in the presenter's talent list, so every stored position
     * must still be a valid index there; each entry carries this screen's position id as a string
     * together with that talent's user and resume ids.
     */
    private VerifyChatPointReq getVerifyChatPointReq() {
        List<ComInitiatePerUserVo> comInitiatePerUserVoList = Lists.newArrayList();
        for (Integer index : selsetedList) {
            TalentsItem talentsItem = mPresenter.getTalentsItemList().get(index);
            ComInitiatePerUserVo comInitiatePerUserVo = new ComInitiatePerUserVo();
            comInitiatePerUserVo.setChatPosId(String.valueOf(mPosId));
            comInitiatePerUserVo.setPerUserId(talentsItem.getPerUserId());
            comInitiatePerUserVo.setResumeId(talentsItem.getResumeId());

            comInitiatePerUserVoList.add(comInitiatePerUserVo);
        }
        VerifyChatPointReq chatVerifyReq = new VerifyChatPointReq();
        // The mod type and message type are fixed for this screen, and only the user list changes
        // between requests.
        chatVerifyReq.setModType("realTimeRec");
        chatVerifyReq.setInitiateChatMsgType(2);
        chatVerifyReq.setComInitiatePerUserVoList(comInitiatePerUserVoList);
        return chatVerifyReq;
    }

    @OnClick({R.id.head_title_back, R.id.iv_checked, R.id.tv_apply})
    public void onViewClicked(View view) {
        // All three bound clicks arrive here and are routed by view id; any other id is ignored.
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.iv_checked:
                allSelect();
                break;
            case R.id.tv_apply:
                applyDelivery();
                break;
        }
    }
}
