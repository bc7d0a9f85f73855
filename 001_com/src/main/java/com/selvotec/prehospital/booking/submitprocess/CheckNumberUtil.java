/*
 * Validates 15- and 18-character identity numbers, phone numbers and birth dates taken from
 * identity numbers. checkCertiCode runs its checks in a fixed order: length, then digits only
 * (checkFigure), then a strict calendar date (checkDate), and for 18 characters a weighted check
 * sum (checkIDParityBit). It returns the first failure as a code. validateIdCard reduces that code
 * to a boolean. getBirthInfo reads the same birth-date positions without validating them.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 类介绍：用来验证数字的各种位置、错误之类的工具
 */
public class CheckNumberUtil {
    private static boolean checkIDParityBit(String certiCode) {
        if (certiCode != null && !"".equals(certiCode)) {
            // Each of the 18 characters is multiplied by its weight. The last weight is 1, so the
            // check character adds its own value straight to the sum.
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2,
                    1};
            int a, s = 0;
            int i;
            if (certiCode.length() == 18) {
                for (i = 0; i < 18; i++) {
                    char temp = certiCode.charAt(i);
                    // 'X' or 'x' counts as 10 at any position. Any other non-digit ends the check
                    // with false.
                    if (temp == 'X' || temp == 'x') {
                        a = 10;
                    } else if (temp <= '9' && temp >= '0') {
                        a = (temp - '0');
                    } else {
                        return false;
                    }
                    s += a * w[i];
                }
                // Worked example: if the first 17 weighted terms sum to 101, then 101 % 11 = 2.
                // The last character must add 10 to reach 111, and 111 % 11 = 1, so only 'X'
                // passes. With a sum of 100, only '0' passes.
                if (s % 11 == 1) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;

    }

    /**
     * 针对已yyyymmdd格式传入，得到日期格式
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    private static boolean checkDate(String year, String month, String day) {
        boolean result = true;
        // Non-lenient parsing rejects impossible dates such as "19990230" instead of rolling them
        // over into March.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            String dateSTR = year + month + day;
            sdf.setLenient(false);
            sdf.parse(dateSTR);
        } catch (ParseException e1) {
            result = false;
        }
        return result;
    }

    /**
     * Result codes: 0 means valid, 1 means null or a length other than 15 or 18, 5 means non-digit
     * characters, 2 means an invalid birth date, 3 means a wrong check character, and 4 means an
     * unexpected exception. A 15-character number has no check character, so it stops after the
     * date test.
     */
    public static int checkCertiCode(String certiCode) {
        String year, month, day;
        try {
            if (certiCode != null
                    && (certiCode.length() == 15 || certiCode.length() == 18)) {

                if (certiCode.length() == 15) {
                    if (!checkFigure(certiCode)) {
                        Log.d("checkCertiCode",
                                "5--字符异常");
                        return 5;
                    }
                    // Fifteen-character numbers store a two-digit year, which is always placed in
                    // the 1900s. For example, "850312" at positions 6 to 11 gives 1985-03-12.
                    year = "19" + certiCode.substring(6, 8);
                    month = certiCode.substring(8, 10);
                    day = certiCode.substring(10, 12);

                    if (!checkDate(year, month, day)) {
                        Log.d("checkCertiCode",
                                "2--生日格式不对");
                        return 2;
                    }
                }

                if (certiCode.length() == 18) {
                    // Only the first 17 characters must be digits, because the 18th may be 'X'.
                    if (!checkFigure(certiCode.substring(0, 17))) {
                        Log.d("checkCertiCode",
                                "5--字符异常");
                        return 5;
                    }
                    year = certiCode.substring(6, 10);
                    month = certiCode.substring(10, 12);
                    day = certiCode.substring(12, 14);

                    if (!checkDate(year, month, day)) {
                        Log.d("checkCertiCode",
                                "2--生日格式不对");
                        return 2;
                    }
                    if (!checkIDParityBit(certiCode)) {
                        Log.d("checkCertiCode",
                                "3--校验位不对");
                        return 3;
                    }
                }
            } else {
                Log.d("checkCertiCode", "1--位数不对");
                return 1;
            }
        } catch (Exception e) {
            // Any exception lands here with code 4, even though the log text is the same as for
            // code 3.
            Log.d("checkCertiCode", "3--校验位不对");
            return 4;
        }

        Log.d("checkCertiCode", "0--校验成功");
        return 0;
    }

    /**
     * 判断身份证是否正确
     *
     * @param idCard input
     * @return 返回是否正确
     */
    public static boolean validateIdCard(String idCard) {
        return checkCertiCode(idCard) == 0;
    }

    private static boolean checkFigure(String certiCode) {
        boolean result = false;
        try {
            // Parsing as long also accepts a leading sign, so every character must also be a
            // digit to pass this test.
            Long.parseLong(certiCode);
            // An empty string already fails in parseLong. Seventeen or fifteen digits always fit
            // in a long, so valid prefixes never overflow.
            result = TextUtils.isDigitsOnly(certiCode);
        } catch (NumberFormatException e) {
            // 非数字字符，保持 false
        }
        return result;
    }

    /**
     * 取出生日期
     *
     * @param certiCode
     * @return 1990-02-01
     */
    public static String getBirthInfo(String certiCode) {
        StringBuffer res = new StringBuffer();
        // This uses the same positions as checkCertiCode but does no validation. Other lengths
        // return an empty string, and a null argument throws NullPointerException.
        if (certiCode.length() == 15) {
            res.append("19" + certiCode.substring(6, 8)).append("-")
                    .append(certiCode.substring(8, 10)).append("-")
                    .append(certiCode.substring(10, 12));

        } else if (certiCode.length() == 18) {
            res.append(certiCode.substring(6, 10)).append("-")
                    .append(certiCode.substring(10, 12)).append("-")
                    .append(certiCode.substring(12, 14));
        }

        return res.toString();

    }

    public static boolean isMobileNo(String phoneNum) {
        boolean isRight = false;
        if (!TextUtils.isEmpty(phoneNum)) {
            // String.matches must match the whole input, so only exactly 11 digits starting with 1
            // pass. "13800000000" passes; "+8613800000000" and "1380000000" fail.
            String regularExpression = "^1\\d{10}";
            isRight = phoneNum.matches(regularExpression);
        }
        return isRight;
    }
}
