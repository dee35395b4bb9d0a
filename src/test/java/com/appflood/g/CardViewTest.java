/*
 * Renders a card view into bitmaps under Robolectric's native graphics mode, so pixel colours are
 * real, and checks them at chosen points. The first test points the base address w at a cache
 * folder holding a red PNG under the name e_2, so the button image is fetched through a file: URI,
 * not a network. The second points w at a folder that does not exist, and expects the logged
 * failure and only background where a button would be.
 */
package com.appflood.g;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardViewTest {

	/**
	 * One colour over all 8 by 8 pixels, so any scaled copy keeps that colour and one sample
	 * identifies it.
	 */
	private static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void drawsCardImageAndTheFetchedButtonAtTheScaledSizes() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "server");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, com.appflood.c.e.e_2))) {
			solid(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// toURI of an existing directory ends with a slash, so appending e_2 gives a valid file
		// URL.
		com.appflood.c.e.w = dir.toURI().toString();

		f card = new f(RuntimeEnvironment.getApplication(), 1.5f, 0);
		card.c = solid(Color.BLUE);
		card.layout(0, 0, 700, 400);
		Bitmap shown = Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888);
		// The button image arrives off the main thread: draw until it is there.
		for (int tries = 0; tries < 100 && shown.getPixel(574, 354) != Color.RED; tries++) {
			// At most 100 tries of 50 ms, about five seconds, before the assertion reports the
			// miss.
			Thread.sleep(50);
			card.draw(new Canvas(shown));
		}

		// Scaled by 1.5: image 19,19 to 650,309; button 496,324 to 652,384.
		assertEquals(Color.RED, shown.getPixel(574, 354));
		assertEquals(Color.BLUE, shown.getPixel(640, 300));
		// These points lie outside both the image and the button, so the colour read there is the
		// background.
		assertEquals(0xfff7f8fd, shown.getPixel(10, 10));
		assertEquals(0xfff7f8fd, shown.getPixel(490, 354));
	}

	@Test
	public void aFailedDownloadIsLoggedAndNoButtonIsDrawn() throws Exception {
		// This folder does not exist, so toURI adds no trailing slash and one is appended by hand;
		// the URL then names a missing file.
		com.appflood.c.e.w = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none").toURI() + "/";

		f card = new f(RuntimeEnvironment.getApplication(), 1, 0);
		// The log is polled, not the canvas, because a failed fetch draws nothing to wait for.
		for (int tries = 0; tries < 100 && ShadowLog.getLogsForTag("appflood").isEmpty(); tries++)
			Thread.sleep(50);

		assertEquals("failed to download download png", ShadowLog.getLogsForTag("appflood").get(0).msg);
		card.layout(0, 0, 500, 300);
		Bitmap shown = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
		card.draw(new Canvas(shown));
		assertEquals(0xfff7f8fd, shown.getPixel(384, 253));
	}
}
