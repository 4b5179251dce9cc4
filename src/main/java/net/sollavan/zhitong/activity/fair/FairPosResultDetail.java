/*
 * Shows position details one per page in a swipeable pager, starting at the item tapped in the
 * result list. The intent supplies the ordered id list, the tapped index, the server total and the
 * search criteria. onHandlerReturn fetches the tapped detail (what 4), then the one before it
 * (what 5, prepended) and the one after it (what 6, appended). When the ids run out before the
 * total, the search is run again from the current list size to extend posIdList, and then the next
 * detail is fetched.
 */
package net.sollavan.zhitong.activity.fair;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.FairPosResultDetailAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PublicUtil;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultDetailVo;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultVo;
import net.sollavan.zhitong.vo.searchjob.SearchRecordVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PagedView;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 职位搜索详情结果
 */
public class FairPosResultDetail extends BaseActivity implements View.OnClickListener{
	
	/**
	 * initData type that runs the search again to get more ids.
	 */
	private static final int PREPAGE_NEXT_PAGE = 21;
	/**
	 * Message code for that search's response, kept apart from the detail codes 4, 5 and 6.
	 */
	private static final int PREPAGE_REFFOOT_WHAT = 61;

	private PagedView pagedView;
	private FairPosResultDetailAdapter adapter;
	private ArrayList<DynSearchJobResultDetailVo> itemList;
	private DynSearchJobResultDetailVo vo;
	
	private ImageView showIv;
	
	private ArrayList<String> posIdList;//职位id集合
	/**
	 * initIdPos is the index of the first loaded page's id and falls as earlier pages are loaded;
	 * currIdPos stays at the tapped index.
	 */
	private int initIdPos, currIdPos;
	/**
	 * Index of the last id requested ahead of the tapped one.
	 */
	private int nextIdPos;
	private int totalCount;
	/**
	 * True until the first screen is set up; while it is set, the pager is moved to page 1 once
	 * the tapped item has a page before it.
	 */
	private boolean firstInput = true;
	/**
	 * Set while a forward request is pending, so swiping to the last page does not start another
	 * one.
	 */
	private boolean loadingNext;
	private Handler handler = new Handler();
	private SearchRecordVo conditionVo;//搜索条件集合
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchjob_result_detail);
		Bundle bundle = getIntent().getExtras();
		totalCount = bundle.getInt("total_count");
		currIdPos = initIdPos = bundle.getInt("position");
		nextIdPos = initIdPos+1;
		posIdList = bundle.getStringArrayList("list");
		conditionVo = (SearchRecordVo)(bundle.getSerializable("search_job_condition"));
		itemList = new ArrayList<DynSearchJobResultDetailVo>();
		initTop();
		initWidget();
		initData(1);
	}
	
	//加载头部控件
	private void initTop(){
		leftLL=(LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv=(ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv=(TextView)findViewById(R.id.top_menu_left_tv);
		mainTv=(TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv=(TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL=(LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv=(ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv=(TextView)findViewById(R.id.top_menu_right_tv);
		topMenu(true, "职位详情","", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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
		pagedView = (PagedView)findViewById(R.id.searchjob_result_detail_pageview);
		pagedView.setOnPageChangeListener(mOnPagedViewChangedListener);
		showIv = (ImageView)findViewById(R.id.pos_detail_show_iv);
	}
	
	/**
	 * 设置预加载参数
	 * @param num
	 */
	private void initParams(String num){
		if (CheckString.isNotNull(conditionVo.getKeyword())) {
			keys.add("keyword");
			values.add(conditionVo.getKeyword());
		}
		if (CheckString.isNotNull(conditionVo.getLocation_code())) {
			if(PublicUtil.checkDigit(conditionVo.getLocation_code())){
				keys.add("location");
				values.add(conditionVo.getLocation_code());
			}else{
				keys.add("from");
				values.add(conditionVo.getLocation_code());
			}
		}
		if (CheckString.isNotNull(conditionVo.getCategory_code())) {
			keys.add("category");
			values.add(conditionVo.getCategory_code());
		}
		if(CheckString.isNotNull(conditionVo.getWork_code())){
			keys.add("work");
			values.add(conditionVo.getWork_code());
		}
		keys.add("offset");
		values.add(num);
	}
	
	@Override
	protected void initData(int type) {
		initArray();
		switch (type) {
			case 1:
				if(load!=null)load.show(R.string.loaddata, true,true,"255");
				keys.add("id");
				values.add(posIdList.get(initIdPos));
				getData(4);
				break;
			case 3:
				keys.add("id");
				// The predecrement moves initIdPos to the earlier id before it is requested;
				// restorePrevPos undoes this if the request fails.
				values.add(posIdList.get((--initIdPos)));
				getData(5);
				break;
			case 2:
				loadingNext = true;
				keys.add("id");
				values.add(posIdList.get(nextIdPos));
				getData(6);
				break;
			case PREPAGE_NEXT_PAGE://重新预加载
				loadingNext = true;
				// The offset equals the number of ids already held, so the search returns the ids
				// that follow them.
				initParams(posIdList.size()+"");
				getData(PREPAGE_REFFOOT_WHAT);
				break;
		}
	}

	//获取数据
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/pos_detail.json", keys, values, "get");
			break;
		case 5:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/pos_detail.json", keys, values, "get");
			break;
		case 6:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/pos_detail.json", keys, values, "get");
			break;
		case PREPAGE_REFFOOT_WHAT:
			httpRequestToWeb(msgWhat, publicHandler,	"https://www.jobsite.example/open/api/irc_pos_search.json", keys, values, "post");
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			if(!checkResult(result)){
				vo = PublicJsonParser.parserJson2PosDetail(result);
				if(vo!=null){
					// A ret other than "1" is shown as no data, the same as a failed parse.
					if(!"1".equals(vo.getRet())){
						//返回状态异常时按无数据处理
						load.show(R.string.loaddatano,true, false);
						load.setInterfaceRef(new ILoadDataProgressImp());
					}else{
						itemList.add(vo);
						// When an earlier id exists, the previous detail is fetched first and the
						// adapter is built in case 5. At index 0 the tapped item is page 0, and
						// the next item is fetched straight away when a second id exists.
						if(initIdPos > 0){
							initData(3);
						}else{
							adapter = new FairPosResultDetailAdapter(this, itemList);
							pagedView.setAdapter(adapter);
							if(posIdList.size() >= 2){
								firstInput = false;
								initData(2);
							}
						}
						// The hint image is shown at most once per hour (3600000 ms since the
						// stored time) and stays for two seconds; the current time is then stored.
						if(System.currentTimeMillis() - HQCHApplication.mHelper.getShowDialogTimeForFairPos() >= 3600000){
							showIv.setVisibility(View.VISIBLE);
							HQCHApplication.mHelper.setShowDialogTimeForFairPos();
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									showIv.setVisibility(View.GONE);
								}
							}, 2000);
						}
					}
				}else{
					load.show(R.string.loaddatano,true, false);
					load.setInterfaceRef(new ILoadDataProgressImp());
				}
			}
			break;
		case 5:
			if(!checkNull(result)){
				vo = PublicJsonParser.parserJson2PosDetail(result);
				if(vo!=null && "1".equals(vo.getRet())){
					// The earlier detail is put in front, so every page shifts up by one and a new
					// adapter is built; scrolling to page 1 keeps the formerly first page in view.
					ArrayList<DynSearchJobResultDetailVo> arr = new ArrayList<DynSearchJobResultDetailVo>();
					arr.add(vo);
					arr.addAll(itemList);
					itemList = arr;
					adapter = new FairPosResultDetailAdapter(this, itemList);
					pagedView.setAdapter(adapter);
					// During setup, the next item is loaded before scrolling when a later id
					// exists. If the tapped id is the last one held but the total is larger, more
					// ids are searched first; otherwise setup ends on page 1, the tapped item.
					if(firstInput && posIdList.size()>=3){
						if(currIdPos < posIdList.size() - 1){
							initData(2);
						}else if(currIdPos == posIdList.size()-1 && posIdList.size() < totalCount){
							initData(PREPAGE_NEXT_PAGE);
						}else{
							firstInput = false;
							pagedView.scrollToPage(1);
						}
					}else{
						firstInput = false;
						pagedView.scrollToPage(1);
					}
				}else{
					restorePrevPos();
				}
			}else{
				restorePrevPos();
			}
			break;
		case 6:
			// Cleared before any checks, so a failed forward load does not block the next swipe.
			loadingNext = false;
			if(!checkNull(result)){
				vo = PublicJsonParser.parserJson2PosDetail(result);
				if(vo!=null && "1".equals(vo.getRet())){
					itemList.add(vo);
					adapter.notifyDataSetChanged();
					if(firstInput){
						firstInput = false;
						pagedView.scrollToPage(1);
					}
				}
			}
			// Ends setup even when the forward load failed, so the tapped item stays on screen.
			finishFirstInput();
			break;
		case PREPAGE_REFFOOT_WHAT:
			loadingNext = false;
			if(!checkNull(result)){
				ArrayList<DynSearchJobResultVo> itemListTemp = parserResult(result);
				if(itemListTemp!=null && itemListTemp.size()>0){
					// New ids are appended after the held ones in order; initData(2) then requests
					// the id at nextIdPos, which now exists.
					for (int i = 0; i < itemListTemp.size(); i++) {
						posIdList.add(itemListTemp.get(i).getPosid());
					}
					//重新请求对内容
					initData(2);
				}else{
					finishFirstInput();
				}
			}else{
				finishFirstInput();
			}
			break;
		}
	}
	
	
	/**
	 * 监听pageview的滑动顺序
	 */
	private PagedView.OnPagedViewChangeListener mOnPagedViewChangedListener = new PagedView.OnPagedViewChangeListener() {
		
		@Override
		public void onStopTracking(PagedView pagedView) {
		}
		
		@Override
		public void onStartTracking(PagedView pagedView) {
		}
		@Override
		public void onPageChanged(PagedView pagedView, int previousPage,
				int newPage) {
			// Reaching the last page starts a forward load. For example, with 20 ids, nextIdPos 19
			// becomes 20, which is past the list; if the total is 50 the search runs with offset
			// 20, otherwise nothing more is loaded.
			if (newPage == itemList.size() - 1) {//滑动到页尾，刷新
				if (loadingNext)
					return;
				if (nextIdPos <= posIdList.size() -1 )
					++nextIdPos;
				if(nextIdPos <= posIdList.size() - 1)
					initData(2);
				else if(posIdList.size() < totalCount)
					initData(PREPAGE_NEXT_PAGE);//重新预加载
			}else if(!firstInput && newPage == 0 && initIdPos > 0){
				//向前滑动阅读
				initData(3);
			}
		}
	};
	
	/**
	 * Called when an earlier detail failed or came back empty; initIdPos returns to the last
	 * loaded index. During setup, when no adapter exists yet, the pager is built from the tapped
	 * item alone and the forward load or id search continues.
	 */
	private void restorePrevPos(){
		++initIdPos;
		if(adapter == null){
			adapter = new FairPosResultDetailAdapter(this, itemList);
			pagedView.setAdapter(adapter);
			firstInput = false;
			if(nextIdPos < posIdList.size()){
				initData(2);
			}else if(posIdList.size() < totalCount){
				initData(PREPAGE_NEXT_PAGE);
			}
		}
	}

	/**
	 * Scrolls to page 1 only once, when setup first ends.
	 */
	private void finishFirstInput(){
		if(firstInput){
			firstInput = false;
			pagedView.scrollToPage(1);
		}
	}

	/**
	 * 解析搜索结果
	 * @param result
	 * @return
	 */
	private ArrayList<DynSearchJobResultVo> parserResult(String result){
		// Parses a search response into result items whose ids extend posIdList.
		Type type = new TypeToken<ArrayList<DynSearchJobResultVo>>(){}.getType();
		return (ArrayList<DynSearchJobResultVo>) PublicJsonParser.parseJson2List(result,type);
	}


	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		default:
			break;
		}
	}
	
}
