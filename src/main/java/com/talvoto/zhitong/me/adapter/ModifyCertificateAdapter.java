/*
 * Binds certificate and award entries of a resume into list rows through bindOtherView rather than
 * the shared time/company/position binding. Each row shows the acquisition date, the certificate
 * name, the grade in the content line, and an optional picture loaded by Glide that stays hidden
 * until a drawable arrives. An edit button, hidden in preview mode, passes the item to the
 * inherited modifyListener. A separately registered ImageViewClickListener receives picture taps.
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
import com.talvoto.zhitong.data.result.ResumeCertItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ModifyCertificateAdapter extends ResumeModifyAdapter<ResumeCertItem> {
    public ModifyCertificateAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
        // Maps item type 2 to the resume item layout whose view ids bindOtherView looks up.
        addItemType(2, R.layout.layout_my_resume_item);
    }

    @Override
    public void bindAddItemView(TextView addText, ResumeCertItem entity) {
        addText.setText("新增一份证书奖项");
    }

    @Override
    public void bindModifyItemView(TextView time, TextView company,
                                   TextView position, TextView experience,
                                   ImageButton more, ResumeCertItem mItem) {

    }

    @Override
    protected void bindOtherView(BaseViewHolder helper, ResumeCertItem mItem) {
        final TextView acquireTime = helper.getView(R.id.resume_item_modify_time);
        final TextView certificateName = helper.getView(R.id.resume_item_modify_sub_one);
        final TextView grade = helper.getView(R.id.resume_item_modify_sub_two);
        final ImageButton more = helper.getView(R.id.resume_item_modify_edit);
        final TextView content = helper.getView(R.id.resume_item_modify_content);
        final ImageView mImageView = helper.getView(R.id.resume_item_modify_img);
        // All binding below runs in one try block, so an exception partway through is only printed
        // and leaves the row partly bound.
        try {
            acquireTime.setText(mItem.getAcquireDateStr());
            certificateName.setText(mItem.getCertificateName());
            // The sub-two view is hidden and the grade goes into the content view instead.
            grade.setVisibility(View.GONE);
            content.setText(mItem.getGrade());

            // Clearing and hiding the image first keeps a reused row from showing the previous
            // item's picture while the new load is pending. If the load fails or the URL is empty,
            // no drawable arrives and the view stays hidden.
            mImageView.setImageDrawable(null);
            mImageView.setVisibility(View.GONE);
            GlideApp.with(mContext)
                    .load(mItem.getUploadImageUrl())
                    .into(new DrawableImageViewTarget(mImageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            mImageView.setVisibility(View.VISIBLE);
                        }
                    });

            more.setVisibility(isPreviewMode ? View.GONE : View.VISIBLE);
            // The listener is read at click time, so a modifyListener set after binding still
            // receives taps.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modifyListener != null) {
                        modifyListener.onModifyResumeItem(mItem);
                    }
                }
            });

            // In the company-side version the timeline dot, the line, and the name and grade text
            // switch to blue.
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                ImageView tagIcon = helper.getView(R.id.resume_item_point);
                View line = helper.getView(R.id.resume_item_line);
                tagIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_resume_point_blue));
                line.setBackgroundColor(ResourceUtils.getColor(R.color.color_blue));
                certificateName.setTextColor(ResourceUtils.getColor(R.color.color_blue));
                grade.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            }
            // The tap handler is attached only when a listener is already set at bind time. Rows
            // bound before setImageViewClickListener get no handler until they are bound again.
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

    /**
     * Receives picture taps together with the tapped item and its ImageView.
     */
    ImageViewClickListener listener;

    public interface ImageViewClickListener {
        void OnClick(ResumeCertItem item, ImageView imageView);
    }

    public void setImageViewClickListener(ImageViewClickListener listener) {
        this.listener = listener;
    }
}
