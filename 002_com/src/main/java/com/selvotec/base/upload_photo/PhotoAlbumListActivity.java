/*
 * Hosts the album list screen and returns the chosen photos to its caller. init reads the
 * selection limits from the launching Intent and passes photoCount to the embedded
 * PhotoAlbumListFragment. Both the camera button and album taps are refused once the
 * already-selected count reaches that limit. A camera capture is renamed into the save directory,
 * placed at the head of mSelectImages, sent to the media scanner and turned into PhotoEntity
 * results by SaveFileThread, which signals mHandler to return them and finish. Results under
 * request code 289 are forwarded, and any PhotoCallBack posted on EventBus closes the screen.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.ptt.base.SupplyDataHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.base.utils.CameraUtil;
import com.selvotec.android.utils.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class lets the user choose an album to browse, or take a photo with the
 * camera, and returns the chosen photos to the caller.
 */
public class PhotoAlbumListActivity extends AbsBaseActivity implements View.OnClickListener {
	ImageView action_bar_left;
	TextView camera;
	TextView mActionBarRight;
	TextView mActionBatTitle;

	RelativeLayout mEmptyLayout;

	private PhotoAlbumListFragment mFragment;

	/**
	 * Number of photos the caller already holds; it is compared against photoCount to enforce the
	 * overall limit.
	 */
	public int selectCountsFromSupplyData = 0;// 当前已选择的照片数量

	private String takePhonePath;
	private ArrayList<com.selvotec.base.upload_photo.bean.ImageSelect> mSelectImages;

	/**
	 * Passed as the selection flag of every ImageSelect created for a camera shot.
	 */
	private int isSelected = 1;
	public String pageSource = "";

	/**
	 * Limit on the total number of photos, overridden by the photoCount extra. With 3 held and a
	 * limit of 9, the camera and albums stay open; with 9 held, they are refused.
	 */
	private int photoCount = 9;
	/**
	 * SaveFileThread writes this on its own thread and mHandler reads it. The message is sent only
	 * after the list is filled, which orders the write before the read.
	 */
	private ArrayList<PhotoEntity> result;

	private static final int LIST_FIRST_POSITION = 0;

	/**
	 * Created while the activity object is built, so it binds to the main looper and handleMessage
	 * runs where setResult and finish belong.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isSaveFileFinished(msg)) {
				Intent intent = new Intent();
				intent.putParcelableArrayListExtra("photos", result);
				intent.putExtra("pageSource", pageSource);
				setResult(Activity.RESULT_OK, intent);
				finish();

			}
		}

	};

	/**
	 * Message 3 is what SaveFileThread sends once result is complete.
	 */
	private boolean isSaveFileFinished(Message msg) {
		return msg.what == 3;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_album_list;
	}

	private void initTitle() {
		mActionBatTitle.setText(getResources().getString(R.string.ptt_choose_album));
		mActionBarRight.setVisibility(View.INVISIBLE);
	}

	private void onActionBarLeft() {
		clearData();
	}

	/**
	 * 清除已选择的图片
	 */
	public void clearData() {
		// Empties the application-wide list of selected image paths before closing, so a later
		// visit does not start with earlier selections.
		BaseApplication.mSelectedImagesPaths.clear();
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		clearData();
	}

	@Override
	protected void init() {
		mEmptyLayout = (RelativeLayout) findViewById(R.id.r1_album_empty);
		mActionBarRight = (TextView) findViewById(R.id.action_bar_right);
		mActionBatTitle = (TextView) findViewById(R.id.action_bar_title);
		camera = (TextView) findViewById(R.id.ptt_camera);
		action_bar_left = (ImageView) findViewById(R.id.action_bar_left);
		camera.setOnClickListener(this);
		action_bar_left.setOnClickListener(this);

		// Pairs with the unregister in onDestroy; without this, onEvent never receives a
		// PhotoCallBack.
		EventBus.getDefault().register(this);
		initTitle();
		// Defaults are 0 already selected, a limit of 9 and the camera shown. pageSource becomes
		// null when the source extra is absent, replacing its empty-string default.
		selectCountsFromSupplyData = getIntent().getIntExtra("HASSELECTCOUNT", 0);
		pageSource = getIntent().getStringExtra("source");
		photoCount = getIntent().getIntExtra("photoCount", 9);

		boolean showCamera = getIntent().getBooleanExtra("showCamera", true);
		if (showCamera) {
			camera.setVisibility(View.VISIBLE);
		} else {
			camera.setVisibility(View.GONE);
		}

		// The fragment comes from the layout rather than being added here. It receives photoCount
		// because it repeats the limit check when an album is tapped.
		mFragment = (PhotoAlbumListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_album_list);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.show(mFragment).commit();
		mFragment.setPhotoCount(photoCount);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ptt_camera) {
			// A rapid second tap is ignored before any limit check or camera launch.
			if (new SupplyDataHelper().isFastDoubleClick()) {
				return;
			}
			// The limit counts photos already held, so at 9 of 9 the camera is refused with a
			// toast.
			if (selectCountsFromSupplyData >= photoCount) {
				ToastUtil.shortShow("照片最多添加" + photoCount + "张");
				return;
			}
			CameraUtil.startCamera(this);
		}
		if (v.getId() == R.id.action_bar_left) {
			onActionBarLeft();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code 1 branch handles a capture. Only RESULT_OK is acted on; any other
		// result code does nothing.
		if (requestCode == 1) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				// The name has one-second resolution, as in IMG_<yyyyMMdd>_<HHmmss>.jpeg, so two
				// shots within the same second map to the same path.
				String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
				takePhonePath = CameraUtil.saveImageDir + fileName;
				// If the temp file cannot be moved to the new path, the temp file is deleted and
				// no result is produced.
				if (!CameraUtil.renameFile(takePhonePath)) {
					ToastUtil.shortShow("获取图片失败，请重新拍照");
					CameraUtil.deletaTempFile();
					return;
				}

				if (mSelectImages == null) {
					mSelectImages = new ArrayList<com.selvotec.base.upload_photo.bean.ImageSelect>();
				}
				// Inserted at index 0 so that the camera branch of SaveFileThread, which reads
				// only the first element, picks up the newest shot.
				mSelectImages.add(LIST_FIRST_POSITION, new com.selvotec.base.upload_photo.bean.ImageSelect(takePhonePath, isSelected));
				// The scan runs on its own connection, and SaveFileThread does not wait for it.
				newScanFile();
				new SaveFileThread(this, "TYPE_CAMERA").start();
				break;
			}
		}
		// When data is present, the photos and pageSource extras are put back into the same Intent
		// and returned to this activity's caller, which starts it with code 289 in two of the
		// launch overloads. A null data leaves the screen open.
		if (requestCode == 289) {
			if (data != null) {
				ArrayList<PhotoEntity> photoEntities = data.getParcelableArrayListExtra("photos");
				String pageSource = data.getStringExtra("pageSource");
				data.putParcelableArrayListExtra("photos", photoEntities);
				data.putExtra("pageSource", pageSource);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * update photo gallery
	 */
	private void newScanFile() {
		new SingleMediaScanner(this.getApplicationContext(), new File(takePhonePath));
	}

	/**
	 * if the picture in the albums can't shows, then show it.
	 * 
	 * @param isShow
	 */
	public void showEmptyLayout(boolean isShow) {
		if (isShow) {
			mEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			mEmptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * This overload uses startActivity, so no result reaches the caller.
	 */
	public static void startPhotoAlbumListActivity(Activity context, int selectCountsFromPatientCourse) {
		Intent intent = new Intent(context, PhotoAlbumListActivity.class);
		intent.putExtra("HASSELECTCOUNT", selectCountsFromPatientCourse);
		context.startActivity(intent);
	}

	public static void startPhotoAlbumListActivity(Activity context, int selectCountsFromPatientCourse, String pageSource) {
		Intent intent = new Intent(context, PhotoAlbumListActivity.class);
		intent.putExtra("HASSELECTCOUNT", selectCountsFromPatientCourse);
		intent.putExtra("source", pageSource);
		context.startActivityForResult(intent, 289);
	}

	/**
	 * showCamera and showOldPicture are read back from the Intent by this activity and its
	 * fragment; showOldPicture controls the previously uploaded photos entry.
	 */
	public static void startPhotoAlbumListActivity(Activity context, int selectCountsFromPatientCourse, String pageSource, int photoCount, boolean showCamera, boolean showOldPicture) {
		Intent intent = new Intent(context, PhotoAlbumListActivity.class);
		intent.putExtra("HASSELECTCOUNT", selectCountsFromPatientCourse);
		intent.putExtra("source", pageSource);
		intent.putExtra("photoCount", photoCount);
		intent.putExtra("showCamera", showCamera);
		intent.putExtra("showOldPicture", showOldPicture);
		context.startActivityForResult(intent, 289);
	}

	/**
	 * 整理选中照片并通知返回结果的线程
	 * 
	 */
	public class SaveFileThread extends Thread {
		Context mContext;
		String mType;

		public SaveFileThread(Context context, String type) {
			this.mContext = context;
			this.mType = type;
		}

		@Override
		@SuppressLint("NewApi")
		public void run() {
			super.run();

			// Builds a fresh list on each run. The camera type takes only the head of
			// mSelectImages; any other type takes every entry marked as selected.
			result = new ArrayList<PhotoEntity>();
			if (mType.equals("TYPE_CAMERA")) {
				if (!mSelectImages.isEmpty()) {
					PhotoEntity photoEntity = new PhotoEntity();
					photoEntity.url = mSelectImages.get(0).getPath();
					result.add(photoEntity);
				}

			} else {
				for (int i = 0; i < mSelectImages.size(); i++) {
					if (mSelectImages.get(i).isIsSelected()) {
						PhotoEntity photoEntity = new PhotoEntity();
						photoEntity.url = mSelectImages.get(i).getPath();
						result.add(photoEntity);
					}
				}
			}

			// Sent only after result is filled, so the handler sees the finished list.
			mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * The scanner needs connect before scanFile, so scanFile is issued from
	 * onMediaScannerConnected, and disconnect follows the completed scan to release the
	 * connection.
	 */
	public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File file) {
			mFile = file;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			mMs.scanFile(mFile.getAbsolutePath(), null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mMs.disconnect();
		}

	}

	/**
	 * Any PhotoCallBack posted on the default bus closes this screen without setting a result.
	 */
	public void onEvent(PhotoCallBack photoCallBack) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown so no event reaches an activity being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
