/*
 * Edits two search filters, trade and degree, whose values are kept in HQCHApplication.mHelper and
 * shown by initRecord on open. Each row opens a picker for a result (Trade with request 0, City2
 * with request 1), and onActivityResult writes the returned code and name to mHelper and the row
 * label. The right title button reads both filters back from mHelper and returns them with result
 * code 1; the left button and the back key ask before closing without a result.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PropertiesUtils;
import net.sollavan.zhitong.widget.TopMenu;

public class MoreSelect extends BaseActivity implements View.OnClickListener {
	
	/**
	 * These keys name the extras returned to the caller and also the extras read from both
	 * pickers' results; the degree values travel under the city2 keys.
	 */
	private static final String back_trade_code_key = "trade_code";
	private static final String back_trade_name_key = "trade_name";
	
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";

	private RelativeLayout tradeRL, degreeRL;
	private TextView tradeTv, degreeTv;
	
	
	private String tradeCode, tradeName;
	private String degreeCode, degreeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_select);

		initTop();
		initWidget();
		
		initRecord();
	}

	/***
	 * init top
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

		topMenu(true, "筛选", "", true, true,
						R.drawable.topmenu_left_back, false, "", true,
						false, 0, true, "完成");

		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				//点击提交获取信息并且返回页面
				
				Intent intent = new Intent();
				
				// Reading from mHelper, which onActivityResult has already updated, makes the
				// result hold every pick made here plus any filter saved earlier and left
				// unchanged.
				tradeCode = HQCHApplication.mHelper.getNearTradeCode();
				tradeName = HQCHApplication.mHelper.getNearTradeName();
				degreeCode = HQCHApplication.mHelper.getNearDegreeCode();
				degreeName = HQCHApplication.mHelper.getNearDegreeName();
				
				intent.putExtra(back_trade_code_key, tradeCode);
				intent.putExtra(back_trade_name_key, tradeName);
				
				intent.putExtra(back_city2_code_key, degreeCode);
				intent.putExtra(back_city2_name_key, degreeName);
				
				MoreSelect.this.setResult(1, intent);
				
				MoreSelect.this.finish();
			}

			@Override
			public void leftLinOnClick() {
				showDialog();
			}
		});
	}
	
	/**
	 * Choosing 取消 only closes the dialog; picks already written to mHelper stay stored whichever
	 * button is pressed.
	 */
	private void showDialog() {
		new AlertDialog.Builder(this).setTitle("信息确认")
				.setMessage("您还没有保存当前内容，确定退出吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								MoreSelect.this.finish();
							}
						}).setNegativeButton("取消", null).create()
				.show();// 显示对话框
	}
	
	/***
	 * init widget
	 */
	private void initWidget() {
		tradeRL = (RelativeLayout) findViewById(R.id.more_select_trade_rl);
		tradeTv = (TextView) findViewById(R.id.more_select_trade_tv);
		tradeRL.setOnClickListener(this);
		
		degreeRL = (RelativeLayout) findViewById(R.id.more_select_degree_rl);
		degreeTv = (TextView) findViewById(R.id.more_select_degree_tv);
		degreeRL.setOnClickListener(this);
	}
	
	private void initRecord() {
		String tradeStr = HQCHApplication.mHelper.getNearTradeName();
		String degreeStr = HQCHApplication.mHelper.getNearDegreeName();
		
		// An empty saved name shows a placeholder instead: 选择行业 for trade and 不限 for degree.
		if (CheckString.isNull(tradeStr)) {
			tradeTv.setText("选择行业");
		} else {
			tradeTv.setText(tradeStr);
		}
		
		if (CheckString.isNull(degreeStr)) {
			degreeTv.setText("不限");
		} else {
			degreeTv.setText(degreeStr);
		}
	}

	@Override
	protected void initData(int type) {
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_select_trade_rl:
			
			// The saved trade code is a comma-separated list; a code is kept only when
			// PropertiesUtils finds a name for it, so both lists stay equal in length and aligned.
			// For example, "a,b" where only "a" has a name gives codes [a] and one name.
			ArrayList<String> tradeCodeList = new ArrayList<String>();
			ArrayList<String> tradeNameList = new ArrayList<String>();
			
			
			String tradeCode = HQCHApplication.mHelper.getNearTradeCode();
			
			if (CheckString.isNotNull(tradeCode)) {
				String[] strs = tradeCode.split(",");
				
				if (strs != null && strs.length > 0) {
					for (int i = 0; i < strs.length; i++) {
						String item = PropertiesUtils.getTradeProperties(strs[i]);
						
						if (CheckString.isNotNull(item)) {
							tradeCodeList.add(strs[i]);
							tradeNameList.add(item);
						}
					}
				}
			}
			
			Intent intent = new Intent(this, Trade.class);
			
			intent.putStringArrayListExtra("code_list", tradeCodeList);
			intent.putStringArrayListExtra("name_list", tradeNameList);
			
			startActivityForResult(intent, 0);
			break;
			
		case R.id.more_select_degree_rl:
			
			// Reuses the intent variable declared in the trade case, which is in scope across the
			// whole switch; the degree lists come from HQCHApplication.main.
			intent = new Intent(MoreSelect.this, City2.class);
			
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("city_code", HQCHApplication.main.degreeCodeList);
			bundle.putStringArrayList("city_name", HQCHApplication.main.degreeNameList);
			bundle.putString("key", "degree");
			
			intent.putExtras(bundle);
			
			startActivityForResult(intent, 1);
			
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the request code and a non-null data intent are checked; the result code is
		// ignored, so any returned intent overwrites the stored filter.
		if (requestCode == 0) {
			if (data != null) {
				tradeCode = data.getStringExtra(back_trade_code_key);
				tradeName = data.getStringExtra(back_trade_name_key);
				
				tradeTv.setText(tradeName);
				
				HQCHApplication.mHelper.putNearTradeCode(tradeCode);
				
				// When the picker returns the placeholder 选择行业, an empty name is stored so
				// initRecord shows the placeholder again instead of treating it as a chosen trade;
				// the code is stored as returned.
				if (CheckString.isNotNull(tradeName) && "选择行业".equals(tradeName)) {
					HQCHApplication.mHelper.putNearTradeName("");
				} else {
					HQCHApplication.mHelper.putNearTradeName(tradeName);
				}
			}
		} else if (requestCode == 1) {
			if (data != null) {
				degreeCode = data.getStringExtra(back_city2_code_key);
				degreeName = data.getStringExtra(back_city2_name_key);
				
				degreeTv.setText(degreeName);
				
				HQCHApplication.mHelper.putNearDegreeCode(degreeCode);
				HQCHApplication.mHelper.putNearDegreeName(degreeName);
				
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the default back handling from closing the activity; other keys
		// keep their normal behavior.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog();
			// the dialog decides whether to leave
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
