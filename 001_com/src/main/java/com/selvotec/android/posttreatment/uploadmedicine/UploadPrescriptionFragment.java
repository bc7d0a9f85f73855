/*
 * Collects prescription photos plus doctor and hospital text, uploads photos that have no server
 * id yet, then posts the prescription record and hands its medicine id and name back to the
 * calling activity. The image list itself lives in a FragmentShowData child that this class
 * queries. Submission runs in two stages: getLocalPhotoLit splits the list into urlList and
 * newList. mUploadResManager then uploads newList, adding each returned id to urlList. Only after
 * that does UploadPrescriptionAPI read urlList into its parameters. newList shrinks as uploads
 * succeed, so a retry sends only the remainder.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PreviousUploadPhotosAcitivity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.a_patient.view.UploadFailDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.base.recording.DialogFragmentSelectMode;
import com.selvotec.android.base.recording.FragmentSelectMode;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.base.recording.photo.SelectPhotoAlbumActivity;
import com.selvotec.android.base.utils.CameraUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.posttreatment.mymedicinesbox.ProgressDialogNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class UploadPrescriptionFragment extends AbsBaseFragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener,
		DialogFragmentSelectMode.IDialogFragmentSelectMode,
		FragmentSelectMode.IFragmentSelectMode {

	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.et_doctor_name)
	EditText etDoctoName;
	@InjectView(R.id.et_hospital)
	EditText etHospital;

	/**
	 * Replaced for each upload run in initmProgressDialog; a submit with no new photos never
	 * creates it, which is why the API callbacks null-check it.
	 */
	private ProgressDialogNew mProgressDialog;

	@InjectView(R.id.btn_title_right)
	TextView tvTitleRight;
	@InjectView(R.id.btn_title_left)
	TextView titleLeftView;

	private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;
	private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;

	@InjectView(R.id.photo_icon)
	ImageView mPhotoView;

	/**
	 * urlList collects server ids for the final post, while newList holds photos that still need
	 * uploading.
	 */
	public List<String> urlList;
	public List<BaseEntity> newList;
	FragmentShowData mFragmentShowData;
	/**
	 * The same value is set on the show-data fragment, sent with the camera PhotoCallBack and
	 * passed to the attachment picker.
	 */
	private Integer UPLOADCHECKDATAFRAGMENT_ID_99 = 99;

	private String mPatentId;

	private PhotoEntity photoEntity;
	private ArrayList<PhotoEntity> result;
	/**
	 * Camera photos are written under this folder on external storage; cameraMethod creates it
	 * when missing.
	 */
	private String imgeDir = "/A_SelvoTec_Photo/";
	private String saveImageDir = Environment.getExternalStorageDirectory()
			.toString() + imgeDir;
	/**
	 * Full path the camera app was asked to write to; set in cameraMethod before launch and read
	 * back in onActivityResult.
	 */
	private String takePhonePath;
	BaseDialog dialog;
	BaseDialog isOutDialog;
	BaseDialog uploadFailDialog;
	public TextView mTv_take_photos;
	public TextView mTv_previous_photos;
	public TextView mTv_phone_photos;
	public TextView mTv_cancel;

	public int position;
	public int num = 0;

	@Override
	public void setFragmentType(int fragmentType) {
	}

	@Override
	protected int getContentLayout() {
		return R.layout.a_fragment_intention_upload_prescription;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		EventBus.getDefault().register(this);
		initTitle();
		newList = new ArrayList<BaseEntity>();
		urlList = new ArrayList<String>();
		mPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<BaseEntity> imgList = mFragmentShowData.customHListView
						.getData();
				// With 9 or more images shown it only toasts; otherwise it opens the source
				// chooser.
				if (imgList != null && !imgList.isEmpty()
						&& imgList.size() >= 9) {
					ToastUtil.shortShow("最多选择9张图片");
				} else {
					showSelectUploadPhotosDialog();
				}

			}
		});
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		mFragmentShowData = (FragmentShowData) getFragmentManager()
				.findFragmentById(R.id.fragment_choose_input_method);
		mFragmentShowData.setid(UPLOADCHECKDATAFRAGMENT_ID_99);
		mPatentId = getActivity().getIntent().getExtras().getString("patientId");

	}

	private void initTitle() {
		tvTitle.setText("处方信息");
		tvTitleRight.setText("提交");
	}

	@OnClick(R.id.btn_title_left)
	public void onBackClick() {
		// Leaves at once when nothing has been entered; otherwise it asks first, where the right
		// button finishes the activity and the left only closes the dialog.
		if (!checkInputNull()) {
			isOutDialog = SimpleDialog.showDialog(getActivity(), "是否放弃上传的信息？",
					"取消", "确定", new SimpleDialog.IOnYanDialogCilck() {

						@Override
						public void onRight() {
							getActivity().finish();
						}

						@Override
						public void onLeft() {
							isOutDialog.dismiss();
						}
					});
		} else {
			getActivity().finish();
		}
	}

	/**
	 * Only the image list is required; doctor name and hospital may be blank.
	 */
	private boolean checkInput() {
		boolean flag = true;
		List<BaseEntity> imgList = FragmentShowData
				.getListData(getFragmentManager());
		if (imgList == null || imgList.size() == 0) {
			ToastUtil.shortShow("请添加药方图片");
			flag = false;
		}
		return flag;
	}

	/**
	 * True only when there are no images and both text fields are empty; for example, one photo
	 * with empty text gives false and triggers the discard prompt.
	 */
	private boolean checkInputNull() {
		List<BaseEntity> imgList = FragmentShowData
				.getListData(getFragmentManager());
		return (imgList == null || imgList.size() == 0)
				&& etDoctoName.getText().toString().length() == 0
				&& etHospital.getText().toString().length() == 0;

	}

	@OnClick(R.id.btn_title_right)
	public void onRightClick() {
		if (checkInput()) {
			// Submit is disabled so a second tap cannot start a parallel upload. It is turned back
			// on when an image upload fails or is cancelled, or when the final request ends
			// without finishing the screen.
			tvTitleRight.setClickable(false);
			// getLocalPhotoLit rebuilds newList and urlList here. A copy goes to the uploader
			// because onResponse removes items from newList while the upload runs. With no pending
			// photos, the record is posted at once using the ids already in urlList.
			if (getLocalPhotoLit().size() > 0) {
				List<BaseEntity> temp = new ArrayList<BaseEntity>();
				temp.addAll(newList);
				uploadResorce(temp);
			} else {
				startAPIRequest();
			}
		}
	}

	private void initmProgressDialog() {
		mProgressDialog = new ProgressDialogNew();
	}

	/* 先上传图片,获取图片id */
	private void uploadResorce(List<BaseEntity> list) {
		UploadResManager urm = new UploadResManager();

		urm.upload(new mUploadResManager(this, urm, list, mPatentId));

	}

	/* 上传资源的一个内部类 */
	class mUploadResManager implements UploadResManager.UploadResRequest {
		/**
		 * Progress scale: images fill the bar up to 90, and the step that starts the record post
		 * sets it to 99.
		 */
		private static final int PROGRESS_TOTAL = 99;
		private static final int PROGRESS_IMAGE_TOTAL = 90;
		private UploadPrescriptionFragment mRequestFragment;
		private List<BaseEntity> list;
		private String patientId;
		private Timer timer;

		mUploadResManager(UploadPrescriptionFragment mRequestFragment,
				final UploadResManager urm, List<BaseEntity> list, String patientId) {
			this.mRequestFragment = mRequestFragment;
			this.list = list;
			this.patientId = patientId;
			initmProgressDialog();
			mProgressDialog.showDialog(mRequestFragment.getContext(), "正在提交处方信息");
			// Starts at one image's share; with 3 images this is 90 / 3 = 30. Both callers check
			// that the list has at least one item before calling.
			mProgressDialog.setmProgress(PROGRESS_IMAGE_TOTAL / this.list.size());

			// Cancels the upload if it has not finished after 3000 seconds; completion, cancel and
			// error each stop this timer.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					urm.cancle(mUploadResManager.this);
				}
			}, 3000 * 1000);// 上传图片最长时间将延时3000秒;
		}

		@Override
		public List<BaseEntity> getResList() {
			return list;
		}

		@Override
		public String getPatientId() {
			return patientId;
		}

		@Override
		public void onProgress(long total, long current) {

		}

		@Override
		public void onResponse(int status, List<BaseEntity> list,
				int currentNumber, boolean isComplete) {

			// Uses the callback's list, which shadows the field. The image's server id joins
			// urlList and the image leaves newList, so a retry skips it.
			urlList.add(list.get(currentNumber).server_id);
			if (newList.contains(list.get(currentNumber))) {
				L.i("移除已经上传的图片");
				newList.remove(list.get(currentNumber));

			}
			// On completion the record request starts. Otherwise progress becomes (currentNumber +
			// 2) * 90 / size: with 3 images it is 60 after image 0 and 90 after image 1.
			if (isComplete) {
				mRequestFragment.startAPIRequest();
				mProgressDialog.setmProgress(PROGRESS_TOTAL);
				timer.cancel();
			} else {
				mProgressDialog.setmProgress((currentNumber + 2)
						* PROGRESS_IMAGE_TOTAL / list.size());
			}

		}

		@Override
		public void onCancel() {
			timer.cancel();
			mProgressDialog.dismiss();
			tvTitleRight.setClickable(true);
			showUploadFailDialog();

		}

		@Override
		public void onError(int errorCode, String errorMessage) {
			timer.cancel();
			mProgressDialog.dismiss();
			tvTitleRight.setClickable(true);
			showUploadFailDialog();
		}

		public void showUploadFailDialog() {
			// Built once and reshown after later failures. Its right button acts only with a
			// network connection and uploads a copy of what is left in newList. urlList is not
			// cleared, so ids from images that did upload stay for the final post. If newList is
			// empty, nothing starts.
			if (uploadFailDialog == null) {
				uploadFailDialog = UploadFailDialog.showDialog(getContext(),
						"上传药方提交失败", new UploadFailDialog.IOnYanDialogCilck() {

							@Override
							public void onRight() {
								if (checkNetwork()) {
									uploadFailDialog.dismiss();
									if (newList.size() > 0) {
										List<BaseEntity> temp = new ArrayList<BaseEntity>();
										temp.addAll(newList);
										L.i("继续上传的剩余图片张数：" + newList.size());
										uploadResorce(temp);
									}

								}

							}

						});
			} else {
				uploadFailDialog.show();
			}
		}
	}

	/**
	 * The API reads its parameters in its constructor, so urlList must already hold every image id
	 * when this runs.
	 */
	private void startAPIRequest() {

		UploadPrescriptionAPI api = new UploadPrescriptionAPI(this);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	/**
	 * Posts the prescription record; a response with content closes the progress dialog, sets the
	 * activity result and finishes the activity.
	 */
	public static class UploadPrescriptionAPI
			extends
			AbsAPIRequestNew<UploadPrescriptionFragment, UploadDrugsEntity> {

		private UploadPrescriptionFragment uploadPrescriptionFragment;

		public UploadPrescriptionAPI(
				UploadPrescriptionFragment uploadPrescriptionFragment) {
			super(uploadPrescriptionFragment);
			putParams(uploadPrescriptionFragment.getPostMap());
		}

		@Override
		public Class<UploadDrugsEntity> getClazz() {
			return UploadDrugsEntity.class;
		}

		@Override
		public String getApi() {
			return "medicinediary_addTempMedicine";
		}

		@Override
		public void onSuccess(
				UploadPrescriptionFragment uploadPrescriptionFragment,
				UploadDrugsEntity t) {

			if (t != null && t.content != null) {
				L.i("///////" + t.content.patientMedicineId);
				L.i("///////" + t.content.patientMedicineName);
				if (uploadPrescriptionFragment.mProgressDialog != null
						&& uploadPrescriptionFragment.mProgressDialog
								.isShowing())
					uploadPrescriptionFragment.mProgressDialog.dismiss();

				Intent intent = new Intent(
						uploadPrescriptionFragment.getActivity(),
						UploadManuallyActivity.class);
				intent.putExtra("fingdrug_result_drugid",
						t.content.patientMedicineId);
				intent.putExtra("fingdrug_result_medicinename",
						t.content.patientMedicineName);
				// The result code is the int extra requistCode from the launching intent; the
				// returned intent carries the medicine id and name.
				uploadPrescriptionFragment.getActivity().setResult(
						uploadPrescriptionFragment.getActivity().getIntent()
								.getExtras().getInt("requistCode"), intent);
				// When the response or its content is null, the else branch closes the progress
				// dialog and turns submit back on.
				uploadPrescriptionFragment.getActivity().finish();
			} else {
				uploadPrescriptionFragment.tvTitleRight.setClickable(true);
				if (uploadPrescriptionFragment.mProgressDialog != null
						&& uploadPrescriptionFragment.mProgressDialog
								.isShowing())
					uploadPrescriptionFragment.mProgressDialog.dismiss();
			}
		}

		@Override
		public void onError(
				UploadPrescriptionFragment uploadPrescriptionFragment,
				int errorCode, String errorMessage) {
			// Re-enables submit so the user can send again, and toasts the error message.
			uploadPrescriptionFragment.tvTitleRight.setClickable(true);
			if (uploadPrescriptionFragment.mProgressDialog != null
					&& uploadPrescriptionFragment.mProgressDialog.isShowing())
				uploadPrescriptionFragment.mProgressDialog.dismiss();
			ToastUtil.shortShow(errorMessage);
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Pairs with the register call in init.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View v) {

		// Handles the three rows of the chooser built in showSelectUploadPhotosDialog.
		switch (v.getId()) {

		case R.id.tv_dialog_take_photos:
			cameraMethod();

			break;
		case R.id.tv_dialog_select_phone_photos:
			startIntentImage();
			break;
		case R.id.tv_dialog_upload_photos_cancel:
			dialog.dismiss();
			break;
		}
	}

	public void showSelectUploadPhotosDialog() {
		// The bottom-aligned chooser is built once and reused; its rows report to this fragment's
		// onClick.
		if (dialog == null) {
			dialog = new BaseDialog(R.style.dialog_down);

			View view = View.inflate(getActivity(),
					R.layout.ptt_select_upload_photo_mode, null);
			mTv_take_photos = (TextView) view
					.findViewById(R.id.tv_dialog_take_photos);
			mTv_phone_photos = (TextView) view
					.findViewById(R.id.tv_dialog_select_phone_photos);
			mTv_cancel = (TextView) view
					.findViewById(R.id.tv_dialog_upload_photos_cancel);
			mTv_take_photos.setOnClickListener(this);
			mTv_phone_photos.setOnClickListener(this);
			mTv_cancel.setOnClickListener(this);
			dialog.setContentView(view);
			dialog.getWindow().setGravity(Gravity.BOTTOM);

		}
		dialog.showAllFill();
	}

	public List<BaseEntity> getLocalPhotoLit() {
		// Clears both lists and refills them from the show-data images. A PhotoEntity with a
		// non-blank server_id goes to urlList, any other PhotoEntity goes to newList, and other
		// entry types are dropped. For example, photos A (id 7) and B (no id) give urlList [7] and
		// newList [B]. The return value is newList itself, not a copy.
		newList.clear();
		urlList.clear();
		List<BaseEntity> tempList = new ArrayList<BaseEntity>();
		tempList.addAll(FragmentShowData.getListData(getFragmentManager()));
		for (BaseEntity e : tempList) {
			if (e instanceof PhotoEntity) {
				if (e.server_id != null && StringUtils.isNotBlank(e.server_id)) {
					urlList.add(e.server_id);
				} else {
					newList.add(e);
				}
			}
		}
		return newList;
	}

	private Map<String, String> getPostMap() {

		// Joins urlList with commas, so [a, b, c] gives "a,b,c" and an empty list gives an empty
		// string. patientId and doTime come from the intent extras, and the text fields are read
		// at call time.
		StringBuilder temp = new StringBuilder();
		if (urlList.size() > 0) {
			for (int i = 0; i < urlList.size(); i++) {
				if (i == 0) {
					temp.append(urlList.get(i));
				} else {
					temp.append("," + urlList.get(i));
				}
			}
		}

		Map<String, String> postMap = new HashMap<String, String>();
		postMap.put("userId", String.valueOf(User.newInstance().getUserId()));
		postMap.put("patientId", getActivity().getIntent().getExtras()
				.getString("patientId"));
		postMap.put("doctorName", etDoctoName.getEditableText().toString());
		postMap.put("content", etHospital.getEditableText().toString());
		postMap.put("type", "PRESCRIPTION");
		postMap.put("patientAttachmentIds", temp.toString());
		postMap.put("doTime", getActivity().getIntent().getExtras()
				.getString("doTime"));
		return postMap;

	}

	private boolean checkNetwork() {
		// Toasts the no-internet message on false, so callers only need to skip their work.
		if (NetWorkUtils.isNetworkConnected()) {
			return true;
		} else {
			Toast.makeText(getActivity(), R.string.no_internet,
					Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	public String getVoiceTitle() {
		return null;
	}

	@Override
	public String getInputTitle() {
		return null;
	}

	@Override
	public String getInputContent() {
		return null;
	}

	@Override
	public String getInputTextHit() {
		return null;
	}

	public int getType() {
		return 56577;
	}

	public void hiddenKeyBoard() {
		// peekDecorView returns null before the window's decor exists; in that case nothing is
		// done.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void startIntentImage() {
		List<BaseEntity> imgList = mFragmentShowData.customHListView.getData();
		// With 4 images present, the picker gets max = 9 - 4 = 5; when the list is null, no max
		// extra is sent.
		if (imgList != null && !imgList.isEmpty() && imgList.size() >= 9) {
			ToastUtil.shortShow("最多选择9张图片");
		} else {
			Intent intent = new Intent(getActivity(),
					SelectPhotoAlbumActivity.class);
			List<BaseEntity> listData = FragmentShowData
					.getListData(getFragmentManager());
			if (listData != null)
				intent.putExtra("max", 9 - listData.size());// 下一屏幕还有几张图片可以选择
			startActivityForResult(intent,
					CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

		}
	}

	public void startIntentAttachmentList() {
		Intent intent = new Intent(getActivity(),
				PreviousUploadPhotosAcitivity.class);
		// Uses the same remaining-slot limit as the album picker, plus the fragment id.
		intent.putExtra("id", UPLOADCHECKDATAFRAGMENT_ID_99);
		List<BaseEntity> listData = FragmentShowData
				.getListData(getFragmentManager());
		if (listData != null)
			intent.putExtra("max", 9 - listData.size());
		startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * Same value as Activity.RESULT_OK.
	 */
	public static final int RESULT_OK = -1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the camera request is handled here. The saved path is indexed in the media store
		// and sent as a one-item PhotoCallBack through the host activity, which must be an
		// UploadPrescriptionActivity. Every request code still reaches super.
		if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
			SystemClock.sleep(500);
			if (resultCode == RESULT_OK) {
				if (takePhonePath != null) {
					newScanFile(takePhonePath);
					photoEntity = new PhotoEntity();
					photoEntity.url = takePhonePath;
					result = new ArrayList<PhotoEntity>();
					result.add(photoEntity);
					((UploadPrescriptionActivity) getActivity())
							.eventPost(new PhotoCallBack(result,
									UPLOADCHECKDATAFRAGMENT_ID_99));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 扫描 文件
	 */
	public void newScanFile(String fName) {
		// Indexes the file as a JPEG so gallery apps can see it; the callback only logs the path
		// and uri.
		MediaScannerConnection.scanFile(getActivity(),
				new String[] { fName }, new String[] { "image/jpeg" },
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						UtilLog.i("ExternalStorage", "Scanned " + path + ":");
						UtilLog.i("ExternalStorage", "-> uri=" + uri);
					}
				});
	}

	public void onEvent(ShowDataCallBack callBack) {
		// EventBus delivers ShowDataCallBack here; a value of 1044481 hides the show-data
		// fragment, and any other value shows it.
		if (callBack.getData().intValue() == 1044481) {
			FragmentShowData.setShowAndHide(getFragmentManager(), false);
		} else {
			FragmentShowData.setShowAndHide(getFragmentManager(), true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void cameraMethod() {
		// Refuses when the camera is in use or 9 images are present.
		if (CameraUtil.isCameraInUse()) {
			Toast.makeText(getActivity(), "摄像头已禁用,或其他应用在使用!", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		List<BaseEntity> imgList = mFragmentShowData.customHListView.getData();
		if (imgList != null && !imgList.isEmpty() && imgList.size() >= 9) {
			ToastUtil.shortShow("最多选择9张图片");
		} else {
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// Builds a timestamped IMG_*.jpg name, creates the folder if needed, and remembers the
			// full path for onActivityResult. EXTRA_OUTPUT then tells the camera app to write
			// there.
			String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date()) + ".jpg";
			File out = new File(saveImageDir);
			if (!out.exists()) {
				out.mkdirs();
			}
			File out1 = new File(saveImageDir, fileName);
			takePhonePath = saveImageDir + fileName;
			Uri uri = Uri.fromFile(out1);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent,
					CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
		}

	}
}
