/*
 * Shows a centered dialog for choosing one job position from a list passed in the arguments, with
 * confirm and cancel buttons. When the list is null or empty, it shows an empty state with a
 * post-job button instead. Tapping a row marks it in the adapter and enables confirm, and confirm
 * hands the marked item to OnClickConfirmListener. When a point value is passed to newInstance,
 * the dialog also sets a title and asks the server for the remaining chat points. It then shows a
 * tip if the balance after this deduction drops below six. The dialog is built once and cached.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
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
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.im.adapter.EasePickPosAdapter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class EasePickPosDialog extends DialogFragment implements View.OnClickListener{

    /**
     * This holds the same string as the HR dialog's key; each class reads only its own arguments,
     * so the two do not clash.
     */
    public static final String BUNDLE_KEY_LIST_DATA = "BUNDLE_KEY_LIST_DATA";
    private ArrayList<PosManageItem> mList;
    private Dialog mCustomDialog;
    private EasePickPosAdapter mPickAdapter;
    private OnClickConfirmListener mListener;
    /**
     * The title is read only in the point branch of onCreateDialog, so it has to be set before the
     * dialog is created to show.
     */
    private String title;
    /**
     * This is the key for the int passed as isChat; onCreate reads it into mPoint, with a default
     * of -1.
     */
    public static final String BUNDLE_KEY_POINT_CHAT = "BUNDLE_KEY_IS_CHAT";

    private TextView mTextViewPoint;
    private View mViewPointLayout;
    
    /**
     * This is the point cost, or -1 when no value was passed. Any value of zero or more turns on
     * the title and the server lookup, but only values above zero can show the tip.
     */
    private int mPoint;
    /**
     * This holds the remaining points from the server and stays 0 until getPoint's callback runs.
     */
    private int pointChat;

    public String getTitle() {
        return title;
    }

    /**
     * This must be called before onCreateDialog, because the title is read only once, when the
     * view is built.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * isChat is stored under BUNDLE_KEY_POINT_CHAT and becomes mPoint. Passing -1, or using the
     * other overload, skips the points section.
     */
    public static EasePickPosDialog newInstance(ArrayList<PosManageItem> list, int isChat) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LIST_DATA,list);
        args.putInt(BUNDLE_KEY_POINT_CHAT, isChat);
        EasePickPosDialog fragment = new EasePickPosDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without the int, mPoint falls back to -1 in onCreate, so there is no title change and no
     * points lookup.
     */
    public static EasePickPosDialog newInstance(ArrayList<PosManageItem> list) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LIST_DATA,list);
        EasePickPosDialog fragment = new EasePickPosDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            mList = (ArrayList<PosManageItem>) args.getSerializable(BUNDLE_KEY_LIST_DATA);
            mPoint = args.getInt(BUNDLE_KEY_POINT_CHAT, -1);
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mCustomDialog == null) {
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_dialog_pick_pos, null);
            LinearLayout layoutContent = view.findViewById(R.id.rl_content);
            LinearLayout layoutEmpty = view.findViewById(R.id.ll_empty);
            // Both a null list and an empty list lead to the empty-state layout.
            if (mList != null && mList.size() > 0) {
                layoutContent.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
                TextView tvCancel =  view.findViewById(R.id.tv_cancel);
                TextView tvConfirm =  view.findViewById(R.id.tv_confirm);
                RecyclerView recyclerView =  view.findViewById(R.id.recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mPickAdapter = new EasePickPosAdapter();
                mPickAdapter.bindToRecyclerView(recyclerView);
                mPickAdapter.setNewData(mList);
                mPickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Confirm is enabled once any row is tapped, and the adapter records the
                        // chosen position for onClick to read.
                        tvConfirm.setEnabled(true);
                        ((EasePickPosAdapter)adapter).notifyPickPos(position);
                    }
                });
                tvCancel.setOnClickListener(this);
                tvConfirm.setOnClickListener(this);
                ViewTreeObserver vto = recyclerView.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = recyclerView.getMeasuredHeight();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        // The list is capped at 550 pixels after the first layout, and the
                        // listener removes itself so this runs only once.
                        params.height = Math.min(height, 550);
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        recyclerView.setLayoutParams(params);
                    }
                });

            } else {
                layoutContent.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
                TextView tvPostJob =  view.findViewById(R.id.tv_post_job);
                tvPostJob.setOnClickListener(this);
            }
            
            // Zero counts as a value here, so newInstance(list, 0) still sets the title and
            // fetches points, though setPoint then hides the tip.
            if(mPoint > -1) {
                ((TextView)view.findViewById(R.id.dialog_title)).setText(title != null ? title : "选择沟通职位");
                mTextViewPoint = view.findViewById(R.id.point_tip);
                mViewPointLayout = view.findViewById(R.id.point_tip_layout);
                // The request starts before setContentView, but its callback only touches the two
                // views found just above, which already exist.
                getPoint();
            }

            mCustomDialog.setContentView(view);
            configDialogParams(view);
        }
        return mCustomDialog;
    }
    

    private void configDialogParams(View view) {
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mCustomDialog.getWindow().getAttributes();
        mCustomDialog.getWindow().setAttributes(lp);

        int marginWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int width = getResources().getDisplayMetrics().widthPixels - marginWidth * 2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = Math.min(maxWidth, width);
        view.setLayoutParams(layoutParams);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // A pick position of -1 means no row was chosen, and in that case confirm only
                // dismisses the dialog.
                if(mListener != null && mPickAdapter.getPickPos() != -1) {
                    mListener.onClickConfirm(mPickAdapter.getData().get(mPickAdapter.getPickPos()));
                }
                dismiss();
                break;
            // This case is reachable only from the empty-state layout, which is the only place
            // this view gets the click listener.
            case R.id.tv_post_job:
                if(mListener != null ) {
                    mListener.onPostJob();
                }
                dismiss();
                break;
        }
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(PosManageItem item);
        void onPostJob();
    }

    /**
     * This fetches the remaining chat points through the app-wide ApiClient instance. The result
     * arrives asynchronously, and setPoint runs from the callback once it does.
     */
    private void getPoint() {
        ApiClient client = ApiClient.getApiClientInstance(BaseApplication.getInstance());
        client.checkRemanentPoint(new SimpleCallBack(this, new ProcessCallBack<CheckRemainedPointResult>() {
            @Override
            public void onProcessResult(CheckRemainedPointResult result) {
                pointChat = result.getPointChat();
                //刷新点数显示
                setPoint();
            }
        },false));
    }

    private void setPoint() {
        // This is the balance left after this chat's deduction. For example, 10 remaining with a
        // cost of 5 gives 5, which is below 6, so the tip shows; 20 remaining gives 15, so the tip
        // is hidden.
        int resultPoint = pointChat  - mPoint;
        if(mPoint > 0 && resultPoint < 6) {
            // Both numbers are wrapped in a colored font tag and rendered through Html.fromHtml,
            // so the remaining count and the cost stand out within the sentence.
            String point = String.format("<font color=\"#e96978\">%d</font>", pointChat);
            String pointHot = String.format("<font color=\"#e96978\">%d</font>", mPoint);
            mTextViewPoint.setText(Html.fromHtml("今日剩余的直聊点数为" + point
                    + ",确认将扣除" + pointHot + "个点数"));
            mViewPointLayout.setVisibility(View.VISIBLE);
        } else {
            // The tip is also hidden when mPoint is 0, even if the balance is low.
            mViewPointLayout.setVisibility(View.GONE);
        }
    }
}
