package com.selvotec.biz.netconsult.api;

import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;

/**
 * Receives the per-task results that UploadIntentionManager reports in sequence.
 */
public interface UploadIntentionRequest {

  /**
   * 上传图片状态监听
   *
   * @param status 上传状态 TIMEOUT=2,ERROR=0
   * @param position 当前上传图片序号
   * @param total  总共上传图片个数
   * @param isFinish 是否是最后上传结果 true：表示已上传完成 false:表示还有图片继续在上传
   * @param failNum 失败图片个数
   */
  void onResponse(int status, int position, int total, boolean isFinish, int failNum);

  void onProgress(long curProgress, long total);

  void onCancel();

  void onError(int errorCode, String msg);

  /**
   * Its URL is logged by the manager when an upload fails or times out.
   */
  IntentionPhotoEntity getIntentionEntity();

  String getPatientId();

}
