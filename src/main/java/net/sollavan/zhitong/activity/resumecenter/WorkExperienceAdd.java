/*
 * Lets the user add a new work-experience entry, or edit one passed in as the "work_vo" extra, and
 * posts it to the server as one form. onCreate looks up the views, fills the labels and top bar in
 * Chinese or English according to HQCHApplication.languageType, and, when editing, copies the
 * entry into the string fields and views. Taps on the rows open a month-picker dialog, the City2
 * list chooser or the ResumeEdit text editor, and their results come back through onActivityResult
 * into the same string fields. The save button runs subData, which checks the required fields and
 * the date order; initData then fills the paired keys and values lists and sends them, and
 * onHandlerReturn reads the reply and closes the screen with result 1 on success.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.searchjob.City2;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PropertiesUtils;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.resume.WorkExperVo;
import net.sollavan.zhitong.widget.TopMenu.ITopMenuClickListener;

public class WorkExperienceAdd extends ResumeBaseAct implements OnClickListener{
	/**
	 * Extra key under which ResumeEdit returns the edited text; it is read for request codes 2 and
	 * 3.
	 */
	private static final String back_resume_edit_key = "resume_edit_str";
	/**
	 * Extra keys under which City2 returns the chosen code and its display name; they are read for
	 * request codes 0, 1 and 5.
	 */
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";
	/**
	 * Entry being edited, or null when adding a new one. A null entry skips setData, and
	 * initParams then sends workid "0".
	 */
	private WorkExperVo vo;
	private Context context;
	private Dialog dialog;
	/**
	 * Date last shown or picked in the month dialog. month is zero-based as in Calendar and
	 * DatePicker, so January is 0.
	 */
	private int year, month, day;
	private LinearLayout beginLL, endLL, comPropertiesLL, comIndustryLL, posNameLL, salaryLL, descLL, leaveLL;
	private TextView beginText, endText, comNameText, comPropertiesText, comIndustryText, posNameText,
						salaryText, descText, leaveText, beginTv, endTv, comPropertiesTv, comIndustryTv, posNameTv,
						salary, descTv, leaveTv, posNameEtText;
	private EditText comNameEt, posNameEt;
	/**
	 * Counts ENTER key events for all three single-line fields together. onKey sees both the down
	 * and the up event of one press, so each field acts on every second event and then resets the
	 * count to 0.
	 */
	private int keyLisTag = 0;
	
	/**
	 * Form state sent by initParams. Months are two-digit strings such as "03". comPropCode and
	 * comIndusCode hold the codes picked in City2, while the ...Str fields hold display names or
	 * typed text.
	 */
	private String beginYear,beginMonth,endYear,endMonth,comNameStr,posNameStr,salaryStr,descStr,leaverStr,comPropStr,comIndusStr,
				   				  salaryCode,comPropCode,comIndusCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_experience_add);
		context = this;
		vo = (WorkExperVo) getIntent().getSerializableExtra("work_vo");
		// Views must be looked up before the language setup and setData write to them.
		initWidget();
		//判断交互语言版本，设置内容
		if (HQCHApplication.languageType == 0) {	//中文版
			setDataForChinese();
		} else if (HQCHApplication.languageType == 1) {	//英文版
			setDataForEnglish();
		}
		// Runs after the language setup, so the entry's values replace the placeholder texts
		// written there.
		if(vo!=null){
			setData();
		}
	}
	/**
	 * Copies the edited entry into the form fields, so a save without changes sends the stored
	 * values. salaryStr and salaryCode both start as the stored salary value, and comPropStr and
	 * comIndusStr stay unset.
	 */
	private void setData(){
		beginYear = vo.getBeginyear();
		beginMonth = vo.getBeginmonth();
		endYear = vo.getEndyear();
		endMonth = vo.getEndmonth();
		comNameStr = vo.getComname();
		comPropCode = vo.getProperty();
		comIndusCode = vo.getIndustry();
		posNameStr = vo.getPosname();
		salaryStr = vo.getSalary();
		salaryCode = vo.getSalary();
		descStr = vo.getDescription();
		leaverStr = vo.getLeftreason();
		
		if (HQCHApplication.languageType == 0) {
			// Both parts must be non-empty for a date to show. For example, year "2014" and month
			// "03" show "2014-03"; otherwise the prompt text is shown.
			if(!CheckString.isNull(vo.getBeginyear())&&!CheckString.isNull(vo.getBeginmonth())){
				beginTv.setText(vo.getBeginyear()+"-"+vo.getBeginmonth());
			}else{
				beginTv.setText("请选择开始时间");
			}
			if(!CheckString.isNull(vo.getEndyear())&&!CheckString.isNull(vo.getEndmonth())){
				endTv.setText(vo.getEndyear()+"-"+vo.getEndmonth());
			}else{
				endTv.setText("请选择结束时间");
			}
			comNameEt.setText(vo.getComname());
			if(CheckString.isNull(vo.getProperty())){
				comPropertiesTv.setText("请选择企业性质");
			}else{
				// PropertiesUtils turns the stored code into its Chinese display text; the English
				// branch uses the En lookups.
				comPropertiesTv.setText(PropertiesUtils.getComPropProperties(vo.getProperty()));
			}
			if(CheckString.isNull(vo.getIndustry())){
				comIndustryTv.setText("请选择企业行业");
			}else{
				comIndustryTv.setText(PropertiesUtils.getTradeProperties(vo.getIndustry()));
			}
			posNameEt.setText(vo.getPosname());
			salary.setText(vo.getSalary());
			if(CheckString.isNull(descStr)){
				descTv.setText("请输入工作描述");
			}else{
				// Shows a character count instead of the text itself, so "abcde" shows 5. The
				// count here uses the untrimmed length.
				descTv.setText("已录入"+descStr.length()+"个字");
			}
			if(CheckString.isNull(leaverStr)){
				leaveTv.setText("请输入离职原因");
			}else{
				leaveTv.setText("已录入"+leaverStr.length()+"个字");
			}
		} else if (HQCHApplication.languageType == 1) {
			if(!CheckString.isNull(vo.getBeginyear())&&!CheckString.isNull(vo.getBeginmonth())){
				beginTv.setText(vo.getBeginyear()+"-"+vo.getBeginmonth());
			}else{
				beginTv.setText("Please select begin time");
			}
			if(!CheckString.isNull(vo.getEndyear())&&!CheckString.isNull(vo.getEndmonth())){
				endTv.setText(vo.getEndyear()+"-"+vo.getEndmonth());
			}else{
				endTv.setText("Please select end time");
			}
			comNameEt.setText(vo.getComname());
			if(CheckString.isNull(vo.getProperty())){
				comPropertiesTv.setText("Please select company property");
			}else{
				comPropertiesTv.setText(PropertiesUtils.getComPropEnProperties(vo.getProperty()));
			}
			if(CheckString.isNull(vo.getIndustry())){
				comIndustryTv.setText("Please select company trade");
			}else{
				comIndustryTv.setText(PropertiesUtils.getTradeEnProperties(vo.getIndustry()));
			}
			posNameEt.setText(vo.getPosname());
			salary.setText(vo.getSalary());
			if(CheckString.isNull(descStr)){
				descTv.setText("Please input work description");
			}else{
				descTv.setText("Has been input "+descStr.length()+"words");
			}
			if(CheckString.isNull(leaverStr)){
				leaveTv.setText("Please input leave reason");
			}else{
				leaveTv.setText("Has been input "+leaverStr.length()+"words");
			}
		}
	}
	/**初始化TOP布局
	 * @param title
	 */
	private void initTop(String title, String rightText) {
		// Fills the inherited top-bar view fields before topMenu configures them.
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, title, "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, rightText);
		// The right button (the save label) validates and submits through subData; the left button
		// closes the screen without saving.
		setClickListener(new ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				subData();
			}
			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}
	/**初始化页面控件
	 */
	protected void initWidget() {
		beginLL = (LinearLayout) findViewById(R.id.work_add_begin_ll);
		// Each tappable row uses this activity as its click listener and is routed by view id in
		// onClick.
		beginLL.setOnClickListener(this);
		beginText = (TextView) findViewById(R.id.work_add_begin_text);
		beginTv = (TextView) findViewById(R.id.work_add_begin_tv);
		endLL = (LinearLayout) findViewById(R.id.work_add_end_ll);
		endLL.setOnClickListener(this);
		endText = (TextView) findViewById(R.id.work_add_end_text);
		endTv = (TextView) findViewById(R.id.work_add_end_tv);
		comNameText = (TextView) findViewById(R.id.work_add_com_name_tv);
		comNameEt = (EditText) findViewById(R.id.work_add_com_name_et);
		comPropertiesLL = (LinearLayout) findViewById(R.id.work_add_com_properties_ll);
		comPropertiesLL.setOnClickListener(this);
		comPropertiesText = (TextView) findViewById(R.id.work_add_com_properties_text);
		comPropertiesTv = (TextView) findViewById(R.id.work_add_com_properties_tv);
		comIndustryLL = (LinearLayout) findViewById(R.id.work_add_com_industry_ll);
		comIndustryLL.setOnClickListener(this);
		comIndustryText = (TextView) findViewById(R.id.work_add_com_industry_text);
		comIndustryTv = (TextView) findViewById(R.id.work_add_com_industry_tv);
		posNameLL = (LinearLayout) findViewById(R.id.work_add_pos_name_ll);
		posNameLL.setOnClickListener(this);
		posNameText = (TextView) findViewById(R.id.work_add_pos_name_text);
		posNameTv = (TextView) findViewById(R.id.work_add_pos_name_tv);
		posNameEtText = (TextView) findViewById(R.id.work_add_pos_name_et_text);
		posNameEt = (EditText) findViewById(R.id.work_add_pos_name_et);
		salaryText = (TextView) findViewById(R.id.work_add_salary_tv);
		salary = (TextView) findViewById(R.id.work_add_salary_tv_text);
		descLL = (LinearLayout) findViewById(R.id.work_add_description_ll);
		descLL.setOnClickListener(this);
		descText = (TextView) findViewById(R.id.work_add_description_text);
		descTv = (TextView) findViewById(R.id.work_add_description_tv);
		salaryLL = (LinearLayout) findViewById(R.id.work_add_com_salary_ll);
		salaryLL.setOnClickListener(this);
		leaveLL = (LinearLayout) findViewById(R.id.work_add_leave_ll);
		leaveLL.setOnClickListener(this);
		leaveText = (TextView) findViewById(R.id.work_add_leave_text);
		leaveTv = (TextView) findViewById(R.id.work_add_leave_tv);
		
		// For the company name, every second ENTER event hides the keyboard through closeBoard.
		comNameEt.setImeOptions(EditorInfo.IME_ACTION_NONE);
		comNameEt.setSingleLine(true);
		comNameEt.setEllipsize(TruncateAt.END);
		comNameEt.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(keyCode == KeyEvent.KEYCODE_ENTER)
				{
					keyLisTag++;
					if(keyLisTag == 2)
					{
						keyLisTag = 0;
						closeBoard(context);
					}
					flag = true;
				}
				return flag;
			}
		});
		// For the position name, every second ENTER event moves focus to the salary view instead
		// of hiding the keyboard.
		posNameEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		posNameEt.setSingleLine(true);
		posNameEt.setEllipsize(TruncateAt.END);
		posNameEt.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(keyCode == KeyEvent.KEYCODE_ENTER)
				{
					keyLisTag++;
					if(keyLisTag == 2)
					{
						keyLisTag = 0;
						salary.requestFocus();
					}
					flag = true;
				}
				return flag;
			}
		});
		// The salary view handles ENTER the same way as the company name, hiding the keyboard on
		// every second event.
		salary.setImeOptions(EditorInfo.IME_ACTION_NONE);
		salary.setSingleLine(true);
		salary.setEllipsize(TruncateAt.END);
		salary.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(keyCode == KeyEvent.KEYCODE_ENTER)
				{
					keyLisTag++;
					if(keyLisTag == 2)
					{
						keyLisTag = 0;
						closeBoard(context);
					}
					flag = true;
				}
				return flag;
			}
		});
	}
	/**关闭键盘事件
	 * @param mcontext
	 */
	public static void closeBoard(Context mcontext) { 
		// hideSoftInputFromWindow only hides the keyboard, never shows it. It is
		// only called here from the ENTER handlers while a field is being typed in.
		InputMethodManager imm = (InputMethodManager)mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);if (imm.isActive()) {  
		//隐藏输入法软键盘
		imm.hideSoftInputFromWindow(((Activity) mcontext).getWindow().getDecorView().getWindowToken(), 0); 
		} 
	}
	/**设置中文版页面数据
	 */
	protected void setDataForChinese() {
		//初始化TOP数据
		initTop("工作经验", "保存");
		// Sets the labels after the top bar. The row values get prompt text, which setData
		// overwrites when an entry is being edited.
		beginText.setText("开始时间");
		beginTv.setText("请选择开始时间");
		endText.setText("结束时间");
		endTv.setText("请选择结束时间");
		comNameText.setText("公司名称");
		comNameEt.setHint("请输入公司名称");
		comPropertiesText.setText("企业性质");
		comPropertiesTv.setText("请选择企业性质");
		comIndustryText.setText("企业行业");
		comIndustryTv.setText("请选择企业行业");
		posNameText.setText("职位名称");
		posNameTv.setText("请选择职位类别");
		posNameEtText.setText("职位名称");
		posNameEt.setHint("请输入职位名称");
		salaryText.setText("月薪");
		salary.setHint("请选择月薪");
		descText.setText("工作描述");
		descTv.setHint("请输入工作描述");
		leaveText.setText("离职原因");
		leaveTv.setHint("请输入离职原因");
	}
	/**
	 * Mirrors setDataForChinese with English texts, writing the same views in the same order.
	 */
	protected void setDataForEnglish() {
		//初始化TOP数据
		initTop("Work Experience", "Save");
		beginText.setText("Start Time");
		beginTv.setText("Please select start time");
		endText.setText("End Time");
		endTv.setText("Please select end time");
		comNameText.setText("Company Name");
		comNameEt.setHint("Please input company name");
		comPropertiesText.setText("Company Property");
		comPropertiesTv.setText("Please select company property");
		comIndustryText.setText("Company Trade");
		comIndustryTv.setText("Please select company trade");
		posNameText.setText("Position Name");
		posNameTv.setText("Please select position type");
		posNameEtText.setText("Position Name");
		posNameEt.setHint("Please input position name");
		salaryText.setText("Salary");
		salary.setHint("Please select salary");
		descText.setText("Work Description");
		descTv.setHint("Please input work description");
		leaveText.setText("Leave Reason");
		leaveTv.setHint("Please input leave reason");
	}
	@Override
	/**UI界面控件点击监听事件 
	 */
	public void onClick(View v) {
		// Request codes tie each launch to its branch in onActivityResult: 0 for property, 1 for
		// industry, 5 for salary, 2 for description and 3 for leave reason.
		switch (v.getId()) {
		case R.id.work_add_begin_ll:
			// A new dialog is built on each tap, and the type string tells its confirm button
			// which date to fill.
			initDialog("begin");
			dialog.show();
			break;
		case R.id.work_add_end_ll:
			initDialog("end");
			dialog.show();
			break;
		case R.id.work_add_com_properties_ll:
			// City2 is used as a general list chooser. It receives paired code and name lists
			// under "city_code" and "city_name", plus a "key" that names the list.
			Intent intent1 = new Intent(WorkExperienceAdd.this,City2.class);
			Bundle bundle1 = new Bundle();
			if (HQCHApplication.languageType == 0) {
				bundle1.putStringArrayList("city_code", MyResume2.getInstance().propCodeList);
				bundle1.putStringArrayList("city_name", MyResume2.getInstance().propNameList);
			} else if (HQCHApplication.languageType == 1) {
				bundle1.putStringArrayList("city_code", MyResume2.getInstance().propCodeEnList);
				bundle1.putStringArrayList("city_name", MyResume2.getInstance().propNameEnList);
			}
			bundle1.putString("key", "property");
			bundle1.putInt("language", HQCHApplication.languageType);
			intent1.putExtras(bundle1);
			startActivityForResult(intent1, 0);
			break;
		case R.id.work_add_com_industry_ll:
			Intent intent2 = new Intent(WorkExperienceAdd.this,City2.class);
			Bundle bundle2 = new Bundle();
			if (HQCHApplication.languageType == 0) {
				// The Chinese industry lists come from HQCHApplication.main; the English ones come
				// from MyResume2.
				bundle2.putStringArrayList("city_code", HQCHApplication.main.tradeCodeList);
				bundle2.putStringArrayList("city_name", HQCHApplication.main.tradeNameList);
			} else if (HQCHApplication.languageType == 1) {
				bundle2.putStringArrayList("city_code", MyResume2.getInstance().tradeCodeEnList);
				bundle2.putStringArrayList("city_name", MyResume2.getInstance().tradeNameEnList);
			}
			bundle2.putString("key", "work_exp_add_trade");
			bundle2.putInt("language", HQCHApplication.languageType);
			intent2.putExtras(bundle2);
			startActivityForResult(intent2, 1);
			break;
		case R.id.work_add_com_salary_ll:
			Intent intent3 = new Intent(WorkExperienceAdd.this,City2.class);
			Bundle bundle3 = new Bundle();
			if (HQCHApplication.languageType == 0) {
				bundle3.putStringArrayList("city_code", MyResume2.getInstance().salaryCodeList);
				bundle3.putStringArrayList("city_name", MyResume2.getInstance().salaryNameList);
			} else if (HQCHApplication.languageType == 1) {
				bundle3.putStringArrayList("city_code", MyResume2.getInstance().salaryCodeEnList);
				bundle3.putStringArrayList("city_name", MyResume2.getInstance().salaryNameEnList);
			}
			bundle3.putString("key", "salary");
			bundle3.putInt("language", HQCHApplication.languageType);
			intent3.putExtras(bundle3);
			startActivityForResult(intent3, 5);
			break;
		case R.id.work_add_description_ll:
			Intent intent5 = new Intent(WorkExperienceAdd.this,ResumeEdit.class);
			intent5.putExtra("key", "work_desc");
			intent5.putExtra("language", HQCHApplication.languageType);
			// The current text is passed in so ResumeEdit starts from it; descStr is null until a
			// text has been entered or loaded.
			intent5.putExtra("content", descStr);
			startActivityForResult(intent5, 2);
			break;
		case R.id.work_add_leave_ll:
			Intent intent6 = new Intent(WorkExperienceAdd.this,ResumeEdit.class);
			intent6.putExtra("key", "leave_reason");
			intent6.putExtra("language", HQCHApplication.languageType);
			intent6.putExtra("content", leaverStr);
			startActivityForResult(intent6, 3);
			break;
		}
	}
	/**Activity 回传数据监听
	 * @param requestCode 用于确定返回数据的来源
	 * @param resultCode 结果码，用于识别标识返回数据正确与否，
	 * @param data 返回的Intent数据
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null data intent is read, and resultCode is not checked, so any returned
		// intent updates the form. From City2, the code is stored for submission and the name is
		// shown.
		if(requestCode==0&&data!=null){
			comPropCode = data.getStringExtra(back_city2_code_key);
			comPropStr = data.getStringExtra(back_city2_name_key);
			comPropertiesTv.setText(comPropStr);
		}else if(requestCode==1&&data!=null){
			comIndusCode = data.getStringExtra(back_city2_code_key);
			comIndusStr = data.getStringExtra(back_city2_name_key);
			comIndustryTv.setText(comIndusStr);
		}else if(requestCode==2&&data!=null){
			descStr = data.getStringExtra(back_resume_edit_key);
			if(HQCHApplication.languageType==0){
				// The count uses the trimmed text, so "  abc " shows 3 characters.
				descTv.setText("已录入"+descStr.trim().length()+"个字");
			}else if(HQCHApplication.languageType==1){
				descTv.setText("Has been input "+descStr.trim().length()+"words");
			}
		}else if(requestCode==3&&data!=null){
			leaverStr = data.getStringExtra(back_resume_edit_key);
			if(HQCHApplication.languageType==0){
				leaveTv.setText("已录入"+leaverStr.trim().length()+"个字");
			}else if(HQCHApplication.languageType==1){
				leaveTv.setText("Has been input "+leaverStr.trim().length()+"words");
			}
		}else if(requestCode==5&&data!=null){
			salaryCode = data.getStringExtra(back_city2_code_key);
			salaryStr = data.getStringExtra(back_city2_name_key);
			// The shown name becomes salaryStr. subData reads the salary view's text again before
			// sending.
			salary.setText(salaryStr);
		}
	}
	private void initDialog(final String type){
		// Built fresh on every call. The picker opens at today's date, and year, month and day are
		// reset to it, so confirming without scrolling takes the current month.
		dialog = new Dialog(context,R.style.dialog);
		View view = this.getLayoutInflater().inflate(R.layout.datatimepicker,
				null);
		DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.datetimepicker_date);
		Button confirmBtn = (Button) view.findViewById(R.id.datetimepicker_btn_sure);
		// 获得日历实例
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		datePicker.init(year, month, day,
				new OnDateChangedListener(){
					@Override
					public void onDateChanged(DatePicker arg0, int year,
							int month, int day) {
						// The fields, not the parameters, keep the picked date for the confirm
						// click.
						WorkExperienceAdd.this.year = year;
						WorkExperienceAdd.this.month = month;
						WorkExperienceAdd.this.day = day;
					}
		});
		
		confirmBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if("begin".equals(type)){
					beginYear = year+"";
					// month is zero-based, so months 0 to 8 get a leading zero. Month 2 gives
					// "03", month 8 gives "09", and month 9 gives "10".
					if(month<9){
						beginMonth = "0"+(month+1);
					}else{
						beginMonth = (month+1)+"";
					}
					beginTv.setText(beginYear+"-"+beginMonth);
				}else if("end".equals(type)){
					endYear = year+"";
					if(month<9){
						endMonth = "0"+(month+1);
					}else{
						endMonth = (month+1)+"";
					}
					endTv.setText(endYear+"-"+endMonth);
				}
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, params);
	}
	/**
	 * Returns true only when beginTime is strictly later than endTime. Equal times, or a
	 * ParseException, give false, so submission goes on in those cases.
	 */
	private boolean compare(String beginTime,String endTime){
		boolean flag = false;
		// SimpleDateFormat is lenient by default, so the day 00 that subData appends rolls back to
		// the last day of the previous month. Both strings shift the same way, so year and month
		// decide the order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date beginDate = sdf.parse(beginTime);
			Date endDate = sdf.parse(endTime);
			long b = beginDate.getTime();
			long e = endDate.getTime();
			if (b > e) {
				flag = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
	private void subData(){
		// Text fields are read fresh here; the dates, property, industry and description come from
		// the pickers and editors.
		comNameStr = comNameEt.getText().toString().trim();
		posNameStr = posNameEt.getText().toString().trim();
		salaryStr = salary.getText().toString().trim();
		// Checks run in this order and stop at the first missing value, showing a Chinese toast
		// whatever the language. Salary and leave reason are not required.
		if(CheckString.isNull(beginYear)||CheckString.isNull(beginMonth)){
			HQCHApplication.getInstance().initToast("请选择开始时间", Toast.LENGTH_SHORT);
			return;
		}else if(CheckString.isNull(endYear)||CheckString.isNull(endMonth)){
			HQCHApplication.getInstance().initToast("请选择结束时间", Toast.LENGTH_SHORT);
			return;
		}else if(CheckString.isNull(comNameStr)){
			HQCHApplication.getInstance().initToast("请输入公司名称", Toast.LENGTH_SHORT);
			return;
		}else if(CheckString.isNull(comPropCode)){
			HQCHApplication.getInstance().initToast("请选择企业性质", Toast.LENGTH_SHORT);
			return;
		}else if(CheckString.isNull(comIndusCode)){
			HQCHApplication.getInstance().initToast("请选择企业行业", Toast.LENGTH_SHORT);
			return;
		}else if(CheckString.isNull(posNameStr)){
			HQCHApplication.getInstance().initToast("请输入职位名称", Toast.LENGTH_SHORT);
			return;
		}else if(CheckString.isNull(descStr)){
			HQCHApplication.getInstance().initToast("请输入工作描述", Toast.LENGTH_SHORT);
			return;
		}
		// For example, begin 2015-03 and end 2014-12 give "2015-03-00 00:00:00" and "2014-12-00
		// 00:00:00". compare finds the begin later, and the save stops.
		String beginStr = beginYear+"-"+beginMonth+"-00 00:00:00";
		String endStr = endYear+"-"+endMonth+"-00 00:00:00";
		if(compare(beginStr, endStr)) {
			HQCHApplication.getInstance().initToast("开始时间大于结束时间，请重新输入", Toast.LENGTH_SHORT);
			return;
		}
		initData(11);
	}
	protected void initData(int type) {
		// initArray runs before initParams appends, since keys and values are paired by position.
		initArray();
		switch (type) {
		// 11 is the message code for the save request; it is passed on to getData and matched
		// again in onHandlerReturn.
		case 11:
			showPd("正在提交中...");
			initParams();
			getData(11);
			break;
		}
	}
	private void initParams(){
		// Keys and values are appended in the same order, so the value at index i belongs to the
		// key at index i. Adding a field means adding to both lists at matching positions.
		keys.add("token");
		keys.add("type");
		keys.add("workid");
		keys.add("beginyear");
		keys.add("beginmonth");
		keys.add("endyear");
		keys.add("endmonth");
		keys.add("comname");
		keys.add("property");
		keys.add("industry");
		keys.add("posname");
		keys.add("salary");
		keys.add("description");
		keys.add("leftreason");
		
		values.add(HQCHApplication.mHelper.getToken());
		// type carries the language number, 0 or 1, as used across this screen.
		values.add(HQCHApplication.languageType+"");
		if(vo!=null){
			// workid is the edited entry's id, or "0" for a new entry.
			values.add(vo.getWorkid());
		}else{
			values.add("0");		
		}
		values.add(beginYear);
		values.add(beginMonth);
		values.add(endYear);
		values.add(endMonth);
		values.add(comNameStr);
		values.add(comPropCode);
		values.add(comIndusCode);
		values.add(posNameStr);
		values.add(salaryStr);
		values.add(descStr);
		values.add(leaverStr);
	}
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 11:
			// Posts the paired lists together with the msgWhat code, which is the value
			// onHandlerReturn switches on.
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_resume_work_update.json",
					WorkExperienceAdd.this.keys, WorkExperienceAdd.this.values, "post");
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
			case 11:
				// The progress dialog from showPd is dismissed first, so it closes on every
				// outcome.
				if(pd != null)
				{
					pd.dismiss();
				}
				// A reply that checkNull flags is shown as a failed submission.
				if(checkNull(result))
				{
					HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
					return;
				}
				// This local vo hides the field vo. Only ret "1" counts as success: it sets result
				// 1 for the caller and closes the screen. Any other ret shows the server's error
				// text.
				ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(vo!=null){
					String ret = vo.getRet();
					if("1".equals(ret)){
						HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
						setResult(1);
						finish();
					}else{
						HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
					}
				}else{
					HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
					return;
				}
				
				break;
			default:
				break;
		}
	}
}
