/*
 * Opens the system dialer prefilled with a number, after checking that some activity can handle
 * the dial intent. It shows a toast instead when the number is empty or no dialer exists.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

import java.util.List;

public final class PhoneUtil {
    private PhoneUtil() {
    }

    public static void callPhone(Activity activity, String telNum) {
        // A null activity returns silently, without a toast.
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(telNum)) {
            ToastUtil.shortShow("电话号码为空");
            return;
        }
        // ACTION_DIAL only fills in the number, and the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkResponseIntent(activity, intent)) {
            try {
                // Request code 101 lets the caller recognise the return in onActivityResult.
                // Launch failures are only logged.
                activity.startActivityForResult(intent, 101);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.shortShow(R.string.device_no_support_dial);
        }

    }

    private static boolean checkResponseIntent(Context context, Intent intent) {
        if (context == null || intent == null)
            return false;
        PackageManager packageManager = context.getPackageManager();
        // MATCH_ALL turns off the usual filtering of the query, so any resolvable dialer counts.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);

        if (activities.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
