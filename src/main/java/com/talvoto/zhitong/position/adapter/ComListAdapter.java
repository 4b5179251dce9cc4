/*
 * Shows company search results by name and colours the first case-insensitive match of the search
 * keyword with the accent colour. The keyword set through setKeyWord is read on every bind, so
 * rows reflect the last keyword once they are rebound.
 */
package com.talvoto.zhitong.position.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.SearchComItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.apache.commons.lang3.StringUtils;

public class ComListAdapter extends BaseQuickAdapter<SearchComItem, BaseViewHolder> {

    private String keyWord;

    public ComListAdapter() {
        super(R.layout.layout_item_link_job);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchComItem searchComItem) {
        TextView tvName = (TextView) baseViewHolder.getView(R.id.job_research_name);
        String name = searchComItem.getComName();
        // containsIgnoreCase is false when the name or keyword is null, which sends that case to
        // the plain-text branch. An empty keyword matches at index 0 and colours nothing.
        if (StringUtils.containsIgnoreCase(name, keyWord)) {

            int start = StringUtils.indexOfIgnoreCase(name, keyWord);
            String key = keyWord;
            int searchKeyColor = BaseApplication.getInstance().getResources().getColor(R.color.colorAccent);
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(searchKeyColor);
            // Only the first occurrence is coloured, e.g. name "Abc abc" with keyword "abc"
            // colours characters 0 to 3, matching the keyword's length.
            builder.setSpan(redSpan, start, start + key.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvName.setText(builder);
        } else {
            tvName.setText(name);
        }
    }
}
