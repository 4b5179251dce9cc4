/*
 * Binds each RecommendJobItem to the recommendation row: title, salary text, a company-and-contact
 * line, a location/experience/degree line and a circular logo image. The two label lines come from
 * helper methods that join only the non-empty fields with the 丨 separator.
 */
package com.talvoto.zhitong.position.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 推荐岗位
 */
public class RecommendPositionListAdapter extends BaseQuickAdapter<RecommendJobItem, BaseViewHolder> {

  public RecommendPositionListAdapter(int layoutResId, @Nullable List<RecommendJobItem> data) {
    super(layoutResId, data);
  }

  public RecommendPositionListAdapter(@Nullable List<RecommendJobItem> data) {
    super(data);
  }

  public RecommendPositionListAdapter(int layoutResId) {
    super(layoutResId);
  }

  /**
   * Defaults to the recommendation row layout. The data-only constructor passes no layout id at
   * all.
   */
  public RecommendPositionListAdapter() {
    this(R.layout.layout_item_recommend_position_list);
  }

  @Override protected void convert(BaseViewHolder helper, RecommendJobItem item) {
    TextView mTitle = helper.getView(R.id.mTitle);
    TextView mSalary = helper.getView(R.id.mSalary);
    TextView mContent = helper.getView(R.id.mContent);
    ImageView avatar = helper.getView(R.id.avatar);

    helper.setText(R.id.com_name, buildComNameLabel(item));

    mTitle.setText(item.getPosName());

    mSalary.setText(item.getSalaryStr());

    mContent.setText(buildPosContentLabel(item));

    // mContext is the library adapter's context. The logo URL goes through the GlideApp request
    // with its loadCircleCompanyLog option and into the avatar view.
    GlideApp.with(mContext).load(item.getLogoUrl()).loadCircleCompanyLog().into(avatar);
  }

  /* 构建岗位描述标签  上海 丨 3-5年 丨 本科 */
  private String buildPosContentLabel(RecommendJobItem recommendJobItem) {
    // Location and work-year are each followed by 丨 when present, and degree is appended last.
    // With all three set the label is 上海丨3-5年丨本科, without location it is 3-5年丨本科, and with all
    // three empty it is an empty string.
    StringBuilder stringBuilder = new StringBuilder();
    if (!TextUtils.isEmpty(recommendJobItem.getWorkLocationStr())){
      stringBuilder.append(recommendJobItem.getWorkLocationStr()).append("丨");
    }
    if (!TextUtils.isEmpty(recommendJobItem.getReqWorkYearStr())){
      stringBuilder.append(recommendJobItem.getReqWorkYearStr()).append("丨");
    }
    if (!TextUtils.isEmpty(recommendJobItem.getReqDegreeStr())){
      stringBuilder.append(recommendJobItem.getReqDegreeStr());
    }
    return stringBuilder.toString().length() > 0 ? stringBuilder.toString() : "";
  }

  /* 公司名称合并HR 名称标签 */
  private String buildComNameLabel(RecommendJobItem recommendJobItem) {
    // The company name gets a following 丨 only when it is non-empty, then the contact person is
    // appended. With both set the label reads company丨person.
    StringBuilder stringBuilder = new StringBuilder();
    if (!TextUtils.isEmpty(recommendJobItem.getComName())){
      stringBuilder.append(recommendJobItem.getComName()).append("丨");
    }

    if (!TextUtils.isEmpty(recommendJobItem.getContactPerson())){
      stringBuilder.append(recommendJobItem.getContactPerson());
    }
    return stringBuilder.toString().length() > 0 ? stringBuilder.toString() : "";
  }
}
