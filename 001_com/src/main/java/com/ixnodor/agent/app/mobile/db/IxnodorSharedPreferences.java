/*
 * Wraps one private SharedPreferences file that holds crash and ANR records until they reach the
 * database. A single lazily created instance is handed out, and the file is opened on first
 * construction from MobileDispatcher.mAPPContext, which must already be set at that point. Each
 * accessor logs and returns null or false when no file is open.
 */
package com.ixnodor.agent.app.mobile.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

/**
 * Description: crash和anr专用的SharedPreferences存储。
 */

public class IxnodorSharedPreferences {
    private static  final String TAG = "IxnodorSharedPreferences";
    private static final String CRASH_ANR_SHARED = "Ixnodor_Crash_ANR";
    private static IxnodorSharedPreferences mCWSharedPreferences = null;
    private static SharedPreferences mSharedPreferences = null;
    private IxnodorSharedPreferences(){
        if(mSharedPreferences == null){
            mSharedPreferences = MobileDispatcher.mAPPContext.getSharedPreferences(CRASH_ANR_SHARED, Context.MODE_PRIVATE);
        }
    }

    public static IxnodorSharedPreferences getInstance(){
        if(mCWSharedPreferences == null){
            mCWSharedPreferences = new IxnodorSharedPreferences();
        }
        return mCWSharedPreferences;
    }

    public SharedPreferences getSharedPreferences(){
        return mSharedPreferences;
    }

    /**
     * Returns null both for a missing key and when no file is open.
     */
    public String getString(String key){
        String value  = null;
        if(mSharedPreferences!=null){
            value = mSharedPreferences.getString(key,null);
        }else {
            CLog.d("[IXNODOR]", "mSharedPreferences is null.");
        }
        return value;

    }

    /**
     * commit() writes synchronously and its result is returned; EventsDatasource uses it to decide
     * whether to update its key index.
     */
    public boolean putString(String key ,String value){
        boolean isSuccess  = false;
        if(mSharedPreferences!=null){
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key,value);
            isSuccess = editor.commit();
        }else {
            CLog.d("[IXNODOR]", "mSharedPreferences is null.");
        }
        return isSuccess;
    }

    /**
     * Returns false when the commit fails or no file is open, so callers keep the key listed.
     */
    public boolean removeKey(String key){
        boolean isSuccess = false;
        if(mSharedPreferences!=null){
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(key);
            isSuccess = editor.commit();
        }else {
            CLog.d("[IXNODOR]", "mSharedPreferences is null.");
        }
        return isSuccess;
    }

}
