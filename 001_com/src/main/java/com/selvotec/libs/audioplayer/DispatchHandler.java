/*
 * Turns playback events into Messages on the main looper and, on delivery, hands each to the
 * callback bound for the event's url. Each dispatch method packs the url into obj and the event
 * data into arg1 and arg2, so callbacks always run on the main thread in the order the events were
 * sent.
 */
package com.selvotec.libs.audioplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.util.HashMap;

/**
 * 在主线程把播放状态分发给按 url 绑定的回调
 */
class DispatchHandler extends Handler {

  private static final int WHAT_PREPARE = 1;
  private static final int WHAT_START = 2;
  private static final int WHAT_PLAYING = 3;
  private static final int WHAT_END = 4;

  /**
   * One callback per url, looked up at delivery time, so a bind or release between sending and
   * delivery decides who receives the event.
   */
  private final HashMap<String, AudioPlayerHelper.CallBack> mCallBacks = new HashMap<>();

  DispatchHandler() {
    super(Looper.getMainLooper());
  }

  void bind(@NonNull String url, AudioPlayerHelper.CallBack callBack) {
    mCallBacks.put(url, callBack);
  }

  void release() {
    mCallBacks.clear();
  }

  void dispatchPrepared(String url) {
    Message message = obtainMessage();
    message.what = WHAT_PREPARE;
    message.obj = url;
    sendMessage(message);
  }

  void dispatchStarted(String url, @AudioPlayerHelper.CallBack.FillStartType int type) {
    Message message = obtainMessage();
    message.what = WHAT_START;
    message.obj = url;
    // arg1 carries a start or end type code here, but a position in dispatchPlaying; handleMessage
    // tells them apart by what.
    message.arg1 = type;
    sendMessage(message);
  }

  void dispatchCompleted(String url, @AudioPlayerHelper.CallBack.FillEndType int type) {
    Message message = obtainMessage();
    message.what = WHAT_END;
    message.obj = url;
    message.arg1 = type;
    sendMessage(message);
  }

  void dispatchPlaying(String url, int current, int max) {
    Message message = obtainMessage();
    message.what = WHAT_PLAYING;
    message.obj = url;
    message.arg1 = current;
    message.arg2 = max;
    sendMessage(message);
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    // 检查是否找得有 callback 对象
    String url = (String) msg.obj;
    // Events for urls with no bound callback, including every event after release, are dropped
    // silently.
    if (url == null || mCallBacks.get(url) == null) {
      return;
    }

    AudioPlayerHelper.CallBack callBack = mCallBacks.get(url);
    switch (msg.what) {
      case WHAT_START:
        callBack.onStart(url, msg.arg1);
        break;
      case WHAT_PLAYING:
        callBack.onPlaying(url, msg.arg1, msg.arg2);
        break;
      case WHAT_END:
        callBack.onEnd(url, msg.arg1);
        break;
      case WHAT_PREPARE:
        callBack.onPrepare(url);
    }
  }

}
