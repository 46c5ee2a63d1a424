/*
 * Runs on the Timer's thread when a reminder fires. It vibrates if the schedule asks for it, then
 * picks a ring by code and plays it. The schedule's string codes choose the behaviour: isShake "1"
 * vibrates, ring types "1" to "3" replace the player with a bundled sound, and "4" stops the
 * current player.
 */
package com.nordafen;

import android.media.MediaPlayer;

import java.util.TimerTask;

// 提醒响铃
class RemindRingTask extends TimerTask {
  final RemindActivity activity;

  RemindRingTask(RemindActivity a) { activity = a; }

  @Override
  public void run() {
    // Vibrates for 10000 ms, that is ten seconds.
    if ("1".equals(activity.schedule.getIsShake())) {
      activity.vibrator.vibrate(10000);
    }

    if ("1".equals(activity.schedule.getRingType())) {
      // The old player is released before being replaced, so only one player is held on the
      // activity.
      if (activity.mediaPlayer != null) activity.mediaPlayer.release();
      activity.mediaPlayer = MediaPlayer.create(activity.context, R.raw.ring1);
    } else if ("2".equals(activity.schedule.getRingType())) {
      if (activity.mediaPlayer != null) activity.mediaPlayer.release();
      activity.mediaPlayer = MediaPlayer.create(activity.context, R.raw.ring2);
    } else if ("3".equals(activity.schedule.getRingType())) {
      if (activity.mediaPlayer != null) activity.mediaPlayer.release();
      activity.mediaPlayer = MediaPlayer.create(activity.context, R.raw.ring3);
    } else if ("4".equals(activity.schedule.getRingType())) {
      if (activity.mediaPlayer != null) {
        activity.mediaPlayer.stop();
      }
    }

    // stop() followed by prepare() puts the player back in the prepared state, whether it was just
    // created or already played, so start() can run. Any failure is only printed.
    try {
      if (activity.mediaPlayer != null) {
        activity.mediaPlayer.stop();
        activity.mediaPlayer.prepare();
        activity.mediaPlayer.start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
