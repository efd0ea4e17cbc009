/*
 * A container that draws itself and its children through a translate-then-scale matrix. It then
 * covers its full size with a black rectangle whose alpha the caller controls. setTransform
 * replaces the matrix and the alpha and schedules a redraw. onSizeChanged keeps the overlay
 * rectangle equal to the view bounds, and draw applies both.
 */
package com.obmeza.lantanex.view.bottomTabHost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that draws its content through a transform matrix and paints a
 * black overlay with adjustable alpha on top of it.
 */

public class FragmentBottomTabRootView extends LinearLayout {
	private Paint paint;
	private Rect clipRect;

	private static final int PAINT_FLAGS = Paint.DITHER_FLAG
			| Paint.FILTER_BITMAP_FLAG;
	private Matrix matrix = new Matrix();

	public FragmentBottomTabRootView(Context context) {
		super(context);
		this.paint = new Paint(PAINT_FLAGS);
		this.clipRect = new Rect();
		initPaint();
	}

	public FragmentBottomTabRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint = new Paint(PAINT_FLAGS);
		this.clipRect = new Rect();
		initPaint();
	}

	private void initPaint() {
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);
		// Alpha 0 keeps the overlay invisible until setTransform supplies another value.
		paint.setAlpha(0);
		// This is cleared so that the overriding draw is not skipped for a layout without a
		// background.
		setWillNotDraw(false);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		clipRect.set(0, 0, w, h);
	}

	public void setTransform(float deltaX, float deltaY, float scaleX,
			float scaleY, float fx, float fy, int alpha) {
		matrix.reset();
		// The translation is applied first and then scaled about (fx, fy). For example, deltaX 10
		// with scaleX 0.5 about fx 0 moves content by 5 px.
		matrix.postTranslate(deltaX, deltaY);
		matrix.postScale(scaleX, scaleY, fx, fy);
		paint.setAlpha(alpha);
		// The redraw is posted about one 16 ms frame later rather than immediately.
		postInvalidateDelayed(16);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.concat(matrix);
		super.draw(canvas);
		// The overlay is drawn after the children but before restore, so it is transformed by the
		// same matrix as the content.
		canvas.drawRect(clipRect, paint);
		canvas.restore();
	}

}
