/*
 * Holds one page of resume-delivery records as a serializable value object: a list of RecordItem
 * entries plus page and count totals, each set and read through its own accessor with no checks or
 * derived values.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class RecordResult implements Serializable {
	
	/*簡歷投遞情況列表總頁數*/
	private int typeTotalPage;
	/*所有投遞類型簡歷總數*/
	private int allApplyTotal;

	/*簡歷投遞情況列表*/
	private List<RecordItem> applyList;
	/**
	 * Set independently of applyList and allApplyTotal; nothing here keeps these counts consistent
	 * with each other or with the list size.
	 */
	private int typeTotalCount;

	public int getTypeTotalPage() {
		return typeTotalPage;
	}

	public void setTypeTotalPage(int typeTotalPage) {
		this.typeTotalPage = typeTotalPage;
	}


	public List<RecordItem> getApplyList() {
		return applyList;
	}

	public void setApplyList(List<RecordItem> applyList) {
		this.applyList = applyList;
	}

	public int getTypeTotalCount() {
		return typeTotalCount;
	}

	public void setTypeTotalCount(int typeTotalCount) {
		this.typeTotalCount = typeTotalCount;
	}

	public int getAllApplyTotal() {
		return allApplyTotal;
	}

	public void setAllApplyTotal(int allApplyTotal) {
		this.allApplyTotal = allApplyTotal;
	}
}
