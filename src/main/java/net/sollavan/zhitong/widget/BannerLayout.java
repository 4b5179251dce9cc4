/*
 * Shows a BannerAdapter's views in a ViewFlipper and advances it on a timer. The direction
 * attribute picks which in and out animations to use. init reads the styled attributes, creates
 * the flipper and posts the first AnimRunnable. Each run reloads the animations, shows the next
 * child and reposts itself, while isStarted and the attach/detach callbacks start and stop the
 * cycle. setAdapter registers this layout as the adapter's change listener, and every change
 * rebuilds all of the flipper's children from the adapter.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import java.util.List;

import net.sollavan.zhitong.R;

public class BannerLayout extends RelativeLayout implements BannerAdapter.OnDataChangedListener {

    private final static int GRAVITY_LEFT = 0;
    private final static int GRAVITY_CENTER = 1;
    private final static int GRAVITY_RIGHT = 2;

    private final static int DIRECTION_BOTTOM_TO_TOP = 0;
    private final static int DIRECTION_TOP_TO_BOTTOM = 1;
    private final static int DIRECTION_RIGHT_TO_LEFT = 2;
    private final static int DIRECTION_LEFT_TO_RIGHT = 3;
    private List<String> mDatas;
    private BannerItemClickListener mListener;
    /**
     * Delay in milliseconds before the first flip, and the pause added to animDuration between
     * later flips.
     */
    private int mInterval = 3000;
    private boolean hasSetDirection = false;
    private int direction = DIRECTION_BOTTOM_TO_TOP;

    private boolean isStarted;
    private BannerAdapter mAdapter;
    private ViewFlipper mViewFlipper;
    private AnimRunnable mRunnable;
    /**
     * Blocks startViewAnimator while the view is off the window, so no runnable is posted to a
     * detached view.
     */
    private boolean isDetachedFromWindow;
    @AnimRes
    private int inAnimResId = R.anim.anim_right_in;
    @AnimRes
    private int outAnimResId = R.anim.anim_left_out;
    private boolean hasSetAnimDuration = false;

    private int animDuration = 1000;

    public BannerLayout(Context context) {
        super(context);
        mRunnable = new AnimRunnable();
        init(context, null, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRunnable = new AnimRunnable();
        init(context, attrs, 0);
    }

    /**
     * 读取属性并按滚动方向设置进出动画
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyleAttr, 0);

        // Styleable index 4 fills mInterval and index 0 fills animDuration. hasValue records
        // whether index 0 was set; index 1 is handled in the next comment.
        mInterval = a.getInteger(4, mInterval);
        hasSetAnimDuration = a.hasValue(0);
        animDuration = a.getInt(0, animDuration);
        // The direction only counts when index 1 is present. An unknown value matches no case and
        // keeps the initial right-in/left-out pair.
        hasSetDirection = a.hasValue(1);
        direction = a.getInt(1, DIRECTION_BOTTOM_TO_TOP);
        a.recycle();

        if (hasSetDirection) {
            switch (direction) {
                case DIRECTION_BOTTOM_TO_TOP:
                    inAnimResId = R.anim.anim_bottom_in;
                    outAnimResId = R.anim.anim_top_out;
                    break;
                case DIRECTION_LEFT_TO_RIGHT:
                    inAnimResId = R.anim.anim_left_in;
                    outAnimResId = R.anim.anim_right_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    inAnimResId = R.anim.anim_right_in;
                    outAnimResId = R.anim.anim_left_out;
                    break;
                case DIRECTION_TOP_TO_BOTTOM:
                    inAnimResId = R.anim.anim_top_in;
                    outAnimResId = R.anim.anim_bottom_out;
                    break;
            }
        } else {
            inAnimResId = R.anim.anim_right_in;
            outAnimResId = R.anim.anim_left_out;
        }

        /**
         * create a ViewFlipper
         */
        mViewFlipper = new ViewFlipper(getContext());
        mViewFlipper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewFlipper);
        // Posts the first flip during construction. The later onAttachedToWindow call then finds
        // isStarted already true and does not post a second runnable.
        startViewAnimator();

        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are added in adapter order, so the displayed child index equals the
                // adapter position.
                int position = mViewFlipper.getDisplayedChild();
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    public void setItemOnClickListener(BannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 停止动画
     */
    public void stopViewAnimator() {
        if (isStarted) {
            // Removes any pending AnimRunnable; clearing isStarted also stops a run that is
            // already executing from reposting.
            removeCallbacks(mRunnable);
            isStarted = false;
        }
    }

    /**
     * 广告条动起来吧
     */
    public void startViewAnimator() {
        if (!isStarted && !isDetachedFromWindow) {
            isStarted = true;
            postDelayed(mRunnable, mInterval);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    /**
     * Called before each flip, so each flip loads new Animation objects with animDuration applied.
     */
    private void setInAndOutAnimation(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        in.setDuration(animDuration);
        mViewFlipper.setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        out.setDuration(animDuration);
        mViewFlipper.setOutAnimation(out);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetachedFromWindow = true;
        // Stopping on detach and restarting on attach pauses the cycle while the banner is off
        // screen.
        stopViewAnimator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedFromWindow = false;
        startViewAnimator();
    }

    /**
     * @param adapter The {@link BannerAdapter} provides item views for
     *                the data set.
     *                刷新适配器
     */
    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        // Registers this layout first, so later updateDataList or notifyDataChanged calls rebuild
        // the flipper through onChanged.
        mAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void changeAdapter() {
        // Needs a non-null mAdapter. All views are removed and rebuilt from position 0, so the
        // flipper shows the first item again.
        mViewFlipper.removeAllViews();
        BannerAdapter adapter = mAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, adapter.getItem(i));
            mViewFlipper.addView(view);
        }
    }

    private class AnimRunnable implements Runnable {
        @Override
        public void run() {
            if (isStarted) {
                setInAndOutAnimation(inAnimResId, outAnimResId);
                mViewFlipper.showNext();
                // With the defaults, the first flip fires 3000 ms after the start and each later
                // flip 4000 ms (3000 + 1000) after the previous one.
                BannerLayout.this.postDelayed(this, mInterval + animDuration);
            } else {
                stopViewAnimator();
            }
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int position);
    }
}
