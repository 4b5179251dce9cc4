/*
 * Lets the user pick up to three expected positions: a left list of position categories, a right
 * PositionTypeListFragment showing the types in the open category, and a top
 * ExpectedPositionLayout showing the picks. Picks passed in from the launching intent are kept in
 * mSelectedJobBeanList, the one list this activity hands to the left adapter, the fragment, the
 * top layout and the presenter. When the full category list arrives through dispalyAllByData, the
 * selection is repaired against it, a default category is opened and the fragment is filled. Picks
 * are then added or removed through fragment callbacks, the top layout's delete listener or a
 * search result, and each of these paths refreshes the views that depend on the count.
 */
package net.sollavan.zhitong.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.register.adapter.PositionTypeLeftAdapter;
import net.sollavan.zhitong.register.adapter.PositionTypeListAdapter;
import net.sollavan.zhitong.register.contract.ExpectedPositionContract;
import net.sollavan.zhitong.register.presenter.ExpectedPositionPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.ExpectedPositionLayout;

public class ExpectedPositionActivity extends BaseActivity implements ExpectedPositionContract.View, View.OnClickListener,
        PositionTypeListAdapter.onReceivePositionListener {
    /*
     * view
     */
    private PositionTypeLeftAdapter mAdapter;
    private ExpectedPositionLayout mSelectedLayout;
    private PositionTypeListFragment mFragment;
    private TextView mTvSelectedIndicator, mTvSubmit, mTvAddBtn;
    private RecyclerView rvClassfy;
    /*
     * data
     */
    private int selectedIndex = 0;
    /**
     * Three is the limit used by the counter text, the top layout's max count and the add button
     * state.
     */
    private ArrayList<JobBean> mSelectedJobBeanList = new ArrayList<>();
    /**
     * Stays null until dispalyAllByData runs; openLeftList and the search-result lookup read it.
     */
    private List<JobListBean> mAllJobBeanList;
    /*
     * other
     */
    public static final int RESULT_CODE = 255;
    private ExpectedPositionContract.Presenter mPesenter;

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // Adds any preselected positions from the launching intent to the current selection.
        setPositionState();
    }

    @Override
    public void initView() {
        ImageButton ibBack = (ImageButton) findViewById(R.id.head_title_back);
        TextView tvTitle = (TextView) findViewById(R.id.head_title_content);
        mTvSubmit = (TextView) findViewById(R.id.head_title_other);
        mTvAddBtn = (TextView) findViewById(R.id.add_pos_type_btn);
        rvClassfy = findViewById(R.id.rv_pos_type);
        mSelectedLayout = (ExpectedPositionLayout) findViewById(R.id.expected_position_layout);
        mTvSelectedIndicator = (TextView) findViewById(R.id.expected_position_indicator);
        tvTitle.setText("期望职位");
        mTvSubmit.setText("确认");
        // Shows 0/3 until dispalyAllByData replaces it with the real count.
        setTextIndicator(true);
        mSelectedLayout.setMaxCount(3);
        mSelectedLayout.setIsShowAddBtn(false);//不能输入自定义职位
        mSelectedLayout.setOnCLickDeleteListener(onClickDelectListener);

        ibBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvAddBtn.setOnClickListener(this);

        initClassfy();//初始化左侧布局
        updateAddBtn();//更新添加职位按钮
    }

    @Override
    public void initData(Bundle paramBundle) {
        // The new object is not kept here; mPesenter is only assigned in setPresenter.
        new ExpectedPositionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expected_position;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPresenter(ExpectedPositionContract.Presenter presenter) {
        this.mPesenter = presenter;
        mPesenter.bindPresenter();
    }

    @Override
    public void addFragment() {
        mFragment = new PositionTypeListFragment();//右侧fragment
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.replace(R.id.contentClassify, mFragment);
        // Commits even if the activity state has already been saved, so the transaction can be
        // lost if the activity is later restored from that state.
        localFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 获取传递过来的已选择的期望职位
     */
    private void setPositionState() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (!bundle.containsKey("key")) {
            return;
        }
        // The extra must be a serializable ArrayList of JobBean; its items are appended, not
        // swapped in, and a missing bundle or key leaves the selection unchanged.
        ArrayList<JobBean> localArrayList = (ArrayList<JobBean>) bundle.getSerializable("key");
        if (localArrayList != null) {
            this.mSelectedJobBeanList.addAll(localArrayList);
        }
    }
    /**
     * 初始化左侧布局
     */
    private void initClassfy() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvClassfy.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_linea_divider));//添加分割线
        rvClassfy.addItemDecoration(divider);
        mAdapter = new PositionTypeLeftAdapter();
        mAdapter.bindToRecyclerView(rvClassfy);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openLeftList(position);
            }
        });
        //更新左侧布局结果
        mAdapter.updatePickResult(mSelectedJobBeanList);
    }

    /**
     * 点击左侧列表,展开右侧对应的数据
     * @param openIndex
     */
    private void openLeftList(int openIndex) {
        // Relies on mAllJobBeanList and mFragment already being set.
        mFragment.setData(mAllJobBeanList.get(openIndex), mSelectedJobBeanList);
        //改变 选中位置
        View curView = mAdapter.getViewByPosition(selectedIndex, R.id.ll_pos_type_item);
        if (curView != null) {
            curView.setSelected(false);
        }
        selectedIndex = openIndex;
        mAdapter.setOpenItem(selectedIndex);
        curView = mAdapter.getViewByPosition(selectedIndex, R.id.ll_pos_type_item);
        if (curView != null) {
            curView.setSelected(true);
        }
    }

    private void updateLeftList() {
        // Pushes the current selection and open index into the adapter, then redraws every row.
        mAdapter.updatePickResult(mSelectedJobBeanList);
        mAdapter.setOpenItem(selectedIndex);
        mAdapter.notifyDataSetChanged();
    }

    //显示展示的数据,并查看左侧列表展开项
    @Override
    public void dispalyAllByData(List<JobListBean> dataList) {
        mAllJobBeanList = dataList;
        // Runs before the size check, so the selection is repaired and shown even when the full
        // list is null or empty.
        displaySelectedData();
        if (mAllJobBeanList != null && mAllJobBeanList.size() > 0) {
            // 设置默认选中
            selectedIndex = mPesenter.getPosTypeFirstIndex(mSelectedJobBeanList, dataList);//左侧展开的哪一项
            mFragment.setData(mAllJobBeanList.get(selectedIndex), mSelectedJobBeanList);//设置右侧布局数据
            mAdapter.setOpenItem(selectedIndex);//设置左侧需要展开的项
            mAdapter.setNewData(dataList);

        }
        //文字指示器
        setTextIndicator(false);
        // Confirm is enabled only when at least one position is picked.
        mTvSubmit.setEnabled(mSelectedJobBeanList != null && mSelectedJobBeanList.size() > 0);

    }

    /**
     * 显示选中的结果
     */
    private void displaySelectedData() {
        mPesenter.repairMissingData(mSelectedJobBeanList, mAllJobBeanList);
        updataSelectedLayout(null);
    }

    /**
     * @param localJobBean 不为null时加入已选择期望职位集合，然后刷新已选择期望职位
     */
    public void updataSelectedLayout(JobBean localJobBean) {
        if (mSelectedLayout.getVisibility() == View.GONE) {//如果已选择期望职位是隐藏的就显示
            mSelectedLayout.setVisibility(View.VISIBLE);
        }
        if (localJobBean != null) {
            // Appends without checking for duplicates or the three-item limit; callers decide
            // that.
            mSelectedJobBeanList.add(localJobBean);
        }
        mSelectedLayout.setListData(mSelectedJobBeanList);
    }

    //点击已选择期望职位上面的删除
    ExpectedPositionLayout.onClickDelectListener onClickDelectListener = new ExpectedPositionLayout.onClickDelectListener() {
        @Override
        public void onDelete(JobBean jobBean) {
            // Removes the first element equal to jobBean, then refreshes the left list, counter,
            // fragment tags and top layout.
            mSelectedJobBeanList.remove(jobBean);
            updateLeftList();
            //更新顶部文字指示器
            setTextIndicator(false);
            mFragment.refreshFlowLayout();//刷新选中title标签
            mSelectedLayout.requestLayout();//刷新已选择期望职位
            mTvSubmit.setEnabled(mSelectedJobBeanList.size() > 0);//更新确认按钮
            // Enables the add button below three picks but leaves its icon unchanged, whereas
            // updateAddBtn also swaps the icon.
            mTvAddBtn.setEnabled(mSelectedJobBeanList.size() != 3);//更新添加职位按钮
        }
    };
    /**
     * 从已选择期望职位集合中删除指定位置的职位
     *
     */
    @Override
    public void onDelete(int currentOpenPositon) {
        // The argument is an index into the selection; an index outside the list throws
        // IndexOutOfBoundsException.
        mSelectedJobBeanList.remove(currentOpenPositon);
        mSelectedLayout.requestLayout();//更新已选择期望职位
        mTvSubmit.setEnabled(mSelectedJobBeanList.size() > 0);//更新确定按钮
        updateAddBtn();
        updateLeftList();
        setTextIndicator(false);

    }

    /**
     * 添加结果到期望职位集合
     *
     * @param jobBean
     */
    @Override
    public void onInsert(JobBean jobBean) {
        updataSelectedLayout(jobBean);
        mTvSubmit.setEnabled(mSelectedJobBeanList.size() > 0);//更新确定按钮
        updateAddBtn();
        updateLeftList();
        setTextIndicator(false);
    }

    private void updateAddBtn() {
        // With two picks the button is enabled with the orange icon; with three it is disabled
        // with the gray one.
        if (mSelectedJobBeanList.size() != 3) {
            mTvAddBtn.setEnabled(true);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_small_orange_search);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvAddBtn.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTvAddBtn.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_small_gray_search);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvAddBtn.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            //获取从需要输入的页面标签名称
            String tag = data.getStringExtra("BUNDLE_KEY_RESULT");
            //通过职位名称获取对应的职位
            JobBean jobBean = mPesenter.getJobBeanByName(tag, mAllJobBeanList);
            if (jobBean == null) {
                return;
            }
            // The toast does not return, so the duplicate check below still runs.
            if (mSelectedJobBeanList.size() == 3) {
                showToastTips("不能选择更多职位");
            }
            // isInclude compares by id, so a bean with the same id counts as already picked.
            if ((this.isInclude(jobBean) < 0)) {
                // 新增 此处更新职位
                mSelectedJobBeanList.add(jobBean);
                updateLeftList();
                //更新顶部文字指示器
                setTextIndicator(false);
                mFragment.refreshFlowLayout();
                mSelectedLayout.requestLayout();
                mTvSubmit.setEnabled(mSelectedJobBeanList.size() > 0);//更新确认按钮
            } else {
                showToastTips("已选择该职位");
            }
            // Runs whether the bean was added or rejected as a duplicate.
            updateAddBtn();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                this.finish();
                break;
            case R.id.head_title_other:
                mPesenter.sureExpectPosition(this, mSelectedJobBeanList);//确定期望职位
                break;
            case R.id.add_pos_type_btn://搜索框
                // Opens the search screen for a position name; the chosen name comes back in
                // onActivityResult.
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.POS_TYPE, ""), 100, ResumeSampleInputActivity.class);
                break;
            default:
                break;
        } 
    }

    private void setTextIndicator(boolean isInitial) {
        // The initial call ignores the list size and always shows zero.
        if (isInitial) {
            mTvSelectedIndicator.setText(getExpectedPositionTip(0));
        } else {
            mTvSelectedIndicator.setText(getExpectedPositionTip(mSelectedJobBeanList.size()));
        }
    }

    private Spanned getExpectedPositionTip(int paramInt) {
        // With two picks this renders 已选职位(2/3) with the 2 in orange.
        return Html.fromHtml("" + "已选职位(" + "<font color=\"#ff8832\">" + paramInt + "</font>" + "/3)");
    }
    /**
     * 判断相同的期望职位id是否已存在于期望职位集合中
     *
     * @param jobBean
     * @return 存在时返回其位置，不存在返回 -1
     */
    private int isInclude(JobBean jobBean) {
        for (int i = 0; i < mSelectedJobBeanList.size(); i++) {
            // Example: with picked ids [5, 9] and a bean whose id is 9, the loop returns 1.
            if (mSelectedJobBeanList.get(i).id == jobBean.id) {
                return i;
            }
        }
        return -1;
    }
}
