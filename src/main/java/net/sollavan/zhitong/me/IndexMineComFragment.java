/*
 * Shows the company account's name and logo, read from the saved company login, plus a contact
 * nickname that the presenter reports back, and turns taps into screen launches or presenter
 * calls. The presenter reaches this view only through setPresenter, and onResume, the company info
 * tap and the avatar upload all use it from then on. A logo change goes from a tap, through the
 * pick-photo dialog, to onActivityResult, which hands the image path to the presenter. Results
 * return through the contract callbacks: a nickname, a company info page to open, an error toast
 * or a refresh success toast.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.contract.MineComContract;
import net.sollavan.zhitong.me.presenter.MineComPresenter;
import net.sollavan.zhitong.position.contract.PostCheckContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;

/**
 * Company "mine" tab: the company's name, logo and contact, and the entries to the company's
 * screens. Views are bound by IndexMineComFragment_ViewBinding, which sends every tap to
 * onViewClicked.
 */
public class IndexMineComFragment extends BaseFragment implements MineComContract.View {

    /**
     * Filled in by the view binding; initView and updateUserInfo dereference mTvComName and
     * mIvComAvator, so binding has to happen before initView runs.
     */
    ImageView mIvComAvator;
    TextView mTvComName;
    TextView mTvContactName;
    LinearLayout mLLContactName;
    LinearLayout mLinearLayoutBatch;
    TextView mTextViewBatchCancel;
    TextView mTextViewBatchAll;
    FrameLayout mFrameLayoutBatch;

    /**
     * Assigned only in setPresenter and null until then; onResume, the company info tap and the
     * upload in onActivityResult would throw a NullPointerException before it.
     */
    private MineComContract.Presenter mPresenter;
    /**
     * Created on the first logo tap and kept afterwards, so the listener is attached once and
     * later taps reuse the same dialog.
     */
    private PickPhotoDialog mPickPhotoDialog;
    /**
     * Latest nickname from getContactNickNameCallBack; it stays null until that callback arrives,
     * and the contact screen then receives null.
     */
    private String mContactNickName;
    private boolean mCanRefreshPos;

    /**
     * Attaches an empty argument bundle, so getArguments() returns a non-null Bundle even though
     * nothing is put in it.
     */
    public static IndexMineComFragment newInstance() {
        Bundle args = new Bundle();
        IndexMineComFragment fragment = new IndexMineComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_mine_com;
    }

    @Override
    public void initView() {
        // Fake bold is drawn by the paint, so the name looks bold without a bold typeface.
        mTvComName.getPaint().setFakeBoldText(true);
        // Fills the name and logo from saved login data at once, with no server round trip.
        updateUserInfo();
    }

    @Override
    public void initData(Bundle bundle) {
        // The new presenter is not kept here; the field is filled when setPresenter is called.
        new MineComPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, including each return from a screen opened by
        // onViewClicked or from the photo picker.
        mPresenter.bindPresenter();
    }

    @Override
    public void setPresenter(PostCheckContract.Presenter presenter) {
        // MineComPresenter hands itself in through the post-check view's setter.
        mPresenter = (MineComContract.Presenter) presenter;
    }

    /**
     * Any id not matched below falls through and the tap does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                ActivityUtil.startActivity(SettingComActivity.class);
                break;
            case R.id.fl_avator:
                showPickPhotoDialog();
                break;
            case R.id.ll_com_contact:
                // Passes whatever nickname is stored now, which is null if the presenter has not
                // reported one yet.
                ActivityUtil.startActivity(ModifyComContactActivity.newBundle(mContactNickName), ModifyComContactActivity.class);
                break;
            case R.id.tv_pos_manage:
                ActivityUtil.startActivity(PosManageActivity.class);
                break;
            case R.id.tv_interview:
                ActivityUtil.startActivity(InterviewManageActivity.class);
                break;
            case R.id.tv_resume_collect:
                ActivityUtil.startActivity(ResumeCollectActivity.class);
                break;
            case R.id.tv_my_rights:
                ActivityUtil.startActivity(MyRightsActivity.class);
                break;
            case R.id.tv_wei_recruitment:
                ActivityUtil.startActivity(WeiRecruitmentActivity.class);
                break;
            case R.id.tv_com_info:
                // Opens nothing itself; the page opens only when the presenter answers through
                // jumpComInfoPage, and a failure comes back through showComInfoErrorTips.
                mPresenter.getComResultInfo();
                break;
            case R.id.tv_customer_service:
                ActivityUtil.startActivity(WebLinkActivity.newBundle(WebLinkActivity.CONTRACT_PERSON_ONLINE,
                        "在线客服", true, true), WebLinkActivity.class);
                break;
            case R.id.tv_assets:
                ActivityUtil.startActivity(MemberServicesActivity.class);
                break;
        }
    }

    private void showPickPhotoDialog() {
        // Built lazily on the first tap; later taps skip straight to show.
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    // The dialog is dismissed before the camera opens, so it is not left on screen
                    // underneath it.
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openTakePhoto();
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openPickPhoto();
                }
            });
        }
        // Shown every time, whether the dialog was just built or reused.
        mPickPhotoDialog.show(this, getFragmentManager(), "pickPhoto");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the picture selector's result; only the first picked image is uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection uploads nothing and leaves the current logo in place.
            if (selectList.size() > 0) {
                mPresenter.upLoadUserAvatar(selectList.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void updateUserInfo() {
        // Without a saved company login the method returns and leaves the views showing their
        // previous content.
        LoginResult loginResult = SPUtils.getInstance().getLoginResultCom();
        if (loginResult == null) {
            return;
        }
        mTvComName.setText(loginResult.getComName());
        // The default logo shows while loading and also when the load fails, so a bad or missing
        // photo URL still leaves a logo in place.
        GlideApp.with(getActivity()).load(loginResult.getPhotoUrl())
                .placeholder(R.mipmap.icon_default_com_logo_44dp)
                .error(R.mipmap.icon_default_com_logo_44dp)
                .into(mIvComAvator);
    }

    @Override
    public void getContactNickNameCallBack(String nickName) {
        // Kept for the contact screen opened by the ll_com_contact tap as well as shown here.
        mContactNickName = nickName;
        mTvContactName.setText(nickName);
    }

    @Override
    public void jumpComInfoPage(GetComInfoResult result) {
        ActivityUtil.startActivity(CompanyInfoActivity.newBundle(result), CompanyInfoActivity.class);
    }

    @Override
    public void showComInfoErrorTips(String tips) {
        showToastTips(tips);
    }

    @Override
    public void refreshPosCheck(boolean canRefresh) {
        mCanRefreshPos = canRefresh;
    }

    @Override
    public void getPointCallBack(CheckRemainedPointResult checkRemainedPointResult) {
    }

    @Override
    public void getCurPosCallBack(ArrayList<PosManageItem> itemList) {
    }

    @Override
    public void checkFaceVerifyStatusCallBack(FaceVerifyStatusResult result) {
    }

    @Override
    public void refreshPosSucceed(ArrayList<Integer> posIdList) {
        // Only a toast; the returned id list is not read here.
        showToastTips("刷新成功");
    }

    @Override
    public void postCheckSucceed() {
    }

    @Override
    public void postCheckFailed(String error) {
    }
}
