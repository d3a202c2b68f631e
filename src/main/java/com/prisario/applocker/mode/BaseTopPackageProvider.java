/*
 * Reports the package name of the app currently in front. create picks the usage-stats
 * implementation when Util.isVersionSDK5() is true, otherwise one that asks ActivityManager for
 * the top running task. Callers poll queryTopPackageName, and either implementation may return
 * null.
 */
package com.prisario.applocker.mode;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.prisario.applocker.util.Util;

import java.util.List;

// 查询前台应用的包名
public abstract class BaseTopPackageProvider {

	public abstract String queryTopPackageName();

	public static BaseTopPackageProvider create(Context context) {
		if (Util.isVersionSDK5()) {
			return new UsageStatsTopPackageProvider(context);
		}
		return new TaskTopPackageProvider(context);
	}

	// 5.0 以上: 最近的应用切换事件
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	static class UsageStatsTopPackageProvider extends BaseTopPackageProvider {
		/**
		 * Only the last ten seconds of events are read on each poll.
		 */
		private static final long QUERY_TIME = 10 * 1000;
		private UsageStatsManager mUsageStatsManager;
		/**
		 * Kept between polls, so a window with no new foreground event still returns the last
		 * known app; null until the first one is seen.
		 */
		private String mLastPackageName;

		UsageStatsTopPackageProvider(Context context) {
			mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		}

		@Override
		public String queryTopPackageName() {
			long now = System.currentTimeMillis();
			UsageEvents events = mUsageStatsManager.queryEvents(now - QUERY_TIME, now);
			if (events != null) {
				// One Event object is refilled by each getNextEvent call instead of being
				// allocated per event.
				UsageEvents.Event event = new UsageEvents.Event();
				while (events.hasNextEvent()) {
					events.getNextEvent(event);
					if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
						// Later events overwrite earlier ones: A coming to the front at now-8s and
						// B at now-2s gives B.
						mLastPackageName = event.getPackageName();
					}
				}
			}
			return mLastPackageName;
		}
	}

	// 5.0 以下: 运行中的任务
	static class TaskTopPackageProvider extends BaseTopPackageProvider {
		private ActivityManager mActivityManager;

		TaskTopPackageProvider(Context context) {
			mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}

		@Override
		public String queryTopPackageName() {
			// Asks for a single task and reports the package of that task's top activity.
			List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
			if (tasks != null && !tasks.isEmpty()) {
				return tasks.get(0).topActivity.getPackageName();
			}
			return null;
		}
	}
}
