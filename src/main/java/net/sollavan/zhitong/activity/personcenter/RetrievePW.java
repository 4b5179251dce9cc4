/*
 * Activity that asks for a registered e-mail address and posts it to a password-reset endpoint.
 * Tapping the top bar's right button runs subData, which validates the input and then calls
 * initData(4). That fills the inherited key/value lists, shows a progress dialog and sends a POST
 * tagged 4. The reply arrives in onHandlerReturn under msg.what 4, which dismisses the dialog and
 * shows a toast for each outcome.
 */
package net.sollavan.zhitong.activity.personcenter;

import android.os.Bundle;
import android.os.Message;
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

public class RetrievePW extends BaseActivity {
	private EditText emailEt;
	private String emailStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_pw);
		initTop();
		initWidget();
	}
	/*******************************************初始化TopBar********************************************************/	
	private void initTop(){
		leftLL=(LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv=(ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv=(TextView)findViewById(R.id.top_menu_left_tv);
        mainTv=(TextView)findViewById(R.id.top_menu_main_tv);
        seTitleTv=(TextView)findViewById(R.id.top_menu_setitle_tv);
        rightLL=(LinearLayout)findViewById(R.id.top_menu_right_ll);
        rightIv=(ImageView)findViewById(R.id.top_menu_right_iv);
        rightTv=(TextView)findViewById(R.id.top_menu_right_tv);
		topMenu(true,
				"找回密码",
				"",
				true,
				true,
				R.drawable.topmenu_left_back,
				false,
				"",
				true,
				false,
				0,
				true,
				"提交");
		// The right button submits the form and the left button closes the screen.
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
	
	private void subData(){
		emailStr=emailEt.getText().toString();
		// Empty input only shows a prompt and sends nothing. A non-empty address that fails
		// PublicUtil.checkEmail gets a toast that echoes the typed text.
		if(emailStr==null||"".equals(emailStr)){
			HQCHApplication.getInstance().initToast("请输入您注册时的E-mail", Toast.LENGTH_SHORT);
		}else{
			if(PublicUtil.checkEmail(emailStr)){
				initData(4);
			}else{
				HQCHApplication.getInstance().initToast("您输入的电子邮箱"+emailStr+"格式错误，请重新输入！", Toast.LENGTH_SHORT);
			}
		}
	}
	private void initWidget(){
		emailEt=(EditText)findViewById(R.id.retrieve_pw_et);
	}
	@Override
	protected void initData(int type) {
		// initArray runs on every submission, before initParams adds the email pair.
		initArray();
		switch(type){
		case 4:
			showPd("正在找回密码中...");
			initParams();
			getData(4);
			break;
		}
	}
	
	private void initParams(){
		// keys and values are parallel lists, so "email" at one index pairs with emailStr at the
		// same index.
		keys.add("email");
		values.add(emailStr);
	}
	private void getData(int msgWhat) {
		switch(msgWhat){
		case 4:
			// Request code 4 comes back as msg.what, which is how onHandlerReturn routes this
			// reply.
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_forget_pass.json", keys, values, "post");
			break;
		}
	}
	/*******************************************处理网络返回*************************************************************/
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what){
		case 4:
			// The dialog is dismissed before any branch returns, so it closes on failure paths
			// too.
			if(pd!=null){
				pd.dismiss();
			}
			if(checkNull(result)){
				HQCHApplication.getInstance().initToast("找回密码失败", Toast.LENGTH_SHORT);
				return;
			}
			LoginVo vo=(LoginVo)PublicJsonParser.parserJson2Vo(result, LoginVo.class);
			if(vo==null){
				HQCHApplication.getInstance().initToast("找回密码失败", Toast.LENGTH_SHORT);
				return;
			}
			// A ret value of "1" means success. Any other value shows the server's error text from
			// vo.getError().
			if("1".equals(vo.getRet())){
				HQCHApplication.getInstance().initToast("找回密码成功，请查看您的电子邮箱！", Toast.LENGTH_SHORT);
				return;
			}
			HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
			break;
		}
	}
}
