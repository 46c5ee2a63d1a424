/*
 * Switches one pager page from its loading state to the loaded image. On success the placeholder
 * is hidden and the full image is shown. On failure only the progress bar is hidden, so the
 * placeholder stays visible.
 */
package com.nordafen.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PageImageLoadingListener extends SimpleImageLoadingListener {
	final PhotoPagerAdapter owner;
	private final View placeholder;
	private final ImageView image;
	private final ProgressBar progressBar;

	PageImageLoadingListener(PhotoPagerAdapter owner, View placeholder, ImageView image, ProgressBar progressBar) {
		this.owner = owner;
		this.placeholder = placeholder;
		this.image = image;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The base listener's behaviour runs first, before the visibility changes.
		super.onLoadingComplete(imageUri, view, loadedImage);
		placeholder.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		progressBar.setVisibility(View.GONE);
	}
}
