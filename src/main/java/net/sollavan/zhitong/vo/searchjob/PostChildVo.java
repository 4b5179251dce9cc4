/*
 * A DynBaseReturnVo carrying one String, childName, which PostGroupVo collects in its childList.
 */
package net.sollavan.zhitong.vo.searchjob;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class PostChildVo extends DynBaseReturnVo {

	private String childName;

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

}
