/*
 * Holds the outcome of an interview invitation as three integer lists: failed resume ids,
 * succeeded resume ids, and user ids.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class InviteInterviewResult implements Serializable {
	private List<Integer> failResumeIdList;
	private List<Integer> succResumeIdList;
	private List<Integer> perUserIdList;

	/**
	 * Getters return the stored list itself, not a copy, and each list is null until its setter
	 * runs.
	 */
	public List<Integer> getFailResumeIdList() {
		return failResumeIdList;
	}

	public void setFailResumeIdList(List<Integer> failResumeIdList) {
		this.failResumeIdList = failResumeIdList;
	}

	public List<Integer> getSuccResumeIdList() {
		return succResumeIdList;
	}

	public void setSuccResumeIdList(List<Integer> succResumeIdList) {
		this.succResumeIdList = succResumeIdList;
	}

	public List<Integer> getPerUserIdList() {
		return perUserIdList;
	}

	public void setPerUserIdList(List<Integer> perUserIdList) {
		this.perUserIdList = perUserIdList;
	}
}
