/*
 * Sets up an activity whose action bar shows three tabs, each tied to one fragment that a shared
 * tab listener swaps into the activity's fragment container, and whose options menu opens the
 * about screen. The three fragments are built once with the activity, so switching tabs reuses the
 * same instances.
 */
package com.zalrinia.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class MainActivity extends Activity{
	ActionBar.Tab TabMeter,TabInch,TabContainer;
	Fragment fragmentmeter=new fragmentMeter();
	Fragment fragmentinch=new fragmentInch();
	Fragment fragmentcontainer=new fragmentContainerSettings();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar actionbar=getActionBar();
		actionbar.setDisplayShowHomeEnabled(true);
		actionbar.setDisplayShowTitleEnabled(true);
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		TabMeter=actionbar.newTab().setText("Cubic Meter");
		TabInch=actionbar.newTab().setText("Cubic Feet");
		TabContainer=actionbar.newTab().setText("Settings");
		TabMeter.setTabListener(new TabListenerClass(fragmentmeter));
		TabInch.setTabListener(new TabListenerClass(fragmentinch));
		TabContainer.setTabListener(new TabListenerClass(fragmentcontainer));
		// Adding the first tab to an action bar in tab mode also selects it, so the first fragment
		// is shown without an explicit selection.
		actionbar.addTab(TabMeter);
		actionbar.addTab(TabInch);
		actionbar.addTab(TabContainer);
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater=getMenuInflater();
		inflater.inflate(R.menu.main,menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The about item starts AboutActivity and then reaches the final return true; home is
		// consumed with no action; any other id goes to the superclass.
		switch(item.getItemId()){
		case R.id.action_about:
			Intent intent1=new Intent(getApplicationContext(),AboutActivity.class);
			startActivity(intent1);
			break;
			
		case android.R.id.home:
			return true;
		default:
			return super.onOptionsItemSelected(item);}
		return true;
	}
}
