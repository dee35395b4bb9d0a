/*
 * Application subclass that stores itself as the static instance in onCreate and creates the
 * database tables before any activity runs. Its static widget id, widget manager and enabled flag
 * live only in memory and reset when the process restarts.
 */
package org.talretix.analog.clock.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;

public class GlobalApplication extends Application{

	private static int mAppId ;
	private static AppWidgetManager mAppManager;
public static String AM_KEY="YOUR_AD_UNIT_ID";
	private static GlobalApplication instance;
	DatabaseAdapter dbAdapter;
	public static boolean isEnabled;
	// Get singleton instance
	public static GlobalApplication get() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		dbAdapter=new DatabaseAdapter(getApplicationContext());
		
		dbAdapter.createDatabase();
	}

	public static AppWidgetManager getmAppManager() {
		return mAppManager;
	}
	public static void setmAppManager(AppWidgetManager mAppManager) {
		GlobalApplication.mAppManager = mAppManager;
	}
	
	public static int getmAppId() {
		return mAppId;
	}
	public static void setmAppId(int mAppId) {
		GlobalApplication.mAppId = mAppId;
	}
	public static boolean isEnabled() {
		return isEnabled;
	}
	/**
	 * This flag is held only in memory; AppPrefs.setEnabled keeps the stored copy.
	 */
	public static void setEnabled(boolean isEnabled) {
		GlobalApplication.isEnabled = isEnabled;
	}
}
