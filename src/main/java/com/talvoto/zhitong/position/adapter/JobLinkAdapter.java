/*
 * Shows search suggestions as one list: history words first, then hot words. The search keyword is
 * coloured red inside each suggestion. It remembers where the history part ends, so those rows get
 * a history icon and the rest get the plain search icon.
 */
package com.talvoto.zhitong.position.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.SearchLinkResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobLinkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the last history word in the merged list, or -1 when there is none. An empty
     * history list also gives -1, because size() - 1 is -1.
     */
    private int hotLinkPos;
    private String keyWord;

    public JobLinkAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public JobLinkAdapter(@Nullable List<String> data) {
        super(data);
    }

    public JobLinkAdapter(int layoutResId) {
        super(layoutResId);
    }

    public JobLinkAdapter() {
        this(R.layout.layout_item_link_job);
    }

    /**
     * With 2 history words and 3 hot words, the data becomes [h1, h2, x, y, z] and hotLinkPos
     * becomes 1. A null result clears the list and leaves hotLinkPos as it was.
     */
    public void updateLinkData(String keyWord, SearchLinkResult linkResult) {
        this.keyWord = keyWord;
        List<String> tmpData = new ArrayList<>();

        if (linkResult != null) {
            //数据渲染
            if(linkResult.getHistoryWords() != null ) tmpData.addAll(linkResult.getHistoryWords());
            if(linkResult.getHotWords() != null ) tmpData.addAll(linkResult.getHotWords());

            //记录分段位置
            hotLinkPos = linkResult.getHistoryWords() != null ? linkResult.getHistoryWords().size() -1 : -1;
        }

        //回填数据
        setNewData(linkResult == null ? null : tmpData);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The position comes from indexOf, which finds the first equal string. A word in both
        // lists therefore gets its history index in both rows.
        int pos = getData().indexOf(item);

        ImageButton ibRecent = helper.getView(R.id.job_research_icon);
        TextView tvName = helper.getView(R.id.job_research_name);

        tvName.setText(getSpannableByKey(item));

        // Rows at or before hotLinkPos, here indexes 0 and 1 in the example above, get the history
        // icon.
        if (hotLinkPos != -1 && hotLinkPos < getData().size() && pos <= hotLinkPos) {
            ibRecent.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_research_history));
        } else {
            ibRecent.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_research));

        }
    }

    private CharSequence getSpannableByKey(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(content)) {
            spannableStringBuilder.append(content);

            // First tries the keyword as typed. If that is not found, it tries the keyword with
            // its first character shifted to upper case, so "java" also matches in "Java dev", at
            // 0..4.
            int start = content.indexOf(keyWord);
            int startUpper = content.indexOf(captureUpperCase(keyWord));

            // Only the first match is coloured, and the span length is the keyword's length.
            if (start != -1 || startUpper != -1) {
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(
                                mContext.getResources().getColor(R.color.color_com_red)),
                        start == -1 ? startUpper : start,
                        (start == -1 ? startUpper : start) +
                                keyWord.length(), spannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableStringBuilder;

        } else {
            return content;
        }
    }

    /**
     * Subtracts 32 from the first char, which turns an ASCII lowercase letter into its capital.
     * The keyword must have at least one character, since cs[0] is indexed.
     */
    private String captureUpperCase(String str) {

        char[] cs = str.toCharArray();
        cs[0] -= 32;

        return String.valueOf(cs);

    }
}
