/*
 * Pairs a success string with a list of Comment records. msg stays null until set, so check it
 * before iterating.
 */
package com.rj.wisp_butler_citizen.bean;

import java.util.ArrayList;

public class CitizensComments {
	private String success = "";
	private ArrayList<Comment> msg = null;

	public ArrayList<Comment> getMsg() {
		return msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setMsg(ArrayList<Comment> msg) {
		this.msg = msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
