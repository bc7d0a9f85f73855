/*
 * Holds app-wide values: activity result codes, storage and request keys, device description
 * strings, screen metrics and the province and region name tables. Fields that are not
 * compile-time constants are filled during class initialization. The static block reads the
 * default display through SelvotecApplication.getAppContext(), and PATIENT_CITIES and
 * REGION_CITIES load string arrays from resources, so the application context must already be set
 * when such a field is first read. Static initializers run in textual order, so the display block
 * finishes before the tables load. If any step throws, the class fails to initialize and later
 * uses of its non-constant fields fail too.
 */
package com.selvotec.android.consts;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.UtilLog;

/**
 * Every field is static; those not marked final are shared mutable globals that any caller can
 * reassign.
 */
public class Consts {

    /**
     * The five result codes are distinct consecutive values from 497 to 501, so a screen receiving
     * results can tell them apart by code alone.
     */
    public static final int RESULT_CODE_OPTION = 497;//选取对话选项
    public static final int RESULT_CODE_HEALTH = 498;//选取健康记录
    /**
     * 预约患教
     */
    public static final int RESULT_CODE_SUBSCRIBE = 499;
    /**
     * 病历诊断意向进入此界面
     */
    public static final int RESULT_CODE_INTENTION = 500;
    /**
     * 病历，健康档案界面，选择完医生之后回到此界面标识
     */
    public final static int RESULT_CODE_FIND_DOCTOR = 501;

    /**
     * Static final String literals like this are compile-time constants inlined into callers, so
     * reading them does not trigger the static initialization below.
     */
    public static final String SEARCH_HISTORY_KEY = "search_history_key";

    public static final String USER_GETRECOMMENDFLOWLIST = "user_getRecommendFlowList";
    /**
     * 客户端类型 -- Android
     */
    public static String DEVICETYPE = "Android";
    /**
     * DEVICE_OS holds the model name from Build.MODEL and DEVICE_VERSION the release string. These
     * are read at run time, so unlike the literal keys, their first use does initialize the class.
     */
    public static final String DEVICE_OS = android.os.Build.MODEL;
    public static final String DEVICE_VERSION = android.os.Build.VERSION.RELEASE;
    /**
     * Joins the same two values into one label; for model "X1" on release "13" it reads "OS:X1,
     * V:13", with three spaces before the V.
     */
    public static final String DEVICE = "OS:" + android.os.Build.MODEL + "," + "   V:" + android.os.Build.VERSION.RELEASE;
    /**
     * Not final, so any code can replace these defaults at run time.
     */
    public static String APP_VERSION = "selvotec_6.6.2";
    public static String EMPTY_STR = "";

    /**
     * 获取手机及其分辨率参数
     */
    public static int widthPixels = 480;
    /**
     * These fallback sizes are assigned first and then overwritten by the static block below, so
     * once initialization completes they hold the real display values.
     */
    public static int heightPixels = 800;
    public static float density = 1.5f;
    /**
     * Shared instance that getMetrics fills in place; it is public, so other code can read fields
     * such as xdpi and ydpi without querying the display again.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    static {
        // 获取手机及其分辨率参数
        WindowManager wm = (WindowManager) SelvotecApplication
                .getAppContext().getSystemService(Activity.WINDOW_SERVICE);
        // The display is read only once, at class load, and nothing in this class updates these
        // fields again, so later changes such as rotation are not reflected here.
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        widthPixels = displayMetrics.widthPixels;
        heightPixels = displayMetrics.heightPixels;
        density = displayMetrics.density;
        // Logs pixel size, density and the size in density-independent units, truncated by the int
        // cast: 1080*1920 at density 3.0 logs 360*640, while a width of 1080 at density 2.75 logs
        // 392 rather than 392.7.
        UtilLog.i("device: ",
                widthPixels
                        + "*"
                        + heightPixels
                        + " density: "
                        + density
                        + "  "
                        + ((int) (widthPixels / density))
                        + "*"
                        + ((int) (heightPixels / density))
                        + "  Xdpi:"
                        + displayMetrics.xdpi
                        + " Ydpi:"
                        + displayMetrics.ydpi
                        + " "
        );
    }

    public static final String SHARE_CURRENT_USER = "curUser_cfg";

    //地区
    public static String[] HuabeiAddress = {"北京", "天津", "河北", "山西", "内蒙古"};
    /**
     * Together with the array above, these six groups list province names by area. They are plain
     * public arrays, so a write to any element is seen by every reader.
     */
    public static String[] DongbeiAddress = {"吉林", "辽宁", "黑龙江"};
    public static String[] HuadongAddress = {"上海", "江苏", "浙江", "山东", "安徽", "福建", "江西"};
    public static String[] ZhongnanAdress = {"广东", "广西", "湖南", "湖北", "河南", "海南"};
    public static String[] XinanAdress = {"四川", "重庆", "云南", "贵州"};
    public static String[] XibeiAdress = {"陕西", "甘肃", "宁夏", "青海", "新疆", "西藏"};

    /**
     * 患者端省份地址
     */
    public static String[][] PATIENT_CITIES = new String[][]{
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.patient_province_notice),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_beijing),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_shanghai),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_tianjin),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_zhongqi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_anhui),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_fujian),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_gansu),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_guangdong),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_guangxi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_guizhou),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_hainan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_hebei),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_henan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_heilongjiang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_hubei),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_hunan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_jilin),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_jiangsu),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_jiangxi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_liaoning),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_neimenggu),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_ningxia),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_qinghai),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_shandong),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_shanxi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_shanxi_2),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_sichuan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_xizang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_xinjiang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_yunnan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_zhejiang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_xianggang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_aomen),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.province_taiwan)
    };

    /**
     * Holds the same 34 provinces in the same order as PATIENT_CITIES, but PATIENT_CITIES starts
     * with a notice row at index 0, so REGION_CITIES[i] lines up with PATIENT_CITIES[i + 1] for i
     * from 0 to 33. REGION_CITIES adds one more row, region_guowai, at index 34, with no
     * counterpart in the other table. Both tables are read from resources during class
     * initialization, after the display block.
     */
    public static String[][] REGION_CITIES = new String[][]{
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_beijing),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_shanghai),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_tianjin),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_zhongqi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_anhui),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_fujian),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_gansu),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_guangdong),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_guangxi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_guizhou),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_hainan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_hebei),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_henan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_heilongjiang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_hubei),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_hunan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_jilin),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_jiangsu),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_jiangxi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_liaoning),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_neimenggu),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_ningxia),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_qinghai),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_shandong),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_shanxi),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_shanxi_2),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_sichuan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_xizang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_xinjiang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_yunnan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_zhejiang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_xianggang),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_aomen),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_taiwan),
            SelvotecApplication.getAppContext().getResources().getStringArray(R.array.region_guowai)
    };
}
