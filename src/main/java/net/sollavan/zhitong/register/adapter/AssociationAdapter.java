/*
 * Adapter for keyword suggestions whose items may be Strings, JobBean or
 * AssociationListResult.PosType. Each item is reduced to a display label, and the first
 * case-insensitive match of the current keyword in that label is colored. setData replaces the
 * list and the keyword together. getPickItemLabel and getAssociationType read an item's label and
 * type back by position. Items of any other type show an empty label.
 */
package net.sollavan.zhitong.register.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.AssociationListResult;
import net.sollavan.zhitong.data.result.JobBean;

import org.apache.commons.lang3.StringUtils;

public class AssociationAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    /**
     * Set only by setData. While it is null, StringUtils.containsIgnoreCase returns false, so rows
     * show plain text.
     */
    private String keyword;

    public AssociationAdapter() {
        super(R.layout.layout_item_association);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Uses the same type dispatch as getPickItemLabel, so the shown text and the picked label
        // agree.
        String content = "";
        if (item instanceof String) {
            content = (String) item;
        }else if (item instanceof JobBean){
            content = ((JobBean) item).name;
        }else if (item instanceof AssociationListResult.PosType) {
            content = ((AssociationListResult.PosType) item).getPosName();
        }
        // highlight the matched keyword
        if (StringUtils.containsIgnoreCase(content,keyword)) {
            // Example: content "Java Developer" with keyword "dev" gives indexStart 5, and the
            // span 5..8 colors "Dev" while keeping the content's own casing.
            int indexStart = StringUtils.indexOfIgnoreCase(content, keyword);
            int colorInt = BaseApplication.getInstance().getResources().getColor(R.color.button_per_primary);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            ssb.setSpan(new ForegroundColorSpan(colorInt), indexStart, indexStart + keyword.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_content, ssb);
        }else {
            helper.setText(R.id.tv_content, content);
        }

        // Only JobBean rows set a background: a null hasChild gives association_orange_color, and
        // any non-null value gives white.
        if(item instanceof JobBean){
            if(((JobBean) item).hasChild == null){
                helper.itemView.setBackground(ContextCompat.getDrawable(helper.itemView.getContext(), R.color.association_orange_color));
            }else{
                helper.itemView.setBackground(ContextCompat.getDrawable(helper.itemView.getContext(), R.color.white));
            }
        }

    }

    public void setData(List<T> data, String keyword) {
        // The keyword is stored right after setNewData, before any row is rebound, so the rebound
        // rows pick up the new highlight.
        super.setNewData(data);
        this.keyword = keyword;
    }

    public String getPickItemLabel(int position) {
        // position must lie inside mData; a value outside it throws IndexOutOfBoundsException.
        T item = mData.get(position);
        String label = "";
        if (item instanceof String) {
            label = (String) item;
        }else if (item instanceof JobBean){
            label = ((JobBean) item).name;
        }else if (item instanceof AssociationListResult.PosType) {
            label = ((AssociationListResult.PosType) item).getPosName();
        }
        return label;
    }

    public int getAssociationType(int position) {
        T item = mData.get(position);
        // Stays -1 for any item that is not a PosType, such as a String or JobBean suggestion.
        int posType = -1;
        if (item instanceof AssociationListResult.PosType) {
            posType = ((AssociationListResult.PosType) item).getPosType();
        }
        return posType;
    }
}
