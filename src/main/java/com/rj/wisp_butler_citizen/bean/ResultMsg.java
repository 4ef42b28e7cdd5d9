/*
 * Reply envelope that callers test by string comparison: success against "true" or "false", and
 * msg against the text "null" to detect an empty page.
 */
package com.rj.wisp_butler_citizen.bean;

/**
 * 服务器返回 {success, msg, isLogin}。msg 为文本，也可能是对象的 JSON 文本（再次解析）
 */
public class ResultMsg {
	private String success = "";
	/**
	 * Unlike success and isLogin, msg has no default and stays null when unset.
	 */
	private String msg;
	private String isLogin = "";

	public String getIsLogin() {
		return isLogin;
	}

	public String getMsg() {
		return msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
