/*
 * Downloads images on a fixed pool with one thread per available processor and reports progress
 * and completion to one Progress listener through a Handler. addTast wraps a URL in a Task, drops
 * futures that are finished and submits the task; the clearOldTask variant first cancels every
 * kept future. A Task skips the network when its generated local path already exists; otherwise it
 * reads the length and stream from HttpUtil.downLoad and writes the file, posting percent messages
 * while it writes. The handler forwards percents to onProgress and finished tasks to onDone; with
 * no listener set, the messages are dropped.
 */
package com.selvotec.base.upload_photo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selvotec.android.base.imagedown.FileTools;
import com.selvotec.android.base.imagedown.HttpUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 说明:图片异步下载工具类
 * 用法：
 * 1、 download = new AsyncImageDownLoader();
 * 2、 download.setProgressListener(new Progress() .. );
 * 3、 download.addTast(...);
 */
public class AsyncImageDownLoader {

    private Progress mProgress;

    public AsyncImageDownLoader() {
    }

    // 直接生成cpu核数个线程
    public ExecutorService service = Executors.newFixedThreadPool(Runtime
            .getRuntime().availableProcessors());
    /**
     * Finished or cancelled futures are dropped before each new one is kept.
     */
    private ArrayList<Future<?>> furtureTask = new ArrayList<Future<?>>();


    /**
     * @param url
     *            下载地址
     * @param holdView
     *            需要保持的view的引用，主要用于更新下载进度
     */
    public void addTast(String url, View holdView) {
        Task task = new Task(url);
        task.setHoldView(holdView);
        // Walking backwards keeps the indices still to be checked from shifting when an entry is
        // removed.
        for (int i = furtureTask.size() - 1; i >= 0; i--) {
            if (furtureTask.get(i).isDone()) {
                furtureTask.remove(i);
            }
        }
        Future<?> res = service.submit(task);
        // 保存引用
        furtureTask.add(res);
    }

    public void setProgressListener(Progress listener) {
        this.mProgress = listener;
    }

    /**
     * @param url
     *            下载地址
     * @param clearOldTask
     *            是否清除原来的下载任务
     * @param holdView
     *            需要保持的view的引用，主要用于更新下载进度
     */
    public void addTast(String url, boolean clearOldTask, View holdView) {
        if (clearOldTask) {
            // 取消原来所有的任务
            clearTask();
        }
        addTast(url, holdView);
    }

    private void clearTask() {
        // cancel(true) interrupts running downloads; the futures stay in the list until a later
        // addTast prunes them, since a cancelled future reports isDone.
        for (Future<?> task : furtureTask) {
            task.cancel(true);
        }
    }

    private class Task implements Runnable {
        String mUrl;
        String mName;
        String mLocalPath;
        private int totalLength;
        private View holdView;

        public Task(String url) {
            this.mUrl = url;
            // Name and path come from the URL alone, so the same URL always maps to the same file,
            // which the existence check in run relies on.
            this.mName = FileTools.generateFileName(url);
            this.mLocalPath = FileTools.generateFilePath(mName);
        }

        public void setHoldView(View holdView) {
            this.holdView = holdView;
        }

        public View getHoldView() {
            return holdView;
        }

        public String getUrl() {
            return mUrl;
        }

        public int getTotalLength() {
            return totalLength;
        }

        public String getLocalPath() {
            return mLocalPath;
        }

        @Override
        public void run() {

            Message msg = new Message();
            msg.obj = this;
            // A cached file produces a done message and no progress messages.
            if (FileTools.checkFileIsExist(mLocalPath)) {
                // 文件已存在
                msg.what = MSG_TYPE_DONE;
                // The message carries the task in obj, so onDone learns which URL, local path and
                // view are done.
                handler.sendMessage(msg);
            } else {
                // 文件不存在，需要立即下载
                // [1]启动下载请求，返回内容和内容长度
                Object[] result = HttpUtil.downLoad(getUrl());
                // [2]总的文件大小
                totalLength = Integer.valueOf(result[0].toString());
                // [3]文件的内容流
                InputStream in = (InputStream) result[1];
                // 向文件写入数据。。。
                FileTools.writeFile(FileTools.generateFileName(getUrl()), in,
                        fileWriteProgress);

                msg.what = MSG_TYPE_DONE;
                handler.sendMessage(msg);
            }
        }

        /**
         * 用于写文件时，记录进度
         */
        FileTools.FileWriteProgress fileWriteProgress = new FileTools.FileWriteProgress() {

            @Override
            public void wirteProgress(int length) {
                // Example: 512 of 2048 bytes written gives (512 / 2048) × 100 = 25.
                int percent = (int) (((double) length / getTotalLength()) * 100);
                Message msg = new Message();
                // obj is not set here, so progress messages do not say which download they belong
                // to.
                msg.what = MSG_TYPE_PROGRESS;
                msg.arg1 = percent;// 最大值为100
                handler.sendMessage(msg);
            }
        };
    }

    private final int MSG_TYPE_PROGRESS = 0x0;
    private final int MSG_TYPE_DONE = 0x01;
    /**
     * Runs on the looper of the thread that created the loader and turns the workers' messages
     * into listener calls.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_TYPE_PROGRESS:
                    // 获取下载进度
                    if (mProgress != null) {
                        mProgress.onProgress(message.arg1);
                    }
                    break;
                case MSG_TYPE_DONE:
                    // 下载完毕
                    Task task = (Task) message.obj;
                    if (mProgress != null) {
                        mProgress.onDone(task.getUrl(), task.getLocalPath(),
                                task.getHoldView());
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 下载进度监听器
     */
    public interface Progress {
        /**
         * Receives a percent from 0 to 100 while a file is written.
         */
        public void onProgress(int percent);

        /**
         * Called with the task's URL, its local path and the view passed to addTast.
         */
        public void onDone(String url, String localPath, View holdView);
    }

}
