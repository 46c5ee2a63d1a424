/*
 * Shows a local image in a crop view with a fixed square crop box and hands confirmation to a
 * CropConfirmClickListener. onCreate reads the path extra and finishes at once unless the path
 * names a non-empty file.
 */
package com.nordafen;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.CropImageView;

import java.io.File;

public class CropImageUI extends Activity {
	
	String imagePath;  //哪个图片需要裁剪
 
	/**
	 * 显示裁剪视图
	 */
	private void showCropView() {
		CropImageView cropImageView =  (CropImageView) findViewById(R.id.mCropImageView);
		// Loads the file synchronously on the calling thread through the image loader, using the
		// file scheme prefix.
		Drawable drawable=new BitmapDrawable(ImageLoader.getInstance().loadImageSync("file://" + imagePath));
	
		//设置裁剪框的宽高
		int cropwidth = CommonUtils.dpToPx(this, 100.0F);  //宽度
		// Both sides are 100 dp converted to pixels, so the crop box is always square.
		int cropheight = CommonUtils.dpToPx(this, 100.0F); //高度
		
		cropImageView.setDrawable(drawable, cropwidth, cropheight);
		findViewById(R.id.mCropImageOkButton).setOnClickListener(new CropConfirmClickListener(this, cropImageView));
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.crop_view);
		imagePath = this.getIntent().getStringExtra("path");
		if (!StringUtils.isBlank(imagePath)) {
			File file =  new File(imagePath);
			// File.length returns 0 for a missing file, so a missing file and an empty file both
			// close the screen.
			if(file!=null&&file.length()>0){
				showCropView();
			} else {
				finish();
			}
 
		} else {
			finish();
		}
	}
}
