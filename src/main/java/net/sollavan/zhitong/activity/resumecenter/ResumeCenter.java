/*
 * Shows the signed-in user's resume summary and the actions that start from it. On create it asks
 * the server for the basic resume info. Each reply handled in onHandlerReturn starts the next
 * request, so the chain runs basic info (4), then avatar (12), then English info (13). Every
 * request is built the same way: an initParams* method appends matching entries to the inherited
 * keys and values lists, and getData sends them. The message code picks the endpoint in getData
 * and also routes the reply in onHandlerReturn. Refresh (11) and the public/secret setting (15)
 * are posts that show a progress dialog until their reply arrives.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.ButtonColorFilter;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.ImgLoad;
import net.sollavan.zhitong.util.PropertiesUtils;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.resume.AvatarVo;
import net.sollavan.zhitong.vo.resume.BasicInfoVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 简历中心
 *
 */
public class ResumeCenter extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Result code that the basic-info editor returns with an updated BasicInfoVo under the "vo"
	 * extra; onActivityResult applies it with setData.
	 */
	private static final int RESULT_CODE_FROM_BASIC_INFO_BACK = 8;
	
	/**
	 * Set in onCreate and exposed through getInstance so other screens can reach the live
	 * activity; onDestroy clears it.
	 */
	private static ResumeCenter instance;
	
	// 简历进入按钮
	private LinearLayout intoMyResumeLL;
	// 头像
	private ImageView headIv;
	/**
	 * Caches the loaded avatar so onResume can put it back on headIv.
	 */
	public Drawable headDrawable;
	
	// 姓名
	private TextView username;
	// 性别
	private TextView gender;
	// 民族
	private TextView nation;
	// 生日
	private TextView birthday;
	// 籍贯
	private TextView hometown;
	// 创建时间
	private TextView createtime;
	private TextView updateTime;
	
	private Button intoMyResumeBtn;
	
	// 刷新简历
	private LinearLayout refreshLL;
	// 预览简历
	private LinearLayout previewLL;
	// 已投简历
	private LinearLayout sentoutLL;
	// 公开/保密
	private LinearLayout setLL;
	/**
	 * Holds "0" for public or "1" for secret. onActivityResult sets it before the update request,
	 * and initParamsForPublicInfo sends it.
	 */
	public String publicinfo; // 公开/保密
	private TextView setTv;
	
	private LinearLayout guideLL;
	
	/**
	 * Chinese basic info from request 4; onClick passes it to MyResume2 as "basic_info_vo".
	 */
	public BasicInfoVo vo;
	
	private AvatarVo avatarVo;// 头像
	/**
	 * English basic info from request 13; passed to MyResume2 as "basic_info_vo_en".
	 */
	public BasicInfoVo voEn; // 英文
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_center);
		
		// Stores the static reference before any request starts, so getInstance works while the
		// loading chain is running.
		instance = this;
		
		initTop();
		initWidget();
		
		// Code 4 shows the loading overlay and starts the basic info, avatar and English info
		// chain.
		initData(4);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Puts the cached avatar back on headIv each time the screen returns to the front.
		if (null != headDrawable) {
			headIv.setBackgroundDrawable(headDrawable);
		}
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
		
		// The first argument pair gives the title "简历中心". The flags show the left back icon and
		// leave the right side of the menu off.
		topMenu(
				true,
				"简历中心",
				"",
				true,
				true,
				R.drawable.topmenu_left_back,
				false,
				"",
				false,
				false,
				0,
				false,
				"");
		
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
	
	/**
	 * Binds the views and registers this activity as their click handler. It must run before
	 * initData, because setData and the reply handlers write to these views.
	 */
	private void initWidget() {
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		
		intoMyResumeLL = (LinearLayout) findViewById(R.id.resume_center_into_myresume_ll);
		
		headIv = (ImageView) findViewById(R.id.resume_center_head_iv);
		username = (TextView) findViewById(R.id.resume_center_username);
		gender = (TextView) findViewById(R.id.resume_center_gender);
		nation = (TextView) findViewById(R.id.resume_center_nation);
		birthday = (TextView) findViewById(R.id.resume_center_birthday);
		hometown = (TextView) findViewById(R.id.resume_center_hometown);
		createtime = (TextView) findViewById(R.id.resume_center_createtime);
		
		intoMyResumeBtn = (Button) findViewById(R.id.resume_center_intomyresume_btn);
		
		refreshLL = (LinearLayout) findViewById(R.id.resume_center_refresh_ll);
		previewLL = (LinearLayout) findViewById(R.id.resume_center_preview_ll);
		sentoutLL = (LinearLayout) findViewById(R.id.resume_center_sentout_ll);
		setLL = (LinearLayout) findViewById(R.id.resume_center_set_ll);
		
		updateTime = (TextView) findViewById(R.id.resume_center_updatetime);
		setTv = (TextView) findViewById(R.id.resume_center_set_tv);
		
		guideLL = (LinearLayout) findViewById(R.id.guide_ll);
		
		// 事件
		intoMyResumeBtn.setOnClickListener(this);
		ButtonColorFilter.setButtonFocusChanged(intoMyResumeBtn);
		intoMyResumeLL.setOnClickListener(this);
		refreshLL.setOnClickListener(this);
		previewLL.setOnClickListener(this);
		sentoutLL.setOnClickListener(this);
		setLL.setOnClickListener(this);
	}
	
	@Override
	protected void initData(int type) {
		// Runs before every branch, and each branch then appends its own parameters to keys and
		// values.
		initArray();
		switch (type) {
		// Code 1 is handled the same as code 4. Both send request 4, so the reply always comes
		// back as code 4.
		case 1:
		case 4:
			if (null != load) {
				load.show(R.string.loaddata, 
						true, true, "255");
			}
			initParams();
			getData(4);
			break;
		case 11:
			showPd("正在刷新中...");
			initParamsForRefresh();
			getData(11);
			break;
		case 12:
			initParamsForAvatar();
			getData(12);
			break;
		case 13:
			initParamsEn();
			getData(13);
			break;
		case 15:
			showPd("正在提交中...");
			
			initParamsForPublicInfo();
			getData(15);
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Parameters for request 4: type "0", which this class pairs with the Chinese info (vo).
	 */
	private void initParams() {
		keys.add("token");
		keys.add("type");
		
		values.add(HQCHApplication.mHelper.getToken());
		values.add("0");
	}
	
	/**
	 * Same endpoint as initParams, but type "1" is sent, and the reply is stored as the English
	 * info voEn.
	 */
	private void initParamsEn() {
		keys.add("token");
		keys.add("type");
		
		values.add(HQCHApplication.mHelper.getToken());
		values.add("1");
	}
	
	private void initParamsForAvatar() {
		keys.add("token");
		
		values.add(HQCHApplication.mHelper.getToken());
	}
	
	private void initParamsForPublicInfo() {
		keys.add("token");
		keys.add("type");
		keys.add("publicinfo");
		
		values.add(HQCHApplication.mHelper.getToken());
		values.add("0");
		values.add(publicinfo);
	}
	
	/**
	 * Sends the current local time as the new update time. The server's reply then supplies the
	 * text shown in updateTime.
	 */
	private void initParamsForRefresh() {
		keys.add("token");
		keys.add("type");
		keys.add("updatetime");
		
		values.add(HQCHApplication.mHelper.getToken());
		values.add("0");
		values.add(getCurrTime());
	}
	
	/**
	 * Formats as year-month-day hour:minute:second on a 24-hour clock, with each part zero-padded.
	 */
	private String getCurrTime() {
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}
	
	/**
	 * Requests 4 and 13 share one endpoint and differ only by the type value. Requests 11 and 15
	 * share the update endpoint. The msgWhat passed here comes back as msg.what in
	 * onHandlerReturn.
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(
					msgWhat,
					publicHandler,
					"https://www.jobsite.example/open/api/per_resume_basic.json",
					keys,
					values,
					"get");
			break;
		case 11:
			httpRequestToWeb(
					msgWhat,
					publicHandler,
					"https://www.jobsite.example/open/api/per_resume_basic_update.json",
					keys,
					values,
					"post");
			break;
		case 12:
			httpRequestToWeb(
					msgWhat,
					publicHandler,
					"https://www.jobsite.example/open/api/per_avatar_show.json",
					keys,
					values,
					"get");
			break;
		case 13:
			httpRequestToWeb(
					msgWhat,
					publicHandler,
					"https://www.jobsite.example/open/api/per_resume_basic.json",
					keys,
					values,
					"get");
			break;
		case 15:
			httpRequestToWeb(
					msgWhat,
					publicHandler,
					"https://www.jobsite.example/open/api/per_resume_basic_update.json",
					keys,
					values,
					"post");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fills only the fields that CheckString.isNotNull accepts, so missing values leave the text
	 * already on screen. Gender and hometown codes are turned into display text through
	 * PropertiesUtils.
	 */
	private void setData(BasicInfoVo vo) {
		if (null != vo) {
			if (CheckString.isNotNull(vo.getUsername())) {
				username.setText(vo.getUsername());
			}
			if (CheckString.isNotNull(vo.getGender())) {
				gender.setText(PropertiesUtils.getGenderProperties(vo.getGender()));
			}
			if (CheckString.isNotNull(vo.getNation())) {
				nation.setText(vo.getNation());
			}
			if (CheckString.isNotNull(vo.getBirthday())) {
				birthday.setText(vo.getBirthday());
			}
			if (CheckString.isNotNull(vo.getHometown())) {
				hometown.setText(PropertiesUtils.getLocationProperties(vo.getHometown()));
			}
			if (CheckString.isNotNull(vo.getCretime())) {
				createtime.setText(vo.getCretime());
			}
			if (CheckString.isNotNull(vo.getUpdatetime())) {
				updateTime.setText(vo.getUpdatetime());
			}
			// "1" shows 保密. Any other value, including null, shows 公开, while publicinfo keeps the
			// raw value.
			if ("0".equals(vo.getPublicinfo())) {
				setTv.setText("公开");
			} else if ("1".equals(vo.getPublicinfo())) {
				setTv.setText("保密");
			} else {
				setTv.setText("公开");
			}
			this.publicinfo = vo.getPublicinfo();
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 4:
			// Stores the parsed reply in the field even when ret is not "1". Only a ret of "1"
			// updates the screen.
			vo = (BasicInfoVo) PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
			if (null != vo) {
				String ret = vo.getRet();
				if ("1".equals(ret)) {
					setData(vo);
				}
			}
			
			// 获取头像
			initData(12);
			break;
		case 11:
			// Dismisses the dialog that initData(11) opened before any result check, so it closes
			// on failure too.
			if (null != pd) {
				pd.dismiss();
			}
			if (checkNull(result)) {
				// 刷新简历失败
				HQCHApplication.getInstance().initToast("简历刷新失败", 
						Toast.LENGTH_SHORT);
				return;
			}
			
			// This local vo hides the field, so a refresh reply never replaces the stored basic
			// info. Only the update time shown on screen changes.
			BasicInfoVo vo = (BasicInfoVo) PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
			if (null != vo) {
				String ret = vo.getRet();
				if ("1".equals(ret)) {
					// 刷新简历成功
					HQCHApplication.getInstance().initToast("简历刷新成功", 
							Toast.LENGTH_SHORT);
					
					updateTime.setText(vo.getUpdatetime());
				} else {
					HQCHApplication.getInstance().initToast(vo.getError(), 
							Toast.LENGTH_SHORT);
				}
			} else {
				// 刷新简历失败
				HQCHApplication.getInstance().initToast("简历刷新失败", 
						Toast.LENGTH_SHORT);
				return;
			}
			break;
		case 12:
			// 加载完头像后，去加载英文信息
			initData(13);
			
			avatarVo = (AvatarVo) PublicJsonParser.parserJson2Vo(result, AvatarVo.class);
			if (avatarVo != null) {
				String ret = avatarVo.getRet();
				if ("1".equals(ret)) {
					// Both the drawable returned here and the one passed to the callback are
					// applied. Whichever path gives a non-null image sets headIv and the cache.
					Drawable dra = new ImgLoad().loadDrawable(avatarVo.getUrl(), new ImgLoad.ImageCallback() {
						
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							if (null != imageDrawable) {
								headIv.setBackgroundDrawable(imageDrawable);
								headDrawable = imageDrawable;
							}
						}
					});
					if (dra != null) {
						headIv.setBackgroundDrawable(dra);
						headDrawable = dra;
					}
				}
			}
			break;
		case 13:
			if (!checkResult(result)) {
				// The guide overlay appears only the first time. The flag is cleared straight
				// away, so later visits take the else branch and hide it.
				if (HQCHApplication.mHelper.getFirstStartForResumeCenter()) {
					HQCHApplication.mHelper.putFirstStartForResumeCenter(false);
					guideLL.setVisibility(View.VISIBLE);
					guideLL.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							guideLL.setVisibility(View.GONE);
							
							// Returning false hides the overlay without consuming the touch.
							return false;
						}
					});
				} else {
					guideLL.setVisibility(View.GONE);
				}
				
				// Stored only when checkResult is false; otherwise voEn keeps its earlier value.
				voEn = (BasicInfoVo) PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
			}
			break;
		case 15:
			if (null != pd) {
				pd.dismiss();
			}
			
			if (checkNull(result)) {
				// 设置失败
				HQCHApplication.getInstance().initToast("设置失败", 
						Toast.LENGTH_SHORT);
				return;
			}
			
			ReturnVo returnVo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
			if (null != returnVo) {
				String ret = returnVo.getRet();
				if ("1".equals(ret)) {
					// 设置成功
					HQCHApplication.getInstance().initToast("设置成功", 
							Toast.LENGTH_SHORT);
					// publicinfo was already set in onActivityResult before the request. On
					// success only the label is brought into line with it.
					if ("0".equals(publicinfo)) {
						setTv.setText("公开");
						publicinfo = "0";
					} else if ("1".equals(publicinfo)) {
						setTv.setText("保密");
						publicinfo = "1";
					}
				} else {
					HQCHApplication.getInstance().initToast(returnVo.getError(), 
							Toast.LENGTH_SHORT);
				}
			} else {
				// 设置失败
				HQCHApplication.getInstance().initToast("设置失败", 
						Toast.LENGTH_SHORT);
				return;
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resume_center_into_myresume_ll:
		case R.id.resume_center_intomyresume_btn:
			// The extras may still be null if the loading chain has not finished. Request code 1
			// is not checked in onActivityResult.
			Intent intent = new Intent(ResumeCenter.this, MyResume2.class);
			intent.putExtra("basic_info_vo", vo);
			intent.putExtra("basic_info_vo_en", voEn);
			startActivityForResult(intent, 1);
			break;
		case R.id.resume_center_refresh_ll:
			initData(11);
			break;
		case R.id.resume_center_preview_ll:
			Intent intent_preview = new Intent(ResumeCenter.this, ResumePreview.class);
			intent_preview.putExtra("language", 0);
			startActivity(intent_preview);
			break;
		case R.id.resume_center_sentout_ll:
			Intent intent_sentout = new Intent(ResumeCenter.this, ResumeSendout.class);
			startActivity(intent_sentout);
			break;
		case R.id.resume_center_set_ll:
			// SelectPicPopupWindow returns result code 1 or 2 for the public/secret choice.
			// onActivityResult acts on that result code.
			Intent intent_set = new Intent(ResumeCenter.this, SelectPicPopupWindow.class);
			startActivityForResult(intent_set, 0);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code. Codes 1 and 2 set publicinfo to
		// "0" or "1" before initData(15) reads it.
		if (resultCode == 1) {
			// 公开
			publicinfo = "0";
			initData(15);
		} else if (resultCode == 2) {
			// 保密
			publicinfo = "1";
			initData(15);
		} else if (resultCode == RESULT_CODE_FROM_BASIC_INFO_BACK) {
			// A missing Intent is ignored, and setData also ignores a null vo.
			if (null == data) {
				return;
			}
			BasicInfoVo vo = (BasicInfoVo) data.getSerializableExtra("vo");
			setData(vo);
		}
	}
	
	public static ResumeCenter getInstance() {
		return instance;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points to this instance, so a newer
		// ResumeCenter is not lost when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
		// Also tells a live MyResume2 to recycle its photo when this screen is destroyed.
		if (MyResume2.getInstance() != null) {
			MyResume2.getInstance().recyclePhoto();
		}
	}
}
