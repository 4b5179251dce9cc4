package net.sollavan.zhitong.util;

import java.util.regex.Pattern;

/**
 * Input format checks. Each returns false for null or empty input.
 */
public final class RegexUtils {

    /** Mainland mobile number: 11 digits starting with 1. */
    public static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /** Landline: area code 0xx or 0xxx, an optional "-" or space, then 7 or 8 digits. */
    public static final String REGEX_TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";
    public static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /** Web address, with or without http://, https:// or ftp://. */
    public static final String REGEX_WEBSITE = "^((https?|ftp)://)?([\\w-]+\\.)+[\\w-]+(:\\d+)?(/\\S*)?$";
    /** Company name: 2 to 60 characters. */
    public static final String REGEX_COM_NAME = "^.{2,60}$";
    /** Company account: 6 to 20 letters, digits or underscores. */
    public static final String REGEX_COM_USERNAME = "^[A-Za-z0-9_]{6,20}$";
    /** Chinese characters or English letters only. */
    public static final String REGEX_ZH_OR_EN = "^[A-Za-z\\u4e00-\\u9fa5]+$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isTel(CharSequence input) {
        return isMatch(REGEX_TEL, input);
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    public static boolean isWebSiteUrl(CharSequence input) {
        return isMatch(REGEX_WEBSITE, input);
    }

    public static boolean isComName(CharSequence input) {
        return isMatch(REGEX_COM_NAME, input);
    }

    public static boolean isComUsername(CharSequence input) {
        return isMatch(REGEX_COM_USERNAME, input);
    }

    public static boolean isZhOrEn(CharSequence input) {
        return isMatch(REGEX_ZH_OR_EN, input);
    }

    /**
     * True when the input holds any whitespace.
     */
    public static boolean isContainSpace(CharSequence input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            if (Character.isWhitespace(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Password rule: at least two of the three kinds digits, English letters and symbols. Length
     * is checked by the callers.
     */
    public static boolean isNewPwdMatch(CharSequence input) {
        if (input == null || input.length() == 0) {
            return false;
        }
        boolean digit = false;
        boolean letter = false;
        boolean symbol = false;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (!Character.isWhitespace(c)) {
                symbol = true;
            }
        }
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }

    /**
     * True when the whole input matches {@code regex}.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
