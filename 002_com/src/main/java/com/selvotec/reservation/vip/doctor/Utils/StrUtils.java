/*
 * Small display helpers: a clock time from epoch seconds, joining a list with a separator, turning
 * blank values into "", and shortening long names with an ellipsis.
 */
package com.selvotec.reservation.vip.doctor.Utils;

import com.selvotec.android.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StrUtils {
    /**
     * Takes seconds, not milliseconds, hence the multiply by 1000, and formats as HH:mm in the
     * device's default time zone, e.g. 90000 gives 01:00 in UTC.
     */
    public static String getTimeShort(long currentTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(currentTime * 1000);
        return formatter.format(curDate);
    }

    public static String getWantedTime(String day, long time) {
        return day + " " + getTimeShort(time);
    }

    /**
     * 将list中的数据按照指定的分隔符拆分成切割的字符串
     *
     * @param div        分隔符
     */
    public static String listToString(List<String> stringList, String div) {
        // The flag skips the separator before the first item only: [a, b, c] with "-" gives
        // "a-b-c", and an empty list gives "".
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(div);
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }
    /**
     * Returns "" when StringUtils.isBlank reports the value blank, otherwise the same string
     * unchanged.
     */
    public static String isBlank(String status){
        String newStatus=status;
        if (StringUtils.isBlank(status)) {
            newStatus="";
        }
        else {
            newStatus=status;
        }
        return newStatus;
    }

    /**
     * The text to show for a value: "" for a blank one (same as isBlank).
     */
    public static String setBlankStr(String status){
        return isBlank(status);
    }

    /**
     * Cuts a name longer than length to its first length characters plus "...", e.g. ("ABCDEFG",
     * 4) gives "ABCD...". A null name throws, and a negative length throws from substring.
     */
    public static String isMaxLengthForName(String name, int length){
        String newStatus= name;
        if (name.length() >length)
        {
            newStatus=name.substring(0, length)+"...";
        }
        else {
            newStatus=name;
        }
        return newStatus;
    }

}
