/*
 * Checks the start screen reached through the package's launch intent: each of its two buttons
 * must send an intent naming its target activity, and the overview built from one such intent must
 * show a picture. The puzzle tests reuse the helper to open their activity.
 */
package cn.eldatra.angelababy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen, as the launcher opens it, and the overview that it leads to. */
@RunWith(RobolectricTestRunner.class)
public class BleachTest {

	/** Starts the manifest's launcher activity and returns the intent that the given button sends. */
	static Intent clickOnStartScreen(int buttonId) {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("cn.eldatra.angelababy");
		assertEquals(Bleach.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through creation, start and resume, so its buttons exist and
		// respond to clicks.
		Activity bleach = Robolectric.buildActivity(Bleach.class, launch).setup().get();
		bleach.findViewById(buttonId).performClick();
		// Robolectric records the started activity instead of launching it, so the returned intent
		// can be checked or handed to another buildActivity.
		return shadowOf(bleach).getNextStartedActivity();
	}

	@Test
	public void startScreenButtonsOpenOverviewAndPuzzle() {
		assertEquals(Overalook.class.getName(),
				clickOnStartScreen(R.id.new_button).getComponent().getClassName());
		assertEquals(WH835Pintu.class.getName(),
				clickOnStartScreen(R.id.begin_button).getComponent().getClassName());
	}

	@Test
	public void overviewShowsFirstPicture() {
		Activity overview = Robolectric
				.buildActivity(Overalook.class, clickOnStartScreen(R.id.new_button)).setup().get();
		FrameLayout content = overview.findViewById(android.R.id.content);
		// The overview's picture is expected as the first child of the window's content frame.
		ImageView picture = (ImageView) content.getChildAt(0);
		assertNotNull(picture.getDrawable());
	}
}
