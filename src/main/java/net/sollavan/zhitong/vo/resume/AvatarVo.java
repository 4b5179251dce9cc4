/*
 * Holds one field, url, as text; it is null until set.
 */
package net.sollavan.zhitong.vo.resume;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class AvatarVo extends ReturnVo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
