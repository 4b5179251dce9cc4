/*
 * Base adapter for editable resume sections in a multi-type list. Subclasses fill in each entry's
 * text views and the "add new" row. This class picks the branch for each row, hides the edit
 * button in preview mode and recolors rows when the getVersionTypeIsCom setting is on.
 * setOnModifyListener installs one item-click handler that sends default rows to
 * onModifyResumeItem, add-more rows to onAddResumeItemClick and any other type to
 * otherTypeClickListener. The edit button on a default row makes the same onModifyResumeItem call
 * as tapping the row.
 */
package net.sollavan.zhitong.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public abstract class ResumeModifyAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    protected ResumeItemModifyListener modifyListener;
    /**
     * When true, convert hides the edit button on every default row; the no-argument constructor
     * leaves it false.
     */
    protected boolean isPreviewMode;
    /**
     * These values are compared with getItemViewType in both convert and the click handler; rows
     * of ADD_MORE_VIEW_TYPE use the add-new layout that the constructors register.
     */
    protected final int DEFAULT_VIEW_TYPE = 0;
    protected final int ADD_MORE_VIEW_TYPE = 1;

    public void setOnOtherTypeClickListener(OnOtherTypeClickListener otherTypeClickListener) {
        this.otherTypeClickListener = otherTypeClickListener;
    }

    /**
     * Gets clicks only on rows whose type is neither default nor add-more, and only after
     * setOnModifyListener has installed the dispatching handler.
     */
    public OnOtherTypeClickListener otherTypeClickListener;

    public ResumeModifyAdapter(boolean isPreviewMode) {
        super(R.layout.layout_my_resume_item);
        this.isPreviewMode = isPreviewMode;
        addItemType(ADD_MORE_VIEW_TYPE, R.layout.layout_resume_item_add_new);
    }

    public ResumeModifyAdapter() {
        super(R.layout.layout_my_resume_item);
        addItemType(ADD_MORE_VIEW_TYPE, R.layout.layout_resume_item_add_new);
    }

    public ResumeModifyAdapter(int layoutResId, boolean isPreviewMode) {
        super(layoutResId);
        this.isPreviewMode = isPreviewMode;
        addItemType(ADD_MORE_VIEW_TYPE, R.layout.layout_resume_item_add_new);
    }

    public ResumeModifyAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * The handler reads the listener fields when a click happens, so a later call to this method
     * or to setOnOtherTypeClickListener takes effect without rebinding.
     */
    public void setOnModifyListener(ResumeItemModifyListener modifyListener) {
        this.modifyListener = modifyListener;
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemViewType = getItemViewType(position);
                // The item is fetched before branching so every branch can pass the same object
                // on; the add-more branch ignores it.
                T item = getData().get(position);
                if (itemViewType == DEFAULT_VIEW_TYPE) {
                    if (ResumeModifyAdapter.this.modifyListener != null) {
                        ResumeModifyAdapter.this.modifyListener.onModifyResumeItem(item);
                    }
                } else if (itemViewType == ADD_MORE_VIEW_TYPE) {
                    if (ResumeModifyAdapter.this.modifyListener != null) {
                        ResumeModifyAdapter.this.modifyListener.onAddResumeItemClick();
                    }
                } else {
                    if (otherTypeClickListener != null) {
                        otherTypeClickListener.onOtherTypeClick(item);
                    }
                }
            }
        });
    }

    @Override
    public final void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    /**
     * Does nothing until an empty view has been set and that view is a ViewGroup; an id that is
     * not found is ignored.
     */
    public void setEmptyViewClickListener(int viewId, View.OnClickListener clickListener) {
        View emptyView = getEmptyView();
        if (emptyView != null && emptyView instanceof ViewGroup) {
            View targetView = ((ViewGroup) emptyView).findViewById(viewId);
            if (targetView != null) {
                targetView.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The row type comes from the item's index in the data list, so the branch follows the
        // item's own type rather than the holder's position.
        int positon = getData().indexOf(item);
        if (getItemViewType(positon) == DEFAULT_VIEW_TYPE) {
            TextView nameView = helper.getView(R.id.resume_item_modify_time);
            TextView startTimeView = helper.getView(R.id.resume_item_modify_sub_one);
            TextView contentView = helper.getView(R.id.resume_item_modify_sub_two);
            TextView descView = helper.getView(R.id.resume_item_modify_content);
            ImageButton editView = helper.getView(R.id.resume_item_modify_edit);
            // The views with ids time, sub_one, sub_two and content arrive in the subclass as
            // mainTitleView, infoDescTextView, rangeOrLevelView and descView, in that order.
            bindModifyItemView(nameView, startTimeView, contentView, descView, editView, item);
            editView.setVisibility(isPreviewMode ? View.GONE : View.VISIBLE);
            // Rows are recolored only when the setting is on and the inflated layout has the point
            // image; otherwise the layout keeps its own colors.
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                ImageView pointImage = helper.getView(R.id.resume_item_point);
                if (pointImage != null) {
                    View dividerLine = helper.getView(R.id.resume_item_line);
                    pointImage.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_resume_point_blue));
                    dividerLine.setBackgroundColor(ResourceUtils.getColor(R.color.color_blue));
                    startTimeView.setTextColor(ResourceUtils.getColor(R.color.color_blue));
                    contentView.setTextColor(ResourceUtils.getColor(R.color.color_blue));
                }
            }
            // The edit button calls onModifyResumeItem directly, without the view-type check done
            // by the row click handler.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modifyListener != null) {
                        modifyListener.onModifyResumeItem(item);
                    }
                }
            });
        } else if (getItemViewType(positon) == ADD_MORE_VIEW_TYPE) {
            TextView addTitleView = helper.getView(R.id.resume_item_add_name);
            bindAddItemView(addTitleView, item);
        } else {
            bindOtherView(helper, item);
        }
    }

    /**
     * Hook for subclasses with extra view types; the base does nothing, so those rows keep their
     * inflated layout as it is.
     */
    protected void bindOtherView(BaseViewHolder helper, T item) {

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public abstract void bindModifyItemView(TextView mainTitleView, TextView infoDescTextView, TextView rangeOrLevelView, TextView descView, ImageButton editView, T item);

    public abstract void bindAddItemView(TextView titleView, T item);

    public interface ResumeItemModifyListener<T> {
        void onModifyResumeItem(T item);

        void onAddResumeItemClick();
    }

    public interface OnOtherTypeClickListener<T> {
        void onOtherTypeClick(T item);
    }
}
