/*
 * Carries the outcome of one operation: success and content strings, an integer type, and
 * monitorId, clrqMust, clrqMustMax and isLogin strings, each with plain accessors and no
 * validation.
 */
package com.rj.wisp_butler_citizen.bean;

public class ResultContent {
	private String success = "";
	private String content = "";
	/**
	 * A primitive int, so it is 0 until setType is called, which per the comment means not
	 * connected.
	 */
	private int type;// 0 表示没联网，1 表示联网的应该操作
	private String monitorId = "";
	private String clrqMust ="";
	private String clrqMustMax = "";

	/**
	 * Unlike the other string fields, which start empty, isLogin starts null.
	 */
	private String isLogin ;

	public String getClrqMust() {
		return clrqMust;
	}

	public String getClrqMustMax() {
		return clrqMustMax;
	}

	public String getContent() {
		return content;
	}

	public String getIsLogin() {
		return isLogin;
	}

	public String getMonitorId() {
		return monitorId;
	}

	public String getSuccess() {

		return success;
	}

	public int getType() {
		return type;
	}

	public void setClrqMust(String clrqMust) {
		this.clrqMust = clrqMust;
	}

	public void setClrqMustMax(String clrqMustMax) {
		this.clrqMustMax = clrqMustMax;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}

	public void setMonitorId(String monitorId) {
		this.monitorId = monitorId;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setType(int type) {
		this.type = type;
	}
}
