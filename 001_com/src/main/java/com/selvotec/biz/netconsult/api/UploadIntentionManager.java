/*
 * Runs photo upload tasks one after another, in the order they were added. start launches the
 * first task, and each onResponse call counts failures, notifies the request, and starts the next
 * task. Position, the task list and the failure count are shared state, guarded by synchronized
 * methods. cancel and cancleAll can drop tasks while a run is in progress.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadIntentionManager {

  /**
   * Queue of tasks, kept in insertion order; position indexes into it.
   */
  private List<UploadIntentionTask> tasks = new ArrayList<>();
  /**
   * Index of the task whose response is awaited. It advances only in onResponse.
   */
  private int position = 0;
  /**
   * Count of responses with status 0 or 2 since the last start.
   */
  private int failNum = 0;
  public String sourceFrom;
  
  public UploadIntentionManager(String sourceFrom){
  		this.sourceFrom = sourceFrom;
  }
  /**
   * add is not synchronized and does not start anything; call start after adding.
   */
  public void add(UploadIntentionRequest uploadIntentionRequest) {
    UploadIntentionTask imageUploadTask =
        new UploadIntentionTask(this ,uploadIntentionRequest );
    tasks.add(imageUploadTask);
  }

  /**
   * Resets the counters so that a second run reports fresh numbers. Nothing is started when the
   * list is empty.
   */
  public synchronized void start() {
    position = 0;
    failNum = 0;
    if (tasks.size() > 0) {
      startTask(0);
    }
  }

  public synchronized void cancle(UploadIntentionRequest imageUploadRequest) {
    if (imageUploadRequest != null) {
      Iterator<UploadIntentionTask> iterator = tasks.iterator();
      int index = 0;
      while (iterator.hasNext()) {
        UploadIntentionTask curTask = iterator.next();
        if (imageUploadRequest.equals(curTask.getUploadIntentionRequest())) {
          curTask.cancel();
          iterator.remove();
          // A removed task at or before position shifts the later tasks down by one, so position
          // is moved back to keep pointing at the same remaining task.
          if (index <= position) {
            position--;
          }
        } else {
          index++;
        }
      }
    }
  }

  public synchronized void cancleAll() {
    UtilLog.e("取消所有上传任务!!!!!!!  tasks.size() = " + tasks.size());
    for (UploadIntentionTask task : tasks) {
      task.cancel();
    }
    // Every task is cancelled before the list is emptied, so no task is left running unreferenced.
    tasks.clear();
  }

  /**
   * 上传结果回调
   *
   * @param status 上传状态 ERROR=0, TIMEOUT=2
   * @param uploadIntentionRequest 请求
   */
  public synchronized void onResponse(int status, UploadIntentionRequest uploadIntentionRequest) {
    // isFinish is computed before position advances. Example with 3 tasks: responses at positions
    // 0 and 1 give false and start the next task; at position 2 it is true and nothing more
    // starts.
    UtilLog.i("总上传图片数量tasks："+tasks.size()+",当前上传position："+position);
    //是否为最后一个请求
    boolean isFinish = position == (tasks.size() - 1);
    //上传失败
    if (status == 0) {
      // Status 0 (error) and status 2 (timeout) each add one failure; any other status adds none.
      failNum++;
      UtilLog.i("上传失败的positon"+position+",上传失败的URL："+ uploadIntentionRequest.getIntentionEntity().getUrl());
    }
    //上传超时
    if (status == 2){
    	failNum++;
    	UtilLog.i("上传超时取消的positon"+position+",上传超时的URL："+ uploadIntentionRequest.getIntentionEntity().getUrl());
    }
    // The request receives the running failNum, so on the last response it holds the total
    // failures for the run.
    uploadIntentionRequest.onResponse(status, position, tasks.size(), isFinish, failNum);
    if (!isFinish) {
      position++;
      startTask(position);
    }
  }

  /**
   * Does nothing when the list is empty; otherwise it starts the task at the given index.
   */
  public synchronized void startTask(int position) {
    if (tasks.size() > 0) {
      tasks.get(position).async();
    }
  }

}
