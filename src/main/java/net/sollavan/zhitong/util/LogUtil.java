package net.sollavan.zhitong.util;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.sollavan.zhitong.network.api.ApiClient;

/**
 * Debug logging, and the behaviour log sent to the server: a command, the page it happened on
 * (tu, fu) and key/value parameters.
 */
public final class LogUtil {

    private static final String TAG = "zhitong";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs {@code cmd} from the current screen with parameters given as key, value, key, value...
     * A key without a value gets "".
     */
    public static void takeBehaviorLog(String cmd, Object... keyValues) {
        Map<String, String> params = new HashMap<>();
        if (keyValues != null) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (keyValues[i] == null) {
                    continue;
                }
                Object value = i + 1 < keyValues.length ? keyValues[i + 1] : null;
                params.put(String.valueOf(keyValues[i]), value == null ? "" : String.valueOf(value));
            }
        }
        takeBehaviorLog(cmd, params);
    }

    public static void takeBehaviorLog(String cmd, Map<String, ?> params) {
        takeBehaviorLog(cmd, "", currentPage(), params);
    }

    /**
     * Logs {@code cmd} for a move to page {@code tu} from page {@code fu}.
     */
    public static void takeBehaviorLog(String cmd, String tu, String fu, Map<String, ?> params) {
        Map<String, String> query = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    query.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
            }
        }
        try {
            ApiClient client = ApiClient.getApiClientInstance(AppUtils.getApp());
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                client.takeBehaviorLogCom(cmd, tu, fu, query);
            } else {
                client.takeBehaviorLog(cmd, tu, fu, query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String currentPage() {
        Activity top = ActivityUtil.getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }
}
