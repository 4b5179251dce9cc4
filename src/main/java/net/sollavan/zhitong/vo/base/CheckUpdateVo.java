/*
 * Holds a response whose only own field is the url, which is null until set.
 */
package net.sollavan.zhitong.vo.base;


public class CheckUpdateVo extends ReturnVo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
