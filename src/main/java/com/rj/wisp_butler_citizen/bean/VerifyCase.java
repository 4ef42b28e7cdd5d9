/*
 * Holds one case record for the verification workflow as mutable state with plain getters and
 * setters and no validation. It shares many fields with HandleCase and adds isVerified, but it
 * lacks HandleCase's assignment, deadline, handling-time and delay fields. The two types are
 * therefore not interchangeable, and converting one to the other means copying fields by hand.
 * Implementing Serializable lets an instance be passed in serialized form.
 */
package com.rj.wisp_butler_citizen.bean;

import java.io.Serializable;
import java.util.ArrayList;

//未处理巡店中未审核 案件完成 审核失败
public class VerifyCase implements Serializable {
	
    /**
     * Fixed at 1; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Most string fields here default to empty. caseCheckSituation, verifyTime,
	 * caseVerifySituation and caseFeedback start null instead, so readers must handle both.
	 */
	private String id = "";
	
	private String caserName = "";
	
	private String caseTitle = "";
	
	private String caseDes = "";
	
	private String caseLocation = "";
	
	private String caseReportTime = "";
	
	private String caseBrowse = "";
	
	/**
	 * Both photo lists start null. The getters return the stored list itself, so edits a caller
	 * makes to it change this record.
	 */
	private ArrayList<String> casePic = null;
	
	/**
	 * Defaults to 0.0, so an unset coordinate reads as zero. The setter accepts null, which would
	 * throw NullPointerException if it were later unboxed to double.
	 */
	private Double longtitude = 0.0;
	
	private Double latitude = 0.0;
	
	/**
	 * status and isVerified are separate strings, and nothing here ties one to the other.
	 */
	private String status = "";
	
	private String caserImgUrl = "";
	
	private String caseResolveSituation = "";

    private String isVerified = "";

    private String caseCheckSituation;

    private String verifyTime;

    private String caseVerifySituation;

    private String caseFeedback;

    private ArrayList<String> caseNormalPic; // 普通品皮照片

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
     * Returns the stored list or null, never an empty list created here.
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

    public String getId() {
        return id;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongtitude() {
        return longtitude;
    }

    public String getStatus() {
        return status;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(Double longtitude) {
        this.longtitude = longtitude;
    }

    /**
     * Stores the value unchanged; no check restricts it to known codes.
     */
    public void setStatus(String status)
	{
		this.status = status;
	}
    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
