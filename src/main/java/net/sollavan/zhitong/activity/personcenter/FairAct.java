/*
 * Shows a menu screen with a back-only top bar and three tappable rows, each starting a different
 * list activity: IrcPosList, IrcInviteList or IrcFairList. onCreate sets the layout, fills the
 * inherited top-bar fields and then registers the row click listeners. The loading and handler
 * callbacks are left empty because this screen only navigates.
 */
package net.sollavan.zhitong.activity.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.widget.TopMenu;

public class FairAct extends BaseActivity implements View.OnClickListener {
	private LinearLayout posLL;
	private LinearLayout inviteLL;
	private LinearLayout fairLL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fair);
		initTop();
		initWidget();
	}

	/**
	 * Looks up the inherited top-bar views before topMenu is called, because topMenu configures
	 * those fields. The title is fixed and the right-hand button is hidden, so its click callback
	 * does nothing and the left one just closes the screen.
	 */
	private void initTop() {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, "招聘会", "", true, true, R.drawable.topmenu_left_back,
				false, "", false, false, 0, false, "");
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

	/**
	 * All three rows share this activity as their listener, and onClick tells them apart by view
	 * id.
	 */
	private void initWidget() {
		posLL = (LinearLayout) findViewById(R.id.fairact_pos_ll);
		posLL.setOnClickListener(this);
		inviteLL = (LinearLayout) findViewById(R.id.fairact_invite_ll);
		inviteLL.setOnClickListener(this);
		fairLL = (LinearLayout) findViewById(R.id.fairact_fair_ll);
		fairLL.setOnClickListener(this);
	}

	/**
	 * Left empty because the screen issues no requests, so there is nothing to load or to handle
	 * when a reply arrives.
	 */
	@Override
	protected void initData(int type) {

	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fairact_pos_ll:
			// Later branches reuse this intent variable, since a local declared in one case stays
			// in scope for the whole switch.
			Intent intent = new Intent(this, IrcPosList.class);
			startActivity(intent);
			break;
		case R.id.fairact_invite_ll:
			intent = new Intent(this, IrcInviteList.class);
			startActivity(intent);
			break;
		case R.id.fairact_fair_ll:
			intent = new Intent(this, IrcFairList.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
