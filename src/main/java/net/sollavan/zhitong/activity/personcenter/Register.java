/*
 * Collects email, phone and password for a new account, checks them locally, then posts them to
 * the registration endpoint. Submission starts from the top-right button or from the second Enter
 * event in the confirm field; both call subData, which sends only when every check passes. The two
 * toggle buttons choose the account type sent with the request. On a successful reply the token
 * and credentials are saved and the page closes with result code 2.
 */
package net.sollavan.zhitong.activity.personcenter;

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
import net.sollavan.zhitong.util.PublicUtil;
import net.sollavan.zhitong.vo.personcenter.LoginVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 注册页面
 *
 */

public class Register extends BaseActivity implements View.OnClickListener {

	/**
	 * Account type sent as the type parameter: 0 by default or after the left button, 1 after the
	 * right button.
	 */
	private int type = 0;
	/**
	 * Counts Enter events in the confirm-password field; it goes back to 0 each time it reaches 2.
	 */
	private int keyLisTag = 0;
	private Button leftBtn, rightBtn;
	private EditText emailEt, phoneEt, pwEt, rePWEt;
	
	/**
	 * Set by subData and read later by initParams and the success branch, so they hold the values
	 * of the last submit attempt.
	 */
	private String emailStr, phoneStr, pwStr, checkPWStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		initTop();
		initWidget();
	}

	/**
	 * 初始化顶部
	 */
	private void initTop(){
		leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView)findViewById(R.id.top_menu_right_tv);

		topMenu(true, "注册", "", 
				true, true, R.drawable.topmenu_left_back,
				false, "", true, false, 0, 
				true, "提交");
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
		leftBtn = (Button)findViewById(R.id.register_left_btn);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button)findViewById(R.id.register_right_btn);
		rightBtn.setOnClickListener(this);
		
		emailEt = (EditText)findViewById(R.id.register_email_et);
		phoneEt = (EditText)findViewById(R.id.register_phone_et);
		pwEt = (EditText)findViewById(R.id.register_pw_et);
		rePWEt = (EditText)findViewById(R.id.register_re_pw_et);
		rePWEt.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				// Returning true for every Enter event keeps the field from handling Enter itself;
				// other keys pass through.
				if(KeyEvent.KEYCODE_ENTER == keyCode){
					//回车键的按下与抬起各触发一次，第二次时提交
					keyLisTag += 1;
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
	
	private void subData(){
		// All fields are trimmed, so input made only of spaces counts as empty.
		emailStr = emailEt.getText().toString().trim();
		phoneStr = phoneEt.getText().toString().trim();
		pwStr = pwEt.getText().toString().trim();
		checkPWStr = rePWEt.getText().toString().trim();
		// Checks run in a fixed order and only the first failure is shown: empty email, phone and
		// password, then email format, phone format, confirmation match, length and allowed
		// characters.
		if(emailStr == null || "".equals(emailStr)){
			HQCHApplication.getInstance().initToast("请输入用户名", Toast.LENGTH_SHORT);
		}else if(phoneStr == null || "".equals(phoneStr)){
			HQCHApplication.getInstance().initToast("请输入手机号码", Toast.LENGTH_SHORT);
		}else if(pwStr == null || "".equals(pwStr)){
			HQCHApplication.getInstance().initToast("请输入密码", Toast.LENGTH_SHORT);
		}else{
			
			if(!PublicUtil.checkEmail(emailStr)){//用户名格式不对
				HQCHApplication.getInstance().initToast("您输入的电子邮箱"+emailStr+"格式错误，请重新输入", Toast.LENGTH_SHORT);
			}else if(!PublicUtil.checkPhone(phoneStr)){//用户手机号码错误
				HQCHApplication.getInstance().initToast("您输入的手机号码"+phoneStr+"格式错误，请重新输入", Toast.LENGTH_SHORT);
			}else if(!pwStr.equals(checkPWStr)){//密码不一致
				HQCHApplication.getInstance().initToast("您输入的确认密码不一致，请重新输入", Toast.LENGTH_SHORT);
			}else if(pwStr.length() < 6){//密码少于6位
				HQCHApplication.getInstance().initToast("密码设置应在六位以上", Toast.LENGTH_SHORT);
			}else if(!PublicUtil.checkPassword(pwStr)){//密码不是字母或数字组成
				HQCHApplication.getInstance().initToast("密码规则不正确，密码只能包含字母和数字", Toast.LENGTH_SHORT);
			}else{
				initData(4);
			}
		}
	}

	@Override
	protected void initData(int type) {
		initArray();
		switch (type) {
//		注册中
		case 4:
			showPd("正在注册中...");
			initParams();
			getData(4);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Four parallel entries; the type int becomes its decimal string, so 1 is sent as "1".
	 */
	private void initParams(){
		keys.add("username");
		keys.add("password");
		keys.add("mobile");
		keys.add("type");
		values.add(emailStr);
		values.add(pwStr);
		values.add(phoneStr);
		values.add(type+"");
	}
	
	private void getData(int msgWhat){
		switch (msgWhat) {
//		注册中
		case 4:
			httpRequestToWeb(msgWhat, publicHandler, "https://api.recruit.example/open/api/per_user_register.json", keys, values, "post");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
//		注册中
		case 4:
			if (pd != null) {
				pd.dismiss();
			}
			// An empty reply and an unparsable reply give the same generic failure toast; a ret
			// other than "1" shows the server's error text.
			if(!checkNull(result)){
				LoginVo vo = (LoginVo)PublicJsonParser.parserJson2Vo(result, LoginVo.class);
				if(vo == null){
					HQCHApplication.getInstance().initToast("注册失败", Toast.LENGTH_SHORT);
				}else if("1".equals(vo.getRet())){
					HQCHApplication.getInstance().initToast("注册成功", Toast.LENGTH_SHORT);
					// Saves the token and the credentials as typed, with auto login set to 0,
					// before closing with result code 2.
					HQCHApplication.mHelper.putToken(vo.getToken());
					HQCHApplication.mHelper.putUseName(emailStr);
					HQCHApplication.mHelper.putPassword(pwStr);
					HQCHApplication.mHelper.putAutoLogin(0);
					setResult(2);
					finish();
				}else{
					HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
				}
			}else{
				HQCHApplication.getInstance().initToast("注册失败", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_left_btn:
			// Highlights the chosen button and resets the other, so only one looks pressed and
			// matches the type value.
			leftBtn.setBackgroundResource(R.drawable.register_left_btn_press);
			rightBtn.setBackgroundResource(R.drawable.register_right_btn);
			type = 0;
			break;
		case R.id.register_right_btn:
			leftBtn.setBackgroundResource(R.drawable.register_left_btn);
			rightBtn.setBackgroundResource(R.drawable.register_right_btn_press);
			type = 1;
			break;
		default:
			break;
		}
	}

}
