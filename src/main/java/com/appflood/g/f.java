package com.appflood.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public final class f extends a {

	private RectF g;
	private RectF h;
	private Rect i;

	private com.appflood.f.b e_2 = new com.appflood.f.b(421, 206);
	private com.appflood.f.b f_3 = new com.appflood.f.b(104, 40);

	private int j_2 = 13;
	private float l = 20;
	private int m = 16;
	private int n = 25;

	private Paint d = new Paint();

	private int k;

	/**
	 * Every size is scaled by ratio and then cut to an int. With ratio 1.5, j_2 becomes 19 (from
	 * 19.5) and m becomes 24.
	 */
	public f(Context context, float ratio, int margin_) {

		super(context);

		this.e_2.a(ratio);
		this.f_3.a(ratio);

		this.j_2 = (int) (j_2 * ratio);
		// The int cast drops the fraction from this float text size, so 20 * 1.5 gives 30 and 20 *
		// 1.3 gives 26.
		this.l = (int) (l * ratio);
		this.m = (int) (m * ratio);
		this.n = (int) (n * ratio);

		this.k = (int) (margin_ * ratio);

		// The download runs apart from layout. o stays null until the success callback sets it.
		com.appflood.b.b loader = new com.appflood.b.b(com.appflood.c.e.w + com.appflood.c.e.e_2, (byte) 0);
		final f self = this;
		loader.a(new com.appflood.b.b.a() {
			@Override
			public final void a(com.appflood.b.b task) {
				self.o = task.d();
			}

			@Override
			public final void a(com.appflood.b.b task, int status) {
				com.appflood.f.j.e("failed to download download png");
			}
		});
		loader.f();
	}

	private Bitmap o;

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		try {

			// The outer card is inset by k on every side. For example, width 300 with k 10 gives
			// left 10 and right 290.
			int left = k;
			int top = k;
			int right = (int) (getWidth() + left - k * 2);
			int bottom = (int) (getHeight() + top - k * 2);

			g = new RectF(left, top, right, bottom);

			// The top is offset by j_2 but the bottom is not, so the image is e_2.b - j_2 tall.
			h = new RectF(left + j_2, top + j_2, left + j_2 + (int) e_2.a, top + (int) e_2.b);

			// button rect sits at the right edge, vertically centered below the image
			left = (int) (h.right + 2 - (int) f_3.a);
			// Example: h.bottom 216, bottom 300 and f_3.b 40 give top 216 + (84 - 40) / 2 = 238.
			top = (int) (h.bottom + (bottom - h.bottom - (int) f_3.b) / 2);
			right = (int) h.right + 2;
			bottom = top + (int) f_3.b;

			i = new Rect(left, top, right, bottom);

			d.setColor(0xfff7f8fd);
			d.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(g, 3, 3, d);

			if (c != null) {
				canvas.drawBitmap(c, null, h, null);
			}

			Paint paint = new Paint();
			paint.setAntiAlias(true);

			paint.setColor(0xff555f74);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(l);

			paint.setTextAlign(Paint.Align.LEFT);

			if (a != null) {
				Rect r = new Rect();
				paint.getTextBounds(a, 0, a.length(), r);
				// The baseline sits two thirds of the text height below the button top.
				canvas.drawText(a, h.left, i.top + (r.height() << 1) / 3, paint);
			}
			if (b != null) {
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(m);
				canvas.drawText(b, h.left, i.bottom, paint);
			}

			// The button is drawn last so it covers any text that overlaps it.
			canvas.drawBitmap(o, null, i, null);
		}catch(Throwable tr){
		}
	}
}
