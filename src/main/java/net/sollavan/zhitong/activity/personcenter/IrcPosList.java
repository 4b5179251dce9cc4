/*
 * Shows a paged list of booked positions from a web API, loads more rows from the list footer,
 * deletes the rows picked in the adapter, and opens a position detail screen when a row is tapped.
 * onCreate sets up the top menu and list, then initData appends request parameters to the
 * inherited keys and values lists and getData sends the request through publicHandler. Each reply
 * returns to onHandlerReturn, where msg.what routes it to the first-page, next-page or delete
 * handling. The fields count, itemList, adapter and sb link these calls, and the delete dialog
 * must set sb before the delete request is built.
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
import net.sollavan.zhitong.activity.searchjob.SearchJobResultDetail;
import net.sollavan.zhitong.adapter.IrcPosListAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.personcenter.IrcPosListVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 已预约职位Activity
 */
public class IrcPosList extends BaseActivity implements AdapterView.OnItemClickListener{ 
	private PullDownListView lv;
	private IrcPosListAdapter adapter;			//数据适配器
	private ArrayList<IrcPosListVo> itemList;//列表项
	/**
	 * Count of rows already loaded. It is used as the offset of the next page request and set back
	 * to 0 before a full reload.
	 */
	private int count = 0;							//当前数量
	int testPos = 0;		
	/**
	 * Assigned in onCreate and reset in onDestroy, so getInstance yields null after this activity
	 * is destroyed.
	 */
	private static IrcPosList instance;
	/**
	 * Comma-separated ids to delete, built when the dialog is confirmed and read by
	 * initParamsForDelete; it is null before any confirmation.
	 */
	private StringBuffer sb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_list);
		instance = this;
		initTop(false, 0x0);
		initWidget();
		initData(INITDATA_WHAT);
	}
	
	/**
	 * 已预约职位  顶部菜单
	 */
	public void initTop(boolean isShowRight, int rightImgRes) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, "已预约职位", "", true, true, R.drawable.topmenu_left_back, false, "", isShowRight, true, rightImgRes, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {			
			@Override
			public void rightLinOnClick() {
				// Only the positive button starts deletion; the negative button has a null
				// listener and just closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(IrcPosList.this).setTitle("提示信息").setMessage("确定要删除选定的预约职位吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ArrayList<String> idList = adapter.getIdList();
						sb = new StringBuffer();
						// The last id is appended without a trailing comma, so ["12","40"] yields
						// "12,40".
						for(int i=0;i<idList.size();i++){
							if(i == idList.size()-1){
								sb.append(idList.get(i));
							}else{
								sb.append(idList.get(i)+",");
							}
						}
						//开始删除数据
						initData(DELETE_DATA_WHAT);
					}
				}).setNegativeButton("取消", null);
				AlertDialog dialog = builder.create();
				dialog.show();
			}			
			@Override
			public void leftLinOnClick() {
				finish();				
			}
		});
	}
	
	/**
	 * 初始化组件
	 */
	private void initWidget(){
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		lv = (PullDownListView) findViewById(R.id.list);
		lv.setOnItemClickListener(this);
		// A null pull-down listener is passed, so new rows arrive only through the footer
		// listener.
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener() {			
			@Override
			public void onFootRefresh() {
				// 下一页
				initData(NEXT_PAGE);
			}
		});
	}
	
	@Override
	protected void initData(int type){
		// Called first in every branch, before parameters are appended to keys and values.
		initArray();
		switch(type){
		// Because there is no break, this case continues into the first-page case: count goes to 0
		// and the rows are cleared, so the request that follows asks for offset 0.
		case 1:
			//清空列表后重新获取数据
			count = 0;
			initListView();
		case INITDATA_WHAT://获取第一页数据
			//联网请求数据
			if(load != null){
				load.show(R.string.loaddata, true, true, "255");
			}
			
			// Sends count as the offset, so the first load asks from 0.
			initParams(String.valueOf(count));
			getData(INITDATA_WHAT);
			break;
		case NEXT_PAGE://下一页 
			initParams(String.valueOf(count));
			getData(REFFOOT_WHAT);
			break;
		case DELETE_DATA_WHAT:  //删除数据
			// Depends on sb having been filled by the confirmation dialog.
			initParamsForDelete();
			getData(DELETE_DATA_WHAT);
			break;
		}
	}
	//填充参数
	private void initParams(String num) {
		// Appending a key and its value in the same order keeps the two lists aligned by index.
		keys.add("token");
		keys.add("offset");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(num);		
	}
	private void initParamsForDelete() {
		keys.add("token");
		keys.add("id");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(sb.toString());				
	}
	
	/**
	 * 为删除按钮 或重新加载数据做准备
	 */
	private void initListView() {
		// Does nothing before the first load; otherwise it empties the rows, refreshes the adapter
		// if there is one, and resets the footer to 0 of 0.
		if(itemList != null){
			itemList.clear();
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			lv.onFootNodata(0, 0);
		}
	}

	/**
	 * Both list requests use the same URL with GET and differ only in msgWhat, which decides how
	 * the reply is handled; deletion is a POST to its own URL.
	 */
	private void getData(int msgWhat){
		switch(msgWhat){
		case INITDATA_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobportal.example/open/api/per_irc_pos_list.json",keys, values,"get");
			break;
		case REFFOOT_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobportal.example/open/api/per_irc_pos_list.json",keys, values,"get");
			break;
		case DELETE_DATA_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobportal.example/open/api/per_irc_pos_del.json",keys, values,"post");
			break;
		}
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what){
		case INITDATA_WHAT://获取第一页数据
			// The reply is parsed into rows only if checkResult returns false.
			boolean checkResult = checkResult(result);
			if(!checkResult){
				itemList = parserResult(result);
				if(itemList != null && itemList.size() > 0){
					adapter = new IrcPosListAdapter(this,itemList);
					lv.setAdapter(adapter);
					// The first item's count field holds the server total. For example, a total of
					// "30" with 15 rows loaded leaves more for the footer to fetch, and count
					// becomes 15.
					lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
					count = itemList.size();
				}else{
					// With no rows, or unparsable ones, the no-data message is shown in place of
					// the list.
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new BaseActivity.ILoadDataProgressImp());
				}
			}
			break;
		case REFFOOT_WHAT://获取下一页
			// The footer loading state ends first, whatever the reply holds.
			lv.onFootRefreshComplete();
			if(checkNull(result)){
				lv.onFootNodata();
			}else{
				ArrayList<IrcPosListVo> itemListTemp = parserResult(result);
				if(itemListTemp != null){
					itemList.addAll(itemListTemp);
					// The adapter's map is grown to the new row count, then the adapter redraws.
					adapter.updateHashMap(itemList.size());
					adapter.notifyDataSetChanged();
					// Following the example, 15 more rows take count from 15 to 30, which is then
					// sent as the next offset.
					count += itemListTemp.size();
					// The rows are already copied into itemList by addAll, so clearing the
					// temporary list does not remove them.
					itemListTemp.clear();
				}
				lv.onFootNodata( Integer.parseInt(itemList.get(0).getCount()), itemList.size());
			}
			break;
		case DELETE_DATA_WHAT://点击删除按钮 发送请求
			boolean checknull = checkNull(result);
			if(checknull){
				HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
			}else{
				ReturnVo returnVo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(returnVo != null){
					String ret = returnVo.getRet();
					if("1".equals(ret)){
						HQCHApplication.getInstance().initToast("删除成功", Toast.LENGTH_SHORT);
						// After a successful delete the top menu is rebuilt with the right button
						// hidden, and initData(1) empties the list and reloads it from offset 0.
						initTop(false, 0x0);
						initData(1);
					}else{
						HQCHApplication.getInstance().initToast(returnVo.getError(), Toast.LENGTH_SHORT);
					}
				}else{
					HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
				}
			}
			break;
		}
	}
	
	/**
	 * jsonArray转list　List<IrcPosListVo>
	 * @param result
	 * @return
	 */
	private ArrayList<IrcPosListVo> parserResult(String result){
		Type type = new TypeToken<ArrayList<IrcPosListVo>>(){}.getType();
		return (ArrayList<IrcPosListVo>) PublicJsonParser.parseJson2List(result, type);
	}

	/**
	 * 点击列表项 查询职位明细
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Collects every loaded position id in list order, so the detail screen receives the whole
		// loaded list and not just the tapped row.
		ArrayList<String> arr = new ArrayList<String>();
		if(itemList != null && itemList.size() > 0){
			for(int i=0;i<itemList.size();i++){
				arr.add(itemList.get(i).getPosid());
			}
		}
		Intent intent = new Intent(this, SearchJobResultDetail.class);
		Bundle bundle = new Bundle();
        // The tapped position minus one indexes into the id list, e.g. position 3 points at the
        // third loaded position.
        bundle.putInt("position", position - 1);
        bundle.putStringArrayList("list", arr);
        // The server total is read from the first row, so it assumes itemList holds at least one
        // row.
        bundle.putInt("total_count", Integer.parseInt(itemList.get(0).getCount()));
        bundle.putString("key", "invite");
        intent.putExtras(bundle);
		startActivity(intent);
	}
	

	public static IrcPosList getInstance(){
		return instance;
	}

	@Override
	protected void onDestroy() {
		// Leaves the static field alone when it already refers to a newer instance.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
