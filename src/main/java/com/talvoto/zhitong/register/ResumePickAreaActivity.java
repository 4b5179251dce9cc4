/*
 * Shows one city's areas as selectable tags and lets the user choose up to pickMaxCount of them.
 * Every selection change rebuilds mPickResult as copies of the city, each holding one chosen area,
 * or as a single whole-city entry when the tag whose id equals the city id is among the selected
 * tags. With a limit of 1, the result is returned as soon as a tag is selected; otherwise the
 * title-bar button submits it. The result is sent back under BUNDLE_KEY_RESULT, and only when
 * something is selected.
 */
package com.talvoto.zhitong.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.register.adapter.PickAreaFlowAdapter;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.wheel.data.source.AreaData;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;

import java.util.ArrayList;
import java.util.Set;

/**
 * 选择城市下辖区域页面
 */
public class ResumePickAreaActivity extends BaseActivity implements View.OnClickListener {

  private static final String BUNDLE_KEY_CITY_DATA = "BUNDLE_KEY_CITY_DATA";
  /**
   * Public so that callers can read the returned list from the result intent.
   */
  public static final String BUNDLE_KEY_RESULT = "BUNDLE_KEY_RESULT";
  private static final String BUNDLE_KEY_PICK_RESULT = "BUNDLE_KEY_PICK_RESULT";
  private static final String BUNDLE_KEY_PICK_COUNT = "BUNDLE_KEY_PICK_COUNT";
  private TagFlowLayoutCompact mTagFlowLayout;
  private CityData mCityData;
  /**
   * Earlier picks passed in by the caller, used to preselect tags in the adapter.
   */
  private ArrayList<CityData> mPreResult;
  private ArrayList<CityData> mPickResult;
  private PickAreaFlowAdapter mPickAreaFlowAdapter;
  private int pickMaxCount;
  public static final int REQUEST_CODE_PICK_AREA = 5;

  public static Bundle newBundle(CityData cityData, ArrayList<CityData> pickResult, int pickCount) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(BUNDLE_KEY_CITY_DATA, cityData);
    bundle.putSerializable(BUNDLE_KEY_PICK_RESULT, pickResult);
    bundle.putInt(BUNDLE_KEY_PICK_COUNT, pickCount);
    return bundle;
  }

  @Override protected void handleIntent(Bundle bundle) {
    super.handleIntent(bundle);
    if (bundle != null) {
      mCityData = (CityData) bundle.getSerializable(BUNDLE_KEY_CITY_DATA);
      mPreResult = (ArrayList<CityData>) bundle.getSerializable(BUNDLE_KEY_PICK_RESULT);
      pickMaxCount = bundle.getInt(BUNDLE_KEY_PICK_COUNT);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_resume_pick_area;
  }

  @Override public void initData(Bundle savedInstanceState) {
    updatePickAreaData();
  }

  @Override public void initView() {
    mTagFlowLayout = (TagFlowLayoutCompact) findViewById(R.id.resume_pick_area_flowLayout);
    ImageButton headTitleBack = (ImageButton) findViewById(R.id.head_title_back);
    TextView headTitleContent = (TextView) findViewById(R.id.head_title_content);
    TextView headSure = (TextView) findViewById(R.id.head_title_other);
    headTitleBack.setOnClickListener(this);
    headSure.setOnClickListener(this);
    headTitleContent.setText("市辖区");
    // The confirm button is set up only for multi-select; in single-select mode, choosing a tag
    // submits at once.
    if (pickMaxCount > 1) {
      headSure.setText(getResources().getString(R.string.label_sure));
      headSure.setEnabled(true);
    }

    mTagFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
      @Override public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
        // Each tag click resets the adapter's pick result to null before the selection listener
        // rebuilds mPickResult.
        mPickAreaFlowAdapter.setPickResult(null);
        return false;
      }
    });
  }

  private void updatePickAreaData() {

    // Uses mTagFlowLayout, so initView must already have assigned it before initData runs.
    mPickAreaFlowAdapter = new PickAreaFlowAdapter(this, mCityData);
    mPickAreaFlowAdapter.setPickResult(mPreResult);
    mTagFlowLayout.setIsOpenSelected(true);
    mTagFlowLayout.setAdapter(mPickAreaFlowAdapter);
    mTagFlowLayout.setMaxSelectCount(pickMaxCount);
    mTagFlowLayout.setMinChooseOne(true);
    mTagFlowLayout.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
      @Override public void onSelected(Set<Integer> selectPosSet) {
        if (mPickResult == null) {
          mPickResult = new ArrayList<>();
        } else {
          mPickResult.clear();
        }
        // Each selected position adds a city copy, not picked as a whole, that holds that one
        // area; e.g. positions {2, 5} give two copies. If a selected tag has the city's own id,
        // the list is cleared to a single whole-city entry and the loop stops.
        for (Object pos : selectPosSet.toArray()) {
          CityData cityDataBuffer = CityData.copyCityData(mCityData);
          AreaData areaData = (AreaData) mPickAreaFlowAdapter.getTagDataList().get((Integer) pos);
          if (areaData.getId() == mCityData.getId()) {
            mPickResult.clear();
            cityDataBuffer.setPick(true);
            mPickResult.add(cityDataBuffer);
            break;
          } else {
            cityDataBuffer.setPick(false);
            cityDataBuffer.getChild().add(areaData);
            mPickResult.add(cityDataBuffer);
          }
        }
        // Single-select returns as soon as one tag is chosen.
        if (pickMaxCount == 1) {
          submitResultAndFinish();
        }
      }
    });

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.head_title_back:
        finish();
        break;
      case R.id.head_title_other:
        submitResultAndFinish();
        break;
      default:
        break;
    }
  }

  public void submitResultAndFinish() {
    // With nothing selected the activity finishes without setting a result.
    if (mPickResult != null && mPickResult.size() > 0) {
      Intent mIntent = new Intent();
      mIntent.putExtra(BUNDLE_KEY_RESULT, mPickResult);
      setResult(RESULT_OK, mIntent);
    }
    finish();
  }
}
