/*
 * Lists the companies that viewed the user's resume in a pull-down list loaded page by page by
 * offset, opens ComDetail on a tap, and deletes selected entries after a confirmation dialog.
 * Requests run initData → initParams or initParamsForDelete → getData → httpRequestToWeb, and
 * replies return to onHandlerReturn keyed by msg.what. count is the offset sent for the next page
 * and follows the number of rows loaded so far. After a successful delete, tag becomes "del" and
 * the list reloads from offset 0. backToPrePage returns tag under "key" with result code 2. A
 * static reference to the live instance is kept for getInstance.
 */
package net.sollavan.zhitong.activity.personcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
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
import net.sollavan.zhitong.activity.searchjob.ComDetail;
import net.sollavan.zhitong.adapter.LookListAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.personcenter.LookListVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

public class LookList extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only when it still points to the activity being
	 * destroyed, so an older screen's destroy cannot wipe a newer screen's reference.
	 */
	private static LookList instance;
	private PullDownListView lv;
	
	private ArrayList<LookListVo> itemList;
	private LookListAdapter adapter;
	/**
	 * Offset for the next request: 0 on a reload, the first page's size after it loads, then
	 * raised by each appended page.
	 */
	private int count = 0;
	
	/**
	 * Holds the comma-joined ids built in the delete dialog, which initParamsForDelete reads.
	 */
	private StringBuffer sb;
    /**
     * Stays null until a delete succeeds, so without a delete backToPrePage sends no data intent.
     */
    private String tag;
	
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
		// isShowRight and rightImgRes control the right item, whose click asks for confirmation
		// before the delete.
		topMenu(true, "谁看过我的简历", "", true, true, R.drawable.topmenu_left_back, false, "", isShowRight, true, rightImgRes, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				new AlertDialog.Builder(LookList.this)
        		.setTitle("提示信息")
        		.setMessage("确定要删除选定的企业吗？")
        		.setPositiveButton("确定",
        			new DialogInterface.OnClickListener() {
        				public void onClick(
        						DialogInterface dialog,
        						int which) {
        					ArrayList<String> idList = adapter.getIdList();
        					sb = new StringBuffer();
        					// Joins the ids with commas and no trailing comma, e.g.
        					// ["12","15","20"] gives "12,15,20"; an empty list gives "".
        					for(int i=0; i<idList.size(); i++) {
        						if(i == idList.size() - 1) {
        							sb.append(idList.get(i));
        						} else {
        							sb.append(idList.get(i) + ",");
        						}
        					}
        					
        					initData(DELETE_DATA_WHAT);
        				}
        			}).setNegativeButton("取消", null)
        			.create().show();
			}
			
			@Override
			public void leftLinOnClick() {
				backToPrePage();
			}
		});
		
	}
	
	/**
	 * @Title: initWidget
	 * @Description: 初始化控件
	 */
	private void initWidget() {
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		lv = (PullDownListView) findViewById(R.id.list);
		lv.setOnItemClickListener(this);
		// No pull-down refresh listener is set, so only the footer triggers loading, and it asks
		// for the next page.
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener() {
			@Override
			public void onFootRefresh() {
				initData(NEXT_PAGE);
			}
		});
	}
	
	/**
	 * 加载网络数据(初始化)
	 */
	protected void initData(final int reqType) {
		initArray();
		switch (reqType) {
		// Case 1 has no break: it resets count and empties the list, then falls into the
		// INITDATA_WHAT case, so a reload shows progress and requests offset 0. Switch labels must
		// differ, so INITDATA_WHAT is not 1.
		case 1:
			count = 0;
			initListView();
		case INITDATA_WHAT: //请求网络数据, 显示进度
			if(load != null)
				load.show(R.string.loaddata, true, true, "255");
			initParams(count + "");
			getData(INITDATA_WHAT);
			
			break;
		case NEXT_PAGE:
			initParams(count + "");
			// The request is sent with REFFOOT_WHAT, so its reply goes to the append branch of
			// onHandlerReturn instead of replacing the list.
			getData(REFFOOT_WHAT);
			
			break;
		case DELETE_DATA_WHAT: //删除
			initParamsForDelete();
			getData(DELETE_DATA_WHAT);
			
			break;
		}
	}
	
	private void initParams(String num) {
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
	
	private void initListView() {
		// Works only after a first load has created itemList; onFootNodata(0, 0) gives the footer
		// a total of 0 with 0 rows shown.
		if(itemList != null) {
			itemList.clear();

			if(adapter != null) adapter.notifyDataSetChanged();
			
			lv.onFootNodata(0, 0);
		}
	}
	
	/**
	 * 从服务器加载数据
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case INITDATA_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_look_list.json", keys, values, "get");
			break;
		case REFFOOT_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_look_list.json", keys, values, "get");
			break;
		case DELETE_DATA_WHAT: //删除
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_look_del.json", keys, values, "post");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what) {
		case INITDATA_WHAT:
			// The reply is parsed only when checkResult returns false.
			if(!checkResult(result)) {
				itemList = parserResult(result);
				if(itemList != null && itemList.size() > 0) {
					adapter = new LookListAdapter(this, itemList);
					lv.setAdapter(adapter);
					
					// The total is read from the first item's count field and passed with the
					// loaded row count; Integer.parseInt throws if that field is not numeric.
					lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
					// For example, a first page of 10 rows sets the next offset to 10.
					count = itemList.size();
				} else {
					// An empty or unparsable first page switches the loader to its no-data
					// message.
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new ILoadDataProgressImp());
				}
			}
			break;
		case REFFOOT_WHAT: {
			// The footer spinner is stopped before the reply is checked, so it ends even on an
			// empty reply.
			lv.onFootRefreshComplete();
			if(checkNull(result))
				lv.onFootNodata();
			else {
				ArrayList<LookListVo> itemListTemp = parserResult(result);
				if(itemListTemp != null) {
					itemList.addAll(itemListTemp);
					// The adapter is given the new total size before it is told to redraw.
					adapter.updateHashMap(itemList.size());
					adapter.notifyDataSetChanged();
					
					// For example, 10 rows already loaded plus a page of 10 sets the next offset
					// to 20.
					count += itemListTemp.size();
					// The rows now live in itemList, so the temporary list can be emptied.
					itemListTemp.clear();
				}
				
				lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
			}
			break;
		}
		case DELETE_DATA_WHAT: //删除
			if(checkNull(result))
				HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
			else {
				ReturnVo returnVo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(returnVo != null) {
					String ret = returnVo.getRet();
					if("1".equals(ret)) {
						HQCHApplication.getInstance().initToast("删除成功", Toast.LENGTH_SHORT);
						
						tag = "del";
						
						// Redraws the top menu with the right item hidden again.
						initTop(false, 0);
                        
                        // Reloads through case 1, from offset 0.
                        initData(1);
					} else {
						HQCHApplication.getInstance().initToast(returnVo.getError(), Toast.LENGTH_SHORT);
					}
					
				} else {
					HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
				}
			}
			
			break;
		}
	}
	
	private ArrayList<LookListVo> parserResult(String result) {
		// The TypeToken keeps the generic element type, so the parser can build LookListVo items
		// and not untyped maps.
		Type type = new TypeToken<ArrayList<LookListVo>>(){}.getType();
		return (ArrayList<LookListVo>) PublicJsonParser.parseJson2List(result, type);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(this, ComDetail.class);
		// Click positions are one higher than list indexes, so position 1 maps to itemList index
		// 0.
		intent.putExtra("id", itemList.get(position - 1).getComid());
		startActivity(intent);
	}
	
	public static LookList getInstance() {
        return instance;
    }
	
	@Override
	protected void onDestroy() {
		if(instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through backToPrePage so that the result code and tag are set before
			// finishing; super still receives the key.
			backToPrePage();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
     * 返回上一页
     */
    private void backToPrePage() {
		Intent intent = null;
		
		// With no tag, setResult(2, null) still reports result code 2 but carries no extras.
		if(CheckString.isNotNull(tag)) {
			intent = new Intent();
			intent.putExtra("key", tag);
		}
		
        setResult(2, intent);
        finish();
    }
}
