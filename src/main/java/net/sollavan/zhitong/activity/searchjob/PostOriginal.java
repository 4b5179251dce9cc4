/*
 * Lets the user pick at most three positions from a two-level list and hands the picks back to the
 * caller. onCreate chooses the group and sub-position lists by the language extra and takes any
 * earlier picks from the intent. initWidget then draws one collapsible header per group and fills
 * each group's rows the first time it opens. Picks live in the parallel selectCodeList and
 * selectNameList, and selectIvMap ties a picked code to its checkmark so that removing it from the
 * summary bar also clears the row. The finish button joins the picks with commas and ends with
 * result code 2, while back asks before leaving.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.resumecenter.MyResume2;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 职位类别
 *
 */
public class PostOriginal extends BaseActivity implements OnClickListener{
	
	private Context context ;
	/**
	 * Extra keys under which the finish button returns the joined codes and names.
	 */
	private static final String back_post_code_key = "post_code";
	private static final String back_post_name_key = "post_name";
	/**
	 * Group-level codes and names, index-aligned; the se lists hold the sub-positions. All four
	 * are the very list objects held by MyResume2 or HQCHApplication.main, not copies, so any
	 * change made here is seen there as well.
	 */
	private ArrayList<String> postCodeList ;
	private ArrayList<String> postNameList ;
	private ArrayList<String> sePostCodeList ;
	private ArrayList<String> sePostNameList ;
	
	private LinearLayout outLL ;
	/**
	 * One flag per group, at the same index as postCodeList: "1" until that group's rows have been
	 * built, then "0".
	 */
	private ArrayList<String> firstClickList ;
	private String first = "1";
	
	private RelativeLayout selectBarRL ; // 选择框
	private TextView rateTv ; // 已选项
	private ImageView selectUpArrowIv ; //向上的箭头
	private ImageView selectDownArrowIv ; // 向下的箭头
	private LinearLayout selectOutLL ; // 用来包含已选项
	
	/**
	 * Picked codes and names, kept index-aligned; tapping rows can add at most three.
	 */
	private ArrayList<String> selectCodeList ;
	private ArrayList<String> selectNameList ;
	/**
	 * Maps a picked code to the checkmark ImageView of its row; only codes whose group has been
	 * opened have an entry.
	 */
	private HashMap<String,ImageView> selectIvMap ;
	private LinearLayout selectFirstLL ;
	private LinearLayout selectSecondLL ;
	private LinearLayout selectThirdLL ;
	private TextView selectFirstTv ;
	private TextView selectSecondTv ;
	private TextView selectThirdTv ;
	/**
	 * 0 while the summary of picks is folded away, 1 while it is shown.
	 */
	private int selectTag = 0;
	private TextView selectText ;

	private int language ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_original);
		context = this ;
		// Language 1 uses the English lists and labels from MyResume2, and 0 uses the Chinese ones
		// from HQCHApplication.main.
		language = getIntent().getIntExtra("language", 0);
		selectCodeList = getIntent().getStringArrayListExtra("code_list");
		selectNameList = getIntent().getStringArrayListExtra("name_list");
		if(language == 1){
			postCodeList = MyResume2.getInstance().postCodeEnList ;
			postNameList = MyResume2.getInstance().postNameEnList ;
			sePostCodeList = MyResume2.getInstance().sePostCodeEnList ;
			sePostNameList = MyResume2.getInstance().sePostNameEnList ;
			initTop("Select Position", "Finish");
		}else if(language == 0){
			postCodeList = HQCHApplication.main.postCodeList ;
			postNameList = HQCHApplication.main.postNameList ; 
			sePostCodeList = HQCHApplication.main.sePostCodeList ;
			sePostNameList = HQCHApplication.main.sePostNameList ;	
			initTop("选择职位", "完成");
		}
		initWidget();
	}
	
	/**
	 * Binds the top-bar views declared in the base class, then lets topMenu set the title and the
	 * right-hand label.
	 */
	private void initTop(final String title,String rightText){
		leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
		topMenu(true, title, "",
				true, true, R.drawable.topmenu_left_back, false,
				"", true, false, 0, true,
				rightText);

		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				// 提交数据
				String name = "";
				String code = "";
				// Joins the picks in order with commas and no trailing comma, e.g. codes
				// ["01","02"] give "01,02", and names likewise.
				for(int i = 0 ; i < selectCodeList.size() ; i++){
					if(i == selectCodeList.size() - 1 ){
						name = name + selectNameList.get(i);
						code = code + selectCodeList.get(i);
					}else{
						name = name + selectNameList.get(i) + ",";
						code = code + selectCodeList.get(i) + ",";
					}
				}
				// With nothing picked the code stays empty and the name falls back to the screen
				// title, such as "Select Position".
				if("".equals(code)){
					name = title ;
				}
				Intent intent = new Intent() ;
				intent.putExtra(back_post_code_key, code);
				intent.putExtra(back_post_name_key, name);
				// The caller reads post_code and post_name under result code 2.
				PostOriginal.this.setResult(2, intent);
				PostOriginal.this.finish();				
			}

			@Override
			public void leftLinOnClick() {
				showDialog();
			}			
		});
	}
	
	/**
	 * Confirms leaving without saving; only the positive button finishes, while the negative one
	 * just closes the dialog.
	 */
	private void showDialog(){
		new AlertDialog.Builder(this).setTitle("信息确认").setMessage("您还没有保存当前内容，确定退出吗？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PostOriginal.this.finish();
				}
			}).setNegativeButton("取消", null).create().show();
	}
	
	
	private void initWidget(){
		firstClickList = new ArrayList<String>() ;
		// If either list is missing, both start empty so they stay index-aligned.
		if(selectCodeList == null || selectNameList == null){
			selectCodeList = new ArrayList<String>();
			selectNameList = new ArrayList<String>();
		}
		selectIvMap = new HashMap<String, ImageView>();
		selectBarRL = (RelativeLayout)findViewById(R.id.select_bar_rl);
		rateTv = (TextView)findViewById(R.id.select_bar_rate_tv);
		selectUpArrowIv = (ImageView)findViewById(R.id.select_bar_right_up_arrow);
		selectDownArrowIv = (ImageView)findViewById(R.id.select_bar_right_down_arrow);
		selectOutLL = (LinearLayout)findViewById(R.id.select_out_ll);
		selectFirstLL = (LinearLayout)findViewById(R.id.select_first_ll);
		selectFirstTv = (TextView)findViewById(R.id.select_first_tv); 
		selectSecondLL = (LinearLayout)findViewById(R.id.select_second_ll);
		selectSecondTv = (TextView)findViewById(R.id.select_second_tv);
		selectThirdLL = (LinearLayout)findViewById(R.id.select_third_ll);
		selectThirdTv = (TextView)findViewById(R.id.select_third_tv);
		selectBarRL.setOnClickListener(this);
		selectFirstLL.setOnClickListener(this);
		selectSecondLL.setOnClickListener(this);
		selectThirdLL.setOnClickListener(this);
		selectOutLL.setVisibility(View.GONE);
		// Draws the summary bar from any picks passed in, before the group list is built.
		setSelectData();
		selectText = (TextView)findViewById(R.id.select_bar_text); 
		
		if(language == 1){
			selectText.setText("Selected Positions");
		}
		
		outLL = (LinearLayout)findViewById(R.id.post_original_ll);
		// Each group appends a header row followed by a hidden container for its rows, so outLL
		// alternates header and container.
		for(int i = 0 ; i < postCodeList.size() ; i ++ ){
			LinearLayout group_ll = new LinearLayout(this);
			LayoutParams group_lp = new LayoutParams(LayoutParams.FILL_PARENT, HQCHApplication.dip2px(40));
			group_ll.setOrientation(LinearLayout.HORIZONTAL);
			group_ll.setGravity(Gravity.CENTER_VERTICAL);
			group_ll.setPadding(HQCHApplication.dip2px(10), 0, HQCHApplication.dip2px(10), 0);
			group_ll.setBackgroundResource(R.drawable.bg_row_group_se);
			TextView group_tv = new TextView(this);
			LayoutParams group_tv_lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			group_tv_lp.weight = 1 ;
			group_tv.setText(postNameList.get(i));
			group_tv.setTextColor(0xff8e8e8e);
			group_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			group_ll.addView(group_tv,group_tv_lp);
			final ImageView group_iv = new ImageView(this);
			LayoutParams group_iv_lp = new LayoutParams(HQCHApplication.dip2px(14), HQCHApplication.dip2px(9));
			group_iv.setBackgroundResource(R.drawable.bg_right_bottom_arrow);
			group_ll.addView(group_iv,group_iv_lp);
			outLL.addView(group_ll,group_lp);
		
			final LinearLayout child_out_ll = new LinearLayout(this);
			LayoutParams child_out_lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			child_out_ll.setOrientation(LinearLayout.VERTICAL);
			child_out_ll.setVisibility(View.GONE);
			outLL.addView(child_out_ll,child_out_lp);

			// Every group starts unbuilt; k fixes this group's index for the click handler.
			first = "1" ; 
			firstClickList.add(first);
			final int k = i ;
			
			group_ll.setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {
					if(child_out_ll.getVisibility() == View.GONE){
						child_out_ll.setVisibility(View.VISIBLE);
						group_iv.setBackgroundResource(R.drawable.bg_right_top_arrow);
						// Rows are built only on the first opening; later clicks only show or hide
						// them.
						if(firstClickList.get(k).equals("1")){
							firstClickList.set(k, "0");
							// The group itself goes to the head of the shared sub-position lists,
							// so it is offered as the first row of its own group. The lists are
							// then copied into snapshots that the row handlers keep.
							sePostCodeList.add(0,postCodeList.get(k));
							sePostNameList.add(0,postNameList.get(k));							
							ArrayList<String> sePostCodeTempList = new ArrayList<String>() ;
							ArrayList<String> sePostNameTempList = new ArrayList<String>() ;
							sePostCodeTempList.addAll(sePostCodeList);
							sePostNameTempList.addAll(sePostNameList); 
							for(int j = 0 ; j < sePostCodeTempList.size() ; j++ ){
								String group =  postCodeList.get(k);
								String child = sePostCodeTempList.get(j); 
								// A sub-position belongs to the group whose code shares its first
								// two characters, e.g. group "0100" takes "0105" but not "0205".
								// Every code needs at least two characters for this substring.
								if(group.substring(0, 2).equals(child.substring(0, 2))){
									LinearLayout child_ll = new LinearLayout(context);
									LayoutParams child_lp = new LayoutParams(LayoutParams.FILL_PARENT, HQCHApplication.dip2px(40));
									child_ll.setOrientation(LinearLayout.HORIZONTAL);
									child_ll.setGravity(Gravity.CENTER_VERTICAL);
									child_ll.setPadding(HQCHApplication.dip2px(10), 0, HQCHApplication.dip2px(10), 0);
									child_ll.setBackgroundResource(R.drawable.bg_row_se);
									TextView child_tv = new TextView(context);
									LayoutParams child_tv_lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
									child_tv_lp.weight = 1 ;
									child_tv.setText(sePostNameTempList.get(j));
									child_tv.setTextColor(0xff1a1a1a);
									child_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
									child_ll.addView(child_tv,child_tv_lp);
									final ImageView child_iv = new ImageView(context);
									// The tag holds the row's checked state, "0" unchecked and "1"
									// checked, and the checkmark's visibility follows it.
									child_iv.setTag("0");
									child_iv.setVisibility(View.INVISIBLE);
									LayoutParams child_iv_lp = new LayoutParams(HQCHApplication.dip2px(19), HQCHApplication.dip2px(16));
									child_iv.setBackgroundResource(R.drawable.bg_selected);
									child_ll.addView(child_iv,child_iv_lp);
									child_out_ll.addView(child_ll,child_lp);
									
									// Rows for codes already picked start checked and register
									// their checkmark in selectIvMap.
									for(int n = 0 ; n < selectCodeList.size() ; n++ ){
										if(child.equals(selectCodeList.get(n))){
											child_iv.setTag("1");
											child_iv.setVisibility(View.VISIBLE);
											selectIvMap.put(selectCodeList.get(n), child_iv);
											break ;
										}
									}
										
									// m indexes the snapshot lists, which later changes to the
									// shared lists cannot shift.
									final int m = j ;
									child_ll.setOnClickListener(new OnClickListener() {				
										@Override
										public void onClick(View v) {
											// A fourth pick is refused with a toast; unchecking is
											// still allowed at three.
											if(selectCodeList.size() >= 3 && "0".equals(child_iv.getTag().toString())){
												HQCHApplication.getInstance().initToast("最多只能选3项", Toast.LENGTH_SHORT);
											}else{
												if ("0".equals(child_iv.getTag().toString())) {
													child_iv.setTag("1");
													child_iv.setVisibility(View.VISIBLE);
													selectCodeList.add(sePostCodeTempList.get(m));
													selectNameList.add(sePostNameTempList.get(m));
													selectIvMap.put(sePostCodeTempList.get(m), child_iv);
												} else if ("1".equals(child_iv.getTag().toString())) {
													child_iv.setTag("0");
													child_iv.setVisibility(View.INVISIBLE);
													// Code and name are removed at the code's index,
													// so both lists stay parallel.
													int idx = selectCodeList.indexOf(sePostCodeTempList.get(m));
													if (idx >= 0) {
														selectCodeList.remove(idx);
														selectNameList.remove(idx);
													}
													selectIvMap.remove(sePostCodeTempList.get(m));
												}
												// Redraws the summary bar after every change.
												setSelectData();
											}
										}
									});
								}
							}
							// Takes the group entry back out, leaving the shared lists as they
							// were before this opening.
							sePostCodeList.remove(0);
							sePostNameList.remove(0);
						} // 遍历创建完毕
					}else if(child_out_ll.getVisibility() == View.VISIBLE){
						child_out_ll.setVisibility(View.GONE);
						group_iv.setBackgroundResource(R.drawable.bg_right_bottom_arrow);
					}
				}
			});
		}
	}
	
	/**
	 * Shows as many summary rows as there are picks, up to three, filled from the first three
	 * names, and sets the counter. For example, two picks show rows one and two and the text
	 * "2/3".
	 */
	private void setSelectData(){
		if(selectCodeList != null){			
			// With no picks the summary is hidden and reset to folded, with the up arrow showing.
			if(selectCodeList.size() <= 0){
				selectOutLL.setVisibility(View.GONE);
				selectFirstLL.setVisibility(View.GONE);
				selectTag = 0 ;
				selectDownArrowIv.setVisibility(View.GONE);
				selectUpArrowIv.setVisibility(View.VISIBLE);
			}
			// Each pass sets the same views, so the outcome depends only on the list size.
			for(int i = 0 ; i < selectCodeList.size() ; i++ ){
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
			rateTv.setText(selectCodeList.size() + "/3");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the confirmation dialog comes up instead of leaving at once.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			showDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_bar_rl:
			// The bar unfolds or folds only when something is picked; selectTag records which
			// state it is in.
			if(selectCodeList != null && selectCodeList.size() > 0){
				if (selectTag == 0) {
					selectTag = 1;
					selectOutLL.setVisibility(View.VISIBLE);
					// A 200 ms half turn of the up arrow, after which the down arrow replaces it;
					// folding does the reverse.
					RotateAnimation anima = new RotateAnimation(0, -180,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					anima.setAnimationListener(new AnimationListener() {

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
				} else if (selectTag == 1) {
					selectTag = 0;
					selectOutLL.setVisibility(View.GONE);
					RotateAnimation anima = new RotateAnimation(0, 180,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					anima.setAnimationListener(new AnimationListener() {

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
		// Tapping a summary row removes that pick. Its row checkmark is cleared only if the group
		// was opened and registered it. Later picks shift forward and setSelectData relabels the
		// rows.
		case R.id.select_first_ll:
			// 取消选定
			if(selectIvMap.get(selectCodeList.get(0)) != null){
				ImageView iv = selectIvMap.get(selectCodeList.get(0));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				selectIvMap.remove(selectCodeList.get(0));
			}
			selectCodeList.remove(0);
			selectNameList.remove(0);
			setSelectData();
			break ;
		// Same as the first row, for the pick at index 1.
		case R.id.select_second_ll :
			if(selectIvMap.get(selectCodeList.get(1)) != null){
				ImageView iv = selectIvMap.get(selectCodeList.get(1));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				selectIvMap.remove(selectCodeList.get(1));
			}
			selectCodeList.remove(1);
			selectNameList.remove(1);
			setSelectData();
			break ;
		// Same again, for the pick at index 2.
		case R.id.select_third_ll :
			if(selectIvMap.get(selectCodeList.get(2)) != null){
				ImageView iv = selectIvMap.get(selectCodeList.get(2));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				selectIvMap.remove(selectCodeList.get(2));
			}
			selectCodeList.remove(2);
			selectNameList.remove(2);
			setSelectData();
			break ;
	}
	}

	/**
	 * Both base-class hooks are left empty; this screen works only from lists already in memory
	 * and the intent extras.
	 */
	@Override
	protected void initData(int tag) {
		
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		
	}

}
