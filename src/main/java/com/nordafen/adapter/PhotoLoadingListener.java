/*
 * Reacts to PhotoAdapter's cover loads; only a successful load does anything.
 */
package com.nordafen.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {
	final PhotoAdapter adapter;
	
	PhotoLoadingListener(PhotoAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Width becomes the screen width and height keeps the bitmap's aspect ratio, so a 600x400
		// bitmap on a 1080-pixel screen gives 1080 / 600 * 400 = 720. The cast to double keeps
		// integer division from cutting 1080/600 down to 1.
		int screenWidth = BitmapCommonUtils.getScreenSize(adapter.context).getWidth();
		ViewGroup.LayoutParams params = view.getLayoutParams();  
        params.width = screenWidth;  
        params.height = (int) (screenWidth /(double) loadedImage.getWidth()* loadedImage.getHeight());  
		((ImageView)view).setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
