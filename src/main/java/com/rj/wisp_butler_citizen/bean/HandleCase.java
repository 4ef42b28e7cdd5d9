/*
 * Holds one case record for the handling workflow as plain mutable state: text fields, two photo
 * lists and a latitude/longitude pair. Each field has a matching getter and setter that does no
 * checks or conversion. Times, counts and status flags are all kept as raw strings, so callers
 * must parse and compare them themselves. HandleCheckCases carries a list of these records.
 * Implementing Serializable lets a whole instance be passed in serialized form.
 */
package com.rj.wisp_butler_citizen.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 处置类
 */
public class HandleCase implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds of this class; changing it
     * makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4707341342010786878L;

	private String id; // 案件id
	
	private String caseTitle; // 案件标题
	
	private String caseDes; // 简要描述
	
	private String caseLocation; // 案件位置

    /**
     * Boxed Double defaulting to 0.0, so a case that was never given coordinates reads as 0.0
     * rather than null. The setter still accepts null, and unboxing that to double would throw
     * NullPointerException.
     */
    private Double longtitude = 0.0; //经度

    private Double latitude = 0.0; //纬度
	
	private String caseReportTime; // 处置上报时间
	
	private String assignedTime; // 案件分配巡察员的时间
	
	/**
	 * Kept as a string even though it is a count, so it must be parsed before any arithmetic or
	 * numeric sorting.
	 */
	private String caseBrowse; // 案件浏览数
	
	/**
	 * Null until set, and the getter hands back this same list object, so changes a caller makes
	 * to the returned list change this case too.
	 */
	private ArrayList<String> casePic; // 案件照片

    private ArrayList<String> caseNormalPic; // 普通品皮照片

	/**
	 * The comments give status and isHandled the same 0/1 codes, but they are separate fields set
	 * on their own, and nothing here keeps them in step.
	 */
	private String status; // 状态 （0 未处理，1 处理已完成，）

    private String isHandled; // 处理状态 （0 未处理，1 处理已完成，）
	
	/**
	 * This field, caserName, caseResolveSituation and allowDelay default to an empty string, while
	 * every other string field starts as null, so readers must handle both.
	 */
	private String caserImgUrl = ""; // 处理者头像
	
	private String caserName = ""; // 处理者名字
	
	private String handleTime; // 处理时间
	
	private String caseResolveSituation = ""; // 处理情况

    private String caseCheckSituation;

    private String caseVerifySituation;

    private String caseFeedback;

    private String checkMustTime; //处理时间开始时间

    private String verifierName; //案件审核人

    private String verifyMustTime; //案件审核人审核时间

    private String checkfailedTime; //案件审核失败时间

    private String verifyTime; //案件审核时间

    /**
     * handleMustTime and handleMustTimeMax are independent strings; nothing here checks that one
     * comes before the other or that either is a valid time.
     */
    private String handleMustTime; //要求时间

    private String handleMustTimeMax; //要求时间

    /**
     * A free-form string rather than a boolean, so callers decide which values mean yes; it reads
     * as empty until set.
     */
    private String allowDelay = ""; // 是否允许延期

    /**
     * Static accessor that returns the constant serialization id above and does not depend on any
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAllowDelay() {
        return allowDelay;
    }

    public String getAssignedTime() {
        return assignedTime;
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

    /**
     * Returns the stored list itself, or null if setCaseNormalPic was never called, so callers
     * should check before iterating.
     */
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

    public String getCheckfailedTime() {
        return checkfailedTime;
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

    public String getId() {
        return id;
    }

    public String getIsHandled() {
        return isHandled;
    }

    /**
     * Returns the boxed value, which is 0.0 unless a setter replaced it, possibly with null.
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

    public String getVerifierName() {
        return verifierName;
    }

    public String getVerifyMustTime() {
        return verifyMustTime;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setAllowDelay(String allowDelay) {
        this.allowDelay = allowDelay;
    }

    public void setAssignedTime(String assignedTime) {
        this.assignedTime = assignedTime;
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

    public void setCheckfailedTime(String checkfailedTime) {
        this.checkfailedTime = checkfailedTime;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHandled(String isHandled) {
        this.isHandled = isHandled;
    }

    /**
     * Stores the argument as given: latitude is not range-checked and null is accepted.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(Double longtitude) {
        this.longtitude = longtitude;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVerifierName(String verifierName) {
        this.verifierName = verifierName;
    }

    public void setVerifyMustTime(String verifyMustTime) {
        this.verifyMustTime = verifyMustTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
