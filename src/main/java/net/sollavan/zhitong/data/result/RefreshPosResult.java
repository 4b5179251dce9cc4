/*
 * Carries a single refreshed-position id value back as a serializable result.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/**
 * 更新数据
 *
 */
public class RefreshPosResult implements Serializable {
	
	/**
	 * One String; no splitting or parsing is done here.
	 */
	private String refreshedPosIds;

	public String getRefreshedPosIds() {
		return refreshedPosIds;
	}

	public void setRefreshedPosIds(String refreshedPosIds) {
		this.refreshedPosIds = refreshedPosIds;
	}

}
