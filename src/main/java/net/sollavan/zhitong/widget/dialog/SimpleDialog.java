/*
 * Builds a titled message dialog from settings gathered on the nested Builder. The Builder
 * collects text, colours, gravity, an icon, button labels with their click listeners and an
 * optional custom view. build() hands the Builder to the constructor, which inflates the basic or
 * custom layout; initView() then binds each setting onto the views it finds and sizes the window.
 * Settings are read once, at construction, so Builder changes made afterwards only reach dialogs
 * built later. Button clicks go to the Builder's listeners, with which 0 for positive and 1 for
 * negative.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.DialogUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public class SimpleDialog extends Dialog implements DialogInterface.OnShowListener {
    /**
     * Holds every setting initView() reads. Only the Builder-taking constructor sets it, so the
     * three plain constructors leave it and mRootView null.
     */
    protected Builder mBuilder;
    protected View mRootView;

    protected TextView mDialogTitle;
    protected ImageView mDialogIcon;
    protected TextView mDialogContent;
    protected TextView mDialogNegativeButton;
    protected TextView mDialogPositiveButton;
    protected RelativeLayout mDialogTitleFrame;
    protected FrameLayout mDialogCustomFrame;
    protected LinearLayout mDialogDivider;

    /**
     * Receives the show event forwarded by onShow() when it is non-null.
     */
    protected OnShowListener showListener;

    /**
     * Applies the SimpleDialog_Style theme and inflates the layout picked by getInflateLayout()
     * with no parent. Inflation must come before initView(), which looks up all its views inside
     * mRootView.
     */
    public SimpleDialog(Builder builder) {
        super(builder.mContext, R.style.SimpleDialog_Style);
        this.mBuilder = builder;
        mRootView = LayoutInflater.from(mBuilder.mContext).inflate(getInflateLayout(mBuilder), null);
        // initView reads mBuilder.mContext throughout. The Builder keeps its context, so build()
        // and show() can run again on it.
        initView();
    }

    /**
     * These constructors skip inflation and initView(), so a dialog made with them has no builder,
     * no root view and no bound views.
     */
    public SimpleDialog(Context context) {
        super(context);
    }

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SimpleDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applies the Builder to the inflated views in a fixed order: icon, title, divider, buttons,
     * single-button background, content and custom view, then content view and window size.
     */
    private void initView() {
        // Must come before setContentView() further down, because the platform rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        mDialogIcon = (ImageView) mRootView.findViewById(R.id.dialog_icon);
        mDialogTitle = (TextView) mRootView.findViewById(R.id.dialog_title);
        mDialogContent = (TextView) mRootView.findViewById(R.id.dialog_content);
        mDialogNegativeButton = (TextView) mRootView.findViewById(R.id.dialog_negative);
        mDialogPositiveButton = (TextView) mRootView.findViewById(R.id.dialog_positive);
        mDialogTitleFrame = (RelativeLayout) mRootView.findViewById(R.id.dialog_titleFrame);
        mDialogDivider = (LinearLayout) mRootView.findViewById(R.id.dialog_divider);


        // An icon set on the Builder takes priority. With no Builder icon and no theme icon, the
        // view is GONE so it takes no space.
        if (mBuilder.icon != null) {
            // 使用自定义后的Icon
            mDialogIcon.setVisibility(View.VISIBLE);
            mDialogIcon.setImageDrawable(mBuilder.icon);
        } else {
            // 使用主题Icon
            Drawable d = DialogUtils.resolveDrawable(mBuilder.mContext, R.attr.icon);
            if (d != null) {
                mDialogIcon.setVisibility(View.VISIBLE);
                mDialogIcon.setImageDrawable(d);
            } else {
                mDialogIcon.setVisibility(View.GONE);
            }
        }

        // Colour and gravity apply even when there is no title. Only a null title hides the whole
        // title frame; an empty string keeps the frame visible with blank text.
        if (mDialogTitle != null) {
            mDialogTitle.setTextColor(mBuilder.titleColor);
            mDialogTitle.setGravity(mBuilder.titleGravity);
            if (mBuilder.title == null) {
                mDialogTitleFrame.setVisibility(View.GONE);
            } else {
                mDialogTitle.setText(mBuilder.title);
                mDialogTitleFrame.setVisibility(View.VISIBLE);
            }
        }
        // The divider hides only when both labels are null. An empty label still shows it, even if
        // no button appears.
        if (mBuilder.negativeText == null && mBuilder.positiveText == null) {
            mDialogDivider.setVisibility(View.GONE);
        } else mDialogDivider.setVisibility(View.VISIBLE);

        if (mDialogPositiveButton != null) {
            // The text colour depends on a flag read through SPUtils: color_blue when it is true,
            // color_per_primary otherwise.
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                mDialogPositiveButton.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            } else {
                mDialogPositiveButton.setTextColor(ResourceUtils.getColor(R.color.color_per_primary));
            }
            // The click only calls the listener, with which 0. It does not dismiss the dialog, so
            // the listener must call dismiss() to close it.
            mDialogPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBuilder.onPositiveListener != null)
                        mBuilder.onPositiveListener.onClick(SimpleDialog.this, 0);
                }
            });
            // The button is made visible by either non-empty text or a listener. With a listener
            // but empty text, it keeps the label from the layout. Nothing here hides it, so with
            // neither it keeps its layout visibility.
            if (!TextUtils.isEmpty(mBuilder.positiveText) || mBuilder.onPositiveListener != null) {
                if (!TextUtils.isEmpty(mBuilder.positiveText)) {
                    mDialogPositiveButton.setText(mBuilder.positiveText);
                }
                mDialogPositiveButton.setVisibility(View.VISIBLE);
            }
        }

        if (mDialogNegativeButton != null) {
            // Works like the positive button but passes which 1.
            mDialogNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBuilder.onNegativeListener != null)
                        mBuilder.onNegativeListener.onClick(SimpleDialog.this, 1);
                }
            });
            if (!TextUtils.isEmpty(mBuilder.negativeText) || mBuilder.onNegativeListener != null) {
                if (!TextUtils.isEmpty(mBuilder.negativeText)) {
                    mDialogNegativeButton.setText(mBuilder.negativeText);
                }
                mDialogNegativeButton.setVisibility(View.VISIBLE);
            }
        }
        try {
            // OR-ing the two visibility values (VISIBLE 0, INVISIBLE 4, GONE 8) gives VISIBLE only
            // when both are 0. So the block runs when at least one button is not visible: 0 | 8 =
            // 8 enters, 0 | 0 = 0 skips.
            if (mDialogPositiveButton != null && (mDialogPositiveButton.getVisibility() | mDialogNegativeButton.getVisibility()) != View.VISIBLE) {
                //只有一个按钮显示时设置其背景
                if (mDialogNegativeButton.getVisibility() == View.GONE) {
                    // With the negative button GONE, the positive one takes
                    // shape_bg_dialog_content. If the negative button is only INVISIBLE and the
                    // positive one is visible, neither branch applies.
                    mDialogPositiveButton.setBackground(this.getContext().getResources().getDrawable(R.drawable.shape_bg_dialog_content));
                } else if (mDialogPositiveButton.getVisibility() == View.GONE) {
                    mDialogNegativeButton.setBackground(this.getContext().getResources().getDrawable(R.drawable.shape_bg_dialog_content));
                }
            }
        } catch (Resources.NotFoundException e) {
            // A missing drawable is only logged, and the dialog is still built with the layout's
            // own backgrounds.
            e.printStackTrace();
        }
        if (mDialogContent != null) {
            mDialogContent.setTextColor(mBuilder.contentColor);
            mDialogContent.setGravity(mBuilder.contentGravity);
            if (mBuilder.content != null) {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(mBuilder.content);
            } else {
                mDialogContent.setVisibility(View.GONE);
                // With no content, the content view is GONE and the title gets 40 px of top and
                // bottom padding in its place.
                mDialogTitle.setPadding(0, 40, 0, 40);
            }
        }
        // The custom view is only set when the custom layout was inflated, since
        // getInflateLayout() uses the same condition; that is why dialog_customViewFrame exists
        // here.
        if (mBuilder.customerView != null) {
            mDialogCustomFrame = (FrameLayout) mRootView.findViewById(R.id.dialog_customViewFrame);
            View customView = mBuilder.customerView;
            // A view added by an earlier dialog built from the same Builder still sits in that
            // dialog's frame. Detaching it first avoids the exception addView throws for a child
            // that already has a parent.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            mDialogCustomFrame.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Follows the Builder, which is true unless setCanceledOnTouchOutside(false) was called.
        setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutside);

        // 获取屏幕尺寸
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        int dialogVerticalMargin = mBuilder.mContext.getResources().getDimensionPixelSize(R.dimen.md_dialog_vertical_margin);
        int dialogHorizontalMargin = mBuilder.mContext.getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxUsableWidth = mBuilder.mContext.getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int yAxisOffset = mBuilder.mContext.getResources().getDimensionPixelSize(R.dimen.md_dialog_y_offset_top);


        setContentView(mRootView);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // wlp starts as a copy of the current window attributes, so the theme's settings are kept
        // and only width, gravity and y change.
        wlp.copyFrom(getWindow().getAttributes());
        // Width is the smaller of md_dialog_max_width and the screen width minus both horizontal
        // margins. For example, a 1080 px screen with 48 px margins gives 984; against a 900 px
        // maximum, the dialog is 900 px wide.
        wlp.width = Math.min(maxUsableWidth, screenWidth - (dialogHorizontalMargin * 2));
        wlp.gravity = Gravity.CENTER;
        // With CENTER gravity, y is an offset from the centre with positive values going down, so
        // the negated md_dialog_y_offset_top raises the dialog by that many pixels.
        wlp.y = -yAxisOffset;

        getWindow().setAttributes(wlp);

    }

    /**
     * Forwards the event to showListener when one is set, and otherwise does nothing.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }


    /**
     * Picks the layout from whether a custom view was given. It is called from the constructor
     * before any view exists.
     */
    private int getInflateLayout(Builder builder) {

        if (builder.customerView != null) {
            return R.layout.layout_dialog_custom;
        } else {
            return R.layout.layout_dialog_basic;
        }

    }

    /**
     * Lets callers change the content text or style after building. Returns null for a dialog made
     * by a constructor without a Builder.
     */
    public TextView getDialogContent() {
        return mDialogContent;
    }


    /**
     * Collects settings through chained setters that each return this. Every build() or show()
     * call creates a new SimpleDialog from the current values.
     */
    public static class Builder {
        protected Context mContext;
        protected int widgetColor;

        protected OnKeyListener keyListener;
        protected OnCancelListener cancelListener;
        protected OnDismissListener dismissListener;
        protected OnShowListener showListener;


        protected CharSequence title;
        protected Drawable icon;
        protected CharSequence content;
        /**
         * Defaults are a black title and #666666 content, both left-aligned.
         */
        protected int titleColor = Color.parseColor("#000000");
        protected int contentColor = Color.parseColor("#666666");
        protected ColorStateList positiveColor;
        protected ColorStateList negativeColor;
        protected int titleGravity = Gravity.LEFT;
        protected int contentGravity = Gravity.LEFT;
        protected int buttonGravity = Gravity.CENTER;
        protected int buttonRippleColor = Color.TRANSPARENT;
        protected int backgroundColor;
        protected int maxIconSize = -1;


        protected CharSequence positiveText;
        protected CharSequence negativeText;
        /**
         * When set, the custom layout is inflated instead of the basic one and this view is added
         * to its frame.
         */
        protected View customerView;
        protected Resources.Theme theme = null;

        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;

        protected DialogInterface.OnClickListener onPositiveListener;
        protected DialogInterface.OnClickListener onNegativeListener;

        /**
         * widgetColor resolves the app's colorAccent attribute, falling back to btn_color. From
         * Lollipop on, the platform colorAccent overrides it, with the earlier value as fallback.
         * Both button colour lists come from this one colour.
         */
        public Builder(Context context) {
            this.mContext = context;
            this.widgetColor = DialogUtils.resolveColor(context, R.attr.colorAccent, DialogUtils.getColor(mContext, R.color.btn_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.widgetColor = DialogUtils.resolveColor(mContext, android.R.attr.colorAccent, this.widgetColor);
            }
            this.positiveColor = DialogUtils.getActionTextStateList(mContext, this.widgetColor);
            this.negativeColor = DialogUtils.getActionTextStateList(mContext, this.widgetColor);
        }

        public final Context getContext() {
            return this.mContext;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder titleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder buttonRippleColor(@ColorInt int buttonRippleColor) {
            this.buttonRippleColor = buttonRippleColor;
            return this;
        }

        public Builder titleColor(@ColorInt int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder contentColor(@ColorInt int contentColor) {
            this.contentColor = contentColor;
            return this;
        }


        public Builder icon(Drawable drawable) {
            this.icon = drawable;
            return this;
        }

        /**
         * With html true, newlines become <br/> before parsing, because HTML treats a bare newline
         * as a space. For example, "a\nb" becomes "a<br/>b" and shows on two lines.
         */
        public Builder content(@StringRes int contentRes, boolean html) {
            CharSequence text = mContext.getText(contentRes);
            if (html) {
                text = Html.fromHtml(text.toString().replace("\n", "<br/>"));
            }
            return content(text);
        }

        public Builder buttonsGravity(int gravity) {
            this.buttonGravity = gravity;
            return this;
        }

        public Builder contentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder withPositiveContent(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.onPositiveListener = listener;
            return this;
        }

        public Builder withNegativeContent(@StringRes int resourceId, DialogInterface.OnClickListener listener) {
            // A resource id of 0 returns without change, keeping any label and listener set
            // earlier.
            if (resourceId == 0) return this;
            return withNegativeContent(mContext.getText(resourceId), listener);
        }

        public Builder withNegativeContent(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.onNegativeListener = listener;
            return this;
        }

        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            LayoutInflater li = LayoutInflater.from(mContext);
            // Inflates with no parent, so the XML root's layout params are dropped, then passes
            // the view on to customView(View).
            return customView(li.inflate(layoutRes, null));
        }

        /**
         * Throws IllegalStateException if content is already set, so call it before content().
         * Detaches the view from any parent so that the dialog's frame can add it later.
         */
        public Builder customView(View view) {
            if (this.content != null) {
                throw new IllegalStateException("You cannot use customView() when you have content set.");
            }
            if(view.getParent() != null){
                if(view.getParent() instanceof ViewGroup){
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
            this.customerView = view;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }


        /**
         * Each call constructs and inflates a new dialog. It is marked for the UI thread because
         * it creates views.
         */
        @UiThread
        public SimpleDialog build() {
            return new SimpleDialog(this);
        }

        /**
         * Builds and shows in one step, and returns the dialog so the caller can dismiss it later.
         */
        public SimpleDialog show() {
            SimpleDialog dialog = build();
            dialog.show();
            return dialog;
        }


    }

}
