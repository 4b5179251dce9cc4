/*
 * Wraps one ResumePage together with the list of viewed resume ids. Both are plain fields set and
 * read through accessors, and toString includes each by delegating to their own string forms.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class TalentsResult implements Serializable{
	private ResumePage resumePage;
	private List<Integer> viewedResumeIds;
	
	public ResumePage getResumePage() {
		return resumePage;
	}

	public void setResumePage(ResumePage resumePage) {
		this.resumePage = resumePage;
	}

	public List<Integer> getViewedResumeIds() {
		return viewedResumeIds;
	}

	public void setViewedResumeIds(List<Integer> viewedResumeIds) {
		this.viewedResumeIds = viewedResumeIds;
	}

	@Override
	public String toString() {
		return "TalentsResult{" +
				"resumePage=" + resumePage +
				", viewedResumeIds=" + viewedResumeIds +
				'}';
	}
}
