/*
 * Shows the logged-in user's uploaded images in a grid. It lets the user delete images, add new
 * ones from the camera or the gallery, and, in select mode, mark images whose ids go back to the
 * caller. List data flows from requestAttachemntList through httpEntityListClient into
 * onHttpEntityListCallback, which fills attatchments; the grid's AttachmentAdapter shares both
 * that list and selectedIds, so changes to them are followed by an adapter notify. Uploads run
 * from the choice dialog to a camera or gallery activity, then through onActivityResult and
 * onActivityResultForAttach to uploadImage, whose PostFileClient callbacks refetch the list on
 * success. httpEntityListClient is created in onInitialize and must exist before any list request.
 */
package com.selvotec.android.activity.attachment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.adapter.attachment.AttachmentAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAttachmentListActivity extends ProfileActivity implements
		HTTPEntityListResponseCallBack, AdapterView.OnItemClickListener {
	/**
	 * Values of the "model" extra; only MODEL_SELECT changes behaviour: item clicks then open the
	 * detail screen with a select or unselect mode, and back returns the selection.
	 */
	public final static int MODEL_BROWSE = 0x0000;
	public final static int MODEL_SELECT = 0xFF81;
	/**
	 * File to upload: either the camera target made in startIntentCamera or the file resolved from
	 * a gallery Uri; uploadImage refuses to post while it is null.
	 */
	private File imageFile;
	private GridView gridView;
	private View tipView;
	private HttpEntityListClient httpEntityListClient;
	private PostFileClient postFileClient;
	private AttachmentAdapter attachmentAdapter;
	/**
	 * Grid rows, each a map read by its "id" key; the same list instance is given to
	 * AttachmentAdapter, so it is cleared and refilled in place, and click and menu positions
	 * index into it.
	 */
	private List<Map<String, Object>> attatchments = new ArrayList<Map<String, Object>>();
	private static final int DIALOG_CHOICE = 0xFF11;
	private HttpEntityClient httpEntityClient;
	/**
	 * Callback for deleteAttachment requests; on errorCode 0 it refetches the whole list so the
	 * grid drops the deleted image.
	 */
	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

		// Delete failures remove the progress indicator and show the error message.
		@Override
		public void onErrorCallBack(String serviceName, int errorCode,
				String errMsg) {
			removeProgress();
			showTip(errMsg);
		};

		@Override
		public void onHttpEntityCallback(String serviceName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();
			if (errorCode == 0) {
				ToastUtil.longShow("删除成功");
				requestAttachemntList();
			}
		}
	};
	/**
	 * Ids of chosen attachments, seeded from the "attachIds" extra and shared with the adapter;
	 * being an ArrayList, it can go straight back as the "ids" extra.
	 */
	private ArrayList<String> selectedIds = new ArrayList<String>();
	/**
	 * Request codes for the detail screen: REQEUST_CHECKED when it may select the item,
	 * REQEUST_CANCEL when it may unselect it, and REQEUST_ATTACHMENT in browse mode.
	 */
	private static final int REQEUST_CHECKED = 0xFF24;
	private static final int REQEUST_CANCEL = 0xFF25;
	private int model;
	private static final int REQEUST_ATTACHMENT = 0xFF23;
	private ProgressBar progressBar;

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
		// A missing "model" extra falls back to browse mode, and a null "attachIds" leaves the
		// selection empty.
		model = getIntent().getIntExtra("model", MODEL_BROWSE);
		List<String> ids = getIntent().getStringArrayListExtra("attachIds");
		if (ids != null) {
			selectedIds.addAll(ids);
		}
	}

	@Override
	protected int applyPattern() {
		return 4;
	}

	private void refreshTitleView() {
		// Only makes the add button visible and never hides it; it is called after request code 1
		// returns RESULT_OK.
		if (User.newInstance().isLogined()) {
			setTopRightButtoVisible(View.VISIBLE);
		}
	}

	@Override
	protected String getActivityTitle() {
		return "以前上传的图片";
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the required permissions the activity finishes before any layout is set.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(
					this);
			finish();
			return;
		}
		setContainerView(R.layout.activity_attachmentlist);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		tipView = findViewById(R.id.layout_tip_view);
		gridView = (GridView) findViewById(R.id.gridview_attachment);
		// Long presses open the menu built in onCreateContextMenu, and short taps go to
		// onItemClick.
		registerForContextMenu(gridView);
		gridView.setOnItemClickListener(this);
		// tipView must already be found here; a user who is not logged in sees the login prompt
		// overlay.
		dispatchTipView();
		attachmentAdapter = new AttachmentAdapter(this, gridView, attatchments,
				false, selectedIds);
		gridView.setAdapter(attachmentAdapter);
	}

	private String getAttachmentId(int position) {
		// Requires a position inside attatchments and a row with a non-null "id".
		return attatchments.get(position).get("id").toString();
	}

	private boolean checkedPosition(int position) {
		// An empty selection short-circuits, so no id lookup happens for it.
		return selectedIds.size() > 0
				&& selectedIds.contains(getAttachmentId(position));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The menu gets one entry: "取消选中" (unselect) for a selected row, otherwise "删除" (delete).
		// Nothing is added while the list is empty.
		if (attatchments.size() > 0) {
			String text = "";
			if (checkedPosition(info.position)) {
				text = "取消选中";
			} else {
				text = "删除";
			}
			menu.add(text);
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The action is chosen again from the selection state rather than from the item title: a
		// selected row only loses its selection locally, while any other row is deleted on the
		// server.
		if (checkedPosition(info.position)) {
			selectedIds.remove(getAttachmentId(info.position));
			attachmentAdapter.notifyDataSetInvalidatedByFetch(true);
		} else {
			// The client is created once and reused; reset() clears the previous delete's
			// parameters before the new ones are added.
			if (httpEntityClient == null) {
				httpEntityClient = new HttpEntityClient();
				httpEntityClient.setCallBack(httpEntityResponseCallBack);
				httpEntityClient.setCacheCycle(0);
			}
			httpEntityClient.reset();
			httpEntityClient.putServiceName("deleteAttachment");
			httpEntityClient
					.putPostParams("userId", User.newInstance().getUserId());
			httpEntityClient.putPostParams("attachmentId",
					getAttachmentId(info.position));
			httpEntityClient.asyncRequestEntity();
			showProgress("删除中");
		}
		return true;
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		topRightButton.setText("新增图片");
	}

	@Override
	public void onTopLeftClick(View v) {
		// Returns the current selection as "ids" with RESULT_OK in either mode, then closes.
		Intent intent = new Intent();
		intent.putStringArrayListExtra("ids", selectedIds);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onTopRightClick(View v) {
		super.onTopRightClick(v);
		// Opens the camera or gallery choice built in onCreateDialog.
		showDialog(DIALOG_CHOICE);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		if (User.newInstance().isLogined()) {
			requestAttachemntList();
		}
	}

	private void requestAttachemntList() {
		// Rows are cleared before the async call so the callback appends to an empty list; the
		// request asks for page 1 with a page size of 0xFFFF (65535).
		attatchments.clear();
		httpEntityListClient.reset();
		httpEntityListClient.putServiceName("getAttachmentListByUserId");
		httpEntityListClient.setCacheCycle(0);
		// Appending "" turns the user id into a string, whatever its type.
		httpEntityListClient.putSecureParams("userId", User.newInstance()
				.getUserId() + "");
		httpEntityListClient.putGetParams("pageId", 1);
		httpEntityListClient.putGetParams("pageSize", 0xFFFF);
		httpEntityListClient.asyncRequestEntityList();
		showProgress();
	}

	private void dispatchTipView() {
		if (!User.newInstance().isLogined()) {
			setTipViewLogin();

		} else {
			setTipViewGone();
		}
	}

	/**
	 * Empty-list state: it hides the login button and shows the no-images text over the attachment
	 * background.
	 */
	private void setTipViewNull() {
		tipView.findViewById(R.id.btn_login).setVisibility(View.GONE);
		tipView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
		((TextView) tipView.findViewById(R.id.tv_tip)).setText("您暂时没有图片");
		tipView.findViewById(R.id.iv_background).setBackgroundResource(
				R.drawable.background_tip_attachment);
		tipView.setVisibility(View.VISIBLE);
	}

	private void setTipViewLogin() {
		tipView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		tipView.findViewById(R.id.btn_login).setVisibility(View.VISIBLE);
		tipView.findViewById(R.id.iv_background).setBackgroundResource(
				R.drawable.background_tip_login);
		tipView.setVisibility(View.VISIBLE);
	}

	private void setTipViewGone() {
		tipView.setVisibility(View.GONE);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			LoginActivity.start(this, 1, null,
					null);
			this.overridePendingTransition(R.anim.login_open, 0);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<Object> monitorArgs = new ArrayList<Object>();
		monitorArgs.add(parent);
		monitorArgs.add(view);
		monitorArgs.add(Integer.valueOf(position));
		monitorArgs.add(Long.valueOf(id));
		// The click arguments and this method's descriptor go to MobileDispatcher before the item
		// is handled.
		MobileDispatcher.monitorListener(monitorArgs,
				"com/selvotec/android/activity/attachment/MyAttachmentListActivity",
				"onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		Intent intent = new Intent(this, MyAttachmentActivity.class);
		// A missing id is sent as an empty string rather than as null.
		Object attchmentId = attatchments.get(position).get("id");
		intent.putExtra("attachmentId", attchmentId == null ? "" : attchmentId
				.toString());
		// In browse mode the detail screen opens with REQEUST_ATTACHMENT and no "model" extra. In
		// select mode the request code records which choice it offers; for example, a row whose id
		// is in selectedIds gets REQEUST_CANCEL.
		int action = REQEUST_ATTACHMENT;
		if (model == MODEL_SELECT) {
			int innModel = MODEL_SELECT;
			// 0xFF82: detail view offers cancelling the selection, 0xFF83: offers selecting
			if (checkedPosition(position)) {
				innModel = 0xFF82;
			} else {
				innModel = 0xFF83;
			}
			intent.putExtra("model", innModel);
			if (innModel == 0xFF82) {
				action = REQEUST_CANCEL;
			}
			if (innModel == 0xFF83) {
				action = REQEUST_CHECKED;
			}

		}
		startActivityForResult(intent, action);
	}

	@Override
	public void onErrorCallBack(String serviceName, int errorCode, String errMsg) {
		removeProgress();
		showTip(errMsg);
	}

	@Override
	public void onHttpEntityListCallback(String serviceName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys,
			com.selvotec.android.entity.PageEntity pageEntity) {
		// A non-zero errorCode or a null entitys leaves the grid and tip unchanged. An empty
		// result shows the no-images tip instead of notifying the adapter.
		removeProgress();
		if (errorCode == 0) {
			if (entitys != null) {
				attatchments.addAll(entitys);
				if (attatchments.size() > 0) {
					setTipViewGone();
					attachmentAdapter.notifyDataSetInvalidatedByFetch(true);
				} else {
					setTipViewNull();
				}
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branches below are separate requestCode checks, not else-ifs; only the 65520 branch
		// returns early. Code 1 also refreshes the add button.
		if ((requestCode == REQEUST_ATTACHMENT || requestCode == 1)
				&& resultCode == RESULT_OK) {
			if (requestCode == 1) {
				refreshTitleView();
			}
			attatchments.clear();

			setTipViewGone();
			requestAttachemntList();
		}

		if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
			onActivityResultForAttach(requestCode, resultCode, data);
		}

		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			onActivityResultForAttach(requestCode, resultCode, data);
		}
		if (requestCode == REQEUST_CANCEL || requestCode == REQEUST_CHECKED) {
			// Result code 65520 from either detail request drops the id from the selection and
			// refetches the list, which skips the RESULT_OK branches below.
			if (resultCode == 65520) {
				selectedIds.remove(data.getStringExtra("attachmentId"));
				attachmentAdapter.notifyDataSetInvalidatedByFetch(true);
				attatchments.clear();
				requestAttachemntList();
				return;
			}
		}
		if (requestCode == REQEUST_CHECKED) {
			if (resultCode == RESULT_OK) {
				// data is read without a null check, so the detail screen must return an intent
				// carrying "attachmentId" with RESULT_OK.
				selectedIds.add(data.getStringExtra("attachmentId"));
				attachmentAdapter.notifyDataSetInvalidatedByFetch(true);
			}
		}
		if (requestCode == REQEUST_CANCEL) {
			if (resultCode == RESULT_OK) {
				selectedIds.remove(data.getStringExtra("attachmentId"));
				attachmentAdapter.notifyDataSetInvalidatedByFetch(true);
			}
		}

	}

	@Override
	public void onBackPressed() {
		// In select mode the selection is set as the result before the default back handling; in
		// browse mode no result is set here.
		if (model == MODEL_SELECT) {
			onTopLeftClick(null);
		}
		super.onBackPressed();
	}

	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Indexes follow the setItems array: 0 is the camera entry, which first asks for
			// camera permission (a denial does nothing), and 1 is the gallery.
			if (which == 0) {
				PermissionUtil.getInstance().requestCamera(
						MyAttachmentListActivity.this,
						new OnPermissionListener() {
							@Override
							public void onGranted() {
								startIntentCamera();
							}

							@Override
							public void onDenied() {

							}
						});
			}
			if (which == 1) {
				startIntentImage();
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DIALOG_CHOICE is built here; the framework's showDialog caches dialogs by id, so
		// this runs once for it.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_CHOICE:
			dialog = new AlertDialog.Builder(this)
					.setTitle("请您选择上传方式")
					.setItems(new String[] { "拍照", "从手机相册选择" },
							dialogClickListener).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;

		}
		return dialog;
	}

	@Override
	public void onLowMemory() {
		UtilLog.e(getClass().getName(),
				"onLowMemory.........................");
		super.onLowMemory();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Request codes routed to onActivityResultForAttach.
	 */
	private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;

	private void startIntentCamera() {
		// Needs mounted external storage and an "attachment" directory. The camera writes into
		// imageFile through EXTRA_OUTPUT, so the result intent is not read; a failed createNewFile
		// is only printed, and the capture still starts.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File imgFileDirectory = ImageUtils.getDirctoryByName("attachment");
			if (null != imgFileDirectory) {
				imageFile = new File(imgFileDirectory,
						System.currentTimeMillis() + ".jpg");
				if (imageFile.exists()) {
					imageFile.delete();
				}
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
				startActivityForResult(intent,
						CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
			} else {
				showTip("打开相机失败");
			}
		} else {
			showTip("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
		}
	}

	private void startIntentImage() {
		Intent intentImg = new Intent(Intent.ACTION_GET_CONTENT);
		intentImg.setType("image/*");
		startActivityForResult(intentImg, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void uploadImage() {
		// Creates the PostFileClient once with callBack and postFileProgress; each call posts the
		// current imageFile with the userId and shows the upload overlay.
		if (imageFile == null) {
			showTip("读取图片文件失败");
		} else {
			if (postFileClient == null) {
				postFileClient = new PostFileClient();
				postFileClient.setCallBack(callBack);
				postFileClient.setFileProgress(postFileProgress);
			}
			postFileClient.setPostFile(imageFile);
			postFileClient.setPostParam("userId", User.newInstance()
					.getUserId());
			postFileClient.asyncPost();
			setProgressLayoutVisible(true);
		}
	}

	private void setProgressLayoutVisible(boolean visible) {
		findViewById(R.id.layout_upload).setVisibility(
				visible ? View.VISIBLE : View.GONE);
	}

	private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {

		@Override
		public void onErrorCallBack(String url, int what, String content) {
			// Re-enables the add button that onPregress disables; a what of 0 shows nothing, and
			// other codes show the message when one is given.
			findViewById(R.id.btn_title_right).setClickable(true);
			if (what == 0) {

			} else {
				if (content != null) {
					showTip(content);
				}
			}
		}

		@Override
		public void onEntityListCallback(String url, int what, String content,
				List<Map<String, Object>> map, PageEntity pageEntity) {

		}

		@Override
		public void onEntityCallback(String url, int what, String content,
				Map<String, Object> map) {
			// The upload overlay is hidden whatever the result; a failure only shows the server
			// message, and the button is turned back on in both cases.
			setProgressLayoutVisible(false);
			if (what == 0) {
				// On success the list is refetched so the new image appears.
				requestAttachemntList();
				findViewById(R.id.btn_title_right).setClickable(true);

			} else {
				showTip(content);
				findViewById(R.id.btn_title_right).setClickable(true);
			}
		}

		@Override
		public void onActionCallBack(String url, int what, String content) {

		}

	};
	private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {

		@Override
		public void onPregress(int gress) {
			// Each progress tick keeps the add button disabled and writes the percentage; for
			// example, 42 shows "42%" and sets the bar to 42. The bar is looked up once and cached
			// in progressBar.
			findViewById(R.id.btn_title_right).setClickable(false);
			if (progressBar == null) {
				progressBar = (ProgressBar) findViewById(R.id.pb_progress);
			}
			((TextView) findViewById(R.id.tv_progress)).setText(gress + "%");
			progressBar.setProgress(gress);
		}
	};

	private void onActivityResultForAttach(int requestCode, int resultCode,
			Intent intent) {
		// Camera results upload the imageFile prepared before capture. Gallery results replace
		// imageFile with the file resolved from the returned Uri and upload it only when it exists
		// as a regular file; a null gallery intent does nothing.
		if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			uploadImage();
		}
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				Uri selectedImage = intent.getData();
				if (selectedImage != null) {
					imageFile = ImageUtils.transUri(this,
							intent.getData());
					if (imageFile != null && imageFile.exists()
							&& imageFile.isFile()) {
						uploadImage();
					} else {
						showTip("读取图片失败");
					}
				} else {
					showTip("读取图片失败");
				}
			}

		}
	}

	/**
	 * Hides the overlay, cancels any post in progress and turns the add button back on.
	 */
	public void cancelUploadClick(View v) {
		setProgressLayoutVisible(false);
		if (postFileClient != null) {
			postFileClient.cancel();
		}
		findViewById(R.id.btn_title_right).setClickable(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any upload still running is cancelled whenever the activity pauses.
		if (postFileClient != null) {
			postFileClient.cancel();
		}
	}
}
