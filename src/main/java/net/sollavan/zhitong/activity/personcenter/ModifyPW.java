/*
 * Changes the account password: the "提交" right item validates the old, new and confirmation
 * fields, then posts the token with the old and new passwords. On a reply whose ret is "1", the
 * new password is saved through mHelper and the screen closes with result 2. A request runs
 * subData → initData(4) → initParams → getData(4) → httpRequestToWeb, with the reply in
 * onHandlerReturn under msg.what 4. oldPWStr and newPWStr carry the trimmed input between these
 * steps.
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
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.widget.TopMenu;

public class ModifyPW extends BaseActivity {
	private EditText oldPW;
	private EditText newPW;
	private EditText recheckPW;
	
	private String oldPWStr;
	private String newPWStr;
	private String recheckNewPWStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pw);
		initTop();
		initWidget();
	}
	
	/**
	 * @Title: initTop
	 * @Description: 初始化ToolBar
	 */
	private void initTop() {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, "更改密码", "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, "提交");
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
	 * @Title: subData
	 * @Description: 提交数据
	 */
	private void subData() {
		oldPWStr = oldPW.getText().toString().trim();
		newPWStr = newPW.getText().toString().trim();
		recheckNewPWStr = recheckPW.getText().toString().trim();
		// The checks run in order and stop at the first failure, e.g. new "abc12345" against
		// confirmation "abc1234" fails on the mismatch before any length test, and old "abc12"
		// with matching new fields fails the six-character test.
		if(oldPWStr == null || "".equals(oldPWStr)) {
			HQCHApplication.getInstance().initToast("请输入您现在的密码", Toast.LENGTH_SHORT);
		} else if(newPWStr == null || "".equals(newPWStr)) {
			HQCHApplication.getInstance().initToast("请输入新密码", Toast.LENGTH_SHORT);
		} else if(!newPWStr.equals(recheckNewPWStr)) {
			HQCHApplication.getInstance().initToast("您输入的确认密码不一致，请重新输入", Toast.LENGTH_SHORT);
		} else if(oldPWStr.length() < 6) {
			HQCHApplication.getInstance().initToast("旧密码输入错误，密码应在六位以上", Toast.LENGTH_SHORT);
		} else if(!PublicUtil.checkPassword(oldPWStr)) {
			HQCHApplication.getInstance().initToast("旧密码输入错误，密码应该只包含字母和数字", Toast.LENGTH_SHORT);
		} else if(newPWStr.length() < 6) {
			HQCHApplication.getInstance().initToast("新密码输入错误，密码应在六位以上", Toast.LENGTH_SHORT);
		} else if(!PublicUtil.checkPassword(newPWStr)) {
			HQCHApplication.getInstance().initToast("新密码输入错误，密码应该只包含字母和数字", Toast.LENGTH_SHORT);
		} else {
			// 4 is the request code reused by getData and onHandlerReturn.
			initData(4);
		}
	}
	
	/**
	 * @Title: initWidget
	 * @Description: 初始化控件
	 */
	private void initWidget() {
		oldPW = (EditText) findViewById(R.id.modify_oldpw_et);
		newPW = (EditText) findViewById(R.id.modify_newpw_et);
		recheckPW = (EditText) findViewById(R.id.modify_recheck_pw_et);
	}
	
	/**
	 * 加载网络数据(初始化)
	 */
	protected void initData(final int reqType) {
		initArray();
		switch (reqType) {
		case 4:
			showPd("正在提交中...");
			initParams();
			getData(4);
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * @Title: initParams
	 * @Description: 初始化请求参数
	 */
	private void initParams() {
		// Parallel lists: token, old and new password must be added in the same order as their
		// keys.
		keys.add("token");
		keys.add("oldpassword");
		keys.add("newpassword");
		
		values.add(HQCHApplication.mHelper.getToken());
		values.add(oldPWStr);
		values.add(newPWStr);
	}
	
	/**
	 * 从服务器加载数据
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_update_pass.json", keys, values, "post");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what) {
		case 4: {
			// The dialog opened by showPd is dismissed before the outcome is checked, so it closes
			// in every case.
			if(pd != null)
				pd.dismiss();
			if(checkNull(result)) {
				HQCHApplication.getInstance().initToast("密码更新失败", Toast.LENGTH_SHORT);
			} else {
				ReturnVo returnVo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(returnVo == null) {
					HQCHApplication.getInstance().initToast("密码更新失败", Toast.LENGTH_SHORT);
				} else if("1".equals(returnVo.getRet())) {
					HQCHApplication.getInstance().initToast("密码更新成功", Toast.LENGTH_SHORT);
					// Keeps the password saved at login in step with the new one on the server.
					HQCHApplication.mHelper.putPassword(newPWStr);
					// Result code 2 tells the calling screen that the password changed.
					setResult(2);
					finish();
				} else
					HQCHApplication.getInstance().initToast(returnVo.getError(), Toast.LENGTH_SHORT);
			}
			break;
		}
		default:
			break;
		}
	}
}
