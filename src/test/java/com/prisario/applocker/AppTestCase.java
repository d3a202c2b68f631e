package com.prisario.applocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prisario.applocker.activity.ActivityBaseDeblock;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.service.LockService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * What the tests share: the app as Robolectric starts it, and LockService bound as the device binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.ShadowDeviceService.class)
public abstract class AppTestCase {

	/** As on a device: startForeground with id 0 leaves the service in the background and does nothing. */
	@Implements(Service.class)
	public static class ShadowDeviceService extends ShadowService {
		/**
		 * Mirrors the device: id 0 is ignored, and any other id goes to Robolectric's shadow.
		 */
		@Implementation
		protected void startForeground(int id, Notification notification) throws Exception {
			if (id != 0) {
				super.startForeground(id, notification);
			}
		}
	}

	protected MyApplication app;
	protected LockService service;
	/**
	 * Counts events sent, so that each fake foreground event has its own timestamp.
	 */
	private int mEvents;
	/**
	 * The default zone at start, put back after each test because clockAt changes it.
	 */
	private final TimeZone mZone = TimeZone.getDefault();

	@Before
	public void startApp() {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// App statics are reset so that one test's open activities and flags do not carry into the
		// next.
		MyApplication.activityList.clear();
		MyApplication.isOpenCameraException = false;
		ActivityBaseDeblock.isOpened = false;
		service = Robolectric.buildService(LockService.class).create().get();
		// Binding to LockService now returns this very service, so tests and app share one
		// instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LockService.class),
				service.onBind(null));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(mZone);
	}

	/** Moves the default time zone so that the local clock reads h:30 now. */
	protected void clockAt(int h) {
		// Milliseconds since UTC midnight. The zone offset moves local time to h:30.
		long now = System.currentTimeMillis() % (24 * 3600 * 1000);
		// Example: at 10:00 UTC, now is 36,000,000. With h = 8 the offset is 28,800,000 +
		// 1,800,000 - 36,000,000 = -5,400,000, so the local clock reads 08:30. The half hour keeps
		// checks clear of hour edges.
		TimeZone.setDefault(new SimpleTimeZone((int) (h * 3600 * 1000 + 1800000 - now), "T"));
	}

	/** An installed app with a launcher activity. */
	protected void installApp(String packageName, String label) {
		ApplicationInfo appInfo = new ApplicationInfo();
		appInfo.packageName = packageName;
		appInfo.name = label;
		appInfo.nonLocalizedLabel = label;
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = appInfo;
		shadowOf(app.getPackageManager()).installPackage(info);
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = packageName;
		activity.name = packageName + ".Main";
		activity.applicationInfo = appInfo;
		activity.nonLocalizedLabel = label;
		ResolveInfo resolve = new ResolveInfo();
		resolve.activityInfo = activity;
		// Registered for both the launcher query and the package-specific launch intent, so the
		// app appears in lists and can be started by package.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, resolve);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve);
	}

	/** Loads the installed apps again, as the app does at its start, and waits for the main thread's notice. */
	protected void loadApps() {
		// Waits for the load begun at app start first, so the second init does not overlap it.
		waitForApps(); // the load MyApplication started
		AppWrapper.getInstance().init(app);
		waitForApps();
	}

	private void waitForApps() {
		// Gives up after 10 seconds, so a load that never finishes makes the assertions fail
		// instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (!AppWrapper.getInstance().hasLoaded && System.currentTimeMillis() < end) {
			// The load's notice reaches hasLoaded through the main looper, so the looper must keep
			// running here.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		// Runs whatever the finished load posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view of one screen and opens the screen it starts. */
	protected <T extends Activity> T open(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if the tap started a different screen.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Brings an app to the front, as usage stats tell it, and returns what LockService starts then. */
	protected Intent front(String pkg) {
		shadowOf(app).clearNextStartedActivities();
		UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		// Dated 1 s in the past, inside the provider's 10-second window. Each call adds 1 ms, so
		// events stay distinct and ordered.
		shadowOf(usage).addEvent(pkg, System.currentTimeMillis() - 1000 + mEvents++, UsageEvents.Event.MOVE_TO_FOREGROUND);
		// Gives LockService 600 ms of main-thread time to notice the change.
		advance(600);
		// Null when LockService started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Runs what is due on the main thread after the given time. */
	protected void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** Draws a pattern on a view by touch: cells 0..8 in row-major order. */
	protected void draw(View pattern, int... cells) {
		// Each cell is a third of the view.
		float w = pattern.getWidth() / 3f;
		float h = pattern.getHeight() / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			// Touches the cell centre. Cell 4 is column 1, row 1, so it lands at (1.5w, 1.5h).
			float x = (cells[i] % 3 + 0.5f) * w;
			float y = (cells[i] / 3 + 0.5f) * h;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			pattern.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			// The finger lifts at the last cell, ending the pattern.
			if (i == cells.length - 1) {
				pattern.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	/** Writes a blank image of that size to a file of the app and returns its path. */
	protected String writeImage(String name, int width, int height) throws Exception {
		File file = new File(app.getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// A blank ARGB image stored as PNG, so it decodes back at exactly width by height.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
