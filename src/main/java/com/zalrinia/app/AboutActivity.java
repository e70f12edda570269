/*
 * Sets activity_about as the content when the About screen is created.
 */
package com.zalrinia.app;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
