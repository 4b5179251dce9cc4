/*
 * Lists the job fairs for the area and date saved in the shared helper, fetched a page at a time
 * from the fair search URL. initData builds the request and sends it tagged INITDATA_WHAT or
 * NEXT_PAGE, and onHandlerReturn branches on that tag to fill the list or append to it. count
 * holds how many fairs are loaded and is sent as the offset of the next page.
 */
package net.sollavan.zhitong.activity.fair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.FairResultAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.fair.FairMainVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 招聘会搜索结果：the fairs in the area and time chosen on FairMain (kept in the helper), a page
 * at a time; a row opens the fair.
 */
public class FairResult extends BaseActivity implements AdapterView.OnItemClickListener {

	private PullDownListView lv;
	private ArrayList<FairMainVo> itemList;
	private FairResultAdapter adapter;
	/**
	 * Reset to 0 on each first load and set to itemList's size after every page, so it is the
	 * offset where the next page starts.
	 */
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fair_result);
		initTop();
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		lv = (PullDownListView) findViewById(R.id.fair_result_lv);
		lv.setOnItemClickListener(this);
		// No pull-down listener is given; further pages come only from the footer callback.
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener() {
			@Override
			public void onFootRefresh() {
				initData(NEXT_PAGE);
			}
		});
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
		// The subtitle joins the saved fair location and date with a plus sign.
		topMenu(false, "招聘会", HQCHApplication.mHelper.getFairLocation() + "+" + HQCHApplication.mHelper.getFairDate(),
				true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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
	protected void initData(int type) {
		// keys and values are matched by position, so the four adds to each must stay in the same
		// order.
		initArray();
		keys.add("area");
		keys.add("date");
		keys.add("offset");
		keys.add("limit");
		values.add(HQCHApplication.mHelper.getFairLocationCode());
		values.add(HQCHApplication.mHelper.getFairDateCode());
		if (type == NEXT_PAGE) {
			// Example: after a first page of 20 fairs count is 20, so the next request asks from
			// offset 20.
			values.add(String.valueOf(count));
		} else {
			count = 0;
			values.add("0");
			// The progress view is shown only on a first load; later pages rely on the list
			// footer.
			load.show(R.string.loaddata, true, true, "255");
		}
		values.add(String.valueOf(PAGE_SIZE));
		// Any type other than NEXT_PAGE is sent as a first load, the tag onHandlerReturn switches
		// on.
		httpRequestToWeb(type == NEXT_PAGE ? NEXT_PAGE : INITDATA_WHAT, publicHandler, IRC_FAIR_SEARCH_URL, keys,
				values, POST);
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case INITDATA_WHAT:
			if (!checkResult(result)) {
				itemList = parserResult(result);
				if (itemList != null && itemList.size() > 0) {
					adapter = new FairResultAdapter(this, itemList);
					lv.setAdapter(adapter);
					count = itemList.size();
					// The total is read from the first fair's count field and passed to the list
					// footer with how many are loaded.
					lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), count);
				} else {
					// An empty first page shows the no-data view with a callback bound to
					// INITDATA_WHAT.
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new ILoadDataProgressImp(INITDATA_WHAT));
				}
			}
			break;
		case NEXT_PAGE:
			// The footer's loading state is ended first, whatever the page holds.
			lv.onFootRefreshComplete();
			ArrayList<FairMainVo> more = checkNull(result) ? null : parserResult(result);
			// A null or empty page marks the footer as having no more data and leaves the list
			// unchanged.
			if (more == null || more.isEmpty()) {
				lv.onFootNodata();
			} else {
				itemList.addAll(more);
				count = itemList.size();
				// The adapter gets the whole grown list, not only the new page.
				adapter.updateHashMap(itemList);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	private ArrayList<FairMainVo> parserResult(String result) {
		Type type = new TypeToken<ArrayList<FairMainVo>>() {
		}.getType();
		return (ArrayList<FairMainVo>) PublicJsonParser.parseJson2List(result, type);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's positions run one ahead of itemList, so the position is shifted down by one
		// before indexing.
		FairMainVo vo = itemList.get(position - 1);
		Intent intent = new Intent(this, FairDetail.class);
		intent.putExtra("id", vo.getFairid());
		intent.putExtra("title", vo.getFairname());
		startActivity(intent);
	}
}
