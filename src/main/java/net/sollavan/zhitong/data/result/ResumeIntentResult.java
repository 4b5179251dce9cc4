/*
 * Wraps a list of ResumeIntentItem entries under intentInfo; the list is null until set and is
 * shared with the caller, not copied.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeIntentResult implements Serializable {

	private List<ResumeIntentItem> intentInfo;

	public List<ResumeIntentItem> getIntentInfo() {
		return intentInfo;
	}
	public void setIntentInfo(List<ResumeIntentItem> intentInfo) {
		this.intentInfo = intentInfo;
	}
}
