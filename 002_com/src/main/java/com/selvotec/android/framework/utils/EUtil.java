package com.selvotec.android.framework.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.DateUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.Md5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Helpers of the older screens: logs, dialogs, device and network, small saved values, and the
 * image cache, files named like "id.png" in folders ("cacheImage", "attachment" …) under the
 * app's cache folder.
 */
public class EUtil {

    private static final String TAG = "EUtil";
    private static final String DATA_FILE = "eutil_data";
    private static final String ATTACHMENT_DIR = "attachment";

    private static Context context() {
        return SelvotecApplication.getAppContext();
    }

    public static void LogInit(Object object) {
        Log.d(TAG, "init " + object.getClass().getName());
    }

    public static void LogDestroy(Object object) {
        Log.d(TAG, "destroy " + object.getClass().getName());
    }

    public static void Log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void Log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void LogD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void LogError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A dialog telling msg, with one button that closes it; not shown yet.
     */
    public static Dialog HintDialog(Context context, String msg) {
        return new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).create();
    }

    /**
     * Shows the message of a failed request.
     */
    public static void showRequestDialog(Context context, String msg) {
        HintDialog(context, msg).show();
    }

    public static boolean isConnectInternet() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static DisplayMetrics getCurrentDisplayMetrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static String getDeviceId() {
        return Eutils.getDeviceId();
    }

    public static String getDeviceType() {
        return Eutils.getDeviceType();
    }

    public static String getMD5Str(String str) {
        return Md5.getMD5Str(str);
    }

    public static String listToString(List<?> list) {
        return Eutils.listToString(list);
    }

    public static String strToDate(String seconds, String pattern) {
        return DateUtils.strToDate(seconds, pattern);
    }

    public static double DistanceOfTwoPoints(double lng1, double lat1, double lng2, double lat2) {
        return Eutils.DistanceOfTwoPoints(lng1, lat1, lng2, lat2);
    }

    /**
     * The action of an api url: its last path part without the query.
     */
    public static String subActionName(String url) {
        String action = url;
        int query = action.indexOf('?');
        if (query >= 0) {
            action = action.substring(0, query);
        }
        return action.substring(action.lastIndexOf('/') + 1);
    }

    /**
     * "6.6.2" to "662", for comparing versions as numbers.
     */
    public static String removeStringPoint(String version) {
        return version.replace(".", "");
    }

    private static SharedPreferences data() {
        return context().getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
    }

    public static void saveIntDataToFile(String key, int value) {
        data().edit().putInt(key, value).apply();
    }

    public static int getIntDataToFile(String key, int defValue) {
        return data().getInt(key, defValue);
    }

    public static void savaStringDataToFile(String key, String value) {
        data().edit().putString(key, value).apply();
    }

    public static String getStringDataToFile(String key, String defValue) {
        return data().getString(key, defValue);
    }

    /**
     * The cache folder dir, made when missing.
     */
    public static File createDirectory(String dir) {
        File file = new File(context().getCacheDir(), dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static void cacheImageBitmap(Bitmap bitmap, String name, String dir) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(createDirectory(dir), name));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogError(TAG, "cacheImageBitmap: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogError(TAG, "cacheImageBitmap: " + e.getMessage());
                }
            }
        }
    }

    /**
     * The cached image, or null when there is none.
     */
    public static Bitmap cacheImageBitmapFile(String name, String dir) {
        File file = new File(createDirectory(dir), name);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static BitmapDrawable cacheImageDrawableFile(String name, String dir) {
        Bitmap bitmap = cacheImageBitmapFile(name, dir);
        return bitmap == null ? null : new BitmapDrawable(context().getResources(), bitmap);
    }

    public static BitmapDrawable cacheAttachmentFile(String name) {
        return cacheImageDrawableFile(name, ATTACHMENT_DIR);
    }

    public static BitmapDrawable cacheAttachmentFile(String dir, String name) {
        return cacheImageDrawableFile(name, dir);
    }

    public static boolean existsCacheFile(String id) {
        return existsCacheFile(ATTACHMENT_DIR, id);
    }

    public static boolean existsCacheFile(String dir, String id) {
        return new File(createDirectory(dir), id + ".png").exists();
    }

    public static void deleteAllFile(String dir) {
        File[] files = createDirectory(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The centred square of the bitmap.
     */
    public static Bitmap clipToSquare(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scaled down so that its longer side is at most maxSide; a smaller bitmap stays as it is.
     */
    public static Bitmap resizeToFitSquare(Bitmap bitmap, float maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
