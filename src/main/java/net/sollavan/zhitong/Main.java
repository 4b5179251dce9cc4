/*
 * Runs the home screen. It loads code-and-name lookup tables from asset text files into public
 * list fields, sizes and wires the menu buttons, and routes each tap to another screen, sending
 * the user through the login screen first when no token is stored. Network work is chained through
 * the inherited request helpers: an optional auto-login request, then the advert list, then an
 * update check, each started from onHandlerReturn when the previous reply arrives. loginStatus and
 * the login button's background track whether a token is held. A background thread posts to the
 * local handler every five seconds to rotate the advert title, and onDestroy stops it through
 * isStop and a nulled handler.
 */
package net.sollavan.zhitong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.bluecollar.BlueCollarList;
import net.sollavan.zhitong.activity.collegejob.CollegeMain;
import net.sollavan.zhitong.activity.fair.FairMain;
import net.sollavan.zhitong.activity.message.InfoMain;
import net.sollavan.zhitong.activity.more.MoreMain;
import net.sollavan.zhitong.activity.personcenter.Login;
import net.sollavan.zhitong.activity.personcenter.PersonCenter;
import net.sollavan.zhitong.activity.resumecenter.ResumeCenter;
import net.sollavan.zhitong.activity.searchjob.SearchJob;
import net.sollavan.zhitong.activity.shakejob.ShakeJob;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.ButtonColorFilter;
import net.sollavan.zhitong.util.file.AssetsIO;
import net.sollavan.zhitong.vo.base.CheckUpdateVo;
import net.sollavan.zhitong.vo.personcenter.LoginVo;
import net.sollavan.zhitong.vo.searchjob.MainAdVo;

public class Main extends BaseActivity implements View.OnClickListener {

	private Button loginBtn, searchJobBtn, personCenterBtn, resumeCenterBtn,
			jobFairBtn, shakeJobBtn, collegeJobBtn, blueCollarBtn, messageBtn,
			moreBtn;
	private TextView adTv;

	/**
	 * Request codes passed to startActivityForResult. onActivityResult only compares against
	 * REQUEST_CODE_PERSON_CENTER and REQUEST_CODE_RESUME_CENTER, so it can continue to the screen
	 * that asked for login.
	 */
	private final static int REQUEST_CODE_LOGIN_BTN = 0;
	private final static int REQUEST_CODE_PERSON_CENTER = 1;
	private final static int REQUEST_CODE_RESUME_CENTER = 2;
	private final static int REQUEST_CODE_SEARCH_JOB_ACT = 10;
	private final static int REQUEST_CODE_PERSON_CENTER_ACT = 20;
	private final static int REQUEST_CODE_FAIR_MARI_ACT = 40;
	private final static int REQUEST_CODE_COLLEGE_MARI_ACT = 70;

	/*
	 * 0 未登录 1 已登陆
	 */
	private int loginStatus = 0;

	/**
	 * Adverts from the last advert reply. It is null until that reply arrives, so both the
	 * rotation and the advert tap check for null or empty before indexing with adIndex.
	 */
	private ArrayList<MainAdVo> itemList;

	/**
	 * Message code for the update-check request; INITDATA_WHAT and MAIN_AD_WHAT are not declared
	 * here and are used as inherited names.
	 */
	private final static int CHECK_UPDATE_WHAT = 30;
	/**
	 * Handles what 1, which rotates the advert, and what 2, which checks for a fixed installed
	 * package. It is set to null in onDestroy, so the rotation thread checks it before each send.
	 */
	private Handler handler;

	/**
	 * volatile because the advert thread reads it while onDestroy writes it on the UI thread; the
	 * loop ends at the first check after it turns true.
	 */
	private volatile boolean isStop = false;

	private int adIndex = 0;

	private CheckUpdateVo checkVo;

	/**
	 * Parallel lists: at each index the code list and the name list hold the two halves of one
	 * asset line, so they are filled together and must be read by the same index.
	 */
	public ArrayList<String> tradeCodeList, tradeNameList, arrangeCodeList,
			arrangeNameList, degreeCodeList, degreeNameList, workCodeList,
			workNameList, posUpdateTimeCodeList, posUpdateTimeNameList,
			postCodeList, postNameList, cityCodeList, cityNameList;
	/**
	 * Second-level post and city entries, whose code does not read 00 after its first two
	 * characters.
	 */
	public ArrayList<String> sePostCodeList, sePostNameList, seCityCodeList,
			seCityNameList;

	/**
	 * Scratch buffer reused by every get*Info loader. If a read throws, it keeps the previous
	 * file's lines, or stays null for the first loader.
	 */
	private ArrayList<String> strList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		HQCHApplication.main = this;

		// initMessage must run before initWidget, because initWidget sizes views with the scale
		// factors it computes.
		initMessage();
		initWidget();

		// The loaders run one after another on the UI thread, and each overwrites strList before
		// parsing it.
		getAllCitiesInfo();
		getPostInfo();
		getTradeInfo();
		getRangeInfo();
		getDegreeInfo();
		getWorkInfo();
		getPosUpdateTimeInfo();

		// Auto-login runs only when the flag is 1 and a user name is stored. Its reply then
		// triggers the advert request; otherwise the advert request goes out directly.
		if (HQCHApplication.mHelper.getAutoLogin() == 1
				&& !"".equals(HQCHApplication.mHelper.getUserName())) {
			initData(INITDATA_WHAT);
		} else {
			initData(MAIN_AD_WHAT);
		}

		handler = new Handler() {

			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Case 1 advances adIndex and wraps it past the end. With 3 adverts it goes 0, 1,
				// 2, 0.
				switch (msg.what) {
				case 1:
					if (itemList != null && itemList.size() > 0) {
						adIndex++;
						if (adIndex > itemList.size() - 1) {
							adIndex = 0;
						}
						// Even indexes slide in from the left and odd ones from the right. With 3
						// items the sequence 1, 2, 0 gives right, left, left.
						if ((adIndex % 2) == 0) {
							Animation anima = AnimationUtils.loadAnimation(
									Main.this, R.anim.push_left_in);
							adTv.startAnimation(anima);
						} else {
							Animation anima = AnimationUtils.loadAnimation(
									Main.this, R.anim.push_right_in);
							adTv.startAnimation(anima);
						}
						adTv.setText(itemList.get(adIndex).getTitle());
					}
					break;
				// Scans the installed applications for one fixed package name. On the first match
				// it shows a dialog whose confirm button opens the system uninstall screen; the
				// break leaves the loop so only one dialog is shown.
				case 2:
					List<ApplicationInfo> packages = getPackageManager()
							.getInstalledApplications(PackageManager.GET_ACTIVITIES);
					for (ApplicationInfo applicationInfo : packages) {
						String packageNm = applicationInfo.packageName;
						if ("com.sollavan.zt".equals(packageNm)) {
							new AlertDialog.Builder(Main.this)
									.setTitle("系统提示")
									.setMessage("您已安装最新版本，现请卸载旧版（V1.0）")
									.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// ACTION_DELETE takes the target app as a package:
													// URI.
													Uri packageUri = Uri
															.parse("package:" + "com.sollavan.zt");
													Intent uninstallIntent = new Intent(
															Intent.ACTION_DELETE,
															packageUri);
													startActivity(uninstallIntent);
												}
											}).create().show();
							break;
						}
					}
					break;
				default:
					break;
				}
			}

		};
		// Clears the first-start flag, so later launches read false.
		if (HQCHApplication.mHelper.getFirstStart()) {
			HQCHApplication.mHelper.putFirstStart(false);
		}
		// Runs the package check 1500 ms after creation, on the UI thread through handler case 2.
		handler.sendMessageDelayed(handler.obtainMessage(2), 1500);
	}

	/**
	 * @name getAllCitiesInfo
	 * @description 读取城市
	 */
	private void getAllCitiesInfo() {
		// A failed read is only logged; the null check below then leaves all four city lists
		// empty.
		try {
			strList = AssetsIO.readLines("city.txt", Main.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		cityCodeList = new ArrayList<String>();
		cityNameList = new ArrayList<String>();
		seCityCodeList = new ArrayList<String>();
		seCityNameList = new ArrayList<String>();
		String[] strs = null;
		if (strList != null && strList.size() > 0) {
			for (int i = 0; i < strList.size(); i++) {
				strs = strList.get(i).split("=");
				// Each line is code=name, and a line without = would throw on strs[1]. A code
				// whose characters after the first two are exactly 00, such as 1200, goes to the
				// top-level lists, while 1203 goes to the se lists.
				if (strs[0].substring(2).equals("00")) {
					cityCodeList.add(strs[0]);
					cityNameList.add(strs[1]);
				} else {
					seCityCodeList.add(strs[0]);
					seCityNameList.add(strs[1]);
				}
			}
		}
	}

	/**
	 * @name getPostInfo
	 * @description 读取职类
	 */
	private void getPostInfo() {
		try {
			strList = AssetsIO.readLines("post.txt", Main.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		postCodeList = new ArrayList<String>();
		postNameList = new ArrayList<String>();
		sePostCodeList = new ArrayList<String>();
		sePostNameList = new ArrayList<String>();
		String[] strs = null;
		// Same code=name split and 00 rule as getAllCitiesInfo, applied to the post table.
		for (int i = 0; i < strList.size(); i++) {
			strs = strList.get(i).split("=");
			if (strs[0].substring(2).equals("00")) {
				postCodeList.add(strs[0]);
				postNameList.add(strs[1]);
			} else {
				sePostCodeList.add(strs[0]);
				sePostNameList.add(strs[1]);
			}
		}
	}

	/**
	 * @name getTradeInfo
	 * @description 读取行业
	 */
	private void getTradeInfo() {
		try {
			strList = AssetsIO.readLines("trade.txt", Main.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		tradeCodeList = new ArrayList<String>();
		tradeNameList = new ArrayList<String>();
		String[] strs = null;
		// Every line goes into one flat pair of lists in file order, so index i of tradeCodeList
		// matches index i of tradeNameList.
		for (int i = 0; i < strList.size(); i++) {
			strs = strList.get(i).split("=");
			tradeCodeList.add(strs[0]);
			tradeNameList.add(strs[1]);
		}
	}

	/**
	 * @name getRangeInfo
	 * @description 读取排列方式
	 */
	private void getRangeInfo() {
		try {
			// Same flat code=name parsing as getTradeInfo, for the sort-order table.
			strList = AssetsIO.readLines("arrange_way.txt", Main.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		arrangeCodeList = new ArrayList<String>();
		arrangeNameList = new ArrayList<String>();
		String[] strs = null;
		for (int i = 0; i < strList.size(); i++) {
			strs = strList.get(i).split("=");
			arrangeCodeList.add(strs[0]);
			arrangeNameList.add(strs[1]);
		}
	}

	/**
	 * @name getDegreeInfo
	 * @description 读取学历
	 */
	private void getDegreeInfo() {
		try {
			// Same flat code=name parsing, for the degree table.
			strList = AssetsIO.readLines("degree.txt", Main.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		degreeCodeList = new ArrayList<String>();
		degreeNameList = new ArrayList<String>();
		String[] strs = null;
		for (int i = 0; i < strList.size(); i++) {
			strs = strList.get(i).split("=");
			degreeCodeList.add(strs[0]);
			degreeNameList.add(strs[1]);
		}
	}

	/**
	 * @name getWorkInfo
	 * @description 读取招聘会工作类别
	 */
	private void getWorkInfo() {
		try {
			// Same flat code=name parsing, for the fair work-type table.
			strList = AssetsIO.readLines("fair_work.txt", Main.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		workCodeList = new ArrayList<String>();
		workNameList = new ArrayList<String>();
		String[] strs = null;
		for (int i = 0; i < strList.size(); i++) {
			strs = strList.get(i).split("=");
			workCodeList.add(strs[0]);
			workNameList.add(strs[1]);
		}
	}

	/**
	 * @name getPosUpdateTimeInfo
	 * @description 读取职位发布时间
	 */
	private void getPosUpdateTimeInfo() {
		try {
			// Same flat code=name parsing, for the post-time filter table.
			strList = AssetsIO.readLines("pos_update_time.txt", Main.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		posUpdateTimeCodeList = new ArrayList<String>();
		posUpdateTimeNameList = new ArrayList<String>();
		String[] strs = null;
		for (int i = 0; i < strList.size(); i++) {
			strs = strList.get(i).split("=");
			posUpdateTimeCodeList.add(strs[0]);
			posUpdateTimeNameList.add(strs[1]);
		}
	}

	/**
	 * @name initMessage
	 * @description 初始化数据
	 */
	private void initMessage() {
		// Screen metrics go into static fields of the application class. scaleUnite maps a
		// 320-pixel-wide design onto the real width, so a 720-pixel screen gives 2.25.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		HQCHApplication.screenWidth = dm.widthPixels;
		HQCHApplication.screenHeight = dm.heightPixels;
		HQCHApplication.scaleUnite = (float) (HQCHApplication.screenWidth / 320.0);
		HQCHApplication.dpi = dm.densityDpi;
		// 160 dpi is the Android baseline density, so a 320 dpi screen gives 2.0.
		HQCHApplication.dpiScaleUnite = (float) (dm.densityDpi / 160.0);
	}

	/**
	 * @name initWidget
	 * @description 初始化控件
	 */
	private void initWidget() {
		loginBtn = (Button) findViewById(R.id.main_login_btn);
		searchJobBtn = (Button) findViewById(R.id.main_searchjob_btn);
		personCenterBtn = (Button) findViewById(R.id.main_personcenter_btn);
		resumeCenterBtn = (Button) findViewById(R.id.main_resumecenter_btn);
		jobFairBtn = (Button) findViewById(R.id.main_jobfair_btn);
		shakeJobBtn = (Button) findViewById(R.id.main_shakejob_btn);
		collegeJobBtn = (Button) findViewById(R.id.main_collegejob_btn);
		blueCollarBtn = (Button) findViewById(R.id.main_bluecollar_btn);
		messageBtn = (Button) findViewById(R.id.main_message_btn);
		moreBtn = (Button) findViewById(R.id.main_more_btn);
		adTv = (TextView) findViewById(R.id.main_ad_tv);

		loginBtn.setOnClickListener(this);
		searchJobBtn.setOnClickListener(this);
		personCenterBtn.setOnClickListener(this);
		resumeCenterBtn.setOnClickListener(this);
		jobFairBtn.setOnClickListener(this);
		shakeJobBtn.setOnClickListener(this);
		collegeJobBtn.setOnClickListener(this);
		blueCollarBtn.setOnClickListener(this);
		messageBtn.setOnClickListener(this);
		moreBtn.setOnClickListener(this);

		ButtonColorFilter.setButtonFocusChanged(loginBtn);
		ButtonColorFilter.setButtonFocusChanged(searchJobBtn);
		ButtonColorFilter.setButtonFocusChanged(personCenterBtn);
		ButtonColorFilter.setButtonFocusChanged(resumeCenterBtn);
		ButtonColorFilter.setButtonFocusChanged(jobFairBtn);
		ButtonColorFilter.setButtonFocusChanged(shakeJobBtn);
		ButtonColorFilter.setButtonFocusChanged(collegeJobBtn);
		ButtonColorFilter.setButtonFocusChanged(blueCollarBtn);
		ButtonColorFilter.setButtonFocusChanged(messageBtn);
		ButtonColorFilter.setButtonFocusChanged(moreBtn);

		// Sizes are design units on the 320-wide grid. With scaleUnite 2.25, a 112 by 113 button
		// becomes 252 by 254 pixels, because the int cast truncates 254.25.
		initSize(searchJobBtn, 112, 113);
		initSize(personCenterBtn, 112, 113);
		initSize(resumeCenterBtn, 112, 113);
		initSize(jobFairBtn, 112, 113);
		initSize(shakeJobBtn, 112, 113);
		initSize(collegeJobBtn, 54, 56);
		initSize(blueCollarBtn, 54, 56);
		initSize(messageBtn, 54, 56);
		initSize(moreBtn, 54, 56);
		initSize(loginBtn, 45, 16);

		// Sized the same way as initSize, at 175 by 18 design units.
		adTv.getLayoutParams().width = (int) (175 * HQCHApplication.scaleUnite);
		adTv.setWidth((int) (175 * HQCHApplication.scaleUnite));
		adTv.getLayoutParams().height = (int) (18 * HQCHApplication.scaleUnite);
		adTv.setHeight((int) (18 * HQCHApplication.scaleUnite));

		adTv.setOnClickListener(this);
	}

	/**
	 * Sets both the layout params and the TextView width and height to the scaled value; the int
	 * cast truncates toward zero.
	 */
	private void initSize(Button view, int width, int height) {
		view.getLayoutParams().width = (int) (width * HQCHApplication.scaleUnite);
		view.setWidth((int) (width * HQCHApplication.scaleUnite));
		view.getLayoutParams().height = (int) (height * HQCHApplication.scaleUnite);
		view.setHeight((int) (height * HQCHApplication.scaleUnite));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_searchjob_btn:
			Intent intent = new Intent(Main.this, SearchJob.class);
			startActivityForResult(intent, REQUEST_CODE_SEARCH_JOB_ACT);
			break;
		case R.id.main_personcenter_btn:
			// A null or empty token counts as logged out. The login screen then opens with
			// REQUEST_CODE_PERSON_CENTER, so onActivityResult can continue to PersonCenter after a
			// successful login.
			if (HQCHApplication.mHelper.getToken() == null
					|| "".equals(HQCHApplication.mHelper.getToken())) {
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(Main.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_PERSON_CENTER);
			} else {
				intent = new Intent(Main.this, PersonCenter.class);
				startActivityForResult(intent, REQUEST_CODE_PERSON_CENTER_ACT);
			}
			break;
		case R.id.main_resumecenter_btn:
			if (HQCHApplication.mHelper.getToken() == null
					|| "".equals(HQCHApplication.mHelper.getToken())) {
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(Main.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_RESUME_CENTER);
			} else {
				// ResumeCenter is started without a result, unlike PersonCenter.
				intent = new Intent(Main.this, ResumeCenter.class);
				startActivity(intent);
			}
			break;
		case R.id.main_jobfair_btn:
			intent = new Intent(Main.this, FairMain.class);
			startActivityForResult(intent, REQUEST_CODE_FAIR_MARI_ACT);
			break;
		case R.id.main_shakejob_btn:
			intent = new Intent(Main.this, ShakeJob.class);
			startActivity(intent);
			break;
		case R.id.main_bluecollar_btn:
			intent = new Intent(Main.this, BlueCollarList.class);
			startActivity(intent);
			break;
		case R.id.main_collegejob_btn:
			intent = new Intent(Main.this, CollegeMain.class);
			startActivityForResult(intent, REQUEST_CODE_COLLEGE_MARI_ACT);
			break;
		case R.id.main_message_btn:
			intent = new Intent(Main.this, InfoMain.class);
			startActivity(intent);
			break;
		case R.id.main_more_btn:
			intent = new Intent(Main.this, MoreMain.class);
			startActivity(intent);
			break;
		// Opens the advert currently at adIndex, passing the MainAdVo as the extra named vo. A tap
		// before any advert has loaded does nothing.
		case R.id.main_ad_tv:
			if (itemList != null && itemList.size() > 0) {
				intent = new Intent(this, MainAd.class);
				intent.putExtra("vo", itemList.get(adIndex));
				startActivity(intent);
			}
			break;
		case R.id.main_login_btn:
			// Acts as a toggle. When logged out it opens the login screen; when logged in it logs
			// out by clearing the token, turning off auto-login and restoring the login
			// background.
			if (loginStatus == 0) {
				intent = new Intent(Main.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_LOGIN_BTN);
			} else if (loginStatus == 1) {
				loginStatus = 0;
				loginBtn.setBackgroundResource(R.drawable.main_login_btn);
				HQCHApplication.mHelper.putToken("");
				HQCHApplication.mHelper.putAutoLogin(0);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 is handled as a successful login: the state is marked logged in, then the
		// screen that needed the login, identified by requestCode, is opened.
		if (resultCode == 1) {
			loginStatus = 1;
			loginBtn.setBackgroundResource(R.drawable.main_loginout_btn);
			if (requestCode == REQUEST_CODE_PERSON_CENTER) {
				Intent intent = new Intent(Main.this, PersonCenter.class);
				startActivityForResult(intent, REQUEST_CODE_PERSON_CENTER_ACT);
			} else if (requestCode == REQUEST_CODE_RESUME_CENTER) {
				Intent intent = new Intent(Main.this, ResumeCenter.class);
				startActivity(intent);
			}
		} else if (resultCode == 2) {
			if (HQCHApplication.mHelper.getToken() == null
					|| "".equals(HQCHApplication.mHelper.getToken())) {
				loginStatus = 0;
				loginBtn.setBackgroundResource(R.drawable.main_login_btn);
			} else {
				loginStatus = 1;
				loginBtn.setBackgroundResource(R.drawable.main_loginout_btn);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the stored token, so screens that check the token treat the user as logged out
		// until a new login.
		HQCHApplication.mHelper.putToken("");
		// isStop ends the advert thread after its current sleep, and the null handler keeps that
		// last wake-up from posting.
		isStop = true;
		handler = null;
	}

	@Override
	protected void initData(int msgWhat) {
		initArray();
		switch (msgWhat) {
		case INITDATA_WHAT:
			showPd("正在登录...");
			initParams();
			break;
		case CHECK_UPDATE_WHAT:
			initParamsCheckUpdate();
			break;
		default:
			break;
		}
		getData(msgWhat);
	}

	private void initParams() {
		keys.add("username");
		keys.add("password");

		values.add(HQCHApplication.mHelper.getUserName());
		values.add(HQCHApplication.mHelper.getPassword());
	}

	private void initParamsCheckUpdate() {
		keys.add("version");
		keys.add("ostype");

		// Sends the installed versionCode as a string, or an empty string if the package lookup
		// failed.
		values.add(getVersionCode(this, "net.sollavan.zhitong"));
		values.add("android");
	}

	/**
	 * <p>
	 * 功能描述：取版本号
	 * <p>
	 * 引用参数：@param context
	 * <p>
	 * 引用参数：@param packageName
	 * <p>
	 */

	public static String getVersionCode(Context context, String packageName) {
		// A missing package is logged and yields an empty string instead of a number.
		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pinfo == null ? "" : String.valueOf(pinfo.versionCode);
	}

	/**
	 * onHandlerReturn switches on the same what values, so each code sent here needs a matching
	 * case there. Login is sent as post and the other two as get; an unknown code sends nothing.
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case INITDATA_WHAT:
			httpRequestToWeb(msgWhat, publicHandler,
					"https://www.jobsite.example/open/api/per_user_login.json", keys,
					values, "post");
			break;
		case MAIN_AD_WHAT:
			httpRequestToWeb(msgWhat, publicHandler,
					"https://www.jobsite.example/open/api/main_ad_list.json", keys,
					values, "get");
			break;
		case CHECK_UPDATE_WHAT:
			httpRequestToWeb(msgWhat, publicHandler,
					"https://www.jobsite.example/open/api/main_check_update.json",
					keys, values, "get");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case INITDATA_WHAT:
			// The advert request starts before the login reply is examined, so it goes out whether
			// or not login succeeded.
			initData(MAIN_AD_WHAT);
			/*
			 * 获取登录返回判断 返回1： 则登录成功
			 */
			// 关闭对话框
			if (pd != null) {
				pd.dismiss();
			}

			if (!checkNull(result)) {
				LoginVo vo = (LoginVo) PublicJsonParser.parserJson2Vo(result,
						LoginVo.class);
				// Only ret 1 counts as success. Any other reply leaves loginStatus and the button
				// unchanged and shows no message.
				if (vo != null && "1".equals(vo.getRet())) {
					HQCHApplication.getInstance().initToast("登录成功", Toast.LENGTH_SHORT);

					// 保存当前返回的token值
					HQCHApplication.mHelper.putToken(vo.getToken());
					loginStatus = 1;
					loginBtn.setBackgroundResource(R.drawable.main_loginout_btn);
				}
			}
			break;
		case MAIN_AD_WHAT:
			// Chaining the update check here means it runs after the advert reply, whatever that
			// reply held.
			initData(CHECK_UPDATE_WHAT);
			if (!checkNull(result)) {
				itemList = parserResult(result);
				if (itemList != null && itemList.size() > 0) {
					adTv.setText(itemList.get(0).getTitle());

					// The rotation thread sleeps 5000 ms, then posts what 1, and repeats until
					// isStop is set. A new thread is started each time an advert reply with items
					// arrives.
					new Thread(new Runnable() {

						@Override
						public void run() {
							while (!isStop) {
								try {
									Thread.sleep(1000 * 5);
									if (handler != null) {
										handler.sendMessage(handler
												.obtainMessage(1));
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();
				}
			}
			break;
		case CHECK_UPDATE_WHAT:
			if (!checkNull(result)) {
				checkVo = (CheckUpdateVo) PublicJsonParser.parserJson2Vo(
						result, CheckUpdateVo.class);
				if (checkVo != null) {
					String ret = checkVo.getRet();
					// ret 1 means an update is offered; the dialog reads the download address from
					// checkVo when confirmed.
					if ("1".equals(ret)) {
						showUpdate();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @name showUpdate
	 * @description 显示更新
	 */
	private void showUpdate() {
		// Confirm opens checkVo's url with ACTION_VIEW. The postpone button stores the current
		// time as the last check time.
		new AlertDialog.Builder(this)
				.setTitle("更新提示")
				.setMessage("客户端有新的版本，确定要更新吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Uri uri = Uri.parse(checkVo.getUrl());
								Intent intent = new Intent(Intent.ACTION_VIEW,
										uri);
								startActivity(intent);
							}
						})
				.setNegativeButton("稍后更新",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								HQCHApplication.mHelper
										.setCheckUpdateTime(System
												.currentTimeMillis());
							}
						}).create().show();
	}

	private ArrayList<MainAdVo> parserResult(String result) {
		// The anonymous TypeToken subclass keeps the generic element type, so Gson can build
		// MainAdVo objects from the array reply.
		Type type = new TypeToken<ArrayList<MainAdVo>>() {
		}.getType();
		return (ArrayList<MainAdVo>) PublicJsonParser
				.parseJson2ListNoCount(result, type);
	}

	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
	 * always show the toast.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A second back press within 3000 ms finishes the activity and ends the process.
			// Presses at t and t+2000 exit, while presses at t and t+4000 only show the toast
			// again.
			if ((System.currentTimeMillis() - exitTime) > 3000) {
				HQCHApplication.getInstance().initToast("再按一次退出程序...", Toast.LENGTH_SHORT);
				exitTime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
