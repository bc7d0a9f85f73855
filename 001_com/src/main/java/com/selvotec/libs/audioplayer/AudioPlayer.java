/*
 * Plays one local audio file at a time through a lazily created MediaPlayer and reports start,
 * progress, completion and errors to a single listener. playFile stops and resets any current
 * playback, prepares the new file synchronously, starts it, and then starts a self-repeating
 * handler message. That message reports position and duration every 500 ms while playing, and only
 * release or completion stops the loop. mCurrentFile holds the last file given a data source, so
 * that later MediaPlayer callbacks can name it.
 */
package com.selvotec.libs.audioplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;

/**
 * 音频播放器，内部使用多媒体框架的 {@link MediaPlayer}
 */

final class AudioPlayer implements MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

  private static final int WHAT_UPDATE = 1;
  private static final String TAG = AudioPlayer.class.getSimpleName();
  private final AudioPlayer.AudioPlayerListener mListener;
  /**
   * Created through Handler's no-argument constructor, so progress ticks run on the looper of the
   * thread that constructs this player.
   */
  private final Handler mHandler;
  private MediaPlayer mMediaPlayer;
  private File mCurrentFile = null;

  interface AudioPlayerListener {
    void onStart(@NonNull File file);

    void onCompletion(@NonNull File file);

    void onError(@NonNull File file);

    void onPlaying(@NonNull File file, int current, int max);

  }

  protected AudioPlayer(@NonNull AudioPlayer.AudioPlayerListener listener) {
    mListener = listener;
    mHandler = new UpdateHandler();
  }

  public boolean isPlaying() {
    return mMediaPlayer != null && mMediaPlayer.isPlaying();
  }

  public void release() {
    // Pending ticks are removed first so no tick is left queued for this player; after release the
    // next playFile builds a fresh MediaPlayer.
    mHandler.removeMessages(WHAT_UPDATE);
    if (mMediaPlayer != null) {
      if (mMediaPlayer.isPlaying()) {
        mMediaPlayer.stop();
        mMediaPlayer.reset();
      }

      mMediaPlayer.release();
      mMediaPlayer = null;
    }
  }

  private boolean isCurrentPlaying(@NonNull File file) {
    return mCurrentFile != null && mCurrentFile.equals(file) && mMediaPlayer != null && mMediaPlayer.isPlaying();
  }

  public void playFile(@NonNull File file) {
    Log.i(TAG, "play file = " + file.getAbsolutePath());
    // Only a file that is really playing is skipped; the same file while paused is reset below and
    // restarts from the beginning.
    if (isCurrentPlaying(file)) {
      Log.i(TAG, "current file is playing ...");
      return;
    }

    if (mMediaPlayer == null) {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setOnCompletionListener(this);
      mMediaPlayer.setOnErrorListener(this);
      mMediaPlayer.setOnInfoListener(this);
      mMediaPlayer.setOnPreparedListener(this);
    }

    if (mMediaPlayer != null) {
      Log.i(TAG, "stop and reset MediaPlayer ");
      if (mMediaPlayer.isPlaying()) {
        mMediaPlayer.stop();
      }
      mMediaPlayer.reset();
    }

    try {
      mMediaPlayer.setDataSource(file.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
      mListener.onError(file);
      return;
    }

    // Set only after the data source is accepted, so errors from prepare or later playback are
    // reported against this file.
    mCurrentFile = file;

    try {
      // prepare() blocks until the file is ready, which is why onPrepared has nothing to do.
      mMediaPlayer.prepare();
    } catch (Exception e) {
      e.printStackTrace();
      mListener.onError(file);
      return;
    }

    mMediaPlayer.start();
    mListener.onStart(mCurrentFile);
    // Removing before sending keeps a single tick loop alive even when playFile or resume is
    // called repeatedly.
    mHandler.removeMessages(WHAT_UPDATE);
    mHandler.sendEmptyMessage(WHAT_UPDATE);
  }

  public void pause() {
    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
      mMediaPlayer.pause();
    }
  }

  public void resume() {
    if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
      mMediaPlayer.start();
      mHandler.removeMessages(WHAT_UPDATE);
      mHandler.sendEmptyMessage(WHAT_UPDATE);
    }
  }

  public void seek(int position) {
    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
      mMediaPlayer.seekTo(position);
    }
  }

  @Override
  public void onPrepared(MediaPlayer mp) {

  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    mListener.onCompletion(mCurrentFile);
    mHandler.removeMessages(WHAT_UPDATE);
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    mListener.onError(mCurrentFile);
    // Returning false tells MediaPlayer the error was not handled, and MediaPlayer then goes on to
    // call onCompletion.
    return false;
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    return false;
  }

  private class UpdateHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      // While paused or released a tick reports nothing but still reschedules itself, so reporting
      // carries on by itself after resume.
      if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
        int duration = mMediaPlayer.getDuration();
        int current = mMediaPlayer.getCurrentPosition();
        mListener.onPlaying(mCurrentFile, current, duration);
      }
      final int delayMillis = 500;
      sendEmptyMessageDelayed(WHAT_UPDATE, delayMillis);
    }
  }

}
