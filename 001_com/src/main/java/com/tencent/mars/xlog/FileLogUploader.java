/*
 * Uploads log files from external storage to a fixed HTTP endpoint, one file at a time, on a
 * dedicated background HandlerThread. upload checks connectivity and, for a user-started run on a
 * non-wifi network, asks for confirmation before _upload flushes the log appender, marks a run as
 * busy and posts a delayed start message. The worker handler lists the regular log directory and
 * uploads its entries in order, 1000 ms apart. An active run then zips the crash-log directory and
 * uploads that archive. Finish messages are forwarded to a main-thread handler that hides the
 * progress dialog; isUploading and the index and length counters are shared between the worker
 * thread and the upload callbacks.
 */
package com.tencent.mars.xlog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.selvotec.android.base.http.OkHttpNetworker;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.flow.entity.UploadSourceEntity;
import com.selvotec.android.flow.upload.FileUploader;
import com.selvotec.android.flow.upload.UploadCallback;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.widget.LoadingDialog;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.zeroturnaround.zip.ZipUtil;

public class FileLogUploader {

    // =======成员变量=============
    private static FileLogUploader instance;
    /**
     * Used only to build the progress and confirmation dialogs; it is cleared by releaseActivity
     * and by the main-thread finish handler.
     */
    private Activity currentActivity;
    private Dialog uploadCheckDialog;

    // 日志文件列表
    private List<String> logFilePaths = new ArrayList<>();
    /**
     * Holds exactly one entry when the crash-log pass runs: the path of the zip archive built from
     * the crash-log directory.
     */
    private List<String> logErrorFilePaths = new ArrayList<>();
    // 上传标志位
    private volatile boolean isUploading;
    /**
     * Either UPLOAD_UNACTIVE or UPLOAD_ACTIVE; it decides whether toasts and the dialog appear and
     * whether the crash-log pass follows the regular files.
     */
    private volatile int currentUploadType;
    // 上传进度dialog

    private LoadingDialog progressBarDialog;

    // 上传文件总数
    private int uploadFileLength;
    /**
     * Set to the list size in prepareErrorLogUpload, so it is 1 whenever the crash-log pass runs.
     */
    private int uploadErrorFileLength;
    // 正在上传的文件序号
    private int currentUploadIndex;
    /**
     * Index into logErrorFilePaths; it starts at 0 and moves forward only from the upload
     * callbacks.
     */
    private int currentUploadErrorIndex;

    // 上传操作类型
    public static final int UPLOAD_UNACTIVE = 1;
    /**
     * An active run shows toasts and the dialog, asks before using mobile data, and adds the
     * crash-log pass; a passive run stays silent and uploads over any connection.
     */
    public static final int UPLOAD_ACTIVE = 2;

    // 上传文件消息
    private final int UPLOAD_START = 1;                     //开始上传正常日志
    /**
     * Posted once per regular file; the handler reads currentUploadIndex to pick which file to
     * send.
     */
    private final int UPLOAD_FILE = 2;
    private final int UPLOAD_FINISH = 3;                    //正常日志上传结束
    /**
     * Handled the same as UPLOAD_FINISH, except that it never triggers the crash-log directory
     * deletion.
     */
    private final int UPLOAD_EXCEPTION_FINISH = 4;          //正常日志非正常上传结束
    private final int UPLOAD_ERROR_LOG_START = 5;           //开始上传异常日志
    /**
     * Posted once per crash-log archive, mirroring UPLOAD_FILE for the second pass.
     */
    private final int UPLOAD_ERROR_LOG = 6;
    // =========消息=============
    private HandlerThread handlerThread;
    private Handler handler;
    private Handler uiHandler;

    /**
     * Every prepare and upload step runs on this single worker looper, so those steps never
     * overlap each other, although upload callbacks may arrive on other threads.
     */
    private FileLogUploader() {
        handlerThread = new HandlerThread("uploadxlog");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPLOAD_START:
                        // The Boolean placed in msg.obj by _upload, unboxed here.
                        boolean uploadToday = (boolean) msg.obj;
                        prepareFileAndUpload(uploadToday);
                        break;
                    case UPLOAD_FILE:
                        uploadSingleFile();
                        break;
                    case UPLOAD_ERROR_LOG_START:
                        prepareErrorLogUpload();
                        break;
                    case UPLOAD_ERROR_LOG:
                        uploadSingleErrorFile();
                        break;
                    case UPLOAD_FINISH:
                    case UPLOAD_EXCEPTION_FINISH:
                        if (currentUploadType == UPLOAD_ACTIVE) {
                            ToastUtil.longShow("已经上传到好大夫平台，谢谢您的反馈");
                            // The same code is forwarded so that dialog handling happens on the
                            // main looper rather than on this worker thread.
                            uiHandler.sendEmptyMessage(msg.what);
                            //如果有崩溃日志文件，上传后清空
                            if (msg.what == UPLOAD_FINISH && Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                // The crash-log directory is removed only after an active upload
                                // that reached the end of the crash-log pass, so a passive run or
                                // an early end never discards crash logs.
                                FileUtilsKt.delete(Environment.getExternalStorageDirectory()
                                        .getAbsolutePath() + "/Selvotec_a/error/error");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Reacts only to the two finish codes; every other message is ignored.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPLOAD_FINISH:
                    case UPLOAD_EXCEPTION_FINISH:
                        if (currentUploadType == UPLOAD_ACTIVE) {
                            hideLoadingDialog();
                        }
                        // The activity is dropped after every finish, active or passive, so a
                        // later active upload needs setActivity again.
                        currentActivity = null;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Created lazily on first call; every later call returns the same object and therefore shares
     * the same worker thread and upload state.
     */
    public static FileLogUploader getInstance() {
        if (instance == null) {
            instance = new FileLogUploader();
        }
        return instance;
    }

    /**
     * 设置activity
     */
    public FileLogUploader setActivity(Activity activity) {
        // Returns this so calls chain, e.g. getInstance().setActivity(a).upload(UPLOAD_ACTIVE,
        // false).
        this.currentActivity = activity;
        return this;
    }

    /**
     * 上传日志文件
     *
     * @param uploadType  上传类别
     * @param uploadToday 是否只上传今天日志
     */
    public void upload(final int uploadType, final boolean uploadToday) {
        // Stored unless a run is in progress, so the finish handlers, which run later on other
        // threads, know whether to toast and hide the dialog; it is volatile for that cross-thread read.
        if (!isUploading) {
            currentUploadType = uploadType;
        }
        // 由用户主动点击上传
        if (uploadType == UPLOAD_ACTIVE && currentActivity != null && !isUploading) {
            // A new dialog is built on every active call with an activity set while no run is in
            // progress; without an activity, showLoadingDialog and hideLoadingDialog do nothing.
            progressBarDialog = new LoadingDialog(currentActivity);
            progressBarDialog.setLoadText("上传中...");
        }

        // 判断是否连接网络
        if (!NetWorkUtils.isNetworkConnected()) {
            if (uploadType != UPLOAD_UNACTIVE) {
                ToastUtil.longShow("网络没有连接，请检查网络后再上传");
            }
            releaseActivity();
        }
        // 由wifi上传
        else if (NetWorkUtils.isWifiConnected()) {
            // Wifi needs no confirmation for either upload type.
            _upload(uploadType, uploadToday);
        }
        // 不存在wifi环境
        else {
            if (uploadType == UPLOAD_UNACTIVE) {
                _upload(uploadType, uploadToday);
            } else {
                // An active call without an activity does nothing further here: no dialog, no
                // toast, no release.
                if (currentActivity != null) {
                    uploadCheckDialog = DialogUtils.get2BtnDialog(currentActivity, "当前网络不是wifi环境，确定上传？",
                            "取消", "确定", new DialogUtils.OnBtnClickListener() {

                                @Override
                                public void onRightClick() {
                                    // Confirming starts the run before the dialog is dismissed;
                                    // _upload still refuses if another run became busy meanwhile.
                                    _upload(uploadType, uploadToday);
                                    uploadCheckDialog.dismiss();
                                    uploadCheckDialog = null;
                                }

                                @Override
                                public void onLeftClick() {
                                    uploadCheckDialog.dismiss();
                                    uploadCheckDialog = null;
                                    // Cancelling releases the activity; the progress dialog is
                                    // also dropped because no run is in progress.
                                    releaseActivity();
                                }
                            });
                    uploadCheckDialog.show();
                }
            }
        }
    }

    /**
     * Starts a run only when none is busy and external storage is mounted; otherwise it returns
     * after an optional toast.
     */
    private void _upload(int uploadType, boolean uploadToday) {
        // Here currentUploadType still holds the busy run's type, because upload skipped
        // overwriting it.
        if (isUploading) {
            if (uploadType == UPLOAD_ACTIVE) {
                ToastUtil.longShow("当前后台有日志正在上传中，请稍后再试");
            }
        } else if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (uploadType == UPLOAD_ACTIVE) {
                ToastUtil.longShow("没有找到日志文件,无法上传");
            }
            releaseActivity();
        } else {
            // Set before the start message is posted, so any upload call made after this line
            // already sees the run as busy.
            isUploading = true;
            if (uploadType == UPLOAD_ACTIVE) {
                showLoadingDialog();
            }
            // 刷新内存，写入之前日志
            FileLog.appenderFlush(false);
            Message msg = new Message();
            msg.obj = uploadToday;
            msg.what = UPLOAD_START;
            // The start is posted 500 ms later, so listing and uploading happen on the worker
            // thread after the flush call has returned.
            handler.sendMessageDelayed(msg, 500);
        }
    }

    /**
     * Builds logFilePaths from the regular log directory and posts the first UPLOAD_FILE; each
     * empty or missing case ends with UPLOAD_EXCEPTION_FINISH and clears the busy flag.
     */
    private void prepareFileAndUpload(boolean uploadToday) {
        logFilePaths.clear();
        String logFileDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Selvotec_a/xlog_patient";
        File logFileDir = new File(logFileDirPath);
        if (logFileDir.isDirectory()) {
            File[] logFiles = logFileDir.listFiles();
            if (logFiles.length == 0) {
                handler.sendEmptyMessage(UPLOAD_EXCEPTION_FINISH);
                isUploading = false;
                return;
            }
            for (File logFile : logFiles) {
                // The path must contain today's date written in yyyyMMdd form; the break stops at
                // the first match, so at most one file is queued.
                if (uploadToday) {
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    try {
                        String dateStr = dateFormat.format(date);
                        if (logFile.getPath().contains(dateStr)) {
                            logFilePaths.add(logFile.getAbsolutePath());
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every entry returned by listFiles is queued, in the order the listing gives
                    // them.
                    logFilePaths.add(logFile.getAbsolutePath());
                }
            }
            if (logFilePaths.size() == 0) {
                handler.sendEmptyMessage(UPLOAD_EXCEPTION_FINISH);
                isUploading = false;
                return;
            }
            // Counters are reset before the first UPLOAD_FILE, because the upload callbacks
            // compare the index against this length.
            currentUploadIndex = 0;
            uploadFileLength = logFilePaths.size();
            handler.sendEmptyMessage(UPLOAD_FILE);
        } else {
            handler.sendEmptyMessage(UPLOAD_EXCEPTION_FINISH);
            isUploading = false;
        }
    }

    /**
     * Sends the file at currentUploadIndex; each callback then decides whether to post the next
     * file or to end the pass.
     */
    private void uploadSingleFile() {
        if (currentUploadIndex >= uploadFileLength) {
            handler.sendEmptyMessage(UPLOAD_EXCEPTION_FINISH);
            isUploading = false;
        } else {
            HashMap<String, String> postParams = new HashMap<>();
            String logPath = logFilePaths.get(currentUploadIndex);
            try {
                // The key is the text between the last '/' and the first '.' of the whole path,
                // e.g. "/x/y/log_1.xlog" gives "log_1"; with no dot, or a dot earlier in the path,
                // substring throws and the key is left out.
                postParams.put("logNameKey", logPath.substring(logPath.lastIndexOf("/") + 1, logPath.indexOf(".")));
            } catch (IndexOutOfBoundsException e) {
            }
            OkHttpNetworker.addPublicParams(postParams);
            FileUploader.getInstance().uploadFile(
                    generateUrl(),
                    postParams,
                    logFilePaths.get(currentUploadIndex),
                    new UploadCallback<UploadSourceEntity>() {
                        @Override
                        public void onUploadSuccess(UploadSourceEntity result) {
                            // Success and failure take the same branches, so a failed file is
                            // skipped, not retried; after the last file, an active run moves to
                            // the crash-log pass and a passive run finishes.
                            if (currentUploadIndex == uploadFileLength - 1) {
                                //正常日志上传结束后要检查是否有error日志
                                if (currentUploadType == UPLOAD_ACTIVE)
                                    handler.sendEmptyMessage(UPLOAD_ERROR_LOG_START);
                                else {
                                    isUploading = false;
                                    handler.sendEmptyMessage(UPLOAD_FINISH);
                                }
                            } else {
                                currentUploadIndex++;
                                // The next file is posted 1000 ms later rather than sent from the
                                // callback itself.
                                handler.sendEmptyMessageDelayed(UPLOAD_FILE, 1000);
                            }

                        }

                        @Override
                        public void onUpdate(long totalSize, long leftSize, boolean done) {
                        }

                        @Override
                        public void onUploadFail(int code, String msg) {
                            if (currentUploadIndex == uploadFileLength - 1) {
                                //正常日志上传结束后要检查是否有error日志
                                if (currentUploadType == UPLOAD_ACTIVE)
                                    handler.sendEmptyMessage(UPLOAD_ERROR_LOG_START);
                                else {
                                    isUploading = false;
                                    handler.sendEmptyMessage(UPLOAD_FINISH);
                                }
                            } else {
                                currentUploadIndex++;
                                handler.sendEmptyMessageDelayed(UPLOAD_FILE, 1000);
                            }
                        }
                    },
                    UploadSourceEntity.class);
        }
    }

    /**
     * Packs the crash-log directory into a single zip beside it, e.g. ".../error/error" is packed
     * to ".../error/temp", and queues that archive as the only file.
     */
    private void prepareErrorLogUpload() {
        logErrorFilePaths.clear();
        String logFileDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Selvotec_a/error/error";
        File logFileDir = new File(logFileDirPath);
        String zipPackPath = logFileDir.getParent() + "/temp";
        File packFileDir = new File(zipPackPath);
        if (logFileDir.isDirectory()) {
            File[] logFiles = logFileDir.listFiles();
            // An empty crash-log directory ends the run with UPLOAD_EXCEPTION_FINISH, so the
            // deletion step is not reached.
            if (logFiles.length == 0) {
                handler.sendEmptyMessage(UPLOAD_EXCEPTION_FINISH);
                isUploading = false;
                return;
            } else {
                ZipUtil.pack(logFileDir, packFileDir);
                logErrorFilePaths.add(zipPackPath);
                currentUploadErrorIndex = 0;
                uploadErrorFileLength = logErrorFilePaths.size();
                handler.sendEmptyMessage(UPLOAD_ERROR_LOG);
            }

        } else {
            handler.sendEmptyMessage(UPLOAD_EXCEPTION_FINISH);
            isUploading = false;
        }
    }

    /**
     * Same pattern as uploadSingleFile, applied to logErrorFilePaths with its own index and
     * length.
     */
    private void uploadSingleErrorFile() {
        if (currentUploadErrorIndex >= uploadErrorFileLength) {
            handler.sendEmptyMessage(UPLOAD_EXCEPTION_FINISH);
            isUploading = false;
        } else {
            HashMap<String, String> postParams = new HashMap<>();
            String s = logErrorFilePaths.get(currentUploadErrorIndex);
            try {
                // Crash archives always use this fixed key, unlike regular files, whose key comes
                // from the file name.
                postParams.put("logNameKey","crash_patient");
            } catch (IndexOutOfBoundsException e) {
            }
            OkHttpNetworker.addPublicParams(postParams);
            FileUploader.getInstance().uploadFile(
                    generateUrl(),
                    postParams,
                    logErrorFilePaths.get(currentUploadErrorIndex),
                    new UploadCallback<UploadSourceEntity>() {
                        @Override
                        public void onUploadSuccess(UploadSourceEntity result) {
                            //上传ERROR日志完成后，直接告知完成
                            if (currentUploadErrorIndex == uploadErrorFileLength - 1) {
                                isUploading = false;
                                handler.sendEmptyMessage(UPLOAD_FINISH);
                            } else {
                                currentUploadErrorIndex++;
                                handler.sendEmptyMessageDelayed(UPLOAD_ERROR_LOG, 1000);
                            }
                        }

                        @Override
                        public void onUpdate(long totalSize, long leftSize, boolean done) {
                        }

                        @Override
                        public void onUploadFail(int code, String msg) {
                            //上传ERROR日志失败后，直接告知完成
                            if (currentUploadErrorIndex == uploadErrorFileLength - 1) {
                                isUploading = false;
                                handler.sendEmptyMessage(UPLOAD_FINISH);
                            } else {
                                currentUploadErrorIndex++;
                                handler.sendEmptyMessageDelayed(UPLOAD_ERROR_LOG, 1000);
                            }
                        }
                    },
                    UploadSourceEntity.class);
        }
    }

    /**
     * Both passes post to this same endpoint.
     */
    private String generateUrl() {
        return "https://appupload-api.example/doctorapi/main_addAppLogFile";
    }

    /**
     * Has no effect when upload built no dialog, as in passive runs or when no activity was set.
     */
    private void showLoadingDialog() {
        if (progressBarDialog != null)
            progressBarDialog.showLoading();
    }

    /**
     * The dialog reference is kept while a run is busy, so the finish handler can still hide it.
     */
    private void releaseActivity() {
        currentActivity = null;
        if (!isUploading) {
            progressBarDialog = null;
        }
    }

    /**
     * Hides the dialog only if it is currently showing, so a finish that arrives after the dialog
     * was already closed has no effect.
     */
    private void hideLoadingDialog() {
        if (progressBarDialog != null && progressBarDialog.isShowing()) {
            progressBarDialog.hideLoading();
        }
    }

}
