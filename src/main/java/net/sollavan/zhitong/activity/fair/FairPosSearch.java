/*
 * Gathers job-fair position search criteria and opens the result screen with them. Fair area and
 * years of work are picked from lists read out of assets files by column, the categories from the
 * category picker; each answer is saved in the shared helper by onActivityResult and shown again
 * by showChoices. The search button copies the keyword and the helper's six saved values into a
 * new record and opens the result screen without waiting for an answer, so nothing here changes
 * when it closes.
 */
package net.sollavan.zhitong.activity.fair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.searchjob.City2;
import net.sollavan.zhitong.activity.searchjob.PostOriginal;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.file.AssetsIO;
import net.sollavan.zhitong.vo.searchjob.SearchRecordVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 招聘会职位搜索：keyword, fair area (City2 over fair_area.txt), job categories (PostOriginal) and
 * years of work (City2 over fair_work.txt), kept in the helper for next time; the search opens
 * FairPosResult.
 */
public class FairPosSearch extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for the three pickers; onActivityResult also checks the result code each
	 * picker returns.
	 */
	private static final int REQUEST_AREA = 1;
	private static final int REQUEST_POST = 2;
	private static final int REQUEST_WORK = 3;

	private EditText keywordEt;
	private TextView locTv, postTv, workTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.older_search_form);
		initTop();
		keywordEt = (EditText) findViewById(R.id.search_form_keyword_et);
		((TextView) findViewById(R.id.search_form_first_label)).setText("招聘会地区");
		((TextView) findViewById(R.id.search_form_second_label)).setText("职位类别");
		((TextView) findViewById(R.id.search_form_third_label)).setText("工作年限");
		locTv = (TextView) findViewById(R.id.search_form_first_tv);
		postTv = (TextView) findViewById(R.id.search_form_second_tv);
		workTv = (TextView) findViewById(R.id.search_form_third_tv);
		findViewById(R.id.search_form_first_ll).setOnClickListener(this);
		findViewById(R.id.search_form_second_ll).setOnClickListener(this);
		findViewById(R.id.search_form_third_ll).setOnClickListener(this);
		findViewById(R.id.search_form_btn).setOnClickListener(this);
		// This form keeps no search history, so the shared layout's history list is hidden.
		findViewById(R.id.search_form_history_lv).setVisibility(View.GONE);
		showChoices();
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
		topMenu(true, "招聘会职位", "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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

	private void showChoices() {
		locTv.setText(orAny(HQCHApplication.mHelper.getFairRegionName()));
		postTv.setText(orAny(HQCHApplication.mHelper.getFairPostName()));
		workTv.setText(orAny(HQCHApplication.mHelper.getFairWorkName()));
	}

	private static String orAny(String name) {
		// A null or empty saved name shows as 不限.
		return CheckString.isNull(name) ? "不限" : name;
	}

	private static ArrayList<String> split(String joined) {
		// Comma-joined string to a fresh ArrayList for the picker extras: a,b gives [a, b], and
		// null or empty gives an empty list.
		return CheckString.isNull(joined) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(joined.split(",")));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.search_form_first_ll:
			intent = new Intent(this, City2.class);
			// Codes and names come from two separate reads of the same file; because column skips
			// the same lines both times, the two lists stay matched by position.
			intent.putStringArrayListExtra("city_code", codes("fair_area.txt"));
			intent.putStringArrayListExtra("city_name", names("fair_area.txt"));
			startActivityForResult(intent, REQUEST_AREA);
			break;
		case R.id.search_form_second_ll:
			intent = new Intent(this, PostOriginal.class);
			intent.putStringArrayListExtra("code_list", split(HQCHApplication.mHelper.getFairPostCode()));
			intent.putStringArrayListExtra("name_list", split(HQCHApplication.mHelper.getFairPostName()));
			startActivityForResult(intent, REQUEST_POST);
			break;
		case R.id.search_form_third_ll:
			intent = new Intent(this, City2.class);
			intent.putStringArrayListExtra("city_code", codes("fair_work.txt"));
			intent.putStringArrayListExtra("city_name", names("fair_work.txt"));
			// Only the work picker is given a key, and onActivityResult accepts result code 2 for
			// the area picker but 3 for the work picker.
			intent.putExtra("key", "fair_pos_search_work");
			startActivityForResult(intent, REQUEST_WORK);
			break;
		case R.id.search_form_btn:
			SearchRecordVo vo = new SearchRecordVo();
			// Location holds the fair area and the work fields hold the years of work; the
			// industry fields are left unset.
			vo.setKeyword(keywordEt.getText().toString().trim());
			vo.setLocation_code(HQCHApplication.mHelper.getFairRegionCode());
			vo.setLocation_name(HQCHApplication.mHelper.getFairRegionName());
			vo.setCategory_code(HQCHApplication.mHelper.getFairPostCode());
			vo.setCategory_name(HQCHApplication.mHelper.getFairPostName());
			vo.setWork_code(HQCHApplication.mHelper.getFairWorkCode());
			vo.setWork_name(HQCHApplication.mHelper.getFairWorkName());
			search(vo);
			break;
		default:
			break;
		}
	}

	private void search(SearchRecordVo vo) {
		Intent intent = new Intent(this, FairPosResult.class);
		intent.putExtra("search_job", vo);
		// Started without a request code, so returning from the results needs no handling here.
		startActivity(intent);
	}

	/** the codes (index 0) or names (index 1) of an assets file of "code=name" lines */
	private ArrayList<String> column(String fileName, int index) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			// Example: a=b gives a at index 0 and b at index 1; a=b=c keeps only a and b; a line
			// with no = is skipped, and so is a=, since String.split drops its empty last piece.
			for (String line : AssetsIO.readLines(fileName, this)) {
				String[] strs = line.split("=");
				if (strs.length > 1) {
					list.add(strs[index]);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	private ArrayList<String> codes(String fileName) {
		return column(fileName, 0);
	}

	private ArrayList<String> names(String fileName) {
		return column(fileName, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch needs non-null data, so a picker closed without data leaves the saved choice
		// as it was.
		if (requestCode == REQUEST_AREA && resultCode == 2 && data != null) {
			HQCHApplication.mHelper.putFairRegionCode(data.getStringExtra("city2_code"));
			HQCHApplication.mHelper.putFairRegionName(data.getStringExtra("city2_name"));
		} else if (requestCode == REQUEST_POST && resultCode == 2 && data != null) {
			HQCHApplication.mHelper.putFairPostCode(data.getStringExtra("post_code"));
			HQCHApplication.mHelper.putFairPostName(data.getStringExtra("post_name"));
		} else if (requestCode == REQUEST_WORK && resultCode == 3 && data != null) {
			HQCHApplication.mHelper.putFairWorkCode(data.getStringExtra("city2_code"));
			HQCHApplication.mHelper.putFairWorkName(data.getStringExtra("city2_name"));
		}
		// Runs after every result so the labels always follow the helper.
		showChoices();
	}

	@Override
	protected void initData(int page) {
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
	}
}
