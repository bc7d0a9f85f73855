package com.selvotec.libs.uploader;

import com.selvotec.libs.http.HttpClientUtil;
import com.selvotec.libs.http.RequestCallbackV3;

import java.io.File;
import java.util.HashMap;

/**
 * One file upload of a MultiFileUploader: a FileRequest built by its own Builder.
 */
public class UploaderRequest extends FileRequest {

    public UploaderRequest(String api, HashMap<String, String> params, HashMap<String, String> publicParams, HashMap<String, String> get, HashMap<File, String> files, RequestCallbackV3 callback) {
        super(api, params, publicParams, get, files, callback);
    }

    public static class Builder extends FileRequest.Builder {

        @Override
        public String request(FileRequestCallback callback) {
            UploaderRequest request = new UploaderRequest(api, params, gets, headers, files, callback);
            return HttpClientUtil.getInstance().enqueue(request);
        }
    }
}
