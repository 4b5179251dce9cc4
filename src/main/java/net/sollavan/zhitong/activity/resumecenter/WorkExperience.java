/*
 * Lists the resume's work experience entries fetched from the server and lets the user add, edit
 * or delete them. initData drives every request: type 4 loads the list, type 1 clears the shown
 * rows and then loads, and type 9 posts a delete of the ids held in sb. Replies come back in
 * onHandlerReturn under the same what codes. A successful delete, or a result code 1 from
 * WorkExperienceAdd, leads back to initData(1). The static instance is set in onCreate and cleared
 * in onDestroy only while it still points to this screen.
 */
package net.sollavan.zhitong.activity.resumecenter;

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
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.WorkExperienceAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.resume.WorkExperVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 工作经验：the resume's work experience, listed from the server; a row opens it for editing,
 * the bar adds one, and a selected row can be deleted from the top bar. Same shape and layout as
 * Education.
 */
public class WorkExperience extends ResumeBaseAct implements View.OnClickListener, AdapterView.OnItemClickListener{
	private LinearLayout addEduBarLL;// 添加工作经验条
	private TextView addEduTv;
	private PullDownListView lv;// 工作经验列表
	private WorkExperienceAdapter adapter;
	private ArrayList<WorkExperVo> itemList;
	/**
	 * Comma-joined ids of the rows to delete. The confirm dialog builds it before initData(9), and
	 * initParamsForDelete reads it.
	 */
	private StringBuffer sb;
	private static WorkExperience instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(net.sollavan.zhitong.R.layout.education);
		instance = this;
		initWidget();
		// Language type 0 gives Chinese labels and 1 gives English ones. Any other value leaves
		// the labels as the layout has them.
		if (HQCHApplication.languageType == 0) {
			setDataForChinese();
		} else if (HQCHApplication.languageType == 1) {
			setDataForEnglish();
		}
		initData(4);
	}
	
	@Override
	protected void initWidget() {
		this.load = (LoadDataProgress) findViewById(net.sollavan.zhitong.R.id.wid_loaddata);
		addEduBarLL = (LinearLayout) findViewById(net.sollavan.zhitong.R.id.edu_bar_ll);
		addEduBarLL.setOnClickListener(this);
		addEduTv = (TextView) findViewById(net.sollavan.zhitong.R.id.edu_add_tv);
		lv = (PullDownListView) findViewById(net.sollavan.zhitong.R.id.edu_lv);
		lv.setOnItemClickListener(this);
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(null);
	}
	
	@Override
	protected void setDataForChinese() {
		initTop("工作经验", false, 0);
		addEduTv.setText("添加工作经验");
	}

	@Override
	protected void setDataForEnglish() {
		initTop("Work Experience", false, 0);
		addEduTv.setText("Add Work Experience");
	}
	
	@Override
	protected void initData(int type){
		initArray();
		switch(type){
		// There is no break after case 1. It clears the current rows and then falls through into
		// the same loading steps as case 4.
		case 1:
			initListView();
		case 4:
			if (load != null) {
				load.show(net.sollavan.zhitong.R.string.loaddata, true, true, "255");
			}
			initParams();
			getData(4);
			break;
		case 9:
			initParamsForDelete();
			getData(9);
			break;
		}
	}
	
	/**
	 * Keys and values are added in the same order, so the key at each index goes with the value at
	 * that index. The type parameter is the language type as a string, such as "0".
	 */
	private void initParams() {
		keys.add("token");
		keys.add("type");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(HQCHApplication.languageType+"");
	}
	
	private void initParamsForDelete() {
		keys.add("token");
		keys.add("type");
		keys.add("id");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(HQCHApplication.languageType+"");
		// The joined ids, for example "3,7". sb must already have been built by the delete dialog.
		values.add(sb.toString());
	}
	
	private void initListView(){
		// Before the first load itemList is null, so there is nothing to clear.
		if(itemList!=null){
			itemList.clear();
			if(adapter !=null){
				adapter.notifyDataSetChanged();
			}
			lv.onFootNodata(0, 0);
		}
	}
	
	/**
	 * 获取数据信息
	 * 
	 * @param msgWhat
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_resume_work.json",
					keys, values, "get");
			break;
		case 9:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_resume_work_del.json",
					keys, values, "post");
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what){
		case 4:
			// Only a reply that checkResult does not flag is parsed.
			if(!checkResult(result)){
				itemList = parserResult(result);
				// Each load builds a new adapter. A null or empty list shows the no-data state
				// with its retry action instead.
				if(itemList!=null && itemList.size()>0){
					adapter = new WorkExperienceAdapter(this, itemList);
					lv.setAdapter(adapter);
					lv.onFootNodata(0, 0);
				}else{
					load.show(net.sollavan.zhitong.R.string.loaddatano, true, false);
					load.setInterfaceRef(new BaseActivity.ILoadDataProgressImp());
				}
			}
			break;
		case 9:
			// An empty reply counts as a failed delete.
			if(checkNull(result)){
				HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
				break;
			}
			ReturnVo returnVo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
			if(returnVo != null){
				String ret = returnVo.getRet();
				// ret "1" means success. The top bar is then rebuilt with its right button hidden,
				// and the list is cleared and reloaded through initData(1). Any other ret shows
				// the server's error text.
				if("1".equals(ret)){// 删除成功
					HQCHApplication.getInstance().initToast("删除成功", Toast.LENGTH_SHORT);
					if (HQCHApplication.languageType == 0) {
						initTop("工作经验", false, 0);
					} else if (HQCHApplication.languageType == 1) {
						initTop("Work Experience", false, 0);
					}
					initData(1);
				}else{
					HQCHApplication.getInstance().initToast(returnVo.getError(), Toast.LENGTH_SHORT);
				}
			}else{
				HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	/**
	 * 解析数据
	 * @param result
	 */
	private ArrayList<WorkExperVo> parserResult(String result){
		Type type = new TypeToken<ArrayList<WorkExperVo>>() {}.getType();
		return (ArrayList<WorkExperVo>) PublicJsonParser.parseJson2ListNoCount(result, type);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case net.sollavan.zhitong.R.id.edu_bar_ll:
			intent = new Intent(this, WorkExperienceAdd.class);
			startActivityForResult(intent, 0);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, WorkExperienceAdd.class);
		// The list position runs one ahead of itemList, so position 1 edits the entry at index 0.
		// Request code 1 marks an edit and 0 an add, and onActivityResult treats both alike.
		intent.putExtra("work_vo", itemList.get(position-1));
		startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 reloads. Any other result leaves the list as it is.
		if(resultCode == 1){
			initData(1);
		}
	}
	
	/**
	 * 初始化顶部菜单
	 */
	public void initTop(String title, boolean isShowRight, int rightImgRes) {
		leftLL = (LinearLayout) findViewById(net.sollavan.zhitong.R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(net.sollavan.zhitong.R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(net.sollavan.zhitong.R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(net.sollavan.zhitong.R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(net.sollavan.zhitong.R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(net.sollavan.zhitong.R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(net.sollavan.zhitong.R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(net.sollavan.zhitong.R.id.top_menu_right_tv);
		// isShowRight decides whether the right button, which starts a delete, is shown. The calls
		// in this class pass false.
		topMenu(true, title, "", true, true, net.sollavan.zhitong.R.drawable.topmenu_left_back,
				false, "", isShowRight, true, rightImgRes, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				new AlertDialog.Builder(WorkExperience.this).setTitle("提示信息").setMessage("确定要删除选定的工作经验吗？")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {          
		            public void onClick(DialogInterface dialog, int which) {
		            	ArrayList<String> idList = adapter.getIdList();
		            	sb = new StringBuffer();
		            	// Ids are joined with commas and no trailing comma, so ["3", "7"] becomes
		            	// "3,7".
		            	for(int i = 0; i < idList.size(); i++){
		            		if(i == idList.size()-1){
		            			sb.append(idList.get(i));
		            		}else{
		            			sb.append(idList.get(i)+",");
		            		}
		            	}
		            	initData(9);
		            }
		        })          
		        .setNegativeButton("取消", null)
		        .create().show();
			}

			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}
	
	public static WorkExperience getInstance(){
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
