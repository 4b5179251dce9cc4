/*
 * Shows a list of recommended positions, lets the user select several, and then either opens HR
 * chats for them or submits a resume to all of them. initData builds an OnekeyDeliveryPresenter
 * from the extras read in handleIntent, and setPresenter stores it in mPresenter. The presenter's
 * results come back through the OnekeyDeliveryContract.View callbacks further down. selsetedList
 * holds adapter positions, so every posId lookup through mAdapter.getItem depends on it matching
 * the data last passed to setNewData. mTitle picks the tip text and the behaviour-log keys, and
 * isApply records whether the user chatted or applied before leaving.
 */
package com.talvoto.zhitong.position;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.ChatComUsersItem;
import com.talvoto.zhitong.data.result.ChatPosition;
import com.talvoto.zhitong.data.result.ComContactHr;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.data.result.RecommendJobResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.im.ui.EasePerChatActivity;
import com.talvoto.zhitong.im.widget.EasePickHRDialog;
import com.talvoto.zhitong.login.IndexActivity;
import com.talvoto.zhitong.position.Presenter.OnekeyDeliveryPresenter;
import com.talvoto.zhitong.position.adapter.OneKeyDeliveryAdapter;
import com.talvoto.zhitong.position.contract.OnekeyDeliveryContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.EaseUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.dialog.ResumeDefaultDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 一键投递界面
 */
public class OnekeyDeliveryActivity extends BaseActivity implements OnekeyDeliveryContract.View {

    /**
     * 页面标题
     */
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";

    /**
     * 页面来源
     */
    public static final String BUNDLE_KEY_VIEW_FORM = "BUNDLE_KEY_VIEW_FORM";

    /**
     * 传递给 Presenter 的职位参数
     */
    public static final String BUNDLE_KEY_POS_NUM = "BUNDLE_KEY_POS_NUM";

    /**
     * 页面标题
     */
    @BindView(R.id.head_title_content)
    TextView mHeadTitle;

    /**
     * 提示栏
     */
    @BindView(R.id.oneley_tip)
    TextView mTextViewTip;

    /**
     * 推荐列表
     */
    @BindView(R.id.rv_pos_list)
    RecyclerView mRecyclerView;

    /**
     * 提示栏布局
     */
    @BindView(R.id.oneKey_tip_layout)
    View mViewTipLayout;

    /**
     * 发送按钮布局
     */
    @BindView(R.id.oneKey_btn)
    View mViewBtnLayout;

    /**
     * title
     */
    private String mTitle, mViewForm, posNum;

    /**
     * presenter
     */
    private OnekeyDeliveryContract.Presenter mPresenter;

    /**
     * 推荐职位列表适配器
     */
    private OneKeyDeliveryAdapter mAdapter;

    /**
     * 选中item列表
     */
    private List<Integer> selsetedList = Lists.newLinkedList();
    /**
     * Set when a single card's chat button is pressed and cleared once the chat screen is started;
     * chatComUsersCallBack opens a one-to-one chat only while this is non-null.
     */
    private RecommendJobItem currentJobItem;
    /**
     * Becomes true once the user chats or applies; while it is false, leaving with the back arrow
     * is counted as closing the panel without applying.
     */
    private boolean isApply = false;

    /**
     * Bundle without a position number, so posNum stays null in handleIntent.
     */
    public static Bundle newBundle(String title, String viewForm) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_VIEW_FORM, viewForm);
        return bundle;
    }

    /**
     * Same as the two-argument form, plus the value handed to the presenter under
     * BUNDLE_KEY_POS_NUM.
     */
    public static Bundle newBundle(String title, String viewForm, String posNum) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_VIEW_FORM, viewForm);
        bundle.putString(BUNDLE_KEY_POS_NUM, posNum);
        return bundle;

    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        if (extras != null) {
            mTitle = extras.getString(BUNDLE_KEY_TITLE);
            // Falls back to "1" when the key is absent or null; title and position number simply
            // stay null in that case.
            mViewForm = extras.getString(BUNDLE_KEY_VIEW_FORM, "1");
            posNum = extras.getString(BUNDLE_KEY_POS_NUM);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_delivery;
    }

    public OnekeyDeliveryActivity() {
    }

    @Override
    public void setPresenter(OnekeyDeliveryContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
        // The presenter is bound as soon as it is attached, and every later mPresenter call in
        // this class relies on that.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new instance is not kept here; mPresenter is only ever assigned through
        // setPresenter.
        new OnekeyDeliveryPresenter(this, mViewForm, posNum);
    }

    /**
     * 设置adapter属性
     */
    @Override
    public void initView() {
        mHeadTitle.setText(mTitle);
        // The title shown after a successful application switches the tip to the "people who
        // applied here also applied to" text; every other title gets the generic recommendation
        // text.
        if (mTitle.equals("投递成功")) {
            mTextViewTip.setText("投该职位的人还投了");
        } else {
            mTextViewTip.setText("我们为您推荐了以下岗位");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new OneKeyDeliveryAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The loading layout serves as the empty view until the first result or failure arrives;
        // configEmptyViewStatus checks for this layout id before it replaces it.
        mAdapter.setEmptyView(R.layout.layout_status_load);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A click toggles the position in or out of the selection. Integer.valueOf makes
                // remove(Object) run instead of remove(int index). The size check happens before
                // adding, so the list can reach 51 entries: at size 50 the add still happens, at
                // 51 it does not.
                if (selsetedList.contains(position)) {
                    selsetedList.remove(Integer.valueOf(position));
                } else if (selsetedList.size() <= 50) {
                    selsetedList.add(position);
                }

                // The whole list is redrawn so each item can show the updated selection.
                mAdapter.setSelsetedList(selsetedList);
                mAdapter.notifyDataSetChanged();

            }
        });

        mAdapter.setOnClickListener(new OneKeyDeliveryAdapter.OnClickListener() {
            @Override
            public void onClick(RecommendJobItem item) {
                // A single card's chat remembers the card, so chatComUsersCallBack can open the
                // chat directly when exactly one HR user comes back.
                if (item != null) {
                    currentJobItem = item;
                    mPresenter.getChatComUsers(item.getPosId(), null, 1);

                    //清除批量投递记录
                    SPUtils.getInstance().cleanBatchApply();
                    isApply = true;

                    //埋点
                    if (mTitle.equals("注册成功")) {
                        // Log keys follow the page title; titles other than the three known ones
                        // log nothing.
                        LogUtil.takeBehaviorLog("per:app:regSuccess:chat", "posId", item.getPosId());
                    } else if (mTitle.equals("修改成功")) {
                        LogUtil.takeBehaviorLog("per:app:resumeSuccess:chat", "posId", item.getPosId());
                    } else if (mTitle.equals("投递成功")) {
                        LogUtil.takeBehaviorLog("per:app:applySuccess:chat", "posId", item.getPosId());
                    }
                }
            }
        });
    }

    @OnClick({R.id.head_title_back, R.id.onekey_refresh, R.id.oneKey_delivery, R.id.oneKey_chat})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.head_title_back:
                //未投递时记录投递面板的关闭次数
                if (!isApply) {
                    SPUtils.getInstance().recordBatchApplyCloseTimes();
                }

                //埋点
                if (mTitle.equals("注册成功")) {
                    LogUtil.takeBehaviorLog("per:app:regSuccess:quit");
                } else if (mTitle.equals("修改成功")) {
                    LogUtil.takeBehaviorLog("per:app:resumeSuccess:quit");
                } else if (mTitle.equals("投递成功")) {
                    LogUtil.takeBehaviorLog("per:app:applySuccess:quit");
                }
                // This goes through the overridden onBackPressed, which may start IndexActivity
                // first.
                onBackPressed();
                break;

            //再来一批
            case R.id.onekey_refresh:
                // Requests a new batch; the result arrives in updatePosListData, which resets the
                // selection to the whole new list.
                mPresenter.getRecommendJobList();
                //埋点
                if (mTitle.equals("注册成功")) {
                    LogUtil.takeBehaviorLog("per:app:regSuccess:change");
                } else if (mTitle.equals("修改成功")) {
                    LogUtil.takeBehaviorLog("per:app:resumeSuccess:change");
                } else if (mTitle.equals("投递成功")) {
                    LogUtil.takeBehaviorLog("per:app:applySuccess:change");
                }
                break;

            //发起直聊
            case R.id.oneKey_chat:
                if (selsetedList.size() > 0) {
                    String posIds = null;
                    List<String> ids = Lists.newArrayList();

                    //多个职位
                    for (Integer i : selsetedList) {
                        // Selected positions are turned into posIds in selection order and joined
                        // with commas; for example, positions [0, 2] holding ids 11 and 13 give
                        // "11,13".
                        RecommendJobItem item = mAdapter.getItem(i);
                        ids.add(item.getPosId());
                    }
                    posIds = StringUtils.join(ids, ",");


                    //清除批量投递记录
                    SPUtils.getInstance().cleanBatchApply();
                    isApply = true;

                    // Type 1 marks a chat request. chatComUsersCallBack opens a single chat only
                    // when exactly one user returns and currentJobItem is set; otherwise it shows
                    // the count and closes the page.
                    mPresenter.getChatComUsers(posIds, null, 1);
                    //埋点
                    if (mTitle.equals("注册成功")) {
                        LogUtil.takeBehaviorLog("per:app:regSuccess:chatAll");
                    } else if (mTitle.equals("修改成功")) {
                        LogUtil.takeBehaviorLog("per:app:resumeSuccess:chatAll");
                    } else if (mTitle.equals("投递成功")) {
                        LogUtil.takeBehaviorLog("per:app:applySuccess:chatAll");
                    }

                } else {
                    // With an empty list the press is ignored silently; the hint appears only when
                    // there was something to select.
                    if (mAdapter.getData().size() > 0) {
                        showToastTips("请选择职位");
                    }
                }
                break;

            //一键投递
            case R.id.oneKey_delivery:
                // The positions are collected later, in showPickResumeDialog or
                // submitDefaultCallBack, from selsetedList as it stands at that moment.
                if (selsetedList.size() > 0) {

                    //清除批量投递记录
                    SPUtils.getInstance().cleanBatchApply();
                    isApply = true;

                    //选择简历投递
                    mPresenter.pickResumeToSubmit();

                    //埋点
                    if (mTitle.equals("注册成功")) {
                        LogUtil.takeBehaviorLog("per:app:regSuccess:applyAll");
                    } else if (mTitle.equals("修改成功")) {
                        LogUtil.takeBehaviorLog("per:app:resumeSuccess:applyAll");
                    } else if (mTitle.equals("投递成功")) {
                        LogUtil.takeBehaviorLog("per:app:applySuccess:applyAll");
                    }
                } else {
                    if (mAdapter.getData().size() > 0) {
                        showToastTips("请选择职位");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getContactHrCallBack(RecommendJobItem item, List<ComContactHr> data) {
        // Lists the HR users returned for item in a picker; picking one starts a chat about that
        // item.
        EasePickHRDialog easePickHRDialog = EasePickHRDialog.newInstance((ArrayList) data);
        easePickHRDialog.setOnHrItemPickListener(new EasePickHRDialog.OnHrItemPickListener() {
            @Override
            public void onHrItemItemPick(int position, ComContactHr comContactHr) {
                try {
                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                    // The chat id is "com_" plus the HR's company user id, and the context joins
                    // both user ids; for example, HR 12 and user 34 give "com_12" and "12_34".
                    String huanxinId = "com_" + comContactHr.getComUserId();
                    String companyName = item.getComName();
                    // The display name is the HR nickname and the company name joined by a middle
                    // dot.
                    String perUserName = comContactHr.getNickName() + "·" + companyName;
                    //构造上下文对象
                    String context = comContactHr.getComUserId() + "_" + loginResult.getPerUserId();
                    //职位id
                    String posId = String.valueOf(item.getPosId());

                    mPresenter.updateChatPosParams(item, context, posId, huanxinId, perUserName);
                } catch (Exception e) {
                    // Any exception, such as one from a missing login result, is only printed, and
                    // the pick then has no further effect.
                    e.printStackTrace();
                }
            }
        });

        easePickHRDialog.show(getSupportFragmentManager(), "showPickHrDialog");
    }

    @Override
    public void updateChatParamsCallBack(RecommendJobItem item, String tage, String userName) {
        try {
            // Opens the chat screen with the tag and name passed in, plus the company's logo and
            // id from the job item.
            ActivityUtil.startActivity(EasePerChatActivity.newBundle(tage, userName, item.getLogoUrl(), String.valueOf(item.getComId())),
                    EasePerChatActivity.class);
            // Clearing here means a later batch chat is not treated as this card's one-to-one
            // chat.
            currentJobItem = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updatePosListData(RecommendJobResult mRecommendJobResult) {

        // Every returned position is preselected, and indices 0..n-1 replace the earlier contents
        // of selsetedList. The selection is handed to the adapter before the new data.
        selsetedList.clear();
        for (int i = 0; i < mRecommendJobResult.getPosList().size(); i++) {
            selsetedList.add(i);
        }

        // The tip and button bars only become visible here; an empty result leaves them in
        // whatever state they already had.
        if (mRecommendJobResult.getPosList().size() > 0) {
            mViewTipLayout.setVisibility(View.VISIBLE);
            mViewBtnLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.setSelsetedList(selsetedList);
        mAdapter.setNewData(mRecommendJobResult.getPosList());
    }

    @Override
    public void updatePosListDataFailed() {
        configEmptyViewStatus();
    }

    private void configEmptyViewStatus() {
        // The empty view is replaced only while none exists or the loading placeholder is still
        // set, so repeated failures do not rebuild it.
        if (mAdapter.getEmptyView() == null || mAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            mAdapter.setEmptyView(R.layout.layout_recommend_empty);
            View emptyView = mAdapter.getEmptyView();
            // The recommend-empty layout is cut down to the "new positions are on the way" text:
            // its recommendation block is hidden and its search button opens JobResearchActivity.
            TextView mTextViewNewest = (TextView) emptyView.findViewById(R.id.tv_newest);
            View mViewRecommend = emptyView.findViewById(R.id.ll_recommend);
            Button mButtonEmptySearch = (Button) emptyView.findViewById(R.id.recommend_item_empty_search);
            mTextViewNewest.setText("新职位正陆续赶来");
            mTextViewNewest.setVisibility(View.VISIBLE);
            mViewRecommend.setVisibility(View.GONE);
            mButtonEmptySearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(JobResearchActivity.class);
                }
            });
        }
    }

    @Override
    public void showPickResumeDialog() {
        List<ResumeItem> mResumeList = mPresenter.getResumePickList();
        // Without any resumes, nothing is shown and nothing is submitted.
        if (mResumeList == null || mResumeList.size() == 0) {
            return;
        }

        ResumeDefaultDialog dialog = ResumeDefaultDialog.newInstance(null, (ArrayList) mPresenter.getResumePickList(), true);
        dialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem item) {
                // Positions are read from selsetedList when a resume is picked, not when the
                // dialog was opened.
                String posIds = null;
                List<String> ids = Lists.newArrayList();
                //多个职位

                for (Integer i : selsetedList) {
                    RecommendJobItem jobItem = mAdapter.getItem(i);
                    ids.add(jobItem.getPosId());
                }
                posIds = StringUtils.join(ids, ",");
                // Submits every selected posId together with the picked resume's id.
                mPresenter.submitResumeApply(posIds, String.valueOf(item.getId()));
            }
        });

        dialog.show(getSupportFragmentManager(), "showPickResumeToSubmit");

    }

    @Override
    public void submitDefaultCallBack(String id) {
        String posIds = null;
        List<String> ids = Lists.newArrayList();
        //多个职位
        for (Integer i : selsetedList) {
            RecommendJobItem item = mAdapter.getItem(i);
            ids.add(item.getPosId());
        }
        posIds = StringUtils.join(ids, ",");
        // Same submission as the resume dialog, using the resume id passed in instead of a picked
        // one.
        mPresenter.submitResumeApply(posIds, id);
    }

    @Override
    public void updateApplyCallBack() {
        String posIds = null;
        List<String> ids = Lists.newArrayList();

        //多个职位
        for (Integer i : selsetedList) {
            RecommendJobItem item = mAdapter.getItem(i);
            ids.add(item.getPosId());
        }
        posIds = StringUtils.join(ids, ",");

        // After applying, HR users for the same selection are requested with type 2, which makes
        // chatComUsersCallBack report the applied count and close the page.
        mPresenter.getChatComUsers(posIds, null, 2);
    }

    private RecommendJobItem getJobItem(String posId) {
        // Linear search over the presenter's recommended items by exact posId string; returns null
        // when none matches.
        List<RecommendJobItem> items = mPresenter.getRecommendJobItems();
        for (RecommendJobItem item : items) {
            if (item.getPosId().equals(posId)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void chatComUsersCallBack(ChatComUsers mComUsers, int type) {
        // Each returned user whose position is still among the recommendations gets a ChatPosition
        // copied from that job and is passed to EaseUtil.straightTalk; users with no matching job
        // are skipped. posId and posNum must be numeric strings, because Integer.parseInt throws
        // otherwise.
        for (int i = 0; i < mComUsers.getComUserList().size(); i++) {
            ChatComUsersItem item = mComUsers.getComUserList().get(i);
            ChatPosition chatPosition = new ChatPosition();

            RecommendJobItem jobItem = getJobItem(String.valueOf(item.getPosId()));
            if (jobItem != null) {
                chatPosition.setPosName(jobItem.getPosName());
                chatPosition.setPosId(Integer.parseInt(jobItem.getPosId()));
                chatPosition.setPosNum(Integer.parseInt(jobItem.getPosNum()));
                chatPosition.setCreateDate(jobItem.getCreateDate());
                chatPosition.setReqWorkYear(jobItem.getReqWorkYear());
                chatPosition.setReqDegree(jobItem.getReqDegree());
                chatPosition.setReqWorkLocationCityAddr(jobItem.getReqWorkLocationCityAddr());
                chatPosition.setSalaryStr(jobItem.getSalaryStr());
                chatPosition.setPropertyStr(jobItem.getPropertyStr());
                EaseUtil.straightTalk(item, chatPosition);
            }
        }
        int size = 0;
        // A one-to-one chat opens only for a type 1 request with exactly one returned user and a
        // card held in currentJobItem; it then goes through updateChatPosParams, the same way as a
        // pick in getContactHrCallBack.
        if (type == 1 && mComUsers.getComUserList().size() == 1 && currentJobItem != null) {

            try {
                ChatComUsersItem item = mComUsers.getComUserList().get(0);
                LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                String huanxinId = "com_" + item.getComUserId();
                String companyName = item.getComName();
                String perUserName = item.getNickname() + "·" + companyName;
                //构造上下文对象
                String context = item.getComUserId() + "_" + loginResult.getPerUserId();
                //职位id
                String posId = String.valueOf(currentJobItem.getPosId());

                mPresenter.updateChatPosParams(currentJobItem, context, posId, huanxinId, perUserName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Counts come from selsetedList, not from how many users were returned; for example,
            // three selected positions show 3 even if two users came back.
            if (type == 1) {
                size = selsetedList.size();
                showToastTips("已发起" + size + "个直聊");
            } else {
                size = selsetedList.size();
                showToastTips("已投递" + size + "个岗位");
            }
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        boolean isClare = true;
        // If IndexActivity is not among the activities in BaseApplication.linkActivityList, it is
        // started with newBundle(4) before this page finishes.
        for (Activity activity : BaseApplication.linkActivityList) {
            if (activity.getClass().getSimpleName().equals("IndexActivity")) {
                isClare = false;
                break;
            }
        }
        if (isClare) {
            ActivityUtil.startActivity(IndexActivity.newBundle(4), IndexActivity.class);
        }
        super.onBackPressed();
    }
}
