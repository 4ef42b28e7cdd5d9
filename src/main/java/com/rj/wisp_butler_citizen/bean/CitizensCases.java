/*
 * Pairs a success string with a list of Case records. msg stays null until set, so check it before
 * iterating.
 */
package com.rj.wisp_butler_citizen.bean;

import java.util.ArrayList;

public class CitizensCases {
	private String success = "";
	private ArrayList<Case> msg = null;

	public ArrayList<Case> getMsg() {
		return msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setMsg(ArrayList<Case> msg) {
		this.msg = msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
