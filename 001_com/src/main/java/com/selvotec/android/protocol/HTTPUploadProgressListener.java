package com.selvotec.android.protocol;

import java.util.Map;

/**
 * Description:
 * 回调的主要用途是用于文件上传的progress更新
 */
public interface HTTPUploadProgressListener extends HTTResponseCallBack {

    /*响应上传进度*/
    void onHttpUploadProgress(int progress);

    /*响应回调*/
    void onHttpUploadCallBack(String url, int status, String msg,
                              Map<String,Object> allContent);
}
