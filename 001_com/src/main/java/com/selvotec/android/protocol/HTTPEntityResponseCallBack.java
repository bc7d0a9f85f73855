package com.selvotec.android.protocol;

import java.util.Map;

/**
 * Callback for single-object requests. The whole response arrives as one map.
 */
public interface HTTPEntityResponseCallBack extends HTTResponseCallBack {

    /**
     * @param url         请求的url
     * @param status      请求结果状态码
     * @param msg         接口请求返回的消息briefMsg
     * @param response    接口请求返回的数据response
     */
    void onHttpEntityCallback(String url, int status, String msg, Map<String,Object> response);
}
