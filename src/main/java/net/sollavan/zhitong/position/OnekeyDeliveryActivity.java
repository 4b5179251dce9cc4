/*
 * Shows a list of positions that can be applied to in one batch, lets the user tick them, and
 * submits the ticked ones together. The `from` extra chooses the labels, the result field read
 * from the shared search callback, and the "from:0..3" code in behaviour logs. stateMap (posId to
 * state) and posIdsForDelivery (selected items, in tap order) are shared by the tap handler,
 * selectAll, delivery and cancelSelectState, and must be kept in step. After each load, every
 * position that has not been applied to is selected automatically. Delivery fetches and caches the
 * default resume id, calls batchApply with the comma-joined ids, marks those ids -1, opens chats
 * through getChatComUsers, then shows the success group.
 */
package net.sollavan.zhitong.position;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SearchJobResult;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.adapter.IndexNewPosAdapter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一键投递：展示可批量投递的职位列表，处理勾选与投递
 */

public class OnekeyDeliveryActivity extends BaseActivity{
    private static final String TAG = OnekeyDeliveryActivity.class.getSimpleName();
    private static final String BUNDLE_queryParam = "queryParam";
    private static final String BUNDLE_from = "from";

    /**
     * Public source codes for gotoActivity's `from` argument; each one maps to a back label, an
     * empty-list tip, a loader and a log code from:0 to from:3.
     */
    public static final String FROM_index_nearly = "FROM_index_nearly";
    public static final String FROM_index_recommend = "FROM_index_recommend";
    public static final String FROM_index_new = "FROM_index_new";
    public static final String FROM_search = "From_search";

    @BindView(R.id.tv_back_oneKeyDeliveryActivity)
    TextView tvBack;
    @BindView(R.id.iv_selectAll_oneKeyDeliveryActivity)
    ImageView ivSelectAll;
    @BindView(R.id.rv_list_oneKeyDeliveryActivity)
    RecyclerView rvList;
    @BindView(R.id.tv_num_oneKeyDeliveryActivity)
    TextView tvNum;
    @BindView(R.id.tv_oneKeyDelivery_oneKeyDeliveryActivity)
    TextView tvOneKeyDelivery;
    @BindView(R.id.group_bottom_oneKeyDeliveryActivity)
    Group groupBottom;
    @BindView(R.id.group_succeed_oneKeyDeliveryActivity)
    Group groupSucceed;

    /**
     * Must be set by handleIntent before initView or loadData run, because a switch on a null
     * String throws NullPointerException.
     */
    private String from;//表示强求数据的来源
    private String finalQueryParam;
    /**
     * Makes the select-all icon toggle: when true and the selection is full, a tap clears it;
     * otherwise a tap fills the remaining slots.
     */
    private boolean isSelectedAll = false;//表示底部是否选择了所有的职位
    /**
     * Size of the last non-empty loaded list, applied positions included; lowered by one for each
     * row removed in event(); caps how many items can be selected.
     */
    private int allCount;//记录数据一共有多少条
    /**
     * The insertion-ordered map keeps its entries across loads; only an empty load clears it. A -1
     * entry is never lowered back to 0 by a reload, because non-applied ids are put only when
     * absent.
     */
    private LinkedHashMap<String, Integer> stateMap = new LinkedHashMap<>();//职位Id对应的state 1已选中 0未选中 -1已投
    /**
     * Items are matched by posId rather than by identity; deliveryPos joins their ids in this
     * list's order.
     */
    private List<RecommendJobItem> posIdsForDelivery = new ArrayList<>();//需要投递的职位
    private IndexNewPosAdapter indexNewPosAdapter;

    /**
     * searchParam is stored as finalQueryParam and passed unchanged to searchPosByKey for every
     * source.
     */
    public static void gotoActivity(Context context, String from, String searchParam) {
        context.startActivity(new Intent(context, OnekeyDeliveryActivity.class)
                .putExtra(BUNDLE_from, from)
                .putExtra(BUNDLE_queryParam, searchParam));
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // The default applies only when the extra is missing; a null bundle leaves from null.
            from = bundle.getString(BUNDLE_from, FROM_index_recommend);
            finalQueryParam = bundle.getString(BUNDLE_queryParam);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_delivery;
    }

    @Override
    public void initView() {
        //显示标题样式
        switch (from) {
            case FROM_index_recommend:
            case FROM_index_nearly:
            case FROM_index_new:
                tvBack.setText("回首页");
                break;
            case FROM_search:
                tvBack.setText("搜索职位");
                break;
            default:
                break;
        }

        rvList.setLayoutManager(new IndexNewPosListFragment.MyLinearLayoutManager(this));
        // With no item animator, refreshes redraw rows without change animations.
        rvList.setItemAnimator(null);
        indexNewPosAdapter = new IndexNewPosAdapter(false, true, true);
        indexNewPosAdapter.bindToRecyclerView(rvList);
        indexNewPosAdapter.setOnSelectListener(new IndexNewPosAdapter.OnSelectListener() {
            @Override
            public void clickSelect(RecommendJobItem recommendJobItem, int pos) {
                if (recommendJobItem != null && indexNewPosAdapter.isSelecting()) {
                    if (stateMap != null && stateMap.size() != 0) {
                        // The Integer is unboxed, so this relies on every loaded posId having an
                        // entry, which updatePosListData provides.
                        if (stateMap.get(recommendJobItem.getPosId()) == -1) {//表示这个位置是已申请的状态
                            return;
                        }
                    } else {//如果拿不到状态
                        return;
                    }
                    //如果已经勾选，点击后为取消勾选
                    if (posIdsForDelivery.size() > 0){
                        boolean isExist = false;
                        for (RecommendJobItem posForDelivery: posIdsForDelivery){
                            if (posForDelivery.getPosId().equals(recommendJobItem.getPosId())){
                                // Removing inside the for-each is followed at once by break, so
                                // the iterator is never advanced after the change and no
                                // ConcurrentModificationException occurs.
                                posIdsForDelivery.remove(posForDelivery);
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist){//投递总数不能超过一共请求出来的职位总数
                            if (posIdsForDelivery.size() >= allCount){
                                ToastUtil.showShort(String.format("最多只能选择%s条", allCount));
                                return;
                            }
                            posIdsForDelivery.add(recommendJobItem);
                        }
                    } else {
                        posIdsForDelivery.add(recommendJobItem);
                    }
                    // The local list is updated first; then the adapter's own clickSelect receives
                    // the same posId and row position.
                    indexNewPosAdapter.clickSelect(recommendJobItem.getPosId(), pos);
                    tvOneKeyDelivery.setEnabled(posIdsForDelivery.size() != 0);
                    tvNum.setText(String.format("%s / %s", posIdsForDelivery.size(), allCount));
                    // Deselecting here does not clear isSelectedAll; selectAll treats a true flag
                    // with fewer than allCount items as a request to fill the rest.
                    if (posIdsForDelivery.size() == allCount){
                        isSelectedAll = true;
                        ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_select_true));
                    }
                }
            }
        });
        // Turns on the selecting mode that the tap listener checks through isSelecting().
        indexNewPosAdapter.setSelecting(true, false);
        indexNewPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is marked read and redrawn before the detail screen opens. The detail
                // screen gets a one-element list holding posNum, not posId, together with the row
                // position.
                RecommendJobItem recommendJobItem = (RecommendJobItem) adapter.getItem(position);
                recommendJobItem.setHasRead(true);
                indexNewPosAdapter.notifyDataSetChanged();
                ArrayList<String> posIds = new ArrayList<>();
                posIds.add(recommendJobItem.getPosNum());
                ActivityUtil.startActivity(JobItemListActivity.getBundle(
                        posIds,
                        position,
                        false,
                        true), JobItemListActivity.class);
            }
        });

        // Inflated with a null parent, so the layout's root layout params are not applied; the
        // adapter shows this view when its data is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_index_pos_empty, null);
        view.setVisibility(View.VISIBLE);
        TextView tvEmptyTip = view.findViewById(R.id.tv_newest);
        tvEmptyTip.setText("暂无批量投递的职位，切换求职意向试试吧");
        Button btnEmptyGo = view.findViewById(R.id.btn_goRegist_indexPosEmptyLayout);
        btnEmptyGo.setVisibility(View.VISIBLE);
        btnEmptyGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button simply closes this screen, whatever its label says.
                finish();
            }
        });
        switch (from) {
            case FROM_index_recommend:
            case FROM_index_nearly:
            case FROM_index_new:
                // Replaces the generic tip set above; the default branch keeps it.
                tvEmptyTip.setText("暂无批量投递的职位，切换求职意向试试吧");
                btnEmptyGo.setText("回首页");
                break;
            case FROM_search:
                tvEmptyTip.setText("暂无批量投递的职位，换个搜索条件试试吧");
                btnEmptyGo.setText("搜索职位");
                break;
            default:
                break;
        }
        indexNewPosAdapter.setEmptyView(view);
        // Only logs every full data change; it does not alter state.
        indexNewPosAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                Log.e(TAG, "onChanged: ");
                super.onChanged();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        // Loading starts after super.onCreate, so from and the bound views must already be set by
        // then.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Both sources call searchPosByKey with the same finalQueryParam; only the recommend sources
     * pass this activity as an extra argument.
     */
    private void loadData() {
        switch (from) {
            case FROM_index_recommend:
            case FROM_index_nearly:
            case FROM_index_new:
                loadRecommendJobList();
                break;
            case FROM_search:
                doSearchJobByKeyWord();
                break;
            default:
                break;
        }
    }

    private void loadRecommendJobList() {
        //请求推荐职位列表
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .searchPosByKey(finalQueryParam, simpleCallBack(), this);
    }

    private void doSearchJobByKeyWord() {
//请求搜索职位列表
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .searchPosByKey(finalQueryParam, simpleCallBack());
    }

    /**
     * One callback serves both sources. Error codes and network errors show the empty view and
     * hide the bottom bar. A success passes getPosList for index sources or getPosItems for search
     * to updatePosListData.
     */
    private SimpleCallBack simpleCallBack(){
        return new SimpleCallBack<>(this, new ProcessCallBack<SearchJobResult>() {
            @Override
            public boolean onProcessOtherCode(int code, SearchJobResult bean, String msg) {
                updatePosListData(null);
                groupBottom.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void onProcessNetError() {
                updatePosListData(null);
                groupBottom.setVisibility(View.GONE);
                super.onProcessNetError();
            }

            @Override
            public void onProcessResult(SearchJobResult result) {
                switch (from) {
                    case FROM_index_recommend:
                    case FROM_index_nearly:
                    case FROM_index_new:
                        updatePosListData(result.getPosList());
                        break;
                    case FROM_search:
                        updatePosListData(result.getPosItems());
                        break;
                    default:
                        break;
                }
            }
        }, true);
    }

    /**
     * Example: loading [A applied, B, C] gives stateMap {A:-1, B:0, C:0}, allCount 3 and "0 / 3".
     * Then selectAll(true) adds B and C, showing "2 / 3". Because applied rows count toward
     * allCount, the selection can fall short of the total.
     */
    public void updatePosListData(List<RecommendJobItem> data) {
        if (indexNewPosAdapter != null) {
            if (data != null && data.size() > 0) {
                //有职位
                for (RecommendJobItem posItem : data) {
                    if (posItem.isApplyPos()) {
                        stateMap.put(posItem.getPosId(), -1);
                    } else {
                        if (!stateMap.containsKey(posItem.getPosId())) {
                            stateMap.put(posItem.getPosId(), 0);
                        }
                    }
                }
                // States are handed over before the new rows, so they are in place when the rows
                // are set.
                indexNewPosAdapter.setStateMap(stateMap, false);
                indexNewPosAdapter.setNewData(data);
                allCount = data.size();
                tvNum.setText(String.format("0 / %s", allCount));
                groupBottom.setVisibility(View.VISIBLE);
                // The call passes true so that this automatic selection writes no behaviour log.
                selectAll(true);
            } else {
                //数据为空
                stateMap.clear();
                indexNewPosAdapter.setStateMap(stateMap, false);
                List<RecommendJobItem> childInList = new ArrayList<>();
                indexNewPosAdapter.setNewData(childInList);
                groupBottom.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_back_oneKeyDeliveryActivity, R.id.iv_selectAll_oneKeyDeliveryActivity, R.id.tv_close_oneKeyDeliveryActivity, R.id.tv_oneKeyDelivery_oneKeyDeliveryActivity})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_close_oneKeyDeliveryActivity:
                onBackPressed();
                break;
            case R.id.tv_back_oneKeyDeliveryActivity:
                switch (from) {
                    case FROM_index_recommend:
                        LogUtil.takeBehaviorLog("per:app:applyall:goindex", "from:0");
                        break;
                    case FROM_index_nearly:
                        LogUtil.takeBehaviorLog("per:app:applyall:goindex", "from:1");
                        break;
                    case FROM_index_new:
                        LogUtil.takeBehaviorLog("per:app:applyall:goindex", "from:2");
                        break;
                    case FROM_search:
                        LogUtil.takeBehaviorLog("per:app:applyall:goindex", "from:3");
                        break;
                    default:
                        break;
                }
                finish();
                break;
            case R.id.iv_selectAll_oneKeyDeliveryActivity:
                selectAll(false);
                break;
            case R.id.tv_oneKeyDelivery_oneKeyDeliveryActivity:
                getDefaultResumeAndDelivery();
                String posIds="";
                for(int i=0;i<posIdsForDelivery.size();i++){
                    posIds += posIdsForDelivery.get(i).getPosId();
                    if (i!=posIdsForDelivery.size()-1){
                        posIds += ",";
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * isAutoSelect is true only on load and suppresses logging. A full selection with
     * isSelectedAll set is cleared. A full selection without it shows the limit toast. Otherwise
     * unselected, non-applied rows are added until allCount - selected slots run out. Example:
     * allCount 4, B selected, rows A(applied), B, C, D: len 3, A skipped, B kept, C and D added,
     * len 1.
     */
    private void selectAll(boolean isAutoSelect) {
        boolean isOver = false;
        if (posIdsForDelivery != null ){
            if (isSelectedAll) {
                if (posIdsForDelivery.size() >= allCount) {//框里数据是大于或者等于数据源，认为全选
                    cancelSelectState();
                    if (!isAutoSelect) {
                        switch (from) {
                            case FROM_index_recommend:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:0", "type:取消");
                                break;
                            case FROM_index_nearly:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:1", "type:取消");
                                break;
                            case FROM_index_new:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:2", "type:取消");
                                break;
                            case FROM_search:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:3", "type:取消");
                                break;
                            default:
                                break;
                        }
                    }
                    return;
                }
            } else {
                if (posIdsForDelivery.size() >= allCount){
                    ToastUtil.showShort(String.format("最多只能选择%s条", allCount));
                    return;
                }
            }
        }
        if (indexNewPosAdapter != null){
            int len = allCount - posIdsForDelivery.size();//表示还可以选择的条数
            int startLen = len;
            List<RecommendJobItem> datas;
            if (indexNewPosAdapter.getData() != null && indexNewPosAdapter.getData().size() > 0){
                datas = indexNewPosAdapter.getData();
                for (RecommendJobItem data: datas){
                    if (isOver){//超出最大选择条目后
                        break;
                    }
                    // Rows are skipped when either the item's own applied flag or a -1 entry in
                    // stateMap marks them; the map covers rows applied during this screen's
                    // lifetime.
                    if (data.isApplyPos()){//已投递的职位不能投
                        continue;
                    }
                    if (stateMap.get(data.getPosId()) == -1){//已投递的职位数据过滤掉
                        continue;
                    }
                    String key = data.getPosId();
                    //需要先看一下是否已经选择过了，如果已经选择了则不再重复选择
                    if (posIdsForDelivery.size() > 0){
                        boolean hadSelectAble = false;//表示是否选中过
                        for (RecommendJobItem posForDelivery: posIdsForDelivery){
                            if (posForDelivery.getPosId().equals(data.getPosId())){
                                hadSelectAble = true;
                                break;
                            }
                        }
                        if (hadSelectAble){//表示已经选择过了
                            continue;
                        }
                        stateMap.put(key, 1);
                        posIdsForDelivery.add(data);
                        len--;
                        // isOver makes the loop stop at the start of the next pass once no slots
                        // remain.
                        if (len == 0){
                            isOver = true;
                        }
                    } else {//没选择过则可以选择
                        stateMap.put(key, 1);
                        posIdsForDelivery.add(data);
                        len--;
                        if (len == 0){
                            isOver = true;
                        }
                    }

                }

                // If nothing new was added, for example when every remaining row is applied, the
                // whole selection is cleared, including items selected earlier.
                if (startLen == len) {//没有新选中任何职位
                    cancelSelectState();
                } else {
                    ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_select_true));
                    isSelectedAll = true;
                    tvOneKeyDelivery.setEnabled(posIdsForDelivery.size() != 0);
                    tvNum.setText(String.format("%s / %s", posIdsForDelivery.size(), allCount));
                    indexNewPosAdapter.setStateMap(stateMap, true);
                    if (!isAutoSelect) {
                        switch (from) {
                            case FROM_index_recommend:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:0", "type:勾选");
                                break;
                            case FROM_index_nearly:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:1", "type:勾选");
                                break;
                            case FROM_index_new:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:2", "type:勾选");
                                break;
                            case FROM_search:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:all", "from:3", "type:勾选");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty value means it has not been fetched yet; after the first success, later deliveries
     * skip the resume request.
     */
    String defaultResumeId = "";//默认简历id
    private void getDefaultResumeAndDelivery() {
        if (defaultResumeId.isEmpty()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeList(new SimpleCallBack<>(this, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                        @Override
                        public void onProcessResult(ResumeItem.ResumeItemResult data) {
                            // Delivery happens only after the id arrives, so batchApply always
                            // receives a fetched id.
                            defaultResumeId = String.valueOf(data.getDefaultId());
                            deliveryPos();
                        }

                        @Override
                        public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult resultBean, String msg) {
                            dismissLoadDialog();
                            // A failed code means no usable resume, so the completion dialog is
                            // shown; other codes go only to the default handling.
                            if (code == HttpStatusCode.CODE_FAILED ) {
                                showNoResumeDialog();
                            }
                            return super.onProcessOtherCode(code, resultBean, msg);
                        }
                    }, true));
        } else {
            deliveryPos();
        }

    }
    /**
     * Example: selected ids 12, 34 and 56 are joined as "12,34,56". finalPosId is a copy that is
     * never reassigned, so the anonymous callback can capture it; posIds itself is reassigned and
     * cannot be captured.
     */
    private void deliveryPos() {
        String posIds ="";
        for (int i=0;i<posIdsForDelivery.size();i++){
            posIds += posIdsForDelivery.get(i).getPosId();
            if (i!=posIdsForDelivery.size()-1){
                posIds += ",";
            }
        }
        String finalPosId = posIds;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .batchApply(posIds,defaultResumeId, new SimpleCallBack<>(this, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String data) {
                        // Each delivered id becomes -1, so later taps and selectAll skip it.
                        for (int i=0;i<posIdsForDelivery.size();i++){
                            stateMap.put(posIdsForDelivery.get(i).getPosId(), -1);
                            if(indexNewPosAdapter!=null){
                                indexNewPosAdapter.setStateMap(stateMap, true);
                            }
                        }
                        // Chat users are looked up for the same joined ids; the posCode is null.
                        getChatComUsers(finalPosId, null, 2);
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, String message, String msg) {
                        dismissLoadDialog();
                        if(code == HttpStatusCode.CODE_FAILED ) {
                            // On failure, the second argument carries a reason key:
                            // "apply_failure_non" opens the completion dialog and
                            // "apply_failure_unaudit" opens the optimize dialog showing the
                            // server's msg text.
                            switch (message){
                                case "apply_failure_non":
                                    showNoResumeDialog();
                                    break;
                                case "apply_failure_unaudit":
                                    showOptimizeDialog(msg);
                                    break;
                            }
                        }
                        return super.onProcessOtherCode(code, message, msg);
                    }
                },true));
    }
    /**
     * Positive starts the resume completion flow through BaseApplication and negative only closes.
     * Both log their choice, and touches outside do not dismiss the dialog.
     */
    public void showNoResumeDialog(){
        new SimpleDialog.Builder(getContext())
                .title("当前简历不完整，完善后再投递，面试机会更高哦~")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect", "from:", "apply");
                        BaseApplication.getInstance().gotoComplete();
                        dialog.dismiss();
                    }
                }).withNegativeContent("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:wait", "from:", "apply");
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false).show();
    }
    /**
     * setCancelable(false) is applied to the object that show() returns.
     */
    public void showOptimizeDialog(String msg){
        new SimpleDialog.Builder(getContext())
                .title("简历状态提醒")
                .content(msg)
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:pos:NowOptimize", "from:", "apply");
                        ActivityUtil.startActivity(OptimizeActivity.class);
                        dialog.dismiss();
                    }
                }).withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:pos:LaterOptimize", "from:", "apply");
                dialog.dismiss();
            }
        }).show().setCancelable(false);
    }
    /**
     * The raw response is parsed with Gson. For each company user whose posId matches a selected
     * item, a ChatPosition is filled from that item and passed to EaseUtil.straightTalk; users
     * with no match are skipped. posId and posNum go through Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    public void getChatComUsers(String positionId,String posCode,int type) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getChatComUsers(positionId, posCode, type, defaultResumeId, new SimpleCallBack(this, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String data) {
                        Gson json = new Gson();
                        ChatComUsers chatComUsers =  json.fromJson(data, ChatComUsers.class);
                        for (int i=0;i<chatComUsers.getComUserList().size();i++){
                            ChatComUsersItem chatComUser = chatComUsers.getComUserList().get(i);
                            ChatPosition chatPosition = new ChatPosition();
                            RecommendJobItem job = getJobItem(String.valueOf(chatComUser.getPosId()));
                            if (job != null){
                                chatPosition.setPosName(job.getPosName());
                                chatPosition.setPosId(Integer.parseInt(job.getPosId()));
                                chatPosition.setPosNum(Integer.parseInt(job.getPosNum()));
                                chatPosition.setCreateDate(job.getCreateDate());
                                chatPosition.setReqWorkYear(job.getReqWorkYear());
                                chatPosition.setReqDegree(job.getReqDegree());
                                chatPosition.setReqWorkLocationCityAddr(job.getReqWorkLocationCityAddr());
                                chatPosition.setSalaryStr(job.getSalaryStr());
                                chatPosition.setPropertyStr(job.getPropertyStr());
                                EaseUtil.straightTalk(chatComUser, chatPosition);
                            }
                        }
                        // This runs after the loop because getJobItem needs posIdsForDelivery. The
                        // log reads its size before cancelSelectState clears it, so the order of
                        // these steps matters.
                        groupSucceed.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                        groupBottom.setVisibility(View.GONE);
                        switch (from) {
                            case FROM_index_recommend:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:apply", "from:0", String.format("PosList:%s", posIdsForDelivery.size()));
                                break;
                            case FROM_index_nearly:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:apply", "from:1", String.format("PosList:%s", posIdsForDelivery.size()));
                                break;
                            case FROM_index_new:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:apply", "from:2", String.format("PosList:%s", posIdsForDelivery.size()));
                                break;
                            case FROM_search:
                                LogUtil.takeBehaviorLog("per:app:BatchApply:apply", "from:3", String.format("PosList:%s", posIdsForDelivery.size()));
                                break;
                            default:
                                break;
                        }
                        cancelSelectState();
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, String resultBean, String msg) {
                        return super.onProcessOtherCode(code, resultBean, msg);
                    }
                },true));

    }
    /**
     * A linear search over the current selection by string posId; it returns null when the id was
     * not selected.
     */
    private RecommendJobItem getJobItem(String posId){
        RecommendJobItem job = null;
        for (RecommendJobItem posForDelivery: posIdsForDelivery){
            if (posForDelivery.getPosId().equals(posId)){
                job = posForDelivery;
                break;
            }

        }
        return job;
    }
    /**
     * Resets the selection, count text, icon, delivery button and toggle flag together. stateMap
     * is replaced by the map the adapter's cancleSelect returns, so later state reads use that
     * map.
     */
    public void cancelSelectState() {
        posIdsForDelivery.clear();
        stateMap = indexNewPosAdapter.cancleSelect(true);
        tvNum.setText(String.format("0 / %s", allCount));
        ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_selecte_null));
        tvOneKeyDelivery.setEnabled(false);
        isSelectedAll = false;
    }

    /**
     * EventBus's MAIN mode delivers this on the main thread, so the adapter and views can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "ConversationListUpdateSucceed":
                // A matching row is removed from the adapter and from the selection, and allCount
                // drops by one, keeping the "selected / total" text and the selection cap
                // consistent.
                String posId = (String) messageEvent.getData1();
                if (indexNewPosAdapter.getData().size() == 0){
                    return;
                }
                List<RecommendJobItem> list = indexNewPosAdapter.getData();
                for (int i=0;i<list.size();i++) {
                    if (list.get(i).getPosId().equals(posId)) {
                        RecommendJobItem removedItem = list.get(i);
                        indexNewPosAdapter.remove(i);
                        allCount--;
                        if (posIdsForDelivery.contains(removedItem)){
                            posIdsForDelivery.remove(removedItem);
                        }
                        tvNum.setText(String.format("%s / %s", posIdsForDelivery.size(), allCount));
                    }

                }
                break;
            default:break;
        }
    }

    @Override
    public void onBackPressed() {
        // The quitnopos log is written only when the success view is showing or the list is empty;
        // the screen finishes in every case.
        if (groupSucceed.getVisibility() == View.VISIBLE || indexNewPosAdapter.getData().size() == 0){
            switch (from) {
                case FROM_index_recommend:
                    LogUtil.takeBehaviorLog("per:app:applyall:quitnopos", "from:0");
                    break;
                case FROM_index_nearly:
                    LogUtil.takeBehaviorLog("per:app:applyall:quitnopos", "from:1");
                    break;
                case FROM_index_new:
                    LogUtil.takeBehaviorLog("per:app:applyall:quitnopos", "from:2");
                    break;
                case FROM_search:
                    LogUtil.takeBehaviorLog("per:app:applyall:quitnopos", "from:3");
                    break;
                default:
                    break;
            }
        }
        finish();
    }
}
