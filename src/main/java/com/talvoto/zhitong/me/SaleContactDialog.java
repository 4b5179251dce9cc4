/*
 * A full-width dialog anchored to the bottom of the screen that offers up to two text choices and
 * a cancel row. Callers set the title, the data list and the listener before showing it, because
 * onCreateDialog reads those fields only once to fill the layout. A tap on a choice row passes
 * that row's TextView to the listener and leaves the dialog open. Cancel, a tap outside or the
 * back key closes it.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvoto.zhitong.R;

import java.util.List;

public class SaleContactDialog extends DialogFragment implements View.OnClickListener {
	private Activity mParentActivity;
	private Fragment mParentFragment;
	private Dialog mCustomDialog;
	private List<String> mList;

	private View parentView;
	private TextView mTextViewTitle;
	private TextView mTextViewFirst;
	private TextView mTextViewSecond;
	private TextView mTextViewCancel;

	private String mTitle;
	private PickContactListener mListener;

	public static SaleContactDialog newInstance() {
		Bundle args = new Bundle();
		SaleContactDialog fragment = new SaleContactDialog();
		fragment.setArguments(args);
		return fragment;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	/**
	 * Stores the host fragment, then shows the dialog through the given manager under the given
	 * tag. The Activity overload does the same with an activity.
	 */
	public void show(Fragment fragment, FragmentManager manager,String tag) {
		mParentFragment = fragment;
		super.show(manager,tag);
	}

	public void show(Activity activity, FragmentManager manager,String tag) {
		mParentActivity = activity;
		super.show(manager,tag);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
		final LayoutInflater inflater = LayoutInflater.from(getActivity());
		parentView = inflater.inflate(R.layout.layout_pick_contact, null);

		mTextViewTitle= parentView.findViewById(R.id.pick_contact_title);
		mTextViewFirst= parentView.findViewById(R.id.pick_contact_first);
		mTextViewSecond= parentView.findViewById(R.id.pick_contact_second);
		mTextViewCancel= parentView.findViewById(R.id.pick_contact_cancel);

		// The title row is changed only when a title was set. With a null or empty title it keeps
		// whatever visibility the layout declares.
		if(!TextUtils.isEmpty(mTitle)){
			mTextViewTitle.setText(mTitle);
			mTextViewTitle.setVisibility(View.VISIBLE);
		}

		// The null check is part of the loop condition, so a null list fills nothing. Only the
		// first two entries are used: for ["A", "B", "C"], A goes to the first row, B to the
		// second, and C is ignored.
		for(int index=0;mList!=null&&index<mList.size();index++){

			if(index==0){
				mTextViewFirst.setText(mList.get(index));
				mTextViewFirst.setVisibility(View.VISIBLE);
			}else if(index==1){
				mTextViewSecond.setText(mList.get(index));
				mTextViewSecond.setVisibility(View.VISIBLE);
			}

		}

		// The dialog can be cancelled by the back key or a touch outside, as well as by the cancel
		// row.
		mCustomDialog.setContentView(parentView);
		mCustomDialog.setCancelable(true);
		mCustomDialog.setCanceledOnTouchOutside(true);

		mTextViewFirst.setOnClickListener(this);
		mTextViewSecond.setOnClickListener(this);
		mTextViewCancel.setOnClickListener(this);

		// This must come after setContentView. The view was inflated with no parent, so it has
		// layout params only once the dialog's window attaches it. Without that, getLayoutParams
		// would return null here.
		final ViewGroup.LayoutParams parentPramas = parentView.getLayoutParams();
		parentPramas.width = getResources().getDisplayMetrics().widthPixels;
		parentView.setLayoutParams(parentPramas);
		// Bottom gravity plus full-screen width makes the dialog a sheet along the bottom edge.
		mCustomDialog.getWindow().setGravity(Gravity.BOTTOM);
		mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);

		return mCustomDialog;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){

			case R.id.pick_contact_first:
				if(null!=mListener){
					// The listener receives the tapped view so it can read its text. Nothing here
					// dismisses the dialog after a choice.
					mListener.onItemClick(mTextViewFirst);
				}
				break;
			case R.id.pick_contact_second:
				if(null!=mListener){
					mListener.onItemClick(mTextViewSecond);
				}
				break;
			case R.id.pick_contact_cancel:
				dismiss();
				break;

		}
	}

	/**
	 * This takes effect only if called before the dialog is created. Later changes are not pushed
	 * to the rows.
	 */
	public void setData(List<String> data){
		mList=data;
	}

	public void setPickContactListener(PickContactListener listener) {
		mListener = listener;
	}

	public interface PickContactListener {

		void onItemClick(TextView view);

	}

}
