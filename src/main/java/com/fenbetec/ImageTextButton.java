/*
 * Button that draws a bitmap icon centered at its top and then draws its own text lower down. The
 * icon comes from an "icon" attribute in the custom XML namespace, falling back to a default
 * drawable, and either setIcon overload can replace it and trigger a redraw.
 */
package com.fenbetec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;
import com.nordafen.R;

    public class ImageTextButton extends Button {

    	// 自定义的xml名字空间
    	 private final String namespace = "http://www.javaeye.com/custom";
    	 // xml文件中的图标定义的id
    	 private int iconResId = 0;
    	 // 要显示的Bitmap
    	 private Bitmap iconBitmap;
    	 
    	 /**
    	  * Decodes the icon once here, so onDraw only reuses the cached bitmap.
    	  */
    	 public ImageTextButton(Context context, AttributeSet attrs) {
    	 super(context, attrs);

    	 	// 设置为可被点击，否则点击事件无效
    	 	 this.setClickable(true);
    	 	// 根据在xml中定义的图标属性，获得此图标的资源id
    	 	 iconResId = attrs.getAttributeResourceValue(namespace, "icon", R.drawable.alter);
    	 	// 根据得到的图标，获得将要显示的Bitmap
    	 	 this.iconBitmap = BitmapFactory.decodeResource(this.getResources(),iconResId);
    	 	// 动态设置文字大小
    	    this.setTextSize(12);
    	 }
    	 
    	 @Override
    	  protected void onDraw(Canvas canvas) {
    	 		//获得图标应该放入的位置
    	 		 int iconLeft = (int) ((this.getMeasuredWidth() -iconBitmap.getWidth()) >> 1);
    	 		 // The left edge is half the spare width: a width of 100 and an icon 40 wide give
    	 		 // 30.
    	 		 canvas.drawBitmap(iconBitmap, iconLeft, 0, null);
    	 		// 画文字,改变画布
    	 		 canvas.translate(0,	(this.getMeasuredHeight() >> 1) - (int) this.getTextSize());
    	 		 // The canvas is already shifted down by half the height minus the text size in
    	 		 // pixels, so the inherited text drawing lands below the icon.
    	 		 super.onDraw(canvas);
    	 }

    	/**
    	 * 设置图片
    	 * @param id 资源的id
    	 */
    	 public void setIcon(int id){
    	 		iconBitmap = BitmapFactory.decodeResource(this.getResources(),id);
    	 		// 刷新界面
    	 		 this.invalidate();
    	 	}

    	/**
    	 * 设置图片
    	 * @param bitmap 要显示的图片
    	 */
    	 public void setIcon(Bitmap bitmap){
    	 		// Stores the given bitmap directly instead of decoding a resource.
    	 		iconBitmap = bitmap;
    	 		 this.invalidate();
     }

 }
