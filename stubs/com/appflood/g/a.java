// Stand-in for the ad SDK's card view base (not served here): the fields its card f draws.
package com.appflood.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public abstract class a extends View {
	/** title */
	protected String a;
	/** description */
	protected String b;
	/** image */
	protected Bitmap c;

	public a(Context context) {
		super(context);
	}
}
