/*
 * Carries RecommendJobItem entries together with totalCount and the acceptPosRecommend flag.
 * totalCount is not checked against posList's size, and posList stays null until set.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 职位推荐
 * 
 * 
 */

public class RecommendJobResult implements Serializable {

	/**
	 * 判断这个人是不是接受职位推荐  如果此参数为true 并且集合不为空 代表 这个候选人针对性的推荐   否则就是域前描述的一样 是一般推荐
	 */
	private boolean acceptPosRecommend;
	private int totalCount;

	/**
	 * posList may be null or empty. The flag's note treats an empty list differently from a filled
	 * one, so callers must check both.
	 */
	private List<RecommendJobItem> posList;

	public List<RecommendJobItem> getPosList() {
		return posList;
	}

	public void setPosList(List<RecommendJobItem> posList) {
		this.posList = posList;
	}

	public boolean isAcceptPosRecommend() {
		return acceptPosRecommend;
	}

	public void setAcceptPosRecommend(boolean acceptPosRecommend) {
		this.acceptPosRecommend = acceptPosRecommend;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
