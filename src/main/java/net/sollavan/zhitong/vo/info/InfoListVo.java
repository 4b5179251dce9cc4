/*
 * Holds three text fields plus the count inherited from DynBaseReturnVo.
 */
package net.sollavan.zhitong.vo.info;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class InfoListVo extends DynBaseReturnVo {

	private String infoid;

	/**
	 * typeid is kept as text, so comparing it with another id means string equality, not number
	 * equality.
	 */
	private String typeid;

	private String title;

	public String getInfoid() {
		return infoid;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
