/*
 * Posts three kinds of status-bar notifications: push messages, a download progress bar and a
 * download-finished prompt. On Android O and later, each path first makes sure its channel group
 * and channel exist, creating them only when the lookup finds none, and then builds a
 * Notification.Builder bound to that channel. Older versions use the builder without a channel and
 * set the default sound instead. Push notifications take a fresh id from a static counter, so each
 * one stays separate. Progress and finish share one fixed id, so each update replaces the last,
 * and finish cancels the progress entry first.
 */
package com.selvotec.libs.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.selvotec.android.R;

import java.util.List;

public class NotificationUtils {

    /**
     * Small icon for push and progress notifications; on API 23 and later the same resource is
     * also used as the large icon.
     */
    private static final int ICON_SMALL = R.drawable.icon_46;

    /**
     * Ids and labels for the push channel group and channel. Existing channels are found by these
     * ids, so changing an id creates a second channel instead of reusing the first.
     */
    private interface Push {
        String GROUP_ID = "selvotec_group_push";
        String CHANNEL_ID = "selvotec_channel_push";
        String GROUP_NAME = "好大夫客户端 推送组";
        String CHANNEL_NAME = "好大夫客户端 推送通知";
        String CHANNEL_DESCRIPTION = "业务推送的通知栏";
    }

    /**
     * Ids and labels for the download channel group and channel, used by both updateProgress and
     * showDownloadFinish through createDownloadChannel.
     */
    private interface Download {
        String GROUP_ID = "selvotec_group_download";
        String CHANNEL_ID = "selvotec_channel_download";
        String GROUP_NAME = "好大夫客户端 客户端更新";
        String CHANNEL_NAME = "好大夫客户端 下载客户端";
        String CHANNEL_DESCRIPTION = "下载新版的客户端";
    }

    /**
     * Last id handed out by id(). It starts at 0 in each process, so the first push gets 1 and
     * numbering restarts after the process restarts.
     */
    private static int id = 0;

    /**
     * Pre-increment yields 1, 2, 3 and so on. Distinct ids make the manager keep every push as its
     * own entry instead of replacing the previous one.
     */
    private static int id() {
        return ++id;
    }

    /**
     * Shows one push notification whose tap fires pi. It returns without doing anything when the
     * notification service is unavailable.
     */
    public static void showPushNotification(Context context, String title, String content, PendingIntent pi) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Groups are matched by id; a new group is registered only when no existing group has
            // the push id.
            List<NotificationChannelGroup> groups = nm.getNotificationChannelGroups();
            NotificationChannelGroup ncg = null;
            if (groups != null && !groups.isEmpty()) {
                for (NotificationChannelGroup group : groups) {
                    if (Push.GROUP_ID.equals(group.getId())) {
                        ncg = group;
                        break;
                    }
                }
            }
            if (ncg == null) {
                ncg = new NotificationChannelGroup(Push.GROUP_ID, Push.GROUP_NAME);
                nm.createNotificationChannelGroup(ncg);
            }
            // Importance, lights and vibration are applied only when the channel is first created.
            // Once a channel exists the system keeps its settings, so editing these lines does not
            // change the channel on devices where it already exists.
            NotificationChannel nc = nm.getNotificationChannel(Push.CHANNEL_ID);
            if (nc == null) {
                nc = new NotificationChannel(Push.CHANNEL_ID, Push.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                nc.setDescription(Push.CHANNEL_DESCRIPTION);
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setGroup(Push.GROUP_ID);
                nc.enableVibration(true);
                // Android reads this array as alternating wait and vibrate durations in
                // milliseconds, starting with a 100 ms wait.
                nc.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                nm.createNotificationChannel(nc);
            }
        }
        Notification.Builder nb = newNotificationBuilder(context, Push.CHANNEL_ID);
        nb.setSmallIcon(ICON_SMALL); // 设置小图标
        // Icon.createWithResource and setLargeIcon(Icon) need API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            nb.setLargeIcon(Icon.createWithResource(context, ICON_SMALL)); // 设置大图标
        }
        nb.setContentTitle(title); // 设置标题
        nb.setContentText(content); // 设置内容
        nb.setAutoCancel(true); // 设置点击后自动清除
        // From O onwards, sound comes from the channel, so default sound is requested only on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            nb.setDefaults(Notification.DEFAULT_SOUND);
        }
        nb.setTicker(title); // 设置状态栏上面的类似消息
        nb.setContentIntent(pi); // 设置点击通知后的操作
        Notification n = buildNotification(nb);
        nm.notify(id(), n);
    }

    /**
     * The builder constructor that takes a channel needs API 26; below that channelId is ignored.
     */
    private static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                new Notification.Builder(context, channelId) : new Notification.Builder(context);
    }

    /**
     * build() exists from API 16; earlier versions only offer getNotification().
     */
    private static Notification buildNotification(Notification.Builder builder) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification();
    }

    /**
     * Shared id for the progress and finish notifications, so each post under it replaces the one
     * before.
     */
    private static final int APP_UPDATE_ID = 9527;

    /**
     * The bar maximum is fixed at 100, so progress is a percentage; for example 45 draws the bar
     * 45% full. Ongoing notifications cannot be swiped away, and each call re-posts under
     * APP_UPDATE_ID, replacing the previous bar.
     */
    public static void updateProgress(Context context, int progress, String title) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every update; the lookups inside mean repeated calls create nothing new.
            createDownloadChannel(nm);
        }
        Notification.Builder nb = newNotificationBuilder(context, Download.CHANNEL_ID);
        nb.setWhen(System.currentTimeMillis()) // 设置通知时间
                .setContentTitle(title) // 设置标题
                .setOngoing(true) // 设置为持续通知
                .setProgress(100, progress, false) // 设置下载进度
                .setSmallIcon(ICON_SMALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nb.setLargeIcon(Icon.createWithResource(context, ICON_SMALL)); // 设置大图标
        }
        Notification n = buildNotification(nb);
        nm.notify(APP_UPDATE_ID, n);
    }

    @RequiresApi(26)
    private static void createDownloadChannel(NotificationManager nm) {
        List<NotificationChannelGroup> groups = nm.getNotificationChannelGroups();
        NotificationChannelGroup ncg = null;
        if (groups != null && !groups.isEmpty()) {
            for (NotificationChannelGroup group : groups) {
                if (Download.GROUP_ID.equals(group.getId())) {
                    ncg = group;
                    break;
                }
            }
        }
        if (ncg == null) {
            ncg = new NotificationChannelGroup(Download.GROUP_ID, Download.GROUP_NAME);
            nm.createNotificationChannelGroup(ncg);
        }
        NotificationChannel nc = nm.getNotificationChannel(Download.CHANNEL_ID);
        if (nc == null) {
            nc = new NotificationChannel(Download.CHANNEL_ID, Download.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            nc.setDescription(Download.CHANNEL_DESCRIPTION);
            nc.enableLights(false);
            nc.enableVibration(false);
            nc.setVibrationPattern(null);
            nc.setSound(null, null);
            nc.setGroup(Download.GROUP_ID);
            nc.setLightColor(Color.RED);
            nm.createNotificationChannel(nc);
        }
    }

    public static void showDownloadFinish(Context context, PendingIntent pi) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Removes the ongoing progress entry before the finish notice is posted under the same id.
        nm.cancel(APP_UPDATE_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDownloadChannel(nm);
        }
        Notification.Builder nb = newNotificationBuilder(context, Download.CHANNEL_ID);
        // Uses the platform download-done icon, and no large icon is set here.
        nb.setSmallIcon(android.R.drawable.stat_sys_download_done); // 设置小图标
        nb.setContentTitle("客户端下载完成"); // 设置标题
        nb.setContentText("任务完成，点击安装"); // 设置内容
        nb.setAutoCancel(true); // 设置点击后自动清除
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            nb.setDefaults(Notification.DEFAULT_SOUND);
        }
        nb.setContentIntent(pi); // 设置点击通知后的操作
        Notification n = buildNotification(nb);
        nm.notify(APP_UPDATE_ID, n);
    }
}
