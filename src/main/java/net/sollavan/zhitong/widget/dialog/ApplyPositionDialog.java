/*
 * Shows a list of positions in a dialog where tapping a row toggles its refresh flag, and on
 * confirm hands the ids of all flagged positions to a listener. newInstance stores the list in the
 * arguments bundle, onCreate reads it back, and onCreateDialog builds the content once and caches
 * the Dialog. A missing or empty list shows an empty state with a post-job button instead. The
 * selection is kept in each item's refresh flag, which the adapter's click handler toggles and
 * getSelectPosId reads back from mList.
 */
package net.sollavan.zhitong.widget.dialog;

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

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.me.adapter.RefreshPosAdapter;

public class ApplyPositionDialog extends DialogFragment implements View.OnClickListener{
    public static final String BUNDLE_KEY_LIST_DATA= "BUNDLE_KEY_LIST_DATA";
    private Dialog mCustomDialog;
    private OnClickConfirmListener mListener;
    /**
     * Stays null when no arguments were set, which onCreateDialog treats like an empty list.
     */
    private ArrayList<PosManageItem> mList;

    /**
     * The list travels through the arguments as a Serializable, since ArrayList implements it.
     */
    public static ApplyPositionDialog newInstance(ArrayList<PosManageItem> list) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LIST_DATA, list);
        ApplyPositionDialog fragment = new ApplyPositionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mList = (ArrayList<PosManageItem>)
                    bundle.getSerializable(BUNDLE_KEY_LIST_DATA);
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        mListener = listener;
    }

    private RefreshPosAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Content is built only once; a later call returns the cached dialog with its existing
        // views and selections.
        if (mCustomDialog == null) {
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);

            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_position_list, null);
            final LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.rl_content);
            final LinearLayout llEmpty = (LinearLayout) contentView.findViewById(R.id.ll_empty);
            // The list, the adapter and the cancel and confirm buttons are wired only in this
            // branch, so confirm can only be clicked when mList holds items.
            if (mList != null && mList.size() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
                final TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
                final TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);

                final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new RefreshPosAdapter();
                adapter.bindToRecyclerView(recyclerView);
                adapter.setNewData(mList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PosManageItem item = (PosManageItem) adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        // Flips the flag on the tapped item; notifyDataSetChanged then redraws
                        // every row so the checked state shows.
                        if (item.isRefresh()) {
                            item.setRefresh(false);
                        } else {
                            item.setRefresh(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                tvCancel.setOnClickListener(this);
                tvConfirm.setOnClickListener(this);

                // Caps the list height after its first layout: a measured 800 px becomes 550,
                // while 300 stays 300. The 550 is raw pixels, not dp.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = recyclerView.getMeasuredHeight();
                        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) recyclerView.getLayoutParams(); //取列表当前的布局参数
                        linearParams.height = Math.min(height, 550);
                        // The listener removes itself before setLayoutParams starts a new layout
                        // pass, so the cap runs once.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recyclerView.setLayoutParams(linearParams); //使设置好的布局参数应用到列表
                    }
                });
            } else {
                linearLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                final TextView tvGotoCreate = (TextView) contentView.findViewById(R.id.tv_post_job);
                tvGotoCreate.setOnClickListener(this);
            }

            mCustomDialog.setContentView(contentView);
            configDialogParams(contentView);
        }
        return mCustomDialog;
    }

    /**
     * Sets the dialog width to min(maxWidth, screen width minus both margins); with a 1080 px
     * screen, 32 px margins and a 900 px maximum, 1016 is capped to 900.
     */
    private void configDialogParams(View contentView) {
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);         //点击外部是否取消显示
        getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mCustomDialog.getWindow().getAttributes();  //获取对话框当前的参数值

        mCustomDialog.getWindow().setAttributes(p);     //设置生效
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int displayWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;
        // resize dialog
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = Math.min(maxWidth, displayWidth);
        contentView.setLayoutParams(layoutParams);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        // set the animations to use on showing and hiding the dialog
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    /**
     * Cancel only dismisses. Confirm reports the selection but leaves the dialog open. Post-job
     * dismisses first, then notifies the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    mListener.onClickConfirm(getSelectPosId());
                }
                break;
            case R.id.tv_post_job:
                dismiss();
                if (mListener != null) {
                    mListener.onClickPostJob();
                }
                break;
        }
    }

    /**
     * Collects the ids of flagged items in list order; with nothing flagged it returns an empty
     * list, never null.
     */
    private ArrayList<Integer> getSelectPosId() {
        ArrayList<Integer> selectPosId = new ArrayList<>();
        for (PosManageItem prItem : mList) {
            if (prItem.isRefresh()) {
                selectPosId.add(prItem.getPosId());
            }
        }
        return selectPosId;
    }

    /**
     * Callback for confirming the flagged position ids or for switching to creating a new job.
     */
    public interface OnClickConfirmListener {
        void onClickConfirm(ArrayList<Integer> checkIds);

        void onClickPostJob();
    }
}
