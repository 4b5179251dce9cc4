/*
 * Connects PostJobContactsFragment to its layout using ButterKnife helpers. The constructor finds
 * each required view by id, assigns the fragment's fields, and routes clicks on four views,
 * submit, historical contacts, contact number and chat user, to onViewClicked. unbind reverses
 * this, clearing fields and listeners, and may run only once per binding.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class PostJobContactsFragment_ViewBinding implements Unbinder {
  private PostJobContactsFragment target;

  private View btnSubmitView;
  private View historicalContactsView;
  private View llContactNumberView;
  private View llChatUserLayoutView;

  @UiThread
  public PostJobContactsFragment_ViewBinding(final PostJobContactsFragment target, View source) {
    this.target = target;

    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_historical_contacts, "field 'mTvHistoricaContacts' and method 'onViewClicked'");
    target.mTvHistoricaContacts = Utils.castView(view, R.id.tv_historical_contacts, "field 'mTvHistoricaContacts'", TextView.class);
    historicalContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChatComUser = Utils.findRequiredViewAsType(source, R.id.tv_chat_com_user, "field 'mTvChatComUser'", TextView.class);
    // The two layout rows have no field in the fragment; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_contact_number, "method 'onViewClicked'");
    llContactNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_user_layout, "method 'onViewClicked'");
    llChatUserLayoutView = view;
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
    PostJobContactsFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its layout is gone; using
    // them after unbind fails with NullPointerException.
    target.mEtContacts = null;
    target.mEtEmail = null;
    target.mBtnSubmit = null;
    target.mTvHistoricaContacts = null;
    target.mTvChatComUser = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    historicalContactsView.setOnClickListener(null);
    historicalContactsView = null;
    llContactNumberView.setOnClickListener(null);
    llContactNumberView = null;
    llChatUserLayoutView.setOnClickListener(null);
    llChatUserLayoutView = null;
  }
}
