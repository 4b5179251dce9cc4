/*
 * Renders recruitment entries as an image with a title below it, loading the image through the
 * app's Glide setup and forwarding image taps to an OnClickItemListener.
 */
package com.talvoto.zhitong.me.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.WeiRecruitmentItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WeiRecruitmentAdapter extends BaseQuickAdapter<WeiRecruitmentItem
    , BaseViewHolder> {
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
    GlideApp.with(mContext).load(item.getStaticImage())
        .loadWeiRecruitment().into(ivBg);
    // mListener is read at click time, so a listener set after binding still receives taps; with
    // none set, the tap does nothing.
    ivBg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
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
