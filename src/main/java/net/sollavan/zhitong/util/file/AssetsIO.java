package net.sollavan.zhitong.util.file;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 读取assets下的文本文件
 */
public class AssetsIO {

	/**
	 * Reads an assets file as UTF-8, one entry a line, blank lines left out.
	 */
	public static ArrayList<String> readLines(String fileName, Context context) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
		} finally {
			reader.close();
		}
		return lines;
	}
}
