/*
 * Shows a bottom dialog with a square camera preview and a hold-to-record button, driving a
 * RecorderManager from touch events. showCapture builds the dialog, binds its views through
 * ButterKnife and creates the shared CameraManager and RecorderManager, then checks the camera and
 * creates the Handler that startCapture needs. Pressing the button starts recording and a polling
 * thread that advances two opposing progress bars; sliding up more than 15 pixels marks the take
 * for cancelling, and releasing either discards it or stops it and dismisses the dialog. The
 * isWorking, isDismiss and progress fields are shared between the touch handler, the polling
 * thread and the runnables it posts.
 */
package com.selvotec.android.a_patient.capture;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.BaseDialog.MyOnDismissListener;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CaptureManager implements View.OnTouchListener {

	@InjectView(R.id.cameraView)
	MySurfaceView cameraView;// 摄像区
	@InjectView(R.id.cameraView_layout)
	RelativeLayout cameraView_layout;
	@InjectView(R.id.cameraView_dismiss)
	TextView cameraView_dismiss;

	@InjectView(R.id.capture_dialog_progressbar1)
	ProgressBar capture_dialog_progressbar1;// 进度1-朝上
	@InjectView(R.id.capture_dialog_progressbar2)
	ProgressBar capture_dialog_progressbar2;// 进度2-朝下

	@InjectView(R.id.capture_dialog_down)
	TextView capture_dialog_down;// 按钮

	/**
	 * True from press until release or until progress reaches 100; the polling loop and its posted
	 * updates run only while it holds.
	 */
	boolean isWorking;// 是否工作
	boolean mCameraIsAvailable;// 摄像头是否可用
	CameraManager mCameraManager;
	private BaseDialog dialog;
	/**
	 * Progress from 0 to 100, set by the posted runnable; ACTION_UP reads it to reject short
	 * takes, and the polling thread sets it back to 0 when it exits.
	 */
	private int progress;// 动态变化进度
	/**
	 * Created only once the camera check in showCapture passes; startCapture posts progress
	 * updates to it.
	 */
	private Handler mHandler = null;

	private RecorderManager mRecorderManager;// 录制控制类

	public void showCapture(Activity context,
                            final MyOnDismissListener onDismiss) {
		initDialog(context, onDismiss);
		mCameraIsAvailable = CameraManager.checkCamera(context);
		if (!mCameraIsAvailable) {
			ToastUtil.longShow("相机不可用");
			dialog.dismiss();
			return;
		}
		mHandler = new Handler();
	}

	/**
	 * Lazily creates the single CameraManager that this dialog reuses.
	 */
	private CameraManager getCameraManager() {
		if (mCameraManager == null) {
			mCameraManager = new CameraManager();
		}
		return mCameraManager;
	}

	private void initDialog(Activity context,
                            final MyOnDismissListener onDismiss) {
		// new出dialog
		this.dialog = new BaseDialog(context, R.style.dialog_down);
		View contentView = View.inflate(context, R.layout.a_dialog_capture,
				null);
		ButterKnife.inject(this, contentView);
		this.dialog.setContentView(contentView);
		// 设置显示位置
		Window dialogWindow = this.dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// A dim amount of 0 leaves the activity behind the dialog undimmed.
		lp.dimAmount = 0.0f;
		dialogWindow.setAttributes(lp);
		// 强制宽度填满
		this.dialog.showAllFill();
		// view 初始化
		capture_dialog_down.setOnTouchListener(this);
		capture_dialog_progressbar1.setMax(100);
		capture_dialog_progressbar2.setMax(100);
		// Bar 2 starts full and counts down as bar 1 counts up, so during recording the two always
		// sum to 100.
		capture_dialog_progressbar2.setProgress(100);
		// dismiss监听器
		this.dialog.setOnDismissListener(new MyOnDismissListener() {
			@Override
			public void onDismiss() {
				// A take still in progress is stopped when the dialog closes, before the caller's
				// listener, which may be null, is notified.
				if (mRecorderManager.isWorking())
					mRecorderManager.stopRecord();
				if (onDismiss != null)
					onDismiss.onDismiss();
			}
		});
		Display display = context.getWindowManager().getDefaultDisplay();
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
		// The preview is made square with both sides equal to the display width; for example, a
		// 1080-pixel-wide screen gives a 1080 by 1080 view.
		int screenWidth = display.getWidth();
		linearParams.width = screenWidth;
		linearParams.height = screenWidth;
		cameraView.setLayoutParams(linearParams);
		cameraView.invalidate();
		// 初始化camera
		this.getCameraManager();
		cameraView.setCameraManager(mCameraManager);
		// 给录制任务创建Manager
		mRecorderManager = new RecorderManager(mCameraManager, cameraView);

	}

	/**
	 * Screen y of the press, which ACTION_MOVE compares against to measure upward drag.
	 */
	float rawY = 0;
	/**
	 * Whether releasing now discards the take instead of keeping it.
	 */
	boolean isDismiss = false;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		args.add(event);
		MobileDispatcher.monitorListener(args, "com/selvotec/android/a_patient/capture/CaptureManager", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			rawY = event.getRawY();
			cameraView_dismiss.setVisibility(View.VISIBLE);
			startCapture();
			isWorking = true;
			cameraView_dismiss.setText("↑上移取消");
			isDismiss = false;
			break;
		// 结束
		case MotionEvent.ACTION_UP:
			isWorking = false;
			UtilLog.e(progress + "");
			// Progress below 15 means checkIfMax last returned under 1050 of the 7000 full scale;
			// such a take is then treated as cancelled.
			if (!isDismiss && progress < 15) {//进度小于15提示录制时间过短
				ToastUtil.longShow("录制时间太短");
				isDismiss = true;
			}
			// The cancel path resets both bars and calls stopRecord(true) but leaves the dialog
			// open for another try; the keep path stops recording and closes the dialog.
			if (isDismiss) {
				isDismiss = false;
				cameraView_dismiss.setVisibility(View.GONE);
				capture_dialog_progressbar2.setProgress(100);
				capture_dialog_progressbar1.setProgress(0);
				mRecorderManager.stopRecord(true);
			} else {
				stopCapture();
			}
			break;
		// 移动
		case MotionEvent.ACTION_MOVE:
			UtilLog.e(event.getRawY() + "");
			// Screen y decreases upwards, so a press at 800 moved to 780 gives 20, over the
			// threshold, which arms cancel; moving back down disarms it.
			if (rawY - event.getRawY() > 15) {
				cameraView_dismiss.setText("松开取消");
				isDismiss = true;
			} else {
				cameraView_dismiss.setText("↑上移取消");
				isDismiss = false;
			}
			break;
		}
		return true;
	}

	/**
	 * Delegates to the recorder so it can reset its file state.
	 */
	public void resetFile() {
		mRecorderManager.reset();
	}

	private void stopCapture() {
		mRecorderManager.stopRecord();
		dialog.dismiss();
	}

	private void startCapture() {
		mRecorderManager.startRecord(true);
		// Polls every 20 ms and posts a UI update to mHandler, which runs on the thread that
		// created it in showCapture; the loop ends once isWorking goes false.
		new Thread() {
			public synchronized void start() {
				MobileDispatcher.IxnodorThreadStart(this);
				super.start();
			}

			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				// 循环计算时间
				while (isWorking) {
					SystemClock.sleep(20);
					mHandler.post(new Runnable() {
						public void run() {
							MobileDispatcher.IxnodorThreadStart();
							// Checked again because isWorking may have been cleared between
							// posting and running.
							if (isWorking) {
								int checkIfMax = mRecorderManager
										.checkIfMax(new Date().getTime());
								// checkIfMax is scaled so 7000 is full: a value of 3500 gives 50,
								// setting bar 1 to 50 and bar 2 to 50.
								progress = (int) ((((double) checkIfMax / 7000.0) * 100));
								capture_dialog_progressbar1.setProgress(progress);
								capture_dialog_progressbar2
										.setProgress(100 - progress);
								//超过最大时间 关闭
								if (progress == 100) {
									// Clearing isWorking ends the polling loop and stops any
									// runnables still queued from updating the bars.
									isWorking = false;
									dialog.dismiss();
								}
							}
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					});
				}
				// 结束时重置
				progress = 0;
				MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
			}
		}.start();
	}
}
