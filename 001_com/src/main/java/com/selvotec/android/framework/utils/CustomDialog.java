/*
 * Shows one app-wide toast with a custom layout and re-shows it every 1400 ms on a Timer thread.
 * showDialog replaces any earlier timer, dismisseDialog stops it, and dismissExceptionDialog only
 * pauses re-showing; the fields the timer reads are volatile.
 */
package com.selvotec.android.framework.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selvotec.android.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时重复显示的自定义 Toast 提示
 */
public class CustomDialog {
	private static Timer timer = null;
	private static volatile Toast toast = null;
	private static volatile boolean isShow = true;
	private static  Activity currentActivity;

	public static void dismissExceptionDialog(Activity activity) {
		// Pauses only when no activity is recorded or another activity calls: shown from A, a call
		// with B pauses it, a call with A does nothing, and the timer keeps running either way.
		if (isShow) {
			if (currentActivity == null) {
				isShow = false;
				return;
			}
			if (currentActivity != activity) {
				isShow = false;
			}
		}
	}

	/**
	 * 关闭shakeToast
	 */
	public static void dismisseDialog() {
		if (null != timer) {
			isShow = false;
			timer.cancel();
			timer = null;
		}
		toast = null;
	}

	private static void initToast(Activity context) {
		toast = new Toast(context.getApplicationContext());
		toast.setGravity(53, 0, 0);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LayoutInflater inflater = context.getLayoutInflater();
		View customView = inflater.inflate(R.layout.custtoastshape, (ViewGroup) context.findViewById(R.id.toast));
		toast.setView(customView);
		toast.show();
	}
	/**
	 * @param context
	 *            [必须添加 Activity 的上下文,否则容易出现 窗口泄露 problem]
	 */
	public static void showDialog(Activity context) {
		currentActivity =context;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		initToast(context);
		timer = new Timer();
		isShow = true;
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Read once, so dismisseDialog nulling the field between the check and show()
				// cannot cause a NullPointerException.
				Toast current = toast;
				if (isShow && current != null) {
					current.show();
				}
			}
		}, 1400, 1400);
	}
}
