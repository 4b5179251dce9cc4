/*
 * Lists the positions one company offers at one job fair. The company id, fair id and fair name
 * arrive as intent extras and are sent as the "id" and "fairid" parameters of a GET request. The
 * JSON reply is parsed into PositionVo items and shown through ComPosAdapter. After a non-empty
 * reply, initTop is called again to add a second title line with the count read from the first
 * item. Tapping a row opens SearchJobResultDetail with the ids of all loaded rows.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.ComPosAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.searchjob.PositionVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

public class ComFairPos extends BaseActivity implements AdapterView.OnItemClickListener {
    private PullDownListView lv;// listview
    /**
     * Replaced as a whole by each parsed reply, and null until the first reply arrives.
     */
    private ArrayList<PositionVo> itemList;// 职位数据源
    private String comId;// 企业id
    private String fairId;// 招聘会id
    private String fairName;//招聘会名称
    private ComPosAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_pos);
        comId = getIntent().getStringExtra("id");
        fairId = getIntent().getStringExtra("fair_id");
        fairName = getIntent().getStringExtra("fair_name");
        // The first call passes an empty second title; onHandlerReturn calls initTop again once
        // the count is known.
        initTop(true, "");
        initWidget();
        initData(INITDATA_WHAT);
    }

    /**
     * 初始化顶部菜单
     */
    private void initTop(boolean isOneLineTitle, String seTitle) {
        leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
        leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
        leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
        mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
        seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
        rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
        rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
        rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
        topMenu(isOneLineTitle, fairName, seTitle, true, true, R.drawable.topmenu_left_back, false, "", false, false, 0, false, "");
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
     * 初始化控件
     */
    private void initWidget() {
        load = (LoadDataProgress) findViewById(R.id.wid_loaddata);
        lv = (PullDownListView) findViewById(R.id.com_pos_lv);
        lv.setOnItemClickListener(this);
        // Pull-down refresh and footer loading are both switched off, so this screen's code
        // reloads only through initData.
        lv.setonRefreshListener(null, false);// 去掉刷新
        lv.setonFootRefreshListener(null);
    }

    @Override
    protected void initData(int type) {
        initArray();
        switch (type) {
            // There is no break here on purpose. Type 1 clears the current list and then falls
            // into the same reload path as type INITDATA_WHAT.
            case 1://初始化listview，然后继续获取网络数据
                initListView();
            case INITDATA_WHAT://获取网络数据，初始化Listview
                if (load != null) {
                    load.show(R.string.loaddata, true, true, "255");
                }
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
        keys.add("fairid");
        values.add(comId);
        values.add(fairId);
    }

    /**
     * 清空listview
     */
    private void initListView() {
        // On the first load itemList is still null, so there is nothing to clear.
        if (itemList != null) {
            itemList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            lv.onFootNodata(0, 0);
        }
    }

    /**
     * 获取网络数据
     *
     * @param msgWhat 请求类型标示
     */
    private void getData(int msgWhat) {
        switch (msgWhat) {
            case INITDATA_WHAT://获取网络数据
                httpRequestToWeb(msgWhat, publicHandler, "https://www.job5156.com/open/api/com_irc_pos_list.json", keys, values, "get");
                break;
        }
    }

    @Override
    protected void onHandlerReturn(String result, Message msg) {
        switch (msg.what) {
            case INITDATA_WHAT:
                if (!checkResult(result)) {
                    itemList = parserResult(result);
                    // A null or empty parsed list shows the no-data state with a retry action
                    // instead of an empty list.
                    if (itemList != null && itemList.size() > 0) {
                        adapter = new ComPosAdapter(ComFairPos.this, itemList);
                        lv.setAdapter(adapter);
                        lv.onFootNodata();
                        // The count is a string on the first item and is parsed with
                        // Integer.parseInt, which throws NumberFormatException for non-numeric
                        // text. For example, "1500" gives the subtitle 前1000条, while "37" gives
                        // 37条.
                        if (Integer.parseInt(itemList.get(0).getCount()) >= 1000) {
                            initTop(false, "前1000条");
                        } else {
                            initTop(false, new StringBuilder().append(itemList.get(0).getCount()).append("条").toString());
                        }
                    } else {
                        load.show(R.string.loaddatano, true, false);
                        //定义载入网络失败后页面按钮动作
                        load.setInterfaceRef(new ILoadDataProgressImp());
                    }
                }
                break;
        }
    }

    /**
     * 解析json数据
     *
     * @param result json数据
     * @return 职位列表
     */
    private ArrayList<PositionVo> parserResult(String result) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<PositionVo>, which
        // Gson needs because erasure would otherwise lose the element type.
        Type type = new TypeToken<ArrayList<PositionVo>>() {
        }.getType();
        return (ArrayList<PositionVo>) PublicJsonParser.parseJson2List(result, type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The ids are collected in list order so that an index into arr matches a row of itemList.
        ArrayList<String> arr = new ArrayList<String>();
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                arr.add(itemList.get(i).getId());
            }
        }

        Intent intent = new Intent(ComFairPos.this, SearchJobResultDetail.class);
        Bundle bundle = new Bundle();
        // The clicked position is shifted down by one, so a row reported at position 1 is sent as
        // index 0 into the id list.
        bundle.putInt("position", position - 1);
        bundle.putStringArrayList("list", arr);
        // The total comes from the first item's count string; for example, "1500" becomes 1500
        // even if arr holds fewer ids.
        bundle.putInt("total_count", Integer.parseInt((itemList.get(0).getCount())));
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
