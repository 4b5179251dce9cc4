/*
 * Centered dialog that lists position items for the user to flag, shows a running point cost
 * against a point balance, and reports the flagged ids to a listener. The list, the balance and a
 * VIP flag arrive through the arguments bundle. onCreateDialog picks either an empty layout with a
 * post-job button or the list with cancel and confirm. Each item click moves the sum counter and
 * calls setPoint, which redraws the cost text and enables or disables confirm. refreshDialog,
 * called from outside, deducts the cost, clears every flag and dismisses; the dialog and its views
 * are built once and reused.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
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

public class RefreshPosDialog extends DialogFragment implements View.OnClickListener {

    public static final String BUNDLE_KEY_LIST_DATA = "BUNDLE_KEY_LIST_DATA";
    public static final String BUNDLE_KEY_POINT = "BUNDLE_KEY_POINT";
    public static final String BUNDLE_KEY_IS_VIP = "BUNDLE_KEY_IS_VIP";
    private Dialog mCustomDialog;
    private ArrayList<PosManageItem> mList;
    private OnClickConfirmListener mListener;
    /**
     * Point balance from the arguments, or -1 if the key is missing; refreshDialog lowers it by
     * sum for non-VIP users.
     */
    private int mPoint;
    /**
     * When true, the cost text reads as free, and the balance check never changes confirm's
     * enabled state.
     */
    private boolean mIsVip;
    private RefreshPosAdapter adapter;
    /**
     * tvPoint and tvConfirm are assigned only in the non-empty branch of onCreateDialog, so
     * setPoint and refreshDialog need the list to have had items.
     */
    private TextView tvPoint;
    private TextView tvConfirm;
    /**
     * Number of items flagged through clicks in this dialog, costing one point each; it starts at
     * 0, so items that arrive already flagged are not counted in it.
     */
    private int sum;


    public static RefreshPosDialog newInstance(@Nullable ArrayList<PosManageItem> list,
                                               int point,
                                               boolean isVip) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LIST_DATA, list);
        args.putInt(BUNDLE_KEY_POINT, point);
        args.putBoolean(BUNDLE_KEY_IS_VIP, isVip);
        RefreshPosDialog fragment = new RefreshPosDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mList = (ArrayList<PosManageItem>) bundle.getSerializable(BUNDLE_KEY_LIST_DATA);
            // Falls back to -1 when the key is absent, which makes sum > mPoint true even for sum
            // 0 and keeps confirm disabled for non-VIP users.
            mPoint = bundle.getInt(BUNDLE_KEY_POINT, -1);
            mIsVip = bundle.getBoolean(BUNDLE_KEY_IS_VIP, false);
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mCustomDialog == null) {

            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View parentView = layoutInflater.inflate(R.layout.layout_dialog_refresh_pos, null);
            LinearLayout contentLayout = parentView.findViewById(R.id.rl_content);
            LinearLayout emptyLayout = parentView.findViewById(R.id.ll_empty);
            if (mList == null || mList.size() <= 0) {
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                TextView tv_post_job = parentView.findViewById(R.id.tv_post_job);
                tv_post_job.setOnClickListener(this);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                tvPoint = parentView.findViewById(R.id.tv_point);
                TextView tvCancel = parentView.findViewById(R.id.tv_cancel);
                tvConfirm = parentView.findViewById(R.id.tv_confirm);
                final RecyclerView rv = parentView.findViewById(R.id.recyclerview);
                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new RefreshPosAdapter();
                adapter.bindToRecyclerView(rv);
                adapter.setNewData(mList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        PosManageItem pos = (PosManageItem) adapter.getItem(position);
                        if (pos == null) {
                            return;
                        }
                        // Each toggle moves sum by one in step with the flag; setPoint then
                        // refreshes the cost text and the confirm state before the rows are
                        // redrawn.
                        if (pos.isRefresh()) {
                            pos.setRefresh(false);
                            sum = sum - 1;
                        } else {
                            sum = sum + 1;
                            pos.setRefresh(true);
                        }
                        setPoint();
                        adapter.notifyDataSetChanged();
                    }
                });
                // First draw, with sum 0: the text shows only the balance, and confirm is enabled
                // whenever mPoint is 0 or more.
                setPoint();
                tvCancel.setOnClickListener(this);
                tvConfirm.setOnClickListener(this);
                ViewTreeObserver vto2 = rv.getViewTreeObserver();
                // Caps the list at 550 pixels after the first layout pass and then removes itself,
                // so later layouts keep the capped height.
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

            mCustomDialog.setContentView(parentView);
            configDialogParams(parentView);

        }

        return mCustomDialog;
    }

    /**
     * Builds HTML and renders it with Html.fromHtml. For non-VIP users a positive sum puts a blue
     * "-sum点" cost before the remaining-points string resource, whose single format argument is
     * the balance in red; the balance shown is mPoint before any deduction. For example, mPoint 3
     * with sum 2 shows -2点 beside 3点 with confirm enabled, while sum 4 disables confirm. VIP users
     * see the fixed free text, and confirm's enabled state is left as it was.
     */
    private void setPoint() {
        String title;
        if (mIsVip) {
            title = "当前免费";
        } else {
            if (sum > 0) {
                title = "<font color='#57b4ea'>-" + sum + "点</font>    "
                        + String.format(getActivity().getResources().getString(R.string.cur_remaining_points), "<font color='#e96978'>" + mPoint + "点</font>");
            } else {
                title = String.format(getActivity().getResources().getString(R.string.cur_remaining_points), "<font color='#e96978'>" + mPoint + "点</font>");

            }

            if (sum > mPoint) {
                tvConfirm.setEnabled(false);
            } else {
                tvConfirm.setEnabled(true);
            }
        }
        tvPoint.setText(Html.fromHtml(title));
    }

    /**
     * Must run after setContentView, which gives the rootless inflated view its layout params; the
     * width is the smaller of the max-width dimension and the screen width minus both horizontal
     * margins.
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
            // Confirm passes the flagged ids on and leaves the dialog, the flags and sum
            // unchanged; refreshDialog is what applies the cost and resets the selection.
            case R.id.tv_confirm:
                if (mListener != null) {
                    mListener.onClickConfirm(getSelectPosId());
                }
                break;
            // This button is wired only in the empty state; it dismisses first and then notifies
            // the listener.
            case R.id.tv_post_job:
                dismiss();
                if (mListener != null) {
                    mListener.onClickPostJob();
                }
                break;
        }
    }

    /**
     * Reads the flags through mList, so it returns every flagged item, including any that arrived
     * flagged and are not counted in sum.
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

    /**
     * Needs a dialog built from a non-empty list, since it uses adapter, tvPoint and tvConfirm.
     * For non-VIP users the cost is subtracted first, so mPoint 10 with sum 3 leaves 7. Then sum
     * is reset, setPoint redraws the balance, and every flag is cleared before the rows are
     * redrawn and the dialog is dismissed.
     */
    public void refreshDialog() {
        if (!mIsVip) {
            mPoint = mPoint - sum;
        }
        sum = 0;
        setPoint();
        for (PosManageItem pos : mList) {
            pos.setRefresh(false);
        }
        adapter.notifyDataSetChanged();
        dismiss();
    }

    /**
     * Callbacks for confirm, carrying the flagged ids, and for the post-job button of the empty
     * state.
     */
    public interface OnClickConfirmListener {
        void onClickConfirm(ArrayList<Integer> mPostIds);

        void onClickPostJob();
    }
}
