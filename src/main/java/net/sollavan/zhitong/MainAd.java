/*
 * Shows the title and text of one notice passed in as a serialized extra, under a top bar whose
 * left button closes the screen.
 */
package net.sollavan.zhitong;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.vo.searchjob.MainAdVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 首页公告：the notice that was tapped on Main ("vo"), its title and text.
 */
public class MainAd extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_ad);
		// getSerializableExtra gives null when no vo extra is present, and then the two text views
		// keep whatever the layout gives them.
		MainAdVo vo = (MainAdVo) getIntent().getSerializableExtra("vo");
		// Runs after setContentView, since it looks up the top-bar views in that layout.
		initTop();
		if (vo != null) {
			((TextView) findViewById(R.id.main_ad_title_tv)).setText(vo.getTitle());
			((TextView) findViewById(R.id.main_ad_content_tv)).setText(vo.getContent());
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
		topMenu(true, "公告", "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
			}

			@Override
			public void leftLinOnClick() {
				// No result is set; the screen just closes.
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
