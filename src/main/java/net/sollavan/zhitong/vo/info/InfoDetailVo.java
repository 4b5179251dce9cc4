/*
 * Holds four text fields, each null until its setter runs.
 */
package net.sollavan.zhitong.vo.info;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class InfoDetailVo extends ReturnVo {

	private String title;

	private String source;

	/**
	 * time stays text. To show it with the TimeUtils friendly forms it must first be parsed to
	 * millis, and string2Millis gives -1 when the format does not fit.
	 */
	private String time;

	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
