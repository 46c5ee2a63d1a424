/*
 * Decodes, rotates, scales and saves image files as JPEG, and draws text onto map-marker icons.
 * decodeSampledBitmap reads only the image bounds through readImageBounds, picks a power-of-two
 * sample size, then decodes through decodeBitmapFile. compressAndSave chains that decode with
 * computeTargetSize, scaleBitmap and saveJpeg. readExifRotation yields an angle in degrees that
 * rotateBitmap can apply. The label methods copy a marker drawable into a mutable ARGB_8888 bitmap
 * and paint white bold text at a fixed pixel offset.
 */
package com.nordafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextPaint;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.nordafen.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapHelper {

	// 图片压缩的最大宽度
	public static final int COMPRESSED_MAX_WIDTH = 500;
	/**
	 * Height limit shared by the sampling test in decodeSampledBitmap and by computeTargetSize.
	 */
	public static final int COMPRESSED_MAX_HEIGTH = 1200;

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {

		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Rotates the whole bitmap with filtering; for 90 or 270 degrees the result's width and
		// height are swapped.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

	}
	
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth,
			int newHeight) {
		Bitmap ret = null;
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
	
			Matrix m = new Matrix();
			// Each axis is scaled on its own, so the aspect ratio is kept only if the caller
			// passes proportional sizes; a null bitmap gives null.
			m.postScale((float) newWidth / w, (float) newHeight / h);
			Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
			ret = result;
		}
		return ret;
	}

	public static Bitmap decodeSampledBitmap(String imagePath) {
		Bitmap ret = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		int[] hs = null;

		try {
			// Reads only the bounds; a missing file makes the whole method return null.
			hs = BitmapHelper.readImageBounds(imagePath);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return ret;
		}

		int sampleSize = 1;
		// The exponent is log2 of the longest side over COMPRESSED_MAX_WIDTH, rounded, even when
		// only the height triggers it. For 4000x3000: 500/4000 = 0.125, exponent 3, sample size 8.
		// For 600x400: 500/600 gives about 0.26, rounded to 0, sample size 1. For 400x1300: about
		// 1.38, rounded to 1, sample size 2.
		if (hs[0] > COMPRESSED_MAX_WIDTH || hs[1] > COMPRESSED_MAX_HEIGTH) {
			// 按最长边相对COMPRESSED_MAX_WIDTH的比例，取最接近的2的整数次幂作为采样率
			sampleSize = (int) Math.pow(2d,
					(int) Math.round(Math.log(COMPRESSED_MAX_WIDTH
							/ (double) Math.max(hs[1], hs[0])) / Math.log(0.5d)));
		}

		// ////使用此选项获取 bitmap,需要小心处理
		option.inSampleSize = sampleSize;

		// 150K的临时存储.
		option.inTempStorage = new byte[150 * 1024];
		// 使用565模式，每像素2个字节
		option.inPreferredConfig = Bitmap.Config.RGB_565;
		// 告知系统如果内存不足，可以非持久化存储
		option.inPurgeable = true;
		// 如果purgable存在，这个选项允许系统指向原始原始数据
		option.inInputShareable = true;

		// Returns null if the file is missing, cannot be decoded, or decoding runs out of memory.
		ret = decodeBitmapFile(imagePath, option);
		return ret;
	}
	
	
	public static Bitmap decodeBitmapFile(String imagePath,
			BitmapFactory.Options option) {
		Bitmap ret = null;
		FileInputStream fis = null;
		try {
			File imageFile = new File(imagePath);
			fis = new FileInputStream(imageFile);
			// The passed options apply here, including inSampleSize.
			ret = BitmapFactory.decodeStream(fis, null, option);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
			}
		}
		return ret;
	}

	/**
	 * The result has the same length and order as the input, with a null entry wherever decoding
	 * failed.
	 */
	public static ArrayList decodeBitmaps(ArrayList filePathList) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < filePathList.size(); i++) {
			String filePath = (String) filePathList
					.get(i);
			Bitmap bmp = BitmapHelper.decodeSampledBitmap(filePath);
			result.add(bmp);
		}
		return result;
	}

	public static void compressAndSave(Context context, String srcPath,
			String desPath, int desMaxWidth, int quality) throws IOException {
		// If decoding fails, nothing is written and no exception is thrown.
		Bitmap src = decodeSampledBitmap(srcPath);
		if (src != null) {
			int[] hs = new int[2];
			hs[0] = src.getWidth();
			hs[1] = src.getHeight();

			// The target size comes from the already sampled bitmap, not from the file's original
			// dimensions.
			int[] dims = computeTargetSize(hs, desMaxWidth);
			src = scaleBitmap(src, dims[0], dims[1]);
			BitmapHelper.saveJpeg(desPath, src, quality);
		}
	}

	public static void saveJpeg(String desPath, Bitmap src, int quality)
			throws IOException {
		if (src != null) {
			// Opening the stream creates or truncates desPath, only when src is non-null. The JPEG
			// is compressed fully into memory and then written in one call.
			FileOutputStream fos = new FileOutputStream(desPath);
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				fos.write(baos.toByteArray());
			} finally {
				fos.close();
			}
		}
	}

	/**
	 * Returns the input array itself when both limits hold. Otherwise it scales by the limit that
	 * applies, or by the larger of both ratios when both are exceeded, and truncates to ints. For
	 * 1000x800 with maxWidth 500: scale 0.5, giving 500x400. For 400x2400: 1200/2400 = 0.5, giving
	 * 200x1200.
	 */
	public static int[] computeTargetSize(int[] hs, final int maxWidth) {
		if (hs[0] > maxWidth || hs[1] > COMPRESSED_MAX_HEIGTH) {
			if (hs[0] > maxWidth && hs[1] <= COMPRESSED_MAX_HEIGTH) {
				double scale = (double) maxWidth / (double) hs[0];
				hs = new int[] { (int) (scale * hs[0]), (int) (scale * hs[1]) };
			} else if (hs[0] <= maxWidth && hs[1] > COMPRESSED_MAX_HEIGTH) {
				double scale = (double) COMPRESSED_MAX_HEIGTH
						/ (double) hs[1];
				hs = new int[] { (int) (scale * hs[0]), (int) (scale * hs[1]) };
			} else {
				double scale = Math.max(
						(double) maxWidth / (double) hs[0],
						(double) COMPRESSED_MAX_HEIGTH
								/ (double) hs[1]);
				hs = new int[] { (int) (scale * hs[0]), (int) (scale * hs[1]) };
			}
		}

		return hs;
	}

	/**
	 * Opening the file throws FileNotFoundException before the try block. inJustDecodeBounds fills
	 * outWidth and outHeight without allocating pixels.
	 */
	public static int[] readImageBounds(String urlOrFile) throws FileNotFoundException {
		int[] ret = new int[2];
		
		File imageFile = new File(urlOrFile);
		FileInputStream fis = new FileInputStream(imageFile);

		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BufferedInputStream bis = new BufferedInputStream(fis, 16384);
		try {
			BitmapFactory.decodeStream(bis, null, option);
		} finally {
			try {
				// Closing the FileInputStream releases the file under the BufferedInputStream too.
				fis.close();
			} catch (IOException e) {
			}
		}

		ret[0] = option.outWidth;
		ret[1] = option.outHeight;
		return ret;
	}

	public static int readExifRotation(String imagePath) {
		int angle = 0;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Any other orientation value, and any IOException, leaves the angle at 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return angle;
	}

	/**
	 * 在大头针图标上绘制文字，小尺寸文字
	 * 
	 * @param str
	 */
	public static Bitmap createLabelBitmapA(String str) {
		// The decoded resource bitmap is copied because drawing needs a mutable bitmap; the copy
		// is what gets returned.
		BitmapDescriptor markerIco = BitmapDescriptorFactory
				.fromResource(R.drawable.markerlabel);
		Bitmap bm = markerIco.getBitmap();
		Bitmap cp = bm.copy(Bitmap.Config.ARGB_8888, true);
		Canvas cas = new Canvas(cp);
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(20);
		textPaint.setColor(Color.WHITE);
		textPaint.setFakeBoldText(true);
		// Baseline at x=20, y=30 pixels; longer text is clipped at the icon's edge.
		cas.drawText(str, 20, 30, textPaint);
		return cp;
	}
	
	/**
	 * 在另一种大头针图标上绘制文字，小尺寸文字
	 * 
	 * @param str
	 */
	public static Bitmap createLabelBitmapB(String str) {
		BitmapDescriptor markerIco = BitmapDescriptorFactory
				.fromResource(R.drawable.markerlabel_b);
		Bitmap bm = markerIco.getBitmap();
		Bitmap cp = bm.copy(Bitmap.Config.ARGB_8888, true);
		Canvas cas = new Canvas(cp);
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(20);
		textPaint.setColor(Color.WHITE);
		textPaint.setFakeBoldText(true);
		cas.drawText(str, 20, 30, textPaint);
		return cp;
	}

	/**
	 * 单组件大头针，大尺寸文字
	 * @param str
	 */
	public static Bitmap createLargeLabelBitmapA(String str) {
		// Same as createLabelBitmapA, but with a different drawable, text size 30 and baseline at
		// y=40.
		BitmapDescriptor markerIco = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_label);
		Bitmap bm = markerIco.getBitmap();
		Bitmap cp = bm.copy(Bitmap.Config.ARGB_8888, true);
		Canvas cas = new Canvas(cp);
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(30);
		textPaint.setColor(Color.WHITE);
		textPaint.setFakeBoldText(true);
		cas.drawText(str, 20, 40, textPaint);
		return cp;
	}
	
	/**
	 * 单组件大头针，大尺寸文字
	 * @param str
	 */
	public static Bitmap createLargeLabelBitmapB(String str) {
		BitmapDescriptor markerIco = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_label_b);
		Bitmap bm = markerIco.getBitmap();
		Bitmap cp = bm.copy(Bitmap.Config.ARGB_8888, true);
		Canvas cas = new Canvas(cp);
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(30);
		textPaint.setColor(Color.WHITE);
		textPaint.setFakeBoldText(true);
		cas.drawText(str, 20, 40, textPaint);
		return cp;
	}
}
