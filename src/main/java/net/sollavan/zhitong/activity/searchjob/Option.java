/*
 * Activity where the user sets search filters for update date, degree, work experience and
 * arrangement. Each row opens the City2 picker for a result, and the returned code and name are
 * written at once to HQCHApplication.mHelper. When the "key" extra is "college", a separate
 * college set of stored values is used and the work experience row is hidden. "完成" reads the
 * stored values back from the helper and returns them with result code 1. The left button and the
 * back key ask for confirmation first, then finish without setting a result.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.widget.TopMenu;

public class Option extends BaseActivity implements View.OnClickListener{

	/**
	 * Value of the "key" extra. Only "college" selects the college set of stored options; null or
	 * any other value selects the default set.
	 */
	private String tag;
	
	private RelativeLayout dateRL;
	private RelativeLayout educationRL;
	private RelativeLayout workExpeRL;
	private RelativeLayout arrangeRL;
	
	private TextView dateTv;
	private TextView educationTv;
	private TextView workExperTv;
	private TextView arrangeTv;
	
	/**
	 * Last code and name returned by the picker for each row. They are set only in
	 * onActivityResult and are copied to the helper there, so the helper, not these fields, is
	 * what "完成" returns.
	 */
	private String dateCode;
	private String dateName;
	private String degreeCode;
	private String degreeName;
	private String workExpCode;
	private String workExpName;
	private String arrangeCode;
	private String arrangeName;
	
	/**
	 * Request codes passed to startActivityForResult in onClick and matched again in
	 * onActivityResult to tell which row a picker result belongs to.
	 */
	private final static int REQUEST_UPDATE_DATE = 0;
	private final static int REQUEST_DEGREE = 1;
	private final static int REQUEST_WORK_EXP = 2;
	private final static int REQUEST_RANGE_WAY = 3;
	
	/**
	 * Extra keys of the result sent back by "完成". The city2 pair holds the same strings that
	 * onActivityResult reads from the picker's result.
	 */
	private static final String back_city2_code_key = "city2_code";
	private static final String back_city2_name_key = "city2_name";
	private static final String back_update_date_code_key = "update_date_code";
	private static final String back_update_date_name_key = "update_date_name";
	private static final String back_degree_code_key = "degree_code";
	private static final String back_degree_name_key = "degree_name";
	private static final String back_work_exp_code_key = "work_exp_code";
	private static final String back_work_exp_name_key = "work_exp_name";
	private static final String back_range_way_code_key = "range_way_code";
	private static final String back_range_way_name_key = "range_way_name";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// tag must be read before intiWidget and initLastRecord, since both branch on it.
		// initLastRecord also needs the TextViews that intiWidget looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option);
		tag = getIntent().getStringExtra("key");
		
		initTop();
		intiWidget();
		initLastRecord();
	}
	
	@Override
	protected void initData(int type) {
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
	}
	
	/**
	 * The view fields assigned here are inherited from BaseActivity. They are filled before
	 * topMenu and setClickListener are called.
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

		topMenu(true, "选项", "", 
				true, true, R.drawable.topmenu_left_back, 
				false, "", true, 
				false, 0, true, 
				"完成");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				// Every extra is read from the helper rather than from this activity's fields, so
				// options left unchanged in this session are returned too. In college mode the
				// work experience extras are never put, and getStringExtra for them gives null to
				// the caller.
				Intent intent = new Intent();
				if (null != tag&&"college".equals(tag)) {
					intent.putExtra(back_update_date_code_key, HQCHApplication.mHelper.getCollegeOptionUpdateDateCode());
					intent.putExtra(back_update_date_name_key, HQCHApplication.mHelper.getCollegeOptionUpdateDateName());
					intent.putExtra(back_degree_code_key, HQCHApplication.mHelper.getCollegeOptionDegreeCode());
					intent.putExtra(back_degree_name_key, HQCHApplication.mHelper.getCollegeOptionDegreeName());
					intent.putExtra(back_range_way_code_key, HQCHApplication.mHelper.getCollegeOptionArrangeCode());
					intent.putExtra(back_range_way_name_key, HQCHApplication.mHelper.getCollegeOptionArrangeName());
				}else {
					intent.putExtra(back_update_date_code_key, HQCHApplication.mHelper.getOptionUpdateDateCode());
					intent.putExtra(back_update_date_name_key, HQCHApplication.mHelper.getOptionUpdateDateName());
					intent.putExtra(back_degree_code_key, HQCHApplication.mHelper.getOptionDegreeCode());
					intent.putExtra(back_degree_name_key, HQCHApplication.mHelper.getOptionDegreeName());
					intent.putExtra(back_work_exp_code_key, HQCHApplication.mHelper.getOptionWorkCode());
					intent.putExtra(back_work_exp_name_key, HQCHApplication.mHelper.getOptionWorkName());
					intent.putExtra(back_range_way_code_key, HQCHApplication.mHelper.getOptionArrangeCode());
					intent.putExtra(back_range_way_name_key, HQCHApplication.mHelper.getOptionArrangeName());
				}
				// The result code is 1, not RESULT_OK (-1), so the caller must check for 1.
				Option.this.setResult(1, intent);
				
				finish();
			}
			
			@Override
			public void leftLinOnClick() {
				showDialog();
			}
		});
		
	}
	
	/**
	 * The positive button finishes without calling setResult, so the caller gets RESULT_CANCELED.
	 * The negative button has a null listener and only dismisses the dialog. Picks already saved
	 * in onActivityResult stay in the helper either way.
	 */
	private void showDialog() {
		new AlertDialog.Builder(Option.this)
				.setTitle("信息确认")
				.setMessage("您还没有保存当前内容，确定退出吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Option.this.finish();
							}
						})
				.setNegativeButton("取消", null)
				.create().show();
	}
	
	private void intiWidget() {
		
		dateRL = (RelativeLayout) findViewById(R.id.option_updatedate_rl);
		educationRL = (RelativeLayout) findViewById(R.id.option_education_rl);
		workExpeRL = (RelativeLayout) findViewById(R.id.option_workexpe_rl);
		arrangeRL = (RelativeLayout) findViewById(R.id.option_arrange_rl);
		
		dateTv = (TextView) findViewById(R.id.option_date_tv);
		educationTv = (TextView) findViewById(R.id.option_education_tv);
		workExperTv = (TextView) findViewById(R.id.option_workexpe_tv);
		arrangeTv = (TextView) findViewById(R.id.option_arrange_tv);
		
		// All four rows share this activity as their click listener, and onClick dispatches on the
		// view id.
		dateRL.setOnClickListener(this);
		educationRL.setOnClickListener(this);
		workExpeRL.setOnClickListener(this);
		arrangeRL.setOnClickListener(this);
		
		// College search has no work experience option
		if (null != tag&&"college".equals(tag)) {
			workExpeRL.setVisibility(View.GONE);
			educationRL.setBackgroundResource(R.drawable.bg_bottom_round_se);
		}
	}
	
	/**
	 * Fills each row's text from the stored names of the set chosen by tag, using a placeholder
	 * when CheckString.isNull reports the name empty. Only the arrangement default is also written
	 * back to the helper. For example, on a first visit with no stored arrangement, the row shows
	 * "列表", the helper gets code "0" and name "列表", and "完成" returns range_way_code "0". The date,
	 * degree and work experience placeholders are display-only, so their stored values stay empty.
	 */
	private void initLastRecord() {
		if (null != tag&&"college".equals(tag)) {
			String updateDateStr = HQCHApplication.mHelper.getCollegeOptionUpdateDateName();
			String degreeStr = HQCHApplication.mHelper.getCollegeOptionDegreeName();
			String arrageStr = HQCHApplication.mHelper.getCollegeOptionArrangeName();
			if (CheckString.isNull(updateDateStr)) {
				dateTv.setText("所有日期");
			}else {
				dateTv.setText(updateDateStr);
			}
			
			if (CheckString.isNull(degreeStr)) {
				educationTv.setText("不限");
			}else {
				educationTv.setText(degreeStr);
			}
			
			if (CheckString.isNull(arrageStr)) {
				arrangeTv.setText("列表");
				HQCHApplication.mHelper.putCollegeOptionArrangeCode("0");
				HQCHApplication.mHelper.putCollegeOptionArrangeName("列表");
			}else {
				arrangeTv.setText(arrageStr);
			}
		}else {
			String updateDateStr = HQCHApplication.mHelper.getOptionUpdateDateName();
			String degreeStr = HQCHApplication.mHelper.getOptionDegreeName();
			String workExpeStr = HQCHApplication.mHelper.getOptionWorkName();
			String arrageStr = HQCHApplication.mHelper.getOptionArrangeName();
			
			if (CheckString.isNull(updateDateStr)) {
				dateTv.setText("所有日期");
			}else {
				dateTv.setText(updateDateStr);
			}
			
			if (CheckString.isNull(degreeStr)) {
				educationTv.setText("不限");
			}else {
				educationTv.setText(degreeStr);
			}
			
			if (CheckString.isNull(workExpeStr)) {
				workExperTv.setText("不限");
			}else {
				workExperTv.setText(workExpeStr);
			}
			
			if (CheckString.isNull(arrageStr)) {
				arrangeTv.setText("列表");
				HQCHApplication.mHelper.putOptionArrangeCode("0");
				HQCHApplication.mHelper.putOptionArrangeName("列表");
			}else {
				arrangeTv.setText(arrageStr);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each case opens City2 with parallel code and name lists from HQCHApplication.main under
		// "city_code" and "city_name". A "key" string sets the picker's mode, and the request code
		// marks the row.
		switch(v.getId()) {
		case R.id.option_updatedate_rl:
			Intent intent = new Intent(Option.this, City2.class);
			Bundle bundle = new Bundle();
			
			bundle.putStringArrayList("city_code", HQCHApplication.main.posUpdateTimeCodeList);
			bundle.putStringArrayList("city_name", HQCHApplication.main.posUpdateTimeNameList);
			
			// The date row passes "college_main_date" whether or not tag is "college".
			bundle.putString("key", "college_main_date");
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_UPDATE_DATE);
			break;
			
		case R.id.option_education_rl:
			Intent intent1 = new Intent(Option.this, City2.class);
			Bundle bundle1 = new Bundle();
			
			bundle1.putStringArrayList("city_code", HQCHApplication.main.degreeCodeList);
			bundle1.putStringArrayList("city_name", HQCHApplication.main.degreeNameList);
			
			bundle1.putString("key", "degree");
			intent1.putExtras(bundle1);
			startActivityForResult(intent1, REQUEST_DEGREE);
			break;
			
		case R.id.option_workexpe_rl:
			Intent intent2 = new Intent(Option.this, City2.class);
			Bundle bundle2 = new Bundle();
			
			bundle2.putStringArrayList("city_code", HQCHApplication.main.workCodeList);
			bundle2.putStringArrayList("city_name", HQCHApplication.main.workNameList);
			
			bundle2.putString("key", "fair_pos_search_work");
			intent2.putExtras(bundle2);
			startActivityForResult(intent2, REQUEST_WORK_EXP);
			break;
			
		case R.id.option_arrange_rl:
			Intent intent3 = new Intent(Option.this, City2.class);
			Bundle bundle3 = new Bundle();
			
			bundle3.putStringArrayList("city_code", HQCHApplication.main.arrangeCodeList);
			bundle3.putStringArrayList("city_name", HQCHApplication.main.arrangeNameList);
			
			bundle3.putString("key", "option_arrange");
			intent3.putExtras(bundle3);
			startActivityForResult(intent3, REQUEST_RANGE_WAY);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any return that carries a non-null intent is applied. A
		// return with null data leaves the row and the helper unchanged. The picker's code and
		// name are read under "city2_code" and "city2_name".
		if (requestCode==REQUEST_UPDATE_DATE&&null!=data) {
			dateCode = data.getStringExtra("city2_code");
			dateName = data.getStringExtra("city2_name");
			
			dateTv.setText(dateName);
			if (null != tag&&"college".equals(tag)) {
				HQCHApplication.mHelper.putCollegeOptionUpdateDateCode(dateCode);
				HQCHApplication.mHelper.putCollegeOptionUpdateDateName(dateName);
			}else {
				HQCHApplication.mHelper.putOptionUpdateDateCode(dateCode);
				HQCHApplication.mHelper.putOptionUpdateDateName(dateName);
			}
		}else if (requestCode==REQUEST_WORK_EXP&&null!=data) {
			workExpCode = data.getStringExtra("city2_code");
			workExpName = data.getStringExtra("city2_name");
			workExperTv.setText(workExpName);
			
			// Only the default set is written here, because the work experience row is hidden in
			// college mode and cannot be clicked there.
			HQCHApplication.mHelper.putOptionWorkCode(workExpCode);
			HQCHApplication.mHelper.putOptionWorkName(workExpName);
		}else if (requestCode==REQUEST_DEGREE&&null!=data) {
			degreeCode = data.getStringExtra("city2_code");
			degreeName = data.getStringExtra("city2_name");
			educationTv.setText(degreeName);
			
			if (null != tag&&"college".equals(tag)) {
				HQCHApplication.mHelper.putCollegeOptionDegreeeCode(degreeCode);
				HQCHApplication.mHelper.putCollegeOptionDegreeeName(degreeName);
			}else {
				HQCHApplication.mHelper.putOptionDegreeeCode(degreeCode);
				HQCHApplication.mHelper.putOptionDegreeeName(degreeName);
			}
		}else if (requestCode==REQUEST_RANGE_WAY&&null!=data) {
			arrangeCode = data.getStringExtra("city2_code");
			arrangeName = data.getStringExtra("city2_name");
			arrangeTv.setText(arrangeName);
			
			if (null != tag&&"college".equals(tag)) {
				HQCHApplication.mHelper.putCollegeOptionArrangeCode(arrangeCode);
				HQCHApplication.mHelper.putCollegeOptionArrangeName(arrangeName);
			}else {
				HQCHApplication.mHelper.putOptionArrangeCode(arrangeCode);
				HQCHApplication.mHelper.putOptionArrangeName(arrangeName);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity does not finish at once. The
		// dialog decides instead. Other keys go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
