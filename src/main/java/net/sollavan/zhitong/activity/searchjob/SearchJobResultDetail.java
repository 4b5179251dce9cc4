/*
 * Shows job details one per page in a swipeable PagedView, fetching each job by id from the list
 * of result ids passed in by the caller. On entry it loads the tapped job, then its earlier
 * neighbour, then the next one; when an earlier job exists it ends on page 1, with that earlier
 * job on page 0. Every request goes through initData, which fills keys and values, then getData,
 * which sends them under a message code; onHandlerReturn dispatches on that code. Swiping to the
 * last page loads the next id, or requests another page of search results to extend the id list;
 * swiping to page 0 loads the previous id. Viewed jobs are recorded through DBSearchJob.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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
import net.sollavan.zhitong.adapter.SearchJobResultDetailAdapter;
import net.sollavan.zhitong.db.DBSearchJob;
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
 * 搜索职位模块-职位详情页<br>
 * 
 */
public class SearchJobResultDetail extends BaseActivity implements View.OnClickListener {
	private static final int PREPAGE_REFFOOT_WHAT = 61;// 下一页请求接口
	/**
	 * Passed to initData as a type; the search-page request it starts then uses message code 61.
	 */
	private static final int PREPAGE_NEXT_PAGE = 21;// 下一页自动跳转页面
	private PagedView pagedView;
	private SearchJobResultDetailAdapter adapter;
	/**
	 * Index in posIdList of the job on page 0; initData(3) decrements it before fetching and
	 * restorePrevPos adds it back on failure, so 0 means no earlier job is left to load.
	 */
	private int initIdPos;// 初始id position
	/**
	 * Index of the id that initData(2) requests; onPageChanged advances it only when the last page
	 * is reached, and never beyond posIdList.size().
	 */
	private int nextIdPos;// 需要读取的下条数据position，跟posIdList配合使用
	/**
	 * Set once from the tapped position; case 5 compares it with the end of posIdList.
	 */
	private int currIdPos;// 当前页面id position
	private ArrayList<String> posIdList;// 更多页数据id集合
	private SearchRecordVo conditionVo;
	/**
	 * Result count from the caller; while posIdList.size() is below it, another page of ids may be
	 * requested.
	 */
	private int totalCount;
	private DBSearchJob dbSearchJob;
	/**
	 * While true, the first-entry chain of loads is running, and the reply that ends it scrolls to
	 * page 1.
	 */
	private boolean firstInput = true;// 初次进入页面标志
	/**
	 * Set by initData types 2 and 21 and cleared when their reply arrives, so onPageChanged does
	 * not send a second next request while one is pending.
	 */
	private boolean loadingNext;
	/**
	 * The value "invite" blocks requests for further search pages.
	 */
	private String tag;// 判断是否是邀请页面进来详情页面
	private DynSearchJobResultDetailVo vo;
	/**
	 * Pages in display order; element i is PagedView page i.
	 */
	private ArrayList<DynSearchJobResultDetailVo> itemList;
	/**
	 * The value "college_search" makes initParams send the industry code under the update key.
	 */
	private String fromAct;// 从哪个页面来的，修改update和industry不能共用问题
	private Handler handler = new Handler();
	private ImageView showIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchjob_result_detail);
		dbSearchJob = new DBSearchJob(this);
		Bundle bundle = this.getIntent().getExtras();
		fromAct = bundle.getString("from_act");
		totalCount = bundle.getInt("total_count");
		currIdPos = initIdPos = bundle.getInt("position");
		// The job after the tapped one is the first candidate for initData(2).
		nextIdPos = initIdPos + 1;
		posIdList = bundle.getStringArrayList("list");
		conditionVo = (SearchRecordVo) bundle.getSerializable("search_job_condition");
		tag = bundle.getString("key");
		itemList = new ArrayList<DynSearchJobResultDetailVo>();
		initTop();
		initWidget();
		// Type 1 fetches the tapped job itself.
		initData(1);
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
		topMenu(true, "职位详情", "", true, true, R.drawable.topmenu_left_back, false, "", false,
				false, 0, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {

			}

			@Override
			public void leftLinOnClick() {
				backToPrePage();
			}
		});
	}

	private void initWidget() {
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		pagedView = (PagedView) findViewById(R.id.searchjob_result_detail_pageview);
		pagedView.setOnPageChangeListener(mOnPagedViewChangedListener);
		showIv = (ImageView) findViewById(R.id.pos_detail_show_iv);
	}

	/**
	 * Builds the pos_search parameters from the saved condition; num is the offset, passed as
	 * posIdList.size() so results start after the ids already held. Each key is added with its
	 * value in the same step, keeping keys and values index-aligned.
	 */
	private void initParams(String num) {
		if (CheckString.isNotNull(conditionVo.getKeyword())) {
			keys.add("keyword");
			values.add(conditionVo.getKeyword());
		}
		if (CheckString.isNotNull(conditionVo.getLocation_code())) {
			// A code made only of digits is sent as location; any other code is sent as from.
			if (PublicUtil.checkDigit(conditionVo.getLocation_code())) {
				keys.add("location");
				values.add(conditionVo.getLocation_code());
			} else {
				keys.add("from");
				values.add(conditionVo.getLocation_code());
			}
		}
		if (CheckString.isNotNull(conditionVo.getCategory_code())) {
			keys.add("category");
			values.add(conditionVo.getCategory_code());
		}
		if (CheckString.isNotNull(conditionVo.getIndustry_code())) {
			if (fromAct != null && "college_search".equals(fromAct)) {
				keys.add("update");
				values.add(conditionVo.getIndustry_code());
			} else {
				keys.add("industry");
				values.add(conditionVo.getIndustry_code());
			}
		}
		if (CheckString.isNotNull(conditionVo.getUpdate_time_code())) {
			// Under college_search, industry and update time share the update key and the update
			// time wins: the earlier pair is removed, values by the key's index, which works
			// because the lists are aligned. Example: industry "12" and update time "3" leave the
			// single pair update=3.
			if (fromAct != null && "college_search".equals(fromAct)) {
				if (keys.contains("update")) {
					values.remove(keys.indexOf("update"));
					keys.remove("update");
				}
				keys.add("update");
				values.add(conditionVo.getUpdate_time_code());
			} else {
				keys.add("update");
				values.add(conditionVo.getUpdate_time_code());
			}
		}
		if (CheckString.isNotNull(conditionVo.getDegree_code())) {
			keys.add("degree");
			values.add(conditionVo.getDegree_code());
		}
		if (CheckString.isNotNull(conditionVo.getWork_code())) {
			keys.add("work");
			values.add(conditionVo.getWork_code());
		} else {
			// A missing work code is sent as "0".
			keys.add("work");
			values.add("0");
		}
		keys.add("order");
		keys.add("offset");
		values.add("1");
		values.add(num);
	}

	@Override
	protected void initData(int type) {
		initArray();
		switch (type) {
		case 1:// 初次进入页面
			if (load != null) {
				load.show(R.string.loaddata, true, true, "255");
			}
			keys.add("id");
			values.add(posIdList.get(initIdPos));
			getData(4);
			break;
		case 2:// 后一个
			loadingNext = true;
			keys.add("id");
			values.add(posIdList.get(nextIdPos));
			getData(6);
			break;
		case 3:// 前一个
			keys.add("id");
			// Decrements before reading, so initIdPos already points at the earlier job while the
			// request is out; restorePrevPos undoes this on failure.
			values.add(posIdList.get(--initIdPos));
			getData(5);
			break;
		case 21:// 后一页
			loadingNext = true;
			// Example: with 20 ids held, the offset sent is "20".
			initParams(String.valueOf(posIdList.size()));
			getData(61);
			break;
		}
	}

	private void getData(int msgWhat) {
		switch (msgWhat) {
		// Codes 4, 5 and 6 all fetch one job by id; only the reply handling differs: 4 is the
		// tapped job, 5 the previous one, 6 the next one.
		case 4:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.recruit.example/open/api/pos_detail.json", keys, values,
					"get");
			break;
		case 5:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.recruit.example/open/api/pos_detail.json", keys, values,
					"get");
			break;
		case 6:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.recruit.example/open/api/pos_detail.json", keys, values,
					"get");
			break;
		case 61:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.recruit.example/open/api/pos_search.json", keys, values,
					"post");
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			if (!checkResult(result)) {
				vo = PublicJsonParser.parserJson2PosDetail(result);
				if (vo != null) {
					try {
						// Ret "1" records the job as viewed once; ret "0" means it is no longer
						// recruiting and shows a toast.
						if ("1".equals(vo.getRet())) {
							// 插入浏览过的记录
							if (!dbSearchJob.queryDataForLook(vo.getPosid())) {
								dbSearchJob.insertDataForLook(vo.getPosid());
							}
						}
						if ("0".equals(vo.getRet())) {
							HQCHApplication.getInstance().initToast("该职位已停止招聘",
									Toast.LENGTH_SHORT);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					itemList.add(vo);
					// When the job has an earlier neighbour, that job is loaded first, and the
					// adapter is built when its reply arrives, even a failed one. Otherwise the
					// adapter is built here, and the next job is loaded only if one exists.
					if (initIdPos > 0) {
						// 只有大于0的时候，才加载前一个数据
						initData(3);
					} else {
						adapter = new SearchJobResultDetailAdapter(this, itemList);
						pagedView.setAdapter(adapter);
						// With no earlier job the tapped job is page 0, so firstInput is cleared
						// before loading the next job and no scroll to page 1 follows.
						if (posIdList.size() >= 2) {
							firstInput = false;
							initData(2);
						}
					}

					// 每小时最多显示一次提示图片，2秒后隐藏
					if (System.currentTimeMillis() - HQCHApplication.mHelper.getShowDialogTime() >= 3600000L) {
						showIv.setVisibility(View.VISIBLE);
						HQCHApplication.mHelper.setShowDialogTime();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								showIv.setVisibility(View.GONE);
							}
						}, 2000);
					}
				} else {
					// A reply that parses to nothing shows the no-data state with a retry hook.
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new ILoadDataProgressImp());
				}
			}
			break;
		case 5:
			if (!checkNull(result)) {
				vo = PublicJsonParser.parserJson2PosDetail(result);
				if (vo != null) {
					// Prepending shifts every page right by one, so a new list and a new adapter
					// are built.
					final ArrayList<DynSearchJobResultDetailVo> arr = new ArrayList<DynSearchJobResultDetailVo>();
					arr.add(vo);
					arr.addAll(itemList);
					itemList = arr;
					adapter = new SearchJobResultDetailAdapter(this, itemList);
					pagedView.setAdapter(adapter);
					// Only on first entry with at least three ids is the next neighbour loaded as
					// well. Example: ids [a, b, c], tapped b: a is prepended, c is requested, and
					// its reply scrolls to page 1 (b). If the tapped id is the last one, the next
					// search page is requested instead, unless the tag is invite or all results
					// are held.
					if (firstInput && posIdList.size() >= 3) {
						if (currIdPos < posIdList.size() - 1) {
							initData(2);
						} else if (currIdPos == posIdList.size() - 1 && posIdList.size() < totalCount
								&& (tag == null || !"invite".equals(tag))) {
							// 需要继续更新下一页，邀请人才跳过来的除外
							if (tag == null || !"invite".equals(tag)) {
								initData(PREPAGE_NEXT_PAGE);
							}
						} else {
							firstInput = false;
							pagedView.scrollToPage(1);
						}
					} else {
						// Later loads of the previous job also scroll to page 1, keeping the user
						// on the job that moved off page 0.
						firstInput = false;
						pagedView.scrollToPage(1);
					}
				} else {
					restorePrevPos();
				}
			} else {
				restorePrevPos();
			}
			break;
		case 6:
			// Cleared even on failure so a later swipe can retry.
			loadingNext = false;
			if (!checkNull(result)) {
				vo = PublicJsonParser.parserJson2PosDetail(result);
				if (vo != null) {
					itemList.add(vo);
					adapter.notifyDataSetChanged();
				}
			}
			// When this reply ends the first-entry chain, page 1 shows the tapped job, with its
			// earlier neighbour on page 0.
			if (firstInput) {
				firstInput = false;
				pagedView.scrollToPage(1);
			}
			break;
		case 61:
			loadingNext = false;
			if (!checkNull(result)) {
				// Each result's posid is appended to posIdList; nextIdPos already points past the
				// old end, so initData(2) fetches the first new id.
				final ArrayList<DynSearchJobResultVo> itemListTemp = parserResult(result);
				if (itemListTemp != null && itemListTemp.size() > 0) {
					for (int i = 0; i < itemListTemp.size(); i++) {
						posIdList.add(itemListTemp.get(i).getPosid());
					}
					initData(2);
					break;
				}
			}
			// An empty or failed page still ends the first-entry chain.
			if (firstInput) {
				firstInput = false;
				pagedView.scrollToPage(1);
			}
			break;
		}
	}

	private ArrayList<DynSearchJobResultVo> parserResult(String result) {
		// The TypeToken keeps the generic element type for the list parser.
		Type type = new TypeToken<ArrayList<DynSearchJobResultVo>>() {
		}.getType();
		final ArrayList<DynSearchJobResultVo> listTemp = (ArrayList<DynSearchJobResultVo>) PublicJsonParser
				.parseJson2List(result, type);
		return listTemp;
	}

	private PagedView.OnPagedViewChangeListener mOnPagedViewChangedListener = new PagedView.OnPagedViewChangeListener() {

		@Override
		public void onStopTracking(PagedView pagedView) {

		}

		@Override
		public void onStartTracking(PagedView pagedView) {

		}

		@Override
		public void onPageChanged(PagedView pagedView, int previousPage, int newPage) {
			try {
				if ("1".equals(itemList.get(newPage).getRet())) {
					// 插入浏览过的记录
					if (!dbSearchJob.queryDataForLook(itemList.get(newPage).getPosid())) {
						dbSearchJob.insertDataForLook(itemList.get(newPage).getPosid());
					}
				}
				if ("0".equals(itemList.get(newPage).getRet())) {
					HQCHApplication.getInstance().initToast("该职位已停止招聘", Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// On the last page nothing happens while a next load is pending. Otherwise nextIdPos
			// advances and that id is loaded; if the ids run out, another search page is
			// requested, unless the tag is invite or totalCount ids are already held. Example: 5
			// ids, last page shows index 4, nextIdPos goes 4 to 5, no id exists at 5, so a page is
			// requested.
			if (newPage == itemList.size() - 1) {
				if (loadingNext) {
					return;
				}
				if (nextIdPos <= posIdList.size() - 1) {
					++nextIdPos;
				}
				if (nextIdPos <= posIdList.size() - 1) {
					initData(2);
				} else {
					// 判断是否需要继续更新下一页
					// 判断是否是邀请人才跳过来的
					if (tag == null || !"invite".equals(tag)) {
						if (posIdList.size() < totalCount) {
							initData(PREPAGE_NEXT_PAGE);
						}
					}

				}
			} else {
				// Page 0 loads the earlier neighbour, but not during the first-entry chain, which
				// loads it itself.
				if (!firstInput && newPage == 0) {
					if (initIdPos > 0) {
						// 只有大于0的时候，才加载前一个数据
						initData(3);
					}
				}
			}
		}
	};

	/**
	 * Runs when a previous-job fetch fails; the increment undoes the decrement in initData(3). A
	 * missing adapter means the failure came during first entry, so the adapter is built from the
	 * jobs held and the next job or next search page is loaded, as case 4 would have done.
	 */
	private void restorePrevPos() {
		++initIdPos;
		if (adapter == null) {
			adapter = new SearchJobResultDetailAdapter(this, itemList);
			pagedView.setAdapter(adapter);
			firstInput = false;
			if (nextIdPos < posIdList.size()) {
				initData(2);
			} else if (posIdList.size() < totalCount && (tag == null || !"invite".equals(tag))) {
				initData(PREPAGE_NEXT_PAGE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void backToPrePage() {
		// Returns result code 1 to the caller.
		setResult(1);
		finish();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToPrePage();
		}
		return super.onKeyDown(keyCode, event);
	}
}
