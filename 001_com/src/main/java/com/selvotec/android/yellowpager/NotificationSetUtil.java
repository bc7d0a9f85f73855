/*
 * Helps the user turn on app notifications and gates the appointment-reminder flow on that
 * permission. notifySubmit sends a user who is not logged in to login. Otherwise it records a push
 * flag in the "config" preferences, then opens SetScheduleNotifyActivity if notifications are
 * enabled, or else shows a dialog that can lead to the system settings through gotoSet. The static
 * notifyDialog field holds the most recently created prompt dialog, and every path that ends that
 * dialog clears the field.
 */
package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationSetUtil {
    /**
     * Holds the latest prompt dialog. Each listener clears it only when it still points at its own
     * dialog, so closing an older dialog never wipes the reference to a newer one.
     */
    private static Dialog notifyDialog;

    /**
     * 是否有通知栏权限
     *
     * @param context
     */
    public static boolean isNotificationEnabled(Context context) {

        // Goes through NotificationManagerCompat, which answers on all API levels, so callers need
        // no version check.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        return isOpened;
    }


    /**
     * 跳转到notifications设置页面
     *
     * @param context
     */
    public static void gotoSet(Context context) {
        Intent intent = new Intent();
        // Picks the settings screen by API level. 26 and above gets the per-app notification
        // screen with the standard package extra. 21 to 25 gets the same action with the
        // app_package and app_uid extras. Older devices, and the Mi-4c model, get the generic
        // app-details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String model = android.os.Build.MODEL;
            if ("Mi-4c".equals(model)) {//适配Mi-4c
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }else{//其它
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }

        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Resolving the intent first catches devices where no activity handles the chosen action.
        // Both that case and a failing startActivity fall back to a toast telling the user to
        // enable notifications manually.
        PackageManager pm = context.getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.longShow("请去手机设置中，打开好大夫在线通知提醒");
            }
        } else {
            ToastUtil.longShow("请去手机设置中，打开好大夫在线通知提醒");
        }
    }

    /**
     * 挂号提醒入口：未登录先登录，有通知权限时进入提醒设置页，否则提示打开通知
     */
    public static void notifySubmit(Activity activity, String doctorId, String requirement, String dateTime, String scheduleTime) {
        // The login check must come first, so a logged-out user reaches neither the preference
        // write nor the reminder screen.
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(activity, -1, null, null);
        } else {
            activity.getSharedPreferences("config", Context.MODE_APPEND).edit().putBoolean("isPush", true).commit();

            //有通知栏权限
            if (isNotificationEnabled(activity)) {
                // Started for a result with SetScheduleNotifyActivity.REQUEST_NOTIFY, so the
                // calling activity's onActivityResult receives RESULT_OK when the reminder is
                // saved.
                SetScheduleNotifyActivity.startActivity(activity, doctorId, requirement, dateTime, scheduleTime);
            }
            //无通知栏权限
            else {
                showOpenNotifyDialog(activity);
            }
        }
    }

    /**
     * Builds the prompt from dialog_open_notify and stores it in notifyDialog before wiring any
     * listener, so the identity checks in the listeners compare against this dialog.
     */
    public static void showOpenNotifyDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.FloatNormalDialogStyle);
        notifyDialog = dialog;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_open_notify, null);
        TextView tvOpenNotify = (TextView) view.findViewById(R.id.tv_open_notify);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);

        tvOpenNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/NotificationSetUtil$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Dismisses before leaving for settings; the dismiss listener also runs and clears
                // the static reference.
                dialog.dismiss();
                if (notifyDialog == dialog) notifyDialog = null;
                gotoSet(activity);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/NotificationSetUtil$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
                if (notifyDialog == dialog) notifyDialog = null;
            }
        });
        notifyDialog.setContentView(view);
        notifyDialog.setCanceledOnTouchOutside(false);
        // Covers dismissal by the back key or by other code, which the two buttons do not handle.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (notifyDialog == dialog) notifyDialog = null;
            }
        });
        // Showing a dialog on a finishing Activity can throw, so the dialog is not shown in that
        // case. The static field is then cleared.
        if (!activity.isFinishing())
            notifyDialog.show();
        else
            notifyDialog = null;
    }
}
