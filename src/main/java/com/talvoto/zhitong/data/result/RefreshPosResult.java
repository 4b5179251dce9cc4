/*
 * Holds the refreshed position ids as one String, which this class neither splits nor parses.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;

/**
 * 刷新职位
 * 
 *
 */

public class RefreshPosResult implements Serializable {

	private String refreshedPosIds;

	public String getRefreshedPosIds() {
		return refreshedPosIds;
	}

	public void setRefreshedPosIds(String refreshedPosIds) {
		this.refreshedPosIds = refreshedPosIds;
	}
}
