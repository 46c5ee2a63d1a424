// Stand-in for the kubility MP3Recorder (microphone to MP3), written for this project: nothing is recorded.
package com.kubility.demo;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The microphone. start() begins a "recording"; stop() writes a short silent MP3 to the path
 * given to the constructor and sends message 2 (recording stopped) to the Handler set with
 * setHandler, so the upload that follows has a file. A RecordHandler instead gets the
 * recording's length in seconds once a second while it runs.
 */
public class MP3Recorder {

	private static final int MSG_REC_STARTED = 1;
	private static final int MSG_REC_STOPPED = 2;
	private static final int FRAME_SIZE = 417; // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz

	public interface RecordHandler {
		void handleMessage(int recodTime);
	}

	private final String filePath;
	private final int sampleRate;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Handler handler;
	private RecordHandler recordHandler;
	private boolean recording;
	private int seconds;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!recording) {
				return;
			}
			seconds++;
			if (recordHandler != null) {
				recordHandler.handleMessage(seconds);
			}
			if (recording) {
				mainHandler.postDelayed(this, 1000);
			}
		}
	};

	public MP3Recorder(String filePath, int sampleRate) {
		this.filePath = filePath;
		this.sampleRate = sampleRate;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setHandler(RecordHandler recordHandler) {
		this.recordHandler = recordHandler;
	}

	public void start() {
		if (recording) {
			return;
		}
		recording = true;
		seconds = 0;
		mainHandler.postDelayed(tick, 1000);
		if (handler != null) {
			handler.sendEmptyMessage(MSG_REC_STARTED);
		}
	}

	public void stop() {
		if (!recording) {
			return;
		}
		recording = false;
		mainHandler.removeCallbacks(tick);
		writePlaceholder();
		if (handler != null) {
			handler.sendEmptyMessage(MSG_REC_STOPPED);
		}
	}

	/** One silent MP3 frame: a valid frame header followed by zeros. */
	private void writePlaceholder() {
		byte[] frame = new byte[FRAME_SIZE];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		frame[3] = (byte) 0xC4;
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			out.write(frame);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
