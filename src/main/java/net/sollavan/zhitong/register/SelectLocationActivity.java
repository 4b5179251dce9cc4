/*
 * Lets the user pick a region from three linked lists: the first shows top-level entries, the
 * second shows the children of the chosen first entry, and the third shows the children of the
 * chosen second entry. Picking a leaf returns its id and a "·"-joined name through setResult, then
 * finishes. The tree is this activity's own copy of the application's city lists, taken when the
 * sticky "cityData" event arrives and reshaped by initList, with a 当前位置 group at index 0 that
 * tracks location progress. The three adapters share positionForFitst, positionForSecond and
 * positionForThird, and the second and third lists reload through dataChange() after a selection
 * or a data change. A "location" event with a good fix is resolved to an area, by the API or from
 * a cache, and fills the 当前位置 group.
 */
package net.sollavan.zhitong.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.CityBean;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLocationActivity extends BaseActivity {

    @BindView(R.id.iv_back_selectLocationActivity)
    ImageView ivBack;
    @BindView(R.id.tv_title_selectLocationActivity)
    TextView tvTitle;
    @BindView(R.id.view_pop_selectLocationActivity)
    View mViewPop;
    @BindView(R.id.rv_list1_selectLocation)
    RecyclerView rvList1;//第一级列表
    @BindView(R.id.rv_list2_selectLocation)
    RecyclerView rvList2;//第二级列表
    @BindView(R.id.rv_list3_selectLocation)
    RecyclerView rvList3;//第三级列表

    /**
     * Extras key read by initData; only a non-empty value under it replaces the title text.
     */
    public static String BUNDLE_title = "title";//标题
    private String nowProvice;
    /**
     * Index into allDataList of the highlighted first-level row; 0 is the 当前位置 group, so the
     * location group is selected at first.
     */
    int positionForFitst = 0;//第一个列表选中项
    /**
     * Index of the highlighted second-level row within the selected first-level entry's children;
     * -1 means no highlight and is set whenever a non-location first-level row is chosen.
     */
    int positionForSecond = 0;//第二个列表的数据项
    /**
     * Visibility flag for the third list, not an index: -100 hides it (getItemCount returns 0 and
     * List3Adapter.dataChange skips its lookup), while -1 shows it. It starts hidden until a
     * location result or a second-level choice arrives.
     */
    int positionForThird = -100;//第3个列表的数据项
    private List<CityBean> allDataList;//全部城市数据
    private List<CityBean> hotCityList;//热门城市数据
    private List2Adapter list2Adapter;//第二个列表适配器
    private List3Adapter list3Adapter;//第三个列表适配器
    private String TAG = SelectLocationActivity.class.getSimpleName();
    /**
     * Makes the permission-granted callback call goLocation only while unset; requestFail clears
     * it so a later grant can locate again.
     */
    private boolean isLocationSucceed = false;//是否已经请求过定位
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    public SelectLocationActivity() {
        Log.e(TAG, "SelectLocationActivity: " );
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //列表1
        rvList1.setLayoutManager(new LinearLayoutManager(this));
        rvList1.setAdapter(new List1Adapter());
        //列表2
        rvList2.setLayoutManager(new LinearLayoutManager(this));
        rvList2.setAdapter(list2Adapter = new List2Adapter());
        //列表3

        positionForThird = -100;
        rvList3.setLayoutManager(new LinearLayoutManager(this));
        // List3Adapter's constructor indexes the child of the first entry's child list with no
        // null checks, so allDataList must already hold an entry at positionForFitst with a child
        // at positionForSecond.
        rvList3.setAdapter(list3Adapter = new List3Adapter());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen asks for a fresh fix, or shows the
        // permission prompt again.
        getNowLocation();
        Log.e(TAG, "onStart: " );
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
    }

    /**
     * Reshapes the copied tree in place. It puts 当前位置 at index 0 (through initLocationState) and
     * 热门城市 at 1, gives each entry without children a single "全<name>" child with the parent's id,
     * and moves each entry whose getS() is "市" into a new 直辖市 group at index 2. Example: [当前位置,
     * 热门城市, A, M(市), B] loses M from index 3, giving [当前位置, 热门城市, A, B], then becomes [当前位置, 热门城市,
     * 直辖市{M}, A, B]. allDataList must be non-empty, since index 0 is read first.
     */
    private void initList() {
        //列表1数据
        initLocationState(0);

        //热门城市
        CityBean cityBeanForHot = new CityBean(-1,"热门城市");
        cityBeanForHot.setChild(hotCityList);
        allDataList.add(1, cityBeanForHot);

        CityBean cityBeanForSW = new CityBean(-1, "直辖市");
        List<CityBean> listForSW = new ArrayList();
        List<Integer> nullIndexList = new ArrayList();
        CityBean cityBeanForNull = new CityBean(-1, "");
        List<Integer> swIndexList = new ArrayList();

        // Both index lists are collected in one pass before anything is changed, so every stored
        // index refers to the same arrangement.
        for (int i = 0; i < allDataList.size(); i++) {
            if ("市".equals(allDataList.get(i).getS())) {
                listForSW.add(allDataList.get(i));
                swIndexList.add(i);
            }
            if (allDataList.get(i).getChild() == null || allDataList.get(i).getChild().size() == 0) {
                nullIndexList.add(i);
            }
        }
        // Runs before the removals, so the stored indices are still valid. Municipality entries
        // get their "全" child here and keep it inside 直辖市, because the same objects are moved. A
        // null or empty hotCityList gives 热门城市 a "全热门城市" child with id -1.
        for (int i = 0; i < nullIndexList.size(); i++) {
            int index = nullIndexList.get(i);
            List<CityBean> cityBeanList = new ArrayList();
            CityBean cityBeanForNullAdd = allDataList.get(index);
            cityBeanList.add(new CityBean(allDataList.get(index).getId(), String.format("全%s", allDataList.get(index).getName())));
            cityBeanForNullAdd.setChild(cityBeanList);
            allDataList.set(index,cityBeanForNullAdd);
        }
        // Removes from the back so that deleting one entry does not shift the indices still
        // waiting to be removed.
        for (int i = swIndexList.size() - 1; i >= 0; i--) {
            allDataList.remove((int) swIndexList.get(i));
        }
        cityBeanForSW.setChild(listForSW);
        // Inserted after the removals, so index 2 is counted on the shortened list.
        allDataList.add(2, cityBeanForSW);
    }

    @Override
    public void initData(Bundle bundle) {
        // A null bundle or an empty title keeps the title from the layout.
        if (bundle != null && !bundle.getString(BUNDLE_title,"").isEmpty()) {
            tvTitle.setText(bundle.getString(BUNDLE_title));
        }
    }
    //定位
    private void goLocation() {
        // Shows 定位中 first, then asks the shared client for a fix: requestLocation if it is already
        // running, start otherwise. Nothing is requested when the client is null.
        initLocationState(0);
        if (BaseApplication.getInstance().mLocationClient!=null){
            if (BaseApplication.getInstance().mLocationClient.isStarted()){
                BaseApplication.getInstance().mLocationClient.requestLocation();
            }else {
                BaseApplication.getInstance().mLocationClient.start();
            }
        }

    }

    //定位权限请求
    private void getNowLocation() {
        // If either location permission is missing, a LocationPermission prompt anchored on
        // mViewPop asks for it and the listener handles the outcome; otherwise location starts at
        // once.
        if (!BaseApplication.getInstance().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationPermission locationPermission = new LocationPermission(this, mViewPop);
            locationPermission.setOnListener(new LocationPermission.OnListener() {
                @Override
                public void requestSuccess() {
                    Log.e(TAG, "requestSuccess:" );
                    if (!isLocationSucceed){
                        isLocationSucceed = true;
                        goLocation();
                    }

                }

                @Override
                public void requestFail() {
                    //申请定位权限失败
                    Log.e(TAG, "requestFail:" );
                    // The 重新定位 row lets the user retry from the second list, whose click handler
                    // calls getNowLocation.
                    initLocationState(-1);
                    isLocationSucceed = false;
                }
            });
            locationPermission.request();
        } else {
            goLocation();
            Log.e(TAG, "getNowLocation: 有权限");
        }
    }

    /**
     * Rebuilds the 当前位置 group with one placeholder child: 0 gives 定位中, -1 gives 重新定位, and any
     * other value leaves it empty. Index 0 is replaced when it is already named 当前位置 and inserted
     * otherwise, so repeated calls never add a second group. Only the second list is refreshed
     * here.
     */
    private void initLocationState(int locationState) {
        CityBean cityBeanForNow = new CityBean(-1, "当前位置");
        List<CityBean> cityBeanList = new ArrayList();
        cityBeanForNow.setChild(cityBeanList);
        switch (locationState) {
            case 0:
                cityBeanList.add(new CityBean(-1,"定位中"));
                break;
            case -1:
                cityBeanList.add(new CityBean(-1,"重新定位"));
                break;
            default:
        }
        if (allDataList.get(0) == null || !allDataList.get(0).getName().equals("当前位置")) {
            allDataList.add(0, cityBeanForNow);
        }else {
            allDataList.set(0, cityBeanForNow);
        }
        if (list2Adapter!=null){
            list2Adapter.dataChange();
        }
    }

    @Override
    @OnClick({R.id.iv_back_selectLocationActivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_selectLocationActivity:
                finish();
                break;
        }
    }

    /**
     * Sticky, so an event posted before this activity subscribed is still delivered; MAIN, so
     * adapters can be updated directly.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        switch (event.getType()) {
            case "location":
                Log.e(TAG, "event: location" );
                BDLocation location = (BDLocation) event.getData1();
                // A longitude of exactly 0 or an error location type counts as a failed fix, the
                // same as a null location.
                if (location!=null&&location.getLongitude()!=0&&BaiduMapUtils.isGoodFix(location)){
                    // Exactly the same coordinates as the last resolved fix reuse the cached area
                    // instead of calling getCurrentArea; the cache is written only after a
                    // successful lookup below.
                    if (BaseApplication.gpsLat == location.getLatitude() && BaseApplication.gpsLng == location.getLongitude()) {
                        searchSecondPositionForLocationId(BaseApplication.gpsLocationData);
                    }else {
                        ApiClient.getApiClientInstance(this)
                                .getCurrentArea(location.getLatitude(), location.getLongitude(), new SimpleCallBack<LocationData>(this, new ProcessCallBack<LocationData>() {
                                    @Override
                                    public void onProcessResult(LocationData locationData) {
                                        // Coordinates and area are stored together, so the
                                        // equality check above hands back this same result next
                                        // time.
                                        BaseApplication.gpsLat = location.getLatitude();
                                        BaseApplication.gpsLng = location.getLongitude();
                                        BaseApplication.gpsLocationData = locationData;
                                        searchSecondPositionForLocationId(locationData);
                                    }
                                }));
                    }
                    Log.e(TAG, "getLatitude:" + location.getLatitude() + "---getLongitude:" + location.getLongitude() + "---getStreet:" + location.getStreet());
                }else {
                    // Any failed fix turns the location row into 重新定位.
                    initLocationState(-1);
                }
                break;
            case "cityData":
                // The Gson round trip builds fresh objects from the application-wide lists, so the
                // inserts, removals and setChild calls in initList change only this copy. Another
                // cityData event replaces the whole tree and runs initList again.
                Gson gson = new Gson();
                allDataList = new Gson().fromJson(gson.toJson(BaseApplication.allCityList),new TypeToken<List<CityBean>>() {}.getType());
                hotCityList = new Gson().fromJson(gson.toJson(BaseApplication.hotCityList),new TypeToken<List<CityBean>>() {}.getType());
                initList();
                break;
        }
    }

    /**
     * Rebuilds 当前位置 as one second-level row for the located city, whose children are that city's
     * districts from the tree, or a single "全<city>" row. A province matches by integer division
     * by 1000000: 12345678 and 12000000 both give 12. Only top-level ids are compared, so children
     * of the id -1 groups (-1/1000000 is 0) are not searched; when nothing matches, the third
     * level stays empty.
     */
    private void searchSecondPositionForLocationId(LocationData data) {

        CityBean cityBeanForNow = new CityBean(-1, "当前位置");
        List<CityBean> cityBeanListForSecond = new ArrayList();
        List<CityBean> cityBeanListForThird = new ArrayList();
        cityBeanListForSecond.add(new CityBean(data.getCityCode(),data.getCityName()));
        for (int i = 0; i < allDataList.size(); i++) {
            CityBean cityBean = allDataList.get(i);
            if (cityBean.getId()/1000000 == data.getCityCode()/1000000) {
            // Inside a matching province, only the child whose id equals the city code supplies
            // the third level.
            if (cityBean.getChild()!=null&&cityBean.getChild().size()!=0){
                for (int j=0;j<cityBean.getChild().size();j++){
                    if (cityBean.getChild().get(j).getId()==data.getCityCode()){
                        if (cityBean.getChild().get(j).getChild() != null && cityBean.getChild().get(j).getChild().size() != 0) {
                            cityBeanListForThird = cityBean.getChild().get(j).getChild();
                        }else {
                            cityBeanListForThird.add(new CityBean(data.getCityCode(), String.format("全%s", data.getCityName())));
                        }
                    }
                }
            }else {
                        // A matching province with no children falls back to one "全<city>" row
                        // carrying the city code.
                        cityBeanListForThird.add(new CityBean(data.getCityCode(), String.format("全%s", data.getCityName())));
                    }
                }
            }
        cityBeanListForSecond.get(0).setChild(cityBeanListForThird);

        cityBeanForNow.setChild(cityBeanListForSecond);
        // Index 0 is read without a size check, so the list must be non-empty; any element there
        // is replaced.
        if (allDataList.get(0) == null) {
            allDataList.add(0, cityBeanForNow);
        }else {
            allDataList.set(0,cityBeanForNow);
        }
        // The third list is shown right away only while the location group is selected; otherwise
        // the flag set by the current selection stays.
        if (positionForFitst == 0) {
            positionForThird = -1;
        }
        // With the location group selected and positionForSecond 0, the third list reloads the
        // districts just built.
        list2Adapter.dataChange();
        list3Adapter.dataChange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 列表1适配器
     */
    private class List1Adapter extends RecyclerView.Adapter<List1Adapter.List1ViewHolder> {
        @NonNull
        @Override
        public List1ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new List1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_list1_selectlocation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List1ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Rows are read straight from allDataList at bind time; the adapter keeps no list of
            // its own.
            holder.tvName.setText(allDataList.get(position).getName());
            //设置选中行文字颜色
            holder.tvName.setTextColor(getResources().getColor(positionForFitst == position ? R.color.color_0052ff : R.color.color_63666D));
            //选中行显示“√”
            holder.ivSelectedIcon.setVisibility(positionForFitst == position ? View.VISIBLE : View.INVISIBLE);
            holder.clayoutTouchArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int oldPosition = positionForFitst;
                    positionForFitst = position;
                    // Choosing 当前位置 selects its only child and shows the third list. Any other
                    // choice clears the second highlight with -1 and hides the third list with
                    // -100, which also stops List3Adapter.dataChange from indexing with -1.
                    if (positionForFitst == 0) {
                        positionForSecond = 0;
                        positionForThird = -1;
                    } else {
                        positionForSecond = -1;
                        positionForThird = -100;
                    }
                    // Both the old and the new row are redrawn so the colour and the tick move.
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(positionForFitst);
                    list2Adapter.dataChange();
                    list3Adapter.dataChange();

                }
            });
        }

        @Override
        public int getItemCount() {
            return allDataList.size();
        }

        class List1ViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            ImageView ivSelectedIcon;
            ConstraintLayout clayoutTouchArea;

            public List1ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name_list1SelectLocationItems);
                ivSelectedIcon = itemView.findViewById(R.id.iv_selectedIcon_list1SelectLocationItems);
                clayoutTouchArea = itemView.findViewById(R.id.clayout_touchArea_list1SelectLocationItems);
            }
        }
    }

    /**
     * 列表2适配器
     */
    private class List2Adapter extends RecyclerView.Adapter<List2Adapter.List2ViewHolder> {
        private List<CityBean> dataList;

        public List2Adapter() {
            // Leaves dataList null when the tree is not loaded yet; dataChange fills it later.
            if (allDataList != null
                    && allDataList.get(positionForFitst) != null
                    && allDataList.get(positionForFitst).getChild() != null) {
                dataList = allDataList.get(positionForFitst).getChild();
            }
        }

        @NonNull
        @Override
        public List2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new List2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_list2_selectlocation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List2ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            holder.tvName.setText(dataList.get(position).getName());
            //设置选中行文字颜色
            holder.tvName.setTextColor(getResources().getColor(positionForSecond == position ? R.color.color_0052ff : R.color.color_63666D));
            //当定位为第一级时，定位的数据左侧显示一个“定位”图标
            holder.ivLocationIcon.setVisibility(positionForFitst == 0 ? View.VISIBLE : View.GONE);
            holder.clayoutTouchArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int oldPosition = positionForSecond;
                    positionForSecond = position;
                    // Three outcomes: a row with children opens the third list; a childless row
                    // with a real id ends the selection; a childless 重新定位 row retries location.
                    // 定位中, also id -1, does nothing.
                    if (dataList.get(positionForSecond).getChild() != null && dataList.get(positionForSecond).getChild().size() != 0) {
                        //当前选中行下有二级可以选择
                        notifyItemChanged(oldPosition);
                        notifyItemChanged(positionForSecond);
                        positionForThird = -1;
                        list3Adapter.dataChange();
                    } else if (dataList.get(position).getId() != -1) {
                        //当前选中行无二级可选择，直接算城市选择完毕，返回选定城市id并关闭此页面
                        setResult(RESULT_OK, new Intent().putExtra("id", dataList.get(position).getId()).putExtra("name", String.format("%s·%s", allDataList.get(positionForFitst).getName(), dataList.get(position).getName())));
                        finish();
                    } else if ("重新定位".equals(dataList.get(position).getName())) {
                        getNowLocation();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class List2ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ImageView ivLocationIcon;
            ConstraintLayout clayoutTouchArea;

            public List2ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name_list2SelectLocationItems);
                ivLocationIcon = itemView.findViewById(R.id.iv_location_list2SelectLocationItems);
                clayoutTouchArea = itemView.findViewById(R.id.clayout_touchArea_list2SelectLocationItems);
            }
        }

        public void dataChange() {
            // No null check here; initList leaves each top-level entry with a non-null child list.
            dataList = allDataList.get(positionForFitst).getChild();
            notifyDataSetChanged();
        }
    }

    /**
     * 列表3适配器
     */
    private class List3Adapter extends RecyclerView.Adapter<List3Adapter.List3ViewHolder> {
        private List<CityBean> cityBeanList;

        public List3Adapter() {
            // With an empty or null child list, cityBeanList stays null and getItemCount returns
            // 0.
            if (allDataList.get(positionForFitst).getChild().get(positionForSecond).getChild() != null && allDataList.get(positionForFitst).getChild().get(positionForSecond).getChild().size() != 0)
                cityBeanList = allDataList.get(positionForFitst).getChild().get(positionForSecond).getChild();
        }

        @NonNull
        @Override
        public List3ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new List3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_list3_selectlocation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List3ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.tvName.setText(cityBeanList.get(position).getName());
            holder.clayoutTouchArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectString;
                    // Under the id -1 groups (当前位置, 热门城市, 直辖市) the group label is left out, giving
                    // "City·District"; other entries give "Province·City·District".
                    if (allDataList.get(positionForFitst).getId() == -1) {
                        selectString = String.format("%s·%s", allDataList.get(positionForFitst).getChild().get(positionForSecond).getName(), cityBeanList.get(position).getName());
                    } else {
                        selectString = String.format("%s·%s·%s", allDataList.get(positionForFitst).getName(), allDataList.get(positionForFitst).getChild().get(positionForSecond).getName(), cityBeanList.get(position).getName());
                    }
                    setResult(RESULT_OK, new Intent().putExtra("id", cityBeanList.get(position).getId()).putExtra("name", selectString));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (cityBeanList == null || positionForThird == -100)
                return 0;
            return cityBeanList.size();
        }

        class List3ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ConstraintLayout clayoutTouchArea;

            public List3ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name_list3SelectLocationItems);
                clayoutTouchArea = itemView.findViewById(R.id.clayout_touchArea_list3SelectLocationItems);
            }
        }

        public void dataChange() {
            // While hidden, the old list is kept but not shown, because getItemCount returns 0;
            // the lookup is skipped since positionForSecond may then be -1.
            if (positionForThird != -100){
                if (allDataList.get(positionForFitst).getChild().get(positionForSecond).getChild() != null && allDataList.get(positionForFitst).getChild().get(positionForSecond).getChild().size() != 0)
                    cityBeanList = allDataList.get(positionForFitst).getChild().get(positionForSecond).getChild();
                else
                    cityBeanList = null;
            }
            notifyDataSetChanged();
        }
    }
}
