/*
 * Shows the user's starred job posts in a pull-to-refresh, paged list and lets them unstar one
 * row, clear all rows, apply with a picked resume, or open a chat with the company. The activity
 * is the view side of CollectContract: initData creates a CollectPresenter, and every result comes
 * back through the view callbacks below, which redraw the adapter. Row actions first store the
 * tapped item, its posId and its position in fields, and later dialogs and callbacks read those
 * fields. So each callback acts on the row the user touched most recently.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.CollectPosItem;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.im.widget.EasePickHRDialog;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.me.adapter.CollectPosAdapter;
import net.sollavan.zhitong.me.contract.CollectContract;
import net.sollavan.zhitong.me.presenter.CollectPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.PerChatActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.dialog.ResumeDefaultDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class CollectPosActivity extends BaseActivity implements CollectContract.View, View.OnClickListener {
    private CollectPosAdapter mCollectPosAdapter;
    private RecyclerView mRecyclerView;
    TextView mTextViewClearCollection;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CollectContract.Presenter mPresenter;
    /**
     * Row last passed to the collect listener. chatComUsersCallBack does nothing while this is
     * null, and updateChatParamsCallBack clears it after a chat opens.
     */
    private CollectPosItem currentJobItem;
    /**
     * posId of that row, read by the apply, resume-pick and optimize-log paths.
     */
    private String selectPosId;
    /**
     * Adapter position of that row. updateApplyCallBack reads the row at this index, so the list
     * must not have shifted since the tap.
     */
    private int selectIndex;
    /**
     * Copied from selectPosId only when the unstar dialog is confirmed. Touching another row's
     * buttons before the server answers therefore does not change which row updateCollectStatus
     * removes.
     */
    private String unCollectPosId;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made on other screens show up. The
        // null check covers a resume before setPresenter has run.
        if(mPresenter != null) {
            mPresenter.onRefreshCollectPosData();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here. mPresenter is assigned only in setPresenter, so
        // that call has to happen before any listener set in initView fires.
        new CollectPresenter(CollectPosActivity.this);
    }

    @Override
    public void initView() {
        ImageButton iBtnBack = findViewById(R.id.head_title_back);
        TextView tVHeadTitle = findViewById(R.id.head_title_content);
        mTextViewClearCollection = findViewById(R.id.head_title_other);

        tVHeadTitle.setText("收藏职位");
        // Clear stays disabled until updateCollectPosDta finds at least one row.
        setClearBtnEnabled(false);
        mTextViewClearCollection.setText("清空");

        mSwipeRefreshLayout = findViewById(R.id.collect_pos_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_per_primary);
        // A pull reloads the list through the presenter. The spinner is stopped in
        // configEmptyViewAndListener, which each load callback calls.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshCollectPosData();
            }
        });
        mRecyclerView = findViewById(R.id.collect_pos_recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a dp_8 gap under every row, the last one included.
                outRect.bottom = (int) (getResources().getDimension(R.dimen.dp_8));
            }
        };

        mRecyclerView.addItemDecoration(itemDecoration);

        mCollectPosAdapter = new CollectPosAdapter();
        mCollectPosAdapter.bindToRecyclerView(mRecyclerView);
        // Installs the empty-state view at once. The loading layout set further down replaces it,
        // and configEmptyViewAndListener puts the empty state back when the first load callback
        // arrives.
        configEmptyViewAndListener();
        mCollectPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectPosItem dataBean = (CollectPosItem) adapter.getData().get(position);
                // A row with posStatus 0 opens nothing. The tap returns before any log is written.
                if(dataBean == null || dataBean.getPosStatus() == 0) {
                    return;
                }
                LogUtil.takeBehaviorLog("per:app:CollectPos:pos", "posId", dataBean.getPosId());
                // The detail screen gets the posNum of every loaded row plus the tapped index. The
                // index comes from the adapter but the list comes from the presenter, so both must
                // hold the same rows in the same order.
                ArrayList<String> jobListFilterInfos = new ArrayList<>();
                for(CollectPosItem item : mPresenter.getCollectListData()) {
                    jobListFilterInfos.add(String.valueOf(item.getPosNum()));
                }
                ActivityUtil.startActivity(JobItemListActivity.getBundle(jobListFilterInfos, position, false, false), JobItemListActivity.class);
            }
        });

        mCollectPosAdapter.setOnCollectListener(new CollectPosAdapter.CollectListener() {
            @Override
            public void onCollectChangeListener(String flag, int position, CollectPosItem dataBean) {
                // Saved before the switch so that the dialog buttons and later presenter callbacks
                // know which row started the action.
                currentJobItem = dataBean;
                selectPosId = dataBean.getPosId();
                selectIndex = position;
                switch (flag) {
                    // Unstarring asks for confirmation first, and only the positive button sends
                    // cancelCollect.
                    case "unCollect":
                        //取消收藏
                        new SimpleDialog.Builder(getContext())
                                .content("确认要取消该职位的收藏吗？")
                                .contentGravity(Gravity.CENTER)
                                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Freezes the id being removed for updateCollectStatus,
                                        // because selectPosId changes on the next row action.
                                        unCollectPosId = selectPosId;
                                        mPresenter.cancelCollect(selectPosId);
                                        dialog.dismiss();
                                    }
                                })
                                .build().show();
                        break;
                    case "apply":
                        // A row already marked as applied is skipped, so a second tap sends
                        // nothing. updateApplyCallBack sets that mark.
                        if(currentJobItem != null && !currentJobItem.isApplyPos()) {
                            mPresenter.pickResumeToSubmit(selectPosId);
                        }
                        break;
                    case "chat":
                        // The reply arrives in chatComUsersCallBack, which reads the
                        // currentJobItem set above.
                        mPresenter.getChatComUsers(dataBean.getPosId(), null, 1);
                        break;
                    default:
                        break;
                }
            }
        });
        // The loading layout stays as the empty view until the first load callback swaps it out.
        mCollectPosAdapter.setEmptyView(R.layout.layout_status_load);
        // Paging goes through the presenter, and its outcome comes back through the load callbacks
        // below.
        mCollectPosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreCollectPosData();
            }
        },mRecyclerView);

        iBtnBack.setOnClickListener(this);
        mTextViewClearCollection.setOnClickListener(this);
    }

    @Override
    public void setPresenter(@NonNull CollectContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter runs after the assignment, so anything it triggers already sees
        // mPresenter.
        mPresenter.bindPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            // Clear-all also waits for confirmation. The list is emptied only in
            // clearAllCollectionCallBack, after the presenter reports back.
            case R.id.head_title_other:
                new SimpleDialog.Builder(getContext())
                        .title("清空后收藏列表将不可恢复，是否清空？")
                        .titleGravity(Gravity.CENTER)
                        .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.clearAllCollection();
                                dialog.dismiss();
                            }
                        }).build().show();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateCollectPosDta() {
        // Replaces the whole list with the presenter's data instead of appending, so the
        // presenter's list is the single source for every row shown.
        configEmptyViewAndListener();
        mCollectPosAdapter.setNewData(mPresenter.getCollectListData());
        // Only enables Clear here. Disabling happens when unstarring or clear-all leaves the list
        // empty.
        if(mCollectPosAdapter.getData().size() > 0) {
            setClearBtnEnabled(true);
        }
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        configEmptyViewAndListener();
        if(mCollectPosAdapter != null) {
            // Shows the adapter's end-of-list footer so that no further load-more requests fire.
            mCollectPosAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        if(mCollectPosAdapter != null) {
            // After a failed load, the shown rows are dropped and the load-more state is reset,
            // which leaves the empty-state view visible.
            mCollectPosAdapter.setNewData(null);
            mCollectPosAdapter.loadMoreComplete();
        }
        configEmptyViewAndListener();
    }

    /**
     * Stops the refresh spinner. When there is no empty view yet, or the current one is the
     * loading layout, it installs the empty-state layout and binds its see-more link. Otherwise it
     * leaves the existing view alone, so repeated calls do not rebind.
     */
    private void configEmptyViewAndListener() {
        mSwipeRefreshLayout.setRefreshing(false);
        if(mCollectPosAdapter.getEmptyView() == null || mCollectPosAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            mCollectPosAdapter.setEmptyView(R.layout.layout_collect_pos_empty);
            mCollectPosAdapter.getEmptyView().findViewById(R.id.collect_pos_empty_see_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到首页查看更多
                    ActivityUtil.startActivity(IndexActivity.newBundle(0), IndexActivity.class);
                }
            });
        }
    }

    /**
     * Reached after the presenter handles updateChatPosParams. The avatar and the from-uid come
     * from the row, not from the chat user.
     */
    @Override
    public void updateChatParamsCallBack(CollectPosItem dataBean, String chatImUserId, String chatUserName) {
        try {
            LogUtil.takeBehaviorLog("per:app:CollectPos:chat", "posId", dataBean.getPosId());
            String avatarURL = dataBean.getComUserPictureUrl();
            String ease_from_uid = String.valueOf(dataBean.getComId());
            // chatUserName must hold "name·company". Without a "·" the [1] lookup throws, the catch
            // swallows it, and no chat opens. The "com_" prefix is stripped from the IM id.
            PerChatActivity.gotoPerChatActivity(CollectPosActivity.this.getContext(), chatImUserId.replace("com_", ""), chatUserName.split("·")[0], chatUserName.split("·")[1], avatarURL, ease_from_uid);
            // Cleared only after the chat opens. If an exception is thrown, the row stays
            // remembered.
            currentJobItem = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getContactHrCallBack(final CollectPosItem dataBean, List<ComContactHr> data) {
        // data must really be an ArrayList, because it is cast here.
        final EasePickHRDialog easePickHRDialog = EasePickHRDialog.newInstance((ArrayList<ComContactHr>) data);
        easePickHRDialog.setOnHrItemPickListener(new EasePickHRDialog.OnHrItemPickListener() {
            @Override
            public void onHrItemItemPick(int index, ComContactHr data) {
                try {
                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                    String resumeusername = "com_" + data.getComUserId();
                    String comInfo = dataBean.getComName();
                    String hxAccount = data.getNickName() + "·" + comInfo;
                    String chatImUserId = data.getComUserId() + "_" + loginResult.getPerUserId();
                    String posId = String.valueOf(dataBean.getPosId());
                    // Opens the chat with the picked HR's comUserId and nickname and the row's
                    // short company name. The strings built just above are not passed on.
                    PerChatActivity.gotoPerChatActivity(CollectPosActivity.this.getContext(), data.getComUserId(), data.getNickName(), dataBean.getComShortName(), dataBean.getComUserPictureUrl(), String.valueOf(dataBean.getComId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        easePickHRDialog.show(getSupportFragmentManager(), "showPickHrDialog");
    }

    @Override
    public void chatComUsersCallBack(ChatComUsers result) {
        // Runs once per returned company user while a row is remembered. Each pass calls
        // straightTalk with a ChatPosition built from that row, then asks the presenter for chat
        // params, which leads to updateChatParamsCallBack.
        List<ChatComUsersItem> comUserList = result.getComUserList();
        for(int i = 0; i < comUserList.size(); i ++) {
            ChatComUsersItem chatComUsersItem = comUserList.get(i);
            if(currentJobItem != null) {
                // posId and posNum go through Integer.parseInt, so both must be numeric strings,
                // such as "305" and "12".
                EaseUtil.straightTalk(chatComUsersItem, new ChatPosition(currentJobItem.getPosName(), Integer.parseInt(currentJobItem.getPosId()), Integer.parseInt(currentJobItem.getPosNum()), currentJobItem.getCreTime(), currentJobItem.getReqWorkYear(), currentJobItem.getReqDegree(), currentJobItem.getJobLocationStr(), currentJobItem.getSalaryStr(), currentJobItem.getPropertyStr()));
                try {
                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                    // For example, comUserId 7 and perUserId 9 give resumeusername "com_7" and
                    // chatImUserId "7_9". hxAccount is nickname·shortName, the shape that
                    // updateChatParamsCallBack splits on "·".
                    String resumeusername = "com_"+chatComUsersItem.getComUserId();
                    String comInfo = chatComUsersItem.getComShortName();
                    String hxAccount = chatComUsersItem.getNickname() + "·" + comInfo;
                    String chatImUserId = chatComUsersItem.getComUserId() + "_" + loginResult.getPerUserId();
                    String posId = String.valueOf(currentJobItem.getPosId());

                    mPresenter.updateChatPosParams(currentJobItem, chatImUserId, posId, resumeusername, hxAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showOptimizeDialog() {
        //优化简历
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOptimize(new SimpleCallBack<>(this, new ProcessCallBack<OptimizeResult>() {
            @Override
            public void onProcessResult(OptimizeResult result) {
                if(result.getPerResumeOptimizeDetailVo() != null && result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount() > 0) {
                    new SimpleDialog.Builder(getContext())
                            .title(String.format("简历审核人员发现您的简历有%s项待优化项。优化后，方便HR更好的了解您", result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount()))
                            .titleGravity(Gravity.CENTER)
                            .withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both buttons log the posId of the last row touched, not of
                                    // an optimized item.
                                    LogUtil.takeBehaviorLog("per:app:pos:NowOptimize", "posId", String.valueOf(selectPosId));
                                    ActivityUtil.startActivity(OptimizeActivity.class);
                                    dialog.dismiss();
                                }
                            })
                            .withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LogUtil.takeBehaviorLog("per:app:pos:LaterOptimize", "posId", String.valueOf(selectPosId));
                                    dialog.dismiss();
                                }
                            }).show().setCancelable(false);
                }
            }
        }));
    }

    @Override
    public void showPickResumeDialog() {
        // Shows nothing when the presenter has no resumes. The list must be an ArrayList because
        // of the cast below.
        if(mPresenter.getResumePickList() == null || mPresenter.getResumePickList().size() == 0) {
            return;
        }

        ResumeDefaultDialog resumeListDialog = ResumeDefaultDialog.newInstance(null, (ArrayList<ResumeItem>) mPresenter.getResumePickList(), true);
        resumeListDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(final ResumeItem data) {
                // Applies to the row in selectPosId with the chosen resume's id. Success returns
                // through updateApplyCallBack.
                mPresenter.submitResumeApply(selectPosId, String.valueOf(data.getId()));
            }
        });
        resumeListDialog.show(getSupportFragmentManager(), "showPickResumeToSubmit");
    }

    @Override
    public void updateApplyCallBack() {
        showToastTips("投递成功");
        // Marks the row at selectIndex as applied, so its apply action is skipped from then on. It
        // then requests chat users for the same post, so a successful apply goes on toward a chat.
        CollectPosItem dataBean = mCollectPosAdapter.getData().get(selectIndex);
        dataBean.setApplyPos(true);
        mCollectPosAdapter.setData(selectIndex, dataBean);

        mPresenter.getChatComUsers(selectPosId, null, 1);
    }

    @Override
    public void updateCollectStatus() {
        showToastTips("已取消收藏");
        // Removal looks up the row by the posId confirmed in the unstar dialog.
        for(int i = 0; i < mCollectPosAdapter.getData().size(); i ++) {
            CollectPosItem item = mCollectPosAdapter.getData().get(i);
            if(item != null && unCollectPosId != null && unCollectPosId.equals(item.getPosId())) {
                mCollectPosAdapter.remove(i);
                break;
            }
        }
        // Clear is disabled once the last row is gone.
        if(mCollectPosAdapter.getData().size() == 0) {
            setClearBtnEnabled(false);
        }
    }

    @Override
    public void clearAllCollectionCallBack() {
        // Called after the server confirms. The adapter falls back to its empty view.
        mCollectPosAdapter.setNewData(null);
        setClearBtnEnabled(false);
    }

    public void setClearBtnEnabled(Boolean enabled) {
        mTextViewClearCollection.setEnabled(enabled);
        // Enabled and disabled use the same RGB value. The disabled string adds an 0x80 alpha
        // prefix, so the text shows at about half opacity.
        mTextViewClearCollection.setTextColor(Color.parseColor(enabled ? "#0052FF" : "#800052ff"));
    }

    //去完善简历
    @Override
    public void showNoResumeDialog() {
        // Prompts the user to complete the resume. The positive button hands off to
        // BaseApplication.gotoComplete, and touching outside the dialog does not close it.
        new SimpleDialog.Builder(this)
                .title("当前简历不完整，完善后再投递，面试机会更高哦~")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseApplication.getInstance().gotoComplete();
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("再看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(false).show();

    }
}
