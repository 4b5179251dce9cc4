/*
 * Holds a count and a list of ShieldItem entries, both set through plain setters and returned
 * unchanged.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class QueryShieldListResult implements Serializable {

	/**
	 * sum is stored apart from filterComList, so nothing here makes it equal the list's size.
	 */
	private int sum;
	private List<ShieldItem> filterComList;

	public List<ShieldItem> getFilterComList() {
		return filterComList;
	}

	public void setFilterComList(List<ShieldItem> filterComList) {
		this.filterComList = filterComList;
	}

	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}
}
