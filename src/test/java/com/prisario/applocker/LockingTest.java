/*
 * Drives the app lock end to end under Robolectric. Screens are built from the intents they start,
 * and apps are installed into the shadow package manager. The front app is faked through
 * usage-stats events, so each test can check whether LockService starts an unlock screen. State is
 * read back through the singletons the app uses: preferences, the database, AppWrapper and
 * LockWrapper. Several tests first lock Alpha and Beta under a picture password and then step
 * through one feature.
 */
package com.prisario.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.prisario.applocker.activity.ActivityBaseDeblock;
import com.prisario.applocker.activity.ActivityDeblockNumber;
import com.prisario.applocker.activity.ActivityDeblockPicture;
import com.prisario.applocker.activity.ActivityMain;
import com.prisario.applocker.activity.AddActivity;
import com.prisario.applocker.activity.AddLocationActivity;
import com.prisario.applocker.activity.LockActivity;
import com.prisario.applocker.activity.MotiveActivity;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.activity.SearchActivity;
import com.prisario.applocker.activity.dialog.DialogAppInstall;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.LockWrapper;
import com.prisario.applocker.mode.PasswordModel;
import com.prisario.applocker.mode.service.LockService;
import com.prisario.applocker.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.TreeSet;

import protect.privacy.security.applocker.R;

public class LockingTest extends AppTestCase {
	/**
	 * F is never locked and serves to move the front away from a locked app; WA is shown apart, in
	 * AddActivity's top group.
	 */
	private static final String WA = "com.whatsapp", A = "com.ex.alpha", B = "com.ex.beta", F = "com.ex.free";
	/** The empty main screen opens AddActivity, taps lock and unlock apps, the grid starts or unprotects them. */
	@Test
	public void lockAppsFromAddScreenThenStartOrUnprotectFromGrid() {
		// install() adds each package and label pair and then reloads the app list, so AddActivity
		// sees them.
		install(WA, "WhatsApp", "com.ex.a0", "App0", "com.ex.a1", "App1", "com.ex.a2", "App2", "com.ex.a3", "App3");
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		AdapterView<?> grid = main.findViewById(R.id.main_gridview);
		// With nothing locked, the empty view stands in for the grid.
		assertTrue(main.findViewById(R.id.main_empty).isShown());
		assertFalse(grid.isShown());
		main.findViewById(R.id.main_openprotect).performClick();
		// build() takes the intent the tap just started, checks its class and creates that screen
		// from it.
		AddActivity add = build(AddActivity.class);
		ViewGroup top = add.findViewById(R.id.applist_top);
		AdapterView<?> list = add.findViewById(R.id.applist_listview);
		// Child 1 of the top group is WhatsApp, described with the prevent-look message instead of
		// the third-party text the four list rows carry.
		assertEquals("WhatsApp", text(top.getChildAt(1), R.id.appitem_name));
		assertEquals(add.getString(R.string.prevent_look_message), text(top.getChildAt(1), R.id.appitem_desc));
		assertEquals(4, list.getChildCount());
		assertEquals("App3", text(list.getChildAt(3), R.id.appitem_name));
		assertEquals(add.getString(R.string.third_party_app), text(list.getChildAt(3), R.id.appitem_desc));
		top.getChildAt(1).performClick();
		// Row 1 is tapped once and row 2 twice, so App1 ends locked and App2 is locked and then
		// unlocked again.
		for (int i : new int[] {1, 2, 2}) {
			list.performItemClick(list.getChildAt(i), i, i);
		}
		// dbLocked sorts the packages, so the order of database rows does not matter.
		assertEquals("[com.ex.a1, com.whatsapp]", dbLocked());
		// A locked row's lock icon is tinted through a color filter; an unlocked row's icon has
		// none.
		assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.appitem_lock)).getColorFilter());
		assertNull(((ImageView) list.getChildAt(2).findViewById(R.id.appitem_lock)).getColorFilter());
		add.findViewById(R.id.addlist_search).performClick();
		// Only the start of SearchActivity is checked here; searchFiltersTogglesAndCancels drives
		// that screen.
		assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
		// Both locks survive a fresh load from the package manager, so AppWrapper restores them on
		// reload.
		loadApps();
		assertTrue(AppWrapper.getInstance().hasLocked(WA) && AppWrapper.getInstance().hasLocked("com.ex.a1"));
		assertFalse(AppWrapper.getInstance().hasLocked("com.ex.a2"));
		// Lets the main screen handle the reload notice before its views are checked.
		idle();
		assertTrue(grid.isShown());
		assertFalse(main.findViewById(R.id.main_empty).isShown());
		// Two locked apps plus the add cell.
		assertEquals(3, grid.getCount());
		// Position 2 is the add cell, which opens AddActivity again.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(AddActivity.class.getName(), next().getComponent().getClassName());
		// The grid's order is not asserted, so the first app is read from the grid rather than
		// assumed.
		String first = ((AppEntity) grid.getItemAtPosition(0)).getPackageName();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// start_app launches the app by its package and closes the menu.
		menu.findViewById(R.id.start_app).performClick();
		assertEquals(first, next().getPackage());
		assertFalse(menu.isShowing());
		// Bringing that app to the front right after starting it from the grid starts no unlock
		// screen.
		assertNull(front(first));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// cancel_protect removes the lock, leaving one app and the add cell.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_protect).performClick();
		idle();
		assertEquals(2, grid.getCount());
		assertFalse(dbLocked().contains(first));
	}

	/** Search filters installed apps by name, shows the empty view, toggles locks; the cancel icon clears, then closes. */
	@Test
	public void searchFiltersTogglesAndCancels() {
		install(A, "Alpha", B, "Beta");
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		main.findViewById(R.id.main_search).performClick();
		SearchActivity search = build(SearchActivity.class);
		EditText edit = search.findViewById(R.id.search_edittext);
		AdapterView<?> list = search.findViewById(R.id.search_listview);
		// Matching ignores case: ALP finds Alpha and not Beta.
		edit.setText("ALP");
		assertEquals(1, list.getCount());
		assertEquals("Alpha", ((AppEntity) list.getItemAtPosition(0)).getName());
		// Each tap on a result toggles its lock in both the database and AppWrapper.
		list.performItemClick(null, 0, 0);
		assertEquals("[com.ex.alpha]", dbLocked());
		assertTrue(AppWrapper.getInstance().hasLocked(A));
		list.performItemClick(null, 0, 0);
		assertEquals("[]", dbLocked());
		// With no match, the empty view replaces the list.
		edit.setText("zz");
		assertTrue(search.findViewById(R.id.search_empty).isShown());
		assertFalse(list.isShown());
		// Runs pending main-thread work before the touches below.
		idle();
		// The first tap on the cancel icon only clears the text; the second, on an empty field,
		// closes the screen.
		tapCancel(edit);
		assertEquals("", edit.getText().toString());
		assertFalse(search.isFinishing());
		tapCancel(edit);
		assertTrue(search.isFinishing());
	}

	/** A locked app in front opens the unlock screen of the saved type; unlocking lets it through until it leaves. */
	@Test
	public void serviceAsksForLockedAppAndLetsItThroughOnceUnlocked() {
		// Sets picture password 0124, locks Alpha and Beta and leaves Free open.
		lockAlphaAndBeta();
		// Neither an unlocked app nor this app's own package asks for the password.
		assertNull(front(F));
		assertNull(front(app.getPackageName()));
		// unlock() checks that the picture unlock screen starts for A, then draws the right
		// pattern.
		unlock(A);
		// A stays open after unlocking, and moving to F is also quiet.
		assertNull(front(A));
		assertNull(front(F));
		// Returning to A after F asks again, so the pass ends once A leaves the front.
		assertEquals(A, front(A).getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
		// After a number password is saved and a fresh LockService is created, the next locked app
		// gets the number screen instead of the picture one.
		PasswordModel.setNumberPassword("1234");
		service.onDestroy();
		Robolectric.buildService(LockService.class).create();
		assertEquals(ActivityDeblockNumber.class.getName(), front(B).getComponent().getClassName());
	}

	/** Timely lock switched off in LockActivity is shown so again and reaches the service: no asking again until the screen turns off. */
	@Test
	public void timelyLockOffAsksAgainOnlyAfterScreenOff() {
		lockAlphaAndBeta();
		LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
		// The item_switch inside the timely row toggles the setting, which defaults to on.
		lock.findViewById(R.id.lock_timely).findViewById(R.id.item_switch).performClick();
		assertFalse(MyApplication.mPreference.getTimelyLockValue());
		assertEquals(lock.getString(R.string.close_exit_black_lock), text(lock.findViewById(R.id.lock_timely), R.id.item_descrs));
		// A new LockActivity shows the same text, so the setting outlives the screen that changed
		// it.
		LockActivity again = Robolectric.buildActivity(LockActivity.class).setup().get();
		assertEquals(lock.getString(R.string.close_exit_black_lock), text(again.findViewById(R.id.lock_timely), R.id.item_descrs));
		// Delivers the change to the service before the checks below.
		idle();
		unlock(A);
		// After one unlock of A, neither F nor the still-locked B is asked for while timely lock
		// is off.
		assertNull(front(F));
		assertNull(front(B));
		// A screen-off and screen-on pair ends the pass, so B is asked for again.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals(B, front(B).getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
	}

	/** While MotiveActivity picks a gallery image the locked gallery is let through; after the result it is asked again. */
	@Test
	public void galleryIsExemptWhileMotivePicksAnImage() {
		lockAlphaAndBeta();
		ActivityController<MotiveActivity> c = Robolectric.buildActivity(MotiveActivity.class).setup();
		idle();
		AdapterView<?> grid = c.get().findViewById(R.id.motive_gridview);
		// The last grid cell starts ACTION_PICK for a result.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		Intent pick = shadowOf(c.get()).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// While that pick is pending, locked A coming to the front starts nothing.
		assertNull(front(A));
		// An OK result without image data shows the skin_result_null toast and ends the exemption.
		shadowOf(c.get()).receiveResult(pick, Activity.RESULT_OK, new Intent());
		assertEquals(c.get().getString(R.string.skin_result_null), ShadowToast.getTextOfLatestToast());
		// Leaving to F and returning to A asks for the password again.
		assertNull(front(F));
		assertEquals(A, front(A).getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
	}

	/** The timing lock shows its window, DialogTime changes start and end, the service checks only inside it. */
	@Test
	public void timingLockChecksOnlyInsideItsWindow() {
		lockAlphaAndBeta();
		// From here on, the local time is 8:30.
		clockAt(8);
		LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
		lock.findViewById(R.id.lock_timing).findViewById(R.id.item_switch).performClick();
		// Switching on the timing lock saves TIMING_LOCK as the lock type.
		assertEquals(LockWrapper.TIMING_LOCK, MyApplication.mPreference.getLockTypeValue());
		assertTrue(lock.findViewById(R.id.timing_layout).isShown());
		// The default window runs from 17:00 to 09:00 across midnight, so 8:30 falls inside it.
		assertEquals("17:00", text(lock, R.id.start_time));
		assertEquals("09:00", text(lock, R.id.end_time));
		// Sends the per-minute tick before the first check.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		assertEquals(A, front(A).getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
		// A window of 08:00 to 09:00 still holds 8:30, so B is asked for after the front moves
		// away to F.
		setTime(lock, R.id.timing_start, 8, 0);
		assertEquals("08:00", text(lock, R.id.start_time));
		front(F);
		assertEquals(B, front(B).getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
		// An end time of 08:15 is stored as milliseconds since midnight, 8 hours plus 900,000 ms,
		// which the next assertion checks.
		setTime(lock, R.id.timing_end, 8, 15);
		assertEquals("08:15", text(lock, R.id.end_time));
		assertEquals(15 * 60 * 1000, LockWrapper.getInstance().getTimingLock().getEndTime() - 8 * 3600 * 1000);
		// The window 08:00 to 08:15 ends before 8:30, so A is let through.
		front(F);
		assertNull(front(A));
	}

	/** DateUtil.compareDate is true inside a day window and on both sides of midnight for a window over it. */
	@Test
	public void compareDateCountsWindowsOverMidnight() {
		// At 8:30 a same-day window holds the time only if it spans it: 8 to 9 does, 9 to 10 does
		// not.
		clockAt(8);
		assertTrue(DateUtil.compareDate(hour(8), hour(9)));
		assertFalse(DateUtil.compareDate(hour(9), hour(10)));
		// 17 to 9 wraps midnight and includes 8:30, while 17 to 8 ends just before it.
		assertTrue(DateUtil.compareDate(hour(17), hour(9)));
		assertFalse(DateUtil.compareDate(hour(17), hour(8)));
		// At 23:30 the wrapped window 17 to 9 holds the time through its evening part, and 8 to 9
		// does not.
		clockAt(23);
		assertTrue(DateUtil.compareDate(hour(17), hour(9)));
		assertFalse(DateUtil.compareDate(hour(8), hour(9)));
	}

	/** The place lock adds, lists, edits (also keeping its Wi-Fi) and deletes places; the service checks only on one of their Wi-Fis. */
	@Test
	public void placeLockChecksOnlyOnItsWifi() {
		lockAlphaAndBeta();
		// wifis() registers Home and Office as configured networks, at positions 0 and 1 in the
		// picker.
		WifiManager wifi = wifis();
		LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
		// Switching on the place lock shows its section.
		lock.findViewById(R.id.lock_location).findViewById(R.id.item_switch).performClick();
		assertTrue(lock.findViewById(R.id.location_layout).isShown());
		lock.findViewById(R.id.location_add).performClick();
		AddLocationActivity add = build(AddLocationActivity.class);
		((EditText) add.findViewById(R.id.location_edit)).setText("Home place");
		// Position 0 is Home; the row shows the SSID with its quotes.
		pickWifi(add, 0);
		add.findViewById(R.id.location_save).performClick();
		assertTrue(add.isFinishing());
		ViewGroup places = lock.findViewById(R.id.location_list);
		assertEquals("Home place", text(places.getChildAt(0), R.id.location_name));
		assertEquals("\"Home\"", text(places.getChildAt(0), R.id.wifi_name));
		// The device is connected to Office while the only place uses Home, so A is let through.
		connect(wifi, "Office");
		assertNull(front(A));
		// Tapping a place reopens AddLocationActivity with the place's name filled in for editing.
		places.getChildAt(0).performClick();
		AddLocationActivity edit = build(AddLocationActivity.class);
		assertEquals("Home place", ((EditText) edit.findViewById(R.id.location_edit)).getText().toString());
		pickWifi(edit, 1);
		edit.findViewById(R.id.location_save).performClick();
		assertEquals("\"Office\"", text(places.getChildAt(0), R.id.wifi_name));
		// Saving a new name without picking a Wi-Fi keeps Office.
		places.getChildAt(0).performClick();
		AddLocationActivity rename = build(AddLocationActivity.class);
		((EditText) rename.findViewById(R.id.location_edit)).setText("Office place");
		rename.findViewById(R.id.location_save).performClick();
		assertEquals("Office place", text(places.getChildAt(0), R.id.location_name));
		// The place's Wi-Fi is now the connected one, so A is asked for.
		connect(wifi, "Office");
		assertEquals(A, front(A).getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
		places.getChildAt(0).performClick();
		AddLocationActivity del = build(AddLocationActivity.class);
		// For an existing place the close button reads delete, and tapping it removes the place
		// from the screen and from LockWrapper.
		assertEquals(del.getString(R.string.delete), text(del, R.id.location_close));
		del.findViewById(R.id.location_close).performClick();
		assertEquals(0, places.getChildCount());
		assertTrue(LockWrapper.getInstance().getLocationLockList().isEmpty());
	}

	/** AddLocationActivity refuses an empty name, no Wi-Fi chosen and a Wi-Fi already used. */
	@Test
	public void addLocationRefusesEmptyNameNoWifiAndUsedWifi() {
		// Wi-Fi networks exist, but the place lock switch is never turned on, and adding places
		// still works.
		wifis();
		LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
		lock.findViewById(R.id.location_add).performClick();
		AddLocationActivity add = build(AddLocationActivity.class);
		// Checks run in order, name first and then Wi-Fi, each with its own toast.
		add.findViewById(R.id.location_save).performClick();
		assertEquals(add.getString(R.string.not_name_null), ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.location_edit)).setText("Home");
		add.findViewById(R.id.location_save).performClick();
		assertEquals(add.getString(R.string.not_location_null), ShadowToast.getTextOfLatestToast());
		// Saves a valid first place, Home on Wi-Fi 0.
		pickWifi(add, 0);
		add.findViewById(R.id.location_save).performClick();
		lock.findViewById(R.id.location_add).performClick();
		AddLocationActivity again = build(AddLocationActivity.class);
		((EditText) again.findViewById(R.id.location_edit)).setText("Other");
		// The same Wi-Fi under another name is refused, and the screen stays open with one place
		// saved.
		pickWifi(again, 0);
		again.findViewById(R.id.location_save).performClick();
		assertEquals(again.getString(R.string.exist_location), ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		assertEquals(1, LockWrapper.getInstance().getLocationLockList().size());
	}

	/** A new package opens DialogAppInstall (lock or not) while the reminder is on; a removed one leaves every list and the DB. */
	@Test
	public void newAppsAskToLockAndRemovedAppsLeaveEveryList() {
		// Alpha is loaded up front; Beta is installed after the load, so it arrives only through
		// the package broadcast.
		install(A, "Alpha");
		installApp(B, "Beta");
		// added() sends PACKAGE_ADDED and builds DialogAppInstall from the started intent, which
		// carries the package in the packageName extra.
		DialogAppInstall dialog = added(B);
		assertEquals("Beta", text(dialog, R.id.install_name));
		// install_locked locks Beta in AppWrapper and the database and closes the dialog.
		dialog.findViewById(R.id.install_locked).performClick();
		assertTrue(dialog.isFinishing());
		assertTrue(AppWrapper.getInstance().hasLocked(B));
		assertEquals("[com.ex.beta]", dbLocked());
		installApp(F, "Free");
		DialogAppInstall other = added(F);
		// install_cancel leaves Free unlocked and places its entity in the unrecommended list.
		other.findViewById(R.id.install_cancel).performClick();
		assertTrue(other.isFinishing());
		assertFalse(AppWrapper.getInstance().hasLocked(F));
		assertTrue(AppWrapper.getInstance().getUnRecommendAppList().contains(AppWrapper.getInstance().getPackNameChildApp(F)));
		LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
		// Turning off the install reminder, which defaults to on, means no dialog starts for
		// WhatsApp.
		lock.findViewById(R.id.lock_remind).findViewById(R.id.item_switch).performClick();
		assertFalse(MyApplication.mPreference.getInstallLockRemindValue());
		installApp(WA, "WhatsApp");
		broadcast(Intent.ACTION_PACKAGE_ADDED, WA);
		assertNull(next());
		// Removing Beta drops it from AppWrapper and from the locked rows in the database, leaving
		// two entries in the unrecommended list.
		broadcast(Intent.ACTION_PACKAGE_REMOVED, B);
		assertNull(AppWrapper.getInstance().getPackNameChildApp(B));
		assertFalse(AppWrapper.getInstance().hasLocked(B));
		assertEquals(2, AppWrapper.getInstance().getUnRecommendAppList().size());
		assertEquals("[]", dbLocked());
	}

	/** Back on ActivityMain closes the open drawer, otherwise finishes every activity of the app. */
	@Test
	public void backClosesDrawerThenExits() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// A second activity shows that exiting finishes every screen of the app, not only the main
		// one.
		AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
		DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
		main.findViewById(R.id.main_menu).performClick();
		// Time is advanced and computeScroll called so the drawer's slide finishes before its
		// visibility is read.
		advance(1000);
		drawer.computeScroll();
		assertTrue(drawer.isDrawerVisible(Gravity.START));
		// The first back only closes the open drawer.
		main.onBackPressed();
		advance(1000);
		drawer.computeScroll();
		assertFalse(drawer.isDrawerVisible(Gravity.START));
		assertFalse(main.isFinishing());
		// The second back finishes both activities and empties MyApplication.activityList.
		main.onBackPressed();
		assertTrue(main.isFinishing() && add.isFinishing());
		assertTrue(MyApplication.activityList.isEmpty());
	}

	/**
	 * Password 0124 matches cells 0, 1, 2 and 4, the pattern unlock() draws; it is set before the
	 * apps are loaded.
	 */
	private void lockAlphaAndBeta() {
		PasswordModel.setPicturePassword("0124");
		install(A, "Alpha", B, "Beta", F, "Free");
		// Locks by package without going through any screen.
		AppWrapper.getInstance().addLockedAppList(AppWrapper.getInstance().getPackNameChildApp(A));
		AppWrapper.getInstance().addLockedAppList(AppWrapper.getInstance().getPackNameChildApp(B));
	}

	/**
	 * Takes package and label pairs; an odd count throws at apps[i + 1].
	 */
	private void install(String... apps) {
		for (int i = 0; i < apps.length; i += 2) {
			installApp(apps[i], apps[i + 1]);
		}
		loadApps();
	}

	private void unlock(String pkg) {
		Intent intent = front(pkg);
		// lockAlphaAndBeta set a picture password, so the picture screen is expected, started by
		// the service for this package.
		assertEquals(ActivityDeblockPicture.class.getName(), intent.getComponent().getClassName());
		assertEquals(pkg, intent.getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
		assertEquals(ActivityBaseDeblock.FROM_LOCKSERVICE, intent.getIntExtra(ActivityBaseDeblock.KEY_FROM_COMPONENT, -1));
		ActivityController<ActivityDeblockPicture> c = Robolectric.buildActivity(ActivityDeblockPicture.class, intent).setup();
		idle();
		// A correct pattern finishes the unlock screen.
		draw(c.get().findViewById(R.id.picture_lockview), 0, 1, 2, 4);
		assertTrue(c.get().isFinishing());
		// Runs the rest of the lifecycle so its pause, stop and destroy steps take effect before
		// the test goes on.
		c.pause().stop().destroy();
	}

	/**
	 * Takes the next started activity from the application's shadow; null when none was started.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private <T extends android.app.Activity> T build(Class<T> type) {
		Intent intent = next();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built from the started intent, so its extras reach the new screen.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private DialogAppInstall added(String pkg) {
		broadcast(Intent.ACTION_PACKAGE_ADDED, pkg);
		Intent intent = next();
		assertEquals(pkg, intent.getStringExtra("packageName"));
		assertEquals(DialogAppInstall.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(DialogAppInstall.class, intent).setup().get();
	}

	private void broadcast(String action, String pkg) {
		// The package: URI carries the package name, as the system's package broadcasts do.
		app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
		idle();
	}

	/**
	 * Opens the time dialog from a LockActivity row, sets the picker and saves; the dialog must
	 * close on save.
	 */
	private void setTime(LockActivity lock, int row, int h, int m) {
		lock.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = dialog.findViewById(R.id.time_timepicker);
		picker.setHour(h);
		picker.setMinute(m);
		dialog.findViewById(R.id.time_save).performClick();
		assertFalse(dialog.isShowing());
		idle();
	}

	private WifiManager wifis() {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		for (String ssid : new String[] {"Home", "Office"}) {
			WifiConfiguration config = new WifiConfiguration();
			// SSIDs are stored in double quotes, as WifiConfiguration expects for text names.
			config.SSID = "\"" + ssid + "\"";
			wifi.addNetwork(config);
		}
		return wifi;
	}

	private void pickWifi(AddLocationActivity activity, int position) {
		activity.findViewById(R.id.location_wifi).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		AdapterView<?> list = dialog.findViewById(R.id.dialog_wifi_listview);
		list.performItemClick(null, position, position);
		// The chosen SSID must appear on the Wi-Fi row, and the dialog must close.
		assertEquals(((WifiConfiguration) list.getItemAtPosition(position)).SSID, text(activity, R.id.location_wifi));
		assertFalse(dialog.isShowing());
	}

	private void connect(WifiManager wifi, String ssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		// Any id other than -1, which WifiInfo uses for no network.
		shadowOf(info).setNetworkId(1);
		shadowOf(wifi).setConnectionInfo(info);
		// The connectivity broadcast makes the app read the new connection.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
	}

	private void tapCancel(EditText edit) {
		// A single ACTION_UP one pixel inside the field's top right corner, where the test expects
		// the cancel icon.
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getWidth() - 1, 1, 0));
	}

	private static int hour(int h) {
		// Milliseconds since midnight, e.g. hour(17) is 61,200,000.
		return h * 3600 * 1000;
	}

	private static String dbLocked() {
		// A TreeSet sorts and drops duplicates, so toString gives a stable form such as
		// [com.ex.a1, com.whatsapp], or [] when nothing is locked.
		TreeSet<String> set = new TreeSet<String>();
		for (AppEntity ent : DBHandler.getInstance().queryLockedApp()) {
			set.add(ent.getPackageName());
		}
		return set.toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
