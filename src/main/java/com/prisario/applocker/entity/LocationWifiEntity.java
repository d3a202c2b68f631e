/*
 * Holds one place for the location lock: a user-given place name and the Wi-Fi name tied to it,
 * both null until set.
 */
package com.prisario.applocker.entity;

// 位置锁: 地点名称和WIFI名称
public class LocationWifiEntity {
	private String mLocationName;
	private String mWifiName;

	public String getLocationName() {
		return mLocationName;
	}

	public void setLocationName(String locationName) {
		mLocationName = locationName;
	}

	public String getWifiName() {
		return mWifiName;
	}

	public void setWifiName(String wifiName) {
		mWifiName = wifiName;
	}
}
