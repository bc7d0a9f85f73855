/*
 * Runs the form where a user writes a medical consultation case, attaches images and continues to
 * the patient-selection step. Doctor details come from the launching Intent, and text fields plus
 * attachment ids survive recreation through the saved-state Bundle. Images come from the camera,
 * the gallery or a list of earlier uploads; the first two are uploaded through a PostFileClient
 * whose callbacks add the returned id to uplaodAttachmentIds. That list drives the adapter, the
 * "已添加N张" label and the "attachmentIds" extra sent on. A static contents array keeps the five
 * field texts between instances, written in onPause and read back in findViews.
 */
package com.selvotec.android.activity.zase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.activity.patient.CasePatientActivity;
import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.entity.User;
import com.selvotec.base.utils.Assertion;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCaseActivity extends ProfileActivity implements HttpClient.RequestCallBack {

	private String doctorId;
	private String doctorName;
	private String doctorRequire;

	private String imageName;
	private File imageFile;
	private File directory;

	/**
	 * Server ids of attached images, in attach order; the grid adapter is built on this same list
	 * object, so every change here must be followed by notifyDataSetChanged.
	 */
	private List<String> uplaodAttachmentIds = new ArrayList<String>();
	private static String[] notices = new String[] { "标题", "所患疾病", "病情描述" };
	/**
	 * Static, so the texts outlive this instance; slot i holds the text of the field res[i].
	 */
	private static String[] contents = new String[] { "", "", "", "", "" };
	/**
	 * Field order matters: checkCaseContent validates only the first three entries, which line up
	 * with notices.
	 */
	private static int[] res = new int[] { R.id.et_case_title,
			R.id.et_case_disease, R.id.et_case_disease_descript,
			R.id.et_case_disease_effect, R.id.et_case_disease_help };

	private final static int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;
	private final static int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 254;
	private final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 255;
	private final static int INTENT_PATIENT_REQUEST_CODE = 65315;

	private LocalAttachmentListAdapter localAttachmentListAdapter;
	private GridView localGridView;
	private ProgressBar progressBar;
	/**
	 * Passed to CasePatientActivity and replaced by the "type" that activity hands back when it is
	 * cancelled, so the choice carries into the next launch.
	 */
	private int patientType = 1;

	private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The grid position indexes uplaodAttachmentIds directly, so the adapter must list ids
			// in the same order.
			String attachmentId = uplaodAttachmentIds.get(position);
			Intent intent = new Intent(NewCaseActivity.this,
					MyAttachmentActivity.class);
			intent.putExtra("attachmentId",
					attachmentId);
			intent.putExtra("model",
					65412);
			startActivity(intent);
		}
	};

	@Override
	protected int applyPattern() {
		return 5;
	}

	@Override
	protected String getActivityTitle() {
		return "填写咨询内容";
	}

	/**
	 * Hands a null doctorId to Assertion.throwAssertException, and reports a non-numeric id (for
	 * example "abc") through reprotAssertException after the NumberFormatException is caught.
	 */
	private void assertNullId() {
		UtilLog.e("assertDoctorId", doctorId);
		if (doctorId == null) {
			Assertion
					.throwAssertException(" (Assert doctorId null in directComponent:"
							+ getCurrentComponent() + ")");
		}
		if (doctorId != null) {
			try {
				Integer.parseInt(doctorId.toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Assertion
						.reprotAssertException(e,
								" (Assert doctorId null in directComponent:"
										+ getCurrentComponent() + ")");
			}
		}
	}

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
		doctorId = getIntent().getStringExtra("doctorId");
		// The id is checked before the "0" default is applied, so a missing id is still reported
		// while the activity carries on with "0".
		if (doctorId==null) {
			assertNullId();
			doctorId="0";
		}
		doctorName = getIntent().getStringExtra("doctorName");
		if (doctorName == null) {
			doctorName = "您未选择医生，咨询提交后，网站医学助理将按病情转交适合的医生回复";
		}

		doctorRequire = getIntent().getStringExtra("doctorRequire");
		// A one-character value is treated the same as a missing one and replaced by the default
		// text.
		if (doctorRequire == null || doctorRequire.length()==1) {
			doctorRequire = "想得到专业医生的详细指导，需有符合要求的病情资料。";
		}
		assertNullId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContainerView(R.layout.activity_newcase);
		// The same defaults are applied here as in onUpperActivityargs, so the doctor labels have
		// text even if only one of the two paths has run.
		doctorName = getIntent().getStringExtra("doctorName");
		if (doctorName == null) {
			doctorName = "您未选择医生，咨询提交后，网站医学助理将按病情转交适合的医生回复";
		}
		doctorRequire = getIntent().getStringExtra("doctorRequire");
		if (doctorRequire == null || doctorRequire.length()==1) {
			doctorRequire = "想得到专业医生的详细指导，需有符合要求的病情资料。";
		}
		// 填数据
        if(savedInstanceState != null)
        {
    		// A doctorId from saved state overwrites whatever the Intent supplied.
    		doctorId = savedInstanceState.getString("doctorId");
    		((EditText) findViewById(R.id.et_case_title)).setText(savedInstanceState
    				.getString("title"));
    		((EditText) findViewById(R.id.et_case_disease)).setText(savedInstanceState
    				.getString("tag"));
    		((EditText) findViewById(R.id.et_case_disease_descript))
    				.setText(savedInstanceState.getString("content1"));
    		((EditText) findViewById(R.id.et_case_disease_effect)).setText(savedInstanceState
    				.getString("content2"));
    		((EditText) findViewById(R.id.et_case_disease_help)).setText(savedInstanceState
    				.getString("content3"));

    		directory = ImageUtils.getDirctoryByName("attachment");
    		imageName = savedInstanceState.getString("imageName");
    		// 未拍过照时没有保存文件名
    		if (imageName != null) {
    			// Only the name is saved, so the File is rebuilt in the "attachment" directory;
    			// this lets a camera result that arrives after recreation still find its target
    			// file.
    			imageFile = new File(directory, imageName);
    			try {
    				imageFile.createNewFile();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
        }
		// The key is written only when at least one id exists, so its absence leaves the list as
		// it was.
		if(savedInstanceState!=null&&savedInstanceState.containsKey("postFileIds"))
		{
			// 恢复已经上传的附件ID
			List<String> ids = (List<String>)savedInstanceState.getStringArrayList("postFileIds");
			uplaodAttachmentIds.clear();
			if (ids != null&&ids.size()>0) {
				uplaodAttachmentIds.addAll(ids);
			}
			UtilLog.e("NewCaseActivity onCreate uploadIds", "---------------------------"+uplaodAttachmentIds);
		}
		UtilLog.e("NewCaseActivity onCreate", "---------------------------"+savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// The keys written here must match those read back in onCreate.
			outState.putString("doctorId", doctorId);
			outState.putString("title", ((EditText) findViewById(R.id.et_case_title))
					.getText().toString());
			outState.putString("tag", ((EditText) findViewById(R.id.et_case_disease))
					.getText().toString());
			outState.putString("content1",
					((EditText) findViewById(R.id.et_case_disease_descript))
							.getText().toString());
			outState.putString("content2",
					((EditText) findViewById(R.id.et_case_disease_effect))
							.getText().toString());
			outState.putString("content3",
					((EditText) findViewById(R.id.et_case_disease_help))
							.getText().toString());
			outState.putString("imageName", imageName);
		}

		// 保存已经上传的附件ID
		if (outState != null && uplaodAttachmentIds != null
				&& uplaodAttachmentIds.size() > 0) {
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(uplaodAttachmentIds);
			outState.putStringArrayList("postFileIds", list);
		}
		
		UtilLog.e("NewCaseActivity  onSaveInstanceState", "-------------"+outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the label and grid after returning from another screen, such as after
		// attachments were changed in onActivityResult.
		attachIds();
		if (localAttachmentListAdapter != null) {
			localAttachmentListAdapter.notifyDataSetChanged();
		}
		((TextView) findViewById(R.id.tv_case_doctor)).setText(doctorName);
		((TextView) findViewById(R.id.tv_case_require)).setText(doctorRequire);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		attachIds();
		findViews();
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		topRightButton.setText("下一步");
	}

	@Override
	public void onTopRightClick(View v) {
		super.onTopRightClick(v);
		// The id is asserted again here because this is the point where it is sent on.
		assertNullId();
		if (checkCaseContent()) {
			Bundle b = new Bundle();
			b.putString("userId", User.newInstance().getUserId() + "");
			b.putString("doctorId", doctorId);
			b.putString("title", ((EditText) findViewById(R.id.et_case_title))
					.getText().toString());
			b.putString("tag", ((EditText) findViewById(R.id.et_case_disease))
					.getText().toString());
			b.putString("content1",
					((EditText) findViewById(R.id.et_case_disease_descript))
							.getText().toString());
			b.putString("content2",
					((EditText) findViewById(R.id.et_case_disease_effect))
							.getText().toString());
			b.putString("content3",
					((EditText) findViewById(R.id.et_case_disease_help))
							.getText().toString());
			// With no attachments the "attachmentIds" key is left out entirely, not sent empty.
			if (uplaodAttachmentIds != null && uplaodAttachmentIds.size() > 0) {
				b.putString("attachmentIds",
						Eutils.listToString(uplaodAttachmentIds));
			}
			b.putString("deviceType", "Android");

			Intent intent = new Intent(this, CasePatientActivity.class);
			intent.putExtras(b);
			intent.putExtra("doctorName", doctorName);
			intent.putExtra("type", patientType);
			// The result is handled in onActivityResult: OK closes this screen too, and a cancel
			// with data updates patientType.
			startActivityForResult(intent, INTENT_PATIENT_REQUEST_CODE);
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		}
	}

	/**
	 * Example: three ids give "已添加3张"; an empty list gives "未添加图片".
	 */
	private void attachIds() {
		((TextView) findViewById(R.id.tv_case_attachment))
				.setText(uplaodAttachmentIds!= null&&uplaodAttachmentIds.size() != 0 ? "已添加"
						+ uplaodAttachmentIds.size() + "张"
						: "未添加图片");
	}

	private void findViews() {
		// 填写医生信息
		((TextView) findViewById(R.id.tv_case_doctor)).setText(doctorName);
		((TextView) findViewById(R.id.tv_case_require)).setText(doctorRequire);

		// 填写上传图片信息列表
		localGridView = (XGridView) findViewById(R.id.gv_attachments);

		// The adapter gets the live id list rather than a copy, which is why later edits to the
		// list need only a notify call.
		localAttachmentListAdapter = new LocalAttachmentListAdapter(this,
				uplaodAttachmentIds, localGridView);
		localGridView.setAdapter(localAttachmentListAdapter);
		localGridView.setOnItemClickListener(attachmentClickListener);
		registerForContextMenu(localGridView);
		// 添加病情资料回退处理

		Intent intent = getIntent();
		boolean isFromAttach = intent.getBooleanExtra("isFromAttach", false);

		for (int i = 0; i < res.length; i++) {
			EditText editText = (EditText) findViewById(res[i]);
			// When "isFromAttach" is true, the texts kept in the static array from the last
			// onPause are restored; otherwise each slot is cleared as well as the field.
			String content = isFromAttach ? contents[i] : (contents[i] = "");
			editText.setText(content);
		}

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add("删除");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// List.remove(Object) drops only the first matching entry, so if the same id was added
		// twice, one copy stays.
		Object obj = localAttachmentListAdapter.getItem(menuInfo.position);
		if (null != obj) {
			uplaodAttachmentIds.remove(obj);
			attachIds();
			localAttachmentListAdapter.notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * 检测提问数据内容是否符合规则
	 */
	private boolean checkCaseContent() {
		String string = null;
		try {
			// Title must be 5 to 10 characters after trimming, disease 1 to 20, and the
			// description non-empty; the last two fields are not checked. Example: the title
			// "abcd" has length 4 and fails with the minimum-length notice.
			for (int i = 0; i < 3; i++) {
				string = ((EditText) findViewById(res[i])).getText().toString()
						.trim();
				if (string == null || string.length() == 0) {
					notice("请填写" + notices[i]);
					return false;
				}
				if (i == 0 && string != null) {
					if (string.length() > 10) {
						notice(notices[i] + " 的数据长度必须在10个以内，您输入的数据超长了!");
						return false;
					}
					if (string.length() < 5) {
						notice(notices[i] + " 的数据长度最少5个，请补充数据!");
						return false;
					}
				}
				if (i == 1 && string != null) {
					if (string.length() > 20) {
						notice(notices[i] + " 的数据长度必须在20个以内，您输入的数据超长了!");
						return false;
					}
					if (string.length() < 1) {
						notice(notices[i] + "  的数据长度最少1个字符，请补充数据!");
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			notice("填写错误，请检查");
			return false;
		}
		return true;
	}

	public void cancelUploadClick(View v) {
		// Dropping the client also lets addAttachClick open the picker dialog again.
		setProgressLayoutVisible(false);
		if (null != postFileClient) {
			postFileClient.cancel();
		}
		postFileClient = null;
	}

	/**
	 * @param visible
	 *            设置显示或隐藏等待上传布局
	 */
	private void setProgressLayoutVisible(boolean visible) {
		findViewById(R.id.layout_upload).setVisibility(
				visible ? View.VISIBLE : View.GONE);
	}

	/*
	 * 消息提醒
	 */
	private void notice(String msg) {
		if (null != msg && msg.length() > 0) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes other than the patient screen act only on RESULT_OK; the patient screen
		// also handles a cancel, further down.
		if (resultCode == RESULT_OK) {
			if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE
					&& resultCode == RESULT_OK) {
				// 开始上传数据
				uploadImage();
			}
			if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
					&& resultCode == RESULT_OK && data != null) {
				// 用传递UIL转文件
				Uri uri = data.getData();
				if (uri != null) {
					// The gallery result is a content Uri, turned into a File here; an upload
					// starts only if this gives an existing regular file.
					imageFile = ImageUtils.transUri(this, data.getData());
					if (imageFile != null && imageFile.exists()
							&& imageFile.isFile()) {
						uploadImage();
					} else {
						showTip("抱歉！上传图片失败,请重新上传", 3000L);
					}
				} else {
					showTip("抱歉！上传图片失败,请重新上传", 3000L);
				}
			}
			if (requestCode == CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE) {
				if (data != null && data.getExtras() != null) {
					// The list screen was given the current ids and returns the whole selection,
					// so the list is replaced, not appended to.
					addAllUploadAttachmentId(data.getStringArrayListExtra("ids"));
					attachIds();
					localAttachmentListAdapter.notifyDataSetChanged();
				}
			}
			
			if(requestCode == INTENT_PATIENT_REQUEST_CODE && resultCode == RESULT_OK){
				setResult(RESULT_OK);
				finish();
			}
			
		}
		// A cancelled patient screen keeps this form open but remembers the patient type it
		// returned, defaulting to 1.
		if(requestCode == INTENT_PATIENT_REQUEST_CODE && resultCode == RESULT_CANCELED&&data!=null){
			//获取返回的参数
			patientType = data.getIntExtra("type", 1);
		}
	}

	private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {
		@Override
		public void onPregress(int gress) {
			// The bar is looked up lazily on the first progress report and cached after that.
			// Example: a report of 42 sets the label to "42%" and the bar to 42.
			if (null == progressBar) {
				progressBar = (ProgressBar) findViewById(R.id.pb_progress);
			}
			((TextView) findViewById(R.id.tv_progress)).setText(gress + "%");
			progressBar.setProgress(gress);
		}
	};
	private PostFileClient postFileClient;

	// 开始上传文件
	private void uploadImage() {
		if (imageFile == null) {
			showTip("抱歉！上传图片失败,请重新上传", 3000L);
			return;
		}
		// One client is reused while it exists; it is set to null after success, after cancel and
		// on matching errors, so the next upload builds a new one.
		if (postFileClient == null) {
			postFileClient = new PostFileClient();
			postFileClient.setCallBack(this);
			postFileClient.setFileProgress(postFileProgress);
		}
		// 此处设置上传新文件
		postFileClient.setPostFile(imageFile);
		// 设置参数
		postFileClient
				.setPostParam("userId", User.newInstance().getUserId());
		postFileClient.asyncPost();
		// The upload layout stays visible until success, an error or a cancel hides it.
		setProgressLayoutVisible(true);
	}

	@Override
	public void onErrorCallBack(String action, int errcode, String errMsg) {
		removeProgress();
		showTip(errMsg);
		if ("uploadAttachment".endsWith(action)) {
			postFileClient = null;
		}
	}

	@Override
	public void onActionCallBack(String action, int code, String msg) {
		//暂时没用
	}

	@Override
	public void onEntityCallback(String action, int errCode,
			String errMsg, Map<String, Object> entity) {
		// Empty results or non-zero codes return at once, leaving the progress layout shown and
		// postFileClient set.
		if (entity == null || entity.size() == 0 || errCode != 0) {
			return;
		}
		setProgressLayoutVisible(false);
		postFileClient = null;
		// Adds the id only if the server's "attachmentId" is present and non-empty.
		addUploadAttachmentId(entity.get("attachmentId")); //entity是一个Map
		attachIds();
		if (localAttachmentListAdapter != null) {
			localAttachmentListAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onEntityListCallback(String action, int errCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		//暂时没用
	}

	private void addUploadAttachmentId(Object object) {
		if (object != null && object.toString().length() > 0) {
			uplaodAttachmentIds.add(object.toString());
		}
	}

	private void addAllUploadAttachmentId(List<String> list) {
		// A null or empty list leaves no attachments at all.
		uplaodAttachmentIds.clear(); //uplaodAttachmentIds 是attachmentId的集合
		if (null != list && list.size() > 0) {
			uplaodAttachmentIds.addAll(list);
		}
	}

	// ============================图片选择处理 ========================================

	private static final int DIALOG_UPLOAD = 4081;

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
		case DIALOG_UPLOAD:
			dialog = new AlertDialog.Builder(this)
					.setItems(
							new String[] { "拍照", "从手机相册选择", "从\"以前上传的图片中\"选择" },
							dialogClickListener).create();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * 添加图片点击
	 * 
	 * @param view
	 */
	public void addAttachClick(View view) {
		// 防止图片上传重复
		if (postFileClient == null) {
			showDialog(DIALOG_UPLOAD, null);
		}
	}

	private android.content.DialogInterface.OnClickListener dialogClickListener = new android.content.DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// 拍照
			if (which == 0) {
				startIntentCamera();
			}
			// 从相册中取
			if (which == 1) {
				startIntentImage();
			}
			// 从以前上传进来的选择
			if (which == 2) {
				startIntentAttachmentList();
			}
		}
	};

	/**
	 * 启动拍照，获得相机结果
	 */
	private void startIntentCamera() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			directory = ImageUtils.getDirctoryByName("attachment");
			if (directory != null) {
				// A millisecond timestamp gives each photo its own name; an existing file with
				// that name is deleted and an empty one created, which the camera then fills.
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
				Intent grallyIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				grallyIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(imageFile));
				startActivityForResult(grallyIntent,
						CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
			} else {
				showTip("打开相机失败");
			}
		} else {
			showTip("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
		}

	}

	/**
	 * 启动相册
	 */
	private void startIntentImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * 启动以前保存的数据
	 */
	private void startIntentAttachmentList() {
		Intent intent = new Intent(this, MyAttachmentListActivity.class);
		intent.putExtra("model",
				65409);
		intent.putStringArrayListExtra("attachIds",
				uplaodAttachmentIds == null ? null
						: (ArrayList<String>) uplaodAttachmentIds);
		startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
	}
	//END图片选择处理   ========================================

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the texts into the static array that findViews restores when "isFromAttach" is
		// set.
		for (int i = 0; i < res.length; i++) {
			contents[i] = ((EditText) findViewById(res[i])).getText().toString();
		}
		// Leaving the screen cancels any running upload, so an image still being sent is not
		// attached.
		if (postFileClient != null) {
			postFileClient.cancel();
		}
		postFileClient = null;
	}

}
