/*
 * Builds file names and reads, writes and deletes image files in a "nordafen" directory at the
 * external storage root. The list-saving methods read each source fully with readFileBytes and
 * decode it, then name it with buildFileName. Each is resolved through getFileInNordafenDir, which
 * creates the directory, and written as JPEG at quality 100 through BitmapHelper.saveJpeg. These
 * methods return the written paths. Failures are printed and swallowed rather than thrown.
 */
package com.nordafen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageStorage {

	/**
	 * 获取sd卡存储路径
	 */
	public static String getSdCardPath() {
		// Only MEDIA_MOUNTED counts; any other storage state, read-only included, gives null.
		boolean exist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (exist) {
			File path = Environment.getExternalStorageDirectory();
			return path.toString();
		} else {
			return null;
		}
	}

	/**
	 * Each character is a digit 0 to 9, from truncating Math.random() * 10. maxlen 0 gives "", and
	 * leading zeros are kept.
	 */
	public static String randomDigits(int maxlen) {
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < maxlen; i++) {
			sb = sb.append((int) (Math.random() * 10));
		}
		return sb.toString();
	}

	/**
	 * 按sohere_系统当前时间，随机4位数，文件后缀（.png被替换为.jpg）
	 */
	public static String buildFileName(String fileName) {
		// A name for which StringUtils.isBlank is true gives "" with no timestamp.
		if(StringUtils.isBlank(fileName)) {
			return "";
		}
		// The suffix keeps its dot and starts at the last one: "x.tar.png" gives ".png", and
		// ".PNG" is not renamed. With no dot, the suffix is empty.
		int dot = fileName.lastIndexOf(".");
		String suffix = dot < 0 ? "" : fileName.substring(dot, fileName.length());
		if (".png".equals(suffix)) {
			suffix = ".jpg";
		}
		// For "photo.png" this yields "nordafen_" followed by the millis, four random digits and
		// ".jpg".
		return "nordafen_" + System.currentTimeMillis()
				+ ImageStorage.randomDigits(4) + suffix;
	}

	/**
	 * 保存为文件名(nordafen_系统当前时间，随机4位数，序号)
	 */
	public static ArrayList saveImagesIndexed(
			ArrayList filePathList) {
		ArrayList result = new ArrayList();
		// One path per saved input, in input order. Index i goes before the suffix, so names from one
		// call differ even if the millis and random digits repeat: i=2 gives
		// "nordafen_<millis><digits>2.jpg".
		for (int i = 0; i < filePathList.size(); i++) {
			String filePath = (String) filePathList.get(i);
			byte[] bArray = ImageStorage.readFileBytes(filePath);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bArray, 0,
					bArray.length);
			filePath = ImageStorage.buildFileName(filePath);
			
			// The generated name is split at its last dot so that the index can go between stem
			// and suffix.
			String prefix1 = filePath.substring(0, filePath.lastIndexOf("."));
			String suffix1 = filePath.substring(filePath.lastIndexOf("."),
					filePath.length());
	
			File jsdkUploads = ImageStorage.getFileInNordafenDir(prefix1 + i + suffix1);
			try {
				// The bytes are decoded and re-encoded, so the output is always JPEG data,
				// whatever suffix the name kept.
				BitmapHelper.saveJpeg(jsdkUploads.getAbsolutePath(), bitmap, 100);
				// The path is added only if writing did not throw; it is still added if decoding
				// gave null and saveJpeg wrote nothing.
				result.add(jsdkUploads.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return result;
	}
	
	public static void saveBitmapToSdCard(Bitmap bitmap, String fileName) {
		try {
			//保存到sd卡
			String imagePath = ImageStorage.getSdCardPath() + "/nordafen" + "/" + fileName;
			// Any existing file at the target is removed first.
			ImageStorage.deleteSingleFile(imagePath);
			// 确保sohere目录存在
			ImageStorage.getFileInNordafenDir(imagePath);

			// 定义文件输出流
			FileOutputStream fos = new FileOutputStream(imagePath);
			try {
				// If compress returns false the flush is skipped, but the stream is still closed.
				// The caller gets no result either way.
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
					// 刷新
					fos.flush();
				}
			} finally {
				// 关闭
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean deleteFile(File file) {
		return file.delete();
	}

	/**
	 * Only the nordafen directory is created; fileName is just joined to it.
	 */
	public static File getFileInNordafenDir(String fileName) {
		/*
		 * 直接在外部存储上创建sohere文件夹
		 */
		File myDir = new File(ImageStorage.getSdCardPath() + "/nordafen");
		// The result of mkdirs is not checked.
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		return new File(myDir.getAbsolutePath(), fileName);
	}

	/**
	 * 保存为文件名（a:nordafen_系统当前时间，随机4位数a前缀）
	 */
	public static ArrayList saveImagesWithPrefixA(
			ArrayList filePathList) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < filePathList.size(); i++) {
			String filePath = (String) filePathList.get(i);
			byte[] bArray = ImageStorage.readFileBytes(filePath);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bArray, 0,
					bArray.length);
			filePath = ImageStorage.buildFileName(filePath);
			
			String prefix1 = filePath.substring(0, filePath.lastIndexOf("."));
			String suffix1 = filePath.substring(filePath.lastIndexOf("."),
					filePath.length());
	
			// Unlike saveImagesIndexed, no index is added, so names within one call differ only
			// through the timestamp and the random digits.
			File jsdkUploads = ImageStorage.getFileInNordafenDir("a" + prefix1 + suffix1);
			try {
				BitmapHelper.saveJpeg(jsdkUploads.getAbsolutePath(), bitmap, 100);
				result.add(jsdkUploads.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return result;
	}
	
	/**
	 * 保存为文件名（b:nordafen_系统当前时间，随机4位数b前缀）
	 */
	public static ArrayList saveImagesWithPrefixB(
			ArrayList filePathList) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < filePathList.size(); i++) {
			String filePath = (String) filePathList.get(i);
			byte[] bArray = ImageStorage.readFileBytes(filePath);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bArray, 0,
					bArray.length);
			filePath = ImageStorage.buildFileName(filePath);
			
			String prefix1 = filePath.substring(0, filePath.lastIndexOf("."));
			String suffix1 = filePath.substring(filePath.lastIndexOf("."),
					filePath.length());
	
			// Same as saveImagesWithPrefixA, with "b" in place of "a".
			File jsdkUploads = ImageStorage.getFileInNordafenDir("b" + prefix1 + suffix1);
			try {
				BitmapHelper.saveJpeg(jsdkUploads.getAbsolutePath(), bitmap, 100);
				result.add(jsdkUploads.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * 读取文件
	 */
	public static byte[] readFileBytes(String path) {
		byte[] result = null;
		FileInputStream in = null;
		ByteArrayOutputStream out = null;
		try {
			in = new FileInputStream(path);
			out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count = 0;
			// Copies the whole file in 8192-byte chunks. An empty file gives an empty array; any
			// exception gives null.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				out.flush();
			}
			result = out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 保存为JPEG格式
	 */
	public static File saveAsJpeg(String filePath) {
		byte[] bArray = ImageStorage.readFileBytes(filePath);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bArray, 0,
				bArray.length);
		// The name holds only the millis, so two calls in the same millisecond target the same
		// file. The File is returned even if writing failed.
		File jsdkUploads = ImageStorage.getFileInNordafenDir(
				ImageStorage.buildTimestampedName(".jpg"));
		try {
			BitmapHelper.saveJpeg(jsdkUploads.getAbsolutePath(), bitmap, 100);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsdkUploads;
	}

	/**
	 * 保存为文件名（nordafen_系统当前时间，suffix的后缀名）
	 */
	public static String buildTimestampedName(String suffix) {
		return "nordafen_" + System.currentTimeMillis() + suffix;
	}

	/**
	 * 在文件名前面加上系统当前时间的毫秒数
	 */
	public static String prefixWithTimestamp(String fileName) {
		return System.currentTimeMillis() + fileName;
	}

	/**
	 * 删除单个文件,绝对路径
	 */
	public static boolean deleteSingleFile(String filePath) {
		boolean ret = false;
		// An empty path is skipped without touching the file system.
		if (!filePath.equals("")) {
			File file = new File(filePath);
			if (file.isFile()) {
				// 删除此抽象路径名表示的文件
				try {
					ret = file.delete();
					// true only if the regular file was removed;
					// directories, missing paths and "" give false.
				} catch (SecurityException se) {
					se.printStackTrace();
				}
			}
		}
		return ret;
	}

	/**
	 * 删除文件夹中的文件（不含子文件夹）
	 */
	public static void clearDirectory(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			// 判断文件是否存在
			return;
		} else {
			if (file.isDirectory()) {
				// 若dir代表的是目录，判断此抽象路径名表示的文件是否为目录
				String[] filelist = file.list();
				for (int i = 0; i < filelist.length; i++) {
					File readfile = null;
					// Avoids a doubled separator when dir already ends with one.
					if (dir.endsWith(File.separator)) {
						readfile = new File(dir + filelist[i]);
					} else {
						readfile = new File(dir + File.separator + filelist[i]);
					}
					if (readfile.isFile()) {
						readfile.delete();
					}
				}
			}
		}
	}
}
