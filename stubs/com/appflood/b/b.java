// Stand-in for the ad SDK's download task (not served here): reads the URL off the main thread and
// decodes it as an image.
package com.appflood.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class b {

	public interface a {
		void a(b task);

		void a(b task, int status);
	}

	private final String url;
	private a listener;
	private Bitmap bitmap;

	public b(String url, byte type) {
		this.url = url;
	}

	public void a(a listener) {
		this.listener = listener;
	}

	public void f() {
		new Thread(new Runnable() {
			public void run() {
				int status = -1;
				try {
					URLConnection connection = new URL(url).openConnection();
					if (connection instanceof HttpURLConnection)
						status = ((HttpURLConnection) connection).getResponseCode();
					InputStream in = connection.getInputStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
				}
				if (bitmap != null)
					listener.a(b.this);
				else
					listener.a(b.this, status);
			}
		}).start();
	}

	public Bitmap d() {
		return bitmap;
	}
}
