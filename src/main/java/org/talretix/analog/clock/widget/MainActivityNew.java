/*
 * Lists 36 faces labelled Clock 0 to Clock 35, so a row's list position is the face index itself.
 * The tap handler saves that index before it starts the update service, so the redraw reads the
 * new face, and then closes the screen.
 */
package org.talretix.analog.clock.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The clock face chooser. Picking face N stores it with AppPrefs.setClock and asks
 * Widget.UpdateService to redraw the widget at once.
 */
public class MainActivityNew extends Activity {

	ListView lstClocks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws when a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_new);

		// The count 36 fixes the valid face indexes at 0 to 35; the widget tests show a stored 36
		// falling back to face 1.
		String[] clocks = new String[36];
		for (int i = 0; i < clocks.length; i++)
			clocks[i] = "Clock " + i;

		lstClocks = findViewById(R.id.lstClocks);
		lstClocks.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, clocks));

		lstClocks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position is stored as it is, so tapping row 17 stores face 17.
				new AppPrefs(MainActivityNew.this).setClock(position);
				Intent i = new Intent(MainActivityNew.this, Widget.UpdateService.class);
				i.setAction(Widget.UpdateService.ACTION_UPDATE);
				startService(i);
				finish();
			}
		});
	}
}
