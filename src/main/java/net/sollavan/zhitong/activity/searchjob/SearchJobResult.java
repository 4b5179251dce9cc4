/*
 * Shows job search results for a query passed in the intent as "search_job", loading them page by
 * page with a POST request whose offset is the number of rows already loaded. onCreate builds the
 * title bar and list, then initData sends the first request. onHandlerReturn parses each JSON
 * reply into itemList, picks one of two adapters by arrangeCode, updates the list footer and title
 * count, and records the query in a local search history. The Option screen returns filter codes
 * that reset the list and reload it, and the detail screen receives every loaded position id.
 */
package net.sollavan.zhitong.activity.searchjob;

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

public class SearchJobResult extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * Request codes that route each returning screen to its branch in onActivityResult.
	 */
	private static final int REQUEST_DETAIL = 0;
	private static final int REQUEST_OPTION = 1;
	
	/**
	 * Extra keys read from the Option screen's result intent under REQUEST_OPTION.
	 */
	private static final String back_update_date_code_key = "update_date_code";//发布日期编码
	private static final String back_update_date_name_key = "update_date_name";//发布日期
	private static final String back_degree_code_key = "degree_code";//学历编码
	private static final String back_degree_name_key = "degree_name";//学历
	private static final String back_work_exp_code_key = "work_exp_code";//工作经验编码
	private static final String back_work_exp_name_key = "work_exp_name";//工作经验
	private static final String back_range_way_code_key = "range_way_code";//排列方式编码
	private static final String back_range_way_name_key = "range_way_name";//排列方式
	
	/**
	 * Holds every row loaded so far across pages; the adapters are built over this same list, and
	 * the total hit count is always read from its first row.
	 */
	private ArrayList<DynSearchJobResultVo> itemList; 
	/**
	 * The original query; it is also changed in place, getting the count in SaveDataToDB and the
	 * filter codes in onItemClick.
	 */
	private SearchRecordVo vo;
	
	/**
	 * Filter fields stay null until the Option screen returns; only the code fields are sent as
	 * request parameters.
	 */
	private String dateCode;//发布日期编码
	private String dateName;//发布日期
	private String degreeCode;//学历编码
	private String degreeName;//学历
	private String workExpCode;//工作经验编码
	private String workExpName;//工作经验
	/**
	 * A value of "1" selects SearchJobResultOptionAdapter; any other value, null included, selects
	 * SearchJobResultAdapter.
	 */
	private String arrangeCode;//排列方式编码
	private String arrangeName;//排列方式
	
	/**
	 * Offset for the next page, equal to the number of rows loaded; it is reset to 0 when the
	 * filters change.
	 */
	private int count = 0;
	
	private PullDownListView lv;

	private SearchJobResultAdapter adapter;
	private SearchJobResultOptionAdapter optionAdapter;
	
	private DBSearchJob dbSearchJob;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchjob_result);
		//原始查询条件
		vo = (SearchRecordVo) getIntent().getSerializableExtra("search_job");
		//数据库
		dbSearchJob = new DBSearchJob(this);
		//初始化
		initTop(true, "");
		initWidget();
		initData(INITDATA_WHAT);
	}
	
	/**
	 * Joins the keyword and the location, category and industry names with "+", testing each code
	 * but appending its name. For example, keyword "java" plus a location gives "java+X+", which
	 * is then trimmed to "java+X". After the first page this runs again with the count as a second
	 * title line.
	 */
	private void initTop(boolean isOneLineTitle, String seTitle) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		
		String titleText = "";
		if(CheckString.isNotNull(vo.getKeyword())){
			titleText += vo.getKeyword() + "+";
		}
		if(CheckString.isNotNull(vo.getLocation_code())){
			titleText += vo.getLocation_name() + "+";
		}
		if(CheckString.isNotNull(vo.getCategory_code())){
			titleText += vo.getCategory_name() + "+";
		}
		if(CheckString.isNotNull(vo.getIndustry_code())){
			titleText += vo.getIndustry_name();
		}else if(!"".equals(titleText) && titleText.endsWith("+")){
			titleText = titleText.substring(0, titleText.length() - 1);
		}
		topMenu(isOneLineTitle, titleText, seTitle, true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, "选项");
		//监听
		setClickListener(new TopMenu.ITopMenuClickListener() {
			
			@Override
			public void rightLinOnClick() {
				Intent intent = new Intent(SearchJobResult.this, Option.class);
				startActivityForResult(intent, REQUEST_OPTION);
			}
			
			@Override
			public void leftLinOnClick() {
				// Result code 4 goes back to the caller, the same as with the back key.
				setResult(4);
				finish();
			}
		});
	}
	
	private void initWidget(){
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		lv = (PullDownListView) findViewById(R.id.searchjob_result_lv);
		lv.setOnItemClickListener(this);
		// Pull-down refresh gets no listener; only the footer refresh loads more rows.
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener() {
			
			@Override
			public void onFootRefresh() {
				initData(NEXT_PAGE);
			}
		});		
	}
		
	/**
	 * Builds a key from seven query fields joined by "+" and compares it with each stored record.
	 * Null fields become the text "null", so two null fields compare equal. A match is deleted and
	 * the query reinserted with the new count. With no match and five or more records stored, the
	 * record at index 4 is deleted before inserting.
	 */
	private void SaveDataToDB(String num){
		
		String key = vo.getKeyword()+"+"+vo.getLocation_code()+"+"+vo.getLocation_name()+"+"+
				vo.getCategory_code()+"+"+vo.getCategory_name()+"+"+vo.getIndustry_code()+"+"+vo.getIndustry_name();
		
		ArrayList<SearchRecordVo> list = dbSearchJob.getAllSearchRecord();
		boolean exit = false;
		SearchRecordVo sVo = null;
		if(list != null && list.size() > 0){
			for(int i=0; i<list.size(); i++){
				sVo = list.get(i);
				String sKey = sVo.getKeyword()+"+"+sVo.getLocation_code()+"+"+sVo.getLocation_name()+"+"+
						sVo.getCategory_code()+"+"+sVo.getCategory_name()+"+"+sVo.getIndustry_code()+"+"+sVo.getIndustry_name();
						
				if(key.equals(sKey)){
					exit = true;
					break;
				}
			}
		}
		
		vo.setCount(num);
		
		if(exit){
			// sVo still points at the matching record because the loop breaks as soon as it finds
			// it.
			dbSearchJob.deleteById(sVo.get_id());
			dbSearchJob.insertData(vo);
		}else{
			if(list != null && list.size() >= 5){
				dbSearchJob.deleteById(list.get(4).get_id());
			}
			dbSearchJob.insertData(vo);
		}
	}
	
	@Override
	protected void initData(int type){
		initArray();
		// Case 1 has no break and falls into case INITDATA_WHAT, so a filter change resets the offset, empties
		// the list, then shows the loader and asks for the first page again.
		switch (type) {
		//选项变更后重新请求, 继续执行首次请求
		case 1:
			count = 0;
			initListView();
		//请求首次数据
		case INITDATA_WHAT:
			if (load != null) {
				load.show(R.string.loaddata, true, true, "255");
			}	
			// The offset goes out as text, e.g. count 0 gives "0" for the first page.
			initParams("" + count);
			getData(INITDATA_WHAT);
			break;
		//请求下一页数据
		case NEXT_PAGE:
			initParams("" + count);
			getData(REFFOOT_WHAT);
			break;
		}
	}
	
	/**
	 * 初始化参数
	 * @param offStr 偏移量
	 */
	private void initParams(String offStr){
		
		// Adds parallel entries to the inherited keys and values lists, so each value must be
		// added in the same order as its key. Optional fields are sent only when they are not
		// empty.
		if(CheckString.isNotNull(vo.getKeyword())){
			keys.add("keyword");
			values.add(vo.getKeyword());
		}
		if(CheckString.isNotNull(vo.getLocation_code())){
			// An all-digit location code is sent as "location"; any other code is sent as "from".
			if(PublicUtil.checkDigit(vo.getLocation_code())){
				keys.add("location");	
				values.add(vo.getLocation_code());
			}else{
				keys.add("from");
				values.add(vo.getLocation_code());
			}
		}
		if(CheckString.isNotNull(vo.getCategory_code())){
			keys.add("category");
			values.add(vo.getCategory_code());
		}
		if(CheckString.isNotNull(vo.getIndustry_code())){
			keys.add("industry");
			values.add(vo.getIndustry_code());
		}
		if(CheckString.isNotNull(dateCode)){
			keys.add("update");
			values.add(dateCode);
		}
		if(CheckString.isNotNull(degreeCode)){
			keys.add("degree");
			values.add(degreeCode);
		}
		if(CheckString.isNotNull(workExpCode)){
			keys.add("work");
			values.add(workExpCode);
		}
		// Both keys are added before both values, so the pairs stay aligned: "order" is always "1"
		// and "offset" is the page offset.
		keys.add("order");
		keys.add("offset");
		values.add("1");
		values.add(offStr);
	}
	
	/**
	 * Clears itemList in place, so adapters that still hold it show an empty list, then resets the
	 * footer to zero total and zero loaded.
	 */
	private void initListView(){
		if (itemList != null) {
			itemList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if(optionAdapter != null){
				optionAdapter.notifyDataSetChanged();
			}
			lv.onFootNodata(0, 0);
		}
	}
	
	/**
	 * Both cases post to the same endpoint; msgWhat only decides which branch of onHandlerReturn
	 * handles the reply.
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case INITDATA_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://recruit.example/open/api/pos_search.json", keys, values, "post");
			break;
		case REFFOOT_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://recruit.example/open/api/pos_search.json", keys, values, "post");
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
			case INITDATA_WHAT:
				// The reply is handled only when checkResult returns false.
				if (!checkResult(result)) {
					itemList = parserResult(result);
					if (itemList != null && itemList.size() > 0) {
						if(arrangeCode != null && "1".equals(arrangeCode)){//地区分开
							optionAdapter = new SearchJobResultOptionAdapter(this, itemList);
							lv.setAdapter(optionAdapter);	
						}else{//综合
							adapter = new SearchJobResultAdapter(this, itemList);
							lv.setAdapter(adapter);
						}
						// The footer gets the total and the number loaded, and count becomes the
						// page size. For example, a first page of 20 rows out of 135 sets count to
						// 20, so the next request sends offset "20".
						lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size()); 
						count = itemList.size();
						//修改数据库条件
						SaveDataToDB(itemList.get(0).getCount());
						
						int totalCount = Integer.parseInt(itemList.get(0).getCount());
						// Totals of 1000 or more show "前1000条"; a total of 135 shows "135条".
						if(totalCount >= 1000){
							initTop(false, "前1000条");
						}else{
							initTop(false, totalCount + "条");
						}						
					} else {
						// With no rows, a no-data message is shown and the query is still saved,
						// with count "0".
						load.show(R.string.loaddatano, true, false);
						load.setInterfaceRef(new BaseActivity.ILoadDataProgressImp());
						
						SaveDataToDB("0");
					}
				}
				break;
			case REFFOOT_WHAT:
				// Footer loading is ended first, whatever the reply holds.
				lv.onFootRefreshComplete();
				if (checkNull(result)) {
					lv.onFootNodata();
				} else {
					ArrayList<DynSearchJobResultVo> itemListTemp = parserResult(result);
					if (itemListTemp != null) {
						// New rows are appended to the shared list and given to whichever adapter
						// arrangeCode currently selects.
						itemList.addAll(itemListTemp);
						if(arrangeCode != null && "1".equals(arrangeCode)){//地区分开
							optionAdapter.updateHashMap(itemList);
							optionAdapter.notifyDataSetChanged();
						}else{//综合
							adapter.updateHashMap(itemList);
							adapter.notifyDataSetChanged();
						}
						
						// The offset grows by the page size, e.g. 20 + 20 = 40 for the next
						// request.
						count += itemListTemp.size();
						itemListTemp.clear();
					}
					lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()),
							itemList.size());
				}
				break;
			default:
				break;
		}
	}
	
	private ArrayList<DynSearchJobResultVo> parserResult(String result){
		
		// The TypeToken keeps the generic list type so the parser can build DynSearchJobResultVo
		// elements.
		Type type = new TypeToken<ArrayList<DynSearchJobResultVo>>(){}.getType();
		return (ArrayList<DynSearchJobResultVo>) PublicJsonParser.parseJson2List(result, type);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the same result code 4 as the top-left button, and the event is
		// still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(4);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Collects the position id of every loaded row in list order, so the detail screen can
		// move between them.
		ArrayList<String> arr = new ArrayList<String>();
		if(itemList != null && itemList.size() > 0){
			for(int i=0; i<itemList.size(); i++){
				arr.add(itemList.get(i).getPosid());
			}
		}
		
		Intent intent = new Intent(this, SearchJobResultDetail.class);
		Bundle bundle = new Bundle();
		// The clicked list position is sent less one as the index for the detail screen.
		bundle.putInt("position", position-1);
		bundle.putStringArrayList("list", arr);
		bundle.putInt("total_count", Integer.parseInt(itemList.get(0).getCount()));
		
		//查询条件
		vo.setUpdate_time_code(dateCode);
		vo.setDegree_code(degreeCode);
		vo.setWork_code(workExpCode);
		bundle.putSerializable("search_job_condition", vo);

		intent.putExtras(bundle);
		startActivityForResult(intent,REQUEST_DETAIL);
		
		// Kept so the scroll position can be restored when the detail screen returns.
		selectPositon = position;
	}
	int selectPositon = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Rebuilds the adapter over the same itemList and restores the selection only when the
		// list has at least that many rows.
		case REQUEST_DETAIL:
			if(arrangeCode != null && "1".equals(arrangeCode)){//地区分开
				optionAdapter = new SearchJobResultOptionAdapter(this, itemList);
				lv.setAdapter(optionAdapter);
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}	
				if(itemList.size() >= selectPositon){  
					lv.setSelection(selectPositon); 
				}
				lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
			}else{//综合
				adapter = new SearchJobResultAdapter(this, itemList);
				lv.setAdapter(adapter);
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}	
				if(itemList.size() >= selectPositon){  
					lv.setSelection(selectPositon); 
				}
				lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
			}			
			break;
		//option
		case REQUEST_OPTION:
			// With no result intent, the filters are unchanged. Otherwise all eight fields are
			// overwritten, with missing extras becoming null, and initData(1) reloads from offset
			// 0.
			if(data != null){
				dateCode = data.getStringExtra(back_update_date_code_key);
				dateName = data.getStringExtra(back_update_date_name_key);
				degreeCode = data.getStringExtra(back_degree_code_key);
				degreeName = data.getStringExtra(back_degree_name_key);
				workExpCode = data.getStringExtra(back_work_exp_code_key);
				workExpName = data.getStringExtra(back_work_exp_name_key);
				arrangeCode = data.getStringExtra(back_range_way_code_key);
				arrangeName = data.getStringExtra(back_range_way_name_key);
				
				initData(1);
			}			
			break;
		}
	}
}
