/*
 * Downloads a URL to a file through OkHttp and reports start, progress, failure and completion to
 * a listener through the main-looper DispatchHandler. One process-wide instance, created lazily by
 * the Inner holder class, maps each Task to its listener. Tasks compare by URL, so each URL has at
 * most one entry. Bytes go to the task's temporary file and are moved to the target only when the
 * stream ends with the expected length. Every failure goes through dispatchFailed, which posts an
 * error code and deletes the temporary file.
 */
package com.selvotec.libs.downloader;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ixnodor.agent.app.mobile.okhttp3.Okhttp3Injector;
import com.selvotec.libs.http.HttpClientUtil;
import com.selvotec.patient.libs.utils.FileUtils;
import com.selvotec.patient.libs.utils.IOUtils;
import com.selvotec.libs.utils.Str;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class FileDownloader {

    private static final String TAG = FileDownloader.class.getSimpleName();

    /**
     * 任务
     */
    private final HashMap<Task, DownloadListener> mTask = new HashMap<Task, DownloadListener>();

    /**
     * 主线程Handler
     */
    private final DispatchHandler mMainLooperHandler;

    /**
     * 获取当前对象
     *
     * @return
     */
    public static FileDownloader getInstance() {
        return Inner.instance;
    }

    /**
     * The handler shares mTask, so entries it removes after completion or failure disappear here
     * as well.
     */
    private FileDownloader() {
        mMainLooperHandler = new DispatchHandler(mTask);
    }

    /**
     * 下载
     *
     * @param url
     * @param file
     */
    @Deprecated
    public final void download(@NonNull String url, String md5,
                               @NonNull File file, DownloadListener listener) {
        // The md5 argument is ignored, and the download runs without a checksum step.
        download(url, file, listener);
    }

    /**
     * 下载
     *
     * @param url
     * @param file
     */
    public final void download(@NonNull String url,
                               @NonNull File file, DownloadListener listener) {
        Task task = new Task(url, file);
        download(task, listener);
    }

    /**
     * 绑定监听器
     *
     * @param url
     */
    public boolean bindListener(@NonNull String url, DownloadListener listener) {
        // Replaces the listener on the entry with a matching URL. Events that are still queued
        // then go to the new listener as well. Returns false once the task has finished and been
        // removed.
        for (Map.Entry<Task, DownloadListener> entry : mTask.entrySet()) {
            if (Str.isEquals(url, entry.getKey().url)) {
                mTask.put(entry.getKey(), listener);
                return true;
            }
        }
        return false;
    }

    /**
     * 取消
     *
     * @param url
     */
    public void cancel(@NonNull String url) {
        if (!mTask.isEmpty()) {
            Iterator<Map.Entry<Task, DownloadListener>> iterator = mTask.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<Task, DownloadListener> entry = iterator.next();
                Task task = entry.getKey();
                // Only sets the flag. The flag is read only inside the read loop, and the entry
                // stays until the resulting failure is handled.
                if (task.url.equals(url)) {
                    task.cancel();
                    break;
                }
            }
        }
    }

    /**
     * 取消所有
     */
    public void cancelAll() {
        if (!mTask.isEmpty()) {
            Iterator<Map.Entry<Task, DownloadListener>> iterator = mTask.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<Task, DownloadListener> entry = iterator.next();
                Task task = entry.getKey();
                // Flags every entry; entries are removed later by the handler, not here.
                task.cancel();
            }
        }
    }

    /**
     * 下载
     *
     * @param task
     * @param listener
     */
    private void download(@NonNull final Task task,
                          final DownloadListener listener) {
        // get() returns null both for an absent task and for one registered with a null listener;
        // in the second case a new request starts for the same URL.
        if (mTask.get(task) != null) {
            mTask.put(task, listener);
        } else {
            mTask.put(task, listener);
            // Start is posted before the storage check, so the listener sees onStart even when the
            // task fails at once with ERROR_CODE_NOT_MOUNTED.
            mMainLooperHandler.dispatchStart(task);
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                dispatchFailed(task, DownloadListener.ERROR_CODE_NOT_MOUNTED);
            } else {
                FileUtils.mkdirs(task.temporaryFile);
                FileUtils.deleteFile(task.temporaryFile);
                Request request = new Request.Builder().url(task.url).build();
                Okhttp3Injector.newCall(HttpClientUtil.getInstance().getHttpClient(), request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        dispatchFailed(task, DownloadListener.ERROR_CODE_HTTP_FAILED);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        BufferedSink sink = null;
                        try {
                            int code = response.code();
                            // Only status 200 is read; any other code closes the response and
                            // fails with ERROR_CODE_HTTP_RESPONSE_FAILED.
                            if (code == HttpURLConnection.HTTP_OK) {
                                long current = 0;
                                ResponseBody body = response.body();
                                long total = body.contentLength();
                                BufferedSource source = body.source();
                                sink = Okio.buffer(Okio.sink(task.temporaryFile));
                                Buffer buffer = sink.buffer();
                                long len;
                                // Each read moves up to 8192 bytes into the sink's buffer, and
                                // emit() writes them to the file, so about one chunk is held at a
                                // time. A return of -1 marks the end of the stream.
                                while ((len = source.read(buffer, 8192)) != -1) {
                                    sink.emit();
                                    current += len;
                                    // The check comes after the chunk is written and counted, so a
                                    // cancelled download stops after at most one more chunk.
                                    if (task.isCancel()) {
                                        IOUtils.safeClose(sink);
                                        IOUtils.safeClose(source);
                                        dispatchFailed(task, DownloadListener.ERROR_CODE_CANCELED);
                                        return;
                                    }
                                    // total and current are cast to int for the message args, so
                                    // sizes above 2147483647 bytes do not arrive intact; total is
                                    // -1 when the server gives no length.
                                    mMainLooperHandler.dispatchProgress(task, (int) total, (int) current);
                                }
                                sink.flush();
                                IOUtils.safeClose(sink);
                                IOUtils.safeClose(source);
                                // An unknown length (-1) is accepted as it is; otherwise the bytes
                                // read must match. For example, total 1000 with current 1000 moves
                                // the file, while current 900 fails.
                                if (!(total == -1 || total == current)) {
                                    Log.i(TAG, "文件下载 文件大小校验失败");
                                    dispatchFailed(task, DownloadListener.ERROR_CODE_HTTP_RESPONSE_FAILED);
                                } else {
                                    FileUtils.move(task.temporaryFile, task.file);
                                    mMainLooperHandler.dispatchCompleted(task);
                                }
                            } else {
                                Log.i(TAG, "下载失败 code = " + code);
                                response.close();
                                dispatchFailed(task, DownloadListener.ERROR_CODE_HTTP_RESPONSE_FAILED);
                            }
                        } catch (final Exception e) {
                            if (sink != null) {
                                IOUtils.safeClose(sink);
                            }
                            response.close();
                            dispatchFailed(task, DownloadListener.ERROR_CODE_HTTP_RESPONSE_FAILED);
                        }
                    }
                });
            }
        }
    }

    /**
     * 失败
     *
     * @param task
     * @param errorCode
     */
    private void dispatchFailed(Task task, int errorCode) {
        mMainLooperHandler.dispatchFailed(task, errorCode);
        FileUtils.deleteFile(task.temporaryFile);
    }

    /**
     * 内部类
     */
    private static class Inner {

        private static final FileDownloader instance = new FileDownloader();
    }
}
