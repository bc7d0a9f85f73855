/*
 * Uploads queued photo and audio files one at a time. The add calls queue tasks, and start reports
 * the task count and calls next. next removes the head task, records its path and sends it. The
 * shared callback decides success or failure from the response, and postSuccess or postFailed then
 * call next again until the queue is empty and onEnd is reported. Listener calls are posted to the
 * main looper, while queue handling runs on the thread that calls start or runs the request
 * callback.
 */
package com.selvotec.android.utils.uploader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UploaderManagerImpl extends UploaderManager {

    private List<BaseTask> mTasks = null;
    /**
     * Success needs a response with errorCode 0 and a non-null content; anything else, including a
     * null response, counts as a failure for the file being sent. The cast relies on the request
     * having been built with AttachmentEntity as its class.
     */
    private final RequestCallback mHttpResponseListener = new RequestCallback() {
        @Override
        public void onReceived(long requestId, BaseRequest request, ResponseEntity baseRo) {
            if (baseRo != null && baseRo.errorCode == 0) {
                AttachmentEntity attach = (AttachmentEntity) baseRo;
                if (attach.content == null) {
                    // 虽然请求成功且错误码正确，但是返回的文件ID竟然是空的？
                    // should never happen.
                    postFailed(mUploadingFilePath);
                } else {
                    postSuccess(mUploadingFilePath, attach.content.attachmentId, attach.content.thumbnailUrl, attach.content.url);
                }
            } else {
                postFailed(mUploadingFilePath);
            }
        }
    };
    /**
     * Set by next and read by the response callback to name the file in listener calls. It holds
     * only one path, so it names the right file only while a single upload is in flight.
     */
    private String mUploadingFilePath;
    private UploaderStatusListener mListener = null;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected UploaderManagerImpl() {
        super();
    }

    /**
     * Drops queued tasks and the listener. A response still in flight then finds an empty queue
     * and no listener, so nothing further is uploaded or reported.
     */
    @Override
    public void release() {
        if (mTasks != null) {
            mTasks.clear();
        }
        mTasks = new ArrayList<>();
        mListener = null;
    }

    @Override
    public void addPhoto(String filePath) {
        // Creates the queue on first use. Duplicate paths are queued again and uploaded twice.
        if (mTasks == null) {
            mTasks = new ArrayList<>();
        }
        mTasks.add(new PhotoTask(filePath));
    }

    @Override
    public void addPhoto(String filePath, HashMap<String, String> params, String url) {
        if (mTasks == null) {
            mTasks = new ArrayList<>();
        }
        mTasks.add(new PhotoTask(filePath, params, url));
    }

    @Override
    public void addAudio(String filePath, String formatedTime) {
        if (mTasks == null) {
            mTasks = new ArrayList<>();
        }
        mTasks.add(new AudioTask(filePath, formatedTime));
    }

    @Override
    public void start(final UploaderStatusListener listener) {
        mListener = listener;

        // With nothing queued, only onEnd is posted, without onStart.
        if (mTasks == null || mTasks.isEmpty()) {
            postEnd();
            return;
        }
        postStart(mTasks.size());
        next();
    }

    private void postStart(final int count) {
        // With no listener nothing is posted; start() still advances the queue.
        if (mHandler == null || mListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mListener.onStart(count);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    private void postEnd() {
        if (mHandler == null || mListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mListener.onEnd();
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    private void postSuccess(final String filePath, final String attachId,final String thumbnail,final String url) {
        if (mHandler == null || mListener == null) {
            next();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mListener.onSuccess(filePath, attachId,thumbnail,url);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });

        // next runs right after the listener call is posted, not after it has run, so the next
        // upload can begin before the listener has seen this result.
        next();
    }

    private void postFailed(final String filePath) {
        if (mHandler == null || mListener == null) {
            next();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mListener.onFailed(filePath);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });

        next();
    }

    private void next() {
        if (mTasks == null || mTasks.isEmpty()) {
            postEnd();
        } else {
            // Takes tasks from the front, so files go out in the order they were added.
            BaseTask task = mTasks.remove(0);
            mUploadingFilePath = task.path;
            upload(task);
        }
    }

    /**
     * Every upload targets "main_uploadAttachForBingli" unless a photo task carries a non-empty
     * url, which then replaces the api. The result is parsed into AttachmentEntity and answered
     * through the shared callback; next does not use the returned value.
     */
    private long upload(BaseTask task) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("main_uploadAttachForBingli");
        builder.clazz(AttachmentEntity.class);

        if (task instanceof PhotoTask) {
            // 图片
            PhotoTask photoTask = (PhotoTask) task;
            builder.addFile("image/*", new File(photoTask.path));

            // Extra photo parameters are copied as plain request fields; a null or empty map adds
            // none.
            if (photoTask.params != null && !photoTask.params.isEmpty()) {
                for (Map.Entry<String, String> entry : photoTask.params.entrySet()) {
                    builder.put(entry.getKey(), entry.getValue());
                }

            }
            if(!TextUtils.isEmpty(photoTask.url)){
                builder.api(photoTask.url);
            }
        } else if (task instanceof AudioTask) {
            // 音频
            builder.addFile("sound/*", new File(task.path));
            // Audio sends its time string as the "options[time]" field next to the file.
            builder.put("options[time]", ((AudioTask) task).time);
        }

        builder.callback(mHttpResponseListener);
        return builder.request();
    }

    /**
     * Queue entry holding the file path; subclasses add the request data for each type.
     */
    private static class BaseTask {
        protected final String path;

        private BaseTask(String path) {
            super();
            this.path = path;
        }

    }

    private static class PhotoTask extends BaseTask {

        private HashMap<String, String> params;
        private String url;

        private PhotoTask(String path) {
            super(path);
        }

        private PhotoTask(String path, HashMap<String, String> params, String url) {
            super(path);
            this.params = params;
            this.url = url;
        }
    }

    private static class AudioTask extends BaseTask {
        private final String time;

        private AudioTask(String path, String time) {
            super(path);
            this.time = time;
        }
    }

    /**
     * Response shape for an upload: content carries the attachment id and the URLs passed to
     * onSuccess, while userId is parsed but not passed on.
     */
    private static class AttachmentEntity extends ResponseEntity {
        public Attachment content;

        private static class Attachment {
            public String userId;
            public String attachmentId;
            public String url;
            public String thumbnailUrl;
        }
    }
}
