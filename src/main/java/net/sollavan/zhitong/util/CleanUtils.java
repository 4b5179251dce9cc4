/*
 * Adds up the byte size of the internal and external cache folders by walking them recursively. It
 * then writes the total in the largest of KB, MB or GB where the value is at least 1.
 */
package net.sollavan.zhitong.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of the app's caches, the ones AppUtils.cleanAppData empties.
 */
public final class CleanUtils {

    private CleanUtils() {
    }

    /**
     * Internal and external cache size, as "0K", "12.5KB", "3.2MB", "1.1GB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    private static long getFolderSize(File file) {
        // A missing folder counts as 0 bytes, including a null external cache directory.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // Under 1024 bytes the result is "0K". Otherwise it has two decimals, rounded half up:
        // 1536 bytes is 1.5 KB and gives "1.50KB", and 5242880 bytes gives "5.00MB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
