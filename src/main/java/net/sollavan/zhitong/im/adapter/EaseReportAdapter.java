/*
 * Shows report reasons as text rows with a single-choice check icon. The icon image depends on the
 * company-version flag, and the icon is visible only on the row whose position equals pickPos.
 * notifyPickItem stores the choice and redraws 200 ms later. The no-argument constructor uses the
 * report item layout.
 */
package net.sollavan.zhitong.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public class EaseReportAdapter extends BaseQuickAdapter<String, EaseReportAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first row shows as picked before any choice is made.
     */
    private int pickPos;

    public void notifyPickItem(int position) {
        pickPos = position;
        // Unlike EasePickPosAdapter, no range check is applied; the redraw needs the adapter to be
        // attached to a RecyclerView.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 200);
    }

    public int getPickPos() {
        return pickPos;
    }

    public EaseReportAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public EaseReportAdapter(@Nullable List<String> data) {
        super(data);
    }

    public EaseReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    public EaseReportAdapter() {
        this(R.layout.ease_item_report);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        helper.mTextLabel.setText(item);

        // The version flag is read from preferences on every bind, and the icon is set even on
        // rows where it stays hidden.
        if (SPUtils.getInstance().getVersionTypeIsCom()){
            helper.mImageViewPick.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_correct_blue));
        } else {
            helper.mImageViewPick.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_checkbox_checked_per_blue));
        }
        helper.mImageViewPick.setVisibility(pickPos == helper.getAdapterPosition() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Finds the label and check views once per inflated row so that convert does no lookups.
     */
    class ViewHolder extends BaseViewHolder {

        TextView mTextLabel;
        ImageView mImageViewPick;

        public ViewHolder(View view) {
            super(view);
            mTextLabel = (TextView) view.findViewById(R.id.ease_report_label);
            mImageViewPick = (ImageView) view.findViewById(R.id.ease_report_pick);
        }
    }
}
