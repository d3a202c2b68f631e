/*
 * Tests the app's password flows under Robolectric: first-start setup of a pattern and security
 * question, later unlocking with a PIN or pattern, the five-try lockout, switching the password
 * type in settings with a backup offer, and recovery of a forgotten password through the security
 * question. Tests follow the chain of screens by taking each intent an activity started with
 * forResult or started, opening it with open, and handing results back with receiveResult, because
 * Robolectric never delivers them by itself. Saved state lives in the static PasswordModel and
 * MyApplication.mPreference, which the tests set up and read back.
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
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.prisario.applocker.activity.ActivityBaseDeblock;
import com.prisario.applocker.activity.ActivityDeblockNumber;
import com.prisario.applocker.activity.ActivityDeblockPicture;
import com.prisario.applocker.activity.ActivityHome;
import com.prisario.applocker.activity.ActivityMain;
import com.prisario.applocker.activity.ActivityPasswordSetting;
import com.prisario.applocker.activity.ActivitySecurityQuestion;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.PasswordModel;
import com.prisario.applocker.view.LockPattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import protect.privacy.security.applocker.R;

public class PasswordTest extends AppTestCase {
	/**
	 * Maps a digit to its keypad view: KEYS[d] is the key for digit d, so the digits 1 to 9 sit on
	 * key_view_0 to key_view_8 and 0 sits on key_view_10; for example '5' gives KEYS[5], which is
	 * key_view_4, and KEYS[1] is the "1" key.
	 */
	private static final int[] KEYS = { R.id.key_view_10, R.id.key_view_0, R.id.key_view_1, R.id.key_view_2,
			R.id.key_view_3, R.id.key_view_4, R.id.key_view_5, R.id.key_view_6, R.id.key_view_7, R.id.key_view_8 };

	/** First start saves a pattern drawn twice and a security question, then ActivityMain opens. */
	@Test
	public void firstStartSavesPatternAndQuestionThenOpensMain() {
		ActivityHome home = home();
		// With nothing saved, home asks for the pattern screen for a result, and that screen runs
		// in its setup mode.
		Intent toPicture = forResult(home, ActivityDeblockPicture.class);
		ActivityDeblockPicture picture = open(ActivityDeblockPicture.class, toPicture);
		// The first drawing only moves the screen to its confirm step; nothing is stored until the
		// same points are drawn again.
		draw(pattern(picture), 0, 3, 6, 7);
		assertEquals(picture.getString(R.string.confirm_lock_pwd), text(picture, R.id.picture_message));
		draw(pattern(picture), 0, 3, 6, 7);
		assertEquals(picture.getString(R.string.pwd_save_success), ShadowToast.getTextOfLatestToast());
		// The pattern is stored as the touched point indices joined as digits, so points 0, 3, 6,
		// 7 become "0367".
		assertEquals("0367", PasswordModel.getPicturePassword());
		assertOk(picture);
		// Robolectric does not return results to the caller, so home gets RESULT_OK by hand and
		// can then move on to the security question.
		shadowOf(home).receiveResult(toPicture, Activity.RESULT_OK, null);
		Intent toQuestion = forResult(home, ActivitySecurityQuestion.class);
		ActivitySecurityQuestion question = open(ActivitySecurityQuestion.class, toQuestion);
		answer(question, "Who?", "Sam");
		assertEquals(question.getString(R.string.secrecy_successed), ShadowToast.getTextOfLatestToast());
		assertEquals("Who?", MyApplication.mPreference.getSecurityQuestionValue());
		assertEquals("Sam", MyApplication.mPreference.getSecurityAnswerValue());
		assertOk(question);
		shadowOf(home).receiveResult(toQuestion, Activity.RESULT_OK, null);
		// Home finishes only once both results are in, and the next plain start it leaves queued
		// must be ActivityMain.
		assertTrue(home.isFinishing());
		ActivityMain main = open(ActivityMain.class, started(ActivityMain.class));
		// After a first setup, main shows its backup message.
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_message_backup).getVisibility());
	}

	/** Under four points is refused, a differing second drawing starts over; empty or special answers are refused. */
	@Test
	public void firstStartRefusesShortOrDifferingPatternAndBadAnswers() {
		ActivityHome home = home();
		Intent toPicture = forResult(home, ActivityDeblockPicture.class);
		ActivityDeblockPicture picture = open(ActivityDeblockPicture.class, toPicture);
		// Two points is below the minimum of four, so the drawing is refused; after 800 ms the
		// screen returns to its draw prompt.
		draw(pattern(picture), 0, 1);
		assertEquals(picture.getString(R.string.least_draw_four_point), text(picture, R.id.picture_message));
		advance(800);
		assertEquals(picture.getString(R.string.draw_lock_pwd), text(picture, R.id.picture_message));
		draw(pattern(picture), 0, 3, 6, 7);
		// A second drawing that differs from the first sends setup back to the first step, so the
		// drawing below counts as a new first drawing and nothing is saved yet.
		draw(pattern(picture), 0, 1, 2, 5);
		assertEquals(picture.getString(R.string.pwd_not_match_01), text(picture, R.id.picture_message));
		advance(800);
		assertEquals(picture.getString(R.string.draw_lock_pwd), text(picture, R.id.picture_message));
		draw(pattern(picture), 0, 3, 6, 7);
		assertEquals(picture.getString(R.string.confirm_lock_pwd), text(picture, R.id.picture_message));
		assertNull(PasswordModel.getPicturePassword());
		draw(pattern(picture), 0, 3, 6, 7);
		assertEquals("0367", PasswordModel.getPicturePassword());
		shadowOf(home).receiveResult(toPicture, Activity.RESULT_OK, null);
		ActivitySecurityQuestion question = open(ActivitySecurityQuestion.class,
				forResult(home, ActivitySecurityQuestion.class));
		// A blank answer gives input_error and an answer with a special character gives
		// input_error_02; in neither case does the screen close or store a question.
		answer(question, "Who?", " ");
		assertEquals(question.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
		answer(question, "Who?", "S@m");
		assertEquals(question.getString(R.string.input_error_02), ShadowToast.getTextOfLatestToast());
		assertFalse(question.isFinishing());
		assertFalse(MyApplication.mPreference.hasSecurity());
	}

	/** A later start opens the saved type's unlock screen; the right PIN or pattern opens ActivityMain. */
	@Test
	public void laterStartUnlocksWithPinOrPattern() {
		// Only a PIN is set, so home must open the number unlock screen in entry mode.
		setPasswords("1234", null);
		ActivityHome home = home();
		Intent toNumber = forResult(home, ActivityDeblockNumber.class);
		ActivityDeblockNumber number = open(ActivityDeblockNumber.class, toNumber);
		assertEquals(number.getString(R.string.entrypt_input_password), text(number, R.id.encrypt_input_tip));
		type(number, "1234");
		assertOk(number);
		shadowOf(home).receiveResult(toNumber, Activity.RESULT_OK, null);
		started(ActivityMain.class);

		// A fresh home with only a pattern set must open the pattern screen instead.
		setPasswords(null, "0367");
		home = home();
		Intent toPicture = forResult(home, ActivityDeblockPicture.class);
		ActivityDeblockPicture picture = open(ActivityDeblockPicture.class, toPicture);
		assertEquals(picture.getString(R.string.input_lock_pwd), text(picture, R.id.picture_message));
		draw(pattern(picture), 0, 3, 6, 7);
		assertOk(picture);
		shadowOf(home).receiveResult(toPicture, Activity.RESULT_OK, null);
		started(ActivityMain.class);
	}

	/** PIN: backspace, tries left, the fifth wrong PIN locks the keypad 30 s, then it asks for the PIN again. */
	@Test
	public void pinUnlockBackspaceTriesAndLockout() {
		setPasswords("1234", null);
		ActivityDeblockNumber number = open(ActivityDeblockNumber.class, forResult(home(), ActivityDeblockNumber.class));
		// Each wrong PIN counts down the tries left: try 1 shows pwd_not_match_02 with 4, try 4
		// shows it with 1, and try 5 shows pwd_not_match_01; the keys stay disabled until the 800
		// ms pause has passed.
		for (int i = 1; i <= 5; i++) {
			type(number, "1111");
			String message = i < 5 ? number.getString(R.string.pwd_not_match_02, 5 - i)
					: number.getString(R.string.pwd_not_match_01);
			assertEquals(message, text(number, R.id.encrypt_input_tip));
			assertFalse(number.findViewById(KEYS[1]).isEnabled());
			advance(800);
		}
		// After the fifth miss a 30 s countdown starts; 15 s later it reads 15, and at 30 s the
		// prompt and the keys come back.
		assertEquals(number.getString(R.string.retry_second, 30), text(number, R.id.encrypt_input_tip));
		assertFalse(number.findViewById(KEYS[1]).isEnabled());
		advance(15000);
		assertEquals(number.getString(R.string.retry_second, 15), text(number, R.id.encrypt_input_tip));
		advance(15000);
		assertEquals(number.getString(R.string.entrypt_input_password), text(number, R.id.encrypt_input_tip));
		assertTrue(number.findViewById(KEYS[1]).isEnabled());
		// "19<" presses 1, then 9, then backspace, so one digit is left: only the first dot is
		// selected. Then "234" completes "1234".
		type(number, "19<");
		ViewGroup dots = (ViewGroup) number.findViewById(R.id.encrypt_input_dot_parent);
		assertTrue(dots.getChildAt(0).isSelected());
		assertFalse(dots.getChildAt(1).isSelected());
		type(number, "234");
		assertOk(number);
	}

	/** Pattern: a short pattern is no try, wrong ones show the tries left, the fifth locks the pattern 30 s. */
	@Test
	public void patternUnlockTriesAndLockout() {
		setPasswords(null, "0367");
		ActivityDeblockPicture picture = open(ActivityDeblockPicture.class,
				forResult(home(), ActivityDeblockPicture.class));
		// A short pattern is refused without using up a try, so the loop below still counts down
		// from 4 left to the lockout.
		draw(pattern(picture), 0, 1);
		assertEquals(picture.getString(R.string.least_draw_four_point), text(picture, R.id.picture_message));
		advance(800);
		assertEquals(picture.getString(R.string.input_lock_pwd), text(picture, R.id.picture_message));
		for (int i = 1; i <= 5; i++) {
			draw(pattern(picture), 0, 1, 2, 5);
			String message = i < 5 ? picture.getString(R.string.pwd_not_match_02, 5 - i)
					: picture.getString(R.string.pwd_not_match_01);
			assertEquals(message, text(picture, R.id.picture_message));
			advance(800);
		}
		assertEquals(picture.getString(R.string.retry_second, 30), text(picture, R.id.picture_message));
		// During the lockout even the correct pattern does not unlock the screen.
		draw(pattern(picture), 0, 3, 6, 7);
		assertFalse(picture.isFinishing());
		advance(30000);
		assertEquals(picture.getString(R.string.input_lock_pwd), text(picture, R.id.picture_message));
		draw(pattern(picture), 0, 3, 6, 7);
		assertOk(picture);
	}

	/** Settings switch to a PIN (a mismatch starts over) and back to a pattern; icons, LockService and backup offer follow. */
	@Test
	public void settingsSwitchPasswordTypeTellLockServiceAndOfferBackup() {
		setPasswords(null, "0367");
		ActivityPasswordSetting settings = settings();
		assertChecked(settings, true);
		// Picking the PIN row in settings starts the number screen for a result, and that screen
		// asks for a new PIN.
		settings.findViewById(R.id.pwd_number).findViewById(R.id.pwd_item_view).performClick();
		Intent toNumber = forResult(settings, ActivityDeblockNumber.class);
		ActivityDeblockNumber number = open(ActivityDeblockNumber.class, toNumber);
		assertEquals(number.getString(R.string.entrypt_input_new_password), text(number, R.id.encrypt_input_tip));
		type(number, "1234");
		assertEquals(number.getString(R.string.entrypt_input_new_password_repeat), text(number, R.id.encrypt_input_tip));
		// A repeat that differs from the first PIN shows pwd_not_match_01; after 800 ms the screen
		// asks for a new PIN again.
		type(number, "5678");
		assertEquals(number.getString(R.string.pwd_not_match_01), text(number, R.id.encrypt_input_tip));
		advance(800);
		assertEquals(number.getString(R.string.entrypt_input_new_password), text(number, R.id.encrypt_input_tip));
		// Eight digits in one go give the new PIN and its repeat: the first four digits fill the
		// entry and the last four confirm it. Saving the PIN clears the stored pattern.
		type(number, "56785678");
		assertEquals("5678", PasswordModel.getNumberPassword());
		assertNull(PasswordModel.getPicturePassword());
		assertOk(number);
		shadowOf(settings).receiveResult(toNumber, Activity.RESULT_OK, null);
		// After the switch, the component name of the service field names the number screen.
		assertEquals(ActivityDeblockNumber.class.getName(), service.getComponentName().getClassName());
		assertChecked(settings, false);
		// Confirming the backup offer shares the PIN as plain text through a chooser.
		backupDialog().findViewById(R.id.backup_confirm).performClick();
		Intent send = chooser();
		assertEquals("text/*", send.getType());
		assertEquals("5678", send.getStringExtra(Intent.EXTRA_TEXT));

		// Switching back needs only two matching drawings. The new pattern "2467" replaces the
		// PIN, and the checkbox icons and the service's component follow.
		settings.findViewById(R.id.pwd_image).findViewById(R.id.pwd_item_view).performClick();
		Intent toPicture = forResult(settings, ActivityDeblockPicture.class);
		ActivityDeblockPicture picture = open(ActivityDeblockPicture.class, toPicture);
		draw(pattern(picture), 2, 4, 6, 7);
		draw(pattern(picture), 2, 4, 6, 7);
		assertEquals("2467", PasswordModel.getPicturePassword());
		assertNull(PasswordModel.getNumberPassword());
		shadowOf(settings).receiveResult(toPicture, Activity.RESULT_OK, null);
		assertEquals(ActivityDeblockPicture.class.getName(), service.getComponentName().getClassName());
		assertChecked(settings, true);
		AlertDialog dialog = backupDialog();
		// Cancelling the backup offer closes the dialog.
		dialog.findViewById(R.id.backup_cancel).performClick();
		assertFalse(dialog.isShowing());
		started(ActivityDeblockPicture.class);
	}

	/** The pattern backup is a JPEG file made by PicturePwdUtil on fresh external storage, carried by the chooser. */
	@Test
	public void backupSharesPatternAsImageFile() throws Exception {
		setPasswords(null, "0367");
		// The AppLocker folder is absent at the start, so the test shows that the backup creates
		// it.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "AppLocker").exists());
		ActivityPasswordSetting settings = settings();
		settings.findViewById(R.id.pwd_backup).findViewById(R.id.pwd_item_view).performClick();
		Intent send = chooser();
		assertEquals("image/*", send.getType());
		// The shared stream Uri is a file path, and the file is read directly from it.
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "AppLocker/password_buckup"),
				file.getParentFile());
		assertTrue(file.length() > 0);
		FileInputStream in = new FileInputStream(file);
		// A JPEG file starts with the bytes 0xFF 0xD8, its start-of-image marker.
		assertEquals(0xff, in.read());
		assertEquals(0xd8, in.read());
		in.close();
	}

	/** The btn_forget button asks the security question (a wrong answer is refused), then a new PIN is saved and unlocks. */
	@Test
	public void forgotPinAnswersQuestionThenSavesNewPin() {
		setPasswords("1234", null);
		ActivityHome home = home();
		Intent toNumber = forResult(home, ActivityDeblockNumber.class);
		ActivityDeblockNumber number = open(ActivityDeblockNumber.class, toNumber);
		// When started from home, the number screen hides btn_more and shows the forget button.
		assertEquals(View.GONE, number.findViewById(R.id.btn_more).getVisibility());
		number.findViewById(R.id.btn_forget).performClick();
		Intent toQuestion = forResult(number, ActivitySecurityQuestion.class);
		// A missing extra reads as 0, so this check needs the verify operation to be set
		// explicitly.
		assertEquals(ActivitySecurityQuestion.OPERATION_VERIFY, toQuestion.getIntExtra(ActivitySecurityQuestion.KEY_OPERATION, 0));
		ActivitySecurityQuestion question = open(ActivitySecurityQuestion.class, toQuestion);
		// In verify mode the saved question is shown and cannot be edited, so answer passes null
		// and leaves the question as it is.
		assertEquals("Who?", text(question, R.id.secrecy_question));
		assertFalse(question.findViewById(R.id.secrecy_question).isEnabled());
		// A wrong answer shows secrecy_failed and keeps the question open for another try.
		answer(question, null, "Tom");
		assertEquals(question.getString(R.string.secrecy_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(question.isFinishing());
		answer(question, null, "Sam");
		assertOk(question);
		shadowOf(number).receiveResult(toQuestion, Activity.RESULT_OK, null);
		// Once verified, the number screen switches to setting a new PIN and hides the forget
		// button.
		assertEquals(number.getString(R.string.entrypt_input_new_password), text(number, R.id.encrypt_input_tip));
		assertEquals(View.GONE, number.findViewById(R.id.btn_forget).getVisibility());
		type(number, "56785678");
		assertEquals("5678", PasswordModel.getNumberPassword());
		assertOk(number);
		shadowOf(home).receiveResult(toNumber, Activity.RESULT_OK, null);
		started(ActivityMain.class);
	}

	/** Another app, locked out: the more popup's forget row resets the lockout and a new pattern unlocks the app. */
	@Test
	public void forgotPatternFromMorePopupWhileUnlockingAnotherApp() throws Exception {
		setPasswords(null, "0367");
		// Installs a fake app, loads the app list, then marks the app as locked and adds it to the
		// locked list, so bringing it to the front asks for the lock screen.
		installApp("com.chat", "Chat");
		loadApps();
		AppEntity chat = AppWrapper.getInstance().getPackNameChildApp("com.chat");
		chat.setLocked(true);
		AppWrapper.getInstance().addLockedAppList(chat);
		Intent toLock = front("com.chat");
		assertEquals(ActivityDeblockPicture.class.getName(), toLock.getComponent().getClassName());
		// The lock screen carries the package it guards in KEY_TARGET_PACKAGENAME.
		assertEquals("com.chat", toLock.getStringExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME));
		ActivityDeblockPicture picture = open(ActivityDeblockPicture.class, toLock);
		// When another app is being unlocked, btn_forget is hidden, so the forget action is
		// reached only through the more popup.
		assertEquals(View.GONE, picture.findViewById(R.id.btn_forget).getVisibility());
		// Five wrong drawings with the 800 ms pauses between them put the screen into its lockout
		// before the popup is used.
		for (int i = 0; i < 5; i++) {
			draw(pattern(picture), 0, 1, 2, 5);
			advance(800);
		}
		picture.findViewById(R.id.btn_more).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// Clicking the forget row closes the popup and starts the security question for a result.
		popup.getContentView().findViewById(R.id.popwin_forget).performClick();
		assertFalse(popup.isShowing());
		Intent toQuestion = forResult(picture, ActivitySecurityQuestion.class);
		ActivitySecurityQuestion question = open(ActivitySecurityQuestion.class, toQuestion);
		answer(question, null, "Sam");
		shadowOf(picture).receiveResult(toQuestion, Activity.RESULT_OK, null);
		// A verified answer ends the lockout and puts the screen back into setup, at its draw
		// prompt.
		assertEquals(picture.getString(R.string.draw_lock_pwd), text(picture, R.id.picture_message));
		draw(pattern(picture), 1, 4, 7, 8);
		draw(pattern(picture), 1, 4, 7, 8);
		assertEquals("1478", PasswordModel.getPicturePassword());
		// Saving the new pattern finishes the lock screen.
		assertTrue(picture.isFinishing());
	}

	/**
	 * Every test that calls this stores the question "Who?" and the answer "Sam", which the forget
	 * tests rely on. Pass null for the password type that should not be set, so that the unlock
	 * screen is chosen by the other type.
	 */
	private void setPasswords(String number, String picture) {
		MyApplication.mPreference.setSecurityQuestionValue("Who?");
		MyApplication.mPreference.setSecurityAnswerValue("Sam");
		PasswordModel.setNumberPassword(number);
		PasswordModel.setPicturePassword(picture);
	}

	/**
	 * Builds ActivityHome from the package's launch intent, as a launcher start would; setup runs
	 * it through to resumed.
	 */
	private ActivityHome home() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(ActivityHome.class, launch).setup().get();
	}

	private ActivityPasswordSetting settings() {
		// Main's more_password button starts the settings screen as a plain start, not for a
		// result.
		ActivityMain main = open(ActivityMain.class, new Intent(app, ActivityMain.class));
		main.findViewById(R.id.more_password).performClick();
		return open(ActivityPasswordSetting.class, started(ActivityPasswordSetting.class));
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Idling the main looper runs posted work, such as layout passes, before a test asserts on
		// the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Taking the intent removes it from the activity's queue, so each call consumes exactly one
	 * start for a result, in the order the starts happened.
	 */
	private Intent forResult(Activity from, Class<?> cls) {
		Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Reads plain starts from the application's queue, not from one activity's queue, and consumes
	 * one per call.
	 */
	private Intent started(Class<?> cls) {
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * The backup is shared through an ACTION_CHOOSER, and this unwraps the ACTION_SEND intent it
	 * carries.
	 */
	private Intent chooser() {
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	private AlertDialog backupDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The backup_confirm view is what tells this dialog apart from any other alert dialog.
		assertNotNull(dialog.findViewById(R.id.backup_confirm));
		return dialog;
	}

	/**
	 * With pattern true, the pattern row must show checkbox_pressed and the PIN row
	 * checkbox_normal; with false, the other way round. Each icon is identified by the resource id
	 * its drawable was created from.
	 */
	private void assertChecked(Activity settings, boolean pattern) {
		ImageView image = (ImageView) settings.findViewById(R.id.pwd_image).findViewById(R.id.pwd_item_icon);
		ImageView number = (ImageView) settings.findViewById(R.id.pwd_number).findViewById(R.id.pwd_item_icon);
		assertEquals(pattern ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal,
				shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(pattern ? R.drawable.checkbox_normal : R.drawable.checkbox_pressed,
				shadowOf(number.getDrawable()).getCreatedFromResId());
	}

	private LockPattern pattern(Activity activity) {
		LockPattern pattern = (LockPattern) activity.findViewById(R.id.picture_lockview);
		// A zero width would mean the view has not been laid out, so a drawing must not be made on
		// it yet.
		assertTrue(pattern.getWidth() > 0);
		return pattern;
	}

	/**
	 * Only digits and '<' (backspace, key_view_11) are supported; any other character indexes KEYS
	 * out of range.
	 */
	private void type(Activity activity, String keys) {
		for (char c : keys.toCharArray()) {
			activity.findViewById(c == '<' ? R.id.key_view_11 : KEYS[c - '0']).performClick();
		}
	}

	private void answer(Activity question, String text, String answer) {
		if (text != null) {
			((EditText) question.findViewById(R.id.secrecy_question)).setText(text);
		}
		EditText field = (EditText) question.findViewById(R.id.secrecy_answer);
		field.setText(answer);
		ViewGroup parent = (ViewGroup) field.getParent();
		// The submit button is taken as the view that comes right after the answer field in its
		// parent.
		parent.getChildAt(parent.indexOfChild(field) + 1).performClick();
	}

	/**
	 * A screen passes only when it is finishing and its result code is RESULT_OK.
	 */
	private void assertOk(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
