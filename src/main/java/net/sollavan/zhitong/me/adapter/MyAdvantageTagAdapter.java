package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * Builds the tag views of a flow layout from a list of strings, each with a text chip and a delete
 * icon, and can end the list with a custom tag whose click asks the listener for a custom entry.
 * setNewData copies the strings and appends the custom tag's label when the end view is wanted,
 * and getView then draws the last position with the custom layout. Chip colours come from an
 * explicit colour pair if one is set, otherwise from whether the text is in the selected list.
 * Clicks report the tag's text to the listener.
 */
public class MyAdvantageTagAdapter extends FlowLayoutCompact.TagAdapter<String> {

    public static final int MODE_DELETE_SHOW = 100;
    public static final int MODE_DELETE_DISMISS = 101;
    private Listener mListener;
    private boolean hadEndView;
    /**
     * Snapshot of hadEndView taken in setNewData. getView checks this instead of hadEndView, so
     * the list content and the last-position check stay in step.
     */
    private boolean endViewAdded;
    private int mode;
    private List<String> selectedList;
    /**
     * -1 means unset; the colour override applies only when both this and textBg are set.
     */
    private int textColor = -1;
    private int textBg = -1;

    @IntDef({MODE_DELETE_SHOW, MODE_DELETE_DISMISS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    public MyAdvantageTagAdapter(Context context, @Mode int mode, boolean hadEndView, Listener listener) {
        super(context);
        this.hadEndView = false;
        this.mContext = context;
        this.mListener = listener;
        this.mode = mode;
        this.hadEndView = hadEndView;
        setNewData(Collections.<String>emptyList());
    }

    /**
     * Starts with no custom tag and an empty list; the selected list is used only for
     * highlighting.
     */
    public MyAdvantageTagAdapter(Context context, @Mode int mode, List<String> selectedList, Listener listener) {
        this(context, mode, false, listener);
        this.selectedList = selectedList;
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String s) {
        // The last entry is the appended 自定义 label only when endViewAdded is true; otherwise the
        // last position is an ordinary tag.
        if (position == mTagDataList.size() - 1 && endViewAdded) {
            View endView = LayoutInflater.from(mContext).inflate(R.layout.item_advantage_tag_custom, null);
            TextView text = endView.findViewById(R.id.tv_content_advantageTagCustomeItem);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCustom();
                    }
                }
            });

            return endView;
        }

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_advantage_tag, null);
        TextView content = itemView.findViewById(R.id.tv_content_advantageTagItem);
        ImageView delete = itemView.findViewById(R.id.iv_delete_advantageTagItem);
        if (mTagDataList != null && mTagDataList.get(position) != null) {
            content.setText(mTagDataList.get(position));
        }
        if (textColor != -1 && textBg != -1) {
            content.setTextColor(ResourceUtils.getColor(textColor));
            content.setBackground(ResourceUtils.getDrawable(textBg));
        } else if (selectedList != null && selectedList.contains(mTagDataList.get(position))) {
            content.setTextColor(ResourceUtils.getColor(R.color.color_0052ff));
            content.setBackground(ResourceUtils.getDrawable(R.drawable.shape_advtag_bg_selected));
        } else {
            content.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            content.setBackground(ResourceUtils.getDrawable(R.drawable.shape_advtag_bg_normal));
        }
        if (mode == MODE_DELETE_DISMISS) {
            delete.setVisibility(View.GONE);
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The text is read at click time from mTagDataList using the captured
                    // position, so it reflects the list as it stands at that moment.
                    mListener.onClick(mTagDataList.get(position));
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(mTagDataList.get(position));
                }
            }
        });
        return itemView;
    }

    /**
     * Takes effect only at the next setNewData, which appends or omits the custom tag; calling
     * this alone changes no view.
     */
    public void setEndView(boolean need) {
        this.hadEndView = need;
    }

    public void setNewData(List<String> dataList) {
        this.mTagDataList.clear();
        if (dataList != null) {
            this.mTagDataList.addAll(dataList);
        }

        // For example, data [A, B] with hadEndView true becomes [A, B, 自定义], and getView draws
        // position 2 as the custom view.
        endViewAdded = hadEndView;
        if (hadEndView) {
            this.mTagDataList.add("自定义");
        }
    }

    public void setSelectedList(List<String> selectedList) {
        this.selectedList = selectedList;
    }

    public void setTextColor(@ColorRes int color) {
        textColor = color;
    }

    public void setTextBg(@DrawableRes int res) {
        textBg = res;
    }

    public interface Listener {
        void onCustom();

        void onDelete(String vadvant);

        void onClick(String temp);
    }
}
