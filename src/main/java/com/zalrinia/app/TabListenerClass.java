/*
 * Shows one fragment per tab: selecting a tab replaces the container's content with its fragment
 * inside the transaction the action bar supplies, unselecting removes it, and reselecting does
 * nothing.
 */
package com.zalrinia.app;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;

public class TabListenerClass implements ActionBar.TabListener {
	Fragment fragment;
	public TabListenerClass(Fragment fr){
		fragment=fr;
	}
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		transaction.replace(R.id.fragment_container, fragment);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		transaction.remove(fragment);
		
	}

}
