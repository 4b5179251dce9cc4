/*
 * Binds rows for followed companies. Each row shows a rounded logo, a name, an info label, up to
 * three nested position rows, and a position count with a "more" button. Position and "more"
 * clicks go to an optional listener. Clicking a position also marks it as read and redraws that
 * nested row.
 */
package net.sollavan.zhitong.notice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.AttentionComItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;

/**
 * 通告 - 关注的公司
 * layout_care_notice
 */

public class CareNoticeAdapter extends BaseQuickAdapter<AttentionComItem, BaseViewHolder> {

    /**
     * Optional; while it is null, clicks on positions and on "more" do nothing.
     */
    private CareNoticeAdapter.OnCareNoticeClickListener mListener;

    public void setOnCareNoticeClickListener(CareNoticeAdapter.OnCareNoticeClickListener listener) {
        mListener = listener;
    }

    /**
     * onPosClick receives the position's index within the nested list, which is capped at three.
     */
    public interface OnCareNoticeClickListener {
        void onMoreClick(AttentionComItem item);

        void onPosClick(AttentionComItem.PosItem item ,int position);
    }

    public CareNoticeAdapter(int layoutResId, @Nullable List<AttentionComItem> data) {
        super(layoutResId, data);
    }

    public CareNoticeAdapter(@Nullable List<AttentionComItem> data) {
        super(data);
    }

    public CareNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CareNoticeAdapter() {
        // The no-argument constructor uses the care-notice row layout.
        this(R.layout.layout_care_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionComItem item) {
        ImageView logoImg = helper.getView(R.id.notice_common_item_comLog);// 公司logo
        TextView comName = helper.getView(R.id.notice_common_item_comName);
        TextView comInfoTv = helper.getView(R.id.notice_common_item_comInfo);// 性质 规模 行业
        RecyclerView mRecyclerView = helper.getView(R.id.recommend_layout_recycleView);
        LinearLayout mBtnLayout = helper.getView(R.id.notice_common_item_btn_layout);
        TextView mPosCount = helper.getView(R.id.notice_common_item_posCount);
        Button mBtnMore = helper.getView(R.id.notice_common_item_morePos);

        // The corner radius is a 4dp dimension converted to pixels. The placeholder and error
        // image are the same default company logo.
        int imageRound = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        RequestOptions cornerTransform = new RequestOptions()
                .transform(new CornersTransform(imageRound));
        cornerTransform.placeholder(R.mipmap.icon_default_com_logo_44dp).error(R.mipmap.icon_default_com_logo_44dp);
        GlideApp.with(mContext).load(item.getLogoPath()).apply(cornerTransform).into(logoImg);

        // Uses the short name if it is not empty; otherwise it falls back to the full company
        // name.
        comName.setText(TextUtils.isEmpty(item.getComShortName()) ? item.getComName() : item.getComShortName());
        comName.getPaint().setFakeBoldText(true);
        comInfoTv.setText(buildComInfoLabel(item));

        // 推荐职位列表
        if (item.getPosItemList() == null || item.getPosItemList().size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            helper.setVisible(R.id.notice_common_item_line, false);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.notice_common_item_line, true);
            // A new layout manager and nested adapter are made on every bind, because recycled
            // rows may have shown another company.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            CareNoticePosItemAdapter adapter = new CareNoticePosItemAdapter();
            // subList is a view of the item's own list, capped at three. A company with five
            // positions shows indexes 0 to 2.
            adapter.setNewData(item.getPosItemList().subList(0, Math.min(item.getPosItemList().size(), 3)));
            adapter.bindToRecyclerView(mRecyclerView);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mListener != null) {
                        mListener.onPosClick((AttentionComItem.PosItem) adapter.getItem(position) , position);
                        ((AttentionComItem.PosItem) adapter.getItem(position)).setRead(true);
                        // Redraws only the clicked nested row, which hides its unread marker.
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }

        // 职位数量
        mBtnLayout.setVisibility(item.getPosCount() > 0 ? View.VISIBLE : View.GONE);
        // The count comes from getPosCount, not from the size of the list, so it can be larger
        // than the three rows shown.
        mPosCount.setText(String.valueOf(item.getPosCount()));
        // The button appears only when the count is above the three-row cap. A count of 3 hides
        // it; a count of 4 shows it.
        mBtnMore.setVisibility(item.getPosCount() > 3 ? View.VISIBLE : View.GONE);

        // Clears any click listener that a recycled row's button layout may still hold.
        mBtnLayout.setOnClickListener(null);
        // A new listener is made on each bind so that it captures this row's item.
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMoreClick(item);
                }
            }
        });
    }

    /**
     * Joins only the parts that are not empty, with two spaces between them, and adds 人 after the
     * employee count. Property "A", employees "50" and an empty industry give "A  50人".
     */
    private String buildComInfoLabel(AttentionComItem item) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getPropertyStr())) {
            sb.append(item.getPropertyStr());
        }
        if (!TextUtils.isEmpty(item.getEmployeeNumberStr())) {
            if (sb.toString().length() > 0) sb.append("  ");
            sb.append(String.format("%s人", item.getEmployeeNumberStr()));
        }
        if (!TextUtils.isEmpty(item.getIndustry())) {
            if (sb.toString().length() > 0) sb.append("  ");
            sb.append(item.getIndustry());
        }
        return sb.toString().length() > 0 ? sb.toString() : "";
    }

    /**
     * 生成 关注的公司 显示标签数据
     *
     * @param item 公司
     * @return 标签数据
     */
    private String buildAttentionLabel(AttentionComItem item) {
        return item.getPropertyStr() + "丨" + item.getEmployeeNumberStr()
                + "人丨" + item.getIndustry();
    }

}
