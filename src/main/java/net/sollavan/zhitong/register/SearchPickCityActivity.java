/*
 * Lets the user pick a region, either a whole city or one district of a city, from a
 * letter-indexed list that has "recent" and "hot city" header rows, and returns the choice to the
 * caller as an activity result. The starting selection arrives either as CityData entries or as
 * integer region codes; parseSimpleResult turns codes into CityData. The pickCityResult list is
 * the selection state that every adapter is given. The view callbacks loadHotCityDataCallBack and
 * loadAllCityDataCallBack fill the header and the list from the presenter's data, and the all-city
 * callback copies names into code-only picks. A final pick comes from ResumePickAreaActivity's
 * result, from a recent entry, or from a hot entry with id 0. Each of these goes through
 * filterCityAreaData, which replaces the selection, stores recent picks, refreshes the views and
 * finishes with RESULT_OK.
 */
package net.sollavan.zhitong.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.register.adapter.PickCityFlowAdapter;
import net.sollavan.zhitong.register.adapter.ResumePickCityAdapter;
import net.sollavan.zhitong.register.adapter.ResumePickCityRstAdapter;
import net.sollavan.zhitong.register.contract.PickCityContract;
import net.sollavan.zhitong.register.presenter.PickCityPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.LetterBar;
import net.sollavan.zhitong.widget.LetterLayout;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class SearchPickCityActivity extends BaseActivity implements View.OnClickListener, PickCityContract.View {

    /**
     * Extra key under which finishAndCallBackResult puts the serializable selection list.
     */
    public static final String RESULT_PICK_CITY = "RESULT_PICK_CITY";
    public static final int REQUEST_CODE_PICK_CITY = 6;
    private static final String BUNDLE_KEY_PICK_CITY_RESULT = "BUNDLE_KEY_PICK_CITY_RESULT";
    private static final String BUNDLE_KEY_PICK_SIMPLE_RESULT = "BUNDLE_KEY_PICK_SIMPLE_RESULT";

    /**
     * Current selection. It stays null when neither bundle key was given and may be created later
     * by isContainPickResult or filterCityAreaData. The same reference is what gets passed to the
     * adapters' setPickResult.
     */
    private ArrayList<CityData> pickCityResult = null;
    /**
     * Integer region codes from newSimpleBundle; used for conversion and as the trigger for name
     * filling in configPickResultField.
     */
    private ArrayList<Integer> pickSimpleResult = null;

    private PickCityContract.Presenter mPresenter = null;

    private ResumePickCityAdapter mPickCityAdapter = null;
    private RecyclerView mRecyclerView = null;
    private ResumePickCityRstAdapter mPickResultAdapter = null;

    private PickCityFlowAdapter mHeadPickCityAdapter = null;
    private TagFlowLayoutCompact mHeadPickCityLayout = null;

    private PickCityFlowAdapter mLatelyHeadPickCityAdapter = null;
    private TagFlowLayoutCompact mLatelyHeadPickCityLayout = null;

    private View mHotCityLayoutView = null;
    private View mLatelyLayoutView = null;

    public static Bundle newBundle(ArrayList<CityData> pickCityResult) {
        Bundle b = new Bundle();
        b.putSerializable(BUNDLE_KEY_PICK_CITY_RESULT, pickCityResult);
        return b;
    }

    /**
     * Despite the parameter name, the list holds integer region codes, which handleIntent converts
     * into CityData.
     */
    public static Bundle newSimpleBundle(ArrayList<Integer> pickCityResult) {
        Bundle b = new Bundle();
        b.putSerializable(BUNDLE_KEY_PICK_SIMPLE_RESULT, pickCityResult);
        return b;
    }

    @Override
    protected void handleIntent(Bundle b) {
        super.handleIntent(b);
        // Either key may be absent, giving null for that list.
        pickCityResult = (ArrayList<CityData>) b.getSerializable(BUNDLE_KEY_PICK_CITY_RESULT);
        pickSimpleResult = (ArrayList<Integer>) b.getSerializable(BUNDLE_KEY_PICK_SIMPLE_RESULT);

        // Converts only when codes were passed and no CityData list was, so a CityData list always
        // takes precedence.
        parseSimpleResult();
    }

    /**
     * A code ending in "0000" is a city and becomes a picked CityData with no districts. Any other
     * code is a district: its city id is its first four digits followed by "0000", and the
     * district itself becomes the only child. Example: 110105 gives city 110000 with child 110105,
     * and 110000 gives picked city 110000 with an empty child list.
     */
    private void parseSimpleResult() {
        if (pickSimpleResult != null && pickCityResult == null) {
            pickCityResult = new ArrayList<>();

            for (int i = 0 ; i< pickSimpleResult.size() ; i++) {
                CityData cityData = new CityData();
                String checkCityCode = String.valueOf(pickSimpleResult.get(i));

                // Zero and negative codes are skipped and add no entry.
                if (Integer.parseInt(checkCityCode) >0) {
                    if (checkCityCode.endsWith("0000")) {
                        // 父类
                        cityData.setPick(true);
                        cityData.setId(pickSimpleResult.get(i));

                        cityData.setChild(new ArrayList<AreaData>());
                    } else {
                        // 子类
                        cityData.setPick(false);
                        cityData.setId(Integer.parseInt(checkCityCode.substring(0, 4) + "0000"));

                        AreaData areaData = new AreaData();
                        areaData.setId(pickSimpleResult.get(i));

                        ArrayList<AreaData> areaDataArrayList = new ArrayList<>();
                        areaDataArrayList.add(areaData);
                        cityData.setChild(areaDataArrayList);
                    }

                    pickCityResult.add(cityData);
                }

            }

            // 如果为空
            if (pickCityResult.size() == 0) {
                // If every code was skipped, or the list was empty, the selection falls back to
                // the single dictionary entry QUANGUO.
                pickCityResult.add(Dictionaries.QUANGUO);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_pick_city;
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView)findViewById(R.id.resume_pick_city_recycleView);
        LetterLayout letterLayout = (LetterLayout) findViewById(R.id.resume_pick_city_letterLayout);
        ImageButton backBtn = (ImageButton) findViewById(R.id.head_title_back);
        TextView tvCenterTitle = (TextView) findViewById(R.id.head_title_content);

        tvCenterTitle.setText("选择地区");
        backBtn.setOnClickListener(this);

        // The letter bar scrolls the list to the section for the touched letter. The null check
        // matters because this listener is set before configRecycleView creates the adapter.
        letterLayout.setOnIndexChangeListener(new LetterBar.IndexChangeListener() {
            @Override
            public void indexChanged(String word) {
                if (mPickCityAdapter != null) {
                    mPickCityAdapter.scrollToPosByLetter(word);
                }
            }
        });

        // Must run after mRecyclerView is found above.
        configRecycleView();
    }

    private void configRecycleView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mPickCityAdapter = new ResumePickCityAdapter();
        mPickCityAdapter.bindToRecyclerView(mRecyclerView);

        // 添加最近选中
        mLatelyLayoutView = LayoutInflater.
                from(this).
                inflate(R.layout.layout_recycle_pick_city, null);
        // The recent header is added before the hot-city header, so it sits above it in the list.
        mPickCityAdapter.addHeaderView(mLatelyLayoutView);

        TextView label = (TextView) mLatelyLayoutView.findViewById(R.id.resume_pick_city_head_label);
        label.setText("最近访问");

        // Needs mLatelyLayoutView, which was inflated just above.
        loadLatelyData();

        // 添加热门城市
        mHotCityLayoutView = LayoutInflater.
                from(this).
                inflate(R.layout.layout_recycle_pick_city, null);
        // Only inflated here; its contents and visibility are set later, in
        // loadHotCityDataCallBack.
        mPickCityAdapter.addHeaderView(mHotCityLayoutView);

        // The empty view stays in place until loadHotCityDataCallBack calls cleanEmptyView.
        mPickCityAdapter.setEmptyView(R.layout.layout_status_load);
        mPickCityAdapter.setPickResult(pickCityResult);

        mPickCityAdapter.setOnTagClickCallBack(new ResumePickCityAdapter.TagClickCallBack() {
            @Override
            public void onItemClick(CityData cityData) {
                // A city tapped in the main list always goes on to the area page rather than being
                // returned directly.
                nextToPickAreaPage(cityData);
            }
        });
    }

    /**
     * Builds the adapter that lists the current picks. Deleting a pick removes it from
     * pickCityResult and refreshes the main list and the hot header; the recent header is not
     * refreshed.
     */
    private void configPickCityResultLayout() {
        mPickResultAdapter = new ResumePickCityRstAdapter(pickCityResult, this);
        mPickResultAdapter.setOnDeleteListener(new ResumePickCityRstAdapter.onDeleteListener() {
            @Override
            public void onDelete(CityData cityData) {
                if (pickCityResult != null) {
                    // List.remove drops only the first entry equal to cityData.
                    pickCityResult.remove(cityData);
                }

                mPickCityAdapter.setPickResult(pickCityResult);

                if (mHeadPickCityAdapter != null) {
                    mHeadPickCityAdapter.setPickResult(pickCityResult);
                }

                if (mHeadPickCityLayout != null) {
                    mHeadPickCityLayout.changeAdapter();
                }

            }
        });
    }

    /**
     * Collects the entries of the current selection whose city id matches the given city, so the
     * area page can open with that city's earlier picks. Returns null, not an empty list, when
     * there is no selection at all.
     */
    private ArrayList<CityData> getPickResultData(CityData cityData) {
        if (pickCityResult == null || pickCityResult.size() == 0) {
            return null;
        }

        ArrayList<CityData> tempPick = new ArrayList<>();
        CityData p = null;

        for (int i = 0 ; i < pickCityResult.size() ; i ++) {
            p = pickCityResult.get(i);
            if (p.getId() == cityData.getId()) {
                tempPick.add(p);
            }
        }

        return tempPick;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; the list and header taps use their own callbacks.
        int id = v.getId();
        switch (id) {
            case R.id.head_title_back:
                finish();
                break;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mPresenter is assigned only in setPresenter, so it stays null until that method runs.
        new PickCityPresenter(this);
    }

    @Override
    public void setPresenter(PickCityContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called as soon as the presenter is handed over.
        mPresenter.bindPresenter();
    }

    @Override
    public void loadDataEmpty() {

    }

    @Override
    public void loadDataError() {

    }

    private void finishAndCallBackResult() {
        Intent intent = new Intent();
        // Only reached from filterCityAreaData, which has just made this list non-null and
        // non-empty.
        intent.putExtra(RESULT_PICK_CITY, pickCityResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showToastTips(CharSequence msg) {
        // Null or empty messages are dropped without showing a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        ToastUtil.showShort(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {

            // Only area-page results are handled, and they are read under the key
            // "BUNDLE_KEY_RESULT". A missing or empty list leaves the selection unchanged and this
            // screen open.
            if (requestCode == ResumePickAreaActivity.REQUEST_CODE_PICK_AREA) {
                List<CityData> filterResult = (List<CityData>) data.getSerializableExtra("BUNDLE_KEY_RESULT");
                if (filterResult != null && filterResult.size() > 0) {
                    filterCityAreaData(filterResult);
                }
            }
        }
    }

    private int isContainPickResult(CityData cityData) {
        if (pickCityResult == null) {
            pickCityResult = new ArrayList<>();
            return -1;
        }

        for (int i = 0; i < pickCityResult.size(); i++) {
            if (cityData.getId() == pickCityResult.get(i).getId()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 过滤选中的城市
     * @param filterResult
     */
    private void filterCityAreaData(List<CityData> filterResult) {

        CityData pick = filterResult.get(0);

        if (pickCityResult == null) {
            pickCityResult = new ArrayList<>();
        }
        // The incoming list replaces the whole selection rather than being merged with it.
        pickCityResult.clear();
        pickCityResult.addAll(filterResult);

        if (mPickResultAdapter != null) {
            mPickResultAdapter.setListData(pickCityResult);
        }

        mPickCityAdapter.setPickResult(pickCityResult);

        // 保存最近数据
        List<CityData> latelyCity = SPUtils.getInstance().getLatelyArea();
        List<CityData> tempCityData = Lists.newArrayList();

        // Key for removing duplicates from the recent list: the first pick's first district id if
        // it has districts, otherwise its city id. Example: a pick of city 110000 with child
        // 110105 gives 110105. Then a recent entry whose first child is 110105 is dropped, while a
        // recent entry for city 110000 with no children is kept.
        int check = pickCityResult.get(0).getId();

        if (pickCityResult.get(0).getChild() != null && pickCityResult.get(0).getChild().size()>0) {
            check = pickCityResult.get(0).getChild().get(0).getId();
        }

        // Only the first pick is compared, so a second or later pick may end up stored twice.
        for (CityData cityData : latelyCity) {
            if (
                    (cityData.getChild() != null && cityData.getChild().size()>0
                            && cityData.getChild().get(0).getId() == check)
                            || cityData.getId() == check
                    ) {
                continue;
            }
            tempCityData.add(cityData);
        }

        // Entries from index 5 on are removed, so at most 5 kept entries remain. The new
        // picks are then put in front.
        while (tempCityData.size() > 5) {
            tempCityData.remove(5);
        }

        // The new picks are added on top of the kept entries, so the saved list can exceed five;
        // for example, five kept entries plus two picks gives seven.
        tempCityData.addAll(0, pickCityResult);

        SPUtils.getInstance().saveLatelyArea(tempCityData);

        if (mLatelyHeadPickCityAdapter != null) {
            // Only the highlight changes; the recent header still shows the list it loaded in
            // loadLatelyData.
            mLatelyHeadPickCityAdapter.setPickResult(pickCityResult);
        }

        // No null check is needed because loadLatelyData sets this field during configRecycleView.
        mLatelyHeadPickCityLayout.changeAdapter();

        if (mHeadPickCityAdapter != null) {
            mHeadPickCityAdapter.setPickResult(pickCityResult);
        }

        if (mHeadPickCityLayout != null) {
            mHeadPickCityLayout.changeAdapter();
        }

        finishAndCallBackResult();
    }

    private void loadLatelyData() {
        final List<CityData> latelyCity = SPUtils.getInstance().getLatelyArea();
        // When there are no recent entries the header is hidden, but it is still given an adapter
        // below, so the later refresh in filterCityAreaData has a layout to update.
        if (latelyCity.size() == 0) {
            mLatelyLayoutView.setVisibility(View.GONE);
        } else {
            mLatelyLayoutView.setVisibility(View.VISIBLE);
        }

        mLatelyHeadPickCityLayout = (TagFlowLayoutCompact) mLatelyLayoutView.findViewById(R.id.resume_pick_city_head_flow);
        mLatelyHeadPickCityAdapter = new PickCityFlowAdapter(this, true, latelyCity);
        mLatelyHeadPickCityAdapter.setPickResult(pickCityResult);

        mLatelyHeadPickCityLayout.setAdapter(mLatelyHeadPickCityAdapter);
        mLatelyHeadPickCityLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                CityData temp = mLatelyHeadPickCityAdapter.getItem(position);
                // A recent entry is returned at once, without opening the area page.
                filterCityAreaData(Lists.newArrayList(temp));

                return false;
            }
        });
    }

    @Override
    public void loadHotCityDataCallBack() {
        // The empty view is cleared even when no hot cities follow.
        mPickCityAdapter.cleanEmptyView();

        List<CityData> hotCityDatatemp = mPresenter.getHotCityData();

        // When there is no hot data, mHeadPickCityAdapter and mHeadPickCityLayout stay null, which
        // is why other methods null-check them.
        if (hotCityDatatemp == null || hotCityDatatemp.size() <=0) {
            mHotCityLayoutView.setVisibility(View.GONE);
            return;
        }
        mHotCityLayoutView.setVisibility(View.VISIBLE);

        mHeadPickCityLayout = (TagFlowLayoutCompact) mHotCityLayoutView.findViewById(R.id.resume_pick_city_head_flow);
        mHeadPickCityAdapter = new PickCityFlowAdapter(this, hotCityDatatemp);

        mHeadPickCityAdapter.setPickResult(pickCityResult);

        mHeadPickCityLayout.setAdapter(mHeadPickCityAdapter);

        mHeadPickCityLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                CityData temp = mHeadPickCityAdapter.getItem(position);

                // An entry with id 0 becomes the whole selection at once; any other entry opens
                // the area page.
                if (temp.getId() == 0) {
                    // 直接返回
                    filterCityAreaData(Lists.newArrayList(temp));
                } else {
                    nextToPickAreaPage(temp);
                }

                return false;
            }
        });
    }

    @Override
    public void loadAllCityDataCallBack() {
        List<PickCityLetterData>  mPickCityAll = mPresenter.getAllCityData();

        // With no data, configPickCityResultLayout is not reached and mPickResultAdapter stays
        // null; filterCityAreaData checks for that.
        if (mPickCityAll == null || mPickCityAll.size() <= 0) {
            return;
        }

        mPickCityAdapter.setNewData(mPickCityAll);

        configPickResultField(mPickCityAll);
    }

    /**
     * Names are filled only when the screen was started with codes, because those picks carry ids
     * without names. For every letter group and every pick, a city with the same id lends its
     * name. If the pick has a district, the child of that city with the pick's first district id
     * lends its name as well.
     */
    private void configPickResultField(List<PickCityLetterData> sourcePickCityAll) {
        if (pickSimpleResult != null && pickSimpleResult.size() > 0) {

            for ( int i = 0; i < sourcePickCityAll.size(); i ++) {
                List<CityData> tempCityList = sourcePickCityAll.get(i).getCityList();

                // Non-null here: whenever codes are present, handleIntent has either received a
                // CityData list or built one from the codes.
                for (int j = 0; j < pickCityResult.size(); j++) {
                    CityData tempPickData = pickCityResult.get(j);

                    for (int k = 0 ; k < tempCityList.size(); k++) {
                        CityData tempCityData = tempCityList.get(k);
                        if (tempPickData.getId() == tempCityData.getId()) {
                            tempPickData.setName(tempCityData.getName());

                            // 需要匹配名称
                            if (tempPickData.getChild() == null || tempPickData.getChild().size() <= 0) {
                                // A pick without districts needs only the city name, so the search
                                // through this group stops.
                                break;
                            }

                            for (int q = 0; q < tempCityData.getChild().size(); q++) {
                                AreaData tempCityArea = tempCityData.getChild().get(q);
                                // Only the first child is compared; parseSimpleResult gives each
                                // pick at most one child.
                                if (tempCityArea.getId() == tempPickData.getChild().get(0).getId() ) {
                                    tempPickData.getChild().get(0).setName(tempCityArea.getName());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs on every all-city callback, even when no names were filled, and builds a new result
        // adapter each time.
        configPickCityResultLayout();
        mPickResultAdapter.setListData(pickCityResult);
    }


    private void nextToPickAreaPage(CityData cityData) {
        // getPickResultData may return null here when nothing is selected.
        Bundle bundle = ResumePickAreaActivity.newBundle(cityData, getPickResultData(cityData), 1);
        ActivityUtil.startActivityForResult(
                this,
                bundle,
                ResumePickAreaActivity.REQUEST_CODE_PICK_AREA,
                ResumePickAreaActivity.class
        );
    }

    @Override
    public String[] getLetterContent() {
        return LetterLayout.getLetterStr();
    }
}
