/*
 * Lets the user pick one job category from a three-level hierarchy and returns it to the caller.
 * Top-level categories fill mRvPosType; tapping one slides in a mid-level panel, and tapping a
 * mid-level item slides in a last-level panel, each over a fading dark overlay. A horizontal row
 * of recommended categories appears only when a position name was passed in and the presenter
 * returns matches. The selection lives in mPickBeanList, one list of integer ids handed to all
 * four adapters; every change is pushed to them through updatePickResult. setResultAndFinish
 * returns the ids plus a space-joined label built from the loaded hierarchy.
 */
package net.sollavan.zhitong.position;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.position.Presenter.PostJobPresenter;
import net.sollavan.zhitong.position.adapter.PosTypeRecommendAdapter;
import net.sollavan.zhitong.position.adapter.PosTypeSelectChildAdapter;
import net.sollavan.zhitong.position.adapter.PosTypeSelectMidChildAdapter;
import net.sollavan.zhitong.position.adapter.PosTypeSelectParentsAdapter;
import net.sollavan.zhitong.position.contract.PostJobContract;

/**
 * 选择职位类别
 */

public class PosTypeSelectActivity extends BaseActivity implements PostJobContract.PosTypeSelectView {

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.rv_pos_type)
    RecyclerView mRvPosType;
    @BindView(R.id.rv_pos_type_child)
    RecyclerView mRvPosTypeChild;
    @BindView(R.id.rv_pos_type_last_child)
    RecyclerView mRvPosTypeLastChild;
    @BindView(R.id.rl_pos_type_last_child)
    LinearLayout mLineaPosTypeLastChild;
    @BindView(R.id.rl_pos_type_child)
    LinearLayout mLineaPosTypeChild;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.pos_type_last_child_content)
    FrameLayout mLastChildContentLayout;
    @BindView(R.id.pos_type_content)
    FrameLayout mContentLayout;
    PostJobContract.PosTypeSelectPresenter mPresenter;
    PosTypeSelectParentsAdapter mParentsAdapter;
    PosTypeSelectMidChildAdapter mMidChildAdapter;
    PosTypeSelectChildAdapter mChildAdapter;
    @BindView(R.id.rv_pos_type_recommend)
    RecyclerView  mRvPosTypeRecommend;
    PosTypeRecommendAdapter mRecommendAdapter;
    @BindView(R.id.pos_type_recommend_content)
    LinearLayout mLineaPosTypeRecommend;
    /**
     * Selected category ids, shared with every adapter. Each pick clears it before adding, so it
     * normally holds at most one id. It may still start with several if the caller passed them in.
     */
    private ArrayList<Integer> mPickBeanList;
    public static final String BUNDLE_KEY_SELECT_TYPE_RESULT = "BUNDLE_KEY_SELECT_TYPE_RESULT";
    public static final String BUNDLE_KEY_RESULT_STRING = "BUNDLE_KEY_RESULT_STRING";
    /**
     * Set while a panel slide runs, so a parent or mid-level tap cannot open a panel
     * mid-animation. Such a tap falls through to the close branch instead.
     */
    private boolean isAnimationRunning = false;
    //职位名称
    private String posName;
    /**
     * Read by handleIntent and written by the two-argument newBundle, so both sides always use the
     * same key string.
     */
    public static final String BUNDLE_KEY_POS_NAME = "BUNDLE_KET_POS_NAME";

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_type_select;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        // Reads the launching Intent's extras rather than the bundle argument. A missing list
        // becomes an empty one, so the adapters and clear/add calls get a non-null list.
        super.handleIntent(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPickBeanList =
                    (ArrayList<Integer>) extras.getSerializable(BUNDLE_KEY_SELECT_TYPE_RESULT);
            posName = extras.getString(BUNDLE_KEY_POS_NAME);
        }
        if (mPickBeanList == null) {
            mPickBeanList = new ArrayList<>();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is only constructed here. Data loading starts later, when setPresenter
        // receives it.
        new PostJobPresenter(this);
    }

    public static Bundle newBundle(ArrayList<Integer> seletcedList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_SELECT_TYPE_RESULT, seletcedList);
        return bundle;
    }


    /**
     * posName goes in with putSerializable, which works because String is Serializable.
     * handleIntent reads it back with getString.
     */
    public static Bundle newBundle(ArrayList<Integer> seletcedList, String posName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_SELECT_TYPE_RESULT, seletcedList);
        bundle.putSerializable(BUNDLE_KEY_POS_NAME, posName);
        return bundle;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("职位类别");
        // The overlays start out not clickable, so they swallow no taps until a panel opens and
        // toggle sets them clickable.
        mContentLayout.setClickable(false);
        mLastChildContentLayout.setClickable(false);
        Context context = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(context);
        LinearLayoutManager LastchildLayoutManager = new LinearLayoutManager(context);
        mRvPosType.setLayoutManager(layoutManager);
        mRvPosTypeChild.setLayoutManager(childLayoutManager);
        mRvPosTypeLastChild.setLayoutManager(LastchildLayoutManager);
        // All adapters get the same list instance, so a change made here is the same one each
        // adapter's updatePickResult receives.
        mParentsAdapter = new PosTypeSelectParentsAdapter(mPickBeanList);
        mMidChildAdapter = new PosTypeSelectMidChildAdapter(mPickBeanList);
        mChildAdapter = new PosTypeSelectChildAdapter(mPickBeanList);
        mParentsAdapter.bindToRecyclerView(mRvPosType);
        mMidChildAdapter.bindToRecyclerView(mRvPosTypeChild);
        mChildAdapter.bindToRecyclerView(mRvPosTypeLastChild);

        mParentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens only when the mid panel is hidden and no slide is running. Any other tap
                // on a parent item closes the mid panel instead.
                if (mLineaPosTypeChild.getVisibility() != View.VISIBLE&&!isAnimationRunning) {
                    //二级
                    List<JobMidBean> midBeanList = ((JobListBean) adapter.getData().get(position)).child;
                    mMidChildAdapter.setNewData(midBeanList);
                    toggleChildLayoutView(true);
                } else {
                    toggleChildLayoutView(false);
                }
            }
        });
        mMidChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same open/close rule as the parent list, applied one level down to the
                // last-level panel.
                if (mLineaPosTypeLastChild.getVisibility() != View.VISIBLE&&!isAnimationRunning) {
                    //三级
                    List<JobBean> bean = ((JobMidBean) adapter.getData().get(position)).child;
                    mChildAdapter.setNewData(bean);
                    toggleLastChildLayoutView(true);
                } else {
                    toggleLastChildLayoutView(false);
                }
            }
        });
        mChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择
                List<JobBean> data = mChildAdapter.getData();
                // Tapping a picked item unpicks it. Tapping any other item replaces the whole
                // selection, so at most one category is kept.
                if (isPickedItem(data.get(position))) {
                    removeItemById(data.get(position));
                    updatePickResult();
                } else {
                    mPickBeanList.clear();
                    mPickBeanList.add(mChildAdapter.getData().get(position).id);
                    updatePickResult();
                }
                // Confirm is enabled exactly when something is picked. After an unpick the list is
                // empty and confirm turns off.
                mTvConfirm.setEnabled(mPickBeanList != null && mPickBeanList.size() > 0);
            }
        });
        mTvConfirm.setEnabled(mPickBeanList != null && mPickBeanList.size() > 0);
        initPosTypeRecommend();
    }

    /**
     * 初始化推荐职位
     */
    private void initPosTypeRecommend() {
        // The row stays GONE unless displayPosTypeRecommendData later receives a non-empty list.
        mLineaPosTypeRecommend.setVisibility(View.GONE);
        LinearLayoutManager layoutManagerRecommend = new LinearLayoutManager(this);
        layoutManagerRecommend.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPosTypeRecommend.setLayoutManager(layoutManagerRecommend);
        this.mRecommendAdapter = new PosTypeRecommendAdapter(mPickBeanList);
        this.mRecommendAdapter.bindToRecyclerView(mRvPosTypeRecommend);
        this.mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PosNameType> posData = adapter.getData();
                // Unlike the hierarchy, picking a recommendation returns the result immediately.
                // Unpicking only refreshes the adapters and the confirm button.
                if (isPickedItem(posData.get(position))) {
                    removeItemById(posData.get(position));
                    updatePickResult();
                    mTvConfirm.setEnabled(mPickBeanList != null && mPickBeanList.size() > 0);
                }else {
                    mPickBeanList.clear();
                    mPickBeanList.add(posData.get(position).getPosType());
                    updatePickResult();
                    setResultAndFinish();
                }
            }
        });
    }

    /**
     * Refreshes every adapter from the shared list, so the highlight stays in sync across the
     * recommendation row and all three levels.
     */
    private void updatePickResult() {
        mRecommendAdapter.updatePickResult(mPickBeanList);
        mChildAdapter.updatePickResult(mPickBeanList);
        mMidChildAdapter.updatePickResult(mPickBeanList);
        mParentsAdapter.updatePickResult(mPickBeanList);
    }

    /**
     * Removes the first matching id. The break stops iteration right after the removal, which
     * would otherwise throw ConcurrentModificationException from the for-each iterator.
     */
    private void removeItemById(JobBean bean) {
        if (mPickBeanList != null) {
            for (Integer it : mPickBeanList) {
                if (it == bean.id) {
                    // it is an Integer, so this calls remove(Object) and drops that value, not the
                    // element at an index.
                    mPickBeanList.remove(it);
                    break;
                }
            }
        }
    }

    /**
     * Same as the JobBean overload, but matches with equals on the recommendation's posType.
     */
    private void removeItemById(PosNameType bean) {
        if (mPickBeanList != null) {
            for (Integer it : mPickBeanList) {
                if (bean.getPosType().equals(it)) {
                    mPickBeanList.remove(it);
                    break;
                }
            }
        }
    }

    /**
     * Linear scan of the selection, returning false at once on an empty list.
     */
    private boolean isPickedItem(JobBean bean) {
        if ((mPickBeanList == null) || (mPickBeanList.size() == 0)) {
            return false;
        }
        for (Integer it : mPickBeanList) {
            if (it == bean.id) {
                return true;
            }
        }
        return false;
    }

    private boolean isPickedItem(PosNameType bean) {
        if ((mPickBeanList == null) || (mPickBeanList.size() == 0)) {
            return false;
        }
        for (Integer it : mPickBeanList) {
            if (bean.getPosType().equals(it)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slides the mid-level panel in from the right (x from 100% of the parent to 0) or back out.
     * At the same time the overlay behind it fades darker or lighter.
     */
    private void toggleChildLayoutView(boolean isOpen) {
        TranslateAnimation tam = null;
        if (isOpen) {
            // Opening makes the overlay clickable and the panel visible before the animation
            // starts, so the slide is seen. Tapping the overlay then routes to onViewClicked,
            // which closes the panel.
            mContentLayout.setClickable(true);
            mLineaPosTypeChild.setVisibility(View.VISIBLE);
            tam = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
        } else {
            tam = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
        }
        tam.setDuration(320);
        // With fillAfter false the view snaps back after animating. On close it is hidden in
        // onAnimationEnd, so the snap is not seen.
        tam.setFillAfter(false);
        tam.setInterpolator(new LinearInterpolator());
        tam.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationRunning = true;
                // Disables the top-level list while the panel is open and re-enables it after
                // closing.
                mRvPosType.setEnabled(!isOpen);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationRunning = false;
                // Closing keeps the panel visible during the slide and hides it to GONE only here,
                // once it has moved off-screen.
                mLineaPosTypeChild.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                mRvPosType.setEnabled(!isOpen);
                mRvPosType.setClickable(!isOpen);
                mContentLayout.setClickable(isOpen);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLineaPosTypeChild.startAnimation(tam);
        if (isOpen) {
            // false targets mContentLayout, the mid-level overlay. The fade runs 360 ms on open
            // against the 320 ms slide, and 320 ms on close.
            showAnimator(false).start();
        } else {
            dismissAnimator(false).start();
        }
    }

    /**
     * Same slide-and-fade logic as toggleChildLayoutView, applied to the last-level panel. It
     * disables the mid-level list and uses the last-level overlay.
     */
    private void toggleLastChildLayoutView(boolean isOpen) {
        TranslateAnimation tam = null;
        if (isOpen) {
            mLastChildContentLayout.setClickable(true);
            mLineaPosTypeLastChild.setVisibility(View.VISIBLE);

            tam = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
        } else {
            tam = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
        }
        tam.setDuration(320);
        tam.setFillAfter(false);
        tam.setInterpolator(new LinearInterpolator());
        tam.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationRunning = true;
                mRvPosTypeChild.setEnabled(!isOpen);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationRunning = false;
                mLineaPosTypeLastChild.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                mRvPosTypeChild.setEnabled(!isOpen);
                mRvPosTypeChild.setClickable(!isOpen);
                mLastChildContentLayout.setClickable(isOpen);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLineaPosTypeLastChild.startAnimation(tam);
        if (isOpen) {
            showAnimator(true).start();
        } else {
            dismissAnimator(true).start();
        }
    }

    @Override
    public void setPresenter(PostJobContract.PosTypeSelectPresenter presenter) {
        // Receiving the presenter starts loading the full hierarchy. Recommendations are requested
        // only when a non-empty position name came in through the extras.
        mPresenter = presenter;
        mPresenter.getAllPositionData();
        if(posName != null && !posName.isEmpty()){
            mPresenter.getPosNameType(posName);
        }
    }

    @Override
    public void displayAllPositionData(List<JobListBean> listBeans) {
        mParentsAdapter.setNewData(listBeans);
    }

    @Override
    public void displayPosTypeRecommendData(List<PosNameType> listBeans) {
        // A null or empty result leaves the row hidden, keeping its initial GONE state.
        if(listBeans!=null&&listBeans.size()!=0){
            mLineaPosTypeRecommend.setVisibility(View.VISIBLE);
            mRecommendAdapter.setNewData(listBeans);
        }
    }

    @OnClick({R.id.head_title_back, R.id.tv_confirm, R.id.pos_type_content, R.id.pos_type_last_child_content, R.id.tv_mid_cancel, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                //结果返回
                setResultAndFinish();
                break;
            case R.id.pos_type_content:
                // Tapping the dim overlay has the same effect as the panel's cancel button.
                toggleChildLayoutView(false);
                break;
            case R.id.pos_type_last_child_content:
                toggleLastChildLayoutView(false);
                break;
            case R.id.tv_mid_cancel:
                toggleChildLayoutView(false);
                break;
            case R.id.tv_cancel:
                toggleLastChildLayoutView(false);
                break;
        }
    }

    /**
     * Returns the selected ids and their label with RESULT_OK. An empty selection yields an empty
     * list and an empty label.
     */
    public void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_SELECT_TYPE_RESULT, mPickBeanList);
        intent.putExtra(BUNDLE_KEY_RESULT_STRING, getPickPosTypeLabel());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 动画产生逻辑
     */
    private ValueAnimator showAnimator(final boolean isLast) {
        // Animates the overlay alpha from 0 to 0x32 out of 255 on pure black. Each frame formats
        // the value as two hex digits and prefixes it to "000000". For example, 0x32 gives
        // "#32000000" and 0x0a gives "#0a000000". The %02x padding keeps the string at eight
        // digits for parseColor.
        ValueAnimator animator = ValueAnimator.ofInt(0, 0x32);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                String hexString = String.format("%02x", value);
                // isLast picks the last-level overlay, otherwise the mid-level one.
                if (isLast) {
                    mLastChildContentLayout.setBackground(new ColorDrawable(Color.parseColor("#" + hexString + "000000")));
                } else {
                    mContentLayout.setBackground(new ColorDrawable(Color.parseColor("#" + hexString + "000000")));
                }
            }
        });
        animator.setDuration(360);
        return animator;
    }

    private ValueAnimator dismissAnimator(final boolean isLast) {
        // Reverse of showAnimator: alpha goes from 0x32 down to 0, clearing the overlay.
        ValueAnimator animator = ValueAnimator.ofInt(0x32, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                String hexString = String.format("%02x", value);
                if (isLast) {
                    mLastChildContentLayout.setBackground(new ColorDrawable(Color.parseColor("#" + hexString + "000000")));
                } else {
                    mContentLayout.setBackground(new ColorDrawable(Color.parseColor("#" + hexString + "000000")));
                }
            }
        });
        animator.setDuration(320);
        return animator;
    }

    /**
     * 获取已选择职位类别
     */
    private String getPickPosTypeLabel() {
        // Builds the label by looking each id up in the hierarchy already loaded into
        // mParentsAdapter. It returns an empty string when nothing is picked.
        if ((mPickBeanList == null) || (mPickBeanList.size() == 0)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (Integer it : mPickBeanList) {
                // Ids encode their ancestors in their digits, and the integer division drops the
                // lower ones. For id 12345678, parentId is 12000000 and midId is 12340000.
                int parentId = it / 1000000 * 1000000;
                int midId = it / 10000 * 10000;
                // Walks parent, then mid, then leaf lists, matching each level by its derived id.
                // An id not found in the loaded data adds nothing. If the hierarchy has not loaded
                // yet, the label comes out empty.
                for (int i = 0; i < mParentsAdapter.getData().size(); i++) {
                    if (parentId == mParentsAdapter.getData().get(i).id) {
                        List<JobMidBean> mid = mParentsAdapter.getData().get(i).child;
                        for (int j = 0; j < mid.size(); j++) {
                            if (midId == mid.get(j).id) {
                                List<JobBean> pick = mid.get(j).child;
                                for (int k = 0; k < pick.size(); k++) {
                                    JobBean one = pick.get(k);
                                    if (one.id == it) {
                                        sb.append(one.name);
                                        // Each name is followed by a space, so one pick yields
                                        // "name " with a trailing space.
                                        sb.append(" ");
                                    }
                                }

                            }
                        }
                    }
                }
            }
            return sb.toString();
        }
    }
}
