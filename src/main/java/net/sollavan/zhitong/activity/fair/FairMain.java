/*
 * Shows the job-fair home screen: a region and a date picked through a shared picker screen, a
 * search button, and up to three of the latest fairs fetched from the server. On create it binds
 * the views and fills the region and date labels from values saved in the application helper. It
 * then loads code/name tables for areas, dates and work types from asset files and posts a request
 * for the newest fairs. The reply arrives in onHandlerReturn, is parsed into itemList, and setData
 * fills the top, middle and bottom rows and stores each row's fair id and title for onClick.
 * Choices returned from the picker go to both the labels and the helper.
 */
package net.sollavan.zhitong.activity.fair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.activity.searchjob.City2;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.util.file.AssetsIO;
import net.sollavan.zhitong.vo.fair.FairMainVo;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 招聘会主页
 */
public class FairMain extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys read from the Intent the picker returns in onActivityResult; the region and date
     * results both use the same two keys.
     */
    private static final String back_city2_code_key = "city2_code";
    private static final String back_city2_name_key = "city2_name";
    
    /**
     * Set in onCreate and cleared in onDestroy, and handed out by getInstance.
     */
    private static FairMain instance;
    
    private RelativeLayout locationRL;
    private RelativeLayout dateRL;
    private Button searchBtn;
    
    private TextView locationTv;
    private TextView dateTv;
    
    /**
     * The work tables are filled by getWorkInfo but not read anywhere in this class; they are
     * public, unlike the area and date tables.
     */
    public ArrayList<String> workCodeList;
    public ArrayList<String> workNameList;
    /**
     * Area and date tables are parallel lists: the code at index i belongs with the name at index
     * i. They are handed unchanged to the picker.
     */
    private ArrayList<String> areaCodeList;
    private ArrayList<String> areaNameList;
    private ArrayList<String> dateCodeList;
    private ArrayList<String> dateNameList;
    
    /**
     * Scratch buffer shared by the three asset loaders; each loader overwrites it, so it only ever
     * holds the lines of the most recent file read.
     */
    private ArrayList<String> strList;
    
    // 最新
    private ArrayList<FairMainVo> itemList;
    
    /**
     * Fair id and title of the top, middle and bottom rows, set in setData and sent to FairDetail
     * by onClick. The middle pair is only set when three fairs arrive, and the bottom pair only
     * when at least two arrive.
     */
    private String tFairid;
    private String tFairTitle;
    private String mFairid;
    private String mFairTitle;
    private String bFairid;
    private String bFairTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fair_main);
        // The static instance is set on every create, so getInstance returns the most recently
        // created screen, or null before the first one and after it is destroyed.
        instance = this;
        // initWidget must run before initInfo, because initInfo writes into the label views it
        // binds. The tables must be loaded before the region or date rows can open the picker with
        // them.
        initTop();
        initWidget();
        initInfo();
        getAreaInfo();
        getDateInfo();
        getWorkInfo();
        initData(4);
    }
    
    private void initTop() {
        // These view fields are not declared here; they are inherited from BaseActivity and must
        // be bound before topMenu configures the bar.
        leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
        leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
        leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
        mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
        seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
        rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
        rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
        rightTv = (TextView) findViewById(R.id.top_menu_right_tv);

        topMenu(true, "招聘会", "", true, true, R.drawable.topmenu_left_back,
                false, "", true, false, 0, true, "招聘会职位");
        // The right side of the bar opens FairPosSearch. The left side leaves through
        // backToPrePage, so it returns the same result code as the hardware back key.
        setClickListener(new TopMenu.ITopMenuClickListener() {

            @Override
            public void rightLinOnClick() {
		Intent intent=new Intent(FairMain.this,FairPosSearch.class);
		startActivity(intent);
            }

            @Override
            public void leftLinOnClick() {
                backToPrePage();
            }
        });
    }
    
    private void initWidget() {
        locationRL = (RelativeLayout) findViewById(R.id.fair_main_region_rl);
        dateRL = (RelativeLayout) findViewById(R.id.fair_main_date_rl);
        searchBtn = (Button) findViewById(R.id.fair_main_search_btn);
        locationTv = (TextView) findViewById(R.id.fair_main_region_tv);
        dateTv = (TextView) findViewById(R.id.fair_main_date_tv);
        
        locationRL.setOnClickListener(this);
        dateRL.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }
    
    /**
     * An empty saved string means nothing was chosen yet. The label then shows "全国" or "不限", and
     * that name is saved with code "0" so later visits read the default back. A non-empty value
     * only updates the label, and its saved code is left as it is.
     */
    private void initInfo() {
        String locStr = HQCHApplication.mHelper.getFairLocation();
        String dateStr = HQCHApplication.mHelper.getFairDate();
        
        if ("".equals(locStr)) {
            locationTv.setText("全国");
            HQCHApplication.mHelper.putFairLocation("全国");
            HQCHApplication.mHelper.putFairLocationCode("0");
        }else{
            locationTv.setText(locStr);
        }
        
        if ("".equals(dateStr)) {
            dateTv.setText("不限");
            HQCHApplication.mHelper.putFairDate("不限");
            HQCHApplication.mHelper.putFairDateCode("0");
        }else{
            dateTv.setText(dateStr);
        }
    }
    
    /**
     * Each asset line holds a code and a name separated by "=": a line "A=B" adds "A" to
     * areaCodeList and "B" to areaNameList. If a line holds a second "=", anything after it is
     * dropped, because only parts 0 and 1 of the split are kept.
     */
    private void getAreaInfo() {
        try {
            strList = AssetsIO.readLines("fair_area.txt", this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        areaCodeList = new ArrayList<String>();
        areaNameList = new ArrayList<String>();
        
        String[] strs = null;
        for (int i = 0; i < strList.size(); i++) {
            strs = strList.get(i).split("=");
            areaCodeList.add(strs[0]);
            areaNameList.add(strs[1]);
        }
    }
    
    /**
     * Same "code=name" line format as getAreaInfo, read from the date asset into the date tables.
     */
    private void getDateInfo() {
        try {
            strList = AssetsIO.readLines("fair_date.txt", this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dateCodeList = new ArrayList<String>();
        dateNameList = new ArrayList<String>();
        
        String[] strs = null;
        for (int i = 0; i < strList.size(); i++) {
            strs = strList.get(i).split("=");
            dateCodeList.add(strs[0]);
            dateNameList.add(strs[1]);
        }
    }
    
    /**
     * Same "code=name" line format as getAreaInfo, read from the work asset into workCodeList and
     * workNameList.
     */
    private void getWorkInfo() {
        try {
            strList = AssetsIO.readLines("fair_work.txt", this);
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
    
    @Override
    public void onClick(View v) {
        // The top, middle and bottom cases can only fire after setData has attached this listener
        // to those rows, so a click always follows a successful load.
        switch (v.getId()) {
            case R.id.fair_main_region_rl:
                // 跳向地区界面
                Intent intent = new Intent(FairMain.this, net.sollavan.zhitong.activity.searchjob.City2.class);
                // The region and date rows both open the same City2 picker with the same
                // "city_code"/"city_name" keys. Only the date request adds "key" =
                // "fair_main_date" and uses request code 1 instead of 0. onActivityResult tells
                // the two replies apart by result code, not by these request codes.
                Bundle bundle = new Bundle();
                // 把地区码表传过去
                bundle.putStringArrayList("city_code", areaCodeList);
                bundle.putStringArrayList("city_name", areaNameList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
                
            case R.id.fair_main_date_rl:
                // 跳向日期界面
                intent = new Intent(FairMain.this, net.sollavan.zhitong.activity.searchjob.City2.class);
                bundle = new Bundle();
                // 把日期码表传过去
                bundle.putStringArrayList("city_code", dateCodeList);
                bundle.putStringArrayList("city_name", dateNameList);
                bundle.putString("key", "fair_main_date");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
                
            case R.id.fair_main_search_btn:
                // 跳向搜索结果界面
                intent = new Intent(FairMain.this, FairResult.class);
                startActivity(intent);
                break;
                
            case R.id.fair_main_top_ll:
                // 跳向上面的招聘会
                intent = new Intent(FairMain.this, FairDetail.class);
                intent.putExtra("id", tFairid);
                intent.putExtra("title", tFairTitle);
                startActivity(intent);
                break;
                
            case R.id.fair_main_middle_ll:
                // 跳向中间的招聘会
                intent = new Intent(FairMain.this, FairDetail.class);
                intent.putExtra("id", mFairid);
                intent.putExtra("title", mFairTitle);
                startActivity(intent);
                break;
                
            case R.id.fair_main_bottom_ll:
                // 跳向底部的招聘会
                intent = new Intent(FairMain.this, FairDetail.class);
                intent.putExtra("id", bFairid);
                intent.putExtra("title", bFairTitle);
                startActivity(intent);
                break;
        }
    }
    
    @Override
    protected void initData(int type) {
        // initArray runs before the parameters are added to the inherited keys and values lists
        // that initParams fills.
        initArray();
        switch (type) {
            case 4:
                initParams();
                getData(4);
                break;
        }
    }
    
    private void initParams() {
        // keys and values are parallel lists, so the nth key goes with the nth value. Here area
        // "0" and date "0" are sent with offset "0" and limit "3", asking for at most the first
        // three fairs.
        keys.add("area");
        keys.add("date");
        keys.add("offset");
        keys.add("limit");
        
        values.add("0");
        values.add("0");
        values.add("0");
        values.add("3");
    }

    private void getData(int msgWhat) {
        switch (msgWhat) {
            case 4:
                // The request is posted through publicHandler with the what code 4, and the reply
                // is handled by the case-4 branch of onHandlerReturn.
                httpRequestToWeb(msgWhat, publicHandler, "https://www.fairsite.example/open/api/irc_fair_search.json", keys, values, "post");
                break;
        }
    }

    @Override
    protected void onHandlerReturn(String result, Message msg) {
        switch (msg.what) {
            case 4:
                // 拿到 最新的三个招聘会，并显示数据
                if (checkNull(result)) {
                    HQCHApplication.getInstance().initToast("获取最新的招聘会预告失败", Toast.LENGTH_SHORT);
                    return;
                }
                itemList = parserResult(result);
                if (itemList != null && itemList.size() > 0) {
                    setData();
                } else {
                    HQCHApplication.getInstance().initToast("没有最新的招聘会预告", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
    
    private void setData() {
        LinearLayout topLL = (LinearLayout) findViewById(R.id.fair_main_top_ll);
        TextView topFairname = (TextView) findViewById(R.id.fair_main_top_fairname);
        TextView topPoscount = (TextView) findViewById(R.id.fair_main_top_poscount);
        TextView topFairtime = (TextView) findViewById(R.id.fair_main_top_fairtime);
        
        ImageView topStar1 = (ImageView) findViewById(R.id.fair_main_top_star1);
        ImageView topStar2 = (ImageView) findViewById(R.id.fair_main_top_star2);
        ImageView topStar3 = (ImageView) findViewById(R.id.fair_main_top_star3);
        ImageView topStar4 = (ImageView) findViewById(R.id.fair_main_top_star4);
        ImageView topStar5 = (ImageView) findViewById(R.id.fair_main_top_star5);
        
        LinearLayout middleLL = (LinearLayout) findViewById(R.id.fair_main_middle_ll);
        TextView middleFairname = (TextView) findViewById(R.id.fair_main_middle_fairname);
        TextView middlePoscount = (TextView) findViewById(R.id.fair_main_middle_poscount);
        TextView middleFairtime = (TextView) findViewById(R.id.fair_main_middle_fairtime);
        
        ImageView middleStar1 = (ImageView) findViewById(R.id.fair_main_middle_star1);
        ImageView middleStar2 = (ImageView) findViewById(R.id.fair_main_middle_star2);
        ImageView middleStar3 = (ImageView) findViewById(R.id.fair_main_middle_star3);
        ImageView middleStar4 = (ImageView) findViewById(R.id.fair_main_middle_star4);
        ImageView middleStar5 = (ImageView) findViewById(R.id.fair_main_middle_star5);
        
        LinearLayout bottomLL = (LinearLayout) findViewById(R.id.fair_main_bottom_ll);
        TextView bottomFairname = (TextView) findViewById(R.id.fair_main_bottom_fairname);
        TextView bottomPoscount = (TextView) findViewById(R.id.fair_main_bottom_poscount);
        TextView bottomFairtime = (TextView) findViewById(R.id.fair_main_bottom_fairtime);
        
        ImageView bottomStar1 = (ImageView) findViewById(R.id.fair_main_bottom_star1);
        ImageView bottomStar2 = (ImageView) findViewById(R.id.fair_main_bottom_star2);
        ImageView bottomStar3 = (ImageView) findViewById(R.id.fair_main_bottom_star3);
        ImageView bottomStar4 = (ImageView) findViewById(R.id.fair_main_bottom_star4);
        ImageView bottomStar5 = (ImageView) findViewById(R.id.fair_main_bottom_star5);
        
        // Row listeners are only attached here, after data exists, so onClick never opens
        // FairDetail for a row whose id has not been assigned.
        topLL.setOnClickListener(this);
        middleLL.setOnClickListener(this);
        bottomLL.setOnClickListener(this);
        
        // The top row shows the last item and the bottom row shows the first. With a list [a, b,
        // c], top is c, middle is b (index 1) and bottom is a. With [a, b], top is b and bottom is
        // a.
        FairMainVo tVo = itemList.get(itemList.size() - 1);
        
        tFairid = tVo.getFairid();
        tFairTitle = tVo.getFairname();
        
        topFairname.setText(tVo.getFairname());
        topPoscount.setText(tVo.getPoscount());
        topFairtime.setText(tVo.getFairtime());
        String topStarStr = tVo.getStar();
        // "starN" marks the first N star images as selected: "star3" selects stars 1 to 3 and
        // leaves 4 and 5 as the layout drew them. Null, empty or any other value selects none.
        // Stars are only ever switched on here, never reset.
        if (topStarStr != null && !"".equals(topStarStr)) {
            if (topStarStr.equals("star1")) {
                topStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
            } else if (topStarStr.equals("star2")) {
                topStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
            } else if (topStarStr.equals("star3")) {
                topStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
            } else if (topStarStr.equals("star4")) {
                topStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar4.setBackgroundResource(R.drawable.fair_main_star_selected);
            } else if (topStarStr.equals("star5")) {
                topStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar4.setBackgroundResource(R.drawable.fair_main_star_selected);
                topStar5.setBackgroundResource(R.drawable.fair_main_star_selected);
            }
        }
        
        // A single fair shows only the top row with its own standalone background. Sizes 2 and 3
        // show the top and bottom rows, add the middle row only for 3, and give each visible row a
        // background for its place in the stack. Visibility and backgrounds are only changed for
        // sizes 1, 2 and 3, and the request limits the list to three.
        if (itemList.size() == 1) {
            // 只有一个
            topLL.setVisibility(View.VISIBLE);
            middleLL.setVisibility(View.GONE);
            bottomLL.setVisibility(View.GONE);
            topLL.setBackgroundResource(R.drawable.bg_four_round_se);
        }else{
            // Reached with two or more items: the first item always fills the bottom row, whether
            // the middle row is shown or not.
            FairMainVo bVo = itemList.get(0);
            bFairid = bVo.getFairid();
            bFairTitle = bVo.getFairname();
            bottomFairname.setText(bVo.getFairname());
            bottomFairtime.setText(bVo.getFairtime());
            bottomPoscount.setText(bVo.getPoscount());
            String bStarStr = bVo.getStar();
            if (bStarStr != null && !"".equals(bStarStr)) {
                if (bStarStr.equals("star1")) {
                    bottomStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                } else if (bStarStr.equals("star2")) {
                    bottomStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                } else if (bStarStr.equals("star3")) {
                    bottomStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                } else if (bStarStr.equals("star4")) {
                    bottomStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar4.setBackgroundResource(R.drawable.fair_main_star_selected);
                } else if (bStarStr.equals("star5")) {
                    bottomStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar4.setBackgroundResource(R.drawable.fair_main_star_selected);
                    bottomStar5.setBackgroundResource(R.drawable.fair_main_star_selected);
                }
            }
            if (itemList.size() == 2) {
                // 有两个
                topLL.setVisibility(View.VISIBLE);
                middleLL.setVisibility(View.GONE);
                bottomLL.setVisibility(View.VISIBLE);
                topLL.setBackgroundResource(R.drawable.fair_top_round_se);
                bottomLL.setBackgroundResource(R.drawable.fair_bottom_round_se);
            }else if (itemList.size() == 3) {
                // 有三个
                topLL.setVisibility(View.VISIBLE);
                middleLL.setVisibility(View.VISIBLE);
                bottomLL.setVisibility(View.VISIBLE);
                topLL.setBackgroundResource(R.drawable.fair_top_round_se);
                middleLL.setBackgroundResource(R.drawable.fair_middle_no_round_se);
                bottomLL.setBackgroundResource(R.drawable.fair_bottom_round_se);
                
                // Only a three-item list fills the middle row; in the two-item case the middle
                // fields keep whatever they held before.
                FairMainVo mVo = itemList.get(1);
                mFairid = mVo.getFairid();
                mFairTitle = mVo.getFairname();
                middleFairname.setText(mVo.getFairname());
                middleFairtime.setText(mVo.getFairtime());
                middlePoscount.setText(mVo.getPoscount());
                String mStarStr = mVo.getStar();
                if (mStarStr != null && !"".equals(mStarStr)) {
                    if (mStarStr.equals("star1")) {
                        middleStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    } else if (mStarStr.equals("star2")) {
                        middleStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    } else if (mStarStr.equals("star3")) {
                        middleStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                    } else if (mStarStr.equals("star4")) {
                        middleStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar4.setBackgroundResource(R.drawable.fair_main_star_selected);
                    } else if (mStarStr.equals("star5")) {
                        middleStar1.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar2.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar3.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar4.setBackgroundResource(R.drawable.fair_main_star_selected);
                        middleStar5.setBackgroundResource(R.drawable.fair_main_star_selected);
                    }
                }
            }
        }
    }
    
    private ArrayList<FairMainVo> parserResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type ArrayList<FairMainVo>,
        // which the parser needs to build FairMainVo elements because generic arguments are erased
        // at runtime.
        Type type = new TypeToken<ArrayList<FairMainVo>>() {}.getType();
        ArrayList<FairMainVo> listTemp = 
                (ArrayList<FairMainVo>) PublicJsonParser.parseJson2List(result, type);
        return listTemp;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves with result code 2 like the top-bar back link. The event is then
        // still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToPrePage();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void backToPrePage() {
        // The caller receives result code 2 when this screen closes through either back path.
        setResult(2);
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is treated as a region choice and 3 as a date choice, whichever request
        // opened the picker. The returned name goes to the label, and both code and name are saved
        // so initInfo shows them on the next visit. Any other code or a null Intent changes
        // nothing.
        if (resultCode == 2 && data != null) {
            String code = data.getStringExtra(back_city2_code_key);
            String name = data.getStringExtra(back_city2_name_key);
            locationTv.setText(name);
            HQCHApplication.mHelper.putFairLocationCode(code);
            HQCHApplication.mHelper.putFairLocation(name);
        }else if(resultCode == 3 && data != null) {
            String code = data.getStringExtra(back_city2_code_key);
            String name = data.getStringExtra(back_city2_name_key);
            dateTv.setText(name);
            HQCHApplication.mHelper.putFairDateCode(code);
            HQCHApplication.mHelper.putFairDate(name);
        }
    }
    
    /**
     * 获取该实例对象
     */
    public static FairMain getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Only the activity that is currently registered clears the reference, so destroying an
        // older screen after a newer one was created does not wipe the newer one's entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
