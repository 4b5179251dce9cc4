/*
 * Describes one exhibition reservation: the fair (proId, proName, jfAddress, marketNum), the
 * company and position it concerns, the person, timing (reserveTime, beginTime, endTime), and
 * several status flags and counts. Accessors only read and write fields. Nothing here checks that
 * beginTime comes before endTime, or links reserveStatus, status and validFlag.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;

/**
 * 参展预约
 * 
 * 
 */

public class ReserveItem implements Serializable {

	private String jfAddress;
	/**
	 * reserveStatus and status are two separate ints, both 0 until set.
	 */
	private int reserveStatus;
	/**
	 * reserveId, perUserId and posId are Strings, while proId and comId are ints.
	 */
	private String reserveId;
	private String perUserId;
	private String comName;
	private String posId;
	private int proId;
	private int comId;
	private String posName;
	private String proName;
	private String marketNum;
	/**
	 * reserveTime, endTime and beginTime are longs with no unit fixed here, and each is 0 until
	 * set.
	 */
	private long reserveTime;
	private int status;
	private long endTime;
	/**
	 * This field is read through isRead() and written through setRead, so bean tools expose the
	 * property as read.
	 */
	private boolean isRead;
	private int comNum;
	private long beginTime;
	private boolean validFlag;

	/**
	 * posCount and comNum are stored counts and are not computed from any other field here.
	 */
	private int posCount;

	public String getJfAddress() {
		return jfAddress;
	}

	public void setJfAddress(String jfAddress) {
		this.jfAddress = jfAddress;
	}

	public int getReserveStatus() {
		return reserveStatus;
	}

	public void setReserveStatus(int reserveStatus) {
		this.reserveStatus = reserveStatus;
	}

	public String getReserveId() {
		return reserveId;
	}

	public void setReserveId(String reserveId) {
		this.reserveId = reserveId;
	}

	public String getPerUserId() {
		return perUserId;
	}

	public void setPerUserId(String perUserId) {
		this.perUserId = perUserId;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getPosId() {
		return posId;
	}

	public int getComId() {
		return comId;
	}

	public void setComId(int comId) {
		this.comId = comId;
	}

	public int getProId() {
		return proId;
	}

	public void setProId(int proId) {
		this.proId = proId;
	}

	/**
	 * The setter sits apart from getPosId, but declaration order has no effect.
	 */
	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getMarketNum() {
		return marketNum;
	}

	public void setMarketNum(String marketNum) {
		this.marketNum = marketNum;
	}

	public long getReserveTime() {
		return reserveTime;
	}

	public void setReserveTime(long reserveTime) {
		this.reserveTime = reserveTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public int getComNum() {
		return comNum;
	}

	public void setComNum(int comNum) {
		this.comNum = comNum;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public boolean isValidFlag() {
		return validFlag;
	}

	public void setValidFlag(boolean validFlag) {
		this.validFlag = validFlag;
	}

	/**
	 * Returns the stored count unchanged, or 0 if setPosCount was never called.
	 */
	public int getPosCount() {
		return posCount;
	}

	public void setPosCount(int posCount) {
		this.posCount = posCount;
	}
}
