/*
 * Carries a set of integer counters and flags for the company side as a serializable bean with one
 * get/set pair per field. Every field is an int that starts at 0, so any counter the source never
 * sets reads as 0, not as missing. The getters keep the snake_case field names (getRes_pass), so
 * under bean naming the property names match the fields exactly, e.g. res_pass.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class NoticeComCountResult implements Serializable{
	/**
	 * Accessors appear in a different order from these declarations; the order has no effect on
	 * behaviour.
	 */
	private int res_pass;
	private int res_wait_option;
	private int com_credit;//用人单位企业诚信度
	private int com_completeness;//用人单位完善度
	private int msg_rq;
	private int app_reply;
	private int res_five_deal;//最近5天处理求职应征
	/**
	 * Stored as a whole int with no range check; it is not computed here from res_five_deal and
	 * res_five_receive.
	 */
	private int res_deal_rate;//最近5天应征处理率
	private int res_five_receive;//最近5天收到应征数
	private int pos_refresh_today;//今日已刷新职位数
	
	/**
	 * An int rather than a boolean, so any integer value is accepted and kept.
	 */
	private int havaNewFlag;
	/**
	 * Kept separately from res_wait_option; neither is derived from the other.
	 */
	private int res_wait_option_unread;//待处理简历(未读)
	private int res_invite;//邀请面试未读
	private int new_seeme;//谁看过我
	public int getRes_wait_option_unread() {
		return res_wait_option_unread;
	}
	public void setRes_wait_option_unread(int res_wait_option_unread) {
		this.res_wait_option_unread = res_wait_option_unread;
	}
	public int getPos_refresh_today() {
		return pos_refresh_today;
	}
	public void setPos_refresh_today(int pos_refresh_today) {
		this.pos_refresh_today = pos_refresh_today;
	}
	public int getRes_five_receive() {
		return res_five_receive;
	}
	public void setRes_five_receive(int res_five_receive) {
		this.res_five_receive = res_five_receive;
	}
	public int getRes_deal_rate() {
		return res_deal_rate;
	}
	public void setRes_deal_rate(int res_deal_rate) {
		this.res_deal_rate = res_deal_rate;
	}
	public int getApp_reply() {
		return app_reply;
	}
	public void setApp_reply(int app_reply) {
		this.app_reply = app_reply;
	}
	public int getRes_five_deal() {
		return res_five_deal;
	}
	public void setRes_five_deal(int res_five_deal) {
		this.res_five_deal = res_five_deal;
	}
	public int getRes_wait_option() {
		return res_wait_option;
	}
	public void setRes_wait_option(int res_wait_option) {
		this.res_wait_option = res_wait_option;
	}
	public int getRes_invite() {
		return res_invite;
	}
	public void setRes_invite(int res_invite) {
		this.res_invite = res_invite;
	}
	public int getRes_pass() {
		return res_pass;
	}
	public void setRes_pass(int res_pass) {
		this.res_pass = res_pass;
	}
	public int getMsg_rq() {
		return msg_rq;
	}
	public void setMsg_rq(int msg_rq) {
		this.msg_rq = msg_rq;
	}
	public int getCom_completeness() {
		return com_completeness;
	}
	public void setCom_completeness(int com_completeness) {
		this.com_completeness = com_completeness;
	}
	public int getCom_credit() {
		return com_credit;
	}
	public void setCom_credit(int com_credit) {
		this.com_credit = com_credit;
	}
	public int getNew_seeme() {
		return new_seeme;
	}
	public void setNew_seeme(int new_seeme) {
		this.new_seeme = new_seeme;
	}
	public int getHavaNewFlag() {
		return havaNewFlag;
	}
	public void setHavaNewFlag(int havaNewFlag) {
		this.havaNewFlag = havaNewFlag;
	}
}
