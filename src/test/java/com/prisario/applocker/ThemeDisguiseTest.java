/*
 * Checks the theme, skin and disguise screens end to end. Choices made on MotiveActivity and
 * DisguiseActivity are read back from MyApplication.mPreference and then from an
 * ActivityDeblockPicture built afterwards. lockScreen saves a picture password and builds the lock
 * screen either directly or from the intent that front gives for a locked package. It returns the
 * controller so a test can drive the lifecycle. The grid helpers idle before reading cells so the
 * GridView has laid out its children.
 */
package com.prisario.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.applocker.activity.ActivityDeblockPicture;
import com.prisario.applocker.activity.ActivityMain;
import com.prisario.applocker.activity.DisguiseActivity;
import com.prisario.applocker.activity.DisguiseInfoActivity;
import com.prisario.applocker.activity.MotiveActivity;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.ColorManager;
import com.prisario.applocker.mode.PasswordModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;


import protect.privacy.security.applocker.R;

public class ThemeDisguiseTest extends AppTestCase {

	private ActivityMain main() {
		return Robolectric.buildActivity(ActivityMain.class).setup().get();
	}

	/**
	 * Idles so the grid lays out its cells, then finds a view inside the cell at that position.
	 */
	private View cell(MotiveActivity motive, int position, int id) {
		idle();
		return ((GridView) motive.findViewById(R.id.motive_gridview)).getChildAt(position).findViewById(id);
	}

	/**
	 * Clicks a grid cell, using its position as the row id, then idles so the effects of the click
	 * settle.
	 */
	private void pick(MotiveActivity motive, int position) {
		GridView grid = (GridView) motive.findViewById(R.id.motive_gridview);
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	private Drawable lockBackground(ActivityDeblockPicture lock) {
		return ((ImageView) lock.findViewById(R.id.lock_background)).getDrawable();
	}

	/**
	 * Installs an app, reloads the app list and adds its entry to the locked list, so lockScreen
	 * can reach the unlock screen through that package.
	 */
	private void lock(String pkg, String label) {
		installApp(pkg, label);
		loadApps();
		AppWrapper.getInstance().addLockedAppList(AppWrapper.getInstance().getPackNameChildApp(pkg));
	}

	private ActivityController<ActivityDeblockPicture> lockScreen(String pkg) {
		PasswordModel.setPicturePassword("0125");
		// With a package, the intent from front for that locked app must point at the unlock
		// screen. A null package builds the screen directly.
		Intent intent = pkg == null ? new Intent(app, ActivityDeblockPicture.class) : front(pkg);
		assertEquals(ActivityDeblockPicture.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ActivityDeblockPicture.class, intent).setup();
	}

	/** A colour is saved, marked and given to the follow-app cell; a picked skin shows on the unlock screen, whose skin button steps on. */
	@Test
	public void colourAndSkinPickedShowOnTheUnlockScreen() {
		MotiveActivity motive = open(main(), R.id.more_motive, MotiveActivity.class);
		// Colour indexes follow the skin rows, so skin_03 stores colors[2].
		int[] colors = motive.getResources().getIntArray(R.array.default_color_array);
		assertEquals(View.VISIBLE, motive.findViewById(R.id.skin_01).findViewById(R.id.motive_item_make).getVisibility());

		motive.findViewById(R.id.skin_03).findViewById(R.id.motive_item_color).performClick();
		assertEquals(colors[2], MyApplication.mPreference.getSkinColorValue());
		assertEquals(colors[2], ColorManager.getInstance().getCurrentColor());
		// The mark moves from the first colour to the third, and grid cell 0 takes that colour as
		// its icon and is selected.
		assertEquals(View.GONE, motive.findViewById(R.id.skin_01).findViewById(R.id.motive_item_make).getVisibility());
		assertEquals(View.VISIBLE, motive.findViewById(R.id.skin_03).findViewById(R.id.motive_item_make).getVisibility());
		assertEquals(colors[2], ((ColorDrawable) ((ImageView) cell(motive, 0, R.id.motive_gridview_icon)).getDrawable()).getColor());
		assertEquals(View.VISIBLE, cell(motive, 0, R.id.motive_gridview_select).getVisibility());

		// Cell 1 is the asset skin. Picking it stores its asset path and moves the selection off
		// cell 0.
		pick(motive, 1);
		assertEquals("AssetsSkin:skin/gorgeous.png", MyApplication.mPreference.getLockSkinValue());
		assertEquals(View.GONE, cell(motive, 0, R.id.motive_gridview_select).getVisibility());
		assertEquals(View.VISIBLE, cell(motive, 1, R.id.motive_gridview_select).getVisibility());

		ActivityDeblockPicture lock = lockScreen(null).get();
		// The asset skin shows as a 60-pixel-wide bitmap with no shade over it.
		assertEquals(60, ((BitmapDrawable) lockBackground(lock)).getBitmap().getWidth());
		assertEquals(View.GONE, lock.findViewById(R.id.lock_background_shade).getVisibility());
		// The skin button switches to the saved colour and stores it as a colour skin. A second
		// press goes back to a bitmap skin.
		lock.findViewById(R.id.btn_skin).performClick();
		assertEquals(colors[2], ((ColorDrawable) lockBackground(lock)).getColor());
		assertEquals("ColorSkin:" + colors[2], MyApplication.mPreference.getLockSkinValue());
		lock.findViewById(R.id.btn_skin).performClick();
		assertTrue(lockBackground(lock) instanceof BitmapDrawable);
	}

	/** With Android's own image decoder, the Gorgeous skin is read from its asset and shows on the unlock screen. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void gorgeousSkinDecodesFromItsAsset() {
		// Picks cell 1, then checks the saved value and that the unlock screen builds a bitmap
		// background from it.
		pick(open(main(), R.id.more_motive, MotiveActivity.class), 1);
		assertEquals("AssetsSkin:skin/gorgeous.png", MyApplication.mPreference.getLockSkinValue());
		assertTrue(lockBackground(lockScreen(null).get()) instanceof BitmapDrawable);
	}

	/** The last cell adds a gallery image as a custom skin, shown on the unlock screen; edit mode deletes it and the choice falls back. */
	@Test
	public void galleryImageBecomesACustomSkinAndEditModeDeletesIt() throws Exception {
		// A 30-by-40 image whose width identifies it later on the unlock screen.
		String path = writeImage("skin.png", 30, 40);
		lock("com.android.gallery3d", "Gallery");
		ActivityController<MotiveActivity> controller = Robolectric.buildActivity(MotiveActivity.class).setup();
		MotiveActivity motive = controller.get();
		idle();
		// The edit menu starts hidden and appears only after the custom skin is added below.
		assertEquals(View.GONE, motive.findViewById(R.id.motive_lockmenu).getVisibility());
		// The last cell asks for an image through ACTION_PICK on external images. At this point
		// front gives no intent for the locked gallery.
		pick(motive, 2);
		Intent pickIntent = shadowOf(motive).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pickIntent.getData());
		assertNull(front("com.android.gallery3d"));

		// A uri with no cursor behind it produces the null-result toast.
		shadowOf(motive).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/none")));
		assertEquals(motive.getString(R.string.skin_result_null), ShadowToast.getTextOfLatestToast());
		Uri uri = Uri.parse("content://com.example.gallery/images/7");
		// The fake cursor reports the image path under the MediaStore DATA column at index 0,
		// which is how the picked uri becomes a file path.
		shadowOf(app.getContentResolver()).setCursor(uri, new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String column) { return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1; }
			public String getString(int column) { return path; }
			public void close() { }
		});
		shadowOf(motive).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
		// The file skin is saved and selected in cell 2, whose icon has no background, and the
		// edit menu appears.
		assertEquals("FileSkin:" + path, MyApplication.mPreference.getLockSkinValue());
		assertEquals(View.VISIBLE, cell(motive, 2, R.id.motive_gridview_select).getVisibility());
		assertNull(cell(motive, 2, R.id.motive_gridview_icon).getBackground());
		assertEquals(View.VISIBLE, motive.findViewById(R.id.motive_lockmenu).getVisibility());
		// The file skin path is checked only after the activity has stopped.
		controller.pause().stop();
		assertEquals(path, MyApplication.mPreference.getFileSkinValue());

		ActivityDeblockPicture lock = lockScreen(null).get();
		// A width of 30 shows the custom image is in use, and unlike the asset skin it has the
		// shade over it.
		assertEquals(30, ((BitmapDrawable) lockBackground(lock)).getBitmap().getWidth());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.lock_background_shade).getVisibility());

		controller.restart().resume();
		// In edit mode the asset cell has no delete menu. Deleting cell 2 moves the selection back
		// to cell 0 and hides the edit menu.
		motive.findViewById(R.id.motive_lockmenu).performClick();
		assertEquals(View.GONE, cell(motive, 1, R.id.motive_gridview_menu).getVisibility());
		cell(motive, 2, R.id.motive_gridview_menu).performClick();
		assertEquals(View.VISIBLE, cell(motive, 0, R.id.motive_gridview_select).getVisibility());
		assertEquals(View.GONE, motive.findViewById(R.id.motive_lockmenu).getVisibility());
		// After the stop, the file skin is cleared and the unlock screen falls back to a colour.
		controller.pause().stop();
		assertNull(MyApplication.mPreference.getFileSkinValue());
		assertTrue(lockBackground(lockScreen(null).get()) instanceof ColorDrawable);
	}

	/** The error disguise is turned on through DisguiseInfoActivity, and the unlock screen then shows it over the lock. */
	@Test
	public void errorDisguiseCoversTheUnlockScreen() {
		DisguiseActivity disguise = open(main(), R.id.more_disguise, DisguiseActivity.class);
		View nothing = disguise.findViewById(R.id.disguise_item_01);
		View error = disguise.findViewById(R.id.disguise_item_02);
		assertEquals(disguise.getString(R.string.nothing), ((TextView) nothing.findViewById(R.id.disguise_gridview_name)).getText().toString());
		// Nothing is the marked disguise at the start.
		assertEquals(View.VISIBLE, nothing.findViewById(R.id.disguise_gridview_mark).getVisibility());
		assertEquals(View.GONE, error.findViewById(R.id.disguise_gridview_mark).getVisibility());

		// Tapping the error disguise opens its info screen instead of switching at once.
		// Confirming there stores disguise id 1 and finishes with RESULT_OK.
		error.performClick();
		Intent infoIntent = shadowOf(disguise).getNextStartedActivity();
		DisguiseInfoActivity info = Robolectric.buildActivity(DisguiseInfoActivity.class, infoIntent).setup().get();
		assertTrue(text(info, R.id.disguise_message_text).startsWith("A fake \"app has stopped\""));
		assertEquals(100, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.disguise_btn)).getDrawable()).getBitmap().getHeight());
		info.findViewById(R.id.disguise_info_btn).performClick();
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		assertEquals(1, MyApplication.mPreference.getDisguiseIdValue());
		// The marks move only once the result is delivered back to DisguiseActivity.
		shadowOf(disguise).receiveResult(infoIntent, Activity.RESULT_OK, null);
		assertEquals(View.GONE, nothing.findViewById(R.id.disguise_gridview_mark).getVisibility());
		assertEquals(View.VISIBLE, error.findViewById(R.id.disguise_gridview_mark).getVisibility());

		lock("com.example.chat", "Chat");
		ActivityController<ActivityDeblockPicture> controller = lockScreen("com.example.chat");
		ActivityDeblockPicture lock = controller.get();
		// When opened for the locked app, the disguise title names that app's label.
		assertEquals(lock.getString(R.string.unfortunately_stopped, "Chat"), text(lock, R.id.disguise_lock_title));
		View button = lock.findViewById(R.id.disguise_lock_btn);
		// The touch events keep time t, so only the advanced clock decides how long the press
		// lasts. A 500 ms press finishes the screen and starts a home intent.
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		advance(500);
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(lock.isFinishing());
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		controller.pause().stop().destroy();

		// On a fresh lock screen the button is still shown after 1900 ms held. By 2100 ms the
		// disguise title is gone, the pattern is shown and the screen stays open.
		ActivityDeblockPicture lock2 = lockScreen("com.example.chat").get();
		button = lock2.findViewById(R.id.disguise_lock_btn);
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		advance(1900);
		assertTrue(button.isShown());
		advance(200);
		assertNull(lock2.findViewById(R.id.disguise_lock_title));
		assertTrue(lock2.findViewById(R.id.picture_lockview).isShown());
		assertFalse(lock2.isFinishing());

		disguise = Robolectric.buildActivity(DisguiseActivity.class).setup().get();
		nothing = disguise.findViewById(R.id.disguise_item_01);
		assertEquals(View.GONE, nothing.findViewById(R.id.disguise_gridview_mark).getVisibility());
		// Choosing Nothing again stores id 0 and moves the mark back from the error item.
		nothing.performClick();
		assertEquals(0, MyApplication.mPreference.getDisguiseIdValue());
		assertEquals(View.VISIBLE, nothing.findViewById(R.id.disguise_gridview_mark).getVisibility());
		assertEquals(View.GONE, disguise.findViewById(R.id.disguise_item_02).findViewById(R.id.disguise_gridview_mark).getVisibility());
	}
}
