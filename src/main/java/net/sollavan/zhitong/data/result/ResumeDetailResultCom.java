/*
 * Pairs a ResumeViewVo with a chatPosId string; both start null and the accessors store and return
 * them unchanged.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeDetailResultCom implements Serializable {
	private ResumeViewVo resumeViewVo;
	private String chatPosId;

	public ResumeViewVo getResumeViewVo() {
		return resumeViewVo;
	}

	public void setResumeViewVo(ResumeViewVo resumeViewVo) {
		this.resumeViewVo = resumeViewVo;
	}

	public String getChatPosId() {
		return chatPosId;
	}

	public void setChatPosId(String chatPosId) {
		this.chatPosId = chatPosId;
	}
}
