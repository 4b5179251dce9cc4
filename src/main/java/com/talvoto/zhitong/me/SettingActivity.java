/*
 * A settings screen that links to other settings screens, holds two switches and a cache-size
 * label, and asks for confirmation before logging out. The presenter built in initData is not
 * stored at creation. The activity gets it through setPresenter, which also binds it. Switch
 * changes go to the presenter without their new value, and results come back through
 * updatePublicSetting, updateRecommendSetting and updateCacheFileSize.
 */
package com.talvoto.zhitong.me;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.me.contract.SettingContract;
import com.talvoto.zhitong.me.presenter.SettingPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.BadgeUtil;
import com.talvoto.zhitong.util.CleanUtils;
import com.talvoto.zhitong.widget.SwitchTypeButton;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener, SettingContract.View {

	/**
	 * This is set only through setPresenter, yet every switch listener and click handler here
	 * dereferences it.
	 */
	private SettingContract.Presenter mPresenter;

	private SwitchTypeButton mButtonModifyPublic;
	private SwitchTypeButton mButtonModifyRecommend;

	private View mLayoutModifyMobile;
	private View mLayoutModifyPassword;
	private View mLayoutModifyNotification;
	private View mLayoutModifyBlackCom;
	private View mLayoutAboutUs;
	private View mLayoutSayHi;
	private TextView mLayoutCleanCache;

	private View mButtonLogOut;

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		((TextView) findViewById(R.id.head_title_content)).setText("设置");
		((ImageButton) findViewById(R.id.head_title_back)).setOnClickListener(this);
		// The instance is discarded at this point. The activity can reach it only if setPresenter
		// is called with it.
		new SettingPresenter(this);
	}

	@Override
	public void initView() {
		mButtonModifyPublic = (SwitchTypeButton) findViewById(R.id.setting_modify_public);
		mButtonModifyRecommend = (SwitchTypeButton) findViewById(R.id.setting_modify_recommend);

		mLayoutModifyMobile = findViewById(R.id.setting_layout_modify_mobile);
		mLayoutModifyPassword = findViewById(R.id.setting_layout_modify_password);
		mLayoutModifyNotification = findViewById(R.id.setting_layout_modify_notification);
		mLayoutModifyBlackCom = findViewById(R.id.setting_layout_modify_black_com);
		mLayoutAboutUs = findViewById(R.id.setting_layout_about_us);
		mLayoutCleanCache = (TextView) findViewById(R.id.setting_layout_clean_cache);
		mLayoutSayHi = findViewById(R.id.setting_layout_say_hi);

		mButtonLogOut = findViewById(R.id.setting_layout_logOut);

		// The new checked state is ignored, so the presenter decides the value. It reports back
		// through updatePublicSetting, which uses setCheckedNoEvent.
		mButtonModifyPublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mPresenter.modifyPublicSetting();
			}
		});

		mButtonModifyRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mPresenter.modifyRecommendSetting();
			}
		});

		mLayoutModifyMobile.setOnClickListener(this);
		mLayoutModifyPassword.setOnClickListener(this);
		mLayoutModifyNotification.setOnClickListener(this);
		mLayoutModifyBlackCom.setOnClickListener(this);
		mLayoutAboutUs.setOnClickListener(this);
		mLayoutCleanCache.setOnClickListener(this);
		mButtonLogOut.setOnClickListener(this);
		mLayoutSayHi.setOnClickListener(this);

		// Filled once during view setup. The label changes again only when updateCacheFileSize is
		// called through the contract.
		updateCacheFileSize();
	}

	@Override
	public void setPresenter(SettingContract.Presenter presenter) {
		mPresenter = presenter;
		mPresenter.bindPresenter();
	}

	@Override
	public void updatePublicSetting(boolean isPublic) {
		// Enables the switch, then sets the state the presenter returned.
		mButtonModifyPublic.setEnabled(true);
		mButtonModifyPublic.setCheckedNoEvent(isPublic);
	}

	@Override
	public void updateRecommendSetting(boolean isRecommend) {
		mButtonModifyRecommend.setEnabled(true);
		mButtonModifyRecommend.setCheckedNoEvent(isRecommend);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void updateCacheFileSize() {
		try {
			String totalSize = CleanUtils.getTotalCacheSize(getContext());
			// "0K" counts as no cache. For example, "0K" shows the plain label, while "2.5M" shows
			// the label with that size put into the sentence.
			if (TextUtils.isEmpty(totalSize) || totalSize.equals("0K"))
				mLayoutCleanCache.setText("清理缓存");
			else
				mLayoutCleanCache.setText("清理缓存：现占" + totalSize + "空间");
		} catch (Exception e) {
			// Any failure while measuring falls back to the plain label, so the row never keeps
			// stale text.
			e.printStackTrace();
			mLayoutCleanCache.setText("清理缓存");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_title_back:
				onBackPressed();
				break;
			case R.id.setting_layout_modify_mobile:
				ActivityUtil.startActivity(ModifyMobileActivity.class);
				break;
			case R.id.setting_layout_modify_password:
				ActivityUtil.startActivity(ModifyPwdActivity.class);
				break;
			case R.id.setting_layout_modify_notification:
				ActivityUtil.startActivity(NoticeManagerActivity.class);
				break;
			case R.id.setting_layout_modify_black_com:
				ActivityUtil.startActivity(ShieldComActivity.class);
				break;
			case R.id.setting_layout_about_us:
				ActivityUtil.startActivity(AboutActivity.class);
				break;
			case R.id.setting_layout_clean_cache:
				// Cleaning is left to the presenter. This click does not refresh the label itself.
				mPresenter.cleanCacheFile();
				break;
			case R.id.setting_layout_say_hi:
				ActivityUtil.startActivity(SettingSayHiActivity.class);
				break;
			case R.id.setting_layout_logOut:
				logoutDialog();
				break;
		}
	}

	/**
	 * Only the positive button resets the badge and logs out. The negative button just closes the
	 * dialog.
	 */
	private void logoutDialog() {
		new SimpleDialog.Builder(this).title("确定要退出登录吗")
				.withPositiveContent("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//重置桌面Badge数字
						BadgeUtil.resetBadgeCount(getContext());
						// The dialog is dismissed after the logout call returns.
						mPresenter.logOutAccount();
						dialog.dismiss();
					}
				}).withNegativeContent("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();

	}
}
