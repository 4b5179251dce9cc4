/*
 * Shows four push-notification switches and saves each change at once into the shared helper as 1
 * for on and 0 for off. onCreate reads the saved values into the checkboxes before attaching the
 * listener, and onCheckedChanged maps the changed checkbox to its helper setter by reference.
 */
package net.sollavan.zhitong.activity.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 推送设置：four switches kept in the helper (1 on, 0 off): notices, who viewed my resume, college
 * jobs and messages.
 */
public class PushSetting extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private CheckBox notiCb, lookCb, collegeCb, messageCb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.older_setting);
		initTop();
		notiCb = (CheckBox) findViewById(R.id.setting_first_cb);
		lookCb = (CheckBox) findViewById(R.id.setting_second_cb);
		collegeCb = (CheckBox) findViewById(R.id.setting_third_cb);
		messageCb = (CheckBox) findViewById(R.id.setting_fourth_cb);
		// The shared settings layout's button has no use on this screen, so it is hidden.
		findViewById(R.id.setting_btn).setVisibility(View.GONE);
		notiCb.setText("通知推送");
		lookCb.setText("谁看了我的简历");
		collegeCb.setText("校园招聘");
		messageCb.setText("资讯推送");
		// Only a saved 1 shows as checked; any other saved value shows as unchecked.
		notiCb.setChecked(HQCHApplication.mHelper.getPushNoti() == 1);
		lookCb.setChecked(HQCHApplication.mHelper.getPushLook() == 1);
		collegeCb.setChecked(HQCHApplication.mHelper.getPushCollage() == 1);
		messageCb.setChecked(HQCHApplication.mHelper.getPushMessage() == 1);
		// Listeners are attached after setChecked, because setChecked fires onCheckedChanged and
		// would otherwise write the values just read straight back.
		notiCb.setOnCheckedChangeListener(this);
		lookCb.setOnCheckedChangeListener(this);
		collegeCb.setOnCheckedChangeListener(this);
		messageCb.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stored as 1 or 0, the same form onCreate compares against.
		int value = isChecked ? 1 : 0;
		// Compared by reference with the four fields; a button that is none of them is ignored.
		if (buttonView == notiCb) {
			HQCHApplication.mHelper.putPushNoti(value);
		} else if (buttonView == lookCb) {
			HQCHApplication.mHelper.putPushLook(value);
		} else if (buttonView == collegeCb) {
			HQCHApplication.mHelper.putPushCollage(value);
		} else if (buttonView == messageCb) {
			HQCHApplication.mHelper.putPushMessage(value);
		}
	}

	private void initTop() {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, "推送设置", "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
			}

			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}

	@Override
	protected void initData(int page) {
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
	}
}
