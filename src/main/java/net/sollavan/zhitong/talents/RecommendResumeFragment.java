/*
 * The presenter reaches this view through setPresenter and reports back via the contract
 * callbacks. A list of positions arrives in getSortPoCallBack, which picks one. pickPosition
 * resets the day window and asks for resumes. getResumeListCallBack then fills the card adapter
 * from the presenter's list. Swipes and the like or unlike buttons report a verdict through
 * judgeResume and fetch more when the stack runs out. mPosId and mDays are the shared state that
 * every load uses. The state overlay is driven together by showState, showLoading and hideLoading.
 */
package net.sollavan.zhitong.talents;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.notice.SawNoticeComActivity;
import net.sollavan.zhitong.position.PostJobActivity;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.talents.adapter.ResumeCardAdapter;
import net.sollavan.zhitong.talents.contract.RecommendResumeContract;
import net.sollavan.zhitong.talents.presenter.RecommendResumePresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.CardSlidePanel;
import net.sollavan.zhitong.widget.ComLoadImageView;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 找人才: the company home's first tab. Recommended resumes for the chosen position come as a card
 * stack (swipe right or "like" marks one suitable and collects it, left or "unlike" marks it
 * unsuitable); the bar above shows the server's counts and leads to new resumes, who saw me,
 * ongoing positions and a refresh of them.
 */
@RuntimePermissions
public class RecommendResumeFragment extends BaseFragment implements RecommendResumeContract.View {

    /** recentDays of the first load; "load more" widens it to the presenter's 7. */
    private static final int RECENT_DAYS = 3;
    /**
     * This is the wider window that load more switches to. onLoadNoMoreData compares mDays with it
     * to decide between offering load more and showing that nothing is left.
     */
    private static final int MORE_DAYS = 7;

    /**
     * These views are used without null checks from initView onward. The one exception is
     * mTvNewResume, which loadComNoticeCountCallBack checks because its result can arrive at any
     * time.
     */
    CardSlidePanel mCsResumeCard;
    LinearLayout mLlNewResume;
    TextView mTvNewResume;
    LinearLayout mLlSeeMe;
    TextView mTvSeeMe;
    LinearLayout mLlOngoingPos;
    TextView mTvOngoingPos;
    LinearLayout mLlPosRefresh;
    TextView mTvPosRefreshNum;
    TextView mPosName;
    TextView mTvLike;
    TextView mTvUnlike;
    LinearLayout mLlLike;
    FrameLayout mFlResumeState;
    LinearLayout mLlNoPos;
    LinearLayout mLlNoMore;
    LinearLayout mLlLoadMore;
    ComLoadImageView mSdLoading;

    private RecommendResumeContract.Presenter mPresenter;
    private ResumeCardAdapter mCardAdapter;
    /**
     * Both host callbacks are optional: onAttach sets each one only if the context implements that
     * interface, and every use checks for null.
     */
    private RecommendResumeCallBack mRecommendResumeCallBack;
    private ToggleRecommendResumeCourse mToggleCourse;
    private PickPhotoDialog mPickPhotoDialog;
    /**
     * mPosId is the position whose resumes are shown. It stays 0, the int default, until a
     * position is picked, and every load, verdict and chat request sends it.
     */
    private int mPosId;
    /**
     * mDays starts at RECENT_DAYS, is reset to it by each pickPosition, and is raised to MORE_DAYS
     * only by the load more button.
     */
    private int mDays = RECENT_DAYS;

    /**
     * The arguments bundle is empty, so the instance carries no state until the presenter answers.
     */
    public static RecommendResumeFragment newInstance() {
        Bundle args = new Bundle();
        RecommendResumeFragment fragment = new RecommendResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A host activity that implements neither interface still works. Tab switching, count
     * reloading and the first-use tip are simply skipped by their null checks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof RecommendResumeCallBack) {
            mRecommendResumeCallBack = (RecommendResumeCallBack) context;
        }
        if (context instanceof ToggleRecommendResumeCourse) {
            mToggleCourse = (ToggleRecommendResumeCourse) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_resume;
    }

    @Override
    public void initView() {
        // mActivity comes from BaseFragment and has to be set before initView runs, because the
        // adapter is built with it.
        mCardAdapter = new ResumeCardAdapter(mActivity);
        mCardAdapter.setOnClickListener(new ResumeCardAdapter.OnClickListener() {
            @Override
            public void onClick(TalentsItem item) {
                // The detail page receives the resume id and the source id as strings, together
                // with the current mPosId and the recommend mode.
                ActivityUtil.startActivity(ResumeDetailActivity.newBundle(item.getResumeId() + "",
                        ModeType.RECOMMAND, mPosId, item.getSourceId() + ""), ResumeDetailActivity.class);
            }

            @Override
            public void onEaseChat(TalentsItem item) {
                easeChat(item);
            }
        });
        // The panel reports each card that leaves. onShow is left empty, since only a vanish
        // changes state here.
        mCsResumeCard.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
            }

            // A right swipe means suitable; any other vanish type counts as unsuitable. When the
            // vanished index is the last one, for example index 4 of 5 cards, the next batch is
            // requested with the same mDays.
            @Override
            public void onCardVanish(int index, int type) {
                judgeResume(mCardAdapter.getItem(index), type == CardSlidePanel.VANISH_TYPE_RIGHT);
                if (index >= mCardAdapter.getCount() - 1) {
                    mPresenter.getRecommandResumeList(mPosId, mDays);
                }
            }
        });
        mCsResumeCard.setAdapter(mCardAdapter);
    }

    /**
     * No reference to the new presenter is kept here. mPresenter is assigned only in setPresenter,
     * and everything else in this class depends on that call.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new RecommendResumePresenter(this);
    }

    /**
     * The presenter is bound as soon as it is stored, so later callbacks can rely on mPresenter.
     */
    @Override
    public void setPresenter(RecommendResumeContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Hiding the tab hides the first-use tip that lies over the card stack. Showing it again asks
     * the host to reload the notice counts shown in the top bar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mToggleCourse != null) {
                mToggleCourse.hideRecommendResumeCourse();
            }
        } else if (mRecommendResumeCallBack != null) {
            mRecommendResumeCallBack.loadComNoticeAllCount();
        }
    }

    /**
     * The presenter is detached only if it was ever set, since onDestroy can run even if
     * setPresenter never did.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    /**
     * Handles every click on this tab and branches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new_resume:
                if (mRecommendResumeCallBack != null) {
                    // The host is asked to switch to tab index 1.
                    mRecommendResumeCallBack.selectTab(1);
                }
                break;
            case R.id.ll_see_me:
                ActivityUtil.startActivity(SawNoticeComActivity.class);
                break;
            case R.id.ll_ongoing_pos:
            case R.id.tv_pos_name:
                // The chosen position comes back through onActivityResult with
                // REQUEST_CODE_POSITION and is then applied by pickPosition.
                ActivityUtil.startActivityForResult(mActivity, SortPosListActivity.newBundle(),
                        SortPosListActivity.REQUEST_CODE_POSITION, SortPosListActivity.class);
                break;
            case R.id.ll_pos_refresh:
                // Refreshing starts with a point check; the answer arrives in getPointCallBack.
                mPresenter.getPoint(true);
                break;
            case R.id.tv_like:
            case R.id.tv_unlike:
                // When the stack is empty the showing index can be at or past the end, so the
                // guard skips the verdict. For example, with 5 cards and showing = 2, the third
                // card is judged.
                int showing = mCsResumeCard.getShowingIndex();
                if (showing < mCardAdapter.getCount()) {
                    judgeResume(mCardAdapter.getItem(showing), view.getId() == R.id.tv_like);
                    // the judged card and those swiped before it leave the stack
                    List<TalentsItem> list = mPresenter.getTalentsItemList();
                    // Continuing the example, subList(0, 3).clear() removes items 0–2 from the
                    // list that getTalentsItemList returns, leaving 2 cards.
                    list.subList(0, showing + 1).clear();
                    mCardAdapter.setList(list);
                    // The adapter is set again so the panel starts over at the first remaining
                    // card instead of keeping its old index.
                    mCsResumeCard.setAdapter(mCardAdapter);
                    if (list.isEmpty()) {
                        // Once the last card has been judged by button, the next batch is fetched,
                        // just as a swipe of the last card does.
                        mPresenter.getRecommandResumeList(mPosId, mDays);
                    }
                }
                break;
            case R.id.button_add_pos:
                mPresenter.postCheck();
                break;
            case R.id.button_load_more:
                // mDays is widened to MORE_DAYS before the load, so a later onLoadNoMoreData shows
                // that nothing is left instead of offering load more again.
                mDays = MORE_DAYS;
                mPresenter.loadRecommandResumeList(mPosId, mDays);
                break;
            case R.id.ll_input:
                ActivityUtil.startActivity(ResumeSearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * A suitable verdict both reports "suit" and adds the resume to the collection for this
     * position. An unsuitable verdict only reports "unsuit".
     */
    private void judgeResume(TalentsItem item, boolean suit) {
        mPresenter.updateRecommandSuit(suit ? "suit" : "unsuit", mPosId, item.getResumeId());
        if (suit) {
            mPresenter.addCollect(mPosId, item.getResumeId());
        }
    }

    /**
     * Starts a chat with the card's candidate for the current position. InitiateChat receives a
     * request with one ComInitiatePerUserVo, and only its success callback opens the chat page.
     * That page uses the IM id "per_" + perUserId. onPickPosListener stays empty because the
     * position is already fixed as mPosId.
     */
    private void easeChat(final TalentsItem item) {
        InitiateChat initiateChat = new InitiateChat(this, getContext());
        initiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
            @Override
            public void onPickPosListener(PosManageItem pos) {
            }

            @Override
            public void onSuccessListener(CreateConversationResult result) {
                ActivityUtil.startActivity(EaseChatActivity.newBundle("per_" + item.getPerUserId(),
                        item.getUserName(), item.getPerUserPhotoUrl(), item.getGender()), EaseChatActivity.class);
            }
        });
        ComInitiatePerUserVo perUserVo = new ComInitiatePerUserVo();
        perUserVo.setResumeId(item.getResumeId());
        perUserVo.setPerUserId(item.getPerUserId());
        // The position id travels as a string inside the request.
        perUserVo.setChatPosId(String.valueOf(mPosId));
        VerifyChatPointReq req = new VerifyChatPointReq();
        req.setModType(ModeType.RECOMMAND);
        req.setInitiateChatMsgType(1);
        req.setComInitiatePerUserVoList(Lists.newArrayList(perUserVo));
        initiateChat.apply(req);
    }

    /**
     * Positions in recommended order: the chosen one stays chosen, else the first is taken.
     */
    @Override
    public void getSortPoCallBack(List<PosManageItem> posList) {
        if (posList == null || posList.isEmpty()) {
            hideLoading();
            onLoadNoPosData();
            return;
        }
        // The ongoing-position counter shows how many positions the list contains.
        mTvOngoingPos.setText(String.valueOf(posList.size()));
        PosManageItem pick = posList.get(0);
        // The loop has no break, so the last entry whose id equals mPosId wins. If nothing
        // matches, for instance while mPosId is still 0, the first entry stays picked. Example:
        // with mPosId 12 and ids [5, 12, 9], position 12 is picked.
        for (PosManageItem item : posList) {
            if (item.getPosId() == mPosId) {
                pick = item;
            }
        }
        pickPosition(pick);
    }

    /**
     * Picking a position resets the window to RECENT_DAYS and clears any state view before
     * loading. A new position therefore always starts with the short window.
     */
    private void pickPosition(PosManageItem item) {
        mPosId = item.getPosId();
        mPosName.setText(item.getPosName());
        mDays = RECENT_DAYS;
        showState(null);
        mPresenter.loadRecommandResumeList(mPosId, mDays);
    }

    @Override
    public void getResumeListCallBack() {
        // showState(null) hides the state views; the frame stays visible only while the spinner is
        // still showing.
        showState(null);
        mLlLike.setVisibility(View.VISIBLE);
        mCardAdapter.setList(mPresenter.getTalentsItemList());
        mCsResumeCard.setAdapter(mCardAdapter);
        // The first-use tip appears only while this tab is visible and the stored preference
        // allows it.
        if (mToggleCourse != null && !isHidden() && SPUtils.getInstance().IsShowRecommendResumeCourse()) {
            mToggleCourse.showRecommendResumeCourse();
        }
    }

    /**
     * Shows one of the state views over the empty stack, or none.
     */
    private void showState(View state) {
        // Exactly one state view, or none, ends up visible. For example, showState(mLlLoadMore)
        // shows only the load more view and hides the like bar.
        mLlNoPos.setVisibility(state == mLlNoPos ? View.VISIBLE : View.GONE);
        mLlNoMore.setVisibility(state == mLlNoMore ? View.VISIBLE : View.GONE);
        mLlLoadMore.setVisibility(state == mLlLoadMore ? View.VISIBLE : View.GONE);
        // The frame also stays visible while the spinner shows, so clearing the state during a
        // load does not hide the spinner.
        mFlResumeState.setVisibility(state != null || mSdLoading.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        if (state != null) {
            mLlLike.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadNoMoreData() {
        // With mDays at 3 the user is offered load more. After load more has set mDays to 7,
        // running out shows the no-more view instead.
        showState(mDays == MORE_DAYS ? mLlNoMore : mLlLoadMore);
    }

    @Override
    public void onLoadNoPosData() {
        // With no positions, the name is cleared and the counter is set to 0 before the
        // no-position view is shown.
        mPosName.setText("");
        mTvOngoingPos.setText("0");
        showState(mLlNoPos);
    }

    @Override
    public void onLoadNoData() {
        showState(mLlLoadMore);
    }

    /**
     * The spinner sits inside mFlResumeState, so the frame has to be made visible as well.
     */
    @Override
    public void showLoading() {
        mSdLoading.setVisibility(View.VISIBLE);
        mFlResumeState.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The frame is hidden only when no state view is visible, so ending a load does not hide a
        // no-position or load more view.
        mSdLoading.setVisibility(View.GONE);
        if (mLlNoPos.getVisibility() != View.VISIBLE && mLlNoMore.getVisibility() != View.VISIBLE
                && mLlLoadMore.getVisibility() != View.VISIBLE) {
            mFlResumeState.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadComNoticeCountCallBack(NoticeComCountResult result) {
        // This result can arrive before or after the views exist, so it is ignored when the views
        // are missing or there is no result.
        if (result == null || mTvNewResume == null) {
            return;
        }
        mTvNewResume.setText(String.valueOf(result.getRes_wait_option()));
        mTvSeeMe.setText(String.valueOf(result.getNew_seeme()));
        mTvPosRefreshNum.setText(String.valueOf(result.getPos_refresh_today()));
    }

    @Override
    public void getPointCallBack(CheckRemainedPointResult result) {
        // Without any refresh points a toast is shown. Otherwise the presenter fetches the current
        // positions, which arrive in getCurPosCallBack.
        if (result.getPiontPos() <= 0) {
            showToastTips("刷新点数不足");
        } else {
            mPresenter.refreshCurPosAction();
        }
    }

    @Override
    public void getCurPosCallBack(ArrayList<PosManageItem> posDialog) {
        if (posDialog == null || posDialog.isEmpty()) {
            showToastTips("暂无在招职位");
            return;
        }
        // All the ids are collected so that confirming the dialog refreshes every listed position
        // at once.
        final ArrayList<Integer> ids = Lists.newArrayList();
        for (PosManageItem item : posDialog) {
            ids.add(item.getPosId());
        }
        new SimpleDialog.Builder(getContext())
                .title("刷新职位")
                .content("立即刷新全部" + ids.size() + "个在招职位？")
                .withPositiveContent("刷新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.refreshPos(ids);
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void refreshPosSucceed(ArrayList<Integer> ids) {
        // The notice counts are reloaded after a refresh, so the top bar shows the new refresh
        // count.
        showToastTips("已刷新" + ids.size() + "个职位");
        if (mRecommendResumeCallBack != null) {
            mRecommendResumeCallBack.loadComNoticeAllCount();
        }
    }

    @Override
    public void postCheckSucceed() {
        // Posting a position opens only after the presenter's check has passed; a failed check
        // goes to postCheckFailed instead.
        ActivityUtil.startActivity(PostJobActivity.class);
    }

    @Override
    public void postCheckFailed(String text) {
        // The failure text from the presenter becomes the dialog title, and the single button only
        // closes the dialog.
        new SimpleDialog.Builder(getContext())
                .title(text)
                .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * After the point check at start: a company whose business licence is not uploaded (2) is
     * asked for it.
     */
    @Override
    public void verifyBusiness() {
        // The result is the one stored by the presenter's point check. If it is missing, nothing
        // is shown.
        CheckRemainedPointResult result = mPresenter.getCheckRemainedPointResult();
        if (result != null && result.getLicenceCheckStat() == 2) {
            showVerifyBusinessDialog();
        }
    }

    @Override
    public void showVerifyBusinessDialog() {
        new SimpleDialog.Builder(getContext())
                .title("请上传营业执照")
                .content("上传营业执照并通过审核后，即可查看推荐人才")
                .withPositiveContent("去上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the prompt before opening the picker leaves only one dialog on
                        // screen.
                        showPickPhotoDialog();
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
     * The dialog and its listener are created once and reused every time the licence prompt is
     * confirmed.
     */
    private void showPickPhotoDialog() {
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    // Taking a photo goes through RecommendResumeFragmentPermissionsDispatcher. It
                    // calls pickPhotoCameraPermissionCallBack once CAMERA is granted and otherwise
                    // uses the rationale and denial handlers below.
                    RecommendResumeFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(RecommendResumeFragment.this);
                }

                @Override
                public void onPickPhotoClick() {
                    // Picking from the gallery needs no camera permission, so it opens directly.
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openPickPhoto();
                }
            });
        }
        // The picker answers the host activity, which hands the result to this tab.
        mPickPhotoDialog.show(mActivity, getChildFragmentManager(), "pickPhoto");
    }

    @Override
    public void updateExtraLicence() {
        showToastTips("营业执照已上传，等待审核");
    }

    /**
     * Both the position pick and the photo pick return here. A cancelled result, or one without
     * data, is ignored for both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SortPosListActivity.REQUEST_CODE_POSITION) {
            PosManageItem item = (PosManageItem) data.getSerializableExtra(SortPosListActivity.REQUEST_POSITION);
            if (item != null) {
                // A valid returned position goes through pickPosition, which resets the day window
                // and reloads the cards.
                pickPosition(item);
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected image is uploaded, using its compressed path; any further
            // selections are ignored.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                mPresenter.uploadExtraLicence(selectList.get(0).getCompressPath());
            }
        }
    }

    /**
     * This runs only with CAMERA granted. The null check covers the case where the dialog was
     * never created.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void pickPhotoCameraPermissionCallBack() {
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.openTakePhoto();
        }
    }

    /**
     * After a denial the dialog offers to open the settings page, since asking again no longer
     * helps.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDeniedAction() {
        showRationaleDialog(true, null);
    }

    /**
     * The rationale dialog lets the user proceed with the request or cancel it.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        showRationaleDialog(false, request);
    }

    /**
     * isOpenSetting true goes with a null request, so request is used only on the rationale path,
     * where it is set.
     */
    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("拍照需要摄像头权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(mActivity);
                        } else {
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!isOpenSetting) {
                            request.cancel();
                        }
                    }
                }).show();
    }

    /**
     * Results are passed on so that the dispatcher can call the granted, denied or rationale
     * method for CAMERA.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RecommendResumeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The home screen: its resume tab and its notice counts.
     */
    public interface RecommendResumeCallBack {
        void selectTab(int pos);

        void loadComNoticeAllCount();
    }

    /**
     * The home screen's first-use tip over the card stack.
     */
    public interface ToggleRecommendResumeCourse {
        void showRecommendResumeCourse();

        void hideRecommendResumeCourse();
    }
}
