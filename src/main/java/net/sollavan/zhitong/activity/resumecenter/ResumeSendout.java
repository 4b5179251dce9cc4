/*
 * Collects an e-mail address, a company name and a position name, then posts them with the user's
 * token to send the resume out. Submission starts from the top bar's right button or from Enter in
 * the position field. Both go through subData, which validates and then calls initData(4).
 * initData shows a progress dialog, fills keys and values in matching order and sends a POST
 * through httpRequestToWeb. onHandlerReturn receives the reply as what 4, closes the dialog and
 * reports the outcome; on success the screen returns result code 1 and closes.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.widget.TopMenu;

public class ResumeSendout extends ResumeBaseAct{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_sendout);
		initTop();
		// No request is sent on opening; initData runs only after a submit passes validation.
		initWidget();
	}
	
	private void initTop(){
		leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
		topMenu(true, "外发简历", "", true, true, R.drawable.topmenu_left_back,
				false, "", true, false, 0, true, "提交");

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
		// Trimmed values are kept in fields because initParams reads them later, and a field
		// holding only spaces counts as empty.
		emailStr = emailEt.getText().toString().trim();
		comnameStr = comnameEt.getText().toString().trim();
		posnameStr = posnameEt.getText().toString().trim();
		// Checks run in the order e-mail, company, position; the first empty one shows its toast
		// and stops, so one submit reports at most one missing field.
		if(emailStr==null||"".equals(emailStr)){
			HQCHApplication.getInstance().initToast("请输入E-mail地址", Toast.LENGTH_SHORT);
		}else if(comnameStr==null||"".equals(comnameStr)){
			HQCHApplication.getInstance().initToast("请输入企业名称", Toast.LENGTH_SHORT);
		}else if(posnameStr==null||"".equals(posnameStr)){
			HQCHApplication.getInstance().initToast("请输入职位名称", Toast.LENGTH_SHORT);
		}else{
				initData(4);
		}
	}
	@Override
	protected void initWidget() {
		emailEt = (EditText)findViewById(R.id.resume_sendout_email_et);
		comnameEt = (EditText)findViewById(R.id.resume_sendout_comname_et);
		posnameEt = (EditText)findViewById(R.id.resume_sendout_posname_et);
		posnameEt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
			    switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					// submit on every second Enter key event
					keyLisTag++;
					// The counter wraps to 0 on reaching 2, so the 2nd, 4th and 6th Enter events
					// submit and the others only count.
					if(keyLisTag==2){
						keyLisTag = 0;
						subData();
					}
					// Returning true consumes Enter, so the field never handles that key itself;
					// other keys return false and reach the field normally.
					flag = true;
					break;
				}
				return flag;
			}
		});
	}
	@Override
	protected void setDataForChinese() {
	}
	
	@Override
	protected void setDataForEnglish() {
	}
	
	@Override
	protected void initData(int type){
		initArray();
		switch (type) {
		case 4:
			showPd("正在提交中...");
			initParams();
			getData(4);
			break;
		}
	}
	
	private void initParams() {
		keys.add("token");
		keys.add("email");
		keys.add("comname");
		keys.add("posname");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(emailStr);
		values.add(comnameStr);
		values.add(posnameStr);
	}
	private int keyLisTag = 0;
	private String emailStr,comnameStr,posnameStr;
	private EditText emailEt,comnameEt,posnameEt;

	private void getData(int msgWhat){
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(4, publicHandler, "https://www.jobsite.example/open/api/per_resume_outsend.json", keys, values, "post");
			break;
		}
	}
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			// The dialog is dismissed before the outcome is checked, so it closes on failure as
			// well as on success.
			if(pd!=null){
				pd.dismiss();
			}
			if(checkNull(result)){
				HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
			}else{
				ReturnVo vo = (ReturnVo)PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(vo!=null){
					String ret = vo.getRet();
					// Only ret "1" counts as success; any other value shows the server's error
					// text.
					if("1".equals(ret)){
						HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
						// Result code 1 tells the caller the resume was sent out.
						setResult(1);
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
}
