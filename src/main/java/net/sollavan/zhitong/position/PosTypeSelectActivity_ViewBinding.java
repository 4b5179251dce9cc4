/*
 * Binds PosTypeSelectActivity's views to its fields and clicks with Butterknife. The constructor
 * looks up each view by id under the given root and stores it in the activity's field. It also
 * attaches a debouncing click listener to six views, each forwarding the clicked view to
 * target.onViewClicked. Those six views are kept here so unbind can later detach their listeners.
 * Construction must happen after the activity's layout is set, because every lookup is required,
 * and unbind may be called only once.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class PosTypeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null the bindings are live, which is how a second
   * unbind is detected.
   */
  private PosTypeSelectActivity target;

  /**
   * Holds the pos_type_content view only so unbind can remove its click listener; the other view
   * fields below do the same for their own views.
   */
  private View view2131296943;

  private View view2131297041;

  private View view2131296653;

  private View view2131297020;

  private View view2131297021;

  private View view2131298979;

  @UiThread
  public PosTypeSelectActivity_ViewBinding(PosTypeSelectActivity target) {
    // Searches from the window's decor view, so the activity's content must already be inflated or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosTypeSelectActivity_ViewBinding(final PosTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRvPosType = Utils.findRequiredViewAsType(source, R.id.rv_pos_type, "field 'mRvPosType'", RecyclerView.class);
    target.mRvPosTypeChild = Utils.findRequiredViewAsType(source, R.id.rv_pos_type_child, "field 'mRvPosTypeChild'", RecyclerView.class);
    target.mLineaPosTypeChild = Utils.findRequiredViewAsType(source, R.id.rl_pos_type_child, "field 'mLineaPosTypeChild'", LinearLayout.class);
    // Looked up once and then cast, so the same view both fills mTvConfirm and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131297041 = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // returns to its queue, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so one handler method serves all six clickable views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pos_type_content, "field 'mContentLayout' and method 'onViewClicked'");
    target.mContentLayout = Utils.castView(view, R.id.pos_type_content, "field 'mContentLayout'", FrameLayout.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pos_type_last_child_content, "field 'mLastChildContentLayout' and method 'onViewClicked'");
    target.mLastChildContentLayout = Utils.castView(view, R.id.pos_type_last_child_content, "field 'mLastChildContentLayout'", FrameLayout.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineaPosTypeLastChild = Utils.findRequiredViewAsType(source, R.id.rl_pos_type_last_child, "field 'mLineaPosTypeLastChild'", LinearLayout.class);
    target.mRvPosTypeLastChild = Utils.findRequiredViewAsType(source, R.id.rv_pos_type_last_child, "field 'mRvPosTypeLastChild'", RecyclerView.class);
    target.mLineaPosTypeRecommend = Utils.findRequiredViewAsType(source, R.id.pos_type_recommend_content, "field 'mLineaPosTypeRecommend'", LinearLayout.class);
    target.mRvPosTypeRecommend = Utils.findRequiredViewAsType(source, R.id.rv_pos_type_recommend, "field 'mRvPosTypeRecommend'", RecyclerView.class);
    // Back, cancel and mid-cancel have no field in the activity; only their clicks are bound, all
    // to the same onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mid_cancel, "method 'onViewClicked'");
    view2131298979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PosTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbind.
    target.mHeadTitleContent = null;
    target.mRvPosType = null;
    target.mRvPosTypeChild = null;
    target.mLineaPosTypeChild = null;
    target.mTvConfirm = null;
    target.mContentLayout = null;
    target.mLastChildContentLayout = null;
    target.mLineaPosTypeLastChild = null;
    target.mRvPosTypeLastChild = null;
    target.mLineaPosTypeRecommend = null;
    target.mRvPosTypeRecommend = null;

    // Each stored view loses its listener, which references the activity, and is then released.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131298979.setOnClickListener(null);
    view2131298979 = null;
  }
}
