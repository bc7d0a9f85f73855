/*
 * Downloads images on a thread pool into a local cache and reports progress and outcome back on
 * the thread that built the loader. Each added URL becomes a Task. The Task either finds its
 * cached file already present or fetches it through HttpUtil.downLoad and writes it with
 * FileTools.writeFile. It posts messages that the handler turns into Progress and
 * UpdateDownloadState callbacks. The pool and the list of pending Futures are shared by all calls
 * on one instance, and messages that arrive while a listener is null are ignored.
 */
package com.selvotec.android.base.imagedown;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncImageDownLoader {
    /**
     * One worker per available processor, so at most that many downloads run at once while the
     * rest wait in the pool's queue.
     */
    public ExecutorService service =  Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    /**
     * Kept so that clearTask can cancel work still in flight; only addTast and clearTask touch it.
     */
    private ArrayList<Future> furtureTask = new ArrayList<Future>(); 

    public interface Progress {

        void onProgress(int percent);

        void onDone(String url, String localPath, View holdView);
    }
    
    private Progress mProgress;

    public interface UpdateDownloadState {

        void onSuccess();

        void onFailed();

    }

    private UpdateDownloadState state;

    /**
     * Values of Message.what sent by Task and matched in handleMessage.
     */
    private final int MSG_TYPE_PROGRESS = 0;
    private final int MSG_TYPE_DONE = 1;
    private final int MSG_TYPE_FAILED = 2;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the loader, which
     * must have a Looper; every listener call runs there, not on the pool threads.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPE_PROGRESS:
                    if (mProgress != null) {
                        mProgress.onProgress(msg.arg1);
                    }
                    break;
                case MSG_TYPE_DONE:
                    // Every message Task sends has obj set to the Task itself, so this cast holds
                    // for DONE.
                    Task task = (Task) msg.obj;
                    if (state != null) {
                        // The success callback fires before onDone, for a cache hit and a fresh
                        // download alike.
                        state.onSuccess();
                    }
                    if (mProgress != null) {
                        mProgress.onDone(task.getUrl(), task.getLocalPath(), task.getHoldView());
                    }
                    break;
                case MSG_TYPE_FAILED:
                    if (state != null) {
                        state.onFailed();
                    }
                    break;
            }
        };
    };


    /**
     * Finished or cancelled Futures are dropped before each new one is kept, so the list only
     * holds work that has not yet completed.
     */
    public void addTast(String url,View holdView) {
        Task task = new Task(url);
        task.setHoldView(holdView);
        // Walks backwards so that removing an index does not shift the entries still to be
        // checked.
        for (int i = furtureTask.size() - 1; i >= 0; i--) {
            if (furtureTask.get(i).isDone()) {
                furtureTask.remove(i);
            }
        }
        furtureTask.add(service.submit(task));
    }

    public AsyncImageDownLoader() {
    }

    public AsyncImageDownLoader(UpdateDownloadState state) {
        this.state = state;
    }

    /**
     * Inner class, so each Task posts through the outer loader's handler and reads its message
     * codes.
     */
    public class Task implements Runnable {
        private String mUrl;
        private String mName;
        private String mLocalPath;

        /**
         * Set by run to true when the file was already cached and no download happened.
         */
        private boolean bool = false;

        private UpdateDownloadState state;

        private View holdView;

        FileTools.FileWriteProgress fileWriteProgress = new FileTools.FileWriteProgress() {

            @Override
            public void wirteProgress(int length) {
                // Turns the running byte count into a truncated whole percent; for example, 512
                // bytes written of a 2048-byte total gives 25.
                int percent = (int) ((double) length / getTotalLength() * 100);
                Message msg = new Message();
                msg.what = MSG_TYPE_PROGRESS;
                msg.arg1 = percent;
                handler.sendMessage(msg);
            }
        };

        public Task(String mUrl) {
            super();
            this.mUrl = mUrl;
            // The name is derived from the URL alone, so the same URL always maps to the same file
            // and a repeat request finds it cached.
            this.mName = FileTools.generateFileName(mUrl);
            this.mLocalPath = FileTools.generateFilePath(mName);
        }

        public Task(String url, UpdateDownloadState state) {
            super();
            this.mUrl = url;
            this.mName = FileTools.generateFileName(url);
            this.mLocalPath = FileTools.generateFilePath(mName);
            this.state = state;
        }
        public void setHoldView(View v){
        	holdView = v;
        }

        public boolean isBool() {
            return bool;
        }
        
        public View getHoldView(){
        	return holdView;
        }

        public String getUrl() {
            return mUrl;
        }

        /**
         * Filled from the server's content length in run before writing begins, so progress
         * callbacks divide by the real total.
         */
        private int totalLength;

        public int getTotalLength() {
            return totalLength;
        }

        public String getLocalPath() {
            return mLocalPath;
        }

        @Override
        public void run() {
        	MobileDispatcher.IxnodorThreadStart();
            Object[] result;
            Message msg = new Message();
            msg.obj = this;
            // A cached file skips the network entirely and reports DONE at once.
            bool = FileTools.checkFileIsExist(mLocalPath);
            if (bool) {
                msg.what = MSG_TYPE_DONE;
                handler.sendMessage(msg);
            } else {
                result = HttpUtil.downLoad(getUrl());
                // downLoad always returns two slots, and both stay null unless the server answered
                // 200, so the null checks on the slots decide between success and failure.
                if (result != null
                        && result.length > 1
                        && result[0] != null
                        && result[1] != null) {
                    totalLength = Integer.valueOf(String.valueOf(result[0]));
                    InputStream iStream = (InputStream) result[1];
                    // Passing the same generated name as mName writes exactly to mLocalPath, which
                    // is the path checked on the next run.
                    FileTools.writeFile(
                            FileTools.generateFileName(getUrl()), iStream,
                            fileWriteProgress);
                    msg.what = MSG_TYPE_DONE;
                    handler.sendMessage(msg);
                } else {

                    msg.what = MSG_TYPE_FAILED;
                    handler.sendMessage(msg);
                }
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
        }

    }
    
    public void setProgressListener(Progress p) {
        mProgress = p;
    }

    public void addTast(String url, boolean bool,View holdView) {
        // When bool is true, every tracked Future is cancelled with interrupt first; the cancelled
        // ones stay in the list but report isDone, so the addTast call below prunes them.
        if (bool) {
            clearTask();
        }
        addTast(url,holdView);
    }

    private void clearTask() {
        for (Future task : furtureTask) {
            task.cancel(true);
        }
    }
}
