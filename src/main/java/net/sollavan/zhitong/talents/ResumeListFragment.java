/*
 * Shows one paged, pull-to-refresh list of candidate resumes for one deal-type tab and lets the
 * user open, invite, reject, chat with, or batch-process them. The presenter fetches pages and
 * reports back through the view callbacks, which replace the adapter data or remove single rows by
 * position. A floating batch button slides in and out and switches the list into a multi-select
 * mode; the chosen row indices in selectedSet are turned into one status-update request and
 * removed in descending order once the presenter confirms. Chat starts through InitiateChat using
 * the fields selectItem and initiateChatMsgType, which its listener callbacks read later. Detail
 * and invite screens return a resume id, and the matching row is dropped from the list.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.DealResumeReq;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.talents.adapter.OtherAdapter;
import net.sollavan.zhitong.talents.adapter.ResumeListAdapter;
import net.sollavan.zhitong.talents.contract.ResumeListContract;
import net.sollavan.zhitong.talents.presenter.ResumeListPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ResumeListFragment extends BaseFragment implements ResumeListContract.View {

    /**
     * Argument keys shared with callers of newInstance; the position-id key stays private because
     * only this class reads it.
     */
    public static final String DEAL_TYPE = "DEAL_TYPE";
    public static final String MOD_TYPE = "MOD_TYPE";
    private static final String BUNDLE_KEY_POS_ID = "BUNDLE_KEY_POS_ID";
    /**
     * Request code that onActivityResult uses to tell a returning resume-detail screen apart from
     * the invite screen.
     */
    private static final int REQUEST_CODE_RESUME_DETAIL = 7;
    /**
     * Set in onAttach only when the host context implements OnTouchEventCallBack; initBatch calls
     * it without a null check, so the host must implement it.
     */
    private OnTouchEventCallBack mOnTouchEventCallBack;
    @BindView(R.id.recycleview)
    RecyclerView mRvResumes;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.resume_list_batch_layout)
    LinearLayout mLinearLayoutBatch;

    @BindView(R.id.resume_list_batch_fl)
    FrameLayout mFrameLayoutBatch;

    @BindView(R.id.resume_list_batch_img)
    ImageView mImageViewBatch;

    @BindView(R.id.resume_list_batch)
    TextView mTextViewBatch;

    @BindView(R.id.resume_list_batch_cancel)
    TextView mTextViewBatchCancel;

    @BindView(R.id.resume_list_batch_all)
    TextView mTextViewBatchAll;

    /**
     * Deal type of this tab: 0 shows the batch button, 1 and 2 pick button or normal bottoms, and
     * 2 and 3 change how shield-dialog and mark-status callbacks behave.
     */
    private int mDealType;

    ResumeListContract.Presenter mPresenter;

    private ResumeListAdapter mResumeListAdapter;

    /**
     * Stays null until setQuery is called; while null, every request is rebuilt from modType,
     * mDealType and mPosId.
     */
    private Map<String, String> mMapQuery;

    /**
     * True while the batch button is slid fully into view; toggleBatch flips it on every call in
     * which the layout exists.
     */
    private boolean isCanCollectedBatch = true;
    /**
     * True while the list is in multi-select ("处理") mode, so item taps toggle selection instead of
     * opening the resume.
     */
    private boolean isShowHandle = false;
    /**
     * Adapter positions of the selected rows. Positions rather than items are stored, so the set
     * is cleared whenever the data is replaced on refresh.
     */
    private Set<Integer> selectedSet = Sets.newHashSet();

    private String modType;
    private int mPosId;
    private TalentsItem selectItem;
    /**
     * Chat message type remembered from the last easeChat call: 1 sends a message, any other value
     * is treated as an invitation.
     */
    private int initiateChatMsgType;

    /**
     * Arguments are read back in onCreate, which runs before initData and initView need them.
     */
    public static ResumeListFragment newInstance(int dealType, int posId, String modType) {
        Bundle args = new Bundle();
        args.putInt(DEAL_TYPE, dealType);
        args.putString(MOD_TYPE, modType);
        args.putInt(BUNDLE_KEY_POS_ID, posId);
        ResumeListFragment fragment = new ResumeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The new position id only reaches requests while mMapQuery is null, since getListData
     * otherwise sends the stored query unchanged.
     */
    public void updatePickPosId(int posId) {
        mPosId = posId;
        mRefreshLayout.autoRefresh();
    }

    public void updateResumeData() {
        this.mRefreshLayout.autoRefresh();
    }

    /**
     * Refreshes only when the adapter's current empty view is the talents-empty layout set by
     * displayEmptyView(false), not the loading layout installed in initView.
     */
    public void updateResumeDataPick() {
        if (mResumeListAdapter != null) {
            int emptyViewLayoutId = mResumeListAdapter.getEmptyViewLayoutId();
            if (emptyViewLayoutId == R.layout.layout_status_talents_empty) {
                this.mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTouchEventCallBack) {
            mOnTouchEventCallBack = (OnTouchEventCallBack) context;
        }
    }

    /**
     * A missing position id falls back to 0 and is sent as "0" in the default query.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mDealType = bundle.getInt(DEAL_TYPE);
            modType = bundle.getString(MOD_TYPE);
            mPosId = bundle.getInt(BUNDLE_KEY_POS_ID, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here with the tab's deal type and position id; the reference is
        // stored when setPresenter is called on this view.
        new ResumeListPresenter(this, mDealType, mPosId);
    }

    /**
     * Order matters: changeDealType runs before initAdapter, so on this first pass the adapter is
     * null and only the batch button's visibility is applied.
     */
    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvResumes.setLayoutManager(layoutManager);
        mRvResumes.addItemDecoration(new LineItemAllSpaceDecorator());
        changeDealType();
        initAdapter();
        mResumeListAdapter.bindToRecyclerView(mRvResumes);

        //初始化empty_view
        displayEmptyView(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down passes fromRefresh true, which clears the selection in
                // updateResumesList and scrolls back to the top.
                getListData(true, false);
            }
        });

        initBatch();
    }

    /**
     * Applies the current mDealType to the batch button and, once the adapter exists, to its
     * bottom layout. Example: dealType 1 gives TYPE_BUTTON, 2 gives TYPE_NORMAL, and any other
     * value gives TYPE_NONE. The bottom type is left untouched in RECEIVE mode.
     */
    private void changeDealType() {

        if (mDealType == 0) {

            mFrameLayoutBatch.setVisibility(View.VISIBLE);
        } else {

            mFrameLayoutBatch.setVisibility(View.GONE);
        }

        if (mResumeListAdapter != null) {
            mResumeListAdapter.setDealType(mDealType);
            if (!modType.equals(ModeType.RECEIVE)) {
                mResumeListAdapter.setBottomType(mDealType == 1 ?
                        ResumeListAdapter.TYPE_BUTTON : mDealType == 2 ?
                        ResumeListAdapter.TYPE_NORMAL : ResumeListAdapter.TYPE_NONE);
            }
        }

        // Switching type while the button is expanded leaves multi-select mode and slides the
        // button away, so stale selections cannot carry over into the new list.
        if (mResumeListAdapter != null && isCanCollectedBatch) {
            cancelBatch();
            toggleBatch(false);
        }

    }

    /**
     * The RECEIVE-mode adapter always uses TYPE_NORMAL and only wires the chat callback; the other
     * modes also route invite and reject buttons to the presenter.
     */
    private void initAdapter() {

        if (modType.equals(ModeType.RECEIVE)) {

            mResumeListAdapter = new ResumeListAdapter(ResumeListAdapter.TYPE_NORMAL, mDealType, modType, new ResumeListAdapter.OnButtonClickListener() {
                @Override
                public void onClickInvite(int position, TalentsItem item) {

                }

                @Override
                public void onClickInappropriate(TalentsItem item) {

                }

                @Override
                public void onEaseChat(int position, TalentsItem item, int msgType) {
                    // Chat opens only for resumes the company may view; otherwise the shield
                    // dialog explains why.
                    if (item.isPermitViewFlag()) {
                        easeChat(item, msgType);
                    } else {
                        showShieldDialog(position, item, Dictionaries.getResumeImperfectTip(item.getUserName()));
                    }
                }
            });
        } else {

            mResumeListAdapter = new ResumeListAdapter(mDealType == 1 ?
                    ResumeListAdapter.TYPE_BUTTON : mDealType == 2 ?
                    ResumeListAdapter.TYPE_NORMAL : ResumeListAdapter.TYPE_NONE, mDealType, modType, new ResumeListAdapter.OnButtonClickListener() {
                @Override
                public void onClickInvite(int position, TalentsItem item) {
                    mPresenter.checkResumeStatus(position, modType, item, true);
                }

                @Override
                public void onClickInappropriate(TalentsItem talentsItem) {
                    // The row index is looked up with indexOf at click time, so dealResumeCallBack
                    // removes the row where it sits now.
                    mPresenter.dealResume(talentsItem.getResumeId(), talentsItem.getSourceId(), mResumeListAdapter.getData().indexOf(talentsItem), modType);
                }

                @Override
                public void onEaseChat(int position, TalentsItem item, int msgType) {
                    if (item.isPermitViewFlag()) {
                        easeChat(item, msgType);
                    } else {
                        showShieldDialog(position, item, Dictionaries.getResumeImperfectTip(item.getUserName()));
                    }
                }
            });
        }

        mResumeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes fromRefresh false, so the current selection survives the next
                // page.
                getListData(false, false);
            }
        });


        mResumeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In multi-select mode a tap toggles the row's index. The "全选" label changes to
                // "取消\n全选" when the count equals the data size. Example: 5 rows with indices 0–4
                // all in the set makes the label offer cancelling.
                if (isShowHandle) {

                    if (selectedSet.contains(position)) {
                        selectedSet.remove(position);
                    } else {
                        selectedSet.add(position);
                    }

                    List<TalentsItem> data = mResumeListAdapter.getData();
                    if (selectedSet.size() == data.size()) {
                        mTextViewBatchAll.setText("取消\n全选");
                    } else {
                        mTextViewBatchAll.setText("全选");
                    }

                    mResumeListAdapter.setSelected(selectedSet);
                    mResumeListAdapter.notifyItemChanged(position);
                } else {
                    // Outside batch mode the row is marked read locally and redrawn before the
                    // presenter checks its status; false marks this as an open request, not an
                    // invitation.
                    TalentsItem item = (TalentsItem) adapter.getItem(position);
                    if (item != null) {
                        item.setReadFlag(true);
                        mResumeListAdapter.notifyItemChanged(position);
                        mPresenter.checkResumeStatus(position, modType, item, false);
                    }
                }
            }
        });
    }

    /**
     * Gives the three batch controls their circular backgrounds, lets host touches collapse the
     * batch button, and collapses it after first layout.
     */
    private void initBatch() {
        drawCircle(mLinearLayoutBatch);
        drawCircle(mTextViewBatchCancel);
        drawCircle(mTextViewBatchAll);

        mOnTouchEventCallBack.setOnTouchEventListener(new IndexComActivity.OnTouchEventListener() {
            @Override
            public boolean OnTouchEvent(MotionEvent event) {
                // Outside touches only collapse the button when it is expanded and not in
                // multi-select mode; returning true reports the touch as consumed.
                if (isCanCollectedBatch && !isShowHandle) {
                    if (isShouldHideBatch(event)) {
                        toggleBatch(false);
                        return true;
                    }
                }
                return false;
            }
        });

        // Posted so it runs after layout, when getWidth is known and the slide distance is
        // non-zero. It moves isCanCollectedBatch from its initial true to false.
        mLinearLayoutBatch.post(new Runnable() {
            @Override
            public void run() {
                toggleBatch(false);
            }

        });
    }

    /**
     * The batch layout's window position plus its size gives its bounds. The comparisons are
     * strict, so a touch exactly on an edge counts as outside and returns true.
     */
    private boolean isShouldHideBatch(MotionEvent event) {
        int[] leftTop = {0, 0};
        //获取批量按钮在窗口中的位置
        mLinearLayoutBatch.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + mLinearLayoutBatch.getHeight();
        int right = left + mLinearLayoutBatch.getWidth();
        return !(event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom);
    }

    /**
     * Receiving the presenter immediately issues the first page request with fromRefresh true and
     * no loading dialog, using the default query built from this fragment's arguments.
     */
    @Override
    public void setPresenter(ResumeListContract.Presenter presenter) {
        mPresenter = presenter;

        Map<String, String> map = Maps.newHashMap();
        map.put("modType", modType);
        map.put("dealType", mDealType + "");
        map.put("posId", mPosId + "");

        mPresenter.getResumeList(map, true, false);
    }


    /**
     * Implemented by the host activity so this fragment can observe touch events dispatched there.
     */
    public interface OnTouchEventCallBack {
        void setOnTouchEventListener(IndexComActivity.OnTouchEventListener listener);
    }

    /**
     * Replaces the default query from now on. A missing or non-numeric "dealType" makes
     * Integer.valueOf throw NumberFormatException before changeDealType runs.
     */
    public void setQuery(Map<String, String> query) {
        mMapQuery = query;

        mDealType = Integer.valueOf(mMapQuery.get("dealType"));

        changeDealType();
    }

    /**
     * Map values are strings, so the ints are concatenated with "" (deal type 2 becomes "2").
     */
    public void getListData(boolean fromRefresh, boolean isShowLoadingDialog) {
        if (mMapQuery == null) {

            Map<String, String> map = Maps.newHashMap();
            map.put("modType", modType);
            map.put("dealType", mDealType + "");
            map.put("posId", mPosId + "");

            mPresenter.getResumeList(map, fromRefresh, isShowLoadingDialog);

        } else
            mPresenter.getResumeList(mMapQuery, fromRefresh, isShowLoadingDialog);
    }

    /**
     * The passed list replaces the adapter data on every call. disableLoadMoreIfNotFullPage lets
     * the library stop paging when the rows do not fill the screen.
     */
    @Override
    public void updateResumesList(List<TalentsItem> list, boolean isFromRefresh) {
        // A refresh resets the selection and label, because stored indices would no longer match
        // the new rows.
        if (isFromRefresh) {
            selectedSet.clear();
            mResumeListAdapter.setSelected(selectedSet);
            mTextViewBatchAll.setText("全选");
        }
        if (list != null && list.size() > 0) {
            displayEmptyView(false);
            mResumeListAdapter.setNewData(list);

            if (isFromRefresh) {
                mRvResumes.scrollToPosition(0);
            }

        } else {

            displayEmptyView(false);
            mResumeListAdapter.setNewData(null);
        }

        mResumeListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void finishRefreshAction() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFailedCallBack() {
        if (mResumeListAdapter != null)
            mResumeListAdapter.loadMoreFail();
    }

    @Override
    public void updateResumesListNoData() {
        if (mResumeListAdapter != null)
            mResumeListAdapter.loadMoreEnd();
    }

    @Override
    public void showShieldDialog(int pos, TalentsItem item, String tip) {

        new SimpleDialog.Builder(mActivity)
                .title(tip)
                .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming marks the resume's status through the presenter, except on
                        // tabs with deal type 2 or 3.
                        if (mDealType != 2 && mDealType != 3) {
                            mPresenter.markResumeStatus(pos, String.valueOf(item.getResumeId()), modType, item.getSourceId());
                        }
                    }
                }).show();
    }

    /**
     * RECEIVE mode forwards the item's position id; every other mode opens the detail as STORE
     * with position id 0.
     */
    @Override
    public void turnToResumeDetail(TalentsItem item, String resumeId) {
        ActivityUtil.startActivityForResult(this, ResumeDetailActivity.newBundle(resumeId,
                (modType.equals(ModeType.RECEIVE) ? ModeType.RECEIVE : ModeType.STORE),
                (modType.equals(ModeType.RECEIVE) ? item.getPosId() : 0),
                item.getSourceId() + "")
                , ResumeDetailActivity.class, REQUEST_CODE_RESUME_DETAIL);
    }

    @Override
    public void turnToInvitePage(TalentsItem item) {
        ActivityUtil.startActivityForResult(this, InviteInterviewActivity.newBundle(modType,
                item.getPosId(),
                item.getUserName(),
                item.getSourceId(),
                item.getResumeId(),
                item.getPerUserId()),
                InviteInterviewActivity.class, InviteInterviewActivity.REQUEST_CODE_INTERVIEW);
    }

    /**
     * Tab 3 keeps the row after marking; other tabs drop it. A position out of range throws inside
     * the try, and the exception is only printed.
     */
    @Override
    public void markResumeStatusCallBack(int position) {

        if (mDealType != 3) {
            try {
                mResumeListAdapter.getData().remove(position);
                mResumeListAdapter.notifyItemRemoved(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dealResumeCallBack(int position) {
        try {
            mResumeListAdapter.getData().remove(position);
            mResumeListAdapter.notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true installs the loading layout. false inflates the talents-empty layout and registers it
     * with its layout id, which updateResumeDataPick later compares against.
     */
    private void displayEmptyView(boolean isShowLoad) {

        if (isShowLoad) {
            mResumeListAdapter.setEmptyView(R.layout.layout_status_com_load);
        } else {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_status_talents_empty, null);
            mResumeListAdapter.setEmptyView(R.layout.layout_status_talents_empty, emptyView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_RESUME_DETAIL) {
                if (data != null) {

                    // -1 marks a missing deal type; such results leave the list as it is.
                    int dealType = data.getIntExtra("BUNDLE_KEY_DEAL_TYPE", -1);
                    String resumeId = data.getStringExtra("BUNDLE_KEY_RESUME_ID");

                    // A row is dropped only when the detail screen reports a deal type different
                    // from this tab's, meaning the resume now belongs to another list.
                    if (dealType != -1 && dealType != mDealType && !TextUtils.isEmpty(resumeId)) {

                        int delPos = queryResumePos(resumeId);
                        if (delPos != -1) {
                            mResumeListAdapter.notifyItemRemoved(delPos);
                            mResumeListAdapter.getData().remove(delPos);
                        }

                    }

                }
            } else if (requestCode == InviteInterviewActivity.REQUEST_CODE_INTERVIEW) {
                if (data != null) {

                    String resumeId = data.getStringExtra("BUNDLE_KEY_RESUME_ID");

                    // Any non-empty resume id returned from the invite screen removes that row,
                    // whatever its new state.
                    if (!TextUtils.isEmpty(resumeId)) {

                        int delPos = queryResumePos(resumeId);
                        if (delPos != -1) {
                            mResumeListAdapter.notifyItemRemoved(delPos);
                            mResumeListAdapter.getData().remove(delPos);
                        }

                    }
                }
            }
        }
    }

    /**
     * Compares each item's resume id as a string with the given id and returns the index of the
     * first match, or -1 when the list is empty or nothing matches.
     */
    private int queryResumePos(String resumeId) {

        if (mResumeListAdapter.getData().size() == 0) {
            return -1;
        }

        List<TalentsItem> data = mResumeListAdapter.getData();

        for (TalentsItem item : data) {
            if (String.valueOf(item.getResumeId()).equals(resumeId)) {
                return data.indexOf(item);
            }
        }

        return -1;
    }

    /**
     * Paints a screen-width square bitmap with a white, shadowed circle filling 90% of it.
     * Example: width 1080 px gives centre (540, 540), radius 486 and shadow radius 54. The bitmap
     * becomes the view's background.
     */
    private void drawCircle(View target) {
        int width = getResources().getDisplayMetrics().widthPixels;
        Bitmap circleBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas circleCanvas = new Canvas(circleBitmap);
        Paint circlePaint = new Paint();
        circlePaint.setColor(ResourceUtils.getColor(R.color.white));
        circlePaint.setShadowLayer((float) (width * 0.05), 0, 0, ResourceUtils.getColor(R.color.transparent_60));
        circleCanvas.drawCircle(width / 2, width / 2, (float) (width * 0.9 / 2), circlePaint);
        target.setBackground(new BitmapDrawable(circleBitmap));
    }


    @OnClick({R.id.resume_list_batch_layout, R.id.resume_list_batch_cancel, R.id.resume_list_batch_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resume_list_batch_layout:
                onClickBatch();
                break;
            case R.id.resume_list_batch_cancel:
                cancelBatch();
                break;
            // allBatch only changes the set and label, so the set is pushed to the adapter and
            // every row redrawn here.
            case R.id.resume_list_batch_all:
                allBatch();
                mResumeListAdapter.setSelected(selectedSet);
                mResumeListAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void onClickBatch() {
        //点击batch时 有进行批量选择的操作
        if (!isCanCollectedBatch) {//处于收起状态时先展开
            toggleBatch(true);
        } else {
            if (!isShowHandle) {//没有被点击处理操作则改变这个form
                changeBatch(false);
            } else {
                showResumeStateDialog();
            }
        }
    }

    /**
     * Clears everything when all rows are selected; otherwise adds every index from 0 to size-1,
     * keeping earlier picks. Example: 3 rows with {1} selected becomes {0, 1, 2}.
     */
    private void allBatch() {

        List<TalentsItem> data = mResumeListAdapter.getData();

        if (selectedSet.size() == data.size()) {
            mTextViewBatchAll.setText("全选");
            selectedSet.clear();
        } else {
            mTextViewBatchAll.setText("取消\n全选");
            for (int pos = 0; pos < data.size(); pos++) {
                selectedSet.add(pos);
            }
        }
    }

    /**
     * The adapter gets the current set before check boxes are shown or hidden, so redrawn rows
     * show the right checked state.
     */
    private void toggleCheck(boolean isShow) {
        mResumeListAdapter.setSelected(selectedSet);
        mResumeListAdapter.setShowCheck(isShow);
        mResumeListAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves multi-select mode: clears the selection, restores the "批量" label and icon, and runs
     * the two slide animations with false.
     */
    private void cancelBatch() {
        mTextViewBatchAll.setText("全选");
        selectedSet.clear();
        changeBatch(true);
        toggleBatchCancel(false);
        toggleBatchAll(false);
    }

    /**
     * Entering handle mode (false) swaps in a fresh empty set, sets isShowHandle, and runs both
     * slide animations with true. Either way, toggleCheck then applies the new isShowHandle value
     * to the check boxes.
     */
    private void changeBatch(boolean isCancel) {
        if (isCancel) {
            mTextViewBatch.setText("批量");
            mImageViewBatch.setImageResource(R.mipmap.icon_batch);
            isShowHandle = false;
        } else {
            mTextViewBatch.setText("处理");
            mImageViewBatch.setImageResource(R.mipmap.icon_handle);
            isShowHandle = true;
            toggleBatchCancel(true);
            toggleBatchAll(true);

            selectedSet = Sets.newHashSet();
        }
        toggleCheck(isShowHandle);
    }

    private void toggleBatch(boolean isShow) {

        if (mLinearLayoutBatch != null) {

            // Slide distance is half the layout width plus its right margin. Example: width 120
            // and margin 16 move the frame 76 px right to hide it, or animate back from 76 to 0 to
            // show it, over 200 ms.
            float translationX = mLinearLayoutBatch.getWidth() / 2;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLinearLayoutBatch.getLayoutParams();
            ObjectAnimator objectAnimator;
            if (isShow) {
                //展示
                objectAnimator = ObjectAnimator.ofFloat(mFrameLayoutBatch, "translationX", translationX + lp.rightMargin, 0);
            } else {
                //隐藏
                objectAnimator = ObjectAnimator.ofFloat(mFrameLayoutBatch, "translationX", 0, translationX + lp.rightMargin);
            }
            objectAnimator.setDuration(200);
            objectAnimator.start();
            isCanCollectedBatch = !isCanCollectedBatch;
        }
    }

    /**
     * true moves the cancel button from 0 to -200 px on Y; false moves it from -200 back to 0,
     * over 300 ms.
     */
    private void toggleBatchCancel(boolean isHide) {
        ObjectAnimator objectAnimator;

        if (!isHide) {
            objectAnimator = ObjectAnimator.ofFloat(mTextViewBatchCancel, "translationY", -200, 0);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(mTextViewBatchCancel, "translationY", 0, -200);
        }

        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * Moves the select-all button diagonally, by -200 px on X and -50 px on Y together over 300
     * ms: true goes from 0 to those offsets, false comes back to 0.
     */
    private void toggleBatchAll(boolean isHide) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1;
        ObjectAnimator objectAnimator2;



        if (!isHide) {
            objectAnimator1 = ObjectAnimator.ofFloat(mTextViewBatchAll, "translationX", -200, 0);
            objectAnimator2 = ObjectAnimator.ofFloat(mTextViewBatchAll, "translationY", -50, 0);
        } else {
            objectAnimator1 = ObjectAnimator.ofFloat(mTextViewBatchAll, "translationX", 0, -200);
            objectAnimator2 = ObjectAnimator.ofFloat(mTextViewBatchAll, "translationY", 0, -50);
        }

        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    private void showResumeStateDialog() {
        RecyclerView loadRv = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.layout_resume_state_dialog, null);
        // Each ItemData id is the status code that is sent: 1, 3 or 4.
        List<ItemData> data = Lists.newArrayList(new ItemData(1, "适合", "1"), new ItemData(3, "不适合", "3"), new ItemData(4, "待定", "4"));
        OtherAdapter otherAdapter = new OtherAdapter(mActivity);
        loadRv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        loadRv.setAdapter(otherAdapter);
        otherAdapter.setDivider(true);

        otherAdapter.setNewData(data);

        // A one-element array so the anonymous listener can update it. It starts at 1, so
        // confirming without touching the list submits status 1.
        final int[] dealResult = {1};
        otherAdapter.setOnPositionSelectedListener(new OtherAdapter.OnPositionSelectedListener() {
            @Override
            public void onSelected(ItemData data) {
                dealResult[0] = data.getId();
            }
        });


        new SimpleDialog.Builder(getContext())
                .title("批量处理")
                .customView(loadRv)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dealResult[0] != 0) {
                            mPresenter.updateResumeState(assembleData(dealResult[0]));
                            dialog.dismiss();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Builds one request per selected index, in ascending index order. The loop stops once it has
     * as many requests as selected indices. Example: 5 rows with {0, 3} yields two requests and
     * ends after index 3.
     */
    private ArrayList<DealResumeReq> assembleData(int status) {

        ArrayList<DealResumeReq> reqs = Lists.newArrayList();
        List<TalentsItem> data = mResumeListAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            if (selectedSet.contains(i)) {
                TalentsItem item = data.get(i);
                reqs.add(new DealResumeReq(item.getResumeId(), item.getSourceId(), status, modType));

                if (reqs.size() == selectedSet.size()) {
                    break;
                }
            }
        }

        return reqs;
    }

    /**
     * Removes the processed rows after the batch update succeeds. Indices are visited from highest
     * to lowest so earlier removals do not shift later ones: {1, 3} removes index 3, then 1.
     * Removing 1 first would turn old index 3 into 2.
     */
    @Override
    public void updateResumeStateCallBack() {

        TreeSet<Integer> treeSet = new TreeSet<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.compareTo(o1);
            }
        });

        treeSet.addAll(selectedSet);
        for (Integer integer : treeSet) {
            // The cast to int picks List.remove(int index) instead of remove(Object), which would
            // look for an Integer element.
            mResumeListAdapter.getData().remove((int) integer);
        }

        selectedSet.clear();
        mResumeListAdapter.setSelected(selectedSet);
        mResumeListAdapter.notifyDataSetChanged();
    }

    /**
     * Item and type are stored in fields because the InitiateChat listener reads them after the
     * request finishes. The position-picking flow is used in "store" mode when the item has no
     * chat position id yet.
     */
    private void easeChat(TalentsItem item, int msgType) {

        selectItem = item;
        initiateChatMsgType = msgType;
        initiateChat(modType.equals("store") && selectItem.getChatPosId() == 0);

    }

    private void initiateChat(boolean isPick) {
        InitiateChat initiateChat = new InitiateChat(this,getContext());

        initiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
            @Override
            public void onPickPosListener(PosManageItem pos) {
                // The picked position id is written back to the item, so later requests from
                // getChatPointReq use it instead of the item's posId.
                selectItem.setChatPosId(pos.getPosId());
            }

            @Override
            public void onSuccessListener(CreateConversationResult result) {

                if (initiateChatMsgType == 1) {//发消息
                    try {
                        // The conversation id is the person's user id prefixed with "per_"; any
                        // exception while starting the chat screen is printed and ignored.
                        ActivityUtil.startActivity(EaseChatActivity.newBundle(
                                "per_" + selectItem.getPerUserId(),
                                selectItem.getUserName(),
                                selectItem.getPerUserPhotoUrl(),
                                selectItem.getGender()),
                                EaseChatActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//邀请
                    showToastTips("已邀请投递");
                }
            }
        });
        if (isPick) {
            initiateChat.pickPos(getChatPointReq(selectItem, initiateChatMsgType), false);
        } else {
            initiateChat.apply(getChatPointReq(selectItem, initiateChatMsgType));
        }

    }

    /**
     * Wraps the one resume in a single-element list. For message type 1 a non-zero chatPosId wins
     * over posId (chatPosId 12 and posId 5 send "12"). Invitations always send posId.
     */
    private VerifyChatPointReq getChatPointReq(TalentsItem item, int initiateChatMsgType) {

        List<ComInitiatePerUserVo> comInitiatePerUserVos = Lists.newArrayList();
        ComInitiatePerUserVo perUserVo = new ComInitiatePerUserVo();

        perUserVo.setResumeId(item.getResumeId());
        perUserVo.setPerUserId(item.getPerUserId());


        if (initiateChatMsgType == 1) {//主动发起聊天
            if (item.getChatPosId() != 0) {
                perUserVo.setChatPosId(String.valueOf(item.getChatPosId()));
            } else {
                perUserVo.setChatPosId(String.valueOf(item.getPosId()));
            }
        } else {//邀请
            perUserVo.setChatPosId(String.valueOf(item.getPosId()));
        }

        comInitiatePerUserVos.add(perUserVo);

        VerifyChatPointReq verifyChatPointReq = new VerifyChatPointReq();
        verifyChatPointReq.setModType(modType);
        verifyChatPointReq.setInitiateChatMsgType(initiateChatMsgType);
        verifyChatPointReq.setComInitiatePerUserVoList(comInitiatePerUserVos);

        return verifyChatPointReq;
    }
}
