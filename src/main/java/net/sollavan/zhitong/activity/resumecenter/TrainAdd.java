/*
 * Adds or edits one education/training entry of a resume on an Android screen. onCreate binds the
 * views and sets labels and the top bar in the language given by HQCHApplication.languageType.
 * When an EduListVo arrives under "edu_vo", it also prefills the form from that entry. Start and
 * end months come from a date-picker dialog and the degree from a City2 list screen returned
 * through onActivityResult; all of them land in String fields that subData checks. A valid form
 * fills parallel key/value lists and posts them as message 11, and onHandlerReturn closes the
 * screen with result 1 when the reply's ret is "1".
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

public class TrainAdd extends ResumeBaseAct implements View.OnClickListener{
	
	/**
	 * Non-null only when an existing entry is being edited; it decides whether onCreate prefills
	 * the form and which eduid initParams sends.
	 */
	private EduListVo vo;
	private Context context;
	
	//控件
	private LinearLayout beginLL;
	private TextView beginText;
	private TextView beginTv;
	private LinearLayout endLL;
	private TextView endText;
	private TextView endTv;
	private TextView schoolNameText;
	private EditText schoolNameEt;
	private TextView majorText;
	private EditText majorEt;
	private LinearLayout degreeLL;
	private TextView degreeText;
	private TextView degreeTv;
	private TextView certificateText;
	private EditText certificateEt;
	
	private Dialog dialog;
	/**
	 * Date currently shown in the picker; month is zero-based as Calendar and DatePicker give it,
	 * so the confirm handler adds one before storing it.
	 */
	private int year;
	private int month;
	private int day;
	
	// 参数 start
	private String beginYear;
	/**
	 * These stay null until chosen or typed, which subData rejects; months hold two digits such as
	 * "03" once set from the dialog.
	 */
	private String beginMonth;
	private String endYear;
	private String endMonth;
	private String schoolName;
	private String majorName;
	private String degreeCode;
	// 参数 end
	
	// 返回参数 start
	private String degreeName;
	/**
	 * Extra names under which City2 hands back the chosen degree code and its display name.
	 */
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";
	// 返回参数 end
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education_add);
		context = this;
		vo = (EduListVo) getIntent().getSerializableExtra("edu_vo");
		
		initWidget();
		
		// Runs before setData so the labels and placeholder texts exist first; a languageType
		// other than 0 or 1 leaves them and the top bar unset.
		if(HQCHApplication.languageType == 0){
			setDataForChinese();
		}else if(HQCHApplication.languageType == 1){
			setDataForEnglish();
		}
		
		// Comes after the language setup so the entry's dates and degree overwrite the placeholder
		// texts set there.
		if(vo != null){
			setData();
		}
	}
	
	/**
	 * Copies the entry into the submitted fields too, so saving an untouched form resends the same
	 * values; dates show as year-month, e.g. "2015" and "09" give "2015-09".
	 */
	private void setData() {
		beginYear = vo.getBeginyear();
		beginMonth = vo.getBeginmonth();
		endYear = vo.getEndyear();
		endMonth = vo.getEndmonth();
		schoolName = vo.getSchool();
		majorName = vo.getSpeciality();
		degreeCode = vo.getDegree();
		
		beginTv.setText(vo.getBeginyear() + "-" + vo.getBeginmonth());
		endTv.setText(vo.getEndyear() + "-" + vo.getEndmonth());
		schoolNameEt.setText(vo.getSchool());
		majorEt.setText(vo.getSpeciality());
		if(HQCHApplication.languageType == 0){
			degreeTv.setText(PropertiesUtils.getDegreeProperties(vo.getDegree()));
		}else if(HQCHApplication.languageType == 1){
			degreeTv.setText(PropertiesUtils.getDegreeEnProperties(vo.getDegree()));
		}
		certificateEt.setText(vo.getCertificate());
		
		schoolNameEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	}

	/**
	 * Binds the top bar views and sets the title and right-hand label; the right tap goes through
	 * subData's checks, and the left tap closes without saving.
	 */
	private void initTop(String title, String rightText){
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, title, "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, rightText);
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
		// Each Enter press reaches onKey twice (key down and key up), so acting only when
		// keyLisTag hits 2 makes one press act once; returning true for both swallows Enter so the
		// single-line field gets no newline.
		schoolNameEt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						majorEt.requestFocus();
					}
					return true;
				}
				return false;
			}
		});
		majorEt.setImeOptions(EditorInfo.IME_ACTION_NONE);
		majorEt.setSingleLine(true);
		majorEt.setEllipsize(TextUtils.TruncateAt.END);
		majorEt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						// Enter in the major field hides the keyboard instead of moving on.
						closeBoard(TrainAdd.this);
					}
					return true;
				}
				return false;
			}
		});
		certificateEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		certificateEt.setSingleLine(true);
		certificateEt.setEllipsize(TextUtils.TruncateAt.END);
		certificateEt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						// Enter in the certificate field submits the form, the same as the Save
						// button.
						subData();
					}
					return true;
				}
				return false;
			}
		});
	}
	
	/**
	 * One counter shared by all three key listeners; it runs 0, 1, 2 and is reset to 0 after
	 * acting.
	 */
	private int keyLisTag = 0;
	/**
	 * hideSoftInputFromWindow only hides the keyboard. It is called only while the input method is
	 * active.
	 */
	public static void closeBoard(Context mcontext){    
		InputMethodManager imm=(InputMethodManager)mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);  
		// The cast to Activity is needed to reach a window token for hiding the keyboard.
		if(imm.isActive() && mcontext instanceof Activity){    
		    imm.hideSoftInputFromWindow(((Activity) mcontext).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);    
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
		degreeText.setText("学历/培训");
		degreeTv.setHint("请选择学历/培训");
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
		degreeText.setText("Degree/Training");
		degreeTv.setText("Please select degree/training");
		certificateText.setText("Obtain Certificate");
		certificateEt.setHint("Please input obtain certificate");
	}

	@Override
	public void onClick(View v) {
		// The two date rows share one dialog builder, distinguished by the type string; the degree
		// row opens a list screen instead.
		switch (v.getId()) {
		case R.id.education_add_begin_ll:
			initDialog("begin");
			dialog.show();
			break;
		case R.id.education_add_end_ll:
			initDialog("end");
			dialog.show();
			break;
		case R.id.education_add_degree_ll:
			Intent intent = new Intent(this, City2.class);
			Bundle bundle = new Bundle();
			if(HQCHApplication.languageType == 0){
				// Degree codes and names come from the MyResume2 singleton and are passed under
				// City2's "city_code"/"city_name" keys; request code 0 is matched in
				// onActivityResult.
				bundle.putStringArrayList("city_code", MyResume2.getInstance().degreeCodeList);
				bundle.putStringArrayList("city_name", MyResume2.getInstance().degreeNameList);
			}else if(HQCHApplication.languageType == 1){
				bundle.putStringArrayList("city_code", MyResume2.getInstance().degreeCodeEnList);
				bundle.putStringArrayList("city_name", MyResume2.getInstance().degreeNameEnList);
			}
			bundle.putString("key", "degree");
			bundle.putInt("language", HQCHApplication.languageType);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a fresh dialog on each tap and replaces the previous one in the dialog field; type
	 * decides which pair of fields the confirm button fills.
	 */
	private void initDialog(final String type) {
		dialog = new Dialog(context, R.style.dialog);
		View v = getLayoutInflater().inflate(R.layout.datatimepicker, null);
		DatePicker datePicker = (DatePicker) v.findViewById(R.id.datetimepicker_date);
		Button confirmBtn = (Button) v.findViewById(R.id.datetimepicker_btn_sure);
		
		// The picker starts at today and the fields are reset to today, so confirming without
		// touching the picker stores the current month.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker arg0, int year, int month, int day) {
				TrainAdd.this.year = year;
				TrainAdd.this.month = month;
				TrainAdd.this.day = day;
			}
		});
		
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if("begin".equals(type)){
					beginYear = new StringBuilder(String.valueOf(year)).toString();
					// Zero-pads to two digits: month 2 (March) is below 9, so it becomes "03";
					// month 9 (October) becomes "10".
					if((month) < 9){
						beginMonth = "0" + (month + 1);
					}else{
						beginMonth = new StringBuilder(String.valueOf(month + 1)).toString();
					}
					beginTv.setText(new StringBuilder().append(beginYear).append("-").append(beginMonth));
				}else if("end".equals(type)){
					endYear = new StringBuilder(String.valueOf(year)).toString();
					if((month) < 9){
						endMonth = "0" + (month + 1);
					}else{
						endMonth = new StringBuilder(String.valueOf(month + 1)).toString();
					}
					endTv.setText(new StringBuilder().append(endYear).append("-").append(endMonth));	
				}
			}
		});
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(v, layoutParams);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result is used; the returned code and name replace any earlier choice,
		// and the code is what gets submitted.
		if(requestCode == 0 && data != null){
			degreeCode = data.getStringExtra(back_city2_code_key);
			degreeName = data.getStringExtra(back_city2_name_key);
			degreeTv.setText(degreeName);
		}
	}
	
	
	/**
	 * Trims the text fields, then checks the values in a fixed order; the first missing one shows
	 * a toast and stops. The certificate is optional.
	 */
	private void subData() {
		schoolName = schoolNameEt.getText().toString().trim();
		majorName = majorEt.getText().toString().trim();
		
		if(CheckString.isNull(beginYear) || CheckString.isNull(beginMonth)){
			HQCHApplication.getInstance().initToast("请选择开始时间", Toast.LENGTH_SHORT);
			return;
		}
		if(CheckString.isNull(endYear) || CheckString.isNull(endMonth)){
			HQCHApplication.getInstance().initToast("请选择结束时间", Toast.LENGTH_SHORT);
			return;
		}
		if(CheckString.isNull(schoolName)){
			HQCHApplication.getInstance().initToast("请填写院校名称", Toast.LENGTH_SHORT);
			return;
		}
		if(CheckString.isNull(majorName)){
			HQCHApplication.getInstance().initToast("请填写专业课程", Toast.LENGTH_SHORT);
			return;
		}
		if(CheckString.isNull(degreeCode)){
			HQCHApplication.getInstance().initToast("请选择学历", Toast.LENGTH_SHORT);
			return;
		}
		// Builds strings such as "2015-09-00 00:00:00"; because both carry the same day-and-time
		// suffix, only year and month decide their order.
		String beginStr =  new StringBuilder(String.valueOf(beginYear)).append("-").append(beginMonth).append("-00 00:00:00").toString();
		String endStr =  new StringBuilder(String.valueOf(endYear)).append("-").append(endMonth).append("-00 00:00:00").toString();
		boolean flag = compare(beginStr,endStr);
		// Equal start and end months pass; only a start strictly later than the end is refused.
		if(flag){
			// 表示开始时间大于结束时间 
			HQCHApplication.getInstance().initToast("开始时间大于结束时间，请重新输入", Toast.LENGTH_SHORT);
			return;
		}
		
		initData(11);
	}
	
	/**
	 * Returns true only when the begin time is strictly later. A parse failure is printed and
	 * leaves false, so submission goes ahead.
	 */
	private boolean compare(String beginTime,String endTime){
		boolean flag = false;//默认开始日期小于结束日期  
		  
		// SimpleDateFormat is lenient by default, so day 00 parses by rolling back to the previous
		// month's last day; both sides shift alike and keep their order.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		try {  
		  Date dateBT= sdf.parse(beginTime);  
		  Date dateET= sdf.parse(endTime);  
		  if(dateBT.getTime()>dateET.getTime()){  
		   // 表示开始日期大于结束日期  
		     flag=true;  
		  }  
		 } catch (ParseException e) {  
		  e.printStackTrace();  
		}  
		
		return flag;
	}

	@Override
	protected void initData(int type) {
		initArray();
		switch (type) {
		case 11:
			showPd("正在提交中...");
			initParams();
			getData(11);
			break;
		default:
			break;
		}
	}

	/**
	 * Keys and values are paired by position, so both lists must be appended in the same order;
	 * eduid 0 means a new entry.
	 */
	private void initParams() {
		keys.add("token");
		keys.add("type");
		keys.add("eduid");//0=添加；>0=修改
		keys.add("beginyear");
		keys.add("beginmonth");
		keys.add("endyear");
		keys.add("endmonth");
		keys.add("school");
		keys.add("speciality");
		keys.add("degree");
		keys.add("certificate");
		
		values.add(HQCHApplication.mHelper.getToken());
		values.add(String.valueOf(HQCHApplication.languageType));
		if(vo != null){
			// When editing, the entry's own id is sent so the existing record is updated.
			values.add(vo.getEduid());
		}else{
			values.add("0");
		}
		values.add(beginYear);
		values.add(beginMonth);
		values.add(endYear);
		values.add(endMonth);
		values.add(schoolName);
		values.add(majorName);
		values.add(degreeCode);
		values.add(certificateEt.getText().toString().trim());
	}

	/**
	 * Maps message 11 to a POST of the prepared keys and values, with publicHandler receiving the
	 * reply; other codes do nothing.
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 11:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.recruit.example/open/api/per_resume_edu_update.json", keys, values, "post");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 11:
			if(pd != null){
				pd.dismiss();
			}
			if(checkNull(result)){
				HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
				return;
			}
			ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
			if(vo != null){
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
			}
			break;

		default:
			break;
		}
	}
	

}
