/*
 * Holds an app version's address, description, number, name and md5key as plain strings, all null
 * until set. Because versionNum is a string, comparing two versions with string comparison orders
 * them by characters, not numerically.
 */
package com.rj.wisp_butler_citizen.bean;

/**
 * 版本信息
 */
public class VersionInfo {
	// 版本地址
	String versionAddr;
	// 版本描述
	String versionDes;
	// 版本号
	String versionNum;
	// 版本名字
	String versionName;
	//md5
	String md5key;
	/**
	 * Returns the stored value as given; nothing here computes it or checks it against any data.
	 */
	public String getMd5key() {
		return md5key;
	}

	public String getVersionAddr() {
		return versionAddr;
	}

	public String getVersionDes() {
		return versionDes;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getVersionNum() {
		return versionNum;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
	}

	public void setVersionAddr(String versionAddr) {
		this.versionAddr = versionAddr;
	}

	public void setVersionDes(String versionDes) {
		this.versionDes = versionDes;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionNum(String versionNum) {
		this.versionNum = versionNum;
	}

}
