/*
 * Binds the rows of a list of saved job posts. Each row shows the post name, salary, a short line
 * of requirements, the refresh date, the company and a line on how quickly the HR replies. The row
 * also shows marks for urgent and closed posts. A tap on the row's button reports the row position
 * and item to the listener set through setOnCollectListener. The requirement and HR lines are
 * built by private helpers, and long addresses are cut short.
 */
package com.talvoto.zhitong.me.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.CollectPosItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectPosAdapter extends BaseQuickAdapter<CollectPosItem, BaseViewHolder> {

    /**
     * Separator placed between parts of the requirement line.
     */
    private static final String LINK_TAG = "丨";

    /**
     * May be null; clicks are then ignored.
     */
    private CollectListener collectListener;

    public CollectPosAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public CollectPosAdapter(@Nullable List data) {
        super(data);
    }

    public CollectPosAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CollectPosAdapter() {
        // The no-argument form uses the saved-post row layout.
        this(R.layout.layout_recycle_favorite_pos);
    }

    public void setOnCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, CollectPosItem item) {
        TextView mRecommendPosName = helper.getView(R.id.recommend_pos_name);
        TextView mRecommendPosSalary = helper.getView(R.id.recommend_pos_salary);
        TextView mRecommendPosRequire = helper.getView(R.id.recommend_pos_require);
        TextView mRecommendPosTime = helper.getView(R.id.recommend_pos_time);
        TextView mRecommendPosComName = helper.getView(R.id.recommend_pos_company_name);
        TextView mRecommendPosHrContent = helper.getView(R.id.recommend_pos_hr_content);

        TextView mRecommendUrgent = helper.getView(R.id.recommend_pos_urgent);

        ImageView mRecommendComLogo = helper.getView(R.id.recommend_pos_company_log);
        ImageView mOverTime = helper.getView(R.id.favorite_status_over_time);

        Button mCollect = helper.getView(R.id.favorite_do_action);

        mRecommendPosName.setText(item.getPosName());
        mRecommendPosSalary.setText(item.getSalaryStr());
        mRecommendPosRequire.setText(getRequireContent(item));
        mRecommendPosTime.setText(TimeUtils.millis2String(item.getFreDate(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));

        mRecommendUrgent.setVisibility(item.isUrgent() ? View.VISIBLE : View.GONE);

        // A status of 0 shows the expired image; any other status hides it.
        mOverTime.setVisibility(item.getPosStatus() == 0 ? View.VISIBLE : View.GONE);

        // The position is worked out once, at bind time, from the item's first equal entry in the
        // data list; indexOf returns -1 if the item is not there.
        final int cusPos = getData().indexOf(item);

        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets the
                // click.
                if (collectListener != null) {
                    collectListener.onCollectChangeListener(cusPos, item);
                }
            }
        });

        // loadCompanyLog comes from the app's Glide extension and sets how the company logo is
        // loaded.
        GlideApp.with(mContext).load(item.getLogoUrl()).loadCompanyLog().into(mRecommendComLogo);

        mRecommendPosComName.setText(item.getComName());
        mRecommendPosHrContent.setText(getHrLinkContent(item));
    }

    /**
     * Joins location, work years and degree, skipping any empty one. Location and years are each
     * followed by a separator, and degree by none. For example, location A, years B and degree C
     * give A丨B丨C.
     */
    private String getRequireContent(CollectPosItem item) {
        StringBuilder mBuilder = new StringBuilder();

        // The shortened address is checked rather than the raw one, so a null or empty location
        // adds nothing.
        if (!TextUtils.isEmpty(subStreetAddress(item.getJobLocationStr()))) {
            mBuilder.append(subStreetAddress(item.getJobLocationStr())).append(LINK_TAG);
        }

        if (!TextUtils.isEmpty(item.getReqWorkYearStr())) {
            mBuilder.append(item.getReqWorkYearStr()).append(LINK_TAG);
        }

        if (!TextUtils.isEmpty(item.getReqDegreeStr())) {
            mBuilder.append(item.getReqDegreeStr());
        }

        return mBuilder.toString();
    }

    /**
     * Returns an empty string when there is no defeat rate. A rate of "0" gives 比一般的HR快, and "35"
     * gives 比35%的HR快.
     */
    private String getHrLinkContent(CollectPosItem item) {
        StringBuilder mBl = new StringBuilder();

        if (!TextUtils.isEmpty(item.getDefeatRate())) {
            mBl.append("比" + (item.getDefeatRate().equals("0") ? "一般" : item.getDefeatRate() + "%") + "的HR快");
        }

        return mBl.toString();
    }

    private String subStreetAddress(String address) {
        // Addresses of 12 characters or fewer, and empty ones, are returned as they are. A
        // 13-character address becomes its first 6 characters followed by "...".
        if (TextUtils.isEmpty(address) || address.length() <= 12) {
            return address;
        } else {
            return address.substring(0, 6) + "...";
        }
    }

    /**
     * Reports a tap on a row's button together with that row's position and item.
     */
    public interface CollectListener {
        void onCollectChangeListener(int pos, CollectPosItem item);
    }
}
