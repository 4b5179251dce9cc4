/*
 * Loads the list of blue-collar companies with a parameterless GET and shows them in a
 * PullDownListView. The reply arrives in onHandlerReturn. A non-empty list gets a new adapter; an
 * empty or unparsable one shows either the server's error text or a generic no-data message.
 * Tapping a row opens BlueCollarDetail with that row's comid and comname.
 */
package net.sollavan.zhitong.activity.bluecollar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.BlueCollarListAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.bluecallar.BlueCollarListVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 蓝领求职
 */
public class BlueCollarList extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private PullDownListView lv;
	private ArrayList<BlueCollarListVo> itemList;
	private BlueCollarListAdapter adapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchjob_result);
		initTop();
		initWidget();
		initData(INITDATA_WHAT);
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
		topMenu(true, "蓝领求职", "", true, true,
				R.drawable.topmenu_left_back, false, "", false, false, 0, false,
				"");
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

	private void initWidget() {
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		lv = (PullDownListView) findViewById(R.id.searchjob_result_lv);
		lv.setOnItemClickListener(this);
		// Null listeners mean no pull-to-refresh or footer-load handler is registered for this
		// list.
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(null);
	}

	@Override
	protected void initData(int type) {
		initArray();
		switch (type) {
		// There is no break, so type 1 first clears the current rows and then falls through to
		// show the loader and fetch again.
		case 1:
			initListView();
		case INITDATA_WHAT:
			if (load != null) {
				load.show(R.string.loaddata, true, true,
						"255");
			}
			getData(INITDATA_WHAT);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化ListView
	 */
	private void initListView() {
		// itemList is null before the first response, so nothing is cleared on the initial load.
		if (itemList != null) {
			itemList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			lv.onFootNodata(0, 0);
		}
	}

	/**
	 * 获得数据
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case INITDATA_WHAT:
			// No parameters are added, so keys and values are sent as initArray left them.
			httpRequestToWeb(msgWhat, publicHandler,
					"https://www.staffing-api.example/open/api/dispatch_com_list.json", keys, values,
					"get");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case INITDATA_WHAT:
			if (!checkResult(result)) {
				// Each reply replaces itemList and builds a fresh adapter; the previous list is
				// dropped rather than appended to.
				itemList = parserResult(result);
				if (itemList != null && itemList.size() > 0) {
					adapter = new BlueCollarListAdapter(this, itemList);
					lv.setAdapter(adapter);
					lv.onFootNodata(0, 0);
				} else {
					JsonParser parser = new JsonParser();
					JsonObject jsonObject = (JsonObject) parser.parse(result);
					// ret is read only if present; the server's error text is shown only when ret
					// is "0" and an error field exists.
					String ret = jsonObject.has("ret") ? jsonObject.get("ret").getAsString() : null;
					String retMsg = jsonObject.has("error") ? jsonObject.get("error").getAsString() : null;
					if ("0".equals(ret) && retMsg != null) {
						load.show(retMsg, true, false);
					} else {
						load.show(R.string.loaddatano, true, false);
					}
					load.setInterfaceRef(new ILoadDataProgressImp());
				}
			}
			break;
		default:
			break;
		}
	}

	private ArrayList<BlueCollarListVo> parserResult(String result) {
		Type type = new TypeToken<ArrayList<BlueCollarListVo>>() {
		}.getType();
		@SuppressWarnings("unchecked")
		ArrayList<BlueCollarListVo> listTemp = (ArrayList<BlueCollarListVo>) PublicJsonParser.parseJson2ListNoCount(result, type);
		return listTemp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, BlueCollarDetail.class);
		// The list reports positions one ahead of itemList, so tapping the first data row gives
		// position 1, which maps to index 0.
		intent.putExtra("id", itemList.get(position - 1).getComid());
		intent.putExtra("name", itemList.get(position - 1).getComname());
		startActivity(intent);
	}

}
