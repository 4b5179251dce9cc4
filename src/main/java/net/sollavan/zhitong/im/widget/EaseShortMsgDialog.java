/*
 * Shows a centred dialog listing saved template messages so the user can pick one, with buttons to
 * edit the list, cancel or confirm. newInstance stores the list in the arguments and onCreate
 * reads it back. onCreateDialog then either binds the list to a RecyclerView through the inner
 * ShortMsgAdapter or shows an empty view. Tapping a row moves the adapter's single picked
 * position; confirm reads that row's content from the adapter and passes it to the
 * OnClickConfirmListener, while edit asks the listener to open the message page. Every button tap
 * closes the dialog.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.LineItemGrayDecorator;

public class EaseShortMsgDialog extends DialogFragment implements View.OnClickListener {

    public static final String BUNDLE_KEY_LIST_DATA = "BUNDLE_KEY_LIST_DATA";

    /**
     * Null when there are no arguments or no list was given; a null list and an empty list both
     * lead to the empty view.
     */
    private ArrayList<TemplateMsgItem> mList;

    private Dialog mCustomDialog;
    private OnClickConfirmListener mListener;
    /**
     * Created only when the list has items, so it stays null for an empty list, and confirm then
     * sends nothing.
     */
    private ShortMsgAdapter adapter;

    public static EaseShortMsgDialog newInstance(ArrayList<TemplateMsgItem> mList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_LIST_DATA, mList);

        EaseShortMsgDialog dialog = new EaseShortMsgDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast: the stored value must be the ArrayList written by newInstance.
            mList = (ArrayList<TemplateMsgItem>) bundle.getSerializable(BUNDLE_KEY_LIST_DATA);
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built once per fragment; later calls return the same Dialog.
        if (mCustomDialog == null) {
            //创建自定义dialog
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            //引用自定义布局
            View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_dialog_short_msg, null);

            View mViewEmpty = parentView.findViewById(R.id.short_dialog_empty_view);

            RecyclerView mRecyclerView = (RecyclerView) parentView.findViewById(R.id.short_dialog_recyclerView);
            View mViewEdit = parentView.findViewById(R.id.short_dialog_edit);
            View mViewCancel = parentView.findViewById(R.id.short_dialog_cancel);
            TextView mViewConfirm = parentView.findViewById(R.id.short_dialog_confirm);

            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                mViewConfirm.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            }

            // Rows are shown only for a non-empty list; the empty branch creates no adapter.
            if (mList != null && mList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mViewEmpty.setVisibility(View.GONE);

                /**recyclerView用法**/
                //设置显示方式为线性显示（上下拉布局）
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                //添加Item分割线
                mRecyclerView.addItemDecoration(new LineItemGrayDecorator(getContext(), (int) getResources().getDimension(R.dimen.dp_15), LineItemGrayDecorator.Divider.BOTTOM));

                //注册监听
                adapter = new ShortMsgAdapter();
                // The pick position starts at 0, so the first message is marked and returned by
                // confirm unless the user taps another row.
                adapter.setNewData(mList);
                adapter.bindToRecyclerView(mRecyclerView);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // The pick moves 200 ms after the tap, not at once. The outer class name
                        // is needed because this callback's parameter named adapter hides the
                        // field.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EaseShortMsgDialog.this.adapter.notifyPickPos(position);
                            }
                        }, 200);
                    }
                });

                // Runs once: on the first layout pass it reads the measured height, caps it at 550
                // pixels and removes itself, so a measured 800 becomes 550 while 300 stays 300.
                // The cast requires the RecyclerView's parent in the layout to be a LinearLayout.
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = mRecyclerView.getMeasuredHeight();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        params.height = Math.min(height, 550);
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mRecyclerView.setLayoutParams(params);
                    }
                });
            } else {
                mViewEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

            mCustomDialog.setContentView(parentView);
            configDialogParams(parentView);

            mViewEdit.setOnClickListener(this);
            mViewCancel.setOnClickListener(this);
            mViewConfirm.setOnClickListener(this);
        }

        return mCustomDialog;
    }

    private void configDialogParams(View parentView) {
        // This dialog, unlike the edit dialog, can be closed by back press or an outside touch,
        // which sends nothing to the listener.
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = mCustomDialog.getWindow().getAttributes();
        mCustomDialog.getWindow().setAttributes(layoutParams);

        // Width is the smaller of the maximum width and the screen width minus two margins; with a
        // 720 px screen, 32 px margins and a 960 px maximum, the dialog is 656 px wide.
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;

        ViewGroup.LayoutParams linearParams = parentView.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = Math.min(maxWidth, dialogWidth); //控件的宽取最大宽度与屏幕可用宽度中的较小值

        parentView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.short_dialog_edit:
                if (mListener != null) mListener.onJumpShortMsgPage();
                break;
            case R.id.short_dialog_confirm:
                // With no adapter (empty list), confirm forwards nothing and only closes the
                // dialog.
                if (mListener != null && adapter != null)
                    mListener.onPickShortMsg(adapter.getPickShortMsg());
                break;
        }

        // All three buttons close the dialog; edit and confirm do so after notifying the listener.
        dismiss();
    }

    public interface OnClickConfirmListener {
        void onPickShortMsg(String shortMsg);
        void onJumpShortMsgPage();
    }

    /**
     * Keeps one picked position for all rows, and only that row shows its label.
     */
    public class ShortMsgAdapter extends BaseQuickAdapter<TemplateMsgItem, BaseViewHolder> {

        /**
         * Defaults to 0 and is not clamped, so it must stay within the data size for
         * getPickShortMsg to index safely.
         */
        private int pickPos;

        public ShortMsgAdapter(int layoutResId, @Nullable List<TemplateMsgItem> data) {
            super(layoutResId, data);
        }

        public ShortMsgAdapter(@Nullable List<TemplateMsgItem> data) {
            super(data);
        }

        public ShortMsgAdapter(int layoutResId) {
            super(layoutResId);
        }

        public ShortMsgAdapter() {
            super(R.layout.ease_layout_item_short_msg);
        }

        public void notifyPickPos(int pos) {
            // Rebinds every row, so the old row's label hides and the new row's label shows.
            pickPos = pos;
            notifyDataSetChanged();
        }

        public String getPickShortMsg() {
            // Returns an empty string for an empty list instead of indexing into it.
            if (getData().size() == 0) return "";
            return getData().get(pickPos).getContent();
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateMsgItem item) {
            helper.setText(R.id.short_msg_item_content, item.getContent());
            // BaseQuickAdapter's setGone takes a visibility flag: true shows the label, so only
            // the row at pickPos displays it.
            helper.setGone(R.id.short_msg_item_label, pickPos == helper.getAdapterPosition());
            // In the Com version, the label icon is replaced with a different drawable.
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                helper.setImageDrawable(R.id.short_msg_item_label, ResourceUtils.getDrawable(R.mipmap.icon_selected));
            }
        }
    }
}
