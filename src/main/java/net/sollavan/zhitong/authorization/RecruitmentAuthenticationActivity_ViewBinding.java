/*
 * Connects RecruitmentAuthenticationActivity's fields to the views in its layout and sends their
 * clicks to the activity. The constructor looks up each view by id under a root view and stores it
 * in the matching field of the activity. Seven of the views get a click listener, and each
 * listener calls the same target.onClick. The clickable views are also kept in this object's own
 * fields, so that unbind can remove their listeners later. The object must be built once, after
 * the layout exists, and unbind may be called only once.
 */
package net.sollavan.zhitong.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class RecruitmentAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. unbind then sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private RecruitmentAuthenticationActivity target;

  /**
   * These hold the raw views that got listeners. unbind uses them to detach each listener, so they
   * must be assigned in the constructor before unbind can run.
   */
  private View view_btn_submit_RecruitmentAuthenticationActivity;
  private View view_ll_uploadBusinessLicence_RecruitmentAuthenticationActivity;
  private View view_ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity;
  private View view_ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity;
  private View view_tv_showLicenceExample_RecruitmentAuthenticationActivity;
  private View view_tv_showRecruitmentExample_RecruitmentAuthenticationActivity;
  private View view_head_title_back;

  @UiThread
  public RecruitmentAuthenticationActivity_ViewBinding(RecruitmentAuthenticationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window,
    // including the shared head_title views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitmentAuthenticationActivity_ViewBinding(final RecruitmentAuthenticationActivity target, View source) {
    // Stored first so that unbind can later reach the same activity whose fields are filled below.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given class. The quoted text names the field in that error message.
    target.mLicenceLayout = Utils.findRequiredViewAsType(source, R.id.ll_licence_RecruitmentAuthenticationActivity, "field 'mLicenceLayout'", LinearLayout.class);
    target.mRecruitmentLayout = Utils.findRequiredViewAsType(source, R.id.ll_recruitment_RecruitmentAuthenticationActivity, "field 'mRecruitmentLayout'", LinearLayout.class);
    target.mComName = Utils.findRequiredViewAsType(source, R.id.tv_comName_RecruitmentAuthenticationActivity, "field 'mComName'", TextView.class);
    target.mBusinessLicenseTips = Utils.findRequiredViewAsType(source, R.id.tv_businessLicenseTips_RecruitmentAuthenticationActivity, "field 'mBusinessLicenseTips'", TextView.class);
    target.mLicenceImg = Utils.findRequiredViewAsType(source, R.id.iv_licenceImg_RecruitmentAuthenticationActivity, "field 'mLicenceImg'", ImageView.class);
    target.mUploadLicenceText = Utils.findRequiredViewAsType(source, R.id.tv_uploadLicenceText_RecruitmentAuthenticationActivity, "field 'mUploadLicenceText'", TextView.class);
    target.mRecruitmentAuthenticationTips = Utils.findRequiredViewAsType(source, R.id.tv_recruitmentAuthenticationTips_RecruitmentAuthenticationActivity, "field 'mRecruitmentAuthenticationTips'", TextView.class);
    target.mRecruitmentImg = Utils.findRequiredViewAsType(source, R.id.iv_recruitmentImg_RecruitmentAuthenticationActivity, "field 'mRecruitmentImg'", ImageView.class);
    target.mUploadRecruitmentText = Utils.findRequiredViewAsType(source, R.id.tv_uploadRecruitmentText_RecruitmentAuthenticationActivity, "field 'mUploadRecruitmentText'", TextView.class);
    // A view that both fills a field and takes a click is looked up untyped first and then cast.
    // This keeps the plain View reference for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit_RecruitmentAuthenticationActivity, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit_RecruitmentAuthenticationActivity, "field 'mSubmitBtn'", Button.class);
    view_btn_submit_RecruitmentAuthenticationActivity = view;
    // All six listeners call the one target.onClick with the clicked view. The activity must
    // therefore tell the views apart by their id. The debouncing base class drops a second click
    // that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener, so unbind only nulls it.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity, "field 'mUploadBusinessLicenceBtn' and method 'onClick'");
    target.mUploadBusinessLicenceBtn = Utils.castView(view, R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity, "field 'mUploadBusinessLicenceBtn'", LinearLayout.class);
    view_ll_uploadBusinessLicence_RecruitmentAuthenticationActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity, "field 'mUploadRecruitmentDocBtn' and method 'onClick'");
    target.mUploadRecruitmentDocBtn = Utils.castView(view, R.id.ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity, "field 'mUploadRecruitmentDocBtn'", LinearLayout.class);
    view_ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity, "field 'mDownloadRecruitmentDocBtn' and method 'onClick'");
    target.mDownloadRecruitmentDocBtn = Utils.castView(view, R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity, "field 'mDownloadRecruitmentDocBtn'", LinearLayout.class);
    view_ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showLicenceExample_RecruitmentAuthenticationActivity, "field 'mShowLicenceExampleBtn' and method 'onClick'");
    target.mShowLicenceExampleBtn = Utils.castView(view, R.id.tv_showLicenceExample_RecruitmentAuthenticationActivity, "field 'mShowLicenceExampleBtn'", TextView.class);
    view_tv_showLicenceExample_RecruitmentAuthenticationActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showRecruitmentExample_RecruitmentAuthenticationActivity, "field 'mShowRecruitmentExample' and method 'onClick'");
    target.mShowRecruitmentExample = Utils.castView(view, R.id.tv_showRecruitmentExample_RecruitmentAuthenticationActivity, "field 'mShowRecruitmentExample'", TextView.class);
    view_tv_showRecruitmentExample_RecruitmentAuthenticationActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both pop views are bound as plain View, with no listener. Any View under this id is
    // accepted.
    target.mDownloadFileOutPopView = Utils.findRequiredViewAsType(source, R.id.download_file_out_pop, "field 'mDownloadFileOutPopView'", View.class);
    target.mPermissionOutPopView = Utils.findRequiredViewAsType(source, R.id.permission_out_pop, "field 'mPermissionOutPopView'", View.class);
    // The back button has no field on the activity. view_head_title_back is the only reference to
    // it, and unbind uses it to clear the listener.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onClick'");
    view_head_title_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbind is allowed once per binding. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecruitmentAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled. If unbind is called again, it stops at the
    // check above instead of running twice.
    this.target = null;

    target.mLicenceLayout = null;
    target.mRecruitmentLayout = null;
    target.mComName = null;
    target.mBusinessLicenseTips = null;
    target.mLicenceImg = null;
    target.mUploadLicenceText = null;
    target.mRecruitmentAuthenticationTips = null;
    target.mRecruitmentImg = null;
    target.mUploadRecruitmentText = null;
    target.mSubmitBtn = null;
    target.mHeadTitleContent = null;
    target.mUploadBusinessLicenceBtn = null;
    target.mUploadRecruitmentDocBtn = null;
    target.mDownloadRecruitmentDocBtn = null;
    target.mShowLicenceExampleBtn = null;
    target.mShowRecruitmentExample = null;
    target.mDownloadFileOutPopView = null;
    target.mPermissionOutPopView = null;

    // The listeners are anonymous classes that hold target, so removing them stops the views from
    // keeping the activity reachable.
    view_btn_submit_RecruitmentAuthenticationActivity.setOnClickListener(null);
    view_btn_submit_RecruitmentAuthenticationActivity = null;
    view_ll_uploadBusinessLicence_RecruitmentAuthenticationActivity.setOnClickListener(null);
    view_ll_uploadBusinessLicence_RecruitmentAuthenticationActivity = null;
    view_ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity.setOnClickListener(null);
    view_ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity = null;
    view_ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity.setOnClickListener(null);
    view_ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity = null;
    view_tv_showLicenceExample_RecruitmentAuthenticationActivity.setOnClickListener(null);
    view_tv_showLicenceExample_RecruitmentAuthenticationActivity = null;
    view_tv_showRecruitmentExample_RecruitmentAuthenticationActivity.setOnClickListener(null);
    view_tv_showRecruitmentExample_RecruitmentAuthenticationActivity = null;
    view_head_title_back.setOnClickListener(null);
    view_head_title_back = null;
  }
}
