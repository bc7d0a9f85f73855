package com.selvotec.android.activity.adsplash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvotec.libs.router.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 开机启动广告页：保存服务端给的广告信息，把广告图片下载到本地缓存，启动时判断是否显示
 */
public class AdSplashHelper {

    private static final String PREFERENCE_NAME = "adSplash";
    private static final String CACHE_FOLDER = "adsplash";

    /**
     * 有可显示的广告，且图片已缓存到本地
     */
    public static boolean isShowAd(Activity activity) {
        AdSplashEntity.Content content = getAdSplashEntity(activity);
        return !TextUtils.equals("0", content.isShow) && !TextUtils.isEmpty(content.image)
                && content.isCached && isCacheExists(activity, content.image);
    }

    public static AdSplashEntity.Content getAdSplashEntity(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        AdSplashEntity.Content content = new AdSplashEntity.Content();
        content.isShow = sp.getString("isShow", "0");
        content.image = sp.getString("image", "");
        content.url = sp.getString("url", "");
        content.isCached = sp.getBoolean("isCached", false);
        content.cachePath = sp.getString("cachePath", "");
        return content;
    }

    public static void saveAdInfo(Context context, AdSplashEntity.Content content) {
        boolean isCached = !TextUtils.isEmpty(content.image) && isCacheExists(context, content.image);
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("isShow", content.isShow)
                .putString("image", content.image)
                .putString("url", content.url)
                .putBoolean("isCached", isCached)
                .putString("cachePath", isCached ? getCacheFile(context, content.image).getAbsolutePath() : "")
                .commit();
    }

    public static boolean isCacheExists(Context context, String image) {
        return getCacheFile(context, image).exists();
    }

    /**
     * 在后台下载广告图片，下载完成后记录缓存路径
     */
    public static void downloadAdImage(final Context context, final AdSplashEntity.Content content) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getCacheFile(appContext, content.image);
                File temp = new File(file.getPath() + ".tmp");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(content.image).openConnection();
                    try {
                        InputStream in = connection.getInputStream();
                        try {
                            OutputStream out = new FileOutputStream(temp);
                            try {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                            } finally {
                                out.close();
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (temp.renameTo(file)) {
                        saveAdInfo(appContext, content);
                    }
                } catch (Exception e) {
                    temp.delete();
                }
            }
        }).start();
    }

    public static void openAdPage(Activity activity, AdSplashEntity.Content content) {
        if (content != null && !TextUtils.isEmpty(content.url)) {
            Router.go(activity, null, content.url, -1);
        }
    }

    private static File getCacheFile(Context context, String image) {
        File dir = new File(context.getCacheDir(), CACHE_FOLDER);
        dir.mkdirs();
        return new File(dir, Integer.toHexString(String.valueOf(image).hashCode()));
    }
}
