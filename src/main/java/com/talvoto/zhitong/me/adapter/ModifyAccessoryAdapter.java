/*
 * Binds the attachment entries of a resume, built on ResumeModifyAdapter. View type 2 is tied to
 * the attachment row layout. bindAddItemView labels the add row. bindOtherView fills each
 * attachment row with its name, path and image. It also wires the edit button to the modify
 * listener and the image to the listener set with setImageViewClickListener. In preview mode the
 * edit button is hidden.
 */
package com.talvoto.zhitong.me.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ResumeAcceItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ModifyAccessoryAdapter extends ResumeModifyAdapter<ResumeAcceItem> {

    /**
     * May be null; image taps are then not handled.
     */
    ImageViewClickListener listener;


    public ModifyAccessoryAdapter(boolean previewMode) {
        super(previewMode);
        // Rows whose type is 2 use the attachment layout; other types depend on the parent
        // adapter.
        addItemType(2, R.layout.layout_my_resume_enclosure_item);
    }

    @Override
    public void bindAddItemView(TextView addRecordView, ResumeAcceItem nItem) {
        addRecordView.setText("新增一份作品附件");
    }

    @Override
    protected void bindOtherView(BaseViewHolder helper, final ResumeAcceItem mItem) {
        TextView accessoryTime = helper.getView(R.id.resume_item_modify_time);
        ImageButton mEdit = helper.getView(R.id.resume_item_modify_edit);
        TextView accessoryContent = helper.getView(R.id.resume_item_modify_content);
        final ImageView mImageView = helper.getView(R.id.resume_item_modify_img);

        // Any exception while binding is printed and then dropped, so the row keeps whatever was
        // set before it happened.
        try {
            accessoryTime.setText(mItem.getUploadName());
            accessoryContent.setText(mItem.getOpusPath());
            // The image goes into a target bound to the view. The drawable is set, and the view made
            // visible, only once loading finishes.
            GlideApp.with(mContext).load(mItem.getUploadImageUrl()).into(new DrawableImageViewTarget(mImageView) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    mImageView.setVisibility(View.VISIBLE);
                }
            });
            // The image view is also made visible at once here, before the load has finished.
            mImageView.setVisibility(View.VISIBLE);
            mEdit.setVisibility(isPreviewMode ? View.GONE : View.VISIBLE);

            // In the company version, the timeline dot and line are changed to blue.
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                ImageView mPoint = helper.getView(R.id.resume_item_point);
                View mLine = helper.getView(R.id.resume_item_line);
                mPoint.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_resume_point_blue));
                mLine.setBackgroundColor(ResourceUtils.getColor(R.color.color_blue));
            }
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // modifyListener comes from the parent adapter and is read at click time.
                    if (modifyListener != null) {
                        modifyListener.onModifyResumeItem(mItem);
                    }
                }
            });

            // The listener is checked at bind time, so rows bound before setImageViewClickListener
            // is called get no image click handler until they are bound again.
            if (listener != null) {
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.OnClick(mItem, mImageView);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImageViewClickListener(ImageViewClickListener listener2) {
        listener = listener2;
    }


    /**
     * Receives the tapped attachment and its image view.
     */
    public interface ImageViewClickListener {
        void OnClick(ResumeAcceItem resumeAcceItem, ImageView view);
    }

    /**
     * Attachment rows bind through bindOtherView, so this override leaves the given views as they
     * are.
     */
    @Override
    public void bindModifyItemView(TextView modifyTitleView, TextView modifyTimeView,
                                   TextView modifyContentView, TextView modifyTagView,
                                   ImageButton modifyEditView, ResumeAcceItem mItem) {

    }
}
