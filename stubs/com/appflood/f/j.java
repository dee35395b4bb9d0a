// Stand-in for the ad SDK's logger (not served here).
package com.appflood.f;

import android.util.Log;

public class j {
	public static void e(String message) {
		Log.e("appflood", message);
	}
}
