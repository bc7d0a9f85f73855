/*
 * Moves download events from whichever thread reports them onto the main looper. There it calls
 * the listener that is currently mapped to the task in the map shared with FileDownloader.
 * Listeners are looked up when a message is handled, not when it is sent, so one swapped in by
 * bindListener receives events that are already queued. Completion or failure removes the entry,
 * and later messages for that task are dropped.
 */
package com.selvotec.libs.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * 文件下载通知Handler
 */
class DispatchHandler extends Handler
{
    /**
     * 开始
     */
    private static final int WHAT_START = 1;
    /**
     * 进度
     */
    private static final int WHAT_PROGRESS = 2;
    /**
     * 失败
     */
    private static final int WHAT_FAILED = 3;
    /**
     * 完成
     */
    private static final int WHAT_COMPLETED = 4;

    /**
     * 任务
     */
    private HashMap<Task, DownloadListener> mTask = null;

    /**
     * Every callback runs on the main thread. The map reference is shared, so removals made here
     * are seen by FileDownloader.
     */
    DispatchHandler(HashMap<Task, DownloadListener> task)
    {
        super(Looper.getMainLooper());
        mTask = task;
    }

    void dispatchStart(Task task)
    {
        sendMessage(WHAT_START, task, -1, -1);
    }


    void dispatchFailed(Task task, int errorCode)
    {
        sendMessage(WHAT_FAILED, task, errorCode, -1);
    }

    void dispatchCompleted(Task task)
    {
        sendMessage(WHAT_COMPLETED, task, -1, -1);
    }

    /**
     * Progress puts total in arg1 and current in arg2; failure puts the error code in arg1; unused
     * slots hold -1.
     */
    void dispatchProgress(Task task, int total, int current)
    {
        sendMessage(WHAT_PROGRESS, task, total, current);
    }

    /**
     * 发送消息
     *
     * @param what
     * @param task
     * @param arg1
     * @param arg2
     */
    private void sendMessage(int what, Task task, int arg1, int arg2)
    {
        Message msg = obtainMessage();
        msg.what = what;
        msg.obj = task;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        Task task = (Task) msg.obj;
        // Task.equals compares only URLs, so any Task with the same URL finds the entry.
        DownloadListener listener = mTask.get(task);
        if (listener != null)
        {
            switch (msg.what)
            {
                case WHAT_START:
                    listener.onStart(task.url, task.file);
                    break;
                case WHAT_PROGRESS:
                    listener.onProgress(task.url, task.file, msg.arg1, msg.arg2);
                    break;
                case WHAT_COMPLETED:
                    listener.onCompleted(task.url, task.file);
                    mTask.remove(task);
                    break;
                case WHAT_FAILED:
                    listener.onFailed(task.url, task.file, msg.arg1);
                    mTask.remove(task);
                    break;
                default:
                    break;
            }
        }
    }
}
