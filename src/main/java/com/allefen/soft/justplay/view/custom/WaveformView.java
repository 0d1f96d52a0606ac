package com.allefen.soft.justplay.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class WaveformView extends View {

	private byte[] waveform = null;

	private float[] points = null;

	private Rect bounds = new Rect();

	private Paint paint = new Paint();

	public WaveformView(Context context) {
		super(context);

		resetPaint(1, Color.argb(255, 0, 0, 255), true);
	}

	private void resetPaint(float strokeWidth, int color, boolean antiAlised) {
		waveform = null;
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(color);
		paint.setAntiAlias(antiAlised);
	}

	public void setWaveform(byte[] waveform) {
		this.waveform = waveform;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (waveform != null) {
			// The buffer is reused across draws and only reallocated when it is too small; only
			// the current lines are drawn from it.
			if (points == null || points.length < waveform.length * 4) {
				points = new float[waveform.length * 4];
			}

			bounds.set(0, 0, getWidth(), getHeight() / 2);

			// Each segment joins sample j to j+1 as four floats; a waveform with one sample draws
			// nothing.
			for (int j = 0; j < waveform.length - 1; j++) {
				// The step is a float, so the line spans the whole width whatever the sample count.
				points[j * 4] = (float) bounds.width()
						/ (waveform.length - 1) * j;
				points[j * 4 + 1] = bounds.height() / 2
						+ (byte) (waveform[j] + 128) * (bounds.height() / 2 / 128f);
				points[j * 4 + 2] = (j + 1)
						* ((float) bounds.width() / (waveform.length - 1));
				points[j * 4 + 3] = bounds.height() / 2
						+ (byte) (waveform[j + 1] + 128) * (bounds.height() / 2 / 128f);
			}

			canvas.drawLines(points, 0, (waveform.length - 1) * 4, paint);
		}
	}

}
