/*
 * Holds one intrusion record as DBHandler stores it: row id, photo path, capture time in millis, a
 * display string derived from that time, and a read flag saved as 0 or 1. The id only has meaning
 * after insertIntrudeAlert or a query has filled it in.
 */
package com.prisario.applocker.entity;

// 入侵警报
public class AlertEntity {
	private int mId;
	// 照片路径
	private String mPath;
	private long mTime;
	private String mTimeStr;
	private boolean mHasRead;

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public String getPath() {
		return mPath;
	}

	public void setPath(String path) {
		mPath = path;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		mTime = time;
	}

	public String getTimeStr() {
		return mTimeStr;
	}

	public void setTimeStr(String timeStr) {
		mTimeStr = timeStr;
	}

	public boolean isHasRead() {
		return mHasRead;
	}

	public void setHasRead(boolean hasRead) {
		mHasRead = hasRead;
	}
}
