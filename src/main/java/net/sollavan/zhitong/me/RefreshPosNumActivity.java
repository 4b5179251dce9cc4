/*
 * Lets the user set refresh counts for one period of the day and hands the edited list back to the
 * caller. Callers build the launch extras with newBundle. handleIntent reads the period and the
 * current list from those extras. initView sets the title and the colour legend, then initList
 * filters dictionary rows by id range and gives them to the adapter. The adapter's click listener
 * edits mRefreshDetails in place, and the submit button returns that same list with RESULT_OK
 * under the key "BUNDLE_KEY_NUM_RESULT".
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.RefreshDetail;
import net.sollavan.zhitong.me.adapter.RefreshPosNumAdapter;

public class RefreshPosNumActivity extends BaseActivity{
    @BindView(R.id.head_title_content)
    TextView mTvTitle;
    @BindView(R.id.tv_point2)
    TextView mTvPoint2;
    @BindView(R.id.tv_point3)
    TextView mTvPoint3;
    @BindView(R.id.rv_point_list)
    RecyclerView mRecyclerViewPoint;

    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    public static final String BUNDLE_KEY_NUM = "BUNDLE_KEY_NUM";
    /**
     * Holds MORNING, AFTERNOON or EVENING. If the extras lack the key, getInt yields 0, which
     * matches none of them, so no title is set and the filter keeps no rows.
     */
    private int mType;
    public static final int MORNING = 1;        //  上午
    public static final int AFTERNOON = 2;     //  下午
    public static final int EVENING = 3;       //  晚上
    @IntDef({MORNING, AFTERNOON, EVENING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    private RefreshPosNumAdapter mRefreshPosNumAdapter;
    // 刷新次数列表
    private ArrayList<RefreshDetail> mRefreshDetails;

    /**
     * The list goes in as a Serializable under BUNDLE_KEY_NUM, and handleIntent casts it back to
     * ArrayList<RefreshDetail>.
     */
    public static Bundle newBundle(@Type int type, ArrayList<RefreshDetail> mRefreshDetailLst) {
        Bundle extras = new Bundle();
        extras.putInt(BUNDLE_KEY_TYPE, type);
        extras.putSerializable(BUNDLE_KEY_NUM, mRefreshDetailLst);
        return extras;
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        if (extras != null) {
            mType = extras.getInt(BUNDLE_KEY_TYPE);
            // This is an unchecked cast, and the value is null when the key is absent; initView
            // replaces null with an empty list.
            mRefreshDetails = (ArrayList<RefreshDetail>) extras.getSerializable(BUNDLE_KEY_NUM);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_pos_num;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        if(MORNING == mType){
            mTvTitle.setText("上午次数");
        }else if(AFTERNOON == mType){
            mTvTitle.setText("下午次数");
        }else if(EVENING == mType){
            mTvTitle.setText("晚间次数");
        }
        mTvPoint2.setText(Html.fromHtml("<font color=\"#73b107\">绿色</font>为流量攀升期扣 2 倍点数"));
        mTvPoint3.setText(Html.fromHtml("<font color=\"#eb6877\">红色</font>为流量高峰期扣 3 倍点数"));
        // The click listener loops over and adds to this list, so it must not be null by the time
        // initList runs.
        if (mRefreshDetails == null){
            mRefreshDetails = Lists.newArrayList();
        }
        initList();
    }

    private void initList() {
        Collection<SimpleBean> posList = Collections2.filter(Dictionaries.getRefreshPosData(), new Predicate<SimpleBean>() {
            @Override
            public boolean apply(SimpleBean simpleBean) {
                if(MORNING == mType && simpleBean.getId() < 200){
                    return true;
                }else if(AFTERNOON == mType && simpleBean.getId() >= 200 && simpleBean.getId() < 300){
                    return true;
                }else if(EVENING == mType && simpleBean.getId() >= 300){
                    return true;
                }else {
                    return false;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);;
        mRecyclerViewPoint.setLayoutManager(layoutManager);
        // The adapter receives the same list object that the listener below edits and that submit
        // returns.
        mRefreshPosNumAdapter = new RefreshPosNumAdapter(mRefreshDetails);
        mRefreshPosNumAdapter.bindToRecyclerView(mRecyclerViewPoint);
        mRefreshPosNumAdapter.setNewData(Lists.newArrayList(posList));
        mRefreshPosNumAdapter.setListener(new RefreshPosNumAdapter.OnClickListener() {
            @Override
            public void onClick(SimpleBean item, int num) {
                // The listener finds the entry whose timeType equals the clicked row's id. With no
                // match it appends (id, num). On a match, num > 0 replaces the entry; for example,
                // entry (201, 2) clicked with num 3 becomes (201, 3), and with num 0 it is
                // removed.
                int position = -1;
                for(int i = 0; i<mRefreshDetails.size(); i++){
                    if(mRefreshDetails.get(i).getTimeType() == item.getId()){
                        position = i;
                        break;
                    }
                }
                if(position == -1){
                    mRefreshDetails.add(new RefreshDetail(item.getId(), num));
                }else {
                    if(num > 0){
                        mRefreshDetails.set(position, new RefreshDetail(item.getId(), num));
                    }else {
                        mRefreshDetails.remove(position);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.head_title_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                finishAndCallBackResult();
                break;
            default:
                break;
        }
    }

    /**
     * 编辑完成退出返回结果
     */
    private void finishAndCallBackResult() {
        // The result key is a literal that differs from BUNDLE_KEY_NUM, so the caller must read
        // "BUNDLE_KEY_NUM_RESULT".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_NUM_RESULT", mRefreshDetails);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
