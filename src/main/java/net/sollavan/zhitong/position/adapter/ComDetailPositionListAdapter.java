/*
 * Binds position cards for a company detail list: a title that can highlight a search keyword, an
 * urgent badge, salary, up to five single-line tags, and the contact's circular logo, name and
 * activity text. The keyword is adapter state set through setKeyWord and read by every later bind.
 * The nested tag adapter turns the chosen labels into views for the flow layout.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ComDetailPositionListAdapter extends BaseQuickAdapter<NetDataBean, BaseViewHolder> {

    /**
     * Starts empty, so titles render plain until a keyword is supplied.
     */
    private String keyWord = "";

    public ComDetailPositionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ComDetailPositionListAdapter(int layoutResId, @Nullable List<NetDataBean> data) {
        super(layoutResId, data);
    }

    public ComDetailPositionListAdapter() {
        this(R.layout.layout_item_com_detail_position_list);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetDataBean item) {
        TextView mTitle = helper.getView(R.id.mTitle);
        ImageView mUrgent = helper.getView(R.id.mUrgent);
        TextView mSalary = helper.getView(R.id.mSalary);
        TagFlowLayoutCompact mTags = helper.getView(R.id.mTags);

        ImageView mAvatar = helper.getView(R.id.mAvatar);
        TextView mContractName = helper.getView(R.id.mContractName);
        TextView mContractStatus = helper.getView(R.id.mContractStatus);

        if (TextUtils.isEmpty(keyWord)) {
            mTitle.setText(item.getPosName());
        } else {
            // Reached only with a non-empty keyword, which the index arithmetic in
            // getSpannableByKey relies on.
            mTitle.setText(getSpannableByKey(item.getPosName()));
        }
        mTitle.getPaint().setFakeBoldText(true);//加粗
        mUrgent.setVisibility(item.getUrgent() == 1 ? View.VISIBLE : View.GONE);
        mSalary.setText(item.getSalaryStr());
        mSalary.getPaint().setFakeBoldText(true);//加粗
        //设置标签
        mTags.setIsSingleLine(true);
        if (item.getComplexLabelList() != null && item.getComplexLabelList().size()>0) {
            mTags.setVisibility(View.VISIBLE);
            int size = item.getComplexLabelList().size();
            // At most five labels are shown. With eight labels the sublist covers indexes 0 to 4,
            // and with three it keeps all three. subList returns a view over the item's list, not
            // a copy.
            List<String> tags = item.getComplexLabelList().subList(0, Math.min(size, 5));
            mTags.setAdapter(new TagAdapter(tags, mContext));
        } else {
            mTags.setVisibility(View.GONE);
        }
        //商家头像
        RequestOptions options = new RequestOptions();
        // Placeholder and error image are both the default circular company logo, so an empty or
        // failing URL still shows a picture.
        options.placeholder(R.mipmap.icon_default_com_logo_circle).error(R.mipmap.icon_default_com_logo_circle);
        GlideApp.with(mContext).load(item.getComUserPictureUrl()).loadCircleCompanyLog().apply(options).into(mAvatar);
        //联系人及活跃状态
        mContractName.setText(item.getChatPosContactPerson());
        // A non-empty activity label from the item wins. Otherwise the online flag picks one of
        // two fixed phrases.
        if (item != null && item.getActiveLabel() != null && !item.getActiveLabel().isEmpty()) {
            mContractStatus.setText(item.getActiveLabel());
        } else {
            mContractStatus.setText(item.isChatPosContactPersonIsOnline() ? "刚刚活跃" : "近期内活跃");
        }

    }

    /**
     * An exact match is preferred. If there is none, a case-insensitive match found on upper-cased
     * copies is used, and only the first occurrence is coloured. For example, title "Java工程师" with
     * keyword "java" gives index1 -1 and index2 0, so characters 0 to 4 turn blue. An empty or
     * null title is returned as it is.
     */
    private CharSequence getSpannableByKey(String srcStr) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(srcStr)) {
            spannableStringBuilder.append(srcStr);
            int index1 = srcStr.indexOf(keyWord);
            int index2 = srcStr.toUpperCase().indexOf(keyWord.toUpperCase());
            if (!(index1 == -1 && index2 == -1)) {
                int startIndex = (index1 == -1 ? index2 : index1);
                int endIndex = startIndex + keyWord.length();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_per_blue)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableStringBuilder;
        }
        return srcStr;
    }

    private String captureUpperCase(String keyWord) {
        char[] cs = keyWord.toCharArray();
        cs[0] -= 32;
        return String.valueOf(cs);
    }

    /**
     * Supplies one display view per label string to TagFlowLayoutCompact.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }


        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String o) {
            // The view is inflated without a parent, so the layout's own params are dropped and
            // margins are set by hand: 8dp to the right and below each tag, none on the left or
            // top.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small_2, null);
            TextView view = contentView.findViewById(R.id.layout_pick_item);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            view.setLayoutParams(params);
            view.setText(o);
            return view;
        }

        @Override
        public boolean setSelected(int position, String o) {
            return false;
        }
    }

}
