package net.sollavan.zhitong.weibo.qq.utils;

/**
 * 字符串操作
 */
public class QStrOperate {

	/**
	 * Whether a parameter value is worth sending: not null and not blank.
	 */
	public static boolean hasValue(String str) {
		return str != null && str.trim().length() > 0;
	}
}
