/*
 * Builds MainActivity on a 360×800 dp screen with native graphics, so drawing produces real
 * pixels. It prints each tab's text and marks the selected one. It then draws the whole window
 * into a bitmap and writes it as a PNG.
 */
package com.zalrinia.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: builds MainActivity through Robolectric, prints the tabs and
 * writes a picture of the screen to target/screen.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class Launch {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs pending main-thread work so the tabs and first fragment exist before they are read
		// and drawn.
		shadowOf(getMainLooper()).idle();
		ActionBar actionbar = activity.getActionBar();
		for (int i = 0; i < actionbar.getTabCount(); i++) {
			ActionBar.Tab tab = actionbar.getTabAt(i);
			System.out.println(tab.getText() + (tab == actionbar.getSelectedTab() ? " (selected)" : ""));
		}
		// The decor view includes the action bar and its tabs, not just the fragment content.
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory does not exist, and try-with-resources
		// closes the stream either way.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}
}
