/*
 * Binds company video tiles: a rounded-corner cover image loaded through Glide, the play count and
 * the duration text.
 */
package net.sollavan.zhitong.position.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ComVideoItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;

public class ComVideoListAdapter extends BaseQuickAdapter<ComVideoItem, BaseViewHolder> {

    public ComVideoListAdapter() {
        super(R.layout.layout_item_com_video_list);
    }

    public ComVideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ComVideoListAdapter(int layoutResId, @Nullable List<ComVideoItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComVideoItem item) {
        ImageView mCover = helper.getView(R.id.mCover);
        ImageView mPlay = helper.getView(R.id.mPlay);
        TextView mViewCount = helper.getView(R.id.mViewCount);
        TextView mDuration = helper.getView(R.id.mDuration);
        // The 4dp dimension is converted to whole pixels and passed to the corner transform, the
        // same treatment the photo tiles get.
        int radiu = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CornersTransform(radiu));
        GlideApp.with(mContext).load(item.getVideoLogoUrl()).apply(requestOptions).into(mCover);
        // Converted with String.valueOf because setText given a bare int would treat it as a
        // string resource id.
        mViewCount.setText(String.valueOf(item.getVideoPlayNum()));
        // Duration is shown exactly as the item supplies it, with no formatting here.
        mDuration.setText(item.getVideoDuration());
    }
}
