package com.selvotec.android.protocol;

import com.selvotec.android.entity.PageEntity;

import java.util.List;
import java.util.Map;

/**
 * Callback for list requests. It receives the rows of the response together with paging
 * information for the current page.
 */
public interface HTTPEntityListResponseCallBack extends HTTResponseCallBack {

    /**
     * @param url         请求的url
     * @param status      请求结果状态码
     * @param msg         接口请求返回的消息briefMsg
     * @param response    接口请求返回的数据response
     * @param pageEntity  当前数据的页面信息
     */
    void onHttpEntityListCallback(String url, int status, String msg,
                                  List<Map<String,Object>> response, PageEntity pageEntity);
}
