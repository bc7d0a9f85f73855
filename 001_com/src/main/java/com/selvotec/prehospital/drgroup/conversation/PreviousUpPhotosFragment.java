/*
 * Shows the user's previously uploaded attachments in a grid so they can be picked again, up to a
 * maximum taken from the intent. Selection lives in the isCheck flags of the fetched
 * PhotosAttachmentEntity, and num is recounted from those flags on each toggle. The grid, the
 * detail screen and the preview screen all change a selection through showSelectNumber. Confirming
 * builds PhotoEntity objects on a worker thread. The main-thread handler then posts them as a
 * PhotoCallBack, returns them as the activity result and closes the screen. GetPreviousApi must
 * have loaded mPhotosList before any selection method runs, since each of them reads it.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.dialog.SelvotecDialog;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.photo.ShowImageDetialActivity;
import com.selvotec.android.base.recording.photo.ShowphotosActivity;
import com.selvotec.android.entity.PhotosAttachmentEntity;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class PreviousUpPhotosFragment extends
		AbsPreBaseFragment implements
		View.OnClickListener {
	GridView grid;
	TextView ok, show;
	MyPhotoAdapter photoAdapter;
	SharedPreferences spHelper;// 缓存
	TextView title;
	RelativeLayout include2;
	BaseDialog dialog;
	SelvotecDialog dialogContent;

	String text = "确定";
	private int max;

	// 图片文件路径后缀
	private String imgeDir = "/A_SelvoTec_Photo/";
	// 上传图片顶层路径
	private String saveImageDir = Environment
			.getExternalStorageDirectory().toString()
			+ imgeDir;
	boolean state = false;
	private String takePhonePath;
	private ArrayList<String> selectImagePath;
	private PhotosAttachmentEntity mPhotosList;

	public static final int SAVE_PATIENT_COURSE_FINISH = 0x03;
	public static final int SEARCH_FINISH = 1;
	public static final int SHOW_MUILT_SELECT_ACTIVITY = 14;
	/**
	 * These two values are used as request codes for the preview screen and the single-image
	 * detail screen.
	 */
	public static final int RESULT_SHOW_IMAGES = 0x001;
	public static final int RESULT_SHOW_IMAGE = 0x002;
	/**
	 * Filled by SaveFileThread and read afterwards by mHandler. The message handoff orders the
	 * write before the read.
	 */
	ArrayList<PhotoEntity> result;

	public int num = 0;
	ArrayList<String> temp;

	@Override
	protected int getContentLayout() {
		return R.layout.pre_select_photo_layout;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		init(contentView);
	}

	@Override
	protected void onRefresh() {
		getPreviousUploadPhotosList();
	}

	public void init(View view) {

		// Defaults to 9 selectable photos when the caller passes no "max".
		max = getActivity().getIntent().getIntExtra("max", 9);
		ok = view.findViewById(R.id.save_photo_btn);
		show = view.findViewById(R.id.show_photo_btn);
		grid = view.findViewById(R.id.gridView1);
		include2 = view.findViewById(R.id.include2);

		photoAdapter = new MyPhotoAdapter();

		grid.setAdapter(photoAdapter);

		grid.setCacheColorHint(android.R.color.transparent);
		// Clicks are handled by listeners on each cell's image and check icon, not by the grid
		// itself.
		grid.setOnItemClickListener(null);

		// 判断当前页面的开启方式
		state = getActivity().getIntent().getBooleanExtra("intent_state", false);

		ok.setOnClickListener(this);
		show.setOnClickListener(this);
		view.findViewById(R.id.outpatient_title_back).setOnClickListener(this);
		// Paths the caller already picked only set the starting count; they are not matched
		// against the fetched list.
		selectImagePath = getActivity().getIntent().getStringArrayListExtra("pic");
		if (selectImagePath != null) {
			num = selectImagePath.size();
		}
		getPreviousUploadPhotosList();
	}

	public void getPreviousUploadPhotosList() {
		HelperFactory
				.getInstance()
				.getAPIHelper()
				.putNewAPI(new GetPreviousApi(this));
	}

	@Override
	public void setFragmentType(int fragmentType) {
	}

	/**
	 * Result code 0 unchecks and 1 checks the photo at the saved position; any other code leaves
	 * it as it is, but the buttons are still refreshed.
	 */
	public void onShowImageColse(int resultCode) {
		if (resultCode == 0) {
			selectPhoto(position, false);
		} else if (resultCode == 1) {
			selectPhoto(position, true);
		}

		changeOkPicBtnsrc(num);
		changeShowPicBtnsrc();
	}

	/**
	 * Only calls showSelectNumber when the state differs, so the maximum check and the recount are
	 * reused rather than setting isCheck directly.
	 */
	private void selectPhoto(int position, boolean checked) {
		PhotosAttachmentEntity.PhotosAttachmentInfo photosAttachmentInfo = mPhotosList.content
				.get(position);
		if (photosAttachmentInfo.isCheck != checked) {
			showSelectNumber(position);
		}
	}

	/**
	 * Index of the photo last opened in the detail screen, set by showImageDetail and read when
	 * that screen returns.
	 */
	int position;

	public void showSelectNumber(int index) {
		// Turning a photo on is refused at the limit, but turning one off is always allowed. For
		// example, with max 9 and num 9, tapping an unchecked photo only shows the toast, while
		// tapping a checked one drops num to 8.
		if (!mPhotosList.content.get(index).isCheck && num >= max) {
			Toast.makeText(getActivity(), "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
			return;
		}
		num = 0;
		mPhotosList.content.get(index).isCheck = !mPhotosList.content
				.get(index).isCheck;
		for (int i = 0; i < mPhotosList.content.size(); i++) {
			if (mPhotosList.content.get(i).isCheck) {
				num++;
			}
		}
		changeOkPicBtnsrc(num);

		changeShowPicBtnsrc();
		photoAdapter.notifyDataSetChanged();
	}

	public void onShowImagesColse(String resultStr) {
		StringBuffer buffer = new StringBuffer(resultStr);
		for (int i = 0; i < mPhotosList.content.size(); i++) {
			// A photo stays checked only if its thumbnailUrl occurs as a substring of the joined
			// path string. Every other photo is unchecked.
			if (buffer.indexOf(mPhotosList.content.get(i).thumbnailUrl) < 0) {
				selectPhoto(i, false);
			} else {
				selectPhoto(i, true);
			}
		}
		changeOkPicBtnsrc(num);
		changeShowPicBtnsrc();
	}

	private void changeOkPicBtnsrc(int num) {
		// With nothing selected the confirm button is greyed out and made unclickable.
		if (num == 0) {
			ok.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
			ok.setTextColor(getResources().getColor(
					R.color.white));
			ok.setClickable(false);
		} else {
			ok.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
			ok.setTextColor(getResources().getColor(
					R.color.outpatient_blue_normal));
			ok.setClickable(true);

		}
	}

	// 刷新确定键文字和预览键颜色显示
	private void changeShowPicBtnsrc() {
		// With 2 of 5 photos checked, the label reads "确定(2/5)".
		ok.setText(text + "(" + num + "/" + mPhotosList.content.size() + ")");
		if (num == 0) {
			show.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
			show.setTextColor(getResources().getColor(
					R.color.white));
		} else {
			show.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
			show.setTextColor(getResources().getColor(
					R.color.outpatient_blue_normal));
		}
	}

	// 跳转到图片详情页
	public void showImageDetail(String url, boolean isCheck, int content,
			int selected, int position) {
		Intent imageIntent = new Intent(getActivity(),
				ShowImageDetialActivity.class);
		this.position = position;
		imageIntent.putExtra("cortent", content);
		imageIntent.putExtra("selected", selected);
		imageIntent.putExtra("serverurl", url);
		imageIntent.putExtra("check", isCheck);
		imageIntent.putExtra("num", num);
		// Started through the activity rather than the fragment, so the result is handled by the
		// activity under the request code RESULT_SHOW_IMAGE.
		getActivity().startActivityForResult(imageIntent, RESULT_SHOW_IMAGE);
	}

	// showpotos activity
	private void showImages() {
		if (num == 0) {
			Toast.makeText(getActivity(), "当前无选中图片", Toast.LENGTH_SHORT).show();
		} else {
			temp = new ArrayList<String>();

			for (int i = 0; i < mPhotosList.content.size(); i++) {
				if (mPhotosList.content.get(i).isCheck) {
					// The preview screen receives the network thumbnail URLs of the checked
					// photos, in list order.
					temp.add(mPhotosList.content.get(i).thumbnailUrl);
				}
			}
			Intent intent = new Intent(getActivity(), ShowphotosActivity.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("image", temp);
			bundle.putBoolean("image_network", true);
			intent.putExtras(bundle);
			startActivityForResult(intent, RESULT_SHOW_IMAGES);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.show_photo_btn:
			showImages();
			break;
		case R.id.save_photo_btn:
			// Nothing is saved while no photo is checked.
			if (num > 0) {
				SaveFileThread saveFileThread = new SaveFileThread(
						getActivity());
				saveFileThread.start();
			}
			break;
		case R.id.outpatient_title_back:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Binds mPhotosList to grid cells. It has no rows until upData is called, and a fresh cell
	 * view is inflated on every getView call.
	 */
	class MyPhotoAdapter extends BaseAdapter {
		private PhotosAttachmentEntity list;

		public void upData(PhotosAttachmentEntity photosAttachmentEntity) {
			list = photosAttachmentEntity;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final PhotosAttachmentEntity.PhotosAttachmentInfo info = list.content
					.get(position);
			View view = View.inflate(
					getActivity(), R.layout.show_photo_layout,
					null);
			ImageView image = view.findViewById(R.id.important_image);
			ImageView check = view.findViewById(R.id.show_ischeck);
			check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					showSelectNumber(position);
				}
			});

			HelperFactory.getInstance().getImaghelper().load(
					info.thumbnailUrl, image, R.drawable.default_doc);
			if (info.isCheck) {
				check.setImageResource(R.drawable.icon_duplate_chosen);
			} else {
				check.setImageResource(R.drawable.icon_duplate_new_unchosen);
			}
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Passes the total photo count and the current num so the detail screen can
					// show where the photo stands in the selection.
					showImageDetail(info.thumbnailUrl, info.isCheck,
							list.content.size(), num, position);
				}
			});
			return view;
		}

		@Override
		public int getCount() {
			return list != null && list.content != null ? list.content.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}

	/**
	 * Collects the checked photos into result off the main thread, then hands off to mHandler.
	 */
	public class SaveFileThread extends Thread {
		Context mContext;

		public SaveFileThread(Context context) {
			this.mContext = context;
		}

		@Override
		public void run() {
			super.run();
			result = new ArrayList<>();
			temp = new ArrayList<String>();
			for (int i = 0; i < mPhotosList.content.size(); i++) {
				if (mPhotosList.content.get(i).isCheck) {
					PhotoEntity photoEntity = new PhotoEntity();
					photoEntity.thumbnailUrl = mPhotosList.content.get(i).thumbnailUrl;
					// The thumbnail URL serves as both the thumbnail and the network URL, and the
					// attachment id becomes server_id.
					photoEntity.net_url = mPhotosList.content.get(i).thumbnailUrl;
					photoEntity.server_id = mPhotosList.content.get(i).id;
					result.add(photoEntity);
				}

			}
			mHandler.sendEmptyMessage(SAVE_PATIENT_COURSE_FINISH);
		}
	}

	/**
	 * Created without a looper, so it runs on the thread that constructed the fragment. The cast
	 * needs the host to be PreviousUpPhotosActivity.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int id = getActivity().getIntent().getIntExtra("id", 0);
			((PreviousUpPhotosActivity) getActivity())
					.eventPost( new PhotoCallBack(result, id));
			addResultData();
			getActivity().finish();
		}
	};

	/**
	 * 返回数据添加
	 */
	private void addResultData() {
		Intent intent = new Intent();
		intent.putExtra("photos", result);
		// Result code SAVE_PATIENT_COURSE_FINISH (3) carries the chosen photos under the "photos"
		// extra.
		getActivity().setResult(SAVE_PATIENT_COURSE_FINISH, intent);
	}

	private void showDialogContent(String str) {
	}

	class GetPreviousApi extends
			AbsAPIRequestNew<AbsPreBaseFragment, PhotosAttachmentEntity> {
		public GetPreviousApi(AbsPreBaseFragment reference) {
			super(reference);
			// Fetches page 1 with up to 500 items in a single request.
			putParams("pageId", "1");
			putParams("pageSize", "500");
		}

		@Override
		public Class<PhotosAttachmentEntity> getClazz() {
			return PhotosAttachmentEntity.class;
		}

		@Override
		public String getApi() {
			return "user_getAttachmentListByUserId";
		}

		@Override
		public void onSuccess(AbsPreBaseFragment absBaseFragment, PhotosAttachmentEntity response) {
			mPhotosList = response;
			photoAdapter.upData(mPhotosList);
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			// Counts zero for a null or empty list, so the label reads "确定(0/0)".
			String total = String.valueOf(
					mPhotosList.content != null && !mPhotosList.content.isEmpty() ? mPhotosList.content.size() : 0);
			ok.setText(text + "(0/" + total + ")");
		}

		@Override
		public void onError(AbsPreBaseFragment absBaseFragment, int errorCode, String errorMsg) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			absBaseFragment.defaultErrorHandle(errorCode, errorMsg);
		}
	}
}
