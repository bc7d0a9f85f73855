package com.selvotec.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small settings kept in SharedPreferences: recent cities, the diary note flag, the consult
 * button switch, a patient's saved diseases and the keys of the encrypted APIs.
 */
public class SharePreUtil {

    private static final String FILE_NAME = "selvotec_share_pre";
    private static final String DIARY_FILE = "SP_FILE_NAME_DIARY";
    private static final String KEY_IS_NEWS = "isNews";
    private static final String KEY_RECENTLY_CITY = "recentlyCity";
    private static final String KEY_IS_SHOW_CONSULT_FAB = "isShowConsultFab";
    private static final String KEY_PATIENT_DISEASE = "patientDisease";
    private static final String KEY_PATIENT_DISEASE_PATIENT_ID = "patientDiseasePatientId";
    private static final String KEY_SECURITY_CODE = "securityCode";
    private static final String KEY_SECRET_KEY = "secretKey";
    private static final String SEPARATOR = "~";
    private static final int MAX_RECENTLY_CITY = 3;

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The value under key in the file name, read as type (String, Integer, Boolean, Long, Float).
     */
    public static Object getMySP(Context context, String name, String key, Class<?> type) {
        SharedPreferences sp = sp(context, name);
        if (type == Integer.class) {
            return sp.getInt(key, 0);
        } else if (type == Boolean.class) {
            return sp.getBoolean(key, false);
        } else if (type == Long.class) {
            return sp.getLong(key, 0L);
        } else if (type == Float.class) {
            return sp.getFloat(key, 0f);
        }
        return sp.getString(key, null);
    }

    /**
     * Whether the diary note is still unread.
     */
    public static boolean isNews(Context context) {
        return sp(context, DIARY_FILE).getBoolean(KEY_IS_NEWS, false);
    }

    public static void changeToRead(Context context) {
        sp(context, DIARY_FILE).edit().putBoolean(KEY_IS_NEWS, false).apply();
    }

    /**
     * The cities last chosen in the file fileName, newest first.
     */
    public static List<String> getRecentlyCity(Context context, String fileName) {
        String cities = sp(context, fileName).getString(KEY_RECENTLY_CITY, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(cities)) {
            list.addAll(Arrays.asList(cities.split(SEPARATOR)));
        }
        return list;
    }

    /**
     * Puts the city first, once, keeping the newest few.
     */
    public static void setRecentlyCity(Context context, String city, String fileName) {
        if (TextUtils.isEmpty(city)) {
            return;
        }
        List<String> list = getRecentlyCity(context, fileName);
        list.remove(city);
        list.add(0, city);
        while (list.size() > MAX_RECENTLY_CITY) {
            list.remove(list.size() - 1);
        }
        sp(context, fileName).edit().putString(KEY_RECENTLY_CITY, TextUtils.join(SEPARATOR, list)).apply();
    }

    public static String getIsShowConsultFab(Context context) {
        return sp(context, FILE_NAME).getString(KEY_IS_SHOW_CONSULT_FAB, null);
    }

    public static void putIsShowConsultFab(Context context, String isShow) {
        sp(context, FILE_NAME).edit().putString(KEY_IS_SHOW_CONSULT_FAB, isShow).apply();
    }

    public static String getPatientDisease(Context context) {
        return sp(context, FILE_NAME).getString(KEY_PATIENT_DISEASE, "");
    }

    public static String getPatientIdInPatientDisease(Context context) {
        return sp(context, FILE_NAME).getString(KEY_PATIENT_DISEASE_PATIENT_ID, "");
    }

    public static void putPatientDisease(Context context, String diseases, String patientId) {
        sp(context, FILE_NAME).edit().putString(KEY_PATIENT_DISEASE, diseases)
                .putString(KEY_PATIENT_DISEASE_PATIENT_ID, patientId).apply();
    }

    public static void clearPatientDisease(Context context) {
        sp(context, FILE_NAME).edit().remove(KEY_PATIENT_DISEASE).remove(KEY_PATIENT_DISEASE_PATIENT_ID).apply();
    }

    /**
     * -1 when none is stored.
     */
    public static int getSecurityCode(Context context) {
        return sp(context, FILE_NAME).getInt(KEY_SECURITY_CODE, -1);
    }

    public static void putSecurityCode(Context context, int code) {
        sp(context, FILE_NAME).edit().putInt(KEY_SECURITY_CODE, code).apply();
    }

    public static void putSecretKey(Context context, String secretKey) {
        sp(context, FILE_NAME).edit().putString(KEY_SECRET_KEY, secretKey).apply();
    }
}
