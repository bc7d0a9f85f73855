package com.selvotec.android.http;

import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.ResponseContent;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

/**
 * As HttpEntityClient, for replies whose content is a list: the rows and the page info go to
 * onHttpEntityListCallback.
 */
public class HttpEntityListClient extends SyncEntityHttpClient {

    private HTTPEntityListResponseCallBack callBack;

    public void setCallBack(HTTPEntityListResponseCallBack callBack) {
        this.callBack = callBack;
    }

    public void asyncRequestEntityList() {
        final String serviceName = getServiceName();
        HttpEntityClient.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                syncEntity();
                ResponseContent content = getResponseContent();
                final int errorCode = content.getErrorCode();
                final String errMsg = content.getErrMsg();
                final List<Map<String, Object>> entitys = content.getEntitys();
                final PageEntity page = content.getPage();
                HttpEntityClient.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        if (errorCode == 0) {
                            callBack.onHttpEntityListCallback(serviceName, errorCode, errMsg, entitys, page);
                        } else {
                            callBack.onErrorCallBack(serviceName, errorCode, errMsg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        callBack = null;
    }
}
