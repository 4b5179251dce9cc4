/*
 * Binds the views of the ModifyResumeJobExpActivity screen to that activity's fields and routes
 * clicks on 14 views to the activity's onClick. The constructor resolves every id under a root
 * view and assigns 20 activity fields. It keeps a private reference to each clickable view and
 * attaches a debouncing listener that forwards the clicked view. unbind reverses this by nulling
 * the activity fields, detaching all 14 listeners and dropping the private references. It must
 * follow construction and may be called only once per instance.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyResumeJobExpActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it first and uses its null state to reject a second call.
   */
  private ModifyResumeJobExpActivity target;

  /**
   * Each of the following views has a click listener that unbind must remove. Only the delete,
   * show-more and company-calling ones are also exposed as activity fields.
   */
  private View deleteClickView;

  private View showMoreClickView;

  private View comCallingTouchArea;

  private View backClickView;

  private View saveClickView;

  private View companyNameTouchArea;

  private View beginTimeTouchArea;

  private View endTimeTouchArea;

  private View posNameTouchArea;

  private View jobDescriptionTouchArea;

  private View comScaleTouchArea;

  private View comTypeTouchArea;

  private View sectionTouchArea;

  private View leftreasonTouchArea;

  @UiThread
  public ModifyResumeJobExpActivity_ViewBinding(ModifyResumeJobExpActivity target) {
    // Searches the whole window through the decor view, which only works once the activity's
    // content view has been set. A missing id makes the required lookup throw
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyResumeJobExpActivity_ViewBinding(final ModifyResumeJobExpActivity target,
      View source) {
    this.target = target;

    View view;
    // The scroll container is bound as ScrollView, so a layout change to another container type
    // would make this lookup throw on the cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_bg_modifyResumeJobExpActivity, "field 'scrollView'", ScrollView.class);
    // The delete view serves as both a field and a click source. It is fetched once as View and
    // cast for tvDelete, and the uncast reference keeps the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_modifyResumeJobExpActivity, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete_modifyResumeJobExpActivity, "field 'tvDelete'", TextView.class);
    deleteClickView = view;
    // Each listener debounces rapid repeat clicks and passes the clicked view to the single
    // onClick, which is the only information distinguishing the 14 click sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName_modifyResumeJobExpActivity, "field 'tvCompanyName'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime_modifyResumeJobExpActivity, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime_modifyResumeJobExpActivity, "field 'tvEndTime'", TextView.class);
    target.tvPosName = Utils.findRequiredViewAsType(source, R.id.tv_posName_modifyResumeJobExpActivity, "field 'tvPosName'", TextView.class);
    target.tvJobDescription = Utils.findRequiredViewAsType(source, R.id.tv_jobDescription_modifyResumeJobExpActivity, "field 'tvJobDescription'", TextView.class);
    // The show-more view also doubles as field and click source. Its listener is attached to the
    // same instance stored in tvShowMore.
    view = Utils.findRequiredView(source, R.id.tv_showMore_modifyResumeJobExpActivity, "field 'tvShowMore' and method 'onClick'");
    target.tvShowMore = Utils.castView(view, R.id.tv_showMore_modifyResumeJobExpActivity, "field 'tvShowMore'", TextView.class);
    showMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This ConstraintLayout Group controls visibility of the views it references as one unit.
    target.groupForMore = Utils.findRequiredViewAsType(source, R.id.group_more_modifyResumeJobExpActivity, "field 'groupForMore'", Group.class);
    target.tvComCalling = Utils.findRequiredViewAsType(source, R.id.tv_comCalling_modifyResumeJobExpActivity, "field 'tvComCalling'", TextView.class);
    target.tvComScale = Utils.findRequiredViewAsType(source, R.id.tv_comScale_modifyResumeJobExpActivity, "field 'tvComScale'", TextView.class);
    target.tvComType = Utils.findRequiredViewAsType(source, R.id.tv_comType_modifyResumeJobExpActivity, "field 'tvComType'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section_modifyResumeJobExpActivity, "field 'tvSection'", TextView.class);
    target.tvLeftreason = Utils.findRequiredViewAsType(source, R.id.tv_leftreason_modifyResumeJobExpActivity, "field 'tvLeftreason'", TextView.class);
    // Unlike the other touch areas, this one is also handed to the activity as
    // viewTouchAreaForComCalling. It is typed as plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForComCalling_modifyResumeJobExpActivity, "field 'viewTouchAreaForComCalling' and method 'onClick'");
    target.viewTouchAreaForComCalling = view;
    comCallingTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeJobExpActivity, "field 'tvTips'", TextView.class);
    // Field names and ids differ here. tvEmptyForBeginTime, tvEmptyForPosName and
    // tvEmptyForDescription bind the emptyTipsFor ids, and the description field maps to the
    // JobDescription id, so renaming either side must keep this mapping.
    target.tvEmptyTipsForComName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForComName_modifyResumeJobExpActivity, "field 'tvEmptyTipsForComName'", TextView.class);
    target.tvEmptyForBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForBeginTime_modifyResumeJobExpActivity, "field 'tvEmptyForBeginTime'", TextView.class);
    target.tvEmptyForPosName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForPosName_modifyResumeJobExpActivity, "field 'tvEmptyForPosName'", TextView.class);
    target.tvEmptyForDescription = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForJobDescription_modifyResumeJobExpActivity, "field 'tvEmptyForDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_modifyResumeJobExpActivity, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save is bound here only as a click source with no activity field. The
    // ModifyResumeEduExpActivity binding instead also exposes its save view as tvSave.
    view = Utils.findRequiredView(source, R.id.tv_save_modifyResumeJobExpActivity, "method 'onClick'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining touch areas are listener-only. This class keeps the sole reference to each so
    // their listeners can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForCompanyName_modifyResumeJobExpActivity, "method 'onClick'");
    companyNameTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForBeginTime_modifyResumeJobExpActivity, "method 'onClick'");
    beginTimeTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForEndTime_modifyResumeJobExpActivity, "method 'onClick'");
    endTimeTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForPosName_modifyResumeJobExpActivity, "method 'onClick'");
    posNameTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForJobDescription_modifyResumeJobExpActivity, "method 'onClick'");
    jobDescriptionTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForComScale_modifyResumeJobExpActivity, "method 'onClick'");
    comScaleTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForComType_modifyResumeJobExpActivity, "method 'onClick'");
    comTypeTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForSection_modifyResumeJobExpActivity, "method 'onClick'");
    sectionTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForLeftreason_modifyResumeJobExpActivity, "method 'onClick'");
    leftreasonTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyResumeJobExpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 20 fields assigned in the constructor are reset to null so the activity no longer holds
    // the bound views.
    target.scrollView = null;
    target.tvDelete = null;
    target.tvCompanyName = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvPosName = null;
    target.tvJobDescription = null;
    target.tvShowMore = null;
    target.groupForMore = null;
    target.tvComCalling = null;
    target.tvComScale = null;
    target.tvComType = null;
    target.tvSection = null;
    target.tvLeftreason = null;
    // The field is cleared here, but the same view instance is still held as comCallingTouchArea.
    // Its listener is removed through that reference below.
    target.viewTouchAreaForComCalling = null;
    target.tvTips = null;
    target.tvEmptyTipsForComName = null;
    target.tvEmptyForBeginTime = null;
    target.tvEmptyForPosName = null;
    target.tvEmptyForDescription = null;

    // Listeners capture the activity, so each is detached before its view reference is dropped.
    // Otherwise the views would keep the activity reachable.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    showMoreClickView.setOnClickListener(null);
    showMoreClickView = null;
    comCallingTouchArea.setOnClickListener(null);
    comCallingTouchArea = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    companyNameTouchArea.setOnClickListener(null);
    companyNameTouchArea = null;
    beginTimeTouchArea.setOnClickListener(null);
    beginTimeTouchArea = null;
    endTimeTouchArea.setOnClickListener(null);
    endTimeTouchArea = null;
    posNameTouchArea.setOnClickListener(null);
    posNameTouchArea = null;
    jobDescriptionTouchArea.setOnClickListener(null);
    jobDescriptionTouchArea = null;
    comScaleTouchArea.setOnClickListener(null);
    comScaleTouchArea = null;
    comTypeTouchArea.setOnClickListener(null);
    comTypeTouchArea = null;
    sectionTouchArea.setOnClickListener(null);
    sectionTouchArea = null;
    leftreasonTouchArea.setOnClickListener(null);
    leftreasonTouchArea = null;
  }
}
