/*
 * Removes at most one punctuation mark from each end of a string. The marks are ASCII or
 * full-width commas, periods and semicolons, plus the enumeration comma. isFLag tests
 * one-character strings against that fixed set.
 */
package com.selvotec.biz.simpleclinic.utils;

import android.text.TextUtils;

public class SimpleClinicStrUtils {
    /**
     * 去除字符串首尾的标点符号
     *
     * @param strConent
     * @return
     */

    public static String cutFirstAndLastChar(String strConent) {
        // Null, empty and whitespace-only input are returned unchanged, so charAt below always has
        // at least one character to read.
        if (TextUtils.isEmpty(strConent) || TextUtils.isEmpty(strConent.trim())) {
            return strConent;
        }
        String charStart = "" + strConent.charAt(0);
        String charEnd = "" + strConent.charAt(strConent.length() - 1);
        if (isFLag(charStart)) {
            strConent = strConent.substring(1);
        }

        // charEnd was read before the first cut. A lone "," therefore becomes empty on the first
        // cut, and the length check stops a second substring. "，感冒；" loses both ends and gives
        // "感冒", but ",,a" only becomes ",a".
        if (isFLag(charEnd) && strConent.length() > 0) {
            strConent = strConent.substring(0, strConent.length() - 1);
        }

        return strConent;
    }

    private static boolean isFLag(String charStart) {
        return ",".equalsIgnoreCase(charStart) || "，".equalsIgnoreCase(charStart)
                || ".".equalsIgnoreCase(charStart)|| "。".equalsIgnoreCase(charStart)
                || ";".equalsIgnoreCase(charStart)|| "；".equalsIgnoreCase(charStart)
                || "、".equalsIgnoreCase(charStart);
    }
}
