/*
 * Connects InviteInterviewActivity's layout to the activity: each required view is looked up by id
 * and stored in the activity's fields, and clickable views get a debounced listener that forwards
 * the tapped view to the activity's onViewClicked, which tells them apart by the view passed in.
 * The constructor must run after the activity's content view is set, because the lookups search
 * the view tree at that moment. The click views are also kept in this object's own fields so that
 * unbind can later detach their listeners and clear every reference in both directions.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class InviteInterviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InviteInterviewActivity target;

  /**
   * Kept only so unbind can remove the listener; the other *ClickView fields serve the same
   * purpose for their views.
   */
  private View tvPosNameClickView;

  private View tvAlterPosClickView;

  private View tvTimeClickView;

  private View tvHourClickView;

  private View ivMailClickView;

  private View ivSmsClickView;

  private View btnInviteClickView;

  private View headTitleBackClickView;

  @UiThread
  public InviteInterviewActivity_ViewBinding(InviteInterviewActivity target) {
    // The window's decor view is the root of the whole window, so ids anywhere in the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteInterviewActivity_ViewBinding(final InviteInterviewActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is absent or the view has the wrong type;
    // the quoted description names the field in that error message.
    target.mTvIntervieweeName = Utils.findRequiredViewAsType(source, R.id.tv_interviewee_name, "field 'mTvIntervieweeName'", TextView.class);
    // The view is fetched once and then cast, so the same instance both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pos_name, "field 'mTvPosName' and method 'onViewClicked'");
    target.mTvPosName = Utils.castView(view, R.id.tv_pos_name, "field 'mTvPosName'", TextView.class);
    tvPosNameClickView = view;
    // The debouncing listener is meant to keep rapid repeat taps from all reaching the handler;
    // each listener captures the final target, which is why unbind has to detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alter_pos, "field 'mTvAlterPos' and method 'onViewClicked'");
    target.mTvAlterPos = Utils.castView(view, R.id.tv_alter_pos, "field 'mTvAlterPos'", TextView.class);
    tvAlterPosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hour, "field 'mTvHour' and method 'onViewClicked'");
    target.mTvHour = Utils.castView(view, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    tvHourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayoutCompact.class);
    view = Utils.findRequiredView(source, R.id.iv_mail, "field 'mIvMail' and method 'onViewClicked'");
    target.mIvMail = Utils.castView(view, R.id.iv_mail, "field 'mIvMail'", ImageView.class);
    ivMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sms, "field 'mIvSms' and method 'onViewClicked'");
    target.mIvSms = Utils.castView(view, R.id.iv_sms, "field 'mIvSms'", ImageView.class);
    ivSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onViewClicked'");
    target.mBtnInvite = Utils.castView(view, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
    btnInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a click handler and no activity field, so unbind has no field of
    // the activity to clear for it.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    headTitleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteInterviewActivity target = this.target;
    // Calling unbind twice fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be garbage collected with the window instead
    // of being held by the activity.
    target.mTvIntervieweeName = null;
    target.mTvPosName = null;
    target.mTvAlterPos = null;
    target.mTvTime = null;
    target.mTvHour = null;
    target.mEtAddress = null;
    target.mEtContact = null;
    target.mEtTel = null;
    target.mEtMobile = null;
    target.mFlowLayout = null;
    target.mIvMail = null;
    target.mIvSms = null;
    target.mTvSms = null;
    target.mBtnInvite = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener; the click-view field is then cleared as well.
    tvPosNameClickView.setOnClickListener(null);
    tvPosNameClickView = null;
    tvAlterPosClickView.setOnClickListener(null);
    tvAlterPosClickView = null;
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    tvHourClickView.setOnClickListener(null);
    tvHourClickView = null;
    ivMailClickView.setOnClickListener(null);
    ivMailClickView = null;
    ivSmsClickView.setOnClickListener(null);
    ivSmsClickView = null;
    btnInviteClickView.setOnClickListener(null);
    btnInviteClickView = null;
    headTitleBackClickView.setOnClickListener(null);
    headTitleBackClickView = null;
  }
}
