/*
 * Lists the nearby jobs held by NearbyJob and opens SearchJobResultDetail for a tapped row. The
 * subtitle shows the total taken from the first item's count. The page makes no network loads of
 * its own, as initData and onHandlerReturn are empty. A tap passes every posid in list order, the
 * tapped index and the "invite" key, so the detail page pages only through these jobs.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.SearchJobResultAdapter;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 周边职位搜索结果列表页<br>
 * 
 */
public class SearchJobResultForMap extends BaseActivity implements AdapterView.OnItemClickListener {
	private PullDownListView lv;
	private ArrayList<DynSearchJobResultVo> itemList;
	private SearchJobResultAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchjob_result);
		itemList = NearbyJob.getInstance().itemList;
		if (itemList != null && itemList.size() > 0) {
			// Only the first item's count is read; 1000 or more shows "前1000条", otherwise, for
			// example, 37 shows "37条". A count that is not an integer makes parseInt throw.
			int totalCount = Integer.parseInt(itemList.get(0).getCount());
			if (totalCount >= 1000) {
				initTop(false, "前1000条");
			} else {
				initTop(false, totalCount + "条");
			}
		} else {
			initTop(false, "0条");
		}
		initWidget();
	}

	private void initTop(boolean isOneLineTitle, String seTitle) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(isOneLineTitle, "周边职位列表", seTitle, true, true, R.drawable.topmenu_left_back,
				false, "", false, false, 0, false, "");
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
		if (load != null) {
			load.hidden();
		}
		lv = (PullDownListView) findViewById(R.id.searchjob_result_lv);
		lv.setOnItemClickListener(this);
		// refresh
		lv.setonRefreshListener(null, false);
		// 底部加载更多
		lv.setonFootRefreshListener(null);
		if (itemList != null && itemList.size() > 0) {
			adapter = new SearchJobResultAdapter(this, itemList);
		} else {
			// With no items no adapter is set.
			adapter = null;
		}
		lv.setAdapter(adapter);
		lv.onFootNodata(0, 0);
	}

	@Override
	protected void initData(int type) {
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<String> arr = new ArrayList<String>();
		if (itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++) {
				arr.add(itemList.get(i).getPosid());
			}
		}
		Intent intent = new Intent(this, SearchJobResultDetail.class);
		Bundle bundle = new Bundle();
		// The detail page uses this as the index into list, so the tapped row maps to
		// itemList[position - 1].
		bundle.putInt("position", position - 1);
		bundle.putStringArrayList("list", arr);
		// The total equals the number of ids sent, so the detail page never finds further results
		// to request.
		bundle.putInt("total_count", itemList.size());
		// key 为 invite 时详情页不再请求下一页
		bundle.putString("key", "invite");
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
