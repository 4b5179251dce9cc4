/*
 * Runs a filter bar of four tappable sections (position, deal type, address and more filters) and
 * reports each new combination of filter values through OnChangeListener. A tap on a section
 * either asks the presenter for data or opens a popup; the address and more-filter popups open
 * through contract callbacks. Each popup is built on first use and reused after that. A choice in
 * a popup writes to the fields mPosId, mDealType, location, workyear, degree or gender and then
 * calls changeCondition. A section stays selected, with its arrow tinted, while its popup is open
 * or its filter is set. initView needs modType from onCreate's arguments, and the click handlers
 * need the presenter that setPresenter stores.
 */
package net.sollavan.zhitong.talents;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.position.FilterAddressPop;
import net.sollavan.zhitong.talents.adapter.CurrentPositionAdapter;
import net.sollavan.zhitong.talents.adapter.OtherAdapter;
import net.sollavan.zhitong.talents.contract.ResumeReceivedContract;
import net.sollavan.zhitong.talents.presenter.ResumeReceivedPresenter;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ResumeSearchToolFragment extends BaseFragment implements ResumeReceivedContract.View {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String DEAL_TYPE = "DEAL_TYPE";
    public static final String MOD_TYPE = "MOD_TYPE";

    @BindView(R.id.ll_pos)
    LinearLayout mLlPos;
    @BindView(R.id.tv_pos)
    TextView mTvPos;
    @BindView(R.id.iv_pos)
    ImageView mIvPos;
    @BindView(R.id.ll_dealType)
    LinearLayout mLlDealType;
    @BindView(R.id.tv_dealType)
    TextView mTvDealType;
    @BindView(R.id.iv_dealType)
    ImageView mIvDealType;
    @BindView(R.id.job_research_address)
    LinearLayout mLlFilterAddress;
    @BindView(R.id.job_research_label_address)
    TextView mTvlAddress;
    @BindView(R.id.job_research_filter_address)
    ImageView mIvFilterAddress;
    @BindView(R.id.ll_more_filter)
    LinearLayout mLlMoreFilter;
    @BindView(R.id.tv_more_filter)
    TextView mTvMoreFilter;
    @BindView(R.id.iv_more_filter)
    ImageView mIvMoreFilter;

    private CurrentPositionPop mPositionPop;
    /**
     * Id of the chosen position as a string; null means all positions.
     */
    private String mPosId;
    private OnChangeListener mOnChangeListener;
    private ResumeReceivedContract.Presenter mPresenter;
    /**
     * Stays -1 when the fragment has no arguments; it is a key into mDealTypeMap.
     */
    private int mDealType = -1;
    private String modType;
    private FilterAddressPop mFilterAddressPop;
    private FilterConditionPop mFilterConPop;
    private OtherDataPop mDealTypePop;

    /**
     * Filter values passed as-is to the listener; null means no filter on that field.
     */
    private String location, workyear, degree, gender;
    /**
     * Last ProvinceData returned by the address popup; its shape decides whether the address
     * section stays selected on dismiss.
     */
    private ProvinceData cityFilterData;
    /**
     * Key of the last combination reported, so an unchanged combination is not reported twice.
     */
    private String tempCondition;
    /**
     * Deal type id to label; the map used depends on modType.
     */
    private Map<Integer, String> mDealTypeMap;


    public static ResumeSearchToolFragment newInstance(int dealType, String modType) {
        Bundle args = new Bundle();
        args.putInt(DEAL_TYPE, dealType);
        args.putString(MOD_TYPE, modType);
        ResumeSearchToolFragment fragment = new ResumeSearchToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_search_tool;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt gives 0 when the key is absent, but newInstance always writes both keys.
        Bundle args = getArguments();
        if (args != null) {
            mDealType = args.getInt(DEAL_TYPE);
            modType = args.getString(MOD_TYPE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ResumeReceivedPresenter(this);
    }

    @Override
    public void initView() {
        configAllFilter();

        // Store mode hides the position section and takes its deal types from the store list.
        if (modType.equals(ModeType.STORE)){
            mLlPos.setVisibility(View.GONE);
            mDealTypeMap = Dictionaries.getStoreResumeDealTypeList();
        }else {
            mDealTypeMap = Dictionaries.getReceiveResumeDealTypeList();
        }

        mTvDealType.setText(mDealTypeMap.get(mDealType));

    }

    @Override
    public void setPresenter(ResumeReceivedContract.Presenter presenter) {
        // The presenter is bound as soon as it is handed over, before any click can reach it.
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    private void configAllFilter() {
        configFilterCondition(mIvPos, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(mIvDealType, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(mIvMoreFilter, getResources(), R.mipmap.icon_search_triangle);
    }

    /**
     * Tints the icon through a ColorStateList keyed on state_selected. Because setSelected on a
     * parent LinearLayout passes down to its children, selecting a section turns its arrow blue
     * and deselecting turns it grey again.
     */
    public void configFilterCondition(ImageView iv, Resources resources, int imgDrawableResId) {
        int checked = R.color.color_blue;
        int normal = R.color.text_color_666666;

        Drawable selector = resources.getDrawable(imgDrawableResId);
        int colorSelect = resources.getColor(checked);
        int colorUnSelect = resources.getColor(normal);
        // Tint the icon blue when selected, grey otherwise
        DrawableCompat.setTintList(selector, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{colorSelect, colorUnSelect, colorUnSelect}
        ));
        iv.setImageDrawable(selector);
    }

    @OnClick({R.id.ll_pos, R.id.ll_dealType, R.id.job_research_address, R.id.ll_more_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pos:
                // A null list means positions have not been loaded yet, so the presenter fetches
                // them; otherwise the popup opens at once.
                if (null == mPresenter.getPosManageItems()) {
                    mPresenter.getPosList();
                } else {
                    configPosDialog();
                }
                break;
            case R.id.ll_dealType:
                showDealTypePop();
                break;
            case R.id.ll_more_filter:
                mPresenter.getOtherData();
                break;
            case R.id.job_research_address:
                mPresenter.loadPickAddress();
                break;
        }
    }

    @Override
    public void configPosDialog() {
        // Built only once. It inserts an all-positions entry with posId 0 at the front of the
        // presenter's list. The list is changed in place, so doing this on every show would stack
        // duplicate entries.
        if (mPositionPop == null) {
            List<PosManageItem> items = mPresenter.getPosManageItems();
            PosManageItem allItem = new PosManageItem();
            allItem.setAllMode(true);
            allItem.setPosId(0);
            items.add(0, allItem);
            mPositionPop = new CurrentPositionPop(mActivity, 1);
            mPositionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // After the popup closes, the section stays highlighted only while a specific
                    // position is chosen.
                    if (TextUtils.isEmpty(mPosId)) {
                        mLlPos.setSelected(false);
                    }
                }
            });
            mPositionPop.setOnPositionSelectedListener(new CurrentPositionAdapter.OnPositionSelectedListener() {
                @Override
                public void onSelected(int position, PosManageItem item) {
                    mPositionPop.dismiss();
                    // Choosing the posId 0 entry clears the position filter and restores the
                    // default label.
                    if (item.getPosId() == 0) {
                        mTvPos.setText("职位");
                        mPosId = null;
                    } else {
                        mPosId = String.valueOf(item.getPosId());
                        mTvPos.setText(item.getPosName());
                    }
                    changeCondition();
                }
            });
            mPositionPop.updateListData(items);
        }

        mPositionPop.show(mLlPos, mIvPos);
        mLlPos.setSelected(true);
    }

    private void showDealTypePop() {
        // index is the place of mDealType in the map's iteration order. For keys iterated 0, 1, 2
        // and mDealType 2, index is 2. If mDealType is not a key, the loop runs out and index
        // equals the map size.
        int index = 0;

        for (Map.Entry entry : mDealTypeMap.entrySet()) {
            if (mDealType == (Integer) entry.getKey()) {
                break;
            }

            index++;
        }

        if (mDealTypePop == null) {
            // The list is built in the same iteration order as the index loop, so index points at
            // the matching item.
            List<ItemData> list = Lists.newLinkedList();
            for (Map.Entry entry : mDealTypeMap.entrySet()) {
                ItemData itemData = new ItemData((Integer) entry.getKey(), (String) entry.getValue(), String.valueOf(entry.getKey()));
                list.add(itemData);
            }

            mDealTypePop = new OtherDataPop(getActivity());
            mDealTypePop.setData(list);
            mDealTypePop.setOnPositionSelectedListener(new OtherAdapter.OnPositionSelectedListener() {
                @Override
                public void onSelected(ItemData item) {
                    setDealType(item);
                    mDealTypePop.dismiss();
                }
            });
            mDealTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLlDealType.setSelected(false);
                }
            });
        }
        mLlDealType.setSelected(true);
        // The preselected row is recomputed on every show because mDealType can change between
        // openings.
        mDealTypePop.setDefaultSelected(index);
        mDealTypePop.show(mLlDealType, mIvDealType);
    }

    public void setDealType(ItemData itemData) {
        // Reports through changeCondition; the popup is dismissed only after this returns.
        mDealType = itemData.getId();
        mTvDealType.setText(itemData.getName());
        changeCondition();
    }

    @Override
    public void showFilterAddressPop() {
        mLlFilterAddress.setSelected(true);
        if (mFilterAddressPop == null) {
            mFilterAddressPop = new FilterAddressPop(getActivity(), Gravity.TOP, true);
            mFilterAddressPop.setOnFilterAddressListener(new FilterAddressPop.OnFilterAddressListener() {
                @Override
                public void onFilterAddress(ProvinceData provinceData) {
                    // Saved before it is parsed so the dismiss listener can judge the same value.
                    cityFilterData = provinceData;
                    String str = "";
                    // A null province, no children, id -1 or an empty child list all mean no area.
                    // The label is reset and location is cleared.
                    if (provinceData == null || provinceData.getChild() == null || provinceData.getId() == -1 || provinceData.getChild().size() == 0) {
                        mTvlAddress.setText("地区");
                        location = null;
                    } else {
                        // Only the first city is used. If that city is picked, location is the
                        // city id; otherwise it is the id of its first child. For example, an
                        // unpicked city whose first child has id 310 gives location "310".
                        CityData cityData = provinceData.getChild().get(0);
                        if (!cityData.isPick() && (cityData.getChild() == null || cityData.getChild().size() <= 0)) {
                            // A city that is neither picked nor has children is skipped. The label
                            // and location then keep their earlier values, yet changeCondition
                            // still runs.
                            cityData = null;
                        }

                        if (cityData != null) {
                            str = cityData.isPick() ? cityData.getName() : cityData.getChild().get(0).getName();

                            mTvlAddress.setText(str);
                            if (cityData.isPick()) {
                                location = cityData.getId() + "";
                            } else if (cityData.getChild() != null && cityData.getChild().size() > 0) {
                                location = cityData.getChild().get(0).getId() + "";
                            }
                        }
                    }
                    changeCondition();
                }
            });
            mFilterAddressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Uses the same emptiness test as the selection callback, so the section stays
                    // highlighted only while an area filter is set.
                    if (cityFilterData == null || cityFilterData.getChild() == null || cityFilterData.getId() == -1 || cityFilterData.getChild().size() == 0) {
                        mLlFilterAddress.setSelected(false);
                    }
                }
            });
            // Address data is given once, when the popup is created; later changes to the
            // presenter's data are not passed in.
            mFilterAddressPop.setNewAddressData(mPresenter.getAllCityData(), mPresenter.getHotCityData(), cityFilterData);
        }
        // Guards against showing a popup that is already open.
        if (!mFilterAddressPop.isShowing()) {
            mFilterAddressPop.show(mLlFilterAddress, mIvFilterAddress);
        }
    }

    @Override
    public void showFilterConditionPop() {
        mLlMoreFilter.setSelected(true);
        if (mFilterConPop == null) {
            mFilterConPop = new FilterConditionPop(getActivity(), Gravity.TOP);
            OtherResult otherResult = mPresenter.getOtherResult();
            // Id 0 is the no-filter value for degree and sex; the listener below turns id 0 back
            // into null. These lists belong to the presenter's result and are changed in place,
            // which is safe because this block runs only once.
            ItemData unlimite = new ItemData(0, "不限", "不限");
            otherResult.getDegree().add(0, unlimite);
            otherResult.getSex().add(0, unlimite);
            List<ItemData> yearList = otherResult.getWorkyear();
            // Move the "unlimited" work year entry (id 99) to the front
            if (yearList.size() > 0 && yearList.get(yearList.size() - 1).getId() == 99) {
                yearList.add(0, yearList.remove(yearList.size() - 1));
            }
            mFilterConPop.setFilterPopData(otherResult);
            mFilterConPop.setOnConditionListener(new FilterConditionPop.OnConditionListener() {
                @Override
                public void onFilterConCallBack(FilterConditionPop.ConFilter conFilter) {
                    // Work year id 99, degree id 0 and gender id 0 mean no filter and become null.
                    // A null conFilter clears all three.
                    if (conFilter != null) {
                        if (conFilter.getWorkYear() != null && conFilter.getWorkYear().getId() != 99) {
                            workyear = conFilter.getWorkYear().getId() + "";
                        } else {
                            workyear = null;
                        }

                        if (conFilter.getDegree() != null && conFilter.getDegree().getId() != 0) {
                            degree = conFilter.getDegree().getId() + "";
                        } else {
                            degree = null;
                        }

                        if (conFilter.getGender() != null && conFilter.getGender().getId() != 0) {
                            gender = conFilter.getGender().getId() + "";
                        } else {
                            gender = null;
                        }
                    } else {
                        workyear = null;
                        degree = null;
                        gender = null;
                    }
                    changeCondition();
                }
            });
            mFilterConPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The section stays highlighted after closing while any one of the three
                    // filters is set.
                    if (workyear == null && degree == null && gender == null){
                        mLlMoreFilter.setSelected(false);
                    }
                }
            });
        }
        if (!mFilterConPop.isShowing()) {
            mFilterConPop.show(mLlMoreFilter, mIvMoreFilter);
        }
    }

    private void changeCondition() {
        // Reports only when the condition key differs from the last one reported. With no listener
        // set, tempCondition is not updated, so the first report after setOnChangeListener still
        // fires.
        if (mOnChangeListener != null && !getConditionStr().equals(tempCondition)) {
            tempCondition = getConditionStr();
            // mDealType is sent as a string, for example "-1" when no deal type was passed in.
            mOnChangeListener.onChange(mDealType+"", mPosId, location, workyear, degree, gender);
        }
    }

    /**
     * Builds the comparison key from the values that are set, each as name then value then a
     * comma. For example, dealType 1, posId "5" and degree "3" give "dealType1,posId5,degree3,".
     * The dealType part always appears because an int's string form is never empty.
     */
    private String getConditionStr() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(mDealType + "")) {
            sb.append("dealType");
            sb.append(mDealType);
            sb.append(",");
        }

        if (!TextUtils.isEmpty(mPosId)) {
            sb.append("posId");
            sb.append(mPosId);
            sb.append(",");
        }

        if (!TextUtils.isEmpty(location)) {
            sb.append("location");
            sb.append(location);
            sb.append(",");
        }

        if (!TextUtils.isEmpty(workyear)) {
            sb.append("workyear");
            sb.append(workyear);
            sb.append(",");
        }

        if (!TextUtils.isEmpty(degree)) {
            sb.append("degree");
            sb.append(degree);
            sb.append(",");
        }

        if (!TextUtils.isEmpty(gender)) {
            sb.append("gender");
            sb.append(gender);
            sb.append(",");
        }

        return sb.toString();
    }

    public interface OnChangeListener {
        /**
         * Every argument except dealType may be null, meaning that filter is not applied.
         */
        void onChange(String dealType, String posId, String location, String workyear, String degree, String gender);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        // Setting or replacing the listener triggers no report; the next changeCondition call
        // does.
        mOnChangeListener = onChangeListener;
    }

}
