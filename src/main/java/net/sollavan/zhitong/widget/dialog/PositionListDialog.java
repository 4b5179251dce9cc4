/*
 * Centered dialog that lists position items, lets the user toggle a flag on each one, and then
 * reports the ids of the flagged items to a listener. The list travels in the arguments bundle and
 * is read in onCreate. onCreateDialog then shows one of two layouts: an empty state with a
 * post-job button, or the list with cancel and confirm. Item clicks flip isRefresh on the item
 * objects themselves, and getSelectPosId later reads those flags back through mList. The dialog
 * and its views are built once and returned again on later onCreateDialog calls.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.me.adapter.RefreshPosAdapter;

public class PositionListDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Key shared by newInstance and onCreate; a null list is stored as it is and leads to the
     * empty state.
     */
    public static final String BUNDLE_KEY_LIST_DATA = "BUNDLE_KEY_LIST_DATA";
    private Dialog mCustomDialog;
    /**
     * Item objects whose isRefresh flags are both drawn by the adapter and read by getSelectPosId;
     * null or empty selects the empty layout.
     */
    private ArrayList<PosManageItem> mList;
    private OnClickConfirmListener mListener;
    private RefreshPosAdapter adapter;

    public static PositionListDialog newInstance(@Nullable ArrayList<PosManageItem> list) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LIST_DATA, list);
        PositionListDialog fragment = new PositionListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mList stays null, and the empty layout is shown.
            mList = (ArrayList<PosManageItem>) bundle.getSerializable(BUNDLE_KEY_LIST_DATA);
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds only on the first call; later calls return the cached dialog, whose selection
        // state lives in the flags on the list items.
        if (mCustomDialog == null) {

            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View parentView = layoutInflater.inflate(R.layout.layout_dialog_position_list, null);
            LinearLayout contentLayout = parentView.findViewById(R.id.rl_content);
            LinearLayout emptyLayout = parentView.findViewById(R.id.ll_empty);
            // Each branch wires its own buttons, so tv_cancel and tv_confirm get listeners only
            // when the list has items, and tv_post_job only when it is empty.
            if (mList == null || mList.size() <= 0) {
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                TextView tv_post_job = parentView.findViewById(R.id.tv_post_job);
                tv_post_job.setOnClickListener(this);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                TextView tv_cancel = parentView.findViewById(R.id.tv_cancel);
                TextView tv_confirm = parentView.findViewById(R.id.tv_confirm);
                final RecyclerView rv = parentView.findViewById(R.id.recyclerview);
                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new RefreshPosAdapter();
                adapter.bindToRecyclerView(rv);
                adapter.setNewData(mList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Toggles the flag on the clicked item itself instead of keeping a
                        // separate selection set, then redraws all rows with notifyDataSetChanged.
                        PosManageItem pos = (PosManageItem) adapter.getItem(position);
                        if (pos == null) {
                            return;
                        }
                        if (pos.isRefresh()) {
                            pos.setRefresh(false);
                        } else {
                            pos.setRefresh(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                tv_cancel.setOnClickListener(this);
                tv_confirm.setOnClickListener(this);
                // Runs once after the first layout pass and then unregisters itself, capping the
                // list height at 550 pixels: a measured height of 800 becomes 550, while 300 stays
                // 300. The cast needs the RecyclerView's parent to be a LinearLayout.
                ViewTreeObserver vto2 = rv.getViewTreeObserver();
                vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int measuredHeight = rv.getMeasuredHeight();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv.getLayoutParams();
                        layoutParams.height = Math.min(measuredHeight, 550);
                        rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        rv.setLayoutParams(layoutParams);
                    }
                });
            }

            // The content must be set before configDialogParams, which reads the layout params
            // that setContentView gives the rootless inflated view.
            mCustomDialog.setContentView(parentView);
            configDialogParams(parentView);


        }

        return mCustomDialog;
    }

    /**
     * The width is the smaller of the max-width dimension and the screen width minus both
     * horizontal margins. For example, a 1080-pixel screen with 48-pixel margins gives 984, which
     * a 900-pixel max width lowers to 900.
     */
    private void configDialogParams(View parentView) {
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        getActivity().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = mCustomDialog.getWindow().getAttributes();
        mCustomDialog.getWindow().setAttributes(lp);

        int horiMargin = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidthMajor = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int minWidthMajor = getResources().getDisplayMetrics().widthPixels - horiMargin * 2;
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        // 设置dialog的宽度
        layoutParams.width = Math.min(maxWidthMajor, minWidthMajor);
        parentView.setLayoutParams(layoutParams);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    // Confirm reports the selection but leaves the dialog open; dismissing is left
                    // to the listener or the cancel button.
                    mListener.onClickConfirm(getSelectPosId());
                }
                break;
            // Dismisses before notifying, so the listener runs while the dialog is already
            // closing.
            case R.id.tv_post_job:
                dismiss();
                if (mListener != null) {
                    mListener.onClickPostJob();

                }
                break;
        }
    }

    /**
     * Collects, in list order, the id of every item whose flag is set, including items that
     * arrived already flagged. It is reached only from confirm, which is wired only when mList has
     * items, so mList is non-null here.
     */
    private ArrayList<Integer> getSelectPosId() {
        ArrayList<Integer> mPostIds = new ArrayList<>();
        for (PosManageItem pos : mList) {
            if (pos.isRefresh()) {
                mPostIds.add(pos.getPosId());
            }
        }
        return mPostIds;
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(ArrayList<Integer> mPostIds);

        void onClickPostJob();
    }
}
