/*
 * Holds a start and end time as ints; a full day is 86,400,000 ms, well inside int range, and
 * nothing here checks range or order.
 */
package com.prisario.applocker.entity;

// 定时锁: 一天中的毫秒数
public class TimingEntity {
	private int mStartTime;
	private int mEndTime;

	public int getStartTime() {
		return mStartTime;
	}

	public void setStartTime(int startTime) {
		mStartTime = startTime;
	}

	public int getEndTime() {
		return mEndTime;
	}

	public void setEndTime(int endTime) {
		mEndTime = endTime;
	}
}
