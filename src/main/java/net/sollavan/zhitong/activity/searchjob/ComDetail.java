/*
 * Shows one company's detail page. The company id from the launching intent is sent as the "id"
 * parameter of a GET request. The JSON reply comes back to onHandlerReturn and is parsed into a
 * ComDetailVo kept in vo. The plain fields are written into text views, and the fair and Q&A
 * sections are built row by row in code rather than from layouts. The ask button, the
 * all-positions row, the address row and each fair row open other screens and pass on comId or
 * parts of vo, which stays null until a reply parses.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.searchjob.ComDetailVo;
import net.sollavan.zhitong.vo.searchjob.Fair;
import net.sollavan.zhitong.vo.searchjob.QAObject;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * initWidget looks up every view that setData and onClick touch, so it must run before the first
 * reply is handled. The activity is its own click listener for the two rows registered there.
 */
public class ComDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate from the "id" extra. If the extra is missing it is null, and that null
     * is still added to values and forwarded to ComPos and ComFairPos.
     */
    private String comId;// 公司单位信息id
    /**
     * Assigned only in onHandlerReturn. It is null until a reply parses, and both the ask button
     * and the map row read it.
     */
    private ComDetailVo vo;// 公司单位信息对象
    private TextView comname, property, industry, address, description;// 企业名称，性质，所属行业，地址，描述
    private LinearLayout allNetworkPosLL, fairListLL, qaListLL, addressLL;// 全网职位，参与招聘会列表，问答列表，地图
    /**
     * This overlay is made visible only on the first successful load, as recorded by a flag stored
     * through HQCHApplication.mHelper.
     */
    private LinearLayout guideLL;// 引导图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_detail);
        comId = getIntent().getStringExtra("id");
        initTop();
        initWidget();
        // This runs after initWidget so that load has already been looked up when initData tries
        // to show the progress view.
        initData(INITDATA_WHAT);
    }

    /**
     * 初始化顶部菜单
     */
    private void initTop() {
        leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
        leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
        leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
        mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
        seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
        rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
        rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
        rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
        topMenu(true, "公司详情", "", true, true, R.drawable.topmenu_left_back, false, "", true, false, 0, true, "我要提问");
        setClickListener(new TopMenu.ITopMenuClickListener() {

            @Override
            public void rightLinOnClick() {
                // A tap before vo is set does nothing. After the reply arrives, Feedback gets the
                // name and id taken from the parsed reply rather than comId.
                if (vo != null) {//我要提问
                    Intent intent = new Intent(ComDetail.this, Feedback.class);
                    intent.putExtra("com_name", vo.getComname());
                    intent.putExtra("com_id", vo.getComid());
                    startActivity(intent);
                }

            }

            @Override
            public void leftLinOnClick() {
                finish();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
        comname = (TextView) findViewById(R.id.com_detail_comname);
        allNetworkPosLL = (LinearLayout) findViewById(R.id.com_detail_allnetworkpos_ll);
        fairListLL = (LinearLayout) findViewById(R.id.com_detail_fairlist_ll);
        property = (TextView) findViewById(R.id.com_detail_property);
        industry = (TextView) findViewById(R.id.com_detail_industry);
        address = (TextView) findViewById(R.id.com_detail_address);
        addressLL = (LinearLayout) findViewById(R.id.com_detail_address_ll);
        description = (TextView) findViewById(R.id.com_detail_description);
        qaListLL = (LinearLayout) findViewById(R.id.com_detail_qalist_ll);
        guideLL = (LinearLayout) findViewById(R.id.guide_ll);

        // Only these two rows are routed through onClick; each fair row gets its own listener in
        // setData.
        allNetworkPosLL.setOnClickListener(this);
        addressLL.setOnClickListener(this);
    }

    @Override
    protected void initData(int type) {
        // Types 1 and INITDATA_WHAT share one path, so a reload through type 1 sends the same single request
        // as the first load.
        initArray();
        switch (type) {
            case 1:
            case INITDATA_WHAT://获取网络数据
                // If the layout has no wid_loaddata, load is null and the progress call is
                // skipped, but the request is still sent.
                if (load != null) {
                    load.show(R.string.loaddata, true, true, "255");
                }
                // initParams appends the pair id and comId to keys and values, which getData then
                // hands to the request.
                initParams();
                getData(INITDATA_WHAT);
                break;
        }

    }

    /**
     * 初始化网络请求参数
     */
    private void initParams() {
        keys.add("id");
        values.add(comId);
    }

    /**
     * 获取网络数据
     *
     * @param msgWhat 请求类型标示
     */
    private void getData(int msgWhat) {
        switch (msgWhat) {
            case INITDATA_WHAT://获取网络数据
                // msgWhat travels with the request so the reply can be matched by msg.what in
                // onHandlerReturn.
                httpRequestToWeb(msgWhat, publicHandler, "https://www.job5156.com/open/api/com_detail.json", keys, values, "get");
                break;
        }
    }

    @Override
    protected void onHandlerReturn(String result, Message msg) {
        switch (msg.what) {
            case INITDATA_WHAT:
                // The reply is parsed only when checkResult returns false; when it returns true,
                // this method does nothing further.
                if (!checkResult(result)) {
                    vo = PublicJsonParser.parserJson2ComDetail(result);
                    if (vo != null) {
                        // The stored flag is cleared before the guide is shown. The guide
                        // therefore appears on at most one successful load, even if the user
                        // leaves before touching it.
                        if (HQCHApplication.mHelper.getFirstStartForComDetail()) {
                            HQCHApplication.mHelper.putFirstStartForComDetail(false);
                            guideLL.setVisibility(View.VISIBLE);
                            guideLL.setOnTouchListener(new View.OnTouchListener() {

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Returning false leaves the touch unconsumed, so the event
                                    // can still go on to other handling after the overlay is
                                    // hidden.
                                    guideLL.setVisibility(View.GONE);
                                    return false;
                                }
                            });
                        } else {
                            guideLL.setVisibility(View.GONE);
                        }
                        // vo is non-null here, and setData reads it without further checks.
                        setData();
                    } else {
                        // A reply that passes checkResult but parses to null shows the no-data
                        // state, and the retry action is handed to ILoadDataProgressImp.
                        load.show(R.string.loaddatano, true, false);
                        //定义载入网络失败后页面按钮动作
                        load.setInterfaceRef(new ILoadDataProgressImp());
                    }
                }
                break;
        }
    }

    /**
     * 为控件设置数据
     */
    private void setData() {
        // The text fields take their values straight from vo. Each list below is built in code,
        // and a null or empty list hides its container instead.
        comname.setText(vo.getComname());
        property.setText(vo.getProperty());
        industry.setText(vo.getIndustry());
        address.setText(vo.getAddress());
        description.setText(vo.getDescription());
        final ArrayList<Fair> fairList = vo.getFairList();
        if (fairList != null && fairList.size() > 0) {
            for (int i = 0; i < fairList.size(); i++) {
                LinearLayout ll = new LinearLayout(this);
                // Each fair row is a strip 50dp high. The name text has weight 1, so it takes the
                // width left after the 10 by 16dp arrow image.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQCHApplication.dip2px(50));
                ll.setGravity(Gravity.CENTER_VERTICAL);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setPadding(HQCHApplication.dip2px(10), 0, HQCHApplication.dip2px(10), 0);

                TextView tv = new TextView(this);
                LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_tv.weight = 1;
                tv.setPadding(0, 0, HQCHApplication.dip2px(10), 0);
                tv.setTextColor(0xFF1A1A1A);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setText(fairList.get(i).getName());
                ll.addView(tv, lp_tv);

                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams lp_iv = new LinearLayout.LayoutParams(HQCHApplication.dip2px(10), HQCHApplication.dip2px(16));
                iv.setBackgroundResource(R.drawable.bg_right_arrow);
                ll.addView(iv, lp_iv);

                fairListLL.addView(ll, lp);

                // The background depends on row position so the group reads as one rounded block.
                // A single row gets all corners rounded. With two rows, row 0 gets top and row 1
                // gets bottom. With four rows, indices 0 to 3 get top, none, none and bottom.
                if (fairList.size() == 1) {
                    ll.setBackgroundResource(R.drawable.bg_four_round_se);
                } else if (fairList.size() == 2) {
                    if (i == 0) {
                        ll.setBackgroundResource(R.drawable.bg_top_round_se);
                    } else if (i == 1) {
                        ll.setBackgroundResource(R.drawable.bg_bottom_round_se);
                    }
                } else if (fairList.size() > 2) {
                    if (i == 0) {
                        ll.setBackgroundResource(R.drawable.bg_top_round_se);
                    } else if (i == fairList.size() - 1) {
                        ll.setBackgroundResource(R.drawable.bg_bottom_round_se);
                    } else {
                        ll.setBackgroundResource(R.drawable.bg_no_round_se);
                    }
                }

                // k copies i so each listener captures its own final index; fairList is declared
                // final for the same capture.
                final int k = i;
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // ComFairPos reads these three extras under the same keys "id", "fair_id"
                        // and "fair_name".
                        Intent intent = new Intent(ComDetail.this, ComFairPos.class);
                        intent.putExtra("id", comId);
                        intent.putExtra("fair_id", fairList.get(k).getId());
                        intent.putExtra("fair_name", fairList.get(k).getName());
                        startActivity(intent);
                    }
                });
            }
        } else {
            fairListLL.setVisibility(View.GONE);
        }

        final ArrayList<QAObject> qaList = vo.getQaList();
        if (qaList != null && qaList.size() > 0) {
            for (int i = 0; i < qaList.size(); i++) {
                // Each Q&A entry is a vertical pair of rows. The first holds an avatar on the left
                // and a bubble with the title and content. The second holds the reply bubble
                // followed by an avatar on the right, so question and reply sit on opposite sides.
                LinearLayout out_ll = new LinearLayout(this);
                LinearLayout.LayoutParams out_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                out_ll.setOrientation(LinearLayout.VERTICAL);

                LinearLayout ll_up = new LinearLayout(this);
                LinearLayout.LayoutParams ll_lp_up = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_up.setOrientation(LinearLayout.HORIZONTAL);
                ll_up.setPadding(0, HQCHApplication.dip2px(10), 0, HQCHApplication.dip2px(10));

                ImageView iv_head = new ImageView(this);
                LinearLayout.LayoutParams lp_iv_head = new LinearLayout.LayoutParams(HQCHApplication.dip2px(36), HQCHApplication.dip2px(36));
                iv_head.setBackgroundResource(R.drawable.bg_head_portrait);
                ll_up.addView(iv_head, lp_iv_head);

                LinearLayout ll_qa = new LinearLayout(this);
                LinearLayout.LayoutParams lp_qa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_qa.weight = 1;
                lp_qa.setMargins(HQCHApplication.dip2px(10), 0, 0, 0);
                ll_qa.setOrientation(LinearLayout.VERTICAL);
                ll_qa.setPadding(HQCHApplication.dip2px(15), HQCHApplication.dip2px(10), HQCHApplication.dip2px(10), HQCHApplication.dip2px(10));
                ll_qa.setBackgroundResource(R.drawable.com_detail_left_arrow_bg);

                LinearLayout ll_title = new LinearLayout(this);
                LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_title.setOrientation(LinearLayout.HORIZONTAL);

                // This one wrap-content params object is shared by the four label and value views
                // of the entry. It is not changed after creation, so all four get the same sizing.
                LinearLayout.LayoutParams lp_tv_wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView tv_title = new TextView(this);
                tv_title.setTextColor(0xFF1A1A1A);
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // The labels are fixed strings, and only the values next to them come from the
                // QAObject.
                tv_title.setText("咨询标题：");
                ll_title.addView(tv_title, lp_tv_wrap);

                TextView tv_title_content = new TextView(this);
                tv_title_content.setTextColor(0xFF8E8E8E);
                tv_title_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_title_content.setText(qaList.get(i).getTitle());
                ll_title.addView(tv_title_content, lp_tv_wrap);

                ll_qa.addView(ll_title, lp_title);

                LinearLayout ll_content = new LinearLayout(this);
                LinearLayout.LayoutParams lp_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_content.setOrientation(LinearLayout.HORIZONTAL);
                ll_content.setPadding(0, HQCHApplication.dip2px(5), 0, 0);

                TextView tv_content = new TextView(this);
                tv_content.setTextColor(0xFF1A1A1A);
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_content.setText("咨询内容：");
                ll_content.addView(tv_content, lp_tv_wrap);

                TextView tv_content_content = new TextView(this);
                tv_content_content.setTextColor(0xFF8E8E8E);
                tv_content_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_content_content.setText(qaList.get(i).getContent());
                ll_content.addView(tv_content_content, lp_tv_wrap);

                ll_qa.addView(ll_content, lp_content);

                ll_up.addView(ll_qa, lp_qa);

                out_ll.addView(ll_up, ll_lp_up);

                LinearLayout ll_down = new LinearLayout(this);
                LinearLayout.LayoutParams ll_lp_down = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_down.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout ll_reply = new LinearLayout(this);
                LinearLayout.LayoutParams lp_reply = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_reply.weight = 1;
                lp_reply.setMargins(0, 0, HQCHApplication.dip2px(10), 0);
                ll_reply.setOrientation(LinearLayout.HORIZONTAL);
                // This padding mirrors the question bubble's padding of 15 left and 10 right, so
                // the two bubbles have matching insets on opposite sides.
                ll_reply.setPadding(HQCHApplication.dip2px(10), HQCHApplication.dip2px(10), HQCHApplication.dip2px(15), HQCHApplication.dip2px(10));
                ll_reply.setBackgroundResource(R.drawable.com_detail_right_arrow_bg);

                TextView tv_reply = new TextView(this);
                LinearLayout.LayoutParams lp_tv_reply = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_reply.setTextColor(0xFF5C6D82);
                tv_reply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_reply.setText("企业回复：");
                ll_reply.addView(tv_reply, lp_tv_reply);

                TextView tv_reply_content = new TextView(this);
                tv_reply_content.setTextColor(0xFF8E8E8E);
                tv_reply_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_reply_content.setText(qaList.get(i).getReply());
                ll_reply.addView(tv_reply_content, lp_tv_reply);

                ll_down.addView(ll_reply, lp_reply);

                ImageView iv_right = new ImageView(this);
                LinearLayout.LayoutParams lp_iv_right = new LinearLayout.LayoutParams(HQCHApplication.dip2px(36), HQCHApplication.dip2px(36));
                iv_right.setBackgroundResource(R.drawable.bg_head_portrait);
                ll_down.addView(iv_right, lp_iv_right);

                out_ll.addView(ll_down, ll_lp_down);

                qaListLL.addView(out_ll, out_lp);
            }
        } else {
            // With no Q&A entries the whole section is hidden rather than left empty.
            qaListLL.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_detail_allnetworkpos_ll://全网职位
                Intent intent = new Intent(ComDetail.this, ComPos.class);
                intent.putExtra("id", comId);
                startActivity(intent);
                break;
            case R.id.com_detail_address_ll://地图标注
                Intent i = new Intent(ComDetail.this, AddressMap.class);
                // The whole vo is passed under "com_detail_vo". If the row is tapped before a
                // reply has parsed, this extra is null.
                i.putExtra("com_detail_vo", vo);
                startActivity(i);
                break;
        }

    }

}
