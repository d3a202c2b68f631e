/*
 * Follows the first launch. The manifest's launcher intent builds ActivityHome, which starts
 * ActivityDeblockPicture for a result, and that screen is built from the started intent to check
 * that it prompts for a new pattern.
 */
package com.prisario.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prisario.applocker.activity.ActivityDeblockPicture;
import com.prisario.applocker.activity.ActivityHome;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.view.LockPattern;

import org.junit.Test;
import org.robolectric.Robolectric;

import protect.privacy.security.applocker.R;

/** The launcher activity, through MyApplication, asks for a new pattern. */
public class StartTest extends AppTestCase {
	@Test
	public void launcherOpensThePatternScreenToDrawANewPassword() {
		assertTrue(app instanceof MyApplication);
		// The launch intent comes from the package manager, so the check also covers the
		// manifest's launcher entry.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class, launch).setup().get();

		// The intent is read from the for-result queue because it was started for a result.
		// Building the next screen from it passes along any extras.
		Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(ActivityDeblockPicture.class.getName(), next.getComponent().getClassName());
		ActivityDeblockPicture picture = Robolectric.buildActivity(ActivityDeblockPicture.class, next).setup().get();
		TextView message = (TextView) picture.findViewById(R.id.picture_message);
		assertEquals(picture.getString(R.string.draw_lock_pwd), message.getText().toString());
		assertTrue(picture.findViewById(R.id.picture_lockview) instanceof LockPattern);
		// isShown also needs every parent of the pattern view to be visible.
		assertTrue(picture.findViewById(R.id.picture_lockview).isShown());
	}
}
