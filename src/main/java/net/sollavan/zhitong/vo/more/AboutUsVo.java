/*
 * Holds one text field, content, which stays null until set.
 */
package net.sollavan.zhitong.vo.more;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class AboutUsVo extends ReturnVo {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
