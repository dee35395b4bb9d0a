package org.talretix.analog.clock.widget;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

    static final String TAG = "Fire Clock HD";

    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "org.talretix.analog.clock.widget.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";

    static final String SERVER_URL = "http://app-server.example/ExtraApps/FireClockHD/appServices/registerGcm.php";

    public static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Only receivers registered for DISPLAY_MESSAGE_ACTION get this, and they read the text
        // from EXTRA_MESSAGE.
        context.sendBroadcast(intent);
    }
    /**
     * This is a string because it is passed as a query argument. Changing it changes which
     * AppMaster rows getAppdata returns.
     */
    public static String DAID = "8";
    /**
     * It already ends in "?", so query parameters are appended directly.
     */
    public static String SettingUrl = "http://settings.example/photoeditormaterials/AllApps/AppServices/getData.php?";
}
