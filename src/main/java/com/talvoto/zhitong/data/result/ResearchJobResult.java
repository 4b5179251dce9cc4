/*
 * Wraps search results: the total and pageCount counters, keywordType, the cate and
 * industryListStr strings, and a posItems list of RecommendJobItem. The counters are not derived
 * from posItems, so they must be set along with it.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResearchJobResult implements Serializable {

	private int total;
	/**
	 * pageCount is stored as given. For example, a total of 45 at 20 per page gives 3, but this
	 * class does no such division.
	 */
	private int pageCount;
	private int keywordType;
	private String cate; // 输入职位名称,有搜得的职类列表用,
	private String industryListStr; // 行业树改之前的列表

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getKeywordType() {
		return keywordType;
	}

	public void setKeywordType(int keywordType) {
		this.keywordType = keywordType;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getIndustryListStr() {
		return industryListStr;
	}

	public void setIndustryListStr(String industryListStr) {
		this.industryListStr = industryListStr;
	}

	/**
	 * Uses the same item type as RecommendJobResult, and stays null until setPosItems is called.
	 */
	private List<RecommendJobItem> posItems;

	public List<RecommendJobItem> getPosItems() {
		return posItems;
	}

	public void setPosItems(List<RecommendJobItem> posItems) {
		this.posItems = posItems;
	}

}
