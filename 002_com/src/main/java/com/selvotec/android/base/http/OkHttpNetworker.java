package com.selvotec.android.base.http;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.okhttp.OkHttpUtils;
import com.selvotec.android.base.okhttp.builder.PostFormBuilder;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.HostManager;
import com.selvotec.libs.http.HttpClientUtil;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.android.base.app.AppConfig;
import com.selvotec.libs.utils.Installation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NetWorker of HttpHelper. A plain request goes through the app's APIRequest (host from
 * HostManager, common fields, error codes 800/999999 handled there); a request with files is a
 * multipart POST to the same base URL. Either way the reply text, or a failure envelope with the
 * transport code and message, is dispatched back under the request id.
 */
public class OkHttpNetworker implements NetWorker {

    private static final String TAG = "OkHttpNetworker";

    /**
     * Puts the fields that every request of the app carries: client, device and user.
     */
    public static void addPublicParams(Map<String, String> params) {
        params.put("api", "1.2");
        params.put("deviceToken", Installation.id(SelvotecApplication.getAppContext()));
        params.put("m", Build.MODEL);
        params.put("os", "android");
        params.put("sv", Build.VERSION.RELEASE);
        params.put("app", "p");
        params.put("v", "6.6.2");
        params.put("s", AppConfig.getChannelTag());
        params.put("n", AppConfig.getNetworkType());
        params.put("p", AppConfig.getCellularType());
        params.put("di", AppConfig.getDeviceIMEI());
        params.put("userId", "" + User.newInstance().getUserId());
        params.put("currentUserId", "" + User.newInstance().getUserId());
        params.put("_t", User.newInstance().getCertificateToken());
    }

    @Override
    public void doRequest(final long id, String api, Map<String, String> params, Map<String, String> headers,
            List<PostFormBuilder.FileInput> files) {
        if (files != null && !files.isEmpty()) {
            HashMap<String, String> form = new HashMap<>();
            addPublicParams(form);
            form.putAll(params);
            OkHttpUtils.post().url(getBaseURL() + api).headers(headers).params(form).addFiles(files).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response) {
                            HttpHelper.getInstance().dispatch(id, response);
                        }

                        @Override
                        public void onError(String message, int errorCode) {
                            dispatchFailure(id, errorCode, message);
                        }
                    });
            return;
        }
        // The reply text as it came, so that an answer with the server's own error code reaches the
        // callers whole (they read its content too).
        final String[] reply = new String[1];
        RequestCallbackV3<StringResponseEntity> callback = new RequestCallbackV3<StringResponseEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull StringResponseEntity entity) {
                HttpHelper.getInstance().dispatch(id, entity.stringContent);
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                if (reply[0] != null) {
                    HttpHelper.getInstance().dispatch(id, reply[0]);
                } else {
                    dispatchFailure(id, errorCode, errorMessage);
                }
            }

            @NonNull
            @Override
            public Class<StringResponseEntity> getClazz() {
                return StringResponseEntity.class;
            }
        };
        HttpClientUtil.getInstance().enqueue(new APIRequest(api, params, new HashMap<String, String>(), headers, callback) {
            @Override
            protected void setResult(int code, String msg) {
                if (code == 0) {
                    reply[0] = msg;
                }
                super.setResult(code, msg);
            }
        });
    }

    private static void dispatchFailure(long id, int errorCode, String msg) {
        ResponseEntity failure = new ResponseEntity();
        failure.errorCode = errorCode;
        failure.msg = msg;
        HttpHelper.getInstance().dispatch(id, new Gson().toJson(failure));
    }

    @Override
    public void onResponseException(Exception e) {
        UtilLog.e(TAG, "callback failed: " + e, e);
    }

    @Override
    public String getBaseURL() {
        return HostManager.patientApi();
    }
}
