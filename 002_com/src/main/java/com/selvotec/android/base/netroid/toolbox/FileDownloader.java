package com.selvotec.android.base.netroid.toolbox;

import android.os.Handler;
import android.os.Looper;

import com.selvotec.android.base.netroid.Listener;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.base.netroid.RequestQueue;
import com.selvotec.android.base.netroid.request.FileDownloadRequest;

import java.io.File;
import java.util.LinkedList;

/**
 * Queue of file downloads, at most parallelTaskCount at once, each steered through its
 * DownloadController (pause, resume, discard). Listener calls come on the main thread.
 */
public class FileDownloader {

    private final RequestQueue mRequestQueue;
    private final int mParallelTaskCount;
    private final LinkedList<DownloadController> mTaskQueue = new LinkedList<>();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public FileDownloader(RequestQueue queue, int parallelTaskCount) {
        mRequestQueue = queue;
        mParallelTaskCount = parallelTaskCount;
    }

    public DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
        DownloadController controller = new DownloadController(storeFilePath, url, listener);
        synchronized (mTaskQueue) {
            mTaskQueue.add(controller);
        }
        schedule();
        return controller;
    }

    /**
     * The request of one download; override to set headers in its prepare().
     */
    public FileDownloadRequest buildRequest(File storeFile, String url) {
        return new FileDownloadRequest(storeFile, url);
    }

    private void schedule() {
        synchronized (mTaskQueue) {
            int running = 0;
            for (DownloadController controller : mTaskQueue) {
                if (controller.isDownloading()) {
                    running++;
                }
            }
            for (DownloadController controller : mTaskQueue) {
                if (running >= mParallelTaskCount) {
                    return;
                }
                if (controller.mStatus == DownloadController.STATUS_WAITING && !controller.mRunning) {
                    controller.deploy();
                    running++;
                }
            }
        }
    }

    private void remove(DownloadController controller) {
        synchronized (mTaskQueue) {
            mTaskQueue.remove(controller);
        }
    }

    public class DownloadController implements Runnable {
        public static final int STATUS_WAITING = 0;
        public static final int STATUS_DOWNLOADING = 1;
        public static final int STATUS_PAUSE = 2;
        public static final int STATUS_SUCCESS = 3;
        public static final int STATUS_DISCARD = 4;

        private final String mStoreFilePath;
        private final String mUrl;
        private final Listener<Void> mListener;
        private volatile int mStatus = STATUS_WAITING;
        private volatile boolean mRunning;

        private DownloadController(String storeFilePath, String url, Listener<Void> listener) {
            mStoreFilePath = storeFilePath;
            mUrl = url;
            mListener = listener;
        }

        public int getStatus() {
            return mStatus;
        }

        public boolean isDownloading() {
            return mStatus == STATUS_DOWNLOADING;
        }

        private void deploy() {
            mStatus = STATUS_DOWNLOADING;
            mRunning = true;
            mRequestQueue.execute(this);
        }

        @Override
        public void run() {
            FileDownloadRequest request = buildRequest(new File(mStoreFilePath), mUrl);
            request.prepare();
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onPreExecute();
                }
            });
            try {
                boolean done = request.perform(new FileDownloadRequest.Progress() {
                    @Override
                    public boolean onProgress(final long fileSize, final long downloadedSize) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onProgressChange(fileSize, downloadedSize);
                            }
                        });
                        return mStatus == STATUS_DOWNLOADING;
                    }
                });
                if (done) {
                    mStatus = STATUS_SUCCESS;
                    remove(this);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onSuccess(null);
                            mListener.onFinish();
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onCancel();
                            mListener.onFinish();
                        }
                    });
                }
            } catch (final NetroidError error) {
                if (mStatus == STATUS_DOWNLOADING) {
                    mStatus = STATUS_DISCARD;
                }
                remove(this);
                post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onError(error);
                        mListener.onFinish();
                    }
                });
            }
            mRunning = false;
            schedule();
        }

        private void post(Runnable runnable) {
            mDelivery.post(runnable);
        }

        /**
         * Stops the download; what is stored stays for resume().
         */
        public boolean pause() {
            if (mStatus == STATUS_WAITING || mStatus == STATUS_DOWNLOADING) {
                mStatus = STATUS_PAUSE;
                schedule();
                return true;
            }
            return false;
        }

        public boolean resume() {
            if (mStatus == STATUS_PAUSE) {
                mStatus = STATUS_WAITING;
                schedule();
                return true;
            }
            return false;
        }

        /**
         * Stops the download for good and takes it off the queue.
         */
        public boolean discard() {
            if (mStatus == STATUS_DISCARD || mStatus == STATUS_SUCCESS) {
                return false;
            }
            mStatus = STATUS_DISCARD;
            remove(this);
            schedule();
            return true;
        }
    }
}
