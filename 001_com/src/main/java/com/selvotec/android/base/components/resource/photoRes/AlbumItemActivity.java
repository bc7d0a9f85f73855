/*
 * Lets the user pick photos from one album bucket shown in a grid, or take a new one with the
 * camera, and hands the chosen paths back to the caller. Selections live in the static list
 * SelvotecApplication.mSelectedImagesPaths, which startup merges into the bucket's items and each
 * tap updates. The ok and camera paths build result on a SaveFileThread, which posts message 3 to
 * mHandler. mHandler then either opens SubmitTaskActivity for a review task or returns result
 * through setResult and, when the activity was not started for a result, through an EventBus
 * PhotoCallBack.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.senddoctormission.SubmitTaskActivity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.entity.UndoReviewTaskEntity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AlbumItemActivity extends AbsBaseActivity {

	/**
	 * onActivityResult matches this code to finish with RESULT_OK once SubmitTaskActivity reports
	 * success.
	 */
	private static final int REQUEST_CODE_SUBMIT_TASK = 0x12f;
	private static final int LIST_FIRST_POSITION = 0;

	@InjectView(R.id.action_bar_right)
	TextView mActionBarRight;
	@InjectView(R.id.action_bar_title)
	TextView mActionBatTitle;
	@InjectView(R.id.show_photo_btn)
	TextView mShowPhotoBtn;
	@InjectView(R.id.save_photo_btn)
	TextView mOkBtn;
	@InjectView(R.id.gridView_photos)
	GridView mGridView;
	@InjectView(R.id.ptt_camera)
	TextView camera;
	private PhotoAdapter mAdapter;
	@InjectView(R.id.is_review_result)
	LinearLayout mLlReview;
	@InjectView(R.id.is_review_result_button)
	ImageView mIvReviewBtn;
	@InjectView(R.id.review_text_info)
	TextView mReviewTextInfo;

	/**
	 * Size of the shared selection list as of the last refresh; the ok and preview buttons do
	 * nothing while it is 0.
	 */
	public int selectedCount = 0;
	private String ok_text = "确定";

	/**
	 * Passed as the second argument of the ImageSelect built for a freshly taken photo.
	 */
	private int isSelected = 1;
	private String pageSource = "";// 上个页面 的入口，用作给结果回调接口时的标记

	/**
	 * Upper limit on photos, default 9, overridden by the photoCount extra; checkIsSelectAble
	 * compares it with this screen's picks plus selectCountsFromSupplyData.
	 */
	private int photoCount = 9;
	// 拍照存放位置
	private String takePhonePath = "";
	private boolean isShowReview = true;
	/**
	 * Toggled by the review button; when true and both ids below are non-empty, a finished save
	 * opens SubmitTaskActivity instead of returning the photos.
	 */
	private boolean isGoReview = false;
	private String mPatientId = null;
	private String mTaskId = null;

	private int selectCountsFromSupplyData = 0;// 从 Supply Data 传过来的已选数量
	private PhotoUpImageBucketEntity mPhotoUpImageBucket;
	/**
	 * Positions passed to selectPhoto index into this list; camera photos are inserted at index 0.
	 */
	private ArrayList<ImageSelect> mImages;

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_select_photo_layout;
	}

	/**
	 * Built on SaveFileThread and read by mHandler after message 3; onActionBarRight substitutes
	 * an empty list when no save has run.
	 */
	private ArrayList<PhotoEntity> result;

	/**
	 * Created with the activity on the main thread, so handleMessage runs there even though
	 * SaveFileThread sends the message; only message 3 leads to any action.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isSaveFileFinished(msg)) {
				if (AlbumItemActivity.this.isGoReview
						&& !XString.isEmpty(mPatientId)
						&& !XString.isEmpty(mTaskId)) {
					UmengUtil.umengClick(getContext(),
							"Flowpicture_recheck_open");
					SubmitTaskActivity.startSubmitTaskActivityForResult(
							AlbumItemActivity.this, mTaskId, mPatientId,
							REQUEST_CODE_SUBMIT_TASK, false, result, pageSource);
				} else {
					Intent intent = new Intent();
					intent.putExtra("photos", result);
					intent.putExtra("pageSource", pageSource);
					setResult(Activity.RESULT_OK, intent);
					// getCallingActivity is null when the activity was started with plain
					// startActivity, as the four-argument startAlbumItemActivity does, so the
					// photos also go out as a PhotoCallBack event; since this activity subscribes
					// to that event, its onEvent finishes it too.
					if (getCallingActivity() == null) {
						eventPost(new PhotoCallBack(result, pageSource));
					}
					// Clearing the shared list keeps these picks from being merged into the next
					// launch.
					SelvotecApplication.mSelectedImagesPaths.clear();
					finish();
				}

			}

		}
	};
	
	private boolean isSaveFileFinished(Message msg) {
		return msg.what == 3;
	}

	private void initTitle() {
		mActionBatTitle.setText(getResources().getString(
				R.string.ptt_choose_photo));
		mActionBarRight.setText("取消");
		mActionBarRight.setVisibility(View.VISIBLE);
	}

	/**
	 * Cancels by posting the current result, or an empty list, without calling setResult, so a
	 * caller waiting for a result receives the default canceled code.
	 */
	private void onActionBarRight() {
		if (result == null) {
			result = new ArrayList<PhotoEntity>();
		}
		eventPost(new PhotoCallBack(result, pageSource));
		SelvotecApplication.mSelectedImagesPaths.clear();
		finish();
	}

	@Override
	protected void init() {
		// Views must be injected before handlerIntent, which sets the grid adapter and button
		// states; the EventBus registration is paired with unregister in onDestroy.
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		handlerIntent();
		initTitle();
		initIsShowTask();
		
		// The camera entry is shown unless the caller explicitly passes showCamera false.
		boolean isShowCarame = this.getIntent().getBooleanExtra("showCamera",true);
		if (isShowCarame) {
			camera.setVisibility(View.VISIBLE);
		} else {
			camera.setVisibility(View.GONE);
		}
	}

	private void handlerIntent() {
		// 处理传递过来的值
		Intent intent = getIntent();
		pageSource = this.getIntent().getStringExtra("source");
		photoCount = this.getIntent().getIntExtra("photoCount", 9);
		selectCountsFromSupplyData = intent
				.getIntExtra("HASSELECTCOUNT", 0);

		// The bucket extra must be present, because its list feeds both mImages and the adapter;
		// addAll copies references, so an item toggled through mImages is the same object the
		// adapter draws.
		mPhotoUpImageBucket = (PhotoUpImageBucketEntity) intent
				.getSerializableExtra("IMAGELIST");
		setImagelist(mPhotoUpImageBucket);
		// Runs after setImagelist because it iterates mImages, marking items whose paths are
		// already in the shared list, for example picks left from an earlier visit that ended with
		// the back button.
		megerSelectImagePath2Conent();
		selectedCount = SelvotecApplication.mSelectedImagesPaths.size();
		changeShowPicBtnsrc(selectedCount);
		mAdapter = new PhotoAdapter(mPhotoUpImageBucket.getImageList(), this);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				List<Object> args = new ArrayList<Object>();
				args.add(parent);
				args.add(view);
				args.add(Integer.valueOf(position));
				args.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(args,
						"com/selvotec/android/base/components/resource/photoRes/AlbumItemActivity$2", "onItemClick",
						"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				selectPhoto(position);
			}
		});
	}

	/**
	 * Shows the review row only when a flow_case_id extra is given and the global helper holds a
	 * review task string for it; the parsed task fills the label and supplies mPatientId and
	 * mTaskId for the review path.
	 */
	private void initIsShowTask() {
		String tempCaseId = this.getIntent().getStringExtra("flow_case_id");
		if (XString.isEmpty(tempCaseId)) {
			mLlReview.setVisibility(View.GONE);
		} else {
			String reviewItemStr = HelperFactory.getInstance().getGlobalHelper()
					.getFlowReviewTask(tempCaseId);
			if (XString.isEmpty(reviewItemStr)) {
				mLlReview.setVisibility(View.GONE);
			} else {
				UndoReviewTaskEntity beanitem = UndoReviewTaskEntity
						.parser(reviewItemStr);
				mLlReview.setVisibility(View.VISIBLE);
				mReviewTextInfo.setText("这是" + beanitem.taskDate + "复查结果");
				mPatientId = beanitem.patientId;
				mTaskId = String.valueOf(beanitem.taskId);
			}
		}
	}

	/**
	 * 获取在当前Gridview显示的图片
	 */
	private void setImagelist(PhotoUpImageBucketEntity photoBucketEntity) {
		if (photoBucketEntity.getImageList() != null) {
			mImages = new ArrayList<ImageSelect>();
			mImages.addAll(LIST_FIRST_POSITION, photoBucketEntity.getImageList());
		}
	}

	/**
	 * Removes the path from the shared list if present and adds it back only if the item is now
	 * selected, so the list never holds it twice; showSelectNumber may then undo the toggle when
	 * the limit is passed. Files over 10 MB only get a toast.
	 */
	public void selectPhoto(int position) {

		if (!isMoreThan10M(position)) {
			if (SelvotecApplication.mSelectedImagesPaths.indexOf(mImages.get(
					position).getPath()) > -1) {
				SelvotecApplication.mSelectedImagesPaths.remove(SelvotecApplication.mSelectedImagesPaths.indexOf(mImages.get(position).getPath()));
			}
			mImages.get(position).changeIsSelected();
			if (mImages.get(position).isIsSelected()) {
				SelvotecApplication.mSelectedImagesPaths.add(mImages.get(position).getPath());
			}
			showSelectNumber(position);
		} else {
			ToastUtil.longShow(HelperFactory.getInstance().getContext().getString(R.string.more_than_10m));
		}

	}

	private boolean isMoreThan10M(int position) {
		// 10*1024*1024 is 10,485,760 bytes, so a file of exactly that size passes and one byte
		// more is refused; a missing file reports length 0 and passes.
		return new File(mImages.get(position).getPath()).length() > 10*1024*1024;
	}

	/**
	 * Sets an item's flag directly when returning from preview; the shared list is not changed
	 * here, and showSelectNumber runs before the flag is set.
	 */
	public void selectPhoto(int position, boolean isSeleted) {
		showSelectNumber(position);
		mImages.get(position).setIsSelected(isSeleted);
	}

	/**
	 * Recomputes selectedCount from the shared list, applies the limit, updates the buttons and
	 * redraws the grid.
	 */
	public void showSelectNumber(int position) {
		selectedCount = SelvotecApplication.mSelectedImagesPaths.size();

		checkIsSelectAble(selectedCount + selectCountsFromSupplyData, position);
		changeShowPicBtnsrc(SelvotecApplication.mSelectedImagesPaths.size());
		if (mAdapter == null) {
			mAdapter = new PhotoAdapter(mImages, this);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * With photoCount 9, selectCountsFromSupplyData 2 and 8 picks here, 10 > 9, so the item just
	 * toggled is flipped back, its path removed and a toast shown; 9 in total is still allowed.
	 */
	private void checkIsSelectAble(int selectCounts, int position) {
		if (selectCounts > photoCount) {
			mImages.get(position).changeIsSelected();
			if (SelvotecApplication.mSelectedImagesPaths.indexOf(mImages.get(position).getPath()) > -1) {
				SelvotecApplication.mSelectedImagesPaths.remove(SelvotecApplication.mSelectedImagesPaths.indexOf(mImages.get(position).getPath()));
			}
			UtilLog.e("checkIsSelectAble totalSelectCount =  " + selectCounts);
			ToastUtil.longShow("照片最多添加" + photoCount + "张");
		}
	}


	private void setIsGoReview() {
		if (isGoReview) {
			mIvReviewBtn.setImageResource(R.drawable.icon_review_upload_photo_on);
		} else {
			mIvReviewBtn.setImageResource(R.drawable.icon_review_upload_photo_off);

		}
	}

	@OnClick({ R.id.action_bar_right, R.id.action_bar_left, R.id.save_photo_btn, R.id.ptt_camera,R.id.show_photo_btn,R.id.is_review_result_button})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_left:
			finish();
			break;
		case R.id.action_bar_right:
			onActionBarRight();
			break;
		case R.id.show_photo_btn:
			showPhotoDetailOnClickListener();
			break;
		case R.id.save_photo_btn:
			okOnClickListener();
			break;
		case R.id.ptt_camera:
			// Only the count passed in by the caller is checked here, not picks made on this
			// screen; with photoCount 9 and HASSELECTCOUNT 9 the camera is refused.
			if (selectCountsFromSupplyData >= photoCount) {
				ToastUtil.longShow("照片最多添加" + photoCount + "张");
			} else {
				if (!new SupplyDataHelper().isFastDoubleClick()) {
					// The path is fixed before the camera starts so the requestCode 1 branch can
					// add exactly this file.
					takePhonePath = CameraUtil.generatePhotoPath();
					CameraUtil.startCamera(this, takePhonePath);
				}
			}
			break;
		case R.id.is_review_result_button:
			isGoReview = !isGoReview;
			setIsGoReview();
			break;
		default:
			break;
		}
	}

	private void okOnClickListener() {
		// Gated by selectedCount, which showSelectNumber and handlerIntent keep equal to the
		// shared list size.
		if (selectedCount > 0) {
			new SaveFileThread(this, "TYPE_OK").start();
		}
	}

	private void showPhotoDetailOnClickListener() {
		if (selectedCount != 0) {
			PreviewPhotosActivity.startPreviewPhotoActivity(this, pageSource);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 3 comes from the preview screen; a photo stays selected only if its path is one
		// of the returned array's entries.
		if (requestCode == 3) {// 预览照片页面返回值
			if (data != null) {
				String images[] = data.getStringArrayExtra("image");
				boolean isSelect = false;
				for (int i = 0; i < mImages.size(); i++) {
					isSelect = images != null && Arrays.asList(images).contains(mImages.get(i).getPath());
					selectPhoto(i, isSelect);
				}
			}
		} else if (requestCode == 1) {// 拍照页面返回值
			// A canceled camera returns early, skipping the adapter refresh and the super call
			// below.
			if (resultCode != Activity.RESULT_OK) {
					return;
			} else {
				if (mImages == null) {
					mImages = new ArrayList<ImageSelect>();
				}
				// Inserted at index 0, where SaveFileThread's TYPE_CAMERA branch reads it; that
				// branch returns only this photo, not the other selections.
				mImages.add(LIST_FIRST_POSITION,new ImageSelect(takePhonePath, isSelected));
				newScanFile();
				// 拍完照后，只将保存地址返回去
				new SaveFileThread(this, "TYPE_CAMERA").start();
			}
		} else if (requestCode == REQUEST_CODE_SUBMIT_TASK) { // 处理预约复查
			if (resultCode == RESULT_OK) {
				SelvotecApplication.mSelectedImagesPaths.clear();
				setResult(RESULT_OK);
				finish();
			}
		}
		// A new adapter made here is not attached to the grid; the attached one is refreshed in
		// the else branch.
		if (mAdapter == null) {
			mAdapter = new PhotoAdapter(mImages, this);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 通知SD卡刷新图库
	 */
	private void newScanFile() {
		// The scanner connects as it is constructed and disconnects itself once its scan
		// completes.
		new SingleMediaScanner(this.getApplicationContext(),
				new File(takePhonePath));
	}

	/**
	 * 根据selectePhoto的个数改变按钮的图标和文字
	 */
	private void changeShowPicBtnsrc(int totalSelectCount) {
		if (totalSelectCount == 0) {
			btnUnclickable();
		} else {
			btnClickable(totalSelectCount);
		}
	}

	private void btnUnclickable() {
		mOkBtn.setText("确定");
		mOkBtn.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
		mOkBtn.setTextColor(getResources().getColor(R.color.white));
		mShowPhotoBtn
				.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
		mShowPhotoBtn.setTextColor(getResources().getColor(R.color.white));
	}

	private void btnClickable(int totalSelectCount) {
		// With 3 selected the ok button reads ok_text followed by (3).
		String okStr = ok_text + "(" + totalSelectCount + ")";
		mOkBtn.setText(okStr);
		mOkBtn.setBackgroundResource(R.drawable.selector_outpatient_blu_btn);
		mOkBtn.setTextColor(getResources().getColor(R.color.white));
		mShowPhotoBtn
				.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
		mShowPhotoBtn.setTextColor(getResources().getColor(
				R.color.outpatient_blue_normal));
	}

	/**
	 * Fills result off the main thread, then hands control back to mHandler by message; the type
	 * string chooses between the newest camera photo and all shared selections in list order.
	 */
	public class SaveFileThread extends Thread {
		Context mContext;
		String mType;

		public SaveFileThread(Context context, String pageType) {
			this.mContext = context;
			this.mType = pageType;
		}

		@SuppressLint("NewApi")
		@Override
		public void run() {
			MobileDispatcher.IxnodorThreadStart();
			super.run();
			// result is replaced here and read by mHandler only after the delayed message arrives
			// 500 ms later.
			result = new ArrayList<PhotoEntity>();
			if (mType.equals("TYPE_CAMERA")) {
				PhotoEntity photoEntity = new PhotoEntity();
				photoEntity.url = mImages.get(LIST_FIRST_POSITION).getPath();
				result.add(photoEntity);
			} else {
				for (int i = 0; i < SelvotecApplication.mSelectedImagesPaths.size(); i++) {
					PhotoEntity photoEntity = new PhotoEntity();
					photoEntity.url = SelvotecApplication.mSelectedImagesPaths.get(i);
					result.add(photoEntity);
				}
			}
			// What 3 matches isSaveFileFinished, which is the only case handleMessage acts on.
			mHandler.sendEmptyMessageDelayed(3, 500);
			MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
		}

		public synchronized void start() {
			MobileDispatcher.IxnodorThreadStart(this);
			super.start();
		}
	}

	private void megerSelectImagePath2Conent() {
		Iterator<ImageSelect> iterator = mImages.iterator();
		while (iterator.hasNext()) {
			ImageSelect imageSelect = iterator.next();
			if (SelvotecApplication.mSelectedImagesPaths.contains(imageSelect.getPath()))
				imageSelect.setIsSelected(true);
		}
	}

	/**
	 * Starts without requesting a result, so results come back only as a PhotoCallBack event; the
	 * camera stays visible, photoCount stays 9 and the review row is hidden.
	 */
	public static void startAlbumItemActivity(Activity mActivity,
			PhotoUpImageBucketEntity mBucketEntity,
			int selectCountsFromPatientCourse, String pageSource) {
		Intent intent = new Intent(mActivity, AlbumItemActivity.class);
		intent.putExtra("IMAGELIST", mBucketEntity);
		intent.putExtra("HASSELECTCOUNT",
				selectCountsFromPatientCourse);
		intent.putExtra("source", pageSource);// 入口参数
		mActivity.startActivity(intent);
	}

	/**
	 * Starts for a result with request code 289, so the caller also gets the photos through
	 * setResult and the photos extra.
	 */
	public static void startAlbumItemActivity(Activity mActivity,
			PhotoUpImageBucketEntity mBucketEntity,
			int selectCountsFromPatientCourse, String pageSource,
			int photoSelectCount, boolean mIsNeedShowCamera,String flowcaseId) {
		Intent intent = new Intent(mActivity, AlbumItemActivity.class);
		intent.putExtra("IMAGELIST", mBucketEntity);
		intent.putExtra("HASSELECTCOUNT",
				selectCountsFromPatientCourse);
		intent.putExtra("source", pageSource);// 入口参数
		intent.putExtra("showCamera", mIsNeedShowCamera);
		intent.putExtra("photoCount", photoSelectCount);
		intent.putExtra("flow_case_id", flowcaseId);
		mActivity.startActivityForResult(intent, 289);
	}

	/**
	 * Connects to the media scanner, scans one file once connected and disconnects when the scan
	 * completes.
	 */
	public class SingleMediaScanner implements
			MediaScannerConnection.MediaScannerConnectionClient {

		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File f) {
			mFile = f;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		public void onMediaScannerConnected() {
			mMs.scanFile(mFile.getAbsolutePath(), null);
		}

		public void onScanCompleted(String path, Uri uri) {
			mMs.disconnect();
		}

	}

	/**
	 * Any PhotoCallBack posted on the default bus, including the one this activity posts, closes
	 * it.
	 */
	public void onEvent(PhotoCallBack event) {
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("takePhonePath", takePhonePath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		takePhonePath = savedInstanceState.getString("takePhonePath");
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops a later PhotoCallBack from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
