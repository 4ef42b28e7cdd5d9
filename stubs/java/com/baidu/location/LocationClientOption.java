// Stand-in for the Baidu location SDK's LocationClientOption: kept, but the stand-in client gives one fix per start or request whatever it says.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Battery_Saving
	}

	LocationMode locationMode;
	boolean openGps;
	String coorType;
	int scanSpan;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
