/*
 * A DynBaseReturnVo holding a title String and a content String through plain accessors; declaring
 * content after the title accessors changes nothing at run time.
 */
package net.sollavan.zhitong.vo.searchjob;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class MainAdVo extends DynBaseReturnVo {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
