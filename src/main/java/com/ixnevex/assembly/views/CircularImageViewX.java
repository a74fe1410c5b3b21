/*
 * Network image drawn inside a circle. The picture is clipped to the circle, and then a stroked
 * ring is painted over its edge.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 圆形网络图片，带边框
 */
public class CircularImageViewX extends NetImageViewX {
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clipPath = new Path();

	public CircularImageViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
		// The border is 3dp converted to pixels, so it is 9px at density 3.
		borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side, so a 200×100 view gets a circle of radius 50
		// centred in it.
		float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
		clipPath.reset();
		clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
		// save and restore keep the clip from cutting off the border that is drawn afterwards.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		// Inset by half the stroke width so the whole ring stays inside the view bounds.
		canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
	}
}
