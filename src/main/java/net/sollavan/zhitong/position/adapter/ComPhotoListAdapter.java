/*
 * Binds company photo tiles. Each photo URL is loaded through Glide with rounded corners, and
 * every bind and every load outcome is logged. The only state is a running counter shared by all
 * binds of the instance, which appears in the log lines.
 */
package net.sollavan.zhitong.position.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ComPhotoItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;

public class ComPhotoListAdapter extends BaseQuickAdapter<ComPhotoItem, BaseViewHolder> {
    /**
     * Counts image loads started by this adapter instance. It is only used for logging.
     */
    int count = 0;
    public ComPhotoListAdapter() {
        this(R.layout.items_company_photo_list);
    }

    public ComPhotoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ComPhotoListAdapter(int layoutResId, @Nullable List<ComPhotoItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComPhotoItem item) {
        ImageView ivImage = helper.getView(R.id.iv_photo_companyPhotoListItems);
        // The dp_4 dimension comes back in pixels and is truncated to an int before it is used as
        // the corner radius.
        int radiu = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CornersTransform(radiu));
        {
            GlideApp.with(mContext)
                    .load((item.getPhotoUrl()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e(TAG, "onLoadFailed: "+count);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.e(TAG, "onResourceReady: "+count);
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .into(ivImage);
            // Incremented after the request is started, so the first bind logs "convert 1".
            count++;
            Log.e(TAG, "convert "+count+": "+item.getPhotoUrl() );
        }

    }
}
