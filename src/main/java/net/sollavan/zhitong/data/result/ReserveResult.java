/*
 * Serializable wrapper holding one list of ReserveItem entries, null until setReserveList runs and
 * returned by reference.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ReserveResult implements Serializable {
	
	/*预约列表*/
	private List<ReserveItem> reserveList;

	public List<ReserveItem> getReserveList() {
		return reserveList;
	}

	public void setReserveList(List<ReserveItem> reserveList) {
		this.reserveList = reserveList;
	}
}
