/*
 * Shows one career-news article. onCreate reads the article id, type id, category title and
 * article title from the launching Intent, builds the top bar with a back button and a share
 * button, binds four text views and starts a load. initData adds the id and typeid query pairs,
 * and getData sends a GET to the detail endpoint through publicHandler. The reply comes back to
 * onHandlerReturn, which parses it into an InfoDetailVo and fills the title, source, date and
 * content views. The share button opens ShareWindow with text built from the two titles the caller
 * passed in.
 */
package net.sollavan.zhitong.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.more.ShareWindow;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.info.InfoDetailVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 职场资讯
 */
public class InfoDetail extends BaseActivity {
    /**
     * Article and type ids from the Intent extras, sent unchanged as the id and typeid request
     * parameters; a missing extra leaves them null.
     */
    private String id;
    private String typeid;
    
    private InfoDetailVo vo;
    
    private TextView title;
    private TextView source;
    private TextView date;
    private TextView content;
    
    /**
     * titleText is the category name shown in the top bar and titleContent is the article's own
     * title; both are used only for the top bar and the share text, never for the displayed
     * article, which comes from the server reply.
     */
    private String titleText;
    private String titleContent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_detail);
        
        id = getIntent().getStringExtra("id");
        typeid = getIntent().getStringExtra("typeid");
        titleText = getIntent().getStringExtra("title");
        titleContent = getIntent().getStringExtra("title_content");
        initTop(titleText);
        initWidget();
        
        // Type INITDATA_WHAT is the first load. It is the same path as a refresh (type 1).
        initData(INITDATA_WHAT);
    }
    
    private void initTop(String title) {
        leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
        leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
        leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
        mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
        seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
        rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
        rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
        rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
        
        // Sets a back icon on the left and a text-only right button labelled with the share word;
        // clicks on either side go to OnWideClickListener.
        topMenu(true, title, "", true, true, 
                R.drawable.topmenu_left_back, 
                false, "", 
                true, false, 0, 
                true, "分享");
        
        setClickListener(new OnWideClickListener());
    }
    
    private void initWidget() {
        load = (LoadDataProgress)findViewById(R.id.wid_loaddata);
        title = (TextView)findViewById(R.id.info_detail_title);
        source = (TextView)findViewById(R.id.info_detail_source);
        date = (TextView)findViewById(R.id.info_detail_date);
        content = (TextView)findViewById(R.id.info_detail_content);
    }
    
    @Override
    protected void initData(final int type) {
        initArray();
        switch (type) {
            // 1: refresh, 4: initial load
            case 1:
            case INITDATA_WHAT:
                // The progress widget is shown before the request goes out; the failure branch of
                // onHandlerReturn later switches it to the no-data message.
                if (load != null) {
                    load.show(R.string.loaddata, true, true, "255");
                }
                initParams();
                // Both refresh and first load send request code INITDATA_WHAT, so the reply always lands in
                // case INITDATA_WHAT of onHandlerReturn.
                getData(INITDATA_WHAT);
                break;
                
            default:
                break;
        }
    }
    
    private void initParams() {
        // keys and values are parallel lists where the first key pairs with the first value, so
        // the order of the two add blocks must match.
        keys.add("id");
        keys.add("typeid");
        
        values.add(id);
        values.add(typeid);
    }
    
    private void getData(final int msgWhat) {
        switch (msgWhat) {
            case INITDATA_WHAT:
                httpRequestToWeb(msgWhat, publicHandler, 
                        "https://www.jobsite.example/open/api/info_detail.json", keys, values, "get");
                break;
                
            default:
                break;
        }
    }
    
    @Override
    protected void onHandlerReturn(String result, Message msg) {
        switch (msg.what) {
            case INITDATA_WHAT:
                // Parsing happens only when checkResult returns false; when it returns true
                // nothing more is done here. A null parse result shows the no-data message and
                // attaches an ILoadDataProgressImp to the progress widget.
                if (!checkResult(result)) {
                    vo = (InfoDetailVo)PublicJsonParser.parserJson2Vo(result, InfoDetailVo.class);
                    if (vo != null) {
                        title.setText(vo.getTitle());
                        source.setText(vo.getSource());
                        date.setText(vo.getTime());
                        content.setText(vo.getContent());
                    } else {
                        load.show(R.string.loaddatano, true, false);
                        load.setInterfaceRef(new ILoadDataProgressImp());
                    }
                }
                break;
                
            default:
                break;
        }
    }
    
    class OnWideClickListener implements TopMenu.ITopMenuClickListener {
        
        @Override
        public void rightLinOnClick() {
            Intent intent = new Intent(InfoDetail.this, ShareWindow.class);
            Bundle bundle = new Bundle();
            // The share text is three lines: the category title, the article title, then a fixed
            // promotional line with the site address. For example, a category of 面试技巧 gives 面试技巧,
            // a newline, the article title, a newline, and the promo line.
            bundle.putString("content", titleText+"\n"+titleContent+"\n"+"招聘，找工作上快聘\nhttp://www.jobsite.example");
            intent.putExtras(bundle);
            startActivity(intent);
        }
        
        @Override
        public void leftLinOnClick() {
            // The back button only closes this screen.
            finish();
        }
    }
}
