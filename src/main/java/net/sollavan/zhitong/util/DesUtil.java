package net.sollavan.zhitong.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding) encryption of text sent to the server, Base64 encoded.
 */
public final class DesUtil {

    private DesUtil() {
    }

    /**
     * Encrypts {@code data} (read in {@code charset}) with the first 8 bytes of {@code key} and
     * {@code iv}; null when it cannot.
     */
    public static String encrypt(String data, Charset charset, String iv, String key) {
        if (data == null) {
            return null;
        }
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            byte[] ivBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(charset)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
