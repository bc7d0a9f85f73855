/*
 * Runs queued upload tasks strictly one after another in the order they were added. start()
 * launches only the first task. Each task reports back through onResponse, which forwards the
 * result to the task's request and then starts the next index, so the chain ends after the last
 * position. The position and the failure count are shared between start, cancellation and the
 * callbacks, all under the object's lock.
 */
package com.selvotec.prehospital.intenttion.utils;

import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 上传管理器
 */
public class UploadIntentionManager {
    /**
     * The tasks are kept in add order. position is the index of the task now running, and failNum
     * counts status 0 and 2 responses since the last start().
     */
    private List<UploadIntentionTask> tasks;
    private int position;
    private int failNum;

    public UploadIntentionManager() {
        tasks = new ArrayList<UploadIntentionTask>();
        position = 0;
        failNum = 0;
    }

    public void add(UploadIntentionRequest ur) {
        UploadIntentionTask task = new UploadIntentionTask(this, ur);
        tasks.add(task);
    }

    /**
     * 开始队列上传
     */
    public synchronized void start() {
        // Resets both counters so that the same manager can be started again after a finished or
        // cancelled run.
        position = 0;
        failNum = 0;
        if (tasks.size() > 0) {
            startTask(0);
        }
    }

    /**
     * 取消上传
     *
     * @param ur
     */
    public synchronized void cancle(UploadIntentionRequest ur) {
        if (ur != null) {
            Iterator<UploadIntentionTask> iterator = tasks.iterator();
            UploadIntentionTask task;
            int index = 0;
            while (iterator.hasNext()) {
                task = iterator.next();
                // Removing a task at or before position moves position back with the later tasks,
                // so the next response still starts the task after it.
                if (ur.equals(task.getUploadIntentionRequest())) {
                    task.cancel();
                    iterator.remove();
                    if (index <= position) {
                        position--;
                    }
                } else {
                    index++;
                }
            }
        }
    }

    /**
     * 取消上传
     */
    public synchronized void cancleAll() {
        UtilLog.e("取消所有上传任务!!!!!!!  tasks.size() = " + tasks.size());
        Iterator<UploadIntentionTask> iterator = tasks.iterator();
        UploadIntentionTask task;
        while (iterator.hasNext()) {
            task = iterator.next();
            task.cancel();
        }
        // Empties the queue without resetting position; only start() resets it.
        tasks.clear();
    }

    /**
     * 回调，status为2，表示取消 status为0，表示失败 status为1，表示成功
     *
     * @param status 检场图片状态
     * @param ir     图片对象实体
     */
    public synchronized void onResponse(int status, UploadIntentionRequest ir) {
        UtilLog.i("总上传图片数量tasks：" + tasks.size() + ",当前上传position：" + position);
        // isLast is computed before position moves. With three tasks, responses at positions 0 and
        // 1 start tasks 1 and 2, and the response at position 2 stops the chain.
        boolean isLast = position == tasks.size() - 1;
        if (status == 0) {
            failNum++;
            UtilLog.i("上传失败的positon"
                    + position
                    + ",上传失败的URL："
                    + ir.getIntentionEntity().getUrl());
        }
        if (status == 2) {
            failNum++;
            UtilLog.i("上传超时取消的positon"
                    + position
                    + ",上传超时的URL："
                    + ir.getIntentionEntity().getUrl());
        }
        // The request receives the pre-increment position, the task count and the running failure
        // total.
        ir.onResponse(status, position, tasks.size(), isLast, failNum);
        if (!isLast) {
            position++;
            startTask(position);
        }
    }

    public synchronized void startTask(int position) {
        if (tasks.size() > 0) {
            UploadIntentionTask task = tasks.get(position);
            task.async();
        }
    }
}
