/*
 * Shows the details of one job fair, looked up by id, and lets the user book it. onCreate reads
 * the id and title from the intent, binds the top bar and the views, then calls initData(4), which
 * fills the inherited keys/values lists and sends a GET tagged 4. The reply comes back to
 * onHandlerReturn under the same tag, and setData renders it. The top bar's right button runs
 * subData, which either opens Login for a result or calls order, a POST tagged 11. A Login result
 * code of 1 resumes the booking through onActivityResult.
 */
package net.sollavan.zhitong.activity.fair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.personcenter.Login;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.fair.FairDetailVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

public class FairDetail extends BaseActivity {
	/**
	 * Fair id taken from the launching intent's "id" extra, and sent as the "id" parameter in both
	 * the detail request and the booking request.
	 */
	private String fairid;
	
	/***
	 * 标题栏
	 */
	private String title;
	
	
	/***
	 * 各种组件
	 */
	private TextView fairname;
	private TextView fairtime;
	private TextView address;
	private TextView poscount;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private TextView tips;
	private TextView gps;
	
	/***
	 * 参数vo
	 */
	private FairDetailVo vo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fair_detail);
		
		//获得传输的数据
		fairid = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		
		initTop();
		initWidget();
		
		// initWidget must run before this so that load is assigned and the progress indicator
		// shows, because initData skips the indicator when load is null.
		initData(4);
	}
	
	/***
	 * 初始化头部
	 */
	private void initTop(){
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv= (TextView) findViewById(R.id.top_menu_right_tv);

		// The right side shows the text 预约; tapping it runs subData through the listener
		// registered below.
		topMenu(true, title, "", true, true, R.drawable.topmenu_left_back,false,"",
				true,false,0,true,"预约");
		
		setClickListener(new TopMenu.ITopMenuClickListener() {
			
			@Override
			public void rightLinOnClick() {
				subData();
			}
			
			@Override
			public void leftLinOnClick() {
				FairDetail.this.finish();
			}
		});
		
	}
	
	/***
	 * 初始化组建
	 */
	private void initWidget(){
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
		
		fairname = (TextView) findViewById(R.id.fair_detail_fairname);
		fairtime = (TextView) findViewById(R.id.fair_detail_fairtime);
		address = (TextView) findViewById(R.id.fair_detail_address);
		poscount = (TextView) findViewById(R.id.fair_detail_poscount);
		star1 = (ImageView) findViewById(R.id.fair_detail_star1);
		star2 = (ImageView) findViewById(R.id.fair_detail_star2);
		star3 = (ImageView) findViewById(R.id.fair_detail_star3);
		star4 = (ImageView) findViewById(R.id.fair_detail_star4);
		star5 = (ImageView) findViewById(R.id.fair_detail_star5);
		tips = (TextView) findViewById(R.id.fair_detail_tips);
		gps = (TextView) findViewById(R.id.fair_detail_gps);
	}
	
	@Override
	protected void initData(int type){
		// initArray runs before initParams appends the id, the same order order() uses before
		// initParamsForOrder.
		initArray();
		switch(type){
		// Types 1 and 4 both load the fair details, and both send the request with msgWhat 4
		// whichever type was passed.
		case 1:
		case 4:
			if (load != null) {
				load.show(R.string.loaddata, true, true,
						"255");
			}
			
			initParams();
			getData(4);
			break;
		default:
			break;
		}
	}

	/***
	 * 预约
	 */
	private void subData(){
		// A null or empty token counts as logged out. Login starts with request code 0, and
		// onActivityResult continues the booking only when it returns result code 1.
		if(HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())){
			HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
			Intent intent = new Intent(FairDetail.this,Login.class);
			startActivityForResult(intent,0);
		}else{
			order();
		}
	}
	
	/***
	 * 预约
	 */
	private void order(){
		initArray();
		
		// The dialog stored in pd stays up until onHandlerReturn handles the reply tagged 11.
		showPd("正在预约中...");
		
		initParamsForOrder();
		getData(11);
	}
	
	private void initParams(){
		keys.add("id");
		values.add(fairid);
	}
	
	/**
	 * keys and values are paired by index, so index 0 is token and index 1 is id, and both lists
	 * must be appended in the same order.
	 */
	private void initParamsForOrder(){
		keys.add("token");
		keys.add("id");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(fairid);
	}
	
	private void getData(int msgWhat) {
		// msgWhat picks both the endpoint and the HTTP method. It is also handed to
		// httpRequestToWeb, so the reply returns to onHandlerReturn under the same what: 4 is the
		// detail GET and 11 is the booking POST.
		switch (msgWhat) {
		case 4:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/irc_fair_detail.json",
					keys, values, "get");
			break;
		case 11:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_bespeak_fair.json",
					keys, values, "post");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what){
		case 4:
			//招聘会详情
			if(!checkResult(result)){
				// Parsing happens only when checkResult returns false, and setData runs only when
				// the parse yields a non-null vo, so a bad reply leaves the screen unfilled.
				vo = (FairDetailVo) PublicJsonParser.parserJson2Vo(result, FairDetailVo.class);
				
				if(vo != null){
					setData();
				}
			}
			break;
		case 11:
			//预约招聘会
			if(pd != null){
				// The dialog is dismissed before any branching, so it closes for empty,
				// unparseable, failed and successful replies alike.
				pd.dismiss();
			}
			if(checkNull(result)){
				HQCHApplication.getInstance().initToast("预约失败", Toast.LENGTH_SHORT);
			}else{
				ReturnVo rVo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if(rVo != null){
					String ret = rVo.getRet();
					// A ret of "1" means the booking succeeded; any other ret shows the server's
					// error text as the toast.
					if("1".equals(ret)){
						HQCHApplication.getInstance().initToast("预约成功", Toast.LENGTH_SHORT);
					}else{
						HQCHApplication.getInstance().initToast(rVo.getError(), Toast.LENGTH_SHORT);
					}
				}else{
					HQCHApplication.getInstance().initToast("预约失败", Toast.LENGTH_SHORT);
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void setData(){
		fairname.setText(vo.getFairname());
		fairtime.setText("时间："+vo.getFairtime());
		address.setText("地址："+vo.getAddress());
		poscount.setText("招聘职位数："+vo.getPoscount());
		tips.setText(vo.getTips());
		gps.setText(vo.getGps());
		
		
		// The star string sets how many stars are filled, counting from star1. For example "star3"
		// fills star1 to star3 and leaves star4 and star5 unselected. A null, empty or
		// unrecognised value shows all five unselected.
		String str = vo.getStar();
		if(str != null && !"".equals(str)){
		if(str.equals("star1")){
			star1.setBackgroundResource(R.drawable.fair_main_star_selected);
			star2.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			
			}else if(str.equals("star2")){
			star1.setBackgroundResource(R.drawable.fair_main_star_selected);
			star2.setBackgroundResource(R.drawable.fair_main_star_selected);
			star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			
			}else if(str.equals("star3")){
			star1.setBackgroundResource(R.drawable.fair_main_star_selected);
			star2.setBackgroundResource(R.drawable.fair_main_star_selected);
			star3.setBackgroundResource(R.drawable.fair_main_star_selected);
			star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			
			}else if(str.equals("star4")){
			star1.setBackgroundResource(R.drawable.fair_main_star_selected);
			star2.setBackgroundResource(R.drawable.fair_main_star_selected);
			star3.setBackgroundResource(R.drawable.fair_main_star_selected);
			star4.setBackgroundResource(R.drawable.fair_main_star_selected);
			star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			
			}else if(str.equals("star5")){
			star1.setBackgroundResource(R.drawable.fair_main_star_selected);
			star2.setBackgroundResource(R.drawable.fair_main_star_selected);
			star3.setBackgroundResource(R.drawable.fair_main_star_selected);
			star4.setBackgroundResource(R.drawable.fair_main_star_selected);
			star5.setBackgroundResource(R.drawable.fair_main_star_selected);
			
			}else{
			star1.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star2.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			}
		}else{
			star1.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star2.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
			}
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // requestCode is not checked. Only result code 1 retries the booking, and order reads the
	    // token again so the one saved by Login is used.
	    if(resultCode == 1){
	    	order();
	    }
	}
}
