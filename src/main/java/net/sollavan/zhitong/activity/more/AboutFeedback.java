/*
 * Collects a contact string and a feedback text and posts them to the feedback endpoint. The top
 * bar's right "提交" slot calls subData(), which checks both fields before initData(4) shows a
 * progress dialog, fills keys/values and starts the request through httpRequestToWeb. The reply
 * comes back through onHandlerReturn with msg.what 4, which closes the dialog and shows a toast
 * for the outcome. The same number 4 must be used in initData, getData and onHandlerReturn,
 * because each switch ignores any other value.
 */
package net.sollavan.zhitong.activity.more;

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
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 *意见反馈
 */
public class AboutFeedback extends BaseActivity {
	private EditText contact;				//联系方式
	private EditText content;					//反馈内容
	/**
	 * Copies of the field text taken in subData, so initParams sends exactly the text that was
	 * checked.
	 */
	private String contactStr;
	private String contentStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_feedback);
		
		this.initTop();
		
		this.contact = (EditText) this.findViewById(R.id.about_feedback_contact);
		this.content = (EditText) this.findViewById(R.id.about_feedback_content);
	}
	
	private void initTop() {
		this.leftLL = (LinearLayout) this.findViewById(R.id.top_menu_left_ll);
		this.leftIv = (ImageView) this.findViewById(R.id.top_menu_left_iv);
		this.leftTv = (TextView) this.findViewById(R.id.top_menu_left_tv);
		this.mainTv = (TextView) this.findViewById(R.id.top_menu_main_tv);
		this.seTitleTv = (TextView) this.findViewById(R.id.top_menu_setitle_tv);
		this.rightLL = (LinearLayout) this.findViewById(R.id.top_menu_right_ll);
		this.rightIv = (ImageView) this.findViewById(R.id.top_menu_right_iv);
		this.rightTv = (TextView) this.findViewById(R.id.top_menu_right_tv);
		
		// Sets the title to "意见反馈" with a back icon on the left and the text "提交" on the right;
		// the right slot is the only way to submit.
		this.topMenu(true, "意见反馈", "", true, true, R.drawable.topmenu_left_back, 
				false, "", true, false, 0, true, "提交");
		
		this.setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				subData();				//提交数据
			}

			@Override
			public void leftLinOnClick() {
				AboutFeedback.this.finish();
			}
			
		});
	}
	
	//提交数据
	private void subData() {
		// Reads both inputs on every tap, so edits made after an earlier submit are sent.
		this.contactStr = this.contact.getText().toString();
		this.contentStr = this.content.getText().toString();
		
		// The contact check comes first, so if both fields are empty only the contact prompt
		// appears and no request is made.
		if(CheckString.isNull(this.contactStr)) {
			HQCHApplication.getInstance().initToast("请输入您的电话、QQ或者邮箱", Toast.LENGTH_SHORT);
		} else if(CheckString.isNull(this.contentStr)) {
			HQCHApplication.getInstance().initToast("请输入您的建议或意见", Toast.LENGTH_SHORT);
		} else {
			this.initData(4);
		}
	}

	@Override
	protected void initData(int type) {
		// initArray runs on every submit, before initParams appends the two pairs to keys and
		// values.
		this.initArray();
		switch(type) {
			case 4://提交数据
				this.showPd("正在提交中...");
				this.initParams();
				this.getData(4);
				break;
		}
	}

	//初始化请求参数
	private void initParams() {
		// Keys and values are matched by position, so "contact" pairs with contactStr and
		// "content" with contentStr; the two lists must be added in the same order.
		this.keys.add("contact");
		this.keys.add("content");
		this.values.add(this.contactStr);
		this.values.add(this.contentStr);
	}
	
	private void getData(int msgWhat) {
		switch(msgWhat) {
			case 4://提交数据
				// Sends the pairs with method "post"; publicHandler is where the reply is
				// delivered to onHandlerReturn.
				this.httpRequestToWeb(msgWhat, this.publicHandler, "https://www.jobsite.example/open/api/about_feedback.json", this.keys, this.values, "post");
				break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what) {
			case 4://提交数据
				// The dialog is closed before the result is examined, so it goes away on failure
				// as well as on success.
				if(this.pd != null) {
					this.pd.dismiss();
				}
				if(this.checkNull(result)) {//判断返回数据是否正确
					HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
				} else {
					ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
					if(vo != null) {
						String ret = vo.getRet();
						// Only a ret of "1" counts as success; any other ret shows the server's
						// error text. Nothing here clears the inputs or closes the screen.
						if("1".equals(ret)) {
							HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
						} else {
							HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
						}
					} else {
						HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
					}
				}
				break;
		}
	}
}
