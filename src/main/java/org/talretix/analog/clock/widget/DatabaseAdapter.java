/*
 * Creates and reads a local SQLite database of app records. createDatabase makes the AppMaster and
 * TodayTrandingMaster tables. getAppdata lists the AppMaster rows whose DAID equals
 * CommonUtilities.DAID, and getTodayAppData lists the AppMaster rows joined to TodayTrandingMaster
 * by AMID. Each method opens the database into the shared static myDatabase and closes it in
 * finally, so no connection stays open between calls.
 */
package org.talretix.analog.clock.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DatabaseAdapter {
	/**
	 * This column order is the index order that both readers pass to AppDataBeans.
	 */
	private static final String CREATE_AppMaster = "CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER ,PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);";
	private static final String CREATE_TodayTrandingMaster = "CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);";
	public static final String DATABASE_NAME = "callerscreen.db";
	/**
	 * Both fields are static, so every adapter uses the context and connection of the last call
	 * that set them.
	 */
	static SQLiteDatabase myDatabase;
	private static Context context;
	public String TAG = "DatabaseAdapter";
	public DatabaseAdapter(Context context) {
		// Assigning the static field replaces the context for all existing adapters as well.
		this.context = context;	
	}
	public void createDatabase() {
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);
			// CREATE TABLE IF NOT EXISTS makes repeated calls leave existing tables and rows in
			// place, so this can run on every app start.
			myDatabase.execSQL(CREATE_AppMaster);
			myDatabase.execSQL(CREATE_TodayTrandingMaster);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{	
			myDatabase.close();
		}
	}
	
	public ArrayList<AppDataBeans> getAppdata() {
		ArrayList<AppDataBeans> appDataBeanses = new ArrayList<AppDataBeans>();
		String query = "SELECT * FROM AppMaster WHERE DAID=?";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);
			// The DAID value is bound as text. Against the INTEGER column, SQLite converts the
			// string "8" so that it matches the stored 8.
			Cursor resultset = myDatabase.rawQuery(query, new String[] { CommonUtilities.DAID });
			while (resultset.moveToNext()) {
				// Indexes 0 to 7 follow the AppMaster column order, which matches the
				// constructor's parameter order.
				appDataBeanses.add(new AppDataBeans(	resultset.getString(0),
						resultset.getString(1),
						resultset.getString(2),
						resultset.getString(3),
						resultset.getString(4),
						resultset.getString(5),
						resultset.getString(6),
						resultset.getString(7)));

			}
			resultset.close();

		} catch (Exception e) {
			// On failure, the rows read so far are returned, which may be an empty list.
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
		return appDataBeanses;
	
		
	}
	
	public ArrayList<AppDataBeans> getTodayAppData() {
		ArrayList<AppDataBeans> appDataBeanses = new ArrayList<AppDataBeans>();
		// An AMID listed twice in TodayTrandingMaster yields the app twice. Trending rows with no
		// matching AppMaster row are dropped by the join.
		String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);
			Cursor resultset = myDatabase.rawQuery(query, null);
			while (resultset.moveToNext()) {
				appDataBeanses.add(new AppDataBeans(	resultset.getString(0),
						resultset.getString(1),
						resultset.getString(2),
						resultset.getString(3),
						resultset.getString(4),
						resultset.getString(5),
						resultset.getString(6),
						resultset.getString(7)));

			}
			resultset.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDatabase.close();
		}
		return appDataBeanses;
	
	
		
	}
}
