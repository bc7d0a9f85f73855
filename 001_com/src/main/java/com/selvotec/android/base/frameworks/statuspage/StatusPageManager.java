package com.selvotec.android.base.frameworks.statuspage;

import android.app.Activity;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;

/**
 * Default handling of a request that failed and that its page left unhandled: the server's
 * message, or the no-network message when there is no reply.
 */
public class StatusPageManager {

    private static final StatusPageManager INSTANCE = new StatusPageManager();

    public static StatusPageManager getInstance() {
        return INSTANCE;
    }

    public void onError(Activity activity, long requestId, BaseRequest request, ResponseEntity entity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (entity == null || TextUtils.isEmpty(entity.msg)) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            ToastUtil.shortShow(entity.msg);
        }
    }
}
