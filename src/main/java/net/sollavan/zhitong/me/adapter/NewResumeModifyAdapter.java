package net.sollavan.zhitong.me.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ShadowDrawable;

/**
 * Base for the resume-section cards. Each subclass calls convert here first, which draws a rounded
 * white card with a soft shadow and shows the trailing arrow only outside preview mode; the
 * subclass then fills its own fields into the shared layout.
 */
public abstract class NewResumeModifyAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected boolean isPreviewMode;

    public NewResumeModifyAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Leaves isPreviewMode false, so the arrow is shown.
     */
    public NewResumeModifyAdapter() {
        super(R.layout.layout_my_new_resume_item);
    }

    public NewResumeModifyAdapter(boolean isPreviewMode) {
        super(R.layout.layout_my_new_resume_item);
        this.isPreviewMode = isPreviewMode;
    }

    public NewResumeModifyAdapter(int layoutResId, boolean isPreviewMode) {
        super(layoutResId);
        this.isPreviewMode = isPreviewMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // White fill, 8dp corner radius, a translucent shadow colour with an 8dp spread, and an
        // offset of 0 horizontally and 3dp down; AutoSize converts each dp value to pixels.
        ShadowDrawable.setShadowDrawable(helper.itemView, Color.parseColor("#ffffff"), AutoSizeUtils.dp2px(mContext, 8),
                Color.parseColor("#1a323f4b"), AutoSizeUtils.dp2px(mContext, 8), 0, AutoSizeUtils.dp2px(mContext, 3));
        helper.setGone(R.id.arrow, !isPreviewMode);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
