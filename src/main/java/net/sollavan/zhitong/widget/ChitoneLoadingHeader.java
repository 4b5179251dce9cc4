/*
 * Provides a SmartRefreshLayout indicator that can serve as either the header or the footer and
 * plays a frame animation from the layout_chitone_load layout. Each constructor inflates that
 * layout and keeps its AnimationDrawable. The refresh layout calls onStartAnimator when refreshing
 * or loading begins, which starts the animation. It calls onFinish when the work ends, which stops
 * the animation and asks for a 500 ms pause before the layout retracts. The other callbacks,
 * including color and drag updates, leave the view unchanged.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import net.sollavan.zhitong.R;

/**
 * Implementing both RefreshHeader and RefreshFooter lets one class be installed at either end of a
 * SmartRefreshLayout; getView hands back this view itself.
 */
public class ChitoneLoadingHeader extends LinearLayout implements RefreshHeader, RefreshFooter {

    /**
     * Set once during construction and then used by onStartAnimator and onFinish, so the layout's
     * image must carry an AnimationDrawable.
     */
    private AnimationDrawable mAnimationDrawable;
    private ImageView mRefrush_smart_head_iv;//动画
    private TextView mRefrush_smart_head_tv;//文字
    private View mRefrushSmartHeadView;//view


    public ChitoneLoadingHeader(Context context) {
        super(context);
        initRefrushView(context);
    }

    public ChitoneLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefrushView(context);
    }

    public ChitoneLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRefrushView(context);
    }

    //初始化头部刷新协助
    private void initRefrushView(Context context) {

        setGravity(Gravity.CENTER);
        //加载View
        mRefrushSmartHeadView = LayoutInflater.from(context).inflate(R.layout.layout_chitone_load, null);
        addView(mRefrushSmartHeadView);
        //获取到控件
        mRefrush_smart_head_iv = (ImageView) mRefrushSmartHeadView.findViewById(R.id.refresh_head);
        mRefrush_smart_head_tv = (TextView) mRefrushSmartHeadView.findViewById(R.id.tv_ptr_header);
        //获取到动画图显示
        mRefrush_smart_head_iv.getDrawable();

        // The cast throws ClassCastException if the drawable of refresh_head is anything other
        // than an AnimationDrawable.
        mAnimationDrawable = (AnimationDrawable) mRefrush_smart_head_iv.getDrawable();

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mAnimationDrawable.stop();
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                //下拉中
                break;
            case RefreshReleased:
                //显示
                break;
            case Refreshing:
                //执行中
                break;
            case ReleaseToLoad:
                //执行中
                break;
            case Loading:
                //执行中
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mAnimationDrawable.start();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves this view together with the content while the user drags, rather than
        // keeping it fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
