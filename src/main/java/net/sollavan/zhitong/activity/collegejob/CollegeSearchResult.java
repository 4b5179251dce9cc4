/*
 * Shows one page at a time of job search results for the search condition passed in the intent
 * extra "search_job", and lets the user load more pages and change filters. onCreate builds the
 * title bar and list, then requests the first page. initData fills the shared keys and values
 * lists through initParams, and getData posts them with a request code. onHandlerReturn uses that
 * code to either replace the list, set the adapter and title and save the search to the database,
 * or append a further page. When the Option screen returns filters, they are stored in fields and
 * initData(1) clears the list and reloads from offset zero.
 */
package net.sollavan.zhitong.activity.collegejob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.searchjob.Option;
import net.sollavan.zhitong.activity.searchjob.SearchJobResultDetail;
import net.sollavan.zhitong.adapter.SearchJobResultAdapter;
import net.sollavan.zhitong.adapter.SearchJobResultOptionAdapter;
import net.sollavan.zhitong.db.DBSearchJob;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PublicUtil;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultVo;
import net.sollavan.zhitong.vo.searchjob.SearchRecordVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

public class CollegeSearchResult extends BaseActivity implements AdapterView.OnItemClickListener {
	/** 
	 * 显示搜索结果详情
	 */
	private static final int REQUEST_DETAIL = 0x00000;
	
	/** 
	 * 搜索项
	 */
	private static final int REQUEST_OPTION = 0x00001;
	
	/**
	 * 更新日期
	 */
	private static final String back_update_date_code_key = "update_date_code";
	private static final String back_update_date_name_key = "update_date_name";
	
	/**
	 * 学历
	 */
	private static final String back_degree_code_key = "degree_code";
	private static final String back_degree_name_key = "degree_name";
	
	/**
	 * 工作经验
	 */
	private static final String back_work_exp_code_key = "work_exp_code";
	private static final String back_work_exp_name_key = "work_exp_name";
	
	/**
	 * 排序方式
	 */
	private static final String back_range_way_code_key = "range_way_code";
	private static final String back_range_way_name_key = "range_way_name";
	
	private PullDownListView lv;
	private ArrayList<DynSearchJobResultVo> itemList;
	private SearchJobResultAdapter adapter;
	private SearchJobResultOptionAdapter optionAdapter;
	private DBSearchJob dbSearchJob;
	
	private SearchRecordVo vo;
	/**
	 * Number of results loaded so far, sent as the "offset" parameter; it becomes the first page
	 * size after the first load, grows with each footer page and is reset to 0 on a filter change.
	 */
	private int count = 0;
	
	/**
	 * Filter values set only from the Option result; dateCode and degreeCode feed initParams, and
	 * arrangeCode equal to "1" selects SearchJobResultOptionAdapter while any other value, null
	 * included, selects SearchJobResultAdapter.
	 */
	private String dateCode;
	private String dateName;
	private String degreeCode;
	private String degreeName;
	private String workExpCode;
	private String workExpName;
	private String arrangeCode;
	private String arrangeName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchjob_result);

		// vo must be present in the intent: initTop, initParams and SaveDataToDB all dereference
		// it without a null check.
		vo = (SearchRecordVo)getIntent().getSerializableExtra("search_job");
		dbSearchJob = new DBSearchJob(this);
		
		// 初始化顶部菜单栏
		initTop(true, "");
		
		// Runs before the first request so that load and lv exist when initData shows progress and
		// when the response arrives.
		initWidget();
		
		// 初始化数据
		initData(INITDATA_WHAT);
	}
	
	/**
	 * 显示顶部菜单
	 * @param isOneLineTitle
	 * @param seTitle
	 */
	private void initTop(boolean isOneLineTitle, String seTitle) {
		leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
		
		mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
		
		rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
		
		String titleText = "";
		if(CheckString.isNotNull(vo.getKeyword())) {
			titleText += vo.getKeyword() + "+";
		}
		
		if(CheckString.isNotNull(vo.getLocation_code())) {
			titleText += vo.getLocation_name() + "+";
		}
		
		if(CheckString.isNotNull(vo.getCategory_code())) {
			titleText += vo.getCategory_name() + "+";
		}
		
		if(CheckString.isNotNull(vo.getIndustry_code())) {
			titleText += vo.getIndustry_name();
		} else {
			if(!"".equals(titleText) && titleText.endsWith("+")) {
				titleText = titleText.substring(0, titleText.length() - 1);
			}
		}
		
		this.topMenu(isOneLineTitle, titleText, seTitle, true, true, R.drawable.topmenu_left_back
				, false, "", true, false, 0, true, "选项");
		
		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				// The "college" extra is passed to Option, and its result is handled under
				// REQUEST_OPTION.
				Intent intent = new Intent(CollegeSearchResult.this, Option.class);
				intent.putExtra("key", "college");
				startActivityForResult(intent, REQUEST_OPTION);
			}

			@Override
			public void leftLinOnClick() {
				// Both the left button and the back key finish with result code 4.
				setResult(4);
				finish();
			}
			
		});
	}
	
	/**
	 * 初始化界面控件
	 */
	private void initWidget() {
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		lv = (PullDownListView)findViewById(R.id.searchjob_result_lv);
		lv.setOnItemClickListener(this);
		lv.setonRefreshListener(null, false);
		// Each footer pull requests the next page, starting at the current count.
		lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener(){

			@Override
			public void onFootRefresh() {
				initData(NEXT_PAGE);
			}
			
		});
	}
	
	/**
	 * 将数据写入数据库
	 * @param num
	 */
	private void SaveDataToDB(String num) {
		String key = vo.getKeyword() + "+" + vo.getLocation_code() + "+" 
				+ vo.getLocation_name() + "+" + vo.getCategory_code() + "+" + vo.getCategory_name()
				+ "+" + vo.getIndustry_code() + "+" + vo.getIndustry_name();
		
		ArrayList<SearchRecordVo> list = dbSearchJob.getAllSearchRecordForCollege();
		boolean exit = false;
		SearchRecordVo sVo = null;
		if(list != null && list.size() > 0) {
			for(int i = 0; i < list.size(); i++) {
				sVo = list.get(i);
				String sKey = sVo.getKeyword() + "+" + sVo.getLocation_code() + "+" 
						+ sVo.getLocation_name() + "+" + sVo.getCategory_code() + "+" 
						+ sVo.getCategory_name()
						+ "+" + sVo.getIndustry_code() + "+" + sVo.getIndustry_name();
				if(key.equals(sKey)) {
					exit = true;
					break;
				}
			}
		}
		// The stored count is the total number of results reported by the server, or "0" when
		// nothing was found.
		vo.setCount(num);
		if(exit) {
			// sVo is the matching record here because the loop breaks on a match; the delete and
			// reinsert replace the stored record with the current one.
			dbSearchJob.deleteForCollegeById(sVo.get_id());
			dbSearchJob.insertDataForCollege(vo);
		} else {
			// 未找到相同的记录, 而且表内已有不少于5条记录, 则删除第5条记录
			if(list != null && list.size() >= 5) {
				// Removes only the record at index 4, so a table holding five records stays at
				// five after the insert.
				dbSearchJob.deleteForCollegeById(list.get(4).get_id());
			}
			dbSearchJob.insertDataForCollege(vo);
		}
	}

	@Override
	protected void initData(int type) {
		initArray();
		switch(type) {
		
		// Filter reset from onActivityResult.
		case 1:
			// 重置条件
			// 清空数据
			count = 0;
			initListView();
		// Case 1 falls through into case INITDATA_WHAT on purpose: a reset clears the offset and the list,
		// then reloads the first page the same way the initial load does.
		case INITDATA_WHAT:
			if(load != null)
				load.show(R.string.loaddata, true, true, "255");
			// The offset is 0 on the first load and after a reset.
			initParams(count + "");
			getData(INITDATA_WHAT);
			break;
			
		// Footer paging sends REFFOOT_WHAT, so the reply is appended instead of replacing the
		// list.
		case NEXT_PAGE: // 脚部刷新
			initParams(count + "");
			getData(REFFOOT_WHAT);
			break;
		}
	}
	
	/**
	 * 初始化请求参数
	 */
	private void initParams(String num) {
		if(CheckString.isNotNull(vo.getKeyword())) {
			keys.add("keyword");
			values.add(vo.getKeyword());
		}
		
		if(CheckString.isNotNull(vo.getLocation_code())) {
			// An all-digit location code is sent as "location", any other code as "from".
			if(PublicUtil.checkDigit(vo.getLocation_code())) {
				keys.add("location");
				values.add(vo.getLocation_code());
			} else {
				keys.add("from");
				values.add(vo.getLocation_code());
			}
		}
		
		if(CheckString.isNotNull(vo.getCategory_code())) {
			keys.add("category");
			values.add(vo.getCategory_code());
		}
		
		if(CheckString.isNotNull(vo.getIndustry_code())) {
			// The industry code is sent under "update"; a set dateCode removes that pair and adds
			// its own, so industry "3" with dateCode "7" sends only update=7.
			keys.add("update");
			values.add(vo.getIndustry_code());
		}
		
		if(CheckString.isNotNull(dateCode)) {
			if(keys.contains("update")) {
				int updateIndex = keys.indexOf("update");
				keys.remove(updateIndex);
				values.remove(updateIndex);
			}
			keys.add("update");
			values.add(dateCode);
		}
		
		if(CheckString.isNotNull(degreeCode)) {
			keys.add("degree");
			values.add(degreeCode);
		}
		
		// The three keys pair in order with the next three values: work=0, order=1, offset=num.
		keys.add("work");
		keys.add("order");
		keys.add("offset");
		values.add("0");
		values.add("1");
		values.add(num);
	}
	
	/**
	 * Clears itemList in place and refreshes whichever adapters exist, then resets the footer with
	 * a total of zero and zero loaded.
	 */
	private void initListView() {
		if(itemList != null) {
			itemList.clear();
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if(optionAdapter != null) {
				optionAdapter.notifyDataSetChanged();
			}
			lv.onFootNodata(0, 0);
		}
	}
	
	/**
	 * 发送请求数据
	 * @param msgWhat
	 */
	private void getData(int msgWhat) {
		// Both cases post the same parameters to the same endpoint; msgWhat only decides which
		// branch of onHandlerReturn handles the reply.
		switch(msgWhat) {
		
		case INITDATA_WHAT:
			// 发送数据请求
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/pos_search.json", keys, values, "post");
			break;
			
		case REFFOOT_WHAT:
			// 发送数据请求
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/pos_search.json", keys, values, "post");
			break;
		}
	}

	/**
	 * 处理请求回来的数据
	 */
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what) {
		
		case INITDATA_WHAT:
			if(!checkResult(result)) {
				// The new list replaces itemList, and a new adapter is built from it below.
				itemList = parserResult(result);
				
				if(itemList != null && itemList.size() > 0) {
					if(arrangeCode != null && "1".equals(arrangeCode)) {
						optionAdapter = new SearchJobResultOptionAdapter(this, itemList);
						lv.setAdapter(optionAdapter);
					} else {
						adapter = new SearchJobResultAdapter(this, itemList);
						lv.setAdapter(adapter);
					}
					// The count field of the first item is the total across all pages, and the
					// footer is given that total and the number loaded.
					lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
					count = itemList.size();
					
					// 将该用户的搜索结果保留到数据库
					SaveDataToDB(itemList.get(0).getCount());
					
					// 设置标题栏
					int totalCount = Integer.parseInt(itemList.get(0).getCount());
					// A total of 2500 shows "前1000条" and a total of 320 shows "320条".
					if(totalCount >= 1000) {
						initTop(false, "前1000条");
					} else {
						initTop(false, totalCount + "条");
					}
				} else {
					// With no results, the no-data view is shown and the search is still saved
					// with count "0".
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new ILoadDataProgressImp());
					
					// 将该用户的搜索结果保留到数据库
					SaveDataToDB("0");
				}
			}
			break;
			
		case REFFOOT_WHAT:

			// The footer refresh is stopped first, so it also ends when the reply is empty.
			lv.onFootRefreshComplete() ; // 停止刷新

			if(checkNull(result)) {
				// 当返回结果为空时
				lv.onFootNodata(); // 显示没有更多数据
				break;
			}
			ArrayList<DynSearchJobResultVo> itemListTemp = parserResult(result);
			if(itemListTemp != null) {
				// The new items are appended to the same list the adapter was built with, and
				// itemListTemp is cleared only after they have been copied. With 20 items loaded
				// and 20 more received, the next offset is 40.
				itemList.addAll(itemListTemp);
				// The adapter used here must be the one created on the first load; arrangeCode
				// only changes through initData(1), which builds a new adapter.
				if(arrangeCode != null && "1".equals(arrangeCode)) {
					optionAdapter.updateHashMap(itemList);
					optionAdapter.notifyDataSetChanged();
				} else {
					adapter.updateHashMap(itemList);
					adapter.notifyDataSetChanged();
				}
				
				count+=itemListTemp.size();
				itemListTemp.clear();
			}
			// Relies on itemList holding the first page, since it reads the total from element 0.
			lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
			break;
		}
	}
	
	private ArrayList<DynSearchJobResultVo> parserResult(String result) {
		ArrayList<DynSearchJobResultVo> listTemp = null;
		// The TypeToken keeps the generic element type so the JSON array parses into
		// DynSearchJobResultVo items; callers check the result for null.
		Type type = new TypeToken<ArrayList<DynSearchJobResultVo>>() {}.getType();
		listTemp = (ArrayList<DynSearchJobResultVo>) PublicJsonParser.parseJson2List(result, type);
		return listTemp;
	}
	
	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets result code 4 and finishes, then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(4);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 点击某一条记录触发的事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 显示职位详情
		
		ArrayList<String> arr = new ArrayList<String>();
		// Collects the posid of every loaded item in list order, so the detail screen can move
		// between results.
		if(itemList != null && itemList.size() > 0) {
			for(int i = 0; i < itemList.size(); i++) {
				arr.add(itemList.get(i).getPosid());
			}
		}
		
		// 传递搜索的条件
		Intent intent = new Intent(this, SearchJobResultDetail.class);
		
		Bundle bundle = new Bundle();
		bundle.putString("from_act", "college_search");
		// The click position is shifted down by one, so list row 1 maps to index 0 of itemList and
		// arr.
		bundle.putInt("position", position - 1);
		bundle.putStringArrayList("list", arr);
		bundle.putInt("total_count", Integer.parseInt(itemList.get(0).getCount()));
		
		// Copies the current filters into vo before it is serialized, so the detail screen
		// receives the same conditions.
		vo.setUpdate_time_code(dateCode);
		vo.setDegree_code(degreeCode);
		bundle.putSerializable("search_job_condition", vo);
		
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_DETAIL);
	}
	
	/**
	 * 当其他页面返回该页面时, 调用此函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the detail screen closes, the adapter is rebuilt on the same itemList and the
		// footer state is restored, whatever resultCode is.
		if(requestCode == REQUEST_DETAIL) {
			// 由详情页返回
			if(arrangeCode != null && "1".equals(arrangeCode)) {
				optionAdapter = new SearchJobResultOptionAdapter(this, itemList);
				lv.setAdapter(optionAdapter);
				lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
			} else {
				adapter = new SearchJobResultAdapter(this, itemList);
				lv.setAdapter(adapter);
				lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
			}
		} else if(requestCode == REQUEST_OPTION) {
			// With no data, the filters stay as they were and nothing is reloaded.
			if(data != null) {
				// 由筛选页面返回
				dateCode = data.getStringExtra(back_update_date_code_key);
				dateName = data.getStringExtra(back_update_date_name_key);
				degreeCode = data.getStringExtra(back_degree_code_key);
				degreeName = data.getStringExtra(back_degree_name_key);
				workExpCode = data.getStringExtra(back_work_exp_code_key);
				workExpName = data.getStringExtra(back_work_exp_name_key);
				arrangeCode = data.getStringExtra(back_range_way_code_key);
				arrangeName = data.getStringExtra(back_range_way_name_key);
				
				// 根据重新筛选, 再次重置数据
				initData(1);
			}
		}
	}
}
