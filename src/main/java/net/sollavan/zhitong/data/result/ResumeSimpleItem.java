/*
 * Groups a resume id with modType, posId and sourceIds. The fields have no access modifier, so
 * classes in this package can read and write them without the setters. Cloneable is implemented
 * but clone() is not overridden, so it stays protected.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeSimpleItem implements Serializable, Cloneable {
	String resumeId;
	String modType;
	int posId;
	String sourceIds;

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getModType() {
		return modType;
	}

	public void setModType(String modType) {
		this.modType = modType;
	}

	public int getPosId() {
		return posId;
	}

	public void setPosId(int posId) {
		this.posId = posId;
	}

	public String getSourceIds() {
		return sourceIds;
	}

	public void setSourceIds(String sourceIds) {
		this.sourceIds = sourceIds;
	}
}
