/*
 * Asks the "getAppVersion" service whether a newer app version exists. newInstance hands out one
 * shared instance and loads the "config" preferences that the other methods read, so it must be
 * called first. asyncAppVersion sends a request only when no check time is stored or the stored
 * one is more than a day old. The response handler stores the server version and change notes and
 * sets the update flag. When the server version is newer, it also clears the stored time.
 */
package com.selvotec.android.platform;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.UtilLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Desction:应用版本管理，自动互联网检测版本更新
 *
 */
public class AppVersion extends HttpEntityClient implements HTTPEntityResponseCallBack {

    private boolean isUpdated;
    private static AppVersion appVersion;
    private String version;
    private String info;
    /**
     * Static and set by newInstance, so it stays null until newInstance runs.
     */
    static SharedPreferences preferences;
    public static AppVersion newInstance() {
        if (appVersion == null) {
            appVersion = new AppVersion();
        }
        preferences=SelvotecApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return appVersion;
    }

    public AppVersion() {
        putServiceName("getAppVersion");
        setCallBack(this);
        setCacheCycle(0L);
        putGetParams("app", "selvotec");
        putGetParams("os", "android");
    }


    /**
     * 手动异步请求接口
     */
    public void asyncAppVersion() {
        if(checkAppUpdate()){
            // Puts this instance back as the callback, because asyncAppVersionWithCallBack may
            // have replaced it on the shared instance.
            setCallBack(this);
            asyncRequestEntity();
        }

    }

    public void saveUpdateTime()
    {
        SharedPreferences.Editor edit = preferences.edit();
        UtilLog.e("updataTime");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long date = System.currentTimeMillis();
        String format = formatter.format(new Date(date));
        // Stores epoch milliseconds under "appTimes", the key checkAppUpdate reads; commit writes
        // before it returns.
        edit.putLong("appTimes",date);
        edit.commit();
    }
    /**
     * 从未检查过或距上次检查已超过一天时返回true
     */

    private boolean checkAppUpdate(){
        UtilLog.i("lastTime",""+preferences.getLong("appTimes",0));
        UtilLog.i("add 1 day",""+( preferences.getLong("appTimes",0)+24*60*60*1000  ));
        UtilLog.i("currentTime",""+System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long lastTime=preferences.getLong("appTimes",0);
        UtilLog.e(""+preferences.getLong("appTimes",0));
        // A day is 86,400,000 ms, so a check stored at 1,000,000 lets the next request through
        // once the clock passes 87,400,000.
        long pastTime=preferences.getLong("appTimes",0)+24*60*60*1000;
        long date = System.currentTimeMillis();
        String newTime=formatter.format(date);
        String       time    = formatter.format(new Date(pastTime));
        UtilLog.e("存的时间"+time+"最新时间"+newTime);
        // A missing key reads as 0, meaning no check was ever stored.
        if(  (lastTime==0)||(pastTime<date) ){

            return true;
        }
        else{

            return false;
        }

    }

    /**
     * 手动异步请求接口附加callback
     */
    public void asyncAppVersionWithCallBack(HTTPEntityResponseCallBack responseCallBack) {
        // Unlike asyncAppVersion, this sends without the once-a-day check, after putting the given
        // callback on the shared instance.
        if (appVersion != null) {
            appVersion.setCallBack(responseCallBack);
        }
        asyncRequestEntity();
    }


    @Override
    public void onErrorCallBack(String action, int errCode, String errMsg) {

    }

    @Override
    public void onHttpEntityCallback(String action, int errCode, String errMsg, Map<String, Object> entityObjects) {

        // Any error code or empty map leaves the earlier version, info and flag unchanged.
        if (errCode == 0 && entityObjects != null && entityObjects.size() > 0) {
            Object obj = entityObjects.get("version");

            if (obj != null) {
                version = obj.toString();
                // Compares as numbers, so "10" counts as newer than "9"; the local code is turned
                // into text first.
                isUpdated = compareVersionCodes(version,
                                HelperFactory.getInstance().getAppInfoHelper().getAppVersionCode() + "") > 0;
                if(isUpdated)
                {
                    // With the time removed, the next asyncAppVersion sends a request again
                    // instead of waiting a day.
                    preferences.edit().remove("appTimes").commit();
                    UtilLog.e("removeTime");
                    UtilLog.e(preferences.getLong("appTimes",0)+"");
                }


                UtilLog.e("loc"+HelperFactory.getInstance().getAppInfoHelper().getAppVersionCode()+"service"+version);//用来测试是否更新

                Object changes = entityObjects.get("changes");
                this.info = changes == null ? "" : changes.toString();
            }
        }
    }

    /**
     * Returns a negative, zero or positive value as a is older than, equal to or newer than b;
     * "120.0" against "119" gives a positive value. Non-numeric input falls back to text order,
     * where "9" sorts after "10".
     */
    private static int compareVersionCodes(String a, String b) {
        try {
            // Gson gives a JSON number as a double, e.g. "120.0".
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * True until a response sets a non-empty version, and true again after onRelease.
     */
    public boolean isEmpty()
    {
        if( version==null || version.length()==0 )
            return true;
        return false;
    }


    /**
     * 获取应用更新信息
     *
     * @return true代表有更新
     */
    public boolean isUpdated() {
        UtilLog.e("触发"+isUpdated);
        return isUpdated;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void onRelease() {
        // Clears the results and drops the shared instance, so the next newInstance builds a new
        // one.
        info = null;
        version = null;
        isUpdated = false;
        if (appVersion != null) {
            appVersion = null;
        }
        super.onRelease();
    }

}
