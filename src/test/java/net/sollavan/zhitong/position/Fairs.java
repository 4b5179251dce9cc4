package net.sollavan.zhitong.position;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import java.util.concurrent.atomic.AtomicInteger;

/** Test helper of the fair, discovery and chatbot tests: fresh people on the stand-in, and views found by their text. */
final class Fairs {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    static {
        TestApp.startBackend();
    }

    private Fairs() {
    }

    /** A new person signed in, with a filled-in basic resume. */
    static void person() {
        Screens.person(String.format("137%08d", NEXT.incrementAndGet()), "赵六");
    }

    /** A new person signed in by SMS code who has not filled in a resume yet. */
    static void personWithoutResume() {
        String mobile = String.format("136%08d", NEXT.incrementAndGet());
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        post("verify/dynamic/login?mobile=" + mobile, "GET");
        String body = post("session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), "POST");
        SPUtils.getInstance().saveLoginResult(JSON.parseObject(body).getJSONObject("data").toJavaObject(LoginResult.class));
    }

    private static String post(String path, String method) {
        return TestApp.call(method, path, null, null);
    }

    /** The added fragment of cls in the activity or under its fragments. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return cls.cast(c);
        }
        return null;
    }

    /** The first shown TextView under root whose text is text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView f = find(((ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The nearest ancestor of v (or v) that has the id. */
    static View up(View v, int id) {
        while (v != null && v.getId() != id) v = (View) v.getParent();
        return v;
    }
}
