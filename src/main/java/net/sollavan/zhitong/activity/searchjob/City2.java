/*
 * Shows a one-level list of entries whose codes and names come from the launching bundle, with the
 * title chosen by the "key" tag and the language. Tapping an entry returns its code and name and
 * closes the screen. The result code is 3 when a tag was given and 2 otherwise.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.widget.TopMenu;

public class City2 extends BaseActivity {

	/**
	 * Parallel lists read from the bundle keys "city_code" and "city_name"; each index pairs a
	 * code with its name.
	 */
	private ArrayList<String> cityCodeList;
	private ArrayList<String> cityNameList;
	
	private LinearLayout outLL;
	
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";
	
	/**
	 * Tag from the bundle's "key" entry; it selects the title and decides the result code in
	 * backToCityPage.
	 */
	private String tag;
	private int language;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city2);
		// Assumes the launching intent carries extras; getExtras returns null when it carries
		// none, and the next line would then throw.
		Bundle bundle = getIntent().getExtras();
		cityCodeList = bundle.getStringArrayList("city_code");
		cityNameList = bundle.getStringArrayList("city_name");
		tag = bundle.getString("key");
		language = bundle.getInt("language");
		// Each known tag picks its own title, and several of them keep a Chinese title even when
		// language is 1. A null or unknown tag falls to the region title at the end; City launches
		// this screen that way, because it puts no "key".
		if (tag != null && "fair_main_date".equals(tag)) {
			initTop("选择时间");
		} else if (tag != null && "fair_pos_search_work".equals(tag)) {
			initTop("选择年限");
		} else if (tag != null && "gender".equals(tag)) {
			if (language == 1) {
				initTop("Select Gender");
			} else {
				initTop("选择性别");
			}
		} else if (tag != null && "degree".equals(tag)) {
			if (language == 1) {
				initTop("Select Degree");
			} else {
				initTop("选择学历");
			}
		} else if (tag != null && "college_main_date".equals(tag)) {
			initTop("选择发布日期");
		} else if (tag != null && "card_type".equals(tag)) {
			if (language == 1) {
				initTop("Select Card Type");
			} else {
				initTop("选择证件类型");
			}
		} else if (tag != null && "salary".equals(tag)) {
			if (language == 1) {
				initTop("Select Salary");
			} else {
				initTop("选择待遇");
			}
		} else if (tag != null && "arrival_time".equals(tag)) {
			if (language == 1) {
				initTop("Select Arrival Time");
			} else {
				initTop("选择到岗时间");
			}
		} else if (tag != null && "property".equals(tag)) {
			if (language == 1) {
				initTop("Select Company Property");
			} else {
				initTop("选择公司性质");
			}
		} else if (tag != null && "option_arrange".equals(tag)) {
			initTop("选择排列方式");
		} else if (tag != null && "work_exp_add_trade".equals(tag)){
			if (language == 1) {
				initTop("Select Trade");
			} else {
				initTop("选择行业");
			}
		} else {
			if (language == 1) {
				initTop("Select Location");
			} else {
				initTop("选择地区");
			}
		}
		initWidget();
	}
	
	/**
	 * Binds the top bar views inherited from BaseActivity and shows the title with a back icon;
	 * the left tap finishes without setting a result.
	 */
	private void initTop(String title) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true,title,"",
				true,
				true,R.drawable.topmenu_left_back,
				false,"",
				false,
				false,0,				
				false,"");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			
			@Override
			public void rightLinOnClick() {
				
			}
			
			@Override
			public void leftLinOnClick() {
				City2.this.finish();
				
			}
		});
	}

	/**
	 * Adds one 40dp tappable row per name. The loop runs over the name list but the click reads
	 * the code list at the same index, so the two lists must be the same length.
	 */
	private void initWidget() {
		outLL = (LinearLayout) findViewById(R.id.city2_ll);
		for (int i = 0;i < cityNameList.size();i ++) {
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,HQCHApplication.dip2px(40.0F));
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(HQCHApplication.dip2px(10.0F), 0, HQCHApplication.dip2px(10.0F), 0);
			tv.setText(cityNameList.get(i));
			tv.setTextColor(0xFF1A1A1A);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
			tv.setBackgroundResource(R.drawable.bg_row_se);
			
			outLL.addView(tv,lp_tv);
			
			// A final copy of i for the listener to capture, so each row returns its own entry.
			final int k = i;
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					backToCityPage(cityCodeList.get(k), cityNameList.get(k));
				}
			});
		}
	}
	
	/**
	 * 返回到City界面
	 */
	private void backToCityPage(String code,String name) {
		// Puts the code and name under "city2_code"/"city2_name". A non-empty tag returns result
		// code 3, and a null or empty one returns 2, the only code City's onActivityResult acts
		// on.
		Intent intent = new Intent();
		intent.putExtra(back_city2_code_key, code);
		intent.putExtra(back_city2_name_key, name);
		
		if (tag != null && !"".equals(tag)) {
			setResult(3, intent);
		} else {
			setResult(2, intent);
		}
		finish();
	}
	
	@Override
	protected void initData(int type) {

	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {

	}

}
