/*
 * Exercises the app's storage against a real SQLite file under Robolectric: rows are inserted
 * straight into the file that DatabaseAdapter names, then read back through DatabaseAdapter's
 * queries. The first test expects both tables to exist before the test creates anything, and to
 * keep their rows when GlobalApplication.onCreate runs again. The last two tests cover AppPrefs
 * round trips through the USER PREFS preferences and the broadcast that
 * CommonUtilities.displayMessage sends.
 */
package org.talretix.analog.clock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Opens the same file DatabaseAdapter uses, so raw inserts here are seen by its queries.
	 */
	private SQLiteDatabase open() {
		return app.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
	}

	/**
	 * Fills all eight AppMaster columns by position, in the order the getters are asserted below,
	 * with status "1".
	 */
	private void addApp(SQLiteDatabase db, int amid, int daid) {
		db.execSQL("INSERT INTO AppMaster VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] { amid,
				daid, "pkg" + amid, "App " + amid, "icon", "full", "cat", "1" });
	}

	@Test
	public void startCreatesBothTablesAndKeepsTheirRows() {
		SQLiteDatabase db = open();
		Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN (?, ?)",
				new String[] { "AppMaster", "TodayTrandingMaster" });
		// Both tables are found although this test created neither, so they are made when the
		// application starts.
		assertEquals(2, tables.getCount());
		tables.close();
		addApp(db, 1, 8);
		db.close();

		((GlobalApplication) app).onCreate();

		// After a second onCreate the inserted row is still read, so start-up neither drops nor
		// empties the table.
		assertEquals(1, new DatabaseAdapter(app).getAppdata().size());
	}

	@Test
	public void getAppdataGivesOnlyThisMakersRowsInColumnOrder() {
		SQLiteDatabase db = open();
		addApp(db, 1, 8);
		addApp(db, 2, 9);
		db.close();

		ArrayList<AppDataBeans> apps = new DatabaseAdapter(app).getAppdata();

		// Of the two rows, only the one with daid 8 comes back.
		assertEquals(1, apps.size());
		AppDataBeans row = apps.get(0);
		assertEquals(List.of("1", "8", "pkg1", "App 1", "icon", "full", "cat", "1"),
				List.of(row.getAMID(), row.getDAID(), row.getPackageName(), row.getAppName(),
						row.getIconPath(), row.getFullScreenPath(), row.getCategory(), row.getStatus()));
	}

	@Test
	public void getTodayAppDataGivesAnAppOncePerListing() {
		SQLiteDatabase db = open();
		addApp(db, 1, 8);
		addApp(db, 2, 9);
		addApp(db, 3, 8);
		for (int amid : new int[] { 2, 1, 2 })
			db.execSQL("INSERT INTO TodayTrandingMaster VALUES (?, ?)", new Object[] { 1, amid });
		db.close();

		List<String> amids = new ArrayList<String>();
		for (AppDataBeans row : new DatabaseAdapter(app).getTodayAppData())
			amids.add(row.getAMID() + "/" + row.getAppName());
		// Sorted because the query's row order is not asserted; sort(null) uses the natural string
		// order.
		amids.sort(null);

		// App 2 appears twice because it is listed twice, so repeated listings are not merged.
		assertEquals(List.of("1/App 1", "2/App 2", "2/App 2"), amids);
	}

	@Test
	public void settingsAreReadBackByANewAppPrefs() {
		AppPrefs prefs = new AppPrefs(app);
		prefs.setDisclaimer_flag("true");
		prefs.setLastAMID("42");
		prefs.setSwidth(720);
		prefs.setSheight(1280);
		prefs.setBallloonheight(30);
		prefs.setBallloonwidth(40);
		prefs.setUpdate_flag(true);
		prefs.setClock(35);
		prefs.setEnabled(true);
		prefs.setmAppID(9);

		AppPrefs read = new AppPrefs(app);
		assertEquals(List.of("true", "42", 720, 1280, 30, 40, true, 35, true, 9),
				List.of(read.getDisclaimer_flag(), read.getLastAMID(), read.getSwidth(),
						read.getSheight(), read.getBallloonheight(), read.getBallloonwidth(),
						read.isUpdate_flag(), read.getClock(), read.isEnabled(), read.getmAppID()));
		// Reads the raw preferences to pin the file name USER PREFS and the key clock that the
		// face is stored under.
		assertEquals(35, app.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).getInt("clock", 0));
	}

	@Test
	public void displayMessageBroadcastsTheText() {
		CommonUtilities.displayMessage(app, "hello");

		// Robolectric records each sent broadcast; index 0 is the first one sent in this test.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, sent.getAction());
		assertEquals("hello", sent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}
}
