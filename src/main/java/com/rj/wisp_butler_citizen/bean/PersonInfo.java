/*
 * Plain mutable holder for one user's profile. PersonInfoSaveCallback fills it by parsing the msg
 * text of a server reply and hands it to UserPrefs.savePerson. No setter checks, trims or converts
 * its value, so whatever is set, null included, is returned as given.
 */
package com.rj.wisp_butler_citizen.bean;

/**
 * 用户信息（属性名与服务器 JSON、UserPrefs 的键相同）
 */
public class PersonInfo {
	/**
	 * Each String field starts as an empty string, not null, so a fresh instance returns "" from
	 * every String getter until a setter replaces it.
	 */
	private String name = "";
	private String userId = "";
	private String userName = "";
	private String userImage = "";
	private String phoneNum = "";
	private String email = "";
	private String password = "";
	/**
	 * Kept as text, not a number, so nothing here parses or range-checks it.
	 */
	private String integral = "";
	/**
	 * Starts as "unlogin" rather than empty, so a new instance reads as not logged in until a
	 * login flag is set.
	 */
	private String loginFlag = "unlogin";
	private String wxh = "";
	// 用户角色（登录返回的 type）
	private int clientId = 1;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(String loginFlag) {
		this.loginFlag = loginFlag;
	}

	public String getWxh() {
		return wxh;
	}

	public void setWxh(String wxh) {
		this.wxh = wxh;
	}

	public int getClientId() {
		return clientId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}
}
