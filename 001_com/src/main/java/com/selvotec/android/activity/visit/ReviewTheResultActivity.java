/*
 * Shows the review result of a follow-up task. It requests the task detail from
 * xfollowup_getTaskDetail, splits the reply's feedback entries into image, voice and text lists,
 * and fills a grid and two lists from them. onCreate shows progress and sends the request with
 * this activity as the callback. onEntityCallback stores the reply, refills the lists through
 * parsedData and calls initView, which sets the titles and builds each adapter only when its list
 * has items. Voice rows play or stop audio through the shared AudioPlayUtil, which onPause stops.
 */
package com.selvotec.android.activity.visit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.utils.AudioPlayUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.adapter.patient.ReviewVoiceAdapter;
import com.selvotec.android.adapter.visit.ContentAdapter;
import com.selvotec.android.adapter.visit.ReviewImageAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;
import com.selvotec.android.entity.ContentEntity;
import com.selvotec.android.entity.ImageEntity;
import com.selvotec.android.entity.VoiceEntity;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewTheResultActivity extends ProfileActivity implements
		HttpClient.RequestCallBack, View.OnClickListener ,AdapterView.OnItemClickListener
{
	/**
	 * Holds the latest detail reply; initView reads its pageTitle, title and desc keys and skips
	 * each one that is null.
	 */
	Map<String,Object> mapEntity = new HashMap<String,Object>();
	/**
	 * Assigned only when a reply contains feedback; otherwise it keeps the value from an earlier
	 * reply.
	 */
	ArrayList<Map<String,Object>> listMap ;
	ArrayList<ContentEntity> listText = new ArrayList<ContentEntity>();
	Map<String,Object> mapImage = new HashMap<String,Object>();
	ArrayList<ImageEntity> listImg = new ArrayList<ImageEntity>();
	Context mContext ;
	
	Map<String,Object> mapVoice = new HashMap<String,Object>();
	ArrayList<VoiceEntity> listVoice = new ArrayList<VoiceEntity>();
	
	/**
	 * Id passed to showDialog when a voice starts playing; this class has no onCreateDialog, so
	 * building the dialog is left to the inherited one.
	 */
	private static final int DIALOG_APP_EXIT = 497; 
	
	
	 XListView lv_content ;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.activity_review_the_result);
		
		showProgress();
		 

		requestPatientStatus();
	}
	
	String taskId ;
	TextView tvTitleName ;
	TextView tv_patitent_report_tip ;
	/**
	 * Called after each detail reply, not from onCreate, because the titles and lists depend on
	 * the reply; the listeners and underline are set again on every call.
	 */
	private void initView()
	{
		
		findViewById(R.id.tv_patitent_report_tip).setOnClickListener(this);
		
		((TextView)findViewById(R.id.tv_lianxi)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		findViewById(R.id.tv_lianxi).setOnClickListener(this);
		
		
		if(mapEntity.get("pageTitle") != null){
			((TextView)findViewById(R.id.tv_title12)).setText(mapEntity.get("pageTitle").toString());
		}
		
		tvTitleName = (TextView)findViewById(R.id.tv_top_name);
		if(mapEntity.get("title") != null){
			tvTitleName.setText(mapEntity.get("title").toString());
		}
		tv_patitent_report_tip = (TextView)findViewById(R.id.tv_patitent_report_tip);
		if(mapEntity.get("desc") != null){
			tv_patitent_report_tip.setText(mapEntity.get("desc").toString());
		}
		
		
		// 图片
		findGridView();
		
		//语音
		findVoiceView(); 
		
		//普通文本
		findContentView();
	}
	
	/**
	 * 语音复核
	 */
	
	XListView voiceLV ;
	ReviewVoiceAdapter rvAdapter ;
	
	public void myOnClickHelp(View v){
		
	}
	
	@Override
	public void onClick(View view){
		List<Object> list = new ArrayList<Object>();
		list.add(view);
		// Reports the clicked view, with this method's class path, name and JVM signature, to
		// MobileDispatcher before the click is handled.
		MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/visit/ReviewTheResultActivity", "onClick",
				"onClick(Landroid/view/View;)V");
		switch(view.getId()){
		case R.id.tv_patitent_report_tip:
			// Requests the detail again; the reply goes through onEntityCallback and rebuilds the
			// screen.
			requestPatientStatus();
		    break ;
		case R.id.tv_lianxi:
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:010-55501234"));
            startActivity(intent);
			break ;
		}
		
	
	}
	
	private void findContentView() {
		// With no text items it returns before the list view is touched, so no new adapter is set.
		if(listText == null || listText.size() < 1){
        	return ;
        }
		lv_content = (XListView) findViewById(R.id.lv_content);
		ContentAdapter conAdapter = new ContentAdapter(mContext,listText);
		lv_content.setAdapter(conAdapter);
	}

	XGridView localGridView ;
	private void findGridView()
	{
        if(listImg == null || listImg.size() < 1){
        	return ;
        }
		
        localGridView = (XGridView) findViewById(R.id.gv_attachments);
        // The adapter also gets the grid itself, and item clicks go to this activity's
        // onItemClick.
        ReviewImageAdapter reviewAdapter = new ReviewImageAdapter(mContext,listImg,localGridView);
        localGridView.setAdapter(reviewAdapter);
        localGridView.setOnItemClickListener(this);
	}
	
	public void onClickShowView(View view)
	{
		Object url = view.getTag();
		if (url != null)
		{
			Intent intent = new Intent();
			intent.setClass(this, MyAttachmentActivity.class);
			intent.putExtra("model", 65412);
			intent.putExtra("url", url == null ? "" : url
					.toString());
		} else
		{
			UtilLog.e(TAG, " onClickShowView url = " + url);
		}
	}
	

	public void findVoiceView(){
		if(listVoice == null || listVoice.size() < 1){
        	return ;
        }
		voiceLV = (XListView) findViewById(R.id.lv_voices);
		rvAdapter = new ReviewVoiceAdapter(listVoice,mContext);
		voiceLV.setAdapter(rvAdapter);
	}
	
	
	
	/**语音播放*/	
	private String voice_url;
	private View voiceView;
	/**
	 * Frames given to AudioPlayUtil.playAudio for the play animation; icon_voice_play_3 is also
	 * passed again as a separate argument.
	 */
	private int[] img = { R.drawable.icon_voice_play_1,
			R.drawable.icon_voice_play_2, R.drawable.icon_voice_play_3 };
	
	/**
	 * Called from a voice row whose tag holds the audio URL; the row's iv_voice_play image is
	 * handed to the player.
	 */
	public void playVoiceClick(View view){
		if (view.getTag() != null)
		{
			voiceView = view ;
			voice_url = view.getTag().toString();
			
			
			// AudioPlayUtil.IMAGE_STATE acts as a shared toggle: while it is false a tap starts
			// playback, otherwise the same tap stops what is playing.
			if (AudioPlayUtil.IMAGE_STATE == false)
			{
				
				showDialog(DIALOG_APP_EXIT);
				
				AudioPlayUtil
						.getInstance()
						.playAudio(
								(ImageView) voiceView.findViewById(R.id.iv_voice_play),
								voice_url, img, R.drawable.icon_voice_play_3,
								1);
			} else
			{
				AudioPlayUtil.getInstance().stopPlay();
			}
		}
	}
	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Stopping here keeps audio from playing on after the screen leaves the foreground.
		AudioPlayUtil.getInstance().stopPlay();
	}
	
	
	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg)
	{

		// Only removes the progress and logs; the screen keeps its earlier contents and shows no
		// message.
		removeProgress();

		Log.e(TAG + "服务器异常", msg.toString() + "  errorCode " + errorCode + " actionName  "
				+ actionName);
	}

	@Override
	public void onActionCallBack(String actionName, int errorCode, String msg)
	{

	}

	@Override
	public void onEntityCallback(String actionName, int errorCode,
			String errMsg, Map<String, Object> entity)
	{

		// The entity is logged before any check, so it must be non-null here.
		Log.e(TAG, "  ========== " + entity.toString());
		
		
		if (actionName != null
				&& actionName.equals("xfollowup_getTaskDetail"))
		{
			// The lists are emptied first, so a second detail response (tapping the tip again)
			// replaces the items.
			mapEntity = entity;
			listImg.clear();
			listVoice.clear();
			listText.clear();
			
			parsedData(mapEntity);
			
			removeProgress();
			initView();
		}

		
	}

	

	
	/**
	 * Works on the map passed in, which hides the field of the same name; entries whose type is
	 * not image, record or text are dropped.
	 */
	private void parsedData(Map<String, Object> mapEntity)
	{
		if(mapEntity.get("feedback") != null){
			listMap = (ArrayList<Map<String, Object>>) mapEntity.get("feedback");
		}

		if(listMap == null || listMap.size() < 1){
			return ;
		}

		int size = listMap.size();
		
		for (Map<String, Object> map : listMap)
		{
			// Items are sorted by "type"; a missing field is stored as an empty string.
			if("image".equals(map.get("type"))){
				ImageEntity imgEntity = new ImageEntity();
				imgEntity.setType(fieldText(map, "type"));
				imgEntity.setAttachmentId(fieldText(map, "attachmentId"));
				
				imgEntity.setUrl(fieldText(map, "url"));

				imgEntity.setThumbnailUrl(fieldText(map, "thumbnailUrl"));
				imgEntity.setContent(fieldText(map, "content"));
				listImg.add(imgEntity);
			}
			
			else if("record".equals(map.get("type"))){
				VoiceEntity ve = new  VoiceEntity();
				ve.setType(fieldText(map, "type"));
				ve.setAttachmentId(fieldText(map, "attachmentId"));
				
				ve.setUrl(fieldText(map, "url"));
				
				ve.setThumbnailUrl(fieldText(map, "thumbnailUrl"));
				ve.setContent(fieldText(map, "content"));
				listVoice.add(ve);
				
			}else if("text".equals(map.get("type"))){
				// Text entries have no url, so none is copied.
				ContentEntity ce = new ContentEntity();
				ce.setType(fieldText(map, "type"));
				ce.setAttachmentId(fieldText(map, "attachmentId"));
				
				ce.setThumbnailUrl(fieldText(map, "thumbnailUrl"));
				ce.setContent(fieldText(map, "content"));
				listText.add(ce);
				
			}
		}
		
		
	}

	/**
	 * A missing value becomes an empty string and any other object its toString() text, for
	 * example a numeric 42 becomes "42".
	 */
	private static String fieldText(Map<String, Object> map, String key)
	{
		Object value = map.get(key);
		return value == null ? "" : value.toString();
	}

	/* ************************************* 测试数据 *************************************************** */

	private void testPrintEntity(Map<String, Object> imgEntity)
	{

		UtilLog.e(TAG, " status " + imgEntity.get("status"));
		UtilLog.e(TAG, " pageTitle " + imgEntity.get("pageTitle"));
		UtilLog.e(TAG, " title " + imgEntity.get("title"));
		UtilLog.e(TAG, " desc " + imgEntity.get("desc"));
		ArrayList<Map<String, Object>> listMap = (ArrayList<Map<String, Object>>) imgEntity.get("feedback");

		UtilLog.e(TAG, " type " + listMap.get(0).get("type"));
		UtilLog.e(TAG, " attachmentId " + listMap.get(0).get("attachmentId"));
		UtilLog.e(TAG, " url " + listMap.get(0).get("url"));
		UtilLog.e(TAG, " thumbnailUrl " + listMap.get(0).get("thumbnailUrl"));
		UtilLog.e(TAG, " content " + listMap.get(0).get("content"));

		UtilLog.e(TAG, " type " + listMap.get(1).get("type"));
		UtilLog.e(TAG, " url " + listMap.get(1).get("url"));
		UtilLog.e(TAG, " content " + listMap.get(1).get("content"));

		UtilLog.e(TAG, " type " + listMap.get(2).get("type"));
		UtilLog.e(TAG, " attachmentId " + listMap.get(2).get("attachmentId"));
		UtilLog.e(TAG, " thumbnailUrl " + listMap.get(2).get("thumbnailUrl"));
		UtilLog.e(TAG, " type " + listMap.get(2).get("type"));

	}


	@Override
	public void onEntityListCallback(String actionName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page)
	{
	}
	

	private void requestPatientStatus()
	{
		// The id is read again from the intent on each request; a missing or empty extra falls
		// back to a fixed default id.
		taskId 	= getIntent().getStringExtra("taskId");
		if(taskId == null || taskId.equals("")){
			taskId = "53252541";
		}
		
		// Uses a pooled client with this activity set directly as its callback, instead of the
		// inherited getHttpClient and commit.
		HttpClient httpClient = HttpClientPool.getHttpClient();
		httpClient.setServiceName("xfollowup_getTaskDetail");
		httpClient.setPostParams("taskId", taskId);
		httpClient.setCallBack(this);
		HttpClientPool.commit(httpClient);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Boxes the position and id so that all four arguments can be reported to MobileDispatcher
		// as one list.
		List<Object> list = new ArrayList<Object>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/visit/ReviewTheResultActivity",
				"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		switch (view.getId()){
		case R.id.gv_attachments:
			break ;
		}
	}
	
	/**
	 * Opens MyAttachmentActivity for the tapped image, whose tag holds its URL, and passes the
	 * model value 65412 along.
	 */
	public  void myOnClickImg(View v){
		Object url = v.getTag();
		UtilLog.e(TAG, " url == "+url);
		if (url != null)
		{
			Intent intent = new Intent();
			intent.setClass(this, MyAttachmentActivity.class);
			intent.putExtra("model", 65412);
			intent.putExtra("url", url == null ? "" : url
					.toString());
			 startActivity(intent);
		} else
		{
			UtilLog.e(TAG, " onClickShowView url = " + url);
		}
	}
	
}
