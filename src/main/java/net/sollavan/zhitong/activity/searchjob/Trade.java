/*
 * Shows a list of trades (industries) and lets the user tick up to three, then returns the picks
 * to the caller. The "language" extra chooses the data source and the labels: 1 uses the English
 * lists from MyResume2, and 0 uses the Chinese lists from HQCHApplication.main. Picks passed in as
 * extras are ticked when the rows are built. Three lists are kept in step by index: selected
 * codes, selected names and the tick ImageViews. Row taps and taps on the chips in the collapsible
 * "selected" bar both edit these lists and then call setSelectData to redraw the bar.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.resumecenter.MyResume2;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 行业选择
 */
public class Trade extends BaseActivity implements View.OnClickListener{
	
	/**
	 * 1 means English and 0 means Chinese; onCreate fills the trade lists only for these two
	 * values.
	 */
	private int language;
	public ArrayList<String> tradeCodeList;
	public ArrayList<String> tradeNameList;
	/**
	 * Selected codes and names are parallel lists, so index n in one matches index n in the other;
	 * every add or remove must touch both.
	 */
	private ArrayList<String> selectCodeList;
	private ArrayList<String> selectNameList;
	private LinearLayout outLL;
	private RelativeLayout selectBarRL;
	private TextView rateTv;
	private ImageView selectUpArrowIv;
	private ImageView selectDownArrowIv;
	/**
	 * State of the selected-items panel: 0 is collapsed and 1 is expanded. Toggled in onClick and
	 * reset to 0 when the selection becomes empty.
	 */
	private int selectTag = 0;
	private LinearLayout selectOutLL;
	private LinearLayout selectFirstLL;
	private TextView selectFirstTv;
	private LinearLayout selectSecondLL;
	private TextView selectSecondTv;
	private LinearLayout selectThirdLL;
	private TextView selectThirdTv;
	/**
	 * The tick view for each selected entry, at the same index as selectCodeList. An entry stays
	 * null when a passed-in code matches no row, which is why the chip handlers null-check it.
	 */
	private ArrayList<ImageView> selectIvList;
	private TextView selectText;
	
	private static final String back_trade_code_key = "trade_code";
	private static final String back_trade_name_key = "trade_name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade);

		language = getIntent().getIntExtra("language", 0);
		
		// Either extra may be absent and come back null; initWidget replaces both with empty lists
		// in that case.
		selectCodeList = getIntent().getStringArrayListExtra("code_list");
		selectNameList = getIntent().getStringArrayListExtra("name_list");
		if(language == 1){
			tradeCodeList = MyResume2.getInstance().tradeCodeEnList;
			tradeNameList = MyResume2.getInstance().tradeNameEnList;
			initTop("Select Trade", "Finish");
		}else if (language == 0){
			tradeCodeList = HQCHApplication.main.tradeCodeList;
			tradeNameList = HQCHApplication.main.tradeNameList;
			initTop("选择行业", "完成");
		}
		initWidget();
	}
	
	private void initTop(String title, String rightText){
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);

		topMenu(true, title, "", true, true, R.drawable.topmenu_left_back, 
				false, "", true, false, 0, true, rightText);
		// The right button builds and returns the result. The left (back) button asks for
		// confirmation before leaving.
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				String name = "";
				String code = "";
				// Joins the selections with commas and no trailing comma; for example, names
				// ["A","B"] give "A,B".
				for(int i = 0; i < selectCodeList.size(); i++){
					if(i == selectCodeList.size() - 1){
						name += selectNameList.get(i);
						code += selectCodeList.get(i);
					}else{
						name += selectNameList.get(i) + ",";
						code += selectCodeList.get(i) + ",";
					}
				}
				// With nothing selected, the code stays "" and the returned name becomes the
				// screen title, such as "选择行业".
				if("".equals(code)){
					name = title;
				}
				Intent intent = new Intent();
				intent.putExtra(back_trade_code_key, code);
				intent.putExtra(back_trade_name_key, name);
				// The caller receives result code 3 and reads the strings under the trade_code and
				// trade_name keys.
				setResult(3, intent);
				finish();
			}
			
			@Override
			public void leftLinOnClick() {
				showDialog();
			}
		});
	}
	
	/**
	 * Confirms leaving without saving. The positive button finishes with no result set, and cancel
	 * just closes the dialog. Used by both the top-left button and the hardware back key.
	 */
	private void showDialog(){
		new AlertDialog.Builder(Trade.this).setTitle("信息确认")
		.setMessage("您还没有保存当前内容，确定退出吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setNegativeButton("取消", null).create().show();
	}
	
	private void initWidget(){
		// If either extra is missing, both lists are reset, so they cannot end up with different
		// lengths.
		if(selectCodeList == null || selectNameList == null){
			selectCodeList = new ArrayList<String>();
			selectNameList = new ArrayList<String>();
		}
		
		selectIvList = new ArrayList<ImageView>();
		// Pre-sizes the tick list with nulls so the row loop below can use set(n, iv) at the index
		// of each passed-in selection.
		for(int n = 0; n < selectCodeList.size(); n++){
			selectIvList.add(null);
		}
		selectBarRL = (RelativeLayout) findViewById(R.id.select_bar_rl);
		rateTv = (TextView) findViewById(R.id.select_bar_rate_tv);
		selectUpArrowIv = (ImageView) findViewById(R.id.select_bar_right_up_arrow);
		selectDownArrowIv = (ImageView) findViewById(R.id.select_bar_right_down_arrow);
		selectOutLL = (LinearLayout) findViewById(R.id.select_out_ll);
		selectFirstLL = (LinearLayout) findViewById(R.id.select_first_ll);
		selectFirstTv = (TextView) findViewById(R.id.select_first_tv);
		selectSecondLL = (LinearLayout) findViewById(R.id.select_second_ll);
		selectSecondTv = (TextView) findViewById(R.id.select_second_tv);
		selectThirdLL = (LinearLayout) findViewById(R.id.select_third_ll);
		selectThirdTv = (TextView) findViewById(R.id.select_third_tv);
		
		selectBarRL.setOnClickListener(this);
		selectFirstLL.setOnClickListener(this);
		selectSecondLL.setOnClickListener(this);
		selectThirdLL.setOnClickListener(this);
		
		selectOutLL.setVisibility(View.GONE);

		setSelectData();
		
		selectText = (TextView) findViewById(R.id.select_bar_text);
		if(language == 1){
			selectText.setText("Selected Trades");
		}
		
		outLL = (LinearLayout) findViewById(R.id.trade_ll);
		// Builds one row per trade. Assumes tradeCodeList and tradeNameList have the same length
		// and order, because index i is read from both.
		for(int i = 0; i < tradeNameList.size(); i++){
			
			// row
			LinearLayout ll = new LinearLayout(Trade.this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQCHApplication.dip2px(40));
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(Gravity.CENTER_VERTICAL);
			ll.setPadding(HQCHApplication.dip2px(10), 0, HQCHApplication.dip2px(10), 0);
			ll.setBackgroundResource(R.drawable.bg_row_se);
			
			// text
			TextView tv = new TextView(Trade.this);
			LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_tv.weight = 1;
			tv.setText(tradeNameList.get(i));
			tv.setTextColor(0xff1a1a1a);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			ll.addView(tv, lp_tv);

			final ImageView iv = new ImageView(Trade.this);
			// The tag string is the row's selection flag: "0" means unticked and "1" means ticked.
			// Click handling reads it instead of checking visibility.
			iv.setTag("0");
			iv.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams lp_iv = new LinearLayout.LayoutParams(HQCHApplication.dip2px(19),
					HQCHApplication.dip2px(16));
			iv.setBackgroundResource(R.drawable.bg_selected);
			ll.addView(iv, lp_iv);
			
			// Ticks the row if its code was passed in as selected, and records its view at that
			// selection's index. It stops at the first match.
			for(int n = 0; n < selectCodeList.size(); n++){
				if(tradeCodeList.get(i).equals(selectCodeList.get(n))){
					iv.setTag("1");
					iv.setVisibility(View.VISIBLE);
					selectIvList.set(n, iv);
					break;
				}
			}
			final int k = i;
			outLL.addView(ll, lp);
			ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Adding is blocked once three items are selected, but unticking is still
					// allowed. For example, with three selected, tapping a ticked row removes it
					// and tapping an unticked row shows the toast.
					if(selectCodeList.size() >= 3 && "0".equals(iv.getTag().toString())){
						HQCHApplication.getInstance().initToast("最多只能选3项", Toast.LENGTH_SHORT);
					}else{
						if("0".equals(iv.getTag().toString())){
							iv.setTag("1");
							iv.setVisibility(View.VISIBLE);
							selectCodeList.add(tradeCodeList.get(k));
							selectNameList.add(tradeNameList.get(k));
							selectIvList.add(iv);
						}else if("1".equals(iv.getTag().toString())){
							iv.setTag("0");
							iv.setVisibility(View.INVISIBLE);
							// remove(Object) deletes the first equal code and name, and removes
							// the view by identity, so the three lists stay aligned as long as
							// codes are unique.
							selectCodeList.remove(tradeCodeList.get(k));
							selectNameList.remove(tradeNameList.get(k));
							selectIvList.remove(iv);
						}
						setSelectData();
						
					}
				}
			});
		}
		
	}
	
	/**
	 * Redraws the bar from selectNameList. Slot 1 shows index 0, slot 2 index 1 and slot 3 index
	 * 2; slots past the list size are hidden. The loop sets the same views on every pass, so the
	 * result depends only on the size.
	 */
	private void setSelectData(){
		if(selectCodeList != null){
			// 当选项为0时
			if(selectCodeList.size() <= 0){
				selectOutLL.setVisibility(View.GONE);	
				selectFirstLL.setVisibility(View.GONE);		
				selectTag = 0;
				selectDownArrowIv.setVisibility(View.GONE);
				selectUpArrowIv.setVisibility(View.VISIBLE);
			}

			for(int i = 0; i < selectCodeList.size(); i++){
				selectFirstLL.setVisibility(View.VISIBLE);
				selectFirstTv.setText(selectNameList.get(0));
				if(selectCodeList.size() == 1){
					selectSecondLL.setVisibility(View.GONE);
					selectThirdLL.setVisibility(View.GONE);
				}else{
					selectSecondLL.setVisibility(View.VISIBLE);
					selectSecondTv.setText(selectNameList.get(1));
					if(selectCodeList.size() == 2){
						selectThirdLL.setVisibility(View.GONE);	
					}else{
						selectThirdLL.setVisibility(View.VISIBLE);	
						selectThirdTv.setText(selectNameList.get(2));	
					}
				}
			}
			// Counter text, such as "2/3" when two trades are picked.
			rateTv.setText(selectCodeList.size() + "/3");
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
		RotateAnimation anima;
		switch (v.getId()) {
		case R.id.select_bar_rl:// 选择行业bar
			// The panel only toggles when at least one trade is selected.
			if(null != selectCodeList && selectCodeList.size() > 0){
				if(selectTag == 0){
					selectTag = 1;
					selectOutLL.setVisibility(View.VISIBLE);
					// Rotates the up arrow half a turn about its centre over 200 ms, then swaps it
					// for the down arrow when the animation ends.
					anima = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anima.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							selectDownArrowIv.setVisibility(View.GONE);
							selectUpArrowIv.setVisibility(View.VISIBLE);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {						
							selectUpArrowIv.setVisibility(View.GONE);
							selectDownArrowIv.setVisibility(View.VISIBLE);
						}
					});		
					anima.setDuration(200);	
					selectUpArrowIv.startAnimation(anima);	
					
				}else if(selectTag == 1){
					selectTag = 0;
					selectOutLL.setVisibility(View.GONE);
					// The reverse of the expand: rotates the down arrow and swaps it back to the
					// up arrow at the end.
					anima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);	
					anima.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							selectUpArrowIv.setVisibility(View.GONE);
							selectDownArrowIv.setVisibility(View.VISIBLE);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {						
							selectDownArrowIv.setVisibility(View.GONE);
							selectUpArrowIv.setVisibility(View.VISIBLE);
						}
					});		
					anima.setDuration(200);	
					selectDownArrowIv.startAnimation(anima);	
				}
			}
			break;
		case R.id.select_first_ll:
			// Tapping a chip removes the selection at that position, and later entries shift down.
			// If the entry had a row, that row is unticked, and the bar is redrawn so the former
			// second item now shows in the first slot.
			selectCodeList.remove(0);
			selectNameList.remove(0);
			ImageView iv = selectIvList.get(0);
			if(iv != null){
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
			}
			selectIvList.remove(0);
			setSelectData();
			break;
		case R.id.select_second_ll:
			// Same as the first chip, for index 1; this chip is only visible when at least two
			// trades are selected.
			selectCodeList.remove(1);
			selectNameList.remove(1);
			ImageView iv2 = selectIvList.get(1);
			if(iv2 != null){
				iv2.setTag("0");
				iv2.setVisibility(View.INVISIBLE);
			}
			selectIvList.remove(1);
			setSelectData();
			break;
		case R.id.select_third_ll:
			// Same for index 2; this chip is only visible when three trades are selected.
			selectCodeList.remove(2);
			selectNameList.remove(2);
			ImageView iv3 = selectIvList.get(2);
			if(iv3 != null){
				iv3.setTag("0");
				iv3.setVisibility(View.INVISIBLE);
			}
			selectIvList.remove(2);
			setSelectData();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed through the same confirmation dialog as the top-left
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
