/*
 * Plays one audio source at a time through a MediaPlayer and mirrors its position on a
 * ProgressBar. The constructor wires the player's buffering, prepared and completion callbacks to
 * this object and starts a timer that runs ProgressTask every 1000 ms. That task posts an empty
 * message to ProgressHandler, which reads position and duration and updates the bar. loadSource
 * resets and prepares the player, and onPrepared starts playback. release cancels the timer before
 * freeing the player.
 */
package com.nordafen.util;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	public MediaPlayer mediaPlayer;
	ProgressBar progressBar;
	private Timer positionTimer = new Timer();
	int playState = 2;

	TimerTask progressTask = new ProgressTask(this);
	/**
	 * Handler() binds to the Looper of the thread that builds this object, so bar updates run
	 * there even though ProgressTask posts from the timer thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler progressHandler = new ProgressHandler(this);

	public AudioPlayer(ProgressBar progressBar, AudioManager audioManager) {
		this.progressBar = progressBar;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
		// The timer runs from construction, not from the first play, with no initial delay;
		// ProgressTask skips ticks while nothing is playing.
		positionTimer.schedule(progressTask, 0, 1000);
	}

	public void pause() {
		mediaPlayer.pause();
	}

	/** Stops the progress timer and frees the player; its screen calls it when destroyed. */
	public void release() {
		positionTimer.cancel();
		mediaPlayer.release();
	}

	public void loadSource(String path) {
		try {
			this.progressBar.setProgress(0);
			// reset returns the player to the idle state, so a new data source can be set even
			// after an earlier one was loaded.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int bufferingProgress) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("mediaPlayer", "onCompletion");
		// The bar is set to the full duration because the last timer tick may have come up to a
		// second before the end.
		this.progressBar.setProgress(mp.getDuration());
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		mediaplayer.start();
		Log.e("mediaPlayer", "onPrepared");
	}
}
