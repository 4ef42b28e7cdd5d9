/*
 * Pairs a success string with a single PersonInfo record; both stay null until set.
 */
package com.rj.wisp_butler_citizen.bean;

public class PersonInfoMsg {
	PersonInfo msg;
	String success;
	public PersonInfo getMsg() {
		return msg;
	}
	public String getSuccess() {
		return success;
	}
	public void setMsg(PersonInfo msg) {
		this.msg = msg;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	
}
