/*
 * Clips the image to a rounded rectangle that fills the view. The constructor fixes the two corner
 * radii in pixels once. Every onDraw rebuilds the clip path from the current width and height, so
 * the corners follow any resize.
 */
package com.nordafen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nordafen.R;

/**
 * An ImageView with rounded corners. The corner radii come from the roundWidth and roundHeight
 * attributes, 5dp each when not given.
 */
public class RoundAngleImageView extends ImageView {

	private int roundWidth;
	private int roundHeight;
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// 5dp in pixels, truncated by the cast: density 2.0 gives 10 and density 1.5 gives 7 (7.5
		// cut down).
		roundWidth = (int) (5 * density);
		roundHeight = (int) (5 * density);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, roundWidth);
			roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, roundHeight);
			a.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// A view that has not been laid out yet draws nothing, not even its image.
		if (width == 0 || height == 0) {
			return;
		}
		bounds.set(0, 0, width, height);
		clipPath.reset();
		clipPath.addRoundRect(bounds, roundWidth, roundHeight, Path.Direction.CW);
		// save and restore bracket the clip, so it does not stay on the canvas for whatever is
		// drawn after this view.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
