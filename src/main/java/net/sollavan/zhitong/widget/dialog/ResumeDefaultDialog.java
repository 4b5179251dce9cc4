/*
 * Lets the user pick one resume from a list and reports the choice on confirm, either as the
 * resume to deliver or as the one to switch to for editing. newInstance packs the list, the
 * default id, an optional picked id and the mode flag into the fragment arguments, and onCreate
 * unpacks them into fields. onCreateDialog builds a vertical RecyclerView backed by
 * PickResumeAdapter and seeds it with the default and picked positions. It also refreshes a
 * completeness label whenever the adapter reports a pick. Row taps only move the pick inside the
 * adapter; confirm passes the adapter's picked item to the listener and dismisses. The mode flag
 * changes nothing but the title.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.position.adapter.PickResumeAdapter;
import net.sollavan.zhitong.widget.LineItemGrayDecorator;

/**
 * 简历切换对话框
 */
public class ResumeDefaultDialog extends DialogFragment {
    public static final String BUNDLE_KEY_RESUME_LIST = "BUNDLE_KEY_RESUME_LIST";
    public static final String BUNDLE_KEY_RESUME_DEFAULT_ID = "BUNDLE_KEY_RESUME_DEFAULT_ID";
    public static final String BUNDLE_KEY_RESUME_PICK_ID = "BUNDLE_KEY_RESUME_PICK_ID";
    public static final String BUNDLE_KEY_RESUME_PICK_TYPE = "BUNDLE_KEY_RESUME_PICK_TYPE";
    private ViewGroup parentView;
    private Dialog mCustomDialog;
    private RecyclerView mResumeRecycleView;
    private PickResumeAdapter mResumeAdapter;
    /**
     * Held as a plain field rather than in the arguments, so unlike the list and ids it is not
     * restored when the system re-creates the fragment and must be set again.
     */
    public OnResumeChangeListener mListener;
    private List<ResumeItem> resumeList;
    private String defaultResumeId;
    private String pickResumeId;
    private boolean isPickType;
    private TextView         mTextViewCancel;
    private TextView         mTextViewSure;
    private TextView         mTextViewTitle;
    private TextView         mTextViewPercent;

    public void setOnResumeChangeListener(OnResumeChangeListener listener) {
        mListener = listener;
    }

    /**
     * Variant without a picked id: getPickResumePos then falls back to the default resume's
     * position.
     */
    public static ResumeDefaultDialog newInstance(String defaultResumeId, ArrayList<ResumeItem> resumeList, boolean pickType) {
        Bundle args = new Bundle();
        ResumeDefaultDialog fragment = new ResumeDefaultDialog();
        args.putSerializable(BUNDLE_KEY_RESUME_LIST, resumeList);
        args.putSerializable(BUNDLE_KEY_RESUME_DEFAULT_ID, defaultResumeId);
        args.putBoolean(BUNDLE_KEY_RESUME_PICK_TYPE,pickType);
        fragment.setArguments(args);
        return fragment;
    }
    public static ResumeDefaultDialog newInstance(String defaultResumeId,String pickResumeId, ArrayList<ResumeItem> resumeList, boolean pickType) {
        Bundle args = new Bundle();
        ResumeDefaultDialog fragment = new ResumeDefaultDialog();
        args.putSerializable(BUNDLE_KEY_RESUME_LIST, resumeList);
        args.putSerializable(BUNDLE_KEY_RESUME_DEFAULT_ID, defaultResumeId);
        args.putSerializable(BUNDLE_KEY_RESUME_PICK_ID,pickResumeId);
        args.putBoolean(BUNDLE_KEY_RESUME_PICK_TYPE,pickType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Unchecked cast: the serialized list must hold ResumeItem objects, and a missing
            // entry leaves resumeList null, which both position lookups treat as position 0.
            resumeList = (List<ResumeItem>) args.getSerializable(BUNDLE_KEY_RESUME_LIST);
            defaultResumeId = args.getString(BUNDLE_KEY_RESUME_DEFAULT_ID, null);
            pickResumeId = args.getString(BUNDLE_KEY_RESUME_PICK_ID,null);
            isPickType = args.getBoolean(BUNDLE_KEY_RESUME_PICK_TYPE);
        }
    }

    /**
     * Linear search for the resume whose id, compared as text, equals defaultResumeId. Returns 0
     * when the id is empty, the list is null or empty, or no id matches. Example: ids 5, 8, 12
     * with default "8" give 1, while default "99" gives 0. String.valueOf on both sides lets
     * numeric ids match their string form.
     */
    private int getDefaultResumePos() {
        if (TextUtils.isEmpty(defaultResumeId) || resumeList == null || resumeList.size() == 0) {
            return 0;
        }
        int pos = 0;
        for (int i = 0; i < resumeList.size(); i++) {
            if (String.valueOf(resumeList.get(i).getId()).equals(String.valueOf(defaultResumeId))) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Same search for pickResumeId, but an empty pick id or an empty list falls back to the
     * default position. A non-empty pick id that matches no item gives 0, not the default
     * position.
     */
    private int getPickResumePos(){
        if(TextUtils.isEmpty(pickResumeId)||resumeList==null||resumeList.size()==0){
            return getDefaultResumePos();
        }
        int pos = 0;
        for (int i = 0; i < resumeList.size(); i++) {
            if (String.valueOf(resumeList.get(i).getId()).equals(String.valueOf(pickResumeId))) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        //1、初始化布局,设置布局
        parentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_pick_resume, null);
        mTextViewSure = parentView.findViewById(R.id.dialog_positive);
        mTextViewCancel = parentView.findViewById(R.id.dialog_negative);
        mTextViewTitle = parentView.findViewById(R.id.pick_resume_title);

        mResumeAdapter = new PickResumeAdapter();
        mResumeRecycleView = parentView.findViewById(R.id.pick_resume_dialog_recycleView);
        mTextViewPercent = parentView.findViewById(R.id.pick_resume_dialog_percent);
        //NOTE:1、设置Adapter
        mResumeRecycleView.setAdapter(mResumeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //NOTE:2、设置间隔线
        mResumeRecycleView.addItemDecoration(new LineItemGrayDecorator(getActivity()));
        //NOTE:3、设置布局
        mResumeRecycleView.setLayoutManager(layoutManager);
        //NOTE:4、设置回调监听
        mResumeAdapter.setOnPickResumeListener(new PickResumeAdapter.OnResumePickListener() {
            @Override
            public void onResumePick(ResumeItem pickItem) {
                // %d needs an integer completeness value and %% prints a literal percent sign, so
                // 80 becomes "完整度：80%".
                mTextViewPercent.setText(String.format("完整度：%d%%", pickItem.getPerfectNum()));
            }
        });
        mResumeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only moves the pick inside the adapter; mListener hears nothing until the
                // confirm button is tapped.
                mResumeAdapter.updatePickItemPos(position);
            }
        });

        mResumeAdapter.setNewData(resumeList);
        // Both positions are indexes into the same resumeList just given to the adapter, so they
        // stay valid only while that list is unchanged.
        mResumeAdapter.setDefaultAndPickResumePos(getDefaultResumePos(),getPickResumePos());
        //回调该对话框的值
        mTextViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports whatever the adapter currently holds as picked, which is the seeded
                    // pick position if the user tapped no row; the dialog is dismissed whether or
                    // not a listener is set.
                    mListener.onResumeChangeListener(mResumeAdapter.getPickResume());
                }
                mCustomDialog.dismiss();
            }
        });
        //取消该对话框
        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });


        //修改对话框标题
        mTextViewTitle.setText(isPickType?"选择投递简历":"切换编辑简历");
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        //重写父控件宽度
        int horizontalPadding = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.md_dialog_max_width);
        // Screen width minus the margin on both sides, capped below at the max width. Example:
        // 1080 px screen, 48 px margin and 800 px max give min(800, 984) = 800.
        int width = getResources().getDisplayMetrics().widthPixels - horizontalPadding * 2;
        // Read only after setContentView has attached parentView; a view inflated with a null
        // parent has no layout params before that.
        ViewGroup.LayoutParams params = parentView.getLayoutParams();
        params.width = Math.min(maxWidth, width);
        parentView.setLayoutParams(params);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
        return mCustomDialog;
    }
    
    /**
     * Implemented by the caller to receive the resume chosen on confirm.
     */
    public interface OnResumeChangeListener {
        void onResumeChangeListener(ResumeItem resumeItem);
    }
}
