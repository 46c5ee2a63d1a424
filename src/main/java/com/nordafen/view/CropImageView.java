package com.nordafen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture under a fixed crop frame centred in the view. Dragging moves the picture under
 * the frame (it always covers the frame); getCropImage returns the part inside the frame.
 */
public class CropImageView extends View {

	private Drawable drawable;
	private int cropWidth;
	private int cropHeight;

	/** Where the picture is drawn, in view pixels. **/
	private final Rect drawableRect = new Rect();
	/** The crop frame, in view pixels. **/
	private final Rect cropRect = new Rect();
	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX;
	private float lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadePaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Sets the picture and the size of the crop frame in pixels.
	 */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		this.drawable = drawable;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		placeDrawable(getWidth(), getHeight());
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		placeDrawable(w, h);
	}

	/**
	 * Centres the frame and scales the picture to fit the view, but never smaller than the frame.
	 */
	private void placeDrawable(int width, int height) {
		if (drawable == null) {
			return;
		}
		if (width <= 0 || height <= 0) {
			// Not laid out yet: the frame alone sets the size until onSizeChanged.
			width = cropWidth;
			height = cropHeight;
		}
		int cw = Math.min(cropWidth, width);
		int ch = Math.min(cropHeight, height);
		cropRect.set((width - cw) / 2, (height - ch) / 2, (width - cw) / 2 + cw, (height - ch) / 2 + ch);

		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0) {
			dw = cw;
			dh = ch;
		}
		float scale = Math.min((float) width / dw, (float) height / dh);
		scale = Math.max(scale, Math.max((float) cw / dw, (float) ch / dh));
		int sw = Math.round(dw * scale);
		int sh = Math.round(dh * scale);
		drawableRect.set((width - sw) / 2, (height - sh) / 2, (width - sw) / 2 + sw, (height - sh) / 2 + sh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawable == null) {
			return;
		}
		drawable.setBounds(drawableRect);
		drawable.draw(canvas);
		int w = getWidth();
		int h = getHeight();
		canvas.drawRect(0, 0, w, cropRect.top, shadePaint);
		canvas.drawRect(0, cropRect.bottom, w, h, shadePaint);
		canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
		canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, shadePaint);
		canvas.drawRect(cropRect, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (event.getX() - lastX);
			int dy = (int) (event.getY() - lastY);
			lastX = event.getX();
			lastY = event.getY();
			// The picture may move only as far as it still covers the frame.
			dx = Math.max(cropRect.right - drawableRect.right, Math.min(cropRect.left - drawableRect.left, dx));
			dy = Math.max(cropRect.bottom - drawableRect.bottom, Math.min(cropRect.top - drawableRect.top, dy));
			drawableRect.offset(dx, dy);
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * The part of the picture inside the frame, at screen scale; null without a picture.
	 */
	public Bitmap getCropImage() {
		if (drawable == null || cropRect.isEmpty()) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-cropRect.left, -cropRect.top);
		Rect bounds = new Rect(drawableRect);
		drawable.setBounds(bounds);
		drawable.draw(canvas);
		return bitmap;
	}
}
