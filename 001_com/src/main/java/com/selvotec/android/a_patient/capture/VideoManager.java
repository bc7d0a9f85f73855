/*
 * Plays a local or network video in a full-screen dialog that loops once the video is prepared.
 * The dialog has a close button and, for local files, a delete button that removes the file from
 * disk. Each showVideo call builds a new dialog through initDialog, which binds the views, and
 * then chooses the source. del and dismiss are wired to the buttons as click handlers.
 */
package com.selvotec.android.a_patient.capture;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.utils.ToastUtil;

import java.io.File;

/**
 * 展示视频
 */
public class VideoManager {
	/**
	 * Any videoType other than VIDEO_TYPE_LOC is treated as a network URI.
	 */
	public static int VIDEO_TYPE_NET = 0x00, VIDEO_TYPE_LOC = 0x01;
	/**
	 * Set only for local videos; it is null for network ones, which makes del do nothing.
	 */
	private String filePath;
	@InjectView(R.id.dialog_video)
	VideoView dialog_video;
	@InjectView(R.id.dialog_video_del)
	TextView dialog_video_del;
	@InjectView(R.id.dialog_video_dismiss)
	ImageView dialog_video_dismiss;
	private BaseDialog dialog;

	public void showVideo(Activity orgContext, int videoType, String path) {
		initDialog(orgContext);
		dialog.showAllFill();
		if (videoType == VIDEO_TYPE_LOC) {
			filePath = path;
			dialog_video.setVideoPath(path);
			dialog_video_del.setVisibility(View.VISIBLE);
		} else {
			filePath = null;
			Uri uri = Uri.parse(path);
			dialog_video.setVideoURI(uri);
		}
		dialog_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ToastUtil.shortShow("不可播放的视频文件");
				dialog.dismiss();
				// Returning false leaves VideoView to apply its default error handling after the
				// toast and dismiss.
				return false;
			}
		});
		dialog_video.start();
	}

	private void initDialog(Activity context) {
		dialog = new BaseDialog();
		View view = View.inflate(context, R.layout.a_dialog_video, null);
		dialog.setContentView(view);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.dimAmount = 0.0f;
		window.setAttributes(windowParams);

		// Must run after the layout is inflated and before the view fields are used below, since
		// it fills them from that view.
		ButterKnife.inject(this, view);
		Display defaultDisplay = context.getWindowManager()
				.getDefaultDisplay();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog_video
				.getLayoutParams();
		// Makes the video area a square as wide as the display, e.g. 1080 by 1080 on a screen 1080
		// pixels wide.
		params.height = params.width = defaultDisplay.getWidth();
		dialog_video.setLayoutParams(params);
		dialog_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				mp.setLooping(true);
			}
		});

		dialog.setOnDismissListener(new BaseDialog.MyOnDismissListener() {
			@Override
			public void onDismiss() {
				// Stopping playback on every dismissal releases the player whether the dialog is
				// closed by the button, an error or a delete.
				dialog_video.stopPlayback();
			}
		});

		dialog_video_dismiss.invalidate();
		dialog_video_del.invalidate();
		dialog_video_dismiss.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.dialog_video_del)
	public void del(View v) {
		dialog_video.stopPlayback();
		if (filePath != null) {
			File tempFile = new File(filePath);
			if (tempFile.exists()) {
				boolean delete = tempFile.delete();
				// If the delete fails, the dialog stays open with playback already stopped.
				if (delete) {
					ToastUtil.shortShow("删除成功");
					dialog.dismiss();
				}
			}
		}
	}

	@OnClick(R.id.dialog_video_dismiss)
	public void dismiss(View v) {
		dialog.dismiss();
	}
}
