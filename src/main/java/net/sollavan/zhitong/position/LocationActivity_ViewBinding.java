/*
 * Connects a LocationActivity to the views of its layout, then undoes that connection in unbind.
 * The constructor finds each view by resource id and stores it in the activity's fields. Clicks on
 * four views go to onViewClicked, and edits in the search box go to afterTextChanged. Each view
 * that gets a listener is also kept in a private field, so unbind can detach the listener later.
 * unbind may run only once after construction; a second call throws IllegalStateException.
 */
package net.sollavan.zhitong.position;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import net.sollavan.zhitong.R;

public class LocationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; null means the bindings are already gone.
     */
    private LocationActivity target;

    /**
     * These view fields exist only so unbind can reach the views whose listeners it must clear.
     */
    private View view7f090319;

    private View view7f090542;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view7f090542TextWatcher;
    private View view7f09039b;

    private View view7f09057d;

    private View view7f090b28;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // The window's decor view is used as the root, so every id in the activity's whole window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView fails, and the description string says which
        // field or method needed the view.
        view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
        target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
        view7f090319 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, then
        // passes the clicked view so onViewClicked can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets no listener, so it is stored only in the activity field and not kept
        // here.
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_locate, "field 'mTitleLocate' and method 'onViewClicked'");
        target.mTitleLocate = Utils.castView(view, R.id.title_locate, "field 'mTitleLocate'", TextView.class);
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditTextSearch' and method 'afterTextChanged'");
        target.mEditTextSearch = Utils.castView(view, R.id.edit_search, "field 'mEditTextSearch'", EditText.class);
        view7f090542 = view;
        // Only afterTextChanged is forwarded; the other two callbacks are left empty.
        view7f090542TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2,
                                      int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2,
                                          int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090542TextWatcher);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'mRecyclerView1'", RecyclerView.class);
        // The back button has a click handler but no field, so its only reference is the private
        // one kept here.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view7f09039b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_relocate, "method 'onViewClicked'");
        view7f090b28 = view;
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
        LocationActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so none of them is used
        // after unbinding.
        target.mHeadTitleOther = null;
        target.mHeadTitleContent = null;
        target.mTitleLocate = null;
        target.mEditTextSearch = null;
        target.mMapView = null;
        target.mRecyclerView = null;
        target.mRecyclerView1 = null;

        view7f090319.setOnClickListener(null);
        view7f090319 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
        ((TextView) view7f090542).removeTextChangedListener(view7f090542TextWatcher);
        view7f090542TextWatcher = null;
        view7f090542 = null;
        view7f09039b.setOnClickListener(null);
        view7f09039b = null;
        view7f090b28.setOnClickListener(null);
        view7f090b28 = null;
    }
}
