/*
 * Binds the interview detail screen's views from a root view into InterviewDetailsActivity's
 * fields and routes taps on seven of them to the activity's onViewClicked. The constructor looks
 * up every view, casts those with typed fields, and attaches one debouncing listener per clickable
 * view. It keeps its own reference to each clicked view, because four of them have no activity
 * field. unbind clears the activity's fields and detaches those listeners, and it may run only
 * once per binding.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class InterviewDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    private InterviewDetailsActivity target;

    /**
     * Views that got click listeners, held only so unbind can detach them; every listener forwards
     * to target.onViewClicked, which tells them apart by the clicked view.
     */
    private View view2131297140;
    private View view2131297120;
    private View view2131296934;
    private View view2131296953;
    private View view2131296893;
    private View view2131296982;
    private View view2131296954;

    @UiThread
    public InterviewDetailsActivity_ViewBinding(InterviewDetailsActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterviewDetailsActivity_ViewBinding(final InterviewDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is absent from source or the view is not of the
        // given class; the quoted text only names the field or method in that failure.
        target.mIvComAvator = Utils.findRequiredViewAsType(source, R.id.iv_com_avator, "field 'mIvComAvator'", ImageView.class);
        target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", FakeBoldTextView.class);
        target.mTvComInfo = Utils.findRequiredViewAsType(source, R.id.tv_com_info, "field 'mTvComInfo'", TextView.class);
        target.mTvHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'mTvHr'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_pos_name, "field 'mTvPosName' and method 'onViewClicked'");
        target.mTvPosName = Utils.castView(view, R.id.tv_pos_name, "field 'mTvPosName'", TextView.class);
        view2131297140 = view;
        // The debouncing listener drops repeat taps that arrive before the first is handled, so a
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
        target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mapView, "field 'mMapView' and method 'onViewClicked'");
        target.mMapView = Utils.castView(view, R.id.mapView, "field 'mMapView'", MapView.class);
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Containers are bound as plain View, so no cast is done for them.
        target.mViewBusLineLayout = Utils.findRequiredView(source, R.id.busLine_layout, "field 'mViewBusLineLayout'");
        target.mTvBusLine = Utils.findRequiredViewAsType(source, R.id.tv_busLine, "field 'mTvBusLine'", TextView.class);
        target.mViewNoticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'mViewNoticeLayout'");
        target.mViewInterViewName = Utils.findRequiredViewAsType(source, R.id.interview_name, "field 'mViewInterViewName'", FakeBoldTextView.class);
        target.mViewInterViewHr = Utils.findRequiredViewAsType(source, R.id.interview_hr, "field 'mViewInterViewHr'", TextView.class);
        target.mViewStallNoLayout = Utils.findRequiredView(source, R.id.stallno_layout, "field 'mViewStallNoLayout'");
        target.mViewStallNo = Utils.findRequiredViewAsType(source, R.id.tv_stallno, "field 'mViewStallNo'", TextView.class);
        // The remaining click targets have no field in the activity, so the view fields here are
        // the only references left for clearing their listeners.
        view = Utils.findRequiredView(source, R.id.iv_bock, "method 'onViewClicked'");
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_com_layout, "method 'onViewClicked'");
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClicked'");
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_ease, "method 'onViewClicked'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so a second call finds null
        // and throws instead of clearing twice.
        InterviewDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no view references after unbinding.
        target.mIvComAvator = null;
        target.mTvComName = null;
        target.mTvComInfo = null;
        target.mTvHr = null;
        target.mTvTime = null;
        target.mTvPosName = null;
        target.mTvAddress = null;
        target.mTvNotice = null;
        target.mMapView = null;
        target.mViewBusLineLayout = null;
        target.mTvBusLine = null;
        target.mViewNoticeLayout = null;
        target.mViewInterViewName = null;
        target.mViewInterViewHr = null;
        target.mViewStallNoLayout = null;
        target.mViewStallNo = null;

        // Each listener is detached before its field is nulled; the reverse order would
        // dereference null. Removing the anonymous listeners also drops their hold on target.
        view2131297140.setOnClickListener(null);
        view2131297140 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
    }
}
