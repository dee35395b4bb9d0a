/*
 * Drives the two screens through Robolectric. Instruction must show its steps text and, on the
 * continue button, start MainActivityNew and finish. MainActivityNew must list 36 faces, and a row
 * click must store the face, start Widget.UpdateService with ACTION_UPDATE and finish.
 */
package org.talretix.analog.clock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void instructionShowsStepsAndContinueOpensChooser() {
		Instruction activity = Robolectric.setupActivity(Instruction.class);
		String text = ((TextView) activity.findViewById(R.id.textDesc)).getText().toString();
		assertTrue(text.startsWith("To add the widget"));

		activity.findViewById(R.id.btnCountinue).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pickingAFaceStoresItAndRedrawsTheWidget() {
		MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class,
				new Intent().putExtra("appWidgetId", 4)).setup().get();
		ListView list = activity.findViewById(R.id.lstClocks);
		assertEquals(36, list.getAdapter().getCount());
		// Item 35 is the last row, and its label carries its index.
		assertEquals("Clock 35", list.getAdapter().getItem(35));

		// A null view still reaches the listener; position 17 is what gets stored.
		list.performItemClick(null, 17, 17);

		assertEquals(17, new AppPrefs(RuntimeEnvironment.getApplication()).getClock());
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(Widget.UpdateService.class.getName(), service.getComponent().getClassName());
		assertEquals(Widget.UpdateService.ACTION_UPDATE, service.getAction());
		assertTrue(activity.isFinishing());
	}
}
