/*
 * Gives access to one private SharedPreferences file, named by SHARED_PREFRES_NAME, through a
 * lazily created SPUtilsInner singleton. The first getInstance call opens the file and stores it
 * in the static preference field that every SPUtilsInner method reads, so getInstance must run
 * before any of them. Writes go through SharedPreferencesCompat, which uses Editor.apply when
 * reflection finds it and commit otherwise.
 */
package com.selvotec.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreference工具类
 */

@Deprecated
public class SPUtils {

    private static SPUtilsInner mInstance;
    /**
     * Assigned by the SPUtilsInner constructor, not by SPUtils itself.
     */
    private static SharedPreferences preference;


    /**
     * Synchronized so that concurrent first calls create one instance; the context of the first
     * call opens the file and later contexts are ignored.
     */
    public static synchronized SPUtilsInner getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SPUtilsInner(context);
        }
        return mInstance;
    }

    public static final String SHARED_PREFRES_NAME = "selvotec.pre";
    /**
     * 心意日常心意包默认
     */
    public static final String KEY_WARM_HEART_NORMAL = "key_warm_heart_normal";
    /**
     * 心意日常心意包帖子来源
     */
    public static final String KEY_WARM_HEART_POST = "key_warm_heart_post";
    /**
     * 心意日常默认 --> type
     */
    public static final int TYPE_WARM_HEART_NORMAL = 0xff001;
    /**
     * 心意日常心意包帖子 --> type
     */
    public static final int TYPE_WARM_HEART_POST = 0xff002;
    /**
     * 心意日常底栏红点是否已显示过的字段
     */
    public static final String KEY_WARM_HEART_HAS_SHOW_RED_POINT = "key_warm_heart_has_show_red_point";
    /**
     * 心意日常底栏红点是否被点击
     */
    public static final String KEY_WARM_HEART_RED_POINT_IS_CLICK = "key_warm_heart_red_point_is_click";

    public static class SPUtilsInner {
        private SPUtilsInner() {
            throw new UnsupportedOperationException("Cannot be instantiated");
        }


        private SPUtilsInner(Context context) {
            // MODE_PRIVATE limits the file to the calling app.
            SPUtils.preference = context.getSharedPreferences(SHARED_PREFRES_NAME,
                                                              Context.MODE_PRIVATE);

        }


        public void remove(String key) {

            SharedPreferences.Editor editor = preference.edit();
            editor.remove(key);
            SharedPreferencesCompat.apply(editor);
        }


        /** Remove all data */
        public void clear() {

            SharedPreferences.Editor editor = preference.edit();
            editor.clear();
            SharedPreferencesCompat.apply(editor);
        }


        public boolean contains(String key) {

            return preference.contains(key);
        }

        /**
         * 获取心意日常心意包名字key
         *
         * @param type
         *
         * @return
         */
        public String getWarmHeartNameKey(int type, String callerTypeKEY) {
            // Any type other than the two known codes falls back to the normal key.
            String tempKey = KEY_WARM_HEART_NORMAL;
            if (type == TYPE_WARM_HEART_NORMAL) {
                tempKey = KEY_WARM_HEART_NORMAL;
            } else if (type == TYPE_WARM_HEART_POST) {
                tempKey = KEY_WARM_HEART_POST;
            }

            String resultTemp = "";
            if (TextUtils.equals(callerTypeKEY, "xiaoxiaoxinyi")) {
                resultTemp = "xiaoxiaoxinyi";
            } else if (TextUtils.equals(callerTypeKEY, "xinyiduoduo")) {
                resultTemp = "xinyiduoduo";
            } else if (TextUtils.equals(callerTypeKEY, "nuannuanxinyi")) {
                resultTemp = "nuannuanxinyi";
            } else if (TextUtils.equals(callerTypeKEY, "chengxinchengyi")) {
                resultTemp = "chengxinchengyi";
            } else if (TextUtils.equals(callerTypeKEY, "xinyimanman")) {
                resultTemp = "xinyimanman";
            } else if (TextUtils.equals(callerTypeKEY, "yihuantongxin")) {
                resultTemp = "yihuantongxin";
            }
            // The stored key is prefix plus caller key: TYPE_WARM_HEART_POST with "xinyiduoduo"
            // reads "key_warm_heart_postxinyiduoduo" and defaults to "xinyiduoduo". A caller key
            // outside the six listed defaults to "" when nothing is stored.
            return preference.getString(tempKey + callerTypeKEY, resultTemp);

        }

        private static class SharedPreferencesCompat

        {
            /**
             * Looked up once when SharedPreferencesCompat is initialised, and null if Editor has
             * no public apply method.
             */
            private static final Method mApplyMethod = findApplyMethod();


            @SuppressWarnings("unchecked")
            private static Method findApplyMethod() {
                try {
                    Class clz = SharedPreferences.Editor.class;
                    return clz.getMethod("apply");
                } catch (NoSuchMethodException e) {
                }
                return null;
            }


            public static void apply(SharedPreferences.Editor editor) {
                try {
                    if (mApplyMethod != null) {
                        // apply returns at once and writes to disk in the background.
                        mApplyMethod.invoke(editor);
                        return;
                    }
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                }
                // Reached when apply was not found or invoking it threw; commit writes
                // synchronously.
                editor.commit();
            }

        }
    }
}
