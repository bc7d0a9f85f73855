/*
 * Settings screen for the data cache and app updates. Clearing the cache goes through a confirm
 * dialog whose positive button calls Entrance.clearCacheData and resets the button label. The
 * radio buttons store the useCache choice in the static flag and in the "config" preferences. An
 * update click creates AppVersion once and requests the version; mCallBack posts 0 on success or
 * -1 on failure to mHandler, and 0 opens updateDialog. While the file downloads, mListener passes
 * the percent as the message code to progressHanlder, which at 100 closes the progress dialog and
 * calls installDialog. installDialog offers to install only if the apk exists and its signature
 * matches the installed app.
 */
package com.selvotec.android.selvotec.activity.option;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.protocol.ProgressListener;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.datasource.AppVersion;

import java.io.File;
import java.util.Arrays;

/**
 * 
 * 配置选项
 * 
 */
public class OptionActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Created on the first update click and reused after that, so its callback is set only once.
	 */
	private AppVersion mAppVersion;

	private ProgressListener mListener = new ProgressListener() {

		@Override
		public void transferred(int progress) {
			// The percent is sent as the message code itself; no range check is made here.
			progressHanlder.sendEmptyMessage(progress);
		}

		@Override
		public void onCallBackDownLoadFileLength(int requestCode) {
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				updateDialog();
				break;
			// Every non-zero code, including the -1 sent on failure, shows the "already latest
			// version" toast.
			default:
				Toast.makeText(OptionActivity.this, "当前已是最新版本",
						Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};

	private Handler progressHanlder = new Handler() {
		@Override
		public void handleMessage(Message message) {
			((ProgressBar) progressView.findViewById(R.id.progress_loadfile))
					.setProgress(message.what);
			((TextView) progressView.findViewById(R.id.tv_loadInfo))
					.setText("正在下载(" + message.what + " %)");

			// Only an exact 100 triggers install; a download that reports 99 and then stops never
			// reaches installDialog.
			if (message.what == 100) {
				// 安装
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				installDialog();

			}
		}
	};

	private ActivityRequestCallBack mCallBack = new ActivityRequestCallBack() {
		@Override
		public void requestFetched(int requestCode, Boolean blnSuccess) {
			if (blnSuccess) {
				mHandler.sendEmptyMessage(0);
			} else {
				mHandler.sendEmptyMessage(-1);
			}
		}
	};
	private Button cacheButton;
	private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			boolean clearCache = new Entrance().clearCacheData();
			if (clearCache) {
				// The label is reset to a count of zero only when clearing reports success.
				cacheButton.setText("清除缓存数据(0条数据)");
				Toast.makeText(OptionActivity.this, "清除缓存成功",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(OptionActivity.this, "清除缓存失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	private DialogInterface.OnClickListener neutralListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};
	private Dialog progressDialog;
	private View progressView;

	/**
	 * 
	 * 清除缓存数据
	 * 
	 */
	private void clearCacheData() {
		Dialog clearCacheDialog = ConfirmClearDialog();
		clearCacheDialog.show();
	}

	/**
	 * 
	 * 初始化是否使用缓存
	 * 
	 */
	private void initRadioButton() {
		// The group listener is set before this runs, so toggling also writes the current value
		// back to preferences through onCheckedChanged.
		if (SelvotecApplication.userCache) {
			((RadioButton) findViewById(R.id.radiobutton_cache)).toggle();
		} else {
			((RadioButton) findViewById(R.id.radiobutton_nocache)).toggle();
		}
	}

	/**
	 * 
	 * 安装包与当前应用的包名和签名是否一致
	 * 
	 */
	private boolean hasMatchingSignature(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// Rejects archives that cannot be parsed, that have no signatures, or whose package
			// name differs from this app's.
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signatures element by element, so the count and order
			// must both match.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 
	 * 安装新版本
	 * 
	 */
	private void installDialog() {
		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// With no stored version the default gives, for example, the file selvotec_0.0.0.apk under
		// /.selvotec/apk on external storage.
		String name = preferences.getString("version", "0.0.0");
		EUtil.LogError("version", name + "");
		final File file = new File(Environment.getExternalStorageDirectory()
				.toString() + "/.selvotec/apk/selvotec_" + name + ".apk");
		// If the file is missing or does not match, no dialog appears and isDown and isUpdate keep
		// their values.
		if (file.exists() && hasMatchingSignature(file)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("好大夫在线版本升级")
					.setMessage(
							"当前版本:V" + SelvotecApplication.version + "\n最新版本:V"
									+ name + "\n\n建议您安装使用此新的版本.")
					.setPositiveButton("立刻安装",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// Checked again at click time, because the file can change
									// between showing the dialog and pressing the button.
									if (!hasMatchingSignature(file)) {
										SelvotecApplication.isDown = false;
										SelvotecApplication.isUpdate = false;
										return;
									}
									Uri uri = Uri.fromFile(file);
									Intent intent = new Intent(
											"android.intent.action.VIEW");
									intent.setDataAndType(uri,
											"application/vnd.android.package-archive");
									startActivity(intent);
									// Sends 0 to the application handler only after the installer
									// activity has been started.
									SelvotecApplication.handler
											.sendEmptyMessage(0);
								}
							})
					.setNegativeButton("稍后再说",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									SelvotecApplication.isDown = false;
									SelvotecApplication.isUpdate = false;
								}
							});
			Dialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * 
	 * 通知
	 * 
	 */
	private void noticeDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// A null message is shown as empty text; the OK button has no listener and only closes the
		// dialog.
		builder.setTitle("好大夫在线").setMessage(msg == null ? "" : msg)
				.setPositiveButton("确定", null);
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 
	 * 版本升级
	 * 
	 */
	private void updateDialog() {
		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		String name = preferences.getString("version", "0.0.0");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("好大夫在线发现新版本")
				.setMessage(
						"当前版本:V" + SelvotecApplication.version + "\n最新版本:V"
								+ name + "\n\n建议您下载升级使用新的版本.")
				.setPositiveButton("确定下载",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// The download starts only when external storage is mounted,
								// because the apk is written there.
								if (Environment.getExternalStorageState()
										.equals(Environment.MEDIA_MOUNTED)) {
									// The download starts before the progress dialog is built;
									// progress arrives through mListener.
									mAppVersion.asyncDownLoadApk(mListener);
									progressDialog = progressDialog();
									progressDialog.show();
								} else {
									noticeDialog("您的sd卡不可写!\n请检查您的sd卡状态是否处于可写状态");
								}
							}
						}).setNegativeButton("稍后再说", null);
		Dialog dialog = builder.create();
		dialog.show();
	}

	public Dialog ConfirmClearDialog() {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("清除缓存数据")
				.setMessage("确认要清除缓存数据吗？").setPositiveButton("确认", positiveListener)
				.setNeutralButton("取消", neutralListener).create();
		return dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int id) {
		// Both choices are saved under "useCache" in the same "config" file that holds the
		// version.
		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		switch (id) {
		case R.id.radiobutton_cache: {
			SelvotecApplication.userCache = true;
			preferences.edit().putBoolean("useCache", true).commit();
			break;
		}
		case R.id.radiobutton_nocache: {
			SelvotecApplication.userCache = false;
			preferences.edit().putBoolean("useCache", false).commit();
			break;
		}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Both the arrow and the label button open the same confirm dialog.
		case R.id.button_deleteCache_arrow: {
			clearCacheData();
			break;
		}
		case R.id.button_deleteCache: {
			clearCacheData();
			break;
		}
		case R.id.ibtn_appUpdate:
		// The image button and the text button share one path.
		case R.id.btn_appUpdate: {

			if (mAppVersion == null) {
				mAppVersion = new AppVersion();
				mAppVersion.setOnRequestCallBack(mCallBack);

			}
			// 检查版本更新
			mAppVersion.requestHttpVer();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_option);
		((ImageButton) this.findViewById(R.id.button_deleteCache_arrow))
				.setOnClickListener(this);
		cacheButton = (Button) this.findViewById(R.id.button_deleteCache);
		// Appends the current cache count; for example, a count of 12 adds "(12条数据)" to the
		// existing label.
		cacheButton.setText(cacheButton.getText() + "("
				+ new Entrance().cacheCount() + "条数据)");
		cacheButton.setOnClickListener(this);
		((ImageButton) findViewById(R.id.ibtn_appUpdate))
				.setOnClickListener(this);
		((Button) findViewById(R.id.btn_appUpdate)).setOnClickListener(this);
		((RadioGroup) this.findViewById(R.id.radioGroup_Cache))
				.setOnCheckedChangeListener(this);
		// Runs after the listeners are attached, so the initial selection is written back to
		// preferences.
		initRadioButton();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public Dialog progressDialog() {
		// A new view is inflated on each call, so progressHanlder always updates the dialog that
		// was built last.
		progressView = getLayoutInflater().inflate(
				R.layout.layout_load_progress, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("好大夫在线新版本下载中");
		builder.setView(progressView);
		return builder.create();
	}
}
