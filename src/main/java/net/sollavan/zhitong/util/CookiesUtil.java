/*
 * Copies WebView cookies for a host to the shared preference file "cookie" and back, clears all
 * WebView cookies, and sets or parses individual cookies for a URL. saveWebViewCache stores the
 * whole cookie string under the key "cookies", and initCookies later reads that same key and
 * replays each piece into CookieManager.
 */
package net.sollavan.zhitong.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

public class CookiesUtil {
    /* 同步所有的cookies*/
    public static void initCookies(Context context,String host) {
        SharedPreferences cookie = context.getSharedPreferences("cookie",
                Context.MODE_PRIVATE);
        String cookies = cookie.getString("cookies", "");
        if (!TextUtils.isEmpty(cookies)) {
            String[] cookie_array = cookies.split(";");
            for (int i = 0; i < cookie_array.length; i++) {
                int index = cookie_array[i].indexOf("=");
                // The rebuilt string equals the original piece, leading space included: for
                // example, " a=1" is set as " a=1".
                String cookieName = cookie_array[i].substring(0, index) + "=";
                String cookieVal = cookie_array[i].substring(index + 1);
                String coo = cookieName + cookieVal;
                CookieManager.getInstance().setCookie(host, coo);
            }
        }
    }

    public static void saveWebViewCache(Context context,String host) {
        String webCookie = CookieManager.getInstance().getCookie(host);
        SharedPreferences cookie = context.getSharedPreferences("cookie",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cookie.edit();
        editor.putString("cookies", webCookie);
        // commit writes synchronously and blocks until the preference file is saved.
        editor.commit();
    }

    public static void clearWebViewCache(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // Removes every WebView cookie, not only those of one host. sync then flushes the change
        // on older platform versions.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static void setWebViewCookie(String key,String value,String url) {
        String cookieStr=key+"="+value+";";
        android.webkit.CookieManager.getInstance().setCookie(url, cookieStr);
    }

    public static Map<String,String> getWebViewCookie(String url) {
        Map<String,String> hashMap = new HashMap();
        String webCookie = android.webkit.CookieManager.getInstance().getCookie(url);
        if (webCookie == null) {
            return hashMap;
        }
        String[] strings = webCookie.split(";");
        for (String string : strings) {
            // The limit of 2 keeps '=' inside values: "t=a=b" gives key t and value "a=b". Pieces
            // without '=' are skipped. Keys are trimmed but values are not, and a later duplicate
            // key overwrites an earlier one.
            String[] keys = string.split("=", 2);
            if(keys.length == 2)
                hashMap.put(keys[0].trim(), keys[1]);
        }
        return hashMap;
    }
}
