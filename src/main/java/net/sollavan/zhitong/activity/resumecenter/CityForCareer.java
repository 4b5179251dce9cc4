/*
 * Lets the user pick up to three locations and returns them to the calling screen as comma-joined
 * code and name strings under result code 1. Rows come from top-level code and name lists, chosen
 * by the "language" extra. A row whose code's first two characters match any second-level code
 * opens City2ForCareer with that group; any other row toggles a check mark directly. A Baidu
 * location client feeds coordinates through mHandler into a reverse geocode, and the resulting
 * city can also be toggled. selectCodeList, selectNameList and selectIvMap are kept in step by
 * every add and remove path, and setSelectData redraws the collapsible bar of chosen items after
 * each change.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 选择地区
 */
public class CityForCareer extends BaseActivity implements OnClickListener {

	/** 地点选择List s */
	private ArrayList<String> cityCodeList;
	/**
	 * Parallel to cityCodeList: index i of each list describes the same top-level row, and the
	 * same pairing holds for the two se lists below.
	 */
	private ArrayList<String> cityNameList;
	private ArrayList<String> seCityCodeList;
	private ArrayList<String> seCityNameList;
	/**
	 * Bundle keys for the group lists passed to City2ForCareer; the returned result uses the same
	 * literal strings.
	 */
	private final static String back_city_code_key = "city_code";
	private final static String back_city_name_key = "city_name";
	
	/**
	 * Moves each location fix from the location callback onto the main thread before the reverse
	 * geocode starts.
	 */
	private Handler mHandler;
	private static final int LOC_OK = 1;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to this activity, so
	 * other code can reach the live screen through getInstance.
	 */
	public static CityForCareer instance;
	private LocationClient mLocClient;
	private HQCHApplication app = null;
	public NotifyLister mNotifyer = null;
	private LocationData locData = null;
	private MKSearch mSearch = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	
	/** 选中地点list */
	public ArrayList<String> selectCodeList;
	public ArrayList<String> selectNameList;
	/**
	 * Maps a chosen code to the check-mark view that shows it, so removing a chip from the bar can
	 * also clear the mark on its row; codes without a row on this screen get no entry.
	 */
	public HashMap<String, ImageView> selectIvMap; 
	
	/** 控件 s */
	private LinearLayout outLL;				//最外层大布局		
	private TextView selectText;
	private RelativeLayout selectBarRL;		//选择栏控件
	private TextView rateTv;				// 选择的城市数量/3
	private TextView selectedLocText;		// 已选地点文字
	private ImageView selectUpArrowIv;		// 向上箭头图标
	private ImageView selectDownArrowIv;	// 向下箭头图标
	private LinearLayout selectOutLL;
	private LinearLayout selectFirstLL;		//第一个城市选中ll
	private TextView selectFirstTv;
	private LinearLayout selectSecondLL;
	private TextView selectSecondTv;
	private LinearLayout selectThirdLL;
	private TextView selectThirdTv;
	
	private LinearLayout currPosLL;			//当前位置ll
	private ImageView currPosIv;			//当前位置选中图标
	private TextView currPosText;			//当前位置文字
	private TextView currPosTv;				//当前位置
	private int selectTag = 0;				//已选地点标志		0：收起	1:展开
	private int language;					//语言标志  1：英文
	/** 控件 e */
	/** 地点选择List e */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The map manager lives on the application object and is shared; it is built here only if
		// missing, and onDestroy tears it down again.
		app = (HQCHApplication) this.getApplication();  //初始化BMapManager
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this);
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new HQCHApplication.MyGeneralListener());
		}
		
		setContentView(R.layout.city_career);
		
		instance = this;
		// 1 selects the English lists and labels; any other value keeps the Chinese ones.
		language = this.getIntent().getIntExtra("language", 0);
		// Codes and names chosen earlier arrive from the caller; initWidget replaces both with
		// empty lists if either extra is absent.
		selectCodeList = this.getIntent().getStringArrayListExtra("code_list");
		selectNameList = this.getIntent().getStringArrayListExtra("name_list");
		if (language == 1) {
			cityCodeList = MyResume2.getInstance().locCodeEnList;
			cityNameList = MyResume2.getInstance().locNameEnList;
			seCityCodeList = MyResume2.getInstance().seLocCodeEnList;
			seCityNameList = MyResume2.getInstance().seLocNameEnList;
			initTop("Select Location", "Confirm");
		} else {
			cityCodeList = HQCHApplication.main.cityCodeList;
			cityNameList = HQCHApplication.main.cityNameList;
			seCityCodeList = HQCHApplication.main.seCityCodeList;
			seCityNameList = HQCHApplication.main.seCityNameList;
			initTop("选择地区","确定");
		}
		
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
				case LOC_OK:
					// The SDK point takes microdegrees, so degrees are scaled by one million and
					// truncated, e.g. latitude 39.915 becomes 39915000.
					GeoPoint gp = new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6));
					mSearch.reverseGeocode(gp);
					break;
				default:
					break;
				}
			}
		};
		
		initWidget();
		initBaiduLoc();
	}
	
	/**
	 * Binds the inherited top-bar views before topMenu configures them; the right button confirms
	 * and returns, the left one asks before leaving.
	 */
	private void initTop(String title, String rightText) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		
		topMenu(true, title,""
							, true, true, R.drawable.topmenu_left_back
							, false, ""
							, true, false, 0
							, true, rightText);
		setClickListener(new TopMenu.ITopMenuClickListener() {
			
			@Override
			public void rightLinOnClick() {
				backToSearchJobPage();
			}
			
			@Override
			public void leftLinOnClick() {
				showDialog();
			}
		});
	}
	
	/**
	 * Positive choice finishes with no result set, so the caller gets none of the edits; the
	 * negative button just dismisses.
	 */
	private void showDialog() {
		new AlertDialog.Builder(CityForCareer.this)
				.setTitle("信息确认")
				.setMessage("您还没有保存当前内容，确定退出吗？")
				.setPositiveButton("确定",
				
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						CityForCareer.this.finish();
					}
				}).setNegativeButton("取消",// 设置取消按钮
				null).create().show();
	}
	
	private void initWidget() {
		// If either list is missing, both are replaced so the two always stay the same length.
		if (selectCodeList == null || selectNameList == null) {
			selectCodeList = new ArrayList<String>();
			selectNameList = new ArrayList<String>();
		}
		selectIvMap = new HashMap<String,ImageView>();
		
		selectBarRL = (RelativeLayout)findViewById(R.id.select_bar_rl);
		rateTv = (TextView) findViewById(R.id.select_bar_rate_tv);
		selectedLocText = (TextView) findViewById(R.id.select_bar_text);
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
		
		// The detail panel starts collapsed, matching selectTag 0.
		selectOutLL.setVisibility(View.GONE);
		setSelectData();
		
		currPosLL = (LinearLayout) findViewById(R.id.city_current_city_ll);
		currPosIv = (ImageView) findViewById(R.id.city_current_city_iv);
		// Tag "0" means not chosen and "1" means chosen; the click handlers read this string
		// instead of the visibility.
		currPosIv.setTag("0");
		currPosText = (TextView) findViewById(R.id.city_current_city_text);
		currPosTv = (TextView) findViewById(R.id.city_current_city_tv);
		selectText = (TextView) findViewById(R.id.city_select_cities_text);
		currPosTv.setText("正在定位中，请稍候...");
		if (language == 1) {
			selectedLocText.setText("Selected Locations");
			currPosText.setText("Current Location");
			currPosTv.setText("Location, please wait...");
			selectText.setText("Select City");
		}
		
		outLL = (LinearLayout) findViewById(R.id.city_ll);
		// Builds one row per top-level code, then decides whether the row toggles a selection or
		// opens a second-level list.
		for(int i=0; i<cityCodeList.size(); i++){
			LinearLayout ll = new LinearLayout(this);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,HQCHApplication.dip2px(40));
			ll.setOrientation(LinearLayout.HORIZONTAL);	
			ll.setGravity(Gravity.CENTER_VERTICAL);		
			ll.setPadding(HQCHApplication.dip2px(10), 0, HQCHApplication.dip2px(10), 0);
			ll.setBackgroundResource(R.drawable.item_selector_bg);
			TextView tv = new TextView(this);		
			LayoutParams lp_tv = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			lp_tv.weight = 1;				
			tv.setText(cityNameList.get(i));			
			tv.setTextColor(0xff1a1a1a);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			ll.addView(tv, lp_tv);
			
			boolean flag = false;
			// Each group starts with the top-level entry itself, followed by every second-level
			// entry in its prefix group, so the next screen can offer the whole region too.
			ArrayList<String> childCityNamelist = new ArrayList<String>();
			ArrayList<String> childCityCodeList = new ArrayList<String>();
			childCityCodeList.add(cityCodeList.get(i));
			childCityNamelist.add(cityNameList.get(i));
			for(int j=0; j<seCityCodeList.size(); j++){	
				// 被选地区编码前两位和地区编码前两位一样
				String province = cityCodeList.get(i);
				String seCity = seCityCodeList.get(j);
				// Groups by the first two characters, e.g. a second-level code "110100" falls
				// under "110000" because both start with "11".
				if (province.substring(0, 2).equals(seCity.substring(0, 2))) {
					flag = true;
					
					childCityCodeList.add(seCityCodeList.get(j));
					childCityNamelist.add(seCityNameList.get(j));
				}
			}
			// No second-level code shares the prefix, so this row is itself selectable.
			if (!flag) { //没有子选项
				final ImageView iv = new ImageView(this);		//选择标志
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);	
				LayoutParams lp_iv = new LayoutParams(
						HQCHApplication.dip2px(19),
						HQCHApplication.dip2px(16));
				iv.setBackgroundResource(R.drawable.bg_selected);
				ll.addView(iv, lp_iv);
				
				final int k = i;
				// Rows whose code was chosen earlier start checked and are entered in selectIvMap
				// so the bar can uncheck them later.
				for (int m=0; m<selectCodeList.size(); m++) {
					if (cityCodeList.get(k).equals(selectCodeList.get(m))) {
						iv.setTag("1");
						iv.setVisibility(View.VISIBLE);
						
						selectIvMap.put(selectCodeList.get(m), iv);
						break;
					}
				}
				
				ll.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 
						// The limit blocks only adding a fourth item; an already checked row can
						// still be unchecked when three are chosen.
						if (selectCodeList.size() >= 3
								&& "0".equals(iv.getTag().toString())) {
							HQCHApplication.getInstance().initToast("最多只能选3项", Toast.LENGTH_SHORT);
						}else {
							if ("0".equals(iv.getTag().toString())) {
								iv.setTag("1");
								iv.setVisibility(View.VISIBLE);
								
								selectCodeList.add(cityCodeList.get(k));
								selectNameList.add(cityNameList.get(k));
								selectIvMap.put(cityCodeList.get(k),iv);
							} else if ("1".equals(iv.getTag().toString())) {
								iv.setTag("0");
								iv.setVisibility(View.INVISIBLE);
								
								// Codes and names are removed at the code's index in both lists,
								// so they stay in the same order.
								int idx = selectCodeList.indexOf(cityCodeList.get(k));
								if (idx >= 0) {
									selectCodeList.remove(idx);
									selectNameList.remove(idx);
								}
								selectIvMap.remove(cityCodeList.get(k));
							}
							// Redraws the bar after every toggle so its count and chips match the
							// lists.
							setSelectData();
						}
					}
				});
			}else{						//有子选项
				ImageView iv = new ImageView(this);
				LayoutParams lp_iv = new LayoutParams(
						HQCHApplication.dip2px(10),
						HQCHApplication.dip2px(16));
				iv.setBackgroundResource(R.drawable.bg_right_arrow);
				ll.addView(iv, lp_iv);
				
				ll.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						// 跳转以下一层列表
						Intent intent = new Intent(CityForCareer.this,City2ForCareer.class);
						Bundle bundle = new Bundle();
						bundle.putStringArrayList(back_city_code_key, childCityCodeList);
						bundle.putStringArrayList(back_city_name_key, childCityNamelist);
						bundle.putInt("language", language);
						intent.putExtras(bundle);
						startActivityForResult(intent, 0);
					}
				});
			}
			
			// Background depends on position: first row gets rounded top corners, last row rounded
			// bottom, all others square; with a single row only the first case applies.
			if(i == 0){
				ll.setBackgroundResource(R.drawable.bg_top_round_se);
			}else if(i == cityCodeList.size()-1){
				ll.setBackgroundResource(R.drawable.bg_bottom_round_se);
			}else{
				ll.setBackgroundResource(R.drawable.bg_no_round_se);
			}
			
			outLL.addView(ll, lp);	
		}	
	}
	
	private void initBaiduLoc() {		
		/** 百度定位相关初始化 s*/			
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(3000);
		mLocClient.setLocOption(option);
		locData = new LocationData();
		// Starting the client begins delivery; locData must exist before this so the listener has
		// somewhere to write.
		mLocClient.start();
		
		// Only the reverse-geocode callback does anything; the other search results are ignored.
		mSearch = new MKSearch();
		mSearch.init(app.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
				
			}
			
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
				
			}
			
			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
				
			}
			
			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
				
			}
			
			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
				
			}
			
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
				
			}
			
			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
				
			}
			
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				// A nonzero error leaves the current-location row without a click listener, so it
				// cannot be chosen.
				if (error != 0) {
					currPosTv.setText("获取当前位置失败");
				} else {
					// The city name serves as both code and name for this entry, and as its key in
					// selectIvMap.
					final String city = res.addressComponents.city;
					currPosTv.setText(city);
					
					// Each successful geocode installs a fresh listener, so the row always toggles
					// the latest city name.
					currPosLL.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Same three-item limit and tag toggle as the list rows, applied to
							// the current-location mark.
							if (selectCodeList.size() >= 3
									&& "0".equals(currPosIv.getTag().toString())) {
								HQCHApplication.getInstance().initToast("最多只能选3项", Toast.LENGTH_SHORT);
							}else {
								if ("0".equals(currPosIv.getTag().toString())) {
									currPosIv.setTag("1");
									currPosIv.setVisibility(View.VISIBLE);
									
									selectCodeList.add(city);
									selectNameList.add(city);
									selectIvMap.put(city, currPosIv);
								} else if ("1".equals(currPosIv.getTag().toString())) {
									currPosIv.setTag("0");
									currPosIv.setVisibility(View.INVISIBLE);
									
									int idx = selectCodeList.indexOf(city);
									if (idx >= 0) {
										selectCodeList.remove(idx);
										selectNameList.remove(idx);
									}
									selectIvMap.remove(city);
								}
								setSelectData();
							}
						}
					});
				}
				
			}
		});
		/** 百度定位相关初始化 e*/	
	}
	
	@Override
	protected void initData(int type) {
		
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops fix delivery before the handler is cleared, so no new LOC_OK arrives.
		if(mLocClient != null){
			mLocClient.stop();
		}
		// Drops a queued fix so no reverse geocode runs against torn-down search state.
		mHandler.removeMessages(LOC_OK);
		HQCHApplication app = (HQCHApplication)this.getApplication();
		// Destroys the shared manager and nulls it so the next onCreate builds a new one.
		if (app.mBMapManager != null) {
			app.mBMapManager.destroy();
			app.mBMapManager = null;
		}
		// The comparison keeps a newer instance from being wiped by an older one's teardown.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is skipped; otherwise coordinates are stored in locData and the handler
			// triggers the lookup.
			if (location == null)
				return;
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			mHandler.sendEmptyMessage(LOC_OK);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	/**
	 * Declares the notify callback with an empty body; nothing here registers it.
	 */
	public class NotifyLister extends BDNotifyListener {
		public void onNotify(BDLocation mlocation, float distance) {
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 confirms and returns right away from the second-level screen; result 3 only
		// redraws the bar from the current lists.
		if (resultCode == 2) {
			backToSearchJobPage();
		}else if (resultCode == 3) {
			setSelectData();
		}
	}
	
	/**
	 * Shows at most the first three names in fixed slots: with two items the third slot is hidden,
	 * with three all are visible; an empty list collapses the panel and resets the arrows.
	 */
	private void setSelectData(){
		if (selectCodeList != null) {
			// Collapsing here resets selectTag so the next bar tap expands again instead of
			// collapsing.
			if (selectCodeList.size() <= 0) {
				selectOutLL.setVisibility(View.GONE);
				selectFirstLL.setVisibility(View.GONE);
				
				selectTag = 0;
				selectDownArrowIv.setVisibility(View.GONE);
				selectUpArrowIv.setVisibility(View.VISIBLE);
			}
			for (int i=0; i<selectCodeList.size(); i++) {
				selectFirstLL.setVisibility(View.VISIBLE);	
				selectFirstTv.setText(selectNameList.get(0));
				if (selectCodeList.size() == 1) {
					selectSecondLL.setVisibility(View.GONE);
					selectThirdLL.setVisibility(View.GONE);
				}else {
					selectSecondLL.setVisibility(View.VISIBLE);
					selectSecondTv.setText(selectNameList.get(1));
					
					if (selectCodeList.size() == 2) {
						selectThirdLL.setVisibility(View.GONE);
					}else{
						selectThirdLL.setVisibility(View.VISIBLE);
						selectThirdTv.setText(selectNameList.get(2));
					}
				}
			}
			
			// Count shown against the fixed maximum, e.g. two items gives "2/3".
			rateTv.setText(selectCodeList.size()+"/3");
		}
	}
	
	private void backToSearchJobPage(){
		String code = "";
		String name = "";
		// Joins in list order with commas between items only, e.g. codes ["A","B"] give "A,B" and
		// names follow the same order.
		for (int i=0; i<selectCodeList.size(); i++) {
			if (i == selectCodeList.size()-1) {
				name = name + selectNameList.get(i);
				code = code + selectCodeList.get(i);
			}else {
				name = name + selectNameList.get(i) + ",";
				code = code + selectCodeList.get(i) + ",";
			}
		}
		// With nothing chosen the code stays empty and the name becomes the placeholder label for
		// the current language.
		if ("".equals(code)) {
			if (language == 0) {
				name = "选择地区";
			}else {
				name = "Select Location";
			}
		}
		
		Intent intent = new Intent();
		intent.putExtra("city_code", code);
		intent.putExtra("city_name", name);
		// The caller reads "city_code" and "city_name" from this intent under result code 1.
		setResult(1, intent);
		finish();	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key shows the same confirm dialog as the left top button; returning true
		// consumes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public static CityForCareer getInstance() {
		return instance;
	}

	/**
	 * Handles the bar, which expands or collapses the chip panel, and the three chips, each of
	 * which removes the item at its position.
	 */
	@Override
	public void onClick(View v) {
		Animation anima; 
		switch (v.getId()) {
		case R.id.select_bar_rl:
			// Tapping the bar does nothing while the list is empty.
			if (selectCodeList != null && selectCodeList.size()>0) {
				if (selectTag == 0) {
					selectTag = 1;
					selectOutLL.setVisibility(View.VISIBLE);
					// Rotates the up arrow by -180 degrees about its centre over 200 ms, then
					// swaps it for the down arrow when the animation ends.
					anima = new RotateAnimation(0, -180,Animation.RELATIVE_TO_SELF,
				            0.5f,Animation.RELATIVE_TO_SELF,0.5f);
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
				}else if (selectTag == 1) {
					selectTag = 0;
					selectOutLL.setVisibility(View.GONE);
					// Mirror of the expand case: rotates the down arrow by 180 degrees, then shows
					// the up arrow again.
					anima = new RotateAnimation(0, 180,Animation.RELATIVE_TO_SELF,
				            0.5f,Animation.RELATIVE_TO_SELF,0.5f);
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
		case R.id.select_first_ll:
			// Clears the row's check mark when one is mapped; then removal at index 0 shifts later
			// items forward and setSelectData redraws the chips.
			if (selectIvMap.get(selectCodeList.get(0)) != null) {
				ImageView iv = selectIvMap.get(selectCodeList.get(0));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				selectIvMap.remove(selectCodeList.get(0));
			}
			selectCodeList.remove(0);
			selectNameList.remove(0);
			setSelectData();
			break;
		case R.id.select_second_ll:
			// Same removal for the second chip; the third item, if present, moves into the second
			// slot.
			if (selectIvMap.get(selectCodeList.get(1)) != null) {
				ImageView iv = selectIvMap.get(selectCodeList.get(1));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				selectIvMap.remove(selectCodeList.get(1));
			}
			selectCodeList.remove(1);
			selectNameList.remove(1);
			setSelectData();
			break;
		case R.id.select_third_ll:
			// Same removal for the third chip; nothing shifts because it is the last slot shown.
			if (selectIvMap.get(selectCodeList.get(2)) != null) {
				ImageView iv = selectIvMap.get(selectCodeList.get(2));
				iv.setTag("0");
				iv.setVisibility(View.INVISIBLE);
				selectIvMap.remove(selectCodeList.get(2));
			}
			selectCodeList.remove(2);
			selectNameList.remove(2);
			setSelectData();
			break;
		default:
			break;
		}
	}
	
}
