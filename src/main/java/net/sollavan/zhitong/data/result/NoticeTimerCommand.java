/*
 * Carries notification settings as a serializable bean: int switches for each kind of message plus
 * a do-not-disturb flag with start and end times. Every getter and setter only copies its value,
 * with no validation, so any int is accepted as a flag, even though the field comments describe 0
 * and 1. Nothing here checks the do-not-disturb times or compares them with the current time.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class NoticeTimerCommand implements Serializable{
	
	/**
	 * These switches are ints, not booleans, and default to 0 when never set.
	 */
	private int interviewPos;
	private int comRefuse;
	private int comIssuancePos;
	private int comSendMsg;
	/**
	 * Stored as a plain int; its unit or meaning is not checked or converted here.
	 */
	private int ircOnlineBegin;
	private int comSeemeFlag;
	private int recommendYourLikePosMsgFlag;
	private int recommendRelatedPosMsgFlag;
	private int interactMsgFlag;
	/**
	 * Kept separately from the two time strings; setting the flag does not fill or clear them, and
	 * vice versa.
	 */
	private int noDisturbFlag;
	/**
	 * Stored as free text; its format is not parsed here, and a window that crosses midnight is
	 * not handled here.
	 */
	private String noDisturbBeginTime;
	private String noDisturbEndTime;
	/**
	 * An int switch like the others, with no range check.
	 */
	private int wechatNoticeFlag;
	/**
	 * Only 0 and 1 are described for this field and the next two, but the setters store any int
	 * without checking.
	 */
	private int recommendPosMsgFlag;//推荐职位/聊天推送 0：关闭，1：推送
	private int recommendComChatFlag;//可能感兴趣企业/聊天推送 0：关闭，1：推送
	private int recommendPosFromHuntingFlag;//与自己简历符合职位/聊天推送 0：关闭，1：推送
	
	public int getInterviewPos() {
		return interviewPos;
	}
	public void setInterviewPos(int interviewPos) {
		this.interviewPos = interviewPos;
	}
	public int getComRefuse() {
		return comRefuse;
	}
	public void setComRefuse(int comRefuse) {
		this.comRefuse = comRefuse;
	}
	public int getComIssuancePos() {
		return comIssuancePos;
	}
	public void setComIssuancePos(int comIssuancePos) {
		this.comIssuancePos = comIssuancePos;
	}
	public int getComSendMsg() {
		return comSendMsg;
	}
	public void setComSendMsg(int comSendMsg) {
		this.comSendMsg = comSendMsg;
	}
	public int getIrcOnlineBegin() {
		return ircOnlineBegin;
	}
	public void setIrcOnlineBegin(int ircOnlineBegin) {
		this.ircOnlineBegin = ircOnlineBegin;
	}
	public int getComSeemeFlag() {
		return comSeemeFlag;
	}
	public void setComSeemeFlag(int comSeemeFlag) {
		this.comSeemeFlag = comSeemeFlag;
	}
	public int getRecommendYourLikePosMsgFlag() {
		return recommendYourLikePosMsgFlag;
	}
	public void setRecommendYourLikePosMsgFlag(int recommendYourLikePosMsgFlag) {
		this.recommendYourLikePosMsgFlag = recommendYourLikePosMsgFlag;
	}
	public int getRecommendRelatedPosMsgFlag() {
		return recommendRelatedPosMsgFlag;
	}
	public void setRecommendRelatedPosMsgFlag(int recommendRelatedPosMsgFlag) {
		this.recommendRelatedPosMsgFlag = recommendRelatedPosMsgFlag;
	}
	public int getInteractMsgFlag() {
		return interactMsgFlag;
	}
	public void setInteractMsgFlag(int interactMsgFlag) {
		this.interactMsgFlag = interactMsgFlag;
	}
	public int getNoDisturbFlag() {
		return noDisturbFlag;
	}
	public void setNoDisturbFlag(int noDisturbFlag) {
		this.noDisturbFlag = noDisturbFlag;
	}
	public String getNoDisturbBeginTime() {
		return noDisturbBeginTime;
	}
	public void setNoDisturbBeginTime(String noDisturbBeginTime) {
		this.noDisturbBeginTime = noDisturbBeginTime;
	}
	public String getNoDisturbEndTime() {
		return noDisturbEndTime;
	}
	public void setNoDisturbEndTime(String noDisturbEndTime) {
		this.noDisturbEndTime = noDisturbEndTime;
	}
	public int getWechatNoticeFlag() {
		return wechatNoticeFlag;
	}
	public void setWechatNoticeFlag(int wechatNoticeFlag) {
		this.wechatNoticeFlag = wechatNoticeFlag;
	}
	public int getRecommendPosMsgFlag() {
		return recommendPosMsgFlag;
	}
	/**
	 * Copies the value as given; values other than 0 or 1 are kept unchanged.
	 */
	public void setRecommendPosMsgFlag(int recommendPosMsgFlag) {
		this.recommendPosMsgFlag = recommendPosMsgFlag;
	}
	public int getRecommendComChatFlag() {
		return recommendComChatFlag;
	}
	public void setRecommendComChatFlag(int recommendComChatFlag) {
		this.recommendComChatFlag = recommendComChatFlag;
	}
	public int getRecommendPosFromHuntingFlag() {
		return recommendPosFromHuntingFlag;
	}
	public void setRecommendPosFromHuntingFlag(int recommendPosFromHuntingFlag) {
		this.recommendPosFromHuntingFlag = recommendPosFromHuntingFlag;
	}
	

}
