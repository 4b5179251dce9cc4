/*
 * Shows the signed-in user's personal center: counts of invitations, resume views, applied and
 * favourite positions, the resume refresh time, the avatar and the user name. Loading is a chain
 * driven through publicHandler: onCreate requests the summary, its reply in onHandlerReturn
 * requests the avatar, the avatar reply requests the basic info, and that last reply closes the
 * progress dialog. Every request fills the shared keys and values lists through one of the
 * initParams variants, then getData picks the endpoint by message code. Each entry row checks the
 * stored token and, when it is missing, opens Login with its own request code so onActivityResult
 * can reopen the chosen screen after login.
 */
package net.sollavan.zhitong.activity.personcenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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
import net.sollavan.zhitong.util.ImgLoad;
import net.sollavan.zhitong.vo.personcenter.SummaryVo;
import net.sollavan.zhitong.vo.resume.AvatarVo;
import net.sollavan.zhitong.vo.resume.BasicInfoVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 个人中心页面
 * 该页面首先处理注销按钮显示状态，
 * 如果已登录状态显示注销以及相关的数据，如果注销后显示登录按钮页面
 */
public class PersonCenter extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for Login when it is started from an entry row while signed out;
	 * onActivityResult maps each one back to the screen that row would have opened.
	 */
	private static final int REQUEST_CODE_INVITE = 1;
	private static final int REQUEST_CODE_LOOK = 2;
	private static final int REQUEST_CODE_APPLY = 3;
	private static final int REQUEST_CODE_FAV = 4;
	private static final int REQUEST_CODE_FAIR = 5;
	private static final int REQUEST_CODE_UPDATE_PW = 6;
	/**
	 * Request codes for the list screens themselves; replies with result code 2 are handled the
	 * same way whichever of these started them.
	 */
	private static final int REQUEST_CODE_INVITE_ACT = 7;
	private static final int REQUEST_CODE_LOOK_ACT = 8;
	/**
	 * Used when the top-right button opens Login; no branch in onActivityResult checks it, so a
	 * successful login only restores the logout button.
	 */
	private static final int REQUEST_CODE_RIGHT_BTN = 0;
	
	/**
	 * Message code for re-reading the summary after a child screen reports a deletion; unlike the
	 * first load it does not go on to fetch the avatar.
	 */
	private static final int INITDATA_WHAT2 = 30;
	
	/**
	 * 1 means the top-right button acts as logout, 0 means it acts as login; it starts at 1 and is
	 * set back to 1 whenever Login returns result code 1.
	 */
	private int loginStatus = 1;
	
	private ImageView headIv;
	private TextView nameTv;
	private LinearLayout inviteLL;
	private TextView inviteNumTv;
	private LinearLayout viewMyResumeLL;
	private TextView viewMyResumeNumTv;
	private LinearLayout applyPosLL;
	private TextView applyPosNumTv;
	private LinearLayout favPosLL;
	private TextView favPosNumTv;
	private LinearLayout fairLL;
	private LinearLayout updatePWLL;
	private LinearLayout refreshLL;
	private TextView refreshTimeTv;
	
	private SummaryVo summaryVo;
	private AvatarVo avatarVo;
	private BasicInfoVo basicVo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_center);
		
		// The first top menu offers logout, matching the starting value of loginStatus.
		initTop("注销");
		initWidget();
		initData(INITDATA_WHAT);
	}

	/**
	 * 初始化顶部选项
	 * @param rightTxt - 右边文本
	 */
	private void initTop(String rightTxt){
		// The top menu views are bound before topMenu configures them, and initTop is called again
		// later with a different right label to swap between logout and login.
		leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
		topMenu(true, "个人中心", "", true, true, 
				R.drawable.topmenu_left_back, false, "", 
				true, false, 0, 
				true, rightTxt);
		
		//注销按钮被点击处理
		setClickListener(new TopMenu.ITopMenuClickListener() {
			
			@Override
			public void rightLinOnClick() {
				// Logout clears the stored token and turns auto login off, so every entry row
				// afterwards routes to Login; the page then closes with result code 2.
				if(loginStatus == 1){
					loginStatus = 0;
					initTop("登录");
					
					//用户注销后清空个人信息(token)
					HQCHApplication.mHelper.putToken("");
					HQCHApplication.mHelper.putAutoLogin(0);
					
					backToPrePage();
				}else if(loginStatus == 0){
					// Signed-out state: opens Login with request code 0, so only a result code of
					// 1 changes anything on return.
					Intent intent = new Intent(PersonCenter.this, Login.class);
					startActivityForResult(intent, REQUEST_CODE_RIGHT_BTN);
				}
			}
			
			@Override
			public void leftLinOnClick() {
				backToPrePage();
			}
		});
	}
	
	private void initWidget(){
		headIv = (ImageView)findViewById(R.id.person_center_head_iv);
		nameTv = (TextView)findViewById(R.id.person_center_name);
		
		inviteLL = (LinearLayout)findViewById(R.id.person_center_invite_ll);
		inviteLL.setOnClickListener(this);
		inviteNumTv = (TextView)findViewById(R.id.person_center_invite_num_tv);
		
		viewMyResumeLL = (LinearLayout)findViewById(R.id.person_center_view_myresume_ll);
		viewMyResumeLL.setOnClickListener(this);
		viewMyResumeNumTv = (TextView)findViewById(R.id.person_center_view_myresume_num_tv);
		
		applyPosLL = (LinearLayout)findViewById(R.id.person_center_applypos_ll);
		applyPosLL.setOnClickListener(this);
		applyPosNumTv = (TextView)findViewById(R.id.person_center_applypos_num_tv);
		
		favPosLL = (LinearLayout)findViewById(R.id.person_center_favpos_ll);
		favPosLL.setOnClickListener(this);
		favPosNumTv = (TextView)findViewById(R.id.person_center_favpos_num_tv);
		
		fairLL = (LinearLayout)findViewById(R.id.person_center_fair_ll);
		fairLL.setOnClickListener(this);
		
		updatePWLL = (LinearLayout)findViewById(R.id.person_center_updatepw_ll);
		updatePWLL.setOnClickListener(this);
		
		refreshLL = (LinearLayout)findViewById(R.id.person_center_refresh_ll);
		refreshLL.setOnClickListener(this);
		refreshTimeTv = (TextView)findViewById(R.id.person_center_updatetime);
	}
	
	@Override
	protected void initData(int type) {
		// Runs before the parameter helpers add to the shared keys and values lists, for every
		// message code.
		initArray();
		switch (type) {
		case INITDATA_WHAT:
			// Only the summary load shows the dialog; it stays up through the avatar request and
			// is dismissed when the basic info reply arrives.
			showPd("正在获取信息中，请稍候...");
			initParams();
			getData(INITDATA_WHAT);
			break;
			
		case PersonCenter.INITDATA_WHAT2:
			showPd("正在获取信息中，请稍候...");
			initParams();
			getData(INITDATA_WHAT2);
			break;
			
//			刷新简历
		case 11:
			// Code 11 posts a resume refresh with the current time; its reply is handled on its
			// own and starts no follow-up request.
			showPd("正在刷新中...");
			initParamsForRefresh();
			getData(11);
			break;
			
//		获取头像信息
		case AVATAR_DATA_WHAT:
			// The avatar request shows no dialog of its own, being the middle step of the initial
			// chain.
			initParams();
			getData(AVATAR_DATA_WHAT);
			break;
			
//		获取个人信息
		case 13:
			// Code 13 sends the token plus a type field and ends the initial load chain.
			initParamsBasicInfo();
			getData(13);
			break;

		default:
			break;
		}
	}

	//仅含token的请求参数
	private void initParams(){
		// Keys and values are parallel lists: the n-th key pairs with the n-th value, so keys and
		// values must be added in the same order.
		keys.add("token");
		values.add(HQCHApplication.mHelper.getToken());
	}
	
//	获得个人信息参数
	private void initParamsBasicInfo(){
		keys.add("token");
		keys.add("type");
		values.add(HQCHApplication.mHelper.getToken());
		values.add("0");
	}
	
	/**
	 * Sends token, type "0" and the local time as updatetime, in that order.
	 */
	private void initParamsForRefresh(){
		keys.add("token");
		keys.add("type");
		keys.add("updatetime");
		values.add(HQCHApplication.mHelper.getToken());
		values.add("0");
		values.add(getCurrTime());
	}
	
	/**
	 * Formats the device clock in 24-hour, zero-padded form, so 3:05:09 PM gives "15:05:09" after
	 * the date part.
	 */
	private String getCurrTime(){
		String date = "";
		SimpleDateFormat sdf = new SimpleDateFormat();// 格式化时间
		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		Date Currdate = new Date();// 获取当前时间
		date = sdf.format(Currdate);
		return date;
	}
	
	/**
	 * Maps each message code to its endpoint and HTTP method; the same code comes back as msg.what
	 * in onHandlerReturn, so both switches must use matching codes. Unknown codes send nothing.
	 */
	private void getData(int msgWhat){
		switch (msgWhat) {
		case INITDATA_WHAT:
		case INITDATA_WHAT2:
			httpRequestToWeb(msgWhat, publicHandler, "https://api.recruit.example/open/api/per_summary.json", keys, values, "get");
			break;
			
//			简历更新
		case 11:
			httpRequestToWeb(msgWhat, publicHandler, "https://api.recruit.example/open/api/per_resume_basic_update.json", keys, values, "post");
			break;
			
//		获取头像
		case AVATAR_DATA_WHAT:
			httpRequestToWeb(msgWhat, publicHandler, "https://api.recruit.example/open/api/per_avatar_show.json", keys, values, "get");
			break;
			
//		获取个人信息
		case 13:
			httpRequestToWeb(msgWhat, publicHandler, "https://api.recruit.example/open/api/per_resume_basic.json", keys, values, "get");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case INITDATA_WHAT://获取信息
			// The summary reply is parsed without a checkNull test, and the avatar request below
			// is sent whether parsing succeeded or not, so the chain always goes on to the name.
			summaryVo = (SummaryVo)PublicJsonParser.parserJson2Vo(result, SummaryVo.class);
			if(summaryVo != null){
				String ret = summaryVo.getRet();
				if("1".equals(ret)){//获取信息成功
					inviteNumTv.setText(summaryVo.getInvite());
					viewMyResumeNumTv.setText(summaryVo.getLook());
					applyPosNumTv.setText(summaryVo.getApply());
					favPosNumTv.setText(summaryVo.getFav());
					refreshTimeTv.setText(summaryVo.getUpdatetime());
				}
			}
			initData(AVATAR_DATA_WHAT);
			
			break;
			
//		删除后重新获取信息
		case PersonCenter.INITDATA_WHAT2:
			// Reload after a deletion makes no follow-up request, so it dismisses its own dialog
			// here.
			if (pd != null) {
				pd.dismiss();
			}
			if(!checkNull(result)){
				summaryVo = (SummaryVo)PublicJsonParser.parserJson2Vo(result, SummaryVo.class);
				if(summaryVo != null){
					String ret = summaryVo.getRet();
					if("1".equals(ret)){//获取信息成功
						inviteNumTv.setText(summaryVo.getInvite());
						viewMyResumeNumTv.setText(summaryVo.getLook());
						applyPosNumTv.setText(summaryVo.getApply());
						favPosNumTv.setText(summaryVo.getFav());
						refreshTimeTv.setText(summaryVo.getUpdatetime());
					}
				}
			}
			break;
		case 11://简历更新
			if (pd != null) {
				pd.dismiss();
			}
			// Three failure paths each show a toast: an empty reply, an unparsable reply, or a ret
			// other than "1", which shows the server's error text.
			if(!checkNull(result)){
				BasicInfoVo updateTimeVo = (BasicInfoVo)PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
				if(updateTimeVo != null){
					String ret = updateTimeVo.getRet();
					if("1".equals(ret)){
						HQCHApplication.getInstance().initToast("简历刷新成功", Toast.LENGTH_SHORT);
						// Shows the update time from the server reply, not the local time that was
						// sent.
						refreshTimeTv.setText(updateTimeVo.getUpdatetime());
					}else{
						HQCHApplication.getInstance().initToast(updateTimeVo.getError(), Toast.LENGTH_SHORT);						
					}
				}else{
					HQCHApplication.getInstance().initToast("简历刷新失败", Toast.LENGTH_SHORT);
				}
			}else{
				HQCHApplication.getInstance().initToast("简历刷新失败", Toast.LENGTH_SHORT);
			}
			break;
			
			
//		获取头像
		case AVATAR_DATA_WHAT:
			// The basic info request goes out before the avatar reply is parsed, so the name loads
			// whatever the avatar result is.
			initData(13);
			avatarVo = (AvatarVo)PublicJsonParser.parserJson2Vo(result, AvatarVo.class);
			if(avatarVo != null){
				String ret = avatarVo.getRet();
				if("1".equals(ret)){
					// loadDrawable may return a drawable at once or deliver it later to
					// imageLoaded; both paths set the head background, and a null result leaves
					// the current image.
					Drawable dra = new ImgLoad().loadDrawable(avatarVo.getUrl(), new ImgLoad.ImageCallback() {
						
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							if(imageDrawable != null){
								headIv.setBackgroundDrawable(imageDrawable);								
							}
						}
					});
					if(dra != null){
						headIv.setBackgroundDrawable(dra);
					}
				}
			}
			
			break;
			
//		获取个人基本信息
		case 13:
			// Last step of the initial chain, so it closes the dialog opened for the summary.
			if (pd != null) {
				pd.dismiss();
			}
			if(!checkNull(result)){				
				basicVo = (BasicInfoVo)PublicJsonParser.parserJson2Vo(result, BasicInfoVo.class);
				if(basicVo != null){
					String ret = basicVo.getRet();
					if("1".equals(ret)){
						nameTv.setText(basicVo.getUsername());
					}
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
//		邀请列表
		case R.id.person_center_invite_ll:
			// Signed out means a null or empty token; Login is then opened with a row-specific
			// request code so onActivityResult can resume the same destination.
			if(HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())){
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(PersonCenter.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_INVITE);
			}else{
				intent = new Intent(PersonCenter.this, InviteList.class);
				startActivityForResult(intent, REQUEST_CODE_INVITE_ACT);
			}
			break;
			
//		查看我的简历人数
		case R.id.person_center_view_myresume_ll:
			if(HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())){
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(PersonCenter.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_LOOK);
			}else{
				intent = new Intent(PersonCenter.this, LookList.class);
				startActivityForResult(intent, REQUEST_CODE_LOOK_ACT);
			}
			break;
			
//		申请的职位
		case R.id.person_center_applypos_ll:
			if(HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())){
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(PersonCenter.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_APPLY);
			}else{
				// Applied and favourite positions reuse InviteList, told apart by the tag extra;
				// all three share the invite-list request code.
				intent = new Intent(PersonCenter.this, InviteList.class);
				intent.putExtra("tag", "apply");
				startActivityForResult(intent, REQUEST_CODE_INVITE_ACT);
			}
			break;
			
//		收藏的职位
		case R.id.person_center_favpos_ll:
			if(HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())){
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(PersonCenter.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_FAV);
			}else{
				intent = new Intent(PersonCenter.this, InviteList.class);
				intent.putExtra("tag", "fav");
				startActivityForResult(intent, REQUEST_CODE_INVITE_ACT);
			}
			break;
			
//		招聘会
		case R.id.person_center_fair_ll:
			if(HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())){
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(PersonCenter.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_FAIR);
			}else{
				// The fair and password screens are started without a result, so returning from
				// them triggers no reload.
				intent = new Intent(PersonCenter.this, FairAct.class);
				startActivity(intent);
			}
			break;
			
//		修改密码
		case R.id.person_center_updatepw_ll:
			if(HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())){
				HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
				intent = new Intent(PersonCenter.this, Login.class);
				startActivityForResult(intent, REQUEST_CODE_UPDATE_PW);
			}else{
				intent = new Intent(PersonCenter.this, ModifyPW.class);
				startActivity(intent);
			}
			break;
			
			
//		刷新简历
		case R.id.person_center_refresh_ll:
			// Refresh runs without the token check used by the other rows and sends whatever token
			// is stored.
			initData(11);
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 1 from Login means signed in: the logout button comes back and the
		// destination chosen before login is opened; request code 0 matches no branch and only
		// restores the button.
		if(resultCode == 1){
			loginStatus = 1;
			initTop("注销");
			Intent intent = null;
			if(requestCode == REQUEST_CODE_UPDATE_PW){//更新密码页面
				intent = new Intent(PersonCenter.this, ModifyPW.class);
				startActivity(intent);
			}else if(requestCode == REQUEST_CODE_FAIR){//招聘会
				intent = new Intent(PersonCenter.this, FairAct.class);
				startActivity(intent);
			}else if(requestCode == REQUEST_CODE_LOOK){//查看我的简历
				intent = new Intent(PersonCenter.this, LookList.class);
				startActivityForResult(intent, REQUEST_CODE_LOOK_ACT);
			}else if(requestCode == REQUEST_CODE_INVITE){//邀请列表
				intent = new Intent(PersonCenter.this, InviteList.class);
				startActivityForResult(intent, REQUEST_CODE_INVITE_ACT);
			}else if(requestCode == REQUEST_CODE_APPLY){//申请的职位
				intent = new Intent(PersonCenter.this, InviteList.class);
				intent.putExtra("tag", "apply");
				startActivityForResult(intent, REQUEST_CODE_INVITE_ACT);
			}else if(requestCode == REQUEST_CODE_FAV){//收藏的职位
				intent = new Intent(PersonCenter.this, InviteList.class);
				intent.putExtra("tag", "fav");
				startActivityForResult(intent, REQUEST_CODE_INVITE_ACT);
			}
		}else if(resultCode == 2){
			// Result code 2 with key "del" means a child list deleted something, so the counts are
			// reloaded; any other key is ignored.
			if(data != null){
				String key = data.getStringExtra("key");
				if("del".equals(key)){
					initData(INITDATA_WHAT2);
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result code 2 before the default key handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			backToPrePage();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 返回上一页
	 */
	private void backToPrePage(){
		// Callers get result code 2 both on back and on logout.
		setResult(2);
		finish();
	}

}
