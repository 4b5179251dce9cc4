/*
 * Shows a paged list of fair positions that match search criteria passed in through the intent.
 * onCreate reads the criteria, builds the title, wires up the list and sends the first request.
 * initParams turns the criteria into request parameters, using count as the offset.
 * onHandlerReturn either fills the list from the first page (what 4) or appends a later page
 * fetched by the list footer (what 6). Tapping an item opens FairPosResultDetail with the ids of
 * every loaded item, the tapped index, the total and the criteria.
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

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.FairPosResultAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PublicUtil;
import net.sollavan.zhitong.vo.fair.FairPosResultVo;
import net.sollavan.zhitong.vo.searchjob.SearchRecordVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

public class FairPosResult extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private PullDownListView lv;
	private ArrayList<FairPosResultVo> itemList;
	private FairPosResultAdapter adapter;
	/**
	 * Number of results loaded so far; it is sent as the offset of the next search, so it must
	 * grow by the size of each appended page.
	 */
	private int count = 0;
	private SearchRecordVo vo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchjob_result);
		// Every later method reads this criteria object, so it must be set before initTop and
		// initParams run.
		vo = (SearchRecordVo)(getIntent().getSerializableExtra("search_job"));
		initTop(true,"");
		initWidget();
		initData(4);
	}
	
	//加载头部控件
	private void initTop(boolean isOneLineTitle,String seTitle){
		leftLL=(LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv=(ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv=(TextView)findViewById(R.id.top_menu_left_tv);
		mainTv=(TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv=(TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL=(LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv=(ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv=(TextView)findViewById(R.id.top_menu_right_tv);
		// The title joins the set criteria with "+". For example, keyword java and a location
		// named X, with no category or work, gives "java+X+" here, and the trailing "+" is cut
		// below to give "java+X". When a work code is set, the work name is appended instead,
		// giving "java+X+W".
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
		if(CheckString.isNotNull(vo.getWork_code())){
			titleText += vo.getWork_name();
		}else{
			// With no work code, a trailing "+" is dropped; when no criterion was set at all, the
			// title falls back to a fixed placeholder.
			if(!"".equals(titleText) && titleText.endsWith("+"))
				titleText = titleText.substring(0, titleText.length()-1);
			else titleText = "不限";
		}
		topMenu(isOneLineTitle, titleText,seTitle, true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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
	
	private void initWidget(){
		load = (LoadDataProgress)findViewById(R.id.wid_loaddata);
		lv = (PullDownListView)findViewById(R.id.searchjob_result_lv);
		lv.setOnItemClickListener(this);
		// No pull-down listener is given; further pages are requested only through the footer
		// listener below.
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener() {
			
			@Override
			public void onFootRefresh() {
				initData(2);
			}
		});
	}
	
	@Override
	protected void initData(int type) {
		// initArray runs before any entry is appended to keys and values for this request.
		initArray();
		switch (type) {
			// Case 1 has no break: it resets the offset and empties the list, then falls into case
			// 4 to show the progress view and load again from offset 0.
			case 1:
				count = 0;
				initListView();
			case 4:
				if(load!=null)load.show(R.string.loaddata, true,true,"255");
				initParams(count+"");
				getData(4);
				break;
			case 2:
				// A footer refresh sends the current count as the offset and tags the request what
				// 6, so its response is appended rather than replacing the list.
				initParams(count+"");
				getData(6);
				break;
		}
	}
	
	private void initParams(String num){
		if (CheckString.isNotNull(vo.getKeyword())) {
			keys.add("keyword");
			values.add(vo.getKeyword());
		}
		if (CheckString.isNotNull(vo.getLocation_code())) {
			// An all-digit location code is sent as "location" and any other code as "from"; both
			// carry the same value.
			if(PublicUtil.checkDigit(vo.getLocation_code())){
				keys.add("location");
				values.add(vo.getLocation_code());
			}else{
				keys.add("from");
				values.add(vo.getLocation_code());
			}
		}
		if (CheckString.isNotNull(vo.getCategory_code())) {
			keys.add("category");
			values.add(vo.getCategory_code());
		}
		if(CheckString.isNotNull(vo.getWork_code())){
			keys.add("work");
			values.add(vo.getWork_code());
		}
		keys.add("offset");
		values.add(num);
	}
	
	private void initListView(){
		// On the first load itemList is still null, so nothing is reset.
		if(itemList!=null){
			itemList.clear();
			if(adapter!=null)adapter.notifyDataSetChanged();
			lv.onFootNodata(0,0);
		}
	}
	
	//获取数据
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(msgWhat, publicHandler,	"https://www.jobsite.example/open/api/irc_pos_search.json", keys, values, "post");
			break;
		case 6:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/irc_pos_search.json", keys, values, "post");
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			if(!checkResult(result)){
				itemList = parserResult(result);
				if(itemList!=null && itemList.size()>0){
						adapter = new FairPosResultAdapter(this, itemList);
						lv.setAdapter(adapter);
						// The count field of the first item carries the server's total, which the
						// footer compares with the loaded size.
						lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()),itemList.size());
						count = itemList.size();
						int  totalCount = Integer.parseInt(itemList.get(0).getCount());
						// The subtitle reports the total but caps it: 1500 results show the 1000
						// label, while 37 results show their exact count.
						if(totalCount >= 1000 ){
							initTop(false,"前1000条");
						}else{
							initTop(false,totalCount+"条");
						}
					}else{
						load.show(R.string.loaddatano,true, false);
						load.setInterfaceRef(new ILoadDataProgressImp());
					}
				}
			
			break;
		case 6:
			// The footer spinner is stopped before the result is checked, so it also ends when the
			// page is empty.
			lv.onFootRefreshComplete();
			if(checkNull(result)){
				lv.onFootNodata();
				break;
			}
			ArrayList<FairPosResultVo> itemListTemp = parserResult(result);
			if(itemListTemp!=null){
				itemList.addAll(itemListTemp);
				adapter.notifyDataSetChanged();
				// The offset advances by the page size: 20 loaded plus a page of 20 makes the next
				// request start at 40.
				count += itemListTemp.size();
				itemListTemp.clear();
			}
			lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()),itemList.size());
			break;
		}
	}
	
	private ArrayList<FairPosResultVo> parserResult(String result){
		Type type = new TypeToken<ArrayList<FairPosResultVo>>(){}.getType();
		return (ArrayList<FairPosResultVo>) PublicJsonParser.parseJson2List(result,type);
	}

	/**
	 * 职位点击事件响应事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ids of all loaded items, in list order, so the detail screen can page through them.
		ArrayList<String> arr = new ArrayList<String>();
		if(itemList!=null && itemList.size() > 0){
			for (int i = 0; i < itemList.size(); i++)
				arr.add(itemList.get(i).getPosid());
		}
		Intent intent = new Intent(this,FairPosResultDetail.class);
		Bundle bundle = new Bundle();
		// The list position is passed minus one, and the detail screen uses it as an index into
		// this id list.
		bundle.putInt("position", position-1);
		bundle.putStringArrayList("list", arr);
		// The server total is passed on so the detail screen knows whether more ids can be fetched
		// beyond the loaded ones.
		bundle.putInt("total_count", Integer.parseInt(itemList.get(0).getCount()));
		bundle.putSerializable("search_job_condition", vo);
		intent.putExtras(bundle);
		startActivity(intent);
		
	}
	
}
