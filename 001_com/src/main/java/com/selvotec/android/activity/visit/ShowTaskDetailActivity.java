/*
 * Shows a task's title, description and text content from the xfollowup_getTaskDetail service.
 * After the permission check, onCreate binds the three text views through onInit, and each
 * onResume requests the detail again. onEntityCallback turns the reply into three strings, using
 * empty text for anything missing, and passes them to updateUI.
 */
package com.selvotec.android.activity.visit;

import android.os.Bundle;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 任务详情页
 */
public class ShowTaskDetailActivity extends ProfileLogicActivity
{

	/**
	 * Default task id, replaced in onInit when the intent carries a "taskId" extra.
	 */
	private String taskId = "53252541";
	
	private TextView tv_task_title;
	private TextView tv_task_contrduce;
	private TextView tv_task_content;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this))
		{
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			this.finish();
			return;
		}

		setChildContentView(R.layout.activity_show_task_detail);
		onInit();

	}

	@Override
	protected String onInitTitle()
	{
		return "任务详情";
	}
	
	public void onInit()
	{
		// Read only at creation, so every later onResume request uses the same id.
		if(getIntent().getStringExtra("taskId") != null){
			taskId = getIntent().getStringExtra("taskId") ;
		}
		
		tv_task_title = (TextView)findViewById(R.id.tv_task_title);
		tv_task_contrduce = (TextView)findViewById(R.id.tv_task_contrduce);
		tv_task_content = (TextView)findViewById(R.id.tv_task_content);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		getTaskDetail();
	}
	
	public void getTaskDetail(){
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("xfollowup_getTaskDetail");
		// The id is sent here as a query parameter, while ReviewTheResultActivity posts it to the
		// same service.
		httpClient.setGetParam("taskId", taskId);
		showProgress();
		commit(httpClient);
	}

	
	
	@Override
	public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity)
	{
		super.onEntityCallback(actionName, errorCode, errMsg, entity);
		removeProgress();
		// Any other reply leaves the three views showing their earlier text; the progress is
		// removed in every case.
		if (entity != null && errorCode == 0)
		{
			String title = entity.get("title") == null ? "" : entity.get("title").toString();
			String desc= entity.get("desc") == null ? "" : entity.get("desc").toString();
			
			// Reads the third feedback item directly; with fewer than three items, or no
			// "feedback", the content is left empty.
			ArrayList<Map<String, Object>> feedback = (ArrayList<Map<String, Object>>) entity.get("feedback");
			Map<String, Object> map = feedback != null && feedback.size() > 2 ? feedback.get(2) : null;
			String type = map == null || map.get("type") == null ? "" : map.get("type").toString();
			String content = "";
			// Content is filled only for a text entry, so an image or record entry in that
			// position leaves it empty.
			if(type.equals("text")){
				content = (map.get("content") == null ? "" : map.get("content").toString());
			}
			
			updateUI(title,desc,content);
			
		}

	}

	public void updateUI(String title,String desc,String content){
		
		
		tv_task_title.setText(title);
		tv_task_contrduce.setText(desc);
		tv_task_content.setText(content);
		
	}
	

}
