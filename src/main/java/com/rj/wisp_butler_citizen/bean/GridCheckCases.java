/*
 * Pairs a success string with a list of CheckCase records. msg stays null until set, so check it
 * before iterating.
 */
package com.rj.wisp_butler_citizen.bean;

import java.util.ArrayList;

public class GridCheckCases {
	private String success = "";
	private ArrayList<CheckCase> msg = null;

	public ArrayList<CheckCase> getMsg() {
		return msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setMsg(ArrayList<CheckCase> msg) {
		this.msg = msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
