/*
 * Wires ModifyResumeAccessoryActivity to its layout by filling each field with the view found by
 * id under a root view. Every clickable view gets a listener that routes into the activity's
 * single onClick, which must tell them apart by the view passed in. Views that carry listeners are
 * also kept in this binder's own fields so unbind can detach them. The constructor must run after
 * the layout is set, and unbind may run only once, after which the activity's bound fields are
 * null.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class ModifyResumeAccessoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here marks the bindings as already released.
   */
  private ModifyResumeAccessoryActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * View fields below.
   */
  private View tvDeleteView;

  private View ivPicView;

  private View ivBackView;

  private View tvSaveView;

  private View touchAreaForNameView;

  private View touchAreaForDescriptionView;

  private View touchAreaForUrlView;

  @UiThread
  public ModifyResumeAccessoryActivity_ViewBinding(ModifyResumeAccessoryActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window,
    // including the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyResumeAccessoryActivity_ViewBinding(final ModifyResumeAccessoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup throws an exception naming the field when the id is absent or the view is not a
    // TextView, so a layout change that drops an id fails here rather than later.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeAccessoryActivity, "field 'tvTips'", TextView.class);
    // The view is looked up once and reused for both the field and the click listener, which is
    // why the lookup and the cast are two separate steps.
    view = Utils.findRequiredView(source, R.id.tv_delete_modifyResumeAccessoryActivity, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete_modifyResumeAccessoryActivity, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // Debouncing drops extra clicks that arrive before the first has been handled, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_modifyResumeAccessoryActivity, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_modifyResumeAccessoryActivity, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic_modifyResumeAccessoryActivity, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fbtvCurrentNum = Utils.findRequiredViewAsType(source, R.id.fbtv_currentNum_modifyResumeAccessoryActivity, "field 'fbtvCurrentNum'", FakeBoldTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_modifyResumeAccessoryActivity, "field 'tvDescription'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url_modifyResumeAccessoryActivity, "field 'tvUrl'", TextView.class);
    target.tvEmptyTipsForName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForName_modifyResumeAccessoryActivity, "field 'tvEmptyTipsForName'", TextView.class);
    target.tvEmptyTipsForImage = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForImage_modifyResumeAccessoryActivity, "field 'tvEmptyTipsForImage'", TextView.class);
    // From here on the views are only click targets: the activity gets no field for them, just the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back_modifyResumeAccessoryActivity, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_modifyResumeAccessoryActivity, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three touch-area views share the same onClick, which must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForName_modifyResumeAccessoryActivity, "method 'onClick'");
    touchAreaForNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForDescription_modifyResumeAccessoryActivity, "method 'onClick'");
    touchAreaForDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForUrl_modifyResumeAccessoryActivity, "method 'onClick'");
    touchAreaForUrlView = view;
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
    ModifyResumeAccessoryActivity target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvDelete = null;
    target.tvName = null;
    target.ivPic = null;
    target.fbtvCurrentNum = null;
    target.tvDescription = null;
    target.tvUrl = null;
    target.tvEmptyTipsForName = null;
    target.tvEmptyTipsForImage = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // activity can be collected even if the views live on.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    touchAreaForNameView.setOnClickListener(null);
    touchAreaForNameView = null;
    touchAreaForDescriptionView.setOnClickListener(null);
    touchAreaForDescriptionView = null;
    touchAreaForUrlView.setOnClickListener(null);
    touchAreaForUrlView = null;
  }
}
