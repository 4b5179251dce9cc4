/*
 * Lets the user pick cities or single areas within them, up to a maximum count, and returns the
 * picks to the caller as a serialized CityData list. Starting picks arrive in the launch bundle
 * either as CityData or as plain integer area IDs. Integer IDs are turned into CityData at once
 * and given names once the presenter delivers the full letter-grouped city list. The presenter
 * also supplies hot cities, shown as tags in the list header. Tapping a hot tag or a city in the
 * list opens ResumePickAreaActivity with the quota left, and its result replaces that city's
 * entries. The shared pickCityResult list drives the picked tags, the marks in both pickers and
 * the count title, so each change refreshes all of them.
 */
package net.sollavan.zhitong.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.register.adapter.PickCityFlowAdapter;
import net.sollavan.zhitong.register.adapter.ResumePickCityAdapter;
import net.sollavan.zhitong.register.adapter.ResumePickCityRstAdapter;
import net.sollavan.zhitong.register.contract.PickCityContract;
import net.sollavan.zhitong.register.presenter.PickCityPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.LetterBar;
import net.sollavan.zhitong.widget.LetterLayout;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class ResumePickCityActivity extends BaseActivity implements View.OnClickListener, PickCityContract.View {

    /**
     * Bundle keys read back in handleIntent. Integer IDs are converted only when no CityData list
     * was passed, so the CityData list wins when both are present.
     */
    private static final String BUNDLE_KEY_PICK_CITY_RESULT = "BUNDLE_KEY_PICK_CITY_RESULT";
    private static final String BUNDLE_KEY_PICK_SIMPLE_RESULT = "BUNDLE_KEY_PICK_SIMPLE_RESULT";
    private static final String BUNDLE_MAX_PICK_COUNT = "BUNDLE_MAX_PICK_COUNT";
    private static final String BUNDLE_IS_QUANGUO = "BUNDLE_IS_QUANGUO";

    public static final String RESULT_PICK_CITY = "RESULT_PICK_CITY";
    public static final int REQUEST_CODE_PICK_CITY = 6;
    private static final int MAX_PICK_COUNT = 3;
    private RecyclerView mRecyclerView;
    private ResumePickCityAdapter mPickCityAdapter;
    private View mHeadLayoutView;
    private ResumePickCityRstAdapter mPickResultAdapter;
    private TagFlowLayoutCompact mPickResultLayout;
    private TagFlowLayoutCompact mHeadPickCityLayout;
    private TextView mPickResultTips;
    private PickCityContract.Presenter mPresenter;
    private PickCityFlowAdapter mHeadPickCityAdapter;
    private TextView mTextViewSubmit;
    /**
     * Null until handleIntent runs, which falls back to MAX_PICK_COUNT (3) when the bundle carries
     * no count.
     */
    private Integer maxPickCount;
    /**
     * Current picks. An entry with an empty child list stands for a whole city, and an entry with
     * one child stands for a single area in that city. Several entries may share one city id.
     */
    private ArrayList<CityData> pickCityResult;
    /**
     * Integer IDs from the launch bundle. Only parseSimpleResult and configPickResultField read
     * them.
     */
    private ArrayList<Integer> pickSimpleResult;
    /**
     * Passed to the presenter. handleIntent reads it with a default of true when the bundle does
     * not carry it.
     */
    private boolean isQuanGuo;

    /**
     * Builders for the launch bundle. Overloads that omit the count or the flag leave handleIntent
     * to default them to 3 and true.
     */
    public static Bundle newBundle(ArrayList<CityData> pickCityResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_PICK_CITY_RESULT, pickCityResult);
        return bundle;
    }

    public static Bundle newBundle(ArrayList<CityData> pickCityResult, Integer maxPickCount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_PICK_CITY_RESULT, pickCityResult);
        bundle.putSerializable(BUNDLE_MAX_PICK_COUNT, maxPickCount);
        return bundle;
    }

    public static Bundle newBundle(ArrayList<CityData> pickCityResult, boolean isQuanGuo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_PICK_CITY_RESULT, pickCityResult);
        bundle.putBoolean(BUNDLE_IS_QUANGUO, isQuanGuo);
        return bundle;
    }

    /**
     * Same as newBundle, but carries raw integer area IDs instead of CityData; parseSimpleResult
     * converts them.
     */
    public static Bundle newSimpleBundle(ArrayList<Integer> pickSimpleResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_PICK_SIMPLE_RESULT, pickSimpleResult);
        return bundle;
    }

    public static Bundle newSimpleBundle(ArrayList<Integer> pickSimpleResult, Integer maxPickCount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_PICK_SIMPLE_RESULT, pickSimpleResult);
        bundle.putSerializable(BUNDLE_MAX_PICK_COUNT, maxPickCount);
        return bundle;
    }

    public static Bundle newSimpleBundle(ArrayList<Integer> pickSimpleResult, boolean isQuanGuo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_PICK_SIMPLE_RESULT, pickSimpleResult);
        bundle.putBoolean(BUNDLE_IS_QUANGUO, isQuanGuo);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        this.pickCityResult = (ArrayList<CityData>) bundle.getSerializable(BUNDLE_KEY_PICK_CITY_RESULT);
        this.pickSimpleResult = (ArrayList<Integer>) bundle.getSerializable(BUNDLE_KEY_PICK_SIMPLE_RESULT);
        this.maxPickCount = (Integer) bundle.getSerializable(BUNDLE_MAX_PICK_COUNT);
        this.isQuanGuo = bundle.getBoolean(BUNDLE_IS_QUANGUO, true);
        if (maxPickCount == null) {
            maxPickCount = MAX_PICK_COUNT;
        }
        // Runs after all fields are read, because the conversion depends on both a simple list
        // having arrived and no CityData list having arrived.
        parseSimpleResult();
    }

    /**
     * 解析地区值结果
     */
    private void parseSimpleResult(){
        // IDs that are zero or negative are dropped. Example: 12340000 ends in 0000, so it becomes
        // a picked whole-city entry with no children. 12345678 becomes an entry with city id
        // 12340000 (first four digits plus 0000) and a single child area 12345678. Names stay
        // empty until configPickResultField fills them.
        if(pickSimpleResult != null && pickCityResult == null){
           pickCityResult = new ArrayList<>();
            for(int i=0;i<pickSimpleResult.size();i++){
                CityData cityData = new CityData();
                String areaID = String.valueOf(pickSimpleResult.get(i));
                if(Integer.parseInt(areaID) > 0){
                    if(areaID.endsWith("0000")){
                        cityData.setPick(true);
                        cityData.setId(pickSimpleResult.get(i));
                        cityData.setChild(new ArrayList<AreaData>());
                    } else {
                        cityData.setPick(false);
                        cityData.setId(Integer.parseInt(areaID.substring(0,4)+"0000"));
                        AreaData areaData = new AreaData();
                        areaData.setId(pickSimpleResult.get(i));
                        ArrayList<AreaData> areaDataList = new ArrayList<>();
                        areaDataList.add(areaData);
                        cityData.setChild(areaDataList);
                    }
                    pickCityResult.add(cityData);
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new PickCityPresenter(this, isQuanGuo);
    }

    @Override
    public void setPresenter(PickCityContract.Presenter presenter) {
        // bindPresenter is called as soon as the reference arrives. The hot-city and all-city
        // callbacks below read their data back through mPresenter.
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) this.findViewById(R.id.resume_pick_city_recycleView);
        mPickResultLayout = (TagFlowLayoutCompact) this.findViewById(R.id.resume_pick_city_result_flow);
        mPickResultTips = (TextView) this.findViewById(R.id.resume_pick_city_result_label);
        mTextViewSubmit = (TextView) this.findViewById(R.id.head_title_other);
        LetterLayout letterLayout = (LetterLayout) this.findViewById(R.id.resume_pick_city_letterLayout);
        ImageButton imageButtonBack = (ImageButton) this.findViewById(R.id.head_title_back);
        TextView textViewTitle = (TextView) this.findViewById(R.id.head_title_content);
        textViewTitle.setText("选择地区");
        mTextViewSubmit.setText(getResources().getString(R.string.label_sure));
        imageButtonBack.setOnClickListener(this);
        mTextViewSubmit.setOnClickListener(this);

        // Taps on the letter bar scroll the city list to that letter's group.
        letterLayout.setOnIndexChangeListener(new LetterBar.IndexChangeListener() {
            @Override
            public void indexChanged(String letter) {
                if(mPickCityAdapter != null){
                    mPickCityAdapter.scrollToPosByLetter(letter);
                }
            }
        });
        // Called last because changeHeadLayoutTitle, inside it, writes to mPickResultTips and
        // mTextViewSubmit, which are looked up above.
        configRecycleView();
    }

    /**
     * 配置RecycleView
     */
    private void configRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mPickCityAdapter = new ResumePickCityAdapter();
        mPickCityAdapter.bindToRecyclerView(mRecyclerView);
        // The header holds the hot-city flow, which loadHotCityDataCallBack fills later. The
        // loading empty view shows until that callback clears it.
        mHeadLayoutView = LayoutInflater.from(this).inflate(R.layout.layout_recycle_pick_city, null);
        mPickCityAdapter.addHeaderView(mHeadLayoutView);
        mPickCityAdapter.setEmptyView(R.layout.layout_status_load);
        // Marks the incoming picks in the list before any city data has arrived.
        mPickCityAdapter.setPickResult(pickCityResult);

        changeHeadLayoutTitle();
        mPickCityAdapter.setOnTagClickCallBack(new ResumePickCityAdapter.TagClickCallBack() {
            @Override
            public void onItemClick(CityData cityData) {
                nextToPickAreaPage(cityData);
            }
        });

    }

    /**
     * 装载已选结果
     */
    private void configPickCityResultLayout() {
        // Called only from configPickResultField, so mPickResultAdapter stays null until the full
        // city list has loaded, and other code checks for that.
        mPickResultAdapter = new ResumePickCityRstAdapter(pickCityResult, this);
        mPickResultAdapter.setOnDeleteListener(new ResumePickCityRstAdapter.onDeleteListener() {
            @Override
            public void onDelete(CityData cityData) {
                // Deleting a tag removes that exact entry. The main list marks, the hot-city marks
                // and the count title are then refreshed to match the shorter list.
                if (pickCityResult != null) {
                    pickCityResult.remove(cityData);
                }
                mPickCityAdapter.setPickResult(pickCityResult);
                if (mHeadPickCityAdapter != null) {
                    mHeadPickCityAdapter.setPickResult(pickCityResult);
                }
                if (mHeadPickCityLayout != null) {
                    mHeadPickCityLayout.changeAdapter();
                }
                changeHeadLayoutTitle();
            }
        });
        mPickResultLayout.setAdapter(mPickResultAdapter);
    }

    /**
     * 根据选中省份获取已选地区数据结果
     */
    private ArrayList<CityData> getPickResultData(CityData cityData) {
        // Returns null when there are no picks at all. Otherwise it returns every entry under the
        // given city id, which may be an empty list; nextToPickAreaPage treats null and empty
        // alike.
        if (pickCityResult == null || pickCityResult.size() == 0) {
            return null;
        }
        ArrayList<CityData> cityDataList = new ArrayList<>();
        for (int i = 0; i < pickCityResult.size(); i++) {
            CityData temp = pickCityResult.get(i);
            if (temp.getId() == cityData.getId()) {
                cityDataList.add(temp);
            }
        }

        return cityDataList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                // Back leaves without setting a result, so the caller keeps its previous picks.
                finish();
                break;
            case R.id.head_title_other:
                finishAndCallBackResult();
                break;
        }
    }

    /**
     * 返回结果页面
     */
    private void finishAndCallBackResult() {
        // The submit button is enabled only when at least one entry exists, so the returned list
        // is normally non-empty.
        Intent intent = new Intent();
        intent.putExtra(RESULT_PICK_CITY, pickCityResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showToastTips(CharSequence content) {
        if(!TextUtils.isEmpty(content)){
            ToastUtil.showShort(content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the area page is used. An empty returned list is ignored,
        // which leaves this city's earlier entries in place.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ResumePickAreaActivity.REQUEST_CODE_PICK_AREA:
                    //地区选择结果返回
                    List<CityData> pickAreaResult = (List<CityData>) data.getSerializableExtra("BUNDLE_KEY_RESULT");
                    if (pickAreaResult != null && pickAreaResult.size() > 0) {
                        filterCityAreaData(pickAreaResult);
                    }
                    break;
            }
        }
    }

    /**
     * 改变头部标题
     */
    private void changeHeadLayoutTitle() {
        // The count is the number of entries, so each picked area counts on its own. For example,
        // one whole city plus two areas of another city shows 3/3 with the default maximum.
        int currentCount = 0;
        if (pickCityResult != null && pickCityResult.size() > 0) {
            currentCount = pickCityResult.size();
        }
        mPickResultTips.setText(Html.fromHtml("已选城市(" + "<font color=\"#ff8832\">"
                + currentCount + "</font>" + "/" + maxPickCount + ")"));
        mTextViewSubmit.setEnabled(currentCount > 0 ? true : false);
    }

    /**
     * 判断该家已选城市数据是否存在，已存在则返回索引位置
     */
    private int isContainPickResult(CityData cityData){
        // Creates the list on first use and reports not found. Otherwise it returns the index of
        // the first entry with the same city id, or -1.
        if(pickCityResult == null){
            pickCityResult = new ArrayList<>();
            return -1;
        }
        for(int i=0;i<pickCityResult.size();i++){
            if(cityData.getId() == pickCityResult.get(i).getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * 过滤地区级联
     */
    private void filterCityAreaData(List<CityData> pickAreaResult){
        // The city id comes from the first returned entry only. All existing entries with that id
        // are removed, stepping i back after each removal so the element shifted into slot i is
        // not skipped. The returned entries are then appended. Example: picks [A, B area x, B area
        // y] with a result of [B area z] become [A, B area z].
        CityData parentCityData = pickAreaResult.get(0);
        if(pickCityResult == null || pickCityResult.size() == 0){
            pickCityResult = new ArrayList<>();
        } else {
            for(int i=0;i<pickCityResult.size();i++){
                if(parentCityData.getId() == pickCityResult.get(i).getId()){
                    pickCityResult.remove(i);
                    i --;
                }
            }
        }
        pickCityResult.addAll(pickAreaResult);
        // The result adapter may not exist yet if the full city list has not loaded.
        if(mPickResultAdapter != null){
            mPickResultAdapter.setListData(pickCityResult);
        }
        mPickResultLayout.changeAdapter();
        mPickCityAdapter.setPickResult(pickCityResult);
        if (mHeadPickCityAdapter != null) {
            mHeadPickCityAdapter.setPickResult(pickCityResult);
        }
        if (mHeadPickCityLayout != null) {
            mHeadPickCityLayout.changeAdapter();
        }
        changeHeadLayoutTitle();
    }

    @Override
    public void loadDataEmpty() {

    }

    @Override
    public void loadDataError() {

    }

    @Override
    public void loadHotCityDataCallBack() {
        // Clears the loading view whether or not any hot cities came back.
        mPickCityAdapter.cleanEmptyView();
        List<CityData> hotCityList = mPresenter.getHotCityData();
        if (hotCityList != null && hotCityList.size() > 0) {
            // The hot-city flow lives in the header inflated in configRecycleView, so it is looked
            // up there rather than in the activity layout.
            mHeadPickCityLayout = (TagFlowLayoutCompact) mHeadLayoutView.findViewById(R.id.resume_pick_city_head_flow);
            mHeadPickCityAdapter = new PickCityFlowAdapter(this, hotCityList);
            mHeadPickCityAdapter.setPickResult(pickCityResult);
            mHeadPickCityLayout.setAdapter(mHeadPickCityAdapter);
            mHeadPickCityLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                    CityData selectCityData = mHeadPickCityAdapter.getItem(position);
                    nextToPickAreaPage(selectCityData);
                    return false;
                }
            });
        }
    }

    @Override
    public void loadAllCityDataCallBack() {
        List<PickCityLetterData> letterDataList = mPresenter.getAllCityData();
        if (letterDataList != null && letterDataList.size() > 0) {
            // Names for picks given as integer IDs can only be filled in once this list exists, so
            // the picked-tag area is set up here too. If the list is empty, that area is never set
            // up.
            mPickCityAdapter.setNewData(letterDataList);
            configPickResultField(letterDataList);
        }
    }

    /**
     * 配置选择结果的字段
     */
    private void configPickResultField(List<PickCityLetterData> letterDataList){
        // Only picks built from integer IDs lack names. For each letter group, every pick is
        // matched by city id to a city in the group and takes its name. An area pick also takes
        // the name of the matching child area, compared against the single child that
        // parseSimpleResult gave it. After a match, a whole-city pick stops scanning the group,
        // while an area pick keeps scanning the rest.
        if(pickSimpleResult != null && pickSimpleResult.size() > 0){
            for(int i=0;i<letterDataList.size();i++){
                List<CityData> cityDataList = letterDataList.get(i).getCityList();
                for(int j=0;j<pickCityResult.size();j++){
                    CityData cityData = pickCityResult.get(j);
                    for(int k=0;k<cityDataList.size();k++){
                        if(cityData.getId() == cityDataList.get(k).getId()){
                            cityData.setName(cityDataList.get(k).getName());
                            if(cityData.getChild().size() > 0){
                                for(int m=0;m<cityDataList.get(k).getChild().size();m++){
                                    AreaData areaData = cityDataList.get(k).getChild().get(m);
                                    if(areaData.getId() == cityData.getChild().get(0).getId()){
                                        cityData.getChild().get(0).setName(areaData.getName());
                                        break;
                                    }
                                }
                                continue;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Runs for both kinds of input, so the picked tags appear only after the full city list
        // arrives.
        configPickCityResultLayout();
        mPickResultAdapter.setListData(pickCityResult);
        mPickResultLayout.changeAdapter();
    }

    /**
     * 跳转下一页
     */
    private void nextToPickAreaPage(CityData cityData){

        // Works out how many entries the area page may hold for this city. It gets all of
        // maxPickCount if no other city has picks, and otherwise maxPickCount minus the other
        // cities' entries. Example with a maximum of 3 and picks [A, B area x, B area y]: opening
        // B gives 3 - 1 = 2, and opening C gives 3 - 3 = 0.
        ArrayList<CityData> pickResultData = getPickResultData(cityData);
        int currentMaxPickCount = 0;
        boolean isChangePick = false;
        if (pickResultData != null && pickResultData.size() > 0) {
            isChangePick = true;
         }
        if (isChangePick) {
           if (pickResultData.size() == pickCityResult.size()) {
             currentMaxPickCount = maxPickCount;
           } else {
               int flag = pickCityResult.size() - pickResultData.size();
              currentMaxPickCount = maxPickCount - flag;
           }
        } else {
            currentMaxPickCount = maxPickCount - (pickCityResult != null ? pickCityResult.size() : 0);
        }

        // The area page opens only while the total is below maxPickCount or when the city already
        // has picks to edit. In the example above, C therefore does not open at all.
        if (pickCityResult == null || pickCityResult.size() < maxPickCount || (pickResultData != null && pickResultData.size() > 0)) {
            ActivityUtil.startActivityForResult(this, ResumePickAreaActivity.newBundle(cityData, getPickResultData(cityData), currentMaxPickCount),
                    ResumePickAreaActivity.REQUEST_CODE_PICK_AREA, ResumePickAreaActivity.class);
        }
    }

    @Override
    public String[] getLetterContent() {
        // The letter set comes from LetterLayout itself rather than from the loaded city data.
        return LetterLayout.getLetterStr();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_pick_city;
    }
}
