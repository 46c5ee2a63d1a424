/*
 * Once a bitmap has loaded, resizes its image view to the screen width while keeping the bitmap's
 * aspect ratio, then shows the bitmap. Cancel, failure and start need no action.
 */
package com.nordafen.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ScreenWidthImageListener implements ImageLoadingListener {
	
	final TieAdapter adapter;
	ScreenWidthImageListener(TieAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int screenWidth = BitmapCommonUtils.getScreenSize(adapter.context).getWidth();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = screenWidth;
		// Height is scaled by the same factor as the width: a 540×300 bitmap on a 1080-wide screen
		// gives 1080 / 540 × 300 = 600. Dividing in double keeps ratios below one from truncating
		// to zero.
		params.height = (int) ((double) screenWidth / loadedImage.getWidth() * loadedImage.getHeight());
		((ImageView) view).setImageBitmap(loadedImage);
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
}
