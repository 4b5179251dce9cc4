/*
 * Locates the phone with the Baidu LocationClient, marks that spot on the map, and posts a nearby
 * job search. The search is built from the location plus the filters stored in the helper. It runs
 * only after a GPS or network fix is accepted, because initData returns early while myLocation is
 * null. The reply fills itemList and the count label. A result code 1 from the filter screen runs
 * the search again with the new filters. The static instance is set in onCreate and cleared in
 * onDestroy while it still points here.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 周边职位：finds where the phone is, marks it on the map and searches the jobs near it with the
 * filters kept in the helper (MoreSelect sets trade and degree; a tap on the count bar opens it).
 * The jobs found stay in itemList, which the list view (SearchJobResultForMap, the right button)
 * shows.
 */
public class NearbyJob extends BaseActivity {

	/**
	 * Request code for MoreSelect. onActivityResult reloads only for this code together with
	 * result code 1.
	 */
	private static final int REQUEST_FILTER = 1;
	private static final float ZOOM = 15;

	private static NearbyJob instance;

	/**
	 * Public so other screens can read the last results. It is replaced on each reply and stays
	 * null until the first one.
	 */
	public ArrayList<DynSearchJobResultVo> itemList;

	private MapView mapView;
	private TextView countTv;
	private LocationClient mLocClient;
	private BDLocation myLocation;

	public static NearbyJob getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_job);
		instance = this;
		initTop();
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		mapView = (MapView) findViewById(R.id.nearby_job_mv);
		countTv = (TextView) findViewById(R.id.nearby_job_count_tv);
		countTv.setText("正在定位...");
		countTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(NearbyJob.this, MoreSelect.class), REQUEST_FILTER);
			}
		});
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Only network or GPS fixes are accepted. Any other type shows a failure label and
				// leaves the client running, so a later callback can still succeed.
				if (location == null || (location.getLocType() != BDLocation.TypeNetWorkLocation
						&& location.getLocType() != BDLocation.TypeGpsLocation)) {
					countTv.setText("定位失败");
					return;
				}
				myLocation = location;
				// The client stops after the first good fix, so one location request leads to one
				// search rather than one per update.
				mLocClient.stop();
				LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
				BaiduMap map = mapView.getMap();
				map.clear();
				map.addOverlay(new MarkerOptions().position(here));
				map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(here, ZOOM));
				initData(INITDATA_WHAT);
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll coordinates match the Baidu map, so the marker lands on the fix.
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		mLocClient.start();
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
		topMenu(true, "周边职位", "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, "列表");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				startActivity(new Intent(NearbyJob.this, SearchJobResultForMap.class));
			}

			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}

	@Override
	protected void initData(int type) {
		// Before the first fix there is nothing to search around, so a filter change made then
		// does nothing.
		if (myLocation == null) {
			return;
		}
		initArray();
		keys.add("lat");
		keys.add("lng");
		values.add(String.valueOf(myLocation.getLatitude()));
		values.add(String.valueOf(myLocation.getLongitude()));
		// addIfSet skips empty filters, so the request carries only the filter keys that have a
		// value.
		addIfSet("category", HQCHApplication.mHelper.getNearPostCode());
		addIfSet("work", HQCHApplication.mHelper.getNearWorkCode());
		addIfSet("update", HQCHApplication.mHelper.getNearDateCode());
		addIfSet("industry", HQCHApplication.mHelper.getNearTradeCode());
		addIfSet("degree", HQCHApplication.mHelper.getNearDegreeCode());
		// order and offset are always sent as "1" and "0".
		keys.add("order");
		keys.add("offset");
		values.add("1");
		values.add("0");
		load.show(R.string.loaddata, true, true, "255");
		httpRequestToWeb(INITDATA_WHAT, publicHandler, POS_SEARCH_URL, keys, values, POST);
	}

	private void addIfSet(String key, String value) {
		if (CheckString.isNotNull(value)) {
			keys.add(key);
			values.add(value);
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		// On a flagged reply, the retry action is set to run the search again under INITDATA_WHAT.
		if (checkResult(result)) {
			load.setInterfaceRef(new ILoadDataProgressImp(INITDATA_WHAT));
			return;
		}
		Type type = new TypeToken<ArrayList<DynSearchJobResultVo>>() {
		}.getType();
		itemList = (ArrayList<DynSearchJobResultVo>) PublicJsonParser.parseJson2List(result, type);
		// The total is the count of the first item, which must be a decimal integer string or
		// parseInt throws. No items gives 0. A count of "42" shows 附近共有42个职位（点此筛选）.
		int total = itemList == null || itemList.isEmpty() ? 0 : Integer.parseInt(itemList.get(0).getCount());
		countTv.setText("附近共有" + total + "个职位（点此筛选）");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FILTER && resultCode == 1) {
			initData(INITDATA_WHAT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the client too when no fix ever arrived, so no location callback reaches a
		// destroyed screen.
		mLocClient.stop();
		mapView.onDestroy();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
