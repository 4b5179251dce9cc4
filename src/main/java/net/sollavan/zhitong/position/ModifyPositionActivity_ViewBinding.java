/*
 * Binds ModifyPositionActivity to its layout. The constructor fills sixteen view fields: one
 * EditText and fifteen TextViews. It attaches a debouncing click listener to fourteen views, and
 * each listener passes the clicked view to one shared onViewClicked. Each clicked view is also
 * kept in its own field, so unbind can remove the listeners as well as clear the activity's
 * fields. Unbind may run only once.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyPositionActivity_ViewBinding implements Unbinder {
  private ModifyPositionActivity target;

  /**
   * Views that hold click listeners, one per field, released in unbind.
   */
  private View view7f09029d;

  private View view7f09029a;

  private View view7f090502;

  private View view7f0904ca;

  private View view7f090524;

  private View view7f09050e;

  private View view7f0904c6;

  private View view7f090500;

  private View view7f0904fb;

  private View view7f090525;

  private View view7f0904c8;

  private View view7f0904fc;

  private View view7f0904c3;

  private View view7f0904b8;

  @UiThread
  public ModifyPositionActivity_ViewBinding(ModifyPositionActivity target) {
    // Uses the window's decor view as the lookup root. Every lookup is required, so a missing id
    // fails at construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPositionActivity_ViewBinding(final ModifyPositionActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // head_title_other is both a field and a click target. It is found once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view7f09029d = view;
    // Debouncing drops quick repeat taps, and p0 is the clicked view, passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are only looked up; no listener is attached to them in this binding.
    target.mTvPosName = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'mTvPosName'", TextView.class);
    target.mTvPosType = Utils.findRequiredViewAsType(source, R.id.tv_pos_type, "field 'mTvPosType'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    // The count field is an EditText, not a TextView, so a different widget type under et_number
    // fails the cast here.
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    target.mTvPosProperty = Utils.findRequiredViewAsType(source, R.id.tv_pos_property, "field 'mTvPosProperty'", TextView.class);
    target.mTvPosDescription = Utils.findRequiredViewAsType(source, R.id.tv_pos_description, "field 'mTvPosDescription'", TextView.class);
    target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
    target.mTvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.tv_degree_required, "field 'mTvDegreeRequired'", TextView.class);
    target.mTvPosHighlights = Utils.findRequiredViewAsType(source, R.id.tv_pos_highlights, "field 'mTvPosHighlights'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mTvContacts'", TextView.class);
    // The field mTvChatComUser is bound to the tv_chat_user id.
    target.mTvChatComUser = Utils.findRequiredViewAsType(source, R.id.tv_chat_user, "field 'mTvChatComUser'", TextView.class);
    // From here on, each view is bound only for clicks and is kept in this binding, not in the
    // activity.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_ views from here down all feed the same shared handler, which receives the clicked
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_pos_type, "method 'onViewClicked'");
    view7f090502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department, "method 'onViewClicked'");
    view7f0904ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_address, "method 'onViewClicked'");
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onViewClicked'");
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deadline, "method 'onViewClicked'");
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pos_property, "method 'onViewClicked'");
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pos_description, "method 'onViewClicked'");
    view7f0904fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_experience, "method 'onViewClicked'");
    view7f090525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_degree_required, "method 'onViewClicked'");
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The highlights row uses the same shared handler as the other rows.
    view = Utils.findRequiredView(source, R.id.ll_pos_highlights, "method 'onViewClicked'");
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contacts, "method 'onViewClicked'");
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_user, "method 'onViewClicked'");
    view7f0904b8 = view;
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
    ModifyPositionActivity target = this.target;
    // A second call throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field set in the constructor, in the order they were bound.
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mTvPosName = null;
    target.mTvPosType = null;
    target.mTvDepartment = null;
    target.mTvWorkAddress = null;
    target.mTvSalary = null;
    target.mEtNumber = null;
    target.mTvDeadline = null;
    target.mTvPosProperty = null;
    target.mTvPosDescription = null;
    target.mTvWorkExperience = null;
    target.mTvDegreeRequired = null;
    target.mTvPosHighlights = null;
    target.mTvContacts = null;
    target.mTvChatComUser = null;

    // Each kept view loses its listener before its own reference is dropped. The header view is
    // released here even though its field in the activity was cleared above.
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090502.setOnClickListener(null);
    view7f090502 = null;
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f090525.setOnClickListener(null);
    view7f090525 = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
  }
}
