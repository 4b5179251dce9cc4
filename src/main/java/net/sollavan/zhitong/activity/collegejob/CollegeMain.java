/*
 * Gathers four campus-job search criteria and starts the search. The keyword is read from the text
 * field at search time, while location, categories and date are each chosen in a picker opened for
 * result, stored in the shared helper by onActivityResult and shown again by showChoices. Both the
 * search button and a tap on a history row go through search, which opens the result screen for
 * result so the history is reloaded from the database when it closes. Leaving by the top-left
 * button or the back key always goes through backToMain.
 */
package net.sollavan.zhitong.activity.collegejob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.searchjob.City;
import net.sollavan.zhitong.activity.searchjob.City2;
import net.sollavan.zhitong.activity.searchjob.PostOriginal;
import net.sollavan.zhitong.db.DBSearchJob;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.vo.searchjob.SearchRecordVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 校园招聘：keyword, location (City), job categories (PostOriginal) and publish date (City2 over
 * Main's date list), kept in the helper for next time; the search opens CollegeSearchResult, which
 * records it and sends the date as the "update" filter it reads from the industry fields, and the
 * recent searches listed below run again on a tap.
 */
public class CollegeMain extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Request codes tell onActivityResult which picker answered; each picker's own result code is
	 * checked there as well.
	 */
	private static final int REQUEST_LOC = 1;
	private static final int REQUEST_POST = 2;
	private static final int REQUEST_DATE = 3;
	private static final int REQUEST_RESULT = 4;

	private EditText keywordEt;
	private TextView locTv, postTv, dateTv;
	private ListView historyLv;
	private DBSearchJob dbSearchJob;
	/**
	 * Rows of the history list in display order; onItemClick indexes it with the list position, so
	 * it must always be replaced together with the adapter.
	 */
	private ArrayList<SearchRecordVo> historyList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.older_search_form);
		// Opened before showHistory, which reads from it.
		dbSearchJob = new DBSearchJob(this);
		initTop();
		keywordEt = (EditText) findViewById(R.id.search_form_keyword_et);
		((TextView) findViewById(R.id.search_form_first_label)).setText("工作地点");
		((TextView) findViewById(R.id.search_form_second_label)).setText("职位类别");
		((TextView) findViewById(R.id.search_form_third_label)).setText("发布日期");
		locTv = (TextView) findViewById(R.id.search_form_first_tv);
		postTv = (TextView) findViewById(R.id.search_form_second_tv);
		dateTv = (TextView) findViewById(R.id.search_form_third_tv);
		findViewById(R.id.search_form_first_ll).setOnClickListener(this);
		findViewById(R.id.search_form_second_ll).setOnClickListener(this);
		findViewById(R.id.search_form_third_ll).setOnClickListener(this);
		findViewById(R.id.search_form_btn).setOnClickListener(this);
		historyLv = (ListView) findViewById(R.id.search_form_history_lv);
		historyLv.setOnItemClickListener(this);
		// Called only after every view field is found, since both fill those views.
		showChoices();
		showHistory();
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
		topMenu(true, "校园招聘", "", true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
			}

			@Override
			public void leftLinOnClick() {
				backToMain();
			}
		});
	}

	private void showChoices() {
		locTv.setText(orAny(HQCHApplication.mHelper.getCollegeRegionName()));
		postTv.setText(orAny(HQCHApplication.mHelper.getCollegePostName()));
		dateTv.setText(orAny(HQCHApplication.mHelper.getCollegeDateName()));
	}

	private static String orAny(String name) {
		// A null or empty stored name shows as 不限.
		return CheckString.isNull(name) ? "不限" : name;
	}

	private void showHistory() {
		// Re-read in full on every call, so a search recorded by the result screen appears when
		// showHistory runs again on return.
		historyList = dbSearchJob.getAllSearchRecordForCollege();
		ArrayList<String> lines = new ArrayList<String>();
		for (SearchRecordVo vo : historyList) {
			lines.add(describe(vo));
		}
		historyLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}

	/** keyword, location, categories and industries that are set, joined with "+" */
	private static String describe(SearchRecordVo vo) {
		// Example: keyword java, no location, category 会计 and no industry give java+会计; the plus
		// is added only once the builder holds something, so no leading or doubled plus appears.
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] { vo.getKeyword(), vo.getLocation_name(), vo.getCategory_name(), vo.getIndustry_name() }) {
			if (CheckString.isNotNull(s)) {
				sb.append(sb.length() > 0 ? "+" : "").append(s);
			}
		}
		// With every part empty the row reads 全部职位 instead of a blank line.
		return sb.length() > 0 ? sb.toString() : "全部职位";
	}

	private static ArrayList<String> split(String joined) {
		// Turns a comma-joined string into the ArrayList that putStringArrayListExtra needs, for
		// example a,b into [a, b]; null or empty gives an empty list, and String.split drops
		// trailing empty pieces, so a, gives [a].
		return CheckString.isNull(joined) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(joined.split(",")));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.search_form_first_ll:
			intent = new Intent(this, City.class);
			intent.putExtra("key", "search_loc");
			startActivityForResult(intent, REQUEST_LOC);
			break;
		case R.id.search_form_second_ll:
			intent = new Intent(this, PostOriginal.class);
			// Hands the category picker the saved codes and names as two lists matched by
			// position.
			intent.putStringArrayListExtra("code_list", split(HQCHApplication.mHelper.getCollegePostCode()));
			intent.putStringArrayListExtra("name_list", split(HQCHApplication.mHelper.getCollegePostName()));
			startActivityForResult(intent, REQUEST_POST);
			break;
		case R.id.search_form_third_ll:
			intent = new Intent(this, City2.class);
			// The date options come from lists held on the shared main screen object, not from an
			// assets file.
			intent.putStringArrayListExtra("city_code", HQCHApplication.main.posUpdateTimeCodeList);
			intent.putStringArrayListExtra("city_name", HQCHApplication.main.posUpdateTimeNameList);
			intent.putExtra("key", "college_main_date");
			startActivityForResult(intent, REQUEST_DATE);
			break;
		case R.id.search_form_btn:
			SearchRecordVo vo = new SearchRecordVo();
			// The date choice goes into the industry code and name fields, which is why describe
			// shows it as the last of its four parts.
			vo.setKeyword(keywordEt.getText().toString().trim());
			vo.setLocation_code(HQCHApplication.mHelper.getCollegeRegionCode());
			vo.setLocation_name(HQCHApplication.mHelper.getCollegeRegionName());
			vo.setCategory_code(HQCHApplication.mHelper.getCollegePostCode());
			vo.setCategory_name(HQCHApplication.mHelper.getCollegePostName());
			vo.setIndustry_code(HQCHApplication.mHelper.getCollegeDateCode());
			vo.setIndustry_name(HQCHApplication.mHelper.getCollegeDateName());
			search(vo);
			break;
		default:
			break;
		}
	}

	private void search(SearchRecordVo vo) {
		Intent intent = new Intent(this, CollegeSearchResult.class);
		intent.putExtra("search_job", vo);
		// Started for result so that onActivityResult reloads the history when the result screen
		// closes, whatever result code it gives.
		startActivityForResult(intent, REQUEST_RESULT);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reruns the stored record as it is, with its own keyword and choices, without changing
		// the helper's saved choices.
		search(historyList.get(position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch also needs non-null data, so a picker closed without returning data leaves
		// the saved choice as it was.
		if (requestCode == REQUEST_LOC && resultCode == 1 && data != null) {
			HQCHApplication.mHelper.putCollegeRegionCode(data.getStringExtra("city_code"));
			HQCHApplication.mHelper.putCollegeRegionName(data.getStringExtra("city_name"));
		} else if (requestCode == REQUEST_POST && resultCode == 2 && data != null) {
			HQCHApplication.mHelper.putCollegePostCode(data.getStringExtra("post_code"));
			HQCHApplication.mHelper.putCollegePostName(data.getStringExtra("post_name"));
		} else if (requestCode == REQUEST_DATE && resultCode == 3 && data != null) {
			HQCHApplication.mHelper.putCollegeDateCode(data.getStringExtra("city2_code"));
			HQCHApplication.mHelper.putCollegeDateName(data.getStringExtra("city2_name"));
		} else if (requestCode == REQUEST_RESULT) {
			showHistory();
		}
		// Runs for every result, including ignored ones, so the labels always match the helper.
		showChoices();
	}

	/** Main reads the sign-in state again on result code 2. */
	private void backToMain() {
		setResult(2);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so it sets the same result as the top-left button; returning true
		// stops the default handling, which would finish without that result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData(int page) {
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
	}
}
