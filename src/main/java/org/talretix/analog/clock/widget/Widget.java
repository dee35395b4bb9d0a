/*
 * Drives a home-screen analog clock widget. The provider picks one of 36 clock layouts from the
 * stored clock choice and draws every widget with a click handler that opens MainActivityNew, then
 * starts UpdateService. The service registers TimeChangedReceiver for time ticks and for time and
 * time zone changes. Each of those broadcasts runs update(), which redraws the widget whose ID and
 * AppWidgetManager onUpdate last stored in GlobalApplication. If no manager is stored yet,
 * update() asks the provider for a full update by broadcast. The provider and service share the
 * static AppPrefs field and a counter that loads and shows an interstitial ad after 360 redraws
 * while online.
 */
package org.talretix.analog.clock.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

/**
 * Static fields carry the state shared with UpdateService, since a provider object lives only for
 * the one broadcast it handles.
 */
public class Widget extends AppWidgetProvider {

  /**
   * Assigned by displayAdMobInAd and read by displayInterstitial and the ad listener; null until
   * the first ad request.
   */
  public static InterstitialAd interstitial;

  static boolean ledIsOn = true;

  /**
   * Shared by onEnabled, onUpdate and UpdateService.update(), each of which replaces it with a
   * fresh AppPrefs before reading or writing.
   */
  static AppPrefs objPref;

  public Widget() {
        }

  /**
   * Called when the last widget instance is removed. Stopping the service triggers its onDestroy,
   * which unregisters the time receiver so ticks no longer redraw anything.
   */
  public void onDisabled(Context context) {
    super.onDisabled(context);
    Log.d("TAG", "disable method.");
    context.stopService(new Intent(context, Widget.UpdateService.class));
  }

  /**
   * Called when the first instance is placed. Any exception from the preference writes is
   * swallowed, so a failure leaves the enabled flags as they were.
   */
  public void onEnabled(Context context) {
    super.onEnabled(context);

    Log.e("TAG", "enable method.");

    try {
      objPref = new AppPrefs(context);
      objPref.setEnabled(true);
      GlobalApplication.setEnabled(true);
    } catch (Exception localException) {
    }
  }

  public void onAppWidgetOptionsChanged(Context context,
    AppWidgetManager appWidgetManager, int appWidgetId,
    Bundle newOptions) {
    int minWidth = newOptions
      .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
    int maxWidth = newOptions
      .getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
    int minHeight = newOptions
      .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
    int maxHeight = newOptions
      .getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
  }

  /**
   * Redraws every ID in appWidgetIds. The clock choice is read once before the loop, so all
   * widgets get the same layout. An exception anywhere is swallowed and ends the pass, leaving
   * later widgets undrawn and the service not started.
   */
  public void onUpdate(Context context, AppWidgetManager appWidgetManager,
    int[] appWidgetIds) {
    super.onUpdate(context, appWidgetManager, appWidgetIds);
    try {
      // Falls back to the application context so the rest of the pass still has a context when the
      // caller passes null.
      if (context == null)
        context = GlobalApplication.get();

      objPref = new AppPrefs(context);
      int clockid = objPref.getClock();
      objPref.setEnabled(true);
      int count = appWidgetIds.length;
      // Default layout, kept when the stored clock id is outside 0 to 35. For example, id 7
      // selects clock_layout7, while id 40 matches no branch and draws clock_layout1.
      int layoutid = R.layout.clock_layout1;
      Log.d("TAG", "Updating Example Widgets.");

      GlobalApplication.setEnabled(true);

      for (int i = 0; i < count; i++) {
        int appWidgetId = appWidgetIds[i];

        Intent intent = new Intent(context, MainActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // One request code per widget, so each widget's intent keeps its own appWidgetId extra.
        PendingIntent pb = PendingIntent.getActivity(context, appWidgetId, intent, 0);

        // Each pass overwrites the stored ID, so after the loop the prefs and GlobalApplication
        // hold the last ID in appWidgetIds. UpdateService.update() reads that ID back through
        // getmAppId().
        objPref.setmAppID(appWidgetId);

        GlobalApplication.setmAppId(appWidgetId);
        // update() checks this stored manager, and while it is null it broadcasts a request for a
        // full update instead.
        GlobalApplication.setmAppManager(appWidgetManager);

         if (clockid == 0) {
                        layoutid = R.layout.clock_layout0;
                    }
                     else if (clockid == 1) {
                        layoutid = R.layout.clock_layout1;
                    }
                    else if (clockid == 2) {
                        layoutid = R.layout.clock_layout2;
                    }
                    else if (clockid == 3) {
                        layoutid = R.layout.clock_layout3;
                    }
                    else if (clockid == 4) {
                        layoutid = R.layout.clock_layout4;
                    }
                    else if (clockid == 5) {
                        layoutid = R.layout.clock_layout5;
                    }
                    else if (clockid == 6) {
                        layoutid = R.layout.clock_layout6;
                    }
                    else if (clockid == 7) {
                        layoutid = R.layout.clock_layout7;
                    }
                    else if (clockid == 8) {
                        layoutid = R.layout.clock_layout8;
                    }
                    else if (clockid == 9) {
                        layoutid = R.layout.clock_layout9;
                    }
                    else if (clockid == 10) {
                        layoutid = R.layout.clock_layout10;
                    }
                    else if (clockid == 11) {
                        layoutid = R.layout.clock_layout11;
                    }
                    else if (clockid == 12) {
                        layoutid = R.layout.clock_layout12;
                    }
                    else if (clockid == 13) {
                        layoutid = R.layout.clock_layout13;
                    }
                    else if (clockid == 14) {
                        layoutid = R.layout.clock_layout14;
                    }
                    else if (clockid == 15) {
                        layoutid = R.layout.clock_layout15;
                    }
                    else if (clockid == 16) {
                        layoutid = R.layout.clock_layout16;
                    }
                    else if (clockid == 17) {
                        layoutid = R.layout.clock_layout17;
                    }
                    else if (clockid == 18) {
                        layoutid = R.layout.clock_layout18;
                    }
                    else if (clockid == 19) {
                        layoutid = R.layout.clock_layout19;
                    }
                    else if (clockid == 20) {
                        layoutid = R.layout.clock_layout20;
                    }
                    else if (clockid == 21) {
                        layoutid = R.layout.clock_layout21;
                    }
                    else if (clockid == 22) {
                        layoutid = R.layout.clock_layout22;
                    }
                    else if (clockid == 23) {
                        layoutid = R.layout.clock_layout23;
                    }
                    else if (clockid == 24) {
                        layoutid = R.layout.clock_layout24;
                    }
                    else if (clockid == 25) {
                        layoutid = R.layout.clock_layout25;
                    }
                    else if (clockid == 26) {
                        layoutid = R.layout.clock_layout26;
                    }
                    else if (clockid == 27) {
                        layoutid = R.layout.clock_layout27;
                    }
                    else if (clockid == 28) {
                        layoutid = R.layout.clock_layout28;
                    }
                    else if (clockid == 29) {
                        layoutid = R.layout.clock_layout29;
                    }
                    else if (clockid == 30) {
                        layoutid = R.layout.clock_layout30;
                    }
                    else if (clockid == 31) {
                        layoutid = R.layout.clock_layout31;
                    }
                    else if (clockid == 32) {
                        layoutid = R.layout.clock_layout32;
                    }
                    else if (clockid == 33) {
                        layoutid = R.layout.clock_layout33;
                    }
                     else if (clockid == 34) {
                        layoutid = R.layout.clock_layout34;
                    }
                     else if (clockid == 35) {
                        layoutid = R.layout.clock_layout35;
                    }
              

        // The full update replaces the widget's views and installs the click handler that opens
        // MainActivityNew with this widget's ID.
        RemoteViews updateViews = new RemoteViews(context.getPackageName(),
          layoutid);
        updateViews.setOnClickPendingIntent(R.id.Widget, pb);

        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
        // The partial update that follows reuses the same layout, so the click handler set just
        // above stays in place.
        updateAppWidget(appWidgetManager, appWidgetId, layoutid);
      }
      // The service's time receiver keeps the widget current from now on.
      context.startService(new Intent(context, UpdateService.class));
    } catch (Exception e) {
    }
  }

  /**
   * Static so the service can call it without a Context. It takes the package name from the
   * application and attaches no click handler, so it only updates partially and the host keeps the
   * handler of the last full update.
   */
  public static void updateAppWidget(AppWidgetManager appWidgetManager,
    int appWidgetId, int layoutid) {
    Log.e("TAG", "Widget is called..");
    GlobalApplication.setEnabled(true);
    RemoteViews updateViews = new RemoteViews(GlobalApplication
      .get().getPackageName(), layoutid);

    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, updateViews);
  }

  public static void displayAdMobInAd(Context context) {

    try {

      // Each call builds a new InterstitialAd, replacing any earlier one, and any exception from
      // construction or setting the unit ID is swallowed.
      interstitial = new InterstitialAd(context);
      interstitial.setAdUnitId(GlobalApplication.AM_KEY);

    } catch (NullPointerException e) {
    } catch (Exception e) {
    }
    // The load runs asynchronously, and its outcome reaches the listener set next.
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitial.loadAd(adRequest);
    // Show the interstitial as soon as it has loaded
    interstitial.setAdListener(new AdListener() {
      public void onAdClosed() {
        super.onAdClosed();
      }

      // A failed load only calls the superclass, so nothing is shown and no retry is made.
      public void onAdFailedToLoad(int errorCode) {

        super.onAdFailedToLoad(errorCode);
      }

      public void onAdLeftApplication() {
        super.onAdLeftApplication();
      }

      public void onAdLoaded() {
        super.onAdLoaded();
        Widget.displayInterstitial();
      }

      public void onAdOpened() {
        super.onAdOpened();
      }
    });
  }

  /**
   * Shows the ad only once it has loaded, so a call made before then does nothing.
   */
  public static void displayInterstitial() {

    if (interstitial.isLoaded()) {
      interstitial.show();
    }
  }

  /**
   * Keeps the time receiver alive. The receiver is registered in onCreate and unregistered in
   * onDestroy, and the service is stopped by onDisabled.
   */
  public static final class UpdateService extends Service {
    /**
     * onStart calls update() only for an intent carrying exactly this action.
     */
    static final String ACTION_UPDATE = "org.talretix.analog.clock.widget.action.UPDATE";
    /**
     * Built with this service, so every broadcast it receives calls update() on this instance.
     */
    private final BroadcastReceiver mTimeChangedReceiver = new TimeChangedReceiver(
      this);
    private Calendar mCalendar;
    private String mDateFormat;
    private String mTimeFormat;
    private String mAM;
    private String mPM;
    private static final String FORMAT_12_HOURS = "h:mm";
    private static final String FORMAT_24_HOURS = "kk:mm";

    /**
     * Built once in the static block. ACTION_TIME_TICK arrives each minute, but only to receivers
     * registered at run time, which is why onCreate registers the receiver in code.
     */
    private static final IntentFilter sIntentFilter;
    /**
     * Fallback source of an intent in onStart when the system passes null.
     */
    static Activity act;
    /**
     * Static, so it counts update() calls across service instances for the life of the process.
     * With only minute ticks arriving, 360 calls take about six hours.
     */
    static int addCount = 0;
    static {
      sIntentFilter = new IntentFilter();
      sIntentFilter.addAction(Intent.ACTION_TIME_TICK);
      sIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
      sIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
    }

    public void onCreate() {

      super.onCreate();
      try {
        // A registration failure is swallowed, which leaves the service running with no
        // time-driven redraws.
        registerReceiver(mTimeChangedReceiver, sIntentFilter);
      } catch (Exception e) {
      }

    }

    public void onDestroy() {
      super.onDestroy();
      try {
        // Swallows the exception thrown when the receiver is not registered, for example after
        // registration in onCreate failed.
        unregisterReceiver(mTimeChangedReceiver);
      } catch (Exception e) {
      }
    }

    /**
     * onUpdate starts the service with an intent that has no action, so that start does not call
     * update() and redraws come from the time receiver. With a null intent and no act, getAction()
     * throws, and the catch ignores the start.
     */
    public void onStart(Intent intent, int startId) {

      super.onStart(intent, startId);
      try {
      if (ACTION_UPDATE.equals((intent == null && act != null ? act.getIntent()
        : intent).getAction()))
        update();
            } catch (Exception e) {
            }
    }

    /**
     * Started service only; binding is not supported, so bind requests get null.
     */
    public IBinder onBind(Intent intent) {
      return null;
    }

    /**
     * Redraws one widget from state the provider stored: the clock choice in AppPrefs, and the
     * widget ID and manager in GlobalApplication. It runs inside the receiver's onReceive on the
     * main thread.
     */
    final void update() {

      Log.d("TAG", "Updating is called");
      objPref = new AppPrefs(GlobalApplication.get());

      int clockid = objPref.getClock();

      // Same mapping as onUpdate: ids 0 to 35 select clock_layout0 to clock_layout35, and any
      // other id keeps clock_layout1.
      int layoutid = R.layout.clock_layout1;
    
    
  
      // The request carries every ID of this provider, so onUpdate redraws all of them and stores
      // a manager for later calls.
      if (GlobalApplication.getmAppManager() == null) {
        Intent i = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, GlobalApplication.get(), Widget.class);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(GlobalApplication.get()).getAppWidgetIds(new ComponentName(GlobalApplication.get(), Widget.class)));
        GlobalApplication.get().sendBroadcast(i);

      }

      Intent intent = new Intent(GlobalApplication.get(),MainActivityNew.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The request code and the extra both use the stored ID, matching the pending intent
      // onUpdate built for that widget.
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, GlobalApplication.getmAppId());

      PendingIntent pb = PendingIntent.getActivity(GlobalApplication.get(), GlobalApplication.getmAppId(), intent, 0);

       if (clockid == 0) {
                        layoutid = R.layout.clock_layout0;
                    }
                     else if (clockid == 1) {
                        layoutid = R.layout.clock_layout1;
                    }
                    else if (clockid == 2) {
                        layoutid = R.layout.clock_layout2;
                    }
                    else if (clockid == 3) {
                        layoutid = R.layout.clock_layout3;
                    }
                    else if (clockid == 4) {
                        layoutid = R.layout.clock_layout4;
                    }
                    else if (clockid == 5) {
                        layoutid = R.layout.clock_layout5;
                    }
                    else if (clockid == 6) {
                        layoutid = R.layout.clock_layout6;
                    }
                    else if (clockid == 7) {
                        layoutid = R.layout.clock_layout7;
                    }
                    else if (clockid == 8) {
                        layoutid = R.layout.clock_layout8;
                    }
                    else if (clockid == 9) {
                        layoutid = R.layout.clock_layout9;
                    }
                    else if (clockid == 10) {
                        layoutid = R.layout.clock_layout10;
                    }
                    else if (clockid == 11) {
                        layoutid = R.layout.clock_layout11;
                    }
                    else if (clockid == 12) {
                        layoutid = R.layout.clock_layout12;
                    }
                    else if (clockid == 13) {
                        layoutid = R.layout.clock_layout13;
                    }
                    else if (clockid == 14) {
                        layoutid = R.layout.clock_layout14;
                    }
                    else if (clockid == 15) {
                        layoutid = R.layout.clock_layout15;
                    }
                    else if (clockid == 16) {
                        layoutid = R.layout.clock_layout16;
                    }
                    else if (clockid == 17) {
                        layoutid = R.layout.clock_layout17;
                    }
                    else if (clockid == 18) {
                        layoutid = R.layout.clock_layout18;
                    }
                    else if (clockid == 19) {
                        layoutid = R.layout.clock_layout19;
                    }
                    else if (clockid == 20) {
                        layoutid = R.layout.clock_layout20;
                    }
                    else if (clockid == 21) {
                        layoutid = R.layout.clock_layout21;
                    }
                    else if (clockid == 22) {
                        layoutid = R.layout.clock_layout22;
                    }
                    else if (clockid == 23) {
                        layoutid = R.layout.clock_layout23;
                    }
                    else if (clockid == 24) {
                        layoutid = R.layout.clock_layout24;
                    }
                    else if (clockid == 25) {
                        layoutid = R.layout.clock_layout25;
                    }
                    else if (clockid == 26) {
                        layoutid = R.layout.clock_layout26;
                    }
                    else if (clockid == 27) {
                        layoutid = R.layout.clock_layout27;
                    }
                    else if (clockid == 28) {
                        layoutid = R.layout.clock_layout28;
                    }
                    else if (clockid == 29) {
                        layoutid = R.layout.clock_layout29;
                    }
                    else if (clockid == 30) {
                        layoutid = R.layout.clock_layout30;
                    }
                    else if (clockid == 31) {
                        layoutid = R.layout.clock_layout31;
                    }
                    else if (clockid == 32) {
                        layoutid = R.layout.clock_layout32;
                    }
                    else if (clockid == 33) {
                        layoutid = R.layout.clock_layout33;
                    }
                     else if (clockid == 34) {
                        layoutid = R.layout.clock_layout34;
                    }
                     else if (clockid == 35) {
                        layoutid = R.layout.clock_layout35;
                    }
              

      Log.e("TAG", "Clock id: " + clockid);

      RemoteViews updateViews = new RemoteViews(GlobalApplication.get().getPackageName(),layoutid);
      updateViews.setOnClickPendingIntent(R.id.Widget, pb);

      // A null manager here throws, and the caller's catch drops this pass; the broadcast above
      // has the provider redraw every widget instead.
      GlobalApplication.getmAppManager().updateAppWidget(GlobalApplication.getmAppId(),updateViews);

      // Follows the full update with a partial one, as onUpdate does.
      Widget.updateAppWidget(GlobalApplication.getmAppManager(),GlobalApplication.getmAppId(), layoutid);

      ConnectionDetector cd = new ConnectionDetector(
        GlobalApplication.get());
      // Incremented before the check, so the 360th call is the one that can show the ad. If the
      // device is offline at that call, the count moves past 360 and the equality does not hold
      // again.
      addCount++;

      // Show an interstitial once, after 360 updates, when online
      if (addCount == 360 && cd.isConnectingToInternet()) {
        Widget.displayAdMobInAd(GlobalApplication.get());
      }


    }
  }

  // Refreshes the widget on every time tick, time change or time zone change
  static class TimeChangedReceiver extends BroadcastReceiver {
        /**
         * The service this receiver was built for; onReceive calls update() on that instance
         * whatever the action.
         */
        final UpdateService service;

        TimeChangedReceiver(final UpdateService aService) {
            super();
            service = aService;
        }

        /**
         * Any exception from update(), such as one thrown for a missing manager, is swallowed so
         * the receiver survives, and the next broadcast tries again.
         */
        public void onReceive(final Context context, final Intent aIntent) {
            try {
                aIntent.getAction();
                service.update();
            } catch (Exception e) {
            }
        }
    }
}
