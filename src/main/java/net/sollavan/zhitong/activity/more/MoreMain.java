/*
 * Shows the "More" menu screen, with a back button in the top bar and six rows that each open
 * another screen. onCreate inflates the layout, stores this activity in the static instance and
 * then wires the top bar and rows. Row clicks go through onClick, and the bottom label shows "v"
 * plus the installed version name.
 */
package net.sollavan.zhitong.activity.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 更多 .
 */
public class MoreMain extends BaseActivity implements View.OnClickListener {
	private RelativeLayout setRL, skinRL, pushRL, helpRL,questionRL,aboutRL;
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to the activity being
	 * destroyed, so destroying an older copy does not wipe a newer one.
	 */
	public static MoreMain instance;
	private TextView questionTv, code_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_main);
		instance = this;
		initTop();
		initWidget();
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
		topMenu(true, "更多", "", true, true,
				R.drawable.topmenu_left_back, false, "", false, false, 0,false,"");
		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
			}

			@Override
			public void leftLinOnClick() {
				// The left top-bar button closes this screen; the right one does nothing.
				finish();
			}
		});
	}

	private void initWidget() {
		setRL = (RelativeLayout) findViewById(R.id.more_main_set_rl);
		setRL.setOnClickListener(this);
		skinRL = (RelativeLayout) findViewById(R.id.more_main_skin_rl);
		skinRL.setOnClickListener(this);
		pushRL = (RelativeLayout) findViewById(R.id.more_main_push_rl);
		pushRL.setOnClickListener(this);
		helpRL = (RelativeLayout) findViewById(R.id.more_main_help_rl);
		helpRL.setOnClickListener(this);
		questionRL = (RelativeLayout) findViewById(R.id.more_main_questoin_rl);
		questionRL.setOnClickListener(this);
		aboutRL = (RelativeLayout) findViewById(R.id.more_main_about_rl);
		aboutRL.setOnClickListener(this);
		questionTv = (TextView) findViewById(R.id.more_main_question_tv);
		code_tv = (TextView) findViewById(R.id.more_main_code_tv);
		// The label reads this app's own package, so it shows the installed version.
		code_tv.setText(getVersionCode(this, this.getPackageName()));

	}

	@Override
	protected void initData(int what) {
	}

	@Override
	protected void onHandlerReturn(String jsonDate, Message msg) {
	}

	@Override
	public void onClick(View v) {
		// Each row id starts exactly one activity; any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.more_main_set_rl:
			Intent intent = new Intent(this,Setting.class);
			startActivity(intent);
			break;

		case R.id.more_main_skin_rl:
			intent = new Intent (this, SkinWindow.class); 
			startActivity(intent);
			break;
		case R.id.more_main_push_rl:
			intent = new Intent(this,PushSetting.class);
			startActivity(intent);
			break;
		case R.id.more_main_help_rl:
			intent = new Intent(this,Help.class);
			startActivity(intent);
			break;
		case R.id.more_main_questoin_rl:
			intent = new Intent(this,AboutFeedback.class);
			startActivity(intent);
			break;
		case R.id.more_main_about_rl:
			intent = new Intent(this,AboutUs.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public static MoreMain getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns the version name, not the version code, prefixed with "v", so versionName "1.2"
	 * gives "v1.2". If the package is not found, pinfo stays null and an empty string is returned.
	 */
	public static String getVersionCode(Context context, String str) {
		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().getPackageInfo(str, PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pinfo == null ? "" :"v" +pinfo.versionName ;
	}

}
