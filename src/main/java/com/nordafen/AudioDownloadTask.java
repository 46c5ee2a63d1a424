/*
 * Downloads an audio file on a background thread and, back on the UI thread, saves it as a
 * timestamped .mp3 in the app's storage directory and marks the activity as having a voice
 * recording. doInBackground delegates to downloadAudio, and its byte array (or null) is handed to
 * onPostExecute. A null result, from a non-200 status or any exception, leaves the activity
 * untouched.
 */
package com.nordafen;

import android.os.AsyncTask;
import android.view.View;

import com.nordafen.util.ImageStorage;

import org.apache.http.HttpStatus;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** 
 * 下载录音的异步任务处理器
 */
class AudioDownloadTask extends AsyncTask<String, Void, byte[]> {

	/**
	 * These are kept as fields so the finally block in downloadAudio can close whichever streams
	 * were opened.
	 */
	private BufferedInputStream inputStream = null;
	private ByteArrayOutputStream outputBuffer = null;
	final SecondAddLostInfoActivity activity;

	AudioDownloadTask(SecondAddLostInfoActivity secondAddLostInfoActivity) {
		this.activity = secondAddLostInfoActivity;
	}

	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
		if (result != null) {
			// 录音下载成功之后的处理
			activity.voiceFile = ImageStorage.getFileInNordafenDir(ImageStorage.prefixWithTimestamp(".mp3"));
			FileOutputStream os = null;
			try {
				os = new FileOutputStream(activity.voiceFile.getAbsolutePath());
				System.out.println("--AsyncTask------yuyingFile----" + activity.voiceFile.getAbsolutePath());
				// 将byte数组用OutputStream写出到文件
				os.write(result);
				// 关闭OutputStream
				os.close();
				// Only a non-empty written file switches the UI: the voice panel is hidden, the
				// delete icon is shown and the play icon gets its idle image.
				if (activity.voiceFile != null && activity.voiceFile.length() > 0) {
					activity.hasVoice = true;
					activity.voicePanel.setVisibility(View.GONE);
					activity.deleteVoiceIcon.setVisibility(View.VISIBLE);
					activity.playIcon.setImageResource(R.drawable.rad_vol_20);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 下载音频文件
	 * @param strings 参数数组
	 * @return 下载完成后的字节数组，发生异常时则返回null
	 */
	protected byte[] downloadAudio(String... strings) {
		outputBuffer = new ByteArrayOutputStream();
		try {
			// The first argument is the URL; any further arguments are ignored.
			HttpURLConnection conn = (HttpURLConnection) new URL(strings[0]).openConnection();
			conn.setDoInput(true);
			conn.connect();
			if (conn.getResponseCode() == HttpStatus.SC_OK) {
				// 获得录音的数据流
				inputStream = new BufferedInputStream(conn.getInputStream());
				// 读取录音
				byte[] buf = new byte[8192];
				int ch = -1;
				// Each read fills at most 8192 bytes and only the count returned is copied, e.g. a
				// 20000-byte stream can arrive as 8192 + 8192 + 3616.
				while ((ch = inputStream.read(buf)) != -1) {
					outputBuffer.write(buf, 0, ch);
					outputBuffer.flush();
				}
				return outputBuffer.toByteArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				outputBuffer.close();
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected byte[] doInBackground(String... params) {
		return downloadAudio(params);
	}

}
