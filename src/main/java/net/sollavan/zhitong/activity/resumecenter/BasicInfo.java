/*
 * Shows and edits the basic part of a resume (name, gender, nation, birth date, phone, e-mail,
 * current location, native place and ID document) and posts the edited values to the server.
 * onCreate binds the views, sets Chinese or English labels from the app's language flag, and
 * pre-fills the form from a BasicInfoVo passed in the intent. Selection rows open picker
 * activities whose results come back through onActivityResult into code and name fields; the birth
 * date comes from a date-picker dialog. Saving runs subData's checks, then initData builds
 * parallel key and value lists and sends them. onHandlerReturn reads the reply and, on success,
 * hands the updated record back to the caller and closes.
 */
package net.sollavan.zhitong.activity.resumecenter;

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
import net.sollavan.zhitong.activity.searchjob.City;
import net.sollavan.zhitong.activity.searchjob.City2;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PropertiesUtils;
import net.sollavan.zhitong.util.PublicUtil;
import net.sollavan.zhitong.vo.resume.BasicInfoVo;
import net.sollavan.zhitong.widget.TopMenu;

public class BasicInfo extends ResumeBaseAct implements android.view.View.OnClickListener {
	
	/**
	 * Result code given to the caller on a successful save, together with the server's parsed
	 * record under the extra "vo".
	 */
	private static final int RESULT_CODE_FROM_BASIC_INFO_BACK = 8;
	
	/**
	 * Extra keys under which the list picker (City2) returns the chosen code and name; they are
	 * read for gender (request 0) and card type (request 3).
	 */
	private static final String back_city2_code_key = "city2_code";

	private static final String back_city2_name_key = "city2_name";
	
	/**
	 * Extra keys under which the location picker (City) returns its choice; they are read for
	 * location (request 1) and native place (request 2).
	 */
	private static final String back_city_code_key = "city_code";

	private static final String back_city_name_key = "city_name";
	
	private TextView nameTv,genderText,nationTv,birthDateText,mobilePhoneTv,emailTv,locationText,
			nativePlaceText,idTypeText,idNumberTv,genderTv,birthDateTv,locationTv,nativePlaceTv,idTypeTv;
	
	private EditText nameEt,nationEt,mobilePhoneEt,emailEt,idNumberEt;
	
	private LinearLayout genderLL,birthDateLL,locationLL,nativePlaceLL,idTypeLL;
	
	/**
	 * The codes, not the label texts, are what initParams submits. setData seeds them from the
	 * incoming record, so selections the user leaves alone are resent unchanged; the *Name fields
	 * only feed the labels.
	 */
	private String genderCode,genderName,birthdayStr,locCode,locName,homeCode,
			homeName,cardCode,cardName,monthStr,dayStr;
	
	private BasicInfoVo vo;
	
	private Dialog dialog;
	
	/**
	 * year, month and day hold the date picker's current value, with month zero-based as in
	 * Calendar. keyLisTag counts Enter key events and is shared by all five text fields' key
	 * listeners.
	 */
	private int year,month,day,keyLisTag=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_info);
		
		// Null when no record is passed; the form then keeps only the prompt texts, and every code
		// field stays null until a picker sets it.
		vo = (BasicInfoVo)getIntent().getSerializableExtra("basic_info_vo");
		
		initWidget();
		
		// languageType 0 selects Chinese and 1 selects English; for any other value no labels are
		// set here, and setData fills no fields either.
		if(HQCHApplication.languageType == 0)
		{
			setDataForChinese();
		}
		else if(HQCHApplication.languageType == 1)
		{
			setDataForEnglish();
		}
		
		// setData must run after the language setup, because it overwrites the prompt texts that
		// setup writes.
		if(vo != null)
		{
			setData();
		}
		
	}
	
	
	/**
	 * 初始化顶部
	 */
	private void initTop(String topMenuTitle,String rightText) {

		// The top bar views are inherited fields; they must be bound before topMenu configures
		// them.
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);

		topMenu(true, topMenuTitle, "", true, true, R.drawable.topmenu_left_back, false, "",
				true, false, 0, true,rightText);

		// The right-hand button saves through subData; the left-hand button closes without saving.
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
	
	
	/**
	 * Checks the form in a fixed order (phone, e-mail, age, ID number) and stops at the first
	 * failure with a toast. Only when every check passes does it start the submit request. Empty
	 * fields skip their check and are submitted as empty.
	 */
	private void subData()
	{
		//验证手机号码的合法性
        String mobileStr = mobilePhoneEt.getText().toString().trim();
        String emailStr = emailEt.getText().toString().trim();
        
        // An empty phone number passes; only a non-empty one must match PublicUtil's format.
        if(CheckString.isNotNull(mobileStr) && !PublicUtil.checkPhone(mobileStr))
        {
        	HQCHApplication.getInstance().initToast("您输入的手机号码："+mobileStr+"格式错误，请重新输入！", Toast.LENGTH_SHORT);
        	return;
        }
        
      //验证电子邮件的合法性
        if(CheckString.isNotNull(emailStr) && !PublicUtil.checkEmail(emailStr))
        {
        	HQCHApplication.getInstance().initToast("您输入的电子邮件："+emailStr+"格式错误，请重新输入！", Toast.LENGTH_SHORT);
        	return;
        }
        
      //验证，年月
        if(CheckString.isNotNull(birthdayStr))
        {
        	// birthdayStr is in yyyy-MM-dd form, whether it comes from the record or from the date
        	// dialog.
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    		try {
				Date birthdayDate = sdf.parse(birthdayStr);
				// Age in years is the milliseconds since the birth date divided by a 365-day year.
				// For example, 5844 days (16 × 365 + 4) gives about 16.01 and passes, while 5800
				// days gives about 15.89 and blocks the save.
				long tu = System.currentTimeMillis() - birthdayDate.getTime();
				double period = tu/1000.0/60.0/60.0/24.0/365.0;
				if(period < 16.0)
				{
		        	HQCHApplication.getInstance().initToast("年龄不满16周岁，请重新输入出生年月", Toast.LENGTH_SHORT);
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }
        
      //验证身份证的合法性
        if(CheckString.isNotNull(cardCode) && "1".equals(cardCode)){
            String cardStr = idNumberEt.getText().toString().trim();
            if(CheckString.isNotNull(cardStr) && !PublicUtil.checkIdNum(cardStr)){
            	HQCHApplication.getInstance().initToast("您输入的身份证号码："+cardStr+"格式错误，请重新输入！", Toast.LENGTH_SHORT);
                return;
            }
        }
		// 11 is the submit request type that initData, getData and onHandlerReturn all switch on.
		initData(11);
	}
	
	
	
	@Override
	protected void initWidget() {
		// Each selection row uses this activity as its click listener, and onClick dispatches on
		// the view id.
		nameTv = (TextView) findViewById(R.id.basic_info_name_tv);
		nameEt = (EditText) findViewById(R.id.basic_info_name_et);
		
		genderLL = (LinearLayout) findViewById(R.id.basic_info_gender_ll);
		genderLL.setOnClickListener(this);
		genderText = (TextView) findViewById(R.id.basic_info_gender_text);
		genderTv = (TextView) findViewById(R.id.basic_info_gender_tv);
		
		nationTv = (TextView) findViewById(R.id.basic_info_nation_tv);
		nationEt = (EditText) findViewById(R.id.basic_info_nation_et);
		
		birthDateLL = (LinearLayout) findViewById(R.id.basic_info_birthdate_ll);
		birthDateLL.setOnClickListener(this);
		birthDateText = (TextView) findViewById(R.id.basic_info_birthdate_text);
		birthDateTv = (TextView) findViewById(R.id.basic_info_birthdate_tv);
		
		mobilePhoneTv = (TextView) findViewById(R.id.basic_info_mobilephone_tv);
		mobilePhoneEt = (EditText) findViewById(R.id.basic_info_mobilephone_et);
		
		emailTv = (TextView) findViewById(R.id.basic_info_email_tv);
		emailEt = (EditText) findViewById(R.id.basic_info_email_et);
		
		locationLL = (LinearLayout) findViewById(R.id.basic_info_location_ll);
		locationLL.setOnClickListener(this);
		locationText = (TextView) findViewById(R.id.basic_info_location_text);
		locationTv = (TextView) findViewById(R.id.basic_info_location_tv);
		
		nativePlaceLL = (LinearLayout) findViewById(R.id.basic_info_nativeplace_ll);
		nativePlaceLL.setOnClickListener(this);
		nativePlaceText = (TextView) findViewById(R.id.basic_info_nativeplace_text);
		nativePlaceTv = (TextView) findViewById(R.id.basic_info_nativeplace_tv);
		
		idTypeLL = (LinearLayout) findViewById(R.id.basic_info_idtype_ll);
		idTypeLL.setOnClickListener(this);
		idTypeText = (TextView) findViewById(R.id.basic_info_idtype_text);
		idTypeTv = (TextView) findViewById(R.id.basic_info_idtype_tv);
		idNumberTv = (TextView) findViewById(R.id.basic_info_idnumber_tv);
		idNumberEt = (EditText) findViewById(R.id.basic_info_idnumber_et);
		
		
		// The name and nation fields are single-line, and a completed Enter press hides the
		// keyboard.
		nameEt.setImeOptions(EditorInfo.IME_ACTION_NONE);
		nameEt.setSingleLine(true);
		nameEt.setEllipsize(TextUtils.TruncateAt.END);
		nameEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 回车键的按下和抬起各触发一次，第二次时才处理
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						closeBoard(BasicInfo.this);
					}
					// Returning true consumes both Enter events, so the key never reaches the
					// EditText as a newline.
					return true;
				}
				return false;
			}
		});
		
		nationEt.setImeOptions(EditorInfo.IME_ACTION_NONE);
		nationEt.setSingleLine(true);
		nationEt.setEllipsize(TextUtils.TruncateAt.END);
		nationEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						closeBoard(BasicInfo.this);
					}
					return true;
				}
				return false;
			}
		});
		
		// In the phone field a completed Enter press moves focus to the e-mail field instead of
		// hiding the keyboard.
		mobilePhoneEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mobilePhoneEt.setSingleLine(true);
		mobilePhoneEt.setEllipsize(TextUtils.TruncateAt.END);
		mobilePhoneEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						emailEt.requestFocus();
					}
					return true;
				}
				return false;
			}
		});
		
		emailEt.setImeOptions(EditorInfo.IME_ACTION_NONE);
		emailEt.setSingleLine(true);
		emailEt.setEllipsize(TextUtils.TruncateAt.END);
		emailEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						closeBoard(BasicInfo.this);
					}
					return true;
				}
				return false;
			}
		});
		
		// In the ID number field a completed Enter press submits the form, the same as the Save
		// button.
		idNumberEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		idNumberEt.setSingleLine(true);
		idNumberEt.setEllipsize(TextUtils.TruncateAt.END);
		idNumberEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyLisTag++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						subData();
					}
					return true;
				}
				return false;
			}
		});
		
		
		
	}
	
	/**
	 * Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
	 */
	private void closeBoard(Context mcontext) {
		InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow only hides the keyboard; it never shows it.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Also builds the top bar, so the title and Save text appear in the chosen language.
	 */
	@Override
	protected void setDataForChinese() {
		
		//init top
		initTop("基本资料","保存");
		nameTv.setText("姓名");
		nameEt.setHint("请输入姓名");
		genderText.setText("性别");
		genderTv.setText("请选择性别");
		
		nationTv.setText("民族");
		nationEt.setHint("请输入民族");
		
		birthDateText.setText("出生年月");
		birthDateTv.setText("请选择出生年月");
		
		mobilePhoneTv.setText("手机号码");
		mobilePhoneEt.setHint("请输入手机号码");
		
		emailTv.setText("E-mail");
		emailEt.setHint("请输入E-mail");
		
		locationText.setText("现所在地");
		locationTv.setText("请选择现所在地");
		
		nativePlaceText.setText("籍贯");
		nativePlaceTv.setText("请选择籍贯");
		
		idTypeText.setText("证件类型");
		idTypeTv.setText("请选择证件类型");
		idNumberTv.setText("证件号码");
		idNumberEt.setHint("请输入证件号码");
	}

	/**
	 * Mirrors the Chinese setup with English labels and builds the top bar with English text.
	 */
	@Override
	protected void setDataForEnglish() {
		
		initTop("Basic Info","Save");
		
		nameTv.setText("Name");
		nameEt.setHint("Please input name");
		genderText.setText("Gender");
		genderTv.setText("Please select gender");
		
		nationTv.setText("Nation");
		nationEt.setHint("Please input nation");
		
		birthDateText.setText("Date of Birth");
		birthDateTv.setText("Please select date of birth");
		
		mobilePhoneTv.setText("Mobile Phone");
		mobilePhoneEt.setHint("Please input mobile phone");
		
		emailTv.setText("E-mail");
		emailEt.setHint("Please input E-mail");
		
		locationText.setText("Location");
		locationTv.setText("Please select location");
		
		nativePlaceText.setText("Native Place");
		nativePlaceTv.setText("Please select native place");
		
		idTypeText.setText("Card Type");
		idTypeTv.setText("Please select card type");
		idNumberTv.setText("Card Number");
		idNumberEt.setHint("Please input card number");
	}

	
	private void setData()
	{
		// The codes must be copied here so that validation and initParams use the record's values
		// when the user changes nothing.
		genderCode = vo.getGender();
		birthdayStr = vo.getBirthday();
		locCode = vo.getLocaition();
		homeCode = vo.getHometown();
		cardCode = vo.getCardtype();
		
		if(HQCHApplication.languageType == 0)
		{
			nameEt.setText(vo.getUsername());
			// An empty stored value falls back to the prompt text. Otherwise PropertiesUtils maps
			// the stored code to a display label.
			if(CheckString.isNull(vo.getGender()))
			{
				genderTv.setText("请选择性别");
			}
			else
			{
				genderTv.setText(PropertiesUtils.getGenderProperties(vo.getGender()));
			}
			nationEt.setText(vo.getNation());
			if(CheckString.isNull(vo.getBirthday()))
			{
				birthDateTv.setText("请选择出生年月");
			}else
			{
				birthDateTv.setText(vo.getBirthday());
			}
			
			mobilePhoneEt.setText(vo.getMobile());
			emailEt.setText(vo.getEmail());
			
			if(CheckString.isNull(vo.getLocaition()))
			{
				locationTv.setText("请选择所在地");
			}
			else
			{
				locationTv.setText(PropertiesUtils.getLocationProperties(vo.getLocaition()));
			}
			
			if(CheckString.isNull(vo.getHometown()))
			{
				nativePlaceTv.setText("请选择籍贯");
			}
			else
			{
				// Hometown codes go through the same location lookup as the current location.
				nativePlaceTv.setText(PropertiesUtils.getLocationProperties(vo.getHometown()));
			}
			
			if(CheckString.isNull(vo.getCardtype()))
			{
				idTypeTv.setText("请选择证件类型");
			}
			else
			{
				idTypeTv.setText(PropertiesUtils.getCardTypeProperties(vo.getCardtype()));
			}
			idNumberEt.setText(vo.getCardnum());
		}
		else if(HQCHApplication.languageType == 1)
		{
			// The English branch mirrors the Chinese one but uses the En lookup methods and
			// English prompts.
			nameEt.setText(vo.getUsername());
			if(CheckString.isNull(vo.getGender()))
			{
				genderTv.setText("Please select gender");
			}
			else
			{
				genderTv.setText(PropertiesUtils.getGenderEnProperties(vo.getGender()));
			}
			nationEt.setText(vo.getNation());
			if(CheckString.isNull(vo.getBirthday()))
			{
				birthDateTv.setText("Please select birthday");
			}
			else
			{
				birthDateTv.setText(vo.getBirthday());
			}
			
			mobilePhoneEt.setText(vo.getMobile());
			emailEt.setText(vo.getEmail());
			
			if(CheckString.isNull(vo.getLocaition()))
			{
				locationTv.setText("Please select location");
			}
			else
			{
				locationTv.setText(PropertiesUtils.getLocationEnProperties(vo.getLocaition()));
			}
			
			if(CheckString.isNull(vo.getHometown()))
			{
				nativePlaceTv.setText("Please select hometown");
			}
			else
			{
				nativePlaceTv.setText(PropertiesUtils.getLocationEnProperties(vo.getHometown()));
			}
			
			if(CheckString.isNull(vo.getCardtype()))
			{
				idTypeTv.setText("Please select card type");
			}
			else
			{
				idTypeTv.setText(PropertiesUtils.getCardTypeEnProperties(vo.getCardtype()));
			}
			idNumberEt.setText(vo.getCardnum());
		}
		
		
	}
	
	@Override
	public void onClick(View v) {
		// Request codes are 0 for gender, 1 for location, 2 for native place and 3 for card type;
		// onActivityResult depends on these numbers.
		switch (v.getId()) {
		case R.id.basic_info_gender_ll://性别
			
			Intent gender_intent = new Intent(this,City2.class);
			Bundle gender_bundle = new Bundle();
			
			if(HQCHApplication.languageType == 0)
			{
				// City2 takes its option lists under "city_code" and "city_name" whatever they
				// hold; here they are the gender lists from MyResume2's shared instance.
				gender_bundle.putStringArrayList("city_code", MyResume2.getInstance().genderCodeList);
				gender_bundle.putStringArrayList("city_name", MyResume2.getInstance().genderNameList);
			}
			else if(HQCHApplication.languageType == 1)
			{
				gender_bundle.putStringArrayList("city_code", MyResume2.getInstance().genderCodeEnList);
				gender_bundle.putStringArrayList("city_name", MyResume2.getInstance().genderNameEnList);
			}
			gender_bundle.putString("key", "gender");
			gender_bundle.putInt("language",HQCHApplication.languageType);
			
			gender_intent.putExtras(gender_bundle);
			startActivityForResult(gender_intent,0);
			
			break;
			
		case R.id.basic_info_birthdate_ll://出生年月
			
			// A new dialog is built on every click, so the picker always opens at today's date.
			initDialog();
			dialog.show();
			break;
			
		case R.id.basic_info_location_ll://现所在地
			
			Intent location_intent = new Intent(this,City.class);
			location_intent.putExtra("language", HQCHApplication.languageType);
	        location_intent.putExtra("key","search_loc");
	        
			startActivityForResult(location_intent, 1);
			
			break;
			
		case R.id.basic_info_nativeplace_ll://籍贯
			
			// Same picker and extras as the location row; only request code 2 tells the two
			// results apart.
			Intent nativePlace_intent = new Intent(this,City.class);
			nativePlace_intent.putExtra("language", HQCHApplication.languageType);
			nativePlace_intent.putExtra("key","search_loc");
	        
			startActivityForResult(nativePlace_intent, 2);
			
			break;
			
		case R.id.basic_info_idtype_ll://证件类型
			
			Intent idType_intent = new Intent(this,City2.class);
			Bundle bundle = new Bundle();
			
			if(HQCHApplication.languageType == 0)
			{
				bundle.putStringArrayList("city_code", MyResume2.getInstance().cardCodeList);
				bundle.putStringArrayList("city_name", MyResume2.getInstance().cardNameList);
			}
			else if(HQCHApplication.languageType == 1)
			{
				bundle.putStringArrayList("city_code", MyResume2.getInstance().cardCodeEnList);
				bundle.putStringArrayList("city_name", MyResume2.getInstance().cardNameEnList);
			}
			
			
			bundle.putString("key", "card_type");
			bundle.putInt("language",HQCHApplication.languageType);
			
			idType_intent.putExtras(bundle);
			startActivityForResult(idType_intent,3);
			
			break;

		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked. Any non-null data updates the field, and a picker that
		// returns null data leaves the previous choice in place.
		if(requestCode == 0)
		{
			if(data != null)
			{
				genderCode = data.getStringExtra(back_city2_code_key);
				genderName = data.getStringExtra(back_city2_name_key);
				
				genderTv.setText(genderName);
			}
		}
		else if(requestCode == 1)
		{
			if(data != null)
			{
				locCode = data.getStringExtra(back_city_code_key);
				locName = data.getStringExtra(back_city_name_key);
				
				locationTv.setText(locName);
			}
		}
		else if(requestCode == 2)
		{
			if(data != null)
			{
				homeCode = data.getStringExtra(back_city_code_key);
				homeName = data.getStringExtra(back_city_name_key);
				
				nativePlaceTv.setText(homeName);
			}
		}
		else if(requestCode == 3)
		{
			if(data != null)
			{
				cardCode = data.getStringExtra(back_city2_code_key);
				cardName = data.getStringExtra(back_city2_name_key);
				
				idTypeTv.setText(cardName);
			}
		}
	}
	
	private void initDialog(){
		dialog = new Dialog(this,R.style.dialog);
		
		View view = getLayoutInflater().inflate(R.layout.datatimepicker, null);
		DatePicker datePicker = (DatePicker) view.findViewById(R.id.datetimepicker_date);
		Button confirmBtn = (Button) view.findViewById(R.id.datetimepicker_btn_sure);
		
		Calendar c = Calendar.getInstance();
		// These reset to today, so confirming without touching the picker yields today's date.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// The fields are updated on every change because the confirm button reads them,
				// not the picker.
				BasicInfo.this.year = year;
				BasicInfo.this.month = monthOfYear;
				BasicInfo.this.day = dayOfMonth;
				
			}
		});
		
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Calendar months are zero-based, so month < 9 covers shown months 1 to 9, which
				// get a leading zero. For example, month 2 with day 7 becomes "03" and "07",
				// giving year-03-07.
				if(month < 9){
					monthStr = 0 + "" + (month + 1);
				}else{
					monthStr = (month+1) + "";
				}
				if(day < 10){
					dayStr = 0 + "" + day;
				}else{
					dayStr = day + "";
				}
				birthDateTv.setText(year + "-" + monthStr + "-" + dayStr);
				
				// The same text as the label; this is what subData parses and initParams submits.
				birthdayStr = year + "-" + monthStr + "-" + dayStr;
			}
		});
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		dialog.setContentView(view, lp);
	}
	

	@Override
	protected void initData(int type) {
		// initArray is called before every submit, ahead of the add calls in initParams.
		initArray();
		
		switch (type) {
		case 11://提交
			
			showPd("正在提交中...");
			initParams();
			getData(11);
			
			break;
			
		default:
			break;
		}
		
	}


	private void initParams() {
		
		// keys and values are paired by position, so a new field must be added at the same place
		// in both lists.
		keys.add("token");
		keys.add("type");
		keys.add("username");
		keys.add("birthday");
		keys.add("gender");
		keys.add("mobile");
		keys.add("location");
		keys.add("hometown");
		keys.add("cardtype");
		keys.add("cardnum");
		keys.add("updatetime");
		keys.add("nation");
		keys.add("email");
		
		values.add(HQCHApplication.mHelper.getToken());
		// "type" carries the language flag as text, "0" or "1".
		values.add(HQCHApplication.languageType+"");
		values.add(nameEt.getText().toString().trim());
		values.add(birthdayStr);
		// The selection codes can be null when no record was given and nothing was picked.
		values.add(genderCode);
		values.add(mobilePhoneEt.getText().toString().trim());
		values.add(locCode);
		values.add(homeCode);
		values.add(cardCode);
		values.add(idNumberEt.getText().toString().trim());
		values.add(getCurrTime());
		values.add(nationEt.getText().toString().trim());
		values.add(emailEt.getText().toString().trim());
		
	}
	
	/**
	 * 根据不同请求类型，提交表单
	 * 步骤：
	 * 		1:判断不同type，分别获取参数
	 * 		2：把参数以及请求类型传入 httpRequestToWeb 中
	 * @param msgWhat
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 11:
			
			// The reply arrives through publicHandler with msg.what 11 and is handled in
			// onHandlerReturn.
			this.httpRequestToWeb(msgWhat,publicHandler, "https://www.jobsite.example/open/api/per_resume_basic_update.json", keys, values, "post");
			
			break;
			
		default:
			break;
		}
		
	}


	/**
	 * 根据不同请求类型，解析返回数据
	 * 步骤：
	 * 		1:判断不同type，解析不同的对象
	 */
	@Override
	protected void onHandlerReturn(String result,Message msg) {
		switch (msg.what) {
		case 11:
			// The progress dialog opened by showPd is dismissed before the reply is examined.
			if(pd != null)
			{
				pd.dismiss();
			}
			if(checkNull(result))
			{
	        	// checkNull treats the result as absent, so a generic failure toast is shown and
	        	// the form stays open.
	        	HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
	        }
			else
			{
				// This local vo shadows the field; only the server's reply is passed back to the
				// caller.
				BasicInfoVo vo = (BasicInfoVo)PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
				if(vo != null)
				{
					String ret = vo.getRet();
					// ret "1" means success. Any other value shows the server's error text and
					// keeps the form open for correction.
					if("1".equals(ret))
					{
						HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
						Intent intent = new Intent();
						intent.putExtra("vo", vo);
						setResult(RESULT_CODE_FROM_BASIC_INFO_BACK, intent);
						
						finish();
					}
					else
					{
						HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
					}
				}
				else
				{
					HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
				}
				
			}
			
			break;

		default:
			break;
		}
		
	}
	
	private String getCurrTime() {
		// The update time is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat();
		sDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
		return sDateFormat.format(new java.util.Date());
	}
}
