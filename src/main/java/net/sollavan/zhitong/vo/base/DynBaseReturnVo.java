package net.sollavan.zhitong.vo.base;

import java.io.Serializable;

/**
 * Base of every bean that PublicJsonParser fills. A parsed list carries its total in count, on its
 * first element only. Serializable, so that the screens can hand beans on in intents.
 */
public class DynBaseReturnVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
