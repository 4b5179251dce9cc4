/*
 * Lets a signed-in user send a question with a title and body about the company whose name and id
 * arrive as intent extras. The title bar's right button runs subData. subData either opens Login
 * or checks both fields and calls initData, which fills the inherited keys and values lists and
 * posts them. onHandlerReturn reads the reply, and when Login comes back with result code 1,
 * onActivityResult runs subData again so the question is sent without another tap.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.content.Intent;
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
import net.sollavan.zhitong.activity.personcenter.Login;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.widget.TopMenu;

public class Feedback extends BaseActivity {

	private TextView comnameTv;
	private EditText titleEt, contentEt;

	/**
	 * comname and comid come from the launching intent; title and content hold the trimmed text of
	 * the latest submit attempt and are read later by initParams.
	 */
	private String comname, comid, title, content;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		comname = getIntent().getStringExtra("com_name");
		comid = getIntent().getStringExtra("com_id");
		

		initTop();
		initWidget();
	}

	/***
	 * init top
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

		topMenu(true, "我要提问", "", true, true,
				R.drawable.topmenu_left_back, false, "", true, false, 0, true,
				"提交");

		setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {
				// 提交
				subData();
			}

			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}

	/***
	 * init widget
	 */
	private void initWidget() {
		comnameTv = (TextView) findViewById(R.id.feedback_comname_tv);
		titleEt = (EditText) findViewById(R.id.feedback_title_et);
		contentEt = (EditText) findViewById(R.id.feedback_content_et);
		comnameTv.setText(comname);
	}

	/***
	 * submit data
	 */
	private void subData() {
		// An empty token means not logged in: Login opens with request code 0 and the typed text
		// stays in the fields, so the retry in onActivityResult can check it again.
		if (CheckString.isNull(HQCHApplication.mHelper.getToken())) {
			Intent intent = new Intent(this, Login.class);
			startActivityForResult(intent, 0);
		} else {
			// Trimming first makes input of only spaces count as empty; the title is checked
			// before the content, so each tap shows at most one toast.
			title = titleEt.getText().toString().trim();
			content = contentEt.getText().toString().trim();

			if (title == null || "".equals(title)) {
				HQCHApplication.getInstance().initToast("请输入主题", Toast.LENGTH_SHORT);
			} else if (content == null || "".equals(content)) {
				HQCHApplication.getInstance().initToast("请输入内容", Toast.LENGTH_SHORT);
			} else {
				initData(SUBMIT_DATA_WHAT);
			}
		}
	}

	@Override
	protected void initData(int type) {
		initArray();

		switch (type) {
		case SUBMIT_DATA_WHAT:
			showPd("正在提交中...");

			initParams();

			getData(SUBMIT_DATA_WHAT);
			break;

		default:
			break;
		}
	}

	private void initParams() {
		// 拼接整体参数
		keys.add("token");
		keys.add("id");
		keys.add("title");
		keys.add("content");

		values.add(HQCHApplication.mHelper.getToken());
		values.add(comid);
		values.add(title);
		values.add(content);

	}

	private void getData(int msgWhat) {
		switch (msgWhat) {
		case SUBMIT_DATA_WHAT:
			httpRequestToWeb(msgWhat, publicHandler,
					"https://www.recruit.example/open/api/per_ask_com.json", keys, values,
					"post");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case SUBMIT_DATA_WHAT:
			// The progress dialog shown in initData is closed before the reply is examined, so it
			// goes away on every outcome of this request.
			if (pd != null) {
				pd.dismiss();
			}
			// An empty reply or one that does not parse shows a generic failure toast; a ret of
			// "1" counts as success and closes the screen, and any other ret shows the server's
			// error text.
			if (checkNull(result)) {
				HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
			} else {
				ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result,
						ReturnVo.class);

				if (vo != null) {

					String ret = vo.getRet();
					// 请求成功
					if ("1".equals(ret)) {
						HQCHApplication.getInstance().initToast("提交成功", Toast.LENGTH_SHORT);
						finish();
					} else {
						HQCHApplication.getInstance().initToast(vo.getError(),
								Toast.LENGTH_SHORT);
					}
				} else {
					HQCHApplication.getInstance().initToast("提交失败", Toast.LENGTH_SHORT);
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only result code 1 triggers the retry and the request code is not checked; any other
		// result leaves the form as it was.
		if (resultCode == 1) {
			subData();
		}
	}
	

}
