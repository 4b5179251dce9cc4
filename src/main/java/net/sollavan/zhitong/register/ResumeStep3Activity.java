/*
 * Runs the third resume-creation screen, where the user enters one work-experience entry: company,
 * start and end month, position and description. On create it fetches the resume's basic info,
 * whose birthday bounds the start-month picker, and any saved work entries, whose last item
 * pre-fills the form. Company, position and description come back from other screens via
 * onActivityResult. Months come from wheel dialogs. The next button checks every field, then adds
 * or updates the entry depending on whether workId is set, and a token login decides whether to
 * open step 4 or leave. The from value and isBreakRegister decide what back and event messages do.
 */
package net.sollavan.zhitong.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.request.ResumeExpReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeExpResult;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
  * 创建简历的页面(第三界面: 个人经历)
  */
public class ResumeStep3Activity extends BaseActivity {
	private String TAG = ResumeStep3Activity.class.getSimpleName();
	/**
	 * Request codes let onActivityResult tell which child screen (company, position or
	 * description) returned the value.
	 */
	private int REQUEST_CODE_COMPANY = 100;
	private int REQUEST_CODE_POSITION = 101;
	private int REQUEST_CODE_DESCRIPTION = 102;
	/**
	 * Stays 0 until initData reads it; with 0 loadExpInfo fetches nothing and submission is
	 * refused.
	 */
	private int resumeId = 0;
	/**
	 * 0 means the basic info has not arrived yet; the start-time tap then loads it first and opens
	 * the picker from the callback.
	 */
	private long birthday = 0L;
	private int lastJobYear = 0;
	/**
	 * True when the stored login shows a nonzero login count or the screen was opened with from
	 * 101; it swaps the back icon for a close icon and routes back presses through onBackPressed's
	 * from switch instead of a plain finish.
	 */
	private boolean isBreakRegister = false;
	/**
	 * Only 100 and 101 get special handling in onBackPressed, event and checkResumeIntentComplete;
	 * a missing extra gives -1.
	 */
	private int from;
	/**
	 * One month-level format is used both to show picked months and to parse the shown text back
	 * to millis, so the field text must stay in yyyy.MM form for the pickers to read it.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM");
	/**
	 * Set from the position screen's result and passed on to the description screen; it stays 0
	 * until a position is picked there.
	 */
	private int posAssociationType;
	/**
	 * Empty means no saved entry yet, so submission adds; once a saved id is known, later
	 * submissions modify that entry instead of adding another.
	 */
	private String workId = "";
	/**
	 * Holds the field keys already logged by onceInputRecordLog, so each field's first input is
	 * logged only once per screen instance.
	 */
	private Set<String> recordLogSet = Sets.newHashSet();

	@BindView(R.id.iv_back_resumeStep3Activity)
	ImageView ivBack;
	@BindView(R.id.view_lineForCompanyName_resumeStep3Activity)
	View viewLineForCompanyName;
	@BindView(R.id.view_lineForStartTime_resumeStep3Activity)
	View viewLineForStartTime;
	@BindView(R.id.view_lineForPostName_resumeStep3Activity)
	View viewLineForPosName;
	@BindView(R.id.view_lineForDescription_resumeStep3Activity)
	View viewLineForDescription;
	@BindView(R.id.tv_companyName_resumeStep3Activity)
	TextView tvCompanyName;
	@BindView(R.id.tv_startTime_resumeStep3Activity)
	TextView tvStartTime;
	@BindView(R.id.tv_endTime_resumeStep3Activity)
	TextView tvEndTime;
	@BindView(R.id.tv_postName_resumeStep3Activity)
	TextView tvPostName;
	@BindView(R.id.tv_description_resumeStep3Activity)
	TextView tvDescription;

	@Override
	public int getLayoutId() {
		return R.layout.activity_resume_step3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		loadBasicInfo(false);
		loadExpInfo();
	}

	@Override
	protected boolean isFitSystemWindow() {
		return false;
	}

	/**
	 * Fetches basic resume info into birthday and lastJobYear; with isShowDialog true the
	 * start-month picker opens only after the data has arrived, so its minimum is based on the
	 * loaded birthday.
	 */
	public void loadBasicInfo(boolean isShowDialog){
		ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
			@Override
			public void onProcessResult(ResumeBaseResult resumeBaseResult) {
				birthday = resumeBaseResult.getBasicInfo().getBirthday();
				lastJobYear = resumeBaseResult.getBasicInfo().getLastJobYear();
				if(isShowDialog){
					showStartTimeDialog();
				}
			}
		}));
	}

	/**
	 * Sends a registration-step behavior log tagged with the resume id; it is called with step 3
	 * after the entry is saved.
	 */
	public void takeBehaviorLog(String step){
		Map<String, String> map = Maps.newHashMap();
		map.put("resumeId", String.valueOf(resumeId));
		map.put("step", step);
		LogUtil.takeBehaviorLog("per:app:resume:reg", null, null, map);
	}

	/**
	 * Pre-fills the form from the last element of the saved work list and keeps its id in workId,
	 * so the next submission updates that entry instead of adding one.
	 */
	public void loadExpInfo(){
		if(resumeId != 0){
			ApiClient.getApiClientInstance(this).getResumeExpr(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeExpResult>() {
				@Override
				public void onProcessResult(ResumeExpResult resumeExpResult) {
					if(resumeExpResult != null && resumeExpResult.getWorkInfo() != null && resumeExpResult.getWorkInfo().size() != 0){
						ResumeExpResult.WorkInfoDTO workInfoDTO = resumeExpResult.getWorkInfo().get(resumeExpResult.getWorkInfo().size() - 1);
						workId = String.valueOf(workInfoDTO.getId());
						tvCompanyName.setText(workInfoDTO.getComName());
						// Server dates may use dashes; a value in yyyy-MM form becomes yyyy.MM so
						// the pickers can parse it with simpleDateFormat.
						if(workInfoDTO.getBegin().contains("-")){
							tvStartTime.setText(workInfoDTO.getBegin().replace("-", "."));
						}else{
							tvStartTime.setText(workInfoDTO.getBegin());
						}
						// A null, empty or 至今 end date is all shown as 至今, the open-ended value
						// the end picker also offers.
						if(workInfoDTO.getEnd() != null && !workInfoDTO.getEnd().equals("至今") && !workInfoDTO.getEnd().isEmpty()){
							if(workInfoDTO.getEnd().contains("-")){
								tvEndTime.setText(workInfoDTO.getEnd().replace("-", "."));
							}else{
								tvEndTime.setText(workInfoDTO.getEnd());
							}
						}else{
							tvEndTime.setText("至今");
						}
						tvPostName.setText(workInfoDTO.getJobNameStr());
						tvDescription.setText(workInfoDTO.getDescription());
					}
				}
			}));
		}
	}

	/**
	 * Builds the extras that initData reads back under the same keys.
	 */
	public static Bundle getBundle(int resumeId, int from){
		Bundle args = new Bundle();
		args.putInt("resumeId", resumeId);
		args.putInt("from", from);
		return args;
	}
	@Override
	public void initData(Bundle bundle) {
		resumeId = bundle.getInt("resumeId", 0);
		from = bundle.getInt("from", -1);
		// With no stored login result isBreakRegister stays false and back simply finishes.
		if(SPUtils.getInstance().getLoginResult() != null){
			isBreakRegister = SPUtils.getInstance().getLoginResult().getLoginCount() != 0 || from == 101;
			if(isBreakRegister){
				ivBack.setImageResource(R.mipmap.close_icon);
				LogUtil.takeBehaviorLog("per:app:PerfectResume:GetResumeReg", "step:", "2");
			}
		}
	}

	@Override
	public void initView() {
		tvCompanyName.addTextChangedListener(new MyTextWatcher(viewLineForCompanyName));
		tvStartTime.addTextChangedListener(new MyTextWatcher(viewLineForStartTime));
		// The end time shares the start-time underline, because initLine's start-time case checks
		// both fields and colors the line red while either is empty.
		tvEndTime.addTextChangedListener(new MyTextWatcher(viewLineForStartTime));
		tvPostName.addTextChangedListener(new MyTextWatcher(viewLineForPosName));
		tvDescription.addTextChangedListener(new MyTextWatcher(viewLineForDescription));
	}

	@Override
	@OnClick({R.id.btn_next_resumeStep3Activity, R.id.view_touchAreaForCompanyName_resumeStep3Activity,
			R.id.view_touchAreaForStartTime_resumeStep3Activity, R.id.view_touchAreaForEndTime_resumeStep3Activity,
			R.id.view_touchAreaForPostName_resumeStep3Activity, R.id.view_touchAreaForDescription_resumeStep3Activity,
			R.id.iv_back_resumeStep3Activity})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.btn_next_resumeStep3Activity:
				// The toast names only the first empty field in top-down order, while every empty
				// field gets a red line; for example with company and end time empty the user sees
				// the company message and both the company line and the shared time line turn red.
				boolean isDataNull = false;
				if(tvCompanyName.getText().toString().isEmpty()){
					isDataNull = true;
					showToastTips("请填写公司名称");
					initLine(viewLineForCompanyName, true);
				}
				if(tvStartTime.getText().toString().isEmpty()){
					if(!isDataNull){
						isDataNull = true;
						showToastTips("请选择开始时间");
					}
					initLine(viewLineForStartTime, true);
				}
				if(tvEndTime.getText().toString().isEmpty()){
					if(!isDataNull){
						isDataNull = true;
						showToastTips("请选择结束时间");
					}
					initLine(viewLineForStartTime, true);
				}
				if(tvPostName.getText().toString().isEmpty()){
					if(!isDataNull){
						isDataNull = true;
						showToastTips("请填写职位名称");
					}
					initLine(viewLineForPosName, true);
				}
				if(tvDescription.getText().toString().isEmpty()){
					if(!isDataNull){
						isDataNull = true;
						showToastTips("请填写工作描述");
					}
					initLine(viewLineForDescription, true);
				}
				if(!isDataNull){
					submitOrModifyResumeExpr();
				}
				break;
			case R.id.view_touchAreaForCompanyName_resumeStep3Activity:
				ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.COMPANY_NAME, tvCompanyName.getText().toString()), REQUEST_CODE_COMPANY, ResumeSampleInputActivity.class);
				break;
			case R.id.view_touchAreaForStartTime_resumeStep3Activity:
				// Without a birthday the picker's minimum would fall back to the epoch year, so
				// the basic info is fetched first and the picker opened from its callback.
				if(birthday != 0L){
					showStartTimeDialog();
				}else{
					loadBasicInfo(true);
				}

				break;
			case R.id.view_touchAreaForEndTime_resumeStep3Activity:
				// The end picker's minimum is parsed from the start text, so a start month must
				// exist before the end picker can open.
				if(tvStartTime.getText().toString().isEmpty()){
					showToastTips("请先选择开始时间");
					return;
				}
				showEndTimeDialog();
				break;
			case R.id.view_touchAreaForPostName_resumeStep3Activity:
				ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.POSITION_ASSOCITION, tvPostName.getText().toString()), REQUEST_CODE_POSITION, ResumeSampleInputActivity.class);
				break;
			case R.id.view_touchAreaForDescription_resumeStep3Activity:
				// The description screen receives posAssociationType, which is set only when a
				// position is picked, so a position is required first.
				if(tvPostName.getText().toString().isEmpty()){
					showToastTips("请先选择职位名称");
					return;
				}
				ActivityUtil.startActivityForResult(ResumeStep3Activity.this, JobExpDetailActivity.getBundle(tvDescription.getText().toString(), posAssociationType), REQUEST_CODE_DESCRIPTION, JobExpDetailActivity.class);
				break;
			case R.id.iv_back_resumeStep3Activity:
				onBackPressed();
				break;
		}
	}

	/**
	 * Colors a field's underline: gray once the field has text, red only when isSetRedLine is true
	 * and the field is empty; with false and an empty field the color is left unchanged, so typing
	 * can clear a red line but never raise one.
	 */
	private void initLine(View viewLine, boolean isSetRedLine){
		switch (viewLine.getId()){
			case R.id.view_lineForCompanyName_resumeStep3Activity:
				if(tvCompanyName.getText().toString().isEmpty()){
					if(isSetRedLine){
						viewLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
					}
				}else{
					viewLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
				}
				break;
			case R.id.view_lineForDescription_resumeStep3Activity:
				if(tvDescription.getText().toString().isEmpty()){
					if(isSetRedLine){
						viewLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
					}
				}else{
					viewLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
				}
				break;
			case R.id.view_lineForPostName_resumeStep3Activity:
				if(tvPostName.getText().toString().isEmpty()){
					if(isSetRedLine){
						viewLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
					}
				}else{
					viewLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
				}
				break;
			case R.id.view_lineForStartTime_resumeStep3Activity:
				if(tvStartTime.getText().toString().isEmpty() || tvEndTime.getText().toString().isEmpty()){
					if(isSetRedLine){
						viewLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
					}
				}else{
					viewLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
				}
				break;
		}
	}

	/**
	 * Re-evaluates one underline on each text change and logs the first input of each field; one
	 * instance is made per field in initView.
	 */
	class MyTextWatcher implements TextWatcher{
		private View line;
		public MyTextWatcher(View view) {
			line = view;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			initLine(line, false);
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Passes the new text, not the field, so onceInputRecordLog has to work out which
			// field changed by comparing texts.
			onceInputRecordLog(s.toString());
		}
	}

	/**
	 * Opens the start-month wheel bounded from January of the birth year up to now, preselecting
	 * the current start text or, if that is empty, the default start.
	 */
	private void showStartTimeDialog(){
		SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
				.setType(WheelType.TIME_START)
				.setTitleText("开始时间")
				.setMinCalendarTime(getMinBeingTimeData())
				.setCurrentMaxTime()
				.setCurrentTime(tvStartTime.getText().toString().isEmpty() ? getDefaultBeginTimeData() : TimeUtils.string2Millis(tvStartTime.getText().toString(), simpleDateFormat))
				.setTextSelectColor(getResources().getColor(R.color.black))
				.setTextNormalColor(getResources().getColor(R.color.color_93989E))
				.setTextSize(16)
				.setOnItemClickListener(new OnItemDataListener<TimeData>() {
					@Override
					public void OnItemDataClick(TimeData mData) {
						tvStartTime.setText(TimeUtils.millis2String(mData.getTimeValue(), simpleDateFormat));
					}
				})
				.build();

		// The dialog is built anew on each call, so isAdded guards only against this instance; any
		// failure while showing is caught and printed rather than crashing the screen.
		try{
			if(!superWheelDialog.isAdded()){
				superWheelDialog.show(getSupportFragmentManager(), "startTime_dialog");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Moves the birthday to the first of January of its year while keeping the time of day; for
	 * example a birthday in mid-July of year Y yields January 1 of Y, so the whole birth year is
	 * selectable.
	 */
	private long getMinBeingTimeData(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(birthday);

		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		return calendar.getTimeInMillis();
	}

	/**
	 * Goes back one year and sets the month to January, keeping day and time; with a clock in May
	 * of year Y the default is January of Y-1.
	 */
	private long getDefaultBeginTimeData(){
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, -1);
		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		return calendar.getTimeInMillis();
	}

	/**
	 * Opens the end-month wheel whose minimum is the chosen start month, so an end before the
	 * start cannot be picked; the item named 至今 is stored as that literal text instead of a
	 * formatted month.
	 */
	private void showEndTimeDialog(){
		SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
				.setType(WheelType.TIME_END)
				.setTitleText("结束时间")
				.setMinCalendarTime(getMinEndTimeData())
				.setCurrentMaxTime()
				.setCurrentTime(Calendar.getInstance().getTimeInMillis(), true)
				.setTextSelectColor(getResources().getColor(R.color.black))
				.setTextNormalColor(getResources().getColor(R.color.color_93989E))
				.setTextSize(16)
				.setOnItemClickListener(new OnItemDataListener<TimeData>() {
					@Override
					public void OnItemDataClick(TimeData mData) {
						if(mData.getTimeName().equals("至今")){
							tvEndTime.setText("至今");
						}else{
							tvEndTime.setText(TimeUtils.millis2String(mData.getTimeValue(), simpleDateFormat));
						}
					}
				})
				.build();

		if(!superWheelDialog.isAdded()){
			superWheelDialog.show(getSupportFragmentManager(), "endTime_dialog");
		}
	}

	/**
	 * Parses the start field text with the shared yyyy.MM format; the Calendar only carries the
	 * parsed millis through unchanged.
	 */
	private long getMinEndTimeData(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(TimeUtils.string2Millis(tvStartTime.getText().toString(), simpleDateFormat));
		return calendar.getTimeInMillis();
	}

	/**
	 * Submits the form as one entry; a resume id of 0 stops here with a retry message before any
	 * request is sent.
	 */
	private void submitOrModifyResumeExpr(){
		if(resumeId == 0){
			showToastTips("获取简历错误,请重试");
			return;
		}
		String startTime = tvStartTime.getText().toString();
		String endTime = tvEndTime.getText().toString();
		String companyName = tvCompanyName.getText().toString();
		String positionName = tvPostName.getText().toString();
		String positionContent = tvDescription.getText().toString();
		ResumeExpReq resumeExpReq = new ResumeExpReq(startTime, endTime, companyName ,positionName ,positionContent);
		// Add and modify share the same handling: a load dialog from onStart until completion or
		// error, and on success the returned work id is kept before moving on.
		if(TextUtils.isEmpty(workId)){
			ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeExpr(resumeId, resumeExpReq, new Subscriber<BaseResult<ResumeBaseResult>>() {
				@Override
				public void onStart() {
					super.onStart();
					showLoadDialog();
				}

				@Override
				public void onCompleted() {
					dismissLoadDialog();
				}

				@Override
				public void onError(Throwable e) {
					dismissLoadDialog();
					showToastTips(e.getMessage());
				}

				@Override
				public void onNext(BaseResult<ResumeBaseResult> baseResult) {
					if(baseResult.isSuccessRequest()){
						ResumeBaseResult resumeBaseResult = baseResult.getData();
						// A successful response without a work id leaves the user on this screen
						// with no message and no further step.
						if(resumeBaseResult.getWorkInfo() != null && !TextUtils.isEmpty(resumeBaseResult.getWorkInfo().getId())){
							workId = resumeBaseResult.getWorkInfo().getId();
							takeBehaviorLog("3");
							checkResumeIntentComplete();
						}
					}else{
						showToastTips(baseResult.getMsg());
					}
				}
			});
		}else{
			ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeExpr(resumeId, workId, resumeExpReq, new Subscriber<BaseResult<ResumeBaseResult>>() {
				@Override
				public void onStart() {
					super.onStart();
					showLoadDialog();
				}

				@Override
				public void onCompleted() {
					dismissLoadDialog();
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
					dismissLoadDialog();
					showToastTips(e.getMessage());
				}

				@Override
				public void onNext(BaseResult<ResumeBaseResult> baseResult) {
					if(baseResult.isSuccessRequest()){
						LogUtil.e(JSONObject.toJSONString(baseResult));
						ResumeBaseResult resumeBaseResult = baseResult.getData();
						if(resumeBaseResult.getWorkInfo() != null && !TextUtils.isEmpty(resumeBaseResult.getWorkInfo().getId())){
							workId = resumeBaseResult.getWorkInfo().getId();
							takeBehaviorLog("3");
							checkResumeIntentComplete();
						}
					}else{
						showToastTips(baseResult.getMsg());
					}
				}
			});
		}
	}

	/**
	 * A token login reports the account state: when isIntentInComplete is false the user goes to
	 * step 4 with the same resume id and from value; when true the registration is logged as done,
	 * and from 101 posts a completion event while other values open the index screen and finish
	 * this one.
	 */
	public void checkResumeIntentComplete(){
		ApiClient.getApiClientInstance(BaseApplication.getInstance()).tokenLogin(new SimpleCallBack<>(ResumeStep3Activity.this, new ProcessCallBack<LoginResult>() {
			@Override
			public void onProcessResult(LoginResult loginResult) {
				if(!loginResult.isIntentInComplete()){
					ActivityUtil.startActivity(ResumeStep4Activity.getBundle(resumeId, from), ResumeStep4Activity.class);
				} else{
					LogUtil.takeBehaviorLog("per:app:PerfectResume:ResumeRegOK", "step:", "2");
					if(ResumeStep3Activity.this.from == 101){
						// event() finishes this screen when this completion message is handled.
						EventBus.getDefault().post(new MessageEvent<>("EVENT_RESUME_COMPLETED"));
					}else{
						ActivityUtil.startActivity(IndexActivity.class);
						finish();
					}
				}
			}
		}));
	}

	/**
	 * In break-register mode, from 101 logs the quit and posts the reject event that event()
	 * handles by finishing, from 100 shows the leave dialog whose callbacks only log the choice,
	 * and any other from value does nothing on back.
	 */
	@Override
	public void onBackPressed() {
		if(!isBreakRegister){
			finish();
		}else{
			switch (from){
				case 101:
					LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "2");
					EventBus.getDefault().post(new MessageEvent<>("EVENT_REGISTER_REJECT"));
					break;
				case 100:
					showOutRegisterBottomDialog(new OutRegisterBottomDialogListener() {
						@Override
						public void onAbandon() {
							LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "2");
						}

						@Override
						public void onContinue() {
							LogUtil.takeBehaviorLog("per:app:PerfectResume:continue");
						}
					});
					break;

			}
		}
	}

	/**
	 * Logs a field's first non-empty input: the new text is compared with each field's trimmed
	 * text and each matching, not yet logged field is marked in recordLogSet; if two fields hold
	 * the same text both are marked but the later field in this order names the single log.
	 */
	private void onceInputRecordLog(String value){
		String inputType="";
		if(!TextUtils.isEmpty(tvCompanyName.getText().toString().trim()) && value.equals(tvCompanyName.getText().toString().trim())
				&& !recordLogSet.contains("companyName")){
			inputType = "companyName";
			recordLogSet.add("companyName");
		}
		if(!TextUtils.isEmpty(tvStartTime.getText().toString().trim()) && value.equals(tvStartTime.getText().toString().trim())
				&& !recordLogSet.contains("startTime")){
			inputType = "startTime";
			recordLogSet.add("startTime");
		}
		if(!TextUtils.isEmpty(tvEndTime.getText().toString().trim()) && value.equals(tvEndTime.getText().toString().trim())
				&& !recordLogSet.contains("endTime")){
			inputType = "endTime";
			recordLogSet.add("endTime");
		}
		if(!TextUtils.isEmpty(tvPostName.getText().toString().trim()) && value.equals(tvPostName.getText().toString().trim())
				&& !recordLogSet.contains("positionName")){
			inputType = "positionName";
			recordLogSet.add("positionName");
		}
		if(!TextUtils.isEmpty(tvDescription.getText().toString().trim()) && value.equals(tvDescription.getText().toString().trim())
				&& !recordLogSet.contains("positionContent")){
			inputType = "positionContent";
			recordLogSet.add("positionContent");
		}
		// No log is sent when nothing new matched, for example on a second edit of an already
		// logged field.
		if(!TextUtils.isEmpty(inputType)){
			Map<String, String> map = Maps.newHashMap();
			map.put("input", "step3_"+inputType);
			LogUtil.takeBehaviorLog("per:app:resume:reg:input", map);
		}
	}

	/**
	 * Copies each child screen's returned value into its field only on RESULT_OK; setting the text
	 * also fires that field's watcher, which updates the underline and input log.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE_COMPANY && resultCode == RESULT_OK){
			tvCompanyName.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
		}else if(requestCode == REQUEST_CODE_POSITION && resultCode == RESULT_OK){
			tvPostName.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
			posAssociationType = data.getIntExtra("BUNDLE_KEY_ASSOCIATION_TYPE", -1);
		}else if(requestCode == REQUEST_CODE_DESCRIPTION && resultCode == RESULT_OK){
			tvDescription.setText(data.getStringExtra(JobExpDetailActivity.RESULT_DESCRIPTION));
		}
	}

	/**
	 * On a reject message, from 100 goes to the index screen before finishing and from 101 only
	 * finishes; any other from value leaves the screen open.
	 */
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(MessageEvent messageEvent) {
		switch (messageEvent.getType()){
			case "EVENT_REGISTER_REJECT":
				switch (from){
					case 100:
						ActivityUtil.startActivity(IndexActivity.class);
						finish();
						break;
					case 101:
						finish();
						break;
				}
			break;
			case "EVENT_RESUME_COMPLETED":
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
