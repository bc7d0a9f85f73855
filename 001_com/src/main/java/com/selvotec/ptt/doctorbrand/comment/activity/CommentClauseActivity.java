/*
 * Shows the service terms page from a fixed layout, with no setup in init; the static entry point
 * opens it only for a non-null activity and when the network check passes.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.UtilLog;

/**
 * 服务条款
 */

public class CommentClauseActivity extends AbsBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.brand_activity_comment_clause;
    }

    @Override
    protected void init() {
    }

    /**
     * 页面开启入口
     *
     * @param activity
     */
    public static void startActivity(Activity activity) {
        // A null activity is logged and ignored instead of thrown.
        if (activity == null) {
            UtilLog.e("ServiceItemActivity", "activity is null");
            return;
        }
        // A failed check just returns; nothing here tells the user.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }

        Intent intent = new Intent(activity, CommentClauseActivity.class);
        activity.startActivity(intent);
    }
}
