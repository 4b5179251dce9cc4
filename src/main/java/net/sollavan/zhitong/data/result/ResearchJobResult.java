/*
 * Serializable result of a job search: a list of RecommendJobItem entries with the industry,
 * category and keyword type used, and page and total counts; every accessor only stores or returns
 * its field.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResearchJobResult implements Serializable {

	/* 職位信息列表 */
	private List<RecommendJobItem> posItems;
	/* 行业列表字符串 */
	private String industryListStr;
	/* 职位类别字符串 */
	private String cate;
	/* 关键字类型 */
	private int keywordType;
	/*页数*/
	private int pageCount;

	/**
	 * Set separately from pageCount and posItems; nothing here derives it from the list size.
	 */
	private int total;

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
	 * Returns the stored list itself, so edits through it change this result.
	 */
	public List<RecommendJobItem> getPosItems() {
		return posItems;
	}

	public void setPosItems(List<RecommendJobItem> posItems) {
		this.posItems = posItems;
	}
}
