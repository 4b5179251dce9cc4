/*
 * Serializable result carrying two lists of Integer values from a republish operation, stored by
 * reference.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 更新数据
 *
 */
public class RepublishPosResult implements Serializable {


	/**
	 * Either list stays null until its setter runs, and the getter returns that same list object.
	 */
	private List<Integer> existsNameList;
	private List<Integer> publishedPosIds;

	public List<Integer> getExistsNameList() {
		return existsNameList;
	}

	public void setExistsNameList(List<Integer> existsNameList) {
		this.existsNameList = existsNameList;
	}

	public List<Integer> getPublishedPosIds() {
		return publishedPosIds;
	}

	public void setPublishedPosIds(List<Integer> publishedPosIds) {
		this.publishedPosIds = publishedPosIds;
	}
}
