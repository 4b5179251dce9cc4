/*
 * Shows resume work attachments as rows with an upload name, a path, a Glide-loaded image and an
 * edit button. All the row's views are filled in bindOtherView; the base modify and add hooks only
 * supply the "add" label. The edit tap goes to the inherited modifyListener, and an image tap goes
 * to the local ImageViewClickListener with the item and its ImageView.
 */
package net.sollavan.zhitong.me.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeAcceItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public class ModifyAccessoryAdapter extends ResumeModifyAdapter<ResumeAcceItem> {


    public interface ImageViewClickListener {
        void OnClick(ResumeAcceItem item, ImageView imageView);
    }

    /**
     * Read inside bindOtherView, so it must be set before rows are bound for image taps to be
     * wired.
     */
    ImageViewClickListener listener;

    public void setImageViewClickListener(ImageViewClickListener listener) {
        this.listener = listener;
    }

    public ModifyAccessoryAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
        // Registers the enclosure row layout for item type 2 on top of the types set up by the
        // superclass.
        addItemType(2, R.layout.layout_my_resume_enclosure_item);
    }

    /**
     * Left empty because every field of an attachment row is set in bindOtherView.
     */
    @Override
    public void bindModifyItemView(TextView timeView, TextView subV, TextView subTwoV,
                                   TextView contentV, ImageButton imgBtn, ResumeAcceItem item) {
    }

    @Override
    public void bindAddItemView(TextView addContentView, ResumeAcceItem mItem) {
        addContentView.setText("新增一份作品附件");
    }

    @Override
    protected void bindOtherView(BaseViewHolder helper, final ResumeAcceItem mItem) {
        TextView timeView = helper.getView(R.id.resume_item_modify_time);
        ImageButton imgBtn = helper.getView(R.id.resume_item_modify_edit);
        TextView contentV = helper.getView(R.id.resume_item_modify_content);
        final ImageView mImageView = helper.getView(R.id.resume_item_modify_img);

        // Any exception while binding is printed and swallowed, so the row can be left partly
        // bound instead of crashing the list.
        try {
            timeView.setText(mItem.getUploadName());
            contentV.setText(mItem.getOpusPath());
            // The target is bound to the view, so a reused row cancels its earlier load. It puts in
            // the drawable and shows the image.
            GlideApp.with(mContext)
                    .load(mItem.getUploadImageUrl())
                    .into(new DrawableImageViewTarget(mImageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(drawable, transition);
                            mImageView.setVisibility(View.VISIBLE);
                        }
                    });
            // The view is also made visible right after the request starts, so it shows whether or
            // not the load succeeds.
            mImageView.setVisibility(View.VISIBLE);
            // Preview mode hides the edit button; otherwise it is visible for every row.
            imgBtn.setVisibility(isPreviewMode ? View.GONE : View.VISIBLE);

            // 设置点的颜色
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                ImageView point = helper.getView(R.id.resume_item_point);
                View line = helper.getView(R.id.resume_item_line);
                point.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_resume_point_blue));
                line.setBackgroundColor(ResourceUtils.getColor(R.color.color_blue));
            }

            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modifyListener != null) {
                        modifyListener.onModifyResumeItem(mItem);
                    }
                }
            });
            // The image click listener is attached only if a listener exists at bind time.
            if (listener != null) {
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnClick(mItem, mImageView);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
