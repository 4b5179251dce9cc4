/*
 * Shows a non-cancelable card that walks a user through business license verification, in one of
 * three layouts chosen by a type string from the Builder. Builder gathers the context, type, email
 * and five click callbacks; build() passes it to the constructor, which inflates one root view,
 * fills the layout for the type, sizes the window and wires the clicks. All layouts reuse the same
 * inflated views and only switch visibility and text, so changeType() or setBuilder() can redraw
 * the card in place while it is shown. openTakePhoto() and openPickPhoto() start the image picker
 * from the fragment given to show(Fragment), with request code 188.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import net.sollavan.zhitong.R;

public class VerifyBusinessLicenseDialog extends Dialog {

    /**
     * Type value for the under-review layout built by intWait.
     */
    public static final String VALIDATION_WAIT = "VALIDATION_WAIT";

    /**
     * Type value for the failed-verification layout built by initFailure.
     */
    public static final String VALIDATION_FAILURE = "VALIDATION_FAILURE";

    /**
     * Type value for the not-yet-submitted layout; any other non-null type also gets this layout.
     */
    public static final String UNACCEPTANCE = "UNACCEPTANCE";

    /**
     * Single inflated view shared by all layouts; the init methods look up their children in it on
     * every call.
     */
    private View mRootView;

    private Builder mBuilder;

    /**
     * Set only by show(Fragment); the picker methods create their selector from it.
     */
    private Fragment mParentFragment;

    public VerifyBusinessLicenseDialog(@NonNull Context context) {
        super(context);
    }

    public VerifyBusinessLicenseDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        initView();
        // Clears the builder's context once the dialog is built, so a Builder kept by the caller
        // no longer holds the Context.
        builder.mContext = null;
    }

    /**
     * Replaces the stored builder in every case, so later clicks use the new builder's callbacks
     * and email even when the layout is not redrawn.
     */
    public void setBuilder(Builder builder) {
        boolean isUpdate = false;
        // The layout is re-applied when the new type differs from the old one. Changing only the
        // email leaves the shown texts as they were. A null new type counts
        // as a change, but changeType then does nothing.
        if(mBuilder != null && mBuilder.type != null){
            if(!mBuilder.type.equals(builder.type)){
                isUpdate = true;
            }
        } else if(mBuilder != null && builder.type != null){
            isUpdate = true;
        }

        mBuilder = builder;

        if(isUpdate){
            changeType();
        }
    }

    private void initView() {
        // Has to come before setContentView in initWindow, because window features can only be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Back press does not cancel the dialog; it closes through code or the callbacks.
        setCancelable(false);
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_verify_business,null);

        // Content is filled into mRootView before initWindow attaches it, and the listeners are
        // bound once afterwards.
        changeType();

        initWindow();

        bindListener();
    }

    /**
     * Picks the layout by type string; a null type leaves the views as they are, and unknown
     * values fall back to the unacceptance layout. Each init method writes visibility on the views
     * it uses instead of relying on their earlier state.
     */
    public void changeType(){
        if(mBuilder.type != null){
            switch (mBuilder.type){
                case VALIDATION_WAIT:
                    intWait();
                    break;
                case UNACCEPTANCE:
                    initUnacceptance();
                    break;
                case VALIDATION_FAILURE:
                    initFailure();
                    break;
                default:
                    initUnacceptance();
                    break;
            }
        }
    }

    /**
     * Creates a new selector on each call from mParentFragment, which show(Fragment) sets.
     */
    public PictureSelector getPictureSelector(){
        return PictureSelector.create(mParentFragment);
    }


    /**
     * Layout before any submission: title, step counter, business section and the upload, contact
     * and skip actions are shown; the picker row and logout stay hidden until upload is tapped.
     */
    private void initUnacceptance() {
        TextView tvStep = mRootView.findViewById(R.id.tv_step);
        mRootView.findViewById(R.id.ll_business_layout).setVisibility(View.VISIBLE);
        TextView tvTitle = mRootView.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("解锁招聘服务");
        tvStep.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.fl_step_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.ll_content_layout).setVisibility(View.GONE);
        TextView tvUpload = mRootView.findViewById(R.id.tv_upload);
        tvUpload.setText("上传营业执照");
        tvUpload.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_contact).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_skip).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_logout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.ll_picture_layout).setVisibility(View.GONE);
        // With an email the email notice is shown and the counter reads 2 steps left; without one
        // it reads 1 step. The email is placed into HTML markup through String.format's %s before
        // Html.fromHtml parses it.
        if(mBuilder.email != null){
            mRootView.findViewById(R.id.ll_email_layout).setVisibility(View.VISIBLE);
            TextView tvEmail = mRootView.findViewById(R.id.tv_email);
            tvEmail.setText(Html.fromHtml(String.format("我们已经给您发送了一封邮件用于绑定邮箱，请前往您的邮箱<br/><font color=\"#57b4ea\">%s</font>进行验证",mBuilder.email)));
            tvStep.setText(Html.fromHtml("离解锁服务只差<font color=\"#57b4ea\">2</font>步"));
        } else {
            tvStep.setText(Html.fromHtml("离解锁服务只差<font color=\"#57b4ea\">1</font>步"));
        }
    }

    /**
     * Failure layout: only the message area, the re-upload action and logout remain, while step
     * counter, title, contact, skip, business and email sections are hidden.
     */
    private void initFailure(){
        TextView tvMessage = mRootView.findViewById(R.id.tv_content);
        TextView tvUpload = mRootView.findViewById(R.id.tv_upload);
        mRootView.findViewById(R.id.ll_content_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_logout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.fl_step_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tv_step).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tv_contact).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tv_skip).setVisibility(View.GONE);
        mRootView.findViewById(R.id.ll_picture_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.ll_business_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.ll_email_layout).setVisibility(View.GONE);
        tvMessage.setText("营业执照验证失败");
        tvUpload.setText("重新上传营业执照");
        tvUpload.setVisibility(View.VISIBLE);
    }

    /**
     * Under-review layout: upload, logout, picker row and the business and email sections are
     * hidden, so while waiting the user can only contact or skip.
     */
    public void intWait(){
        TextView tvTitle = mRootView.findViewById(R.id.tv_title);

        TextView tvStep = mRootView.findViewById(R.id.tv_step);

        TextView tvMessage = mRootView.findViewById(R.id.tv_content);

        mRootView.findViewById(R.id.ll_content_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_contact).setVisibility(View.VISIBLE);

        mRootView.findViewById(R.id.fl_step_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.ll_picture_layout).setVisibility(View.GONE);

        mRootView.findViewById(R.id.ll_business_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.ll_email_layout).setVisibility(View.GONE);

        mRootView.findViewById(R.id.tv_upload).setVisibility(View.GONE);


        mRootView.findViewById(R.id.tv_logout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tv_skip).setVisibility(View.VISIBLE);

        tvTitle.setVisibility(View.VISIBLE);
        tvStep.setVisibility(View.VISIBLE);
        tvTitle.setText("执照审核中");
        tvStep.setText("请耐心等待");
        tvMessage.setText("您的营业执照我们已经收到，\n我们正在火速审核中...");
    }

    /**
     * Width is the smaller of the max dialog width and the screen width minus both side margins;
     * the window is centered and lifted by the top offset. Example: a 1080 px screen with 48 px
     * margins and a 900 px max width gives min(900, 1080 - 96 = 984) = 900 px.
     */
    private void initWindow() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        int verticalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.md_dialog_vertical_margin);
        int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int containerOffsetY = getContext().getResources().getDimensionPixelSize(R.dimen.md_dialog_y_offset_top);

        // 加入布局到窗口
        setContentView(mRootView);

        // 调整窗口参数
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so only width, gravity and y change.
        windowParams.copyFrom(getWindow().getAttributes());
        windowParams.width = Math.min(maxWidth, screenWidth - horizontalMargin * 2);
        windowParams.gravity = Gravity.CENTER;
        // A negative y with CENTER gravity moves the window up from the center by containerOffsetY
        // pixels.
        windowParams.y = -containerOffsetY;
        getWindow().setAttributes(windowParams);
        // Transparent window background so only the layout's own shape is visible.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Wires the five actions; each callback is read from mBuilder at click time, so a builder
     * stored later by setBuilder takes effect. Callbacks get this dialog and 0 as the which
     * argument.
     */
    private void bindListener(){
        TextView tvUpload = mRootView.findViewById(R.id.tv_upload);
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping upload swaps the upload action for the camera and album row.
                tvUpload.setVisibility(View.GONE);
                mRootView.findViewById(R.id.ll_picture_layout).setVisibility(View.VISIBLE);
            }
        });

        mRootView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBuilder.onCameraListener != null){
                    mBuilder.onCameraListener.onClick(VerifyBusinessLicenseDialog.this,0);
                }
            }
        });

        mRootView.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBuilder.onAlbumListener != null){
                    mBuilder.onAlbumListener.onClick(VerifyBusinessLicenseDialog.this,0);
                }
            }
        });

        mRootView.findViewById(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBuilder.onContactListener != null){
                    mBuilder.onContactListener.onClick(VerifyBusinessLicenseDialog.this,0);
                }
            }
        });

        mRootView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBuilder.onSkipListener != null){
                    mBuilder.onSkipListener.onClick(VerifyBusinessLicenseDialog.this,0);
                }
            }
        });

        mRootView.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBuilder.onLogoutListener != null){
                    mBuilder.onLogoutListener.onClick(VerifyBusinessLicenseDialog.this,0);
                }
            }
        });
    }

    /**
     * Opens the camera for a single compressed image and asks for the result with code 188, the
     * same code openPickPhoto uses, so the receiver cannot tell the two apart by code alone.
     */
    public void openTakePhoto(){
        getPictureSelector()
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .openClickSound(true)
                .forResult(188);
    }

    /**
     * Gallery variant: one image, no camera tile, GIFs allowed and bottom controls shown, with the
     * same request code 188.
     */
    public void openPickPhoto(){
        // 进入相册
        getPictureSelector()
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .compress(true)
                .previewEggs(true)
                .hideBottomControls(false)
                .isGif(true)
                .openClickSound(true)
                .forResult(188);
    }

    /**
     * The fragment must be passed here before either picker method runs, since they build the
     * selector from it.
     */
    public void show(Fragment parent){
        this.mParentFragment = parent;
        show();
    }

    /**
     * Collects settings for the dialog; setters return this for chaining, and the dialog reads the
     * protected fields directly.
     */
    public static class Builder{

        protected Context mContext;

        protected String email;

        protected DialogInterface.OnClickListener onCameraListener;

        protected DialogInterface.OnClickListener onAlbumListener;

        protected DialogInterface.OnClickListener onContactListener;

        protected DialogInterface.OnClickListener onSkipListener;

        protected DialogInterface.OnClickListener onLogoutListener;

        /**
         * One of the three type constants; null makes changeType leave the layout unfilled.
         */
        protected String type;

        public Builder(Context context) {
            mContext = context;
        }

        public final Context getContext() {
            return mContext;
        }

        public Builder setEmail(String email){
            this.email = email;
            return this;
        }

        public Builder setType(String type){
            this.type = type;
            return this;
        }

        public Builder onCameraListener(DialogInterface.OnClickListener onCameraListener) {
            this.onCameraListener = onCameraListener;
            return this;
        }

        public Builder onAlbumListener(DialogInterface.OnClickListener onAlbumListener) {
            this.onAlbumListener = onAlbumListener;
            return this;
        }

        public Builder onContactListener(DialogInterface.OnClickListener onContactListener) {
            this.onContactListener = onContactListener;
            return this;
        }

        public Builder onSkipListener(DialogInterface.OnClickListener onSkipListener) {
            this.onSkipListener = onSkipListener;
            return this;
        }

        public Builder onLogoutListener(DialogInterface.OnClickListener onLogoutListener) {
            this.onLogoutListener = onLogoutListener;
            return this;
        }

        /**
         * The constructor inflates views and changes the window, which requires the UI thread.
         */
        @UiThread
        public VerifyBusinessLicenseDialog build() {
            return new VerifyBusinessLicenseDialog(this);
        }

        /**
         * Shows through the plain show(), so mParentFragment stays unset; build() followed by
         * show(Fragment) is needed when the photo pickers are used.
         */
        public VerifyBusinessLicenseDialog show() {
            VerifyBusinessLicenseDialog dialog = build();
            dialog.show();
            return dialog;
        }

    }
}
