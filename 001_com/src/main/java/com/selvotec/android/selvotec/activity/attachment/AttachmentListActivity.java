/*
 * Shows the signed-in user's attachments in a grid. The user can upload a photo, taken with the
 * camera or picked from content, and can delete or unselect an item from a long-press menu. The
 * "selectModel" extra switches between plain browsing and a select mode, in which a static list of
 * selected attachment ids passes between this screen, AttachmentActivity and the screens in the
 * classes array. The list fetch goes out with code 37, uploads with 40 and deletes with 39, and
 * the handler built in onCallBackHandler switches on those same codes. Upload progress goes from
 * progressListener through handlerProgress into the bar of the upload dialog.
 */
package com.selvotec.android.selvotec.activity.attachment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ProgressListener;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.Case.CasePostListActivity;
import com.selvotec.android.activity.zase.NewCaseActivity;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.SelvotecAction;
import com.selvotec.android.platform.data.adapter.attachment.AttachmentAdapter;
import com.selvotec.android.platform.data.datasource.AttachmentList;
import com.selvotec.android.platform.data.entity.AttachmentListEntity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AttachmentListActivity extends SelvotecActivity
{
	private AttachmentAdapter attachListAdapter;

	private AttachmentList attachmentList;

	private GridView gridView;

	private View progressView;

	private Dialog progressDialog;

	private Button button;

	/**
	 * Set by cancelCheck while the context menu is built. onContextItemSelected reads it and
	 * resets it to choose between unselecting and deleting.
	 */
	private boolean cancelChecked;

	/**
	 * Set only in select mode, from the "caseId" extra. It is then forwarded to AttachmentActivity
	 * and to the back info built in cancelSelectAttachment.
	 */
	private String caseId = null;

	private View.OnClickListener upLoadOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View buttonView)
		{
			attachmentSelectDialog().show();
		}
	};

	private AdapterView.OnItemClickListener gridViewItemClickListener = new AdapterView.OnItemClickListener()
	{

		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Only views with a non-negative id open the detail screen; taps on any other view are
			// ignored.
			if (view.getId() >= 0)
			{
				intent = new Intent(AttachmentListActivity.this, AttachmentActivity.class);
				params = new ArrayList<String>();
				if (getIntent().getBooleanExtra("selectModel", false))
				{
					intent.putExtra("caseId", caseId);
				}
				// The tapped id becomes the only element of params, which travels in the back
				// info; getCaseIdBySelectModel later adds or removes the first param of
				// currentAcInfo.
				params.add(attachmentList.getAttachmentEntityList().get(position).getId());
				intent.putExtra("intent", getIntent().getIntExtra("intent", 0));
				intent.putExtra("selectModel", getIntent().getBooleanExtra("selectModel", false));
				// True when the tapped id is already selected. getCaseIdBySelectModel reads
				// "cancelUse" to remove that id rather than add it.
				intent.putExtra("cancelUse", selectAttachmentIds == null ? false : selectAttachmentIds.contains(attachmentList.getAttachmentEntityList().get(position).getId()));
				intent.putExtra("defaultAc", new SelvotecBackACInfo(AttachmentListActivity.class, "病历列表", true, params));
				selvotecStartActivity(intent);
			}
		}
	};
	/**
	 * Each message's what field is the byte count passed to transferred. Values of zero or less
	 * skip the bar update, and the bar exists only after progressDialog has inflated progressView.
	 */
	private Handler handlerProgress = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			removeProgress();
			if (msg.what > 0)
			{
				if (progressView != null)
				{
					((ProgressBar) progressView.findViewById(R.id.progress)).setProgress(msg.what);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Wired to the button in the upload dialog, which case 40 makes visible. It reloads the list
	 * and then closes the dialog.
	 */
	private View.OnClickListener progressButtonListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (progressDialog != null)
			{
				requestAttachmentList();
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * Indexed by intentClass, which comes from the "intent" extra: 0 selects CasePostListActivity
	 * and 1 selects NewCaseActivity. Any other index throws when cancelSelectAttachment builds its
	 * Intent.
	 */
	private static Class<?>[] classes =
			{
					CasePostListActivity.class,
					NewCaseActivity.class };

	private View.OnClickListener cancelListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			cancelSelectAttachment();
		}
	};

	private Dialog attachmentSelectDialog()
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请您选择上传方式");
		builder.setItems(new String[]
				{
						"拍照上传",
						"文件上传" }, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The first item, index 0, matches IMAGESOURCE_CAMERA; every other index falls
				// through to the content picker.
				if (which == IMAGESOURCE_CAMERA)
				{
					setImageSource(IMAGESOURCE_CAMERA);
				}
				else
					setImageSource(IMAGESOURCE_CONTENT);
			}
		});

		return builder.create();
	}

	/**
	 * Clears the flag first, so a long press on an unselected item, a non-adapter menu info or a
	 * null selection leaves it false. The instanceof test also rejects a null menuInfo.
	 */
	private boolean cancelCheck(ContextMenu.ContextMenuInfo menuInfo)
	{
		cancelChecked = false;
		if (menuInfo != null && menuInfo instanceof AdapterView.AdapterContextMenuInfo)
		{
			AdapterView.AdapterContextMenuInfo acMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
			if (selectAttachmentIds != null && selectAttachmentIds.contains(attachmentList.getAttachmentEntityList().get(acMenuInfo.position).getId()))
			{
				cancelChecked = true;
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns to the case screen chosen by intentClass. It sends the current selection under
	 * "attachIds", and the back info carries caseId as its only param.
	 */
	private void cancelSelectAttachment()
	{
		intent = new Intent(this, classes[intentClass]);
		List<String> list = new ArrayList<String>();
		list.add(caseId);
		intent.putStringArrayListExtra("attachIds", (ArrayList<String>) selectAttachmentIds);
		intent.putExtra("isLogined", isLogined);
		intent.putExtra("isFromAttach", true);
		intent.putExtra("selected", true);
		intent.putExtra("defaultAc", new SelvotecBackACInfo(AttachmentListActivity.class, "病历列表", false, list));
		selvotecStartActivity(intent);
	}

	/**
	 * In select mode, this shows the cancel button, reads caseId and intentClass, and takes the
	 * selection from the "attachIds" extra or keeps the static list, creating an empty list if
	 * none exists. It then toggles the first back-info param. With no extra and a selection of
	 * [a], returning with params [b] and cancelUse false gives [a, b]; returning with params [a]
	 * and cancelUse true gives [].
	 */
	private void getCaseIdBySelectModel(boolean selectModelFromIntent)
	{
		if (selectModelFromIntent)
		{
			((Button) findViewById(R.id.button_cancel)).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.button_cancel)).setOnClickListener(cancelListener);
			caseId = getIntent().getStringExtra("caseId");
			intentClass = getIntent().getIntExtra("intent", 0);
			if (getIntent().getStringArrayListExtra("attachIds") == null)
			{
				selectAttachmentIds = selectAttachmentIds == null ? new ArrayList<String>() : selectAttachmentIds;
			}
			else
			{
				selectAttachmentIds = getIntent().getStringArrayListExtra("attachIds");
			}
			if (currentAcInfo != null && currentAcInfo.getParams() != null && currentAcInfo.getParams().size() > 0)
			{
				if (getIntent().getBooleanExtra("cancelUse", false))
				{
					selectAttachmentIds.remove(currentAcInfo.getParams().get(0));
				}
				else
				{
					selectAttachmentIds.add(currentAcInfo.getParams().get(0));
				}
			}
		}
		else
		{
			// In browse mode the selection is cleared in place before the field is nulled, so any
			// other holder of the same list object sees it empty.
			setRadioIndexAcInfo(new SelvotecBackACInfo(AttachmentListActivity.class, "我的病历"));
			if (selectAttachmentIds != null)
			{
				selectAttachmentIds.clear();
			}
			selectAttachmentIds = null;
		}
	}

	/**
	 * Loads the bitmap behind the returned Uri and scales it with resizeToFitSquare against 1600.
	 * It then compresses it to JPEG at quality 75 and uploads it.
	 */
	private void getSourceImage(Intent data)
	{
		if (data != null)
		{
			ContentResolver resolver = getContentResolver();
			if (resolver != null)
			{
				Uri uri = data.getData();
				if (uri != null)
				{
					Bitmap bm = null;
					// Read failures only print the stack trace and leave bm null. The null check
					// below then shows a toast and stops before any request is built.
					try
					{
						bm = MediaStore.Images.Media.getBitmap(resolver, uri);
						bm = EUtil.resizeToFitSquare(bm, 1600.0F);
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					if (bm == null)
					{
						Toast.makeText(AttachmentListActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
						return;
					}
					// The action is created lazily and shared with the delete path in
					// onContextItemSelected; the callback is set only once, when it is created.
					if (selvotecAction == null)
					{
						selvotecAction = new SelvotecAction();
						selvotecAction.setOnRequestCallBack(selvotecCallBack);
					}
					selvotecAction.putSecureParams("userId", SelvotecApplication.user.getUserId() + "");
					// The file name is the current millisecond timestamp with ".jpg" appended, so
					// each upload gets its own name.
					selvotecAction.putRequestParams("fileName", System.currentTimeMillis() + ".jpg");
					selvotecAction.putRequestParams("fileType", "image/jpeg");
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bm.compress(Bitmap.CompressFormat.JPEG, 75, bos);
					selvotecAction.putRequestParams("content", bos.toByteArray());
					selvotecAction.putProgressListener(progressListener);
					selvotecAction.asyncRequest(40);
					// progressDialog inflates progressView. Until that happens, handlerProgress
					// and case 40 skip their progress view updates because progressView is still
					// null.
					progressDialog = progressDialog();
					progressDialog.show();
				}
			}
		}
	}

	private ProgressListener progressListener = new ProgressListener()
	{
		@Override
		public void transferred(int transferredBytes)
		{
			// The byte count is sent as the message code, so handlerProgress reads it from what.
			handlerProgress.sendEmptyMessage(transferredBytes);
		}

		@Override
		public void onCallBackDownLoadFileLength(int length)
		{
		}
	};

	/**
	 * The first call builds the AttachmentList and an adapter over its entity list, then registers
	 * the grid for context menus. If the user is not logged in, it returns at that point, before
	 * any callback or request is set up. Later calls skip this setup. Each fetch asks for page 0
	 * with page size 5000 and clears the current entries before showing progress.
	 */
	private void requestAttachmentList()
	{
		if (attachmentList == null)
		{
			attachmentList = new AttachmentList();
			if (attachListAdapter == null)
			{
				attachListAdapter = new AttachmentAdapter(this, gridView, attachmentList.getAttachmentEntityList(), attachmentList.getPageEntity(), R.layout.item_attachmentadapter_image, "病历", false, selectAttachmentIds);
			}
			gridView.setAdapter(attachListAdapter);
			registerForContextMenu(gridView);
			if (!SelvotecApplication.user.isLogined())
			{
				return;
			}
			attachmentList.setOnRequestCallBack(selvotecCallBack);
		}
		attachmentList.putPageId(0);
		attachmentList.putPageSize(5000);
		attachmentList.putSecureParams("userId", SelvotecApplication.getUser_2().getUserId() + "");
		attachmentList.getAttachmentEntityList().clear();
		showProgress();
		attachmentList.asyncRequest(37);
	}

	private void setAttachmentSelectedIdsByFromIntent(boolean fromIntent)
	{
		// The static isLogined value is kept only when the intent says the screen was opened from
		// an attachment. Otherwise it is reset to false and the selection is emptied.
		isLogined = fromIntent ? isLogined : false;
		if (!fromIntent)
		{
			if (selectAttachmentIds != null)
			{
				selectAttachmentIds.clear();
			}
		}
	}

	/**
	 * True shows the empty-list state with a non-clickable grey label. False shows the login
	 * prompt wired to loginClickListener. Either way the overlay becomes visible.
	 */
	private void setFroceground(Boolean isAttach)
	{

		((ImageView) findViewById(R.id.iv_front_bg)).setBackgroundResource(isAttach ? R.drawable.new_bg_attachment : R.drawable.new_bg_login);
		((Button) findViewById(R.id.btn_login)).setOnClickListener(isAttach ? null : loginClickListener);
		((Button) findViewById(R.id.btn_login)).setText(isAttach ? "您暂时没有病历信息" : "请先登陆");
		((Button) findViewById(R.id.btn_login)).setTextColor(isAttach ? getResources().getColor(R.color.aphagray) : Color.WHITE);
		((Button) findViewById(R.id.btn_login)).setClickable(!isAttach);
		((Button) findViewById(R.id.btn_login)).setBackgroundResource(isAttach ? R.color.clear : R.drawable.btn_ok_half_selector);
		findViewById(R.id.iv_front_bg).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_front).setVisibility(View.VISIBLE);
	}

	private void setImageSource(int imageSource)
	{
		Intent intent = null;
		if (imageSource == IMAGESOURCE_CAMERA)
		{
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		}
		else
		{
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(IMAGE_TYPE);
		}
		// Both sources use request code 0. onActivityResult does not check the request code and
		// instead uses the isLogined extra to tell a login result from an image.
		startActivityForResult(intent, 0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// With null data, the static isLogined keeps its previous value.
		if (data != null)
		{
			isLogined = data.getBooleanExtra("isLogined", false);
		}
		// A cancelled result refreshes only the foreground overlay here. Any other code either
		// reloads the list after a login or treats the data as a picked or captured image.
		if (resultCode == RESULT_CANCELED)
		{
			if (!SelvotecApplication.user.isLogined())
			{
				setFroceground(false);
			}
			else
			{
				if (attachmentList == null || attachmentList.getAttachmentEntityList().size() == 0)
				{
					setFroceground(true);
				}
				else
				{
					findViewById(R.id.layout_front).setVisibility(View.GONE);
				}
			}
		}
		else
		{
			// A logged-in result reloads the list and hides the overlay early if items are already
			// loaded; any other result is handed to getSourceImage as image data.
			if (isLogined)
			{
				if (attachmentList != null && attachmentList.getAttachmentEntityList() != null && attachmentList.getAttachmentEntityList().size() > 0)
				{
					findViewById(R.id.layout_front).setVisibility(View.GONE);
				}
				requestAttachmentList();
			}
			else
			{
				getSourceImage(data);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCallBackHandler()
	{
		callBackHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Progress is removed before every case, including codes the switch does not
				// handle.
				removeProgress();
				switch (msg.what)
				{
					case 37:
						// An empty fetch shows the "no attachments" overlay through
						// setFroceground(true).
						if (attachmentList.getAttachmentEntityList() != null && attachmentList.getAttachmentEntityList().size() > 0)
						{
							findViewById(R.id.layout_front).setVisibility(View.GONE);
							attachListAdapter.notifyDataSetInvalidatedByFetch(true);
						}
						else
						{
							setFroceground(true);
						}
						break;
					case 40:
						findViewById(R.id.layout_front).setVisibility(View.GONE);
						if (progressView != null)
						{
							progressView.findViewById(R.id.progress_button).setVisibility(View.VISIBLE);
						}
						break;
					case 39:
						// After a delete succeeds, the list is fetched again so the grid no longer
						// shows the removed item.
						Toast.makeText(AttachmentListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
						requestAttachmentList();
						break;
				}
			}

		};
		super.onCallBackHandler();
	}

	public boolean onContextItemSelected(MenuItem item)
	{
		// The position indexes the fetched entity list that the adapter was built on.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = info.position;
		String menuId = attachmentList.getAttachmentEntityList().get(position).getId();
		// When the menu was built as "unselect", only the local selection changes and the grid
		// redraws; otherwise a delete request is sent, and case 39 handles its result.
		if (cancelChecked)
		{
			cancelChecked = false;
			selectAttachmentIds.remove(menuId);
			if (attachListAdapter != null)
			{
				attachListAdapter.notifyDataSetInvalidatedByFetch(true);
			}
		}
		else
		{
			if (selvotecAction == null)
			{
				selvotecAction = new SelvotecAction();
				selvotecAction.setOnRequestCallBack(selvotecCallBack);
			}
			selvotecAction.putSecureParams("userId", SelvotecApplication.getUser_2().getUserId() + "");
			selvotecAction.putSecureParams("attachmentId", menuId);
			selvotecAction.asyncRequest(39);
		}
		return true;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			setSelvotecContentView(R.layout.layout_attachmentlist);

			// The selection state must be settled before the adapter is created in
			// requestAttachmentList, because the adapter receives selectAttachmentIds.
			setAttachmentSelectedIdsByFromIntent(getIntent().getBooleanExtra("isFromAttachment", false));
			getCaseIdBySelectModel(getIntent().getBooleanExtra("selectModel", false));
			gridView = (GridView) findViewById(R.id.attachmentGrid);
			gridView.setOnItemClickListener(gridViewItemClickListener);
			button = (Button) findViewById(R.id.button_upload);
			button.setOnClickListener(upLoadOnClick);

		}
		catch (Exception e)
		{
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		}
		// Logged-in users get the list fetch; everyone else sees the login overlay.
		if (SelvotecApplication.user.isLogined())
		{
			requestAttachmentList();
		}
		else
		{
			setFroceground(false);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// The menu gets a single entry, and only when items are loaded. Its title comes from
		// cancelCheck, which also sets the flag that onContextItemSelected reads.
		if (attachmentList != null && attachmentList.getAttachmentEntityList().size() > 0)
		{
			menu.add(cancelCheck(menuInfo) ? "取消选中" : "删除");
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Releases the adapter, the list and the action, and dismisses a dialog that is still showing,
	 * before the references are nulled.
	 */
	protected void onDestroy()
	{
		if (attachListAdapter != null)
		{
			attachListAdapter.release();
		}
		attachListAdapter = null;
		if (attachmentList != null)
		{
			attachmentList.release();
		}
		attachmentList = null;
		gridView = null;
		progressView = null;
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		progressDialog = null;
		progressButtonListener = null;
		caseId = null;
		intent = null;
		if (selvotecAction != null)
		{
			selvotecAction.release();
		}
		selvotecAction = null;
		handlerProgress = null;
		button = null;
		EUtil.LogError("attachmentList", "destroy");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		// In select mode, Back returns the selection to the case screen instead of the default
		// handling and reports the key as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().getBooleanExtra("selectModel", false))
		{
			cancelSelectAttachment();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume()
	{
		// The upload button is shown only while a user is logged in.
		button.setVisibility(SelvotecApplication.user.isLogined() ? View.VISIBLE : View.GONE);
		if (!SelvotecApplication.user.isLogined())
		{
			setFroceground(false);
		}
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		// The overlay is hidden when the screen stops; onResume, onActivityResult and the callback
		// cases set it again.
		findViewById(R.id.layout_front).setVisibility(View.INVISIBLE);
		super.onStop();
	}

	/**
	 * Each call inflates a new view and replaces progressView, so handlerProgress updates only the
	 * most recently created dialog.
	 */
	public Dialog progressDialog()
	{
		progressView = getLayoutInflater().inflate(R.layout.item_attachmentlist_progressview, null);
		((Button) progressView.findViewById(R.id.progress_button)).setOnClickListener(progressButtonListener);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("上传图片");
		builder.setView(progressView);
		return builder.create();

	}

	private static final String IMAGE_TYPE = "image/*";

	private static final int IMAGESOURCE_CAMERA = 0;

	private static final int IMAGESOURCE_CONTENT = 1;

	/**
	 * Static, so the target screen index survives between instances of this activity.
	 */
	private static int intentClass;

	/**
	 * Static login flag, updated from activity results and reset by
	 * setAttachmentSelectedIdsByFromIntent.
	 */
	private static boolean isLogined;

	private SelvotecAction selvotecAction;

	private List<String> params;

	/**
	 * Static, so the selection is shared across instances of this screen and persists between
	 * visits.
	 */
	private static List<String> selectAttachmentIds;

	private Intent intent;
}
