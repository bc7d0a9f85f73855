/*
 * Collects a case description (a title, a disease and three description fields) plus a list of
 * uploaded attachment ids, then on "next" fetches the user's patients and forwards everything to
 * either the new-patient screen or the patient-list screen. Attachments come from the camera, the
 * gallery or earlier uploads. Camera and gallery images are posted through PostFileClient, and the
 * returned id is appended. The earlier-uploads screen replaces the whole list. Text survives
 * through the static contents array (filled in onPause, read back in findViews) and through saved
 * instance state. The screen finishes on a CloseEvent or when the patient flow returns RESULT_OK.
 */
package com.selvotec.android.activity.intention;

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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.activity.accountpatient.NewPatientActivity;
import com.selvotec.android.activity.accountpatient.PatientListActivity;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 意向-写病情
 */
public class NewCaseIntentionActivity extends ProfileLogicActivity {

	/**
	 * Each request code is matched in onActivityResult; DIALOG_UPLOAD selects the source chooser
	 * built in onCreateDialog.
	 */
	private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;
	private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;
	private static final int DIALOG_UPLOAD = 241;
	private static final int INTENT_PATIENT_REQUEST_CODE = 65315;

	/**
	 * Labels for the first three entries of res, used only in the validation toasts of
	 * checkCaseContent.
	 */
	private static String[] notices = new String[] { "标题", "所患疾病", "病情描述" };
	/**
	 * Static, so drafts outlive this instance; slot i holds the text of field res[i], written in
	 * onPause and read or cleared in findViews.
	 */
	private static String[] contents = new String[] { "", "", "", "", "" };
	/**
	 * The order fixes the meaning of each index: 0 is title, 1 is tag, and 2 to 4 are content1 to
	 * content3, both in the forwarded bundle and in saved state.
	 */
	private static int[] res = new int[] { R.id.et_case_title, R.id.et_case_disease, R.id.et_case_disease_descript,
			R.id.et_case_disease_effect, R.id.et_case_disease_help };
	private HttpEntityListClient httpEntityListClient;
	/**
	 * Sent as the "type" extra to the patient screens; it starts at 1 and is replaced by the value
	 * a canceled patient screen returns.
	 */
	private int patientType = 1;

	/**
	 * Receives the getPatientsByUserId response started in requestPatientList, which has already
	 * shown the progress indicator this removes.
	 */
	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {
		@Override
		public void onErrorCallBack(String action, int errorcode, String errormsg) {
			// 错误
			removeProgress();
			showTip(errormsg);
		}

		@Override
		public void onHttpEntityListCallback(String action, int errorcode, String errormsg, List<Map<String, Object>> entitys,
				PageEntity entity) {
			removeProgress();
			// 如果没有患者，跳到添加患者页面；否则，进入新建病例页面（普通病例、急诊病例）
			if (checkCaseContent()) {
				Bundle bundle = new Bundle();
				bundle.putString("userId", User.newInstance().getUserId() + "");
				bundle.putString("title", ((EditText) findViewById(res[0])).getText().toString());
				bundle.putString("tag", ((EditText) findViewById(res[1])).getText().toString());
				bundle.putString("content1", ((EditText) findViewById(res[2])).getText().toString());
				bundle.putString("content2", ((EditText) findViewById(res[3])).getText().toString());
				bundle.putString("content3", ((EditText) findViewById(res[4])).getText().toString());
				// The attachmentIds key is put only when at least one id exists, so the next
				// screen sees no key rather than an empty value.
				if (uploadAttachmentIds != null && uploadAttachmentIds.size() > 0) {
					bundle.putString("attachmentIds", Eutils.listToString(uploadAttachmentIds));
				}

				bundle.putString("deviceType", "Android");
				Intent intent = null;
				// A null or empty patient list sends the user to create a patient first; otherwise
				// the existing patients are listed.
				if (entitys == null || entitys.size() == 0) {
					// 跳到添加患者页面
					intent = new Intent(NewCaseIntentionActivity.this, NewPatientActivity.class);
				} else {
					// 进入新建病例页面（普通病例、急诊病例）
					intent = new Intent(NewCaseIntentionActivity.this, PatientListActivity.class);
				}
				intent.putExtras(bundle);
				intent.putExtra("type", patientType);
				// The patient screen's result returns to onActivityResult under
				// INTENT_PATIENT_REQUEST_CODE, which either finishes this screen or stores
				// patientType.
				startActivityForResult(intent, INTENT_PATIENT_REQUEST_CODE);
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		}
	};
	/**
	 * Holds the camera target file or the file resolved from a gallery Uri; uploadImage posts
	 * whichever was set last.
	 */
	private File imageFile;
	/**
	 * Non-null while an upload is in flight. onAttach opens no chooser then, and it is cleared on
	 * a response, on cancel and in onPause.
	 */
	private PostFileClient postFileClient;
	/**
	 * Kept in saved state so onCreate can rebuild imageFile if the process dies while the camera
	 * is open.
	 */
	private String imageName;
	private File directory;
	private LocalAttachmentListAdapter localAttachmentListAdapter;
	private XGridView localGridView;
	private ProgressBar progressBar;
	private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The grid position indexes uploadAttachmentIds directly, because the adapter was
			// built over this same list.
			String ids = uploadAttachmentIds.get(position);
			// 跳转到附件页面
			Intent intent = new Intent(NewCaseIntentionActivity.this, MyAttachmentActivity.class);
			intent.putExtra("attachmentId", ids);
			intent.putExtra("model", 65412);
			startActivity(intent);
		}
	};

	/**
	 * One list instance is shared by the adapter, the count label, the context-menu delete and the
	 * forwarded bundle. It is changed in place with clear/addAll and never reassigned, so the
	 * adapter keeps seeing it.
	 */
	private List<String> uploadAttachmentIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_newcase);
		// Registration lets onEvent receive CloseEvent; it is undone in onDestroy.
		EventBus.getDefault().register(this);
		if (savedInstanceState != null) {
			((EditText) findViewById(res[0])).setText(savedInstanceState.getString("title"));
			((EditText) findViewById(res[1])).setText(savedInstanceState.getString("tag"));
			((EditText) findViewById(res[2])).setText(savedInstanceState.getString("content1"));
			((EditText) findViewById(res[3])).setText(savedInstanceState.getString("content2"));
			((EditText) findViewById(res[4])).setText(savedInstanceState.getString("content3"));

			// Recreates the file the camera was told to write to, so the RESULT_OK path that
			// follows process death still has a non-null imageFile to upload. An existing file of
			// that name is kept; an empty one is created only if none exists.
			directory = ImageUtils.getDirctoryByName("attachment");
			imageName = savedInstanceState.getString("imageName");
			if (imageName != null) {
				imageFile = new File(directory, imageName);
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (savedInstanceState != null) {
			// The key exists only if the list was non-empty when saved, so an empty list leaves
			// uploadAttachmentIds as it is.
			if (savedInstanceState.containsKey("postFileIds")) {
				List<String> ids = savedInstanceState.getStringArrayList("postFileIds");
				uploadAttachmentIds.clear();
				if (ids != null && ids.size() > 0) {
					uploadAttachmentIds.addAll(ids);
				}
				UtilLog.e("MyCasePostListActivity onCreate uploadIds", "---------------------------" + uploadAttachmentIds);
			}
		}
		UtilLog.e("MyCasePostListActivity onCreate", "---------------------------" + savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// These keys mirror the reads in onCreate; imageName may be null when no photo was
			// requested.
			outState.putString("title", ((EditText) findViewById(res[0])).getText().toString());
			outState.putString("tag", ((EditText) findViewById(res[1])).getText().toString());
			outState.putString("content1", ((EditText) findViewById(res[2])).getText().toString());
			outState.putString("content2", ((EditText) findViewById(res[3])).getText().toString());
			outState.putString("content3", ((EditText) findViewById(res[4])).getText().toString());
			outState.putString("imageName", imageName);
		}
		// The ids are copied into an ArrayList for putStringArrayList, and nothing is written when
		// the list is empty.
		if (outState != null && uploadAttachmentIds != null && uploadAttachmentIds.size() > 0) {
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(uploadAttachmentIds);
			outState.putStringArrayList("postFileIds", list);
		}
		UtilLog.e("MyCasePostListActivityxxxxx  onSaveInstanceState", "-------------" + outState);
	}

	@Override
	protected String onInitTitle() {
		return "病情描述";
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		// attachIds touches only the label and the layout visibility, so it can run before
		// findViews creates the adapter.
		attachIds();
		findViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the count and the grid on return from other screens. The adapter can be null
		// only if onFindViews has not run.
		attachIds();
		if (localAttachmentListAdapter != null) {
			localAttachmentListAdapter.notifyDataSetChanged();
		}
	}

	private void requestPatientList() {
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
		httpEntityListClient.putServiceName("getPatientsByUserId");
		httpEntityListClient.setCacheCycle(0L);
		httpEntityListClient.putSecureParams("userId", User.newInstance().getUserId() + "");
		httpEntityListClient.asyncRequestEntityList();
		showProgress();
	}

	/**
	 * 跳转到下一页。如果没有患者，跳到添加患者页面；否则，进入新建病例页面（普通病例、急诊病例）
	 */
	public void onNextClick(View view) {
		// No input check happens here; checkCaseContent runs inside the patient-list callback.
		requestPatientList();
	}

	private void attachIds() {
		// 显示已添加了多少附件
		((TextView) findViewById(R.id.tv_case_attachment)).setText(uploadAttachmentIds == null || uploadAttachmentIds.size() == 0 ? "未添加图片"
				: ("已添加" + uploadAttachmentIds.size() + "张"));
		findViewById(R.id.layout_attachment).setVisibility(uploadAttachmentIds != null && uploadAttachmentIds.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void findViews() {
		localGridView = (XGridView) findViewById(R.id.gv_attachments);
		localAttachmentListAdapter = new LocalAttachmentListAdapter(this, uploadAttachmentIds, localGridView);
		localGridView.setAdapter(localAttachmentListAdapter);
		localGridView.setOnItemClickListener(attachmentClickListener);
		registerForContextMenu(localGridView);

		boolean isFromAttach = getIntent().getBooleanExtra("isFromAttach", false);
		// With isFromAttach the fields get the stored drafts. Otherwise the assignment clears each
		// contents slot and then sets the field to the resulting empty string, so a fresh start
		// drops old drafts.
		for (int i = 0; i < res.length; i++) {
			((EditText) findViewById(res[i])).setText(isFromAttach ? contents[i] : (contents[i] = ""));
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// There is only one item, so onContextItemSelected treats every selection as a delete.
		menu.add("删除");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Object object = localAttachmentListAdapter.getItem(menuInfo.position);
		if (object != null) {
			// Since object is an Object, List.remove(Object) runs rather than remove(int),
			// removing the first equal id string; a duplicate id keeps its other copies.
			uploadAttachmentIds.remove(object);
			attachIds();
			localAttachmentListAdapter.notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * 校验前三个输入框：均不能为空，标题长度为5~10，所患疾病长度为1~20
	 */
	private boolean checkCaseContent() {
		try {
			String temp = null;
			// The effect and help fields (res[3] and res[4]) are optional and never checked.
			for (int i = 0; i < 3; i++) {// 只判断前三个
				temp = ((EditText) findViewById(res[i])).getText().toString().trim();
				// Text is trimmed first, so whitespace alone counts as empty. A title of "abc" (3
				// chars) fails the minimum of 5, and one of 11 chars fails the maximum of 10.
				if (temp != null && temp.length() == 0) {
					notice("请填写" + notices[i]);
					return false;
				}
				if (i == 0) {
					if (temp != null && temp.length() > 10) {
						notice(notices[i] + " 的数据长度必须在10个以内，您输入的数据超长了!");
						return false;
					}
					if (temp != null && temp.length() < 5) {
						notice(notices[i] + " 的数据长度最少5个，请补充数据!");
						return false;
					}
				}
				if (i == 1) {
					if (temp != null && temp.length() > 20) {
						notice(notices[i] + " 的数据长度必须在20个以内，您输入的数据超长了!");
						return false;
					}
					if (temp != null && temp.length() < 1) {
						notice(notices[i] + "  的数据长度最少1个字符，请补充数据!");
						return false;
					}
				}
			}

		} catch (Exception e) {
			// Any exception from view lookup or casting becomes one generic toast and blocks
			// navigation.
			e.printStackTrace();
			notice("填写错误，请检查");
			return false;
		}
		return true;
	}

	private void notice(String content) {
		// Null or empty messages are dropped silently.
		if (content != null && content.length() > 0) {
			Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch inside the RESULT_OK check runs only on success; the RESULT_CANCELED branch
		// for the patient request follows it.
		if (resultCode == RESULT_OK) {// 操作成功
			if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
				// imageFile was set by startIntentCamera or rebuilt in onCreate, and the camera
				// wrote into it through EXTRA_OUTPUT, so data is not read.
				uploadImage();
			}
			if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// The picked Uri is resolved to a local file, which is uploaded only if it
						// exists and is a regular file.
						imageFile = ImageUtils.transUri(this, data.getData());
						if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
							uploadImage();
						} else {
							showTip("读取图片失败");
						}
					} else {
						showTip("读取图片失败");
					}
				}
			}
			if (requestCode == CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE && data != null && data.getExtras() != null) {
				List<String> ids = data.getStringArrayListExtra("ids");
				// The returned ids replace the whole list rather than being appended; a null list
				// empties it.
				addAllUploadAttachmentId(ids);
				attachIds();
				localAttachmentListAdapter.notifyDataSetChanged();
			}

			if (requestCode == INTENT_PATIENT_REQUEST_CODE && resultCode == RESULT_OK) {
				// A finished patient flow passes RESULT_OK up and closes this screen.
				setResult(RESULT_OK);
				finish();
			}

		}
		if (requestCode == INTENT_PATIENT_REQUEST_CODE && resultCode == RESULT_CANCELED) {
			if (data != null) {
				// The type chosen on the canceled screen is kept, defaulting to 1 if absent, and
				// is sent again on the next onNextClick.
				patientType = data.getIntExtra("type", 1);
			}
		}

	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
		case DIALOG_UPLOAD:
			// The item order 0, 1, 2 must match the which values tested in dialogClickListener.
			dialog = new AlertDialog.Builder(this).setItems(new String[] { "拍照", "从手机相册选择", "从\"以前上传的图片中\"选择" }, dialogClickListener).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == 0) {// 拍照
				startIntentCamera();
			}
			if (which == 1) {
				startIntentImage();
			}
			if (which == 2) {// 从"以前上传的图片中"选择
				startIntentAttachmentList();
			}
		}
	};

	/**
	 * 上传(拍照)
	 */
	public void onAttach(View view) {
		// While an upload is running the tap does nothing.
		if (postFileClient == null) {
			showDialog(DIALOG_UPLOAD, null);
		}
	}

	@Override
	public void onEntityCallback(String action, int errorcode, String errormsg, Map<String, Object> entity) {
		// 给列表刷新上传的这条数据。
		removeProgress();
		if (errorcode != 0) {
			// An error code shows the message but does not stop the upload handling below.
			showTip(errormsg);
		}

		// Reaches only non-null upload responses. Clearing postFileClient lets onAttach open the
		// chooser again.
		if (entity != null && "uploadAttachment".endsWith(action)) {
			postFileClient = null;
			setProgressLayoutVisible(false);
			if (entity == null || entity.size() == 0) {
				return;
			}
			// The server's attachmentId is appended as a string; a null or empty value is skipped.
			addUploadAttachmentId(entity.get("attachmentId"));
			attachIds();
			if (localAttachmentListAdapter != null) {
				localAttachmentListAdapter.notifyDataSetChanged();
			}

		}
	}

	private void startIntentCamera() {
		// Capture needs mounted external storage, since the image is written into an attachment
		// directory there.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			directory = ImageUtils.getDirctoryByName("attachment");
			if (directory != null) {
				// A millisecond timestamp gives each capture a distinct name. Any existing file of
				// that name is deleted and an empty one is created for the camera to fill.
				imageName = System.currentTimeMillis() + ".jpg";
				imageFile = new File(directory, imageName);
				if (imageFile.exists()) {
					imageFile.delete();
				}
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
				startActivityForResult(intent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
			} else {
				showTip("打开相机失败");
			}
		} else {
			showTip("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
		}
	}

	private void startIntentImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void startIntentAttachmentList() {
		Intent intent = new Intent(this, MyAttachmentListActivity.class);
		intent.putExtra("model", 65409);
		// The live list is passed (the field is an ArrayList, so the cast holds), letting the list
		// screen mark the ids already chosen.
		intent.putStringArrayListExtra("attachIds", uploadAttachmentIds == null ? null : ((ArrayList<String>) uploadAttachmentIds));
		startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
	}

	private void uploadImage() {
		if (imageFile == null) {
			showTip("读取图片文件失败");
		} else {// 尝试上传
			if (postFileClient == null) {
				postFileClient = new PostFileClient();
				// This activity is the callback, so the upload result arrives in onEntityCallback.
				postFileClient.setCallBack(this);
				postFileClient.setFileProgress(postFileProgress);
			}
			// 设置参数
			postFileClient.setPostFile(imageFile);
			postFileClient.setPostParam("userId", User.newInstance().getUserId());
			postFileClient.asyncPost();
			setProgressLayoutVisible(true);
		}
	}

	private void setProgressLayoutVisible(boolean isVisible) {
		findViewById(R.id.layout_upload).setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void addUploadAttachmentId(Object object) {
		if (object != null && object.toString().length() > 0) {
			uploadAttachmentIds.add(object.toString());
		}
		// The layout visibility is refreshed even when the id was skipped.
		findViewById(R.id.layout_attachment).setVisibility(uploadAttachmentIds.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void addAllUploadAttachmentId(List<String> lists) {
		uploadAttachmentIds.clear();
		if (lists != null && lists.size() > 0) {
			uploadAttachmentIds.addAll(lists);
		}
	}

	private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {
		@Override
		public void onPregress(int gress) {
			// The bar is looked up once and cached. For example, gress 42 shows "42%" and sets the
			// bar to 42.
			if (progressBar == null) {
				progressBar = (ProgressBar) findViewById(R.id.pb_progress);
			}
			((TextView) findViewById(R.id.tv_progress)).setText(gress + "%");
			progressBar.setProgress(gress);
		}
	};

	public void cancelUploadClick(View view) {
		setProgressLayoutVisible(false);
		if (postFileClient != null) {
			// Clearing the client after cancel lets onAttach open the chooser again.
			postFileClient.cancel();
		}
		postFileClient = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drafts go into the static array so a later instance opened with isFromAttach can restore
		// them.
		for (int i = 0; i < res.length; i++) {
			contents[i] = ((EditText) findViewById(res[i])).getText().toString();
		}
		if (postFileClient != null) {
			// Leaving the screen, camera and gallery included, cancels any in-flight upload.
			postFileClient.cancel();
		}
		postFileClient = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers CloseEvent posts here by the onEvent method name; this works only while
	 * registered.
	 */
	public void onEvent(CloseEvent closeEvent) {
		finish();
	}
}
