/*
 * Holds one flag, read through isHasDefaultPwd and false until setHasDefaultPwd is called; the
 * class has no other state.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ModifyPwdResult implements Serializable {

	/**
	 * hasDefaultPwd
	 */
	private boolean hasDefaultPwd;

	public boolean isHasDefaultPwd() {
		return hasDefaultPwd;
	}

	public void setHasDefaultPwd(boolean hasDefaultPwd) {
		this.hasDefaultPwd = hasDefaultPwd;
	}
}
