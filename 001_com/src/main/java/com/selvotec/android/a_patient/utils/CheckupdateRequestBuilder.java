package com.selvotec.android.a_patient.utils;

import com.selvotec.android.base.http.BaseRequest;

/**
 * 检查客户端是否需要更新的请求，type 为调用方带的检查类型
 */
public class CheckupdateRequestBuilder extends BaseRequest.Builder {

    public CheckupdateRequestBuilder(String type) {
        api("system_checkUpdate");
        put("type", type);
        clazz(CheckUpdateStatus.class);
    }
}
