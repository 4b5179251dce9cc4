/*
 * Shows a sign-in form, checks that username and password are filled in, posts them, and on a
 * reply whose ret is "1" saves the returned token, the credentials and the auto-login choice
 * through HQCHApplication.mHelper before closing with result 1. A request runs subData →
 * initData(4) → initParams and getData(4) → httpRequestToWeb, and the reply comes back to
 * onHandlerReturn with msg.what 4. The fields nameStr and pwStr carry the trimmed input from the
 * first step to the last. A Register screen that returns result code 2 also closes this screen
 * with result 1.
 */
package net.sollavan.zhitong.activity.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.ButtonColorFilter;
import net.sollavan.zhitong.vo.personcenter.LoginVo;
import net.sollavan.zhitong.widget.TopMenu;

public class Login extends BaseActivity implements View.OnClickListener {
	private EditText usernameEt;
	private EditText pwEt;
	
	private LinearLayout autoLL;
	private ImageView autoIv;
	private LinearLayout retrieveLL, registerLL;
	private Button loginBtn, registerBtn;
	
	/**
	 * Loaded from mHelper in initWidget, flipped by the auto row in onClick and saved only after a
	 * successful login; onClick flips only 0 and 1, so any other stored value shows no icon and
	 * stays as it is.
	 */
	private int autoSelected = 1; //1-自动, 0-不自动
	/**
	 * Counts Enter key events seen by the password field; reaching 2 submits and resets it to 0.
	 */
	private int keyLisTag = 0;
	private String nameStr;
	private String pwStr;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initTop();
		initWidget();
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
		topMenu(true, "登录", "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
		// The left item closes the screen and the right item's handler does nothing.
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				
			}
			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}
	
	/**
	 * @Title: subData
	 * @Description: 提交数据
	 */
	private void subData() {
		// Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and shows the
		// username prompt.
		nameStr = usernameEt.getText().toString().trim();
		pwStr = pwEt.getText().toString().trim();
		
		if(nameStr == null || "".equals(nameStr)) {
			HQCHApplication.getInstance().initToast("请输入用户名", Toast.LENGTH_SHORT);
		} else if(pwStr == null || "".equals(pwStr)) {
			HQCHApplication.getInstance().initToast("请输入密码", Toast.LENGTH_SHORT);
		} else {
			// 4 is the request code shared by initData, getData and the msg.what checked in
			// onHandlerReturn.
			initData(4);
		}
	}
	
	/**
	 * @Title: initWidget
	 * @Description: 初始化控件
	 */
	private void initWidget() {
		usernameEt = (EditText) findViewById(R.id.login_username_et);
		pwEt = (EditText) findViewById(R.id.login_pw_et);
		
		autoLL = (LinearLayout) findViewById(R.id.login_auto_ll);
		autoLL.setOnClickListener(this);
		autoIv = (ImageView) findViewById(R.id.login_auto_iv);
		retrieveLL = (LinearLayout) findViewById(R.id.login_retrieve_pw_ll);
		retrieveLL.setOnClickListener(this);
		registerLL = (LinearLayout) findViewById(R.id.login_register_ll);
		registerLL.setOnClickListener(this);
		loginBtn = (Button) findViewById(R.id.login_login_btn);
		registerBtn = (Button) findViewById(R.id.login_register_btn);
		loginBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		ButtonColorFilter.setButtonFocusChanged(loginBtn);
		ButtonColorFilter.setButtonFocusChanged(registerBtn);
		
		autoSelected = HQCHApplication.mHelper.getAutoLogin();
		if(autoSelected == 0) {
			autoIv.setBackgroundResource(R.drawable.login_auto_no_select);
		} else if(autoSelected == 1) {
			autoIv.setBackgroundResource(R.drawable.login_auto_select);
		}
		
		pwEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter events are consumed by returning true, while every other key returns false
				// and reaches the field's normal handling.
				boolean flag = false;
				
				// 回车键的按下与抬起各触发一次, 第二次时提交
				if(keyCode == KeyEvent.KEYCODE_ENTER) {
					// The event's action is not checked, so the count is of every Enter event: a
					// key-down followed by a key-up brings it to 2.
					keyLisTag += 1;
					if(keyLisTag == 2) {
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
	 * 加载网络数据(初始化)
	 */
	protected void initData(final int reqType) {
		initArray();   
		switch (reqType) {
		case 4:
			// The progress dialog stays up until onHandlerReturn dismisses it for msg.what 4.
			showPd("正在登录中...");
			initParams();
			getData(4);
			
			break;
		}
	}
	
	/**
	 * @Title: initParams
	 * @Description: 初始化请求参数
	 */
	private void initParams() {
		// keys and values are parallel lists, so each key and its value must be added in the same
		// order.
		keys.add("username");
		keys.add("password");
		
		values.add(nameStr);
		values.add(pwStr);
	}
	
	/**
	 * 从服务器加载数据
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_user_login.json", keys, values, "post");
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what) {
		case 4:
			// Dismissed first so that the dialog closes whatever the outcome is.
			if(pd != null)
				pd.dismiss();
			if(checkNull(result)) {
				HQCHApplication.getInstance().initToast("登录失败", Toast.LENGTH_SHORT);
			} else {
				LoginVo loginVo = (LoginVo) PublicJsonParser.parserJson2Vo(result, LoginVo.class);
				if(loginVo == null) {
					HQCHApplication.getInstance().initToast("登录失败", Toast.LENGTH_SHORT);
				} else if("1".equals(loginVo.getRet())) {
					HQCHApplication.getInstance().initToast("登录成功", Toast.LENGTH_SHORT);
					HQCHApplication.mHelper.putToken(loginVo.getToken()); //返回的token
					HQCHApplication.mHelper.putUseName(nameStr);
					HQCHApplication.mHelper.putPassword(pwStr);
					HQCHApplication.mHelper.putAutoLogin(autoSelected);
					// Result 1 tells the calling screen that a login succeeded.
					setResult(1);
					finish();
				} else {
					HQCHApplication.getInstance().initToast(loginVo.getError(), Toast.LENGTH_SHORT);
				}
			}
			
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = null;
		
		switch (view.getId()) {
		case R.id.login_auto_ll:
			if(autoSelected == 0) {
				autoSelected = 1;
				autoIv.setBackgroundResource(R.drawable.login_auto_select);
			} else {
				if(autoSelected == 1) {
					autoSelected = 0;
					autoIv.setBackgroundResource(R.drawable.login_auto_no_select);
				}
			}
			break;
		case R.id.login_retrieve_pw_ll: //找回登录密码
			intent = new Intent(Login.this, RetrievePW.class);
			startActivity(intent);
			break;
		case R.id.login_register_ll: //会员注册
		// Both the register row and the register button open Register for a result with request
		// code 0.
		case R.id.login_register_btn:
			intent = new Intent(Login.this, Register.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.login_login_btn:
			subData();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only requestCode-free resultCode is checked; Register is the only screen started for a
		// result here, so code 2 closes this screen with 1, just as a login does.
		if(resultCode == 2) {
			setResult(1);
			finish();
		}
	}
}
