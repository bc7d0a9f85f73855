/*
 * Builds a request path for each numbered server call, sends it through a WebClient, and turns the
 * JSON reply into an error record, page info and a success flag for a registered callback.
 * Asynchronous replies come back through the RequestListener made in the constructor. syncRequest
 * parses its reply directly. Both paths go through parseResultDataByRequestId. Subclasses override
 * httpExtendUrl to add endpoints and parseContent to read the content. Parameters, page settings
 * and the HTTP method are put on the instance before a request, and release() drops the shared
 * state.
 */
package com.selvotec.android.platform;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.protocol.ActivityDownLoadCallBack;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.protocol.DownLoadListener;
import com.selvotec.android.framework.protocol.ProgressListener;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.protocol.RequestListener;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.entity.ErrorEntry;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Entrance implements ReleaseObj {

	protected WebClient _webclient;
	protected JSONArray jsonEntries;
	/**
	 * Starts empty for each request because asyncRequest and syncRequest clear it first. A
	 * subclass appends its endpoint name before the base class adds the shared query parameters.
	 */
	protected StringBuilder extendUrl;
	/**
	 * Holds the error code and message of the latest reply. Callers read it after requestFetched
	 * to learn why a request failed.
	 */
	public ErrorEntry errorObject;
	/**
	 * Working slots that subclass parseContent code can fill. They are cleared after a successful
	 * parse so the parsed JSON is not kept.
	 */
	protected JSONObject jsonEntry;
	protected PageEntity pageEntity;
	private ActivityRequestCallBack callback;
	private ActivityDownLoadCallBack downCallBack;
	private RequestListener requestListenner;

	public Entrance() {
		// Failures record the message and report false. Successful replies go through the same
		// parsing as syncRequest, with the callback enabled.
		requestListenner = new RequestListener() {

			@Override
			public void onRequestFailed(int request, String result) {
				// errorObject is set to null by release(), so a reply that arrives after release
				// only skips recording the message.
				if (errorObject != null)
					errorObject.setErrorMsg(result);
				if (callback != null)
					callback.requestFetched(request, false);
			}

			@Override
			public void onRequest(int request, String result) {
				parseResultDataByRequestId(true, request, result);
			}
		};
		pageEntity = new PageEntity();
		errorObject = new ErrorEntry();
		// Handing the listener to the WebClient is what routes asynchronous replies back into this
		// instance.
		_webclient = new WebClient(requestListenner);
		EUtil.LogInit(this);
	}

	/**
	 * Returns true only when "content" is an array with elements or an object with keys. A missing
	 * or null content, "", "[]" or a scalar value all give false.
	 */
	private boolean checkContentData(int requestId, JSONObject jsonContent) {
		boolean checkFlag = false;
		try {
			if (!jsonContent.isNull("content")) {
				if (jsonContent.getString("content").length() != 0
						&& !jsonContent.getString("content").equals("[]")) {
					if (jsonContent.opt("content") instanceof JSONArray) {
						if (((JSONArray) jsonContent.opt("content")).length() > 0) {
							checkFlag = true;
						}
					} else if (jsonContent.opt("content") instanceof JSONObject) {
						if (((JSONObject) jsonContent.opt("content")).names()
								.length() > 0) {
							checkFlag = true;
						}
					}
				} else {
					checkFlag = false;
					return false;
				}
			}
		} catch (JSONException e) {
			if (SelvotecApplication.debug) {
				e.printStackTrace();
			}
			// Creating the exception hands the failure to SelvotecException; checkFlag stays false,
			// so bad content counts as no data.
			new SelvotecException(requestId, e);
		}
		return checkFlag;
	}

	private void clearExendUrl() {
		if (extendUrl != null) {
			extendUrl = null;
		}
	}

	public void asyncDownLoadFile(String key, String filePath,
			ProgressListener progressListener) {
		setDownLoadListener();
		// The file name comes from the key, so key "12" under "/sdcard" becomes
		// "/sdcard/selvotec_12.apk".
		filePath += "/selvotec_" + key + ".apk";
		_webclient.asyncDownLoadFile(key, filePath, progressListener);
	}

	/**
	 * Clearing first matters because httpExtendUrl appends to any existing builder. Without it, a
	 * second request would carry both endpoint paths.
	 */
	public void asyncRequest(int requestId) {
		clearExendUrl();
		_webclient.asyncRequest(requestId, httpExtendUrl(requestId));
	}

	public int cacheCount() {
		return DbHelper.newInstance().cacheRecordCount();
	}

	public boolean clearCacheData() {
		return DbHelper.newInstance().clearCache();
	}

	public PageEntity getPageEntity() {
		return pageEntity;
	}

	/**
	 * Appends the endpoint for the id, then the shared parameters. For example, id 58 gives
	 * "getDiseaseListByHospitalId?os=android&app=haodf&v=...". Ids 60 and 61 also read pageEntity,
	 * so with page 2 and size 20 they add "&pageId=2&pageSize=20&". For that reason putPageId and
	 * putPageSize must come before the request. Id 24 also switches the HTTP method to 1. Any
	 * other id gets only the shared parameters.
	 */
	protected String httpExtendUrl(int requestId) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		switch (requestId) {
		case 59:
			extendUrl.append("getDiseaseListByHospitalFacultyId?");
			break;
		case 61:
			extendUrl.append("getDoctorListByHospiatlFacultyIdAndDiseaseKey?");
			extendUrl.append("&pageId=" + pageEntity.getPageId() + "&pageSize="
					+ pageEntity.getPageSize() + "&");
			break;
		case 60:
			// 获取某个医院下对应疾病的医生名单
			extendUrl.append("getDoctorListByHospitalIdAndDiseaseKey?");
			extendUrl.append("&pageId=" + pageEntity.getPageId() + "&pageSize="
					+ pageEntity.getPageSize() + "&");
			break;
		case 58:
			extendUrl.append("getDiseaseListByHospitalId?");
			break;
		case 62:
			extendUrl.append("getHospitalFacultyListByHospitalIdAndDiseaseKey?");
			break;
		case 24:
			_webclient.putHttpMethod(1);
			extendUrl.append("checkUserName?");
			break;
		}
		extendUrl.append("os=android&app=haodf&v=" + SelvotecApplication.version
				+ "&api=1.2" + "&vd=" + Const.VD);
		return extendUrl.toString();
	}

	/**
	 * Called with every download state, both from the asynchronous listener and from
	 * syncDownLoadFile. The base version only logs it.
	 */
	protected void onDownLoadStat(int loadStat) {
		EUtil.LogError("DownStat", loadStat + "");
	}

	protected void onDownProgress(int progress) {
	}

	/**
	 * Runs only when the reply has no error and passes checkContentData. Returning false makes the
	 * request report failure, and the base version accepts everything.
	 */
	protected boolean parseContent(int requestId, JSONObject jsonContent) {
		return true;
	}

	/**
	 * Copies errorCode and msg into errorObject and returns errorObject.isError(). Page info is
	 * read only for non-error replies. If either field is missing, the JSONException is printed
	 * and the reply counts as not an error.
	 */
	private boolean parseErrorJson(JSONObject errorJson) {
		boolean errorFlag = false;
		if (errorJson != null) {
			if (errorObject == null) {
				errorObject = new ErrorEntry();
			}
			try {
				errorObject.setErrorCode(errorJson.getInt("errorCode"));
				errorObject.setErrorMsg(errorJson.getString("msg"));
				errorFlag = errorObject.isError();
				if (!errorFlag) {
					parsePage(errorJson);
				}
				EUtil.Log("errorJson", "" + errorObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return errorFlag;
	}

	/**
	 * Copies the pageInfo fields into pageEntity. If pageInfo or one of its fields is missing, the
	 * JSONException is caught and logged, and any fields already set keep their new values.
	 */
	private void parsePage(JSONObject pageJson) {
		try {
			if (pageJson != null) {
				jsonEntry = pageJson.getJSONObject("pageInfo");
				if (jsonEntry == null) {
					pageEntity = new PageEntity();
				}
				pageEntity.setPageId(jsonEntry.getInt("pageId"));
				pageEntity.setPageSize(jsonEntry.getInt("pageSize"));
				pageEntity.setPageCount(jsonEntry.getInt("pageCount"));
				pageEntity.setRecordCount(jsonEntry.getInt("recordCount"));
				pageEntity
						.setExtendRecordCount(jsonEntry.isNull("recordCount") ? 0
								: jsonEntry.getInt("recordCount"));
				EUtil.Log("parsePageInfo:", pageEntity.toString());
			}
		} catch (JSONException e) {
			EUtil.LogD("JsonData None pageValue....");
		}
	}

	/**
	 * Steps run in order: parse JSON, read the error block, check content, then let the subclass
	 * parse. The result is false for an empty reply, invalid JSON, a server error or a rejected
	 * parse. Any other exception thrown along this path is passed to SelvotecException instead of
	 * propagating.
	 */
	private void parseResultDataByRequestId(boolean need_callback,
			int requestId, String info) {
		boolean result = true;
		try {
			EUtil.Log("platformData", info == null ? "null" : info);
			if (info != null && info.length() > 0) {
				try {
					JSONObject resultJson = new JSONObject(info);
					boolean errorFlag = parseErrorJson(resultJson);
					if (!errorFlag) {
						if (checkContentData(requestId, resultJson)) {
							if (parseContent(requestId, resultJson)) {
								jsonEntry = null;
								jsonEntries = null;
							} else {
								result = false;
							}
						} else {
							// An empty content still counts as success. The error code is reset to
							// 0 and a message is left for the caller to show.
							errorObject.setErrorCode(0);
							errorObject.setErrorMsg("您暂时没有数据");
						}
					} else {
						result = false;
					}
				} catch (JSONException e) {
					errorObject.setErrorMsg("请求数据错误，请检查网络或联系我们");
					new SelvotecException(requestId, e);
					result = false;
				}
			} else {
				errorObject.setErrorMsg("获取数据错误，请检查网络或联系我们");
				result = false;
			}
			if (need_callback) {
				if (callback != null) {
					callback.requestFetched(requestId, result);
				} else {
					EUtil.LogD("CallBackNull",
							"can not callBack ActivityRequest....");
				}
			}
		} catch (Exception e) {
			new SelvotecException(requestId, e);
		}
	}

	public void putHttpMethod(int httpMethod) {
		if (_webclient == null) {
			_webclient = new WebClient(requestListenner);
		}
		_webclient.putHttpMethod(httpMethod);
	}

	/**
	 * Read by httpExtendUrl for ids 60 and 61. Each successful reply with pageInfo overwrites it
	 * through parsePage.
	 */
	public void putPageId(int pageId) {
		if (pageEntity == null) {
			pageEntity = new PageEntity();
		}
		pageEntity.setPageId(pageId);
	}

	public void putPageReverse(boolean isReverse) {
		if (pageEntity == null) {
			pageEntity = new PageEntity();
		}
		pageEntity.setReverse(isReverse);
	}

	public void putPageSize(int pageSize) {
		if (pageEntity == null) {
			pageEntity = new PageEntity();
		}
		pageEntity.setPageSize(pageSize);
	}

	public void putProgressListener(ProgressListener progressListener) {
		if (_webclient == null) {
			_webclient = new WebClient(requestListenner);
		}
		_webclient.putRequestParams("progressListener", progressListener);
	}

	/**
	 * Like the other put methods, this recreates the WebClient when it is null, for example after
	 * release().
	 */
	public void putRequestParams(String key, Object paramValue) {
		if (_webclient == null) {
			_webclient = new WebClient(requestListenner);
		}
		_webclient.putRequestParams(key, paramValue);
	}

	public void putRequestParams(Map<String, Object> params) {
		if (_webclient == null) {
			_webclient = new WebClient(requestListenner);
		}
		_webclient.putRequestParams(params);
	}

	public void putSecureParams(String key, String paramValue) {
		if (_webclient == null) {
			_webclient = new WebClient(requestListenner);
		}
		_webclient.putSecureParams(key, paramValue);
	}

	/**
	 * Drops the callback and all parsed state, and releases the WebClient. The request listener's
	 * null check on errorObject covers replies that arrive after this.
	 */
	@Override
	public void release() {
		callback = null;
		if (errorObject != null) {
			errorObject = null;
		}
		if (extendUrl != null) {
			extendUrl = null;
		}
		if (_webclient != null) {
			_webclient.release();
		}
		_webclient = null;
		jsonEntry = null;
		jsonEntries = null;
		pageEntity = null;
		EUtil.LogDestroy(this);
	}

	/**
	 * Does nothing when there is no client or no parameter map.
	 */
	public void removeRequestParam(String key) {
		if (_webclient != null && _webclient.requestParams != null) {
			_webclient.requestParams.remove(key);
		}
	}

	public void setCacheCycle(long seconds) {
		if (_webclient == null) {
			_webclient = new WebClient(requestListenner);
		}
		_webclient.setCacheCycle(seconds);
	}

	/**
	 * Installs a fresh download listener before every download. Each state goes first to the
	 * onDownLoadStat hook and then to downCallBack, and progress is ignored here.
	 */
	private void setDownLoadListener() {
		if (_webclient == null) {
			_webclient = new WebClient();
		}
		_webclient.setDownLoadListener(new DownLoadListener() {

			@Override
			public void onLoadStat(int downstat) {
				Entrance.this.onDownLoadStat(downstat);
				if (downCallBack != null) {
					downCallBack.downLoadStat(downstat);
				}
			}

			@Override
			public void onProgress(int progress) {
			}
		});
	}

	public void setDownLoadCallBack(ActivityDownLoadCallBack downCallBack) {
		this.downCallBack = downCallBack;
	}

	public void setOnRequestCallBack(ActivityRequestCallBack llb) {
		this.callback = llb;
	}

	public void syncDownLoadFile(String key, String filePath,
			ProgressListener progressListener) {
		setDownLoadListener();
		filePath += "/selvotec_" + key + ".apk";
		// Downloads on the calling thread, so the file is complete when this returns; the state
		// goes to onDownLoadStat and the callback, as the asynchronous download reports it.
		int downstat = _webclient.syncDownLoadFile(key, filePath, progressListener);
		onDownLoadStat(downstat);
		if (downCallBack != null) {
			downCallBack.downLoadStat(downstat);
		}
	}

	public void syncRequest(int requestId) {
		syncRequest(requestId, false);
	}

	/**
	 * Runs on the calling thread. With need_callback false, as in the one-argument form, the
	 * caller reads errorObject and pageEntity directly afterwards.
	 */
	public void syncRequest(int requestId, boolean need_callback) {
		clearExendUrl();
		String info = _webclient.syncHttpServerData(requestId,
				httpExtendUrl(requestId));
		parseResultDataByRequestId(need_callback, requestId, info);
	}

	/**
	 * The username and user id are encrypted with AzDGCrypt, keyed by SelvotecApplication.UUID,
	 * while vip is stored as plain text. Any exception returns false.
	 */
	protected boolean writeLocalUserInfo(String username, int userId, int vip) {
		DbHelper dbHelper = DbHelper.newInstance();
		boolean success = false;
		try {
			success = dbHelper.insertEntity(
					AzDGCrypt.encrypt(username, SelvotecApplication.UUID),
					AzDGCrypt.encrypt("" + userId, SelvotecApplication.UUID),
					"" + vip);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
}
