/*
 * Full-screen text editor for one resume field that is chosen by the "key" extra. The "language"
 * extra picks Chinese (0) or English (1) labels, and the "content" extra fills the editor. Saving
 * sends the trimmed text back with result code 10 under "resume_edit_str". The back button in the
 * top menu and the device back key both ask for confirmation before leaving without saving.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 简历编辑
 *
 */
public class ResumeEdit extends BaseActivity{
	
	/**
	 * The Intent extra name the caller reads to get the edited text.
	 */
	private static final String back_resume_edit_key = "resume_edit_str";

	private EditText et;
	
	// 主键
	private String tag;
	
	// 中文/英文
	private int language;
	
	// 内容
	private String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_edit);
		
		tag = getIntent().getStringExtra("key");
		language = getIntent().getIntExtra("language", 0);
		content = getIntent().getStringExtra("content");
		
		// Only career_obj, work_desc and leave_reason with language 0 or 1 call initTop. Any other
		// key or language leaves the top menu unset and its click listener unregistered.
		if (null != tag && "career_obj".equals(tag)) {
			if (language == 0) {
				initTop("自我评价", "保存");
			} else if (language == 1) {
				initTop("Self Assessment", "Save");
			}
		} else if (null != tag && "work_desc".equals(tag)) {
			if (language == 0) {
				initTop("工作描述", "保存");
			} else if (language == 1) {
				initTop("Work Description", "Save");
			}
		} else if (null != tag && "leave_reason".equals(tag)) {
			if (language == 0) {
				initTop("离职原因", "保存");
			} else if (language == 1) {
				initTop("Leave Reason", "Save");
			}
		}
		
		initWidget();
	}
	
	private void initTop(String title, String rightText) {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		
		// Unlike ResumeCenter, the right side is turned on and shows rightText, so it acts as the
		// save button.
		topMenu(
				true,
				title,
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
				rightText);
		
		setClickListener(new TopMenu.ITopMenuClickListener() {
			
			@Override
			public void rightLinOnClick() {
				// 保存
				backToPrePage();
			}
			
			@Override
			public void leftLinOnClick() {
				// 返回
				showDialog();
			}
		});
	}
	
	/**
	 * The positive button finishes the screen with no result set. The negative button passes a
	 * null listener, so it only closes the dialog.
	 */
	private void showDialog() {
		new AlertDialog.Builder(ResumeEdit.this)
		.setTitle("信息确认")
		.setMessage("您还没有保存当前内容，确定退出吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ResumeEdit.this.finish();
			}
		}).setNegativeButton("取消", null).create().show();
	}
	
	private void initWidget() {
		et = (EditText) findViewById(R.id.resume_edit_et);
		// A null content leaves the editor empty.
		et.setText(content);
	}
	
	/**
	 * Makes no network requests; both overrides are empty so the base class contract is met.
	 */
	@Override
	protected void initData(int type) {
		
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
        // Catches the device back key so it goes through the same unsaved-changes dialog as the
        // top-menu back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	showDialog();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	private void backToPrePage() {
		Intent intent = new Intent();
		// Trims leading and trailing whitespace, so text made only of spaces comes back as an
		// empty string.
		intent.putExtra(back_resume_edit_key, et.getText().toString().trim());
		setResult(10, intent);
		finish();
	}
}
