/*
 * Describes a case together with its handler name, a checked marker and several time strings for
 * the check, verify and handle stages. It is a Serializable bean whose accessors read and write
 * fields directly, with no validation or conversion. Unlike Case, most fields start as null: only
 * caserName starts as "", and the two coordinates start at 0.0. Times are stored as text, so
 * callers must do any parsing or comparison.
 */
package com.rj.wisp_butler_citizen.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckCase implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible across builds while the fields
	 * stay compatible. Without it, Java would compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String caseTitle;// 案件标题
	private String id;// 案件ID
	private String caserName = "";// 上报者
	private String status;// 状态
	private String caseDes;// 案件描述
	private String caseLocation;// 案件位置
	/**
	 * Boxed Double starting at 0.0, so it is non-null until setLongtitude(null) is called.
	 * Unboxing a null value into a double throws NullPointerException.
	 */
	private Double longtitude = 0.0;
	private Double latitude = 0.0;
	private String caseReportTime;// 上报时间
	private String caseBrowse;// 浏览量
	/**
	 * Picture lists start as null and are stored and returned by reference.
	 */
	private ArrayList<String> casePic;
	private ArrayList<String> caseNormalPic;
	private String caseCheckSituation; // 案件核查情况
	private String caseVerifySituation; // 案件核实情况
	private String caseResolveSituation; // 案件解决情况
	private String caseFeedback; // 案件上报反馈
	private String caserImgUrl; // 上报人图标url
	/**
	 * The must-time, time and MustTimeMax fields are plain strings, and nothing here checks their
	 * format or their order.
	 */
	private String checkMustTime;
	private String verifyMustTime;
	private String handleMustTime;
	private String handleMustTimeMax;
	private String checkTime;
	private String verifyTime;
	private String handleTime;
	private String handlerName;
	/**
	 * Kept as a String rather than a boolean, so any text is accepted and callers decide how to
	 * read it.
	 */
	private String isChecked;

	/**
	 * Static accessor for the serialization constant; it does not depend on any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCaseBrowse() {
		return caseBrowse;
	}

	public String getCaseCheckSituation() {
		return caseCheckSituation;
	}

	public String getCaseDes() {
		return caseDes;
	}

	public String getCaseFeedback() {
		return caseFeedback;
	}

	public String getCaseLocation() {
		return caseLocation;
	}

	public ArrayList<String> getCaseNormalPic() {
		return caseNormalPic;
	}

	public ArrayList<String> getCasePic() {
		return casePic;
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

	public String getCheckMustTime() {
		return checkMustTime;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public String getHandleMustTime() {
		return handleMustTime;
	}

	public String getHandleMustTimeMax() {
		return handleMustTimeMax;
	}

	public String getHandleTime() {
		return handleTime;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public String getId() {
		return id;
	}

	public String getIsChecked() {
		return isChecked;
	}

	/**
	 * Returns the boxed value, which is 0.0 by default but may be null after setLatitude(null).
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongtitude() {
		return longtitude;
	}

	public String getStatus() {
		return status;
	}

	public String getVerifyMustTime() {
		return verifyMustTime;
	}

	public String getVerifyTime() {
		return verifyTime;
	}

	public void setCaseBrowse(String caseBrowse) {
		this.caseBrowse = caseBrowse;
	}

	public void setCaseCheckSituation(String caseCheckSituation) {
		this.caseCheckSituation = caseCheckSituation;
	}

	public void setCaseDes(String caseDes) {
		this.caseDes = caseDes;
	}

	public void setCaseFeedback(String caseFeedback) {
		this.caseFeedback = caseFeedback;
	}

	public void setCaseLocation(String caseLocation) {
		this.caseLocation = caseLocation;
	}

	public void setCaseNormalPic(ArrayList<String> caseNormalPic) {
		this.caseNormalPic = caseNormalPic;
	}

	public void setCasePic(ArrayList<String> casePic) {
		this.casePic = casePic;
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

	public void setCheckMustTime(String checkMustTime) {
		this.checkMustTime = checkMustTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public void setHandleMustTime(String handleMustTime) {
		this.handleMustTime = handleMustTime;
	}

	public void setHandleMustTimeMax(String handleMustTimeMax) {
		this.handleMustTimeMax = handleMustTimeMax;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongtitude(Double longtitude) {
		this.longtitude = longtitude;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setVerifyMustTime(String verifyMustTime) {
		this.verifyMustTime = verifyMustTime;
	}

	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}

}
