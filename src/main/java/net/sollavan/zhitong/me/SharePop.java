/*
 * A popup window whose menu offers share choices and reports the tapped one, as one of the
 * constant names, to a single OnResumeOutListener. createView fills the menu layout with an
 * inflated view, keeps its four option views and gives each a click handler. Nothing is reported
 * when no listener is set. The visibility setters act on those kept views, so they only take
 * effect after createView has run.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.qq.QQFactory;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class SharePop extends PopBaseWindow {

	/**
	 * These are the values passed to onResumeOut, one per option view: Cancel, WECHAT, QQ or
	 * CopyLink.
	 */
	public static final String Cancel = "Cancel";
	public static final String WECHAT = "wechat";
	public static final String QQ = "qq";
	public static final String CopyLink = "CopyLink";
	private View                 customView;
	private OnResumeOutListener  listener;
	private LinearLayout         llyoutCopyLink;
	private TextView             tvCancel;
	private LinearLayout         mLlWechat;
	private LinearLayout         mLlQq;

	public SharePop(Activity context, int menuId) {
		super(context, menuId);
	}

	/**
	 * Replaces any earlier listener. Passing null silences every option.
	 */
	public void setOnResumeOutListener(OnResumeOutListener resumeOutListener) {
		this.listener = resumeOutListener;
	}

	@Override
	protected View createView(ViewGroup menuLayout) {
		// The menu layout's existing params are stretched to fill its parent in both directions,
		// which assumes the layout already has params.
		ViewGroup.LayoutParams layoutParams = menuLayout.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		customView = LayoutInflater.from(mActivity)
				.inflate(R.layout.layout_resume_out_pop, null);
		llyoutCopyLink = customView.findViewById(R.id.llayout_copyLink);
		mLlWechat = customView.findViewById(R.id.ll_wechat_layout);
		mLlQq = customView.findViewById(R.id.ll_qq_layout);
		tvCancel = customView.findViewById(R.id.tv_cancel_resumeOutPopLayout);
		mLlWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onResumeOut(WECHAT);
				}
			}
		});
		mLlQq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A QQFactory is built on each tap and given a share listener whose callbacks do
				// nothing. The tap is then reported like the other options.
				QQFactory qqFactory = new QQFactory(mActivity);
				qqFactory.setShareListener(new IUiListener() {
					@Override
					public void onComplete(Object o) {

					}

					@Override
					public void onError(UiError uiError) {

					}

					@Override
					public void onCancel() {

					}

					@Override
					public void onWarning(int i) {

					}
				});
				if (listener != null) {
					listener.onResumeOut(QQ);
				}
			}
		});
		llyoutCopyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onResumeOut(CopyLink);
				}
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onResumeOut(Cancel);
				}
			}
		});
		return customView;
	}

	public interface OnResumeOutListener {
		void onResumeOut(String itemName);
	}

	public void setWechatVisiable(boolean isVisiable) {
		// Before createView the field is null, so the call is ignored.
		if (null != mLlWechat) {
			mLlWechat.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
		}
	}

	public void setQQVisiable(boolean isVisiable) {
		if (null != mLlQq) {
			mLlQq.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
		}
	}

	public void setCopyLinkVisiable(boolean isVisiable) {
		if (null != llyoutCopyLink) {
			llyoutCopyLink.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
		}
	}
}
