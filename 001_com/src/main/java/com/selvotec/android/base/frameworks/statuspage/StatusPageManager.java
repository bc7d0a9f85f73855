package com.selvotec.android.base.frameworks.statuspage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.statuspages.LoadingPage;
import com.selvotec.android.base.statuspages.NotNetworksPage;
import com.selvotec.android.utils.ToastUtil;

/**
 * Default handling of a request that failed and that its page left unhandled: the server's
 * message, or the no-network message when there is no reply; besides, a page still loading that
 * reloads itself shows the error page in its place, whose button reloads it.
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
        if (activity instanceof BaseActivity) {
            ViewGroup content = ((BaseActivity) activity).getContentView();
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i).getTag(R.id.base_status_page) instanceof LoadingPage && reloads(activity)) {
                    NotNetworksPage.show(content, (BaseActivity) activity);
                    break;
                }
            }
        }
        if (entity == null || TextUtils.isEmpty(entity.msg)) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            ToastUtil.shortShow(entity.msg);
        }
    }

    /** Whether the page has its own onReload, so the error page's button asks again. */
    private static boolean reloads(Activity activity) {
        try {
            return activity.getClass().getMethod("onReload").getDeclaringClass() != BaseActivity.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
