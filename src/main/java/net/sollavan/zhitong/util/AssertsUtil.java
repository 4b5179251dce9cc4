package net.sollavan.zhitong.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads data shipped in the app's assets.
 */
public final class AssertsUtil {

    private AssertsUtil() {
    }

    /**
     * The JSON array in assets/{@code fileName} as a list of {@code clazz}; empty when the file
     * cannot be read.
     */
    public static <T> List<T> getListByAssertFile(Context context, Class<T> clazz, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            List<T> list = JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8), clazz);
            return list == null ? new ArrayList<T>() : list;
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
