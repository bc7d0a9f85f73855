/*
 * Singleton audio player built on one shared MediaPlayer, with two separate ways to play a clip.
 * playAudio hands off to play, which prepares asynchronously. Once prepared, play starts a
 * background thread that cycles frame drawables on an ImageView while the static IMAGE_STATE flag
 * is true, then restores the default image. playSound downloads the clip through the sound helper
 * into a cache temp file, prepares synchronously and requests transient audio focus. It then
 * reports finish or failure through PlayCompletListener. Both paths share mediaPlayer and
 * previousUrl, so asking again for the same url while it plays stops it, and stopPlay clears the
 * flag and frees the player.
 */
package com.android.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * claas name : AudioPlayUtil<BR>
 * class description : 音频播放控制类(工具类)<BR>
 * PS:
 * 		播放完成之后自动回复正常图片
 * 		在页面的onDestroy中调用 AudioPlayUtil.getInstance().stopPlay(); 如果不需要停止可非配调用
 */
@Deprecated
public class AudioPlayUtil {

	String TAG = "AudioPlayUtil";
	/**
	 * Eagerly created single instance, so every caller shares the same player, view and frame
	 * state.
	 */
	private static AudioPlayUtil instance = new AudioPlayUtil();
	private MediaPlayer mediaPlayer;
	private String previousUrl;
	private AudioManager audioManager;
	private MyOnAudioFocusChangeListener mListener;

	public static AudioPlayUtil getInstance() {
		return instance;
	}

	/**
	 * Read by the animation thread's loop; setting it false ends the loop, after which that thread
	 * posts the default image back to the view.
	 */
	public static volatile boolean IMAGE_STATE = false;

	public interface PlayCompletListener {
		void OnCompletionListener(ImageView imageView, FlowDetailEntity.FlowContentEntity.ContentEntity entity);
	}

	/**
	 * Only assigned when a view was stored by an earlier call, so on the very first call it keeps
	 * its default false.
	 */
	boolean sameImageView;
	String url;
	ImageView imageView;
	int[] frames;
	int defaultImg;

	/**
	 * Returns silently unless view, url and a non-empty frames array are given and defaultImgIndex
	 * is positive; url_type 1 plays the url directly, 0 downloads it first.
	 */
	public void playAudio(ImageView imageview, String url, int[] frames, int defaultImgIndex,
			int url_type) {
		if (imageview == null) {
			return;
		}
		if (null == url) {
			return;
		}
		if (null == frames || 0 >= frames.length) {
			return;
		}
		if (0 >= defaultImgIndex) {
			return;
		}
		if (null != this.imageView) {
			if (this.imageView == imageview) {
				sameImageView = true;
			} else {
				// The view animated before is put back to the new default image before the fields
				// switch to the new view.
				this.imageView.setImageResource(defaultImgIndex);
				sameImageView = false;
			}
		}
		this.defaultImg = defaultImgIndex;
		this.frames = frames;
		this.imageView = imageview;
		this.url = url;

		// A second call on the same view while it plays stops and releases the player, and
		// clearing IMAGE_STATE lets the animation thread restore the default image; otherwise
		// playback starts.
		if (sameImageView) {
			if (null != mediaPlayer && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				IMAGE_STATE = false;
				mediaPlayer = null;
			} else {
				play(url, url_type);
			}
		} else {

			// IMAGE_STATE is left as is here, so a running animation thread keeps going and,
			// reading the fields reassigned above, now animates the new view; mythread then starts
			// no second thread.
			if (null != mediaPlayer && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			play(url, url_type);
		}

	}

	public void stopPlay() {
		IMAGE_STATE = false;
		if (null != mediaPlayer) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void play(String path, int url_type) {
		UtilLog.i(TAG, "paly_audio_path:" + path);

		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
		}

		// Same path already playing acts as a toggle: the player is stopped and dropped instead of
		// restarting.
		if (null != previousUrl && previousUrl.equals(path) && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} else {
			previousUrl = path;
			// Any url_type other than 0 or 1 sets no data source, so prepareAsync below throws
			// IllegalStateException, which the catch turns into stopPlay.
			switch (url_type) {
			case 1:
				// 直接使用地址作为数据源
				try {
					mediaPlayer.setDataSource(path);
				} catch (Exception e) {
					e.printStackTrace();
					stopPlay();
				}
				break;
			case 0:
				// 先下载到临时文件再播放
				FileOutputStream fos = null;
				FileInputStream fis = null;
				try {
					// deleteOnExit only removes the file when the VM exits, so each call can leave
					// a new temp file in the cache directory meanwhile.
					File tmp_file = File.createTempFile("kurchina", "mp3", SelvotecApplication.getInstance().getCacheDir());
					tmp_file.deleteOnExit();
					fos = new FileOutputStream(tmp_file);
					// A null download result leaves the temp file empty, and it is still handed to
					// the player.
					byte[] audioByte = HelperFactory.getInstance().getSoundHelper().load(path);
					if (null != audioByte) {
						fos.write(audioByte);
					}
					fis = new FileInputStream(tmp_file);
					// Closing fis in the finally block is allowed because MediaPlayer no longer
					// needs the caller's descriptor once setDataSource returns.
					getMediaPlayer().setDataSource(fis.getFD());
				} catch (Exception e) {
					e.printStackTrace();
					stopPlay();
				} finally {
					try {
						if (null != fos) {
							fos.close();
						}
						if (null != fis) {
							fis.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
						stopPlay();
					}
				}
				break;
			default:
				break;
			}

			try {
				// Preparation finishes off the calling thread; onPrepared starts playback, resets
				// the frame index to 0 and starts the animation thread.
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						AudioPlayUtil.this.imageValue = 0;
						AudioPlayUtil.this.mythread();
					}
				});

				mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						stopPlay();
						return false;
					}
				});

				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Clearing IMAGE_STATE on completion ends the animation loop, which then
						// posts the default image.
						mediaPlayer.release();
						mediaPlayer = null;
						IMAGE_STATE = false;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				stopPlay();
			}
		}
	}

	/**
	 * Frame index shared between the animation thread and the runnables it posts to the view's UI
	 * thread.
	 */
	int imageValue = 0;

	/**
	 * Every 200 ms while the flag holds, the index advances modulo frames.length, so with 3 frames
	 * it runs 0, 1, 2, 0; the loop also exits if imageView is null.
	 */
	private Runnable ImgThread = new Runnable() {
		public void run() {
			while (IMAGE_STATE) {
				try {
					if (null != imageView) {
						Thread.sleep(200);
						if (IMAGE_STATE) {
							imageValue++;
							imageValue = imageValue % frames.length;
							imageView.post(new Runnable() {
								@Override
								public void run() {
									// The index is read again on the UI thread, after the worker
									// may have changed it, so it is bounds-checked before use.
									if (imageValue >= 0 && imageValue < frames.length) {
										imageView.setImageResource(frames[imageValue]);
									}
								}
							});
						}
					} else {
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (null != imageView) {
				imageView.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageResource(defaultImg);
					}
				});
			}
		}
	};

	/**
	 * Starts a thread only when the flag is false, so repeated onPrepared calls do not stack
	 * animation threads from here.
	 */
	private void mythread() {

		if (!IMAGE_STATE) { // 如果 标志为假

			IMAGE_STATE = true;
			Thread ImgThreadID = new Thread(ImgThread);
			ImgThreadID.start(); // 启动线程

		}
	}

	/**
	 * 
	 * function description：播放语音文件
	 * @param audio_path
	 */
	public void playSound(Activity context, String audio_path,
			final PlayCompletListener playCompletListener, final ImageView image,
			final FlowDetailEntity.FlowContentEntity.ContentEntity entity) {
		// Plays audio_path without animation: the same path while playing is stopped, otherwise
		// the old player is freed and the clip is downloaded, prepared and started, with every end
		// reported to playCompletListener.
		UtilLog.i(TAG, "audio_path:" + audio_path);
		// getMediaPlayer creates a player when none exists, so this log call also guarantees
		// releasePlayer below sees a non-null player.
		UtilLog.e(TAG, "mediaPlayer.isPlaying = " + getMediaPlayer().isPlaying());
		// 如果同一条语音正在播放，则停止播放
		if (null != previousUrl && previousUrl.equals(audio_path)
				&& getMediaPlayer().isPlaying()) {
			releasePlayer();
			relaseAudioFocus();
			// The stop branch and the download-failure branch call the listener without a null
			// check, so callers must pass one.
			playCompletListener.OnCompletionListener(image, entity);
		} else {
			releasePlayer();
			relaseAudioFocus();
			previousUrl = audio_path;
			FileOutputStream fos = null;
			FileInputStream fis = null;
			try {
				File tmp_file = File.createTempFile("kurchina", "mp3", SelvotecApplication.getInstance()
						.getCacheDir());
				tmp_file.deleteOnExit();
				fos = new FileOutputStream(tmp_file);
				byte[] audioByte = HelperFactory.getInstance().getSoundHelper().load(audio_path);
				if (null != audioByte) {
					fos.write(audioByte);
				} else {
					// On a failed download the toast is shown and the listener told; the finally
					// block still closes fos.
					ToastUtil.longShow("语音下载失败");
					playCompletListener.OnCompletionListener(image, entity);
					return;
				}
				fis = new FileInputStream(tmp_file);
				getMediaPlayer().setDataSource(fis.getFD());

				// Synchronous prepare blocks the calling thread until the player is ready.
				getMediaPlayer().prepare();
				getMediaPlayer().start();
				// Focus is requested only after playback has started, as a transient gain on the
				// music stream.
				requestAudioFocus(context);
				if (null != entity) {
					entity.setIsActive(true);
				}
				getMediaPlayer().setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// On error the player is only reset, not released, and the listener is not
						// called here.
						getMediaPlayer().reset();
						return false;
					}
				});
				getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Player and focus are freed before the callback, so the listener may
						// start another clip right away.
						releasePlayer();
						relaseAudioFocus();
						// 播放完成回调
						if (null != playCompletListener) {
							playCompletListener.OnCompletionListener(image, entity);
						}
					}
				});
			} catch (IllegalArgumentException e) {
				// Each caught failure stops playback and still reports completion, so the caller's
				// UI can reset.
				e.printStackTrace();
				stopPlay();
				if (null != playCompletListener) {
					playCompletListener.OnCompletionListener(image, entity);
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
				stopPlay();
				if (null != playCompletListener) {
					playCompletListener.OnCompletionListener(image, entity);
				}
			} catch (IOException e) {
				e.printStackTrace();
				stopPlay();
				if (null != playCompletListener) {
					playCompletListener.OnCompletionListener(image, entity);
				}
			} finally {
				try {
					if (null != fos) {
						fos.close();
					}
					if (null != fis) {
						fis.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 音频播放器
	 */
	private MediaPlayer getMediaPlayer() {
		// Lazily creates the shared player; it is null again after every releasePlayer or
		// stopPlay.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	private void releasePlayer() {
		// Requires a non-null mediaPlayer and leaves it null, so the next getMediaPlayer builds a
		// fresh one.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.reset();
		mediaPlayer.release();
		mediaPlayer = null;
	}

	/**
	 * 回收焦点
	 */
	private void relaseAudioFocus() {
		// Does nothing if focus was never requested through requestAudioFocus.
		if (null != audioManager && null != mListener) {
			audioManager.abandonAudioFocus(mListener);
		}
	}

	/**
	 * 请求音频焦点
	 */
	private void requestAudioFocus(Context context) {
		// Each request replaces mListener, so abandoning focus always uses the listener from the
		// latest request.
		audioManager = (AudioManager) context.getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);
		mListener = new MyOnAudioFocusChangeListener();
		audioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	private class MyOnAudioFocusChangeListener implements
			AudioManager.OnAudioFocusChangeListener {
		@Override
		public void onAudioFocusChange(int focusChange) {
			// Focus changes are only logged; playback is not paused or ducked.
			UtilLog.i(TAG, "focusChange=" + focusChange);
		}
	}
}
