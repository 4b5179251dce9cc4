/*
 * Lets the user pick districts of one city from a tag flow layout, and can return the choice to
 * its caller. The caller launches it with newBundle(city, earlier picks, maximum count). On each
 * selection change, mPickResult is rebuilt as copies of the city, each holding one chosen area, or
 * as a single copy marked as picked when the tag for the whole city is chosen. With a maximum of
 * one the result goes back at once; otherwise the header confirm button sends it.
 */
package net.sollavan.zhitong.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.register.adapter.PickAreaFlowAdapter;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class ResumePickAreaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code callers can use to start this screen for a result.
     */
    public static final int REQUEST_CODE_PICK_AREA = 5;
    private static final String BUNDLE_KEY_CITY_DATA = "BUNDLE_KEY_CITY_DATA";
    public static final String BUNDLE_KEY_RESULT = "BUNDLE_KEY_RESULT";
    /**
     * Keys for the launch bundle that newBundle writes and handleIntent reads.
     */
    private static final String BUNDLE_KEY_PICK_RESULT = "BUNDLE_KEY_PICK_RESULT";
    private static final String BUNDLE_KEY_PICK_COUNT = "BUNDLE_KEY_PICK_COUNT";

    private CityData mCityData;
    private ArrayList<CityData> mPreResult;
    private TagFlowLayoutCompact mTagFlowLayout;
    private PickAreaFlowAdapter mPickAreaFlowAdapter;
    private int pickMaxCount;
    private ArrayList<CityData> mPickResult;

    public static Bundle newBundle(CityData cityData, ArrayList<CityData> preResult, int pickMaxCount) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_CITY_DATA, cityData);
        args.putSerializable(BUNDLE_KEY_PICK_RESULT, preResult);
        args.putInt(BUNDLE_KEY_PICK_COUNT, pickMaxCount);
        return args;
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        if (extras != null) {
            mCityData = (CityData) extras.getSerializable(BUNDLE_KEY_CITY_DATA);
            // May be null when no earlier picks were passed, which leaves the adapter with no
            // pre-selection.
            mPreResult = (ArrayList<CityData>) extras.getSerializable(BUNDLE_KEY_PICK_RESULT);
            // Defaults to 0 when the key is missing, which skips the confirm button and the
            // immediate return.
            pickMaxCount = extras.getInt(BUNDLE_KEY_PICK_COUNT);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // updatePickAreaData uses mTagFlowLayout, so this depends on initView having run first.
        updatePickAreaData();
    }

    @Override
    public void initView() {
        mTagFlowLayout = findViewById(R.id.resume_pick_area_flowLayout);
        ImageButton topBack = findViewById(R.id.head_title_back);
        TextView topTitle = findViewById(R.id.head_title_content);
        TextView topOther = findViewById(R.id.head_title_other);

        topBack.setOnClickListener(this);
        topOther.setOnClickListener(this);
        topTitle.setText("市辖区");
        // The confirm button is set up only for multiple choice; single choice returns on
        // selection instead.
        if (pickMaxCount > 1) {
            topOther.setText(getResources().getString(R.string.label_sure));
            topOther.setEnabled(true);
        }

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Any tag click drops the adapter's pre-selection from mPreResult, so only the
                // layout's own selection counts from then on.
                mPickAreaFlowAdapter.setPickResult(null);
                return false;
            }
        });
    }

    private void updatePickAreaData() {
        mPickAreaFlowAdapter = new PickAreaFlowAdapter(this, mCityData);
        mPickAreaFlowAdapter.setPickResult(mPreResult);
        mTagFlowLayout.setIsOpenSelected(true);
        mTagFlowLayout.setAdapter(mPickAreaFlowAdapter);
        mTagFlowLayout.setMaxSelectCount(pickMaxCount);
        // Keeps at least one tag selected, so the listener always gets a non-empty set.
        mTagFlowLayout.setMinChooseOne(true);
        mTagFlowLayout.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (mPickResult == null) {
                    mPickResult = new ArrayList<>();
                } else {
                    mPickResult.clear();
                }
                // Example: for city id 10, selected tags with area ids 11 and 12 give two copies
                // with isPick false, each with one child. If the tag whose id equals the city id
                // is reached, the list is cleared to one copy with isPick true and the loop stops.
                for (Object obj : selectPosSet.toArray()) {
                    CityData copyCityData = CityData.copyCityData(mCityData);
                    AreaData areaData = mPickAreaFlowAdapter.getTagDataList().get((Integer) obj);
                    if (areaData.getId() == mCityData.getId()) {
                        mPickResult.clear();
                        copyCityData.setPick(true);
                        mPickResult.add(copyCityData);
                        break;
                    } else {
                        copyCityData.setPick(false);
                        copyCityData.getChild().add(areaData);
                        mPickResult.add(copyCityData);
                    }
                }
                // Single choice returns as soon as a tag is selected.
                if (pickMaxCount == 1) {
                    submitResultAndFinish();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.head_title_other:
                submitResultAndFinish();
                break;
            case R.id.head_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void submitResultAndFinish() {
        // With no result, only finish runs, so the caller gets Android's default RESULT_CANCELED
        // and no data.
        if (mPickResult != null && mPickResult.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_RESULT, mPickResult);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_pick_area;
    }
}
