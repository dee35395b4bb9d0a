// Stand-in for the ad SDK's size (not served here): a width and height that scale together.
package com.appflood.f;

public class b {
	public float a;
	public float b;

	public b(int width, int height) {
		a = width;
		b = height;
	}

	public void a(float ratio) {
		a *= ratio;
		b *= ratio;
	}
}
