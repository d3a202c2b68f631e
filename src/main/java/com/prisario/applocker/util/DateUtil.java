/*
 * Formats and compares times using the device's calendar. getTimeToString labels a millisecond
 * timestamp as today, yesterday or a full date, using localized formats from string resources and
 * midnight boundaries from getTodayZero. longToString and compareDate work instead with durations
 * in milliseconds since midnight. compareDate tests whether the current clock time lies inside a
 * start-end window that may cross midnight.
 */
package com.prisario.applocker.util;

import android.content.Context;

import com.lb.library.L;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import protect.privacy.security.applocker.R;

public class DateUtil {

	public static String getTimeToString(Context context, long time) {
		Locale local = context.getResources().getConfiguration().locale;
		String today = context.getString(R.string.today);
		String yesterday = context.getString(R.string.yesterday);
		long todayZero = getTodayZero(local);
		long yesterdayZero = todayZero - 24 * 60 * 60 * 1000;
		SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.date_format_ynd), local);
		SimpleDateFormat timeFormat = new SimpleDateFormat(context.getString(R.string.date_format_hms), local);
		String result;
		// Any time at or after today's midnight, including a future one, is labeled today.
		if (time >= todayZero) {
			result = today + " " + timeFormat.format(new Date(time));
		} else if (time >= yesterdayZero) {
			result = yesterday + " " + timeFormat.format(new Date(time));
		} else {
			// Older timestamps get the full date and then the time, both in the device locale.
			result = dateFormat.format(new Date(time)) + " " + timeFormat.format(new Date(time));
		}
		return result;
	}

	public static long getTodayZero(Locale local) {
		Calendar t = Calendar.getInstance(local);
		t.setTimeInMillis(System.currentTimeMillis());
		// Clearing hour, minute, second and millisecond leaves the start of the current day in the
		// default time zone.
		t.set(Calendar.HOUR_OF_DAY, 0);
		t.set(Calendar.SECOND, 0);
		t.set(Calendar.MINUTE, 0);
		t.set(Calendar.MILLISECOND, 0);
		return t.getTimeInMillis();
	}

	public static long getYesterdayZero(Locale local) {
		return getTodayZero(local) - 24 * 60 * 60 * 1000;
	}

	public static long getMonthZero(Locale local) {
		Calendar t = Calendar.getInstance(local);
		t.setTimeInMillis(System.currentTimeMillis());
		t.set(Calendar.HOUR_OF_DAY, 0);
		t.set(Calendar.SECOND, 0);
		t.set(Calendar.MINUTE, 0);
		t.set(Calendar.MILLISECOND, 0);
		// Also moving to day 1 gives midnight at the start of the current month.
		t.set(Calendar.DATE, 1);
		return t.getTimeInMillis();
	}

	// 毫秒转时分
	public static String longToString(int millis) {
		// Hours are not wrapped at 24: for example, 3,900,000 gives "01:05" and 90,000,000 gives
		// "25:00"; one-digit parts get a leading zero.
		String sHour = String.valueOf(millis / 1000 / 60 / 60);
		String sMinute = String.valueOf(millis / 1000 / 60 % 60);
		if (sHour.length() == 1) {
			sHour = "0" + sHour;
		}
		if (sMinute.length() == 1) {
			sMinute = "0" + sMinute;
		}
		return sHour + ":" + sMinute;
	}

	// 对比时间
	public static boolean compareDate(int mCurrentStartTime, int mCurrentEndTime) {
		// 获取系统时间
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);// 返回为24
		int minute = calendar.get(Calendar.MINUTE);
		// Seconds are dropped, so the current time is compared at minute resolution, in
		// milliseconds since midnight.
		int nowTime = (hour * 60 + minute) * 60 * 1000;
		// An end not after the start means the window crosses midnight, so times before the start
		// are moved a day forward. For example, with start 22:00 (79,200,000), end 06:00
		// (21,600,000) and now 02:00 (7,200,000), now becomes 93,600,000. That lies between
		// 79,200,000 and the end plus a day, 108,000,000, so the result is true.
		if (mCurrentEndTime <= mCurrentStartTime && nowTime < mCurrentStartTime) {
			nowTime += 24 * 60 * 60 * 1000;
		}
		// Both bounds are exclusive, so the exact start or end minute returns false.
		if (nowTime > mCurrentStartTime && nowTime < ((mCurrentEndTime <= mCurrentStartTime ? (mCurrentEndTime + 24 * 60 * 60 * 1000) : mCurrentEndTime))) {
			L.i("LockService", "isTaskEnbaledForTime:true");
			return true;
		} else {
			L.i("LockService", "isTaskEnbaledForTime:false");
			return false;
		}
	}
}
