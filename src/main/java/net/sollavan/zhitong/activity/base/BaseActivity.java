/*
 * Abstract base for screens that fetch data over HTTP. A subclass builds request parameters with
 * initArray, which adds the common device fields first. It then calls httpRequestToWeb, which runs
 * an HttpRequestThread on a new thread and gives it a handler. publicHandler reads the
 * "json_result" string from a message, clears the retry hooks on both progress views, and passes
 * the string and message to onHandlerReturn. checkResult turns the marker results into an empty or
 * failed state on load, with a retry that calls initData again. topMenu sets up title-bar views,
 * which subclasses must assign first, and forwards side clicks to the listener given to
 * setClickListener.
 */
package net.sollavan.zhitong.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.network.http.HttpRequestThread;
import net.sollavan.zhitong.widget.ILoadDataProgress;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

public abstract class BaseActivity extends Activity {
	
	/**
	 * Created together with the activity, so it is bound to the looper of the thread that
	 * constructs the activity, and handleMessage runs there.
	 */
	public PublicHandler publicHandler = new PublicHandler();
	
	// 请求类型
	public static final String POST = "post";
	public static final String GET = "get";
	
	// 公共handler消息
	protected static final int NEXT_PAGE = 2;
	/**
	 * Codes a subclass can pass as msgWhat to httpRequestToWeb. Each value differs from the
	 * others, so the codes can be told apart.
	 */
	protected static final int REF_PAGE = 3;
	protected static final int INITDATA_WHAT = 4;
	protected static final int INITDATA_WHAT_EN = 13;
	protected static final int MAIN_AD_WHAT = 14;
	protected static final int REFHEAD_WHAT = 5;
	protected static final int REFFOOT_WHAT = 6;
	public static final int APPLY_POS_WHAT = 7;
	public static final int FAV_POS_WHAT = 8;
	protected static final int DELETE_DATA_WHAT = 9;
	protected static final int AVATAR_DATA_WHAT = 12;
	public static final int SUBMIT_DATA_WHAT = 11;
	public static final int SUBMIT_DATA_WHAT2 = 15;
	protected static final int PAGE_SIZE = 10;
	
	// 首个页码
	protected static final int FIRST_PAGE = 1;
	
	// 提醒对话框
	protected AlertDialog alertDialog;
	
	// 请求参数key值
	protected ArrayList<String> keys;
	// 请求参数value值
	protected ArrayList<String> values;
	
	// 自定义加载进度条
	protected LoadDataProgress load, load2;
	
	protected TextView seTitleTv;
	
	protected TextView mainTv;
	
	protected ImageView leftIv;
	
	protected TextView leftTv;
	
	protected LinearLayout leftLL;
	
	protected ImageView rightIv;
	
	protected LinearLayout rightLL;
	
	protected TextView rightTv;
	
	/**
	 * When isOneLineTitle is true, only the main title shows and seTitle is ignored. On each side,
	 * if both the image and text flags are true, the text branch runs last and wins. If both are
	 * false, the child views keep their earlier visibility. A hidden side uses INVISIBLE rather
	 * than GONE, so it still takes its space in the bar.
	 */
	protected void topMenu(boolean isOneLineTitle, String title, String seTitle, boolean isShowLeft, boolean isShowLeftImg, int leftImg, boolean isShowLeftTv, String leftTvStr, boolean isShowRight, boolean isShowRightImg, int rightImg, boolean isShowRightTv, String rightTvStr) {

		if (isOneLineTitle) {
			seTitleTv.setVisibility(View.GONE);
			mainTv.setText(title);
		} else {
			seTitleTv.setVisibility(View.VISIBLE);
			mainTv.setText(title);
			seTitleTv.setText(seTitle);
		}
		
		if (isShowLeft) {
			leftLL.setVisibility(View.VISIBLE);
			if (isShowLeftImg) {
				leftIv.setVisibility(View.VISIBLE);
				leftTv.setVisibility(View.GONE);
				leftIv.setBackgroundResource(leftImg);
			}
			if(isShowLeftTv){
				leftIv.setVisibility(View.GONE);
				leftTv.setVisibility(View.VISIBLE);
				leftTv.setText(leftTvStr);
			}
			leftLL.setBackgroundResource(R.drawable.topmenu_left_ll_bg_se);
			leftLL.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener is read when the click happens, so setClickListener may be
					// called before or after topMenu. With no listener set, a click does nothing.
					if(clickListener != null){
						clickListener.leftLinOnClick();
					}
				}
			});
		} else {
			leftLL.setVisibility(View.INVISIBLE);
		}
		
		if (isShowRight) {
			rightLL.setVisibility(View.VISIBLE);
			if (isShowRightImg) {
				rightIv.setVisibility(View.VISIBLE);
				rightTv.setVisibility(View.GONE);
				rightIv.setBackgroundResource(rightImg);
			}
			if(isShowRightTv){
				rightIv.setVisibility(View.GONE);
				rightTv.setVisibility(View.VISIBLE);
				rightTv.setText(rightTvStr);
			}
			rightLL.setBackgroundResource(R.drawable.topmenu_right_ll_bg_se);
			rightLL.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(clickListener != null){
						clickListener.rightLinOnClick();
					}
				}
			});
		} else {
			rightLL.setVisibility(View.INVISIBLE);
		}
	}
	
	protected ProgressDialog pd;
	
	private TopMenu.ITopMenuClickListener clickListener;
	
	protected void setClickListener(TopMenu.ITopMenuClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	/**
	 * Resets keys and values to the four common device parameters, clearing existing lists instead
	 * of replacing them. The two lists stay index-aligned, so further pairs must be appended to
	 * both in the same order.
	 */
	protected void initArray(){
		// Locks on a string literal. Literals are interned, so every instance of every subclass
		// shares this one lock.
		synchronized ("look") {
			if (keys == null) {
				keys = new ArrayList<String>();
			} else {
				keys.clear();
			}
			if (values == null) {
				values = new ArrayList<String>();
			} else {
				values.clear();
			}
			
			keys.add("uuid");
			keys.add("hardware");
			keys.add("osversion");
			keys.add("channel");
			
			values.add(HQCHApplication.IMEI);
			values.add(HQCHApplication.HARDWARE);
			values.add(HQCHApplication.OSVERSION);
			values.add(HQCHApplication.CHANNEL);
		}
	}
	
	// 提示网站地址
	protected static final String BASE_URL = "https://www.portal-one.example/open/api/";
	/**
	 * Each endpoint below is one of these two roots plus a file name. Only the dispatch endpoints
	 * use the second root.
	 */
	protected static final String BASE_URL_2 = "https://www.portal-two.example/open/api/";
	
	// 注册-登录
	protected static final String USER_LOGIN_URL = BASE_URL + "per_user_login.json";
	protected static final String USER_REGISTER_URL = BASE_URL + "per_user_register.json";
	protected static final String FORGET_PASS_URL = BASE_URL + "per_forget_pass.json";
	protected static final String UPDATE_PASS_URL = BASE_URL + "per_update_pass.json";

	// 职位
	protected static final String POS_DETAIL_URL = BASE_URL + "pos_detail.json";
	protected static final String POS_SEARCH_URL = BASE_URL + "pos_search.json";
	protected static final String COM_DETAIL_URL = BASE_URL + "com_detail.json";
	protected static final String COM_POS_URL = BASE_URL + "com_pos_list.json";
	protected static final String COM_FAIR_URL = BASE_URL + "com_irc_pos_list.json";

	// 简历
	protected static final String RESUME_BASIC_URL = BASE_URL + "per_resume_basic.json";
	protected static final String RESUME_BISIC_UPDATE_URL = BASE_URL + "per_resume_basic_update.json";
	protected static final String RESUME_INTENT_URL = BASE_URL + "per_resume_intent.json";
	protected static final String RESUME_INTENT_UPDATE_URL = BASE_URL + "per_resume_intent_update.json";
	protected static final String RESUME_EDU_URL = BASE_URL + "per_resume_edu.json";
	protected static final String RESUME_EDU_UPDATE_URL = BASE_URL + "per_resume_edu_update.json";
	protected static final String RESUME_EDU_DELETE_URL = BASE_URL + "per_resume_edu_del.json";
	protected static final String RESUME_WORK_URL = BASE_URL + "per_resume_work.json";
	protected static final String RESUME_WORK_UPDATE_URL = BASE_URL + "per_resume_work_update.json";
	protected static final String RESUME_WORK_DELETE_URL = BASE_URL + "per_resume_work_del.json";
	protected static final String AVATAR_SHOW_URL = BASE_URL + "per_avatar_show.json";
	protected static final String AVATAR_UPLOAD_URL = BASE_URL + "per_avatar_upload.json";
	/**
	 * The only endpoint here that ends in .shtml rather than .json.
	 */
	protected static final String RESUME_PREVIEW_URL = BASE_URL + "per_resume_preview.shtml";
	protected static final String RESUME_OUTSEND_URL = BASE_URL + "per_resume_outsend.json";
	
	// 招聘须知/常见问题
	protected static final String ASK_COM_URL = BASE_URL + "per_ask_com.json";
	// 申请职位
	public static final String APPLY_POS_URL = BASE_URL + "per_apply_pos.json";
	// 申请历史
	protected static final String APPLY_LIST_URL = BASE_URL + "per_apply_list.json";
	// 删除申请历史
	protected static final String APPLY_DEL_URL = BASE_URL + "per_apply_del.json";
	// 收藏职位
	public static final String FAV_POS_URL = BASE_URL + "per_fav_pos.json";
	// 收藏列表
	protected static final String FAV_LIST_URL = BASE_URL + "per_fav_list.json";
	// 删除收藏列表
	protected static final String FAV_DEL_URL = BASE_URL + "per_fav_del.json";
	// 查看历史
	protected static final String LOOK_LIST_URL = BASE_URL + "per_look_list.json";
	// 删除查看历史
	protected static final String LOOK_DEL_URL = BASE_URL + "per_look_del.json";
	// 邀请列表
	protected static final String INVITE_LIST_URL = BASE_URL + "per_invite_list.json";
	// 删除邀请列表
	protected static final String INVITE_DEL_URL = BASE_URL + "per_invite_del.json";
	// 预约职位
	public static final String BESPEAK_POS_URL = BASE_URL + "per_bespeak_pos.json";
	// 洽谈会
	protected static final String BESPEAK_FAIR_URL = BASE_URL + "per_bespeak_fair.json";
	// 职位求职意向
	protected static final String IRC_POS_LIST_URL = BASE_URL + "per_irc_pos_list.json";
	// 删除职位求职意向
	protected static final String IRC_POS_DEL_URL = BASE_URL + "per_irc_pos_del.json";
	// 按职位搜索求职意向
	protected static final String IRC_POS_SEARCH_URL = BASE_URL + "irc_pos_search.json";
	// 预约洽谈会
	protected static final String IRC_FAIR_LIST_URL = BASE_URL + "per_irc_fair_list.json";
	// 删除预约洽谈会
	protected static final String IRC_FAIR_DEL_URL = BASE_URL + "per_irc_fair_del.json";
	// 洽谈会详情
	protected static final String IRC_FAIR_DETAIL_URL = BASE_URL + "irc_fair_detail.json";
	// 企业关注
	protected static final String IRC_INVITE_LIST_URL = BASE_URL + "per_irc_com_list.json";
	// 删除企业关注求职意向
	protected static final String IRC_INVITE_DEL_URL = BASE_URL + "per_irc_com_del.json";
	// 搜索洽谈会
	protected static final String IRC_FAIR_SEARCH_URL = BASE_URL + "irc_fair_search.json";
	// 个人简历(摘要)
	protected static final String SUMMARY_URL = BASE_URL + "per_summary.json";
	
	// 自由经纪人的链接
	public static final String DISPATCH_REGISTER_URL = BASE_URL_2 + "dispatch_register.json";//注册
	public static final String DISPATCH_COM_LIST_URL = BASE_URL_2 + "dispatch_com_list.json";  //企业信息
	public static final String DISPATCH_COM_DETAIL_URL = BASE_URL_2 + "dispatch_com_detail.json"; //企业信息详情
	
	// 关于我们/意见反馈
	public static final String ABOUT_US_URL = BASE_URL + "about_us.json";
	public static final String ABOUT_FEEDBACK_URL = BASE_URL + "about_feedback.json";
	// 检查版本更新
	protected static final String MAIN_CHECK_UPDATE_URL = BASE_URL + "main_check_update.json";
	// 首页公告列表
	protected static final String MAIN_AD_LIST_URL = BASE_URL + "main_ad_list.json";
	// 企业动态/资讯动态
	public static final String INFO_LIST_URL = BASE_URL + "info_list.json";
	// 动态资讯详情
	public static final String INFO_DETAIL_URL = BASE_URL + "info_detail.json";
	
	public class  PublicHandler extends Handler{
		protected PublicHandler(){
			
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// getData never returns null, so this reads from a bundle that may be empty. The
			// result is null when the key "json_result" is missing.
			String result = msg.getData().getString("json_result");
			// Any arriving message clears a retry hook left by an earlier checkResult. checkResult
			// installs a new hook only if the new result is a marker again.
			if (load != null) {
				load.setInterfaceRef(null);
			}
			if (load2 != null) {
				load2.setInterfaceRef(null);
			}
			onHandlerReturn(result, msg);
		}
	}
	
	protected abstract void onHandlerReturn(String result,Message msg);
	
	protected void httpRequestToWeb(int msgWhat, Handler handler, String subUrl, ArrayList<String> keys, ArrayList<String> values, String method) {
		// Each call creates a new Thread for the request and hands HttpRequestThread the given
		// handler, code, parameter lists and method string (POST or GET above).
		HttpRequestThread thread = new HttpRequestThread(msgWhat, handler, subUrl, keys, values, method);
		new Thread(thread).start();
	}
	
	protected boolean checkNull(String result){
		// True for the three marker strings "000", "404" and "null". A Java null gives false,
		// because equals is called on the literals: checkNull(null) is false, while
		// checkNull("null") is true.
		return "000".equals(result) || "404".equals(result) || "null".equals(result);
	}
	
	protected boolean checkResult(String result){
		// "000" shows the no-data text and "404" shows the load-failed text, each with a retry
		// hook, and both return true so the caller can stop. Any other value, including "null" or
		// a Java null, hides the view and returns false. This requires load to be set.
		if ("000".equals(result)) {
			load.show(R.string.loaddatano, true, false);
			load.setInterfaceRef(new ILoadDataProgressImp());
			return true;
		} else if ("404".equals(result)) {
			load.show(R.string.loadfail, true, false);
			load.setInterfaceRef(new ILoadDataProgressImp());
			return true;
		}
		// 正常数据
		load.hidden();
		return false;
	}
	
	public class ILoadDataProgressImp implements ILoadDataProgress{
		/**
		 * The page to reload. It defaults to FIRST_PAGE, which is also the page checkResult always
		 * uses, since it calls the no-argument constructor.
		 */
		int flag = FIRST_PAGE;
		public ILoadDataProgressImp(){
			
		}
		public ILoadDataProgressImp(int flag){
			this.flag = flag;
		}
		@Override
		public void refresh() {
			// The hook removes itself before reloading. A new hook is set only if the reload's
			// result is a marker again.
			if(load != null){
				load.setInterfaceRef(null);
			}
			initData(flag);
		}
	}
	
	/**
	 * Loads the given page. The retry hook calls it with its flag value.
	 */
	protected abstract void initData(int page);
	
	protected void showPd(String msg){
		// The dialog is created once and reused, with its message replaced on each call. Nothing
		// here dismisses it.
		if(pd == null){
			pd = new ProgressDialog(this);
		}
		pd.setMessage(msg);
		pd.show();
	}
}
