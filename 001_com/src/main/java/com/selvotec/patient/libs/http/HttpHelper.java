/*
 * Sends each BaseRequest as an asynchronous OkHttp POST and routes the outcome back to the
 * RequestCallback registered for it. post stores the request-to-callback pair in a shared map and
 * then calls enqueue. enqueue builds the URL, headers and form or multipart body, and hands the
 * call to OkHttp with this singleton as the Callback. onFailure and onResponse find the pair again
 * through the request tag and remove it. They then post either a failure or the response body to
 * the handler, so callbacks run on the looper captured when the singleton was created.
 */
package com.selvotec.patient.libs.http;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.okhttp3.Okhttp3Injector;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.selvotec.patient.libs.http.RequestCallback.ErrorCode.ERROR_CODE_IO_EXCEPTION;
import static com.selvotec.patient.libs.http.RequestCallback.ErrorCode.ERROR_CODE_RESPONSE_BODY_EMPTY;
import static com.selvotec.patient.libs.http.RequestCallback.ErrorCode.ERROR_CODE_STATUS_CODE_NOT_200;
import static com.selvotec.patient.libs.http.RequestCallback.ErrorMessage.ERROR_MSG_NET;
import static com.selvotec.patient.libs.http.RequestCallback.ErrorMessage.ERROR_MSG_SERVER_OR_NET;

final class HttpHelper implements Callback {
	private static final String TAG = HttpHelper.class.getSimpleName();
	/**
	 * Pending requests keyed by BaseRequest. Every access synchronizes on the map itself, because
	 * post runs on the caller's thread while the OkHttp callbacks run on worker threads. Entries
	 * are removed on completion, so each callback is looked up once.
	 */
	private final HashMap<BaseRequest, RequestCallback> mRequests = new HashMap<BaseRequest, RequestCallback>();
	/**
	 * Bound to the looper of the thread that first touches Inner, which is the first caller of
	 * post. That thread needs a Looper, and every callback is later delivered on it.
	 */
	private final Handler mDispatcherHandler = new Handler(Looper.myLooper());

	/**
	 * Holder idiom: the instance is created lazily and thread-safely on the first post.
	 */
	private static class Inner {
		private static final HttpHelper instance = new HttpHelper();
	}

	private HttpHelper() {
		super();
	}

	static String post(BaseRequest request, RequestCallback receiver) {
		synchronized (Inner.instance.mRequests) {
			// The callback is registered before the call is enqueued, so a fast response on
			// another thread already finds it.
			Inner.instance.mRequests.put(request, receiver);
		}
		Inner.instance.enqueue(request);
		return request.id;
	}

	private void enqueue(BaseRequest baseReq) {

		//
		// 接口地址
		//
		String url = "";
		BaseNetWorkConfig defConfig = HttpClientUtil.getInstance().getNetworkConfig();
		if (defConfig != null) {
			url += defConfig.getBaseURL();
		}
		url += baseReq.api;
		// The request id is appended as the ck query parameter: with base URL B, api A and id 7
		// the URL becomes BA?ck=7. A null config leaves only the api path.
		url = url + "?ck=" + baseReq.id;
		//
		// 请求头
		//
		Request.Builder b = new Request.Builder();
		// The tag carries the BaseRequest back to onFailure and onResponse, which use it as the
		// map key.
		b.tag(baseReq);
		b.url(url);
		HashMap<String, String> headers = baseReq.headers();
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				b.addHeader(entry.getKey(), entry.getValue());
			}
		}
		//
		// 参数集合
		//
		HashMap<String, String> params = new HashMap<String, String>();
		if (defConfig != null) {
			defConfig.onPutParams(params);
		}
		// Config defaults go in first, so a request parameter with the same key overrides the
		// default.
		params.putAll(baseReq.params());
		//
		// FormBody或MultipartBody
		//
		RequestBody body;
		HashMap<File, String> files = baseReq.files();
		if (files != null && !files.isEmpty()) {
			MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (value == null) {
					value = "";
				}
				multiBuilder.addFormDataPart(key, value);
			}

			for (Map.Entry<File, String> entry : files.entrySet()) {
				File file = entry.getKey();
				String mediaType = entry.getValue();
				RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), file);
				String paramKey = file.getName();
				// Every file goes under the same part name, content, with its file name as the
				// filename and the map value as its media type.
				multiBuilder.addFormDataPart("content", paramKey, requestBody);
			}
			body = multiBuilder.build();
		} else {
			FormBody.Builder formBuilder = new FormBody.Builder();
			for (String key : params.keySet()) {
				String value = params.get(key);
				// FormBody rejects null values, so nulls are sent as empty strings, as in the
				// multipart branch above.
				if (value == null) {
					value = "";
				}
				formBuilder.add(key, value);
			}
			body = formBuilder.build();
		}
		b.post(body);
		Request okReq = b.build();
		Call call = Okhttp3Injector.newCall(HttpClientUtil.getInstance().getHttpClient(), okReq);
		call.enqueue(this);
	}

	@Override
	public void onFailure(@NonNull final Call call, IOException e) {
		final Request req = call.request();
		if (req.tag() instanceof BaseRequest) {
			BaseRequest baseReq = (BaseRequest) req.tag();
			RequestCallback callback;
			synchronized (mRequests) {
				callback = mRequests.remove(baseReq);
			}
			dispatchFailed(baseReq, callback, ERROR_CODE_IO_EXCEPTION, ERROR_MSG_NET);
		}
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public void onResponse(@NonNull final Call call, Response response) throws IOException {
		final Request req = call.request();
		if (req.tag() instanceof BaseRequest) {
			BaseRequest baseReq = (BaseRequest) req.tag();
            final RequestCallback callback;
			synchronized (mRequests) {
				callback = mRequests.remove(baseReq);
			}
			// Only exactly 200 counts as success. Any other status, including other 2xx codes,
			// closes the response and reports a failure.
			if (response.code() != 200) {
				response.close();
				dispatchFailed(baseReq, callback, ERROR_CODE_STATUS_CODE_NOT_200, ERROR_MSG_SERVER_OR_NET);
			} else {
				final String body;
				try {
					// string() reads the whole body; a read error is reported as a network
					// failure.
					body = response.body().string();
				} catch (IOException e) {
					dispatchFailed(baseReq, callback, ERROR_CODE_IO_EXCEPTION, ERROR_MSG_NET);
					return;
				}
				if (TextUtils.isEmpty(body)) {
					dispatchFailed(baseReq, callback, ERROR_CODE_RESPONSE_BODY_EMPTY, ERROR_MSG_SERVER_OR_NET);
				} else {
                    final BaseRequest request = baseReq;
                    // Parsing and delivery to the callback run on the handler's looper. An
                    // exception escaping there is printed, not reported.
                    mDispatcherHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            try {
                                callback.performResponse(request, body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        }
                    });
				}
			}
		}
	}

	/**
	 * Posts the failure to the handler's thread, so failures arrive on the same looper as
	 * successes.
	 */
	private void dispatchFailed(@NonNull final BaseRequest request, @NonNull final RequestCallback callback, final int errorCode,
	                            final String errorMessage) {
		mDispatcherHandler.post(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				callback.performFailed(request, errorCode, errorMessage);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}
}
