/*
 * Collects a sign-up form for the posting whose identifier arrives as the "id" extra, checks it,
 * and posts it to a server. onCreate wires the top bar and text fields, then loads gender and
 * degree code/name pairs from asset files. Tapping the gender or degree row opens City2 with those
 * pairs, and onActivityResult stores the chosen code and name. Submitting, from the top-right
 * button or Enter in the ID-number field, runs subData, then initData(4), which fills the shared
 * keys/values lists and sends a POST whose reply returns through onHandlerReturn with message what
 * 4.
 */
package net.sollavan.zhitong.activity.bluecollar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.searchjob.City2;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.PublicUtil;
import net.sollavan.zhitong.util.file.AssetsIO;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * Implements OnClickListener only for the gender and degree rows; every text field gets its own
 * key listener instead.
 */
public class BlueCollarSign extends BaseActivity implements View.OnClickListener{
	/**
	 * Shared by all six Enter listeners, so one counter spans every field: key down raises it to
	 * 1, key up raises it to 2, which triggers the action and resets it to 0.
	 */
	private int keyLisTag = 0;
	
	
	private EditText phone;
	private String phoneStr;
	private EditText pw;
	private String pwStr;
	private EditText rePW;
	private String rePWStr;
	private EditText username;
	private String nameStr;
	private TextView gender;
	private LinearLayout genderLL;
	/**
	 * Built in parallel from the same asset lines, so index i in the code list always pairs with
	 * index i in the name list.
	 */
	public ArrayList<String> genderCodeList;
	public ArrayList<String> genderNameList;
	private String genderName;
	private EditText age;
	private String ageStr;
	private TextView degree;
	public ArrayList<String> degreeCodeList;
	public ArrayList<String> degreeNameList;
	private LinearLayout degreeLL;
	private EditText cardnum;
	private String cardNumStr;
	
	private String comId;
	
	/**
	 * Scratch list reused by both asset loaders; after onCreate it holds the degree lines.
	 */
	private ArrayList<String> strList;
	
	/**
	 * Set only from a City2 result, so it stays null until the user picks a gender.
	 */
	private String genderCode;
	private String degreeName;
	private String degreeCode;
	
	/**
	 * Extra keys under which City2 hands back the chosen code and name.
	 */
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluecollarsign_info);
		
		// Sent later as the "comid" request value; null when the starting Intent has no "id"
		// extra.
		comId = getIntent().getStringExtra("id");
		
		initTop();
		initWidget();
		
		// Runs after initWidget so both code/name lists exist before any row click can pass them
		// to City2.
		getGenderInfo();
		getDegreeInfo();
	}
	
	/**
	 * Hides the soft keyboard for the whole window, found through the decor view's token rather
	 * than a single field.
	 */
	private void closeBoard(Context mcontext){
		InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(INPUT_METHOD_SERVICE);
		if(imm.isActive()){
			// hideSoftInputFromWindow only hides the keyboard. It is only called while the
			// input method reports itself active.
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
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
		
		topMenu(true, "我要报名", "", true, 
				true, 
				R.drawable.topmenu_left_back, false, "", 
				true, false, 0, 
				true, "提交");
		
		// The right-hand top-bar action submits the form; the left one only closes the screen
		// without saving anything.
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
	
	private void initWidget(){
		phone = (EditText) findViewById(R.id.bluecollarsign_phone_et);
		pw = (EditText) findViewById(R.id.bluecollarsign_pw_et);
		rePW = (EditText) findViewById(R.id.bluecollarsign_repw_et);
		username = (EditText) findViewById(R.id.bluecollarsign_username_et);
		gender = (TextView) findViewById(R.id.bluecollarsign_gender_tv);
		genderLL = (LinearLayout) findViewById(R.id.bluecollarsign_gender_ll);
		genderLL.setOnClickListener(this);
		age = (EditText) findViewById(R.id.bluecollarsign_age_et);
		degree = (TextView) findViewById(R.id.bluecollarsign_degree_tv);
		degreeLL = (LinearLayout) findViewById(R.id.bluecollarsign_degree_ll);
		degreeLL.setOnClickListener(this);
		cardnum = (EditText) findViewById(R.id.bluecollarsign_cardnum_et);
		
		// Enter arrives as key down and key up; act only on every second event
		phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		phone.setSingleLine(true);
		phone.setEllipsize(TextUtils.TruncateAt.END);
		// Returns true for both Enter events so the field never handles Enter itself; the second
		// event moves focus to the password field.
		phone.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(KeyEvent.KEYCODE_ENTER == keyCode){
					keyLisTag ++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						pw.requestFocus();
					}
					flag = true;
				}
				return flag;
			}
		});
		
		pw.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		pw.setSingleLine(true);
		pw.setEllipsize(TextUtils.TruncateAt.END);
		pw.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(KeyEvent.KEYCODE_ENTER == keyCode){
					keyLisTag ++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						rePW.requestFocus();
					}
					flag = true;
				}
				return flag;
			}
		});
		
		rePW.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		rePW.setSingleLine(true);
		rePW.setEllipsize(TextUtils.TruncateAt.END);
		rePW.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(KeyEvent.KEYCODE_ENTER == keyCode){
					keyLisTag ++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						username.requestFocus();
					}
					flag = true;
				}
				return flag;
			}
		});
		
		// Enter here hides the keyboard instead of moving focus, because gender, the next item, is
		// a tapped row rather than a text field.
		username.setImeOptions(EditorInfo.IME_ACTION_NONE);
		username.setSingleLine(true);
		username.setEllipsize(TextUtils.TruncateAt.END);
		username.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(KeyEvent.KEYCODE_ENTER == keyCode){
					keyLisTag ++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						closeBoard(BlueCollarSign.this);
					}
					flag = true;
				}
				return flag;
			}
		});

		// Same as the name field: the degree row after age is picked by tapping, so Enter only
		// closes the keyboard.
		age.setImeOptions(EditorInfo.IME_ACTION_NONE);
		age.setSingleLine(true);
		age.setEllipsize(TextUtils.TruncateAt.END);
		age.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(KeyEvent.KEYCODE_ENTER == keyCode){
					keyLisTag ++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						closeBoard(BlueCollarSign.this);
					}
					flag = true;
				}
				return flag;
			}
		});
		
		// Enter in the ID-number field submits the form, the same as the top-right button.
		cardnum.setImeOptions(EditorInfo.IME_ACTION_DONE);
		cardnum.setSingleLine(true);
		cardnum.setEllipsize(TextUtils.TruncateAt.END);
		cardnum.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if(KeyEvent.KEYCODE_ENTER == keyCode){
					keyLisTag ++;
					if(keyLisTag == 2){
						keyLisTag = 0;
						subData();
					}
					flag = true;
				}
				return flag;
			}
		});
	}
	
	/**
	 * Each asset line is split on "=": for a line "A=B", A goes into the code list and B into the
	 * name list at the same index.
	 */
	private void getGenderInfo(){
		try {
			strList = AssetsIO.readLines("gender.txt", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		genderCodeList = new ArrayList<String>();
		genderNameList = new ArrayList<String>();
		for (int i = 0; i < strList.size(); i++) {
			String[] strs = (strList.get(i)).split("=");
			genderCodeList.add(strs[0]);
			genderNameList.add(strs[1]);
		}
	}
	
	private void getDegreeInfo(){
		try {
			strList = AssetsIO.readLines("degree.txt", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		degreeCodeList = new ArrayList<String>();
		degreeNameList = new ArrayList<String>();
		for (int i = 0; i < strList.size(); i++) {
			String[] strs = (strList.get(i)).split("=");
			degreeCodeList.add(strs[0]);
			degreeNameList.add(strs[1]);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both rows reuse the City2 picker, passing the pair lists under "city_code" and
		// "city_name" plus a "key" saying which list it is; request code 0 means gender and 1
		// means degree.
		Intent intent = new Intent(BlueCollarSign.this, City2.class);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.bluecollarsign_gender_ll:
			bundle.putStringArrayList("city_code", genderCodeList);
			bundle.putStringArrayList("city_name", genderNameList);
			bundle.putString("key", "gender");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			break;

		case R.id.bluecollarsign_degree_ll:
			bundle.putStringArrayList("city_code", degreeCodeList);
			bundle.putStringArrayList("city_name", degreeNameList);
			bundle.putString("key", "degree");
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When no result Intent comes back, the earlier selection and its label stay as they were;
		// resultCode is not checked.
		if (requestCode == 0) {
			if (data != null) {
				genderCode = data.getStringExtra(back_city2_code_key);
				genderName = data.getStringExtra(back_city2_name_key);
				
				gender.setText(genderName);
			}
		}else if(requestCode == 1){
			if (data != null) {
				degreeCode = data.getStringExtra(back_city2_code_key);
				degreeName = data.getStringExtra(back_city2_name_key);
				
				degree.setText(degreeName);
			}
		}
	}
	
	/**
	 * Trims all six fields, then tests emptiness in form order and shows a toast only for the
	 * first empty one. Gender and degree count as filled once a picker result has set their names.
	 * Only when every field is present are the formats checked.
	 */
	private void subData(){
		phoneStr = phone.getText().toString().trim();
		pwStr = pw.getText().toString().trim();
		rePWStr = rePW.getText().toString().trim();
		nameStr = username.getText().toString().trim();
		ageStr = age.getText().toString().trim();
		cardNumStr = cardnum.getText().toString().trim();
		if (CheckString.isNull(phoneStr)) {
			HQCHApplication.getInstance().initToast("请输入手机号码", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(pwStr)){
			HQCHApplication.getInstance().initToast("请输入密码", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(rePWStr)){
			HQCHApplication.getInstance().initToast("请输入确认密码", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(nameStr)){
			HQCHApplication.getInstance().initToast("请输入姓名", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(genderName)){
			HQCHApplication.getInstance().initToast("请选择性别", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(ageStr)){
			HQCHApplication.getInstance().initToast("请输入年龄", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(degreeName)){
			HQCHApplication.getInstance().initToast("请选择学历", Toast.LENGTH_SHORT);
		}else if(CheckString.isNull(cardNumStr)){
			HQCHApplication.getInstance().initToast("请输入身份证号码", Toast.LENGTH_SHORT);
		}else{
			// Format checks run in order: phone, then password match, then ID number. Each failure
			// shows a toast and returns before any request is made.
			if (!PublicUtil.checkPhone(phoneStr)) {
				HQCHApplication.getInstance().initToast("您输入的手机号码："+phoneStr+"格式错误，请重新输入", Toast.LENGTH_SHORT);
				
				return;
			}
			if (!pwStr.equals(rePWStr)) {
				HQCHApplication.getInstance().initToast("您输入的确认密码不一致，请重新输入", Toast.LENGTH_SHORT);
				
				return;
			}
			if (!PublicUtil.checkIdNum(cardNumStr)) {
				HQCHApplication.getInstance().initToast("您输入的身份证号码："+cardNumStr+"格式错误，请重新输入", Toast.LENGTH_SHORT);
				
				return;
			}
			initData(4);
		}
	}
	
	@Override
	protected void initData(int type) {
		initArray();
		switch (type) {
		case 4:
			// The progress dialog opened here is dismissed in onHandlerReturn when the case 4
			// reply arrives.
			showPd("正在提交中...");
			initParams();
			getData(4);
			break;


		default:
			break;
		}
	}
	
	/**
	 * keys and values are parallel lists, where the i-th key names the i-th value, so both add
	 * sequences must keep the same order. Gender is sent by its name, while degree is sent by its
	 * code.
	 */
	private void initParams(){
		keys.add("comid");
		keys.add("mobile");
		keys.add("password");
		keys.add("username");
		keys.add("gender");
		keys.add("age");
		keys.add("cardnum");
		keys.add("degree");
		
		values.add(comId);
		values.add(phoneStr);
		values.add(pwStr);
		values.add(nameStr);
		values.add(genderName);
		values.add(ageStr);
		values.add(cardNumStr);
		values.add(degreeCode);
	}
	
	private void getData(int msgWhat){
		switch (msgWhat) {
		case 4:
			// The request id 4 comes back as msg.what through publicHandler, which routes the
			// reply to case 4 of onHandlerReturn.
			httpRequestToWeb(msgWhat, publicHandler, "https://api.example/open/api/dispatch_register.json", keys, values, "post");
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			if (pd != null) {
				pd.dismiss();
			}
			
			// Stops here on an empty result before any parsing is attempted.
			if (checkNull(result)) {
				HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
				
				break;
			}
			ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
			if (vo != null) {
				String ret = vo.getRet();
				// A ret of "1" means success; any other value shows the server's error text. In
				// both cases the screen stays open.
				if ("1".equals(ret)) {
					HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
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
