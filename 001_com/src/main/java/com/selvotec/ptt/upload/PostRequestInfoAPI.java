/*
 * Builds a client-log request that reports the outcome of one attachment upload to the
 * main_addClientLog API. The constructor copies network, status, size and timing from the upload
 * record into a nested LogData object, serialises it with Gson and stores it as the logData
 * parameter beside a fixed logKey. setMoreMessage fills three more fields, then serialises the
 * whole object again and puts it under logData once more.
 */
package com.selvotec.ptt.upload;

import android.util.Log;

import com.google.gson.Gson;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.intenttion.entity.RequestFragmentUploadEntity;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

/**
 * @hide 向服务器提交后台用户操作日志数据
 */
public class PostRequestInfoAPI extends AbsAPIRequestNew<AbsPreBaseFragment, GetHelpForIntentionEntity>
{	
	private static final String TAG = PostRequestInfoAPI.class.getSimpleName();
	private LogData data = null;

	public PostRequestInfoAPI(AbsPreBaseFragment cancelableFragment, RequestFragmentUploadEntity requestFragmentUploadEntity)
	{
		super(cancelableFragment);

		// Business must exist before the copies below, since LogData starts with business set to
		// null.
		data = new LogData();
		data.business = new LogData.Business();
		data.business.cnet = requestFragmentUploadEntity.cnet;
		data.business.upload_endtime = requestFragmentUploadEntity.upload_endtime;
		data.business.upload_starttime = requestFragmentUploadEntity.upload_starttime;
		data.business.status = requestFragmentUploadEntity.status;
		data.business.file_size = requestFragmentUploadEntity.file_size;
		putParams("logKey", "uploadAttachLog");
		Gson gson = new Gson();
		String jsonString = gson.toJson(data);
		// Gson skips null fields by default, so caseId, message and uploadUtil are absent from
		// this first JSON.
		putParams("logData", jsonString);
		Log.i(TAG, "logData = " + jsonString);
	}

	/**
	 * Changes the same data object the constructor built, so the five copied fields carry over
	 * into the new JSON.
	 */
	public void setMoreMessage(String caseId, String message, String uploadUtil){
		data.business.caseId = caseId;
		data.business.message = message;
		data.business.uploadUtil = uploadUtil;

		Gson gson = new Gson();
		String jsonString = gson.toJson(data);
		putParams("logData", jsonString);
		Log.i(TAG, "logData = " + jsonString);
	}

	@Override
	public String getApi() {
		return "main_addClientLog";
	}

	@Override
	public void onSuccess(AbsPreBaseFragment requestFragment, GetHelpForIntentionEntity content) {
	}

	@Override
	public void onError(AbsPreBaseFragment requestFragment, int errorCode, String msg) {
	}

	@Override
	public Class<GetHelpForIntentionEntity> getClazz() {
		return GetHelpForIntentionEntity.class;
	}

	private static class LogData {
		public Business business = null;
		/**
		 * Field names here become the JSON keys inside logData, so renaming one changes what the
		 * server receives.
		 */
		private static class Business {
			public String cnet = null;
			public String status = null;
			public String file_size = null;
			public String upload_endtime = null;
			public String upload_starttime = null;
			public String caseId = null;
			public String message = null;
			public String uploadUtil = null;
		}
	}
}
