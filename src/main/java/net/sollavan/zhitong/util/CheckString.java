package net.sollavan.zhitong.util;

/**
 * 字符串判空
 */
public class CheckString {

	/**
	 * null, or nothing but blanks
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}
}
