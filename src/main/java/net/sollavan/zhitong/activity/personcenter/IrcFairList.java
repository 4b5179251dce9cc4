/*
 * Shows the user's booked job fairs as a paged list that loads more at the footer, and lets the
 * entries chosen in the adapter be deleted. initData fills the parallel keys and values lists,
 * getData sends the request tagged with a what code, and onHandlerReturn builds, extends or
 * reloads the list when the matching reply arrives. count holds the offset of the next page, and
 * sb holds the comma-joined ids to delete between the confirmation dialog and the request. Tapping
 * a row opens that fair's detail screen with its id and name.
 */
package net.sollavan.zhitong.activity.personcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.fair.FairDetail;
import net.sollavan.zhitong.adapter.IrcFairListAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.personcenter.IrcFairListVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

public class IrcFairList extends BaseActivity implements AdapterView.OnItemClickListener {
	private PullDownListView lv;
	private IrcFairListAdapter adapter;
	private ArrayList<IrcFairListVo> itemList; // 解析的结果集
	/**
	 * Offset of the next page, equal to the rows loaded so far and zero after a refresh.
	 */
	private int count = 0;
	/**
	 * Cleared in onDestroy only while it still refers to this activity, so a newer instance stays
	 * reachable through getInstance.
	 */
	private static IrcFairList instance;
	private StringBuffer sb;
	int testPos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_list);
		instance = this;
		initTop(false, 0);
		initWidget();
		initData(INITDATA_WHAT);
	}

	public void initTop(boolean isShowRight, int rightImgRes) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, "已预约招聘会", "", true, true, R.drawable.topmenu_left_back,
				false, "", isShowRight, true, rightImgRes, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				// Confirming joins the adapter's ids with commas and no trailing comma, so 7, 8
				// and 9 become "7,8,9", and then starts the delete. Cancel does nothing.
				new AlertDialog.Builder(IrcFairList.this).setTitle("提示信息")
						.setMessage("确定要删除选定的已预约招聘会吗？")
						.setPositiveButton("确定", 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ArrayList<String> idList = adapter.getIdList();
										sb = new StringBuffer();
										for (int i = 0; i < idList.size(); i++) {
											if (i == idList.size() - 1) {
												sb.append(idList.get(i));
											} else {
												sb.append(idList.get(i) + ",");
											}
										}
										initData(DELETE_DATA_WHAT);
									}
								})
						.setNegativeButton("取消", null).create().show();
			}

			@Override
			public void leftLinOnClick() {
				// The top-bar back button closes the screen without setting a result.
				finish();
			}

		});
	}

	private void initWidget() {
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		lv = (PullDownListView) findViewById(R.id.list);
		lv.setOnItemClickListener(this);
		lv.setonRefreshListener(null, false); // 第一个参数设为null,即不显示下拉刷新头部
		lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener() {
			@Override
			public void onFootRefresh() {
				initData(NEXT_PAGE);
			}
		});
	}

	@Override
	protected void initData(int type) {
		this.initArray();
		switch (type) {
		// Refresh zeroes the offset and clears the list, then falls through to fetch the first
		// page again.
		case 1: // 刷新数据
			count = 0;
			initListView();
			// 刷新数据，不break,继续向下执行
		case INITDATA_WHAT: // 初始化数据
			if (load != null) {
				load.show(R.string.loaddata, true, true, "255");
			}
			initParams(count + "");
			this.getData(INITDATA_WHAT);
			break;
		case NEXT_PAGE: // 加载更多
			// Sends the current offset and tags the reply REFFOOT_WHAT so onHandlerReturn appends
			// instead of replacing.
			initParams(count + "");
			this.getData(REFFOOT_WHAT);
			break;
		case DELETE_DATA_WHAT: // 删除操作
			// The delete path shows no loading overlay, and it depends on sb having been filled by
			// the confirm dialog.
			initParamsForDelete();
			this.getData(DELETE_DATA_WHAT);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化查询条件
	 */
	private void initParams(String num) {
		// Each key is added in the same order as its value so the two lists stay paired.
		keys.add("token");
		keys.add("offset");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(num);
	}

	/**
	 * 初始化删除条件
	 */
	private void initParamsForDelete() {
		keys.add("token");
		keys.add("id");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(sb.toString());
	}

	/**
	 * 清空列表数据
	 */
	private void initListView() {
		if (itemList != null) {
			itemList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			lv.onFootNodata(0, 0);
		}
	}

	/**
	 * 用于数据交互，访问网络，发送请求或者更新数据
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case INITDATA_WHAT: // 初始化数据
			// Initial load and next page use the same list endpoint with GET, and only msgWhat
			// tells their replies apart.
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_irc_fair_list.json", 
					keys, values, "get");
			break;
		case REFFOOT_WHAT: // 加载更多
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_irc_fair_list.json", 
					keys, values, "get");
			break;
		case DELETE_DATA_WHAT: // 删除操作
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_irc_fair_del.json", 
					keys, values, "post");
			break;
		default:
			break;
		}
	}

	/**
	 * 回调，当handler接收到返回信息后的处理。进行数据初始化操作
	 */
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case INITDATA_WHAT: // 初始化数据
			// The adapter is built from the first page. An empty or unparsable reply shows the
			// no-data state and returns, leaving count unchanged.
			if (!checkResult(result)) {
				itemList = this.parserResult(result); // 解析服务器返回的result
				if (itemList == null || itemList.size() <= 0) {
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new BaseActivity.ILoadDataProgressImp());
					return;
				} else {
					adapter = new IrcFairListAdapter(this, itemList);
					lv.setAdapter(adapter);
				}
				// 设置当前offset值时下拉刷新需要的参数值
				lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()),
						itemList.size());
				// The footer has been given the total from the first row's count field and the
				// loaded size. count is then set so the next request continues after these rows,
				// so 10 rows give offset 10.
				count = itemList.size();
			}
			break;
		case REFFOOT_WHAT: // 加载更多
			lv.onFootRefreshComplete(); // 告诉控件刷新完毕
			// An empty reply ends paging at the footer.
			if (checkNull(result)) {
				lv.onFootNodata(); // 没有更多数据
				return;
			}
			ArrayList<IrcFairListVo> itemListTemp = this.parserResult(result);
			if (itemListTemp != null) {
				itemList.addAll(itemListTemp); // 将新数据追加到总件源中
				adapter.updateHashMap(itemList); // 重新初始化hasmap
				adapter.notifyDataSetChanged();
				// The offset grows by the page size, and the temporary list is cleared only after
				// addAll has copied it.
				count += itemListTemp.size();
				itemListTemp.clear();
			}
			lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()),
					itemList.size());
			break;
		case DELETE_DATA_WHAT: // 删除操作
			if (checkNull(result)) {
				HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
				return;
			}
			ReturnVo returnVo = (ReturnVo) PublicJsonParser.parserJson2Vo(result,
					ReturnVo.class);
			if (null != returnVo) {
				String ret = returnVo.getRet();
				// Only ret "1" is success, and it reloads from offset zero through the refresh
				// case. Any other value shows the returned error text.
				if ("1".equals(ret)) {
					HQCHApplication.getInstance().initToast("删除成功", Toast.LENGTH_SHORT);
					// 更新当前列表
					initTop(false, 0);
					initData(1);
				} else {
					HQCHApplication.getInstance().initToast(returnVo.getError(),
							Toast.LENGTH_SHORT);
				}
			} else {
				HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将json数组解析成相应的映射对象
	 */
	private ArrayList<IrcFairListVo> parserResult(String result) {
		java.lang.reflect.Type type = new TypeToken<ArrayList<IrcFairListVo>>() {
		}.getType();
		ArrayList<IrcFairListVo> listTemp = (ArrayList<IrcFairListVo>) PublicJsonParser.parseJson2List(
				result, type);
		return listTemp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped row is position minus one in itemList, so position 1 reads index 0. Its fair
		// id and name go to the detail screen as "id" and "title".
		Intent intent = new Intent(this, FairDetail.class);
		intent.putExtra("id", itemList.get(position - 1).getFairid());
		intent.putExtra("title", itemList.get(position - 1).getFairname());
		startActivity(intent);
	}

	public static IrcFairList getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
