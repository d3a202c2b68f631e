/*
 * Sets up process-wide state when the app starts: a static application Context and MyPreference
 * that other classes read, the database, app, image-loader and lock singletons, the initial theme
 * color, the LockService and the ad configuration. mPreference must exist before ColorManager is
 * given the saved skin color. It also holds a static activity list that exit drains and a flag
 * marking a camera failure.
 */
package com.prisario.applocker.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.prisario.adv.AdvConfigure;
import com.prisario.adv.AdvManager;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.ColorManager;
import com.prisario.applocker.mode.LockWrapper;
import com.prisario.applocker.mode.service.LockService;
import com.prisario.applocker.util.MyPreference;
import com.prisario.appwall.AppWallConfig;
import com.lb.library.CrashHandler;
import com.lb.library.image.ImageConfigure;
import com.lb.library.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {

	public static Context mContext;

	// 偏好设置
	public static MyPreference mPreference;

	@Override
	public void onCreate() {
		super.onCreate();

		// Application context, stored statically so it outlives any activity.
		mContext = getApplicationContext();

		// 异常处理
		CrashHandler.getInstance().start("AppLocker");

		// Created before every later step, since the color setup reads it and other classes use
		// the static field.
		mPreference = new MyPreference(mContext);
		DBHandler.getInstance().init(getApplicationContext());
		AppWrapper.getInstance().init(mContext);
		ImageLoader.getInstance().init(mContext, new ImageConfigure().setUseDiskCache(true).setThreadCount(2));
		LockWrapper.getInstance().init(mContext);

		// 初始化颜色
		ColorManager.getInstance().notifyColorChanged(mPreference.getSkinColorValue());
		// Started after LockWrapper and the preferences are initialized.
		startService(new Intent(mContext, LockService.class));

		// 初始化广告
		AppWallConfig.init(mContext);
		AdvManager.getInstance().init(mContext, new AdvConfigure().setAdvEnabled(true) // 是否启用广告
				.setStartAdvRepeatEnabled(true) // 是否允许开屏广告重复加载
				.setRectFirstShow(true) // 是否优先显示矩形图
				.setRateProbability(1.0F) // rate广告显示概率
				.setShowRemindButton(false) // 是否显示remind按钮
				.setShowRateAdv(false) // 是否显示评分广告
				.setInterstitialFirstShow(true)// 是否优先显示插屏广告
				.setInterstitialRepeatLoadAllowed(true)//是否允许插屏广告重复加载
				.setAwaysShowEnterAdv(true));// 是否总是显示enter广告
	}

	// activity栈
	public static List<Activity> activityList = new LinkedList<Activity>();

	// 退出程序调用
	public static void exit() {
		// Removes from the head and finishes each entry, skipping nulls, until the list is empty.
		while (!activityList.isEmpty()) {
			Activity activity = activityList.remove(0);
			if (activity != null) {
				activity.finish();
			}
		}
	}

	// 相机异常标记
	public static boolean isOpenCameraException = false;
}
