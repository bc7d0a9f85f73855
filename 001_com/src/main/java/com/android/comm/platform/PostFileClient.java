package com.android.comm.platform;

import com.selvotec.base.entity.ResponseEntity;
import com.android.comm.protool.Release;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.OldHttpParamUtils;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.http.HostManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 弃用
 *
 * @deprecated
 */
@Deprecated
public class PostFileClient extends StringCallback implements Release {

    private Map<String, Object> postParams;

    private Map<String, Object> secureParams;

    private HttpClient.RequestCallBack callBack;

    private String actionName = "uploadAttachment";


    private PostFileProgress fileProgress;

    private File postFile;

    public void setFileProgress(PostFileProgress fileProgress) {
        this.fileProgress = fileProgress;
    }

    public void setCallBack(HttpClient.RequestCallBack callBack) {
        this.callBack = callBack;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Unlike HttpClient, null keys and values are stored here; null values are later left out of
     * the signed string.
     */
    public void setPostParam(String key, Object value) {
        if (postParams == null)
            postParams = new HashMap<String, Object>();

        postParams.put(key, value);
    }

    /**
     * A missing, empty or non-regular file is ignored, and any file accepted earlier stays set.
     */
    public void setPostFile(File file) {
        if (checkFile(file)) {
            this.postFile = file;
        }
    }

    private boolean checkFile(File path) {
        boolean isExist = (path != null && path.exists() && path.isFile() && path
                .length() > 0);
        if (isExist) {
            UtilLog.i("PostFIle", path.getAbsolutePath());
        }
        return isExist;
    }


    /**
     * upload a img
     *
     * @deprecated
     */
    @Deprecated
    public void asyncPost() {
        try {
            // The empty service name still yields the serialization prefix and "{", and the null
            // get params leave only the post and secure maps in the digest.
            String verify = CryptVerify.cryptParams("", null, postParams,
                    secureParams);
            if (postParams == null)
                postParams = new HashMap<String, Object>();
            postParams.put("_s", verify);
            // The file is checked again at send time; if it has vanished or become empty, nothing
            // is posted and no callback fires.
            if (checkFile(postFile)) {
                OkHttpClientManager.postAsynFile(getUrl(), OldHttpParamUtils.conversionParams(postParams), postFile, "image/*", this);
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    private String getUrl() {
        return HostManager.mobileApi() + actionName + "?" + HttpClient.getAppExtendUrl();
    }


    @Override
    public void onRelease() {
        // callBack and actionName are kept.
        postFile = null;
        fileProgress = null;
        if (postParams != null)
            postParams.clear();
    }

    public void cancel() {
    }


    public interface PostFileProgress {
        void onPregress(int count);
    }

    /**
     * Errors are swallowed here, so the RequestCallBack hears nothing on failure.
     */
    @Override
    public void onError(String s, int i) {

    }

    @Override
    public void inProgress(float progress) {
        // The cast truncates, e.g. 0.456 becomes 45.
        if (fileProgress != null)
            fileProgress.onPregress((int) (progress * 100));
    }

    @Override
    public void onResponse(String s) {
        ResponseEntity entity = ResponseEntity.parse(s);
        // callBack is used without a null check and whatever the error code, so setCallBack must
        // be called before the response arrives.
        callBack.onEntityCallback(actionName, entity.getErrorCode(), entity.getErrMsg(), entity.getEntity());
    }
}
