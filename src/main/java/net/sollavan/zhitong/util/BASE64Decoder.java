/*
 * Turns Base64 text into bytes by shifting each character's 6-bit value into an int and writing
 * out a byte whenever 8 or more bits are waiting. The static table maps characters to those
 * values.
 */
package net.sollavan.zhitong.util;

import java.io.ByteArrayOutputStream;

/**
 * Decodes standard Base64 text (A-Z a-z 0-9 + /, "=" padding); line breaks and blanks are skipped.
 */
public class BASE64Decoder {

    private static final byte[] VALUES = new byte[128];

    static {
        java.util.Arrays.fill(VALUES, (byte) -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            VALUES[alphabet.charAt(i)] = (byte) i;
        }
    }

    public byte[] decodeBuffer(String text) throws CEFormatException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        boolean padding = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (c == '=') {
                padding = true;
                continue;
            }
            // After any "=", only blanks and more "=" may follow; any other character throws, as
            // does anything beyond ASCII.
            if (padding || c >= 128 || VALUES[c] < 0) {
                throw new CEFormatException("Bad Base64 character at " + i);
            }
            buffer = (buffer << 6) | VALUES[c];
            bits += 6;
            // bits stays between 0 and 7 between characters, so the int's high bits can overflow
            // without reaching the output. For "TQ", 19 then 19<<6|16 = 1232 with 12 bits; the
            // code writes 1232>>4 = 77 and keeps 4 bits.
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        // Fewer than 8 bits left at the end are dropped.
        return out.toByteArray();
    }
}
