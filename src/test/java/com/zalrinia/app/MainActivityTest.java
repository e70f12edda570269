/*
 * Checks MainActivity's navigation and menu under Robolectric: three action-bar tabs in order with
 * the first one selected, each tab placing its own fragment in fragment_container, and the About
 * menu item starting AboutActivity. That screen is then built from the captured intent, and its
 * first two texts are checked.
 */
package com.zalrinia.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithThreeTabsAndEachTabShowsItsFragment() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		ActionBar actionbar = activity.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionbar.getNavigationMode());
		assertEquals(3, actionbar.getTabCount());
		assertEquals("Cubic Meter", actionbar.getTabAt(0).getText());
		assertEquals("Cubic Feet", actionbar.getTabAt(1).getText());
		assertEquals("Settings", actionbar.getTabAt(2).getText());
		assertEquals(0, actionbar.getSelectedNavigationIndex());
		// The fourth entry reuses tab 0 through i % 3, so going back to the first tab must show a
		// meter fragment again.
		Class<?>[] fragments = {fragmentMeter.class, fragmentInch.class, fragmentContainerSettings.class, fragmentMeter.class};
		for (int i = 0; i < fragments.length; i++) {
			actionbar.setSelectedNavigationItem(i % 3);
			// Without idling, the fragment transaction from the tab change would not yet have
			// replaced the container's fragment.
			shadowOf(getMainLooper()).idle();
			assertTrue(fragments[i].isInstance(activity.getFragmentManager().findFragmentById(R.id.fragment_container)));
		}
	}

	@Test
	public void aboutItemOpensAboutScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fake menu is filled by calling onCreateOptionsMenu directly, so the item can be found
		// and selected without a real action bar menu.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem about = menu.findItem(R.id.action_about);
		assertEquals("About", about.getTitle().toString());
		activity.onOptionsItemSelected(about);
		// Robolectric records the started intent instead of launching it, so it is built into an
		// activity by hand below.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
		// The content frame's first child is the layout root, whose first two children must be the
		// name and about TextViews.
		ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(screen.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals(screen.getString(R.string.about_text), ((TextView) content.getChildAt(1)).getText().toString());
	}
}
