/*
 * Builds a full-width popup below an anchor view, with a tinted or transparent backdrop and a
 * content area whose view a subclass supplies through createView during construction. The show
 * overloads play a slide-in TranslateAnimation on that content and place the window, and one of
 * them also rotates a second view to -180 degrees. Calling dismiss while the popup is open first
 * plays the matching slide-out. When that ends, a posted runnable marks the popup closed and calls
 * dismiss again, which then really removes the window, with isClosed and isCloseRunning
 * coordinating the two passes.
 */
package net.sollavan.zhitong.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import net.sollavan.zhitong.R;

public abstract class PopBaseWindow extends PopupWindow {
    protected Activity mActivity;
    private View mPopWindowLayout;
    private int mGravity;
    /**
     * Holds the data argument of the constructor; this class only stores it.
     */
    public Object tag;
    private View mCustomView;
    /**
     * Alpha the activity window fades to in showAnimator and back from in dismissAnimator; 1.0 is
     * fully opaque.
     */
    private float mShowAlpha = .58f;
    /**
     * True until the open animation starts; while true, dismiss removes the window at once instead
     * of animating out.
     */
    private boolean isClosed = true;

    /**
     * View passed to show(View, View); dismiss rotates it back from -180 to 0 degrees.
     */
    private View rotaView;

    /**
     * Runs after the close animation ends: setting isClosed first makes the following dismiss call
     * take the immediate branch rather than restarting the close animation.
     */
    private Runnable disMissRunnable = new Runnable() {
        @Override
        public void run() {
            isClosed = true;
            dismiss();
        }
    };


    public PopBaseWindow(Activity activity, int gravity) {
        this(activity, gravity, null, false, false);
    }

    public PopBaseWindow(Activity activity, int gravity, boolean isIntercept) {
        this(activity, gravity, null, isIntercept, false);
    }

    public PopBaseWindow(Activity activity, int gravity, boolean isIntercept,boolean isTransparent) {
        this(activity, gravity, null, isIntercept, isTransparent);
    }

    public PopBaseWindow(Activity activity, int gravity, Object data) {
        this(activity, gravity, data, false, false);
    }

    /**
     * isIntercept makes the window non-focusable and swallows touches outside it; isTransparent
     * drops the dark backdrop and shrinks the window height to its content.
     */
    public PopBaseWindow(Activity activity, int gravity, Object data, final boolean isIntercept,boolean isTransparent) {
        mActivity = activity;
        mGravity = gravity;
        tag = data;
        mPopWindowLayout = LayoutInflater.from(activity).inflate(R.layout.layout_pop_down, null);
        View emptyView = mPopWindowLayout.findViewById(R.id.pop_layout_root);//空白区域
        FrameLayout contentView = mPopWindowLayout.findViewById(R.id.pop_layout_content);//内容区域
        // createView runs inside this superclass constructor, so a subclass's own field
        // initializers and constructor body have not executed yet when it is called.
        mCustomView = createView(contentView);
        contentView.addView(mCustomView);
        // The root behind the content is the backdrop, either semi-transparent black or the
        // transparent colour resource.
        emptyView.setBackgroundColor(isTransparent?activity.getResources().getColor(R.color.transparent):Color.parseColor("#50000000"));
        setContentView(mPopWindowLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT the backdrop covers the rest of the screen; show(View, View) may later
        // replace that height with the space below the anchor.
        setHeight(isTransparent?ViewGroup.LayoutParams.WRAP_CONTENT:ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(!isIntercept);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popWindowAnimation);
        mPopWindowLayout.setFocusable(true);
        mPopWindowLayout.setFocusableInTouchMode(true);
        // Any touch reaching the root, backdrop or content, starts dismissal; returning false lets
        // the touched view still handle the event.
        mPopWindowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PopBaseWindow.this.isShowing()) {
                    PopBaseWindow.this.dismiss();
                }
                return false;
            }
        });
        mPopWindowLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                    dismiss();//返回键关闭PopupWindow
                    return true;
                }
                return false;
            }
        });
        // Outside touches are consumed only when isIntercept is set; every other event is
        // dispatched normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return isIntercept ? true : false;
                } else {
                    return false;
                }
            }
        });

        // Animations must exist before any show call, which starts mPopOpenAnimation without a
        // null check.
        initAnim();
    }

    public View getCustomView() {
        return mCustomView;
    }

    protected abstract View createView(ViewGroup parent);

    private PopBaseWindow(Activity mActivity) {
        this(mActivity, Gravity.TOP);
    }


    private Animation mPopOpenAnimation;
    private Animation mPopCloseAnimation;

    /**
     * For Gravity.BOTTOM the content starts one full own height below its place and moves up; for
     * any other gravity it starts one height above and moves down. The close animation runs the
     * same path in reverse.
     */
    private void initAnim() {
        if (mGravity == Gravity.BOTTOM) {
            mPopOpenAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, +1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

            mPopCloseAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, +1.0f);

        } else {
            mPopOpenAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

            mPopCloseAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
        }


        mPopOpenAnimation.setDuration(400);
        mPopOpenAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mPopOpenAnimation.setFillAfter(true);

        mPopCloseAnimation.setDuration(400);
        mPopOpenAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Clearing isClosed as soon as the slide-in starts is what switches dismiss over to the
        // animated path.
        mPopOpenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClosed = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        mPopCloseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final dismiss is posted to the view's queue rather than called inside this
                // animation callback.
                if (mCustomView != null) {
                    mCustomView.post(disMissRunnable);
                }
                // Reset so a later open-then-dismiss cycle can animate out again.
                isCloseRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        final Animation hideAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.pop_up_exit);
        hideAnimation.setDuration(400);
        hideAnimation.setFillAfter(true);
    }

    /**
     * Starts the slide-in, places the popup under the anchor and rotates rota, if not null, from 0
     * to -180 degrees; does nothing when already showing.
     */
    public void show(View anchor,View rota) {
        rotaView = rota;
        if (!isShowing()) {
            if (mCustomView != null) {
                mCustomView.startAnimation(mPopOpenAnimation);
            } else if (mPopWindowLayout != null) {
                mPopWindowLayout.startAnimation(mPopOpenAnimation);
            } else {
                throw new RuntimeException("必须至少添加一个PopItemView");
            }

            // Before Android M the platform drop-down positioning is used; from M on the window is
            // placed at explicit screen coordinates at the anchor's bottom edge.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showAsDropDown(anchor, 0, 0);
            } else {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
                    int popHeight = getHeight();
                    // A full-height window shown below the anchor would run past the screen
                    // bottom, so it is cut to the remaining space: screen 2000 px, anchor top 300
                    // px and height 100 px give 2000 - 300 - 100 = 1600 px.
                    if (popHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= popHeight) {
                        int height = screenHeight - location[1] - anchor.getHeight();
                        setHeight(height);
                    }
                }
                showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
            }
            toggleRotaViewAnimator(rotaView,true);
        }
    }

    /**
     * Same slide-in as show(View, View), but placement runs later on the anchor's queue, uses
     * mGravity instead of TOP|START, keeps the height and rotates no view.
     */
    public void show(View anchor,boolean isKeyboardSaved) {
        if (!isShowing()) {
            if (mCustomView != null) {
                mCustomView.startAnimation(mPopOpenAnimation);
            } else if (mPopWindowLayout != null) {
                mPopWindowLayout.startAnimation(mPopOpenAnimation);
            } else {
                throw new RuntimeException("必须至少添加一个PopItemView");
            }

            try {
                anchor.post(() -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        showAsDropDown(anchor, 0, 0);
                    } else {
                        int[] location = new int[2];
                        anchor.getLocationOnScreen(location);
                        showAtLocation(anchor, mGravity, location[0], location[1] + anchor.getHeight());
                    }
                    toggleRotaViewAnimator(null,true);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves to show(View, View) with no view to rotate, since null cannot convert to boolean.
     */
    public void show(View anchor) {
        show(anchor,null);
    }

    /**
     * Animates the rotation property over 500 ms: open turns 0 to -180 degrees, close -180 back to
     * 0; a null view is ignored, which show(View, boolean) relies on.
     */
    private void toggleRotaViewAnimator(View rotaView,boolean open){
        if (rotaView == null)return;
        if (open){
            ObjectAnimator anim = ObjectAnimator.ofFloat(rotaView,
                    "rotation",
                    0,-180);
            anim.setDuration(500);
            anim.start();
        }else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(rotaView,
                    "rotation",
                    -180,0);
            anim.setDuration(500);
            anim.start();
        }

    }

    /**
     * Set while the close animation plays so repeated dismiss calls, such as from the touch and
     * key listeners, do not restart it.
     */
    private boolean isCloseRunning;

    /**
     * While the popup is open this only starts the slide-out and returns, leaving the window
     * showing; the animation's end posts disMissRunnable, which sets isClosed and re-enters here
     * to call super.dismiss. Each call while open also starts the rota view's rotation back.
     */
    @Override
    public synchronized void dismiss() {
        if (isClosed) {
            isCloseRunning = false;
            super.dismiss();
        } else {
            toggleRotaViewAnimator(rotaView,false);
            if (!isCloseRunning) {
                isCloseRunning = true;
                if (mCustomView != null) {
                    mCustomView.startAnimation(mPopCloseAnimation);
                } else {
                    mPopWindowLayout.startAnimation(mPopCloseAnimation);
                }
            }
        }

    }

    /**
     * Builds, without starting, a 360 ms animator fading the activity window from opaque to
     * mShowAlpha; dismissAnimator is the 320 ms reverse.
     */
    private ValueAnimator showAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.f, mShowAlpha);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setWindowBackgroundAlpha(value);
            }
        });
        valueAnimator.setDuration(360);
        return valueAnimator;
    }

    private ValueAnimator dismissAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mShowAlpha, 1.f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setWindowBackgroundAlpha(value);
            }
        });
        valueAnimator.setDuration(320);
        return valueAnimator;
    }

    /**
     * Writes alpha into the activity window's own layout params, so the whole activity behind the
     * popup changes, not the popup.
     */
    private void setWindowBackgroundAlpha(float alpha) {
        final Window mWindow = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.alpha = alpha;
        mWindow.setAttributes(layoutParams);
    }
}
