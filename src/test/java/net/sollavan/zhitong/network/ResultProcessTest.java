/*
 * Tests how SimpleCallBack sends results to its hooks, using a view and callback that record each
 * call in seen as a tagged string. The first test feeds codes 200, 500, 400, 400 with the
 * NO_NEED_POPUP fail, and 401; the expected list shows only the first three reach a hook. An
 * IOException reaches the net hook. With no view, neither the 400 toast nor the net error records
 * anything.
 */
package net.sollavan.zhitong.network;

import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LifeCycleEvent;
import net.sollavan.zhitong.data.BaseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;

/** SimpleCallBack and ResultProcess: success, server errors and a network error reach the right hooks. */
@RunWith(RobolectricTestRunner.class)
public class ResultProcessTest {
    /**
     * A fresh list for each test, since JUnit creates a new instance per test method.
     */
    private final List<String> seen = new ArrayList<>();

    private final ContractImpl view = new ContractImpl() {
        @Override
        public void showToastTips(CharSequence tips) {
            // Tagged toast: so it can be told apart from callback hooks.
            seen.add("toast:" + tips);
        }

        @Override
        public PublishSubject<LifeCycleEvent> provideLifeCycle() {
            // A new subject that never emits, so no lifecycle event reaches the call.
            return PublishSubject.create();
        }
    };

    private final ProcessCallBack<String> callBack = new ProcessCallBack<String>() {
        @Override
        public void onProcessResult(String s) {
            seen.add("result:" + s);
        }

        @Override
        public boolean onProcess500(String s, String errorMessage) {
            seen.add("500:" + errorMessage);
            // Returning true reports the 500 as handled.
            return true;
        }

        @Override
        public void onProcessNetError() {
            seen.add("net");
        }
    };

    /**
     * Builds a result with the given code, message, data and fail marker.
     */
    private static BaseResult<String> result(int code, String msg, String data, String fail) {
        BaseResult<String> r = new BaseResult<>();
        r.setCode(code);
        r.setMsg(msg);
        r.setData(data);
        r.setFail(fail);
        return r;
    }

    @Test
    public void successAndServerErrors() {
        SimpleCallBack<String> sub = new SimpleCallBack<>(view, callBack);
        // 200 delivers data; 500 passes its message to onProcess500; the first 400 toasts its
        // message.
        sub.onNext(result(200, "ok", "payload", null));
        sub.onNext(result(500, "boom", null, null));
        sub.onNext(result(400, "bad phone", null, null));
        // The 400 marked NO_NEED_POPUP and the 401 add nothing to seen, per the expected list.
        sub.onNext(result(400, "quiet", null, "NO_NEED_POPUP"));
        sub.onNext(result(401, "expired", null, null));
        assertEquals(List.of("result:payload", "500:boom", "toast:bad phone"), seen);
    }

    @Test
    public void networkErrorReachesNetHook() {
        // An IOException is the network error that reaches onProcessNetError.
        new SimpleCallBack<String>(view, callBack).onError(new IOException("refused"));
        assertEquals(List.of("net"), seen);
    }

    @Test
    public void withoutContractViewNothingToasts() {
        // Without a view, a 400 makes no toast.
        new SimpleCallBack<String>(null, callBack).onNext(result(400, "bad", null, null));
        // The expected empty list shows the network error hook is not reached either when there is
        // no view.
        new SimpleCallBack<String>(null, callBack).onError(new IOException("refused"));
        assertEquals(List.of(), seen);
    }
}
