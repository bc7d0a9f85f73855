package com.selvotec.android.flow.util;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.flow.entity.NoticeUnreadNumEntity;

/**
 * Requests a multi-party flow makes besides its pages.
 */
public class FlowRequestUtil {

    /**
     * How many of the flow's notices are unread, for the badge on its notice entry.
     */
    public static long requestFlowNoticeCount(String baseFlowId, RequestCallbackV2<NoticeUnreadNumEntity> callback) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientbaseflow_getBaseFlowNoticeUnreadNum");
        builder.clazz(NoticeUnreadNumEntity.class);
        builder.put("baseFlowId", baseFlowId);
        return builder.request(callback);
    }
}
