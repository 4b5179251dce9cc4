/*
 * Lets the user add a new education entry to a resume, or edit one passed in as "edu_vo", and
 * submits it to the server. onCreate finds the views, applies Chinese or English labels from
 * HQCHApplication.languageType, then fills the form from the passed entry if there is one. Dates
 * come from a picker dialog, and the degree comes from a City2 list screen. subData checks the
 * fields and, if they pass, initData sends one POST. onHandlerReturn reads the reply and finishes
 * the screen with result 1 on success.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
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
import net.sollavan.zhitong.vo.resume.EduListVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 添加教育经历
 *
 */
public class EducationAdd extends ResumeBaseAct implements View.OnClickListener{
	private TextView						beginText, beginTv, endText, endTv, schoolNameText, majorText, degreeText, degreeTv, 
		certificateText;
	private LinearLayout					beginLL,endLL, degreeLL;
	private EditText						schoolNameEt, majorEt, certificateEt;
	
	private Dialog							dialog;
	
	private Context							context;

	/**
	 * Form state read by subData and initParams. The begin and end year and month are strings like
	 * "2015" and "03", and degreeCode is the code that City2 returned, not the label shown.
	 */
	private String							degreeCode,degreeName, beginYear, beginMonth, endYear, endMonth,
	schoolName, majorName;					
	private static final String				back_city2_code_key					= "city2_code";
	private static final String				back_city2_name_key					= "city2_name";
	
	/**
	 * Picker state shared between initDialog's date listener and its confirm button. month is
	 * 0-based (0 to 11), as in Calendar.
	 */
	private int								year				  				= 0;
	private int								month				  				= 0;
	private int								day				  					= 0;
	
	// Counts enter key events; the action fires on every second one
	private int								keyLisTag			  				= 0;
	
	/**
	 * Entry being edited, or null when adding. Its eduid decides whether the server gets an
	 * existing id or "0".
	 */
	private EduListVo						vo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education_add);
		context = this;
		
		// Set before initWidget so setData and initParams can see it.
		vo = (EduListVo) getIntent().getSerializableExtra("edu_vo");
		
		initWidget();
		
		if(HQCHApplication.languageType == 0){
			setDataForChinese();
		}else if(HQCHApplication.languageType ==1){
			setDataForEnglish();
		}
		// Runs after the language setup so the stored dates and degree replace the placeholder
		// texts.
		if(vo!=null){
			setData();
		}
	}

	private void setData(){
		beginYear = vo.getBeginyear();
		beginMonth = vo.getBeginmonth();
		endYear = vo.getEndyear();
		endMonth = vo.getEndmonth() ;
		schoolName = vo.getSchool() ;
		majorName = vo.getSpeciality() ;
		degreeCode = vo.getDegree() ;
		
		
		// Shows dates in the same "yyyy-MM" form that the picker's confirm button writes.
		beginTv.setText(vo.getBeginyear()+"-"+vo.getBeginmonth());
		endTv.setText(vo.getEndyear()+"-"+vo.getEndmonth());
		schoolNameEt.setText(vo.getSchool());
		majorEt.setText(vo.getSpeciality());
		// The degree code is turned into a label from the Chinese or English properties, matching
		// the active language.
		if(HQCHApplication.languageType == 0){
			degreeTv.setText(PropertiesUtils.getDegreeProperties(vo.getDegree()));
		}else if(HQCHApplication.languageType == 1){
			degreeTv.setText(PropertiesUtils.getDegreeEnProperties(vo.getDegree()));
		}
		
		certificateEt.setText(vo.getCertificate());
		schoolNameEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	}
	
	private void initTop(String mainText, String rightText){
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
	    leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
	    leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
	    mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
	    seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
	    rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
	    rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
	    rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
	    
	    topMenu(true, mainText, "", true, true, R.drawable.topmenu_left_back,
        		false, "", true, false, 0, true, rightText);
	    
	    // The right menu item submits the form, the same as Enter in the certificate field, and
	    // the left one closes the screen without saving.
	    setClickListener(new TopMenu.ITopMenuClickListener() {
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
	
	@Override
	protected void initWidget() {
		beginLL = (LinearLayout) findViewById(R.id.education_add_begin_ll);
		beginLL.setOnClickListener(this);
		beginText = (TextView) findViewById(R.id.education_add_begin_text);
		beginTv = (TextView) findViewById(R.id.education_add_begin_tv);
		endLL = (LinearLayout) findViewById(R.id.education_add_end_ll);
		endLL.setOnClickListener(this);
		endText = (TextView) findViewById(R.id.education_add_end_text);
		endTv = (TextView) findViewById(R.id.education_add_end_tv);
		schoolNameText = (TextView) findViewById(R.id.education_add_school_name_tv);
		schoolNameEt = (EditText) findViewById(R.id.education_add_school_name_et);
		majorText = (TextView) findViewById(R.id.education_add_major_tv);
		majorEt = (EditText) findViewById(R.id.education_add_major_et);
		degreeLL = (LinearLayout) findViewById(R.id.education_add_degree_ll);
		degreeLL.setOnClickListener(this);
		degreeText = (TextView) findViewById(R.id.education_add_degree_text);
		degreeTv = (TextView) findViewById(R.id.education_add_degree_tv);
		certificateText = (TextView) findViewById(R.id.education_add_certificate_tv);
		certificateEt = (EditText) findViewById(R.id.education_add_certificate_et);
		
		
		schoolNameEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		schoolNameEt.setSingleLine(true);
		schoolNameEt.setEllipsize(TextUtils.TruncateAt.END);
		// Enter in the school field moves focus to the major field. It consumes both key events so
		// the single-line field does not handle Enter itself.
		schoolNameEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean				tag						= false;
				if (keyCode == KeyEvent.KEYCODE_ENTER) {	
					keyLisTag ++;
					
					if(keyLisTag == 2){
						keyLisTag = 0;
						majorEt.requestFocus();
					}
					tag =  true;
				}
				return tag;
				
			}
		});
		majorEt.setImeOptions(EditorInfo.IME_ACTION_NONE);
		majorEt.setSingleLine(true);
		majorEt.setEllipsize(TextUtils.TruncateAt.END);
		// Enter in the major field hides the soft keyboard instead of moving on.
		majorEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean				tag						= false;
				if (keyCode == KeyEvent.KEYCODE_ENTER) {	
					keyLisTag ++;
					
					if(keyLisTag == 2){
						keyLisTag = 0;
						closeBoard(EducationAdd.this);
					}
					tag =  true;
				}
				return tag;
				
			}
		});
		certificateEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		certificateEt.setSingleLine(true);
		certificateEt.setEllipsize(TextUtils.TruncateAt.END);
		// Enter in the certificate field submits the form through subData.
		certificateEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean				tag						= false;
				if (keyCode == KeyEvent.KEYCODE_ENTER) {	
					keyLisTag ++;
					
					if(keyLisTag == 2){
						keyLisTag = 0;
						subData();
					}
					tag =  true;
				}
				return tag;
				
			}
		});
	}

	   //关闭键盘事件
	   public static void closeBoard(Context mcontext){
	      InputMethodManager
	        imm = (InputMethodManager)mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
	        if(imm.isActive()){
	         imm.hideSoftInputFromWindow(((Activity) mcontext).getWindow().getDecorView().getWindowToken(), 0);
	        }
	   }
	@Override
	protected void setDataForChinese() {
		initTop("教育培训", "保存");
		beginText.setText("开始时间");
		beginTv.setText("请选择开始时间");
		endText.setText("结束时间");
		endTv.setText("请选择结束时间");
		schoolNameText.setText("院校名称");
		schoolNameEt.setHint("请输入院校名称");
		majorText.setText("专业/课程");
		majorEt.setHint("请输入专业/课程");
		degreeText.setText("学历");
		degreeTv.setHint("请选择学历");
		certificateText.setText("获得证书");
		certificateEt.setHint("请输入获得证书");
	}

	@Override
	protected void setDataForEnglish() {
		initTop("Education Training", "Save");
		beginText.setText("Start Time");
		beginTv.setText("Please select start time");
		endText.setText("End Time");
		endTv.setText("Please select end time");
		schoolNameText.setText("School Name");
		schoolNameEt.setHint("Please input school name");
		majorText.setText("Major/Courses");
		majorEt.setHint("Please input major/courses");
		degreeText.setText("Degree");
		degreeTv.setText("Please select degree");
		certificateText.setText("Obtain Certificate");
		certificateEt.setHint("Please input obtain certificate");
	}

	@Override
	public void onClick(View v) {
		// Both date rows rebuild the dialog first, so each opening starts from today's date and
		// the right begin or end target.
		switch(v.getId()){
		case R.id.education_add_begin_ll:
			initDialog("begin");
			dialog.show();
			break;
		case R.id.education_add_end_ll:
			initDialog("end");
			dialog.show();
			break;
		case R.id.education_add_degree_ll:
			// City2 is reused as a generic list picker. The degree codes and names for the current
			// language go in under its "city_code" and "city_name" keys, and request code 0 marks
			// the reply for onActivityResult.
			Intent intet = new Intent(this, City2.class);
			Bundle b = new Bundle();
			if(HQCHApplication.languageType == 0){
				b.putStringArrayList("city_code", MyResume2.getInstance().degreeCodeList);
				b.putStringArrayList("city_name", MyResume2.getInstance().degreeNameList);
			}else if(HQCHApplication.languageType == 1){
				b.putStringArrayList("city_code", MyResume2.getInstance().degreeCodeEnList);
				b.putStringArrayList("city_name", MyResume2.getInstance().degreeNameEnList);
			}
            b.putString("key", "degree");
            b.putInt("language", HQCHApplication.languageType);
            intet.putExtras(b);
            startActivityForResult(intet, 0);
			break;
		}
	}
	
	
	/**
	 * Builds a fresh date picker dialog. The chosen date goes into the begin or end fields only
	 * when confirm is pressed, so dismissing the dialog any other way changes nothing.
	 */
	private void initDialog(final String type) {

		dialog = new Dialog(context, R.style.dialog);
		LayoutInflater inflater = this.getLayoutInflater();
		View layout = inflater.inflate(R.layout.datatimepicker, null);

		DatePicker datePicker = (DatePicker) layout.findViewById(R.id.datetimepicker_date);
		Button confirmBtn = (Button) layout.findViewById(R.id.datetimepicker_btn_sure);
		
		// Resets the shared picker state to today. If the user confirms without touching the
		// picker, today's year and month are used.
		Calendar c = Calendar.getInstance();
	    year  = c.get(Calendar.YEAR);//当前年
	    month = c.get(Calendar.MONTH);//月（0-11）
	    day = c.get(Calendar.DAY_OF_MONTH);//当前日

		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				EducationAdd.this.year = year;
				EducationAdd.this.month = monthOfYear;
				EducationAdd.this.day = dayOfMonth;
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if("begin".equals(type)){
					beginYear = year+"";
					// Pads to two digits. For example, month 8 (September) becomes "09", and month
					// 9 becomes "10" with no padding. The day is discarded, so only year and month
					// are kept.
					if(month < 9){
						beginMonth = "0"+(month+1);
					}else{
						beginMonth = (month+1)+"";
					}
					beginTv.setText(beginYear + "-"+beginMonth);
				}else 
				if("end".equals(type)){
					endYear = year + "";
					if(month < 9){
						endMonth = "0"+(month+1);
					}else{
						endMonth = (month+1)+"";
					}
					endTv.setText(endYear + "-"+endMonth);
				}
			}
		});

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(layout, layoutParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for request code 0 that has data updates both the stored degree code and the
		// label shown. The result code is not checked.
		if(requestCode==0&& data!= null){
			degreeCode = data.getStringExtra(back_city2_code_key);
			degreeName = data.getStringExtra(back_city2_name_key);
			degreeTv.setText(degreeName);
		}
	}
	/**
	 * Validates in a fixed order: begin date, end date, school, major, then degree. Only the first
	 * problem is shown as a toast. Certificate is optional and only trimmed at send time.
	 */
	private void subData() {
		schoolName = schoolNameEt.getText().toString().trim();
		majorName = majorEt.getText().toString().trim();
		if(CheckString.isNull(beginYear) || CheckString.isNull(beginMonth)){
			HQCHApplication.getInstance().initToast("请选择开始时间", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(endYear) || CheckString.isNull(endMonth)){
			HQCHApplication.getInstance().initToast("请选择结束时间", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(schoolName)){
			HQCHApplication.getInstance().initToast("请填写院校名称", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(majorName)){
			HQCHApplication.getInstance().initToast("请填写专业课程", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(degreeCode)){
			HQCHApplication.getInstance().initToast("请选择学历", Toast.LENGTH_SHORT);
		}else{
			// Both strings use day 00. Lenient parsing rolls this to the last day of the month
			// before, and since both strings shift the same way, the comparison still orders by
			// year and month. Equal months pass the check.
			String t1 = beginYear+"-"+beginMonth+"-00 00:00:00";
			String t2 = endYear+"-"+endMonth+"-00 00:00:00";
			if(compare(t1, t2)){
				HQCHApplication.getInstance().initToast("开始时间大于结束时间，请重新输入", Toast.LENGTH_SHORT);
			}else{
				this.initData(11);
			}
		}
	}
	
	 /**
	  * Returns true only when the start date is strictly after the end date. A parse failure is
	  * logged and treated as false, which lets submission go ahead.
	  */
	 private boolean compare(String startTime, String endTime) {
		 
	        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        try {
	            Date s = df.parse(startTime);
	            Date e = df.parse(endTime);
	            if (s.getTime() > e.getTime()) {
	                return true;
	            }
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return false;

	}
	
	@Override
	protected void initData(int type) {
		// initArray is called before initParams adds the request keys and values.
		this.initArray();
		switch (type) {
		case 11:
			// The progress dialog opened here is closed in onHandlerReturn when the reply with
			// what 11 arrives.
			showPd("正在提交中...");
			this.initParams();
			this.getData(type);
			break;
		}
	}
	
	/**
	 * Keys and values are paired by position, so both lists must be added in exactly the same
	 * order. The "type" value is the language index, not an entry type.
	 */
	private void initParams() {
		this.keys.add("token");
		this.keys.add("type");
		this.keys.add("eduid");
		this.keys.add("beginyear");
		this.keys.add("beginmonth");
		this.keys.add("endyear");
		this.keys.add("endmonth");
		this.keys.add("school");
		this.keys.add("speciality");
		this.keys.add("degree");
		this.keys.add("certificate");
		
		this.values.add(HQCHApplication.mHelper.getToken());
		this.values.add(HQCHApplication.languageType+"");
		// eduid "0" is sent for a new entry, and the passed entry's id is sent when editing.
		if(vo!=null){
		this.values.add(vo.getEduid());
		}else{
			this.values.add("0");
		}
		this.values.add(beginYear);
		this.values.add(beginMonth);
		this.values.add(endYear);
		this.values.add(endMonth);
		this.values.add(schoolName);
		this.values.add(majorName);
		this.values.add(degreeCode);
		this.values.add(certificateEt.getText().toString().trim());
	}
	
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 11:
			// Posts the paired keys and values. The reply comes back through publicHandler with
			// msg.what set to msgWhat, which is 11 here.
			this.httpRequestToWeb(msgWhat, this.publicHandler,
					"https://www.jobsite.example/open/api/per_resume_edu_update.json",
					this.keys, this.values, "post");
			break;
		default:
			break;

		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) { 
		// This local ReturnVo hides the field vo of the same name inside this method.
		ReturnVo vo; 
		switch (msg.what) {// 分类判断返回的编号,做不同的处理
		
		case 11:
			if (pd != null) {
				pd.dismiss();
			}
			// An empty reply counts as a failure and leaves the form open for another try.
			if (checkNull(result)) {
				HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
				break;
			}

			
			vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
			
			if (vo != null) {
				String ret = vo.getRet();
				// ret "1" means success. Result code 1 tells the caller the resume changed. Any
				// other ret shows the server's error text and keeps the form open.
				if ("1".equals(ret)) {
					HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
					
					setResult(1);
					finish();
				} else{
					HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
				}
				
			} else {
				HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
			}
			break;
		
		
		}
	}
	
}
