/*
 * A plain RecyclerView adapter for company photos whose drawables are loaded elsewhere and pushed
 * in by position. Each bind shows the cached drawable as the tile background. Until one arrives,
 * the tile has a white background and a loading animation. The caller supplies the photo list,
 * which only sets the item count, and a click listener. bitMapChange replaces the cache and
 * refreshes one row.
 */
package net.sollavan.zhitong.position.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ComPhotoItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.util.ResourceUtils;

public class CompanyPhotoListAdapter extends RecyclerView.Adapter<CompanyPhotoListAdapter.ViewHolder> {
    private String TAG = JobComDetailActivity.class.getSimpleName() + " Adapter";

    List<ComPhotoItem> comPhotoItems;
    /**
     * Cache of ready drawables keyed by adapter position, filled only through bitMapChange.
     */
    Map<Integer, Drawable> bitmapMap;
    private boolean canLoad = false;

    private Listener listener;

    public CompanyPhotoListAdapter(List<ComPhotoItem> comPhotoItems, Listener listener) {
        this.comPhotoItems = comPhotoItems;
        bitmapMap = new HashMap<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_company_photo_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (bitmapMap.containsKey(position)) {
            holder.ivPhoto.setBackground(bitmapMap.get(position));
            holder.ivLoading.setVisibility(View.GONE);
        } else {
            // A tile without a drawable gets a white background and a visible loading image. The
            // loading image is loaded with the application context, so it is not tied to an
            // activity lifecycle.
            holder.ivPhoto.setBackground(ResourceUtils.getDrawable(R.mipmap.white));
            GlideApp.with(BaseApplication.getInstance().getApplicationContext())
                    .load(R.drawable.company_pic_loading)
                    .into(holder.ivLoading);
            holder.ivLoading.setVisibility(View.VISIBLE);
        }
        // The listener receives the position captured at bind time, which can be out of date if
        // items move without a rebind.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return comPhotoItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivLoading;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo_companyPhotoListItems);
            ivLoading = (ImageView) itemView.findViewById(R.id.iv_loading_companyPhotoListItems);
        }
    }

    /**
     * The whole cache is replaced by the given map, but only the given position is notified. Other
     * rows pick up their new drawables on their next bind. For example, a map with keys 0 to 2 and
     * position 2 redraws row 2 at once.
     */
    public void bitMapChange(int position, Map<Integer, Drawable> map) {
        if (!bitmapMap.isEmpty())
            bitmapMap.clear();
        bitmapMap.putAll(map);
        Log.e(TAG, "bitMapChange: changed position:" + position);
        notifyItemChanged(position);
    }

    public interface Listener {
        void onClick(View view, int position);
    }

}
