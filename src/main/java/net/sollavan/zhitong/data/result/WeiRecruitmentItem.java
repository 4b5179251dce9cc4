/*
 * Holds a title and two image references, one static and one dynamic, as plain serializable bean
 * fields with getters and setters and no other logic.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class WeiRecruitmentItem implements Serializable{
	
	private String title;
	/**
	 * staticImage and dynamicImageUrl are independent strings; nothing here requires either to be
	 * set.
	 */
	private String staticImage;
	private String dynamicImageUrl;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStaticImage() {
		return staticImage;
	}
	public void setStaticImage(String staticImage) {
		this.staticImage = staticImage;
	}
	public String getDynamicImageUrl() {
		return dynamicImageUrl;
	}
	public void setDynamicImageUrl(String dynamicImageUrl) {
		this.dynamicImageUrl = dynamicImageUrl;
	}
	

}
