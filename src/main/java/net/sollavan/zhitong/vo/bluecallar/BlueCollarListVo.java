/*
 * Holds two text fields plus the count inherited from DynBaseReturnVo, all null until set.
 */
package net.sollavan.zhitong.vo.bluecallar;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class BlueCollarListVo extends DynBaseReturnVo {

	private String comid;

	private String comname;

	public String getComid() {
		return comid;
	}

	public void setComid(String comid) {
		this.comid = comid;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

}
