/*
 * Binds company search results as a single name line. The first case-insensitive occurrence of the
 * current keyword is coloured with the accent colour.
 */
package net.sollavan.zhitong.position.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.SearchComItem;

import org.apache.commons.lang3.StringUtils;

public class ComListAdapter extends BaseQuickAdapter<SearchComItem, BaseViewHolder>{

    /**
     * Null until setKeyWord is called. Commons-lang containsIgnoreCase returns false for a null
     * search string, so names then show uncoloured.
     */
    private String keyWord;

    public ComListAdapter() {
        super(R.layout.layout_item_link_job);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchComItem item) {

        TextView textView = helper.getView(R.id.job_research_name);
        final String comName = item.getComName();

        if (StringUtils.containsIgnoreCase(comName, keyWord)){
            // Example: name "Acme Tech" with keyword "tech" gives iStart 5, so the span covers
            // characters 5 to 9.
            int iStart = StringUtils.indexOfIgnoreCase(comName, keyWord);
            int bColor = BaseApplication.getInstance().getResources().getColor(R.color.colorAccent);
            SpannableStringBuilder spanBulidder = new SpannableStringBuilder(comName);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(bColor);
            spanBulidder.setSpan(blueSpan, iStart, iStart+keyWord.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spanBulidder);

        }else {
            textView.setText(comName);
        }
    }


}
