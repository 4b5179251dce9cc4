package net.sollavan.zhitong.util;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

/**
 * Facts about the device sent in request headers.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * This install's id, made and saved on first use. Empty while the privacy agreement is not
     * accepted.
     */
    public static String getUUID(Context context) {
        SPUtils sp = SPUtils.getInstance();
        if (sp.isShowAgreementTip()) {
            return "";
        }
        String uuid = sp.getUUID();
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            sp.saveUUID(uuid);
        }
        return uuid;
    }

    public static String getSystemVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s+", "_");
    }
}
