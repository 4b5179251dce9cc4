/*
 * Binds each TemplateMsgItem to a row of one shared layout, filling in its content and a
 * top-toggle label, and wires three clicks to a ShortMsgActionListener. The listener is optional
 * because every click first checks it for null, so rows show their data but their buttons do
 * nothing until setOnShortMsgActionListener is called. Ids reach the listener as strings built
 * from the item's id.
 */
package net.sollavan.zhitong.im.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.TemplateMsgItem;

/**
 * The short messages being edited: each row puts its message on top (or takes it off), edits or
 * deletes it. A message with sort number 1 is the one on top.
 */
public class EaseShortMsgAdapter extends BaseQuickAdapter<TemplateMsgItem, BaseViewHolder> {

    /**
     * The callbacks the adapter fires; each receives the item's id as a String, and the edit
     * callback also receives the current content.
     */
    public interface ShortMsgActionListener {
        void onMarkTop(String templateId);

        void onCancelTop(String templateId);

        void onEditMsg(String templateId, String content);

        void onDeleteMsg(String templateId);
    }

    private ShortMsgActionListener listener;

    public EaseShortMsgAdapter() {
        // Every row uses this one layout, handed to BaseQuickAdapter, and convert looks up its
        // view ids.
        super(R.layout.item_common_expression_setting);
    }

    public void setOnShortMsgActionListener(ShortMsgActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TemplateMsgItem item) {
        // isTop and id are computed once per bind and captured by the click handlers, so a click
        // acts on the state the row had when it was last bound; for example, with sortNum 2 the
        // button reads 置顶 and a click calls onMarkTop.
        final boolean isTop = item.getSortNum() == 1;
        final String id = String.valueOf(item.getId());
        helper.setText(R.id.tv_content_commonExpressionSettingItem, item.getContent());
        helper.setText(R.id.tv_toTop_commonExpressionSettingItem, isTop ? "取消置顶" : "置顶");
        helper.getView(R.id.tv_toTop_commonExpressionSettingItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored.
                if (listener == null) return;
                if (isTop) {
                    listener.onCancelTop(id);
                } else {
                    listener.onMarkTop(id);
                }
            }
        });
        helper.getView(R.id.tv_edit_commonExpressionSettingItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured item is read at click time, so the edit callback receives whatever
                // content the item holds when tapped.
                if (listener != null) listener.onEditMsg(id, item.getContent());
            }
        });
        helper.getView(R.id.tv_delete_commonExpressionSettingItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteMsg(id);
            }
        });
    }
}
