/*
 * Shows search suggestions as one list: history words first, then hot words, each with the typed
 * keyword tinted in the primary color and an icon that tells a history entry from a hot one.
 * updateLinkData builds the list and records in hotLinkPos where history ends. convert reads that
 * field together with the item's index in the data to choose the icon, so both are set by the same
 * update before rows bind.
 */
package net.sollavan.zhitong.position.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SearchLinkResult;

import org.apache.commons.lang3.StringUtils;

public class JobLinkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

   /**
    * Last keyword passed to updateLinkData; getSpannableByKey tints its first case-insensitive
    * match in each item.
    */
   private String keyWord;

   /**
    * Index of the last history word in the adapter data, or -1; rows at or before this index get
    * the history icon.
    */
   private int hotLinkPos;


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
        // Binds the link-item layout, whose icon and name views convert looks up by id.
        this(R.layout.layout_item_link_job);
    }


    public void updateLinkData(String keyWord, SearchLinkResult result) {

        this.keyWord = keyWord;
        List<String> linkItemList = new ArrayList<>();
        if (result != null) {
            if (result.getHistoryWords() != null) {
                linkItemList.addAll(result.getHistoryWords());
            }
            if (result.getHotWords() != null) {
                linkItemList.addAll(result.getHotWords());
            }
            // Index of the last history entry. For example, 3 history words give 2, and an empty
            // or missing history list gives -1, which marks a list of hot words only.
            hotLinkPos = result.getHistoryWords() != null ? result.getHistoryWords().size() - 1 : -1;
        }

        // A null result passes null instead of the built list, and it updates keyWord but leaves
        // hotLinkPos as it was.
        setNewData(result == null ? null : linkItemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The position comes from indexOf, so a string that appears twice gets the index of its
        // first copy; a hot word equal to a history word therefore shows the history icon.
        int pos = getData().indexOf(item);
        ImageButton ibIcon = helper.getView(R.id.job_research_icon);
        TextView tvItemName = helper.getView(R.id.job_research_name);

        tvItemName.setText(getSpannableByKey(item));

        // -1, or an index past the end of the data, means no usable history boundary, so every row
        // gets the hot-search icon.
        if (hotLinkPos == -1 || hotLinkPos >= getData().size()) {
            // 说明历史记录为空则显示热门搜索图标
            ibIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_research));
            return;
        }

        // With 3 history words hotLinkPos is 2, so indexes 0 to 2 get the history icon and index 3
        // onward the hot icon.
        if (pos <= hotLinkPos) {
            // 历史纪录
            ibIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_research_history));
        } else {
            ibIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_research));
        }
    }

    private String captureUpperCase(String str) {
        char[] cs = str.toCharArray();
        cs[0] -= 32;
        return String.valueOf(cs);

    }

    private CharSequence getSpannableByKey(String text) {
        String targetStr = text;
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(targetStr)) {

            builder.append(targetStr);

            // indexOfIgnoreCase returns -1 when keyWord is null or not found, which leaves the
            // text unstyled; only the first match is tinted.
            int pos = StringUtils.indexOfIgnoreCase(targetStr, keyWord);
            if (pos != -1) {
                // The span covers keyWord.length() characters from the match; keyword "java" in
                // "Senior Java" starts at 7 and spans 7 to 11.
                builder.setSpan(
                        new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_per_primary)), pos, pos + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } else {
            // Null or empty text is returned as it came in, without a builder.
            return text;
        }

        return builder;
    }


}
