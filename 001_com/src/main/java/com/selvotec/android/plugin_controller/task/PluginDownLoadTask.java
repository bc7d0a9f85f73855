/*
 * Downloads one plugin package into a directory with resume support, then reports the result to a
 * callback. doInBackground looks for a leftover "<package>_<version>_.tmp" file and requests the
 * remaining bytes with an HTTP Range header. It appends them into the temp file and, after a full
 * read, renames that file to the final file name. pause, resume and stop are called from other
 * threads: pause and resume share a lock and a flag that the read loop waits on, and stop sets a
 * volatile flag that the loop checks after each read.
 */
package com.selvotec.android.plugin_controller.task;

import android.text.TextUtils;

import com.selvotec.android.base.modules.threadpool.ThreadPools;
import com.selvotec.android.plugin_controller.ExceptionReport;
import com.selvotec.android.plugin_controller.api.PluginUpdateApiResponseData.PluginUpdateData;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class PluginDownLoadTask extends SerialTask<Void, Void, Void> {

    public interface IDownLoadCallBack {
        public void onSuccess(PluginUpdateData updateData);

        public void onError(PluginUpdateData updateData);

    }

    private static final String TAG = "PluginDownLoadTask";

    /**
     * Monitor that the read loop waits on while paused; resume notifies through it.
     */
    private final Object mPauseLock = new Object();
    private final AtomicBoolean mPaused = new AtomicBoolean(false);

    PluginUpdateData mData;
    String mPath;
    private IDownLoadCallBack mCallBack;
    /**
     * Volatile so that a stop() from another thread is seen by the read loop; it is never cleared,
     * so a stopped task stays stopped.
     */
    private volatile boolean mIsStop = false;

    /**
     * An empty download directory is rejected up front; a null callBack only means no notification
     * is sent.
     */
    public PluginDownLoadTask(PluginUpdateData data, String path, IDownLoadCallBack callBack) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("download dir must not is empty");
        }
        this.mData = data;
        this.mPath = path;
        this.mCallBack = callBack;
    }

    private File creatCacheTmpFile(final PluginUpdateData data, String path) {
        File retFile = null;
        // The temp name is package, version and a trailing underscore: package "com.x" with
        // version 7 gives "com.x_7_.tmp", which getCacheTmpFile later splits apart again.
        String cacheTmpFileName = String.format("%s_%s_.tmp", data.packageName, data.versionCode);
        String cacheTmpFilePath = null;
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith("/")) {
                cacheTmpFilePath = path + cacheTmpFileName;
            } else {
                cacheTmpFilePath = path + "/" + cacheTmpFileName;
            }
            File parentFile = new File(path);
            // Returns null when the directory cannot be created, and doInBackground turns that
            // into an IOException.
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    ExceptionReport.report(new Throwable("mkdirs failed").fillInStackTrace());
                } else {
                    retFile = new File(cacheTmpFilePath);
                }
            } else {
                retFile = new File(cacheTmpFilePath);
            }
        }
        return retFile;
    }

    /**
     * Scans the download directory for this package's temp files. Older versions are deleted, a
     * file with the same version is returned for resuming, and newer ones are left alone. Returns
     * null if nothing matches or the directory cannot be listed.
     */
    private File getCacheTmpFile(final PluginUpdateData data) {
        File retFile = null;
        if (!TextUtils.isEmpty(mPath)) {
            File downLoadDir = new File(mPath);
            File[] cacheFiles = downLoadDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".tmp") && filename.startsWith(data.packageName + "_");
                }
            });
            if (cacheFiles != null) {
                for (File file : cacheFiles) {
                    // Dropping the package-name prefix from "com.x_7_.tmp" leaves "_7_.tmp", which
                    // splits into "", "7" and ".tmp", so segments[1] is the version; names with
                    // fewer than three parts are skipped.
                    String[] segments = file.getName().substring(data.packageName.length()).split("_");
                    if (segments.length > 2) {
                        String verStr = segments[1];
                        int versionCode = Integer.valueOf(verStr);
                        int versionCodeParm = Integer.valueOf(data.versionCode);
                        if (versionCode < versionCodeParm) {
                            if (!file.delete()) {
                                ExceptionReport.report(new Throwable("del err").fillInStackTrace());//TODO 处理异常
                            }
                        } else if (versionCode == versionCodeParm) {
                            retFile = file;
                        }
                    }
                }
            }
        }
        return retFile;
    }

    /**
     * Same path joining as creatCacheTmpFile; returns null only when the directory is missing and
     * mkdirs fails.
     */
    private File getFinishFile(String parentDir, String fileName){
        File retFile = null;
        File parentFile = new File(parentDir);
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                ExceptionReport.report(new Throwable("mkdirs failed").fillInStackTrace());
            } else {
                String retName = null;
                if(parentDir.endsWith("/")){
                    retName = parentDir + fileName;
                }else{
                    retName = parentDir + "/" + fileName;
                }
                retFile = new File(retName);
            }
        } else {
            String retName = null;
            if (parentDir.endsWith("/")) {
                retName = parentDir + fileName;
            } else {
                retName = parentDir + "/" + fileName;
            }
            retFile = new File(retName);
        }
        return retFile;
    }

    /**
     * Builds the GET request without connecting; a positive startPos adds "Range: bytes=startPos-"
     * so the server can send only the missing tail.
     */
    private HttpURLConnection initConnection(final long startPos, String urlStr) throws IOException {
        if (TextUtils.isEmpty(urlStr)) throw new IllegalArgumentException("urlStr must is not empty");

        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

        connection.setConnectTimeout(6000);
        connection.setRequestMethod("GET");
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept-Language", "zh-CN");
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("Content-Type",
                "application/octet-stream");
        connection.setRequestProperty("Connection", "Keep-Alive");
        if (startPos > 0) {
            connection.setRequestProperty("Range", "bytes=" + startPos + "-");
        }
        return connection;
    }

    @Override
    protected Void doInBackground(Void... params) {
        UtilLog.d(TAG, "doInBackground start");
        boolean isSuccess = false;
        InputStream is = null;
        RandomAccessFile cacheFileAccess = null;
        HttpURLConnection connection = null;
        //未完成下载的缓存文件
        File cacheFile = getCacheTmpFile(mData);
        try {
            //开始下载的位置偏移
            long startPos = 0;
            // A reused temp file's length is where the download resumes: 4096 bytes already saved
            // sends the header bytes=4096-.
            if (cacheFile != null) {
                startPos = cacheFile.length();
            } else {
                cacheFile = creatCacheTmpFile(mData, mPath);
                if (cacheFile == null) {
                    throw new IOException("creat cacheTmp File failded");
                }
            }

            connection = initConnection(startPos, mData.url);
            connection.connect();
            // A 200 reply to a ranged request means the server sent the whole file, so writing
            // restarts at offset 0.
            if (startPos > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                startPos = 0;
            }

            cacheFileAccess = new RandomAccessFile(cacheFile, "rwd");
            // setLength truncates the file to startPos, so restarting at 0 discards the old
            // partial bytes instead of leaving them after the new data.
            cacheFileAccess.setLength(startPos);
            // seek
            cacheFileAccess.seek(startPos);

            is = connection.getInputStream();
            int length = 0;
            byte[] buffer = new byte[2048];
            while ((length = is.read(buffer)) != -1) {
                // The loop blocks here while paused; stop is checked after each read, and a
                // stopped download keeps its temp file for a later resume.
                waitIfPaused();
                if(mIsStop){
                    break;
                }
                cacheFileAccess.write(buffer, 0, length);
            }
            // Getting here without a stop means the stream reached end of data. Any IOException,
            // including an HTTP error status thrown by getInputStream, skips this line and leaves
            // isSuccess false.
            isSuccess = !mIsStop;
            UtilLog.d(TAG, "doInBackground end");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (cacheFileAccess != null) {
                try {
                    cacheFileAccess.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The callbacks are invoked here inside doInBackground, so they run on whatever thread
        // runs doInBackground.
        if (isSuccess) {//判断下载情况是否出现异常 才进行重命名
            File finishFile = getFinishFile(mPath, mData.fileName);
            if(finishFile == null){
                UtilLog.d(TAG, "doInBackground finishFile is null");
                // Without a final location, the downloaded temp file is deleted so that it is not
                // picked up for resuming later.
                if (!cacheFile.delete()) {
                    ExceptionReport.report(new Throwable("del err").fillInStackTrace());
                }
                if (mCallBack != null) {
                    mCallBack.onError(mData);
                }
            }else{
                // Any existing target is removed first, since File.renameTo can fail when the
                // destination exists.
                if (finishFile.exists()) {
                    finishFile.delete();
                }
                if (!cacheFile.renameTo(finishFile)) {
                    ExceptionReport.report(new Throwable("rename err").fillInStackTrace());
                    if (mCallBack != null) {
                        mCallBack.onError(mData);
                    }
                } else {
                    if (mCallBack != null) {
                        mCallBack.onSuccess(mData);
                    }
                }
            }
        } else {
            if (mCallBack != null) {
                mCallBack.onError(mData);
            }
        }
        return null;
    }

    /**
     * Takes effect at the next read: the loop parks in waitIfPaused before writing that buffer.
     */
    public void pause() {
        mPaused.set(true);
    }

    public void resume() {
        mPaused.set(false);
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    /**
     * Does not wake a paused task; resume() must be called before the loop can see the flag and
     * break.
     */
    public void stop(){
        mIsStop = true;
    }

    /**
     * 判断下载状态 如果是暂停则等待恢复
     * @return 是否被打断
     */
    private boolean waitIfPaused() {
        // The flag is checked again under the lock so that a resume() between the two checks is
        // not missed: resume clears the flag before taking the lock to notify. An interrupt ends
        // the wait and returns true, but doInBackground does not use the value and keeps reading.
        if (mPaused.get()) {
            synchronized (mPauseLock) {
                if (mPaused.get()) {
                    try {
                        mPauseLock.wait();
                    } catch (InterruptedException ie) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Downloads run on the shared work thread pool from ThreadPools.
     */
    @Override
    protected Executor getThredPool() {
        return ThreadPools.getWorkThreadPool();
    }
}
