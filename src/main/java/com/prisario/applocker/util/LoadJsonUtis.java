/*
 * Persists two lock settings as JSON strings in private SharedPreferences. A timing lock's start
 * and end go in file "timing_name" under "timing_key", and a list of location and Wi-Fi names goes
 * in "locationwifi_name" under "locationwifi_key". Each save method builds a JSON array and
 * commits it, and each get method reads the same key and rebuilds the entities. The readers return
 * null when nothing is stored or the JSON is malformed, so callers must handle null.
 */
package com.prisario.applocker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisario.applocker.entity.LocationWifiEntity;
import com.prisario.applocker.entity.TimingEntity;
import com.lb.library.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJsonUtis {

	private static final String TAG = "LoadJsonUtis";

	// 取出定时锁Json
	public static TimingEntity getTimingLockJson(Context mContext) {
		TimingEntity entity = null;
		try {
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("timing_name", Context.MODE_PRIVATE);
			String timingLockInfo = sharedPreferences.getString("timing_key", "");
			if (timingLockInfo != null && !timingLockInfo.equals("")) {
				L.e(TAG, "解析定时锁Json：" + timingLockInfo);
				// The value is stored as a one-element array and only element 0 is read; an empty
				// array or a missing field raises JSONException, which gives null.
				JSONArray array = new JSONArray(timingLockInfo);
				JSONObject jsonObj = array.getJSONObject(0);
				entity = new TimingEntity();
				entity.setStartTime(jsonObj.getInt("starttime"));
				entity.setEndTime(jsonObj.getInt("endtime"));
			} else {
				entity = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}

	// 保存定时锁Json
	public static void saveTimingLockJson(Context mContext, TimingEntity ent) {
		// A null entity leaves the stored value untouched.
		if (ent == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("starttime", ent.getStartTime());
			jsonObject.put("endtime", ent.getEndTime());
			// The object is wrapped in an array to match the shape getTimingLockJson reads, e.g.
			// [{"starttime":79200000,"endtime":21600000}].
			array.put(jsonObject);
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("timing_name", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("timing_key", array.toString());
			// commit writes synchronously; its success result is ignored.
			editor.commit();
			L.e(TAG, "保存定时锁Json：" + array.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 取出位置锁Json
	public static ArrayList<LocationWifiEntity> getLocationWifiArrayJson(Context mContext) {
		ArrayList<LocationWifiEntity> mlist = null;
		try {
			mlist = new ArrayList<LocationWifiEntity>();
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("locationwifi_name", Context.MODE_PRIVATE);
			String locationWifiInfo = sharedPreferences.getString("locationwifi_key", "");
			// An absent or empty value yields null, not an empty list, while a stored "[]" yields
			// an empty list.
			if (locationWifiInfo != null && !locationWifiInfo.equals("")) {
				L.e(TAG, "解析位置锁Json：" + locationWifiInfo);
				JSONArray array = new JSONArray(locationWifiInfo);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					LocationWifiEntity ent = new LocationWifiEntity();
					// Missing fields are tolerated and left unset on the entity.
					if (jsonObject.has("locationname")) {
						ent.setLocationName(jsonObject.getString("locationname"));
					}
					if (jsonObject.has("wifiname")) {
						ent.setWifiName(jsonObject.getString("wifiname"));
					}
					mlist.add(ent);
				}
			} else {
				mlist = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mlist = null;
		}
		return mlist;
	}

	// 保存位置锁Json
	public static void saveLocationWifiArrayJson(Context mContext, ArrayList<LocationWifiEntity> locationWifilist) {
		// A null list leaves the stored value untouched, while an empty list is saved as "[]".
		if (locationWifilist == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray();
			for (LocationWifiEntity ent : locationWifilist) {
				JSONObject jsonObject = new JSONObject();
				// org.json's put removes the key when the value is null, so a null name is stored
				// as an absent key; the reader's has() checks then leave that field unset.
				jsonObject.put("locationname", ent.getLocationName());
				jsonObject.put("wifiname", ent.getWifiName());
				array.put(jsonObject);
			}
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("locationwifi_name", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("locationwifi_key", array.toString());
			editor.commit();
			L.e(TAG, "保存位置锁Json：" + array.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
