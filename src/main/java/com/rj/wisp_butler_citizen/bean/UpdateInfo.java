/*
 * Immutable record of an available app version. The constructor fixes all five values and the
 * class only reads them back.
 */
package com.rj.wisp_butler_citizen.bean;

/**
 * 更新信息（由 VersionInfo 转换，版本号为数字）
 */
public class UpdateInfo {
	private final int versionCode;
	private final String versionName;
	private final String versionDesc;
	private final String downUrl;
	/**
	 * Expected digest of the download, in the same lowercase hex form that Md5Util.getFileMd5
	 * returns, so the two strings can be compared directly with equals.
	 */
	private final String md5key;

	public UpdateInfo(int versionCode, String versionName, String versionDesc, String downUrl, String md5key) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.versionDesc = versionDesc;
		this.downUrl = downUrl;
		this.md5key = md5key;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public String getMd5key() {
		return md5key;
	}
}
