package com.selvotec.android.protocol;

/**
 * Description:业务请求回调接口。为了方便不同的回调需求，剥离了一部分
 */
public interface HTTResponseCallBack {

    /**
     * @param url                  请求的url
     * @param status               错误的code代码
     * @param msg                  接口请求返回的消息briefMsg
     */
    void onErrorCallBack(String url, int status, String msg);
}
