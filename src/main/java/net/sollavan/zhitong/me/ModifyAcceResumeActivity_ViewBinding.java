/*
 * Attaches ModifyAcceResumeActivity's view fields and forwards their clicks and text edits to the
 * activity's handlers, then detaches everything in unbind. The constructor finds each view under
 * source, casts it into the matching activity field and, for views with handlers, installs a
 * listener. It also keeps the view and any TextWatcher in its own fields so unbind can remove that
 * same instance later. It is meant to be built once after the layout exists, with unbind called
 * once; a second unbind throws.
 */
package net.sollavan.zhitong.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyAcceResumeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private ModifyAcceResumeActivity target;
    /**
     * Each view field below holds a view that got a listener, kept only so unbind can detach it;
     * views without handlers are not stored here.
     */
    private View view2131296922;
    private View view2131296925;
    private View view2131297687;
    private View view2131298094;
    /**
     * The watcher instance is kept because removeTextChangedListener removes only the exact object
     * that was added.
     */
    private TextWatcher view2131298094TextWatcher;
    private View view2131298095;
    private View view2131298092;
    private TextWatcher view2131298092TextWatcher;
    private View view2131298093;
    private TextWatcher view2131298093TextWatcher;
    private View view2131298096;

    @UiThread
    public ModifyAcceResumeActivity_ViewBinding(ModifyAcceResumeActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be inside the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyAcceResumeActivity_ViewBinding(final ModifyAcceResumeActivity target, View source) {
        this.target = target;
        View view;
        // The description string names the field and handler, and is used in the error raised if
        // no view with that id exists.
        view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mImageButtonBack' and method 'onViewClicked'");
        target.mImageButtonBack = Utils.castView(view, R.id.head_title_back, "field 'mImageButtonBack'", ImageButton.class);
        this.view2131296922 = view;
        // The debouncing listener drops a repeated click that arrives before it re-enables itself,
        // which guards against double taps on back and save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every clickable view routes to the one onViewClicked, so that method must tell
                // the views apart by v's id.
                target.onViewClicked(v);
            }
        });
        // Views with no handler are found and cast in one step and only assigned to the activity.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewSure' and method 'onViewClicked'");
        target.mTextViewSure = Utils.castView(view, R.id.head_title_other, "field 'mTextViewSure'", TextView.class);
        this.view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_acce_delete, "field 'mButtonDelete' and method 'onViewClicked'");
        target.mButtonDelete = Utils.castView(view, R.id.modify_acce_delete, "field 'mButtonDelete'", Button.class);
        this.view2131297687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_acce_name, "field 'mEditTextName' and method 'afterNameTextChanged'");
        target.mEditTextName = Utils.castView(view, R.id.resume_acce_name, "field 'mEditTextName'", EditText.class);
        this.view2131298094 = view;
        // Only afterTextChanged is forwarded, so the activity sees the final text after each edit;
        // the other two callbacks are left empty.
        this.view2131298094TextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.afterNameTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(this.view2131298094TextWatcher);
        view = Utils.findRequiredView(source, R.id.resume_acce_upload, "field 'mLinearLayoutUpload' and method 'onViewClicked'");
        target.mLinearLayoutUpload = Utils.castView(view, R.id.resume_acce_upload, "field 'mLinearLayoutUpload'", LinearLayout.class);
        this.view2131298095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRelativeLayoutUpload = Utils.findRequiredViewAsType(source, R.id.resume_cert_upload_content, "field 'mRelativeLayoutUpload'", RelativeLayout.class);
        target.mImageViewUploadImg = Utils.findRequiredViewAsType(source, R.id.resume_cert_upload_img, "field 'mImageViewUploadImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.resume_acce_description, "field 'mEditTextDescription' and method 'afterAcceDescriptionTextChanged'");
        target.mEditTextDescription = Utils.castView(view, R.id.resume_acce_description, "field 'mEditTextDescription'", EditText.class);
        this.view2131298092 = view;
        // The description field follows the same pattern as the name field, with its own watcher
        // kept for removal.
        this.view2131298092TextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.afterAcceDescriptionTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(this.view2131298092TextWatcher);
        target.mTextViewDescriptionCount = Utils.findRequiredViewAsType(source, R.id.modify_acce_content_count_tips, "field 'mTextViewDescriptionCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.resume_acce_link, "field 'mEditTextLink' and method 'afterAcceLinkTextChanged'");
        target.mEditTextLink = Utils.castView(view, R.id.resume_acce_link, "field 'mEditTextLink'", EditText.class);
        this.view2131298093 = view;
        // The link field also follows that pattern; its watcher forwards to
        // afterAcceLinkTextChanged.
        this.view2131298093TextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.afterAcceLinkTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(this.view2131298093TextWatcher);
        target.mTextViewLinkCount = Utils.findRequiredViewAsType(source, R.id.modify_acce_link_count_tips, "field 'mTextViewLinkCount'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyAcceResumesActivity, "field 'tvTips'", TextView.class);
        // This view is bound for its click only and has no activity field, so the reference kept
        // here is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.resume_acce_upload_delete, "method 'onViewClicked'");
        this.view2131298096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // A local copy is taken so that target can be nulled first while its fields are still
        // cleared through the local.
        ModifyAcceResumeActivity target = this.target;
        if (target == null) {
            // Throws on a second call, so callers must unbind exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing the activity's view fields means stale views cannot be used after
            // unbinding.
            target.mImageButtonBack = null;
            target.mTextViewTitle = null;
            target.mTextViewSure = null;
            target.mButtonDelete = null;
            target.mEditTextName = null;
            target.mLinearLayoutUpload = null;
            target.mRelativeLayoutUpload = null;
            target.mImageViewUploadImg = null;
            target.mEditTextDescription = null;
            target.mTextViewDescriptionCount = null;
            target.mEditTextLink = null;
            target.mTextViewLinkCount = null;
            target.tvTips = null;
            // Removing listeners drops the anonymous listeners, each of which captures the
            // activity, so views that outlive the binding no longer keep it reachable.
            this.view2131296922.setOnClickListener(null);
            this.view2131296922 = null;
            this.view2131296925.setOnClickListener(null);
            this.view2131296925 = null;
            this.view2131297687.setOnClickListener(null);
            this.view2131297687 = null;
            ((TextView) this.view2131298094).removeTextChangedListener(this.view2131298094TextWatcher);
            this.view2131298094TextWatcher = null;
            this.view2131298094 = null;
            this.view2131298095.setOnClickListener(null);
            this.view2131298095 = null;
            ((TextView) this.view2131298092).removeTextChangedListener(this.view2131298092TextWatcher);
            this.view2131298092TextWatcher = null;
            this.view2131298092 = null;
            ((TextView) this.view2131298093).removeTextChangedListener(this.view2131298093TextWatcher);
            this.view2131298093TextWatcher = null;
            this.view2131298093 = null;
            this.view2131298096.setOnClickListener(null);
            this.view2131298096 = null;
        }
    }
}
