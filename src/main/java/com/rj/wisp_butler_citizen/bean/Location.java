/*
 * Holds a geographic point as latitude, longitude, a location text and a city. The constructor
 * routes each argument through its setter, so every value, null included, is stored exactly as
 * passed.
 */
package com.rj.wisp_butler_citizen.bean;

public class Location {
	private Double geoLat = 0.0; // 纬度
	private Double geoLng = 0.0; // 经度
	/**
	 * location and city are public, so they can be written directly as well as through the
	 * setters.
	 */
	public String location = "";
	public String city = "";

	public Location(Double geoLat,Double geoLng,String location,String city){
		setGeoLat(geoLat);
		setGeoLng(geoLng);
		setLocation(location);
		setCity(city);
	}

	public String getCity() {
		return city;
	}

	public Double getGeoLat() {
		return geoLat;
	}

	public Double getGeoLng() {
		return geoLng;
	}

	public String getLocation() {
		return location;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setGeoLat(Double geoLat) {
		this.geoLat = geoLat;
	}
	public void setGeoLng(Double geoLng) {
		this.geoLng = geoLng;
	}
	public void setLocation(String location) {
		this.location = location;
	}

}
