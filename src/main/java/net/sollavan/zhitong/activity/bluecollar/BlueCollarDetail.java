/*
 * Shows one blue-collar company's detail, taking the id and name from the launching intent.
 * initTop and initWidget run first because initData needs the load view and the filled-in fields.
 * initData sends a GET with the single comid parameter, and the reply comes back in
 * onHandlerReturn. There it is parsed into vo, a one-time guide overlay is shown, and setData
 * fills the views. The top-right button opens BlueCollarSign with the same id, and the share
 * button opens ShareWindow only after vo has loaded.
 */
package net.sollavan.zhitong.activity.bluecollar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.more.ShareWindow;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.ButtonColorFilter;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.util.ImgLoadForBit;
import net.sollavan.zhitong.vo.bluecallar.BlueCollarDetailVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 蓝领求职详情
 */
public class BlueCollarDetail extends BaseActivity{
	
	private BlueCollarDetailVo vo;
	private ImageView compic;
	private TextView comname;
	private TextView comdesc;
	private TextView salary;
	private TextView location;
	private TextView board;
	private TextView office;
	private TextView gender;
	private TextView degree;
	private Button shareBtn;
	private LinearLayout guideLL;
	private String comId;
	private String comName;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blue_collar_detail);
		// Either extra may be null if the caller omitted it; comName becomes the title and comId
		// is both the request parameter and the id forwarded to sign-up.
		this.comId = getIntent().getStringExtra("id");
		this.comName = getIntent().getStringExtra("name");
		initTop();
		initWidget();
		initData(INITDATA_WHAT);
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
		// The title is the company name passed in, and the last argument is the label text of the
		// right-hand menu button.
		topMenu(true, comName, "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, "我要报名");
		this.setClickListener(new TopMenu.ITopMenuClickListener() {
			
			@Override
			public void rightLinOnClick() {
				// Only the id is forwarded; the sign-up screen gets no name.
				Intent intent = new Intent(BlueCollarDetail.this, BlueCollarSign.class);
				intent.putExtra("id", comId);
				startActivity(intent);
			}
			
			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}

	private void initWidget() {
		load = (LoadDataProgress) findViewById(R.id.wid_loaddata);

		compic = (ImageView) findViewById(R.id.blue_collar_detail_compic);
		comname = (TextView) findViewById(R.id.blue_collar_detail_comname);
		comdesc = (TextView) findViewById(R.id.blue_collar_detail_comdesc);
		salary = (TextView) findViewById(R.id.blue_collar_detail_salary);
		location = (TextView) findViewById(R.id.blue_collar_detail_location);
		board = (TextView) findViewById(R.id.blue_collar_detail_board);
		office = (TextView) findViewById(R.id.blue_collar_detail_office);
		gender = (TextView) findViewById(R.id.blue_collar_detail_gender);
		degree = (TextView) findViewById(R.id.blue_collar_detail_degree);
		shareBtn = (Button) findViewById(R.id.blue_collar_detail_share_btn);
		guideLL = (LinearLayout) findViewById(R.id.guide_ll);
		ButtonColorFilter.setButtonFocusChanged(shareBtn);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// vo stays null until a response parses successfully, so taps made before then, or
				// after a failed load, do nothing.
				if (vo == null) {
					return;
				}
				Intent intent = new Intent(BlueCollarDetail.this, ShareWindow.class);
				Bundle bundle = new Bundle();
				bundle.putString("content", "蓝领求职\n" + vo.getComname() + "\n招聘，找工作上智通\nhttp://www.recruit-portal.example");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData(int type) {
		// initArray comes first; initParams then appends the comid pair to keys and values for the
		// request.
		initArray();
		switch (type) {
		case 1:
		case INITDATA_WHAT:
			if (load != null) {
				load.show(R.string.loaddata, true, true, "255");
			}
			initParams();
			getData(INITDATA_WHAT);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化参数
	 */
	private void initParams() {
		// keys and values are parallel lists, so the name and its value must be added at the same
		// position.
		keys.add("comid");
		values.add(comId);
	}

	/**
	 * 获得数据
	 */
	private void getData(int msgWhat) {
		switch (msgWhat) {
		case INITDATA_WHAT:
			// The request is tagged with INITDATA_WHAT, so its reply reaches the matching case in
			// onHandlerReturn.
			httpRequestToWeb(msgWhat, publicHandler, "https://www.staffing-api.example/open/api/dispatch_com_detail.json", keys, values, "get");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case INITDATA_WHAT:
			// The body is parsed only when checkResult returns false.
			if (!checkResult(result)) {
				vo = (BlueCollarDetailVo) PublicJsonParser.parserJson2Vo(result, BlueCollarDetailVo.class);
				if (vo != null) {
					// The flag is cleared as soon as it is read, so the guide appears on the first
					// successful load only and stays hidden afterwards.
					if (HQCHApplication.mHelper.getFirstStartForBlueCollarDetail()) {
						HQCHApplication.mHelper.putFirstStartForBlueCollarDetail(false);
						guideLL.setVisibility(View.VISIBLE);
						guideLL.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								guideLL.setVisibility(View.GONE);
								// Returning false leaves the touch unconsumed, so one touch hides
								// the overlay and still passes on to the views underneath.
								return false;
							}
						});
					} else {
						guideLL.setVisibility(View.GONE);
					}
					setData();
					// Breaking here skips the error handling below, which runs only when parsing
					// produced no vo.
					break;
				}
				// With no vo, the raw JSON is read again. A ret of "0" together with an error
				// field shows the server's message; anything else shows the generic no-data
				// string.
				JsonParser parser = new JsonParser();
				JsonObject jsonObject = (JsonObject) parser.parse(result);
				String ret = jsonObject.get("ret").getAsString();
				String retMsg = jsonObject.has("error") ? jsonObject.get("error").getAsString() : null;
				if ("0".equals(ret) && retMsg != null) {
					load.show(retMsg, true, false);
				} else {
					load.show(R.string.loaddatano, true, false);
				}
				load.setInterfaceRef(new ILoadDataProgressImp());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Name and description are always set. The other fields change only when CheckString.isNotNull
	 * accepts the value, otherwise the layout's own text stays.
	 */
	private void setData() {
		comname.setText(vo.getComname());
		comdesc.setText(vo.getComdesc());
		if (CheckString.isNotNull(vo.getSalary())) {
			salary.setText(vo.getSalary());
		}
		if (CheckString.isNotNull(vo.getJoblocation())) {
			location.setText(vo.getJoblocation());
		}
		if (CheckString.isNotNull(vo.getAccommodation())) {
			board.setText(vo.getAccommodation());
		}
		if (CheckString.isNotNull(vo.getOfficeEnvironment())) {
			office.setText(vo.getOfficeEnvironment());
		}
		if (CheckString.isNotNull(vo.getReqsex())) {
			gender.setText(vo.getReqsex());
		}
		if (CheckString.isNotNull(vo.getReqdegree())) {
			degree.setText(vo.getReqdegree());
		}
		// The picture is loaded only when this setting equals 1; any other value hides it.
		if (HQCHApplication.mHelper.getIsShowBlueCollarPic() == 1) {
			// A bitmap returned right away is applied below, and one delivered later through the
			// callback is applied here; both paths size and set it the same way.
			Bitmap bit = new ImgLoadForBit().loadBitmap(vo.getCompic(), new ImgLoadForBit.BitmapCallback() {
				@Override
				public void imageLoaded(Bitmap imageBit) {
					if (imageBit != null) {
						compic.setVisibility(View.VISIBLE);
						try {
							int bmpWidth = imageBit.getWidth();
							int bmpHeight = imageBit.getHeight();
							// The height keeps the bitmap's aspect ratio at full screen width, in
							// integer math. With screenWidth 1080 and a 600x400 bitmap,
							// 1080*400/600 gives 720.
							compic.getLayoutParams().height = (HQCHApplication.screenWidth * bmpHeight) / bmpWidth;
							compic.getLayoutParams().width = HQCHApplication.screenWidth;
							compic.setBackgroundDrawable(new BitmapDrawable(getResources(), imageBit));
						} catch (OutOfMemoryError e) {
							compic.setVisibility(View.GONE);
							e.printStackTrace();
						} catch (Exception e) {
							compic.setVisibility(View.GONE);
							e.printStackTrace();
						}
					}
				}
			});
			if (bit != null) {
				compic.setVisibility(View.VISIBLE);
				try {
					int bmpWidth = bit.getWidth();
					int bmpHeight = bit.getHeight();
					compic.getLayoutParams().height = (HQCHApplication.screenWidth * bmpHeight) / bmpWidth;
					compic.getLayoutParams().width = HQCHApplication.screenWidth;
					compic.setBackgroundDrawable(new BitmapDrawable(getResources(), bit));
				} catch (OutOfMemoryError e) {
					compic.setVisibility(View.GONE);
					e.printStackTrace();
				} catch (Exception e) {
					compic.setVisibility(View.GONE);
					e.printStackTrace();
				}
			}
		} else {
			compic.setVisibility(View.GONE);
		}
	}

}
