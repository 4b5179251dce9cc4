/*
 * Carries a list of RecordItem entries with three independent counters. None of them is computed
 * from applyList, so whoever builds the result must set each one.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class RecordResult implements Serializable {

	private List<RecordItem> applyList;
	private int typeTotalCount;
	private int allApplyTotal;

    /**
     * These accessors come before the field they use; declaration order has no effect in Java.
     */
    public int getTypeTotalPage() {
        return typeTotalPage;
    }

    public void setTypeTotalPage(int typeTotalPage) {
        this.typeTotalPage = typeTotalPage;
    }

    private int typeTotalPage;
	
	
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
