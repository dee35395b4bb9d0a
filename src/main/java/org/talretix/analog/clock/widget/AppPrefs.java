/*
 * Wraps the private preferences file named by USER_PREFS with typed getters and setters. Each
 * setter writes through the single editor created in the constructor and commits at once. Each
 * getter reads from storage and falls back to a fixed default. The getters and setters use their
 * own key strings, not the same-named public int and boolean fields, so those fields keep separate
 * in-memory values.
 */
package org.talretix.analog.clock.widget;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

	public static final String USER_PREFS = "USER PREFS";
	public SharedPreferences appSharedPref;
	public SharedPreferences.Editor prefEditor;

	  /**
	   * disclaimer_flag and LastAMID hold key names, not values; changing one of them changes
	   * which stored entry is read and written.
	   */
	  public String disclaimer_flag = "disclaimer_flag";
	  public int swidth,sheight;
	  public int clock;
	  public int  ballloonheight,ballloonwidth;
	  public boolean update_flag = false;
	  public int mAppID;
		public boolean isEnabled;
		public String LastAMID="AMID";
	public AppPrefs(Context activity) {
		appSharedPref = activity.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
		prefEditor = appSharedPref.edit();
	}

	/**
	 * The flag is stored as text, so callers compare against the string "false" rather than a
	 * boolean.
	 */
	public String getDisclaimer_flag() {
		return appSharedPref.getString(disclaimer_flag, "false");
	}

	public void setDisclaimer_flag(String _disclaimer_flag) {
		// commit writes synchronously on the caller's thread, so the value is stored before the
		// setter returns.
		prefEditor.putString(disclaimer_flag, _disclaimer_flag).commit();
	}

	public String getLastAMID() {
		return appSharedPref.getString(LastAMID, "");
	}

	public void setLastAMID(String _LastAMID) {
		prefEditor.putString(LastAMID, _LastAMID).commit();
	}
	
	
	/**
	 * The defaults of 480 by 800 apply until setSwidth and setSheight store a size.
	 */
	public int getSwidth() {
		return appSharedPref.getInt("swidth", 480);
	}

	public void setSwidth(int _swidth) {
		prefEditor.putInt("swidth", _swidth).commit();
	}
	
	public int getSheight() {
		return appSharedPref.getInt("sheight", 800);
	}

	public void setSheight(int _sheight) {
		prefEditor.putInt("sheight", _sheight).commit();
	}


	/**
	 * The key is "balloonheight", spelled differently from the method name; any code reading this
	 * entry directly must use the key.
	 */
	public int getBallloonheight() {
		return appSharedPref.getInt("balloonheight", 0);
	}

	public void setBallloonheight(int _ballloonheight) {
		prefEditor.putInt("balloonheight", _ballloonheight).commit();
	}
	
	public int getBallloonwidth() {
		return appSharedPref.getInt("balloonwidth", 0);
	}

	public void setBallloonwidth(int _ballloonwidth) {
		prefEditor.putInt("balloonwidth", _ballloonwidth).commit();
	}
	public boolean isUpdate_flag() {
		return appSharedPref.getBoolean("update_flag", false);
	}

	public void setUpdate_flag(boolean _update_flag) {
		prefEditor.putBoolean("update_flag", _update_flag).commit();
	}

	public int getClock() {
		return appSharedPref.getInt("clock", 1);
	}

	public void setClock(int _clock) {
		prefEditor.putInt("clock", _clock).commit();
	}
	
	/**
	 * The key is "enable". GlobalApplication.isEnabled is a separate in-memory flag and is not
	 * kept in sync by this class.
	 */
	public boolean isEnabled() {
		return appSharedPref.getBoolean("enable", false);
	}

	public void setEnabled(boolean _isEnabled) {
		prefEditor.putBoolean("enable", _isEnabled).commit();
	}
	
	public int getmAppID() {
		return appSharedPref.getInt("mappId", 0);
	}

	public void setmAppID(int _mAppID) {
		prefEditor.putInt("mappId", _mAppID).commit();
	}
}
