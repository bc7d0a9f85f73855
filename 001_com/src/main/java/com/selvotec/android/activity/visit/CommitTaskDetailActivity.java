/*
 * Lets the user write text for a follow-up task and post it to the xfollowup_newTask service.
 * After the permission check, onCreate binds the edit field and takes the task id from the
 * launching intent. The title-bar right button runs checkContent and then saveData. The reply
 * comes back in onEntityCallback, which opens a success dialog whose OK button finishes the
 * activity. Both the hardware back key and the title back button open a cancel-confirm dialog
 * instead of closing at once.
 */
package com.selvotec.android.activity.visit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

import java.util.Map;

public class CommitTaskDetailActivity extends ProfileLogicActivity
{
	/**
	 * Used as the posted task id when the intent has no "taskId" extra; onCreate replaces it
	 * otherwise.
	 */
	private String taskId = "53252541";
	private EditText et_mission_content;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; any other id goes to the
	 * superclass.
	 */
	private static final int DIALOG_COMMIT_SUCCESS = 251;
	private static final int DIALOG_CANCEL_CONFIRM = 253;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The early return skips setChildContentView, so et_mission_content stays unbound when
		// permissions are missing.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this))
		{
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			this.finish();
			return;
		}

		setChildContentView(R.layout.activity_mission_detail);

		et_mission_content = (EditText) findViewById(R.id.et_mission_content);

		if (getIntent().getStringExtra("taskId") != null)
			taskId = getIntent().getStringExtra("taskId");

	}

	@Override
	protected String onInitTitle()
	{
		return "任务详情";
	}

	@Override
	protected void onRightBtn(TextView mRightBtn)
	{
		mRightBtn.setText("提交");
	}

	/**
	 * Runs for the right button labelled in onRightBtn; blank input stops here with a toast and
	 * nothing is sent.
	 */
	public void onRightClick(View view)
	{
		if (checkContent())
		{
			saveData();
		}
	}

	public void saveData()
	{
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("xfollowup_newTask");
		httpClient.setPostParams("taskId", taskId);
		httpClient.setPostParams("text", et_mission_content.getText().toString());
		showProgress();
		commit(httpClient);
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity)
	{
		super.onEntityCallback(actionName, errorCode, errMsg, entity);
		removeProgress();
		// The success dialog needs both a non-null entity and error code 0; any other reply only
		// removes the progress, and the user stays on the form.
		if (entity != null && errorCode == 0)
		{
			showDialog(DIALOG_COMMIT_SUCCESS);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
		case DIALOG_COMMIT_SUCCESS:
			dialog = new AlertDialog.Builder(this).setMessage("恭喜您，提交成功!").setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					finish();
				}
			}).create();

			break;
		case DIALOG_CANCEL_CONFIRM:
			dialog = new AlertDialog.Builder(this).setMessage("确定放弃本次上传吗？").setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					finish();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;

	}

	/**
	 * 发布检查填写的数据合法性
	 */
	public boolean checkContent()
	{
		// Trimming first means input made only of spaces or newlines counts as empty.
		if (et_mission_content.getText().toString().trim().equals(""))
		{
			ToastUtil.longShow("填写的内容不能为空");

			return false;
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Returning true consumes the back key, so the activity stays open until the user confirms
		// in the dialog; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showDialog(DIALOG_CANCEL_CONFIRM);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackClick(View view)
	{
		showDialog(DIALOG_CANCEL_CONFIRM);
	}

}
