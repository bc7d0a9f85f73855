/*
 * Static facade with two request paths. Form posts go through RequestBuilder, and their
 * RequestCallbackV3 results are relayed to a StringCallback. Downloads and file uploads are built
 * as OkHttpUtils RequestCall objects; a timeout of 0 is replaced by DEFAULT_MILLISECONDS for
 * connect, read and write alike. Static entry points reach the private builders through the holder
 * singleton, and tagged OkHttpUtils calls can later be cancelled by tag.
 */
package com.selvotec.android.base.okhttp;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.http.StringResponseEntity;
import com.selvotec.android.base.okhttp.builder.PostFormBuilder;
import com.selvotec.android.base.okhttp.callback.FileCallBack;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.base.okhttp.request.RequestCall;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OkHttpClientManager {

	/**
	 * 300s默认超时
	 */
	private static final long DEFAULT_MILLISECONDS = 300000;

	private OkHttpClientManager() {
	}

    /**
     * The JVM initialises this holder class only when getInstance first touches it, so the single
     * instance is created lazily and only once.
     */
    private static class Inner {
        private static final OkHttpClientManager instance = new OkHttpClientManager();
    }

    public static OkHttpClientManager getInstance()
    {
        return Inner.instance;
    }

    /**
     * 异步的Post请求
     */
    public static void postAsyn(String url, Map<String, String> params,
            final StringCallback callback) {
        RequestBuilder builder = new RequestBuilder();
        Uri uri = Uri.parse(url);
        String prefix = uri.getPathSegments().get(0);
        if (Str.isEquals("mobileapi", prefix)) {
            builder.mobileApi(true);
        }

        // Only the last segment becomes the api name: "login" in that example, with "user" not
        // passed on.
        String uriPath = uri.getLastPathSegment();
        builder.api(uriPath);

        // URL query values go to builder.get and params go to builder.put. For a repeated query
        // name, getQueryParameter returns only its first value.
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            String value = uri.getQueryParameter(name);
            builder.get(name, value);
        }

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
        }

        // Bridges the builder's typed callback: success hands over the entity's stringContent, and
        // failure forwards the code with a message that may be null. getClazz tells the builder
        // which entity class to produce.
        builder.request(new RequestCallbackV3<StringResponseEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request,
                    @NonNull StringResponseEntity entity) {
                callback.onResponse(entity.stringContent);
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int code,
                    @Nullable String msg) {
                callback.onError(msg, code);
            }

            @Override
            @NonNull
            public Class<StringResponseEntity> getClazz() {
                return StringResponseEntity.class;
            }
        });
    }

    /**
     * 异步的Post请求; the request builder carries no tag, so such a call is not cancelled by tag.
     */
    public static void postAsyn(String url, Map<String, String> params, Object tag,
            final StringCallback callback) {
        postAsyn(url, params, callback);
    }

    //region downloadFile
    /**
     * 下载文件
     * DEFAULT_MILLISECONDS
     */
    public static void downloadFile(String url, FileCallBack callback) {
        UtilLog.i("API     " + url);
        // A fresh Object is used as the tag, which no caller holds, so cancelTag cannot single
        // this download out. Passing 0 selects the 300000 ms default.
        getInstance()._downloadFile(url, new Object(), 0).execute(callback);
    }

    /**
     * 下载文件
     *
     * @param tag 同cancelTag(Object tag)
     */
    public static void downloadFile(String url, Object tag,
            FileCallBack callback) {
        UtilLog.i("API     " + url);
        getInstance()._downloadFile(url, tag, 0).execute(callback);
    }

    /**
     * 下载文件
     * DEFAULT_MILLISECONDS
     *
     * @param tag 同cancelTag(Object tag)
     */
    private RequestCall _downloadFile(String url, Object tag,
            long milliseconds) {
        // Only exactly 0 means "use the default"; any other value is applied unchanged.
        if (milliseconds == 0) {
            milliseconds = DEFAULT_MILLISECONDS;
        }
        // Unlike the upload builders, this GET adds no Constans headers.
        RequestCall request = OkHttpUtils.get().tag(tag).url(url).build()
                .connTimeOut(milliseconds).readTimeOut(milliseconds).writeTimeOut(
                        milliseconds);

        return request;

    }
    //endregion

    //region postFile
    /**
     * 异步提交文件
     * DEFAULT_MILLISECONDS
     *
     * @param fileType 提交的文件的文件类型
     */
    public static void postAsynFile(String url, Map<String, String> params,
            File file, String fileType, StringCallback callback) {
        // As with downloadFile, a fresh Object tag leaves this upload unreachable by cancelTag.
        postAsynFile(url, params, file, fileType, new Object(), callback);
    }

    /**
     * 异步提交文件
     * DEFAULT_MILLISECONDS
     *
     * @param fileType 提交的文件的文件类型
     */
    public static void postAsynFile(String url, Map<String, String> params,
            File file, String fileType, Object tag, StringCallback callback) {
        getInstance()._postFile(url, params, file, fileType, tag, 0).execute(
                callback);
    }

    /**
     * 异步提交多个文件
     * DEFAULT_MILLISECONDS
     *
     * @param files 必传的参数
     */
    @Deprecated
    public static void postAsynFiles(String url, Map<String, String> params,
            List<PostFormBuilder.FileInput> files, Object tag,
            StringCallback callback) {
        // Timeout 0 falls back to DEFAULT_MILLISECONDS inside _postFiles.
        getInstance()._postFiles(url, params, files, tag, 0).execute(callback);

    }

    /**
     * 异步提交多个文件
     * 超时为0时使用DEFAULT_MILLISECONDS
     */
    @Deprecated
    public static void postAsynFiles(String url, Map<String, String> params,
            List<PostFormBuilder.FileInput> file, Object tag,
            StringCallback callback, long milliseconds) {
        getInstance()._postFiles(url, params, file, tag, milliseconds).execute(
                callback);
    }

    /**
     * 超时为0时使用DEFAULT_MILLISECONDS
     */
    private RequestCall _postFile(String url, Map<String, String> params,
            File file, String fileType, Object tag, long milliseconds) {

        if (milliseconds == 0) {
            milliseconds = DEFAULT_MILLISECONDS;
        }

        // The file is sent as the multipart field "content" with the given fileType, together with
        // the shared Constans headers and the text params.
        RequestCall builder = OkHttpUtils.post().tag(tag)
                .headers(Constans.getHeader()).url(url).addFile(
                        "content", fileType, file).params(params).build();
        return builder.connTimeOut(milliseconds).readTimeOut(milliseconds)
                .writeTimeOut(milliseconds);
    }

    /**
     * 超时为0时使用DEFAULT_MILLISECONDS
     */
    private RequestCall _postFiles(String url, Map<String, String> params,
            List<PostFormBuilder.FileInput> fileInputs, Object tag,
            long milliseconds) {

        if (milliseconds == 0) {
            milliseconds = DEFAULT_MILLISECONDS;
        }

        // Each FileInput in the list is added as its own part; the headers and params are handled
        // as in _postFile.
        RequestCall builder = OkHttpUtils.post().tag(tag)
                .headers(Constans.getHeader()).url(url).addFiles(
                        fileInputs).params(params).build();
        return builder.connTimeOut(milliseconds).readTimeOut(milliseconds)
                .writeTimeOut(milliseconds);
    }
    //endregion

    public static void postAsynRequest(String name, Map<String, String> params, final StringCallback callback) {
        // The name is used directly as the api name, with no URL parsing, so no mobileApi flag or
        // query values are set.
        RequestBuilder builder = new RequestBuilder();
        builder.api(name);

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
        }

        builder.request(new RequestCallbackV3<StringResponseEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request,
                    @NonNull StringResponseEntity entity) {
                callback.onResponse(entity.stringContent);
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int code,
                    @Nullable String msg) {
                callback.onError(msg, code);
            }

            @Override
            @NonNull
            public Class<StringResponseEntity> getClazz() {
                return StringResponseEntity.class;
            }
        });

    }

    /**
     * 按照tag取消网络请求
     */
    public static void cancelTag(Object type) {
        // The tag is compared against tags given to OkHttpUtils builders, meaning the download and
        // upload calls above that were passed this same object.
        OkHttpUtils.getInstance().cancelTag(type);
    }

    public static void cancelAlltag() {
        OkHttpUtils.getInstance().cancelAllTag();
    }

}
