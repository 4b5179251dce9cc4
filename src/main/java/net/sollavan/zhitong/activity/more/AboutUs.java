/*
 * Loads the "about us" text from the server and shows it in a single TextView. onCreate binds the
 * top bar, the LoadDataProgress widget and the text view, then calls initData(4) at once. That
 * call shows the loading widget and issues a GET with empty parameters. The reply reaches
 * onHandlerReturn with msg.what 4. There the text is filled in on success, the server error is
 * toasted when ret is not "1", and the widget switches to its no-data state when the JSON cannot
 * be parsed.
 */
package net.sollavan.zhitong.activity.more;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.more.AboutUsVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

/**
 *关于我们
 */
public class AboutUs extends BaseActivity {
	private TextView content;				//关于我们内容
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_us);
		
		this.initTop();
		// load must be bound before initData(4) runs, because initData shows it straight away; the
		// null check there guards the case where the layout lacks the widget.
		this.load = (LoadDataProgress) this.findViewById(R.id.wid_loaddata);
		this.content = (TextView) this.findViewById(R.id.about_us_content);
		
		this.initData(4);
	}
	
	private void initTop() {
		this.leftLL = (LinearLayout) this.findViewById(R.id.top_menu_left_ll);
		this.leftIv = (ImageView) this.findViewById(R.id.top_menu_left_iv);
		this.leftTv = (TextView) this.findViewById(R.id.top_menu_left_tv);
		this.mainTv = (TextView) this.findViewById(R.id.top_menu_main_tv);
		this.seTitleTv = (TextView) this.findViewById(R.id.top_menu_setitle_tv);
		this.rightLL = (LinearLayout) this.findViewById(R.id.top_menu_right_ll);
		this.rightIv = (ImageView) this.findViewById(R.id.top_menu_right_iv);
		this.rightTv = (TextView) this.findViewById(R.id.top_menu_right_tv);
		
		// Only the back control is active: the right slot gets empty text, and its click handler
		// below does nothing.
		this.topMenu(true, "关于我们", "", true, true, R.drawable.topmenu_left_back, 
				false, "", false, false, 0, false, "");
		
		this.setClickListener(new TopMenu.ITopMenuClickListener() {

			@Override
			public void rightLinOnClick() {

			}

			@Override
			public void leftLinOnClick() {
				AboutUs.this.finish();
			}
			
		});
	}
	
	@Override
	protected void initData(int type) {
		this.initArray();
		switch(type) {
			case 4://加载数据
				if(this.load != null) {
					this.load.show(R.string.loaddata, true, true, "255");
				}
				this.getData(4);
				break;
		}
	}

	private void getData(int msgWhat) {
		switch(msgWhat) {
			case 4:
				// Uses "get" with whatever keys and values hold after initArray; no parameters are
				// added for this request.
				this.httpRequestToWeb(msgWhat, this.publicHandler, "https://www.jobsite.example/open/api/about_us.json", this.keys, this.values, "get");
				break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch(msg.what) {
			case 4://加载数据
				// When checkResult returns true, this branch does nothing further with the loading
				// widget.
				if(!this.checkResult(result)) {
					AboutUsVo vo = (AboutUsVo) PublicJsonParser.parserJson2Vo(result, AboutUsVo.class);
					if(vo != null) {
						String ret = vo.getRet();
						// On success the text is set, but load is not touched in this method.
						if("1".equals(ret)) {
							this.content.setText(vo.getContent());
						} else {
							HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
						}
					} else {
						// A null parse result switches the widget to the no-data message and
						// attaches an ILoadDataProgressImp as its callback.
						this.load.show(R.string.loaddatano, true, false);
						this.load.setInterfaceRef(new ILoadDataProgressImp());
					}
				}
				break;
		}
	}
}
