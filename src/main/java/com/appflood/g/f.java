package com.appflood.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public final class f extends a {

	private RectF cardRect;
	private RectF imageRect;
	private Rect buttonRect;

	private com.appflood.f.b imageSize = new com.appflood.f.b(421, 206);
	private com.appflood.f.b buttonSize = new com.appflood.f.b(104, 40);

	private int imageInset = 13;
	private float titleTextSize = 20;
	private int descriptionTextSize = 16;
	private int n = 25;

	private Paint cardPaint = new Paint();

	private int margin;

	/**
	 * Every size is scaled by ratio and then cut to an int. With ratio 1.5, imageInset becomes 19
	 * (from 19.5) and descriptionTextSize becomes 24.
	 */
	public f(Context context, float ratio, int margin_) {

		super(context);

		this.imageSize.a(ratio);
		this.buttonSize.a(ratio);

		this.imageInset = (int) (imageInset * ratio);
		// The int cast drops the fraction from this float text size, so 20 * 1.5 gives 30 and 20 *
		// 1.3 gives 26.
		this.titleTextSize = (int) (titleTextSize * ratio);
		this.descriptionTextSize = (int) (descriptionTextSize * ratio);
		this.n = (int) (n * ratio);

		this.margin = (int) (margin_ * ratio);

		// The download runs apart from layout. buttonImage stays null until the success callback
		// sets it.
		com.appflood.b.b loader = new com.appflood.b.b(com.appflood.c.e.w + com.appflood.c.e.e_2, (byte) 0);
		loader.a(new com.appflood.b.b.a() {
			@Override
			public final void a(com.appflood.b.b task) {
				buttonImage = task.d();
			}

			@Override
			public final void a(com.appflood.b.b task, int status) {
				com.appflood.f.j.e("failed to download download png");
			}
		});
		loader.f();
	}

	private Bitmap buttonImage;

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		try {

			// The outer card is inset by margin on every side. For example, width 300 with margin 10
			// gives left 10 and right 290.
			int left = margin;
			int top = margin;
			int right = getWidth() + left - margin * 2;
			int bottom = getHeight() + top - margin * 2;

			cardRect = new RectF(left, top, right, bottom);

			// The top is offset by imageInset but the bottom is not, so the image is
			// imageSize.b - imageInset tall.
			imageRect = new RectF(left + imageInset, top + imageInset,
					left + imageInset + (int) imageSize.a, top + (int) imageSize.b);

			// button rect sits at the right edge, vertically centered below the image
			left = (int) (imageRect.right + 2 - (int) buttonSize.a);
			// Example: imageRect.bottom 216, bottom 300 and buttonSize.b 40 give
			// top 216 + (84 - 40) / 2 = 238.
			top = (int) (imageRect.bottom + (bottom - imageRect.bottom - (int) buttonSize.b) / 2);
			right = (int) imageRect.right + 2;
			bottom = top + (int) buttonSize.b;

			buttonRect = new Rect(left, top, right, bottom);

			cardPaint.setColor(0xfff7f8fd);
			cardPaint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(cardRect, 3, 3, cardPaint);

			if (c != null) {
				canvas.drawBitmap(c, null, imageRect, null);
			}

			Paint paint = new Paint();
			paint.setAntiAlias(true);

			paint.setColor(0xff555f74);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(titleTextSize);

			paint.setTextAlign(Paint.Align.LEFT);

			if (a != null) {
				Rect r = new Rect();
				paint.getTextBounds(a, 0, a.length(), r);
				// The baseline sits two thirds of the text height below the button top.
				canvas.drawText(a, imageRect.left, buttonRect.top + (r.height() << 1) / 3, paint);
			}
			if (b != null) {
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(descriptionTextSize);
				canvas.drawText(b, imageRect.left, buttonRect.bottom, paint);
			}

			// The button is drawn last so it covers any text that overlaps it.
			canvas.drawBitmap(buttonImage, null, buttonRect, null);
		}catch(Throwable tr){
		}
	}
}
