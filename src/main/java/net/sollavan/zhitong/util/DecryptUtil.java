/*
 * Decrypts Base64 text with DES: decryptValue decodes the Base64 input, passes the key's bytes to
 * decrypt, and turns the result into a string. Any failure, and any null or empty input, comes
 * back as an empty string, so callers cannot tell failure from empty input.
 */
package net.sollavan.zhitong.util;

import android.util.Log;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DecryptUtil {
    /**
     * 解密的密钥
     */
    public static final String DES_ENCRYPT_KEY = "YOUR_DES_KEY";

    /**
     * @param key  密钥
     * @param data Base64编码的加密数据
     * @return 解密结果，失败时返回空字符串
     */
    public static String decryptValue(String key, String data) {

        // The input is logged when decoding or decryption throws. The key bytes and the resulting
        // text both use the platform default charset.
        try {
            if (data == null || data.isEmpty()) {
                return "";
            }
            BASE64Decoder decoder = new BASE64Decoder();
            byte[] bytes = decoder.decodeBuffer(data);
            byte[] resultByte = decrypt(key.getBytes(), bytes);
            String result = new String(resultByte);
            return result;
        } catch (Exception e) {
            Log.e("decryptValue", "decryptValue: data" + data);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Description 根据键值进行解密
     *
     * @param key  密钥，8个字节
     * @param data 加密数据
     * @return 解密后的数据
     * @throws Exception
     */
    private static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        // DESKeySpec uses the first 8 bytes of the key and throws when fewer than 8 are given.
        // That exception reaches decryptValue's catch, which returns an empty string.
        SecureRandom sr = new SecureRandom();

        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        return cipher.doFinal(data);
    }
}
