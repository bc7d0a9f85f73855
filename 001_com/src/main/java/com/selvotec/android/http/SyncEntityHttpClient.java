/*
 * Sends one request to a named service and turns the JSON reply into a map, answering GET-style
 * requests from a local cache when it can. Callers set the service name and parameters, then call
 * syncEntity. That call reads the cache or, when a network is available, opens a connection.
 * Before sending, CryptVerify signs all parameters, adds the signature to the secure parameters
 * and encrypts them into the post parameter "_s". A successful, non-cached GET reply is cached
 * under a key built from the URL and all parameters. reset and onRelease clear this shared state
 * so the instance can be reused or discarded.
 */
package com.selvotec.android.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.comm.platform.CacheHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.api.Constans;
import com.selvotec.android.entity.ResponseContent;
import com.selvotec.android.platform.Consts;
import com.selvotec.android.protocol.Relase;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.Md5;
import com.selvotec.android.utils.UtilLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncEntityHttpClient implements Relase {
	private String serviceName;
	/**
	 * Default cache lifetime: 2*24*60*60*1000 = 172,800,000 ms, two days; reset restores it.
	 */
	private long cacheCycle = 2 * 24 * 60 * 60 * 1000l;
	private Map<String, Object> getParams;
	private Map<String, Object> postParams;
	private Map<String, Object> secureParams;// 加密参数
	private int httpMethod;
	private ResponseContent responseContent;
	private StringBuilder builder = new StringBuilder(0);
	private HTTPRuequestURLConnection connection;
	/**
	 * Built lazily once and then kept until reset, so parameters added after it is built do not
	 * change it.
	 */
	private StringBuilder cacheKey;
	private boolean isInvalide = false;	//是否已作废
	/**
	 * Set by getHttpResponseContent, and read afterwards so a reply that came from the cache is
	 * not saved again.
	 */
	private boolean isFromCache = false;//请求时候的数据是否来自缓存

	{
		connection = new HTTPRuequestURLConnection();
	}

	public void setHttpMethod(int method) {
		httpMethod = method;
	}

	/**
	 * Joins the base URL, the service name, the app's extension query and the encoded GET
	 * parameters; POST and secure parameters are not part of it.
	 */
	private String getRequestUrl() {
		return Constans.Old_BASE_URL +
				serviceName + "?" +
				com.android.comm.platform.HttpClient.getAppExtendUrl() +
				transformParams2Url(getParams);
	}
	public boolean isInvalide() {
		return isInvalide;
	}
	public void setInvalide(boolean isInvalide) {
		this.isInvalide = isInvalide;
	}
	public String getServiceName() {
		return this.serviceName;
	}

	public void putServiceName(String name) {
		this.serviceName = name;
	}

	public long getCacheCycle() {
		return cacheCycle;
	}

	/**
	 * @param cacheCycle // 缓存时间，毫秒为单位
	 */
	public void setCacheCycle(long cacheCycle) {
		this.cacheCycle = cacheCycle;
	}

	public void putGetParams(String key, Object value) {
		if (getParams == null) {
			getParams = new HashMap<String, Object>();
		}
		getParams.put(key, value);
	}

	public void putGetParams(Map<String, Object> maps) {
		if (getParams == null) {
			getParams = new HashMap<String, Object>();
		}
		if (maps != null && maps.size() > 0)
			getParams.putAll(maps);
	}

	public void putPostParams(String key, Object value) {
		if (postParams == null) {
			postParams = new HashMap<String, Object>();
		}
		if (key != null && value != null) {
			postParams.put(key, value);
		}

	}

	public void putPostParams(Map<String, Object> maps) {
		if (postParams == null) {
			postParams = new HashMap<String, Object>();
		}
		if (maps != null && maps.size() > 0)
			postParams.putAll(maps);
	}

	public void putSecureParams(String key, String value) {
		if (secureParams == null) {
			secureParams = new HashMap<String, Object>();
		}
		if (key != null && value != null) {
			secureParams.put(key, value);
		}
	}

	public void putSecureParams(Map<String, Object> maps) {
		if (secureParams == null) {
			secureParams = new HashMap<String, Object>();
		}
		if (maps != null && maps.size() > 0)
			secureParams.putAll(maps);
	}

	/**
	 * The key adds the POST and secure parameters to the URL, so requests that differ only in body
	 * parameters get separate cache entries.
	 */
	private void initCacheKey() {

		if (null == cacheKey || cacheKey.length() == 0)
			cacheKey = new StringBuilder(getRequestUrl()
					+ transformParams2Url(postParams)
					+ transformParams2Url(secureParams));

		UtilLog.i("cacheKey", cacheKey.toString());
	}

	public String getCacheKey() {

		if (null == cacheKey || cacheKey.length() == 0) {
			initCacheKey();
		}
		return cacheKey.toString();
	}

	/**
	 * A request counts as GET only when there are no POST and no secure parameters; once
	 * setupParams adds "_s" to postParams, this turns false.
	 */
	private boolean isHttpGet() {
		return (postParams == null || postParams.size() == 0) && (secureParams == null || secureParams.size() == 0);
	}

	/**
	 * Each non-null entry becomes "&key=value" with the value URL-encoded, e.g. {id=5} gives
	 * "&id=5". Order follows HashMap iteration, and an empty or null map gives "".
	 */
	private String transformParams2Url(Map<String, Object> map) {

		String urlString = "";
		if (map == null || map.size() == 0)
			return urlString;

		StringBuilder builder = new StringBuilder();
		for (String key : map.keySet()) {
			if (map.get(key) == null)
				continue;
			builder.append("&" + key + "=" + URLEncoder.encode(map.get(key).toString()));
		}

		urlString = builder.toString();
		return urlString;
	}

	/**
	 * Reading the cache also builds the cache key, which
	 * transformHttpResponseContentAndSaveHttpGetCache later requires before it saves.
	 */
	private String getCache() {
		return httpMethod == HTTP.HTTP_GET ? CacheHelper.newInstance(
				SelvotecApplication.getAppContext()).getCacheByUrl(getCacheKey())
				: "";
	}

	private void saveCache() {
		// Nothing is stored for non-GET methods, for a zero or negative lifetime, or for an empty
		// reply.
		if (httpMethod == HTTP.HTTP_GET && cacheCycle > 0 && builder.length() > 0) {
			CacheHelper.newInstance(SelvotecApplication.getAppContext()).saveCache(getCacheKey(), builder.toString(), cacheCycle);
		}
	}

	/**
	 * business logic
	 *
	 * @return Map<String,Object>
	 */
	public Map<String, Object> syncEntity() {

		return transformHttpResponseContentAndSaveHttpGetCache();
	}

	@SuppressWarnings({ "unchecked" })
	protected Map<String, Object> transformHttpResponseContentAndSaveHttpGetCache() {

		try {
			if (responseContent == null) {
				responseContent = new ResponseContent();
			}

			Map<String, Object> map;
			Gson gson = new Gson();
			String responseJson = getHttpResponseContent();
			Type type = new TypeToken<Map<String, Object>>() {
			}.getType();
			// Gson gives null for an empty reply, so map stays null and responseContent keeps
			// whatever getHttpResponseContent set.
			map = gson.fromJson(responseJson, type);

			if (map != null && map.size() > 0) {
				responseContent.setErrorCode(map.get("errorCode"));
				responseContent.setErrMsg(map.get("msg"));
				responseContent.setPage(map.get("pageInfo"));
				responseContent.setContent(map.get("content"));
			}

			// Only fresh replies are cached, only when the cache key was built during the cache
			// lookup, and only when errorCode is 0.
			if (!isFromCache && cacheKey != null && cacheKey.length() > 0) {
				if (responseContent.getErrorCode() == 0) {
					saveCache();
				}
			}
			UtilLog.i(serviceName, map);

		} catch (Exception e) {
			e.printStackTrace();
			// IOExceptions map to the network error message; any other failure, including a JSON
			// parse error, maps to the service error message.
			responseContent = new ResponseContent(HTTP.HTTP_EXCEPTION, e instanceof IOException ? ResponseContent.ERROR_NET_MSG : ResponseContent.ERROR_SERVICE_MSG);
		}

		return responseContent.getEntity();
	}

	/**
	 * The parsed reply of the last request: code, message, content and paging.
	 */
	protected ResponseContent getResponseContent() {
		return responseContent;
	}

	// isConnectInternet network is valiable
	public boolean isConnectInternet() {
		ConnectivityManager conManager = (ConnectivityManager) SelvotecApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		return networkInfo != null ? networkInfo.isAvailable() : false;
	}

	/**
	 * Signing must run before the connection opens because it adds "_s" to postParams, which is
	 * then sent as the body.
	 */
	@SuppressWarnings("unchecked")
	private void openUrlConnection() throws IOException {
		new CryptVerify().setupParams();
		if (connection == null) {
			connection = new HTTPRuequestURLConnection();
		}
		connection.openConnection(httpMethod, getRequestUrl(), postParams);
	}

	protected String getHttpResponseContent() throws Exception {
		builder.setLength(0);

		// The cache is consulted only for GET-style requests with a positive cache lifetime; a
		// POST always goes to the network.
		if (isHttpGet() && cacheCycle > 0) {
			builder.append(getCache());
		}
		isFromCache = builder.length() > 0;
		UtilLog.i(serviceName + " From Cache ", isHttpGet() ? builder.length() > 0 ? builder : "null" : "Post Request NO cache");

		// The else branch also runs on a cache hit: responseContent is replaced by a
		// network-unavailable object, then the parsed cached JSON overwrites its fields when it
		// has any keys.
		if (builder.length() == 0 && isConnectInternet()) {
			openUrlConnection();
			builder.append(connection.getHttpContent());

		} else {
			responseContent = new ResponseContent(HTTP.HTTP_DISALBE, "您的网络好像不可用，请检查网络设置.");
		}
		return builder.toString();
	}

	/**
	 * Restores defaults and empties parameters and buffers but keeps serviceName, isInvalide and
	 * isFromCache.
	 */
	public void reset() {
		httpMethod = HTTP.HTTP_GET;
		cacheCycle = 2 * 24 * 60 * 60 * 1000l;
		if (null != builder) {
			builder.setLength(0);
		}
		if (null != cacheKey) {
			cacheKey.setLength(0);
		}
		if (null != getParams) {
			getParams.clear();
		}
		if (null != postParams) {
			postParams.clear();
		}
		if (null != secureParams) {
			secureParams.clear();
		}
		if (null != responseContent) {
			responseContent.reset();
		}
		if(null != connection){
			connection.reset();
		}
	}

	@Override
	public void onRelease() {
		serviceName = null;
		reset();
		if (null != responseContent) {
			responseContent.onRelease();
		}
		if(null != connection){
			connection.onRelease();
		}
		
		// Nulling the builder means this instance cannot build a reply again after release.
		builder = null;
		cacheKey = null;
	}


	class CryptVerify {

		private void setupParams() {

			try {
				// The verify digest must be put into secureParams before they are encrypted, so
				// that it travels inside "_s".
				putVerifyMd5ToSercureParams(getAllParamVerifyString());
				putPostParams("_s", cryptSecureParams());

			} catch (Exception e) {
				// A failure here is only printed, and the request is still sent without "_s".
				e.printStackTrace();
			}
		}

		/**
		 * Builds "<prefix>:<serviceName>{k=v;...}" over the merged GET, POST and secure parameters
		 * plus deviceToken, with keys sorted. For example, a=1 and b=2 give
		 * "...{a=1;b=2;deviceToken=...;}" if none is in Consts.keys. The result is the last four
		 * hex characters of its MD5.
		 */
		private String getAllParamVerifyString() {

			StringBuilder cryptString = new StringBuilder("VERIFY_SECRET_PLACEHOLDER" + ":" + serviceName + "{");
			try {
				Map<String, Object> paramsMap = new HashMap<String, Object>();

				if (null != getParams && getParams.size() > 0) {
					paramsMap.putAll(getParams);
				}

				if (null != postParams && postParams.size() > 0) {
					paramsMap.putAll(postParams);
				}

				// Merge order means a secure value overrides a POST value, which overrides a GET
				// value under the same key.
				if (null != secureParams && secureParams.size() > 0) {
					paramsMap.putAll(secureParams);
				}
				paramsMap.put("deviceToken", Eutils.getDeviceId());

				if (paramsMap.size() > 0) {

					removeEntrysByKeysFromMap(Consts.keys, paramsMap);

					List<String> keys = new ArrayList<String>();
					keys.addAll(paramsMap.keySet());
					Collections.sort(keys);
					for (String key : keys) {
						// Null values and arrays are left out of the signed string, and HashMap
						// values are rendered with formatOptions.
						if (paramsMap.get(key) == null
								|| paramsMap.get(key).getClass().isArray())
							continue;
						Object o = paramsMap.get(key);
						if (o != null && o instanceof HashMap<?, ?>) {
							@SuppressWarnings("unchecked")
							HashMap<String, Object> temp = (HashMap<String, Object>) o;
							o = formatOptions(temp);
						}
						cryptString.append(key + "=" + o + ";");
					}

					cryptString.append(cryptString.length() > 0 ? "}" : "");
					keys.clear();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			UtilLog.i("VerifyMd5:", getVerifyMd5Last4(cryptString.toString()));

			return getVerifyMd5Last4(cryptString.toString());
		}

		private void putVerifyMd5ToSercureParams(String md5) {

			if (md5 != null) {
				if (secureParams == null) {
					secureParams = new HashMap<String, Object>();
				}
				secureParams.put("verify", md5);
			}
		}

		private String cryptSecureParams() throws UnsupportedEncodingException {
			if (secureParams == null) {
				secureParams = new HashMap<String, Object>();
			}
			// requestTime is in whole seconds, e.g. 12345678 ms gives "12345"; it is added to the
			// map before encryption.
			secureParams.put("requestTime", (System.currentTimeMillis() / 1000) + "");

			Gson gsonLog = new Gson();
			
			byte[] cryparamsbyt = AzDGCrypt.encrypt(gsonLog.toJson(secureParams), 
					"ENCRYPT_KEY_PLACEHOLDER", "utf-8").getBytes();

			UtilLog.i("cryptSercure", new String(cryparamsbyt, "utf-8"));
			
			Gson gson = new Gson();

			byte[] byts = AzDGCrypt.encrypt(gson.toJson(secureParams),"ENCRYPT_KEY_PLACEHOLDER", "utf-8").getBytes();

			return new String(byts, "utf-8");
		}

		private void removeEntrysByKeysFromMap(String[] keys, Map<String, Object> maps) {

			if (keys == null || keys.length == 0 || maps == null || maps.size() == 0)
				return;

			for (String key : keys) {
				maps.remove(key);
			}
		}

		/**
		 * Keeps only the final four characters of the MD5 string as the verify value.
		 */
		private String getVerifyMd5Last4(String cryptString) {
			String temp = Md5.getMD5Str(cryptString);
			return temp.substring(temp.length() - 4);
		}

		/**
		 * Renders a map as "[k=v,k=v]": index==size leaves out the comma after the last entry, so
		 * {x=1,y=2} gives "[x=1,y=2]" and an empty map gives "[]".
		 */
		private String formatOptions(Map<?, ?> map) {

			StringBuilder builder = new StringBuilder("[");
			if (map != null && map.size() > 0) {
				int size = map.size();
				int index = 0;
				for (Map.Entry<?, ?> entry : map.entrySet()) {
					index++;
					builder.append(entry.getKey().toString()
							+ "="
							+ entry.getValue().toString()
							+ (index == size ? "" : ","));
				}
			}
			builder.append("]");
			return builder.toString();
		}
	}
}
