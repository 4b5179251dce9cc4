/*
 * Shows one company location on a Baidu map, with the company name as the title and the address
 * below it. Coordinates from the company detail are used directly. Otherwise the address is
 * geocoded, and the marker is placed when the result arrives. The MapView gets the activity
 * lifecycle forwarded to it, and the geocoder is released in onDestroy if one was made.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.vo.searchjob.ComDetailVo;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultDetailVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 地图标注：marks a company's address on the map. The company detail ("com_detail_vo") carries
 * its coordinates; a job ("vo") carries only the address, which is looked up first.
 */
public class AddressMap extends BaseActivity {

	/**
	 * Zoom level used when the map centers on the marker.
	 */
	private static final float ZOOM = 16;

	private MapView mapView;
	private GeoCoder geoCoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_map);
		mapView = (MapView) findViewById(R.id.address_map_mv);
		TextView addressTv = (TextView) findViewById(R.id.address_map_address_tv);

		ComDetailVo comVo = (ComDetailVo) getIntent().getSerializableExtra("com_detail_vo");
		DynSearchJobResultDetailVo posVo = (DynSearchJobResultDetailVo) getIntent().getSerializableExtra("vo");
		// The company detail wins over the job when both extras are present. With neither, the
		// name and address are empty.
		String name = comVo != null ? comVo.getComname() : posVo != null ? posVo.getComname() : "";
		String address = comVo != null ? comVo.getAddress() : posVo != null ? posVo.getAddress() : "";
		initTop(name);
		addressTv.setText(address);

		LatLng point = null;
		if (comVo != null) {
			try {
				// A missing or non-numeric lat or lng makes parseDouble throw. The catch keeps
				// point null, so the geocode path is taken.
				point = new LatLng(Double.parseDouble(comVo.getLat()), Double.parseDouble(comVo.getLng()));
			} catch (Exception e) {
				// no coordinates: the address is looked up below
			}
		}
		if (point != null) {
			mark(point);
		} else if (CheckString.isNotNull(address)) {
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
				@Override
				public void onGetGeoCodeResult(GeoCodeResult result) {
					// A null result or any error code shows a not-found toast and leaves the map
					// without a marker.
					if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
						HQCHApplication.getInstance().initToast("未找到该地址", Toast.LENGTH_SHORT);
						return;
					}
					mark(result.getLocation());
				}

				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				}
			});
			// The city hint is the job's area when the screen came from a job, and empty for a
			// company detail.
			geoCoder.geocode(new GeoCodeOption().city(posVo != null ? posVo.getArea() : "").address(address));
		} else {
			HQCHApplication.getInstance().initToast("暂无地址信息", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Clears earlier overlays so only one marker shows, then centers on it at ZOOM.
	 */
	private void mark(LatLng point) {
		BaiduMap map = mapView.getMap();
		map.clear();
		map.addOverlay(new MarkerOptions().position(point));
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, ZOOM));
	}

	private void initTop(String title) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, title, "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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

	@Override
	protected void onResume() {
		super.onResume();
		// MapView must receive onResume, onPause and onDestroy from the activity so its rendering
		// follows the screen's lifecycle.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * This screen makes no server request, so initData and onHandlerReturn do nothing.
	 */
	@Override
	protected void initData(int page) {
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
	}
}
