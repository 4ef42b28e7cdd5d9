/*
 * Carries one reported case as a plain Serializable bean: title, status, description, location,
 * report time and counts as text, two picture lists, a coordinate pair, workflow notes, a rating
 * and a local row number. Every accessor reads or writes its field directly, with no checks,
 * copying or conversion. Most String fields start as "", so unset ones read back as empty text.
 * caseCheckSituation, caseVerifySituation, caseFeedback and both picture lists start as null.
 */
package com.rj.wisp_butler_citizen.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Case implements Serializable {
	private String caseTitle = "";// 案件标题
	private String id = "";// 案件ID
	private String caserName = "";// 上报者
	private String status = "";// 状态
	private String caseDes = "";// 案件描述
	private String caseLocation = "";// 案件位置
	private String caseReportTime = "";// 上报时间
	/**
	 * View and comment counts are kept as strings, so callers must parse them before doing
	 * arithmetic.
	 */
	private String caseBrowse = "";// 浏览量
	private String caseComment = "";// 评论数
	private String casePhone = "";
	/**
	 * Both picture lists stay null until set, because no list is created here, so callers must
	 * null-check before iterating.
	 */
	private ArrayList<String> caseNormalPic;
	private ArrayList<String> casePic;
	/**
	 * Coordinates are primitive doubles that default to 0.0, so an unset case reads as 0.0, 0.0.
	 */
	private double caseLongitude;// 案件经度
	private double caseLatitude;// 案件纬度
	private String backReason = "";// 退回原因
	/**
	 * Exposed as isDraft() and setDraft(boolean), following the boolean bean naming pattern.
	 */
	private boolean isDraft = false;// 是否是草稿案件;
	private String caseCheckSituation; // 案件核查情况
	private String caseVerifySituation; // 案件核实情况
	private String caseResolveSituation = ""; // 案件解决情况
	private String caseFeedback; // 案件上报反馈
	private String casePraise = ""; // 案件上报表扬
	/**
	 * Starts at 5, and setEvaluate stores any int without clamping, so keeping it in range is up
	 * to the caller.
	 */
	private int evaluate = 5; // 案件评价
	private String caserImgUrl = ""; // 上报人图标url
	private String praiser = "";// 表彰人
	/**
	 * Local row number kept separately from the string id; it is 0 when never set.
	 */
	private int dbId;

	public String getBackReason() {
		return backReason;
	}

	public String getCaseBrowse() {
		return caseBrowse;
	}

	public String getCaseCheckSituation() {
		return caseCheckSituation;
	}

	public String getCaseComment() {
		return caseComment;
	}

	public String getCaseDes() {
		return caseDes;
	}

	public String getCaseFeedback() {
		return caseFeedback;
	}

	public double getCaseLatitude() {
		return caseLatitude;
	}

	public String getCaseLocation() {
		return caseLocation;
	}

	public double getCaseLongitude() {
		return caseLongitude;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this Case too.
	 */
	public ArrayList<String> getCaseNormalPic() {
		return caseNormalPic;
	}

	public String getCasePhone() {
		return casePhone;
	}

	public ArrayList<String> getCasePic() {
		return casePic;
	}

	public String getCasePraise() {
		return casePraise;
	}

	public String getCaseReportTime() {
		return caseReportTime;
	}

	public String getCaseResolveSituation() {
		return caseResolveSituation;
	}

	public String getCaseTitle() {
		return caseTitle;
	}

	public String getCaseVerifySituation() {
		return caseVerifySituation;
	}

	public String getCaserImgUrl() {
		return caserImgUrl;
	}

	public String getCaserName() {
		return caserName;
	}

	public int getDbId() {
		return this.dbId;
	}
	
	public int getEvaluate() {
		return evaluate;
	}

	public String getId() {
		return id;
	}

	public String getPraiser() {
		return praiser;
	}

	public String getStatus() {
		return status;
	}

	public boolean isDraft() {
		return isDraft;
	}

	public void setBackReason(String backReason) {
		this.backReason = backReason;
	}

	public void setCaseBrowse(String caseBrowse) {
		this.caseBrowse = caseBrowse;
	}

	public void setCaseCheckSituation(String caseCheckSituation) {
		this.caseCheckSituation = caseCheckSituation;
	}

	public void setCaseComment(String caseComment) {
		this.caseComment = caseComment;
	}

	public void setCaseDes(String caseDes) {
		this.caseDes = caseDes;
	}

	public void setCaseFeedback(String caseFeedback) {
		this.caseFeedback = caseFeedback;
	}

	public void setCaseLatitude(double caseLatitude) {
		this.caseLatitude = caseLatitude;
	}

	public void setCaseLocation(String caseLocation) {
		this.caseLocation = caseLocation;
	}

	public void setCaseLongitude(double caseLongitude) {
		this.caseLongitude = caseLongitude;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it.
	 */
	public void setCaseNormalPic(ArrayList<String> caseNormalPic) {
		this.caseNormalPic = caseNormalPic;
	}

	public void setCasePhone(String casePhone) {
		this.casePhone = casePhone;
	}

	public void setCasePic(ArrayList<String> casePic) {
		this.casePic = casePic;
	}

	public void setCasePraise(String casePraise) {
		this.casePraise = casePraise;
	}

	public void setCaseReportTime(String caseReportTime) {
		this.caseReportTime = caseReportTime;
	}

	public void setCaseResolveSituation(String caseResolveSituation) {
		this.caseResolveSituation = caseResolveSituation;
	}

	public void setCaseTitle(String caseTitle) {
		this.caseTitle = caseTitle;
	}

	public void setCaseVerifySituation(String caseVerifySituation) {
		this.caseVerifySituation = caseVerifySituation;
	}

	public void setCaserImgUrl(String caserImgUrl) {
		this.caserImgUrl = caserImgUrl;
	}

	public void setCaserName(String caserName) {
		this.caserName = caserName;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public void setDraft(boolean isDraft) {
		this.isDraft = isDraft;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPraiser(String praiser) {
		this.praiser = praiser;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
