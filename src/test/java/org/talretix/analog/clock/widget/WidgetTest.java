/*
 * Tests the widget provider and its update service through Robolectric's app-widget manager
 * shadow, which builds a view from each widget's RemoteViews. A face is identified by the
 * background colour its layout inflates to, so comparing colours checks which clock_layoutN is
 * shown. The tests cover placing and tapping widgets, the service redrawing on time ticks and
 * update starts until the widget is disabled, and the counter that shows an interstitial on the
 * 360th update only when online. Static fields of Widget and GlobalApplication are set at the
 * start of the tests that depend on them.
 */
package org.talretix.analog.clock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/** The background colour of a face, as its layout gives it. */
	private int face(int layout) {
		// Inflates the layout on its own as a reference, so no test needs to know the colours
		// themselves.
		return ((ColorDrawable) LayoutInflater.from(app).inflate(layout, null).getBackground()).getColor();
	}

	private int shown(int widgetId) {
		// The shadow's view for the widget comes from its latest RemoteViews.
		return ((ColorDrawable) widgets.getViewFor(widgetId).getBackground()).getColor();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// sendBroadcast only queues delivery; idling the main looper runs the receivers before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void placingDrawsTheChosenFaceRecordsTheLastIdAndStartsTheService() {
		new AppPrefs(app).setClock(7);
		// createWidgets runs the provider's update for the new ids; the layout passed is only the
		// initial one, so the face seen comes from the stored 7.
		int[] ids = widgets.createWidgets(Widget.class, R.layout.clock_layout1, 2);

		assertEquals(face(R.layout.clock_layout7), shown(ids[0]));
		assertEquals(face(R.layout.clock_layout7), shown(ids[1]));
		// Of the two ids, the later one is recorded.
		assertEquals(ids[1], new AppPrefs(app).getmAppID());
		assertEquals(ids[1], GlobalApplication.getmAppId());
		assertTrue(new AppPrefs(app).isEnabled());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(Widget.UpdateService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void aStoredFaceOutsideTheRangeFallsBackToTheSecondFace() {
		// 36 is one past the last face, Clock 35.
		new AppPrefs(app).setClock(36);
		int id = widgets.createWidget(Widget.class, R.layout.clock_layout0);

		// The fallback is face 1, not the first face, 0.
		assertEquals(face(R.layout.clock_layout1), shown(id));
	}

	@Test
	public void tappingAWidgetOpensTheChooserForThatWidget() {
		int[] ids = widgets.createWidgets(Widget.class, R.layout.clock_layout1, 2);

		// The second widget is tapped, so a shared or first-widget id would fail the check below.
		widgets.getViewFor(ids[1]).performClick();

		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivityNew.class.getName(), opened.getComponent().getClassName());
		assertEquals(ids[1], opened.getIntExtra("appWidgetId", -1));
	}

	@Test
	public void aHostThatRebuildsFromTheLastUpdateKeepsTheTapAfterPlacingAndTicks() {
		// The shadow now rebuilds each view from only the newest RemoteViews, so an update that
		// left out the click handler would lose the tap.
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		int id = widgets.createWidget(Widget.class, R.layout.clock_layout1);
		widgets.getViewFor(id).performClick();
		assertEquals(id, shadowOf(app).getNextStartedActivity().getIntExtra("appWidgetId", -1));

		Robolectric.buildService(Widget.UpdateService.class,
				new Intent(Widget.UpdateService.ACTION_UPDATE)).create().startCommand(0, 1);
		// A second tap after the service's redraw checks that the redraw kept the handler.
		widgets.getViewFor(id).performClick();
		assertEquals(id, shadowOf(app).getNextStartedActivity().getIntExtra("appWidgetId", -1));
	}

	@Test
	public void withNoManagerInMemoryTheServiceHasTheProviderRedraw() {
		int id = widgets.createWidget(Widget.class, R.layout.clock_layout1);
		// With no manager held by GlobalApplication, the service must still bring face 12 onto the
		// widget.
		GlobalApplication.setmAppManager(null);
		new AppPrefs(app).setClock(12);

		Robolectric.buildService(Widget.UpdateService.class,
				new Intent(Widget.UpdateService.ACTION_UPDATE)).create().startCommand(0, 1);
		// The face is checked only after queued main-looper work has run.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(face(R.layout.clock_layout12), shown(id));
	}

	@Test
	public void enablingStoresTheFlag() {
		// Cleared first so the assertion sees the value the enable broadcast set, not one left by
		// an earlier test.
		GlobalApplication.setEnabled(false);

		// setClass makes the broadcast explicit, so it reaches Widget.
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, Widget.class));

		assertTrue(new AppPrefs(app).isEnabled());
		assertTrue(GlobalApplication.isEnabled());
	}

	@Test
	public void theServiceRedrawsOnTicksAndUpdateStartsUntilItIsStopped() {
		int id = widgets.createWidget(Widget.class, R.layout.clock_layout1);
		ServiceController<Widget.UpdateService> service = Robolectric.buildService(Widget.UpdateService.class,
				new Intent(app, Widget.UpdateService.class)).create().startCommand(0, 1);

		new AppPrefs(app).setClock(12);
		service.startCommand(0, 2);
		// A start with no action does not redraw: face 1 stays although 12 is stored.
		assertEquals(face(R.layout.clock_layout1), shown(id));
		broadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Once the service has started, a time tick applies the stored face.
		assertEquals(face(R.layout.clock_layout12), shown(id));

		new AppPrefs(app).setClock(20);
		// withIntent replaces the intent for later starts; ACTION_UPDATE redraws at once, without
		// waiting for a tick.
		service.withIntent(new Intent(Widget.UpdateService.ACTION_UPDATE)).startCommand(0, 3);
		assertEquals(face(R.layout.clock_layout20), shown(id));

		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, Widget.class));
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(Widget.UpdateService.class.getName(), stopped.getComponent().getClassName());
		// Robolectric only records the stop, so destroy runs onDestroy by hand; after it, a tick
		// leaves face 20 although 3 is stored.
		service.destroy();
		new AppPrefs(app).setClock(3);
		broadcast(new Intent(Intent.ACTION_TIME_TICK));
		assertEquals(face(R.layout.clock_layout20), shown(id));
	}

	@Test
	public void the360thUpdateOnlineShowsAnInterstitial() {
		widgets.createWidget(Widget.class, R.layout.clock_layout1);
		// Reset so the outcome does not depend on earlier tests.
		Widget.interstitial = null;
		// Each start adds one: 358 becomes 359 with no ad, and the second start reaches 360.
		Widget.UpdateService.addCount = 358;
		ServiceController<Widget.UpdateService> service = Robolectric.buildService(Widget.UpdateService.class,
				new Intent(Widget.UpdateService.ACTION_UPDATE)).create().startCommand(0, 1);
		assertNull(Widget.interstitial);

		service.startCommand(0, 2);

		assertTrue(Widget.interstitial.isLoaded());
		// InterstitialAd.show logs its ad unit, so this shows show ran with
		// GlobalApplication.AM_KEY as the unit id.
		assertEquals("show " + GlobalApplication.AM_KEY, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}

	@Test
	public void noInterstitialIsLoadedOffline() {
		widgets.createWidget(Widget.class, R.layout.clock_layout1);
		// With no active network the connection check reports offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Widget.interstitial = null;
		Widget.UpdateService.addCount = 359;

		Robolectric.buildService(Widget.UpdateService.class,
				new Intent(Widget.UpdateService.ACTION_UPDATE)).create().startCommand(0, 1);

		// The counter still reaches 360 offline, but no interstitial is created.
		assertEquals(360, Widget.UpdateService.addCount);
		assertNull(Widget.interstitial);
	}
}
