/*
 * Turns a phone shake, or a tap on the tips text, into a search for one randomly placed page of
 * jobs, and opens a job when its row is tapped. initData sends the search and sets loading.
 * onHandlerReturn receives the reply, clears loading, stores the server's total for the next
 * random offset and shows the rows in itemList, which onItemClick then reads.
 */
package net.sollavan.zhitong.activity.shakejob;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.searchjob.SearchJobResultDetail;
import net.sollavan.zhitong.adapter.ShakeJobAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 摇一摇找工作：each shake of the phone (or a tap on the tips) fetches a page of jobs from a random
 * place in the whole list; a row opens the job.
 */
public class ShakeJob extends BaseActivity implements SensorEventListener, AdapterView.OnItemClickListener {

	/** acceleration, beyond gravity, that counts as a shake (m/s²) */
	private static final float SHAKE_ACCELERATION = 12f;
	/**
	 * Shakes closer together than this are ignored, so one hard shake that spans several sensor
	 * events starts only one search.
	 */
	private static final long SHAKE_INTERVAL_MS = 1500;

	private SensorManager sensorManager;
	private TextView tipsTv;
	private ListView lv;
	private ArrayList<DynSearchJobResultVo> itemList;
	private final Random random = new Random();
	/** the total the server last gave, to pick a page within it */
	private int totalCount = 0;
	private long lastShake = 0;
	/**
	 * Set when a search is sent and cleared in onHandlerReturn; while it is set, initData returns
	 * at once, whoever called it.
	 */
	private boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_job);
		initTop();
		tipsTv = (TextView) findViewById(R.id.shake_job_tips_tv);
		tipsTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData(INITDATA_WHAT);
			}
		});
		lv = (ListView) findViewById(R.id.shake_job_lv);
		lv.setOnItemClickListener(this);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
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
		topMenu(true, "摇一摇", "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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
		// Listening only between onResume and onPause stops sensor events while the screen is not
		// in front. Without an accelerometer no shake is detected, but tapping the tips still
		// searches.
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Takes gravity off the length of the acceleration vector. A phone lying still reads about
		// (0, 0, 9.81) and gives near 0. A reading of (20, 10, 9.8) has a length of about 24.4 and
		// gives about 14.6, which is over the threshold.
		double beyondGravity = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
		long now = System.currentTimeMillis();
		if (beyondGravity > SHAKE_ACCELERATION && now - lastShake > SHAKE_INTERVAL_MS) {
			lastShake = now;
			initData(INITDATA_WHAT);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void initData(int type) {
		if (loading) {
			return;
		}
		loading = true;
		tipsTv.setText("正在搜索职位...");
		initArray();
		keys.add("order");
		keys.add("offset");
		values.add("1");
		// Picks a whole-page offset within the last known total. With totalCount 95 and a
		// PAGE_SIZE of, say, 10, pages is 9 and the offset is one of 0, 10, ... 80. Until a total
		// is known, or while it is below one page, the offset is 0.
		int pages = totalCount / PAGE_SIZE;
		values.add(String.valueOf(pages > 0 ? random.nextInt(pages) * PAGE_SIZE : 0));
		httpRequestToWeb(INITDATA_WHAT, publicHandler, POS_SEARCH_URL, keys, values, GET);
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		loading = false;
		// A reply that checkNull rejects, or that parses to no rows, keeps the previous list and
		// total and only changes the tips.
		ArrayList<DynSearchJobResultVo> list = checkNull(result) ? null : parserResult(result);
		if (list == null || list.isEmpty()) {
			tipsTv.setText("没有找到职位，再摇一次试试");
			return;
		}
		try {
			// The total is read from the first row's count. If that count is null or not a number,
			// the row count stands in, which makes the next offset 0 for a page shorter than
			// PAGE_SIZE.
			totalCount = Integer.parseInt(list.get(0).getCount());
		} catch (NumberFormatException e) {
			totalCount = list.size();
		}
		itemList = list;
		lv.setAdapter(new ShakeJobAdapter(this, itemList));
		tipsTv.setText("摇一摇手机，换一批职位");
	}

	private ArrayList<DynSearchJobResultVo> parserResult(String result) {
		Type type = new TypeToken<ArrayList<DynSearchJobResultVo>>() {
		}.getType();
		return (ArrayList<DynSearchJobResultVo>) PublicJsonParser.parseJson2List(result, type);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sends the ids of every row shown, in list order, with the tapped position as an index
		// into them and their number as total_count.
		ArrayList<String> arr = new ArrayList<String>();
		for (DynSearchJobResultVo vo : itemList) {
			arr.add(vo.getPosid());
		}
		Intent intent = new Intent(this, SearchJobResultDetail.class);
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putStringArrayList("list", arr);
		bundle.putInt("total_count", arr.size());
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
