/*
 * Drives the intruder and safety features through Robolectric. Lock screens are built with a saved
 * picture password and wrong patterns are drawn on them. Results are read back from
 * MyApplication.mPreference, from the DBHandler singleton and from the views of activities built
 * afterwards. The helpers chain together: lockScreenWithCamera registers fake camera info, builds
 * the screen through lockScreen and fires surfaceCreated, then wrongAttempts draws patterns one
 * second apart. Camera info in ShadowCamera is static, so each call to the camera helper clears it
 * first. The last test sends device admin broadcasts and calls the notification listener directly.
 */
package com.prisario.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisario.applocker.activity.ActivityDeblockPicture;
import com.prisario.applocker.activity.ActivityIntrudeAlert;
import com.prisario.applocker.activity.ActivityIntrudeAlertInfo;
import com.prisario.applocker.activity.ActivityIntrudeAlertSetting;
import com.prisario.applocker.activity.ActivityMain;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.activity.SafetyActivity;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.entity.AlertEntity;
import com.prisario.applocker.mode.PasswordModel;
import com.prisario.applocker.mode.receiver.PolicyAdminReceiver;
import com.prisario.applocker.mode.service.LockService;
import com.prisario.applocker.mode.service.SimpleNotificationService;
import com.prisario.applocker.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import protect.privacy.security.applocker.R;

public class SafetyIntruderTest extends AppTestCase {

	/**
	 * Saves the picture password before the activity is built, so the lock screen has it at setup.
	 * idle then runs any work posted during setup.
	 */
	private ActivityDeblockPicture lockScreen() {
		PasswordModel.setPicturePassword("0125");
		ActivityDeblockPicture lock = Robolectric.buildActivity(ActivityDeblockPicture.class).setup().get();
		idle();
		return lock;
	}

	/**
	 * Draws cells 0, 1, 2 and 4 on the pattern view, renders the view onto a shadowed canvas and
	 * returns how many lines were painted.
	 */
	private int trailLines(ActivityDeblockPicture lock) {
		View pattern = lock.findViewById(R.id.picture_lockview);
		draw(pattern, 0, 1, 2, 4);
		Canvas canvas = new Canvas();
		pattern.draw(canvas);
		// Four joined cells make three segments, so the count is 3 while the trail is shown and 0
		// once it is hidden.
		return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLinePaintHistoryCount();
	}

	/** The gesture-trail switch is saved and hides the trail; the notification and intruder rows. */
	@Test
	public void safetySettings() {
		// By default the trail is drawn, which gives 3 lines for the four cells.
		assertEquals(3, trailLines(lockScreen()));
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		SafetyActivity safety = open(main, R.id.more_safety, SafetyActivity.class);
		// The switch sits inside the lock_gesture row, and its selected state follows the saved
		// preference.
		View gesture = safety.findViewById(R.id.lock_gesture).findViewById(R.id.item_switch);
		assertTrue(gesture.isSelected());
		gesture.performClick();
		assertFalse(gesture.isSelected());
		// The click alone has to persist the value, because the next lock screen built reads it
		// from the preference.
		assertFalse(MyApplication.mPreference.getLockGestureValue());
		assertEquals(0, trailLines(lockScreen()));

		// The notice shows while the notification listener is not enabled, and its permission row
		// opens the system listener settings.
		assertEquals(View.VISIBLE, safety.findViewById(R.id.notice_message).getVisibility());
		safety.findViewById(R.id.notice_permission).performClick();
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(safety).getNextStartedActivity().getAction());

		// The intruder alert starts off, and with no alerts its message badge is hidden.
		assertEquals(safety.getString(R.string.close), text(safety, R.id.intrude_alert_status));
		assertEquals(View.GONE, safety.findViewById(R.id.intrude_alert_message).getVisibility());
		open(safety, R.id.intrude_alert_line, ActivityIntrudeAlertSetting.class);
		// The listener is enabled by writing the secure setting and the switch is set through the
		// preference. A newly built SafetyActivity then reads both at setup.
		enableNotificationListener();
		MyApplication.mPreference.setIntrudeAlertValue(true);
		SafetyActivity again = Robolectric.buildActivity(SafetyActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.notice_message).getVisibility());
		assertEquals(safety.getString(R.string.open), text(again, R.id.intrude_alert_status));
	}

	/**
	 * Writes the flattened component name of SimpleNotificationService into the enabled-listeners
	 * secure setting, which is what hides the notice in safetySettings.
	 */
	private void enableNotificationListener() {
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
				new ComponentName(app, SimpleNotificationService.class).flattenToString());
	}

	/**
	 * Draws the same pattern count times and advances the clock one second after each, so that
	 * time-delayed handling of one attempt completes before the next.
	 */
	private void wrongAttempts(ActivityDeblockPicture lock, int count) {
		for (int i = 0; i < count; i++) {
			draw(lock.findViewById(R.id.picture_lockview), 0, 1, 2, 4);
			advance(1000);
		}
	}

	private ActivityDeblockPicture lockScreenWithCamera(boolean front) {
		// Camera 0 gets a default CameraInfo, whose facing value is the back camera. Camera 1
		// faces front and is added only when front is true.
		ShadowCamera.clearCameraInfo();
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		if (front) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
			ShadowCamera.addCameraInfo(1, info);
		}
		ActivityDeblockPicture lock = lockScreen();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) lock.findViewById(R.id.lock_surfaceview)).getFakeSurfaceHolder();
		// Fires surfaceCreated by hand on each registered callback so the lock screen can start
		// using the camera. Iterating a copy keeps a callback that edits the holder's list from
		// breaking the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		return lock;
	}

	/** Intruder switch and count saved; wrong attempts past the count take a front-camera photo, announced on ActivityMain and listed unread. */
	@Test
	public void wrongAttemptsPastTheCountTakeAPhotoThatMainAnnounces() {
		enableNotificationListener();
		// In the default state the switch is off and the photo count reads as number 1, which goes
		// with the stored value 0.
		ActivityIntrudeAlertSetting setting = Robolectric.buildActivity(ActivityIntrudeAlertSetting.class).setup().get();
		View alertSwitch = setting.findViewById(R.id.lock_alert).findViewById(R.id.item_switch);
		assertFalse(alertSwitch.isSelected());
		assertEquals(setting.getString(R.string.number_order, 1), text(setting, R.id.photograph_number_text));
		alertSwitch.performClick();
		assertTrue(alertSwitch.isSelected());
		assertTrue(MyApplication.mPreference.getIntrudeAlertValue());
		setting.findViewById(R.id.photograph_number).performClick();
		// Cancel in the count dialog leaves the stored value at 0.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_cancel).performClick();
		assertEquals(0, MyApplication.mPreference.getAlertPhotoCountValue());
		setting.findViewById(R.id.photograph_number).performClick();
		// The fifth option closes the dialog and stores 3, while the row label reads 5. With this
		// setting, four wrong attempts take no photo and the fifth does.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_quintic).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, MyApplication.mPreference.getAlertPhotoCountValue());
		assertEquals(setting.getString(R.string.number_order, 5), text(setting, R.id.photograph_number_text));

		ActivityDeblockPicture lock = lockScreenWithCamera(true);
		wrongAttempts(lock, 4);
		assertTrue(DBHandler.getInstance().queryIntrudeAlert().isEmpty());
		wrongAttempts(lock, 1);
		// The fifth attempt opens camera 1, the front camera, and inserts a single unread alert
		// whose photo file exists on disk.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		ArrayList<AlertEntity> alerts = DBHandler.getInstance().queryIntrudeAlert();
		assertEquals(1, alerts.size());
		assertFalse(alerts.get(0).isHasRead());
		assertTrue(new File(alerts.get(0).getPath()).exists());

		// Freshly built screens pick up the unread alert: the safety row shows its badge and the
		// setting screen counts 1 unread.
		SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
		assertEquals(View.VISIBLE, safety.findViewById(R.id.intrude_alert_message).getVisibility());
		setting = open(safety, R.id.intrude_alert_line, ActivityIntrudeAlertSetting.class);
		assertEquals(setting.getString(R.string.not_read_alert, 1), text(setting, R.id.alert_count));
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_message_alert).getVisibility());
		assertEquals(main.getString(R.string.new_intrude_alert, 1), text(main, R.id.main_alert_msg));
		assertEquals(View.VISIBLE, main.findViewById(R.id.more_safety_message).getVisibility());
		// Opening the list from ActivityMain clears the show-alert flag, but the row keeps its
		// unread mark and shows the stored alert's time. A new ActivityMain then hides both
		// badges.
		ActivityIntrudeAlert list = open(main, R.id.alert_check, ActivityIntrudeAlert.class);
		assertFalse(MyApplication.mPreference.getShowIntrudeAlertValue());
		ListView listView = (ListView) list.findViewById(R.id.alert_listview);
		assertEquals(View.VISIBLE, listView.getChildAt(0).findViewById(R.id.alert_make).getVisibility());
		assertEquals(alerts.get(0).getTimeStr(), ((TextView) listView.getChildAt(0).findViewById(R.id.alert_time)).getText().toString());
		main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		assertEquals(View.GONE, main.findViewById(R.id.main_message_alert).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.more_safety_message).getVisibility());
	}

	/**
	 * Writes a 40-pixel-high image of the given width and stores an alert for it at the given
	 * time. The width later tells which photo the info screen decoded.
	 */
	private AlertEntity alert(long time, int width) throws Exception {
		AlertEntity ent = new AlertEntity();
		ent.setPath(writeImage("IMG_" + time + ".jpg", width, 40));
		ent.setTime(time);
		DBHandler.getInstance().insertIntrudeAlert(ent);
		return ent;
	}

	/**
	 * Idles first so the list lays out rows after data changes. getChildAt counts visible
	 * children, which match positions only while the list is not scrolled.
	 */
	private View row(ListView listView, int position, int id) {
		idle();
		return listView.getChildAt(position).findViewById(id);
	}

	/** Alert list: newest first, times today and yesterday read Today and Yesterday, opening one shows its photo and time and marks it read, delete mode removes them down to the empty view. */
	@Test
	public void alertListOpensAndDeletesAlerts() throws Exception {
		clockAt(15);
		long now = System.currentTimeMillis();
		// Both alerts are measured back from the same fixed clock, at 5 and 29 hours. Being 24
		// hours apart, they share a time of day and fall on today and yesterday. The newer alert
		// is 50 pixels wide and the older 30.
		AlertEntity older = alert(now - 29 * 3600000, 30);
		AlertEntity newer = alert(now - 5 * 3600000, 50);
		ActivityIntrudeAlert list = Robolectric.buildActivity(ActivityIntrudeAlert.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.alert_listview);
		assertEquals(View.GONE, list.findViewById(R.id.alert_empty).getVisibility());
		assertEquals(2, listView.getCount());
		// The newer alert comes first in the list.
		assertEquals(newer.getPath(), ((AlertEntity) listView.getItemAtPosition(0)).getPath());
		String time = ((TextView) row(listView, 0, R.id.alert_time)).getText().toString();
		assertTrue(time, time.startsWith("Today 10:30"));
		assertTrue(((TextView) row(listView, 1, R.id.alert_time)).getText().toString().startsWith("Yesterday 10:30"));
		// getMonthZero must equal midnight on the first day of the current month, built here with
		// Calendar and with milliseconds cleared.
		Calendar month = Calendar.getInstance();
		month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
		month.set(Calendar.MILLISECOND, 0);
		assertEquals(month.getTimeInMillis(), DateUtil.getMonthZero(Locale.getDefault()));

		// Clicking row 0 starts ActivityIntrudeAlertInfo, and building it from the same intent
		// shows the same time text.
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		ActivityIntrudeAlertInfo info = Robolectric.buildActivity(ActivityIntrudeAlertInfo.class, intent).setup().get();
		assertEquals(time, text(info, R.id.alert_info_time));
		ImageView image = (ImageView) info.findViewById(R.id.alert_info_image);
		// The image is set only after further work completes. The loop alternates idle with 10 ms
		// sleeps until a BitmapDrawable appears, bounded by 10 seconds of real time.
		long end = System.currentTimeMillis() + 10000;
		while (!(image.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(10);
		}
		// A width of 50 confirms the photo shown is the newer alert's.
		assertEquals(50, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// Opening marked row 0 as read, which leaves exactly one unread alert.
		assertEquals(View.GONE, row(listView, 0, R.id.alert_make).getVisibility());
		assertEquals(View.VISIBLE, row(listView, 1, R.id.alert_make).getVisibility());
		assertEquals(1, DBHandler.getInstance().queryUnreadAlertCount());

		// Delete mode retitles the list. Removing the older row deletes both its photo file and
		// its database row.
		list.findViewById(R.id.alert_delete).performClick();
		assertEquals(list.getString(R.string.remove_alert), text(list, R.id.alert_title));
		row(listView, 1, R.id.alert_remove).performClick();
		assertFalse(new File(older.getPath()).exists());
		assertEquals(1, DBHandler.getInstance().queryIntrudeAlert().size());
		// Removing the last alert swaps the list for the empty view and hides the delete button.
		row(listView, 0, R.id.alert_remove).performClick();
		assertTrue(DBHandler.getInstance().queryIntrudeAlert().isEmpty());
		assertEquals(View.VISIBLE, list.findViewById(R.id.alert_empty).getVisibility());
		assertEquals(View.GONE, listView.getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.alert_delete).getVisibility());
	}

	/** Intruder rules: no photo with the switch off or without a front camera; by default the first wrong attempt takes one. */
	@Test
	public void photoOnlyWithTheSwitchOnAndAFrontCamera() {
		// The switch is off by default, so wrong attempts take no photo even with a front camera.
		ActivityDeblockPicture lock = lockScreenWithCamera(true);
		wrongAttempts(lock, 2);
		assertTrue(DBHandler.getInstance().queryIntrudeAlert().isEmpty());
		MyApplication.mPreference.setIntrudeAlertValue(true);
		// With the switch on but only a back camera, isOpenCameraException is expected to be set
		// and no alert is stored.
		ActivityDeblockPicture back = lockScreenWithCamera(false);
		wrongAttempts(back, 2);
		assertTrue(MyApplication.isOpenCameraException);
		assertTrue(DBHandler.getInstance().queryIntrudeAlert().isEmpty());
		// With a front camera and the default count, a single wrong attempt is enough for one
		// alert.
		lock = lockScreenWithCamera(true);
		wrongAttempts(lock, 1);
		assertEquals(1, DBHandler.getInstance().queryIntrudeAlert().size());
	}

	/** System hooks: device admin sets the prevent-uninstall value; the notification listener restarts LockService for this app only. */
	@Test
	public void deviceAdminAndNotificationListener() {
		// Reads the app's preference file directly to check the stored key.
		SharedPreferences prefs = app.getSharedPreferences("applocker_preference", Context.MODE_PRIVATE);
		ComponentName admin = new ComponentName(app, PolicyAdminReceiver.class);
		// The explicit component routes each broadcast to PolicyAdminReceiver, and idle delivers
		// it.
		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		idle();
		assertTrue(prefs.getBoolean("AvertUninStall", false));
		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
		idle();
		// Using true as the default makes this check fail if the key were missing instead of set
		// to false.
		assertFalse(prefs.getBoolean("AvertUninStall", true));

		SimpleNotificationService listener = Robolectric.buildService(SimpleNotificationService.class).create().get();
		// Services started while the listener was created are dropped, so only starts caused by
		// the calls below are seen.
		shadowOf(app).clearStartedServices();
		// A removed notification from another package starts nothing, while one from this app's
		// own package starts LockService.
		listener.onNotificationRemoved(notification("com.example.chat"));
		assertNull(shadowOf(app).getNextStartedService());
		listener.onNotificationRemoved(notification(app.getPackageName()));
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/**
	 * Builds a notification with pkg as both package and op package, id 1, the current uid and
	 * user, an empty Notification and post time 0.
	 */
	private StatusBarNotification notification(String pkg) {
		return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, new Notification(), Process.myUserHandle(), null, 0);
	}
}
