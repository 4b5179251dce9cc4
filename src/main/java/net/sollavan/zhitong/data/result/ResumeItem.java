/*
 * Summarizes one resume for a list view: id, account, name, refresh time, completion number, type,
 * and default and pass flags, with a shallow clone. The nested ResumeItemResult carries a list of
 * these items together with an int default id.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeItem implements Serializable, Cloneable {
	private int id;
	private int accountId;
	private String resumeName;
	private long freDate;
	private int perfectNum;
	private int resumeType;
	private boolean isDefault;
	private int pass;

	public int getPass() {
		return pass;
	}

	public void setPass(int pass) {
		this.pass = pass;
	}

	private boolean isWork;

	public boolean isWork() {
		return isWork;
	}

	public void setIsWork(boolean isWork) {
		this.isWork = isWork;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}

	public long getFreDate() {
		return freDate;
	}

	public void setFreDate(long freDate) {
		this.freDate = freDate;
	}

	public int getPerfectNum() {
		return perfectNum;
	}

	public void setPerfectNum(int perfectNum) {
		this.perfectNum = perfectNum;
	}

	public int getResumeType() {
		return resumeType;
	}

	public void setResumeType(int resumeType) {
		this.resumeType = resumeType;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * super.clone() copies each field, and every field here is a primitive or an immutable String,
	 * so the copy shares no mutable state with the original. The class implements Cloneable, so
	 * Object.clone does not throw for it, but callers must still handle the declared checked
	 * exception.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public static final class ResumeItemResult implements Serializable {
		private int defaultId;
		private boolean isWork;
		private List<ResumeItem> perResumeList;

		public int getDefaultId() {
			return defaultId;
		}

		public void setDefaultId(int defaultId) {
			this.defaultId = defaultId;
		}

		public List<ResumeItem> getPerResumeList() {
			return perResumeList;
		}

		public void setPerResumeList(List<ResumeItem> perResumeList) {
			this.perResumeList = perResumeList;
		}
	}
}
