/*
 * Provides helpers for a patient form: a weighted length count, an all-empty check, age text, a
 * birth timestamp from an age, a length filter, two click debouncers and status bar tinting. Only
 * the debouncers keep state, and they share mLastClickTime, so a call to one affects the other.
 */
package com.selvotec.ptt.base;

import android.os.Build;
import android.text.InputFilter;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.StringUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Calendar;

public class SupplyDataHelper {

    public static final String AGE_YEAR    = "岁";

    public static final String AGE_MONTH   = "个月";

    public static final String AGE_DAY     = "天";

    private long               mLastClickTime;

    /**
     * 取得字符串长度 汉字为两字节 字母 数字为一个字节
     */
    public int getLength(String value) {
        // For example, "ab中" gives 1 + 1 + 2 = 4. Only characters in U+4E00–U+9FA5 count as two,
        // and a null value throws.
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，各处汉字计算两个长度
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 功能：判断输入框内容是否为空
     */
    public boolean isInputContent(String patientName, String patientSex, String patientAge, long patientBirth,
                                  String patientPhone, String province, String city, String caseNum, String idNum, String diseaseName, String message) {
        // Returns true only when every string is blank and patientBirth is 0. Any one filled field
        // makes it false.
        return StringUtils.isBlank(message) && StringUtils.isBlank(patientName) && StringUtils.isBlank(patientSex)
                && StringUtils.isBlank(patientAge) && patientBirth == 0
                && StringUtils.isBlank(patientPhone) && StringUtils.isBlank(city) && StringUtils.isBlank(province)
                && StringUtils.isBlank(caseNum) && StringUtils.isBlank(idNum) && StringUtils.isBlank(diseaseName);
    }

    /**
     * 计算年龄
     */
    public String calculateAge(Calendar earlier) {
        if (earlier == null) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int dayOfMonth = now.get(Calendar.DATE) - earlier.get(Calendar.DATE);
        int month = now.get(Calendar.MONTH) - earlier.get(Calendar.MONTH);
        int year = now.get(Calendar.YEAR) - earlier.get(Calendar.YEAR);
        // When the day is negative, one month is borrowed and the length of the previous month is
        // added. For example, born on the 20th with today the 5th gives -15, and with 31 days it
        // becomes 16.
        if (dayOfMonth < 0) {
            month -= 1;
            now.add(Calendar.MONTH, -1);
            dayOfMonth += now.getActualMaximum(Calendar.DATE);
        }
        // Here month lies in -12..-1. Adding 12 maps it into 0..11 and borrows a year, so -3
        // becomes 9.
        if (month < 0) {
            month = (month + 12) % 12;
            year--;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Under one year the result shows only days or months. From 1 to 9 years it shows years
        // plus any months, such as "3岁2个月". At 10 years and above it shows years only. A future
        // date gives a negative year, which takes the year < 10 branch.
        if (year == 0) {
            if (month == 0) {
                return stringBuilder.append(dayOfMonth).append(AGE_DAY).toString();
            }
            return stringBuilder.append(month).append(AGE_MONTH).toString();
        } else if (year < 10) {
            if (month == 0) {
                return stringBuilder.append(year).append(AGE_YEAR).toString();
            }
            return stringBuilder.append(year).append(AGE_YEAR).append(month).append(AGE_MONTH).toString();
        } else {
            return stringBuilder.append(year).append(AGE_YEAR).toString();
        }
    }

    public InputFilter[] getInputFilter(final int length) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);
        return filters;
    }

    /**
     * 根据年龄计算总毫秒数
     */
    public long calculateBirth(String year) {
        Calendar instance = Calendar.getInstance();
        int yearNow = instance.get(Calendar.YEAR);
        // This keeps today's month, day and time of day and subtracts the age in years. A
        // non-numeric age throws NumberFormatException.
        instance.set(yearNow - Integer.valueOf(year), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        return instance.getTime().getTime();
    }

    /**
     * 判断是否是快速点击
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // A click within 500 ms of the last accepted click returns true without moving the time,
        // so a burst of taps is measured from its first accepted click. A zero or negative gap is
        // not treated as fast.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // Unlike isFastDoubleClick, this updates the time on every call, so each click is compared
        // with the click just before it.
        mLastClickTime = time;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        return false;
    }

    /**
     * 设置系统状态栏的颜色
     */
    public static void setSystemBarTint(AbsBaseActivity context) {
        // 设置系统状态
        if (Build.VERSION.SDK_INT >= 19) {
            context.setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(context);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.blue_title);// 通知栏所需颜色
    }

}
