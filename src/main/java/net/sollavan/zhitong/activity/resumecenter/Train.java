/*
 * Lists the user's education and training entries and lets them be added, edited or deleted.
 * onCreate builds the widgets, sets Chinese or English texts from HQCHApplication.languageType and
 * calls initData(4) to fetch the list. Replies arrive in onHandlerReturn as what 4 for loading and
 * what 9 for deleting. Adding and editing open EducationAdd for a result, and result code 1
 * reloads the list through initData(1). A static reference to the live instance is kept for
 * getInstance and cleared in onDestroy.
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
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.EducationAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.resume.EduListVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

public class Train extends ResumeBaseAct implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education);
		instance = this;
		initWidget();
		// Only 0 and 1 are handled; any other value leaves the top bar and the add label unset.
		if(HQCHApplication.languageType==0){
			setDataForChinese();
		}else if(HQCHApplication.languageType==1){
			setDataForEnglish();
		}
		initData(4);
	}
	
	/**
	 * Every call in this file passes false and 0 for the right side.
	 */
	public void initTop(String title,boolean isShowRight,int rightImgRes){
		leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
		topMenu(true, title, "", true, true,
				R.drawable.topmenu_left_back, false, "", isShowRight, true,
				rightImgRes, false, "");

		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				new AlertDialog.Builder(Train.this).setTitle("提示信息").setMessage("确定要删除选定的教育培训吗？").setPositiveButton("确定", 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// join the selected ids with commas
								ArrayList<String> idList = adapter.getIdList();
								// The joined ids go into the sb field because initParamsForDelete
								// reads it when initData(9) builds the request; ids 3 and 7 give
								// "3,7", and an empty selection sends an empty id.
								sb = new StringBuffer();
								for(int i=0;i<idList.size();i++){
									if(i == idList.size()-1){
										sb.append(idList.get(i));
									}else{
										sb.append(idList.get(i)+",");
									}
								}
								initData(9);
							}
						}).setNegativeButton("取消", null).create().show();
			}
			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}
	@Override
	protected void initWidget() {
		load = (LoadDataProgress)findViewById(R.id.wid_loaddata);
		addEduBarLL = (LinearLayout)findViewById(R.id.edu_bar_ll);
		addEduBarLL.setOnClickListener(this);
		addEduTv = (TextView)findViewById(R.id.edu_add_tv);
		lv = (PullDownListView)findViewById(R.id.edu_lv);
		lv.setOnItemClickListener(this);
		lv.setonRefreshListener(null, false);
		lv.setonFootRefreshListener(null);
	}
	@Override
	protected void setDataForChinese() {
		initTop("教育培训", false, 0);
		addEduTv.setText("添加教育培训");
	}
	
	@Override
	protected void setDataForEnglish() {
		initTop("Education Training", false, 0);
		addEduTv.setText("Add Education Training");
	}
	
	@Override
	protected void initData(int type){
		// initArray runs before either branch appends its pairs to keys and values.
		initArray();
		switch (type) {
		case 1:
			// Case 1 has no break: it empties the shown list, then falls into case 4 to fetch it
			// again.
			initListView();
		case 4:
			if(load!=null){
				load.show(R.string.loaddata, true, true, "255");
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
	private void initParams() {
		keys.add("token");
		keys.add("type");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(HQCHApplication.languageType+"");
	}
	
	private void initParamsForDelete(){
		keys.add("token");
		keys.add("type");
		keys.add("id");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(HQCHApplication.languageType+"");
		values.add(sb.toString());
	}
	
	private LinearLayout addEduBarLL;
	private TextView addEduTv;
	private PullDownListView lv;
	private EducationAdapter adapter;
	private ArrayList<EduListVo> itemList;
	private StringBuffer sb;
	private void initListView(){
		// Clears the current list and asks the adapter to redraw before fresh data arrives; before
		// the first load itemList is null and nothing happens.
		if(itemList!=null){
			itemList.clear();
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
			lv.onFootNodata(0, 0);
		}
	}
	private void getData(int msgWhat){
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(4, publicHandler, "https://www.jobsite.example/open/api/per_resume_edu.json", keys, values, "get");
			break;
		case 9:
			httpRequestToWeb(9, publicHandler, "https://www.jobsite.example/open/api/per_resume_edu_del.json", keys, values, "post");
			break;
		}
	}
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			if(!checkResult(result)){
				itemList = parserResult(result);
				if(itemList!=null&&itemList.size()>0){
					// A new adapter is built from each reply and replaces whatever the list showed
					// before.
					adapter = new EducationAdapter(Train.this, itemList);
					lv.setAdapter(adapter);
					lv.onFootNodata(0, 0);
				}else{
					// A null or empty list shows the no-data state instead of a list.
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new BaseActivity.ILoadDataProgressImp());
				}
			}
			break;
		case 9:
			if(checkNull(result)){
				HQCHApplication.getInstance().initToast("删除失败", Toast.LENGTH_SHORT);
			}else{
				ReturnVo returnVo = (ReturnVo)PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(returnVo!=null){
					String ret = returnVo.getRet();
					if("1".equals(ret)){
						HQCHApplication.getInstance().initToast("删除成功", Toast.LENGTH_SHORT);
						// The top bar is rebuilt with the right side off, then initData(1) clears
						// and reloads the list.
						if(HQCHApplication.languageType==0){
							initTop("教育培训", false, 0);
						}else if(HQCHApplication.languageType==1){
							initTop("Education Training", false, 0);
						}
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
	
	private ArrayList<EduListVo> parserResult(String result){
		Type type = new TypeToken<ArrayList<EduListVo>>(){}.getType();
		// TypeToken captures the generic ArrayList<EduListVo> type so the parser can build typed
		// list elements.
		return (ArrayList<EduListVo>) PublicJsonParser.parseJson2ListNoCount(result, type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edu_bar_ll:
			// Request code 0 marks an add and 1 an edit, but onActivityResult checks only the
			// result code.
			Intent intent = new Intent(this,EducationAdd.class);
			startActivityForResult(intent, 0);
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,EducationAdd.class);
		// Position is shifted down by one, so position 1 sends itemList entry 0; the entry travels
		// under the "edu_vo" key.
		intent.putExtra("edu_vo", itemList.get(position-1));
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning screen with result 1 triggers a full reload, whether it was an add or an
		// edit.
		if(resultCode == 1){
			initData(1);
		}
	}

	@Override
	protected void onDestroy() {
		// This check keeps an older instance that is finishing from clearing a newer instance's
		// reference.
		if(instance == this){
			instance = null;
		}
		super.onDestroy();
	}

	
	public static Train getInstance() {  
	    return instance;  
	}  
	private static Train instance = null;  

}
