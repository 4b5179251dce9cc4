/*
 * Shows and edits the career-objective section of a resume. On start it fetches the saved
 * objective with a GET request, turns the comma-separated location and position codes into
 * readable names, and fills the rows. Tapping a row opens a picker or editor activity under
 * request code 0 to 4, and onActivityResult stores the returned code and label in fields. Save
 * posts those fields back, with the base class's keys and values lists carrying the parameters.
 * Type 4 means load and 11 means submit; the same number travels from initData through getData
 * into msg.what.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.searchjob.City2;
import net.sollavan.zhitong.activity.searchjob.PostOriginal;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PropertiesUtils;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.resume.CareerObjVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 简历中心--求职意向
 */
public class CareerObjective extends ResumeBaseAct implements View.OnClickListener{

	private LinearLayout locationLL, positionLL, salaryLL, startTimeLL, selfAssessmentLL, technicalExpertiseLL;
	/**
	 * The "Text" views hold each row's label, set per language; the matching "Tv" views hold the
	 * current value or a prompt.
	 */
	private TextView locationText, positionText, salaryText, startTimeText, selfAssessmentText, technicalExpertiseText;
	private TextView locationTv, positionTv, salaryTv, startTimeTv, selfAssessmentTv;
	private TextView technicalExpertiseTv;
	
	/**
	 * startTimeCode is what the submit sends as checkindate; it is set from loaded data or from
	 * the picker under request code 3.
	 */
	private String startTimeCode, technicalExpStr;
	/** 职能类别 */
	private ArrayList<String> posCodeList, posNameList;

	/** 工作地区 */
	private ArrayList<String> locCodeList, locNameList;

	/**
	 * Extra names read from the Intents returned by the pickers and the editor in
	 * onActivityResult; salary and start time both come back under the city2 keys because both use
	 * the City2 picker.
	 */
	private static final String back_resume_edit_key = "resume_edit_str";
	private static final String back_city_code_key = "city_code";
	private static final String back_city_name_key= "city_name";
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";
	private static final String back_post_code_key = "post_code";
	private static final String back_post_name_key = "post_name";

	/**
	 * Last parsed load response; null until the type 4 reply parses, and getLocList/getPosList
	 * dereference it without a check.
	 */
	private CareerObjVo vo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.career_objective);

		initWidget();
		
		// Values other than 0 and 1 take neither branch, which leaves labels and the top menu
		// unset.
		if (HQCHApplication.languageType == 0) {
			setDataForChinese();
		}
		else if(HQCHApplication.languageType == 1){
			setDataForEnglish();
		}
		// Load starts only after initWidget has looked up the views that setData and the progress
		// widget need.
		initData(4);
		
	}
	
	/**
	 * Assigns the base class's top-menu view fields before calling topMenu, so those lookups must
	 * run first.
	 */
	private void initTop(String mainTitle, String rightTitle){
		leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
		

		topMenu(true, mainTitle, "", true , true ,  R.drawable.topmenu_left_back, false, "", true, false, 0, true, rightTitle);
		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				// The right button submits; the left button closes the screen without saving.
				subData();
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
		locationLL = (LinearLayout)findViewById(R.id.career_objective_location_ll);
		locationLL.setOnClickListener(this);
		locationText = (TextView)findViewById(R.id.career_objective_location_text);
		locationTv = (TextView)findViewById(R.id.career_objective_location_tv);
		positionLL = (LinearLayout)findViewById(R.id.career_objective_position_ll);
		positionLL.setOnClickListener(this);
		positionText = (TextView)findViewById(R.id.career_objective_position_text);
		positionTv = (TextView)findViewById(R.id.career_objective_position_tv);
		salaryLL = (LinearLayout)findViewById(R.id.career_objective_salary_ll);
		salaryLL.setOnClickListener(this);
		salaryText = (TextView)findViewById(R.id.career_objective_salary_text);
		salaryTv = (TextView)findViewById(R.id.career_objective_salary_tv);
		startTimeLL = (LinearLayout)findViewById(R.id.career_objective_starttime_ll);
		startTimeLL.setOnClickListener(this);
		startTimeText = (TextView)findViewById(R.id.career_objective_starttime_text);
		startTimeTv = (TextView)findViewById(R.id.career_objective_starttime_tv);
		selfAssessmentLL = (LinearLayout)findViewById(R.id.career_objective_selfassessment_ll);
		selfAssessmentLL.setOnClickListener(this);
		selfAssessmentText = (TextView)findViewById(R.id.career_objective_selfassessment_text);
		selfAssessmentTv = (TextView)findViewById(R.id.career_objective_selfassessment_tv);
		technicalExpertiseLL = (LinearLayout)findViewById(R.id.career_objective_technical_expertise_ll);
		technicalExpertiseLL.setOnClickListener(this);
		technicalExpertiseText = (TextView)findViewById(R.id.career_objective_technical_expertise_text);
		technicalExpertiseTv = (TextView)findViewById(R.id.career_objective_technical_expertise_tv);
		
	}

	@Override
	protected void setDataForChinese() {
		initTop("求职意向", "保存");
		locationText.setText("希望地区");
		locationTv.setText("请选择工作地区");
		positionText.setText("希望岗位");
		positionTv.setText("请选择岗位类别");
		salaryText.setText("待遇要求");
		salaryTv.setText("请选择待遇要求");
		startTimeText.setText("到岗时间");
		startTimeTv.setText("请选择到岗时间");
		selfAssessmentText.setText("自我评价");
		selfAssessmentTv.setText("请输入自我评价");
		technicalExpertiseText.setText("技能专长");
		technicalExpertiseTv.setText("请输入技能专长");
	}

	@Override
	protected void setDataForEnglish() {
		initTop("Career Objective", "Save");
		locationText.setText("Location");
		locationTv.setText("Please select work location");
		positionText.setText("Position");
		positionTv.setText("Please select position type");
		salaryText.setText("Salary");
		salaryTv.setText("Please select salary");
		startTimeText.setText("Start time");
		startTimeTv.setText("Please select start time");
		selfAssessmentText.setText("Self Assessment");
		selfAssessmentTv.setText("Please input self assessment");
		technicalExpertiseText.setText("Technical Expertise");
		technicalExpertiseTv.setText("Please input technical expertise");
	}
	
	/**
	 * 提交数据
	 */
	private void subData(){
		initData(11);
	}
	
	@Override
	protected void initData(int type) {
		// initArray from the base class runs before any parameter is appended to keys and values,
		// for both load and submit.
		initArray();
		switch (type) {
		// Cases 4 and 1 both perform the load; only 11 submits.
		case 4:
		case 1:
			if(load != null){
				load.show(R.string.loaddata, true, true, "255");
			}
			initParams();
			getData(4);
			break;
		case 11:
			// The dialog opened here is dismissed in onHandlerReturn case 11 before the reply is
			// examined.
			showPd("正在提交中...");
			initParamsForSubmit();
			getData(11);
			break;
		}
	}
	
	/**
	 * 采用get方式请求数据时使用
	 */
	private void initParams() {
		// Keys and values are parallel lists: the n-th key pairs with the n-th value.
		keys.add("token");
		keys.add("type");

		values.add(HQCHApplication.mHelper.getToken());
		values.add(HQCHApplication.languageType + "");
	}
	
	/**
	 * post方式提交
	 */
	private void initParamsForSubmit(){
		// These seven keys line up one-to-one with the seven values below. Codes are sent as they
		// stand, so fields never loaded or picked go out as null.
		keys.add("token");
		keys.add("type");
		keys.add("posids");
		keys.add("locationids");
		keys.add("treatment");
		keys.add("checkindate");
		keys.add("selfappraise");

		values.add(HQCHApplication.mHelper.getToken());
		values.add(HQCHApplication.languageType + "");
		values.add(positionCode);
		values.add(locationCode);
		values.add(salaryCode);
		values.add(startTimeCode);
		values.add(selfAssessmentStr);
	}
	
	private void getData(int msgWhat){
		switch (msgWhat) {
		case 4:
			// The numbers passed here come back as msg.what, so onHandlerReturn must use the same
			// cases.
			httpRequestToWeb(msgWhat, publicHandler,
					"https://www.jobportal.example/open/api/per_resume_intent.json", keys,
					values, "get");
			break;
		case 11:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobportal.example/open/api/per_resume_intent_update.json",
					keys, values, "post");
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			// Parsing happens only when checkResult returns false. A null parse shows the no-data
			// message on the progress widget and attaches a retry handler from BaseActivity.
			if(!checkResult(result)){
				vo = PublicJsonParser.parserJson2CareerObjVo(result);
				if(vo != null){
					setData();
				}else{
					load.show(R.string.loaddatano, true, false);
					load.setInterfaceRef(new BaseActivity.ILoadDataProgressImp());
				}
			}
			break;
			
		case 11:
			// pd can be null, so it is checked before dismissal.
			if(pd != null){
				pd.dismiss();
			}
			// An empty reply and an unparsable reply both show the same failure toast.
			if(checkNull(result)){
				HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
			}else{
				ReturnVo vo = (ReturnVo)PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(vo != null){
					String ret = vo.getRet();
					// Only a ret of exactly "1" counts as success and closes the screen; any other
					// value shows the server's error text and keeps the user's edits on screen.
					if("1".equals(ret)){
						HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
						finish();
					}else{
						HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
					}
				}else{
					HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
				}
			}
			break;
		}
	}
	
	/**
	 * Codes and text kept between loading, picking and submitting; the code fields are what
	 * initParamsForSubmit sends.
	 */
	private String locationCode, positionCode, salaryCode, selfAssessmentStr;
	private String locationStr, positionStr, salaryStr, startTimeStr;
	
	
	/**
	 * 处理工作地区
	 * @return
	 */
	private String getLocList(){
		locCodeList = new ArrayList<String>();
		locNameList = new ArrayList<String>();
		
		// Codes with no name in the location properties are dropped from the text and from both
		// lists. For "A,B" where only A has a name, the text is A's name alone and locCodeList is
		// [A], while locationCode keeps "A,B".
		String[] strs = vo.getLocationList().split(",");
		String contentStr = "";
		if(strs != null && strs.length > 0){
			for (int i = 0; i < strs.length; i++) {
				String item = PropertiesUtils.getLocationProperties(strs[i]);
				if(CheckString.isNotNull(item)){
					contentStr += item + ",";
					locCodeList.add(strs[i]);
					locNameList.add(item);
				}
			}
			// Removes the single trailing comma left by the loop; an empty result stays empty.
			if(!"".equals(contentStr) && contentStr.endsWith(",")){
				contentStr = contentStr.substring(0, contentStr.length() - 1);
			}
			return contentStr;
		}
		return contentStr;
	}
	
	
	/**
	 * 处理岗位
	 * @return
	 */
	private String getPosList(){
		posCodeList = new ArrayList<String>();
		posNameList = new ArrayList<String>();
		
		// Same scheme as getLocList, but names come from the post properties and fill the position
		// lists.
		String[] strs = vo.getPosList().split(",");
		String contentStr = "";
		if(strs != null && strs.length > 0){
			for (int i = 0; i < strs.length; i++) {
				String item = PropertiesUtils.getPostProperties(strs[i]);
				if(CheckString.isNotNull(item)){
					contentStr += item + ",";
					posCodeList.add(strs[i]);
					posNameList.add(item);
				}
			}
			if(!"".equals(contentStr) && contentStr.endsWith(",")){
				contentStr = contentStr.substring(0, contentStr.length() - 1);
			}
			return contentStr;
		}
		return contentStr;
	}
	
	/**
	 * 数据填充
	 */
	private void setData(){
		// Codes are copied first so that saving without touching a row resends what was loaded.
		locationCode = vo.getLocationList();
		positionCode = vo.getPosList();
		salaryCode = vo.getTreatment();
		startTimeCode = vo.getCheckindate();
		// Only the stored value is trimmed; the character count shown below uses the untrimmed
		// text, so "  ab " is stored as "ab" but counted as 5.
		selfAssessmentStr = vo.getSelfappraise() == null ? null : vo.getSelfappraise().trim();
		// The Chinese branch reuses getLocList/getPosList; the English branch repeats that logic
		// inline with the English property lookups.
		if(HQCHApplication.languageType == 0){
			if(CheckString.isNull(vo.getLocationList())){
				locationTv.setText("请选择工作地区");
			}else{
				// getLocList runs only for a non-empty list, which is why vo.getLocationList() is
				// safe to split there.
				locationTv.setText(getLocList());
			}
			
			if(CheckString.isNull(vo.getPosList())){
				positionTv.setText("请选择岗位类别");
			}else{
				positionTv.setText(getPosList());
			}
			
			if(CheckString.isNull(vo.getTreatment())){
				salaryTv.setText("请选择待遇要求");
			}else{
				salaryTv.setText(PropertiesUtils.getSalaryProperties(vo.getTreatment()));
			}
			if(CheckString.isNull(vo.getCheckindate())){
				startTimeTv.setText("请选择到岗时间");
			}else{
				startTimeTv.setText(PropertiesUtils.getArrivalTimeProperties(vo.getCheckindate()));
			}
			if(CheckString.isNull(vo.getSelfappraise())){
				selfAssessmentTv.setText("请输入自我评价");
			}else{
				// Self assessment shows only a character count, not the text itself.
				selfAssessmentTv.setText("已录入" + vo.getSelfappraise().length() + "个字");
			}
		}
		else if(HQCHApplication.languageType == 1){
			if(CheckString.isNull(vo.getLocationList())){
				locationTv.setText("Please select work location");
			}else{
				// The lists are rebuilt from scratch, so a later picker call receives only the
				// names the English properties could resolve.
				locCodeList = new ArrayList<String>();
				locNameList = new ArrayList<String>();
				String[] strs = vo.getLocationList().split(",");
				String contentStr = "";
				if(strs != null && strs.length > 0){
					for (int i = 0; i < strs.length; i++) {
						String item = PropertiesUtils.getLocationEnProperties(strs[i]);
						if(CheckString.isNotNull(item)){
							contentStr += item + ",";
							locCodeList.add(strs[i]);
							locNameList.add(item);
						}
					}
					if(!"".equals(contentStr) && contentStr.endsWith(",")){
						contentStr = contentStr.substring(0, contentStr.length() - 1);
					}
				}
				locationTv.setText(contentStr);
			}
			if(CheckString.isNull(vo.getPosList())){
				positionTv.setText("Please select position type");
			}else{
				posCodeList = new ArrayList<String>();
				posNameList = new ArrayList<String>();
				String[] strs = vo.getPosList().split(",");
				String contentStr = "";
				if(strs != null && strs.length > 0){
					for (int i = 0; i < strs.length; i++) {
						String item = PropertiesUtils.getPostEnProperties(strs[i]);
						if(CheckString.isNotNull(item)){
							contentStr += item + ",";
							posCodeList.add(strs[i]);
							posNameList.add(item);
						}
					}
					if(!"".equals(contentStr) && contentStr.endsWith(",")){
						contentStr = contentStr.substring(0, contentStr.length() - 1);
					}
				}
				positionTv.setText(contentStr);
			}
			
			if(CheckString.isNull(vo.getTreatment())){
				salaryTv.setText("Please select salary");
			}else{
				salaryTv.setText(PropertiesUtils.getSalaryEnProperties(vo.getTreatment()));
			}
			if(CheckString.isNull(vo.getCheckindate())){
				startTimeTv.setText("Please select start time");
			}else{
				startTimeTv.setText(PropertiesUtils.getArrivalTimeEnProperties(vo.getCheckindate()));
			}
			if(CheckString.isNull(vo.getSelfappraise())){
				selfAssessmentTv.setText("Please input self assessment");
			}else{
				selfAssessmentTv.setText("Has been input " + vo.getSelfappraise().length() + "words");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request codes 0 to 4 here must match the branches in onActivityResult. The location and
		// position pickers receive the lists built in setData, which may be null.
		case R.id.career_objective_location_ll:
			Intent intent0 = new Intent(CareerObjective.this, CityForCareer.class);
			intent0.putExtra("language", HQCHApplication.languageType);
			intent0.putStringArrayListExtra("code_list", locCodeList);
			intent0.putStringArrayListExtra("name_list", locNameList);
			startActivityForResult(intent0, 0);
			break;
		case R.id.career_objective_position_ll:
			Intent intent = new Intent(CareerObjective.this, PostOriginal.class);
			intent.putExtra("language", HQCHApplication.languageType);
			intent.putStringArrayListExtra("code_list", posCodeList);
			intent.putStringArrayListExtra("name_list", posNameList);
			startActivityForResult(intent, 1);
			break;
		// Salary reuses the City2 picker, filled with the salary lists from MyResume2's instance
		// in the current language; the "key" extra tells the picker which kind of choice this is.
		case R.id.career_objective_salary_ll:
			Intent intent2 = new Intent(CareerObjective.this, City2.class);
			Bundle bundle2 = new Bundle();
			if (HQCHApplication.languageType == 0) {
				bundle2.putStringArrayList("city_code", MyResume2.getInstance().salaryCodeList);
				bundle2.putStringArrayList("city_name", MyResume2.getInstance().salaryNameList);
			} else if (HQCHApplication.languageType == 1) {
				bundle2.putStringArrayList("city_code", MyResume2.getInstance().salaryCodeEnList);
				bundle2.putStringArrayList("city_name", MyResume2.getInstance().salaryNameEnList);
			}
			bundle2.putString("key", "salary");
			bundle2.putInt("language", HQCHApplication.languageType);
			intent2.putExtras(bundle2);
			startActivityForResult(intent2, 2);
			break;
		// Start time also uses City2, with the arrival-time lists and the key "arrival_time".
		case R.id.career_objective_starttime_ll:
			Intent intent3 = new Intent(CareerObjective.this, City2.class);
			Bundle bundle3 = new Bundle();
			if (HQCHApplication.languageType == 0) {
				bundle3.putStringArrayList("city_code", MyResume2.getInstance().arrivalCodeList);
				bundle3.putStringArrayList("city_name", MyResume2.getInstance().arrivalNameList);
			} else if (HQCHApplication.languageType == 1) {
				bundle3.putStringArrayList("city_code", MyResume2.getInstance().arrivalCodeEnList);
				bundle3.putStringArrayList("city_name", MyResume2.getInstance().arrivalNameEnList);
			}
			bundle3.putString("key", "arrival_time");
			bundle3.putInt("language", HQCHApplication.languageType);
			intent3.putExtras(bundle3);
			startActivityForResult(intent3, 3);
			break;
		case R.id.career_objective_selfassessment_ll:
			Intent intent4 = new Intent(CareerObjective.this, ResumeEdit.class);
			intent4.putExtra("key", "career_obj");
			intent4.putExtra("language", HQCHApplication.languageType);
			// Passes the trimmed text from setData or the editor's last result, so the editor
			// opens with the current value.
			intent4.putExtra("content", selfAssessmentStr);
			startActivityForResult(intent4, 4);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; any return that carries an Intent replaces the stored code
		// and label for that row.
		if (requestCode == 0 && data != null) {
			locationCode = data.getStringExtra(back_city_code_key);
			locationStr = data.getStringExtra(back_city_name_key);
			locationTv.setText(locationStr);
		} else if (requestCode == 1 && data != null) {
			positionCode = data.getStringExtra(back_post_code_key);
			positionStr = data.getStringExtra(back_post_name_key);
			positionTv.setText(positionStr);
		} else if (requestCode == 2 && data != null) {
			salaryCode = data.getStringExtra(back_city2_code_key);
			salaryStr = data.getStringExtra(back_city2_name_key);
			salaryTv.setText(salaryStr);
		} else if (requestCode == 3 && data != null) {
			startTimeCode = data.getStringExtra(back_city2_code_key);
			startTimeStr = data.getStringExtra(back_city2_name_key);
			startTimeTv.setText(startTimeStr);
		} else if (requestCode == 4 && data != null) {
			// The edited text replaces the stored value as returned, without the trim setData
			// applies.
			selfAssessmentStr = data.getStringExtra(back_resume_edit_key);
			if (HQCHApplication.languageType == 0) {
				selfAssessmentTv.setText("已录入" + selfAssessmentStr.length() + "个字");
			} else if (HQCHApplication.languageType == 1) {
				selfAssessmentTv.setText("Has been input " + selfAssessmentStr.length() + "words");
			}
		}
	}

	
	
}
