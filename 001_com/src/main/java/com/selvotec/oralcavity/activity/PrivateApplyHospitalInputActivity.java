/*
 * Collects a hospital's name, phone number and four certificate images, either for a new private
 * application or to edit data passed in by the caller. getExtras decides the mode: if an entity
 * extra is present, the screen is filled from it and later returns the result; otherwise a
 * completed form is passed on to PrivateApplyFormActivity. Images are picked from the local album,
 * compressed on a worker thread, and handed back to the UI through loadImageHandler. A broadcast
 * clears an image, and its source extra must be the image view's id as a string. On next step, the
 * input is checked, images without a server id are uploaded through ImageUploadHelper, and then
 * saveData copies the fields into hospitalEntity before the activity leaves.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.album.LocalPhotoWallActivity;
import com.android.comm.utils.ImageUtils;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.oralcavity.ImageUploadHelper;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MyScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 私立口腔-填写医院信息
 *
 */
public class PrivateApplyHospitalInputActivity extends BaseActivity implements TextWatcher, MyScrollView.OnScrollListener {


	/**
	 * Extra key for the hospital entity, used both for the edit-mode input and for the result sent
	 * back to the caller.
	 */
	public static final String KEY_PRIVATE_HOSTPIAL_ENTITY = "keyPrivateHospitalEntity";


	/**
	 * 直接填写医院信息页面，无需回传数据
	 *
	 * @param activity
	 */
	public static void startActivity(Activity activity) {
		// No entity extra is added, so getExtras leaves isEdit false and the screen starts empty.
		Intent intent = new Intent(activity, PrivateApplyHospitalInputActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 进入编辑页面
	 *
	 * @param activity
	 * @param hospitalEntity
	 */
	public static void startActivityForResult(Activity activity, PrivateApplySubmitEntity.HospitalEntity hospitalEntity, int request) {
		// Passing a non-null entity switches the screen to edit mode, and the caller gets the
		// edited entity back in onActivityResult under the same key.
		Intent intent = new Intent(activity, PrivateApplyHospitalInputActivity.class);
		intent.putExtra(KEY_PRIVATE_HOSTPIAL_ENTITY, hospitalEntity);
		activity.startActivityForResult(intent, request);
	}

	/**
	 * Request codes that onActivityResult uses to tell album-picker results apart from next-step
	 * results.
	 */
	private static final int REQUEST_CODE_SELECT_IMAGE = 257;
	private static final int REQUEST_CODE_NEXT_STEP = 258;

	@InjectView(com.fenratia.zhumu.R.id.scrollView)
	public MyScrollView scrollView;

	/**
	 * 医院名称
	 */
	@InjectView(R.id.edtHospitalName)
	public EditText edtHospitalName;

	/**
	 * 联系电话
	 */
	@InjectView(R.id.edtPhone)
	public EditText edtPhone;

	@InjectView(R.id.ivMedicalLicense)
	public ImageView ivMedicalLicense;

	@InjectView(R.id.ivBusinessLicence)
	public ImageView ivBusinessLicence;

	@InjectView(R.id.ivIdCardFront)
	public ImageView ivIdCardFront;

	@InjectView(R.id.ivIdCardBack)
	public ImageView ivIdCardBack;

	@InjectView(R.id.btnNextStep)
	public TextView btnNextStep;

	/**
	 * Holds the values being entered. In edit mode getExtras replaces it with the caller's entity,
	 * and saveData overwrites its fields.
	 */
	private PrivateApplySubmitEntity.HospitalEntity hospitalEntity = new PrivateApplySubmitEntity.HospitalEntity();
	/**
	 * 用于记录从编辑页面传输过来的医院信息，进行比对是否修改内容
	 */
	private PrivateApplySubmitEntity.HospitalEntity hospitalEntitySource = new PrivateApplySubmitEntity.HospitalEntity();







	/**
	 * Uploads the images that lack a server id. Its callback continues to allOkProcess on success.
	 */
	private ImageUploadHelper imageUploadHelper;


	/**
	 * 是否是编辑
	 */
	private boolean isEdit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_private_apply_hospital_input;
	}

	private TitleBarLayout.TitleBar titlebar;

	/**
	 * Must stay paired with the registerReceiver call in onViewCreated.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(deleteImageReceiver);
		super.onDestroy();
	}

	/**
	 * Keeps a reference so that onViewCreated can set the title again once isEdit is known.
	 */
	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		this.titlebar = titlebar;
		if (isEdit) {
			titlebar.setTitle("修改医院信息");
		} else {
			titlebar.setTitle("填写医院信息");
		}
	}

	@Override
	protected void onViewCreated(View view) {


		// The action string must match the one checked in deleteImageReceiver.onReceive.
		IntentFilter filter = new IntentFilter("com.selvotec.deleteimage");
		registerReceiver(deleteImageReceiver, filter);

		// Must run before setViewContent and the isEdit check below, because it sets
		// hospitalEntity and isEdit.
		getExtras();

		// Binds the views, so any access to the view fields must come after this line.
		ButterKnife.inject(this);

		loadingDialog = com.selvotec.biz.vip.utils.DialogUtils.getWaitDialog(this, "请稍候");

		imageUploadHelper = new ImageUploadHelper(this);
		imageUploadHelper.setImageUploadCallback(imageUploadCallback);

		// In edit mode the four image entities are filled from the incoming data, so isInputOk
		// passes at once unless the user deletes an image.
		if (isEdit) {
			setViewContent();
			// 修改按钮为保存
			btnNextStep.setText("保存");
			// Sets the edit title again in case onTitleBarCreated ran while isEdit was still
			// false.
			if (titlebar != null) {
				titlebar.setTitle("修改医院信息");
			}
		}

		// 给名称输入框添加Watcher是为了监听字数
		edtHospitalName.addTextChangedListener(this);


	}

	/**
	 * Turns each stored attachment into a PhotoEntity and shows it. It requires all four
	 * attachments in hospitalEntity to be non-null.
	 */
	private void setViewContent() {
		edtHospitalName.setText(hospitalEntity.hospitalName);
		edtPhone.setText(hospitalEntity.phone);

		medicalLicenseImageEntity = getPhotoEntity(hospitalEntity.hospitalLicenseAttachment);
		loadImage(ivMedicalLicense, medicalLicenseImageEntity);

		businessLicenseImageEntity = getPhotoEntity(hospitalEntity.businessLicenseAttachment);
		loadImage(ivBusinessLicence, businessLicenseImageEntity);

		idCardFrontImageEntity = getPhotoEntity(hospitalEntity.idcardPosAttachment);
		loadImage(ivIdCardFront, idCardFrontImageEntity);

		idCardBackImageEntity = getPhotoEntity(hospitalEntity.idcardNegAttachment);
		loadImage(ivIdCardBack, idCardBackImageEntity);
	}

	/**
	 * Maps the attachment's id to server_id, path to url and url to net_url. Because server_id is
	 * filled here, getUploadImageList skips images that already carry a non-empty id.
	 */
	private PhotoEntity getPhotoEntity(PrivateApplySubmitEntity.ImageEntity imageEntity) {
		PhotoEntity photoEntity = new PhotoEntity();
		photoEntity.server_id = imageEntity.id;
		photoEntity.url = imageEntity.path;
		photoEntity.net_url = imageEntity.url;
		photoEntity.thumbnailUrl = imageEntity.thumbnailUrl;

		return photoEntity;
	}

	/**
	 * A missing extra leaves the default empty entities and isEdit false.
	 */
	private void getExtras() {
		Intent intent = getIntent();
		Serializable serializableExtra = intent.getSerializableExtra(KEY_PRIVATE_HOSTPIAL_ENTITY);
		if (serializableExtra != null) {
			hospitalEntity = (PrivateApplySubmitEntity.HospitalEntity) serializableExtra;
			hospitalEntitySource = new PrivateApplySubmitEntity.HospitalEntity(hospitalEntity);
			isEdit = true;
		}

	}

	/**
	 * 用于记录各证件图片，作为全局变量，便于取得后进行图片上传
	 */
	private PhotoEntity idCardFrontImageEntity;
	/**
	 * Each of these four fields is null until an image is chosen or loaded, and it is set back to
	 * null by the delete broadcast. The null checks in isInputOk, isHaveInput and onImageClick
	 * rely on this.
	 */
	private PhotoEntity idCardBackImageEntity;
	private PhotoEntity medicalLicenseImageEntity;
	private PhotoEntity businessLicenseImageEntity;

	private Dialog loadingDialog;






	/**
	 * Shared handler for all five bound views. The images either open the picker or the preview,
	 * and the button checks the input and then continues.
	 */
	@OnClick({R.id.ivMedicalLicense,
			R.id.ivBusinessLicence,
			R.id.ivIdCardFront,
			R.id.ivIdCardBack,
			R.id.btnNextStep
	})
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ivMedicalLicense:
				onImageClick(ivMedicalLicense, medicalLicenseImageEntity);
				break;

			case R.id.ivBusinessLicence:
				onImageClick(ivBusinessLicence, businessLicenseImageEntity);
				break;

			case R.id.ivIdCardFront:
				onImageClick(ivIdCardFront, idCardFrontImageEntity);
				break;
			case R.id.ivIdCardBack:
				onImageClick(ivIdCardBack, idCardBackImageEntity);
				break;

			case R.id.btnNextStep:

				// 点击下一步之前，对所有输入的内容进行验证，验证通过后再跳转到下一步
				if (isInputOk()) {
					// Continues through upload to allOkProcess. When no image needs uploading, it
					// goes there directly.
					gotoNextStep();
				}

				break;

			default:
				break;
		}
	}

	/**
	 * An empty slot opens the album picker. A filled slot opens the preview with the view id as a
	 * string tag, and a delete from the preview comes back through deleteImageReceiver with that
	 * tag as its source.
	 */
	private void onImageClick(ImageView iv, PhotoEntity photoEntity) {
		if (photoEntity == null) {
			selectImage(iv);
		} else {
			ArrayList<PhotoEntity> photoEntities = new ArrayList<PhotoEntity>();
			photoEntities.add(photoEntity);
			BrowsePicturesActivity.startBrowsePicturesActivity(this, 0, String.valueOf(iv.getId()), photoEntities, "1");
        }
	}

	/**
	 * Checks run in order and only the first failure is shown. Fields containing only spaces count
	 * as empty because of trim.
	 */
	private boolean isInputOk() {

		boolean flag = false;

		if (edtHospitalName.getText().toString().trim().length() == 0) {
			ToastUtil.shortShow("请输入医院全称");
		} else if (edtPhone.getText().toString().trim().length() == 0) {
			ToastUtil.shortShow("请输入联系电话");
		} else if (medicalLicenseImageEntity == null || businessLicenseImageEntity == null
				|| idCardFrontImageEntity == null || idCardBackImageEntity == null) {
			ToastUtil.shortShow("请上传证件图片");
		} else {
			// 输入验证都通过了
			flag = true;
		}

		return flag;
	}



	/**
	 * The view id is passed as a string tag, and onSelectImageResult reads it back from the flag
	 * extra to know which slot to fill.
	 */
	private void selectImage(ImageView ivHospitalLicense) {
		// 从本地相册选取
		LocalPhotoWallActivity.startActivityForResult(this,
				0,
				1,
				true,
				false,
				REQUEST_CODE_SELECT_IMAGE,
				String.valueOf(ivHospitalLicense.getId()));

	}

	/**
	 * A null data intent, for example when the picker is cancelled, leaves the current images
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SELECT_IMAGE && data != null) {
			// 选择相册中的照片的回调
			onSelectImageResult(data);
		} else if (requestCode == REQUEST_CODE_NEXT_STEP && requestCode == RESULT_OK) {
			finish();
		}
	}

	/**
	 * 选择照片回调
	 *
	 * @param data
	 */
	private void onSelectImageResult(Intent data) {
		// Expects flag to hold the numeric view id sent by selectImage. A missing or non-numeric
		// value makes parseInt throw.
		int viewId = Integer.parseInt(data.getStringExtra("flag"));

		ArrayList<PhotoEntity> photoList = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");

		// Only the first selected photo is used, even if the list has more.
		if (photoList != null && !photoList.isEmpty()) {
			final PhotoEntity photoEntity = photoList.get(0);
			// A photo that already has a server id is used as is, with no compression or upload.
			if (!TextUtils.isEmpty(photoEntity.server_id)) {
				updateImageData(viewId, photoEntity);
			} else {
				// The dialog stays open until loadImageHandler handles the message from the worker
				// thread.
				showLoading();
				// Decoding and compressing run off the UI thread. The result goes back through the
				// Handler so that the views are only changed on the thread that created the
				// Handler.
				new Thread() {
					@Override
					public void run() {
						MobileDispatcher.IxnodorThreadStart();
						File compressFile = compressImageFile(new File(photoEntity.url), 1280, 1280);
						// compressImageFile returns null when the source file is missing or cannot
						// be compressed; the message then only hides the loading dialog.
						Message msg = new Message();
						if (compressFile != null) {
							photoEntity.url = compressFile.getAbsolutePath();
							msg.arg1 = viewId;
							msg.obj = photoEntity;
						}
						loadImageHandler.sendMessage(msg);
						MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
					}

					@Override
					public synchronized void start() {
						MobileDispatcher.IxnodorThreadStart(this);
						super.start();
					}
				}.start();
			}
		}
	}

	/**
	 * 压缩上传的图片大小 注意, 此方法可能会返回为自身的文件
	 *
	 * @param file      源文件
	 * @param maxWidth  允许宽度
	 * @param maxHeight 允许高度
	 * @return 如果源文件为null 或者 源文件不存在,返回为null文件
	 */
	public File compressImageFile(File file, int maxWidth, int maxHeight) {

		// Returns null when there is no source file, and the caller then treats the compression as
		// failed.
		if (file == null) {
			return null;
		} else if (!file.exists()) {
			return null;
		}

		int scale = 1;
		BitmapFactory.Options ops = new BitmapFactory.Options();
		// 取得文件的大小
		ops.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and does
		// not allocate pixels.
		ops.inSampleSize = scale;
		ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
		String srcPath = file.getAbsolutePath();
		BitmapInjector.decodeFile(srcPath, ops, "android.graphics.BitmapFactory", "decodeFile");
		int height = ops.outHeight;
		int width = ops.outWidth;
		UtilLog.i("before height " + height + " width" + width);
		int widthScale = 1;
		int heightScale = 1;
		// The scales use integer division, so a 1300-pixel width against 1280 still gives 1 and
		// does not by itself force a re-encode.
		if (width > maxWidth) {
			widthScale = width / maxWidth;
		}
		if (height > maxHeight) {
			heightScale = height / maxHeight;
		}
		// Re-encodes when either side is at least twice the limit or the file is 1 MiB or more.
		// Otherwise the source file is returned unchanged.
		if (widthScale != 1 || heightScale != 1 || file.length() >= 1024 * 1024) {
			// Uses the larger of the two factors. For example, 4000x3000 gives 3 and 2, so scale
			// is 3.
			scale = widthScale > heightScale ? widthScale : heightScale;
			ops.inSampleSize = scale;
			ops.inJustDecodeBounds = false;
			// The second decode reads real pixels at the chosen sample size.
			Bitmap bmp = BitmapInjector.decodeFile(srcPath, ops, "android.graphics.BitmapFactory", "decodeFile");
			if (bmp == null) {
				return null;
			}
			UtilLog.i("before height " + bmp.getHeight() + " width" + bmp.getWidth());

			// The current time is prefixed to the name so that repeated compressions of the same
			// file get different output names.
			File tempFile = ImageUtils.getOutputFile(System.currentTimeMillis() + file.getName());
			if (tempFile == null) {
				return null;
			}

			if (tempFile.exists()) {
				tempFile.delete();
			}

			FileOutputStream out = null;
			try {
				tempFile.createNewFile();
				out = new FileOutputStream(tempFile);
				// Paths ending in .jpg or .JPG are written as JPEG. Any other path, including
				// .jpeg, is written as PNG, and PNG ignores the quality of 70.
				Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
				if (srcPath.endsWith(".jpg") || srcPath.endsWith(".JPG")) {
					format = Bitmap.CompressFormat.JPEG;
				}
				bmp.compress(format, 70, out);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {

				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// 在压缩图片后调整图片的旋转角度
			editExifOrientation(file.getAbsolutePath(), tempFile.getAbsolutePath());
			// From here on the compressed copy replaces the source as the result. The source file
			// is left in place.
			file = tempFile;
		}
		return file;
	}


	/**
	 * 比较源图片与压缩后图片的Exif方向信息，不一致时按源图片的方向旋转压缩后的图片
	 *
	 * @param originPath       图片的源路径，从此文件读取方向信息
	 * @param targetFilePath   图片的目的地路径
	 */
	public void editExifOrientation(String originPath, String targetFilePath) {
		// 读取Exif方向信息，读取失败时为-1
		int exitImageOriginal = readOrientationFromFile(originPath);
		// A file written by Bitmap.compress normally has no orientation tag, so it reads as
		// ORIENTATION_NORMAL. A source tagged 3, 6 or 8 therefore differs and triggers a rotation.
		int exitImageTarget = readOrientationFromFile(targetFilePath);

		int angleOut = 0;
		if (exitImageOriginal != exitImageTarget) {
			// Follows the EXIF orientation values: 3 is rotated 180°, 6 is 90° clockwise and 8 is
			// 270° clockwise. Any other mismatch keeps angleOut at 0.
			switch (exitImageOriginal) {
				case 3:
					angleOut = 180;
					break;
				case 6:
					angleOut = 90;
					break;
				case 8:
					angleOut = 270;
					break;
				default:
					break;
			}

			// Also runs with angle 0 whenever the two values differ, for example when one file
			// could not be read and returned -1. The target is then rewritten without rotation.
			rotateImageData(targetFilePath, angleOut);
		}
	}

	/**
	 * Returns -1 when the file cannot be opened, and ORIENTATION_NORMAL when the tag is absent.
	 */
	private int readOrientationFromFile(String filePath) {

		// 根据文件名，构造一个图片的ExifInterface对象
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return exifInterface == null ? -1 : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	}

	/**
	 * Returns null for a missing file, and rotateImageData then stops without writing.
	 */
	private Bitmap generateBitmap(String filePath) {
		File f = new File(filePath);

		Bitmap bitmapOriginal = null;

		if (f.exists()) {
			bitmapOriginal = BitmapInjector.decodeFile(filePath, "android.graphics.BitmapFactory", "decodeFile");
		}

		return bitmapOriginal;
	}

	/**
	 * 根据旋转角度旋转给定的文件路径
	 *
	 * @param tarFilePath 文件路径
	 * @param rotatingImage 旋转角度
	 */
	private boolean rotateImageData(String tarFilePath, int rotatingImage) {
		// Overwrites the target file in place with the rotated pixels, then restores its previous
		// modified time.
		boolean retValue = false;

		Bitmap bitmapOriginal = generateBitmap(tarFilePath);

		if (bitmapOriginal == null) {
			return false;
		}

		// 生成旋转后的图片
		Matrix matrix = new Matrix();
		matrix.postRotate(rotatingImage);
		// The last argument enables filtering, which smooths the pixels when rotating by angles
		// that are not multiples of 90.
		Bitmap bitmapRotated = Bitmap.createBitmap(bitmapOriginal, 0, 0, bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), matrix, true);


		// 将旋转后的图片写到文件
		File f = new File(tarFilePath);
		// Read before the file is rewritten, so it can be put back after a successful write.
		long lastModifyTime = f.lastModified();
		// Only png, jpg and jpeg suffixes produce a compress call, always at quality 100.
		final String suffix = getFileSuffixLowerCase(tarFilePath);

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);

			if (suffix.equals("png")) {
				bitmapRotated.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} else if (suffix.equals("jpg") || suffix.equals("jpeg")) {
				bitmapRotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
			retValue = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignore) {
				}
			}

			// clear
				bitmapOriginal.recycle();
				bitmapRotated.recycle();

		}

		if (retValue) {
			f.setLastModified(lastModifyTime);
		}

		return retValue;
	}

	/**
	 * 返回指定文件的后缀名,结果为小写
	 *
	 * @param srcPath 文件路径
	 * @return java.lang.String
	 */
	private String getFileSuffixLowerCase(String srcPath) {
		// When there is no dot, index is -1 and the whole path is lowercased. For example, b.JPG
		// gives jpg.
		int index = srcPath.lastIndexOf(".");

		String suffix = srcPath.substring(index + 1);
		suffix = suffix.toLowerCase();

		return suffix;
	}








	/**
	 * The isShowing checks make repeated show and hide calls harmless.
	 */
	private void showLoading() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	/**
	 * Receives the worker thread's result. arg1 is the view id and obj is the compressed
	 * PhotoEntity. Both are left at their defaults when compression failed.
	 */
	private Handler loadImageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			int viewId = msg.arg1;
			PhotoEntity entity = (PhotoEntity) msg.obj;
			updateImageData(viewId, entity);
		}
	};

	/**
	 * Stores the entity in the field for the given slot and shows it. Ids that match no slot
	 * change nothing.
	 */
	private void updateImageData(int viewId, PhotoEntity entity) {
		switch (viewId) {
			case R.id.ivMedicalLicense:
				medicalLicenseImageEntity = entity;
				loadImage(ivMedicalLicense, medicalLicenseImageEntity);
				break;

			case R.id.ivBusinessLicence:
				businessLicenseImageEntity = entity;
				loadImage(ivBusinessLicence, businessLicenseImageEntity);
				break;

			case R.id.ivIdCardFront:
				idCardFrontImageEntity = entity;
				loadImage(ivIdCardFront, idCardFrontImageEntity);
				break;

			case R.id.ivIdCardBack:
				idCardBackImageEntity = entity;
				loadImage(ivIdCardBack, idCardBackImageEntity);
				break;
			default:
				break;
		}
	}

	/**
	 * Shows the local file when url is set. Otherwise it loads thumbnailUrl from the network,
	 * which applies to images mapped from server data that have no local path.
	 */
	private void loadImage(ImageView ivImage, PhotoEntity entity) {
		if(!TextUtils.isEmpty(entity.url)){
			File imgIdCardFront = new File(entity.url);
			HelperFactory.getInstance().getImaghelper().load(ivImage, imgIdCardFront);
		}else{
			HelperFactory.getInstance().getImaghelper().load(entity.thumbnailUrl, ivImage);
		}
	}

	/**
	 * onSuccess ignores the returned list and goes straight to saving and leaving. onError only
	 * shows a toast, so the user can tap next step again.
	 */
	ImageUploadHelper.ImageUploadCallback imageUploadCallback = new ImageUploadHelper.ImageUploadCallback() {

		@Override
		public void onSuccess(List<BaseEntity> list) {
			allOkProcess();
		}

		@Override
		public void onError(int code, String msg) {
			ToastUtil.shortShow("图片上传失败，请重新上传");
		}
	};

	/**
	 * 跳往下一页面
	 */
	private void gotoNextStep() {
		// 收集尚未上传的图片，都已上传时直接进入下一步
		ArrayList<BaseEntity> uploadImages = getUploadImageList();
		// For example, in edit mode with only two images replaced, the list holds those two and
		// just they are uploaded.
		if (uploadImages.isEmpty()) {
			allOkProcess();
		} else {
			uploadImages(uploadImages);
		}
	}

	/**
	 * An empty or null list does nothing, so no callback fires.
	 */
	private void uploadImages(ArrayList<BaseEntity> uploadImages) {
		if (uploadImages == null || uploadImages.isEmpty()){
			return;
		}
		imageUploadHelper.startUpload(uploadImages);
	}

	/**
	 * 得到需要上传的图片集合
	 * 有一些图片已经上传的，不再上传
	 * @return
	 */
	private ArrayList<BaseEntity> getUploadImageList() {
		// Requires all four image entities to be non-null, which isInputOk checks before
		// gotoNextStep calls this.
		ArrayList<BaseEntity> list = new ArrayList<>();
		if(TextUtils.isEmpty(medicalLicenseImageEntity.server_id)){
			list.add(medicalLicenseImageEntity);
		}

		if(TextUtils.isEmpty(businessLicenseImageEntity.server_id)){
			list.add(businessLicenseImageEntity);
		}

		if(TextUtils.isEmpty(idCardFrontImageEntity.server_id)){
			list.add(idCardFrontImageEntity);
		}

		if(TextUtils.isEmpty(idCardBackImageEntity.server_id)){
			list.add(idCardBackImageEntity);
		}

		return list;
	}

	/**
	 * 跳往下一页面操作：
	 * 编辑时将医院信息回传；否则创建一个新的 PrivateApplySubmitEntity 对象，
	 * 将其中的 applicationInfo 字段设置为用户输入的医院的信息，传输给新的页面
	 */
	private void allOkProcess() {
		// 将用户输入的信息保存到相应的实体类中
		saveData();

		// In edit mode the entity goes back to the caller. Otherwise it becomes applicationInfo of
		// a new submission and is passed to the form screen. Both paths then close this screen.
		if (isEdit) {
			Intent intent = new Intent();
			intent.putExtra(KEY_PRIVATE_HOSTPIAL_ENTITY, hospitalEntity);
			setResult(RESULT_OK, intent);
		} else {
			PrivateApplySubmitEntity entity = new PrivateApplySubmitEntity();
			entity.applicationInfo = hospitalEntity;
			PrivateApplyFormActivity.startActivity(this, entity);
		}

		finish();
	}

	/**
	 * 将用户输入的信息保存到相应的实体类中
	 */
	private void saveData() {
		// Names and phones are stored trimmed, matching the trim used in isInputOk.
		hospitalEntity.hospitalName = edtHospitalName.getText().toString().trim();
		hospitalEntity.phone = edtPhone.getText().toString().trim();
		hospitalEntity.hospitalLicenseAttachment = new PrivateApplySubmitEntity.ImageEntity(medicalLicenseImageEntity);
		hospitalEntity.businessLicenseAttachment = new PrivateApplySubmitEntity.ImageEntity(businessLicenseImageEntity);
		hospitalEntity.idcardPosAttachment = new PrivateApplySubmitEntity.ImageEntity(idCardFrontImageEntity);
		hospitalEntity.idcardNegAttachment = new PrivateApplySubmitEntity.ImageEntity(idCardBackImageEntity);
	}


	/**
	 * Asks for confirmation before leaving only when something would be lost. In edit mode that
	 * means changed values; in a new application it means any input at all.
	 */
	@Override
	protected void onBackKeyPressed() {

		if (isEdit) {
			if (isDataChanged()) {
				com.selvotec.biz.vip.utils.DialogUtils.get2BtnDialog(this, "是否退出修改？",
						"退出会丢失修改内容", "取消", "退出", new com.selvotec.biz.vip.utils.DialogUtils.OnDialogButtonsClickListener() {
							@Override
							public void onRightClick() {
								finish();
							}

							@Override
							public void onLeftClick() {
							}
						}).show();
			} else {
				finish();
			}

		} else {
			if (isHaveInput()) {
				com.selvotec.biz.vip.utils.DialogUtils.get2BtnDialog(this, "是否退出申请？",
						"返回会清空填写内容并退出申请", "取消", "退出", new com.selvotec.biz.vip.utils.DialogUtils.OnDialogButtonsClickListener() {
							@Override
							public void onRightClick() {
								finish();
							}

							@Override
							public void onLeftClick() {
							}
						}).show();
			} else {
				finish();
			}
		}

	}

	/**
	 * 编辑状态判断数据是否修改
	 *
	 * @return
	 */
	private boolean isDataChanged() {
		// Calls saveData first so that hospitalEntity reflects the current fields. As a side
		// effect, it overwrites hospitalEntity even when the user then cancels the exit.
		saveData();
		return !hospitalEntity.equals(hospitalEntitySource);
	}

	/**
	 * 判断是否已经输入内容
	 *
	 * @return
	 */
	private boolean isHaveInput() {
		// Uses raw lengths without trim, so a field holding only spaces counts as input here.
		return edtHospitalName.getText().length() > 0
				|| edtPhone.getText().length() > 0
				|| medicalLicenseImageEntity != null
				|| businessLicenseImageEntity != null
				|| idCardFrontImageEntity != null
				|| idCardBackImageEntity != null;
	}



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * 用于当用户输入时，如果输入长度大于20个字符时，进行提示，并删除多余的内容
	 *
	 * @param s
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// The watcher is only on the name field, so only the hospital name is capped.
		int length = s.length();
		if (length > 20) {
			ToastUtil.shortShow("医院名称最多输入20字");
			// For example, pasting 25 characters removes characters 20 to 24. The change fires
			// this method again with length 20, which then does nothing.
			s.delete(20, length);
		}
	}


	/**
	 * Any scroll of MyScrollView closes the keyboard.
	 */
	@Override
	public void onScroll(int scrollY) {
		// 隐藏键盘
		KeyboardUtils.hideSoftInput(this);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
	 *
	 * @param ev
	 * @return
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the initial touch of a gesture is checked, so the keyboard is not hidden repeatedly
		// during moves.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideSoftInput(v, ev)) {
				if (KeyboardUtils.isActive(this)) {
					KeyboardUtils.hide(this);
				}
			}
		}
		//必不可少，否则所有组件事件都不向下执行
		return super.dispatchTouchEvent(ev);
	}



	/**
	 * 根据当前聚焦的View和用户点击MotionEvent坐标对比，来判断是否应该隐藏键盘
	 *
	 * @param view
	 * @param event
	 * @return 如果用户点击到别的区域，应该隐藏键盘，返回true，否则返回false
	 */
	@Override
	public boolean isShouldHideSoftInput(View view, MotionEvent event) {
		boolean flag = false;
		// Returns false when the focused view is not an EditText, so the keyboard is left alone.
		if (view != null && (view instanceof EditText)) {
			int[] location = new int[2];
			view.getLocationInWindow(location);
			int left = location[0], top = location[1];
			// Compares the touch point with the field's position in the window. The strict
			// comparisons mean a touch exactly on the field's edge also hides the keyboard.
			if (event.getX() > left && event.getY() > top
					&& event.getX() < left + view.getWidth()
					&& event.getY() < top + view.getHeight()) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 用于监听当删除图片时，通知更新UI
	 */
	private BroadcastReceiver deleteImageReceiver = new BroadcastReceiver() {
		// Matches the view id sent as the source extra by onImageClick, clears that slot's entity
		// and shows an empty image. isInputOk then asks for the image again.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.selvotec.deleteimage")) {
				String source = intent.getStringExtra("source");
				// A missing or non-numeric source leaves -1, which matches no slot, so nothing is
				// cleared.
				int viewId = -1;
				try {
					viewId = Integer.parseInt(source);
				} catch (Exception e) {
					e.printStackTrace();
				}
				switch (viewId) {
					case R.id.ivMedicalLicense:
						medicalLicenseImageEntity = null;

						ivMedicalLicense.setImageBitmap(null);
						break;

					case R.id.ivBusinessLicence:
						businessLicenseImageEntity = null;
						ivBusinessLicence.setImageBitmap(null);
						break;

					case R.id.ivIdCardFront:
						idCardFrontImageEntity = null;
						ivIdCardFront.setImageBitmap(null);
						break;

					case R.id.ivIdCardBack:
						idCardBackImageEntity = null;
						ivIdCardBack.setImageBitmap(null);
						break;

					default:
						break;
				}
			}
		}
	};
}
