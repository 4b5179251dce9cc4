/*
 * Keys and values sit in two parallel lists that add always grows together, so index i names one
 * pair in insertion order; duplicate keys are kept.
 */
package net.sollavan.zhitong.weibo.sina.net;

import java.util.ArrayList;

/**
 * 请求参数，in the order they were added.
 */
public class WeiboParameters {

	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	public int size() {
		return keys.size();
	}

	public String getKey(int i) {
		return keys.get(i);
	}

	public String getValue(int i) {
		return values.get(i);
	}
}
