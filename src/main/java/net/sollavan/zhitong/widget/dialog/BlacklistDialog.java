/*
 * Shows a centered dialog with a fixed title, a list of preset reasons and a free-text custom
 * reason that has its own check icon. The caller supplies the reasons through setReasonList and a
 * confirm callback through setListener, both before the dialog is built. onCreateDialog hands the
 * reasons to the adapter, which records the tapped row. On confirm, the reason ids held by the
 * adapter and the typed text go to the listener together; cancel only dismisses.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.request.AddBlackList;
import net.sollavan.zhitong.widget.dialog.adapter.BlacklistAdapter;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class BlacklistDialog extends DialogFragment implements View.OnClickListener{

    private Dialog mBlacklistDialog;
    private View parentView;
    private EditText mEditText;
    private ImageView ivSelect;
    /**
     * Checked state of the custom-reason row; here it only decides which icon toggleSelect shows.
     */
    private boolean isSelect;
    private OnClickConfirmListener mListener;
    private BlacklistAdapter mAdapter;
    /**
     * Read once, in onCreateDialog, so setReasonList must be called before the dialog is created
     * for the rows to appear; later calls do not reach the adapter.
     */
    private List<ItemData> reasonList;



    public static BlacklistDialog newInstance(){
        Bundle args=new Bundle();
        BlacklistDialog f=new BlacklistDialog();
        f.setArguments(args);
        return f;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mBlacklistDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_black_list_dialog,null);
        TextView titile= (TextView) parentView.findViewById(R.id.dialog_title);
        titile.setText("加入拒投名单");
        TextView cancel= (TextView) parentView.findViewById(R.id.tv_cancel);
        TextView confirm= (TextView) parentView.findViewById(R.id.tv_confirm);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        RecyclerView recyclerView= (RecyclerView) parentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BlacklistAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setNewData(reasonList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter records the tapped position, and the reason ids sent on confirm come
                // from the adapter's getAddBlackList.
                mAdapter.setOnPickItemPos(position);
            }
        });

        mEditText= (EditText) parentView.findViewById(R.id.et_custom);
        ivSelect= (ImageView) parentView.findViewById(R.id.iv_select);
        View layoutCustom = parentView.findViewById(R.id.layout_custom);
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text box always checks the custom row; losing focus does not
                // uncheck it, so only a tap on the row clears it.
                if(hasFocus){
                    isSelect = true;
                    toggleSelect();
                }
            }
        });
        layoutCustom.setOnClickListener(this);

        // setContentView must run before the layout params are read below: a view inflated with a
        // null parent has none until the window attaches it, so getLayoutParams would return null.
        mBlacklistDialog.setContentView(parentView);
        mBlacklistDialog.setCancelable(true);
        mBlacklistDialog.setCanceledOnTouchOutside(true);

        // 根据设备的横向分辨率和dialog的最大宽度设置dialog的宽度。
        int horizontalMargin = getActivity().getResources().getDimensionPixelSize(
                R.dimen.md_dialog_horizontal_margin);
        int dialogMaxWidth = getActivity().getResources().getDimensionPixelSize(
                R.dimen.md_dialog_max_width);

        // Screen width minus a margin on each side, capped at the max width; e.g. a 1080px screen
        // with a 32px margin gives 1016, and a 900px cap makes the dialog 900px wide.
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.width = Math.min(dialogMaxWidth, dialogWidth);
        parentView.setLayoutParams(layoutParams);

        mBlacklistDialog.getWindow().setGravity(Gravity.CENTER);

        mBlacklistDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        return mBlacklistDialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.layout_custom:
                // Tapping the custom row flips its check state; the typed text is kept either way.
                isSelect = !isSelect;
                toggleSelect();
                break;
            case R.id.tv_confirm:
                // Without a listener confirm does nothing, and with one the dialog is not
                // dismissed here.
                if(mListener != null){
                    AddBlackList addBlackList = mAdapter.getAddBlackList();
                    mListener.
                            onClickConfirm(
                                    addBlackList.getReason()
                                    , getReason()
                                   );
                }

                break;


        }

    }

    public void setReasonList(List<ItemData> reasonList) {
        this.reasonList = reasonList;
    }
    public void setListener(OnClickConfirmListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the preset reason ids from the adapter's AddBlackList and the custom text,
     * untrimmed.
     */
    public interface OnClickConfirmListener {
        void onClickConfirm(List<Integer> reasonId,String reason);
    }

    private void toggleSelect(){
        ivSelect.setImageResource(isSelect?R.mipmap.icon_check_true_blue:R.mipmap.icon_check_false);
    }
    /**
     * Returns the raw typed text, possibly empty, or an empty string if the views have not been
     * built yet.
     */
    private String getReason(){
        return  mEditText!=null?mEditText.getText().toString():"";
    }
}
