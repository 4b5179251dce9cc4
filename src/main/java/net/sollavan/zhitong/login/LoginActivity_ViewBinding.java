/*
 * Binds LoginActivity's agreement checkbox and WeChat icon. The constructor looks both views up
 * under the given root, which by default is the window's decor view, and fails if either is
 * missing. Icon clicks go through a debouncing listener to click(). unbind clears the field and
 * listener, and throws if it is called a second time.
 */
package net.sollavan.zhitong.login;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Keeps the icon view so that unbind can remove its listener.
     */
    private View view2131297279;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.checkBox_agreement_loginActivity, "field 'checkBoxAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_wechatLogin_loginActivity, "method 'click'");
        view2131297279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBoxAgreement = null;

        view2131297279.setOnClickListener(null);
        view2131297279 = null;
    }
}
