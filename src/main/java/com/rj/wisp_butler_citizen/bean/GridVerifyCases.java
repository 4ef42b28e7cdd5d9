/*
 * Pairs a success string with a list of VerifyCase records. msg stays null until set, so check it
 * before iterating.
 */
package com.rj.wisp_butler_citizen.bean;

import java.util.ArrayList;

public class GridVerifyCases {
	private String success = "";
	private ArrayList<VerifyCase> msg = null;

	public ArrayList<VerifyCase> getMsg() {
		return msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setMsg(ArrayList<VerifyCase> msg) {
		this.msg = msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
