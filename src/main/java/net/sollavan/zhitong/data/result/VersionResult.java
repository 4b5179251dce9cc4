/*
 * Describes an update check: the download location, the message to show, whether the update is
 * forced, whether a newer edition exists, the online version string and a flag for using an own
 * download path. Values arrive either through the setters after the no-arg constructor or all at
 * once through the six-argument constructor.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class VersionResult implements Serializable{

	private String downloadUrl; //下载地址
	private String updateMsg; // 更新提示信息
	/**
	 * The field is named isForce but its accessors are isForce() and setForce(). JavaBeans-style
	 * tools therefore see a property called force, while tools that map fields directly see
	 * isForce.
	 */
	private boolean isForce; // 是否强制更新
	private boolean hasNewEdition; //是否有新版本
	private String version; // 线上版本号
	/**
	 * A String rather than a boolean, so callers must compare its text instead of testing it as
	 * true or false.
	 */
	private String useOwnDownloadUrlFlag; // 是否用自己的下载方式 Y 使用
	
	

	/**
	 * Leaves all four strings null and both booleans false.
	 */
	public VersionResult() {
		super();
	}

	public VersionResult(String downloadUrl, String updateMsg, boolean isForce,
						 boolean hasNewEdition, String version,
						 String useOwnDownloadUrlFlag) {
		super();
		this.downloadUrl = downloadUrl;
		this.updateMsg = updateMsg;
		this.isForce = isForce;
		this.hasNewEdition = hasNewEdition;
		this.version = version;
		this.useOwnDownloadUrlFlag = useOwnDownloadUrlFlag;
	}

	
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}

	public boolean isForce() {
		return isForce;
	}

	public void setForce(boolean isForce) {
		this.isForce = isForce;
	}

	public boolean isHasNewEdition() {
		return hasNewEdition;
	}

	public void setHasNewEdition(boolean hasNewEdition) {
		this.hasNewEdition = hasNewEdition;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUseOwnDownloadUrlFlag() {
		return useOwnDownloadUrlFlag;
	}

	public void setUseOwnDownloadUrlFlag(String useOwnDownloadUrlFlag) {
		this.useOwnDownloadUrlFlag = useOwnDownloadUrlFlag;
	}

}
