/*
 * Keeps app-wide state in static fields: the application instance, the device IMEI and a stack of
 * open FragmentActivity screens. onCreate publishes the instance, starts Umeng and reads the IMEI.
 * Activities push and pop themselves through addActivity and removeActivity. getTopActivity and
 * hasActivity query the stack, and exit finishes every tracked activity and can end the process.
 */
package com.selvotec.android.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.selvotec.base.consts.Config;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class BaseApplication extends Application {

    /**
     * Created in onCreate; getActivityStack returns it directly, so the instance methods depend on
     * onCreate having run first.
     */
    private static Stack<FragmentActivity> mActivities;
    static final String TAG = "BaseApplication";
    private static BaseApplication instance = null;
    public static String IMEI;
    /**
     * 设置中 选择的图片
     */
    public static List<String> mSelectedImagesPaths = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Config.setRELEASE(true);

        mActivities = new Stack<>();

        // Until this runs, getInstance and getAppContext return null, and BasePolicy.getContext
        // goes through getInstance.
        instance = this;
        Umeng.getInstance().init(getApplicationContext());

        UtilLog.d(TAG, "BaseApplication onCreate");

        // Read once at startup; when the telephony service is unavailable a fixed placeholder
        // string is stored instead.
        IMEI = getIMEI();

    }

    public static Context getAppContext() {
        return instance;
    }

    public String getIMEI() {

        TelephonyManager telephonemanage = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonemanage != null) {
            return telephonemanage.getDeviceId();
        }
        return "未知IMEI";

    }

    public void addActivity(FragmentActivity activity) {
        if (activity != null) {
            getActivityStack().push(activity);
        }
    }

    private Stack<FragmentActivity> getActivityStack() {
        return mActivities;
    }

    public FragmentActivity getTopActivity() {

        // Stack.peek throws EmptyStackException on an empty stack, so emptiness is checked first
        // and null is returned.
        return getActivityStack().empty() ? null : getActivityStack().peek();

    }

    public static int getDbVersion() {
        return 20;
    }

    /**
     * Matches by simple class name only, so classes with the same simple name in different
     * packages both count as a hit.
     */
    public static boolean hasActivity(String classSimple) {

        boolean ret = false;
        if (mActivities != null && mActivities.size() > 0) {

            for (Activity activity : mActivities) {
                if (classSimple.equals(activity.getClass().getSimpleName())) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;

    }

    /** Whether the home screen is still in the activity stack. */
    public boolean isHomeActivityExist() {
        return hasActivity("HomeActivity");
    }

    public void removeActivity(Activity activity) {

        // Stack.remove(Object) drops only the first matching entry; an activity never added is
        // ignored.
        if (activity != null && getActivityStack().contains(activity))
            getActivityStack().remove(activity);

    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
    }

    public void exit(boolean isAppExit) {

        if (!getActivityStack().empty()) {

            // Activities already finishing are skipped, so finish is not requested twice for them.
            for (FragmentActivity activity : getActivityStack()) {

                if (activity != null && !activity.isFinishing()) {

                    activity.finish();
                }
            }
            getActivityStack().clear();

        }

        if (isAppExit) {
            // Terminates the process with status 0 after the activities have been asked to finish.
            System.exit(0);
        }

    }

}
