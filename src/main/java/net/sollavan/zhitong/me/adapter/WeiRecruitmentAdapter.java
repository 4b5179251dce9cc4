/*
 * Binds each WeiRecruitmentItem in a BaseQuickAdapter list to layout_item_wei_recruitment. The
 * item's static image is loaded with GlideApp into iv_bg and its title goes to tv_content. A tap
 * on the image is passed, with that item, to an optional listener.
 */
package net.sollavan.zhitong.me.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.WeiRecruitmentItem;
import net.sollavan.zhitong.loader.GlideApp;

public class WeiRecruitmentAdapter extends BaseQuickAdapter<WeiRecruitmentItem, BaseViewHolder> {

    /**
     * May be null; image taps are then ignored.
     */
    private OnClickItemListener mListener;

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    public WeiRecruitmentAdapter() {
        super(R.layout.layout_item_wei_recruitment);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WeiRecruitmentItem item) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        GlideApp.with(mContext).load(item.getStaticImage()).loadWeiRecruitment().into(ivBg);
        // Set again on every convert, replacing the previous listener, so a recycled row reports
        // the item it now shows rather than an earlier one.
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onClickImage(item);
                }
            }
        });

        helper.setText(R.id.tv_content, item.getTitle());
    }

    public interface OnClickItemListener {
        void onClickImage(WeiRecruitmentItem item);
    }

}
