/*
 * Lets the user pick a region, either from a list of top-level regions or from the current city
 * found by Baidu location. The four region lists come from one of two shared sources, chosen by
 * language. Second-level entries are grouped under a top-level region when the first two
 * characters of their codes match. A region with children opens City2 for a second pick. City2's
 * result code 2 is forwarded, and every pick is sent back with result code 1. In parallel,
 * location fixes go through mHandler to a reverse-geocode search whose answer fills the
 * current-city text.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.resumecenter.MyResume2;
import net.sollavan.zhitong.widget.TopMenu;

public class City extends BaseActivity {

	/**
	 * Parallel lists of top-level region codes and names that share the same index; onCreate takes
	 * them from MyResume2 for English (language 1) and from HQCHApplication.main otherwise.
	 */
	private ArrayList<String> cityCodeList;
	private ArrayList<String> cityNameList;
	
	/**
	 * Parallel second-level code and name lists; an entry is treated as a child of a top-level
	 * region when both codes share their first two characters.
	 */
	private ArrayList<String> seCityCodeList;
	private ArrayList<String> seCityNameList;
	
	private TextView currPosText;
	private TextView selectText;
	private TextView currPosTv;
	
	private LinearLayout outLL;
	
	private HQCHApplication app = null;
	/**
	 * Registered with mLocClient in initBaiduLoc; each fix is written into locData and then
	 * signalled to mHandler.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
    public NotifyLister mNotifyer = null;
    
    private LocationClient mLocClient;
	/**
	 * Holds the latest fix and is written by the listener and read by mHandler; it is created in
	 * initBaiduLoc before the client starts, so no fix arrives while it is null.
	 */
	private LocationData locData = null;
	
	private static final int LOC_OK = 1;
	private Handler mHandler;
	
	private MKSearch mSearch = null;
	
	/**
	 * These keys are used for the result sent back to the caller and also for the bundle that
	 * City2 reads its lists from.
	 */
	private static final String back_city_code_key = "city_code";
	private static final String back_city_name_key = "city_name";
	
	private int language;
	
	/**
	 * Extra keys that City2 puts its chosen entry under, read back in onActivityResult.
	 */
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";
	
	/**
	 * The caller's "key" extra; only the value "search_loc" makes the located city clickable.
	 */
	private String tag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (HQCHApplication)this.getApplication();
		// The map manager lives on the application object and is created only when absent, because
		// MKSearch.init in initBaiduLoc needs it; onDestroy destroys and clears it, so the next
		// visit builds it again.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this);
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",new HQCHApplication.MyGeneralListener());
		}
		setContentView(R.layout.city);
		//获取页面语言
		language = getIntent().getIntExtra("language", 0);
		tag = getIntent().getStringExtra("key");
		//根据语言读取对应的静态的城市数据
		if (language == 1) {
			cityCodeList = MyResume2.getInstance().locCodeEnList;
			cityNameList = MyResume2.getInstance().locNameEnList;
			seCityCodeList = MyResume2.getInstance().seLocCodeEnList;
			seCityNameList = MyResume2.getInstance().seLocNameEnList;
			initTop("Select Location");
		} else {
			cityCodeList = HQCHApplication.main.cityCodeList;
			cityNameList = HQCHApplication.main.cityNameList;
			seCityCodeList = HQCHApplication.main.seCityCodeList;
			seCityNameList = HQCHApplication.main.seCityNameList;
			initTop("选择地区");
		}
		
		// Created in onCreate on the main thread, so LOC_OK is handled there; it must exist before
		// initBaiduLoc starts the client, because the listener posts to it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				//当定位成功后，需要根据经纬度信息获取位置描述信息
				case LOC_OK:
					//获取百度地图GeoPoint格式的地址信息
					GeoPoint gp = new GeoPoint((int)(locData.latitude*1e6), (int)(locData.longitude*1e6));
					//调用搜索方法
					mSearch.reverseGeocode(gp);
					break;
				default:
					break;
				}
			}
		};
		
		// Must run after the lists are chosen above, because it builds one row per top-level
		// region.
		initWidget();
		
		initBaiduLoc();
	}
	
	/**
	 * Binds the top bar views inherited from BaseActivity, then shows the title with a back icon;
	 * tapping left finishes without setting a result.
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
				City.this.finish();
			}
		});
	}
	
	/**
	 * Sets the labels, then builds one 40dp row per top-level region inside city_ll, with a tap
	 * action that depends on whether the region has children.
	 */
	private void initWidget() {
		currPosText = (TextView) findViewById(R.id.city_current_city_text);
		currPosTv = (TextView) findViewById(R.id.city_current_city_tv);
		currPosTv.setText("正在定位中，请稍候...");
		selectText = (TextView) findViewById(R.id.city_select_cities_text);
		if (language == 1) {
			currPosText.setText("Current Location");
			currPosTv.setText("Location, please wait...");
			selectText.setText("Select City");
		}
		
		outLL = (LinearLayout) findViewById(R.id.city_ll);
		for (int i = 0;i < cityCodeList.size();i ++) {
			final LinearLayout ll = new LinearLayout(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					HQCHApplication.dip2px(40.0F));
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(Gravity.CENTER_VERTICAL);
			ll.setPadding(HQCHApplication.dip2px(10.0F), 0, HQCHApplication.dip2px(10.0F), 0);
			ll.setBackgroundResource(R.drawable.item_selector_bg);
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_tv.weight = 1;
			tv.setText(cityNameList.get(i));
			tv.setTextColor(0xFF1A1A1A);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
			ll.addView(tv,lp_tv);
			
			//对应的二级城市列表(遍历整个二级列表比较)
			final ArrayList<String> childCityNamelist = new ArrayList<String>();
			final ArrayList<String> childCityCodeList = new ArrayList<String>();
			
			boolean flag = false;
			childCityCodeList.add(cityCodeList.get(i));
			childCityNamelist.add(cityNameList.get(i));
			// Scans the whole second-level list for every region. Codes need at least two
			// characters, or substring throws. For example, a region "3100" would collect "3101"
			// and "3102" but not "3201".
			for (int j = 0;j < seCityCodeList.size();j ++) {
				String province = cityCodeList.get(i);
				String seCity = seCityCodeList.get(j);
				if (province.substring(0, 2).equals(seCity.substring(0, 2))) {
					flag = true;
					childCityCodeList.add(seCityCodeList.get(j));
					childCityNamelist.add(seCityNameList.get(j));
				}
			}
			// Rows with children get an arrow and open City2 with both child lists (request code
			// 0); childless rows return their own code and name at once.
			if (flag) {
				ImageView iv = new ImageView(this);
				LinearLayout.LayoutParams lp_iv = new LinearLayout.LayoutParams(HQCHApplication.dip2px(10.0F),HQCHApplication.dip2px(16.0F));
				iv.setBackgroundResource(R.drawable.bg_right_arrow);
				ll.addView(iv,lp_iv);
				ll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(City.this,City2.class);
						Bundle bundle = new Bundle();
						bundle.putStringArrayList(back_city_code_key, childCityCodeList);
						bundle.putStringArrayList(back_city_name_key, childCityNamelist);
						bundle.putInt("language", language);
						intent.putExtras(bundle);
						startActivityForResult(intent,0);
					}
				});
			} else {
				// Copies i into a final local so the anonymous listener can capture it.
				final int k = i;
				ll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						backToSearchJobPage(cityCodeList.get(k),cityNameList.get(k));
					}
				});
			}
			
			// These backgrounds replace the selector set above: the first row is rounded on top
			// and the last on the bottom. A one-row list only gets the top-rounded one, because i
			// == 0 is tested first.
			if (i == 0) {
				ll.setBackgroundResource(R.drawable.bg_top_round_se);
			} else if (i == cityCodeList.size() - 1) {
				ll.setBackgroundResource(R.drawable.bg_bottom_round_se);
			} else {
				ll.setBackgroundResource(R.drawable.bg_no_round_se);
			}
			
			outLL.addView(ll,lp);
		}
	}
	
	/**
	 * Requests GPS-enabled fixes in bd09ll coordinates every 3000 ms. Each fix triggers another
	 * reverse geocode, so the current-city text keeps refreshing until onDestroy stops the client.
	 */
	private void initBaiduLoc() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(3000);
		mLocClient.setLocOption(option);
		locData = new LocationData();
		mLocClient.start();
		mSearch = new MKSearch();
		// Of the search callbacks, only onGetAddrResult does anything; the reverse-geocode answer
		// arrives there.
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
				// A nonzero error replaces the text with a failure message and leaves any earlier
				// click handler in place.
				if (error != 0) {
					currPosTv.setText("获取当前位置失败");
					return ;
				}
				
				final String city = res.addressComponents.city;
				
				currPosTv.setText(city);
				
				// Only a "search_loc" caller can pick the located city, and the city name is sent
				// as both code and name.
				if (tag != null && "search_loc".equals(tag)) {
					//设置当前城市点击事件
					currPosTv.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							backToSearchJobPage(city,city);
						}
					});
				}
			}
		});
	}
	
	/**
	 * 百度定位监听
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is dropped, so locData keeps its previous values and no search is
			// started.
			if (location == null)
				return;
			locData.latitude = location.getLatitude();
            locData.longitude = location.getLongitude();
            // Hands off to mHandler, so reverseGeocode runs on the main thread.
            mHandler.sendEmptyMessage(LOC_OK);
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	public class NotifyLister extends BDNotifyListener {
		@Override
		public void onNotify(BDLocation mlocation, float distance) {
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the location updates before the map manager is destroyed below.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// Drops a pending LOC_OK so the handler does not start a search after the manager is
		// destroyed.
		mHandler.removeMessages(LOC_OK);
		HQCHApplication app = (HQCHApplication) this.getApplication();
		if (app.mBMapManager != null) {
			app.mBMapManager.destroy();
			app.mBMapManager = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 with data is forwarded. City2 returns 2 when its tag is empty, and it
		// is always empty from here because no "key" extra is passed. Code 3 or a back press
		// leaves this screen open.
		if (resultCode == 2 && data != null) {
			String code = data.getStringExtra(back_city2_code_key);
			String name = data.getStringExtra(back_city2_name_key);
			backToSearchJobPage(code, name);
		}
	}
	
	/**
	 * 返回到职位搜索页面
	 */
	private void backToSearchJobPage(String code,String name) {
		// Sends the chosen code and name under "city_code"/"city_name" with result code 1, then
		// closes.
		Intent intent = new Intent();
		intent.putExtra(back_city_code_key, code);
		intent.putExtra(back_city_name_key, name);
		setResult(1, intent);
		finish();
	}

	@Override
	protected void initData(int type) {
		
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		
	}

}
