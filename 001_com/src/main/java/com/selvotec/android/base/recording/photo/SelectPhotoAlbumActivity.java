/*
 * Photo picker grid with a capped selection count. init starts a worker thread that builds the
 * shared content list from the app photo folder and from MediaStore camera images, marks any paths
 * passed in as already chosen, and then posts SEARCH_FINISH so the handler attaches the adapter on
 * the main thread. Each ImageSelect in content carries its own check flag, and showSelectNumber
 * recounts num from those flags and caps it at max. The detail and preview screens report choices
 * back through onActivityResult, which reapplies them with selectPhoto. The save button starts
 * SaveFileThread, which gathers checked paths into result; the handler then posts a PhotoCallBack
 * event, sets the activity result and finishes.
 */
package com.selvotec.android.base.recording.photo;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.comm.utils.FileUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.IxnodorBaseThread;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.dialog.SelvotecDialog;
import com.selvotec.android.base.dialog.SelvotecDialogNotifaction;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.android.base.recording.photo.bean.ImageSelect;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 图片相册
 */
public class SelectPhotoAlbumActivity extends AbsBaseActivity {

	/**
	 * Created either by the SEARCH_FINISH handler or lazily by showSelectNumber and
	 * onActivityResult; selectPhoto(int, boolean) dereferences it before any lazy creation, so it
	 * must exist by then.
	 */
	PhotoAdapter photoAdapter;

	TextView show, ok;
	String remark;
	GridView grid;
	/**
	 * Grid index of the image whose detail screen is open, so that the RESULT_SHOW_IMAGE result is
	 * applied to the same item.
	 */
	int position;

	/**
	 * Written by SaveFileThread on its worker thread and read by the handler only after the
	 * SAVE_PATIENT_COURSE_FINISH message arrives.
	 */
	ArrayList<PhotoEntity> result;

	String group;

	SharedPreferences spHelper;

	/**
	 * Request codes matched against requestCode in onActivityResult.
	 */
	private static final int RESULT_CAPTURE_IMAGE = 1;
	private static final int RESULT_SHOW_IMAGE = 2;
	private static final int RESULT_SHOW_IMAGES = 3;
	private final static int SHOW_MUILT_SELECT_ACTIVITY = 14;

	/**
	 * Paths from the "pic" extra that count as already chosen; they are matched against content by
	 * suffix.
	 */
	private ArrayList<String> selectImagePath;

	SelvotecDialog dialogContent;
	String text = "确定";

	private String takePhonePath;
	/**
	 * Files in this folder are listed first, and MediaStore rows whose path contains this folder
	 * name are skipped, so these images are not listed twice.
	 */
	private String imgeDir = "/A_SelvoTec_Photo/";
	private String saveImageDir = Environment.getExternalStorageDirectory().toString() + imgeDir;
	/**
	 * Backs the grid. Newest camera images come first, followed by the sorted app folder files.
	 */
	private ArrayList<ImageSelect> content = null;
	ArrayList<String> temp;

	boolean state = false;
	/**
	 * Number of checked items. It starts at the size of the preselected list so the label is right
	 * when the scan finishes.
	 */
	public int num = 0;

	public static final int SEARCH_FINISH = 0x01;// 图片加载完成
	public static final int CHECK_FINISH_SAVE = 4;
	public static final int CHECK_FINISH_CANCEL = 5;
	/**
	 * This Handler is created during construction on the main thread, so every message, including
	 * those from worker threads, is handled on the UI thread.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == SEARCH_FINISH) {
				// With 2 checked out of 37 loaded, the label becomes the button text followed by
				// "(2/37)".
				ok.setText(text + "(" + num + "/" + content.size() + ")");
				photoAdapter = new PhotoAdapter(content, SelectPhotoAlbumActivity.this);
				grid.setAdapter(photoAdapter);
			}
			if (msg.what == SAVE_PATIENT_COURSE_FINISH) {
				// The event is posted and the result set before finish, so both the event bus
				// listeners and the caller receive the same list; "id" defaults to 0.
				eventPost(new PhotoCallBack(result, getIntent().getIntExtra("id", 0)));
				addResultData();
				finish();

			}
			if (msg.what == CHECK_FINISH_SAVE) {

				// Asks the media scanner to index the whole app photo folder.
				newScanFile(saveImageDir);
			}

			if (msg.what == CHECK_FINISH_CANCEL) {

			}

		};

	};

	SelvotecDialogNotifaction dialog;// 提示框
	private int max;

	@Override
	protected int getLayoutID() {
		return R.layout.a_select_photo_layout;
	}

	@Override
	public void init() {
		ok = (TextView) findViewById(R.id.save_photo_btn);
		show = (TextView) findViewById(R.id.show_photo_btn);
		grid = (GridView) findViewById(R.id.gridView1);

		grid.setCacheColorHint(android.R.color.transparent);
		grid.setOnItemClickListener(null);
		// The selection cap defaults to 9 when the caller passes no "max".
		max = getIntent().getIntExtra("max", 9);
		Log.i("rcq", "手机相册中的max " + max);
		state = getIntent().getBooleanExtra("intent_state", false);
		selectImagePath = getIntent().getStringArrayListExtra("pic");
		if (selectImagePath != null) {
			num = selectImagePath.size();
		}
		content = new ArrayList<ImageSelect>();
		// Disk listing and the MediaStore query run on this thread; content is filled here before
		// any adapter is attached to it.
		new IxnodorBaseThread(new Runnable() {

			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				String[] fileName = FileUtil.getFilesByDir(saveImageDir);
				List<ImageSelect> subList = null;
				if (fileName != null && fileName.length > 0) {
					subList = new ArrayList<ImageSelect>();
					for (String subName : fileName) {
						subList.add(new ImageSelect(saveImageDir + subName));
					}
					// Uses ImageSelect's natural ordering.
					Collections.sort(subList);
				}
				if (subList != null) {
					// Inserted at index 0 while content is still empty, so the later camera
					// inserts at index 0 push these files to the end.
					content.addAll(0, subList);
				}

				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = getContentResolver();

				// The selection has two placeholders, one per accepted image type.
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" }, MediaStore.Images.ImageColumns.DATE_MODIFIED);
				while (mCursor != null && mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
					File f = new File(path);
					// Keeps files over 204800 bytes that are outside the app folder and whose path
					// contains "Camera"; the match is case-sensitive.
					if (f.length() > 1024 * 200 && -1 == path.indexOf(imgeDir) && -1 != path.indexOf("Camera")) {
						content.add(0, new ImageSelect(path));
					}
				}
				if (mCursor != null) {
					mCursor.close();
				}
				// selectImagePath is assigned on the main thread before this worker starts.
				if (selectImagePath != null && selectImagePath.size() > 0) {
					// Runs after all items are loaded, so every preselected path can find its
					// item.
					megerSelectImagePaht2Conent();
				}
				// Adapter creation is deferred to the handler because views may only be touched on
				// the main thread.
				mHandler.sendEmptyMessage(SEARCH_FINISH);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}

		}, "java.lang.Thread", "run").start();

	}

	@Override
	protected boolean isOpenActionBar() {
		return true;
	}

	@Override
	protected void onActionBarRight(View view) {

	}

	@Override
	protected Object getActionBarRightValue() {
		return null;
	}

	@Override
	protected String getActionBarTitle() {
		return "图片选择";
	}

	/**
	 * For each preselected path, checks every content item whose path ends with it. Items are only
	 * ever set to checked, so matching more than one item marks them all.
	 */
	private void megerSelectImagePaht2Conent() {
		for (String imagePath : selectImagePath) {

			Iterator<ImageSelect> iterator = content.iterator();
			ImageSelect image;
			while (iterator.hasNext()) {
				image = iterator.next();
				if (image.getPath().endsWith(imagePath)) {
					image.setIscheck(true);
				}
			}
		}
	}

	/** 0 为灰色，否则为蓝色 **/
	private void changeOkPicBtnsrc(int num) {
		// With nothing selected the save button is greyed and made unclickable; any positive count
		// enables it.
		if (num == 0) {
			ok.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
			ok.setTextColor(getResources().getColor(R.color.white));
			ok.setClickable(false);
		} else {
			ok.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
			ok.setTextColor(getResources().getColor(R.color.outpatient_blue_normal));
			ok.setClickable(true);
		}

	}

	/** 0 为灰色，否则为蓝色 **/
	private void changeShowPicBtnsrc(int num) {
		if (num == 0) {
			show.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
			show.setTextColor(getResources().getColor(R.color.white));
		} else {
			show.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
			show.setTextColor(getResources().getColor(R.color.outpatient_blue_normal));
		}

	}

	/**
	 * Opening the detail view is refused once num reaches max, even for an image that is already
	 * checked. The extras carry this image's path, its check state and the current count, and
	 * position is remembered for the result.
	 */
	public void showImageDetail(ImageSelect image, int content, int selected, int position) {
		if (this.num >= max) {
			showDialogContent("最多只能选择" + max + "张图片");
		} else {
			Intent imageIntent = new Intent(this, ShowImageDetialActivity.class);
			this.position = position;
			imageIntent.putExtra("cortent", content);
			imageIntent.putExtra("selected", selected);
			Log.i("rcq", "selected:" + selected + "num:" + this.num);
			imageIntent.putExtra("path", image.getPath());
			imageIntent.putExtra("check", image.isIscheck());
			imageIntent.putExtra("num", this.num);
			startActivityForResult(imageIntent, RESULT_SHOW_IMAGE);
		}
	}

	/**
	 * Recounts checks from content instead of adjusting num incrementally, so it stays correct
	 * after any toggles. If the recount exceeds max, the item at id is unchecked and num is
	 * clamped. For example, with max 9 and a tenth item checked at id, that item is unchecked and
	 * the label shows 9.
	 */
	public void showSelectNumber(int id) {

		num = 0;
		for (int i = 0; i < this.content.size(); i++) {
			if (this.content.get(i).isIscheck()) {
				num++;
			}
		}
		changeOkPicBtnsrc(num);
		changeShowPicBtnsrc(num);
		if (num > this.max) {
			this.content.get(id).setIscheck(false);
			num = this.max;
			showDialogContent("最多只能选择" + this.max + "张图片");
		}

		ok.setText(text + "(" + num + "/" + content.size() + ")");
		if (photoAdapter == null) {
			photoAdapter = new PhotoAdapter(content, this);
		}
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Toggles one item and recounts. showSelectNumber creates photoAdapter if it is missing, so
	 * the notify after it has an adapter.
	 */
	public void selectPhoto(int id) {
		Log.i("PhotoAdapter", "selectPhoto() i" + id + this.content.get(id).isIscheck());
		this.content.get(id).changeIscheck();
		Log.i("PhotoAdapter", "" + this.content.get(id).isIscheck());
		this.showSelectNumber(id);
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets an item to an explicit state rather than toggling it. The over-max check in
	 * showSelectNumber may undo a true.
	 */
	public void selectPhoto(int id, boolean check) {
		ArrayList<ImageSelect> list = this.photoAdapter.getList();
		list.get(id).setIscheck(true);
		this.content.get(id).setIscheck(check);
		Log.i("PhotoAdapter", "selectPhoto:" + check);
		this.showSelectNumber(id);
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		UtilLog.i("BaseActivity", "requestCode:" + requestCode + "  |  resultCode:" + resultCode);

		// Codes 100 and 200 set the same result and finish, but the rest of this method still
		// runs.
		if (resultCode == 100 || resultCode == 200) {
			setResult(resultCode);
			finish();
		}

		if (requestCode == SHOW_MUILT_SELECT_ACTIVITY) {

			// 101 closes the picker without setting a result, while 103 is passed through to the
			// caller.
			if (resultCode == 101) {
				finish();

			}
			if (resultCode == 103) {
				setResult(resultCode);
				finish();
			}

		} else if (requestCode == RESULT_CAPTURE_IMAGE) {
			// 成功
			UtilLog.i("BaseActivity", "requestCode:RESULT_CAPTURE_IMAGE --resultCode:" + resultCode);
			if (resultCode == RESULT_OK && takePhonePath != null) {

				// The new photo goes to the top of the grid and is auto-checked only while fewer
				// than 6 are selected; this threshold is separate from max.
				content.add(0, new ImageSelect(takePhonePath));
				if (this.num < 6) {
					this.selectPhoto(0, true);
				}

				newScanFile(takePhonePath);
			}

		} else if (requestCode == RESULT_SHOW_IMAGE) {
			// Matches ShowImageDetialActivity's codes: 0 unchecks, 1 checks, and 2 (back) changes
			// nothing.
			if (resultCode == 0) {
				this.selectPhoto(position, false);

			} else if (resultCode == 1) {

				if (this.num <= this.max) {
					this.selectPhoto(position, true);
					this.showSelectNumber(position);
				}

			}
		} else if (requestCode == RESULT_SHOW_IMAGES && data != null) {
			String[] tep = data.getStringArrayExtra("image");
			// Arrays.toString turns the returned paths into one "[a, b]" string and each content
			// path is searched as a substring. A null array becomes "null", which unchecks every
			// item.
			StringBuffer buffer = new StringBuffer(Arrays.toString(tep));
			for (int i = 0; i < content.size(); i++) {
				if (buffer.indexOf(content.get(i).getPath()) < 0) {
					// Each call recounts and refreshes the adapter, so this loop costs one recount
					// per item.
					this.selectPhoto(i, false);
				} else {
					this.selectPhoto(i, true);
				}
			}
		}
		if (photoAdapter == null) {
			photoAdapter = new PhotoAdapter(content, this);
		} else {
			photoAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showImages() {

		// A toast is shown instead of an empty preview when nothing is checked.
		if (this.num == 0) {
			ToastUtil.longShow("当前无选中图片");
		} else {
			temp = new ArrayList<String>();
			// Checked paths are passed in grid order under the same "image" key that
			// RESULT_SHOW_IMAGES reads back.
			for (int i = 0; i < content.size(); i++) {
				if (content.get(i).isIscheck()) {
					temp.add(content.get(i).getPath());
				}
			}
			Intent in = new Intent(this, ShowphotosActivity.class);
			Bundle b = new Bundle();
			b.putStringArrayList("image", temp);
			in.putExtras(b);
			startActivityForResult(in, RESULT_SHOW_IMAGES);
		}
	}

	public static final int SAVE_PATIENT_COURSE_FINISH = 0x03;

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.show_photo_btn:
				showImages();
				break;
			case R.id.save_photo_btn:
				// 保存图片
				if (this.num > 0) {

					new SaveFileThread(this).start();

				}
				break;
			case R.id.outpatient_title_back:
				// The back button finishes without calling setResult.
				finish();
				break;

		}
	}

	/**
	 * 保存结果线程
	 */
	public class SaveFileThread extends Thread {

		Context mContext;

		public SaveFileThread(Context mContext) {
			this.mContext = mContext;
		}

		@SuppressLint("NewApi")
		@Override
		public void run() {
			MobileDispatcher.IxnodorThreadStart();
			super.run();

			result = new ArrayList<PhotoEntity>();

			// Reads content, which the UI thread also mutates, without locking.
			for (int i = 0; i < content.size(); i++) {

				if (content.get(i).isIscheck()) {
					PhotoEntity photoEntity = new PhotoEntity();
					photoEntity.url = content.get(i).getPath();
					result.add(photoEntity);
				}

			}
			mHandler.sendEmptyMessage(SAVE_PATIENT_COURSE_FINISH);
			MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");

		}

		/**
		 * Calls the dispatcher hook with this thread before the real start.
		 */
		@Override
		public synchronized void start() {
			MobileDispatcher.IxnodorThreadStart(this);
			super.start();
		}

	}

	/**
	 * save-photo 更新图库图片信息
	 */
	private void newScanFile( String fName ) {
		MediaScannerConnection.scanFile( this , new String[]{ fName }, new String[]{ "image/jpeg" }, new MediaScannerConnection.OnScanCompletedListener() {

			@Override
			public void onScanCompleted( String path, Uri uri ) {
				UtilLog.i( "ExternalStorage" , "Scanned " + path + ":" );
				UtilLog.i( "ExternalStorage" , "-> uri=" + uri );
			}
		} );
	}

	/**
	 * The "notifaction" tag lets the click handlers tell this notice dialog apart from
	 * dialogContent.
	 */
	private void showDialogContent( String str ) {
		Bundle bundle = new Bundle();
		bundle.putString( "button" , "我知道了" );
		bundle.putString( "rightTag" , "notifaction" );
		bundle.putString( "content" , str );
		dialog = SelvotecDialogNotifaction.newInstance( bundle );
		dialog.show( getSupportFragmentManager() , getString( R.string.app_name ) );
	}

	public void onDialogLeftClick( View v ) {

		// Unlike onDialogRightClick, this calls getTag without a null check.
		if ( v.getTag().toString().equals( "notifaction" ) ) {
			dialog.dismiss();
		} else {
			dialogContent.dismiss();
		}

		UtilLog.i( "BaseActivity" , "onDialogLeftClick" );
	}

	public void onDialogRightClick( View v ) {
		UtilLog.i( "BaseActivity" , "onDialogRightClick" );
		if ( v.getTag() != null && v.getTag().toString().equals( "notifaction" ) ) {
			dialog.dismiss();
		} else {
			// Dismissing the other dialog with its right button ends the picker with result 200.
			dialogContent.dismiss();

			setResult( 200 );
			finish();
		}
	}

	/**
	 * The result code is SAVE_PATIENT_COURSE_FINISH (3), and the chosen entities go under
	 * "photos".
	 */
	private void addResultData() {
		Intent intent = new Intent();
		intent.putExtra( "photos" , result );
		setResult( SAVE_PATIENT_COURSE_FINISH , intent );
	}

}
