/*
 * Serves as a base for multi-type resume section lists, where each row is a normal entry, an "add
 * more" row or a subclass-defined type. convert looks up each item's view type and hands the views
 * to the abstract bind methods or to bindOtherView. setOnModifyListener installs a single
 * item-click dispatcher that routes by the same view type. Normal rows go to onModifyResumeItem,
 * add rows to onAddResumeItemClick, and other types to otherTypeClickListener. isPreviewMode hides
 * the edit button, and the company build recolours timeline parts blue.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class ResumeModifyAdapter<T extends MultiItemEntity>
        extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * A raw-typed listener, used for both row taps and edit-button taps.
     */
    protected ResumeItemModifyListener modifyListener;

    /**
     * View type 0 uses the layout passed to super. Type 1 is registered in most constructors with
     * the add-new layout. Any other value returned by an item's getItemType goes through
     * bindOtherView.
     */
    protected final int DEFAULT_VIEW_TYPE = 0;

    protected final int ADD_MORE_VIEW_TYPE = 1;

    /**
     * When true, convert hides the edit button on normal rows.
     */
    protected boolean isPreviewMode;

    public OnOtherTypeClickListener otherTypeClickListener;

    public void setOnOtherTypeClickListener(OnOtherTypeClickListener otherTypeClickListener) {
        this.otherTypeClickListener = otherTypeClickListener;
    }

    /**
     * Calling setOnItemClickListener after this replaces the dispatcher, and taps stop reaching
     * these listeners.
     */
    public void setOnModifyListener(final ResumeItemModifyListener modifyListener) {
        this.modifyListener = modifyListener;
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int type = getItemViewType(position);
                // This is an unchecked cast; the data list is assumed to hold only T.
                final T item = (T) getData().get(position);
                if (type == DEFAULT_VIEW_TYPE) {
                    if (ResumeModifyAdapter.this.modifyListener != null) ResumeModifyAdapter.this.modifyListener.onModifyResumeItem(item);
                } else if (type == ADD_MORE_VIEW_TYPE) {
                    if (ResumeModifyAdapter.this.modifyListener != null) ResumeModifyAdapter.this.modifyListener.onAddResumeItemClick();
                } else {
                    if (otherTypeClickListener != null) otherTypeClickListener.onOtherTypeClick(item);
                }

            }
        });
    }

    /**
     * Declared final so subclasses cannot change how item clicks are registered.
     */
    @Override
    public final void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }


    public ResumeModifyAdapter() {
        super(R.layout.layout_my_resume_item);
        addItemType(ADD_MORE_VIEW_TYPE, R.layout.layout_resume_item_add_new);
    }

    /**
     * The res argument is the layout for view type 0.
     */
    public ResumeModifyAdapter(int res,boolean isPreviewMode){
        super(res);
        this.isPreviewMode = isPreviewMode;
        addItemType(ADD_MORE_VIEW_TYPE, R.layout.layout_resume_item_add_new);
    }


    /**
     * Unlike the other constructors, this one calls no addItemType, so no add-more layout is
     * registered here.
     */
    public ResumeModifyAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public ResumeModifyAdapter(boolean isPreviewMode){
        super(R.layout.layout_my_resume_item);
        this.isPreviewMode = isPreviewMode;
        addItemType(ADD_MORE_VIEW_TYPE, R.layout.layout_resume_item_add_new);
    }

    /**
     * This does nothing unless an empty view has been set, is a ViewGroup and contains layoutId.
     */
    public void setEmptyViewClickListener(int layoutId, View.OnClickListener listener) {
        View emptyView = this.getEmptyView();
        if (emptyView != null && emptyView instanceof ViewGroup) {
            View bindView = ((ViewGroup) emptyView).findViewById(layoutId);
            if (bindView != null) bindView.setOnClickListener(listener);
        }
    }



    @Override
    protected void convert(BaseViewHolder helper, final T item) {
        // indexOf uses equals, so with duplicate equal items every copy takes the view type at the
        // first match's position.
        int position = getData().indexOf(item);
        int type = getItemViewType(position);
        if (type == DEFAULT_VIEW_TYPE) {
            TextView start = helper.getView(R.id.resume_item_modify_time);
            TextView subOne = helper.getView(R.id.resume_item_modify_sub_one);

            TextView subTwo = helper.getView(R.id.resume_item_modify_sub_two);

            TextView desc = helper.getView(R.id.resume_item_modify_content);

            ImageButton edit = helper.getView(R.id.resume_item_modify_edit);

            // The subclass fills the text first. Visibility and colours are applied afterwards, so
            // they override whatever the subclass set.
            bindModifyItemView(start, subOne, subTwo, desc, edit, item);

            edit.setVisibility(isPreviewMode?View.GONE:View.VISIBLE);

            // Recolouring in the company build only happens when the layout has the point image.
            // The line view is fetched only inside that check.
            if(SPUtils.getInstance().getVersionTypeIsCom()){
                ImageView resume_item_point = helper.getView(R.id.resume_item_point);
                if(resume_item_point != null){
                    View resume_item_line = helper.getView(R.id.resume_item_line);
                    resume_item_point.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_resume_point_blue));
                    resume_item_line.setBackgroundColor(ResourceUtils.getColor(R.color.color_blue));
                    subOne.setTextColor(ResourceUtils.getColor(R.color.color_blue));
                    subTwo.setTextColor(ResourceUtils.getColor(R.color.color_blue));
                }
            }

            // Tapping the edit button reports the same event as tapping the row itself.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modifyListener != null) modifyListener.onModifyResumeItem(item);
                }
            });
        } else if (type == ADD_MORE_VIEW_TYPE) {
            TextView tvName = helper.getView(R.id.resume_item_add_name);

            bindAddItemView(tvName, item);
        } else {
            // The default implementation is empty, so other types render their layout unbound
            // unless a subclass overrides it.
            bindOtherView(helper, item);
        }


    }

    protected void bindOtherView(BaseViewHolder helper, T item) {
    }

    public abstract void bindModifyItemView(TextView start, TextView subOne, TextView subTwo, TextView desc, ImageButton edit, T item);

    public abstract void bindAddItemView(TextView tv, T item);


    /**
     * This is generic, but the field holding it is raw, so items arrive unchecked.
     */
    public interface ResumeItemModifyListener<T> {
        void onModifyResumeItem(T item);

        void onAddResumeItemClick();
    }

    public interface OnOtherTypeClickListener<T> {
        void onOtherTypeClick(T item);
    }
}
