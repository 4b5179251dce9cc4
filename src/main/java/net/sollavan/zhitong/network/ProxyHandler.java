/*
 * Invocation handler for a dynamic proxy over Api that runs an Xss check before forwarding each
 * call to the real service.
 */
package net.sollavan.zhitong.network;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import net.sollavan.zhitong.network.api.Api;
import net.sollavan.zhitong.network.http.Xss;
import net.sollavan.zhitong.network.proxyHandler.XssProxyHandler;

import rx.Observable;
import rx.Subscriber;

public class ProxyHandler implements InvocationHandler {
    private Api apiService;

    public ProxyHandler(Api apiService) {
        this.apiService = apiService;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        boolean isHandlerXss;
        Xss xss = method.getAnnotation(Xss.class);
        // Only methods annotated with Xss whose value is true are checked.
        isHandlerXss = xss != null && xss.value();
        if (isHandlerXss) {
            try {
                // Only a thrown exception matters here; the constructed object is discarded.
                new XssProxyHandler(args);
            } catch (final Exception e) {
                // The failure comes back as an Observable that errors on subscribe, so the
                // caller's subscriber receives it instead of a throw; this assumes annotated
                // methods return Observable.
                return Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        subscriber.onError(e);
                    }
                });
            }
        }
        return method.invoke(apiService, args);
    }
}
