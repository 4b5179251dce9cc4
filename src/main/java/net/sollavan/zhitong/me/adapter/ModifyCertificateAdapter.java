/*
 * Shows resume certificates and awards in the generic resume row layout: the acquire date, the
 * certificate name, the grade and an image loaded with Glide. The edit button goes to the
 * inherited modifyListener and the image goes to the local ImageViewClickListener. In the com
 * version the timeline and subtitle texts are colored blue.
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
import net.sollavan.zhitong.data.result.ResumeCertItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public class ModifyCertificateAdapter extends ResumeModifyAdapter<ResumeCertItem> {


    public interface ImageViewClickListener {
        void OnClick(ResumeCertItem item, ImageView imageView);
    }

    /**
     * Checked at bind time, so set it before the rows are bound.
     */
    ImageViewClickListener listener;

    public void setImageViewClickListener(ImageViewClickListener listener) {
        this.listener = listener;
    }

    public ModifyCertificateAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
        // Registers the generic resume row layout for item type 2. The ids looked up in
        // bindOtherView come from that layout.
        addItemType(2, R.layout.layout_my_resume_item);
    }

    /**
     * Empty because certificate rows are filled in bindOtherView.
     */
    @Override
    public void bindModifyItemView(TextView timeView, TextView subV, TextView subTwoV,
                                   TextView contentV, ImageButton imgBtn, ResumeCertItem item) {
    }

    @Override
    public void bindAddItemView(TextView addContentView, ResumeCertItem mItem) {
        addContentView.setText("新增一份证书奖项");
    }

    @Override
    protected void bindOtherView(BaseViewHolder helper, final ResumeCertItem mItem) {

        TextView timeView = helper.getView(R.id.resume_item_modify_time);
        TextView subV = helper.getView(R.id.resume_item_modify_sub_one);
        TextView subTwoV = helper.getView(R.id.resume_item_modify_sub_two);
        ImageButton imgBtn = helper.getView(R.id.resume_item_modify_edit);
        TextView contentV = helper.getView(R.id.resume_item_modify_content);
        final ImageView mImageView = helper.getView(R.id.resume_item_modify_img);

        // Exceptions during binding are printed and swallowed; fields set before the failure stay
        // as set.
        try {
            // The row's time slot shows the acquire date, the first subtitle shows the certificate
            // name and the content line shows the grade. The second subtitle is not used.
            timeView.setText(mItem.getAcquireDateStr());
            subV.setText(mItem.getCertificateName());
            subTwoV.setVisibility(View.GONE);
            contentV.setText(mItem.getGrade());
            // The image becomes visible only once the load succeeds. Until then the row shows no
            // image, and a reused row's earlier load is cancelled by the target bound to the view.
            mImageView.setImageDrawable(null);
            mImageView.setVisibility(View.GONE);
            GlideApp.with(mContext)
                    .load(mItem.getUploadImageUrl())
                    .into(new DrawableImageViewTarget(mImageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(drawable, transition);
                            mImageView.setVisibility(View.VISIBLE);
                        }
                    });
            // The edit button is hidden in preview mode and shown otherwise.
            imgBtn.setVisibility(isPreviewMode ? View.GONE : View.VISIBLE);

            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modifyListener != null) {
                        modifyListener.onModifyResumeItem(mItem);
                    }
                }
            });
            // Only in the com version are the point, the line and both subtitles recolored blue;
            // the other version keeps the layout colors.
            if (SPUtils.getInstance().getVersionTypeIsCom()) {

                ImageView point = helper.getView(R.id.resume_item_point);
                View line = helper.getView(R.id.resume_item_line);
                point.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_resume_point_blue));
                line.setBackgroundColor(ResourceUtils.getColor(R.color.color_blue));

                subV.setTextColor(ResourceUtils.getColor(R.color.color_blue));
                subTwoV.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            }
            // The image click listener is wired only when a listener was registered before this
            // bind.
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
