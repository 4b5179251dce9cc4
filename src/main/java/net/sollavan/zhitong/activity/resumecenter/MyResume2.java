/*
 * Shows the user's resume summary screen in Chinese or English, with a completeness label for each
 * section, and lets the user edit basic info, open the other resume sections, preview the resume
 * and replace the avatar. The current language lives in the static HQCHApplication.languageType,
 * which the top-menu toggle flips and which every display, request and click branch reads.
 * onResume fetches the basic resume for the current language, onHandlerReturn parses it into
 * per-section status strings through getInfoCompletion, and setDataForChinese or setDataForEnglish
 * paints them. An avatar change runs the camera or the gallery, then a crop activity, then
 * onActivityResult, which shows, saves and uploads the image. Code and name lookup lists are read
 * from asset text files: the Chinese ones at creation, the English ones on the first switch to
 * English.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.ButtonColorFilter;
import net.sollavan.zhitong.util.file.AssetsIO;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.resume.BasicInfoVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * Keeps a static reference to itself for getInstance, and writes edited VOs and the new avatar
 * back into ResumeCenter's instance fields so that screen stays in step.
 */
public class MyResume2 extends BaseActivity implements View.OnClickListener {
	
	private TextView completeness;	// 简历完整度
	
	private ImageView headIv;	// 头像view
	private Button photoBtn;	// 相机按钮
	private Button previewBtn;	// 预览按钮
	
	private LinearLayout basicInfoLL;
	private TextView basicInfo;	// 基本资料
	private TextView basicInfoComplete;	// 基本资料完整度
	
	private LinearLayout trainLL;
	private TextView train;	// 教育培训
	private TextView trainComplete;	// 教育培训完整度
	
	private LinearLayout educationLL;
	private TextView education;	// 教育经验
	private TextView educationComplete;	// 教育经验完整度
	
	private LinearLayout workLL;
	private TextView work;	// 工作经验
	private TextView workComplete;	// 工作经验完整度
	
	private LinearLayout careerLL;
	private TextView career;	// 求职意向
	private TextView careerComplete;	// 求职意向完整度
	
	/**
	 * Each status holds the text after the dash in one ':'-separated part of perfectinfo; only the
	 * exact text "true" is later shown as complete.
	 */
	private String basicInfoStatus;	// 基本资料是否完整
	private String educationStatus;	// 教育背景是否完整
	private String workExpStarus;	// 工作经验是否完整
	private String careerStatus;	// 求职意向是否完整
	
	// 中文及英文简历的基本信息
	private BasicInfoVo vo;
	private BasicInfoVo voEn;
	
	/**
	 * English counterparts of the four status fields above, filled from the English VO and read
	 * only by setDataForEnglish.
	 */
	private String basicInfoEnStatus;
	private String educationEnStatus;
	private String workExpEnStarus;
	private String careerEnStatus;
	
	/**
	 * Cleared on the first switch to English, so the nine English lookup files are read once per
	 * activity instance.
	 */
	private boolean isFirstClickEn = true;	// 是否第一次点击英文按钮


	/**
	 * Scratch list shared by every loader: each loader overwrites it with one file's lines and
	 * immediately splits them into its own code and name lists.
	 */
	private ArrayList<String> strList;	// 存储从文件中读取到的列表信息
	
	/**
	 * Every code list and its matching name list stay index-aligned: the name at position i
	 * belongs to the code at position i, because both come from the same line.
	 */
	public ArrayList<String> tradeCodeEnList;	// 行业代码列表
	public ArrayList<String> tradeNameEnList;	// 行业名称列表
	
	public ArrayList<String> arrivalCodeList;	// 到岗时间代码列表
	public ArrayList<String> arrivalNameList;	// 到岗时间名称列表
	
	public ArrayList<String> arrivalCodeEnList;	// 到岗时间代码列表
	public ArrayList<String> arrivalNameEnList;	// 到岗时间名称列表
	
	public ArrayList<String> cardCodeList;	// 证件类型代码列表
	public ArrayList<String> cardNameList;	// 证件类型名称列表
	
	public ArrayList<String> cardCodeEnList;
	public ArrayList<String> cardNameEnList;
	
	public ArrayList<String> locCodeEnList;	// 工作地点代码列表
	public ArrayList<String> locNameEnList;	// 工作地点名称列表
	public ArrayList<String> seLocCodeEnList;	// 详细工作地点代码列表
	public ArrayList<String> seLocNameEnList;	// 详细工作地点名称列表
	
	public ArrayList<String> propCodeList;	// 公司性质代码列表
	public ArrayList<String> propNameList;	// 公司性质名称列表
	
	public ArrayList<String> propCodeEnList;	// 公司性质代码列表
	public ArrayList<String> propNameEnList;	// 公司性质名称列表
	
	public ArrayList<String> degreeCodeList;	// 学历代码列表
	public ArrayList<String> degreeNameList;	// 学历名称列表
	
	public ArrayList<String> degreeCodeEnList;
	public ArrayList<String> degreeNameEnList;
	
	public ArrayList<String> genderCodeList;	// 性别代码列表
	public ArrayList<String> genderNameList;	// 性别名称列表
	
	public ArrayList<String> genderCodeEnList;
	public ArrayList<String> genderNameEnList;
	
	public ArrayList<String> postCodeEnList;	// 职位代码列表
	public ArrayList<String> postNameEnList;	// 职位名称列表
	public ArrayList<String> sePostCodeEnList;	// 详细职位代码列表
	public ArrayList<String> sePostNameEnList;	// 详细职位名称列表
	
	public ArrayList<String> salaryCodeList;	// 薪酬代码列表
	public ArrayList<String> salaryNameList;	// 薪酬名称列表
	
	public ArrayList<String> salaryCodeEnList;
	public ArrayList<String> salaryNameEnList;
	
	/**
	 * Set to this in onCreate and returned by getInstance, so it points at the most recently
	 * created instance.
	 */
	private static MyResume2 instance;
	
	
	/** 拍照*/
	private static final int PHOTO_CAMERA = 1;
	/** 从相册选择*/
	private static final int PHOTO_ZOOM = 2;
	/** 裁切结果*/
	private static final int PHOTO_RESOULT = 3;  
	
	/**
	 * One path is shared by the camera, which writes its full shot here, and by the crop result,
	 * which is recompressed and written back over it before upload.
	 */
	private String picPath = Environment.getExternalStorageDirectory() + "/temp.jpg";
	
	/**
	 * Holds the last cropped bitmap so recyclePhoto can free it.
	 */
	private Bitmap photo = null;
	
	/** 需要带回数据的请求码	*/
	private static final int REQUEST_BASIC_INFO = 4;
	private static final int REQUEST_EDUCATION = 5;
	private static final int REQUEST_WORK_EXP = 6;
	
	/** 返回数据时的结果码	*/
	private static final int RESULT_CODE_FROM_BASIC_INFO_BACK = 8;
	
	/**
	 * backBasicVo holds the VO from the latest basic-info edit in either language.
	 * backBasicVoForCh is set only for Chinese edits, and it is what backToPrePage hands back to
	 * the caller.
	 */
	private BasicInfoVo backBasicVo;	// 保存从BasicInfo回传过来的数据
	private BasicInfoVo backBasicVoForCh;	// 保存返回到中文页面时的信息
	
	
	/** 选择相关常量	*/
	private static final int NONE = 0;	// 不选择
	
	/**
	 * Order matters here. languageType is forced to 0 before getInfoCompletion, so the passed
	 * Chinese VO fills the Chinese statuses, and because the argument is vo itself, voEn fills the
	 * English ones too. initWidget must run before setDataForChinese, which writes into the views
	 * it finds. Only the Chinese lookup lists are loaded at this point.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myresume);
		instance = this;
		HQCHApplication.languageType = 0;	// 每次进入页面，默认为中文
		vo = (BasicInfoVo)getIntent().getSerializableExtra("basic_info_vo");	// 取得基本信息VO
		voEn = (BasicInfoVo)getIntent().getSerializableExtra("basic_info_vo_en");
		
		getInfoCompletion(vo);
		initWidget();	// 初始化控件
		setDataForChinese();	// 为中文页面控件设置数据

		getArrivalInfo();
		getCardInfo();
		getPropInfo();
		getDegreeInfo();
		getGenderInfo();
		getSalaryInfo();
	}
	
	// 获取基本信息资料完整项信息
	private void getInfoCompletion(BasicInfoVo voTemp) {
		// Chooses which VO fills which fields. In English mode the argument is treated as English.
		// Otherwise it is Chinese, and when it is the very object vo (the onCreate case) voEn is
		// parsed as well. Calls from onHandlerReturn and onActivityResult are therefore filed by
		// the current languageType, not by the request that produced the VO.
		boolean isEn = HQCHApplication.languageType == 1;
		BasicInfoVo cnVo = isEn ? null : voTemp;
		BasicInfoVo enVo = isEn ? voTemp : (voTemp == vo ? voEn : null);
		if(cnVo != null) {
			String perfectinfo = cnVo.getPerfectinfo();
			if(perfectinfo != null) {
				// perfectinfo must have four or more ':'-separated parts in section order, each
				// holding its flag after a '-'. For example "x-true:y-false:z-true:w-false" gives
				// basic true, education false, work true and career false. Parts past the fourth
				// are ignored, and with fewer than four parts the old statuses stay as they were.
				String[] completion = perfectinfo.split(":");
				if(completion != null && completion.length >= 4) {
					for(int i = 0; i < completion.length; i ++) {
						String[] strs = completion[i].split("-");
						if(i == 0) {	// 基本信息是否完整
							basicInfoStatus = strs[1];
						} else if(i == 1) {	// 学历信息是否完整
							educationStatus = strs[1];
						} else if(i == 2) {	// 工作经验是否完整
							workExpStarus = strs[1];
						} else if(i == 3) {	// 求职意向是否完整
							careerStatus = strs[1];
						}
					}
				}
			}
		}
		if(enVo != null) {
			String perfectinfoEn = enVo.getPerfectinfo();
			if(perfectinfoEn != null) {
				// Same parsing, written into the English status fields.
				String[] completionEn = perfectinfoEn.split(":");
				if(completionEn != null && completionEn.length >= 4) {
					for(int i = 0; i < completionEn.length; i ++) {
						String[] strs = completionEn[i].split("-");
						if(i == 0) {	// 基本信息是否完整
							basicInfoEnStatus = strs[1];
						} else if(i == 1) {	// 学历信息是否完整
							educationEnStatus = strs[1];
						} else if(i == 2) {	// 工作经验是否完整
							workExpEnStarus = strs[1];
						} else if(i == 3) {	// 求职意向是否完整
							careerEnStatus = strs[1];
						}
					}
				}
			}
		}
	}
	
	// 获取行业信息
	private void getTradeEnInfo() {
		try {
			strList = AssetsIO.readLines("trade_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The lists are recreated on each call, so a repeat call replaces entries rather than
		// appending them.
		tradeCodeEnList = new ArrayList<String>();
		tradeNameEnList = new ArrayList<String>();
		// Each line must hold at least code=name. Any further '=' parts are dropped, so
		// "A1=Name=x" gives code A1 and name Name.
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			tradeCodeEnList.add(strs[0]);
			tradeNameEnList.add(strs[1]);
		}
	}
	
	// 获取可到岗时间信息
	private void getArrivalInfo() {
		try {
			// Same code=name split as the other loaders. This list, together with the card,
			// property, degree, gender and salary lists, forms the Chinese set loaded in onCreate.
			strList = AssetsIO.readLines("arrival_time.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		arrivalCodeList = new ArrayList<String>();
		arrivalNameList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			arrivalCodeList.add(strs[0]);
			arrivalNameList.add(strs[1]);
		}
	}
	
	// 获取可到岗时间信息
	private void getArrivalEnInfo() {
		try {
			// English variant, loaded only on the first switch to English.
			strList = AssetsIO.readLines("arrival_time_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		arrivalCodeEnList = new ArrayList<String>();
		arrivalNameEnList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			arrivalCodeEnList.add(strs[0]);
			arrivalNameEnList.add(strs[1]);
		}
	}
	
	// 获取证件类型信息
	private void getCardInfo() {
		try {
			strList = AssetsIO.readLines("cardtype.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		cardCodeList = new ArrayList<String>();
		cardNameList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			cardCodeList.add(strs[0]);
			cardNameList.add(strs[1]);
		}
	}
	
	// 获取证件类型信息
	private void getCardEnInfo() {
		try {
			strList = AssetsIO.readLines("cardtype_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		cardCodeEnList = new ArrayList<String>();
		cardNameEnList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			cardCodeEnList.add(strs[0]);
			cardNameEnList.add(strs[1]);
		}
	}
	
	// 获取工作地点信息
	private void getLocEnInfo() {
		try {
			strList = AssetsIO.readLines("city_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		locCodeEnList = new ArrayList<String>();
		locNameEnList = new ArrayList<String>();
		seLocCodeEnList = new ArrayList<String>();
		seLocNameEnList = new ArrayList<String>();
		// Splits city codes into two levels. A code whose text after its first two characters is
		// exactly "00" is a top-level entry; any other code is a detail entry. For example "AB00"
		// leaves "00" and goes to the top list, while "AB05" leaves "05" and goes to the detail
		// list.
		if(strList != null && strList.size() > 0) {	// 若从文件中读取数据成功
			for(int i = 0; i < strList.size(); i ++) {
				String[] strs = strList.get(i).split("=");
				if((strs[0].substring(2)).equals("00")) {	// 后两位为00则判断为省或市
					locCodeEnList.add(strs[0]);
					locNameEnList.add(strs[1]);
				} else {	// 其余则为地区
					seLocCodeEnList.add(strs[0]);
					seLocNameEnList.add(strs[1]);
				}
			}
		}
	}
	
	// 获取公司性质信息
	private void getPropInfo() {
		try {
			strList = AssetsIO.readLines("com_properties.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		propCodeList = new ArrayList<String>();
		propNameList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			propCodeList.add(strs[0]);
			propNameList.add(strs[1]);
		}
	}
	private void getPropEnInfo() {
		try {
			strList = AssetsIO.readLines("com_properties_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		propCodeEnList = new ArrayList<String>();
		propNameEnList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			propCodeEnList.add(strs[0]);
			propNameEnList.add(strs[1]);
		}
	}
	
	// 获取学历信息
	private void getDegreeInfo() {
		try {
			strList = AssetsIO.readLines("degree.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		degreeCodeList = new ArrayList<String>();
		degreeNameList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			degreeCodeList.add(strs[0]);
			degreeNameList.add(strs[1]);
		}
	}
	private void getDegreeEnInfo() {
		try {
			strList = AssetsIO.readLines("degree_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		degreeCodeEnList = new ArrayList<String>();
		degreeNameEnList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			degreeCodeEnList.add(strs[0]);
			degreeNameEnList.add(strs[1]);
		}
	}
	
	// 获取性别信息
	private void getGenderInfo() {
		try {
			strList = AssetsIO.readLines("gender.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		genderCodeList = new ArrayList<String>();
		genderNameList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			genderCodeList.add(strs[0]);
			genderNameList.add(strs[1]);
		}
	}
	private void getGenderEnInfo() {
		try {
			strList = AssetsIO.readLines("gender_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		genderCodeEnList = new ArrayList<String>();
		genderNameEnList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			genderCodeEnList.add(strs[0]);
			genderNameEnList.add(strs[1]);
		}
	}
	
	// 获取职位信息
	private void getPostEnInfo() {
		try {
			strList = AssetsIO.readLines("post_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		postCodeEnList = new ArrayList<String>();
		postNameEnList = new ArrayList<String>();
		sePostCodeEnList = new ArrayList<String>();
		sePostNameEnList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			// Same two-level split as getLocEnInfo: a remainder of "00" marks a post category,
			// anything else a detailed post.
			if((strs[0].substring(2)).equals("00")) {	// 后两位为00则判断为职位
				postCodeEnList.add(strs[0]);
				postNameEnList.add(strs[1]);
			} else {	// 其余则为详细职位
				sePostCodeEnList.add(strs[0]);
				sePostNameEnList.add(strs[1]);
			}
		}
	}
	
	// 获取薪酬信息
	private void getSalaryInfo() {
		try {
			strList = AssetsIO.readLines("salary.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		salaryCodeList = new ArrayList<String>();
		salaryNameList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			salaryCodeList.add(strs[0]);
			salaryNameList.add(strs[1]);
		}
	}
	private void getSalaryEnInfo() {
		try {
			strList = AssetsIO.readLines("salary_en.txt", MyResume2.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		salaryCodeEnList = new ArrayList<String>();
		salaryNameEnList = new ArrayList<String>();
		for(int i = 0; i < strList.size(); i ++) {
			String[] strs = strList.get(i).split("=");
			salaryCodeEnList.add(strs[0]);
			salaryNameEnList.add(strs[1]);
		}
	}

	// 初始化头部
	private void initTop(String title, String rightText) {
		// Looks up the inherited top-menu view fields before topMenu uses them, then replaces the
		// click listener. It runs on every repaint, so the title and the right-hand label follow
		// the language.
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		
		topMenu(true, title, "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, rightText);
		setClickListener(new TopMenu.ITopMenuClickListener(){
			// Flips the shared language flag and repaints from statuses parsed earlier. Nothing is
			// fetched here; the next onResume fetches data for whichever language is then set.
			public void rightLinOnClick() {
				if(HQCHApplication.languageType == 0) {
					HQCHApplication.languageType = 1;
					setDataForEnglish();
					if(isFirstClickEn) {	// 英文列表只在第一次切换时读取
						isFirstClickEn = false;
						// These reads run after setDataForEnglish, so the screen is relabelled
						// before the asset files are loaded.
						getArrivalEnInfo();
						getCardEnInfo();
						getPropEnInfo();
						getDegreeEnInfo();
						getGenderEnInfo();
						getSalaryEnInfo();
						getLocEnInfo();
						getPostEnInfo();
						getTradeEnInfo();
					}
				} else if(HQCHApplication.languageType == 1) {
					HQCHApplication.languageType = 0;
					setDataForChinese();
				}
			}
			
			// The back arrow takes the same path as the hardware back key.
			public void leftLinOnClick() {
				backToPrePage();
			}
		});
	}
	
	// 初始化控件
	private void initWidget() {
		headIv = (ImageView)findViewById(R.id.myresume_head_iv);
		completeness = (TextView)findViewById(R.id.myresume_completeness_tv);
		photoBtn = (Button)findViewById(R.id.myresume_photo_btn);
		previewBtn = (Button)findViewById(R.id.myresume_preview_btn);
		
		basicInfo = (TextView)findViewById(R.id.myresume_basic_info);
		basicInfoComplete = (TextView)findViewById(R.id.myresume_basic_info_completeness);
		basicInfoLL = (LinearLayout)findViewById(R.id.myresume_basic_info_ll);
		
		train = (TextView)findViewById(R.id.myresume_train);
		trainComplete = (TextView)findViewById(R.id.myresume_train_completeness);
		trainLL = (LinearLayout)findViewById(R.id.myresume_train_ll);
		
		education = (TextView)findViewById(R.id.myresume_education);
		educationComplete = (TextView)findViewById(R.id.myresume_education_completeness);
		educationLL = (LinearLayout)findViewById(R.id.myresume_education_ll);
		
		work = (TextView)findViewById(R.id.myresume_work);
		workComplete = (TextView)findViewById(R.id.myresume_work_completeness);
		workLL = (LinearLayout)findViewById(R.id.myresume_work_ll);
		
		career = (TextView)findViewById(R.id.myresume_career);
		careerComplete = (TextView)findViewById(R.id.myresume_career_completeness);
		careerLL = (LinearLayout)findViewById(R.id.myresume_career_ll);
		
		// This activity is the single listener for the five rows and both buttons, and onClick
		// dispatches on the view id.
		basicInfoLL.setOnClickListener(this);
		trainLL.setOnClickListener(this);
		educationLL.setOnClickListener(this);
		workLL.setOnClickListener(this);
		careerLL.setOnClickListener(this);
		photoBtn.setOnClickListener(this);
		previewBtn.setOnClickListener(this);
		
		// 按钮点击效果
		ButtonColorFilter.setButtonFocusChanged(photoBtn);
		ButtonColorFilter.setButtonFocusChanged(previewBtn);
		
		// Reuses the avatar ResumeCenter already holds, if it has one; a later crop result writes
		// the new avatar back there.
		if(ResumeCenter.getInstance() != null) {	// 若从RESUME CENTER传过来Drawable对象，则处理
			Drawable dra = ResumeCenter.getInstance().headDrawable;
			if(dra != null) {
				headIv.setBackgroundDrawable(dra);
			}
		}
	}
	
	// 为中文页面控件设置数据
	private void setDataForChinese() {
		// Each call re-runs initTop, so the top menu changes its labels and listener together with
		// the body text.
		initTop("我的简历", "英文");	// 头部控件
		// The completeness figure is a fixed string and is not computed from the statuses.
		completeness.setText("简历完整度: 90%");	// 简历完整度
		previewBtn.setBackgroundResource(R.drawable.resume_preview_btn);	// 预览按钮
		basicInfo.setText("基本资料");	// 基本资料
		// Only the exact string "true" shows as complete. "false", a null left by a missing or
		// short perfectinfo, or any other text all show as incomplete.
		if("true".equals(basicInfoStatus)) { basicInfoComplete.setText("完整"); } 
		else if("false".equals(basicInfoStatus)) { basicInfoComplete.setText("不完整"); }
		else { basicInfoComplete.setText("不完整"); }
		education.setText("教育培训");	// 教育培训
		if("true".equals(educationStatus)) { educationComplete.setText("完整"); } 
		else if("false".equals(educationStatus)) { educationComplete.setText("不完整"); }
		else { educationComplete.setText("不完整"); }
		work.setText("工作经验");	// 工作经验
		if("true".equals(workExpStarus)) { workComplete.setText("完整"); } 
		else if("false".equals(workExpStarus)) { workComplete.setText("不完整"); }
		else { workComplete.setText("不完整"); }
		career.setText("求职意向");	// 求职意向
		if("true".equals(careerStatus)) { careerComplete.setText("完整"); } 
		else if("false".equals(careerStatus)) { careerComplete.setText("不完整"); }
		else { careerComplete.setText("不完整"); }
	}
	
	// 为英文页面控件设置数据
	private void setDataForEnglish() {
		initTop("My Resume", "Chinese");	// 头部控件
		completeness.setText("Completeness: 90%");
		previewBtn.setBackgroundResource(R.drawable.resume_preview_en_btn);	// 预览按钮
		basicInfo.setText("Basic Info");
		// Same mapping as on the Chinese page, reading the English status fields.
		if("true".equals(basicInfoEnStatus)) { basicInfoComplete.setText("Complete"); } 
		else if("false".equals(basicInfoEnStatus)) { basicInfoComplete.setText("Incomplete"); }
		else { basicInfoComplete.setText("Incomplete"); }
		education.setText("Education Training");
		if("true".equals(educationEnStatus)) { educationComplete.setText("Complete"); } 
		else if("false".equals(educationEnStatus)) { educationComplete.setText("Incomplete"); }
		else { educationComplete.setText("Incomplete"); }
		work.setText("Work Experience");
		if("true".equals(workExpEnStarus)) { workComplete.setText("Complete"); } 
		else if("false".equals(workExpEnStarus)) { workComplete.setText("Incomplete"); }
		else { workComplete.setText("Incomplete"); }
		career.setText("Career Objective");
		if("true".equals(careerEnStatus)) { careerComplete.setText("Complete"); } 
		else if("false".equals(careerEnStatus)) { careerComplete.setText("Incomplete"); }
		else { careerComplete.setText("Incomplete"); }
	}
	
	/**
	 * Called by onResume with 4 or 13, and after a crop with 11. initArray runs before any
	 * parameter builder appends to keys and values. Each builder appends keys and values in the
	 * same order so their positions match. Any other type value runs only initArray.
	 */
	@Override
	protected void initData(int type) {
		// 初始化数组列表信息
		initArray();
		
		switch(type) {
		case 4:
			initParamsCN();
			getData(4);
			break;
		case 11:	// 上传头像
			showPd("上传中...");
			initParams();
			getData(11);
			break;
		case 13:
			initParamsEn();
			getData(13);
			break;
		}
	}
	
	/**
	 * Type 0 requests the Chinese resume and initParamsEn's type 1 requests the English one; both
	 * send the login token.
	 */
	private void initParamsCN() {
		keys.add("token");
		keys.add("type");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(0 + "");
	}
	
	private void initParamsEn() {
		keys.add("token");
		keys.add("type");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(1 + "");
	}
	
	/**
	 * The avatar upload sends only the token as a named field.
	 */
	private void initParams() {
		keys.add("token");
		values.add(HQCHApplication.mHelper.getToken());
	}
	
	/**
	 * Requests 4 and 13 use the same endpoint and differ only in the type parameter, while 11 uses
	 * the "file" mode of httpRequestToWeb. msgWhat is passed through so the reply reaches
	 * onHandlerReturn under the same code.
	 */
	private void getData(int msgWhat) {
		String url = null;
		switch(msgWhat) {
		case 4:
			url = "https://www.jobsite.example/open/api/per_resume_basic.json";
			httpRequestToWeb(msgWhat, publicHandler, url, keys, values, "get");
			break;
		case 11:	// 上传头像
			url = "https://www.jobsite.example/open/api/per_avatar_upload.json";
			httpRequestToWeb(msgWhat, publicHandler, url, keys, values, "file");
			break;
		case 13:	// 获取英文简历数据
			url = "https://www.jobsite.example/open/api/per_resume_basic.json";
			httpRequestToWeb(msgWhat, publicHandler, url, keys, values, "get");
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what) {
		case 4:	// 获取中文简历数据
			// A null parse result leaves the screen unchanged.
			BasicInfoVo voCN = (BasicInfoVo) PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
			if(voCN != null) {
				getInfoCompletion(voCN);
				setDataForChinese();
			}
			break;
		case 11:	// 上传头像
			// The progress dialog opened by initData(11) is closed before any outcome is shown. An
			// empty reply per checkNull or a failed parse shows a failure toast. Only ret "1"
			// counts as success; any other ret shows the server's error text.
			if(pd != null) { pd.dismiss(); }
			if(checkNull(result)) {
				HQCHApplication.getInstance().initToast("上传失败", Toast.LENGTH_SHORT);
				return;
			}
			ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
			if(vo != null) {
				String ret = vo.getRet();
				if("1".equals(ret)) {
					HQCHApplication.getInstance().initToast("上传成功", Toast.LENGTH_SHORT);
				} else {
					HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
				}
			} else {
				HQCHApplication.getInstance().initToast("上传失败", Toast.LENGTH_SHORT);
			}
			break;
		case 13:	// 获取英文简历数据
			BasicInfoVo voEN = (BasicInfoVo) PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
			if(voEN != null) {
				getInfoCompletion(voEN);
				setDataForEnglish();
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.myresume_photo_btn:
			selectPic();
			break;
		case R.id.myresume_preview_btn:
			Intent intent = new Intent(MyResume2.this, ResumePreview.class);
			// The preview screen receives the current language as an int, 0 for Chinese or 1 for
			// English.
			intent.putExtra("language", HQCHApplication.languageType);
			startActivity(intent);
			break;
		case R.id.myresume_basic_info_ll:
			// Both languages send their VO under the same key, and the result returns to
			// onActivityResult with REQUEST_BASIC_INFO.
			Intent basicInfoIntent = new Intent(MyResume2.this, BasicInfo.class);
			if(HQCHApplication.languageType == 0) {
				basicInfoIntent.putExtra("basic_info_vo", vo);
			} else if(HQCHApplication.languageType == 1) {
				basicInfoIntent.putExtra("basic_info_vo", voEn);
			}
			startActivityForResult(basicInfoIntent, REQUEST_BASIC_INFO);
			break;
		case R.id.myresume_education_ll:
			Intent educationIntent = new Intent(MyResume2.this, Education.class);
			startActivity(educationIntent);
			break;
		case R.id.myresume_work_ll:
			Intent workIntent = new Intent(MyResume2.this, WorkExperience.class);
			startActivity(workIntent);
			break;
		case R.id.myresume_career_ll:
			Intent carrerIntent = new Intent(MyResume2.this, CareerObjective.class);
			startActivity(carrerIntent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * This also runs right after onCreate, so the first display, painted from the intent extras,
	 * is then replaced by the fetched data.
	 */
	@Override
	protected void onResume() {
		// 每次进入页面都需获取最新数据，而不是仅仅在APP开启进入页面获取一次
		super.onResume();
		if(HQCHApplication.languageType == 0) {
			initData(4);
		} else if(HQCHApplication.languageType == 1) {
			initData(13);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Basic info must return RESULT_CODE_FROM_BASIC_INFO_BACK with the edited VO under "vo".
		// The VO is parsed before the repaint so the new statuses show. It then replaces vo or
		// voEn here and in ResumeCenter, and a Chinese one is also kept for backToPrePage.
		if(requestCode == REQUEST_BASIC_INFO && resultCode == RESULT_CODE_FROM_BASIC_INFO_BACK) {
			if(data != null) {
				backBasicVo = (BasicInfoVo) data.getSerializableExtra("vo");
				if(backBasicVo != null) {
					getInfoCompletion(backBasicVo);
					if(HQCHApplication.languageType == 0) {
						backBasicVoForCh = backBasicVo;
						setDataForChinese();
						vo = backBasicVo;
						ResumeCenter.getInstance().vo = backBasicVo;
					} else if(HQCHApplication.languageType == 1) {
						setDataForEnglish();
						voEn = backBasicVo;
						ResumeCenter.getInstance().voEn = backBasicVo;
					}
				}
			}
		}
		
		// NONE is 0, the value of Activity.RESULT_CANCELED, so a cancelled camera, gallery or crop
		// stops here. This check comes after the basic-info branch, which uses its own result
		// code.
		if(resultCode == NONE) {
			return;
		}
		
		// The camera case is checked before the null-data test because the shot is written to
		// picPath through EXTRA_OUTPUT, so no data Intent is needed to find it.
		if(requestCode == PHOTO_CAMERA) {// 拍照
			File picture = new File(picPath);
			startPhotoZoom(Uri.fromFile(picture));
		}
		if(data == null) {
			return;
		}
		// The gallery returns the picked image's Uri in data, and it goes straight to the crop.
		if(requestCode == PHOTO_ZOOM) {// 读取相册图片，图片裁切
			startPhotoZoom(data.getData());
		}
		if(requestCode == PHOTO_RESOULT) {// 图片放入
			Bundle bundle = data.getExtras();
			if(bundle != null) {
				// Because startPhotoZoom sets return-data, the cropped bitmap arrives in the
				// extras under "data".
				photo = (Bitmap) bundle.getParcelable("data");
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				FileOutputStream fos = null;
				// The bitmap is compressed in memory to JPEG at quality 75. It is then shown and
				// shared with ResumeCenter, and its bytes overwrite picPath.
				photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
				@SuppressWarnings("deprecation")
				Drawable dra = new BitmapDrawable(getResources(), photo);
				headIv.setBackgroundDrawable(dra);
				if(ResumeCenter.getInstance() != null) {
					ResumeCenter.getInstance().headDrawable = dra;
				}
				byte[] mContent = baos.toByteArray();
				try {
					// 写入到本地
					fos = new FileOutputStream(new File(picPath));
					fos.write(mContent);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						baos.close();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The upload starts only after the write attempt, so the file on disk holds the
				// newly cropped image.
				initData(11);
			}
		}
		
	}
	
	// 图片裁切方法实现函数
	private void startPhotoZoom(Uri uri) {
		// Asks for a 3:4 crop returned as a 120 by 160 bitmap; 120/160 equals 3/4, so the output
		// keeps the requested ratio. The result arrives under PHOTO_RESOULT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		// outputX,outputY 是剪切图片的宽高
		intent.putExtra("outputX", 120);	// 三比四
		intent.putExtra("outputY", 160);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_RESOULT);
	}
	
	// 选择图片
	private void selectPic() {
		CharSequence[] items = {"拍照", "从相册中上传"};
		AlertDialog dlg = new AlertDialog.Builder(this)
					.setTitle("修改简历头像")
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 拍照的下标为0，其余为从相册中选择
							if(which == 0) {
								// The camera writes its image to picPath, and the PHOTO_CAMERA
								// result then sends that file to the crop.
								Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
								getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath)));
								startActivityForResult(getImageByCamera, PHOTO_CAMERA);
							} else {
								// The gallery pick returns as PHOTO_ZOOM carrying the chosen Uri.
								Intent getImage = new Intent(Intent.ACTION_PICK, null);
								getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
								startActivityForResult(getImage, PHOTO_ZOOM);
							}
						}
					})
					.setNegativeButton("取消", null)
					.create();
		dlg.show();
	}
	
	// 构造Bitmap图片函数
	public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		// Returns null when bytes is null. opts is optional and is passed to the decoder only when
		// given. The whole array is decoded from offset 0.
		if(bytes != null) {
			if(opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
		return null;
	}
	
	// 将流转换为字节数组
	public static byte[] readStream(InputStream inStream) throws Exception {
		// Copies the stream in chunks of up to 1024 bytes until read returns -1, so a 2500-byte
		// stream needs at least three reads, such as 1024, 1024 and 452. Both streams are closed
		// before returning, so the caller must not reuse inStream.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		inStream.close();
		outStream.close();
		return data;
	}
	
	/**
	 * Returns the instance last stored in onCreate, or null if none has been created yet.
	 */
	public static MyResume2 getInstance() {
		return instance;
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// Resets the shared flag so the next screen starts in Chinese, matching the default set in
		// onCreate.
		HQCHApplication.languageType = 0;
	}
	
	public void recyclePhoto() {
		// Skips a null or already recycled bitmap and clears the field, so a second call does
		// nothing.
		if(photo != null && !photo.isRecycled()) {
			photo.recycle();
			photo = null;
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes through backToPrePage so the caller gets the result; the key event is
		// still passed to the superclass afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			backToPrePage();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void backToPrePage() {
		Intent intent = null;
		// Only a Chinese basic-info edit is returned, under "vo". With no such edit the result
		// code is still set, with a null Intent, so the caller must check the data.
		if(backBasicVoForCh != null) {
			intent = new Intent();
			intent.putExtra("vo", backBasicVoForCh);
		}
		setResult(RESULT_CODE_FROM_BASIC_INFO_BACK, intent);
		finish();
	}

}
