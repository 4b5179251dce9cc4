/*
 * Binds greeting items into rows that show the greeting text and a checkbox icon. The checked icon
 * goes on the row whose item id equals the stored checked value, and the first adapter position is
 * drawn with blue text.
 */
package net.sollavan.zhitong.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.GreetItem;
import net.sollavan.zhitong.util.ResourceUtils;

public class GreetAdapter extends BaseQuickAdapter<GreetItem, BaseViewHolder> {
    /**
     * Holds an item id, compared with GreetItem.getId() during binding, not a row position. The
     * default 0 checks the item whose id is 0, if there is one.
     */
    private int checked = 0;


    public GreetAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GreetAdapter(){
        this(R.layout.layout_greet_item);
    }

    /**
     * Only stores the id and does not notify the adapter. Rows change icons only when they are
     * next bound, so the caller has to refresh the list.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    @Override
    protected void convert(BaseViewHolder helper, GreetItem item) {
        TextView tv_greet = (TextView) helper.getView(R.id.tv_greet);
        ImageView checkbox = (ImageView) helper.getView(R.id.iv_checked);

        // Both branches set a color, so a reused row never keeps the first row's blue.
        if(helper.getAdapterPosition() == 0){
            tv_greet.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        }else {
            tv_greet.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
        }

        tv_greet.setText(item.getShowContent());
        if (checked == item.getId()) {
            // 选中状态
            checkbox.setBackground(ResourceUtils.getDrawable(R.mipmap.icon_checkbox_checked_blue));
        } else {
            // 未选中状态
            checkbox.setBackground(ResourceUtils.getDrawable(R.mipmap.icon_checkbox_checked_un));
        }
    }
}
