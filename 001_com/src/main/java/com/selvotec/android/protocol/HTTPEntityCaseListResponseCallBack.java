package com.selvotec.android.protocol;

import com.selvotec.android.entity.PageEntity;

import java.util.List;
import java.util.Map;

/**
 * Description:发布病例专用请求回调。
 */
public interface HTTPEntityCaseListResponseCallBack extends HTTResponseCallBack {

    /**
     * @param url         请求的url
     * @param status      请求结果状态码
     * @param msg         接口请求返回的消息briefMsg
     * @param pageEntity  当前数据的页面信息
     */
    void onHttpEntityListCallback(String url, int status, String msg, String caseId, List<Map<String,Object>> mTagList, PageEntity pageEntity);
}
