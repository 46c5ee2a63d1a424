/*
 * Once the detail image loads, resizes its view to the full screen width while keeping the
 * bitmap's aspect ratio, shows the bitmap and recomputes the comment list height. The other
 * loading events are ignored.
 */
package com.nordafen;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nordafen.util.CommonUtils;

class ShowDetailImageLoadListener implements ImageLoadingListener {

    final ShowDetailActivity activity;

    ShowDetailImageLoadListener(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {

    }

    @Override
    public void onLoadingComplete(String url, View arg1, Bitmap bitmap) {
        int width = BitmapCommonUtils.getScreenSize(activity.context)
                .getWidth();
        ViewGroup.LayoutParams layoutParams = arg1.getLayoutParams();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        layoutParams.width = width;
        // The height scales by screen width over bitmap width. A 1080-pixel screen and a 540x800
        // bitmap give rate 2.0 and height 1600.
        double rate = 1.0 * width / w;
        layoutParams.height = (int) (rate * h);
        ImageView image = (ImageView) arg1;
        image.setImageBitmap(bitmap);
        // The list's height is recomputed after the image view has changed size.
        CommonUtils.fitListViewHeight(activity.commentList);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {

    }

}
