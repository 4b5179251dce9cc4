/*
 * Shows a centered dialog that lists the HR contacts passed in through the fragment arguments, and
 * reports the tapped contact to a registered listener. newInstance stores the list in a Bundle,
 * onCreate reads it back into mList, and onCreateDialog builds the view once and caches it in
 * mCustomDialog. When a list is present, an adapter fills a RecyclerView and a one-shot layout
 * listener caps the list's height. When the list is null, an empty-state layout is shown instead.
 * configDialogParams then sets the window's size, position and animation.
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

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.im.adapter.EasePickHrAdapter;

public class EasePickHRDialog extends DialogFragment implements View.OnClickListener{

    /**
     * newInstance and onCreate both use this key, so the list survives the round trip through the
     * arguments.
     */
    public static final String BUNDLE_KEY_LIST_DATA = "BUNDLE_KEY_LIST_DATA";
    /**
     * This is null when there are no arguments or the key is absent, and onCreateDialog then picks
     * the empty-state layout. An empty but non-null list still gets the list layout.
     */
    private ArrayList<ComContactHr> mList;
    private Dialog mCustomDialog;
    /**
     * This is optional; when it is null, a tap only dismisses the dialog.
     */
    private OnHrItemPickListener itemClickListener;
    public void setOnHrItemPickListener(OnHrItemPickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface OnHrItemPickListener {
        void onHrItemItemPick(int pos,ComContactHr item);
    }
    /**
     * The list travels in the arguments rather than a field, so the framework can restore it when
     * it recreates the fragment. This means ComContactHr has to be serializable.
     */
    public static EasePickHRDialog newInstance(ArrayList<ComContactHr> list) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LIST_DATA,list);
        EasePickHRDialog fragment = new EasePickHRDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            // This is an unchecked cast; the stored value is whatever newInstance put under this
            // key.
            mList = (ArrayList<ComContactHr>) args.getSerializable(BUNDLE_KEY_LIST_DATA);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its view are built only once, and later calls return the cached instance.
        if (mCustomDialog == null) {
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_dialog_pick_hr, null);
            LinearLayout layoutContent = view.findViewById(R.id.rl_content);
            LinearLayout layoutEmpty = view.findViewById(R.id.ll_empty);
            if (mList != null) {
                layoutContent.setVisibility(View.VISIBLE);
                TextView tvCancel =  view.findViewById(R.id.tv_cancel);
                RecyclerView recyclerView =  view.findViewById(R.id.recyclerview);
                // An empty list still shows the content layout, so a minimum height keeps the list
                // area from collapsing to nothing.
                if(mList.size() == 0) {
                    recyclerView.setMinimumHeight(250);
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                EasePickHrAdapter mPickAdapter = new EasePickHrAdapter();
                mPickAdapter.bindToRecyclerView(recyclerView);
                mPickAdapter.setNewData(mList);
                mPickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if(itemClickListener != null){
                            // The item is read from the adapter's data at the tapped position, so
                            // pos and item always refer to the same entry.
                            itemClickListener.onHrItemItemPick(position,mPickAdapter.getData().get(position));
                        }
                        // The dialog dismisses after every row tap, whether or not a listener is
                        // set.
                        dismiss();
                    }
                });
                tvCancel.setOnClickListener(this);
                // This waits for the first layout pass, so the RecyclerView's measured height is
                // known before it is capped.
                ViewTreeObserver vto = recyclerView.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = recyclerView.getMeasuredHeight();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        // The list is capped at 550 pixels; for example, a measured 800 becomes
                        // 550, while 300 stays 300.
                        params.height = Math.min(height, 550);
                        // The listener is removed before setLayoutParams, so the re-layout that
                        // call causes does not run this block again.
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

            mCustomDialog.setContentView(view);
            // This must run after setContentView, because configDialogParams reads the layout
            // params that attaching the view assigns.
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
        // The width is the screen width minus the margin on each side, then capped at the max
        // width. For example, a 1080-pixel screen with a 48-pixel margin gives 984, and the
        // smaller of that and maxWidth is used.
        int width = getResources().getDisplayMetrics().widthPixels - marginWidth * 2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = Math.min(maxWidth, width);
        view.setLayoutParams(layoutParams);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel id is matched; any other view id falls through the switch with no
        // action.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
