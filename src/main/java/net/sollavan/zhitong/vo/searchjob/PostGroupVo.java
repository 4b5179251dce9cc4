/*
 * A named group of PostChildVo entries, extending DynBaseReturnVo.
 */
package net.sollavan.zhitong.vo.searchjob;

import java.util.ArrayList;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class PostGroupVo extends DynBaseReturnVo {

	private String groupName;

	/**
	 * The list is stored and returned as the same reference, never copied, so changes through
	 * either side show in both; it stays null until set.
	 */
	private ArrayList<PostChildVo> childList;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public ArrayList<PostChildVo> getChildList() {
		return childList;
	}

	public void setChildList(ArrayList<PostChildVo> childList) {
		this.childList = childList;
	}

}
