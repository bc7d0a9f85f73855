/*
 * Edits three descriptions (condition, medication and main treatment), each as free text plus a
 * photo list held by an AddPhotoFragment child. init restores the shared IntentionDto singleton
 * from saved state, then fills the text fields and photo lists from it. The title-bar buttons
 * write both back to the singleton before closing the activity, with text stored as type "text"
 * and photos as type "file" through the same setters. The right button also requires at least 20
 * non-blank characters of condition text.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.DialogFragmentSelectMode;
import com.selvotec.android.base.recording.FragmentSelectMode;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 病情及治疗情况
 */
public class DiseaseTreatmentFragment extends AbsBaseFragment implements View.OnClickListener,  AdapterView.OnItemSelectedListener, DialogFragmentSelectMode.IDialogFragmentSelectMode,
        FragmentSelectMode.IFragmentSelectMode {

    private String imgeDir = "/A_SelvoTec_Photo/";
    /**
     * Computed once per instance from the external storage root; camera result paths are built
     * under this directory.
     */
    private String saveImageDir = Environment.getExternalStorageDirectory().toString() + imgeDir;
    public static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 0x0FE;
    public static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 0x0FC;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0x0FF;
    /**
     * Same value as Activity.RESULT_OK and compared against resultCode in onActivityResult.
     */
    public static final int RESULT_OK = -1;
	/** 拍照后保存的路径 */
	private String takePhonePath;

	/**
	 * Bound in init from the child fragment manager; setCheckupArrByFragment and getImg rely on
	 * all three being set first.
	 */
	AddPhotoFragment mAddPhotoFragment1;
	AddPhotoFragment mAddPhotoFragment2;
	AddPhotoFragment mAddPhotoFragment3;


	/**
	 * Distinct ids given to the three photo fragments in init, one per description.
	 */
	private final String UPLOADCHECKDATAFRAGMENT_ID_100 = "100";
	private final String UPLOADCHECKDATAFRAGMENT_ID_101 = "101";
	private final String UPLOADCHECKDATAFRAGMENT_ID_102 = "102";

	/**
	 * 意图提示对话框
	 */
	BaseDialog isOutDialog;

	@InjectView(R.id.tv_title)TextView tv_title;
	BaseDialog dialog;
	private PhotoEntity photoEntity;// 照片返回数据
	/**
	 * Shared singleton; init may replace it with the saved copy, and all later reads and writes go
	 * through this reference.
	 */
	private IntentionDto intentionDto = IntentionDto.getInstance();


	@InjectView(R.id.et_disease_data) EditText diseaseDescription;//病情描述
	@InjectView(R.id.et_disease_treatment_data) EditText medicineDescription;//用药描述
	@InjectView(R.id.et_disease_treatment_other_data) EditText majorTreatment;//主要治疗
	IntentionDto.ContentDto diseaseDescriptionDto;
	IntentionDto.ContentDto medicineDescriptionDto;
	IntentionDto.ContentDto majorTreatmentDto;

	UploadCheckDataActivity uploadCheckDataActivity;

	/** 保存三项文字描述 */
	public void saveTreatment() {
		// An entry is added only when the trimmed text is non-empty, but the list is handed to the
		// setter even when empty, so input like "   " stores an empty text list. A kept entry
		// holds the untrimmed text.
		ArrayList<IntentionDto.ContentDto> diseaseDescriptionList = new ArrayList<IntentionDto.ContentDto>();
		if (diseaseDescription.getText().toString().trim().length() > 0)
			diseaseDescriptionList.add(new IntentionDto.ContentDto(diseaseDescription.getText().toString(), "text"));
		intentionDto.setDiseaseDescriptionArr(diseaseDescriptionList, "text");

		ArrayList<IntentionDto.ContentDto> medicineDescriptionList = new ArrayList<IntentionDto.ContentDto>();
		if (medicineDescription.getText().toString().trim().length() > 0)
			medicineDescriptionList.add(new IntentionDto.ContentDto(medicineDescription.getText().toString(), "text"));
		intentionDto.setMedicineDescriptionArr(medicineDescriptionList, "text");

		ArrayList<IntentionDto.ContentDto> majorTreatmentList = new ArrayList<IntentionDto.ContentDto>();
		if (majorTreatment.getText().toString().trim().length() > 0)
			majorTreatmentList.add(new IntentionDto.ContentDto(majorTreatment.getText().toString(), "text"));
		intentionDto.setMajorTreatmentArr(majorTreatmentList, "text");
	}

	@Override
	protected int getContentLayout() {
		return R.layout.a_fragment_intention_disease_treatment;
	}

	@Override
	protected void init(Bundle savedInstanceState,View rootView) {
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		// Views must be injected before tv_title and the EditTexts are used.
		ButterKnife.inject(this, rootView);
		tv_title.setText("病情及治疗情况");

		uploadCheckDataActivity = new UploadCheckDataActivity();

		// State written by onSaveInstanceState under "intentionDao" is installed as the singleton,
		// so the getInstance call below returns it.
		if (savedInstanceState != null) {
			intentionDto = (IntentionDto) savedInstanceState.getSerializable("intentionDao");
			IntentionDto.setDtoInstance(intentionDto);
		}

		intentionDto = IntentionDto.getInstance();// 获取病情
		// Fills the EditTexts from the stored text entries before the photo fragments are set up.
		getDiseaseTreatmentList();

		// Each photo fragment comes from the layout via the child fragment manager and gets an id,
		// a hint string and a light gray album style.
		mAddPhotoFragment1 = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method1);
		mAddPhotoFragment1.setId(UPLOADCHECKDATAFRAGMENT_ID_100);
		mAddPhotoFragment1.setTvBelowHint(getString(R.string.pre_disease_describe_bottom_text));
		mAddPhotoFragment1.setNetAlbumStyle(getResources().getColor(R.color.light_gray),0);

		mAddPhotoFragment2 = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method2);
		mAddPhotoFragment2.setId(UPLOADCHECKDATAFRAGMENT_ID_101);
		mAddPhotoFragment2.setTvBelowHint(getString(R.string.pre_medicine));
		mAddPhotoFragment2.setNetAlbumStyle(getResources().getColor(R.color.light_gray),0);

		mAddPhotoFragment3 = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method3);
		mAddPhotoFragment3.setId(UPLOADCHECKDATAFRAGMENT_ID_102);
		mAddPhotoFragment3.setTvBelowHint(getString(R.string.pre_other_treat));
		mAddPhotoFragment3.setNetAlbumStyle(getResources().getColor(R.color.light_gray),0);

		// Must run after the three fragments are bound, since it hands each one its initial photo
		// list.
		getImg();//获取被选中的照片
	}

	/**
	 * 病情描述赋值
	 */
	public void getDiseaseTreatmentList() {

		diseaseDescriptionDto = intentionDto.getTextDiseaseDescriptionDto();//病情描述--文字
		medicineDescriptionDto = intentionDto.getTextMedicineDescriptionDto();//用药描述--文字
		majorTreatmentDto = intentionDto.getTextMajorTreatmentDto();//主要治疗--文字

		// A field is filled only when its DTO exists and has non-blank content; otherwise the
		// EditText keeps its layout value. The views are looked up through the activity rather
		// than through the injected fields.
		if (diseaseDescriptionDto != null && diseaseDescriptionDto.getContent().trim().length() > 0) {
			TextView diseaseDescription = (TextView) getActivity().findViewById(R.id.et_disease_data);
			diseaseDescription.setText(diseaseDescriptionDto.getContent());
		}
		if (medicineDescriptionDto != null && medicineDescriptionDto.getContent().trim().length() > 0) {
			TextView medicineDescription = (TextView) getActivity().findViewById(R.id.et_disease_treatment_data);
			medicineDescription.setText(medicineDescriptionDto.getContent());
		}
		if (majorTreatmentDto != null && majorTreatmentDto.getContent().trim().length() > 0) {
			TextView majorTreatment = (TextView) getActivity().findViewById(R.id.et_disease_treatment_other_data);
			majorTreatment.setText(majorTreatmentDto.getContent());
		}
	}

	/**
	 * 提示弹出框
	 */
	private void showDialog(String contentStr) {
		// Both dialog buttons only dismiss it; isOutDialog holds the instance so the callbacks can
		// reach it.
		isOutDialog = SimpleDialog.showDialog(getActivity(), contentStr, "确定", null, new SimpleDialog.IOnYanDialogCilck() {
			@Override
			public void onLeft() {
				isOutDialog.dismiss();
			}
			@Override
			public void onRight() {
				isOutDialog.dismiss();
			}
		});
	}

	/**
	 * 通用回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only camera results are handled here; every request code still reaches super afterwards.
		if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
			// When no path was set, one is built as saveImageDir plus "IMG_", the current time in
			// yyyyMMdd_HHmmss form and ".jpg".
			if (takePhonePath == null)
				takePhonePath = saveImageDir + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
			// On success the file goes to the media scanner and is recorded in photoEntity; other
			// result codes leave photoEntity as it was.
			if (resultCode == RESULT_OK) {
				newScanFile(takePhonePath);
				photoEntity = new PhotoEntity();
				photoEntity.url = takePhonePath;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 扫描图片显示在相册中
	 * @param fName
	 *            文件名称
	 */
	public void newScanFile(String fName) {
		// Scanning is asynchronous; the callback only logs the scanned path and the content URI it
		// received.
		MediaScannerConnection.scanFile(getActivity(), new String[]{fName}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				UtilLog.i("ExternalStorage", "Scanned " + path + ":");
				UtilLog.i("ExternalStorage", "-> uri=" + uri);
			}
		});
	}

	/**
	 * Spinner类中要在Java代码中实现事件处理
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Both spinner callbacks only box their arguments into a list and pass it to
		// MobileDispatcher.monitorListener with the class path and method signature; no selection
		// is acted on.
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/DiseaseTreatmentFragment",
				"onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		List<Object> list = new ArrayList<>();
		list.add(parent);
		MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/DiseaseTreatmentFragment",
				"onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
	}

	/** 点击事件处理 */
	@Override
	public void onClick(View v) {
		// Every click is reported first; only the upload-photos cancel id then dismisses dialog.
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/DiseaseTreatmentFragment",
				"onClick", "onClick(Landroid/view/View;)V");
		switch (v.getId()) {
			case R.id.tv_dialog_upload_photos_cancel:
				dialog.dismiss();
				break;
			default:
				break;
		}

	}

	/**
	 * String 在当前类中不处理
	 */
	@Override
	public String getVoiceTitle() {
		// The select-mode text getters all return null here.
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
	/**
	 * 拍照时的状态
	 */
	public int getType() {
		// Same constant that MyPhotoData.getType returns.
		return 56577;
	}

	/**
	 * 旋转屏幕保存数据
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the singleton under the key that init reads back.
		if (outState != null) {
			outState.putSerializable("intentionDao", IntentionDto.getInstance());
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * 设置病情描述的图片
	 */
	public void setIntentionCheckupArr1() {
		//将照片转换成上传格式数据，照片类型的Content是服务器id，filePath是照片路径
		List<BaseEntity> imgList = mAddPhotoFragment1.getListData();
		// Photo lists are saved with type "file", while saveTreatment writes its text lists with
		// type "text".
		ArrayList<IntentionDto.ContentDto> checkupList = getSaveImgCheckupList(imgList);
		intentionDto.setDiseaseDescriptionArr(checkupList, "file");
	}


	public void setIntentionCheckupArr2() {
		//将照片转换成上传格式数据，照片类型的Content是服务器id，filePath是照片路径
		List<BaseEntity> imgList = mAddPhotoFragment2.getListData();
		ArrayList<IntentionDto.ContentDto> checkupList = getSaveImgCheckupList(imgList);
		intentionDto.setMedicineDescriptionArr(checkupList, "file");
	}


	public void setIntentionCheckupArr3() {
		//将照片转换成上传格式数据，照片类型的Content是服务器id，filePath是照片路径
		List<BaseEntity> imgList = mAddPhotoFragment3.getListData();
		ArrayList<IntentionDto.ContentDto> checkupList = getSaveImgCheckupList(imgList);
		intentionDto.setMajorTreatmentArr(checkupList, "file");
	}


	/**
	 * 图片转化为上传的json
	 * @param imgList
	 * @return
	 */
	private ArrayList<IntentionDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList) {
		ArrayList<IntentionDto.ContentDto> checkupList = new ArrayList<IntentionDto.ContentDto>();
		// Null or empty input gives an empty list, never null.
		if (imgList == null || imgList.isEmpty()) {
			return checkupList;
		}
		String url;
		IntentionDto.ContentDto tmpContentDto;
		for (int i = 0; i < imgList.size(); i++) {
			//选完照片后，如果退出但是没入库，url有值，net_url为空
			//如果入库，url和net_url有值
			//如果修改操作，比如旋转照片，就把原来的照片从net_url中清除，url中保存新操作的值
			//综上，url没有值，就取net_url，url有值，就取url
			BaseEntity imgEntity = imgList.get(i);
			// A local url wins over net_url: an empty url with net_url set yields net_url, and a
			// set url is used whatever net_url holds. A null server_id becomes "", so the content
			// passed to ContentDto is never null.
			if(TextUtils.isEmpty(imgEntity.url)){
				url = imgEntity.net_url;
			}else {
				url = imgEntity.url;
			}
			String s = imgEntity.server_id == null ? "" : imgEntity.server_id;
			tmpContentDto = new IntentionDto.ContentDto(s, "file");
			//需要保存上传的url
			tmpContentDto.setFilePath(url);
			checkupList.add(tmpContentDto);

		}
		return checkupList;
	}

	/**
	 * 循环设置病情描述的图片列表
	 */
	private void setCheckupArrByFragment() {
		// Each call reads one photo fragment's current list and writes it to the matching
		// description.
		setIntentionCheckupArr1();
		setIntentionCheckupArr2();
		setIntentionCheckupArr3();
	}
	
	/**
	 * 前一页点击事件：保存病情描述的基本信息
	 */
	@OnClick(R.id.btn_title_left)
	public void onBackClick() {
		// Text is saved before the photo lists, then the activity closes without any length check.
		saveTreatment();
		setCheckupArrByFragment();
		getActivity().finish();
	}

	/**
	 * 后一页点击事件：点击判断病情描述长度，保存病情描述的基本信息
	 */
	@OnClick(R.id.btn_title_right)
	public void onRightClick() {
		// Works on the trimmed text: blank shows the fill-in prompt, and 1 to 19 characters show
		// the 20-character prompt. For example "  abc  " trims to 3 and stops at the second check,
		// while exactly 20 characters passes and saves.
		if (TextUtils.isEmpty(diseaseDescription.getText().toString().trim())) {
			showDialog("请填写病情描述");
			return;
		} else if (diseaseDescription.getText().toString().trim().length() < 20) {
			showDialog("请至少填写20个字的病情描述");
			return;
		}
		saveTreatment();
		setCheckupArrByFragment();
		getActivity().finish();
	}

	/**
	 * 把内容列表转换成照片列表
	 */
	public ArrayList<PhotoEntity> getImgByDto(ArrayList<IntentionDto.ContentDto> contentDtoList) {
		ArrayList<PhotoEntity> imgresult = new ArrayList<>();
		if (contentDtoList == null || contentDtoList.isEmpty()){
			return imgresult;
		}
		// A path beginning with "http" is treated as remote, filling thumbnailUrl and net_url and
		// taking server_id from the content; any other path goes into url only. Each iteration
		// also overwrites the photoEntity field.
		for (IntentionDto.ContentDto dto : contentDtoList) {
			photoEntity = new PhotoEntity();
			String filePath = dto.getFilePath();
			boolean http = filePath.startsWith("http");
			if (http) {
				photoEntity.thumbnailUrl = filePath;
				photoEntity.net_url = filePath;
				photoEntity.server_id = dto.getContent();
			}else {
				photoEntity.url = filePath;
			}
			imgresult.add(photoEntity);
		}
		return imgresult;
	}

	/**
	 * 获取病情图片
	 */
	public void getImg() {
		// Builds a photo list for each description from its "file" entries and wraps it in a
		// MyPhotoData for the matching fragment.
		ArrayList<IntentionDto.ContentDto> checkupFileDto = intentionDto.getFileDiseaseDescriptionDtoList();
		ArrayList<PhotoEntity> checkupList = getImgByDto(checkupFileDto);

		ArrayList<IntentionDto.ContentDto> medicineFileDto = intentionDto.getFileMedicineDescriptionDtoList();
		ArrayList<PhotoEntity> medicineList = getImgByDto(medicineFileDto);

		ArrayList<IntentionDto.ContentDto> majorTreatFileDto = intentionDto.getFileMajorTreatmentDtoList();
		ArrayList<PhotoEntity> majorTreatList = getImgByDto(majorTreatFileDto);


		MyPhotoData myPhotoData1 = new MyPhotoData(checkupList);
		MyPhotoData myPhotoData2 = new MyPhotoData(medicineList);
		MyPhotoData myPhotoData3 = new MyPhotoData(majorTreatList);

		mAddPhotoFragment1.setIFragmentShowData(myPhotoData1);
		mAddPhotoFragment2.setIFragmentShowData(myPhotoData2);
		mAddPhotoFragment3.setIFragmentShowData(myPhotoData3);
	}

	/**
	 * 向照片组件提供初始照片列表
	 */
	class MyPhotoData implements FragmentShowData.IFragmentShowData {
		private ArrayList<? extends BaseEntity> list;

		MyPhotoData(ArrayList<? extends BaseEntity> list) {
			this.list = list;
		}

		@Override
		public int getType() {
			return 56577;
		}

		@Override
		public ArrayList<BaseEntity> initData() {
			// The wildcard list is cast to ArrayList<BaseEntity>; this unchecked cast returns the
			// same list object.
			return (ArrayList<BaseEntity>) list;
		}
	}

}
