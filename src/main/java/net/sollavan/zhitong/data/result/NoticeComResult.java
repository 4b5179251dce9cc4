/*
 * Carries integer counters for the company side as a serializable bean with snake_case accessors.
 * It overlaps with NoticeComCountResult but has com_seeme and lacks havaNewFlag,
 * res_wait_option_unread and new_seeme. The two classes are separate types with no shared base, so
 * a field added to one is not added to the other. All fields are ints that default to 0 when never
 * set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class NoticeComResult implements Serializable{
	private int res_pass;
	private int res_wait_option;
	private int com_credit;//用人单位企业诚信度
	private int com_completeness;//用人单位完善度
	/**
	 * Exposed as the property com_seeme through getCom_seeme and setCom_seeme.
	 */
	private int com_seeme;
	private int msg_rq;//消息未读数量
	private int app_reply;
	private int res_five_deal;//最近5天处理求职应征
	private int res_deal_rate;//最近5天应征处理率
	private int res_five_receive;//最近5天收到应征数
	private int pos_refresh_today;//今日已刷新职位数
	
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
	/**
	 * Declared after the methods that use it; Java allows field declarations anywhere in the class
	 * body, so its position changes nothing.
	 */
	private int res_invite;//邀请面试未读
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
	public int getCom_seeme() {
		return com_seeme;
	}
	public void setCom_seeme(int com_seeme) {
		this.com_seeme = com_seeme;
	}
}
