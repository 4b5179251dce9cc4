/*
 * Shows two switches and one button on the shared settings layout, hiding its third and fourth
 * checkboxes. The switches load from the shared helper and write 1 or 0 back on every change; the
 * button empties three sets of records through DBSearchJob and confirms with a toast.
 */
package net.sollavan.zhitong.activity.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.db.DBSearchJob;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 设置：auto sign-in, company pictures on blue-collar pages (both kept in the helper, 1 on, 0 off),
 * and clearing the recent searches and the viewed-job marks.
 */
public class Setting extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private CheckBox autoLoginCb, bluePicCb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.older_setting);
		initTop();
		autoLoginCb = (CheckBox) findViewById(R.id.setting_first_cb);
		bluePicCb = (CheckBox) findViewById(R.id.setting_second_cb);
		findViewById(R.id.setting_third_cb).setVisibility(View.GONE);
		findViewById(R.id.setting_fourth_cb).setVisibility(View.GONE);
		autoLoginCb.setText("自动登录");
		bluePicCb.setText("显示蓝领企业图片");
		// Only a saved 1 shows as checked; any other value shows as unchecked.
		autoLoginCb.setChecked(HQCHApplication.mHelper.getAutoLogin() == 1);
		bluePicCb.setChecked(HQCHApplication.mHelper.getIsShowBlueCollarPic() == 1);
		// Attached after setChecked so loading the saved state does not trigger a write back to
		// the helper.
		autoLoginCb.setOnCheckedChangeListener(this);
		bluePicCb.setOnCheckedChangeListener(this);
		Button clearBtn = (Button) findViewById(R.id.setting_btn);
		clearBtn.setText("清除搜索记录");
		clearBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the clear button is registered with this listener, so the view id is not checked.
		DBSearchJob db = new DBSearchJob(this);
		// Three separate deletes: the general search records, the college search records and those
		// deleteAllForLook removes; the toast shows once all three calls return.
		db.deleteAll();
		db.deleteAllForCollege();
		db.deleteAllForLook();
		HQCHApplication.getInstance().initToast("搜索记录已清除", Toast.LENGTH_SHORT);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stored as 1 or 0, the same form onCreate compares against.
		int value = isChecked ? 1 : 0;
		if (buttonView == autoLoginCb) {
			HQCHApplication.mHelper.putAutoLogin(value);
		} else if (buttonView == bluePicCb) {
			HQCHApplication.mHelper.putIsShowBlueCollarPic(value);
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
		topMenu(true, "设置", "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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
