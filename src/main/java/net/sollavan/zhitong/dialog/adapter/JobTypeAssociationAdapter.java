/*
 * Shows job-type search suggestions, each as "type(name)" with the searched keyword coloured
 * inside the name part, plus a second line joining the type's rank list with " > ". The keyword
 * must be passed through setNewData together with the data, because convert reads it on every
 * bind.
 */
package net.sollavan.zhitong.dialog.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.AssociationListResult;

import org.apache.commons.lang3.StringUtils;

public class JobTypeAssociationAdapter extends BaseQuickAdapter<AssociationListResult.PosType, BaseViewHolder> {
    private Set<Integer> select;
    private String keyword; // 搜索的名字

    public JobTypeAssociationAdapter() {
        super(R.layout.layout_job_type_association);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssociationListResult.PosType item) {
        String name = item.getPosTypeStr() + "(" + item.getPosName() + ")";
        StringUtils.indexOfIgnoreCase(name, keyword);
        // The match is searched in the name alone, so it is shifted by the type text length plus
        // one for the opening bracket; a null keyword gives -1 from StringUtils and no colour.
        int start = StringUtils. indexOfIgnoreCase(item.getPosName(),keyword);//指定要替换的子字符串的起始下标
        int color = BaseApplication.getInstance().getResources().getColor(R.color.color_per_primary);
        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        if (start > -1) {
            // E.g. type "Java", name "Senior dev", keyword "dev": start is 7, so the span runs
            // from 12 to 15 in "Java(Senior dev)", covering "dev".
            int end = start + item.getPosTypeStr().length() + 1 + keyword.length();//指定要替换的子字符串的结束下标
            sb.setSpan(new ForegroundColorSpan(color), item.getPosTypeStr().length() + start + 1,  end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        helper.setText(R.id.name, sb);
        helper.setText(R.id.tv_job_type, StringUtils.join(item.getPosTypeStrRankList(), " > "));
    }

    /**
     * 选择列表
     * @param select
     */
    public void setSelect(Set<Integer> select) {
        this.select = select;
    }

    public void setNewData(@Nullable List<AssociationListResult.PosType> data,String keyword) {
        this.keyword=keyword;
        super.setNewData(data);
    }
}
