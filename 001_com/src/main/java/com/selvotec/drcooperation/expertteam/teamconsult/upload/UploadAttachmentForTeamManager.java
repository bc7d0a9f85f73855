/*
 * Runs queued attachment uploads one at a time. start launches the task at position 0, and each
 * task reports back through onResponse. onResponse counts failures, forwards the outcome to that
 * task's request and only then starts the next position. The position and failure counters are
 * shared by all tasks and guarded by this object's lock.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.upload;

import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadAttachmentForTeamManager {

    /**
     * Upload order follows insertion order, and position indexes into this list.
     */
    private List<UploadAttachmentForTeamTask> tasks = new ArrayList<UploadAttachmentForTeamTask>();

    private int position = 0;//当前上传位置position
    private int failNum = 0;//上传失败总数

    /**
     * 加入一个任务
     */
    public void add(UploadAttachmentForTeamRequest request) {
        tasks.add(new UploadAttachmentForTeamTask(this, request));
    }

    /**
     * 开始上传列队中的事件
     */
    public synchronized void start() {
        // Resetting both counters lets the same manager run its queue again from the first task.
        position = 0;//图片上传列队的position
        failNum = 0;//图片上传失败数
        if (tasks.size() > 0) {
            startTask(position);
        }
    }

    /**
     * 取消上传任务
     *
     * @param request
     */
    public synchronized void cancle(UploadAttachmentForTeamRequest request) {
        if (request != null) {
            Iterator<UploadAttachmentForTeamTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                UploadAttachmentForTeamTask task = iterator.next();
                // Matching uses equals, so every task holding an equal request is cancelled and
                // removed, not just the first one.
                if (request.equals(task.getUploadRequest())) {
                    task.cancel();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 取消所有的上传任务
     */
    public synchronized void cancleAll() {
        UtilLog.e("取消所有上传任务!!!!!!!  tasks.size() = " + tasks.size());
        for (UploadAttachmentForTeamTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }

    /**
     * 当前执行上传事件的结果
     *
     * @param success
     * @param request
     */
    public synchronized void onResponse(int success, UploadAttachmentForTeamRequest request) {
        UtilLog.i("总上传图片数量tasks：" + tasks.size() + ",当前上传position：" + position);
        // This is computed before position advances. With three tasks, a report at position 2
        // gives true and no further task starts. With an empty list, 0 == -1 is false, and
        // startTask's guard ends the chain.
        boolean isLast = (position == tasks.size() - 1) ? true : false;  //到列队最后一个任务

        if (success == 0) {//当前任务上传失败
            failNum += 1;
            UtilLog.i("上传失败的positon" + position + ",上传失败的URL：" + request.getTeamReceptionEntity().getUrl());
        }
        // Cancelled results also count as failures, so failNum covers codes 0 and 2, while code 1
        // leaves it unchanged.
        if (success == 2) {//当前任务被取消了
            failNum += 1;
            UtilLog.i("上传超时取消的positon" + position + ",上传超时的URL：" + request.getTeamReceptionEntity().getUrl());
        }

        //position+1,执行下一个图片上传
        request.onResponse(success, position, tasks.size(), isLast, failNum);
        if (!isLast) {
            position += 1;
            startTask(position);
        }
    }

    /**
     * 开始任务
     */
    public synchronized void startTask(int position) {
        // Guards the empty list and a position at or past size, for example after cancle shrinks
        // the list mid-run.
        if (position < tasks.size()) {
            tasks.get(position).async();
        }
    }

}
