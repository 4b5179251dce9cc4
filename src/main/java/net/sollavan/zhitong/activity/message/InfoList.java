/*
 * Lists career-news articles of one category with paging. onCreate turns the caller's type code 1
 * to 7 into the server's category code and a screen title, then requests the first page at offset
 * 0. The first page, answered under INITDATA_WHAT, builds the adapter and sets count to the number
 * of rows. Reaching the footer requests the next page at offset count under REFFOOT_WHAT, and that
 * reply is appended while count grows by its size. Tapping a row opens InfoDetail for that article
 * with the category title and the article title.
 */
package net.sollavan.zhitong.activity.message;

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
import net.sollavan.zhitong.adapter.InfoListAdapter;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.info.InfoListVo;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.PullDownListView;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 职场资讯
 */
public class InfoList extends BaseActivity implements AdapterView.OnItemClickListener {
    private PullDownListView lv;
    private InfoListAdapter adapter;
    private ArrayList<InfoListVo> itemList;
    
    /**
     * title is the category name for the top bar and is passed on to InfoDetail. count is the
     * offset of the next page, equal to the number of rows loaded so far.
     */
    private String title;
    private String infoType;
    private int count = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchjob_result);
        // Each caller code is replaced by a different server category code and paired with a
        // title. A code outside 1 to 7, or a missing extra, leaves infoType as received and title
        // null.
        infoType = getIntent().getStringExtra("type");
        if ("1".equals(infoType))
        {
            infoType = "18";
            title = "职场攻略";
        }
        else if("2".equals(infoType))
        {
            infoType = "16";
            title = "面试技巧";
        }
        else if("3".equals(infoType))
        {
            infoType = "17";
            title = "简历指导";
        }
        else if("4".equals(infoType))
        {
            infoType = "163";
            title = "校园招聘";
        }
        else if("5".equals(infoType))
        {
            infoType = "22";
            title = "HR资讯";
        }
        else if("6".equals(infoType))
        {
            infoType = "20";
            title = "职场乐翻天";
        }
        else if("7".equals(infoType))
        {
            infoType = "23";
            title = "城市资讯";
        }
        
        initTop(title);
        initWidget();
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
        
        topMenu(true, title, "", true, true, 
                R.drawable.topmenu_left_back, 
                false, "", 
                false, false, 0, 
                false, "");
        
        setClickListener(new OnWideClickListener());
    }
    
    private void initWidget() {
        load = (LoadDataProgress)findViewById(R.id.wid_loaddata);
        lv = (PullDownListView)findViewById(R.id.searchjob_result_lv);
        lv.setOnItemClickListener(this);
        // Pull-down refresh is given a null listener; only the footer refresh is wired to a load.
        lv.setonRefreshListener(null, false);
        // Reaching the list footer loads the next page (type NEXT_PAGE), which appends rather than
        // replaces.
        lv.setonFootRefreshListener(new PullDownListView.OnFootRefreshListener() {
            @Override
            public void onFootRefresh() {
                initData(NEXT_PAGE);
            }
        });
    }
    
    @Override
    protected void initData(final int type) {
        initArray();
        switch (type) {
            // 1: refresh from the start, then falls through to the initial load
            case 1:
                // Resetting count to 0 and emptying the list before falling through makes a
                // refresh request the first page again at offset 0.
                count = 0;
                initListView();
                
            case INITDATA_WHAT:
                if (load != null) {
                    load.show(R.string.loaddata, true, true, "255");
                }
                // The offset is sent as a decimal string; on the first load count is 0, which
                // gives the offset "0".
                initParams(count+"", infoType);
                getData(INITDATA_WHAT);
                break;
                
            // 2: load the next page from the list footer
            case NEXT_PAGE:
                // Same parameters as the first load but with the current count. For example, after
                // 10 rows are loaded the request asks for offset 10.
                initParams(count+"", infoType);
                // Code REFFOOT_WHAT sends the same request as code INITDATA_WHAT. Only the code tells onHandlerReturn to
                // append instead of replace.
                getData(REFFOOT_WHAT);
                break;

            default:
                break;
        }
    }
    
    private void initParams(final String num, final String type) {
        keys.add("offset");
        keys.add("type");
        
        values.add(num);
        values.add(type);
    }
    
    /**
     * Does nothing before a first page has been parsed into itemList. Otherwise it empties the
     * list, refreshes the adapter and resets the footer with a total of 0 and 0 rows loaded.
     */
    private void initListView() {
        if (itemList != null) {
            itemList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            lv.onFootNodata(0, 0);
        }
    }
    
    private void getData(final int msgWhat) {
        switch (msgWhat) {
            case INITDATA_WHAT:
                httpRequestToWeb(msgWhat, publicHandler, 
                        "https://www.jobsite.example/open/api/info_list.json", keys, values, "get");
                break;
                
            case REFFOOT_WHAT:
                httpRequestToWeb(msgWhat, publicHandler, 
                        "https://www.jobsite.example/open/api/info_list.json", keys, values, "get");
                break;
                
            default:
                break;
        }
    }
    
    @Override
    protected void onHandlerReturn(String result, Message msg) {
        switch (msg.what) {
            case INITDATA_WHAT:
                if (!checkResult(result)) {
                    itemList = parserResult(result);
                    // A null or empty list counts as no data; count, adapter and the list view are
                    // then left unchanged.
                    if (itemList != null && itemList.size() > 0) {
                        adapter = new InfoListAdapter(InfoList.this, itemList);
                        lv.setAdapter(adapter);
                        // The total row count is read from the first item's count field and must
                        // parse as an int. The footer is given that total and the number loaded,
                        // for example total 25 and 10 loaded.
                        lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
                        count = itemList.size();
                    } else {
                        load.show(R.string.loaddatano, true, false);
                        load.setInterfaceRef(new ILoadDataProgressImp());
                    }
                }
                break;
                
            case REFFOOT_WHAT:
                // onFootRefreshComplete is called first, so it runs on every reply of this type.
                // That includes an empty reply, which then only calls the no-argument
                // onFootNodata.
                lv.onFootRefreshComplete();
                if (checkNull(result)) {
                    lv.onFootNodata();
                    break;
                }
                
                ArrayList<InfoListVo> itemListTemp = parserResult(result);
                if (itemListTemp != null) {
                    // Appending needs itemList and adapter, which are set only by a successful
                    // first page in case INITDATA_WHAT.
                    itemList.addAll(itemListTemp);
                    adapter.notifyDataSetChanged();
                    // count tracks the offset for the next footer request: with 10 rows already
                    // loaded and 10 appended, it becomes 20. Clearing itemListTemp afterwards
                    // leaves itemList intact, because addAll copied the element references into
                    // it.
                    count += itemListTemp.size();
                    itemListTemp.clear();
                }
                // The total still comes from the first item of the whole list, which is the first
                // page's first row.
                lv.onFootNodata(Integer.parseInt(itemList.get(0).getCount()), itemList.size());
                break;

            default:
                break;
        }
    }
    
    private ArrayList<InfoListVo> parserResult(final String result) {
        // The anonymous TypeToken subclass keeps the generic element type InfoListVo at runtime,
        // so the parser can build a typed list.
        Type type = new TypeToken<ArrayList<InfoListVo>>(){}.getType();
        return (ArrayList<InfoListVo>) PublicJsonParser.parseJson2List(result, type);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(InfoList.this, InfoDetail.class);
        // position is one ahead of the itemList index, so position 1 opens itemList item 0.
        intent.putExtra("id", itemList.get(position-1).getInfoid());
        intent.putExtra("typeid", itemList.get(position-1).getTypeid());
        // The category title goes out as title and the row's article title as title_content;
        // InfoDetail uses them for its top bar and its share text.
        intent.putExtra("title", title);
        intent.putExtra("title_content", itemList.get(position-1).getTitle());
        startActivity(intent);
    }

    class OnWideClickListener implements TopMenu.ITopMenuClickListener {
        
        @Override
        public void rightLinOnClick() {
            
        }
        
        @Override
        public void leftLinOnClick() {
            finish();
        }
    }
}
