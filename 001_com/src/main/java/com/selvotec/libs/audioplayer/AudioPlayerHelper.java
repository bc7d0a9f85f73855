/*
 * Singleton that maps remote audio urls to locally cached files and drives the shared AudioPlayer,
 * so only one url plays at a time. A play request records the url as current and finds its cache
 * file from the MD5 of the url. It then either plays the cached file at once or downloads it first
 * through FileDownloader. Every state change is posted through DispatchHandler, which delivers it
 * on the main thread to the callback bound for that url. mCurrentUrl is the url last requested and
 * mLoadedUrl the one whose file was handed to the player; comparing them tells whether a paused
 * url can simply resume.
 */
package com.selvotec.libs.audioplayer;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.Log;

import com.selvotec.libs.downloader.DownloadListener;
import com.selvotec.libs.downloader.FileDownloader;
import com.selvotec.libs.storage.DiskStorage;
import com.selvotec.libs.utils.MD5;
import com.selvotec.libs.utils.Str;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音频播放管理器，用于管理和播放下载的文件，同一时间只能播放一个文件。
 * 只支持网络文件。
 */
public class AudioPlayerHelper {

  private static final String TAG = AudioPlayerHelper.class.getSimpleName();
  private final AudioPlayer mAudioPlayer;
  private final DispatchHandler mMainThreadHandler;
  private String mCurrentUrl = null;
  private String mLoadedUrl = null;

  private AudioPlayerHelper() {
    // The player listener ignores the file it receives and reports every event under mCurrentUrl.
    // It reads mMainThreadHandler only when a callback fires, which happens after the assignment
    // below.
    mAudioPlayer = new AudioPlayer(new AudioPlayer.AudioPlayerListener() {
      @Override
      public void onStart(@NonNull File file) {
        // The player's own start is reported as onPrepare; play() has already sent onStart before
        // calling playFile.
        mMainThreadHandler.dispatchPrepared(mCurrentUrl);
      }

      @Override
      public void onCompletion(@NonNull File file) {
        mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_COMPLETED);
      }

      @Override
      public void onPlaying(@NonNull File file, int current, int max) {
        mMainThreadHandler.dispatchPlaying(mCurrentUrl, current, max);
      }

      @Override
      public void onError(@NonNull File file) {
        // Any player error, from a bad data source, a failed prepare or playback, becomes
        // TYPE_END_ERROR_MEDIA.
        mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_ERROR_MEDIA);
      }
    });

    mMainThreadHandler = new DispatchHandler();
  }

  public interface CallBack {

    /**
     * 准备开始
     * @param url
     */
    void onPrepare(String url);

    /**
     * 开始的类型
     * @hide
     */
    @IntDef({TYPE_PLAY_RESUME, TYPE_PLAY_START, TYPE_PLAY_BIND})
    @Retention(RetentionPolicy.SOURCE)
    @interface FillStartType {

    }

    // 继续播放
    int TYPE_PLAY_RESUME = 1;
    // 开始播放
    int TYPE_PLAY_START = 2;
    // 绑定事件（页面还原状态）
    int TYPE_PLAY_BIND = 3;

    /**
     * 开始播放首先会触发 onPrepare(String)，根据类型触发 onStart
     * @param url
     * @param type
     */
    void onStart(String url, @FillStartType int type);

    /**
     * 结束
     * @hide
     */
    @IntDef({TYPE_END_COMPLETED, TYPE_END_ERROR_MD5, TYPE_END_ERROR_MEDIA, TYPE_END_ERROR_DOWNLOAD, TYPE_END_STOP, TYPE_END_PAUSE, TYPE_END_UNBIND})
    @Retention(RetentionPolicy.SOURCE)
    @interface FillEndType {

    }

    // 播放结束
    int TYPE_END_COMPLETED = 1;
    // 解绑
    int TYPE_END_UNBIND = 2;
    // 强制停止
    int TYPE_END_STOP = 3;
    // 不是停止但结束（主动的）
    int TYPE_END_PAUSE = 4;
    // 下载错误
    int TYPE_END_ERROR_DOWNLOAD = 5;
    // md5 检验错误
    int TYPE_END_ERROR_MD5 = 6;
    // 播放错误（比如文件损坏）
    int TYPE_END_ERROR_MEDIA = 7;


    /**
     * 结束
     *
     * @param url
     * @param type
     */
    void onEnd(String url, @FillEndType int type);

    /**
     * 播放中
     *
     * @param url
     * @param progress
     * @param length
     */
    void onPlaying(String url, int progress, int length);
  }

  public static AudioPlayerHelper getInstance() {
    // The Inner holder class creates the instance lazily on first call, and class initialisation
    // makes this thread-safe.
    return Inner.INSTANCE;
  }

  /**
   * 判断正在播放的文件和当前请求的文件是否一致，一致则返回 true， 没有播放文件则请求的文件是否正在播放
   * 用于判断音频是否正在播放
   *
   * @param url
   * @return
   */
  public boolean isPlaying(String url) {
    if (url == null) {
      // A null url asks whether anything is playing at all.
      return mAudioPlayer.isPlaying();
    } else {
      return Str.isEquals(url, mCurrentUrl) && mAudioPlayer.isPlaying();
    }
  }

  /**
   * 界面绑定，用于处理界面显示的状态更新
   *
   * @param url
   */
  public void bind(@NonNull String url, CallBack callBack) {
    // Each url keeps one callback and binding again replaces it. The current state is pushed at
    // once: TYPE_PLAY_BIND if this url is playing, otherwise TYPE_END_UNBIND, even when the url is
    // only paused or still downloading.
    mMainThreadHandler.bind(url, callBack);

    if (isPlaying(url)) {
      mMainThreadHandler.dispatchStarted(url, CallBack.TYPE_PLAY_BIND);
    } else {
      mMainThreadHandler.dispatchCompleted(url, CallBack.TYPE_END_UNBIND);
    }
  }

  /**
   * 播放或暂停
   * 辅助方法，它的行为等同于 {@link #playOrPause(Context, String)}，用于兼容老版本调用
   *
   * @param context
   * @param url
   * @param md5
   */
  @Deprecated
  public void playOrPause(@NonNull Context context, @NonNull String url, String md5) {
    playOrPause(context, url);
  }

  /**
   * 播放或暂停
   * 行为等同于 {@link #playOrStop(Context, String)}，差异点：意图暂停，不管是哪个请求的数据均会返回状态
   *
   * @param context
   * @param url
   */
  public void playOrPause(@NonNull Context context, @NonNull String url) {
    // For the same url there are three cases. If it is playing, it pauses with TYPE_END_PAUSE. If
    // it is paused and its file is loaded, it resumes from the paused position. If it is not
    // loaded yet, for example while its download is unfinished, nothing happens. A different url
    // pauses the current one, reports TYPE_END_STOP for it, and then plays the new one.
    if (mCurrentUrl != null) {
      // 同一个
      if (Str.isEquals(url, mCurrentUrl)) {
        // 正在播放
        if (mAudioPlayer.isPlaying()) {
          mAudioPlayer.pause();
          mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_PAUSE);
          // 继续播放
        } else if (Str.isEquals(mLoadedUrl, mCurrentUrl)) {
          mAudioPlayer.resume();
          mMainThreadHandler.dispatchStarted(mCurrentUrl, CallBack.TYPE_PLAY_RESUME);
        }
      } else {
        // 不同的需要执行下载操作
        if (mAudioPlayer.isPlaying()) {
          mAudioPlayer.pause();
          mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_STOP);
        }
        play(context, url);
      }
    } else {
      play(context, url);
    }
  }

  /**
   * 播放或停止
   *
   * @param context
   * @param url
   */
  public void playOrStop(@NonNull Context context, @NonNull String url) {
    // Stopping is done with pause, but the next request for the same url goes through play again
    // and playFile resets the player, so playback restarts from the beginning.
    if (mCurrentUrl != null) {
      // 同一个
      if (Str.isEquals(url, mCurrentUrl)) {
        // 正在播放
        if (mAudioPlayer.isPlaying()) {
          mAudioPlayer.pause();
          mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_STOP);
          // 停止，重新下载
        } else {
          play(context, url);
        }
      } else {
        // 不同的需要执行下载操作
        if (mAudioPlayer.isPlaying()) {
          mAudioPlayer.pause();
          mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_STOP);
          play(context, url);
        } else {
          play(context, url);
        }
      }
    } else {
      play(context, url);
    }
  }

  /**
   * 播放或停止
   * 辅助方法，它的行为等同于 {@link #playOrStop(Context, String)}，用于兼容老版本调用
   *
   * @param context
   * @param url
   * @param md5
   */
  @Deprecated
  public void playOrStop(@NonNull Context context, @NonNull String url, String md5) {
    playOrStop(context, url);
  }

  private void play(@NonNull Context context, @NonNull String url) {
    // The url becomes current before any disk or network work, so later download and player events
    // are reported under it.
    mCurrentUrl = url;

    // onPrepare is sent before the cache lookup, so the view can show a loading state even when
    // the file is already cached.
    mMainThreadHandler.dispatchPrepared(mCurrentUrl);

    // 缓存文件名
    String dirPath = MD5.md5(url);

    // 下载处理
    File folder = DiskStorage.getAudioCacheDiskFolder();

    final File file = new File(folder, dirPath);

    // A zero-length file counts as missing and is downloaded again; a non-empty cached file is
    // reused for every later request of the same url.
    if (file.exists() && file.length() != 0) {
      Log.i(TAG, "缓存文件存在 = " + file.getAbsolutePath() + ", size = " + file.length());

      mMainThreadHandler.dispatchStarted(mCurrentUrl, CallBack.TYPE_PLAY_START);

      // 直接播放
      mLoadedUrl = url;
      mAudioPlayer.playFile(file);
    } else {
      FileDownloader.getInstance().download(url, file, new DownloadListener() {
        @Override
        public void onStart(String url, File file) {

        }

        @Override
        public void onProgress(String url, File file, long contentLength, long current) {

        }

        @Override
        public void onCompleted(String url, File file) {
          // The download finishes asynchronously, so a download for a url that is no longer
          // current is not played.
          if (!Str.isEquals(url, mCurrentUrl)) {
            return;
          }
          // mLoadedUrl is set only once the file is on disk, and this is what later lets
          // playOrPause resume this url.
          mLoadedUrl = url;
          mMainThreadHandler.dispatchStarted(mCurrentUrl, CallBack.TYPE_PLAY_START);
          mAudioPlayer.playFile(file);
        }

        @Override
        public void onFailed(String url, File destination, int errorCode) {
          // 4：md5 校验失败
          if (errorCode == 4) {
            // Failures are reported under mCurrentUrl, not the url passed to this callback.
            mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_ERROR_MD5);
          } else {
            mMainThreadHandler.dispatchCompleted(mCurrentUrl, CallBack.TYPE_END_ERROR_DOWNLOAD);
          }
        }
      });
    }
  }

  /**
   * 拖动播放的位置
   *
   * @param url
   * @param milliseconds
   */
  public void seek(@NonNull String url, int milliseconds) {
    // Seeking is ignored unless the url is current and actually playing, so a paused track cannot
    // be moved here.
    if (mCurrentUrl != null && Str.isEquals(url, mCurrentUrl)) {
      if (mAudioPlayer.isPlaying()) {
        mAudioPlayer.seek(milliseconds);
      }
    }
  }

  public void release() {
    // Every bound callback is also dropped, so views must bind again to receive events.
    mAudioPlayer.release();
    mMainThreadHandler.release();
    mCurrentUrl = null;
  }

  private static class Inner {
    private static final AudioPlayerHelper INSTANCE = new AudioPlayerHelper();
  }

}
