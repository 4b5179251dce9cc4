/*
 * An Android screen for choosing career locations from a list of second-level cities, with at most
 * three picks. The picks are kept in three shared collections reached through
 * `CityForCareer.getInstance()`: the parallel `selectCodeList` and `selectNameList`, and
 * `selectIvMap`, which maps a city code to the tick view of its row. `onCreate` reads the city
 * lists from the intent, then builds the top bar and one row per city. Each row tap or chip tap
 * changes the shared collections and then calls `setSelectData`, which redraws the three chips and
 * the count. Confirm finishes with result 2 and back finishes with result 3.
 */
package net.sollavan.zhitong.activity.resumecenter;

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
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 职涯地点二级页面
 *
 */
public class City2ForCareer extends BaseActivity implements View.OnClickListener{
	private LinearLayout outLL;
	private ArrayList<String> cityCodeList;
	private ArrayList<String> cityNameList;
	private RelativeLayout selectBarRL;
	private TextView rateTv;
	private TextView selectedLocText;
	private LinearLayout selectFirstLL;
	private TextView selectFirstTv;
	private LinearLayout selectSecondLL;
	private TextView selectSecondTv;
	private LinearLayout selectThirdLL;
	private TextView selectThirdTv;
	private ImageView selectUpArrowIv;
	private ImageView selectDownArrowIv;
	/**
	 * Expansion state of the selected-city panel: 0 means collapsed and 1 means expanded.
	 * `onClick` flips it, and `setSelectData` resets it to 0 when the selection becomes empty.
	 */
	private int selectTag=0;
	private LinearLayout selectOutLL;//已选城市列表外层
	private int language;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city2_career);
		// The extras must carry `city_code` and `city_name` lists where index i of each describes
		// the same city. `getExtras` returns null when the intent has no extras, so the next line
		// would then throw.
		Bundle b = getIntent().getExtras();
		cityCodeList = b.getStringArrayList("city_code");
		cityNameList = b.getStringArrayList("city_name");
		// A value of 1 picks English labels. Any other value, including the 0 that `getInt`
		// returns for a missing key, picks Chinese.
		language = b.getInt("language");
		if(language == 1){
			initTop("Select Location","Confirm");
		}else{
			initTop("选择地区","确定");
		}
		initWidget();
	}
	/**
	 * The view fields assigned here are inherited from `BaseActivity` and are looked up before
	 * `topMenu` and `setClickListener` use them.
	 */
	private void initTop(String mainTitle,String rightTitle) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, mainTitle, "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true,rightTitle);
		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				// No data intent is attached; the chosen cities stay in the shared `CityForCareer`
				// lists, which the caller can read.
				setResult(2);
				finish();
			}
			@Override
			public void leftLinOnClick() {
				backToCityPage();
			}
		});
	}
	private void initWidget() {
		selectBarRL= (RelativeLayout) findViewById(R.id.select_bar_rl);
		rateTv= (TextView) findViewById(R.id.select_bar_rate_tv);
		selectedLocText=(TextView) findViewById(R.id.select_bar_text);
		selectUpArrowIv=(ImageView) findViewById(R.id.select_bar_right_up_arrow);
		selectDownArrowIv=(ImageView) findViewById(R.id.select_bar_right_down_arrow);
		selectOutLL = (LinearLayout) findViewById(R.id.select_out_ll);
		selectFirstLL= (LinearLayout) findViewById(R.id.select_first_ll);
		selectFirstTv= (TextView) findViewById(R.id.select_first_tv);
		selectSecondLL= (LinearLayout) findViewById(R.id.select_second_ll);
		selectSecondTv= (TextView) findViewById(R.id.select_second_tv);
		selectThirdLL= (LinearLayout) findViewById(R.id.select_third_ll);
		selectThirdTv= (TextView) findViewById(R.id.select_third_tv);
		// The bar, the chip containers and the rows all route clicks to this activity's `onClick`,
		// which tells them apart by view id.
		selectBarRL.setOnClickListener(this);
		selectFirstLL.setOnClickListener(this);
		selectSecondLL.setOnClickListener(this);
		selectThirdLL.setOnClickListener(this);
		// The panel starts collapsed, which matches `selectTag` being 0.
		selectOutLL.setVisibility(View.GONE);
		// Drawing the chips before building the rows shows any selection carried in from an
		// earlier visit.
		setSelectData();
		if(language == 1){
			selectedLocText.setText("Selected Locations");
		}
		outLL = (LinearLayout) findViewById(R.id.city2_ll);
		// Rows are built from the name list, and `cityCodeList` is read at the same index, so it
		// must be at least as long.
		for(int i=0;i<cityNameList.size();i++){
			LinearLayout ll = new LinearLayout(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQCHApplication.dip2px(40));
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(Gravity.CENTER_VERTICAL);
			ll.setPadding(HQCHApplication.dip2px(10), 0, HQCHApplication.dip2px(10), 0);
			ll.setBackgroundResource(R.drawable.bg_row_se);
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_tv.weight = 1.0f;
			tv.setText(cityNameList.get(i));
			tv.setTextColor(0xff1a1a1a);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			ll.addView(tv, lp_tv);
			final ImageView iv = new ImageView(this);
			// The tag string holds the row's state, "0" for unselected and "1" for selected. The
			// tick's visibility is always set to match it.
			iv.setTag("0");
			iv.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams lp_iv = new LinearLayout.LayoutParams(HQCHApplication.dip2px(19), HQCHApplication.dip2px(16));
			iv.setBackgroundResource(R.drawable.bg_selected);
			ll.addView(iv, lp_iv);

			// Codes already selected get their tick shown, and the map entry is replaced with this
			// row's new view. That lets removing a chip clear the tick on this screen.
			for(int m=0;m<CityForCareer.getInstance().selectCodeList.size();m++){
				if(cityCodeList.get(i).equals(CityForCareer.getInstance().selectCodeList.get(m))){
					iv.setTag("1");
					iv.setVisibility(View.VISIBLE);
					CityForCareer.getInstance().selectIvMap.put(cityCodeList.get(i), iv);
					break;
				}
			}
			// A final copy of the loop index so the click listener can read this row's code and
			// name.
			final int k = i;
			ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Adding is refused once three cities are chosen, but deselecting is always
					// allowed. For example, with 3 picks a tap on an unticked row only shows the
					// toast, while a tap on a ticked row drops the count to 2/3.
					if(CityForCareer.getInstance().selectCodeList.size()>=3 && "0".equals(iv.getTag().toString())){
						HQCHApplication.getInstance().initToast("最多只能选3项", Toast.LENGTH_SHORT);
					}else{
						if("0".equals(iv.getTag().toString())){
							iv.setTag("1");
							iv.setVisibility(View.VISIBLE);
							// New picks are appended, so the newest choice shows as the last chip.
							CityForCareer.getInstance().selectCodeList.add(cityCodeList.get(k));
							CityForCareer.getInstance().selectNameList.add(cityNameList.get(k));
							CityForCareer.getInstance().selectIvMap.put(cityCodeList.get(k), iv);
						}else if("1".equals(iv.getTag().toString())){
							iv.setTag("0");
							iv.setVisibility(View.INVISIBLE);
							// Codes and names are removed at the code's index in both lists so they stay
							// parallel by index, which setSelectData relies on.
							int idx = CityForCareer.getInstance().selectCodeList.indexOf(cityCodeList.get(k));
							// `indexOf` returns -1 when the code is not in the list, and then both
							// lists are left untouched.
							if(idx >= 0){
								CityForCareer.getInstance().selectCodeList.remove(idx);
								CityForCareer.getInstance().selectNameList.remove(idx);
							}
							CityForCareer.getInstance().selectIvMap.remove(cityCodeList.get(k));
						}
						setSelectData();
					}
				}
			});
			outLL.addView(ll,lp);
		}
	}
	
	/**
	 * 设置已选城市数据
	 */
	private void setSelectData() {
		// The chips show names 0, 1 and 2 in list order; the outcome depends only on the list
		// size. For example, with size 2 the first and second chips show names 0 and 1 and the
		// third is hidden. An empty list also collapses the panel and resets the arrows.
		if(CityForCareer.getInstance().selectCodeList!=null){
			if(CityForCareer.getInstance().selectCodeList.size()<=0){
				selectOutLL.setVisibility(View.GONE);
				selectFirstLL.setVisibility(View.GONE);
				selectTag=0;
				selectDownArrowIv.setVisibility(View.GONE);
				selectUpArrowIv.setVisibility(View.VISIBLE);
			}
			for(int i=0;i<CityForCareer.getInstance().selectCodeList.size();i++){
				selectFirstLL.setVisibility(View.VISIBLE);
				selectFirstTv.setText(CityForCareer.getInstance().selectNameList.get(0));
				if(CityForCareer.getInstance().selectCodeList.size()==1){
					selectSecondLL.setVisibility(View.GONE);
					selectThirdLL.setVisibility(View.GONE);
				}else{
					selectSecondLL.setVisibility(View.VISIBLE);
					selectSecondTv.setText(CityForCareer.getInstance().selectNameList.get(1));
					if(CityForCareer.getInstance().selectCodeList.size()==2){
						selectThirdLL.setVisibility(View.GONE);
					}else{
						selectThirdLL.setVisibility(View.VISIBLE);
						selectThirdTv.setText(CityForCareer.getInstance().selectNameList.get(2));
					}
				}
			}
			// Shows the count against the limit, for example "2/3".
			rateTv.setText(CityForCareer.getInstance().selectCodeList.size()+"/3"); 
		}
	}
	private void backToCityPage(){
		// Result 3 marks leaving without confirming; the shared lists keep whatever changes were
		// made on this screen.
		setResult(3);
		finish();
	}

	/**
	 * Left empty: this screen loads no data.
	 */
	@Override
	protected void initData(int mTagKey) {

	}
	
	/**
	 * Left empty: this screen sends no requests whose results need handling.
	 */
	@Override
	protected void onHandlerReturn(String resultData, Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_bar_rl:
			// The panel only toggles when at least one city is selected.
			if(CityForCareer.getInstance().selectCodeList != null && CityForCareer.getInstance().selectCodeList.size()>0){
				if(selectTag==0){//展开已选列表
					selectTag=1;
					selectOutLL.setVisibility(View.VISIBLE);
					//执行动画
					final RotateAnimation anima = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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
					// The up arrow turns -180 degrees about its centre over 200 ms. When the turn
					// ends, the up arrow is hidden and the down arrow is shown in its place.
					selectUpArrowIv.startAnimation(anima);
				}else if(selectTag == 1){//收起已选列表
					selectTag =0;
					selectOutLL.setVisibility(View.GONE);
					//执行动画
					RotateAnimation anima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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
					// Mirror of the expand case: the down arrow turns 180 degrees, then gives way
					// to the up arrow.
					selectDownArrowIv.startAnimation(anima);
				}
			}
			break;
		case R.id.select_first_ll://删除第一个
			// This chip is visible only when the list holds at least one entry, so index 0 is in
			// range. The row's tick is cleared if it is known, then index 0 is removed from both
			// lists, and later picks shift forward: [A,B,C] becomes [B,C].
			if(CityForCareer.getInstance().selectIvMap.get(CityForCareer.getInstance().selectCodeList.get(0))!=null){
				ImageView iv = CityForCareer.getInstance().selectIvMap.get(CityForCareer.getInstance().selectCodeList.get(0));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				CityForCareer.getInstance().selectIvMap.remove(CityForCareer.getInstance().selectCodeList.get(0));
			}
			CityForCareer.getInstance().selectCodeList.remove(0);
			CityForCareer.getInstance().selectNameList.remove(0);
			setSelectData();
			break;
		case R.id.select_second_ll://删除第二个
			// Same as the first chip, at index 1. This chip is shown only when two or more cities
			// are selected.
			if(CityForCareer.getInstance().selectIvMap.get(CityForCareer.getInstance().selectCodeList.get(1))!=null){
				ImageView iv = CityForCareer.getInstance().selectIvMap.get(CityForCareer.getInstance().selectCodeList.get(1));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				CityForCareer.getInstance().selectIvMap.remove(CityForCareer.getInstance().selectCodeList.get(1));
			}
			CityForCareer.getInstance().selectCodeList.remove(1);
			CityForCareer.getInstance().selectNameList.remove(1);
			setSelectData();
			break;
		case R.id.select_third_ll://删除第三个
			// Same again at index 2, which is reachable only when three cities are selected.
			if(CityForCareer.getInstance().selectIvMap.get(CityForCareer.getInstance().selectCodeList.get(2))!=null){
				ImageView iv = CityForCareer.getInstance().selectIvMap.get(CityForCareer.getInstance().selectCodeList.get(2));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				CityForCareer.getInstance().selectIvMap.remove(CityForCareer.getInstance().selectCodeList.get(2));
			}
			CityForCareer.getInstance().selectCodeList.remove(2);
			CityForCareer.getInstance().selectNameList.remove(2);
			setSelectData();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result 3 and finishes before the key event is still passed on to the
		// superclass.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			backToCityPage();
		}
		return super.onKeyDown(keyCode, event);
	}
}
