/*
 * Shows a message dialog, or a dialog around a custom view, with optional positive and negative
 * buttons; its nested Builder gathers the settings. build() passes the Builder to the constructor,
 * which picks one of two layouts depending on whether a custom view was set, inflates it, and runs
 * initView. initView copies the Builder's text, colors, gravity and listeners onto the views and
 * sets the window width and vertical offset. Button clicks call the Builder's listeners with which
 * set to 0 for positive and 1 for negative and do not dismiss by themselves. The constructor
 * clears the Builder's context once initView has used it, so a second build() from the same
 * Builder would pass a null context.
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
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.DialogUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

/**
 * 简历不完整提示对话框
 */

public class ResumeImperfectDialog extends Dialog implements DialogInterface.OnShowListener {

    protected View mRootView;

    protected TextView mDialogPositiveButton;

    protected TextView mDialogNegativeButton;

    protected FrameLayout mDialogCustomFrame;

    protected ResumeImperfectDialog.Builder mBuilder;

    protected TextView mDialogContent;

    protected OnShowListener showListener;

    /**
     * mBuilder is stored before inflating because getInflateLayout and initView both read the
     * Builder, and initView reads builder.mContext, so it has to run before that field is cleared.
     */
    public ResumeImperfectDialog(ResumeImperfectDialog.Builder builder) {
        super(builder.mContext, R.style.SimpleDialog_Style);
        mBuilder = builder;
        mRootView = LayoutInflater.from(builder.mContext).inflate(getInflateLayout(builder), null);
        initView();
        builder.mContext = null;
    }

    /**
     * The three constructors below skip the Builder path entirely: mBuilder and every view field
     * stay null and initView is never run.
     */
    public ResumeImperfectDialog(Context context) {
        super(context);
    }

    public ResumeImperfectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ResumeImperfectDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // Must be requested before setContentView, which runs later in this method, or the window
        // rejects the feature change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content, positive and negative views are each checked for null before their own
        // setup below, because the chosen layout decides which of them exist.
        mDialogContent = (TextView) mRootView.findViewById(R.id.dialog_content);

        mDialogNegativeButton = (TextView) mRootView.findViewById(R.id.dialog_negative);
        mDialogPositiveButton = (TextView) mRootView.findViewById(R.id.dialog_positive);

        if (mDialogPositiveButton != null) {
            // A stored version-type flag read from preferences switches the positive text to
            // color_blue; otherwise the layout's color stays.
            if(SPUtils.getInstance().getVersionTypeIsCom()){
                mDialogPositiveButton.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            }
            mDialogPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only forwards to the Builder's listener with which = 0; the
                    // listener has to dismiss the dialog itself through the DialogInterface it
                    // receives.
                    if (mBuilder.onPositiveListener != null)
                        mBuilder.onPositiveListener.onClick(ResumeImperfectDialog.this, 0);
                }
            });
            // Visibility is only ever raised to VISIBLE here, so a button starts in whatever state
            // the layout gives it. A listener with no text still shows the button with the
            // layout's own label.
            if (!TextUtils.isEmpty(mBuilder.positiveText) || mBuilder.onPositiveListener != null) {
                if (!TextUtils.isEmpty(mBuilder.positiveText)) {
                    mDialogPositiveButton.setText(mBuilder.positiveText);
                }
                mDialogPositiveButton.setVisibility(View.VISIBLE);
            }
        }
        if (mDialogNegativeButton != null) {
            mDialogNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards with which = 1; as with the positive button, closing is left to the
                    // listener.
                    if (mBuilder.onNegativeListener != null)
                        mBuilder.onNegativeListener.onClick(ResumeImperfectDialog.this, 1);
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
            // The bitwise OR of visibilities (VISIBLE 0, INVISIBLE 4, GONE 8) equals VISIBLE only
            // when both buttons are visible, so the block runs when at least one is hidden.
            // Example: positive 0 and negative 8 give 8, so the positive button alone takes the
            // full rounded background. When both are GONE, the first branch applies.
            if (mDialogPositiveButton != null && (mDialogPositiveButton.getVisibility() | mDialogNegativeButton.getVisibility()) != View.VISIBLE) {
                if (mDialogNegativeButton.getVisibility() == View.GONE) {
                    mDialogPositiveButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_dialog_content));
                } else if (mDialogPositiveButton.getVisibility() == View.GONE) {
                    mDialogNegativeButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_dialog_content));
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        if (mDialogContent != null) {
            // Color and gravity come from the Builder defaults, black and centered, unless
            // contentColor or contentGravity was called.
            mDialogContent.setTextColor(mBuilder.contentColor);
            mDialogContent.setGravity(mBuilder.contentGravity);
            // Only a null content hides the text view; any non-null content, even with no
            // characters, leaves it shown.
            if(mBuilder.content!=null) {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(mBuilder.content);
            }else {
                mDialogContent.setVisibility(View.GONE);
            }
        }
        // A custom view means getInflateLayout picked layout_dialog_custom, which has to provide
        // dialog_customViewFrame. The view is detached from any earlier parent first, because a
        // view can have only one, then added full width with wrapped height.
        if (mBuilder.customerView != null) {
            mDialogCustomFrame = (FrameLayout) mRootView.findViewById(R.id.dialog_customViewFrame);
            View customView = mBuilder.customerView;
            if (customView.getParent() != null)
                ((ViewGroup) customView.getParent()).removeView(customView);
            mDialogCustomFrame.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        int displayWidth = displaySize.x;
        int displayHeight = displaySize.y;
        int vertical = mBuilder.mContext.getResources().getDimensionPixelSize(R.dimen.md_dialog_vertical_margin);
        int horizontal = mBuilder.mContext.getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = mBuilder.mContext.getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int pos = mBuilder.mContext.getResources()
                .getDimensionPixelSize(R.dimen.md_dialog_y_offset_top);
        //设置自身对象参数
        setContentView(mRootView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Copying the current attributes keeps the window's other settings and overrides only
        // width, gravity and y.
        lp.copyFrom(window.getAttributes());
        // Same width rule as elsewhere: the screen width minus both horizontal margins, capped at
        // the max width. Example: 1080 px, 48 px margins and 800 px max give 800.
        lp.width = Math.min(maxWidth, displayWidth - horizontal * 2);
        lp.gravity = Gravity.CENTER;
        // With centered gravity, a negative y lifts the window above the screen center by the
        // top-offset dimension.
        lp.y = -pos;
        window.setAttributes(lp);
    }

    /**
     * Forwards the show event to showListener whenever that field is non-null.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener != null)
            showListener.onShow(dialog);
    }

    /**
     * The choice depends only on whether customView was set, so content and a custom view never
     * share a layout.
     */
    private int getInflateLayout(Builder builder) {
        if (builder.customerView != null) {
            return R.layout.layout_dialog_custom;
        }
        return R.layout.layout_dialog_resume_imperfect;
    }

    /**
     * Collects the dialog settings through chained setters and creates the dialog in build() or
     * show(). The context is needed by several setters and by the dialog constructor, which clears
     * it afterwards. content has to be set after customView, not before, or customView() throws.
     */
    public static class Builder {
        protected Context mContext;

        protected CharSequence title;

        protected CharSequence content;

	    protected Drawable icon;

        protected CharSequence positiveText;

        protected CharSequence negativeText;

        protected View customerView;

        protected DialogInterface.OnShowListener showListener;

        protected DialogInterface.OnCancelListener cancelListener;

        protected DialogInterface.OnDismissListener dismissListener;

        protected DialogInterface.OnKeyListener keyListener;

        protected DialogInterface.OnClickListener onPositiveListener;

        protected DialogInterface.OnClickListener onNegativeListener;

        protected int backgroundColor;
        protected int widgetColor;
        protected int buttonRippleColor = 0;
        protected int titleGravity = Gravity.LEFT;
        protected int titleColor = Color.parseColor("#000000");

        protected int contentGravity = Gravity.CENTER;
        protected int contentColor = Color.parseColor("#000000");
        protected int buttonGravity = Gravity.CENTER;

        protected int maxIconSize = -1;
        protected ColorStateList negativeColor;
        protected ColorStateList positiveColor;


        protected Resources.Theme theme = null;


        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;

        /**
         * The accent color is resolved in two steps: the app colorAccent attribute, falling back
         * to btn_color, and then on Lollipop and later the platform colorAccent, falling back to
         * the first result. Both button color lists are built from that same color.
         */
        public Builder(Context context) {
            mContext = context;
            widgetColor = DialogUtils.resolveColor(context, R.attr.colorAccent, DialogUtils.getColor(context, R.color.btn_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                widgetColor = DialogUtils.resolveColor(context, android.R.attr.colorAccent, widgetColor);
            }
            positiveColor = DialogUtils.getActionTextStateList(context, widgetColor);

            negativeColor = DialogUtils.getActionTextStateList(context, widgetColor);
        }

        public final Context getContext() {
            return mContext;
        }

        public ResumeImperfectDialog.Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public ResumeImperfectDialog.Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public ResumeImperfectDialog.Builder titleGravity(int gravity) {
            titleGravity = gravity;
            return this;
        }

	    public ResumeImperfectDialog.Builder buttonRippleColor(@ColorInt int color) {
            buttonRippleColor = color;
            return this;
        }

        public ResumeImperfectDialog.Builder titleColor(@ColorInt int color) {
            titleColor = color;
            return this;
        }

        public ResumeImperfectDialog.Builder contentColor(@ColorInt int color) {
            contentColor = color;
            return this;
        }

	    public ResumeImperfectDialog.Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /**
         * With supportHtml set, newlines become <br/> before parsing, because HTML parsing
         * collapses plain newlines. Example: "a\nb" becomes "a<br/>b", which still shows on two
         * lines.
         */
        public ResumeImperfectDialog.Builder content(@StringRes int contentRes, boolean supportHtml) {
            CharSequence text = mContext.getText(contentRes);
            if (supportHtml)
                text = Html.fromHtml(text.toString().replace("\n", "<br/>"));
            return content(text);
        }

        public ResumeImperfectDialog.Builder buttonsGravity(int gravity) {
            this.buttonGravity = gravity;
            return this;
        }

        public ResumeImperfectDialog.Builder contentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public ResumeImperfectDialog.Builder withPositiveContent(CharSequence positiveText, DialogInterface.OnClickListener onPositiveListener) {
            this.positiveText = positiveText;
            this.onPositiveListener = onPositiveListener;
            return this;
        }

        /**
         * A resource id of 0 returns the Builder unchanged, so the listener given with it is not
         * stored either.
         */
        public ResumeImperfectDialog.Builder withNegativeContent(@StringRes int negativeText, DialogInterface.OnClickListener onNegativeListener) {
            //noinspection ResourceType
            if (negativeText == 0) return this;
            return withNegativeContent(this.mContext.getText(negativeText), onNegativeListener);
        }

        public ResumeImperfectDialog.Builder withNegativeContent(CharSequence negativeText, DialogInterface.OnClickListener onNegativeListener) {
            this.negativeText = negativeText;
            this.onNegativeListener = onNegativeListener;
            return this;
        }

        /**
         * Inflates the layout with no parent and then follows the same path as customView(View).
         */
        public ResumeImperfectDialog.Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            LayoutInflater li = LayoutInflater.from(mContext);
            View view = li.inflate(layoutRes, null);
            return customView(view);
        }

        public ResumeImperfectDialog.Builder customView(View view) {
            if (content != null) {
                throw new IllegalStateException("You cannot use customView() when you have content set.");
            }
            // Detaches the view from any earlier parent so it can later be added to the dialog's
            // frame.
            if (view.getParent() != null && view.getParent() instanceof ViewGroup)
                ((ViewGroup) view.getParent()).removeView(view);
            customerView = view;
            return this;
        }
        /**
         * Must run on the UI thread because creating the dialog inflates views and touches the
         * window.
         */
        @UiThread
        public ResumeImperfectDialog build() {
            return new ResumeImperfectDialog(this);
        }

        /**
         * Builds and shows the dialog at once, and returns it so the caller can dismiss it or
         * listen to it later.
         */
        public ResumeImperfectDialog show() {
            ResumeImperfectDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }


}
