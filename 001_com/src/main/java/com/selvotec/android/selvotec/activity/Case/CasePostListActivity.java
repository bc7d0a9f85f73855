/*
 * Shows one consultation case with its posts and a reply box. onCreate finds the case id from the
 * current back info or the static defaultBack and restores any attachment ids and draft text. For
 * a logged-in user it then sends the case request (28). The shared Handler chains the steps. Code
 * 28 sets the title and reply state and requests the posts (29), 29 builds or refreshes the
 * adapter, and a successful reply (30) clears the draft and attachments before reloading the
 * posts. lastRequestCode decides which source's error text an error message (-1) shows. The static
 * content and defaultBack fields outlive the activity, so a return from the attachment screen can
 * restore the draft and the case.
 */
package com.selvotec.android.selvotec.activity.Case;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.attachment.AttachmentListActivity;
import com.selvotec.android.platform.Const;
import com.selvotec.android.platform.SelvotecAction;
import com.selvotec.android.platform.data.adapter.Case.CasePostListAdapter;
import com.selvotec.android.platform.data.datasource.Case;
import com.selvotec.android.platform.data.datasource.CasePostList;

import java.util.ArrayList;
import java.util.List;

public class CasePostListActivity extends SelvotecActivity

{
	private  Case caseEntrance;
	private CasePostList casePost;
	private CasePostListAdapter casePostListApapter;
	private ListView casedetiallist;
	private SelvotecAction selvotecAction;
	/**
	 * Static so the typed reply survives recreation after the attachment screen; onCreate clears
	 * it unless the intent carries isFromAttach.
	 */
	private static String content;
	/**
	 * Comes from the launching intent, is sent with a reply when not empty, and is cleared after a
	 * successful reply.
	 */
	private List<String> attachIds;
	private String caseId = null;
	/** Code of the request sent last, so an error is read from the request that made it. */
	private int lastRequestCode;
	/**
	 * Set when opened with parent back info and reused as the case-id source when a later instance
	 * opens without it.
	 */
	private static SelvotecBackACInfo defaultBack;
	

	private AdapterView.OnItemClickListener caseDetailListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position, long id)
		{
			// Only a row whose view id is -1 loads more posts; other rows do nothing.
			if (v.getId() == -1)
			{
				if ( casePost== null)
					casePost=new CasePostList();
				requestCasePostList();
			}

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Runs for every key, not only back, and puts defaultBack first in the back info before
		// the base class handles the key.
		addDefaultBackACinfoToFirstIndex(defaultBack);
		return super.onKeyDown(keyCode, event);
	}

	private void CreatcasedetailAdapter()
	{
		if (casePostListApapter == null)
		{
			// Reads caseEntrance's entity, which is present because post requests only follow a
			// case result (28) or a user action; later results just invalidate the adapter.
			casePostListApapter = new CasePostListAdapter(this,  casePost.getCasePostEntityList(),
			 casePost.getPageEntity(),caseEntrance.getCaseEntity(),casedetiallist);
			casedetiallist.setAdapter(casePostListApapter);
		} else
		{
			casePostListApapter.notifyDataSetInvalidatedByFetch(false);
		}
	}

	private View.OnClickListener replyListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Empty text only shows a toast; otherwise the button stays disabled until the handler
			// re-enables it on any message.
			content = ((EditText) findViewById(R.id.tv_case_content)).getText().toString();
			if (content==null||content.length()==0){
				Toast.makeText(CasePostListActivity.this, "请输入回复内容", Toast.LENGTH_SHORT).show();
				return ;
			}
			findViewById(R.id.btn_replyCase).setEnabled(false);
			postContent(content);

		}

	};
	private View.OnClickListener addListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Saves the typed text in the static field before leaving, so it can be restored when
			// this screen opens again from the attachment screen.
			content = ((EditText) findViewById(R.id.tv_case_content)).getText().toString();
			Intent intent = new Intent(CasePostListActivity.this, AttachmentListActivity.class);
			intent.putExtra("selectModel", true);
			intent.putStringArrayListExtra("attachIds", attachIds == null ? null : (ArrayList<String>) attachIds);
			intent.putExtra("caseId", caseId);
			intent.putExtra("intent", 0);
			intent.putExtra("isFromCase", true);
			selvotecStartActivity(intent);
		}

	};

	/**
	 * Only drops the two references; it does not call release on either source.
	 */
	public void release()
	{
		if (casePost != null)
			casePost = null;
		if (caseEntrance != null)
			caseEntrance = null;
	}

	/**
	 * Reuses one SelvotecAction across replies and adds attachment ids only when there are some,
	 * joined by EUtil.listToString.
	 */
	private void postContent(String content)
	{
		if (selvotecAction == null)
			selvotecAction = new SelvotecAction();
		selvotecAction.putRequestParams("caseId", caseId);
		selvotecAction.putRequestParams("content", content);
		selvotecAction.putRequestParams("deviceType", Const.DEVICETYPE);
		if (attachIds != null && attachIds.size() > 0)
		{
			selvotecAction.putRequestParams("options[attachmentIds]", EUtil.listToString(attachIds));
		}
		selvotecAction.putSecureParams("userId", "" + SelvotecApplication.getUser_2().getUserId());
		selvotecAction.setOnRequestCallBack(selvotecCallBack);
		showProgress();
		// Set before sending, so an error message is matched to this action.
		lastRequestCode = 30;
		selvotecAction.asyncRequest(30);
	}

	private void replyFrame(boolean canReply)
	{
		// A case that cannot be replied to gets a disabled, non-editable field with a notice, and
		// the operate row is hidden; the reply layout is shown in both cases.
		if (!canReply)
		{
			((EditText) findViewById(R.id.tv_case_content)).setText("您不能回复本咨询");
			((EditText) findViewById(R.id.tv_case_content)).setEnabled(false);
			((EditText) findViewById(R.id.tv_case_content)).setInputType(InputType.TYPE_NULL);
			((EditText) findViewById(R.id.tv_case_content)).setGravity(Gravity.CENTER_VERTICAL);
			((Button) findViewById(R.id.btn_addCase)).setEnabled(false);
			findViewById(R.id.layout_case_operate).setVisibility(View.GONE);
		}
		this.findViewById(R.id.layout_case_reply).setVisibility(View.VISIBLE);

	}

	protected void setCaseTitle()
	{
		((EditText) findViewById(R.id.tv_case_content)).setText(content == null ? "" : content);
		((TextView) findViewById(R.id.casedetial_head)).setText(caseEntrance.getCaseEntity() == null ? "" : caseEntrance.getCaseEntity().getTitle());
		// Replies are allowed only when the entity exists and getCanUserReply() returns 1.
		replyFrame(caseEntrance.getCaseEntity() != null && caseEntrance.getCaseEntity().getCanUserReply() == 1);
	}

	private void requestCase()
	{
		if ( caseEntrance== null)
			caseEntrance = new  Case();
		caseEntrance.putSecureParams("userId", "" + SelvotecApplication.user.getUserId());
		caseEntrance.putRequestParams("caseId", caseId);
		caseEntrance.setOnRequestCallBack(selvotecCallBack);
		showProgress();
		lastRequestCode = 28;
		 caseEntrance.asyncRequest(28);
	}

	private void requestCasePostList()
	{
		if (casePostListApapter != null)
			casePostListApapter.setFetched(true);
		if (casePost == null)
			casePost= new CasePostList();
		casePost.putRequestParams("caseId", caseId);
		// Asks for posts in reverse order, five per page.
		casePost.putPageReverse(true);
		casePost.putPageSize(5);
		 casePost.setOnRequestCallBack(selvotecCallBack);
		showProgress();
		lastRequestCode = 29;
		 casePost.asyncRequest(29);
	}

	@Override
	protected void onCallBackHandler()
	{
		callBackHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Re-enabled on every message, success or error, so a failed reply can be sent
				// again.
				findViewById(R.id.btn_replyCase).setEnabled(true);
				switch (msg.what)
				{
					case -1:
						removeProgress();
						// Error text comes from the request that was sent last.
						EUtil.showRequestDialog(CasePostListActivity.this, lastRequestCode == 30 && selvotecAction != null ? selvotecAction.errorObject.getErrorMsg()
								: lastRequestCode == 29 && casePost != null ? casePost.errorObject.getErrorMsg()
								: lastRequestCode == 28 && caseEntrance != null ? caseEntrance.errorObject.getErrorMsg()
								: "程序错误，请稍后再试或联系我们");
						break;
					// The adapter is built or refreshed before the progress indicator is removed.
					case 29:
						CreatcasedetailAdapter();
						removeProgress();
						break;
					// Progress is left showing here because requestCasePostList shows it again and
					// the 29 result removes it.
					case 28:
						setCaseTitle();
						requestCasePostList();
						break;
					case 30:
						// Clears the static draft, the text field and the attachment notice, then
						// releases the post source before reloading so the list is fetched fresh.
						content = null;
						Toast.makeText(CasePostListActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
						((EditText) findViewById(R.id.tv_case_content)).setText("");
						((TextView) findViewById(R.id.tv_attchment_notice)).setText("");
						if (casePost != null)
							 casePost.release();
						if (attachIds != null)
							attachIds.clear();
						requestCasePostList();
						break;
				}
				super.handleMessage(msg);
			}
		};
		super.onCallBackHandler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{

			setSelvotecContentView(R.layout.layout_casepostlist);
			casedetiallist = (ListView) findViewById(R.id.listview_casedetail);
			casedetiallist.setOnItemClickListener(caseDetailListener);
			findViewById(R.id.btn_addCase).setOnClickListener(addListener);
			findViewById(R.id.btn_replyCase).setOnClickListener(replyListener);

			// Parent back info wins and is saved to defaultBack; otherwise the id comes from an
			// earlier instance's defaultBack, and if that is null the exception goes to the catch
			// below.
			if (currentAcInfo != null && currentAcInfo.isFromParent()){
				defaultBack=currentAcInfo;
				caseId = currentAcInfo.getParams().get(0);
			}
			else
			{
				caseId = defaultBack.getParams().get(0);
			}
			// The draft is kept only when this screen is reached from the attachment screen.
			if (!getIntent().getBooleanExtra("isFromAttach", false))
				content = null;

			setRadioIndexAcInfo(new SelvotecBackACInfo(CasePostListActivity.class, "咨询", defaultBack.getParams()));
			attachIds = getIntent().getStringArrayListExtra("attachIds");
			// The notice shows the number of ids, e.g. three ids puts 3 into the text.
			if (attachIds != null && attachIds.size() > 0)
			{
				findViewById(R.id.layout_attchment_notice).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_attchment_notice)).setText(attachIds == null || attachIds.size() == 0 ? ""
						: "您已添加了" + attachIds.size() + "张附件");
			} else
			{
				EUtil.LogError("attId", "null........");
			}

			// A logged-out user gets the layout but no requests.
			if (SelvotecApplication.user != null && SelvotecApplication.user.isLogined())
			{
				requestCase();
			}


  		} catch (Exception e)
		{
			((CustomRadioButton)findViewById(R.id.radio_home)).setChecked(true);
			if(SelvotecApplication.debug)
				e.printStackTrace();
		}


	}

	@Override
	protected void onDestroy()
	{
		// Static content and defaultBack are kept, so a later instance can still restore them.
		caseEntrance = null;
		casedetiallist = null;
		caseId = null;
		if (casePostListApapter != null)
			casePostListApapter.release();
		casePostListApapter = null;
		if (casePost != null)
			casePost.release();
		super.onDestroy();
	}

}
