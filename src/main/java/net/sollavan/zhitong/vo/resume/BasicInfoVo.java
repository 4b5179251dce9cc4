/*
 * Holds fourteen text fields, each with a plain getter and setter. Nothing is parsed, checked or
 * converted, so unset fields read as null.
 */
package net.sollavan.zhitong.vo.resume;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class BasicInfoVo extends ReturnVo {

	/**
	 * updatetime and cretime are text. To show one with TimeUtils.getFriendlyTimeSpanUpdate it
	 * must first be parsed to millis, for example with string2Millis, which returns -1 on a format
	 * mismatch.
	 */
	private String updatetime;

	private String username;

	private String gender;

	/**
	 * birthday is text too. TimeUtils.DEFAULT_SAMPLE_FORMAT_RESUME reads a value laid out like
	 * 1990-07-01, and any other layout makes string2Millis return -1.
	 */
	private String birthday;

	/**
	 * The field and its accessors keep the spelling locaition, so renaming any of them changes the
	 * bean property name.
	 */
	private String locaition;

	private String hometown;

	private String cardtype;

	private String nation;

	/**
	 * mobile and email are stored as given, with no format check.
	 */
	private String mobile;

	private String email;

	private String cardnum;

	private String perfectinfo;

	private String cretime;

	private String publicinfo;

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getLocaition() {
		return locaition;
	}

	public void setLocaition(String locaition) {
		this.locaition = locaition;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCardnum() {
		return cardnum;
	}

	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}

	public String getPerfectinfo() {
		return perfectinfo;
	}

	public void setPerfectinfo(String perfectinfo) {
		this.perfectinfo = perfectinfo;
	}

	public String getCretime() {
		return cretime;
	}

	public void setCretime(String cretime) {
		this.cretime = cretime;
	}

	public String getPublicinfo() {
		return publicinfo;
	}

	public void setPublicinfo(String publicinfo) {
		this.publicinfo = publicinfo;
	}

}
