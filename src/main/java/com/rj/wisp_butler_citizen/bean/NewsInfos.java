/*
 * Pairs a success string, empty by default, with a list of NewsInfo items that stays null until
 * setMsg is called.
 */
package com.rj.wisp_butler_citizen.bean;

import java.util.ArrayList;

public class NewsInfos {
	private String success = "";
	private ArrayList<NewsInfo> msg = null;

	public ArrayList<NewsInfo> getMsg() {
		return msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setMsg(ArrayList<NewsInfo> msg) {
		this.msg = msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
