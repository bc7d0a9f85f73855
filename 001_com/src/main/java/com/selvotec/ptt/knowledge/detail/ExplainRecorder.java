/*
 * Plays voice audio, either streamed from a URL or from a downloaded local file, and reports
 * start, progress, completion and cancel to one registered listener. Callers get the shared
 * instance from createRecorder and chain setContext, init and setPlayListener before playing. The
 * download path runs playVoiceForDownload, then checkFileComplete, then playVoiceWithFile. Both
 * playback paths post the progress runnable, which reposts itself while isPlaying is true.
 * stopPlay removes the runnable and drops the player, and the isOnPause flag set from outside
 * makes an in-flight download stop instead of playing.
 */
package com.selvotec.ptt.knowledge.detail;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.android.comm.utils.FileUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.support.v7a.appcompat.utils.HttpUtils;
import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.HttpHandler;
import com.support.v7a.appcompat.utils.http.ResponseInfo;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

public class ExplainRecorder {
	/**
	 * Lazily created shared instance, so the player, listener, retry count and file paths are
	 * shared by every caller of createRecorder.
	 */
	private static ExplainRecorder audioRecorder;

	private Activity mContext;

	private boolean isPlaying;
	private MediaPlayer mPlayer;
	ExplainRecordPlayListener playListener;

	// 播放进度更新handler
	private Handler mPlayHandler = new Handler();
	/**
	 * Progress loop: it reports position and duration, then reposts itself every 100 ms only while
	 * isPlaying is true. playPause therefore ends the loop, and continuePlay restarts it.
	 */
	Runnable updateThread = new Runnable() {
		@Override
		public void run() {
			MobileDispatcher.IxnodorThreadStart();
			playListener.onPlayProgress(mPlayer.getCurrentPosition(),mPlayer.getDuration());
			if (isPlaying){
				mPlayHandler.postDelayed(updateThread, 100);
			}
			MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
		}
	};
	/**
	 * When true, download callbacks stop the transfer rather than going on to playback.
	 */
	private boolean isOnPause;
	private HttpHandler handler;
	/**
	 * Failed size checks so far; it is not cleared by a new download, only by resetRetryNum.
	 */
	private int reTryNum=0;
	//网络录音文件名
	private String netFilePath="";
	//录音本地路径
	private String localFilePath="";

	public static ExplainRecorder createRecorder() {
		if (audioRecorder == null) {
			audioRecorder = new ExplainRecorder();
		}
		return audioRecorder;
	}

	public ExplainRecorder setContext(Activity context) {
		this.mContext = context;
		return this;
	}

	/**
	 * Clears the pause flag so that a later download is allowed to reach playback.
	 */
	public ExplainRecorder init() {
		isOnPause = false;
		return this;
	}

	public ExplainRecorder setPlayListener(ExplainRecordPlayListener listener) {
		this.playListener = listener;
		return this;
	}

	/**
	 * 开始播放（播放url网络音频）
	 */
	public void playUrlVoice(String url) {
		// A fresh player is made on every call; any previous one is not released here, so callers
		// should call stopPlay first.
		mPlayer = new MediaPlayer();
		try {
			mPlayer.reset();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setDataSource(url);
			// Preparation is asynchronous; the prepared callback below starts playback, sets
			// isPlaying and starts the progress loop.
			mPlayer.prepareAsync();   //异步
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					if (playListener != null) {
						playListener.onPlayComplete();
					}
					arg0.release();
					stopPlay(true);
				}
			});
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// isPlaying is set before posting updateThread, otherwise the loop would stop
					// after its first report.
					isPlaying = true;
					mPlayer.start();
					playListener.onPlayStart();
					mPlayHandler.post(updateThread);
				}
			});
			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (playListener != null) {
						playListener.onPlayComplete();
					}
					ToastUtil.longShow("播放失败，请检查网络设置并重试");

					mp.release();
					stopPlay(true);
					return false;
				}
			});
		} catch (IOException e) {
			if (playListener != null) {
				playListener.onPlayCancel();
			}
			ToastUtil.longShow("播放失败");
			e.printStackTrace();
		}
	}


	/* 播放暂停*/
	public void playPause() {
		if (mPlayer != null) {
			isPlaying = false;
			mPlayer.pause();
		}
	}

	/* 播放继续*/
	public void continuePlay() {
		if (mPlayer != null) {
			isPlaying = true;
			mPlayer.start();
			mPlayHandler.post(updateThread);
		}
	}

	/**
	 * @param progress 播放进度百分比（0-100）
	 */
	public void seekTo(int progress) {
		if (mPlayer != null) {
			// Maps a 0–100 percentage onto milliseconds: 50 on a 200000 ms track seeks to 200000 *
			// 50 / 100 = 100000.
			mPlayer.seekTo(mPlayer.getDuration() * progress / 100);
		}
	}

	public interface ExplainRecordPlayListener {

		/**
		 * 播放开始
		 */
		void onPlayStart();

		/**
		 * 播放进度
		 *
		 * @param length
		 * @param totalLength
		 */
		void onPlayProgress(int length, int totalLength);

		/**
		 * 播放结束
		 */
		void onPlayComplete();

		/**
		 * 播放取消
		 */
		void onPlayCancel();
	}

	/**
	 * 停止播放音频
	 */
	public void stopPlay(boolean isCompleted) {
		// mPlayer is set to null after release, so later pause, continue or seek calls are
		// ignored; any exception here is swallowed.
		if (mPlayer != null && mPlayHandler != null) {
			try {
				// stop() is only needed for an interrupted track; after natural completion the
				// player has already ended.
				if (!isCompleted && mPlayer.isPlaying()) {
					mPlayer.stop();
				}
				this.isPlaying = false;
				mPlayer.release();
				// Removing callbacks keeps the progress runnable from reading a released player.
				mPlayHandler.removeCallbacks(updateThread);
			} catch (Exception e) {
				//do nothing
			}
			mPlayer = null;
		}
	}

	public void setIsOnPause(boolean isOnPause){
		this.isOnPause= isOnPause;
	}
	/**
	 * 下载音频文件并播放
	 * @param url
	 */
	public void playVoiceForDownload(String url) {
		UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound");
		// The URL is kept so that checkFileComplete can retry the same download.
		netFilePath=url;
		HttpUtils http = new HttpUtils();
		// Downloads into the app's disk directory; the returned handle lets the callbacks stop the
		// transfer once paused.
		handler = http.download(url, FileUtil.getDiskURL(HelperFactory.getInstance().getContext()), true, true, new RequestCallBack<File>() {
			@Override
			public void onStart() {
				//开始下载，先清空原来的本地录音路径
				localFilePath="";
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

				// The pause is checked on every progress tick, so the download stops shortly after
				// setIsOnPause(true).
				if(isOnPause){
					if(handler!=null){
						handler.stop();
					}
				}
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				if (isOnPause) {
					if(handler!=null){
						handler.stop();
					}
				}else{
					String pathName = responseInfo.result.getPath();
					// The downloaded size is compared against the server-reported length before
					// playing.
					checkFileComplete(pathName, responseInfo.contentLength);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (playListener != null) {
					playListener.onPlayCancel();
				}
				UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound_fail");
				ToastUtil.longShow("获取语音文件失败");
			}
		});
	}

	//检测文件完整性
	private void checkFileComplete(String result, long contentLength) {
		File file = new File(result);
		// Complete only when the byte counts match exactly; otherwise the partial file is deleted
		// and the download retried.
		if (file.length() == contentLength) {
			localFilePath =result;
			UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound_success");
			playVoiceWithFile(result);
		} else {
			if (file != null) {
				if (file.exists()) {
					file.delete();
				}
				localFilePath = "";
			}
			// With reTryNum starting at 0, retries happen at 0 and 1, giving three download
			// attempts in all before giving up.
			if (reTryNum < 2) {
				reTryNum++;
				playVoiceForDownload(netFilePath);
			} else {
				if (playListener != null) {
					playListener.onPlayCancel();
				}
				UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound_fail");
				ToastUtil.longShow("下载失败，请重试");
			}
		}
	}

	/**
	 * 播放本地文件
	 */
	public void playVoiceWithFile(String localPathName) {
		File file = new File(localPathName);
		if (file != null && file.exists()) {
			// MediaPlayer.create returns null when it cannot prepare the file, so the manual
			// setDataSource/prepare path below is tried as a fallback.
			mPlayer = MediaPlayer.create(mContext, Uri.fromFile(file));
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();
				try {
					mPlayer.setDataSource(file.getAbsolutePath());
					mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mPlayer.prepare();
				} catch (Exception e) {
					e.printStackTrace();
					if (playListener != null) {
						playListener.onPlayCancel();
					}
					Toast.makeText(mContext, "播放语音文件失败", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
					if (playListener != null) {
						playListener.onPlayCancel();
					}
					arg0.release();
					stopPlay(true);
					return false;
				}
			});
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					if (playListener != null) {
						playListener.onPlayComplete();
					}
					arg0.release();
					stopPlay(true);
				}
			});
			// The player is already prepared on both paths, so playback starts synchronously here.
			mPlayer.start();
			isPlaying = true;
			playListener.onPlayStart();
			mPlayHandler.post(updateThread);
		} else {
			ToastUtil.longShow("文件不存在");
			if (playListener != null) {
				playListener.onPlayCancel();
			}
		}
	}

	public void resetRetryNum(){
		reTryNum=0;
	}

	/**获取本地文件路径
	 *
	 * @return
	 */
	public String getLocalFilePath(){
		// Empty until a download passes the size check, and reset when a new download starts or a
		// check fails.
		return localFilePath;
	}
}
