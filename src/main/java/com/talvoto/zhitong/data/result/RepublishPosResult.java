/*
 * Carries two Integer lists, existsNameList and publishedPosIds. Both stay null until set, and the
 * getters hand back the stored lists directly.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 重新发布职位
 * 
 * 
 */

public class RepublishPosResult implements Serializable {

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
