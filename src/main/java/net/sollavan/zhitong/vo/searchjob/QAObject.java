/*
 * A DynBaseReturnVo holding three Strings, title, content and reply, through plain getters and
 * setters with no checks, so any value, null included, is kept as given.
 */
package net.sollavan.zhitong.vo.searchjob;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class QAObject extends DynBaseReturnVo {

	private String title;

	private String content;

	private String reply;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

}
