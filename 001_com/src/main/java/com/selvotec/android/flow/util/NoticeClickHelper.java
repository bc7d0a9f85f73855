package com.selvotec.android.flow.util;

import android.app.Activity;

import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.flow.templet.TempletRouter;

/**
 * Opens what a flow notice points to, through the same router as the flow's messages.
 */
public class NoticeClickHelper {

    private final Activity mActivity;
    private final TempletSchemeEntity mScheme;

    public NoticeClickHelper(Activity activity, TempletSchemeEntity scheme) {
        mActivity = activity;
        mScheme = scheme;
    }

    public void onNoticeClick() {
        new TempletRouter(mActivity).dispatchClick(mScheme.type, mScheme.params);
    }
}
