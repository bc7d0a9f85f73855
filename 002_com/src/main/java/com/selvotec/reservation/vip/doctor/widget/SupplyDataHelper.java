/*
 * Groups helpers for a patient data form. They cover a display length that counts common CJK
 * ideographs as two units, a check that every form field is empty, age text from a birth date, a
 * birth timestamp from an age in years, an input length filter, and two click-debounce checks.
 * Both debounce methods share one last-click timestamp held in the instance, so one helper should
 * be reused for the control it guards. The status-bar helper is static and needs no instance.
 */
package com.selvotec.reservation.vip.doctor.widget;

import android.os.Build;
import android.text.InputFilter;

import com.selvotec.android.base.log.L;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.reservation.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Calendar;

public class SupplyDataHelper {
    public static final String AGE_DAY = "天";
    public static final String AGE_MONTH = "个月";
    public static final String AGE_YEAR = "岁";


    private long mLastClickTime;

    public int getLength(String s) {
        int valueLength = 0;

        // Covers U+4E00 to U+9FA5 only. Each matching character counts 2 and everything else
        // counts 1, so "ab中" gives 4.
        String chinese = "[\u4e00-\u9fa5]";

        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);

            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }

        return valueLength;
    }

    public boolean isInputContent(String name, String sex, String age, long birth, String primaryPhone,
                                  String contactAddressProvince, String contactAddressCity
            , String medicalCardNumber, String patientId, String diagnose, String lastDiagnose) {

        // Returns true only when all ten strings are blank and birth is 0; any single filled field
        // makes it false.
        return StringUtils.isBlank(lastDiagnose) &&
                StringUtils.isBlank(name) &&
                StringUtils.isBlank(sex) &&
                StringUtils.isBlank(age) &&
                birth == 0 &&
                StringUtils.isBlank(primaryPhone) &&
                StringUtils.isBlank(contactAddressCity) &&
                StringUtils.isBlank(contactAddressProvince) &&
                StringUtils.isBlank(medicalCardNumber) &&

                StringUtils.isBlank(patientId) &&

                StringUtils.isBlank(diagnose);

    }


    public String calculateAge(Calendar cal) {

        if (cal == null) {
            return null;
        }

        Calendar curretCal = Calendar.getInstance();

        int day = curretCal.get(Calendar.DATE) - cal.get(Calendar.DATE);
        int month = curretCal.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
        int year = curretCal.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        //按照减法原理，先day相减，不够向month借；然后month相减，不够向year借；最后year相减。
        if (day < 0) {
            month -= 1;
            curretCal.add(Calendar.MONTH, -1);//得到上一个月，用来得到上个月的天数。
            day = day + curretCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // A negative month borrows a year: born in November with the current month February gives
        // -9, which becomes 3 with one year fewer.
        if (month < 0) {
            month = (month + 12) % 12;
            year -= 1;
        }

        L.d("calculateAge：" + "year==" + year + ";month==" + month + ";day==" + day);

        StringBuilder sb = new StringBuilder();

        // Under one year it shows only days or only months. From 1 to 9 years it adds the months
        // when they are nonzero, as in 2岁3个月. At 10 or more it shows years only.
        if (year == 0) {
            if (month == 0) {
                sb.append(day).append(AGE_DAY);
            } else {
                sb.append(month).append(AGE_MONTH);
            }
        } else if (year < 10) {
            if (month == 0) {
                sb.append(year).append(AGE_YEAR);
            } else {
                sb.append(year).append(AGE_YEAR).append(month).append(AGE_MONTH);
            }

        } else {
            sb.append(year).append(AGE_YEAR);

        }


        return sb.toString();
    }


    /**
     * @param length 设置edittext 的最大长度
     */

    public InputFilter[] getInputFilter(int length) {


        return new InputFilter[]{
                new InputFilter.LengthFilter(length)};

    }

    /**
     * Subtracts the whole-year age from today's date, keeping the month, day and current time of
     * day. A non-numeric age makes Integer.valueOf throw NumberFormatException.
     */
    public long calculateBirth(String age) {

        Calendar cal = Calendar.getInstance();

        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);


        cal.set(year - Integer.valueOf(age), month, day);


        L.d("save: inputAge==" + age + ";calculateBirth==" + TextHelper.getCDate(cal.getTime().getTime()));

        return cal.getTime().getTime();


    }


    /**
     * 两次点击间隔小于500ms时视为重复点击，重复点击不更新点击时间
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // A zero or negative difference, as when the clock is set back, is not treated as a
        // repeat.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * 快速点击判断，每次调用都会更新点击时间
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        mLastClickTime = time;
        // Unlike isFastDoubleClick, this stores the timestamp first, so a steady stream of taps
        // less than 500 ms apart keeps returning true.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        return false;
    }

    public static void setSystemBarTint(AbsBaseActivity context) {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            context.setTranslucentStatus(true);
        }
        //状态栏颜色
        SystemBarTintManager tintManager = new SystemBarTintManager(context);
        tintManager.setStatusBarTintEnabled(true);
        // 使用颜色资源
        tintManager.setStatusBarTintResource(R.color.blue_title);
    }

}
