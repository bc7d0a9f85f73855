/*
 * Uploads a request's entities one at a time over HTTP. Each request gets an UploadResTask that
 * registers itself in the manager's tasks list. A task walks its list by position. async() either
 * reports cancellation, starts the current entity's upload, or removes the task once it has passed
 * the end. Each successful or skipped entity advances position and calls async() again. Only
 * entities with no server_id and a non-null url are posted, as a multipart form with signed
 * params. Each finished request and each skipped entity is logged through dopost. Any failure
 * cancels every task in the manager, not just the failing one.
 */
package com.selvotec.android.base.components.resource;

import com.android.comm.platform.CryptVerify;
import com.android.comm.platform.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.a_patient.intention.GetNetType;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.base.okhttp.OkHttpUtils;
import com.selvotec.android.base.okhttp.OldHttpParamUtils;
import com.selvotec.android.base.okhttp.builder.PostFormBuilder;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.intenttion.entity.RequestFragmentUploadEntity;
import com.selvotec.libs.http.HostManager;
import com.selvotec.libs.logs.LogUploader;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps every running task so they can be cancelled singly by request or all together.
 */
public class UploadResManager {
	/**
	 * Tasks enter in their constructor. They leave when async() runs past the last entity, or when
	 * a cancle method removes them.
	 */
	private List<UploadResTask> tasks = new ArrayList<UploadResTask>();

	/**
	 * The task constructor registers itself and starts at once, so the caller keeps no reference.
	 * This form uses the default action name.
	 */
	public void upload(UploadResRequest uploadResRequest) {
		new UploadResTask(this, uploadResRequest);
	}

	public void upload(UploadResRequest uploadResRequest, String actionName) {
		new UploadResTask(this, uploadResRequest, actionName);
	}

	/**
	 * Every task whose request equals the given one is cancelled. Removal goes through the
	 * iterator so the loop can keep walking the list. A null request does nothing.
	 */
	public void cancle(UploadResRequest uploadResRequest) {
		if (uploadResRequest != null) {
			Iterator<UploadResTask> iterator = tasks.iterator();
			while (iterator.hasNext()) {
				UploadResTask uploadResTask = iterator.next();
				if (uploadResRequest.equals(uploadResTask.getmUploadResRequest())) {
					uploadResTask.cancel();
					iterator.remove();
				}
			}
		}
	}

    /**
     * The failure paths below call this, so one failed upload stops every other request's task as
     * well.
     */
    public void cancle() {
        UtilLog.e("取消所有上传任务!!!!!!!  tasks.size() = " + tasks.size());
        for (UploadResTask uploadResTask : tasks) {
            uploadResTask.cancel();
        }
        tasks.clear();
    }

	public static class UploadResTask{
		private BaseEntity mUploadEntity;
		/**
		 * Index of the entity being handled. It moves forward only after a response or a skip.
		 */
		int position = 0;
		UploadResManager mUploadResManager;
		private UploadResRequest mUploadResRequest;
		private List<BaseEntity> mUploadEntitys;
		private String mPatientId;
		private String actionName ;
		/**
		 * Once true, the next async() reports onCancel instead of uploading. A response that
		 * arrives late is only logged, with status "2".
		 */
		private boolean isStopUpload ; //是否已经停止上传

		public boolean isStopUpload() {
			return isStopUpload;
		}

		public void setStopUpload(boolean stopUpload) {
			isStopUpload = stopUpload;
		}

		public UploadResRequest getmUploadResRequest() {
			return mUploadResRequest;
		}

		/**
		 * The list and patient id are read once, here. Registering before async() means a cancle
		 * made during the first upload can find this task.
		 */
		private UploadResTask(UploadResManager uploadResManager, UploadResRequest uploadResRequest){
			this.mUploadResManager = uploadResManager;
			this.mUploadResRequest = uploadResRequest;
			this.mUploadEntitys = uploadResRequest.getResList();
			this.mPatientId = uploadResRequest.getPatientId();
			actionName = "main_uploadAttachForBingli";
			uploadResManager.tasks.add(this);
			async();
		}

		private UploadResTask(UploadResManager uploadResManager, UploadResRequest uploadResRequest, String actionName){
			this.mUploadResManager = uploadResManager;
			this.mUploadResRequest = uploadResRequest;
			this.mUploadEntitys = uploadResRequest.getResList();
			this.mPatientId = uploadResRequest.getPatientId();
			this.actionName = actionName ;
			uploadResManager.tasks.add(this);
			async();
		}

		RequestFragmentUploadEntity requestFragmentUploadEntity ;
		/**
		 * Each pass builds a new log record with its own start time, so each log entry covers one
		 * entity. For example, with 3 entities, positions 0 to 2 upload and position 3 removes the
		 * task without any further callback. The end of the list is reported only through isLast.
		 */
		private void async() {
			UtilLog.e("启动队列上传async()  isStopUpload() = "+isStopUpload());
			requestFragmentUploadEntity = new RequestFragmentUploadEntity();
			requestFragmentUploadEntity.upload_starttime = System.currentTimeMillis()+"";
			if(isStopUpload()){
				mUploadResRequest.onCancel();
			}else if (mUploadEntitys != null && mUploadEntitys.size() > position) {
				mUploadEntity = mUploadEntitys.get(position);
				upload();
			} else {
				mUploadResManager.tasks.remove(this);
			}
		}

		private void upload(){
			UtilLog.e("UploadResTask  upload");
			// An entity is uploaded only when it has no server_id (null or empty) and has a url.
			// Any other entity takes the skip branch at the end.
			if ((mUploadEntity.server_id == null || mUploadEntity.server_id.equals("")) && mUploadEntity.url != null) {//没有上传
				PostFormBuilder post = OkHttpUtils.post();
				final Map<String, Object> params = new HashMap<>();
				params.put("userId", User.newInstance().getUserId());
				params.put("patientId", mPatientId);
				try {
					// The signature covers only userId and patientId. options[time] is added
					// afterwards and is not included in it.
					String post_s = CryptVerify.cryptParams("", null, params, null);
					params.put("_s", post_s);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String actionName1 = actionName;
				// Voice entities send their duration and a sound file, and photos send an image
				// file. Any other BaseEntity type is posted with params only and no file.
				if (mUploadEntity instanceof VoiceEntity) {
					params.put("options[time]", ((VoiceEntity) mUploadEntity).time);
					post.addFile("content", "sound/*",new File(mUploadEntity.url));
				} else if (mUploadEntity instanceof PhotoEntity) {
					UtilLog.e("~~~~~~~mUploadEntity = "+mUploadEntity);
					post.addFile("content", "image/*", new File(mUploadEntity.getUrl()));
					InputStream is = null;
					// For photos the file is opened only to log its size and the network type. The
					// stream is closed in finally. A missing file is caught, and the post still
					// goes ahead.
					try {
						File file = new File(mUploadEntity.getUrl());
						is = new FileInputStream(file);
						// 记录上传日志信息, dopost 的 status：0失败或未请求 1请求成功 2请求超时
						String cnet = GetNetType.getCurrentNetType(HelperFactory.getInstance().getContext());
						requestFragmentUploadEntity.file_size = is.available()+"";
						requestFragmentUploadEntity.cnet = cnet;
						requestFragmentUploadEntity.requestFilePath = mUploadEntity.getUrl();
						requestFragmentUploadEntity.requestPostParams = params;
					} catch (FileNotFoundException e) {
						e.printStackTrace();

					} catch (IOException e) {

					} finally {
						try {
							if (is != null) is.close();
						} catch (IOException e) {

						}
					}
				}
				HttpClient httpRequest = new HttpClient();
				// The URL is the patient API host, then the action name, then "?" and the app's
				// extra query string.
				String url = HostManager.patientApi() + actionName1 + "?" + HttpClient.getAppExtendUrl();
				requestFragmentUploadEntity.requestUrl = url ;
				post.url(url).params(OldHttpParamUtils.conversionParams(params)).build()
						.execute(new StringCallback() {
									 @Override
									 public void onError(String message, int errorCode) {
										 String msg = "网络访问出错";
										 UtilLog.e("onFailure  = " + msg);
										 dopost(requestFragmentUploadEntity,"0","onError[message = "+message+"][errorCode ="+errorCode+"]");
										 mUploadResRequest.onError(-1, msg);
										 mUploadResManager.cancle();
										 mUploadResRequest.onCancel();
									 }

									 @Override
									 public void onResponse(String response) {
										 // The task was cancelled while the request was in flight,
										 // so only a log entry is written and the listener hears
										 // nothing.
										 if(isStopUpload()){
											 UtilLog.e("onSuccess   isStopUpload = true");
											 dopost(requestFragmentUploadEntity,"2","[time out]");
										 }else {
											 UtilLog.i(
													 "总共上传条目：" + mUploadEntitys.size() + ",当前上传条目：" + position);
											 AttachmentResponse attachmentResponse = null;
											 try {
												 // Malformed JSON takes the failure path below and
												 // returns, so position does not advance.
												 attachmentResponse = new Gson().fromJson(response, AttachmentResponse.class);
											 } catch (JsonSyntaxException e) {
												 e.printStackTrace();
												 UtilLog.e("upRes_JsonSyntaxException1");
												 if(!isStopUpload()) {
													 mUploadResRequest.onError(-1, "json 解析异常");
													 mUploadResManager.cancle();
													 mUploadResRequest.onCancel();
													 dopost(requestFragmentUploadEntity,"0","onResponse[not time out][JsonSyntaxException]");
												 }else {
													 dopost(requestFragmentUploadEntity,"2","onResponse[time out][JsonSyntaxException]");
												 }
												 return;
											 }
											 if (attachmentResponse != null) {
												 if (attachmentResponse.content != null) {
													 AttachmentResponse.Attachment attachmentBean = attachmentResponse.content;
													 if (mUploadEntity != null) {
														 // The server id and URL are written into the entity
														 // inside the caller's own list. The listener then
														 // sees them in the list passed to onResponse.
														 mUploadEntity.server_id = attachmentBean.attachmentId;
														 mUploadEntity.net_url = attachmentBean.url;
														 if (mUploadEntity instanceof PhotoEntity) {
															 ((PhotoEntity) mUploadEntity).thumbnailUrl = attachmentBean.thumbnailUrl;
														 }
													 }
													 if (mUploadResRequest != null && mUploadEntitys != null) {
														 // isLast is true when position is the last index,
														 // for example position 2 in a list of 3.
														 boolean isLast = position == mUploadEntitys.size() - 1;
														 mUploadResRequest.onResponse(0, mUploadEntitys, position, isLast);
													 }
													 dopost(requestFragmentUploadEntity,"1","onResponse[success][attachmentId = "+attachmentResponse.content.attachmentId+"]");
													 position++;
													 // The next entity starts from inside this network
													 // callback.
													 async();
												 } else {
													 UtilLog.e("upRes_JsonSyntaxException3");
													 if(!isStopUpload()) {
														 mUploadResRequest.onError(-1, "服务器未返回资源信息");
														 mUploadResManager.cancle();
														 mUploadResRequest.onCancel();
														 dopost(requestFragmentUploadEntity,"0","onResponse[not time out][content is null]");
													 }else {
														 dopost(requestFragmentUploadEntity,"2","onResponse[time out][content is null]");
													 }
												 }
											 } else {
												 UtilLog.e("upRes_JsonSyntaxException2");
												 if(!isStopUpload()) {
													 mUploadResRequest.onError(-1, "服务器未返回资源信息");
													 mUploadResManager.cancle();
													 mUploadResRequest.onCancel();
													 dopost(requestFragmentUploadEntity,"0","onResponse[not time out][response is null]");
												 }else {
													 dopost(requestFragmentUploadEntity,"2","onResponse[time out][response is null]");
												 }
											 }
										 }
									 }

									 @Override
									 public void inProgress(float progress) {
										 // The progress fraction is turned into a percentage out
										 // of 100. For example, 0.42 becomes 42.
										 int progressint = (int) (progress * 100);
										 mUploadResRequest.onProgress(100, progressint);
									 }
								 }
						);

			} else {
				// An entity that is already uploaded, or has no url, is reported straight away
				// with code 0 and logged with status "0". If every entity is skipped, the whole
				// list runs through one synchronous chain of async() and upload() calls.
				boolean isLast = position == mUploadEntitys.size() - 1;
				mUploadResRequest.onResponse(0, mUploadEntitys, position, isLast);
				dopost(requestFragmentUploadEntity,"0","no request[attachmentId = "+mUploadEntity.server_id+"][url ="+mUploadEntity.url+"]");
				position++;
				async();
			}
		}

		/**
		 * The HTTP call in flight is not aborted. Clearing the list makes the next async() go to
		 * onCancel, and a late response is only logged.
		 */
		public void cancel(){
			UtilLog.e("UploadResTask  cancel");
			setStopUpload(true);
			if (mUploadEntitys != null) {
				mUploadEntitys = null;
				mUploadEntity = null;
			}
		}

		/**
		 * The record gets its end time, status and reason, then goes to LogUploader. Status
		 * meanings are noted in upload().
		 */
		public void dopost(RequestFragmentUploadEntity requestFragmentUploadEntity , String status, String reason){
			requestFragmentUploadEntity.upload_endtime = System.currentTimeMillis()+"";
			requestFragmentUploadEntity.status = status ;
			requestFragmentUploadEntity.reason = reason ;
			LogUploader.uploadImageUploadLog(requestFragmentUploadEntity);
		}
	}

	/**
	 * getResList and getPatientId are read once, when a task is built. The other methods receive
	 * progress, per-entity results, errors and cancellation.
	 */
	public interface UploadResRequest {
		List<BaseEntity> getResList();
		String getPatientId();
		void onCancel();
		void onResponse(int errorCode, List<BaseEntity> entities, int postion, boolean isEnd);
		void onProgress(long total, long current);
		void onError(int errorCode, String msg);
	}

	/**
	 * Gson parses the upload reply into this. Only content and its attachmentId, url and
	 * thumbnailUrl are read.
	 */
	private static class AttachmentResponse {

		public int errorCode;
		public String msg;
		public Attachment content;

		private static class Attachment {
			public String userId;
			public String clientId;
			public String attachmentId;
			public String url;
			public String thumbnailUrl;
		}
	}

	/**
	 * Sends five fields from an upload log record to the "intention_uploadAttachLog" API: network
	 * type, start time, status, end time and file size.
	 */
	public static class PostMedicalRequestAPI extends AbsAPIRequestNew<AbsPreBaseFragment,GetHelpForIntentionEntity> {
		public PostMedicalRequestAPI(AbsPreBaseFragment reference,
									 RequestFragmentUploadEntity requestFragmentUploadEntity ) {
			super(reference);
			putParams("cnet", requestFragmentUploadEntity.cnet);
			putParams("upload_starttime", requestFragmentUploadEntity.upload_starttime);
			putParams("status", requestFragmentUploadEntity.status);
			putParams("upload_endtime", requestFragmentUploadEntity.upload_endtime);
			putParams("file_size", requestFragmentUploadEntity.file_size);
		}

		@Override
		public Class<GetHelpForIntentionEntity> getClazz() {
			return GetHelpForIntentionEntity.class;
		}

		@Override
		public String getApi(){
			return "intention_uploadAttachLog";
		}

		@Override
		public void onSuccess(AbsPreBaseFragment requestFragment, GetHelpForIntentionEntity getHelpForIntentionEntity) {

		}

		@Override
		public void onError(AbsPreBaseFragment requestFragment, int rspon_status, String errorMsg) {

		}
	}
}
