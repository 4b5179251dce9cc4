/*
 * Checks input formats with precompiled patterns; each check uses matches(), so the whole string
 * must fit, and null gives false.
 */
package net.sollavan.zhitong.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class PublicUtil {

	/**
	 * An empty string fails every check here, since each pattern needs at least one character.
	 */
	private static final Pattern DIGIT = Pattern.compile("[0-9]+");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	private static final Pattern PHONE = Pattern.compile("1[0-9]{10}");
	private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]+");
	private static final Pattern ID_NUM = Pattern.compile("[0-9]{15}|[0-9]{17}[0-9Xx]");

	/** 全部是数字 */
	public static boolean checkDigit(String str) {
		return str != null && DIGIT.matcher(str).matches();
	}

	/** 电子邮箱 */
	public static boolean checkEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/** 手机号码：1开头的11位数字 */
	public static boolean checkPhone(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	/** 密码只能包含字母和数字 */
	public static boolean checkPassword(String str) {
		return str != null && PASSWORD.matcher(str).matches();
	}

	/** 身份证号码：15位数字，或17位数字加一位数字或X */
	public static boolean checkIdNum(String str) {
		return str != null && ID_NUM.matcher(str).matches();
	}
}
