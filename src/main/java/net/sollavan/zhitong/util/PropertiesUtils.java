/*
 * Turns codes into display names using assets tables, each read on the first lookup for its file
 * and kept for the life of the process. Every public getter only names a table, plain or _en, and
 * delegates to one synchronized lookup, so concurrent first calls load a file once.
 */
package net.sollavan.zhitong.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.util.file.AssetsIO;

/**
 * 代码转名称：each table is an assets file of "code=name" lines (the same files that Main and the
 * selection screens read), loaded once. An unknown code, or a missing file, gives null.
 */
public class PropertiesUtils {

	/**
	 * Keyed by asset file name; guarded by the class lock that get holds.
	 */
	private static final Map<String, Map<String, String>> TABLES = new HashMap<String, Map<String, String>>();

	private static synchronized String get(String fileName, String code) {
		Map<String, String> table = TABLES.get(fileName);
		if (table == null) {
			table = new HashMap<String, String>();
			try {
				// If reading fails, the empty table is still cached below, so the file is not read
				// again and every code in it gives null.
				ArrayList<String> lines = AssetsIO.readLines(fileName, HQCHApplication.getInstance());
				for (String line : lines) {
					int i = line.indexOf('=');
					// Splits at the first '=': a line "01=A=B" maps "01" to "A=B", and a line with
					// no '=' or starting with one is skipped.
					if (i > 0) {
						table.put(line.substring(0, i), line.substring(i + 1));
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			TABLES.put(fileName, table);
		}
		// Only the looked-up code is trimmed, so " 01 " finds the key "01"; a null code gives null
		// but still loads the table first.
		return code == null ? null : table.get(code.trim());
	}

	public static String getLocationProperties(String code) {
		return get("city.txt", code);
	}

	public static String getLocationEnProperties(String code) {
		return get("city_en.txt", code);
	}

	public static String getPostProperties(String code) {
		return get("post.txt", code);
	}

	public static String getPostEnProperties(String code) {
		return get("post_en.txt", code);
	}

	public static String getTradeProperties(String code) {
		return get("trade.txt", code);
	}

	public static String getTradeEnProperties(String code) {
		return get("trade_en.txt", code);
	}

	public static String getDegreeProperties(String code) {
		return get("degree.txt", code);
	}

	public static String getDegreeEnProperties(String code) {
		return get("degree_en.txt", code);
	}

	public static String getSalaryProperties(String code) {
		return get("salary.txt", code);
	}

	public static String getSalaryEnProperties(String code) {
		return get("salary_en.txt", code);
	}

	public static String getArrivalTimeProperties(String code) {
		return get("arrival_time.txt", code);
	}

	public static String getArrivalTimeEnProperties(String code) {
		return get("arrival_time_en.txt", code);
	}

	public static String getCardTypeProperties(String code) {
		return get("cardtype.txt", code);
	}

	public static String getCardTypeEnProperties(String code) {
		return get("cardtype_en.txt", code);
	}

	public static String getComPropProperties(String code) {
		return get("com_properties.txt", code);
	}

	public static String getComPropEnProperties(String code) {
		return get("com_properties_en.txt", code);
	}

	public static String getGenderProperties(String code) {
		return get("gender.txt", code);
	}

	public static String getGenderEnProperties(String code) {
		return get("gender_en.txt", code);
	}
}
