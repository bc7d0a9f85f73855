/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. getInstance must run
 * first, because its constructor opens the file into the static preference field that every
 * instance method reads. Warm-heart name keys and per-user, per-holiday red-point flags are stored
 * under keys made by concatenating a constant prefix with the caller's strings. remove and clear
 * write through SharedPreferencesCompat.apply, while the warm-heart setters use a blocking commit.
 */
package com.selvotec.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds one shared preferences file, "selvotec.pre", for the app's small flags and warm-heart keys.
 */
public class SPUtils {
    /**
     * Opened by the private constructor and read by every instance method; it stays null until
     * getInstance has run.
     */
    private static SharedPreferences preference;
    public static final String SHARED_PREFRES_NAME = "selvotec.pre";
    public static final String KEY_WARM_HEART_NORMAL = "key_warm_heart_normal";
    public static final String KEY_WARM_HEART_POST = "key_warm_heart_post";
    /**
     * Selects which prefix the warm-heart name methods use; any other value falls back to the
     * normal prefix.
     */
    public static final int TYPE_WARM_HEART_NORMAL = 1044481;
    public static final int TYPE_WARM_HEART_POST = 1044482;

    public static final String KEY_WARM_HEART_HAS_SHOW_RED_POINT = "key_warm_heart_has_show_red_point";

    public static final String KEY_WARM_HEART_RED_POINT_IS_CLICK = "key_warm_heart_red_point_is_click";

    private static SPUtils mInstance;

    private SPUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    private SPUtils(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        preference = context
                .getSharedPreferences(SHARED_PREFRES_NAME, 0);
    }

    /**
     * Only the first caller's context opens the file; later context arguments are ignored and the
     * same instance is returned.
     */
    public static SPUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SPUtils.class) {
                if (mInstance == null) {
                    mInstance = new SPUtils(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 删除key值对
     */
    public void remove(String key) {
        Editor editor = preference.edit();
        editor.remove(key);
        // Written asynchronously when Editor.apply was found, otherwise with a blocking commit.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 删除全部
     */
    public void clear() {
        Editor editor = preference.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public boolean contains(String key) {
        return preference.contains(key);
    }


    /**
     * Save name of key
     * @param type is TYPE_WARM_HEART_NORMAL or TYPE_WARM_HEART_POST
     */
    public void setWarmHeartNameKey(int type, String nameKey) {
        // Starts from the normal prefix so an unrecognised type still yields a key.
        String tempKey = KEY_WARM_HEART_NORMAL;
        if(type == TYPE_WARM_HEART_NORMAL){
            tempKey = KEY_WARM_HEART_NORMAL;
        }else if(type == TYPE_WARM_HEART_POST){
            tempKey = KEY_WARM_HEART_POST;
        }
        Editor mEditor = preference.edit();
        // The key is prefix plus nameKey and the value is nameKey itself, e.g.
        // TYPE_WARM_HEART_POST with "abc" stores "abc" under "key_warm_heart_postabc"; commit
        // blocks until written.
        mEditor.putString(tempKey+nameKey, nameKey);
        mEditor.commit();
    }


    /**
     * get name of key
     */
    public String getWarmHeartNameKey(int type, String nameKey) {
        String tempKey = KEY_WARM_HEART_NORMAL;
        if(type == TYPE_WARM_HEART_NORMAL){
            tempKey = KEY_WARM_HEART_NORMAL;
        }else if(type == TYPE_WARM_HEART_POST){
            tempKey = KEY_WARM_HEART_POST;
        }
        // When nothing is stored, the default is nameKey itself if it is one of the six listed
        // names, and the empty string for any other value, including null.
        String defaultNameKey = "";
        if(TextUtils.equals(nameKey , "xiaoxiaoxinyi")){
            defaultNameKey = "xiaoxiaoxinyi";
        }else if(TextUtils.equals(nameKey , "xinyiduoduo")){
            defaultNameKey = "xinyiduoduo";
        }else if(TextUtils.equals(nameKey , "nuannuanxinyi")){
            defaultNameKey = "nuannuanxinyi";
        }else if(TextUtils.equals(nameKey , "chengxinchengyi")){
            defaultNameKey = "chengxinchengyi";
        }else if(TextUtils.equals(nameKey , "xinyimanman")){
            defaultNameKey = "xinyimanman";
        }else if(TextUtils.equals(nameKey , "yihuantongxin")){
            defaultNameKey = "yihuantongxin";
        }

        return preference.getString(tempKey+nameKey, defaultNameKey);
    }


    /**
     * Save whether the red point has been shown for this user and holiday,
     * dropping the user's entries for other holidays
     */
    public void setWarmHeartHasShowRedPoint(String userId , String holidayName,boolean isWarmHeartShowRedPoint) {
        Editor mEditor = preference.edit();
        // Scans a snapshot of all entries for keys beginning with this prefix plus userId; the
        // removals and the new flag share one editor, so a single commit drops the user's other
        // holidays and keeps the current one.
        Map<String, ?> preferenceAll = preference.getAll();
        Iterator<String> iterator = preferenceAll.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.startsWith(SPUtils.KEY_WARM_HEART_HAS_SHOW_RED_POINT + userId)) {
                mEditor.remove(key);
            }
        }
        mEditor.putBoolean(SPUtils.KEY_WARM_HEART_HAS_SHOW_RED_POINT + userId+holidayName , isWarmHeartShowRedPoint);
        mEditor.commit();
    }


    /**
     * Whether the red point has been shown for this user and holiday
     */
    public boolean isWarmHeartHasShowRedPoint(String userId , String holidayName) {
        // False when no flag was saved for this user and holiday, including after a save for
        // another holiday removed it.
        return preference.getBoolean(KEY_WARM_HEART_HAS_SHOW_RED_POINT + userId+holidayName, false);
    }


    /**
     * Save whether the red point has been clicked for this user and holiday,
     * dropping the user's entries for other holidays
     */
    public void setWarmHeartRedPointClicked(String userId , String holidayName, boolean isWarmHeartRedPointClicked) {
        // Same scheme as setWarmHeartHasShowRedPoint under the click prefix, so shown and clicked
        // flags are pruned independently.
        Editor mEditor = preference.edit();
        Map<String, ?> preferenceAll = preference.getAll();
        Iterator<String> iterator = preferenceAll.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.startsWith(SPUtils.KEY_WARM_HEART_RED_POINT_IS_CLICK + userId)) {
                mEditor.remove(key);
            }
        }
        mEditor.putBoolean(KEY_WARM_HEART_RED_POINT_IS_CLICK + userId+holidayName, isWarmHeartRedPointClicked);
        mEditor.commit();
    }


    /**
     * Whether the red point has been clicked for this user and holiday
     */
    public boolean isWarmHeartRedPointClicked(String userId , String holidayName) {
        return preference.getBoolean(KEY_WARM_HEART_RED_POINT_IS_CLICK + userId+holidayName, false);
    }



    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used; null means Editor has no public
         * apply method.
         */
        private static final Method mApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(Editor editor) {
            // Any reflective failure falls through to the commit below, so the edit is still
            // written, synchronously in that case.
            try {
                if (mApplyMethod != null) {
                    mApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
